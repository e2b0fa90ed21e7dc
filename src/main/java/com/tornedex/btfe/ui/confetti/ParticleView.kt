/*
 * Builds random confetti particles and passes drawing to a pluggable drawer. For each slot,
 * createParticles picks a random particle type and renders its drawable into a scaled bitmap. It
 * then rolls every physics value from the type's ParticlePhysics range, or from a built-in
 * default, and sorts the result by z-index. onDraw only passes the canvas clip bounds to the
 * ConfettiDrawer set through setDelegate, and start only invalidates the view. Relative positions
 * read the rect from setRelativeRectBounds, and default x positions need the view to be laid out
 * first.
 */
package com.tornedex.btfe.ui.confetti

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.tornedex.btfe.extensions.nextFloatInRange
import com.tornedex.btfe.extensions.nextLongInRange
import com.tornedex.btfe.extensions.requirecontext.dimensionPixels
import com.tornedex.btfe.models.EarningsAnimation
import kotlin.random.Random

class ParticleView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ConfettiView {

    companion object {
        /**
         * Average number of particles per type; particlesFor multiplies it by the number of shared
         * types.
         */
        const val MAX_PARTICLE_COUNT = 8
    }

    private val clipBounds = Rect()
    private val relativeBounds = Rect()
    // Nothing is drawn until setDelegate supplies a real drawer.
    private var drawDelegate: ConfettiDrawer = NoOpDrawDelegate()

    override fun start() {
        // Only schedules a redraw; onDraw then hands the canvas to the delegate.
        invalidate()
    }

    fun createParticles(particleAnimation: ConfettiConfig): List<Particle> {
        val particleTypes = particleAnimation.particleTypes
        // With no types there is nothing to pick from, and random() throws on an empty list.
        if (particleTypes.isEmpty()) {
            return emptyList()
        }

        return (0 until particleAnimation.particleCount)
            .mapNotNull {
                val particleType = particleTypes.random() as ParticleType
                val bitmap = createParticleBitmap(particleType)
                bitmap?.let { createParticle(particleType.physics, it) }
            }
            .sortedWith(ZOrderComparator())
    }

    /**
     * The particles a celebration throws: the shared confetti set (circles, triangles and squares
     * in the four colours), [MAX_PARTICLE_COUNT] of each kind on average.
     */
    fun particlesFor(animation: EarningsAnimation): List<Particle> = createParticles(object : ConfettiConfig {
        override fun getParticleTypes(): List<*> = com.tornedex.btfe.models.ConfettiConfig.particles
        // For example, 3 types ask for 24 particles, and each slot picks its type at random.
        override fun getParticleCount(): Int = com.tornedex.btfe.models.ConfettiConfig.particles.size * MAX_PARTICLE_COUNT
    })

    fun createConfetti(animation: EarningsAnimation): List<Particle> = particlesFor(animation)

    fun createParticles(animation: EarningsAnimation): List<Particle> = particlesFor(animation)

