/*
 * Top-level Gson model of a barcode lookup reply, with a success flag, an integer uid, the
 * "api_token" string and a nested LookupInfo under "data". token() and data() return null when
 * those keys are missing.
 */
package com.microblink.barcode.internal.services;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public final class LookupResponse {

  /**
   * Starts false, so a reply without the key reads as a failure.
   */
  @SerializedName("success")
  private boolean success = false;

  @SerializedName("uid")
  private int uid;

  @SerializedName("api_token")
  private String token;

  @SerializedName("data")
  private LookupInfo data;

  public boolean success() {
    return success;
  }

  public int uid() {
    return uid;
  }

  @Nullable public String token() {
    return token;
  }

  @Nullable public LookupInfo data() {
    return data;
  }

  @Override public String toString() {
    return "LookupResponse{"
        + "success=" + success
        + ", uid=" + uid
        + ", token='" + token + '\''
        + ", data=" + data
        + '}';
  }
}
