package com.microblink.internal.services.abn;

/**
 * One Australian business number lookup: the tax id and the lookup service's key.
 */
public final class ABNLookupRequest {

    private final String taxId;

    private final String apiKey;

    public ABNLookupRequest(String taxId, String apiKey) {
        this.taxId = taxId;
        this.apiKey = apiKey;
    }

    public String taxId() {
        return taxId;
    }

    public String apiKey() {
        return apiKey;
    }
}