    private fun createParticleBitmap(particleType: ParticleType): Bitmap? {
        val particleDrawable = ContextCompat.getDrawable(
            context,
            particleType.drawableRes
        ) ?: return null

        // Intrinsic keeps the drawable's natural width; RandomWidths picks a dimension resource
        // and converts it to pixels.
        val scaledWidth = when (val width = particleType.widths) {
            Widths.Intrinsic -> particleDrawable.intrinsicWidth
            is Widths.RandomWidths -> context.dimensionPixels(width.pick())
        }
        // Height keeps the aspect ratio in integer math: intrinsic 40x20 scaled to width 24 gives
        // 24*20/40 = 12.
        val scaledHeight = scaledWidth * particleDrawable.intrinsicHeight / particleDrawable.intrinsicWidth

        return Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888).also {
            Canvas(it).apply {
                // Inside apply, width and height are the canvas's, so the drawable fills the whole
                // new bitmap.
                particleDrawable.setBounds(0, 0, width, height)
                particleDrawable.draw(this)
            }
        }
    }

    private fun randomGravity(physics: ParticlePhysics?): Float {
        // Each random helper uses the type's configured range and falls back to a built-in default
        // only when that field or the whole physics object is null.
        return physics?.gravity?.let { Random.nextFloatInRange(it.start, it.end) }
            ?: Random.nextFloatInRange(50f, 650f)
    }

    private fun randomRotation(physics: ParticlePhysics?): Float {
        return physics?.rotation?.let { Random.nextFloatInRange(it.start, it.end) }
            ?: Random.nextFloatInRange(0f, 360f)
    }

    private fun randomRotationVelocity(physics: ParticlePhysics?): Float {
        return physics?.rotationVelocity?.let { Random.nextFloatInRange(it.start, it.end) }
            ?: Random.nextFloatInRange(-360f, 360f)
    }

    private fun randomStartDelay(physics: ParticlePhysics?): Long {
        return physics?.startDelayMs?.let { Random.nextLongInRange(it.start, it.end) }
            ?: Random.nextLongInRange(0, 2_700)
    }

    private fun createParticle(physics: ParticlePhysics?, bitmap: Bitmap): Particle {
        return Particle(
            x = randomX(physics),
            y = randomY(physics, bitmap),
            zIndex = resolveZ(physics),
            xVelocity = randomXVelocity(physics),
            yVelocity = randomYVelocity(physics),
            xAcceleration = randomXAcceleration(physics),
            yAcceleration = randomYAcceleration(physics),
            rotation = randomRotation(physics),
            rotationVelocity = randomRotationVelocity(physics),
            gravity = randomGravity(physics),
            startDelayMs = randomStartDelay(physics),
            drawable = bitmap
        )
    }

    private fun randomXAcceleration(physics: ParticlePhysics?): Float {
        return physics?.xAcceleration?.let { Random.nextFloatInRange(it.start, it.end) }
            ?: Random.nextFloatInRange(-10f, 10f)
    }

    private fun randomX(physics: ParticlePhysics?): Float {
        // An absolute x takes precedence over xRelative when both are set.
        physics?.x?.let {
            return Random.nextFloatInRange(it.start, it.end)
        }

        physics?.xRelative?.let {
            // xRelative is a fraction of relativeBounds' width, moved into this view's
            // coordinates: bounds 100..300, view left 20 and fraction 0.5 give 80 + 100 = 180.
            return (relativeBounds.left - left) +
                (relativeBounds.right - relativeBounds.left) * Random.nextFloatInRange(it.start, it.end)
        }

        // The default spreads particles across the full view width, which is 0 before layout.
        return Random.nextFloatInRange(0f, width.toFloat())
    }

    private fun randomXVelocity(physics: ParticlePhysics?): Float {
        return physics?.xVelocity?.let { Random.nextFloatInRange(it.start, it.end) }
            ?: Random.nextFloatInRange(-150f, 150f)
    }

    private fun randomYAcceleration(physics: ParticlePhysics?): Float {
        return physics?.yAcceleration?.let { Random.nextFloatInRange(it.start, it.end) }
            ?: Random.nextFloatInRange(-100f, 0f)
    }

    private fun randomY(physics: ParticlePhysics?, bitmap: Bitmap): Float {
        physics?.y?.let {
            return Random.nextFloatInRange(it.start, it.end)
        }

        physics?.yRelative?.let {
            return (relativeBounds.top - top) +
                (relativeBounds.bottom - relativeBounds.top) * Random.nextFloatInRange(it.start, it.end)
        }

        // Unary minus applies to the whole call, so a bitmap 12 pixels tall starts at -13, fully
        // above the top edge.
        return -bitmap.height.plus(1).toFloat()
    }

    private fun randomYVelocity(physics: ParticlePhysics?): Float {
        // Unlike the other defaults, vertical speed falls back to a fixed 1200 rather than a
        // random range.
        return physics?.yVelocity?.let { Random.nextFloatInRange(it.start, it.end) }
            ?: 20f * 60f
    }

    private fun resolveZ(physics: ParticlePhysics?): Int {
        // An unset z means layer 0.
        return physics?.z ?: 0
    }

    override fun onDraw(canvas: Canvas) {
        // Clip bounds are copied into a reused Rect, so a frame allocates no new one.
        canvas.getClipBounds(clipBounds)
        drawDelegate.draw(canvas, clipBounds)
    }

    override fun setDelegate(drawDelegate: ConfettiDrawer) {
        this.drawDelegate = drawDelegate
    }

    fun setRelativeRectBounds(rect: Rect) {
        // The rect is copied, so later changes to the caller's rect have no effect; only particles
        // created after this call use it.
        relativeBounds.set(rect)
    }

    private class ZOrderComparator : Comparator<Particle> {
        override fun compare(left: Particle, right: Particle): Int {
            // Sorts by ascending z; sortedWith is stable, so particles with equal z keep their
            // creation order.
            return compareValues(left.zIndex, right.zIndex)
        }
    }

    private class NoOpDrawDelegate : ConfettiDrawer {
        override fun draw(canvas: Canvas, bounds: Rect) {
            // Do nothing
        }
    }
}
