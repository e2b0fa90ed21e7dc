/*
 * Looks up products by UPC on the I/O executor, wraps each answer in a Product and delivers it as
 * a Task. Creating a client initializes the core SDK with the application context. Lookups also
 * need BlinkReceiptBarcodeSdk's initialized flag, which is checked each time a task runs.
 */
package com.microblink.barcode;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.microblink.barcode.internal.services.EarningProduct;
import com.microblink.barcode.recognition.EarningProductLookup;
import com.microblink.barcode.recognition.EarningProductLookupClient;
import com.microblink.core.BlinkReceiptCoreSdk;
import com.microblink.core.internal.ExecutorSupplier;
import com.microblink.core.internal.TasksCompat;

import java.util.Objects;

/**
 * Looks products up by UPC once BlinkReceiptBarcodeSdk is initialized.
 */
public final class RecognizerClient {

    private final EarningProductLookup lookup = new EarningProductLookupClient();

    public RecognizerClient(@NonNull Context context) {
        // A null context throws NullPointerException here.
        BlinkReceiptCoreSdk.initialize(Objects.requireNonNull(context).getApplicationContext());
    }

    /**
     * The product of the UPC; fails when the SDK isn't initialized or the lookup has no answer.
     */
    public Task<Product> lookup(@NonNull String upc) {
        return TasksCompat.INSTANCE.call(ExecutorSupplier.getInstance().io(), () -> {
            // Checked inside the task, so a missing initialization fails the returned Task instead
            // of throwing from lookup itself.
            if (!BlinkReceiptBarcodeSdk.initialized) {
                throw new IllegalStateException("The SDK has not been initialized, make sure to call BlinkReceiptBarcodeSdk.initialize() first.");
            }
            EarningProduct product = lookup.lookup(upc);
            if (product == null) {
                // A null answer from the lookup also fails the Task, with the UPC in the message.
                throw new IllegalStateException("unable to look up upc " + upc);
            }
            return new Product(product);
        });
    }
}
