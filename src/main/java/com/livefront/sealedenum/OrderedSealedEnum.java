/*
 * Comparator interface over sealed enum values. Its helper compare forwards to
 * SealedEnumComparator's index-difference comparison and adds no ordering of its own.
 */
package com.livefront.sealedenum;

/**
 * A [SealedEnumComparator] whose comparison delegates to [SealedEnumComparator.Helper].
 */
public interface OrderedSealedEnum extends SealedEnumComparator {


    abstract class Helper {
        public static int compare(OrderedSealedEnum orderedSealedEnum, Object lhs, Object rhs) {
            return SealedEnumComparator.Helper.compare(orderedSealedEnum, lhs, rhs);
        }
    }

}
