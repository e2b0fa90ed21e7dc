/*
 * Holds one question of a survey: its index, whether it is last, the index that follows it, the
 * server id, text and type, the survey's question count, whether more than one answer may be
 * picked, and its answers. Builder fills a single SurveyQuestion and build returns that same
 * object, so one Builder yields one question. Parcel transport writes the nine fields in
 * declaration order, and the Parcel constructor reads them back in that order. A new field has to
 * be added at the same position on both sides.
 */
package com.microblink.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * One question of a survey.
 */
@Keep
public final class SurveyQuestion implements Parcelable {

    private int myIndex;
    private boolean lastQuestion;
    /**
     * A plain int has no absent value, so unless it is set it stays 0, unlike SurveyAnswer's
     * nullable index.
     */
    private int nextQuestionIndex;
    private int serverId;
    private String text;
    private SurveyQuestionType type;
    private int totalNumberOfQuestions;
    private boolean multipleAnswers;
    private List<SurveyAnswer> answers;

    private SurveyQuestion() {
    }

    private SurveyQuestion(Parcel in) {
        myIndex = in.readInt();
        // The flag travels as a byte: writeToParcel writes 1 for true and 0 for false, and any
        // nonzero byte reads back as true.
        lastQuestion = in.readByte() != 0;
        nextQuestionIndex = in.readInt();
        serverId = in.readInt();
        text = in.readString();
        // The enum goes through Java serialization, which restores the same constant by name; a
        // null type is written and read back as null.
        type = (SurveyQuestionType) in.readSerializable();
        totalNumberOfQuestions = in.readInt();
        multipleAnswers = in.readByte() != 0;
        // writeTypedList writes a null answers list as a -1 count, which createTypedArrayList
        // turns back into null, so answers() stays nullable after a round trip.
        answers = in.createTypedArrayList(SurveyAnswer.CREATOR);
    }

    public static Builder newBuilder() {
        return new Builder();
    }


    public int myIndex() {
        return myIndex;
    }

    public boolean lastQuestion() {
        return lastQuestion;
    }

    public int nextQuestionIndex() {
        return nextQuestionIndex;
    }

    public int serverId() {
        return serverId;
    }

    @Nullable
    public String text() {
        return text;
    }

    @Nullable
    public SurveyQuestionType type() {
        return type;
    }

    public int totalNumberOfQuestions() {
        return totalNumberOfQuestions;
    }

    public boolean multipleAnswers() {
        return multipleAnswers;
    }

    @Nullable
    public List<SurveyAnswer> answers() {
        return answers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(myIndex);
        // Matches the byte read in the Parcel constructor: true becomes 1 and false becomes 0.
        dest.writeByte((byte) (lastQuestion ? 1 : 0));
        dest.writeInt(nextQuestionIndex);
        dest.writeInt(serverId);
        dest.writeString(text);
        dest.writeSerializable(type);
        dest.writeInt(totalNumberOfQuestions);
        // multipleAnswers uses the same byte encoding as lastQuestion.
        dest.writeByte((byte) (multipleAnswers ? 1 : 0));
        dest.writeTypedList(answers);
    }

    @Override
    public String toString() {
        return "SurveyQuestion{" +
                "myIndex=" + myIndex +
                ", lastQuestion=" + lastQuestion +
                ", nextQuestionIndex=" + nextQuestionIndex +
                ", serverId=" + serverId +
                ", text=" + text +
                ", type=" + type +
                ", totalNumberOfQuestions=" + totalNumberOfQuestions +
                ", multipleAnswers=" + multipleAnswers +
                ", answers=" + answers +
                '}';
    }

    public static final Creator<SurveyQuestion> CREATOR = new Creator<SurveyQuestion>() {
        @Override
        public SurveyQuestion createFromParcel(Parcel source) {
            return new SurveyQuestion(source);
        }

        @Override
        public SurveyQuestion[] newArray(int size) {
            return new SurveyQuestion[size];
        }
    };

    public static final class Builder {

        private final SurveyQuestion built = new SurveyQuestion();

        /**
         * Package-private; callers outside this package get a Builder from
         * SurveyQuestion.newBuilder().
         */
        Builder() {
        }

        public Builder myIndex(int myIndex) {
            built.myIndex = myIndex;
            return this;
        }

        public Builder lastQuestion(boolean lastQuestion) {
            built.lastQuestion = lastQuestion;
            return this;
        }

        public Builder nextQuestionIndex(int nextQuestionIndex) {
            built.nextQuestionIndex = nextQuestionIndex;
            return this;
        }

        public Builder serverId(int serverId) {
            built.serverId = serverId;
            return this;
        }

        public Builder text(String text) {
            built.text = text;
            return this;
        }

        public Builder type(SurveyQuestionType type) {
            built.type = type;
            return this;
        }

        public Builder totalNumberOfQuestions(int totalNumberOfQuestions) {
            built.totalNumberOfQuestions = totalNumberOfQuestions;
            return this;
        }

        public Builder multipleAnswers(boolean multipleAnswers) {
            built.multipleAnswers = multipleAnswers;
            return this;
        }

        public Builder answers(List<SurveyAnswer> answers) {
            built.answers = answers;
            return this;
        }

        public SurveyQuestion build() {
            return built;
        }
    }
}
