/*
 * Describes one promotion result: either a reward, whose amount can grow through plusReward, or an
 * error code with a message. Qualifications gather lists of product indexes, each list copied on
 * entry, and relatedProductIndexes flattens them in order. Instances travel across Android
 * Parcels, with the reward sent as a serialized BigDecimal and each qualification as its own list
 * after a count.
 */
package com.microblink.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * A promotion a receipt qualifies for (with its reward and the indexes of the products that qualify
 * it) or fails to qualify for (with an error code and message).
 */
@Keep
public final class Promotion implements Parcelable {

    private final long id;
    private final String slug;
    /**
     * Not final, because plusReward replaces it with a new sum.
     */
    private BigDecimal reward;
    private String rewardCurrency;
    private final int errorCode;
    private final String errorMessage;
    /**
     * Starts empty and is never null. Only qualification() and the Parcel constructor add to it.
     */
    private final List<List<Integer>> qualifications = new ArrayList<>();

    /**
     * The success form, with errorCode 0 and errorMessage null.
     */
    public Promotion(long id, @Nullable String slug, @Nullable BigDecimal reward, @Nullable String rewardCurrency) {
        this.id = id;
        this.slug = slug;
        this.reward = reward;
        this.rewardCurrency = rewardCurrency;
        this.errorCode = 0;
        this.errorMessage = null;
    }

    /**
     * The error form. reward and rewardCurrency stay null here, though plusReward and
     * rewardCurrency(String) can still set them later.
     */
    public Promotion(long id, @Nullable String slug, int errorCode, @Nullable String errorMessage) {
        this.id = id;
        this.slug = slug;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    private Promotion(Parcel in) {
        id = in.readLong();
        slug = in.readString();
        reward = (BigDecimal) in.readSerializable();
        rewardCurrency = in.readString();
        errorCode = in.readInt();
        errorMessage = in.readString();
        // Reads the qualification count that writeToParcel writes first, then one list per
        // qualification.
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            List<Integer> indexes = new ArrayList<>();
            // readList appends into the list it is given, so each pass needs a fresh one.
            in.readList(indexes, Integer.class.getClassLoader());
            qualifications.add(indexes);
        }
    }

    public long id() {
        return id;
    }

    @Nullable
    public String slug() {
        return slug;
    }

    @Nullable
    public BigDecimal reward() {
        return reward;
    }

    @Nullable
    public String rewardCurrency() {
        return rewardCurrency;
    }

    @NonNull
    public Promotion rewardCurrency(@Nullable String rewardCurrency) {
        this.rewardCurrency = rewardCurrency;
        return this;
    }

    /**
     * Adds a value to the reward (a missing reward counts as zero).
     */
    @NonNull
    public Promotion plusReward(@NonNull BigDecimal value) {
        // BigDecimal is immutable, so add returns a new value: a reward of 1.50 plus 0.25 gives
        // 1.75. With no reward yet, the given value is stored as it is.
        this.reward = reward != null ? reward.add(value) : value;
        return this;
    }

    /**
     * Adds the product indexes of one qualification.
     */
    @NonNull
    public Promotion qualification(@Nullable List<Integer> productIndexes) {
        // A null list is ignored, while an empty list still adds an empty qualification.
        if (productIndexes != null) {
            // Copied, so later changes to the caller's list don't reach this promotion.
            qualifications.add(new ArrayList<>(productIndexes));
        }
        return this;
    }

    @NonNull
    public List<List<Integer>> qualifications() {
        // Returns the internal list itself, not a copy.
        return qualifications;
    }

    /**
     * The product indexes of every qualification, in order.
     */
    @NonNull
    public List<Integer> relatedProductIndexes() {
        // Duplicates are kept: qualifications [0, 2] and [2, 3] give [0, 2, 2, 3].
        List<Integer> indexes = new ArrayList<>();
        for (List<Integer> qualification : qualifications) {
            indexes.addAll(qualification);
        }
        return indexes;
    }

    public int errorCode() {
        return errorCode;
    }

    @Nullable
    public String errorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "Promotion{" +
                "id=" + id +
                ", slug='" + slug + '\'' +
                ", reward=" + reward +
                ", rewardCurrency='" + rewardCurrency + '\'' +
                ", errorCode=" + errorCode +
                ", errorMessage='" + errorMessage + '\'' +
                ", qualifications=" + qualifications +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(slug);
        // writeSerializable accepts null, so a missing reward reads back as null.
        dest.writeSerializable(reward);
        dest.writeString(rewardCurrency);
        dest.writeInt(errorCode);
        dest.writeString(errorMessage);
        // The count goes first so that the reader knows how many lists follow.
        dest.writeInt(qualifications.size());
        for (List<Integer> qualification : qualifications) {
            dest.writeList(qualification);
        }
    }

    public static final Creator<Promotion> CREATOR = new Creator<Promotion>() {
        @Override
        public Promotion createFromParcel(Parcel source) {
            return new Promotion(source);
        }

        @Override
        public Promotion[] newArray(int size) {
            return new Promotion[size];
        }
    };
}
