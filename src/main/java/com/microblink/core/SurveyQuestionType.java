/*
 * Maps the server's text for a question kind to a constant, and gives UNKNOWN for anything that
 * does not match.
 */
package com.microblink.core;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

/**
 * The kind of a survey question, as the server names it.
 */
@Keep
public enum SurveyQuestionType {
    MULTIPLE_CHOICE("multiple_choice"),
    TEXT("text"),
    UNKNOWN("unknown");

    private final String value;

    SurveyQuestionType(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }

    public static SurveyQuestionType parseFromValue(@Nullable String value) {
        for (SurveyQuestionType type : values()) {
            // Case is ignored, so "Multiple_Choice" gives MULTIPLE_CHOICE. A null value never
            // matches, because equalsIgnoreCase(null) is false, so it falls through to UNKNOWN.
            if (type.value.equalsIgnoreCase(value)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
