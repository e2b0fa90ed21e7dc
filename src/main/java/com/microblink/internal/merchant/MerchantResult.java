/*
 * Mutable record of one merchant match, filled in field by field and tagged with a source string
 * that names how it was found. address() joins the address parts into one line, and fuelType()
 * tells whether a fuel match is recorded. equals and hashCode compare the identity and location
 * fields and leave out channel, channel confidence and the fuel fields.
 */
package com.microblink.internal.merchant;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.microblink.core.internal.CollectionUtils;
import com.microblink.core.internal.StringUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class MerchantResult {
    /**
     * Values for the source field; the mappers and handlers here set CSV, ABN and GOOGLE.
     */
    public static final String CANDIDATE_LOOKUP = "CANDIDATE LOOKUP";
    public static final String CANDIDATE_FOR_PHONE_LOOKUP = "CANDIDATE FOR PHONE LOOKUP";
    public static final String LONG_TAIL_MERCHANT_LOOKUP = "LONG TAIL MERCHANT LOOKUP";
    public static final String COUNTRY_SPECIFIC_LOOKUP = "COUNTRY LOOKUP";
    public static final String ABN = "ABN";
    public static final String CSV = "CSV";
    public static final String LOGO = "LOGO";
    public static final String PHONE = "PHONE";
    public static final String GOOGLE = "GOOGLE";
    public static final String YELP = "YELP";
    /**
     * Sentinel for no banner. It is the default for bannerId and merchantMatchBannerIdIfFuel, and
     * MerchantCsvHandler will not build a result from it.
     */
    public static final int INVALID_BANNER_ID = -1;

    /**
     * Declares no members and, with SOURCE retention, is dropped at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Source {}

    @Nullable
    public String name;

    @Nullable
    public String street;

    @Nullable
    public String city;
    @Nullable
    public String state;
    @Nullable
    public String zip;
    @Nullable
    public String country;
    public int storeNumber = 0;
    public int bannerId = INVALID_BANNER_ID;
    @Nullable
    public ArrayList<String> catTypes;

    @Nullable
    public String mallName;

    @Nullable
    public String yelpId;
    @Nullable
    public String googleVicinity;
    @Nullable
    public String googlePlaceId;
    @Nullable
    public String googleFormattedAddress;
    /**
     * rawMatch and confidence take part in equality, while channel and channelConfidence do not.
     */
    public boolean rawMatch = false;
    public float confidence;

    @Nullable
    public String channel;
    public float channelConfidence;

    /**
     * Stays null until a mapper or handler tags the result. equals compares it, so the same
     * merchant from two sources counts as unequal.
     */
    @Nullable
    public String source = null;
    /**
     * Together with merchantMatchNameIfFuel, set by MerchantCsvHandler to record the fuel match;
     * fuelType() needs both.
     */
    public int merchantMatchBannerIdIfFuel = INVALID_BANNER_ID;
    @Nullable
    public String merchantMatchNameIfFuel;

    /**
     * Joins the non-empty parts in street, city, state, zip order with single spaces, skipping
     * null or empty ones. For street 1 Main St, a null city, state IL and zip 62701 it returns 1
     * Main St IL 62701. With no parts it returns null, never an empty string.
     */
    @Nullable
    public String address() {
        List<String> addressParts = CollectionUtils.newArrayList(new String[0]);
        if (!StringUtils.isNullOrEmpty(street)) {
            addressParts.add(street);
        }

        if (!StringUtils.isNullOrEmpty(city)) {
            addressParts.add(city);
        }

        if (!StringUtils.isNullOrEmpty(state)) {
            addressParts.add(state);
        }

        if (!StringUtils.isNullOrEmpty(zip)) {
            addressParts.add(zip);
        }

        if (!CollectionUtils.isNullOrEmpty(addressParts)) {
            return TextUtils.join(" ", addressParts);
        }

        return null;
    }

    /**
     * True only when a fuel banner id other than INVALID_BANNER_ID and a non-empty fuel name are
     * both present; a result built with the fuel id alone reports false.
     */
    public boolean fuelType() {
        return merchantMatchBannerIdIfFuel != INVALID_BANNER_ID &&
                !StringUtils.isNullOrEmpty(merchantMatchNameIfFuel);
    }

    /**
     * Compares every field that hashCode mixes in, so equal results always hash alike. Strings and
     * the category list compare by equals. confidence uses Float.compare, which treats 0.0f and
     * -0.0f as different and NaN as equal to itself.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MerchantResult result = (MerchantResult) o;
        if (storeNumber != result.storeNumber) return false;
        if (bannerId != result.bannerId) return false;
        if (rawMatch != result.rawMatch) return false;
        if (Float.compare(result.confidence, confidence) != 0) return false;
        if (name != null ? !name.equals(result.name) : result.name != null) return false;
        if (street != null ? !street.equals(result.street) : result.street != null) return false;
        if (city != null ? !city.equals(result.city) : result.city != null) return false;
        if (state != null ? !state.equals(result.state) : result.state != null) return false;
        if (zip != null ? !zip.equals(result.zip) : result.zip != null) return false;
        if (country != null ? !country.equals(result.country) : result.country != null)
            return false;
        if (catTypes != null ? !catTypes.equals(result.catTypes) : result.catTypes != null)
            return false;
        if (mallName != null ? !mallName.equals(result.mallName) : result.mallName != null)
            return false;
        if (yelpId != null ? !yelpId.equals(result.yelpId) : result.yelpId != null) return false;
        if (googleVicinity != null ? !googleVicinity.equals(result.googleVicinity) : result.googleVicinity != null)
            return false;
        if (googlePlaceId != null ? !googlePlaceId.equals(result.googlePlaceId) : result.googlePlaceId != null)
            return false;
        if (googleFormattedAddress != null ? !googleFormattedAddress.equals(result.googleFormattedAddress) : result.googleFormattedAddress != null)
            return false;
        return source != null ? source.equals(result.source) : result.source == null;
    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (street != null ? street.hashCode() : 0);
        result = 31 * result + (city != null ? city.hashCode() : 0);
        result = 31 * result + (state != null ? state.hashCode() : 0);
        result = 31 * result + (zip != null ? zip.hashCode() : 0);
        result = 31 * result + (country != null ? country.hashCode() : 0);
        result = 31 * result + storeNumber;
        result = 31 * result + bannerId;
        result = 31 * result + (catTypes != null ? catTypes.hashCode() : 0);
        result = 31 * result + (mallName != null ? mallName.hashCode() : 0);
        result = 31 * result + (yelpId != null ? yelpId.hashCode() : 0);
        result = 31 * result + (googleVicinity != null ? googleVicinity.hashCode() : 0);
        result = 31 * result + (googlePlaceId != null ? googlePlaceId.hashCode() : 0);
        result = 31 * result + (googleFormattedAddress != null ? googleFormattedAddress.hashCode() : 0);
        result = 31 * result + (rawMatch ? 1 : 0);
        // Since -0.0f == +0.0f, both zeros hash to 0, which stays consistent with equals because
        // unequal results may share a hash.
        result = 31 * result + (confidence != +0.0f ? Float.floatToIntBits(confidence) : 0);
        result = 31 * result + (source != null ? source.hashCode() : 0);
        return result;
    }

    /**
     * Unlike equals, this includes channel and channelConfidence but leaves out the fuel fields.
     */
    @Override
    public String toString() {
        return "MerchantResult{" +
                "name='" + name + '\'' +
                ", street='" + street + '\'' +
                ", city='" + city + '\'' +
                ", state='" + state + '\'' +
                ", zip='" + zip + '\'' +
                ", country='" + country + '\'' +
                ", storeNumber=" + storeNumber +
                ", bannerId=" + bannerId +
                ", catTypes=" + catTypes +
                ", mallName='" + mallName + '\'' +
                ", yelpId='" + yelpId + '\'' +
                ", googleVicinity='" + googleVicinity + '\'' +
                ", googlePlaceId='" + googlePlaceId + '\'' +
                ", googleFormattedAddress='" + googleFormattedAddress + '\'' +
                ", rawMatch=" + rawMatch +
                ", confidence=" + confidence +
                ", channel='" + channel + '\'' +
                ", channelConfidence=" + channelConfidence +
                ", source='" + source + '\'' +
                '}';
    }
}
