/*
 * Holds a survey's server id, slug, reward text and questions, filled in through Builder or read
 * from a Parcel. writeToParcel writes an int, two strings and a typed question list, and the
 * Parcel constructor reads them back in exactly that order; changing one side without the other
 * shifts every later field. Builder sets fields on a single Survey that build returns as is, so
 * each survey needs a fresh Builder from newBuilder. Fields that are never set stay at 0 or null.
 */
package com.microblink.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * A survey the receipt qualifies for.
 */
@Keep
public final class Survey implements Parcelable {

    private int serverId;
    private String slug;
    private String rewardValue;
    private List<SurveyQuestion> questions;

    private Survey() {
    }

    private Survey(Parcel in) {
        serverId = in.readInt();
        slug = in.readString();
        rewardValue = in.readString();
        questions = in.createTypedArrayList(SurveyQuestion.CREATOR);
    }

    public static Builder newBuilder() {
        return new Builder();
    }


    public int serverId() {
        return serverId;
    }

    @Nullable
    public String slug() {
        return slug;
    }

    @Nullable
    public String rewardValue() {
        return rewardValue;
    }

    @Nullable
    public List<SurveyQuestion> questions() {
        return questions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(serverId);
        dest.writeString(slug);
        dest.writeString(rewardValue);
        dest.writeTypedList(questions);
    }

    @Override
    public String toString() {
        return "Survey{" +
                "serverId=" + serverId +
                ", slug=" + slug +
                ", rewardValue=" + rewardValue +
                ", questions=" + questions +
                '}';
    }

    public static final Creator<Survey> CREATOR = new Creator<Survey>() {
        @Override
        public Survey createFromParcel(Parcel source) {
            return new Survey(source);
        }

        @Override
        public Survey[] newArray(int size) {
            return new Survey[size];
        }
    };

    public static final class Builder {

        private final Survey built = new Survey();

        /**
         * Package-private, so code outside this package starts from Survey.newBuilder().
         */
        Builder() {
        }

        public Builder serverId(int serverId) {
            built.serverId = serverId;
            return this;
        }

        public Builder slug(String slug) {
            built.slug = slug;
            return this;
        }

        public Builder rewardValue(String rewardValue) {
            built.rewardValue = rewardValue;
            return this;
        }

        public Builder questions(List<SurveyQuestion> questions) {
            built.questions = questions;
            return this;
        }

        public Survey build() {
            return built;
        }
    }
}
