/*
 * Maps a list of InfoLine values, in input order, to a new ArrayList of OcrAdditionalLine through
 * one reused LinuxInfoLineMapper.
 */
package com.microblink.internal.services.linux;

import androidx.annotation.Nullable;

import com.microblink.core.internal.CollectionUtils;
import com.microblink.core.internal.Mapper;
import com.microblink.internal.OcrAdditionalLine;

import java.util.ArrayList;
import java.util.List;

public final class LinuxInfoLinesMapper implements Mapper<ArrayList<OcrAdditionalLine>, List<InfoLine>> {

    @Nullable
    @Override
    public ArrayList<OcrAdditionalLine> transform(List<InfoLine> value) {
        ArrayList<OcrAdditionalLine> result =
                new ArrayList<>();
        // Null or empty input yields an empty list, never null, so callers can iterate without a
        // check; a null coming back from the mapper is dropped, so the output can be shorter than
        // the input.
        if (!CollectionUtils.isNullOrEmpty(value)) {
            Mapper<OcrAdditionalLine, InfoLine>
                    mapper = new LinuxInfoLineMapper();
            for (InfoLine src : value) {
                OcrAdditionalLine dst = mapper.transform(src);
                if (dst != null) {
                    result.add(dst);
                }
            }
        }
        return result;
    }

}
