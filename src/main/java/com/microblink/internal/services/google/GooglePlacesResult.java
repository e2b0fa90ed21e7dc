/*
 * Mutable container passed to a mapper. It can hold a list of place responses, a single lookup
 * response and a phone number, each set through a chaining setter. GooglePlacesRepository fills
 * only the responses list, so the other two stay null on that path.
 */
package com.microblink.internal.services.google;

import java.util.List;

public class GooglePlacesResult {
    private List<GooglePlaceResponse> responses;
    private GoogleLookupResponse response;
    private String phoneNumber;

    public String phoneNumber() {
        return phoneNumber;
    }

    public GoogleLookupResponse response() {
        return response;
    }

    public List<GooglePlaceResponse> responses() {
        return responses;
    }

    public GooglePlacesResult phoneNumber(String number) {
        this.phoneNumber = number;
        return this;
    }

    public GooglePlacesResult response(GoogleLookupResponse response) {
        this.response = response;
        return this;
    }

    /**
     * Keeps the given list reference. With an empty id list this is never called, because the
     * repository returns null before building a result.
     */
    public GooglePlacesResult responses(List<GooglePlaceResponse> responses) {
        this.responses = responses;
        return this;
    }

    @Override
    public String toString() {
        return "GooglePlacesResult{" +
                "responses=" + responses +
                ", response=" + response +
                ", number='" + phoneNumber + '\'' +
                '}';
    }
}
