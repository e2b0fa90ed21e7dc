/*
 * Runs a confetti animation. start loads the particles and runs a ValueAnimator as a frame clock,
 * whose update callback records the milliseconds since the previous frame and calls the view
 * delegate's start. draw moves each particle that is due by that amount through ParticlePhysics2,
 * removes particles past the sides or bottom, and draws the rest; once none remain it calls reset.
 * Cancelling the animator runs the end listener, which emits AnimationComplete on events and
 * detaches the delegate.
 */
package com.tornedex.btfe.ui.confetti

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

class ConfettiDrawer2(
    private var delegate: ConfettiView?
) : ConfettiDrawer {

    /**
     * Kept so that start can reattach the view after the end listener has set delegate to null.
     */
    private val initialDelegate: ConfettiView? = delegate

    sealed class Event {
        data object AnimationComplete : Event()
    }

    private val eventRelay = PublishRelay.create<Event>()
    val events: Observable<Event> = eventRelay.hide()

    private val particles = mutableListOf<Particle>()
    private val physics = ParticlePhysics2()
    private val matrix = Matrix()
    private val animator = ValueAnimator.ofFloat(0f, 1f)

    /**
     * Milliseconds between the last two frames; every particle drawn in the next draw moves by
     * this same amount.
     */
    private var elapsed = 0L
    private var lastPlayTime = 0L

    init {
        delegate?.setDelegate(this)
        // With this duration the animation ends only through cancel.
        animator.duration = Long.MAX_VALUE
    }

    override fun draw(canvas: Canvas, bounds: Rect) {
        val particleIterator = particles.iterator()

        while (particleIterator.hasNext()) {
            val particle = particleIterator.next()

            // Particles whose start delay has not passed yet are not drawn
            if (particle.startDelayMs > lastPlayTime) {
                continue
            }

            physics.advance(elapsed, particle)

            if (!isOnScreen(bounds, particle)) {
                particleIterator.remove()
                continue
            }

            // The pre-calls rotate around the pivot in bitmap space first and then translate to
            // the particle's position; the reset below stops transforms from building up across
            // particles.
            matrix.preTranslate(particle.x, particle.y)
            matrix.preRotate(particle.rotation, particle.pivotX, particle.pivotY)

            canvas.drawBitmap(particle.drawable, matrix, null)

            matrix.reset()
        }

        if (particles.isEmpty()) {
            reset()
        }
    }

    // No check against the top edge, so particles above the bounds are kept
    fun isOnScreen(bounds: Rect, particle: Particle): Boolean {
        return bounds.left - particle.drawable.width < particle.x &&
                bounds.right + particle.drawable.width > particle.x &&
                bounds.bottom + particle.drawable.height > particle.y
    }

    fun start(particles: MutableList<Particle>) {
        animator.removeAllUpdateListeners()
        // This cancel still runs the previous end listener, which emits AnimationComplete and sets
        // delegate to null, so listeners are removed and delegate is restored just after it.
        animator.cancel()
        animator.removeAllListeners()
        delegate = initialDelegate

        elapsed = 0L
        lastPlayTime = 0L

        this.particles.clear()
        this.particles.addAll(particles)

        animator.addUpdateListener(::onFrame)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                eventRelay.accept(Event.AnimationComplete)
                delegate = null
            }
        })

        animator.start()
    }

    private fun onFrame(animator: ValueAnimator) {
        val newPlayTime = animator.currentPlayTime
        // Example: play times of 0, 16 and 33 give elapsed values of 16 and then 17.
        elapsed = newPlayTime - lastPlayTime
        lastPlayTime = newPlayTime

        delegate?.start()
    }

    fun reset() {
        animator.removeAllUpdateListeners()
        // Listeners stay attached, so this cancel emits AnimationComplete when the animator was
        // running.
        animator.cancel()

        elapsed = 0L
        lastPlayTime = 0L

        particles.clear()
    }

}
