/*
 * Maps touches on the find-school landing page to navigation states pushed onto the inherited
 * stateStream. Back and the Title 1 learn-more link only navigate, while the two find buttons
 * first log an analytics event and then open school search. Both search paths use
 * UPDATE_USER_PROFILE mode and differ only in whether results are filtered to Title 1 schools.
 */
package com.tornedex.btfe.changeschool.processor

import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.changeschool.processor.FindSchoolLandingPageAction.BackButtonTouched
import com.tornedex.btfe.changeschool.processor.FindSchoolLandingPageAction.FindSchoolButtonTouched
import com.tornedex.btfe.changeschool.processor.FindSchoolLandingPageAction.FindTitle1SchoolButtonTouched
import com.tornedex.btfe.changeschool.processor.FindSchoolLandingPageAction.Title1LearnMoreTouched
import com.tornedex.btfe.changeschool.processor.FindSchoolLandingPageState.LaunchTitle1Information
import com.tornedex.btfe.changeschool.processor.FindSchoolLandingPageState.NavigateBack
import com.tornedex.btfe.changeschool.processor.FindSchoolLandingPageState.NavigateToSchoolSearch
import com.tornedex.btfe.navigation.intent.SchoolSearchNavigation
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.disposables.CompositeDisposable

class FindSchoolLandingPageProcessor(
    private val analyticsService: AnalyticsService,
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable
) : ActionProcessor<FindSchoolLandingPageAction>
    (lifecycle, subscriptions, PublishRelay.create()) {

    /**
     * The when is exhaustive over the sealed action, so a new action fails to compile until it
     * gets a branch here.
     */
    override fun handleAction(action: FindSchoolLandingPageAction) {
        when (action) {
            BackButtonTouched -> handleBackButtonTouched()
            FindSchoolButtonTouched -> handleFindSchoolButtonTouched()
            FindTitle1SchoolButtonTouched -> handleFindTitle1SchoolButtonTouched()
            Title1LearnMoreTouched -> handleTitle1LearnMoreTouched()
        }
    }

    private fun handleBackButtonTouched() {
        stateStream.accept(NavigateBack)
    }

    private fun handleTitle1LearnMoreTouched() {
        stateStream.accept(LaunchTitle1Information)
    }

    private fun handleFindSchoolButtonTouched() {
        // Analytics is recorded before the state is published; for example, this touch yields
        // NavigateToSchoolSearch(false, UPDATE_USER_PROFILE).
        analyticsService.trackAccountFindAllSchools()
        stateStream.accept(NavigateToSchoolSearch(filterToTitle1 = false, schoolSearchMode = SchoolSearchNavigation.SchoolSearchMode.UPDATE_USER_PROFILE))
    }

    private fun handleFindTitle1SchoolButtonTouched() {
        // Same as the find-all path, but with filterToTitle1 set to true.
        analyticsService.trackAccountFindTitle1()
        stateStream.accept(NavigateToSchoolSearch(filterToTitle1 = true, schoolSearchMode = SchoolSearchNavigation.SchoolSearchMode.UPDATE_USER_PROFILE))
    }
}
