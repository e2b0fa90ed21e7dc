/*
 * Turns server survey responses into Survey objects, working down from surveys to their questions
 * and, for multiple-choice questions, to their answers. Each question takes its position and the
 * total count from the list it sits in, so the order of the server list sets the question
 * numbering. Null or empty lists map to null at every level.
 */
package com.microblink.core.internal;

import androidx.annotation.Nullable;

import com.microblink.core.Survey;
import com.microblink.core.SurveyAnswer;
import com.microblink.core.SurveyQuestion;
import com.microblink.core.SurveyQuestionType;
import com.microblink.core.internal.services.SurveyAnswerResponse;
import com.microblink.core.internal.services.SurveyQuestionResponse;
import com.microblink.core.internal.services.SurveyResponse;

import java.util.ArrayList;
import java.util.List;

public class SurveyResponseMapper {
    /**
     * Null or empty input returns null. A null element gives a null entry at the same position,
     * because the single-survey map returns null for it.
     */
    @Nullable
    public List<Survey> map(@Nullable List<SurveyResponse> surveysResp) {

        if (CollectionUtils.isNullOrEmpty(surveysResp)) {
            return null;
        }

        List<Survey> surveys = new ArrayList<>();

        for (SurveyResponse surveyResp : surveysResp) {
            surveys.add(map(surveyResp));
        }

        return surveys;
    }

    @Nullable
    public Survey map(@Nullable SurveyResponse surveyResp) {

        if (surveyResp == null) {
            return null;
        }

        // Questions go through mapSurveyQuestions, so a survey without questions is built with a
        // null question list.
        return Survey.newBuilder()
                .serverId(surveyResp.serverId())
                .slug(surveyResp.slug())
                .rewardValue(surveyResp.rewardValue())
                .questions(mapSurveyQuestions(surveyResp.questions()))
                .build();
    }

    @Nullable
    public final List<SurveyAnswer> mapSurveyAnswers(@Nullable List<SurveyAnswerResponse> answersResp) {

        // Answers keep server order, and nextQuestionIndex is copied unchanged without being
        // checked against the question count.
        if (CollectionUtils.isNullOrEmpty(answersResp)) {
            return null;
        }

        List<SurveyAnswer> answers = new ArrayList<>();

        for (SurveyAnswerResponse answerResp : answersResp) {
            answers.add(
                    SurveyAnswer.newBuilder()
                    .id(answerResp.serverId())
                    .nextQuestionIndex(answerResp.nextQuestionIndex())
                    .text(answerResp.text())
                    .build());
        }
        return answers;
    }

    @Nullable
    public final List<SurveyQuestion> mapSurveyQuestions(@Nullable List<SurveyQuestionResponse> questionsResp) {
        if (CollectionUtils.isNullOrEmpty(questionsResp)) {
            return null;
        }

        List<SurveyQuestion> questions = new ArrayList<>();

        // The loop is index-based because the position feeds myIndex, lastQuestion and the total.
        // For three questions they get myIndex 0, 1 and 2, totalNumberOfQuestions 3, and only
        // index 2 has lastQuestion true.
        for (int i = 0; i < questionsResp.size(); i++) {
            SurveyQuestionResponse questionResp = questionsResp.get(i);

            SurveyQuestionType type = SurveyQuestionType.parseFromValue(questionResp.type());

            SurveyQuestion.Builder questionBuilder = SurveyQuestion.newBuilder();

            List<SurveyAnswerResponse> answers = questionResp.answers();
            // Answers are attached only to MULTIPLE_CHOICE questions with a non-empty answer list.
            // Other types keep the builder's default even if the server sent answers.
            if (SurveyQuestionType.MULTIPLE_CHOICE == type && !CollectionUtils.isNullOrEmpty(answers)) {
                questionBuilder.answers(mapSurveyAnswers(answers));
            }

            SurveyQuestion question = questionBuilder
                    .myIndex(i)
                    .lastQuestion(i == questionsResp.size() - 1)
                    .nextQuestionIndex(questionResp.nextQuestionIndex())
                    .serverId(questionResp.serverId())
                    .text(questionResp.text())
                    .type(type)
                    .totalNumberOfQuestions(questionsResp.size())
                    .multipleAnswers(questionResp.multipleAnswers())
                    .build();

            questions.add(question);
        }

        return questions;
    }
}
