/*
 * Gson model of one extra text line in a recognition reply, holding a line number plus text and
 * type values that LinuxInfoLineMapper turns into an OcrAdditionalLine. A missing line key leaves
 * line at 0, and a missing text or type stays null.
 */
package com.microblink.internal.services.linux;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.microblink.core.StringType;

/** internal class */
public final class InfoLine {

    @SerializedName("line")
    private int line;
    @SerializedName("text")
    @Nullable
    private StringType text;
    @SerializedName("type")
    @Nullable
    private StringType type;

    public int line() {
        return line;
    }

    @Nullable
    public StringType text() {
        return text;
    }

    @Override
    public String toString() {
        return "InfoLine{" +
                "line=" + line +
                ", text=" + text +
                ", type=" + type +
                '}';
    }

    @Nullable
    public StringType type() {
        return type;
    }

}
