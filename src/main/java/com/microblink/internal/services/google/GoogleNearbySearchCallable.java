/*
 * Wraps one store request so that an executor can run a blocking nearby search for it. Each call()
 * creates its own GoogleNearbyServiceImpl, so parallel runs do not share a call list.
 */
package com.microblink.internal.services.google;

import com.microblink.internal.services.lookup.StoreLookupRequest;

import java.util.concurrent.Callable;

public class GoogleNearbySearchCallable implements Callable<NearbySearchResults> {

    private final StoreLookupRequest request;

    public GoogleNearbySearchCallable(StoreLookupRequest request) {
        this.request = request;
    }

    @Override
    public NearbySearchResults call() {
        return new GoogleNearbyServiceImpl().execute(this.request);
    }

    @Override
    public String toString() {
        return "GoogleNearbySearchCallable{" +
                "request=" + request +
                '}';
    }
}
