package com.microblink.camera.hardware;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * What the SDK knows of the device: set up once with the app's context, and its processor.
 */
public final class DeviceManager {

    @Nullable
    private static Context context;

    @Nullable
    private static String name;

    private DeviceManager() {
    }

    public static synchronized void setup(Context context, String name) {
        DeviceManager.context = context.getApplicationContext();
        DeviceManager.name = name;
    }

    public static String getProcessorABI() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    /**
     * The highest frequency (kHz) the first core reports, or "" when it can't be read.
     */
    public static String getMaxCPUFrequency() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"))) {
            String line = reader.readLine();
            return line != null ? line.trim() : "";
        } catch (Exception e) {
            return "";
        }
    }

    public static int getNumberOfCores() {
        return Runtime.getRuntime().availableProcessors();
    }
}
