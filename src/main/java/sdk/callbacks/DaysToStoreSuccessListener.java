package sdk.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;
import com.microblink.BlinkReceiptSdk;

/**
 * Logs whether the days to store scans were saved.
 */
public enum DaysToStoreSuccessListener implements OnSuccessListener<Boolean> {
    INSTANCE;

    @Override
    public void onSuccess(Boolean saved) {
        BlinkReceiptSdk.logDaysToStore(saved);
    }
}
