/*
 * The enum's single INSTANCE is a stateless failure listener shared across tasks; whatever
 * exception a task fails with goes straight to logErrorSilently.
 */
package sdk.callbacks;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.microblink.BlinkReceiptSdk;

/**
 * Hands a failed task's error to BlinkReceiptSdk.logErrorSilently.
 */
public enum RetryFramesFailureListener implements OnFailureListener {
    INSTANCE;

    @Override
    public void onFailure(@NonNull Exception e) {
        BlinkReceiptSdk.logErrorSilently(e);
    }
}
