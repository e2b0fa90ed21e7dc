package com.livefront.sealedenum;

import java.util.Comparator;
import java.util.List;

/**
 * A comparator that orders values by their index.
 */
public interface SealedEnumComparator extends Comparator {

    /**
     * Returns the index of the given value.
     */
    int getIndex(Object data);

    List getValues();

    /**
     * Compares two values by their index.
     *
     * Returns zero when both values have the same index, a negative number when the first value
     * has the lower index, a positive number otherwise.
     */
    abstract class Helper {
        public static int compare(SealedEnumComparator sealedEnumComparator, Object lhs, Object rhs) {
            // Difference of the two indices, e.g. indices 2 and 5 give -3, so the first value
            // sorts first. Only the sign carries meaning.
            return sealedEnumComparator.getIndex(lhs) - sealedEnumComparator.getIndex(rhs);
        }
    }


}
