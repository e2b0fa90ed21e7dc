package com.tornedex.btfe.ui

import android.animation.Animator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.ImageView
import androidx.annotation.RawRes
import com.tornedex.btfe.databinding.LottieCardBinding
import com.tornedex.btfe.extensions.requirecontext.requireLayoutInflater
import com.google.android.material.card.MaterialCardView
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter

/**
 * Card view containing a LottieAnimationView.
 */
class LottieCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MaterialCardView(context, attrs, defStyleAttr) {

    private val binding = LottieCardBinding.inflate(requireLayoutInflater(), this)
    private val listeners = mutableSetOf<(Rect) -> Unit>()

    /**
     * Every read builds a new Observable. The listener is attached on subscribe and removed in
     * doFinally; the stream never completes by itself, so removal happens on dispose.
     */
    val eventStream: Observable<AnimationEvent>
        get() {
            lateinit var listener: AnimationEventEmitter

            return Observable.create<AnimationEvent> { emitter ->
                listener = AnimationEventEmitter(emitter).also(binding.lottieView::addAnimatorListener)
            }.doFinally {
                binding.lottieView.removeAnimatorListener(listener)
            }
        }

    /**
     * Pauses the current animation at the current frame
     */
    fun pauseAnimation() {
        binding.lottieView::pauseAnimation.invoke()
    }

    /**
     * Invoke the provided block on the next call to onSizeChanged
     */
    fun addSizeListener(listener: (Rect) -> Unit) {
        // Listeners are one-shot: all of them are cleared after the next onSizeChanged.
        listeners.add(listener)
    }

    /**
     * Starts playing the animation at [animationRes]
     */
    fun playAnimation(@RawRes animationRes: Int) {
        // The animation must be set before it can be played.
        binding.lottieView.setAnimation(animationRes)
        binding.lottieView::playAnimation.invoke()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The Rect is in parent coordinates, not just w and h; for example, left 10, top 20, w
        // 100, h 50 gives Rect(10, 20, 110, 70).
        with(Rect(left, top, right, bottom)) {
            for (listener in listeners) {
                listener(this)
            }
        }

        listeners.clear()
    }

    /**
     * Perform a transformation on the 'binding.LottieView' inner instance for the provided animation
     */
    fun setAnimation(@RawRes animationRes: Int) = binding.lottieView.setAnimation(animationRes)

    /**
     * Perform a transformation on the 'binding.LottieView' inner instance for the provided scale type
     */
    fun setScaleType(scaleType: ImageView.ScaleType) = binding.lottieView::setScaleType.invoke(scaleType)

    /**
     * Set the relational translation Y property for this view relative to its height
     */
    fun setYRelativeOffset(yRelativeOffset: Float) {
        // Measured in pixels; for example, height 200 and offset 0.5 give translationY 100. Before
        // layout the height is 0, so the offset is 0.
        translationY = height.times(yRelativeOffset)
    }

    /**
     * Enumeration for the implemented [Animator.AnimatorListener] methods
     */
    enum class AnimationEvent {
        CANCEL, END, REPEAT, START
    }

    /**
     * Observer/Listener implementation for the provided emitter
     */
    class AnimationEventEmitter(private val emitter: ObservableEmitter<AnimationEvent>) : Animator.AnimatorListener {
        override fun onAnimationCancel(animation: Animator) = emitter.onNext(AnimationEvent.CANCEL)

        override fun onAnimationEnd(animation: Animator) = emitter.onNext(AnimationEvent.END)

        override fun onAnimationRepeat(animation: Animator) = emitter.onNext(AnimationEvent.REPEAT)

        override fun onAnimationStart(animation: Animator) = emitter.onNext(AnimationEvent.START)
    }
}
