/*
 * Keeps the Context given to its constructor in a final field and, each time call runs, hands it
 * to BlinkReceiptSdk.cacheActivation and returns that result.
 */
package sdk.callbacks;

import android.content.Context;

import com.microblink.BlinkReceiptSdk;

import java.util.concurrent.Callable;

/**
 * Loads the stored promotion activations.
 */
public final class PvpActivationsCallable implements Callable<Void> {

    private final Context context;

    public PvpActivationsCallable(Context context) {
        this.context = context;
    }

    @Override
    public Void call() {
        return BlinkReceiptSdk.cacheActivation(context);
    }
}
