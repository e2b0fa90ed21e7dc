/*
 * Holds the SDK's global settings in static fields and drives its start-up. initialize reads
 * manifest meta-data and stores the application context with the core SDK. It then measures CPU
 * power and unlocks the native library with the license key. After the unlock attempt it starts
 * background work: a merchant list download, a license check or reuse of a stored token, and
 * pruning of old scans. verifyLicense sends device details to the license service, stores any
 * access token it gets back, then retries pending frame uploads and refreshes the scan type. The
 * static block loads the native library when the class is first used, before any native method
 * here can be called.
 */
package com.microblink;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.microblink.core.AccessToken;
import com.microblink.core.AccessTokenManager;
import com.microblink.core.ActivationManager;
import com.microblink.core.BlinkReceiptCoreSdk;
import com.microblink.core.InitializeCallback;
import com.microblink.core.License;
import com.microblink.core.Logger;
import com.microblink.core.ProcessorUtils;
import com.microblink.core.Timberland;
import com.microblink.core.internal.CollectionUtils;
import com.microblink.core.internal.ExecutorSupplier;
import com.microblink.core.internal.IOUtils;
import com.microblink.core.internal.LicenseResponse;
import com.microblink.core.internal.StringUtils;
import com.microblink.core.internal.services.LicenseServiceImpl;
import com.microblink.camera.hardware.DeviceManager;
import com.microblink.barcode.internal.DeviceConfiguration;
import com.microblink.internal.DeviceUtils;
import com.microblink.internal.NativeLibraryLoader;
import com.microblink.internal.ScanRepository;
import com.microblink.internal.services.ScanSettingRepository;
import com.microblink.internal.services.license.DeviceInformation;
import com.microblink.core.internal.Processor;
import com.microblink.internal.Sdk;

