/*
 * Turns a License into the flat JSON object of a licence check, with one property per getter. The
 * properties appear in the order written here, because JsonObject keeps insertion order.
 */
package com.microblink.core.internal;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.microblink.core.License;

import java.lang.reflect.Type;

/**
 * Writes a licence check request body.
 */
final class LicenseSerializer implements JsonSerializer<License> {

    @Override
    public JsonElement serialize(License src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject json = new JsonObject();
        // Keys are spelled out, not taken from getter names: name() goes under bundle_id and
        // token() under license_key. Renaming a getter therefore leaves the JSON as it is, while
        // renaming a key changes what is written.
        json.addProperty("bundle_id", src.name());
        json.addProperty("license_key", src.token());
        json.addProperty("device_type", src.type());
        json.addProperty("idfv", src.idfv());
        json.addProperty("last_location", src.location());
        json.addProperty("operating_system", src.os());
        json.addProperty("sdk_version", src.sdkVersion());
        json.addProperty("device_model", src.deviceModel());
        json.addProperty("device_name", src.deviceName());
        json.addProperty("manufacturer", src.manufacturer());
        json.addProperty("android_release", src.androidRelease());
        json.addProperty("api_level", src.apiLevel());
        json.addProperty("autofocus_supported", src.autofocusSupported());
        json.addProperty("camera_has_flash", src.cameraHasFlash());
        json.addProperty("screen_width", src.screenWidth());
        json.addProperty("screen_height", src.screenHeight());
        json.addProperty("processor_abi", src.processorABI());
        json.addProperty("max_cpu_frequency", src.maxCPUFrequency());
        json.addProperty("number_of_cores", src.numberOfCores());
        json.addProperty("cpu_power_index", src.cpuPowerIndex());
        // There are twenty-one properties in all. A getter added to License shows up in the JSON
        // only once a line for it is added here.
        json.addProperty("processor_compatible", src.processorCompatible());
        return json;
    }
}
