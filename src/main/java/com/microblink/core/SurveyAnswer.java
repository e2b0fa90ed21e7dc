/*
 * Holds one answer's id, its optional next question index and its text, built through Builder or
 * read from a Parcel. The parcel layout is id, next question index, text, and the Parcel
 * constructor must read them in that same order. Builder fills one SurveyAnswer and build returns
 * that object itself, so later setter calls still change it.
 */
package com.microblink.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;


/**
 * One answer of a multiple choice survey question.
 */
@Keep
public final class SurveyAnswer implements Parcelable {

    private int id;
    private Integer nextQuestionIndex;
    private String text;

    private SurveyAnswer() {
    }

    private SurveyAnswer(Parcel in) {
        id = in.readInt();
        // readValue pairs with writeValue, which stores a type tag before the number, so a null
        // index survives the round trip as null instead of becoming 0 as it would with readInt and
        // writeInt.
        nextQuestionIndex = (Integer) in.readValue(Integer.class.getClassLoader());
        text = in.readString();
    }

    public static Builder newBuilder() {
        return new Builder();
    }


    public int id() {
        return id;
    }

    @Nullable
    public Integer nextQuestionIndex() {
        return nextQuestionIndex;
    }

    @Nullable
    public String text() {
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        // Must stay writeValue for as long as the constructor reads with readValue.
        dest.writeValue(nextQuestionIndex);
        dest.writeString(text);
    }

    @Override
    public String toString() {
        return "SurveyAnswer{" +
                "id=" + id +
                ", nextQuestionIndex=" + nextQuestionIndex +
                ", text=" + text +
                '}';
    }

    public static final Creator<SurveyAnswer> CREATOR = new Creator<SurveyAnswer>() {
        @Override
        public SurveyAnswer createFromParcel(Parcel source) {
            return new SurveyAnswer(source);
        }

        @Override
        public SurveyAnswer[] newArray(int size) {
            return new SurveyAnswer[size];
        }
    };

    public static final class Builder {

        private final SurveyAnswer built = new SurveyAnswer();

        Builder() {
        }

        public Builder id(int id) {
            built.id = id;
            return this;
        }

        public Builder nextQuestionIndex(Integer nextQuestionIndex) {
            built.nextQuestionIndex = nextQuestionIndex;
            return this;
        }

        public Builder text(String text) {
            built.text = text;
            return this;
        }

        public SurveyAnswer build() {
            return built;
        }
    }
}
