/*
 * The sole INSTANCE, run as a Callable, returns whatever BlinkReceiptSdk.cacheMerchants returns
 * and keeps no state.
 */
package sdk.callbacks;

import com.microblink.BlinkReceiptSdk;

import java.util.concurrent.Callable;

/**
 * Caches the merchant list.
 */
public enum MerchantsCallable implements Callable<Void> {
    INSTANCE;

    @Override
    public Void call() {
        return BlinkReceiptSdk.cacheMerchants();
    }
}
