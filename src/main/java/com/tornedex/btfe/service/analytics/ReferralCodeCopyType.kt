/*
 * Tells copying a referral link apart from copying the bare code, each with a lowercase udoName.
 */
package com.tornedex.btfe.service.analytics

enum class ReferralCodeCopyType {
    Link,
    Code,
    ;

    val udoName: String
        get() = when (this) {
            Link -> "link"
            Code -> "code"
        }
}
