/*
 * Declares merchant lookups that each start asynchronous work from one kind of receipt evidence
 * and return a Job for it, plus one callback that receives Int? events.
 */
package com.microblink.internal.merchant.compat

import android.content.Context
import android.graphics.Bitmap
import com.microblink.Receipt
import com.microblink.internal.OcrProduct
import com.microblink.internal.merchant.TaxMatch
import com.microblink.internal.phone.PhoneMatch
import kotlinx.coroutines.Job

interface MerchantManager {
    fun listener(listener: (Int?) -> Unit)
    fun clearListener()
    fun cancel()

    fun findMerchantByLogo(bitmap: Bitmap): Job
    /**
     * A nullable Job here and in some other lookups means callers must handle getting no work to
     * wait on.
     */
    fun findMerchantByTaxId(taxMatch: TaxMatch, rawResults: ArrayList<String>): Job?
    fun findMerchantByPhone(phoneMatch: PhoneMatch, city: String?, state: String?, rawResults: ArrayList<String>): Job?
    fun findMerchantByCSVLookup(merchantMatchName: String): Job?
    fun findMerchantByProducts(octProducts: List<OcrProduct>): Job
    fun findMerchantByRawTextLookup(context: Context, receipt: Receipt): Job?
    fun findMerchantByLongTailLookup(merchantMatchGuess: String?, storeAddress: String?, city: String?, state: String?, zip: String?, phone: String?): Job
}
