package com.microblink.core.internal.services;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one answer option of a survey question.
 */
public final class SurveyAnswerResponse
{
    @SerializedName( "id" )
    private int serverId;
    @SerializedName( "answer_text" )
    private String text;
    /**
     * Boxed, so an absent key stays null. SurveyQuestionResponse stores the same key as an int,
     * where an absent key reads as 0.
     */
    @SerializedName( "next_question_index" )
    private Integer nextQuestionIndex;

    @Nullable
    public Integer nextQuestionIndex()
    {
        return nextQuestionIndex;
    }

    public int serverId()
    {
        return serverId;
    }

    @Nullable
    public String text()
    {
        return text;
    }

    @Override
    public String toString()
    {
        return "SurveyAnswerResponse{" +
                "serverId=" + serverId +
                ", text='" + text + '\'' +
                ", nextQuestionIndex=" + nextQuestionIndex +
                '}';
    }
}
