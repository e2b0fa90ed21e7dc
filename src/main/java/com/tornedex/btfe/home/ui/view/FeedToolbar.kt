package com.tornedex.btfe.home.ui.view

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.transition.TransitionManager
import androidx.transition.AutoTransition
import com.airbnb.lottie.LottieCompositionFactory
import com.tornedex.btfe.extensions.markdownToHtml
import com.tornedex.btfe.extensions.requirecontext.getLayoutInflater
import com.tornedex.btfe.home.databinding.FeedToolbarBinding
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.Observable

/**
 * [FeedToolbar] is used to display the title and an animation to represent the user avatar in
 * the toolbar area.
 */
class FeedToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Toolbar(context, attrs, defStyleAttr) {

    /**
     * Inner field to hold the binding for the toolbar
     */
    private val binding: FeedToolbarBinding =
        FeedToolbarBinding.inflate(getLayoutInflater(), this)

    init {
        // With zero elevation the toolbar casts no shadow over the feed.
        elevation = 0f
    }

    /**
     * This `avatarClicks` property returns an [Observable] with a unit value that
     * emits an event each time the `avatarTarget` is clicked.
     */
    val avatarClicks: Observable<Unit>
        get() = binding.avatarTarget.clicks()

    /**
     * This `myEarningsButtonClicks` property returns an [Observable] with a unit value that
     * emits an event each time the `myEarningsButton` is clicked.
     */
    val myEarningsButtonClicks: Observable<Unit>
        get() = binding.myEarningsButton.clicks()

    /**
     * Change the visibility of the My Earnings button
     */
    fun setMyEarningsVisible(isVisible: Boolean) {
        binding.myEarningsButton.isVisible = isVisible
    }

    /**
     * Inserts the given title into the toolbar after converting it from Markdown to HTML and
     * hides the skeletons.
     *
     * @param title The title to be displayed in the toolbar.
     */
    fun setToolbarTitle(title: String) {
        // In compact mode, block elements are separated by single line breaks instead of blank
        // lines.
        binding.title.text = Html.fromHtml(title.markdownToHtml(), Html.FROM_HTML_MODE_COMPACT)
        binding.titleSkeleton.isVisible = false
        binding.subtitleSkeleton.isVisible = false
        // The start state is captured here, so only the change after this call is animated. The
        // skeletons hidden above are already hidden in the captured state.
        TransitionManager.beginDelayedTransition(this, AutoTransition())
        binding.title.isVisible = true
    }

    /**
     * Loads the given Lottie animation into the avatar view of the home feed toolbar. When
     * [isPlaying] is false the animation is moved to the start.
     */
    fun loadAnimation(animation: Int, isPlaying: Boolean) {
        LottieCompositionFactory.fromRawRes(context, animation)
            .addListener { composition ->
                with(binding.avatar) {
                    setComposition(composition)
                    // When playing, the branch below runs only while the view is at frame 0, so a
                    // composition already past its start is left untouched.
                    if (!isPlaying) {
                        pauseAnimation()
                        progress = 0f // Move animation to the start.
                    } else if (frame == 0) {
                        playAnimation()
                    }
                }
            }
    }

    /**
     * Shows Skeleton for Toolbar data
     */
    fun showSkeleton() {
        binding.title.isInvisible = true
        // The title is made invisible before the capture, so it keeps its layout space and the
        // toolbar height does not jump. The skeletons appearing afterwards are animated.
        TransitionManager.beginDelayedTransition(this, AutoTransition())
        binding.titleSkeleton.isVisible = true
        binding.subtitleSkeleton.isVisible = true
    }
}
