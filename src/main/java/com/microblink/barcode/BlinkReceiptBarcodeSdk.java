/*
 * Holds the barcode SDK's process-wide state in static fields and runs its start-up. It finds a
 * license key in the manifest meta-data or takes one from the caller, configures the device and
 * camera choice, initializes the core SDK, checks the key's license type and then asks the license
 * service for an access token. The initialize overloads chain from Context, to Context plus
 * callback, to an explicit key, all inside one lock that the same thread can re-enter. The token
 * request runs on an IO executor and its outcome is only logged.
 */
package com.microblink.barcode;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.microblink.barcode.internal.Camera;
import com.microblink.barcode.internal.DeviceConfiguration;
import com.microblink.R;
import com.microblink.core.AccessToken;
import com.microblink.core.AccessTokenManager;
import com.microblink.core.BlinkReceiptCoreSdk;
import com.microblink.core.InitializeCallback;
import com.microblink.core.License;
import com.microblink.core.internal.Devices;
import com.microblink.core.internal.ExecutorSupplier;
import com.microblink.core.internal.LicenseResponse;
import com.microblink.core.internal.Processor;
import com.microblink.core.internal.StringUtils;
import com.microblink.core.internal.services.LicenseServiceImpl;
import com.microblink.logcat.LogcatManager;
import com.microblink.security.LicenseStateManager;
import com.microblink.security.LicenseType;

import java.util.Objects;

public final class BlinkReceiptBarcodeSdk {

    @Nullable
    public static String licenseKey;
    /**
     * Volatile so threads reading it outside the lock see the latest write; it becomes true only
     * on the path where a non-empty key reaches the license service, and every failure path resets
     * it to false.
     */
    public static volatile boolean initialized;
    /**
     * Shared monitor for all initialize overloads, so the static key, flag and camera are set up
     * by one thread at a time.
     */
    public static final Object lock = new Object();
    /**
     * Stays NONE until the two-argument initialize picks a camera; calling the three-argument
     * initialize directly does not change it.
     */
    public static Camera camera = Camera.NONE;

    /**
     * Throws on any instantiation, so the class is used only through its static members.
     */
    public BlinkReceiptBarcodeSdk() {
        throw new InstantiationError("BlinkReceiptBarcodeSdk constructor can't be called!");
    }

    /**
     * Method to get selected {@link Camera} API
     *
     * @return {@link Camera} API
     */
    public static Camera getCamera() {
        return camera;
    }

    /**
     * Initializes the SDK with the license key declared in the manifest meta data.
     */
    public static void initialize(Context context) {
        // The default callback only logs, so a missing key or other failure shows up in logcat
        // rather than reaching the caller.
        synchronized (lock) {
            initialize(context, new InitializeCallback() {
                @Override
                public void onComplete() {
                    LogcatManager.event().debug(() -> "sdk initialized from context!");
                }

                @Override
                public void onException(Throwable throwable) {
                    LogcatManager.event().exception(() -> throwable);
                }
            });
        }
    }

    /**
     * Initializes the SDK with the license key declared in the manifest meta data.
     */
    public static void initialize(Context context, InitializeCallback callback) {
        synchronized (lock) {
            // Runs before the key check below; because loadLicenseKey keeps a key already held, a
            // key set by an earlier call wins over the manifest.
            loadLicenseKey(context);
            DeviceConfiguration.setup(context);
            camera = Camera.Companion.create(Processor.DEVICE);

            // A missing or empty key ends here with initialized false and an exception passed to
            // the callback; the core SDK is not initialized on this path.
            if (!StringUtils.isNullOrEmpty(licenseKey)) {
                //noinspection ConstantConditions
                initialize(context, licenseKey, callback);
            } else {
                initialized = false;
                callback.onException(new Exception("license key not found in your manifest!"));
            }
        }
    }

