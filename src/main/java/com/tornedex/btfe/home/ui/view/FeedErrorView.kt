package com.tornedex.btfe.home.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tornedex.btfe.extensions.requirecontext.getLayoutInflater
import com.tornedex.btfe.home.databinding.FeedErrorBinding
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.Observable

/**
 * [FeedErrorView] is used to display that something went wrong when loading the feed,
 * so it can notify the user and provide a refresh option.
 */
class FeedErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inner field to hold the binding for the error view
     */
    private val binding: FeedErrorBinding = FeedErrorBinding.inflate(getLayoutInflater(), this)

    /**
     * This `refreshClicks` property returns an [Observable] with a unit value that
     * emits an event each time the `refreshButton` is clicked.
     */
    val refreshClicks: Observable<Unit>
        get() = binding.refreshButton.clicks()

    /**
     * The `viewBinding` property returns the [FeedErrorBinding] of the `FeedErrorView`
     */
    val viewBinding: FeedErrorBinding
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
