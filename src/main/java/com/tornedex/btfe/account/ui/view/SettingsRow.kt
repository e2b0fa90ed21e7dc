/*
 * A settings list row built on ConstraintLayout that reads its icon, title, subtitle, end
 * drawable, toggle, initial state and divider styles from XML attributes once, in init. A
 * three-value RowState drives the row. updateLoadingState swaps the title and subtitle for
 * skeleton views while LOADING and restores them otherwise, then recolours the texts and icon and
 * rebuilds click handling. Callers fill in data and then call setLoaded, which moves the row to
 * LOADED. Only then are taps forwarded to clickStream subscribers. Toggle and badge visibility are
 * kept in flags so each state change can restore them.
 */
package com.tornedex.btfe.account.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.tornedex.btfe.account.R
import com.tornedex.btfe.R as CoreR
import com.tornedex.btfe.account.databinding.SettingsRowBinding
import com.tornedex.btfe.extensions.requirecontext.dpToPx
import com.tornedex.btfe.extensions.requirecontext.layoutInflater
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

internal class SettingsRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as parent attaches the row's child views directly to this layout, and
     * every other member reaches them through binding.
     */
    private val binding = SettingsRowBinding.inflate(layoutInflater, this)

    /**
     * PublishRelay never terminates and replays nothing, so subscribers see only clicks made after
     * they subscribe.
     */
    private val clickRelay = PublishRelay.create<Unit>()
    /**
     * Starts as LOADING. init may replace it from the initialState attribute, and afterwards only
     * setLoaded changes it.
     */
    private var state: RowState = RowState.LOADING
    /**
     * Remember whether the toggle and badge should show, because LOADING hides both and the
     * LOADED/DISABLED branch restores them from these flags.
     */
    private var toggleVisible = false
    private var badgeVisible = false
    private val disposables = CompositeDisposable()

    /**
     * Read only inside updateLoadingState, so a change takes effect on the next state update, such
     * as setLoaded, and is ignored while LOADING.
     */
    var showAltSubtitle = false

    /**
     * hide() returns a plain Observable, so outside code cannot push events into the relay.
     */
    val clickStream: Observable<Unit>
        get() = clickRelay.hide()

    enum class BorderStyle {
        FULL, INDENTED, HIDDEN, HALF_INDENTED
    }

    enum class RowState {
        DISABLED, LOADING, LOADED
    }

    var title: CharSequence?
        get() = binding.rowTitle.text
        set(value) {
            binding.rowTitle.text = value
        }

    /**
     * A non-null value shows the subtitle and sets the title's top and bottom margins to 8dp,
     * keeping its start and end margins. A null value only hides the subtitle and leaves the title
     * margins as they were.
     */
    var subtitle: CharSequence?
        get() = binding.rowSubtitle.text
        set(value) {
            binding.rowSubtitle.text = value

            if (value != null) {
                binding.rowSubtitle.visibility = View.VISIBLE

                val titleParams = binding.rowTitle.layoutParams as ConstraintLayout.LayoutParams
                val titleMarginStart = titleParams.marginStart
                val titleMarginEnd = titleParams.marginEnd
                titleParams.setMargins(
                    titleMarginStart,
                    dpToPx(context, 8),
                    titleMarginEnd,
                    dpToPx(context, 8)
                )
                binding.rowTitle.layoutParams = titleParams
            } else {
                binding.rowSubtitle.visibility = View.GONE
            }
        }

    init {
        val styledAttrs =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.SettingsRow
            )

        // -1 marks an absent attribute for every resource lookup below. A missing icon removes the
        // icon view from layout.
        val rowIconRes = styledAttrs.getResourceId(R.styleable.SettingsRow_rowIcon, -1)
        if (rowIconRes != -1) {
            binding.rowIcon.apply {
                setImageDrawable(ContextCompat.getDrawable(context, rowIconRes))
            }
        } else {
            binding.rowIcon.visibility = GONE
        }
        val endDrawable = styledAttrs.getResourceId(R.styleable.SettingsRow_endDrawable, -1)
        if (endDrawable != -1) {
            binding.endDrawable.apply {
                setImageDrawable(ContextCompat.getDrawable(context, endDrawable))
                visibility = VISIBLE
            }
        } else {
            binding.endDrawable.apply {
                visibility = GONE
            }
        }
        val rowTitleRes = styledAttrs.getResourceId(R.styleable.SettingsRow_rowTitle, -1)
        if (rowTitleRes != -1) {
            title = resources.getString(rowTitleRes)
        }
        val rowSubTitleRes =
            styledAttrs.getResourceId(
                R.styleable.SettingsRow_rowSubtitle,
                -1
            )
        // Without a subtitle, both the subtitle and its skeleton are GONE, which
        // updateLoadingState later treats as "no subtitle". The title gets 12dp vertical margins
        // instead of 8dp to fill the row.
        if (rowSubTitleRes != -1) {
            subtitle = resources.getString(rowSubTitleRes)
        } else {
            binding.rowSubtitle.visibility = GONE
            binding.rowSubtitleSkeleton.visibility = GONE

            val titleParams = binding.rowTitle.layoutParams as ConstraintLayout.LayoutParams
            val titleMarginStart = titleParams.marginStart
            val titleMarginEnd = titleParams.marginEnd
            titleParams.setMargins(titleMarginStart, dpToPx(context, 12), titleMarginEnd, dpToPx(context, 12))
            binding.rowTitle.layoutParams = titleParams
        }

        val maxLines = styledAttrs.getInteger(R.styleable.SettingsRow_titleMaxLines, -1)
        if (maxLines != -1) {
            binding.rowTitle.maxLines = maxLines
        }

        // Attribute values 1 to 4 map to START, MIDDLE, END and MARQUEE. Any other value besides
        // the -1 default clears ellipsizing.
        val ellipsize = styledAttrs.getInt(R.styleable.SettingsRow_titleEllipsize, -1)
        if (ellipsize != -1) {
            binding.rowTitle.ellipsize = when (ellipsize) {
                1 -> TextUtils.TruncateAt.START
                2 -> TextUtils.TruncateAt.MIDDLE
                3 -> TextUtils.TruncateAt.END
                4 -> TextUtils.TruncateAt.MARQUEE
                else -> null
            }
        }
        toggleVisible = styledAttrs.getBoolean(R.styleable.SettingsRow_showToggle, false)
        binding.toggleButton.visibility = if (toggleVisible) View.VISIBLE else View.GONE

        // The attribute indexes RowState in declaration order: 0 is DISABLED, 1 LOADING and 2
        // LOADED. The default is the ordinal of the starting LOADING state.
        val initialStateIndex =
            styledAttrs.getInt(R.styleable.SettingsRow_initialState, state.ordinal)
        state = RowState.entries.toTypedArray()[initialStateIndex]

        // Border attributes index BorderStyle in declaration order: 0 is FULL (the default), 1
        // INDENTED, 2 HIDDEN and 3 HALF_INDENTED.
        val topBorderIndex =
            styledAttrs.getInt(R.styleable.SettingsRow_topBorderStyle, 0)
        applyBorderStyle(binding.topDivider, BorderStyle.entries[topBorderIndex])

        val bottomBorderIndex =
            styledAttrs.getInt(
                R.styleable.SettingsRow_bottomBorderStyle,
                0
            )
        applyBorderStyle(binding.bottomDivider, BorderStyle.entries[bottomBorderIndex])

        // Runs after state, toggleVisible and the subtitle visibility are set, because it reads
        // all three to choose skeletons, colours and clickability.
        updateLoadingState()

        // Recycled only after the last attribute read, since the TypedArray must not be used
        // afterwards.
        styledAttrs.recycle()

        background =
            ContextCompat.getDrawable(
                context,
                CoreR.drawable.background_white_ripple
            )
        minHeight = resources.getDimensionPixelSize(
            R.dimen.account_row_height
        )
    }

    /**
     * Only FULL forces the divider VISIBLE and only HIDDEN sets it GONE. The two indented styles
     * change the start margin but leave visibility as it is, so switching from HIDDEN to INDENTED
     * keeps the divider hidden.
     */
    private fun applyBorderStyle(view: View, style: BorderStyle) {
        when (style) {
            BorderStyle.FULL -> {
                view.visibility = VISIBLE
                val layoutParams = view.layoutParams as LayoutParams
                layoutParams.marginStart = resources.getDimensionPixelSize(
                    R.dimen.account_row_start_no_margin
                )
                view.layoutParams = layoutParams
            }

            BorderStyle.INDENTED -> {
                val layoutParams = view.layoutParams as LayoutParams
                layoutParams.marginStart = resources.getDimensionPixelSize(
                    R.dimen.account_row_start_margin
                )
                view.layoutParams = layoutParams
            }

            BorderStyle.HALF_INDENTED -> {
                val layoutParams = view.layoutParams as LayoutParams
                layoutParams.marginStart = resources.getDimensionPixelSize(
                    R.dimen.account_row_start_margin_small
                )
                view.layoutParams = layoutParams
            }

            BorderStyle.HIDDEN -> {
                view.visibility = GONE
            }
        }
    }

    /**
     * Lets code change the bottom divider after inflation, following the same rules as the XML
     * attribute.
     */
    fun setBottomBorderStyle(style: BorderStyle) {
        applyBorderStyle(binding.bottomDivider, style)
    }

    /**
     * DISABLED sets every text and the icon tint to the tertiary colour. LOADING and LOADED share
     * the primary colour for the title and icon and the secondary colour for both subtitles.
     */
    private fun updateColors() {
        val primaryTextColorId = when (state) {
            RowState.DISABLED -> CoreR.color.text_dark_tertiary
            RowState.LOADING, RowState.LOADED -> CoreR.color.text_dark_primary
        }
        val primaryTextColor = context.getColor(primaryTextColorId)

        val secondaryTextColorId = when (state) {
            RowState.DISABLED -> CoreR.color.text_dark_tertiary
            RowState.LOADING, RowState.LOADED -> CoreR.color.text_dark_secondary_2
        }
        val secondaryTextColor = context.getColor(secondaryTextColorId)

        binding.rowIcon.imageTintList = ColorStateList.valueOf(primaryTextColor)
        binding.rowTitle.setTextColor(primaryTextColor)
        binding.rowSubtitle.setTextColor(secondaryTextColor)
        binding.altSubtitle.setTextColor(secondaryTextColor)
    }

    /**
     * A GONE subtitle means the row has none, so the subtitle and its skeleton are swapped only
     * when it is not GONE. While loading, the toggle becomes INVISIBLE rather than GONE so it
     * keeps its space.
     */
    private fun updateLoadingState() {
        when (state) {
            RowState.LOADING -> {
                binding.rowTitle.visibility = View.INVISIBLE
                binding.rowTitleSkeleton.visibility = View.VISIBLE

                if (binding.rowSubtitle.visibility != View.GONE) {
                    binding.rowSubtitle.visibility = View.INVISIBLE
                    binding.rowSubtitleSkeleton.visibility = View.VISIBLE
                }

                binding.toggleButton.visibility = View.INVISIBLE
                binding.badge.visibility = View.GONE
                binding.altSubtitle.visibility = View.GONE
            }

            RowState.LOADED, RowState.DISABLED -> {
                binding.rowTitle.visibility = View.VISIBLE
                binding.rowTitleSkeleton.visibility = View.GONE

                if (binding.rowSubtitle.visibility != View.GONE) {
                    binding.rowSubtitle.visibility = View.VISIBLE
                    binding.rowSubtitleSkeleton.visibility = View.GONE
                }

                binding.toggleButton.visibility = if (toggleVisible) View.VISIBLE else View.GONE
                binding.badge.visibility = if (badgeVisible) View.VISIBLE else View.GONE
                binding.altSubtitle.visibility = if (showAltSubtitle) View.VISIBLE else View.GONE
            }
        }
        updateColors()
        updateClickable()
    }

    fun setChecked(value: Boolean) {
        binding.toggleButton.isChecked = value
        // Skip the toggle animation while the row is still loading
        if (state == RowState.LOADING) {
            jumpDrawablesToCurrentState()
        }
    }

    /**
     * The only method that changes state after init. It moves to LOADED and reapplies visibility,
     * colours and click handling.
     */
    fun setLoaded() {
        state = RowState.LOADED
        updateLoadingState()
    }

    fun isToggleChecked(): Boolean {
        return binding.toggleButton.isChecked
    }

    /**
     * The text is stored and badgeVisible is set even when the row is not LOADED, so the badge
     * appears on the next updateLoadingState. While LOADING or DISABLED, this call itself leaves
     * it hidden.
     */
    fun showBadge(text: String) {
        badgeVisible = true
        binding.badge.text = text
        binding.badge.visibility = if (state == RowState.LOADED) View.VISIBLE else View.GONE
    }

    /**
     * Clearing the flag stops later state updates from showing the badge again.
     */
    fun hideBadge() {
        badgeVisible = false
        binding.badge.visibility = View.GONE
    }

    /**
     * INVISIBLE keeps the drawable's space, so the title and toggle do not shift.
     */
    fun hideEndDrawable() {
        binding.endDrawable.visibility = INVISIBLE
    }

    /**
     * setOnClickListener with a listener also makes the view clickable, but passing null does not
     * undo that, so isClickable is set explicitly. Only LOADED rows emit into clickRelay.
     */
    private fun updateClickable() {
        when (state) {
            RowState.LOADED -> {
                setOnClickListener {
                    clickRelay.accept(Unit)
                }
            }

            RowState.LOADING, RowState.DISABLED -> {
                setOnClickListener(null)
            }
        }

        isClickable = state == RowState.LOADED
    }
}
