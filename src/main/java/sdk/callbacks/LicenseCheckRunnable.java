package sdk.callbacks;

import com.microblink.BlinkReceiptSdk;

/**
 * Runs the licence check (on the io executor).
 */
public enum LicenseCheckRunnable implements Runnable {
    INSTANCE;

    @Override
    public void run() {
        try {
            BlinkReceiptSdk.verifyLicense();
        } catch (Exception e) {
            BlinkReceiptSdk.logError(e);
        }
    }
}
