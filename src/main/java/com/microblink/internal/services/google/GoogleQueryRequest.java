/*
 * Mutable set of parameters for a text query: the query string, an API key, a radius and a
 * Location. Each is set through a setter that returns this, so a request can be built in one
 * chained expression.
 */
package com.microblink.internal.services.google;

import com.microblink.internal.Location;

public class GoogleQueryRequest {

    private String query;
    private String apiKey;
    /**
     * A primitive int, so it is 0 until radius(...) is called.
     */
    private int radius;
    /**
     * Stays null until location(...) is called. It is printed through Location's own toString.
     */
    private Location location;

    public String apiKey() {
        return apiKey;
    }

    public Location location() {
        return location;
    }

    public String query() {
        return query;
    }

    public int radius() {
        return radius;
    }

    public GoogleQueryRequest apiKey(String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public GoogleQueryRequest location(Location location) {
        this.location = location;
        return this;
    }

    public GoogleQueryRequest query(String query) {
        this.query = query;
        return this;
    }

    public GoogleQueryRequest radius(int radius) {
        this.radius = radius;
        return this;
    }

    @Override
    public String toString() {
        return "GoogleQueryRequest{" +
                "query='" + query + '\'' +
                ", apiKey='" + apiKey + '\'' +
                ", radius=" + radius +
                ", location=" + location +
                '}';
    }
}
