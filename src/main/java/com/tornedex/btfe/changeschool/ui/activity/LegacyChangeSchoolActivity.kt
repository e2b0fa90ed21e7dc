/*
 * Runs a screen for changing a school by turning user input into processor actions and drawing the
 * effects that come back. onCreate wires the views and then sends Confirm. A Close effect opens a
 * search screen, and its result returns as a SchoolSelected action. When the processor reports a
 * school ready to submit, the activity stores a SubmitClick in pendingSelection. The confirm
 * button and the error dialog both read that field.
 */
package com.tornedex.btfe.changeschool.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.transition.TransitionManager
import app.common.core.feature.databinding.ActivityLegacyChangeSchoolBinding
import app.common.core.feature.di.ApplicationComponent
import app.common.core.feature.ui.base.BaseMviActivity
import app.common.core.model.DialogModel
import app.common.core.model.SchoolSearch
import app.common.core.navigation.search.SearchNavigation
import app.common.core.util.addTo
import app.common.core.util.throttleClicks
import app.common.core.util.view.mapClicks
import app.common.core.util.view.mapClicksNotNull
import app.common.core.util.view.setLightStatusBar
import com.tornedex.btfe.changeschool.R
import com.tornedex.btfe.changeschool.processor.LegacyChangeSchoolProcessor
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import io.reactivex.Observable

class LegacyChangeSchoolActivity : BaseMviActivity<
    LegacyChangeSchoolProcessor.Effect,
    LegacyChangeSchoolProcessor.Action,
    LegacyChangeSchoolProcessor,
    ActivityLegacyChangeSchoolBinding
