/*
 * Hosts the earnings flow: on first creation it reads navigation arguments from the launching
 * intent and sends them to the processor as a Created action, then turns each EarningsState it
 * receives into a fragment transaction. Injection, the action stream, state delivery and the
 * navigation manager come from InjectedActivity, and this class supplies the component hookup, the
 * view binding and the mapping from state to screen.
 */
package com.tornedex.btfe.earnings.ui.activity

import android.os.Build
import android.os.Bundle
import androidx.core.view.WindowCompat
import com.tornedex.btfe.earnings.R
import com.tornedex.btfe.earnings.databinding.ActivityEarningsBinding
import com.tornedex.btfe.earnings.di.EarningsComponent
import com.tornedex.btfe.earnings.processor.EarningsAction
import com.tornedex.btfe.earnings.processor.EarningsProcessor
import com.tornedex.btfe.earnings.processor.EarningsState
import com.tornedex.btfe.earnings.ui.base.InjectedActivity
import com.tornedex.btfe.earnings.ui.fragment.LeaderboardFragment
import com.tornedex.btfe.earnings.ui.fragment.MyEarningsFragment
import com.tornedex.btfe.earnings.ui.fragment.SchoolEarningsFragment
import com.tornedex.btfe.navigation.FragmentNavigator
import com.tornedex.btfe.navigation.intent.EarningsNavigator

internal class EarningsActivity : InjectedActivity<EarningsComponent, EarningsState, ActivityEarningsBinding, EarningsProcessor>() {

    /**
     * The intent is read only on first access, and the read throws IllegalStateException when the
     * extra is absent, so touching this in an activity started without it crashes.
     */
    val navigationArgs: EarningsNavigator.EarningsNavigationArguments by lazy { getEarningsNavigationArguments() }

    override val containerId = R.id.fragmentContainer

    override fun setupComponent(ac: EarningsComponent) {
        ac.inject(this)
    }

    override fun handleStateChanges(state: EarningsState) {
        handleState(state)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawableResource(com.tornedex.btfe.R.color.transparent)
        // Lets content draw behind the system bars, and together with the transparent background
        // the window paints nothing of its own.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Only the first creation sends Created, so after a configuration change the restored
        // fragments stay and the action is not repeated.
        if (savedInstanceState == null) {
            actionStream.accept(EarningsAction.Created(navigationArgs))
        }
    }

    override fun inflateViewBinding() = ActivityEarningsBinding.inflate(layoutInflater)

    private fun handleState(state: EarningsState) {
        when (state) {
            is EarningsState.NavigateToSchoolEarnings -> navigateToSchoolEarnings()
            is EarningsState.NavigateToLeaderboard -> navigateToLeaderboard()
            is EarningsState.NavigateToMyEarnings -> navigateToMyEarnings(state)
        }
    }

    internal fun navigateToMyEarnings(state: EarningsState.NavigateToMyEarnings) {
        navigationManager.replaceFragment(
            MyEarningsFragment.newInstance(state.receiptId),
            "MyEarningsFragment",
            FragmentNavigator.slideVertical
        )
    }

    internal fun navigateToSchoolEarnings() {
        navigationManager.replaceFragment(
            SchoolEarningsFragment.create(),
            "SchoolEarningsFragment",
            FragmentNavigator.slideVertical
        )
    }

    /**
     * Builds a two-level stack: school earnings replaces the container content with a vertical
     * slide, then the leaderboard is added on top of it with a horizontal slide under its own tag.
     */
    internal fun navigateToLeaderboard() {
        navigationManager.replaceFragment(
            fragment = SchoolEarningsFragment.create(),
            tag = "SchoolEarningsFragment",
            animations = FragmentNavigator.slideVertical
        )
        navigationManager.addFragment(
            fragment = LeaderboardFragment.create(),
            tag = "LeaderboardFragment",
            animations = FragmentNavigator.slideHorizontal
        )
    }

    /**
     * Android 13 and later use the class-typed getParcelableExtra, and older versions fall back to
     * the deprecated untyped call, hence the suppression; a null intent or a missing extra both
     * end in the exception.
     */
    @Suppress("DEPRECATION")
    private fun getEarningsNavigationArguments(): EarningsNavigator.EarningsNavigationArguments =
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent?.getParcelableExtra(
            "earnings_navigation_key_args",
            EarningsNavigator.EarningsNavigationArguments::class.java,
        ) else intent?.getParcelableExtra<EarningsNavigator.EarningsNavigationArguments>("earnings_navigation_key_args"))
            ?: throw IllegalStateException("Missing arguments. Did you use EarningsActivity.getIntent?")
}
