package com.microblink.core.internal.services;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of one question with its answer options; answers is null, not empty, when the key is
 * missing.
 */
public final class SurveyQuestionResponse
{
    @SerializedName( "id" )
    private int serverId;
    @SerializedName( "question_text" )
    private String text;
    @SerializedName( "question_type" )
    private String type;
    @SerializedName( "multiple_answers" )
    private boolean multipleAnswers;
    /**
     * Primitive int, so a missing key reads as 0 and cannot be told apart from an explicit index
     * 0. SurveyAnswerResponse keeps its own nextQuestionIndex nullable.
     */
    @SerializedName( "next_question_index" )
    private int nextQuestionIndex;
    @SerializedName( "survey_answers" )
    private List< SurveyAnswerResponse > answers;

    @Nullable
    public List< SurveyAnswerResponse > answers()
    {
        return answers;
    }

    public boolean multipleAnswers()
    {
        return multipleAnswers;
    }

    public int nextQuestionIndex()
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
        return "SurveyQuestionResponse{" +
                "serverId=" + serverId +
                ", text='" + text + '\'' +
                ", type='" + type + '\'' +
                ", multipleAnswers=" + multipleAnswers +
                ", nextQuestionIndex=" + nextQuestionIndex +
                ", answers=" + answers +
                '}';
    }

    @Nullable
    public String type()
    {
        return type;
    }
}
