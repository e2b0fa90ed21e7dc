/*
 * Holds a license-service reply that Gson fills from JSON by the SerializedName keys; callers read
 * only the token, license id, user id and success flag, while the device fields appear only in
 * toString. Because the class has a no-arg constructor, keys missing from the JSON leave success
 * false, the ints 0 and the strings null.
 */
package com.microblink.core.internal;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public final class LicenseResponse {
    @SerializedName("success")
    private boolean successful = false;
    @SerializedName("id")
    private int licenseId;
    @SerializedName("device_type")
    private String deviceType;
    @SerializedName("last_location")
    private String lastLocation;
    @SerializedName("idfv")
    private String idfv;
    @SerializedName("operating_system")
    private String operatingSystem;
    @SerializedName("device_name")
    private String deviceName;
    @SerializedName("sdk_version")
    private String sdkVersion;
    @SerializedName("api_token")
    private String apiToken;
    @SerializedName("uid")
    private int userId;

    /**
     * Null when the reply carried no api_token.
     */
    @Nullable
    public String token() {
        return apiToken;
    }

    public int id() {
        return licenseId;
    }

    public int uid() {
        return userId;
    }

    public boolean success() {
        return successful;
    }


    @Override
    public String toString() {

        return "LicenseServiceResponse{" +
                "id=" + licenseId +
                ", deviceType='" + deviceType + '\'' +
                ", lastLocation='" + lastLocation + '\'' +
                ", idfv='" + idfv + '\'' +
                ", os='" + operatingSystem + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", sdkVersion='" + sdkVersion + '\'' +
                ", success=" + successful +
                ", uid=" + userId +
                ", token='" + apiToken + '\'' +
                '}';
    }
}
