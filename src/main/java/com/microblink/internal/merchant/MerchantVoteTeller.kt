package com.microblink.internal.merchant

import com.microblink.internal.merchant.dto.Merchant

/**
 * Groups the sources' merchants by the merchant they name: the same banner id, or, without one,
 * the same name (case aside). Each group is keyed by its first merchant.
 */
internal class MerchantVoteTeller {

    fun vote(merchants: List<Merchant>): Map<Merchant, List<Merchant>> {
        val groups = LinkedHashMap<Merchant, MutableList<Merchant>>()
        merchants.filter { it.name.isNotBlank() }.forEach { merchant ->
            val key = groups.keys.firstOrNull { sameMerchant(it, merchant) }
            if (key != null) groups.getValue(key).add(merchant) else groups[merchant] = mutableListOf(merchant)
        }
        return groups
    }

    private fun sameMerchant(a: Merchant, b: Merchant): Boolean =
        if (a.bannerId > 0 && b.bannerId > 0) a.bannerId == b.bannerId
        else a.name.trim().equals(b.name.trim(), ignoreCase = true)
}
