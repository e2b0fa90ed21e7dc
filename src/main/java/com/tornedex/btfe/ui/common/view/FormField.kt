/*
 * A text field that wraps an inflated layout (input box, error and success icons, and a
 * collapsible info container) and turns its text, focus and editor-action callbacks into Rx
 * streams. Views that XML nests inside the field are held back while inflating and moved into the
 * info container once inflation finishes. expand and collapse animate that container's height and
 * alpha, sharing one animator slot and an expanded flag. The children's saved state travels inside
 * this view's own Bundle rather than the shared state container. Text set through setText raises
 * no change events.
 */
package com.tornedex.btfe.ui.common.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import com.tornedex.btfe.R
import com.tornedex.btfe.databinding.FormFieldBinding
import com.tornedex.btfe.extensions.getIntegerAsLong
import com.tornedex.btfe.extensions.requirecontext.requireLayoutInflater
import com.tornedex.btfe.extensions.requirecontext.restoreChildStates
import com.tornedex.btfe.extensions.requirecontext.saveChildStates
import com.google.android.material.textfield.TextInputEditText
import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent
import com.jakewharton.rxbinding4.widget.TextViewBeforeTextChangeEvent
import com.jakewharton.rxbinding4.widget.TextViewEditorActionEvent
import com.jakewharton.rxbinding4.widget.editorActionEvents
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Predicate