    /**
     * Reads the application's meta-data and takes the LicenseKey entry only when no key is held
     * yet and the value is a String; a failed lookup is logged and leaves the key untouched.
     */
    public static void loadLicenseKey(Context context) {
        ApplicationInfo ai;
        try {
            ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (Exception e) {
            LogcatManager.event().exception(() -> e);
            return;
        }
        if (ai.metaData == null) {
            LogcatManager.event().debug(() -> "unable to find application info or meta data");
            return;
        }
        final BaseBundle bundle = ai.metaData;

        if (licenseKey == null) {
            final Object licenseKeyObj = bundle.get("com.microblink.LicenseKey");
            if (licenseKeyObj instanceof String) {
                licenseKey = (String) licenseKeyObj;
            }
        }
    }

    /**
     * Initializes the SDK with the given license key.
     */
    public static void initialize(Context context, String licenseKey, InitializeCallback callback) {
        synchronized (lock) {
            Objects.requireNonNull(context);

            // The core SDK gets the application context first; the applicationContext() lookups
            // further down are wrapped in requireNonNull and throw if it is absent.
            BlinkReceiptCoreSdk.initialize(context.getApplicationContext());
            DeviceConfiguration.setup(context);

            // Overwrites any key loaded from the manifest; this value is also what
            // callLicenseService sends later.
            BlinkReceiptBarcodeSdk.licenseKey = licenseKey;

            if (!StringUtils.isNullOrEmpty(BlinkReceiptBarcodeSdk.licenseKey)) {
                final LicenseType licenseType = LicenseStateManager.license().check(BlinkReceiptBarcodeSdk.licenseKey);
                // For a V2 license the stored key is replaced by the key from the license info,
                // and an empty result fails initialization just like a missing key.
                if (licenseType instanceof LicenseType.V2) {
                    BlinkReceiptBarcodeSdk.licenseKey = LicenseStateManager.license().info().key();
                    if (StringUtils.isNullOrEmpty(BlinkReceiptBarcodeSdk.licenseKey)) {
                        AccessTokenManager.getInstance(Objects.requireNonNull(BlinkReceiptCoreSdk.applicationContext())).loadAccessToken();
                        initialized = false;
                        callback.onException(new Exception("license key not found!"));
                        return;
                    }
                }
                // Both branches load the saved access token, start the license call and report
                // completion; the only difference is that a first-time initialization also sets
                // initialized to true.
                if (initialized) {
                    AccessTokenManager.getInstance(Objects.requireNonNull(BlinkReceiptCoreSdk.applicationContext())).loadAccessToken();
                    // The callback does not wait for this task: onComplete fires right away and
                    // the license outcome is only logged.
                    callLicenseService()
                            .addOnCompleteListener(task -> {
                                if (task.isSuccessful()) {
                                    LogcatManager.event().debug(() -> "license call success!");
                                } else {
                                    final Exception e = task.getException();
                                    LogcatManager.event().exception(() -> e == null ? new Exception("sdk not initialized!") : e);
                                }
                            });
                    callback.onComplete();
                } else {
                    AccessTokenManager.getInstance(BlinkReceiptCoreSdk.applicationContext()).loadAccessToken();
                    initialized = true;
                    callLicenseService()
                            .addOnCompleteListener(task -> {
                                if (task.isSuccessful()) {
                                    LogcatManager.event().debug(() -> "license call success!");
                                } else {
                                    final Exception e = task.getException();
                                    LogcatManager.event().exception(() -> e == null ? new Exception("sdk not initialized!") : e);
                                }
                            });
                    callback.onComplete();
                }
            } else {
                AccessTokenManager.getInstance(Objects.requireNonNull(BlinkReceiptCoreSdk.applicationContext())).loadAccessToken();
                initialized = false;
                callback.onException(new Exception("license key not found!"));
            }
        }
    }

    /**
     * Resolves to true at once when an access token is already held. Otherwise it builds a License
     * from the key and device details on the IO executor and stores a new AccessToken when the
     * service reports success with a non-empty token. Every other case fails the task, including
     * any thrown exception.
     */
    public static Task<Boolean> callLicenseService() {
        final TaskCompletionSource<Boolean> task = new TaskCompletionSource<>();
        // Throws synchronously, before any task exists, when the core SDK has no application
        // context.
        final Context context = Objects.requireNonNull(BlinkReceiptCoreSdk.applicationContext());

        final AccessTokenManager accessTokenManager = AccessTokenManager.getInstance(context);

        if (accessTokenManager.hasAccessToken()) {
            task.setResult(true);
            return task.getTask();
        }

        // The key is read from the static field when this runs on the IO thread, not when
        // callLicenseService is called, so a key changed in between is the one sent.
        ExecutorSupplier.getInstance().io().execute(() -> {
            try {
                final Context appContext = BlinkReceiptCoreSdk.applicationContext();

                final License license = License.newBuilder()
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
                        .apiLevel(Build.VERSION.SDK_INT)
                        .build();

                final LicenseServiceImpl licenseService = new LicenseServiceImpl();

                final LicenseResponse response = licenseService.checkLicense(license);

                final boolean success = response.success();
                final String token = response.token();

                // A successful response with an empty or null token still counts as a failure.
                if (success && !StringUtils.isNullOrEmpty(token)) {
                    final AccessToken accessToken = new AccessToken(response.id(), token);
                    AccessTokenManager.getInstance(appContext).currentAccessToken(accessToken);
                    task.setResult(true);
                } else {
                    task.setException(new Exception("License call failed!"));
                }
            } catch (Exception exception) {
                task.setException(exception);
            }
        });
        return task.getTask();
    }

    @Nullable
    public static String licenseKey() {
        return licenseKey;
    }

    @Nullable
    public static String versionCode(Context context) {
        try {
            return context.getString(R.string.barcode_app_version_code);
        } catch (Exception e) {
            LogcatManager.event().exception(() -> e);
            return null;
        }
    }

    /**
     * Supplies the sdkVersion sent in the license request, so that field is null when this
     * resource lookup fails.
     */
    @Nullable
    public static String versionName(Context context) {
        try {
            return context.getString(R.string.barcode_app_version_name);
        } catch (Exception e) {
            LogcatManager.event().exception(() -> e);
            return null;
        }
    }

}
