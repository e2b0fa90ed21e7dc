/*
 * Hosts the give-credit flow in one activity that reads a parcelable GiveCreditArguments from its
 * launch intent and shows a single GiveCreditFragment built from it. The two companion factories
 * write either scan or receipt arguments under the same extra key that onCreate reads, so
 * launching without one of them fails at startup. Back presses pop the fragment back stack first
 * and only finish the activity once it is empty. Every finish plays a slide-out-to-bottom
 * transition.
 */
package com.tornedex.btfe.ui.givecredit

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.core.view.WindowCompat
import com.tornedex.btfe.R
import com.tornedex.btfe.databinding.ActivityGiveCreditContainerBinding
import com.tornedex.btfe.di.component.ActivityComponent
import com.tornedex.btfe.extensions.requirecontext.setLightStatusBar
import com.tornedex.btfe.navigation.intent.GiveCreditNavigation
import com.tornedex.btfe.navigation.intent.GiveCreditNavigation.GiveCreditArguments
import com.tornedex.btfe.processor.ProcessorSubcomponent
import com.tornedex.btfe.ui.common.BaseActivity

class GiveCreditContainerActivity : BaseActivity<ActivityGiveCreditContainerBinding, ProcessorSubcomponent>() {

    /**
     * Fragment container that the base class's navigation targets.
     */
    override val containerId: Int = R.id.fragmentContainer

    override fun inflateViewBinding(): ActivityGiveCreditContainerBinding =
        ActivityGiveCreditContainerBinding.inflate(layoutInflater)

    override fun handleStateChanges(state: ProcessorSubcomponent) {
    }

    /**
     * The close transition is set after super.finish(): the activity underneath stays still while
     * this one slides down.
     */
    override fun finish() {
        super.finish()

        // Above TIRAMISU means API 34 and up, where overrideActivityTransition exists; older
        // versions fall back to the deprecated overridePendingTransition with the same animations.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            overrideActivityTransition(
                OVERRIDE_TRANSITION_CLOSE,
                R.anim.do_nothing,
                R.anim.slide_out_to_bottom
            )
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.do_nothing, R.anim.slide_out_to_bottom)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setLightStatusBar(true)

        // The typed getParcelableExtra overload is used from TIRAMISU on. If the extra is absent,
        // error() throws IllegalStateException and onCreate crashes.
        val arguments =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent?.getParcelableExtra(
                    "give_cred_key_args",
                    GiveCreditArguments::class.java
                )
            } else {
                @Suppress("deprecation")
                intent?.getParcelableExtra<GiveCreditArguments>("give_cred_key_args")
            }) ?: error(
                "Missing arguments. Did you use GiveCreditContainerActivity.getIntent?"
            )

        // Turning off decor fitting lets content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // The fragment is made through the fragment manager's factory, so the arguments (scan or
        // receipt) reach it through GiveCreditNavigation rather than a plain constructor.
        with(navigationManager) {
            replaceFragment(
                fragment = with(GiveCreditNavigation) {
                    supportFragmentManager.fragmentFactory.newGiveCreditFragment(arguments)
                },
                tag = "GiveCreditFragment"
            )
        }

        // The callback is always enabled, so it replaces default back handling. With a back stack
        // of, say, 2 entries, the first back press pops to 1. At 0 it calls finish, which also
        // plays the slide-out.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (navigationManager.backStackSize > 0) {
                    supportFragmentManager.popBackStack()
                } else {
                    finish()
                }
            }
        })
    }

    /**
     * Injects this activity's dependencies from the activity component.
     */
    override fun onComponentReady(activityComponent: ActivityComponent) {
        activityComponent.injectGiveCreditActivity(this)
    }

    companion object {
        /**
         * Both scan values are nullable and stored in the intent as they are.
         */
        fun createIntentWithArgs(
            currentScanNote: String?,
            currentScanSelectionId: String?,
            launchingContext: Context
        ): Intent {
            val intent = Intent(launchingContext, GiveCreditContainerActivity::class.java)
            intent.putExtra(
                "give_cred_key_args",
                GiveCreditArguments.ScanArguments(
                    currentScanNote = currentScanNote,
                    currentScanSelectionId = currentScanSelectionId
                )
            )
            return intent
        }

        /**
         * A receipt launch always sets startingNewActivity to true.
         */
        fun createIntentWithReceipt(
            launchingContext: Context,
            receiptId: String,
            schoolId: Int,
        ): Intent {
            val intent = Intent(launchingContext, GiveCreditContainerActivity::class.java)
            // Uses the same extra key that onCreate reads.
            intent.putExtra(
                "give_cred_key_args",
                GiveCreditArguments.ReceiptArguments(
                    receiptId = receiptId,
                    schoolId = schoolId,
                    startingNewActivity = true,
                )
            )
            return intent
        }
    }
}
