/*
 * Initializes the earnings SDK with the given context on every call, then creates a
 * missed-earnings client on it.
 */
package com.tornedex.btfe.blinkbase.di

import android.content.Context
import com.microblink.earnings.BlinkReceiptEarningSdk
import com.microblink.earnings.MissedEarningsClient

class EarningsClientFactory {
    fun createMissedEarningsClient(context: Context): MissedEarningsClient {
        BlinkReceiptEarningSdk.initialize(context)
        return MissedEarningsClient(context)
    }
}
