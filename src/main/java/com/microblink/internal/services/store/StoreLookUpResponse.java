package com.microblink.internal.services.store;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The stores a lookup found, as the server gives them; handed on as JSON to the recognizer.
 */
public final class StoreLookUpResponse {

    @SerializedName("success")
    boolean success;

    @SerializedName("stores")
    List<JsonObject> stores;
}
