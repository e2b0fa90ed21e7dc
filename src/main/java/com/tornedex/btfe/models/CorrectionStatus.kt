/*
 * Maps correction status text to enum constants. A string matches a constant only when it equals
 * that constant's stored text exactly, with the same case.
 */
package com.tornedex.btfe.models

enum class CorrectionStatus(private val stringValue: String) {
    CORRECTED("Corrected"),
    CORRECTION_FAILED("CorrectionFailed"),
    CORRECTION_PENDING("CorrectionPending"),
    FAILED("Failed"),
    PENDING("Pending"),
    REDEEMED("Redeemed"),
    UNKNOWN("Unknown");

    companion object {
        fun fromInputString(inputString: String): CorrectionStatus {
            // A string with no exact match, such as "corrected" in lower case, falls back to
            // UNKNOWN instead of throwing.
            return CorrectionStatus.entries.find { it.stringValue == inputString } ?: UNKNOWN
        }
    }
}
