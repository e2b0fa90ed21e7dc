/*
 * hosts a single UnlockBrighterFuturesFragment for the unauthenticated flow. createIntents wraps
 * an optional SplashScreenError in a private parcelable arguments object stored under
 * ARGUMENTS_KEY, and onCreate reads that object back and passes the error to the fragment's
 * newInstance. The window draws edge to edge, and an insets listener offsets the fragment
 * container above the bottom system bar. renderState ignores every ContainerState, so the
 * processor changes nothing on screen here.
 */
package com.tornedex.btfe.ui.unlockbrighterfutures.unauthenticated

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams

import com.tornedex.btfe.R
import com.tornedex.btfe.data.error.ErrorType
import com.tornedex.btfe.databinding.ActivityContainerBinding
import com.tornedex.btfe.di.component.AppComponent
import com.tornedex.btfe.extensions.view.addOnApplySystemWindowsInsetsListener
import com.tornedex.btfe.navigation.showFragment
import com.tornedex.btfe.processor.ContainerAction
import com.tornedex.btfe.processor.ContainerProcessor
import com.tornedex.btfe.processor.ContainerState
import com.tornedex.btfe.ui.base.BaseActivity

import kotlinx.android.parcel.Parcelize

class ContainerActivity :
    BaseActivity<ContainerState, ContainerAction, ContainerProcessor, ActivityContainerBinding>() {

    /**
     * only createIntents is callable from outside; it returns a one-element list built by the
     * private createIntent, so both always write the same extra under ARGUMENTS_KEY.
     */
    companion object {
        /**
         * creates and returns [Intent]s for this feature
         *
         * @param context a [Context] for creating the [Intent]s
         * @param splashScreenError an optional [SplashScreenError] handed on to the fragment
         */
        fun createIntents(
            context: Context,
            splashScreenError: SplashScreenError? = null
        ): List<Intent> =
            listOf(createIntent(context, splashScreenError))

        /**
         * creates and returns an [Intent] for this feature
         *
         * @param context a [Context] for creating the [Intent]
         * @param splashScreenError an optional [SplashScreenError] handed on to the fragment
         */
        private fun createIntent(
            context: Context,
            splashScreenError: SplashScreenError?
        ): Intent =
            Intent(context, ContainerActivity::class.java)
                .putExtra(ARGUMENTS_KEY, UnlockBrighterFuturesUnauthenticatedArguments(splashScreenError))
    }

    /**
     * points at the same fragmentContainer view whose bottom margin onCreate adjusts.
     */
    override val containerId: Int = R.id.fragmentContainer

    override fun inject(appComponent: AppComponent) = appComponent.inject(this)

    override fun createBinding(): ActivityContainerBinding = ActivityContainerBinding.inflate(layoutInflater)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // with decor fitting turned off, content can be drawn behind the system bars, which is why
        // the insets listener below is needed to keep the container from being covered.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // keep the fragment container clear of the bottom system bar inset
        viewBinding.root.addOnApplySystemWindowsInsetsListener { _, windowInsets, _, _ ->
            viewBinding.fragmentContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // for example, a 48 px navigation bar gives a 48 px bottom margin, and a window
                // with no bottom bar gives 0.
                bottomMargin = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            }
        }

        // when the activity was started without the extra, arguments is null and the fragment
        // receives a null error.
        val arguments = intent?.getParcelableExtra<UnlockBrighterFuturesUnauthenticatedArguments>(ARGUMENTS_KEY)
        // the fragment is passed to showFragment with the fixed TAG.
        supportFragmentManager.showFragment(
            UnlockBrighterFuturesFragment.newInstance(arguments?.splashScreenError),
            TAG
        )
    }

    /**
     * intentionally empty; no state from the processor is rendered.
     */
    override fun renderState(state: ContainerState) { }

    /**
     * private, so only the companion writes this type and only onCreate reads it; the key and the
     * type must match on both sides for getParcelableExtra to return it.
     */
    @Parcelize
    private data class UnlockBrighterFuturesUnauthenticatedArguments(
        val splashScreenError: SplashScreenError?
    ) : Parcelable

    /**
     * two cases: CustomError carries an ErrorType and DefaultError carries nothing; being
     * Parcelable lets the error travel inside the intent extra.
     */
    sealed class SplashScreenError : Parcelable {
        @Parcelize
        data class CustomError(val errorType: ErrorType) : SplashScreenError()

        @Parcelize
        object DefaultError : SplashScreenError()
    }
}

/**
 * one constant shared by createIntent and onCreate, so the writer and the reader cannot drift
 * apart.
 */
private const val ARGUMENTS_KEY = "arguments_key"
private const val TAG = "UnlockBrighterFuturesFragment"
