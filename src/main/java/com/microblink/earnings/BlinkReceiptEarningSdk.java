/*
 * Holds the SDK-wide keys in static fields and drives start-up. initialize starts the core SDK,
 * fills any key not already set from the manifest meta-data, checks the license key, and then sets
 * the initialized flag. ensureInitialized tests that flag before the SDK is used. A shared lock
 * serializes the initialize overloads. Once the key passes, callLicenseService trades the license
 * key for an access token on the IO executor, unless a token is already stored. That outcome is
 * only logged, so the caller's onComplete does not wait for it. Keys set through the setters
 * before initialize take priority, because meta-data only fills fields that are still null.
 */
package com.microblink.earnings;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.microblink.core.AccessToken;
import com.microblink.core.AccessTokenManager;
import com.microblink.core.ActivationManager;
import com.microblink.core.BlinkReceiptCoreSdk;
import com.microblink.core.InitializeCallback;
import com.microblink.core.License;
import com.microblink.core.internal.Devices;
import com.microblink.core.internal.ExecutorSupplier;
import com.microblink.core.internal.LicenseResponse;
import com.microblink.core.internal.StringUtils;
import com.microblink.core.internal.TasksCompat;
import com.microblink.core.internal.services.LicenseServiceImpl;
import com.microblink.logcat.LogcatManager;
import com.microblink.security.LicenseStateManager;
import com.microblink.security.LicenseType;

import java.util.Objects;

/**
 * Static class that initializes SDK.
 */
public final class BlinkReceiptEarningSdk {

    /**
     * Stays null until set by webApiKey(String) or filled from the "com.microblink.WebApiKey"
     * meta-data entry.
     */
    @Nullable
    public static String webApiKey;

    /**
     * Set by clientUserId(String) or from "com.microblink.ClientUserId" meta-data, whichever comes
     * first.
     */
    @Nullable
    public static String clientUserId;

    /**
     * Set by productIntelligenceKey(String) or from "com.microblink.ProductIntelligence"
     * meta-data.
     */
    @Nullable
    public static String productIntelligenceKey;

    /**
     * Filled from "com.microblink.LicenseKey" meta-data, or overwritten by the three-argument
     * initialize. It is also read later by the background license request.
     */
    @Nullable
    public static String licenseKey;

