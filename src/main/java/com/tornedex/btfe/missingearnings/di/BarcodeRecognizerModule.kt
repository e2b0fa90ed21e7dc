/*
 * Supplies a barcode RecognizerClient to the dependency graph, initializing the barcode SDK with
 * the given context before building the client.
 */
package com.tornedex.btfe.missingearnings.di

import android.content.Context
import com.microblink.barcode.BlinkReceiptBarcodeSdk
import com.microblink.barcode.RecognizerClient
import dagger.Module
import dagger.Provides

@Module
class BarcodeRecognizerModule {

    @Provides
    fun createRecognizerClient(context: Context): RecognizerClient {
        BlinkReceiptBarcodeSdk.initialize(context)
        return RecognizerClient(context)
    }
}