import sdk.callbacks.DaysToStoreSuccessListener;
import sdk.callbacks.DeletePastDaysFailureListener;
import sdk.callbacks.FailureLogListener;
import sdk.callbacks.LicenseCheckRunnable;
import sdk.callbacks.MerchantsCallable;
import sdk.callbacks.PvpActivationsCallable;
import sdk.callbacks.RetryFramesFailureListener;
import sdk.callbacks.ScanTypeFailureListener;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * The base class of the SDK.
 *
 * <p> Contains basic static methods and proxies some calls to the core SDK.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public final class BlinkReceiptSdk {

    // Lowest Android API level at which on-device OCR can be enabled. It sets onDeviceOcr's
    // starting value and is checked again in initialize and in onDeviceOcr().
    public static final int onDeviceMinSdkVersion = 23;

    private static final String TAG = "BlinkReceiptSdk";

    // Manifest meta-data keys read by metaFromManifest. Boolean keys overwrite the current flags
    // on every read, while string keys fill only fields that are still null.
    private static final String LICENSEE_NAME_KEY_PROPERTY =
            "com.microblink.LicenseeName";

    private static final String GOOGLE_API_KEY_PROPERTY =
            "com.microblink.GooglePlacesKey";

    private static final String YELP_API_KEY_PROPERTY =
            "com.microblink.YelpKey";

    private static final String AUTO_CONFIGURATION_PROPERTY =
            "com.microblink.AutoConfiguration";

    private static final String FRAME_RESULTS_KEY_PROPERTY =
            "com.microblink.FrameResults";

    private static final String DEVICE_OCR_KEY_PROPERTY =
            "com.microblink.OnDeviceOcr";

    private static final String NETWORK_OFFLINE_KEY_PROPERTY =
            "com.microblink.NetworkOffline";

    private static final String RECOGNIZER_DEBUG_KEY_PROPERTY =
            "com.microblink.recognizer.Debug";

    private static final String WEB_API_KEY_PROPERTY =
            "com.microblink.WebApiKey";

    // Minimum cpuPowerIndex for on-device OCR. The check uses >=, so a device scoring exactly 35.0
    // qualifies, while the -1 sentinel never does.
    private static final int POWER_INDEX = 35;

    // Passed with the license key to initializeNative on both unlock paths.
    private static String licenseeName;
    // Set by the three-argument initialize, which overwrites it even with null, or taken from the
    // manifest while it is still null. A null or empty value makes initialization fail.
    private static String licenseKey;
    private static String googleApiKey;
    private static String yelpApiKey;
    private static String clientUserId;
    private static String productIntelligenceKey;
    private static String webApiKey;
    private static boolean frameResults;
    // Starts as DEFAULT and is reset to DEFAULT by resetScanTypeOnError.
    private static ScanType scanType = ScanType.DEFAULT;
    // Written under the class lock in initialize and read through the synchronized initialized().
    // It becomes true only when initializeNative returns null on the first-initialization path.
    private static volatile boolean sdkInitialized;
    // A false value, from code or from the manifest, makes autoInitialize return before initialize
    // runs.
    private static boolean autoConfiguration = true;
    // The starting value depends on API level alone. initialize later also requires the power
    // index and overwrites it, and the manifest or the setter may change it too.
    private static boolean onDeviceOcr = Build.VERSION.SDK_INT >= onDeviceMinSdkVersion;
    // The -1 sentinel means the power index has not been measured or the measurement failed.
    // Because it is below POWER_INDEX, on-device OCR stays off.
    private static float cpuPowerIndex = -1.0f;
    // When true, onDeviceOcr() returns the stored flag as is instead of recomputing it from the
    // device.
    private static boolean debug;

    // Created lazily from the application context by createScanRepositoryIfNeeded, so this static
    // reference holds no activity.
    @SuppressLint("StaticFieldLeak")
    private static ScanRepository scanRepository;

    // Created on first use by sdk() and reused after that.
    private static Sdk sdk;

    static {
        // Runs once when the class is first used. initialize later checks isNativeLibraryLoaded
        // and reports nativeLibraryLoadError through its callback.
        NativeLibraryLoader.loadNativeLibrary();
    }

    // The class only has static members. Throwing here also blocks creation by reflection.
    private BlinkReceiptSdk() {
        throw new InstantiationError("BlinkReceiptSdk constructor can't be called!");
    }

    /**
     * Verifies license key against registry
     * and acquires access token.
     */
    public static void verifyLicense() {
        // Relies on initialize having stored the application context. That context feeds the
        // device information and the device identifier in the license payload.
        Context context = BlinkReceiptCoreSdk.applicationContext();

        DeviceInformation deviceInformation = new DeviceInformation(context);

        // The payload combines the package name, the current license key, build data and hardware
        // metrics. cpuPowerIndex is still -1 here if initialize never measured it.
        License license = License.newBuilder()
                .name(packageName())
                .token(licenseKey())
                .type(Build.MODEL)
                .idfv(DeviceUtils.idfv(context))
                .os("Android " + Build.VERSION.RELEASE)
                .sdkVersion(versionName(context))
                .deviceModel(deviceInformation.getDeviceModel())
                .deviceName(deviceInformation.getDeviceName())
                .manufacturer(deviceInformation.getManufacturer())
                .androidRelease(deviceInformation.getAndroidRelease())
                .apiLevel(deviceInformation.getApiLevel())
                .autofocusSupported(deviceInformation.isAutofocusSupported())
                .cameraHasFlash(deviceInformation.isCameraHasFlash())
                .screenWidth(deviceInformation.getScreenWidth())
                .screenHeight(deviceInformation.getScreenHeight())
                .processorABI(DeviceManager.getProcessorABI())
                .maxCPUFrequency(DeviceManager.getMaxCPUFrequency())
                .numberOfCores(DeviceManager.getNumberOfCores())
                .cpuPowerIndex(cpuPowerIndex())
                .processorCompatible(ProcessorUtils.isProcessorCompatible())
                .build();

        LicenseServiceImpl service = new LicenseServiceImpl();

        LicenseResponse response = service.checkLicense(license);

        boolean success = response.success();

        String accessToken = response.token();

        // A token is stored only when the response reports success and carries a non-empty token.
        // Otherwise this method leaves any stored token untouched.
        if (success && !StringUtils.isNullOrEmpty(accessToken)) {
            AccessToken token = new AccessToken(response.id(), accessToken);
            AccessTokenManager.getInstance(context).currentAccessToken(token);
        }

        // Frame retries and the scan-type refresh run whatever the license outcome, the same pair
        // callLicenseService runs directly when a token is already stored.
        callRetryFrames();
        callScanType();
    }

    /**
     * Property to enable or disable auto configuration of the SDK based on manifest
     *
     * @param value to auto configure
     */
    @SuppressWarnings("WeakerAccess")
    public static void autoConfigured(boolean value) {
        autoConfiguration = value;
    }

    /**
     * The state of auto configuration flag in manifest
     *
     * @return true if value is true, else false
     */
    public static boolean autoConfigured() {
        return autoConfiguration;
    }

    /**
     * Initializes core sdk and creates configurations based on manifest entries
     *
     * @param context application context
     */
    public static synchronized void autoInitialize(Context context) {
        // The manifest is read and device configuration set up before the flag check. So a
        // manifest that disables auto configuration still applies its other keys.
        metaFromManifest(context);
        DeviceConfiguration.setup(context);

        if (!autoConfiguration) {
            Log.i(TAG, "auto configuration has been disabled via manifest.");
            return;
        }

        // initialize reads the manifest again. String fields set by the first read stay as they
        // are, because metaFromManifest only fills nulls.
        initialize(context);
    }

    /**
     * Downloads the merchant names and caches them on disk when the remote copy is newer.
     *
     * @return always null
     */
    public static Void cacheMerchants() {
        Context context = BlinkReceiptCoreSdk.applicationContext();
        // Throws NullPointerException before the try block if no application context has been
        // stored yet.
        Context applicationContext = Objects.requireNonNull(context);

        MerchantRepository repository = new MerchantRepository(applicationContext);

        try {
            Date lastModified = repository.lastModified();
            Date cachedLastModified = repository.cachedLastModified();
            // Downloads when either date is unknown or the remote date is strictly later. For
            // example, remote 10:00 against cached 09:00 downloads, while two equal dates skip the
            // download.
            if (lastModified == null || cachedLastModified == null ||
                    lastModified.after(cachedLastModified)) {
                String merchants = repository.merchants();
                // An empty download writes nothing and leaves the stored date unchanged.
                if (!StringUtils.isNullOrEmpty(merchants)) {
                    File directory = MerchantRepository.directory(applicationContext);
                    //noinspection ResultOfMethodCallIgnored
                    directory.mkdirs();
                    IOUtils.atomicWrite(new File(directory.getAbsolutePath(), "merchant-names-all.alp"),
                            merchants.getBytes(StandardCharsets.UTF_8));

                    // The date is stored only after the file has been written. Without a remote
                    // date the stored date is cleared instead, so an old date is never paired with
                    // the new file.
                    if (lastModified != null) {
                        repository.cacheLastModified(lastModified.getTime());
                    } else {
                        repository.clearLastModified();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure in the date reads, the download or the write is logged, and the stored
            // date is cleared.
            Timberland.e(e);
            repository.clearLastModified();
        }

        return null;
    }

    /**
     * Logs supplied exception silently
     *
     * @param error the exception to log
     */
    public static void logError(final Exception error) {
        // Also swallows failures raised by the logger itself, so the caller never sees an
        // exception from this method.
        try {
            Timberland.e(error);
        } catch (Exception ignored) {
        }
    }

    // With a stored access token the license check is skipped, and frame retries and the scan-type
    // refresh run inline. Otherwise LicenseCheckRunnable is queued on the I/O executor.
    private static void callLicenseService() {
        Context context = BlinkReceiptCoreSdk.applicationContext();
        Context applicationContext = Objects.requireNonNull(context);
        final AccessTokenManager tokenManager = AccessTokenManager.getInstance(applicationContext);
        if (tokenManager.hasAccessToken()) {
            callRetryFrames();
            callScanType();
        } else {
            // initialize license call
            Executor executor = ExecutorSupplier.getInstance().io();
            executor.execute(LicenseCheckRunnable.INSTANCE);
        }
    }

    // Starts the merchant task on the I/O executor and does not wait for it. Task failures go to
    // FailureLogListener, and scheduling errors are caught here so initialize carries on.
    private static void callMerchants() {
        try {
            Executor executor = ExecutorSupplier.getInstance().io();
            Tasks.call(executor, MerchantsCallable.INSTANCE)
                    .addOnFailureListener(FailureLogListener.INSTANCE);
        } catch (Exception e) {
            Timberland.e(e);
        }
    }

    // Waits on every retry task together. whenAllComplete finishes once each task has ended,
    // whether it succeeded or failed, so the failure listener covers only the combined task.
    private static void callRetryFrames() {
        try {
            Context appContext = BlinkReceiptCoreSdk.applicationContext();
            Context context = Objects.requireNonNull(appContext);

            FrameUploadRepository repository = new FrameUploadRepository(context);

            List<Task<FrameUploadStatus>> tasks = repository.retry();

            // A null or empty task list leaves nothing to wait on, so no combined task is created.
            if (!CollectionUtils.isNullOrEmpty(tasks)) {
                Tasks.whenAllComplete(tasks)
                        .addOnFailureListener(RetryFramesFailureListener.INSTANCE);
            }
        } catch (Exception e) {
            Timberland.e(e);
        }
    }

    // Builds the repository with the engine from sdk(), which creates the engine on first use. The
    // result goes to ScanTypeOnSuccess and failures go to ScanTypeFailureListener.
    private static void callScanType() {
        try {
            Context appContext = BlinkReceiptCoreSdk.applicationContext();
            final Context context = Objects.requireNonNull(appContext);
            ScanSettingRepository repository = new ScanSettingRepository(context, sdk());
            repository.scanType()
                    .addOnSuccessListener(new ScanTypeOnSuccess())
                    .addOnFailureListener(ScanTypeFailureListener.INSTANCE);
        } catch (Exception e) {
            Timberland.e(e);
        }
    }

    public static String clientUserId() {
        return clientUserId;
    }

    public static void clientUserId(String clientUserId) {
        BlinkReceiptSdk.clientUserId = clientUserId;
    }

    /**
     * Returns cpu power index related to device processor
     *
     * @return <code>float</code> representation of power index
     */
    public static float cpuPowerIndex() {
        // Returns -1 until initialize has measured the index, and also after a failed measurement.
        return cpuPowerIndex;
    }

    // Not synchronized. The first context passed in is the one that builds the repository, and
    // later contexts are ignored.
    private static void createScanRepositoryIfNeeded(Context context) {
        if (scanRepository == null) {
            Context applicationContext = Objects.requireNonNull(context).getApplicationContext();
            scanRepository = new ScanRepository(applicationContext);
        }
    }

    /**
     * Logs the error and falls back to the default scan type.
     *
     * @param e exception that occurred;
     */
    public static void resetScanTypeOnError(Exception e) {
        Timberland.e(e);
        // Falls back through the synchronized setter.
        scanType(ScanType.DEFAULT);
    }

    // Creates the repository on demand. deleteScansForPastDays treats a null or -1 result as "no
    // pruning".
    public static Integer daysToStoreScan(Context context) {
        createScanRepositoryIfNeeded(context);
        return Objects.requireNonNull(scanRepository).daysToStore();
    }

    @SuppressLint("CheckResult")
    public static void daysToStoreScan(Context context, int value) {
        // The stored value is handled by the success and failure listeners. Any synchronous
        // exception, including a null context, is caught and logged.
        try {
            createScanRepositoryIfNeeded(context);
            Objects.requireNonNull(scanRepository)
                    .daysToStore(value)
                    .addOnSuccessListener(DaysToStoreSuccessListener.INSTANCE)
                    .addOnFailureListener(FailureLogListener.INSTANCE);
        } catch (Exception e) {
            Timberland.e(e);
        }
    }

    public static void debug(boolean value) {
        // Besides storing the flag, this turns Timberland logging on or off and switches the
        // native log level between debug and warnings-and-errors. metaFromManifest calls it for
        // the recognizer debug key.
        debug = value;
        Timberland.enable(value);
        com.microblink.util.Log.setLogLevel(value ? com.microblink.util.Log.LogLevel.LOG_DEBUG
                : com.microblink.util.Log.LogLevel.LOG_WARNINGS_AND_ERRORS);
    }

    public static boolean debug() {
        return debug;
    }

    public static void deletePastDaysToStore(Context context, int value) {
        // The deletion runs on the I/O executor, and failures go to DeletePastDaysFailureListener.
        try {
            createScanRepositoryIfNeeded(context);
            Executor executor = ExecutorSupplier.getInstance().io();

            Objects.requireNonNull(scanRepository)
                    .deletePastDaysToStore(executor, value)
                    .addOnFailureListener(DeletePastDaysFailureListener.INSTANCE);
        } catch (Exception e) {
            Timberland.e(e);
        }
    }

    // initialize calls this on both the native-failure path and the normal path.
    private static void deleteScansForPastDays() {
        try {
            Context appContext = BlinkReceiptCoreSdk.applicationContext();
            Context context = Objects.requireNonNull(appContext);

            Integer days = daysToStoreScan(context);

            // valid value
            if (days != null && days != -1) {
                deletePastDaysToStore(BlinkReceiptCoreSdk.applicationContext(), days);
            }
        } catch (Exception e) {
            Timberland.e(e);
        }
    }

    public static void logDaysToStore(Boolean value) {
        try {
            // Concatenating a null Boolean prints "null" rather than throwing.
            Timberland.d("Days to Store " + value);
        } catch (Exception e) {
            Timberland.e(e.toString());
        }
    }

    public static void logErrorSilently(Exception error) {
        try {
            // Behaves the same as logError: logger failures are swallowed too.
            Timberland.e(error);
        } catch (Exception ignored) {
        }
    }

    public static void frameResults(boolean value) {
        frameResults = value;
    }

    public static boolean frameResults() {
        return frameResults;
    }

    public static Void cacheActivation(Context context) {
        // Runs the activation cache synchronously on the calling thread and always returns null.
        ActivationManager manager = ActivationManager.getInstance(context);
        manager.cache();
        return null;
    }

    public static String googleApiKey() {
        return googleApiKey;
    }

    public static void googleApiKey(String apiKey) {
        googleApiKey = apiKey;
    }

    /**
     * Initializes the SDK. This should be the first class you call statically.
     * SDK could be already initialized using {@code autoInitialize()}.
     * Make sure you supply correct licence key before calling this method.
     *
     * @param context Application context
     */
    public static synchronized void initialize(Context context) {
        // The callback only logs, so failures reach the log and are never thrown to the caller.
        initialize(context, new InitializeCallback() {
            @Override
            public void onComplete() {
                Timberland.d("sdk initialized from context!");
            }

            @Override
            public void onException(Throwable e) {
                try {
                    Timberland.e("sdk initialized failed from context: " + e);
                } catch (Throwable ignored) {
                }
            }
        });
    }

    public static synchronized void initialize(final Context context,
                                               final InitializeCallback callback) {
        // The manifest is read first so licenseKey can come from meta-data. Without a key the
        // callback receives SdkNotInitializedException, and no background work starts.
        metaFromManifest(context);

        DeviceConfiguration.setup(context);

        if (StringUtils.isNullOrEmpty(licenseKey)) {
            sdkInitialized = false;
            callback.onException(new SdkNotInitializedException("license key not found in your manifest!"));
        } else {
            initialize(context, licenseKey, callback);
        }
    }

    public static synchronized void initialize(Context context,
                                               String license,
                                               InitializeCallback callback) {
        // Order matters: the application context is handed to the core SDK before any repository
        // or native call reads it back. Throws NullPointerException for a null context.
        Context applicationContext = Objects.requireNonNull(context).getApplicationContext();

        BlinkReceiptCoreSdk.applicationContext(applicationContext);

        DeviceConfiguration.setup(context);

        // Overwrites any earlier key, including one read from the manifest.
        licenseKey = license;

        // An empty key fails with InvalidLicenceException before any background work or native
        // call.
        if (StringUtils.isNullOrEmpty(licenseKey)) {
            sdkInitialized = false;
            callback.onException(new InvalidLicenceException("license key can not be null or empty!"));
            return;
        }

        // Without the native library the callback reports failure, yet the merchant download,
        // license handling and scan pruning still run before returning.
        if (!NativeLibraryLoader.isNativeLibraryLoaded()) {
            sdkInitialized = false;

            Error error = NativeLibraryLoader.nativeLibraryLoadError();

            callback.onException(new SdkNotInitializedException(error != null ?
                    error.toString() :
                    "Native library not loaded!!!"));

            callMerchants();
            callLicenseService();

            deleteScansForPastDays();

            return;
        }

        try {
            // Measured natively on each initialize call. A failure leaves the -1 sentinel, which
            // turns off on-device OCR.
            cpuPowerIndex = powerIndex();
        } catch (Exception e) {
            Timberland.e(e);
            cpuPowerIndex = -1;
        }

        deleteScansForPastDays();

        // For example, API 28 with index 40.0 turns it on, while API 28 with 20.0 or -1 does not.
        // This overwrites any manifest value read earlier.
        onDeviceOcr = Build.VERSION.SDK_INT >= onDeviceMinSdkVersion &&
                cpuPowerIndex >= POWER_INDEX;

        // Re-initialization path: the native unlock is repeated with the current key. Here only a
        // non-empty message counts as failure, and a failure sets the flag back to false.
        if (sdkInitialized) {
            Context cachedContext = BlinkReceiptCoreSdk.applicationContext();
            AccessTokenManager cacheManager =
                    AccessTokenManager.getInstance(Objects.requireNonNull(cachedContext));
            // The saved token is loaded before callLicenseService, which uses hasAccessToken to
            // decide whether a license check is queued.
            cacheManager.loadAccessToken();

            String license_name = licenseeName();

            Context nativeContext = BlinkReceiptCoreSdk.applicationContext();
            String aMessage = initializeNative(Objects.requireNonNull(nativeContext),
                    licenseKey,
                    license_name);

            if (!StringUtils.isNullOrEmpty(aMessage)) {
                sdkInitialized = false;
                callback.onException(new SdkNotInitializedException(aMessage));

                Timberland.e(aMessage);

                callMerchants();
                callLicenseService();
            } else {
                callMerchants();
                callLicenseService();
                callback.onComplete();
            }
        } else {
            // First-initialization path: any non-null result is a failure here. An empty message
            // is replaced by a generic one, and only null unlocks the SDK.
            Context cacheContext = BlinkReceiptCoreSdk.applicationContext();
            AccessTokenManager cacheManager =
                    AccessTokenManager.getInstance(Objects.requireNonNull(cacheContext));
            cacheManager.loadAccessToken();

            String licName = licenseeName();
            String nativeInit = initializeNative(BlinkReceiptCoreSdk.applicationContext(),
                    licenseKey,
                    licName);

            if (nativeInit != null) {
                sdkInitialized = false;
                if (StringUtils.isNullOrEmpty(nativeInit)) {
                    nativeInit = "unable to unlock the sdk (unknown).";
                }
                callback.onException(new SdkNotInitializedException(nativeInit));
                Timberland.e(nativeInit);

                callMerchants();
                callLicenseService();
            } else {
                // Only this path sets the flag to true and loads the PvP activations.
                sdkInitialized = true;

                loadPvpActivations(context);

                callMerchants();
                callLicenseService();

                callback.onComplete();
            }
        }
    }

    // Returns null when the unlock succeeds, or a message otherwise. The re-initialization branch
    // treats an empty string as success; the first-initialization branch treats it as failure.
    private static native String initializeNative(Context c, String key, String name);

    /**
     * Initialized property. Returns true if the SDK is initialized or false if not.
     * This means the supplied token is accepted or not.
     *
     * @return true if initialized, false otherwise.
     */
    /**
     * The recognizer engine of this device (created on first use; a no-op engine on x86).
     */
    public static synchronized Sdk sdk() {
        // Created once under the class lock, then returned on every later call.
        if (sdk == null) {
            sdk = Sdk.Companion.create(Processor.DEVICE);
        }
        return sdk;
    }

    public static synchronized boolean initialized() {
        return sdkInitialized;
    }

    /**
     * The license key which the SDK uses to connect to the servers
     *
     * @return license key or null
     */
    public static String licenseKey() {
        return licenseKey;
    }

    /**
     * The licensee name obtained from manifest
     *
     * @return obtained licensee name
     */
    public static String licenseeName() {
        return licenseeName;
    }

    // The callable runs on the I/O executor and keeps the context as given, and its failures are
    // only logged.
    public static void loadPvpActivations(Context context) {
        try {
            Executor executor = ExecutorSupplier.getInstance().io();
            Tasks.call(executor, new PvpActivationsCallable(context))
                    .addOnFailureListener(FailureLogListener.INSTANCE);
        } catch (Exception e) {
            Timberland.e(e);
        }
    }

    public static void logger(Logger logger) {
        // Rejects null with NullPointerException before the logger reaches Timberland.
        Objects.requireNonNull(logger);
        Timberland.logger(logger);
    }

    private static void metaFromManifest(Context context) {
        ApplicationInfo info;

        // A failure to look up the application info is logged and treated as missing meta-data,
        // which leaves every field unchanged.
        try {
            info = context.getPackageManager().getApplicationInfo(
                    Objects.requireNonNull(BlinkReceiptCoreSdk.packageName(context)),
                    PackageManager.GET_META_DATA
            );
        } catch (Exception e) {
            Timberland.e(e);
            info = null;
        }

        if (info == null || info.metaData == null) {
            Timberland.w("unable to find application info or meta data");
            return;
        }

        // Boolean entries apply on every read and overwrite values set in code. Entries of any
        // other type are ignored.
        Object auto = info.metaData.get(AUTO_CONFIGURATION_PROPERTY);
        if (auto instanceof Boolean) {
            autoConfiguration = (Boolean) auto;
        }

        Object offline = info.metaData.get(NETWORK_OFFLINE_KEY_PROPERTY);
        if (offline instanceof Boolean) {
            networkOffline((Boolean) offline);
        }

        Object debug = info.metaData.get(RECOGNIZER_DEBUG_KEY_PROPERTY);
        if (debug instanceof Boolean) {
            debug((Boolean) debug);
        }

        Object frameResults = info.metaData.get(FRAME_RESULTS_KEY_PROPERTY);
        if (frameResults instanceof Boolean) {
            BlinkReceiptSdk.frameResults = (Boolean) frameResults;
        }

        Object onDeviceOcr = info.metaData.get(DEVICE_OCR_KEY_PROPERTY);
        if (onDeviceOcr instanceof Boolean) {
            BlinkReceiptSdk.onDeviceOcr = (Boolean) onDeviceOcr;
        }

        // String entries fill only fields that are still null, so values set in code earlier take
        // precedence. For example, a key passed to the three-argument initialize is not replaced
        // by a later manifest read.
        if (licenseKey == null) {
            Object token = info.metaData.get("com.microblink.LicenseKey");
            if (token instanceof String) {
                licenseKey = (String) token;
            }
        }

        if (webApiKey == null) {
            Object token = info.metaData.get(WEB_API_KEY_PROPERTY);
            if (token instanceof String) {
                webApiKey = (String) token;
            }
        }

        if (licenseeName == null) {
            Object token = info.metaData.get(LICENSEE_NAME_KEY_PROPERTY);
            if (token instanceof String) {
                licenseeName = (String) token;
            }
        }

        if (googleApiKey == null) {
            Object token = info.metaData.get(GOOGLE_API_KEY_PROPERTY);
            if (token instanceof String) {
                googleApiKey = (String) token;
            }
        }

        if (yelpApiKey == null) {
            Object token = info.metaData.get(YELP_API_KEY_PROPERTY);
            if (token instanceof String) {
                yelpApiKey = (String) token;
            }
        }

        if (productIntelligenceKey == null) {
            Object token = info.metaData.get("com.microblink.ProductIntelligence");
            if (token instanceof String) {
                productIntelligenceKey = (String) token;
            }
        }

        if (clientUserId == null) {
            Object token = info.metaData.get("com.microblink.ClientUserId");
            if (token instanceof String) {
                clientUserId = (String) token;
            }
        }
    }

    /**
     * Sets global network offline flag.
     *
     * @param value Whether to prevent network usage.
     */
    public static void networkOffline(boolean value) {
        BlinkReceiptCoreSdk.networkOffline(value);
    }

    public static boolean networkOffline() {
        return BlinkReceiptCoreSdk.networkOffline();
    }

    // Fixed to false.
    public static boolean ocrCorrections() {
        return false;
    }

    public static void onDeviceOcr(boolean onDeviceOcr) {
        BlinkReceiptSdk.onDeviceOcr = onDeviceOcr;
    }

    @SuppressWarnings("UnnecessaryLocalVariable")
    public static boolean onDeviceOcr() {
        boolean enabled;
        // Only in debug mode does the stored flag, from the setter or the manifest, decide.
        // Otherwise the value is recomputed from API level and power index, so the setter has no
        // effect.
        if (debug) {
            enabled = onDeviceOcr;
        } else {
            boolean version = Build.VERSION.SDK_INT >= onDeviceMinSdkVersion;
            boolean requirement = cpuPowerIndex >= POWER_INDEX;
            enabled = version && requirement;
        }
        return enabled;
    }

    public static String packageName() {
        final Context context = BlinkReceiptCoreSdk.applicationContext();
        // Throws NullPointerException if initialize has not yet stored the application context.
        return BlinkReceiptCoreSdk.packageName(Objects.requireNonNull(context));
    }

    /**
     * Computes the processor power index
     *
     * @return power index
     */
    private static native float powerIndex();

    public static String productIntelligenceKey() {
        return productIntelligenceKey;
    }

    public static void productIntelligenceKey(String productIntelligenceKey) {
        BlinkReceiptSdk.productIntelligenceKey = productIntelligenceKey;
    }

    // Fixed to false, as is reserveMemoryOnStart.
    public static boolean releaseMemoryOnTerminate() {
        return false;
    }

    public static boolean reserveMemoryOnStart() {
        return false;
    }

    /**
     * The scan type for the recognizers.<br>
     * The default is DEFAULT.<br>
     * <br>
     *
     * @return the ScanType
     */
    public static ScanType scanType() {
        return scanType;
    }

    public static synchronized void scanType(ScanType scanType) {
        // Synchronized, while the getter reads the field without the lock.
        BlinkReceiptSdk.scanType = scanType;
    }

    /**
     * Terminates internal SDK structures and frees all resources. This should be the last call
     * made to the BlinkReceiptSdk class static methods.
     */
    public static native void terminate();

    /**
     * Get the Versions code from the BlinkReceipt SDK.
     *
     * @param context the {@link Context} used to call the Android resources
     * @return the version code of this SDK
     */
    public static String versionCode(Context context) {
        try {
            // Returns null after logging if the string resource lookup throws.
            return context.getString(R.string.recognizer_app_version_code);
        } catch (Exception e) {
            Timberland.e(e);
        }
        return null;
    }

    /**
     * Get the Version name from the BlinkReceipt SDK.
     *
     * @param context the {@link Context} used to call the Android resources
     * @return the version name of this SDK
     */
    public static String versionName(Context context) {
        try {
            // Also used as the SDK version in the license payload built by verifyLicense. A failed
            // lookup passes null there.
            return context.getString(R.string.recognizer_app_version_name);
        } catch (Exception e) {
            Timberland.e(e);
        }
        return null;
    }

    public static String webApiKey() {
        return webApiKey;
    }

    public static void webApiKey(String webApiKey) {
        BlinkReceiptSdk.webApiKey = webApiKey;
    }

    public static String yelpApiKey() {
        return yelpApiKey;
    }

    public static void yelpApiKey(String yelpApiKey) {
        BlinkReceiptSdk.yelpApiKey = yelpApiKey;
    }
}
