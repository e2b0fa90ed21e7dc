/*
 * Moves a particle by its per-second velocities scaled by the elapsed milliseconds. Drag pulls
 * horizontal speed toward zero, and gravity acts on vertical speed, with a floor on falling speed.
 */
package com.tornedex.btfe.ui.confetti

import kotlin.math.abs

class ParticlePhysics2 {

    companion object {
        const val SPIN_SLOWDOWN = -0.02f
    }

    fun advance(elapsedMs: Long, particle: Particle) {
        advanceHorizontal(elapsedMs, particle)
        advanceVertical(elapsedMs, particle)
        advanceRotation(elapsedMs, particle)
    }

    fun advanceRotation(elapsedMs: Long, particle: Particle) {
        particle.run {
            rotation += rotationVelocity * elapsedMs / 1000f
        }
    }

    fun advanceHorizontal(elapsedMs: Long, particle: Particle) {
        particle.run {
            x += xVelocity * elapsedMs / 1000f

            // Drag cuts speed by |xAcceleration| per second without crossing zero; for example, a
            // speed of 100 with an acceleration of 50 becomes 99.2 after 16 ms.
            xVelocity = if (xVelocity > 0) {
                (xVelocity - abs(xAcceleration) * elapsedMs / 1000f).coerceAtLeast(0f)
            } else {
                (xVelocity + abs(xAcceleration) * elapsedMs / 1000f).coerceAtMost(0f)
            }
        }
    }

    fun advanceVertical(elapsedMs: Long, particle: Particle) {
        particle.run {
            y += yVelocity * elapsedMs / 1000f

            if (yVelocity < 0) {
                yVelocity += gravity * elapsedMs / 1000f
            } else {
                // SPIN_SLOWDOWN is added once per call and is not scaled by time, and after this
                // step falling speed is at least 3.5.
                yVelocity = (yVelocity + gravity * elapsedMs / 1000f + SPIN_SLOWDOWN).coerceAtLeast(3.5f)
            }
        }
    }

}
