/*
 * Tags stored preference values with a type suffix so their type can be recovered. EncryptedEditor
 * calls appendTypePostfix before encrypting, and parseType reads the last underscore-separated
 * token to pick the type and strips the matching suffix. For example, INT turns "42" into
 * "42_INT", and parseType("42_INT") splits it into ["42", "INT"] and returns (INT, "42").
 */
package com.microblink.security.internal;

import androidx.core.util.Pair;

enum DataType {
    BOOLEAN("_BOOL"),
    FLOAT("_FLOAT"),
    INT("_INT"),
    LONG("_LONG"),
    STRING("_STR");

    /**
     * The suffix appended on write, including its leading underscore.
     */
    final String postfix;

    DataType(String postfix) {
        this.postfix = postfix;
    }

    /**
     * Only the last token counts, so "a_b_STR" gives (STRING, "a_b"); text with no underscore, an
     * empty string or an unknown suffix gives null.
     */
    public static Pair parseType(String val) {
        String[] parts = val.split("_");
        switch (parts[parts.length - 1]) {
            case TypeIdentifiers.STR_ID:
                return new Pair(STRING, TypeIdentifiers.removePostfixFromValue(STRING, val));
            case TypeIdentifiers.FLOAT_ID:
                return new Pair(FLOAT, TypeIdentifiers.removePostfixFromValue(FLOAT, val));
            case TypeIdentifiers.INT_ID:
                return new Pair(INT, TypeIdentifiers.removePostfixFromValue(INT, val));
            case TypeIdentifiers.LONG_ID:
                return new Pair(LONG, TypeIdentifiers.removePostfixFromValue(LONG, val));
            case TypeIdentifiers.BOOL_ID:
                return new Pair(BOOLEAN, TypeIdentifiers.removePostfixFromValue(BOOLEAN, val));
        }

        return null;
    }

    public String appendTypePostfix(String value) {
        return value + postfix;
    }

    /**
     * These IDs must stay equal to the suffixes given to the enum constants, or parseType will not
     * recognise stored values.
     */
    public static class TypeIdentifiers {
        private static final String PREFIX = "_";
        private static final String STR_ID = "STR";
        private static final String STR_POSTFIX = PREFIX + STR_ID;
        private static final String FLOAT_ID = "FLOAT";
        private static final String FLOAT_POSTFIX = PREFIX + FLOAT_ID;
        private static final String INT_ID = "INT";
        private static final String INT_POSTFIX = PREFIX + INT_ID;
        private static final String LONG_ID = "LONG";
        private static final String LONG_POSTFIX = PREFIX + LONG_ID;
        private static final String BOOL_ID = "BOOL";
        private static final String BOOL_POSTFIX = PREFIX + BOOL_ID;

        private TypeIdentifiers() { }

        /**
         * Cuts exactly the suffix length from the end, so it is only correct after parseType has
         * matched that suffix.
         */
        private static String removePostfixFromValue(DataType type, String val) {
            switch (type) {
                case FLOAT:
                    return val.substring(0, val.length() - FLOAT_POSTFIX.length());
                case STRING:
                    return val.substring(0, val.length() - STR_POSTFIX.length());
                case INT:
                    return val.substring(0, val.length() - INT_POSTFIX.length());
                case BOOLEAN:
                    return val.substring(0, val.length() - BOOL_POSTFIX.length());
                case LONG:
                    return val.substring(0, val.length() - LONG_POSTFIX.length());
                default:
                    return null;
            }
        }
    }
}
