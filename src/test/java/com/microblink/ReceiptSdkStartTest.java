/*
 * Robolectric tests of how the receipt SDKs start and refuse to work without a licence key. The
 * first test imitates process start by opening each manifest content provider, which lets
 * androidx.startup run its initializers eagerly, then calls initialize itself and expects one
 * SdkNotInitializedException. The second runs the earnings and barcode SDKs through the same
 * refusal and checks that their clients fail. The third sends the licence check to a local
 * SdkServer. collect gathers the errors each InitializeCallback reports.
 */
package com.microblink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.startup.AppInitializer;

import com.google.android.gms.tasks.Task;
import com.microblink.barcode.BlinkReceiptBarcodeSdk;
import com.microblink.barcode.Product;
import com.microblink.barcode.RecognizerClient;
import com.microblink.core.AccessTokenManager;
import com.microblink.core.BlinkReceiptCoreSdk;
import com.microblink.core.InitializeCallback;
import com.microblink.core.internal.services.ServiceGenerator;
import com.microblink.earnings.BlinkReceiptEarningSdk;
import com.microblink.earnings.MissedEarningsClient;
import com.microblink.logcat.internal.LoggingInitializer;
import com.microblink.security.internal.CryptoStateInitializer;
import com.microblink.security.internal.LicenseStateInitializer;
import com.microblink.security.internal.SecureStorageInitializer;

import org.junit.Test;
import stubs.server.SdkServer;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The receipt SDK as the process starts it (the manifest's providers), and its licence check:
 * with no licence key every SDK refuses, and the jobs behind it stay closed.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiptSdkStartTest {

    /**
     * Returns a callback that ignores completion and appends each reported error to the given
     * list; the tests read the list right after initialize returns, so they count on the callback
     * having run by then.
     */
    private static InitializeCallback collect(List<Throwable> errors) {
        return new InitializeCallback() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onException(Throwable throwable) {
                errors.add(throwable);
            }
        };
    }

    /**
     * The host's part of the process start: Android creates the manifest's content providers as the
     * process starts (Robolectric creates them when first asked for).
     */
    private static void startProviders(Application app) throws PackageManager.NameNotFoundException {
        // GET_PROVIDERS fills info.providers with the manifest's providers; acquiring a client for
        // each authority makes Robolectric create that provider, and the client is closed at once
        // because only the creation matters.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers) {
            app.getContentResolver().acquireContentProviderClient(provider.authority).close();
        }
    }

    @Test
    public void processStartRunsTheSdkInitializersAndTheRecognizerRefusesWithoutALicenceKey() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        startProviders(app);
        AppInitializer initializer = AppInitializer.getInstance(app);
        // Each of these four is expected to have run eagerly, from the startup provider, and not
        // on first use.
        assertTrue(initializer.isEagerlyInitialized(LoggingInitializer.class));
        assertTrue(initializer.isEagerlyInitialized(CryptoStateInitializer.class));
        assertTrue(initializer.isEagerlyInitialized(LicenseStateInitializer.class));
        assertTrue(initializer.isEagerlyInitialized(SecureStorageInitializer.class));
        // BlinkRecognizerProvider started the SDK at process start: the manifest holds no key
        assertFalse(BlinkReceiptSdk.initialized());

        List<Throwable> errors = new ArrayList<>();
        // An explicit initialize still finds no key: initialized stays false and the callback gets
        // exactly one error, whose message points at the manifest.
        BlinkReceiptSdk.initialize(app, collect(errors));
        assertFalse(BlinkReceiptSdk.initialized());
        assertEquals(1, errors.size());
        assertTrue(errors.get(0) instanceof SdkNotInitializedException);
        assertEquals("license key not found in your manifest!", errors.get(0).getMessage());
    }

    @Test
    public void missedEarningsAndUpcLookupsStayBehindTheLicenceCheck() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // One list serves both SDKs, so the earnings SDK's error is at index 0 and the barcode
        // SDK's error at index 1.
        List<Throwable> errors = new ArrayList<>();

        BlinkReceiptEarningSdk.initialize(app, collect(errors));
        assertEquals("license key not found in your manifest!", errors.get(0).getMessage());
        // Without a licence the client's constructor throws IllegalArgumentException, so no client
        // is built.
        assertThrows(IllegalArgumentException.class, () -> new MissedEarningsClient(app));

        BlinkReceiptBarcodeSdk.initialize(app, collect(errors));
        assertEquals("license key not found in your manifest!", errors.get(1).getMessage());
        // The lookup is not refused up front; it returns a Task that must fail.
        Task<Product> lookup = new RecognizerClient(app).lookup("036000291452");
        // Polls up to 100 times at 20 ms, about 2 s in all, then expects a failed task whose cause
        // is IllegalStateException.
        for (int i = 0; i < 100 && !lookup.isComplete(); i++) {
            Thread.sleep(20);
        }
        assertFalse(lookup.isSuccessful());
        assertTrue(lookup.getException().getCause() instanceof IllegalStateException);
    }

    @Test
    public void theLicenceServerRefusesTheLicenceCheck() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only the core SDK is initialized here, so the licence check is called directly on the
        // test thread.
        BlinkReceiptCoreSdk.initialize(app);
        // try-with-resources closes the server when the test ends, even if an assertion fails.
        try (SdkServer server = new SdkServer(0).start()) {
            // stays set: the scan settings call that follows runs later, and must reach only loopback
            System.setProperty(ServiceGenerator.SERVER_URL_PROPERTY, server.baseUrl());
            // what LicenseCheckRunnable runs on the io executor once the SDK has a key
            BlinkReceiptSdk.verifyLicense();
            // Exactly one request reached the server's licence endpoint, and no access token was
            // stored after its refusal.
            assertEquals(1, server.licenceChecks());
            assertFalse(AccessTokenManager.getInstance(app).hasAccessToken());
        }
    }
}
