/*
 * Hosts one screen chosen by the caller inside a single fragment container. createIntent packs a
 * FragmentDisplay into the intent extras, and onCreate reads it back, applies its theme before the
 * base setup runs and reports it as a Created action. The ShowFragment state that comes back then
 * picks which fragment goes into the container. A fragment is only inserted when the container is
 * still empty.
 */
package com.tornedex.btfe.home.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.tornedex.btfe.R
import com.tornedex.btfe.home.R as HomeR
import com.tornedex.btfe.home.databinding.ActivityGenericFragmentContainerBinding
import com.tornedex.btfe.home.di.HomeActivityComponent
import com.tornedex.btfe.home.processor.FragmentContainerAction
import com.tornedex.btfe.home.processor.FragmentContainerState
import com.tornedex.btfe.home.ui.base.BaseActivity
import com.tornedex.btfe.home.ui.fragment.ProductsFragment
import com.tornedex.btfe.navigation.intent.DigitalReceiptNavigation
import kotlinx.parcelize.Parcelize

class FragmentContainerActivity : BaseActivity<ActivityGenericFragmentContainerBinding, FragmentContainerState>() {

    override fun inflateViewBinding(): ActivityGenericFragmentContainerBinding {
        return ActivityGenericFragmentContainerBinding.inflate(
            layoutInflater
        )
    }

    @Parcelize
    @SuppressLint("ParcelCreator")
    sealed class FragmentDisplay(val theme: Int): Parcelable {
        data object Products: FragmentDisplay(R.style.AppTheme_Eggplant)
        data class DigitalReceiptsRetailers(val attemptId: String): FragmentDisplay(R.style.AppTheme_AzureActivity)
    }

    @SuppressLint("ParcelCreator")
    @Parcelize
    private data class FragmentContainerArguments(
        val display: FragmentDisplay
    ) : Parcelable

    companion object {

        /**
         * The extra key written here must match the one read by arguments. Any other way of
         * starting the activity makes the first access in onCreate throw.
         */
        fun createIntent(
            context: Context,
            display: FragmentDisplay
        ): Intent {
            return Intent(
                context,
                FragmentContainerActivity::class.java
            ).putExtra(
                "fragment_key_args",
                FragmentContainerArguments(display)
            )
        }
    }

    override val containerId: Int
        get() = HomeR.id.fragmentContainer

    /**
     * Read lazily on first access, which is the first line of onCreate. A null intent or an absent
     * extra ends in error, which throws IllegalStateException.
     */
    private val arguments by lazy {
        intent?.let {
            // From API 33 the class-typed overload is used. Older versions need the deprecated
            // reified call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra("fragment_key_args", FragmentContainerArguments::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableExtra<FragmentContainerArguments>("fragment_key_args")
            }
        } ?: error(IllegalStateException("Missing arguments. Did you use the getIntent method?"))
    }

    override fun setupComponent(ac: HomeActivityComponent) {
        ac.injectFragmentContainer(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val display = arguments.display
        // Called before super.onCreate so the display's theme is already set when the base class's
        // onCreate runs.
        setTheme(display.theme)
        super.onCreate(savedInstanceState)
        actionStream.accept(FragmentContainerAction.Created(display))
    }

    override fun handleStateChanges(state: FragmentContainerState) {
        when (state) {
            is FragmentContainerState.ShowFragment -> showFragment(state)
        }
    }

    private fun showFragment(state: FragmentContainerState.ShowFragment) {
        when (val showDisplay = state.display) {
            FragmentDisplay.Products -> {
                // The fragment is skipped when the container already holds one, for example one
                // restored by the fragment manager. This keeps a second copy from being stacked on
                // top.
                if (navigationManager.containerFragment == null) {
                    navigationManager.addFragment(
                        ProductsFragment.newInstance(null),
                        "ProductsFragment"
                    )
                }
            }
            is FragmentDisplay.DigitalReceiptsRetailers -> {
                // Only show the retailers screen when nothing is shown in the container yet
                if (navigationManager.containerFragment == null) {
                    // The retailers fragment is built through this activity's fragment factory
                    // with the attempt id. It goes in with replace, whereas Products uses add.
                    navigationManager.replaceFragment(
                        with(DigitalReceiptNavigation) {
                            supportFragmentManager.fragmentFactory.newRetailersFragment(showDisplay.attemptId)
                        },
                        "DigitalReceiptRetailersFragment"
                    )
                }
            }
        }
    }
}
