/*
 * Mutable holder for a place lookup: an API key, a list of place ids and a phone number. Its
 * setters return this so calls can be chained. In the code shown, GooglePlacesRepository reads
 * only the ids and the key.
 */
package com.microblink.internal.services.google;

import java.util.List;

public class GooglePlacesRequest {
    private String apiKey;
    private List<String> placesId;
    private String phoneNumber;

    public String apiKey() {
        return apiKey;
    }

    public GooglePlacesRequest phoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public List<String> placesId() {
        return placesId;
    }

    public GooglePlacesRequest apiKey(String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public String phoneNumber() {
        return phoneNumber;
    }

    /**
     * Stores the list reference without copying it. Changes the caller later makes to that list
     * show up in the request.
     */
    public GooglePlacesRequest placesId(List<String> placesId) {
        this.placesId = placesId;
        return this;
    }

    @Override
    public String toString() {
        // Labels the phone number as "number" in the output.
        return "GooglePlacesRequest{" +
                "apiKey='" + apiKey + '\'' +
                ", placesId=" + placesId +
                ", number='" + phoneNumber + '\'' +
                '}';
    }
}