>() {
    override val menuResId: Int
        get() = -1

    override fun inject(component: ApplicationComponent) {
        component.inject(this)
    }

    override fun render(state: LegacyChangeSchoolProcessor.Effect) {
        // Each effect maps to one view change. Close opens the search screen rather than ending
        // the activity; the activity only finishes on ClearState.
        when (state) {
            is LegacyChangeSchoolProcessor.Effect.ShowConfirmDiscard -> {
                val title = getString(R.string.discard_changes)
                val message = getString(R.string.confirm_discard_school_format, state.schoolName)
                // The processor and Acknowledge go to the dialog helper with a cancel button as
                // the negative choice, so confirming the discard can come back as an action.
                displayDialog(
                    DialogModel.Simple(title, message),
                    processor,
                    LegacyChangeSchoolProcessor.Action.Acknowledge,
                    negativeButtonRes = R.string.cancel_button
                )
            }
            is LegacyChangeSchoolProcessor.Effect.ShowError -> showDialog(state.dialog)
            is LegacyChangeSchoolProcessor.Effect.ShowSchool -> showSelectedSchool(state)
            is LegacyChangeSchoolProcessor.Effect.ShowSubmit -> {
                updateProgress(state)
            }
            LegacyChangeSchoolProcessor.Effect.Close -> launchSchoolSearch()
            LegacyChangeSchoolProcessor.Effect.HideLoading -> {
                showSearchMode()
            }
            LegacyChangeSchoolProcessor.Effect.ClearState -> supportFinishAfterTransition()
        }
    }

    private fun setupViews() {
        findViewById<TextView>(R.id.headline).text = getString(R.string.change_school_title)
        findViewById<TextView>(R.id.body).text = getString(R.string.change_school_body)
        findViewById<TextView>(R.id.fineprint).text = getString(R.string.change_school_fineprint)

        setLightStatusBar(true)

        window.statusBarColor = Color.WHITE
        // The container starts hidden, and nothing below makes it visible again.
        findViewById<ViewGroup>(R.id.container).visibility = View.GONE

        // Tapping the search card sends Dismiss, and tapping the cancel icon sends Back.
        val selectionClick = findViewById<CardView>(R.id.searchCard).mapClicks { LegacyChangeSchoolProcessor.Action.Dismiss }

        val cancelClick = findViewById<ImageView>(R.id.searchCancelIcon).mapClicks { LegacyChangeSchoolProcessor.Action.Back }

        val leftArrowClick = viewBinding.toolbar.navigationClicks().map { LegacyChangeSchoolProcessor.Action.LoadCurrentSchool }

        // Emits the pending submit action, if a school has been picked
        val confirmButton = viewBinding.changeSchoolConfirm.mapClicksNotNull { pendingSelection }

        // All four click sources go through one throttled subscription into actionStream. The
        // subscription is added to disposables so it lives only as long as they do.
        val bindings = Observable.merge(selectionClick, cancelClick, leftArrowClick, confirmButton)
        bindings.throttleClicks().subscribe(actionStream).addTo(disposables)
    }

    private fun showDialog(dialog: DialogModel) {
        // This expects pendingSelection to have been set by an earlier SchoolSubmit state; the
        // dialog is handed that stored submit action.
        displayDialog(dialog, processor, pendingSelection!!)
    }

    private fun launchSchoolSearch() {
        // The request code 555 must match the check in onActivityResult, or the picked school is
        // never forwarded.
        startActivityForResult(SearchNavigation.searchIntent(), 555)
    }

    private fun showSearchMode() {
        TransitionManager.beginDelayedTransition(findViewById<ViewGroup>(R.id.root))
        findViewById<Group>(R.id.cancelSelectionGroup).visibility = View.GONE
        findViewById<Group>(R.id.searchGroup).visibility = View.VISIBLE
    }

    private fun showSelectedSchool(state: LegacyChangeSchoolProcessor.Effect.ShowSchool) {
        findViewById<TextView>(R.id.searchResultSchoolName).text = state.schoolName
        findViewById<TextView>(R.id.searchResultSchoolAddress).text = state.address
        findViewById<Group>(R.id.searchGroup).visibility = View.GONE
        findViewById<Group>(R.id.cancelSelectionGroup).visibility = View.VISIBLE
    }

    // Idle hides the confirm button. SchoolSubmit shows it and arms it with the school. Submitting
    // swaps the button for the progress indicator and stops further input.
    private fun updateProgress(state: LegacyChangeSchoolProcessor.Effect.ShowSubmit) = when (val submitState = state.submitState) {
        LegacyChangeSchoolProcessor.SubmitState.Idle -> {
            with(viewBinding) {
                changeSchoolConfirm.hide()
                changeSchoolProgress.visibility = View.GONE
            }
        }
        is LegacyChangeSchoolProcessor.SubmitState.SchoolSubmit -> {
            with(viewBinding) {
                changeSchoolConfirm.show()
                changeSchoolProgress.visibility = View.GONE
                // Storing the action here lets the confirm button emit it, because
                // mapClicksNotNull emits nothing while this field is null.
                pendingSelection = LegacyChangeSchoolProcessor.Action.SubmitClick(submitState.school)
            }
        }
        LegacyChangeSchoolProcessor.SubmitState.Submitting -> {
            hideKeyboard()
            disableInput()
            with(viewBinding) {
                changeSchoolConfirm.hide()
                changeSchoolProgress.visibility = View.VISIBLE
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The school is read before the request code is checked, so a missing extra and a
        // cancelled search both end up ignored.
        val school = data?.getParcelableExtra<SchoolSearch.School>("selected_school")

        // A result is forwarded only for request 555 with RESULT_OK and a non-null school. For
        // example, backing out of search gives RESULT_CANCELED and sends no action.
        if (requestCode == 555 && resultCode == Activity.RESULT_OK && school != null) {
            actionStream.accept(LegacyChangeSchoolProcessor.Action.SchoolSelected(school))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
        // setupViews runs first so the click streams are already subscribed when Confirm starts
        // the processor's flow.
        actionStream.accept(LegacyChangeSchoolProcessor.Action.Confirm)
    }

    // This stays null until the processor emits a SchoolSubmit state. After that it keeps the last
    // submitted school even when a later state hides the button.
    private var pendingSelection: LegacyChangeSchoolProcessor.Action.SubmitClick? = null

    override fun inflateBinding() = ActivityLegacyChangeSchoolBinding.inflate(layoutInflater)
}
