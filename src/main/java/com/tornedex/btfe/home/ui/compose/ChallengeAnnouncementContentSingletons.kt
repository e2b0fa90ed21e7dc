/*
 * Plays a confetti effect over the challenge announcement. The one composable lambda fills its
 * space with a transparent Box that hosts a ParticleView through AndroidView, and Confetti()
 * simply invokes that lambda. The view's factory creates a ConfettiDrawer2 bound to the view and
 * adds a layout listener. On the first layout, the listener sets the view's bounds to its own
 * size, creates BONUS_CONFETTI particles and starts the drawer with them.
 */
package com.tornedex.btfe.home.ui.compose

import android.graphics.Rect
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import com.tornedex.btfe.models.EarningsAnimation
import com.tornedex.btfe.ui.confetti.ConfettiDrawer2
import com.tornedex.btfe.ui.confetti.ParticleView

/**
 * Singleton lambda container for [ChallengeAnnouncementContent].
 */
object ChallengeAnnouncementContentSingletons {
    /**
     * Challenge announcement content with confetti.
     */
    @JvmField
    val challengeLambda: @Composable () -> Unit = {
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(Color.Transparent),
        ) {
            // The factory runs when the view is first created, so each hosted view gets exactly
            // one drawer and one listener.
            AndroidView(
                factory = { context ->
                    ParticleView(context).apply {
                        // The drawer is created here so that the listener below can capture it and
                        // start it later.
                        val confettiDrawer = ConfettiDrawer2(this)
                        // Start the confetti once the view has been laid out and its size is known
                        addOnLayoutChangeListener(
                            object : View.OnLayoutChangeListener {
                                override fun onLayoutChange(
                                    view: View,
                                    left: Int,
                                    top: Int,
                                    right: Int,
                                    bottom: Int,
                                    oldLeft: Int,
                                    oldTop: Int,
                                    oldRight: Int,
                                    oldBottom: Int,
                                ) {
                                    // The listener removes itself first, so the setup runs only on
                                    // the first layout and later layouts never start the drawer
                                    // again.
                                    view.removeOnLayoutChangeListener(this)
                                    // The rect is in the view's own coordinates, so a 1080×600
                                    // view gives Rect(0, 0, 1080, 600).
                                    val relativeRectBound = Rect(0, 0, this@apply.getWidth(), this@apply.getHeight())
                                    this@apply.setRelativeRectBounds(relativeRectBound)
                                    val particles = this@apply.createParticles(EarningsAnimation.BONUS_CONFETTI)
                                    // toMutableList copies the particles into a new mutable list,
                                    // which is the list the drawer receives.
                                    confettiDrawer.start(particles.toMutableList())
                                }
                            },
                        )
                    }
                },
            )
        }
    }
}

/**
 * The confetti burst that [ChallengeAnnouncementContent] plays over the announcement.
 */
@Composable
fun Confetti() = ChallengeAnnouncementContentSingletons.challengeLambda()