    /**
     * Reads missing keys from the application manifest meta data.
     */
    public static void loadMetaData(final Context context) {
        // If the package info can't be read, the failure is logged and every key field is left
        // unchanged.
        final ApplicationInfo applicationInfo;
        try {
            applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (Exception e) {
            LogcatManager.event().exception(() -> e);
            return;
        }

        // Each key is read only while its field is still null, so values from setters or earlier
        // calls are kept. A meta-data value that is not a String, such as a number or boolean, is
        // ignored.
        if ((applicationInfo != null) && (applicationInfo.metaData != null)) {
            if (webApiKey == null) {
                final Object apiKeyObject = applicationInfo.metaData.get("com.microblink.WebApiKey");
                if (apiKeyObject instanceof String) {
                    webApiKey = (String) apiKeyObject;
                }
            }

            if (clientUserId == null) {
                final Object clientObject = applicationInfo.metaData.get("com.microblink.ClientUserId");
                if (clientObject instanceof String) {
                    clientUserId = (String) clientObject;
                }
            }

            if (productIntelligenceKey == null) {
                final Object productIntelligenceKeyObject = applicationInfo.metaData.get("com.microblink.ProductIntelligence");
                if (productIntelligenceKeyObject instanceof String) {
                    productIntelligenceKey = (String) productIntelligenceKeyObject;
                }
            }

            if (licenseKey == null) {
                final Object licenseObject = applicationInfo.metaData.get("com.microblink.LicenseKey");
                if (licenseObject instanceof String) {
                    licenseKey = (String) licenseObject;
                }
            }
        }
    }

    /**
     * Schedules ActivationManager.cache on the IO executor and returns at once. Errors thrown
     * while scheduling and failures of the task itself are both only logged.
     */
    public static void cacheActivation(Context context) {
        try {
            final Task<Object> activationTask = TasksCompat.INSTANCE.call(
                    ExecutorSupplier.getInstance().io(),
                    () -> {
                        ActivationManager.getInstance(context).cache();
                        return null;
                    }
            );
            activationTask.addOnFailureListener(e -> LogcatManager.event().exception(() -> e));
        } catch (Exception e) {
            LogcatManager.event().exception(() -> e);
        }
    }

    /**
     * Set client user id.
     *
     * @param clientUserId
     *            parameter
     */
    public static void clientUserId(String clientUserId) {
        BlinkReceiptEarningSdk.clientUserId = clientUserId;
    }

    /**
     * Set product intelligence key.
     *
     * @param productIntelligenceKey
     *            parameter
     */
    public static void productIntelligenceKey(String productIntelligenceKey) {
        BlinkReceiptEarningSdk.productIntelligenceKey = productIntelligenceKey;
    }

    /**
     * Set web api key.
     *
     * @param webApiKey
     *            parameter
     */
    public static void webApiKey(String webApiKey) {
        BlinkReceiptEarningSdk.webApiKey = webApiKey;
    }

    /**
     * Variant that takes the license key from the manifest. The key comes from meta-data unless
     * one is already stored, then goes to the three-argument overload. Java monitors are
     * reentrant, so the nested call can take the lock again.
     */
    public static void initialize(
            Context context,
            final InitializeCallback callback
    ) {
        synchronized (lock) {
            Objects.requireNonNull(context);
            BlinkReceiptCoreSdk.initialize(context.getApplicationContext());
            final Context staticContext = BlinkReceiptCoreSdk.applicationContext();
            loadMetaData(staticContext);
            // A missing or empty key sets initialized back to false and reports through
            // onException, even after an earlier successful call.
            if (!StringUtils.isNullOrEmpty(licenseKey)) {
                initialize(context, licenseKey, callback);
            } else {
                initialized = false;
                callback.onException(new Exception("license key not found in your manifest!"));
            }
        }
    }

    /**
     * The given key replaces any stored one, even when it is null or empty.
     */
    public static void initialize(
            Context context,
            String licenseKey,
            final InitializeCallback callback
    ) {
        synchronized (lock) {
            Objects.requireNonNull(context);
            BlinkReceiptCoreSdk.initialize(context.getApplicationContext());
            BlinkReceiptEarningSdk.licenseKey = licenseKey;
            // With no key, the stored access token is still loaded before the callback fails.
            if (StringUtils.isNullOrEmpty(BlinkReceiptEarningSdk.licenseKey)) {
                final Context staticContext = BlinkReceiptCoreSdk.applicationContext();
                AccessTokenManager
                        .getInstance(Objects.requireNonNull(staticContext))
                        .loadAccessToken();

                initialized = false;
                callback.onException(new Exception("license key not found!"));
                return;
            }

            // When the license check classifies the key as V2, the stored key is replaced by the
            // key from the license info. An empty result fails the same way as a missing key.
            if (LicenseStateManager.license().check(licenseKey) instanceof LicenseType.V2) {
                BlinkReceiptEarningSdk.licenseKey = LicenseStateManager.license().info().key();
                if (StringUtils.isNullOrEmpty(BlinkReceiptEarningSdk.licenseKey)) {
                    final Context staticContext = BlinkReceiptCoreSdk.applicationContext();
                    AccessTokenManager
                            .getInstance(Objects.requireNonNull(staticContext))
                            .loadAccessToken();

                    initialized = false;
                    callback.onException(new Exception("license key not found!"));
                    return;
                }
            }

            // Only the first successful call caches the activation and sets the flag. Later calls
            // just reload the token and repeat the license request.
            if (!initialized) {
                cacheActivation(context);
                AccessTokenManager
                        .getInstance(BlinkReceiptCoreSdk.applicationContext())
                        .loadAccessToken();

                // The flag is set before the license request is issued, so ensureInitialized
                // passes even if that request later fails.
                initialized = true;
                callLicenseService().addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        LogcatManager.event().debug(() -> "license call success!");
                    } else {
                        final Exception exception = task.getException();
                        LogcatManager.event().exception(
                                () -> exception == null ? new Exception("sdk not initialized!") : exception
                        );
                    }
                });
                // onComplete runs synchronously while the lock is held, without waiting for the
                // license task.
                callback.onComplete();
            } else {
                final Context staticContext = BlinkReceiptCoreSdk.applicationContext();
                AccessTokenManager
                        .getInstance(Objects.requireNonNull(staticContext))
                        .loadAccessToken();

                callLicenseService().addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        LogcatManager.event().debug(() -> "license call success!");
                    } else {
                        final Exception exception = task.getException();
                        LogcatManager.event().exception(
                                () -> exception == null ? new Exception("sdk not initialized!") : exception
                        );
                    }
                });
                callback.onComplete();
            }
        }
    }

    /**
     * Volatile so that ensureInitialized, which reads it outside the lock, sees the writes made
     * inside it.
     */
    public static volatile boolean initialized = false;

    /**
     * Initialize Blinkreceipt SDK with the license key from the manifest.
     */
    public static void initialize(
            Context context
    ) {
        // Both success and failure of this variant are only written to the log.
        synchronized (lock) {
            BlinkReceiptEarningSdk.initialize(context, new InitializeCallback() {
                @Override
                public void onComplete() {
                    LogcatManager.event().debug(() -> "sdk initialized from context!");
                }

                @Override
                public void onException(Throwable throwable) {
                    LogcatManager.event().exception(
                            () -> throwable
                    );
                }
            });
        }
    }

    /**
     * Public but always throws, so the class is used only through its static members.
     */
    public BlinkReceiptEarningSdk() {
        throw new InstantiationError("BlinkReceiptEarningSdk constructor can't be called!");
    }

    /**
     * Invoke this method before using BlinkReceiptEarningSdk.
     */
    public static void ensureInitialized() {
        // Throws when no initialize call has succeeded yet, or when the most recent one failed and
        // reset the flag.
        if (!initialized) {
            throw new IllegalArgumentException(
                    "The SDK has not been initialized, make sure to call BlinkReceiptEarningSdk.initialize() first.");
        }
    }

    /**
     * Guards the three initialize overloads only. The setters, getters and loadMetaData do not
     * take it.
     */
    public static final Object lock = new Object();

    /**
     * Get client user id
     * @return
     *           client user id
     */
    @Nullable
    public static String clientUserId() {
        return clientUserId;
    }

    /**
     * Get product intelligence key
     * @return
     *           product intelligence key
     */
    @Nullable
    public static String productIntelligenceKey() {
        return productIntelligenceKey;
    }

    /**
     * Get web api key
     * @return
     *           web api key
     */
    @Nullable
    public static String webApiKey() {
        return webApiKey;
    }

    /**
     * Resolves to true at once when AccessTokenManager already holds a token. Otherwise, on the IO
     * executor, it describes this app and device in a License, sends it, and stores the returned
     * id and token as the current access token.
     */
    public static Task<Boolean> callLicenseService() {
        final TaskCompletionSource<Boolean> tcs = new TaskCompletionSource<>();
        final Context context = BlinkReceiptCoreSdk.applicationContext();
        // Throws on the calling thread if the core SDK has no application context yet.
        Objects.requireNonNull(context);
        if (AccessTokenManager.getInstance(context).hasAccessToken()) {
            tcs.setResult(true);
        } else {
            ExecutorSupplier.getInstance().io().execute(() -> {
                try {
                    final Context appContext = BlinkReceiptCoreSdk.applicationContext();
                    // The token is whatever licenseKey holds when the background job runs, not its
                    // value when this method was called.
                    final License.Builder builder = License.newBuilder()
                            .token(licenseKey)
                            .name(BlinkReceiptCoreSdk.packageName(appContext))
                            .type(Build.MODEL)
                            .idfv(Devices.idfv(appContext))
                            .location(null)
                            .os("Android " + Build.VERSION.RELEASE)
                            .sdkVersion(versionName(appContext))
                            .deviceModel(Build.MODEL)
                            .deviceName(Build.DEVICE)
                            .manufacturer(Build.MANUFACTURER)
                            .androidRelease(Build.VERSION.RELEASE)
                            .apiLevel(Build.VERSION.SDK_INT);

                    final License license = builder.build();
                    final LicenseResponse licenseResponse = new LicenseServiceImpl().checkLicense(license);
                    final String token = licenseResponse.token();
                    // Success needs both the response's success flag and a non-empty token. For
                    // example, success with an empty token still fails the task.
                    final boolean success = licenseResponse.success() &&
                            !StringUtils.isNullOrEmpty(token);

                    if (success) {
                        AccessTokenManager tokenManager = AccessTokenManager.getInstance(appContext);
                        tokenManager.currentAccessToken(new AccessToken(
                                licenseResponse.id(),
                                token
                        ));
                        tcs.setResult(true);
                    } else {
                        tcs.setException(new Exception("License call failed!"));
                    }
                } catch (Exception exception) {
                    // Any exception from building the request or from the service call fails the
                    // task instead of escaping into the executor.
                    tcs.setException(exception);
                }
            });
        }
        return tcs.getTask();
    }

    /**
     * Get license key
     * @return  license key
     */
    @Nullable
    public static String licenseKey() {
        return licenseKey;
    }

    /**
     * Get version code
     * @param context -- context
     * @return String
     */
    @Nullable
    public static String versionCode(Context context) {
        // Returns null and logs the exception if the string resource can't be read.
        try {
            return context.getString(R.string.earnings_app_version_code);
        } catch (Exception exception) {
            LogcatManager.event().exception(() -> exception);
        }
        return null;
    }

    /**
     * Get version name
     * @param context -- context
     * @return String
     */
    @Nullable
    public static String versionName(Context context) {
        // A null result here is sent as sdkVersion in the license request.
        try {
            return context.getString(R.string.earnings_app_version_name);
        } catch (Exception exception) {
            LogcatManager.event().exception(() -> exception);
        }
        return null;
    }
}
