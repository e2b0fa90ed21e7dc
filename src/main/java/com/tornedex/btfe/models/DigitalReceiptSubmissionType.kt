/*
 * Names the ways a digital receipt can be submitted, including an UNKNOWN value.
 */
package com.tornedex.btfe.models

enum class DigitalReceiptSubmissionType {
    EMAIL_FORWARDING, KROGER, NATIVE_FORM, UNKNOWN
}
