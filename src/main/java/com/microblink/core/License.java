/*
 * Carries the device and app details of one licence check in package-private fields that only the
 * nested Builder and classes of this package set. newBuilder gives a Builder that writes each
 * value straight into one License instance. build returns that same instance, so setters called
 * after build still change it, and a second build returns the same object. Fields left unset stay
 * null, 0 or false.
 */
package com.microblink.core;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

/**
 * What a licence check sends: the app, its licence key, and the device.
 */
@Keep
public final class License {

    /**
     * Package-private so the nested Builder can assign these fields directly, with no setters on
     * License itself.
     */
    String name;
    String token;
    String type;
    String idfv;
    String location;
    String os;
    String sdkVersion;
    String deviceModel;
    String deviceName;
    String manufacturer;
    String androidRelease;
    int apiLevel;
    boolean autofocusSupported;
    boolean cameraHasFlash;
    int screenWidth;
    int screenHeight;
    /**
     * The ABI and CPU frequency are kept as the strings given, whether empty or not, and no
     * numeric field is range-checked.
     */
    String processorABI;
    String maxCPUFrequency;
    int numberOfCores;
    float cpuPowerIndex;
    boolean processorCompatible;

    /**
     * Private, so a License can only be made through the Builder's field initializer.
     */
    private License() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String name() { return name; }
    public String token() { return token; }
    public String type() { return type; }
    public String idfv() { return idfv; }
    /**
     * Null unless the builder was given a location.
     */
    @Nullable public String location() { return location; }
    public String os() { return os; }
    public String sdkVersion() { return sdkVersion; }
    public String deviceModel() { return deviceModel; }
    public String deviceName() { return deviceName; }
    public String manufacturer() { return manufacturer; }
    public String androidRelease() { return androidRelease; }
    public int apiLevel() { return apiLevel; }
    public boolean autofocusSupported() { return autofocusSupported; }
    public boolean cameraHasFlash() { return cameraHasFlash; }
    public int screenWidth() { return screenWidth; }
    public int screenHeight() { return screenHeight; }
    public String processorABI() { return processorABI; }
    public String maxCPUFrequency() { return maxCPUFrequency; }
    public int numberOfCores() { return numberOfCores; }
    public float cpuPowerIndex() { return cpuPowerIndex; }
    public boolean processorCompatible() { return processorCompatible; }

    public static final class Builder {

        /**
         * The one instance that every setter writes into and build hands out.
         */
        private final License license = new License();

        /**
         * Package-private, so code outside this package gets a Builder only through
         * License.newBuilder.
         */
        Builder() {
        }

        public Builder name(String name) { license.name = name; return this; }
        public Builder token(String token) { license.token = token; return this; }
        public Builder type(String type) { license.type = type; return this; }
        public Builder idfv(String idfv) { license.idfv = idfv; return this; }
        public Builder location(@Nullable String location) { license.location = location; return this; }
        public Builder os(String os) { license.os = os; return this; }
        public Builder sdkVersion(String sdkVersion) { license.sdkVersion = sdkVersion; return this; }
        public Builder deviceModel(String deviceModel) { license.deviceModel = deviceModel; return this; }
        public Builder deviceName(String deviceName) { license.deviceName = deviceName; return this; }
        public Builder manufacturer(String manufacturer) { license.manufacturer = manufacturer; return this; }
        public Builder androidRelease(String androidRelease) { license.androidRelease = androidRelease; return this; }
        public Builder apiLevel(int apiLevel) { license.apiLevel = apiLevel; return this; }
        public Builder autofocusSupported(boolean autofocusSupported) { license.autofocusSupported = autofocusSupported; return this; }
        public Builder cameraHasFlash(boolean cameraHasFlash) { license.cameraHasFlash = cameraHasFlash; return this; }
        public Builder screenWidth(int screenWidth) { license.screenWidth = screenWidth; return this; }
        public Builder screenHeight(int screenHeight) { license.screenHeight = screenHeight; return this; }
        public Builder processorABI(String processorABI) { license.processorABI = processorABI; return this; }
        public Builder maxCPUFrequency(String maxCPUFrequency) { license.maxCPUFrequency = maxCPUFrequency; return this; }
        public Builder numberOfCores(int numberOfCores) { license.numberOfCores = numberOfCores; return this; }
        public Builder cpuPowerIndex(float cpuPowerIndex) { license.cpuPowerIndex = cpuPowerIndex; return this; }
        public Builder processorCompatible(boolean processorCompatible) { license.processorCompatible = processorCompatible; return this; }

        /**
         * Returns the same object on every call, not a copy, so two builds from one Builder share
         * every later change.
         */
        public License build() {
            return license;
        }
    }
}
