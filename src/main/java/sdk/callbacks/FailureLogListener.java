/*
 * One shared, stateless OnFailureListener: the sole constant INSTANCE forwards every failure's
 * exception, untouched, to BlinkReceiptSdk.logError and returns nothing.
 */
package sdk.callbacks;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.microblink.BlinkReceiptSdk;

/**
 * Hands a failed task's error to BlinkReceiptSdk.logError.
 */
public enum FailureLogListener implements OnFailureListener {
    INSTANCE;

    @Override
    public void onFailure(@NonNull Exception e) {
        BlinkReceiptSdk.logError(e);
    }
}
