package com.microblink.internal.services.abn;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A business register entry as the lookup answers it; handed on as JSON to the recognizer.
 */
public final class ABNResponse {

    @SerializedName("Abn")
    String abn;

    @SerializedName("AbnStatus")
    String abnStatus;

    @SerializedName("AddressPostcode")
    String addressPostcode;

    @SerializedName("AddressState")
    String addressState;

    @SerializedName("EntityName")
    String entityName;

    @SerializedName("BusinessName")
    List<String> businessName;

    @SerializedName("Message")
    String message;
}
