/*
 * Toolbar subclass that inflates its own layout with a title, subtitle, up icon, info button and
 * secondary action area, and offers methods to show, hide and set each of them. The init block
 * sets fixed transition names, applies an optional titleTextColor attribute and records an initial
 * ToolbarState. refreshTransition later replaces that state with the values currently shown. The
 * Title and UpMode sealed classes choose what setTitle and setUpMode display.
 */
package com.tornedex.btfe.account.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.databinding.BtfeToolbarBinding
import com.tornedex.btfe.extensions.requirecontext.requireLayoutInflater

class BtfeToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Toolbar(context, attrs, defStyleAttr) {

    /**
     * Passing this as the parent attaches the inflated views directly into the toolbar during
     * construction.
     */
    private val binding: BtfeToolbarBinding =
        BtfeToolbarBinding.inflate(requireLayoutInflater(), this)

    /** Transition state of the title, subtitle, up icon and title color.
     * See [refreshTransition]
     */
    private var toolbarTransition: ToolbarState? = null

    init {

        // Zero elevation removes the toolbar's shadow.
        elevation = 0f

        // These fixed names let shared element transitions match the toolbar, its title and its
        // subtitle across screens.
        transitionName = "toolbarTransition"
        binding.btfeToolbarTitle.transitionName = "toolbarTitleTransition"
        binding.btfeToolbarSubtitle.transitionName = "toolbarSubtitleTransition"

        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.BtfeToolbar)
        // -1 stands for an absent attribute, so the title color changes only when a real resource
        // id is given.
        val titleColor = styledAttrs.getResourceId(R.styleable.BtfeToolbar_titleTextColor, -1)
        if (titleColor != -1)
            binding.btfeToolbarTitle.setTextColor(resources.getColor(titleColor, context.theme))

        // This initial state holds the transition names in the title and subtitle slots and the
        // raw resource id (or -1), whereas refreshTransition stores the displayed text and the
        // resolved color.
        toolbarTransition = ToolbarState(
            "toolbarTitleTransition",
            "toolbarSubtitleTransition",
            binding.btfeToolbarUp.drawable,
            titleColor
        )
        // recycle has to follow every read from styledAttrs.
        styledAttrs.recycle()
    }

    fun showSecondaryAction() {
        binding.accountAppBar.visibility = View.VISIBLE
    }

    fun hideSecondaryAction() {
        binding.accountAppBar.visibility = View.GONE
    }

    fun showTitle() {
        binding.btfeToolbarTitle.visibility = View.VISIBLE
    }

    fun setBtfeNavigationIcon(icon: Int) {
        binding.btfeToolbarUp.setImageDrawable(resources.getDrawable(icon, context.theme))
    }

    fun showInfoButton() {
        binding.infoButton.visibility = View.VISIBLE
    }

    fun hideInfoButton() {
        binding.infoButton.visibility = View.GONE
    }

    fun setInfoButtonOnClickListener(onClickListener: OnClickListener) {
        binding.infoButton.setOnClickListener(onClickListener)
    }

    fun hideTitle() {
        // INVISIBLE keeps the title's space in the layout, while the GONE used for the info button
        // and secondary action removes their space.
        binding.btfeToolbarTitle.visibility = View.INVISIBLE
    }

    fun setBtfeTitleColor(color: Int) {
        binding.btfeToolbarTitle.setTextColor(color)
    }

    /**
     * The subtitle is hidden on every call, because SingleTitle is the only Title variant.
     */
    fun setTitle(title: Title) {
        when (title) {
            is Title.SingleTitle -> {
                binding.btfeToolbarTitle.text = title.title
            }
        }

        binding.btfeToolbarSubtitle.visibility = View.GONE
    }

    fun setUpMode(upMode: UpMode) = when (upMode) {
        // Space hides the up icon but keeps its width, so the title does not shift.
        UpMode.Space -> {
            binding.btfeToolbarUp.visibility = View.INVISIBLE
        }
        // None removes the up icon and its space entirely.
        UpMode.None -> {
            binding.btfeToolbarUp.visibility = View.GONE
        }
        is UpMode.Up -> {
            binding.btfeToolbarUp.visibility = View.VISIBLE
            // Each Up call replaces the earlier listener. Switching to Space or None hides the
            // icon but leaves the last listener attached.
            binding.btfeToolbarUp.setOnClickListener {
                upMode.listener.invoke()
            }
        }
    }

    /**
     * Rebuilds the transition state from the current title, subtitle, up icon and title color of this toolbar.
     */
    fun refreshTransition() {
        toolbarTransition = null
        toolbarTransition = ToolbarState(
            binding.btfeToolbarTitle.text.toString(),
            binding.btfeToolbarSubtitle.text.toString(),
            binding.btfeToolbarUp.drawable,
            binding.btfeToolbarTitle.currentTextColor
        )
    }

    sealed class Title {
        data class SingleTitle(val title: String) : Title()
    }

    sealed class UpMode {
        data object Space : UpMode()
        data object None : UpMode()
        data class Up(val listener: () -> Unit) : UpMode()
    }

    companion object
}
