/*
 * Shows a web page with a title during onboarding. newInstance puts the title and URL into the
 * fragment arguments, and onViewCreated reads them back. It then installs the toolbar as the
 * action bar with a back arrow and loads the URL into a WebView with JavaScript and DOM storage
 * on. When the page finishes, the loading bar fades out and the WebView fades in. The toolbar
 * gains elevation whenever the scroll view is not at its top. The home button sends
 * BackButtonTouched to actionStream, and the WebView is paused and resumed along with the
 * fragment.
 */
package com.tornedex.btfe.onboarding.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.tornedex.btfe.R
import com.tornedex.btfe.extensions.requirecontext.dpToPx
import com.tornedex.btfe.onboarding.databinding.WebviewFragmentBinding
import com.tornedex.btfe.onboarding.di.OnboardingComponent
import com.tornedex.btfe.onboarding.processor.TermsAction
import com.tornedex.btfe.onboarding.processor.TermsProcessor
import com.tornedex.btfe.onboarding.processor.TermsState
import com.tornedex.btfe.onboarding.ui.base.BaseBindingFragment
import com.jakewharton.rxbinding4.core.scrollChangeEvents
import io.reactivex.rxjava3.kotlin.addTo
import java.util.Locale

class TermsFragment : BaseBindingFragment
<TermsState, TermsAction, TermsProcessor, WebviewFragmentBinding>() {

    companion object {
        /**
         * These argument keys must match the ones read in onViewCreated.
         */
        fun newInstance(title: String, url: String): TermsFragment {
            return TermsFragment().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("url_to_load", url)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onOptionsItemSelected would not be called for the toolbar's home button.
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        if (item.itemId == android.R.id.home) {
            actionStream.accept(TermsAction.BackButtonTouched)
        }
        // Returns true for any item, so every selection counts as handled here.
        return true
    }

    override fun onBindView(inflater: LayoutInflater, container: ViewGroup?): WebviewFragmentBinding {
        return WebviewFragmentBinding.inflate(inflater, container, false)
    }

    // Pausing the WebView stops its page work while the fragment is not in the foreground.
    // onResume undoes it.
    override fun onPause() {
        super.onPause()
        viewBinding.webview.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewBinding.webview.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = activity as? AppCompatActivity
        activity?.setSupportActionBar(viewBinding.toolbar)
        activity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity?.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)

        // The title is null if missing and is uppercased with the device locale.
        viewBinding.toolbar.title = arguments?.getString("title")?.uppercase(Locale.getDefault())
        viewBinding.webview.settings.javaScriptEnabled = true
        viewBinding.webview.settings.domStorageEnabled = true
        viewBinding.webview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Page loads can finish after the fragment's view is gone. In that case the
                // loading bar and WebView belong to a dead view, so nothing is animated.
                if (this@TermsFragment.view == null) {
                    return
                }
                viewBinding.loadingBar.animate()
                    .alpha(0f)
                    .setDuration(300)
                viewBinding.webview.animate()
                    .alpha(1f)
                    .setDuration(300)
            }
        }
        val urlToLoad = arguments?.getString("url_to_load")
        // Throws IllegalArgumentException when the fragment was built without the URL argument.
        requireNotNull(urlToLoad) {
            "Could not find url_to_load, did you use the newInstance method?"
        }
        viewBinding.webview.loadUrl(urlToLoad)

        viewBinding.scrollView
            .scrollChangeEvents()
            .subscribe {
                // canScrollVertically(-1) is true when there is content above, meaning the view is
                // not at its top. The toolbar then gets 8dp of elevation, and 0 at the top.
                if (viewBinding.scrollView.canScrollVertically(-1)) {
                    viewBinding.toolbar.elevation = requireContext().dpToPx(8)
                } else {
                    viewBinding.toolbar.elevation = requireContext().dpToPx(0)
                }
            }
            .addTo(subscriptions)
    }

    override fun injectFragmentComponent(component: OnboardingComponent) {
        component.inject(this)
    }

    // This screen has no reaction to state changes.
    override fun handleStateChanges(state: TermsState) {

    }
}
