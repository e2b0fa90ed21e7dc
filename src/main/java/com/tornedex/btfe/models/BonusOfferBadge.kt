/*
 * Lists the badges a bonus offer can carry; only one is defined.
 */
package com.tornedex.btfe.models

enum class BonusOfferBadge {
    SCHOOL_IN_NEED_MATCH
}
