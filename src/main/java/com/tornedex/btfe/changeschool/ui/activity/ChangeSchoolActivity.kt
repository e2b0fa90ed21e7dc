/*
 * Hosts the change-school flow and turns processor states into navigation or finishing. On
 * creation it locks phones to portrait, draws behind the system bars, and listens for the
 * school-search fragment result, which it forwards as an action. On a fresh start it also asks the
 * processor for its initial states and applies each one in order. Each state then navigates back,
 * shows the landing page, or finishes with `RESULT_OK`.
 */
package com.tornedex.btfe.changeschool.ui.activity

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.view.WindowCompat
import com.tornedex.btfe.R as AppR
import com.tornedex.btfe.changeschool.R
import com.tornedex.btfe.changeschool.databinding.ActivityChangeSchoolBinding
import com.tornedex.btfe.changeschool.di.ChangeSchoolComponent
import com.tornedex.btfe.changeschool.processor.ChangeSchoolAction
import com.tornedex.btfe.changeschool.processor.ChangeSchoolProcessor
import com.tornedex.btfe.changeschool.processor.ChangeSchoolState
import com.tornedex.btfe.changeschool.processor.ChangeSchoolSynchronousAction
import com.tornedex.btfe.changeschool.ui.base.BaseInjectedActivity
import com.tornedex.btfe.changeschool.ui.fragment.FindSchoolLandingPageFragment
import com.tornedex.btfe.extensions.requirecontext.isTablet
import com.tornedex.btfe.extensions.requirecontext.setPortraitLocked
import com.tornedex.btfe.navigation.intent.SchoolSearchNavigation

class ChangeSchoolActivity : BaseInjectedActivity<ChangeSchoolComponent, ChangeSchoolAction, ChangeSchoolState, ActivityChangeSchoolBinding, ChangeSchoolProcessor, ChangeSchoolSynchronousAction>() {

    override val containerId: Int = R.id.fragmentContainer

    override fun inflateViewBinding() = ActivityChangeSchoolBinding.inflate(layoutInflater)

    override fun injectComponent(ac: ChangeSchoolComponent) {
        ac.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Phones are locked to portrait, and tablets may rotate; `finishWithResult` releases the
        // lock again.
        setPortraitLocked(!isTablet)
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // The activity is the lifecycle owner, so results are delivered only while it is started.
        // The same string is both the request key and the bundle key, and the search screen must
        // use it when it posts its result.
        navigationTarget.setFragmentResultListener("SchoolSearchFragmentResultKey", this) { _, bundle ->
            val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("SchoolSearchFragmentResultKey", SchoolSearchNavigation.SchoolSearchResult::class.java)
            } else {
                // Below API 33 only the untyped overload exists, so its result is cast to
                // `SchoolSearchResult` below.
                @Suppress("DEPRECATION")
                bundle.getParcelable("SchoolSearchFragmentResultKey")
            }
            // The bundle must hold a `SchoolSearchResult` under the key; a missing or other value
            // throws here.
            val result = parcelable!! as SchoolSearchNavigation.SchoolSearchResult
            actionStream.accept(ChangeSchoolAction.SchoolSearchReturned(result))
        }

        // This is skipped when restoring saved state, so the initial states are not replayed over
        // the restored fragments.
        if (savedInstanceState == null) {
            (processor as ChangeSchoolProcessor).handleSynchronousAction(ChangeSchoolSynchronousAction.Initialized).forEach(::handleStateChanges)
        }
    }

    /**
     * This is called both for the synchronous initial states and for states from the base class's
     * stream.
     */
    override fun handleStateChanges(state: ChangeSchoolState) {
        when (state) {
            ChangeSchoolState.Completed -> finishWithResult()
            ChangeSchoolState.NavigateBack -> navigateBack()
            ChangeSchoolState.NavigateToLandingPage -> navigateToLandingPage()
        }
    }

    fun navigateBack() {
        navigationTarget.navigateBack()
    }

    fun navigateToLandingPage() {
        val fragment = FindSchoolLandingPageFragment.newInstance()
        navigationTarget.replaceFragment(fragment, "FindSchoolLandingPageFragment")
    }

    /**
     * `setResult` comes before finishing so the caller receives `RESULT_OK`. The new screen stays
     * still while this one slides out to the bottom.
     */
    fun finishWithResult() {
        setResult(RESULT_OK)
        supportFinishAfterTransition()
        setPortraitLocked(false)

        // A check of greater than TIRAMISU means API 34 and up, where `overrideActivityTransition`
        // exists.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            overrideActivityTransition(
                OVERRIDE_TRANSITION_CLOSE,
                AppR.anim.do_nothing,
                AppR.anim.slide_out_to_bottom
            )
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(0, AppR.anim.slide_out_to_bottom)
        }
    }
}
