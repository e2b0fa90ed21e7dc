/*
 * Response model for receipt validation. Gson fills message and the qualified, unqualified, errors
 * and survey lists from JSON. The transient fields hold call metadata that PromotionServiceImpl
 * sets afterwards through the chainable setters. Because Gson skips transient fields in both
 * directions, code, duration, id, fields and raw stay at 0 or null until set. message is the one
 * JSON field that also has a setter, which carries an error text when no body could be parsed.
 */
package com.microblink.core.internal.services;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

@SuppressWarnings("WeakerAccess")
public final class Promotions {
    @SerializedName("message")
    private String message;
    @SuppressWarnings("unused")
    @SerializedName("qualified")
    private List<QualifyingPromotion> qualified;
    @SuppressWarnings("unused")
    @SerializedName("unqualified")
    private List<QualifyingPromotion> unqualified;
    @SuppressWarnings("unused")
    @SerializedName("errors")
    private List<PromotionException> errors;
    @SuppressWarnings("unused")
    @SerializedName("survey_qualified")
    private List<SurveyResponse> surveys;

    /**
     * HTTP status code of the validation call; 0 until code(int) is called.
     */
    public transient int code;
    /**
     * Round-trip time that ServiceGenerator derives from the raw response.
     */
    public transient long duration;
    public transient @Nullable String id;
    /**
     * The exact form fields that were posted, kept so the debug log can replay them.
     */
    public transient @Nullable Map<String, String> fields;
    /**
     * Response body text; left null for non-2xx replies.
     */
    public transient @Nullable String raw;

    public int code() {
        return code;
    }

    public long duration() {
        return duration;
    }

    public @Nullable Map<String, String> fields() {
        return fields;
    }

    public @Nullable String id() {
        return id;
    }

    public @Nullable String message() {
        return message;
    }

    public @Nullable String raw() {
        return raw;
    }

    public Promotions code(int code) {
        this.code = code;
        return this;
    }

    public Promotions duration(long duration) {
        this.duration = duration;
        return this;
    }

    public Promotions fields(Map<String, String> fields) {
        this.fields = fields;
        return this;
    }

    public Promotions id(String id) {
        this.id = id;
        return this;
    }

    public Promotions message(@Nullable String message) {
        this.message = message;
        return this;
    }

    public Promotions raw(@Nullable String raw) {
        this.raw = raw;
        return this;
    }

    public @Nullable List<PromotionException> errors() {
        return errors;
    }

    public @Nullable List<QualifyingPromotion> qualified() {
        return qualified;
    }

    public @Nullable List<SurveyResponse> surveys() {
        return surveys;
    }

    /**
     * Prints raw only indirectly: the raw body field is not included.
     */
    @Override
    public String toString() {
        return "Promotions{" +
                "message='" + message + '\'' +
                ", qualified=" + qualified +
                ", unqualified=" + unqualified +
                ", errors=" + errors +
                ", surveys=" + surveys +
                ", code=" + code +
                ", duration=" + duration +
                ", id='" + id + '\'' +
                ", fields=" + fields +
                '}';
    }

    public @Nullable List<QualifyingPromotion> unqualified() {
        return unqualified;
    }
}