class FormField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val SUPER_STATE_KEY = "SUPER_STATE_KEY"
        private const val SPARSE_STATE_KEY = "SPARSE_STATE_KEY"

        /**
         * The only child ids that addView attaches to this layout itself; any other child is
         * treated as XML content for the info container.
         */
        val LAYOUT_CHILD_IDS = listOf(
            R.id.fieldLayout,
            R.id.errorIcon,
            R.id.successIcon,
            R.id.fieldInfoContainer
        )
    }

    val fieldEditText: TextInputEditText
        get() = binding.fieldEditText
    /**
     * Runs during construction, so the inflated views reach addView before later fields such as
     * pendingChildren are initialised.
     */
    private val binding = FormFieldBinding.inflate(requireLayoutInflater(), this)
    private val afterTextChangeRelay = PublishRelay.create<TextViewAfterTextChangeEvent>()
    /**
     * hide() exposes the relay read-only, so subscribers cannot push events into it.
     */
    val afterTextChangeEvents: Observable<TextViewAfterTextChangeEvent> get() = afterTextChangeRelay.hide()
    private val beforeTextChangeRelay = PublishRelay.create<TextViewBeforeTextChangeEvent>()
    val beforeTextChangeEvents: Observable<TextViewBeforeTextChangeEvent> get() = beforeTextChangeRelay.hide()

    /**
     * Holds the running expand or collapse animator; each animator's end callback sets it back to
     * null.
     */
    private var currentAnimator: Animator? = null
    /**
     * Keeps the XML layout params so the view can be re-added to the info container with them.
     */
    private data class XmlAddedControl(val view: View, val params: ViewGroup.LayoutParams)
    /**
     * A LinkedHashSet, so children move into the info container in the order XML added them.
     */
    private val pendingChildren = mutableSetOf<XmlAddedControl>()
    private val focusChangedRelay = PublishRelay.create<Boolean>()
    private val focusChangedObservable: Observable<Boolean> = focusChangedRelay.hide()
    val focusChangedEvents: Observable<Boolean> get() = focusChangedObservable
    /**
     * Tracks the requested state rather than the finished one: it flips before the animation
     * starts, so a repeated call returns at once even while the animation is still running.
     */
    private var expanded = false
    // Suppresses text change events while the text is set programmatically
    private var settingText = false
    // A single editor action listener on the edit text feeds this relay and the listener below
    private val editorActionRelay = PublishRelay.create<TextViewEditorActionEvent>()
    /**
     * Optional callback that is asked after each editor action has gone to the relay; set through
     * setOnEditorActionListener.
     */
    private var editorActionListener: TextView.OnEditorActionListener? = null

    /**
     * Each access builds a new filtered stream over the same relay; only IME_ACTION_NEXT events
     * pass.
     */
    val softKeyboardNextEvents: Observable<TextViewEditorActionEvent>
        get() = editorActionRelay.hide().filter(SoftKeyboardNextFilter)

    val softKeyboardDoneButtonEvents: Observable<TextViewEditorActionEvent>
        get() = editorActionRelay.hide().filter(SoftKeyboardDoneFilter)

    /**
     * A value of -1 (or transparent, or resource 0) stands for "attribute not set", and the edit
     * text keeps its own default in that case.
     */
    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.formfield_attributes, 0, 0).apply {
            try {
                binding.fieldLayout.hint = getString(R.styleable.formfield_attributes_hintText)
                getInt(R.styleable.formfield_attributes_android_inputType, -1).takeIf { it != -1 }
                    ?.let {
                        fieldEditText.inputType = it
                        // A field with TYPE_NULL is not typed into, so a tap on the edit text is
                        // forwarded to performClick and the FormField's own click listener handles
                        // it.
                        if (it == InputType.TYPE_NULL) {
                            fieldEditText.isClickable = false
                            fieldEditText.setOnClickListener {
                                performClick()
                            }
                        }
                    }
                getInt(R.styleable.formfield_attributes_android_imeOptions, -1).takeIf { it != -1 }
                    ?.let {
                        fieldEditText.imeOptions = it
                    }
                getInt(R.styleable.formfield_attributes_android_maxLength, -1).takeIf { it != -1 }
                    ?.let {
                        // Replaces the edit text's whole filter array with this single length
                        // limit.
                        fieldEditText.filters = arrayOf(InputFilter.LengthFilter(it))
                    }
                getString(R.styleable.formfield_attributes_android_text)?.let {
                    // Emits no relay event, because the TextWatcher is only attached further down.
                    fieldEditText.setText(it)
                }
                getInt(R.styleable.formfield_attributes_android_textAlignment, -1).takeIf { it != -1 }?.let {
                    fieldEditText.textAlignment = it
                }
                // An explicitly transparent background therefore cannot be set through this
                // attribute.
                getColor(R.styleable.formfield_attributes_textFieldBackground, Color.TRANSPARENT).takeIf { it != Color.TRANSPARENT }?.let {
                    binding.fieldLayout.setBoxBackgroundColor(it)
                }
                getResourceId(R.styleable.formfield_attributes_android_fontFamily, 0).takeIf { it > 0 }?.let {
                    binding.fieldEditText.typeface = ResourcesCompat.getFont(binding.root.context, it)
                }
            } finally {
                // In finally, so the TypedArray is recycled even if reading an attribute throws.
                recycle()
            }
        }
        fieldEditText.let { editText ->
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // False except while setText is running, which hides programmatic changes from
                    // subscribers.
                    if (!settingText) {
                        afterTextChangeRelay.accept(TextViewAfterTextChangeEvent(editText, s))
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    if (!settingText) {
                        // The event type needs a non-null CharSequence, so a null s is sent as an
                        // empty string.
                        beforeTextChangeRelay.accept(TextViewBeforeTextChangeEvent(editText, s ?: "", start, count, after))
                    }
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }
        fieldEditText.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // Moves the cursor to the end on focus gain; for the text "abc" the selection
                // becomes 3.
                fieldEditText.setSelection(fieldEditText.text?.length ?: 0)
            }
            focusChangedRelay.accept(hasFocus)
        }
        fieldEditText.setOnEditorActionListener { v, actionId, event ->
            editorActionRelay.accept(TextViewEditorActionEvent(v, actionId, event))
            // The relay has already received the event before the listener is asked.
            val handled = editorActionListener?.onEditorAction(v, actionId, event) ?: false
            // The action counts as consumed if the listener handled it or anything subscribes to
            // the relay. When consumed, the default IME handling (for example moving focus for
            // Next) does not run.
            handled || editorActionRelay.hasObservers()
        }
    }

    // Children declared in XML go into the info container once inflation finishes
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        // Inflating the binding calls this for the layout's own views. Views nested in XML are
        // parked until onFinishInflate.
        if (child.id in LAYOUT_CHILD_IDS) {
            super.addView(child, index, params)
        } else {
            pendingChildren.add(XmlAddedControl(child, params))
        }
    }

    object SoftKeyboardNextFilter: Predicate<TextViewEditorActionEvent> {
        override fun test(it: TextViewEditorActionEvent) = it.actionId == EditorInfo.IME_ACTION_NEXT
    }

    object SoftKeyboardDoneFilter: Predicate<TextViewEditorActionEvent> {
        override fun test(it: TextViewEditorActionEvent) = it.actionId == EditorInfo.IME_ACTION_DONE
    }

    /**
     * Only the edit text loses focus; the layout's own clearFocus is not called.
     */
    override fun clearFocus() {
        fieldEditText.clearFocus()
    }

    /**
     * Restores only this view's state. The children are restored from the Bundle in
     * onRestoreInstanceState, so their ids, which repeat in every FormField, never clash in the
     * shared container.
     */
    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    /**
     * Mirror of the restore path: the framework saves only this view, and the children's states go
     * into the Bundle built by onSaveInstanceState.
     */
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        dispatchFreezeSelfOnly(container)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // By now XML has added every nested child, so they can all be moved into the info
        // container at once.
        pendingChildren.forEach {
            binding.fieldInfoContainer.addView(it.view, it.params)
        }
        pendingChildren.clear()
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            // Child states are restored before the layout's own state; a Bundle without this key
            // simply skips that step.
            val sparseState = state.getSparseParcelableArray<Parcelable>(FormField.SPARSE_STATE_KEY)
            sparseState?.let {
                restoreChildStates(it)
            }
            // On API 33 and newer the typed getParcelable is used, and on older APIs the
            // deprecated untyped one.
            val parentState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                state.getParcelable(SUPER_STATE_KEY, Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                state.getParcelable(SUPER_STATE_KEY)
            }
            super.onRestoreInstanceState(parentState)
        } else {
            // Any state that is not a Bundle is passed through unchanged.
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        return Bundle().apply {
            putParcelable(SUPER_STATE_KEY, super.onSaveInstanceState())
            // Written next to the super state under its own key, matching what
            // onRestoreInstanceState reads back.
            putSparseParcelableArray(SPARSE_STATE_KEY, this@FormField.saveChildStates())
        }
    }

    fun clearIcons() {
        binding.errorIcon.isVisible = false
        binding.successIcon.isVisible = false
        invalidate()
    }

    /**
     * Measures the container at this view's exact width with unbounded height to get its target
     * height. The animation then grows the height from 0 to that value while alpha follows the
     * fraction. With a measured height of 120 px, at fraction 0.5 the height is 60 and the alpha
     * 0.5.
     */
    fun expand() {
        if (expanded) {
            return
        }
        expanded = true
        // Cancelling makes the old animator run its end callback. This must happen before the
        // lines below, or a cancelled collapse would hide the container again after it is made
        // visible.
        cancelAnimation()
        binding.fieldInfoContainer.alpha = 0f
        binding.fieldInfoContainer.isVisible = true
        binding.fieldInfoContainer.measure(MeasureSpec.makeMeasureSpec(this.width, MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED)
        val animator = ValueAnimator.ofInt(0, binding.fieldInfoContainer.measuredHeight)
        animator.duration = resources.getIntegerAsLong(R.integer.ANIM_DURATION_SHORT)
        animator.addUpdateListener { valueAnimator ->
            binding.fieldInfoContainer.alpha = 0f + animator.animatedFraction
            binding.fieldInfoContainer.layoutParams = binding.fieldInfoContainer.layoutParams.apply {
                height = valueAnimator.animatedValue as Int
            }
            binding.fieldInfoContainer.requestLayout()
        }

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                binding.fieldInfoContainer.alpha = 1f
                binding.fieldInfoContainer.layoutParams = binding.fieldInfoContainer.layoutParams.apply {
                    // Switching back to WRAP_CONTENT lets the container resize freely when its
                    // content changes later.
                    height = LayoutParams.WRAP_CONTENT
                }
                currentAnimator = null
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })
        currentAnimator = animator
        animator.start()
    }

    fun collapse() {
        if (!expanded) {
            return
        }
        expanded = false
        cancelAnimation()
        // Starts from the container's current laid-out height, so a collapse that interrupts an
        // expand shrinks from wherever the expand had reached.
        val animator = ValueAnimator.ofInt(binding.fieldInfoContainer.height, 0)
        animator.duration = resources.getIntegerAsLong(R.integer.ANIM_DURATION_SHORT)
        animator.addUpdateListener { valueAnimator ->
            binding.fieldInfoContainer.alpha = 1f - animator.animatedFraction
            binding.fieldInfoContainer.layoutParams = binding.fieldInfoContainer.layoutParams.apply {
                height = valueAnimator.animatedValue as Int
            }
            binding.fieldInfoContainer.requestLayout()
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }
            override fun onAnimationEnd(animation: Animator) {
                binding.fieldInfoContainer.alpha = 0f
                // Hidden at the end so the collapsed container takes no space in layout.
                binding.fieldInfoContainer.isVisible = false
                binding.fieldInfoContainer.layoutParams = binding.fieldInfoContainer.layoutParams.apply {
                    height = LayoutParams.WRAP_CONTENT
                }
                currentAnimator = null
            }
            override fun onAnimationCancel(animation: Animator) {
            }
            override fun onAnimationStart(animation: Animator) {
            }
        })
        currentAnimator = animator
        animator.start()
    }

    /**
     * An animator that has already finished is left alone; only one that is still running is
     * cancelled.
     */
    private fun cancelAnimation() {
        if (currentAnimator?.isRunning == true) {
            currentAnimator?.cancel()
        }
    }

    fun isFieldFocused() = fieldEditText.isFocused

    fun hideErrorIcon() {
        binding.errorIcon.isVisible = false
        invalidate()
    }

    fun hideSuccessIcon() {
        binding.successIcon.isVisible = false
        invalidate()
    }

    fun setHint(hint: String) {
        binding.fieldLayout.hint = hint
    }

    fun setPlaceholderText(placeholderText: String) {
        binding.fieldLayout.placeholderText = placeholderText
    }

    fun setImeOptions(editorInfoAction: Int) {
        fieldEditText.imeOptions = editorInfoAction
    }

    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener) {
        // Replaces any earlier listener. It is called from the edit text's single editor action
        // listener set in init.
        editorActionListener = listener
    }

    fun setText(value: String?) {
        // TextWatcher callbacks run synchronously inside setText, so the flag covers every event
        // this call triggers.
        settingText = true
        fieldEditText.setText(value)
        settingText = false
    }

    fun showError() {
        hideSuccessIcon()
        binding.errorIcon.isVisible = true
        invalidate()
        // Only TextViews that are direct children of the info container are announced, one
        // announcement each.
        binding.fieldInfoContainer.children.forEach {
            if (it is TextView) {
                announceForAccessibility(it.text)
            }
        }
    }

    fun showSuccess() {
        hideErrorIcon()
        binding.successIcon.isVisible = true
        invalidate()
    }

    fun getText(): String? {
        // Returns null only when the edit text's Editable is null.
        return fieldEditText.text?.toString()
    }

}
