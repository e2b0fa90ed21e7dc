package com.tornedex.btfe.home.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tornedex.btfe.extensions.requirecontext.getLayoutInflater
import com.tornedex.btfe.home.databinding.FeedErrorCardBinding
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.Observable

/**
 * [FeedErrorCardView] is used to display that the content in the feed card could not be loaded.
 */
class FeedErrorCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inner field to hold the binding for the error card
     */
    private val binding: FeedErrorCardBinding =
        FeedErrorCardBinding.inflate(getLayoutInflater(), this)

    /**
     * This `refreshClicks` property returns an [Observable] with a unit value that
     * emits an event each time the `refreshButton` is clicked.
     */
    val refreshClicks: Observable<Unit>
        get() = binding.refreshButton.clicks()

    /**
     * The `viewBinding` property returns the [FeedErrorCardBinding] of the `FeedErrorCardView`
     */
    val viewBinding: FeedErrorCardBinding
        get() = binding

    /**
     * Sets an [View.OnClickListener] on the refresh button.
     */
    fun setOnRefreshClickListener(listener: View.OnClickListener?) {
        // A view holds one click listener, so this replaces the listener that refreshClicks
        // installs while subscribed, and the reverse. Both cannot receive clicks at the same time.
        // Passing null removes the listener.
        binding.refreshButton.setOnClickListener(listener)
    }
}
