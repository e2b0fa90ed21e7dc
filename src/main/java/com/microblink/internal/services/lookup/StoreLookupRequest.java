/*
 * Mutable set of store lookup criteria filled through chained setters that each return this, and
 * read through same-named getters. Reference fields start null and the int fields start 0 until
 * set. The copy constructor copies every field by reference, so the copy shares its list, location
 * and phone number objects with the source. Example: new
 * StoreLookupRequest().bannerId(5).storeNumber("12") has bannerId 5, storeNumber "12" and
 * everything else null or 0.
 */
package com.microblink.internal.services.lookup;

import androidx.annotation.Nullable;

import com.microblink.internal.Location;
import com.microblink.internal.phone.PhoneNumber;

import java.util.ArrayList;

public class StoreLookupRequest {

    /**
     * Only these two fields and rawResults carry the annotation, though the other reference fields
     * also start null.
     */
    @Nullable
    private String state, city;

    private String apiKey, storeNumber, address, rank, type, name;
    /**
     * The explicit 0 matches the int default; radius also starts at 0.
     */
    private int radius, bannerId = 0;
    private Location location;
    /**
     * The lookup service formats this first and uses it ahead of storeNumber, falling back to
     * storeNumber only when the formatted number is null or empty.
     */
    private PhoneNumber phoneNumber;

    @Nullable
    private ArrayList<String> rawResults;

    /**
     * Leaves every field at its default until the setters are called.
     */
    public StoreLookupRequest() {
    }

    public String address() {
        return address;
    }

    public String apiKey() {
        return apiKey;
    }

    public int bannerId() {
        return bannerId;
    }

    @Nullable
    public String city() {
        return city;
    }

    public Location location() {
        return location;
    }

    public StoreLookupRequest name(String name) {
        this.name = name;
        return this;
    }

    public PhoneNumber phoneNumber() {
        return phoneNumber;
    }

    public int radius() {
        return radius;
    }

    public String rank() {
        return rank;
    }

    @Nullable
    public ArrayList<String> rawResults() {
        return rawResults;
    }

    @Nullable
    public String state() {
        return state;
    }

    public String storeNumber() {
        return storeNumber;
    }

    public String type() {
        return type;
    }

    public StoreLookupRequest address(String address) {
        this.address = address;
        return this;
    }

    public StoreLookupRequest apiKey(String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public StoreLookupRequest bannerId(int bannerId) {
        this.bannerId = bannerId;
        return this;
    }

    public StoreLookupRequest city(@Nullable String city) {
        this.city = city;
        return this;
    }

    public StoreLookupRequest location(Location location) {
        this.location = location;
        return this;
    }

    public String name() {
        return name;
    }

    public StoreLookupRequest phoneNumber(PhoneNumber phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public StoreLookupRequest radius(int radius) {
        this.radius = radius;
        return this;
    }

    public StoreLookupRequest rank(String rank) {
        this.rank = rank;
        return this;
    }

    /**
     * Stores the caller's list itself, so later changes to that list are visible through
     * rawResults().
     */
    public StoreLookupRequest rawResults(ArrayList<String> rawResults) {
        this.rawResults = rawResults;
        return this;
    }

    public StoreLookupRequest state(@Nullable String state) {
        this.state = state;
        return this;
    }

    public StoreLookupRequest storeNumber(String storeNumber) {
        this.storeNumber = storeNumber;
        return this;
    }

    public StoreLookupRequest type(String type) {
        this.type = type;
        return this;
    }

    /**
     * Copies field by field; rawResults, location and phoneNumber point to the same objects as in
     * the source, so mutating one shows in both.
     */
    public StoreLookupRequest(StoreLookupRequest request) {
        this.apiKey = request.apiKey;
        this.phoneNumber = request.phoneNumber;
        this.storeNumber = request.storeNumber;
        this.address = request.address;
        this.radius = request.radius;
        this.bannerId = request.bannerId;
        this.location = request.location;
        this.rank = request.rank;
        this.type = request.type;
        this.rawResults = request.rawResults;
        this.state = request.state;
        this.city = request.city;
        this.name = request.name;
    }

    /**
     * Prints every field, including the apiKey, with unset references shown as "null".
     */
    @Override
    public String toString() {
        return "StoreLookupRequest{" +
                "apiKey='" + apiKey + '\'' +
                ", phoneNumber=" + phoneNumber +
                ", storeNumber='" + storeNumber + '\'' +
                ", radius=" + radius +
                ", address='" + address + '\'' +
                ", bannerId=" + bannerId +
                ", location=" + location +
                ", rank='" + rank + '\'' +
                ", type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", city='" + city + '\'' +
                ", state='" + state + '\'' +
                ", rawResults=" + rawResults +
                '}';
    }
}
