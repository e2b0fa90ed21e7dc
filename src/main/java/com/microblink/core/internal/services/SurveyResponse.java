package com.microblink.core.internal.services;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a survey. Its questions come from the "survey_combinations" key.
 */
public final class SurveyResponse
{
    @SerializedName( "id" )
    private int serverId;
    @SerializedName( "slug" )
    private String slug;
    /**
     * The reward value and both dates are kept as the raw strings sent, with no parsing or
     * validation; each is null when its key is missing.
     */
    @SerializedName( "reward_value" )
    private String rewardValue;
    @SerializedName( "start_date" )
    private String startDate;
    @SerializedName( "end_date" )
    private String endDate;
    /**
     * Keeps the order of the JSON array; null when the key is absent.
     */
    @SerializedName( "survey_combinations" )
    private List< SurveyQuestionResponse > questions;

    @Nullable
    public String endDate()
    {
        return endDate;
    }

    @Nullable
    public List< SurveyQuestionResponse > questions()
    {
        return questions;
    }

    @Nullable
    public String rewardValue()
    {
        return rewardValue;
    }

    public int serverId()
    {
        return serverId;
    }

    @Nullable
    public String slug()
    {
        return slug;
    }

    @Nullable
    public String startDate()
    {
        return startDate;
    }

    @Override
    public String toString()
    {
        return "SurveyResponse{" +
                "serverId=" + serverId +
                ", slug='" + slug + '\'' +
                ", rewardValue='" + rewardValue + '\'' +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", questions=" + questions +
                '}';
    }
}
