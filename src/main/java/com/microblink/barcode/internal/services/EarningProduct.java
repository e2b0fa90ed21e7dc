/*
 * Holds one product record that Gson reads from a lookup reply, with each SerializedName key
 * mapping a snake_case JSON field onto a private field. The class has no setters, so its values
 * come only from deserialization. The getters return the stored fields unchanged.
 */
package com.microblink.barcode.internal.services;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public final class EarningProduct {

  /**
   * The JSON key "id" lands in uid. If the key is absent, uid keeps the long default of 0, and so
   * does clientId.
   */
  @SerializedName("id")
  private long uid;

  @SerializedName("client_id")
  private long clientId;

  @SerializedName("upc")
  @Nullable private String upc;

  @SerializedName("product_name")
  @Nullable private String productName;

  @SerializedName("image_url")
  @Nullable private String imageUrl;

  @SerializedName("brand")
  @Nullable private String brand;

  @SerializedName("message")
  @Nullable private String message;

  /**
   * An absent boolean key leaves false, so rewarded() and participates() cannot tell a missing key
   * from an explicit false.
   */
  @SerializedName("rewarded")
  private boolean rewarded;

  @SerializedName("brand_participates")
  private boolean brandParticipates;

  public long uid() {
    return uid;
  }

  public long clientId() {
    return clientId;
  }

  @Nullable public String upc() {
    return upc;
  }

  /**
   * Returns the "product_name" value, which is null when the reply omits that key.
   */
  @Nullable public String name() {
    return productName;
  }

  @Nullable public String url() {
    return imageUrl;
  }

  @Nullable public String brand() {
    return brand;
  }

  @Nullable public String message() {
    return message;
  }

  public boolean rewarded() {
    return rewarded;
  }

  public boolean participates() {
    return brandParticipates;
  }

  @Override public String toString() {
    return "EarningProduct{"
        + "uid=" + uid
        + ", clientId=" + clientId
        + ", upc='" + upc + '\''
        + ", name='" + productName + '\''
        + ", url='" + imageUrl + '\''
        + ", brand='" + brand + '\''
        + ", message='" + message + '\''
        + ", rewarded=" + rewarded
        + ", brandParticipates=" + brandParticipates
        + '}';
  }
}
