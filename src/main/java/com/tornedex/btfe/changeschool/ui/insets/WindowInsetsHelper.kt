/*
 * Keeps a MotionLayout and three Space views in step with the window's system bar and keyboard
 * insets. bindInsets wraps two callbacks in an InsetsTracker: one moves the MotionLayout's
 * progress, and the other resizes the spaces through sizeSpacesToInsets, which then asks the
 * MotionLayout to lay out again.
 */
package com.tornedex.btfe.changeschool.ui.insets

import android.view.ViewGroup
import android.widget.Space
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.tornedex.btfe.extensions.requirecontext.setInsetsListener

fun bindInsets(
    motionLayout: MotionLayout,
    bottomSystemBarsSpace: Space,
    imeMinusBottomSystemBarsSpace: Space,
    imeSpace: Space
) {
    // The progress value comes from the tracker, so the MotionLayout's transition position follows
    // the inset state that the tracker reports.
    val insetsTracker = InsetsTracker(
        onInsetsStateChange = { motionLayout.progress = it },
        onInsetsChange = { _, insets ->
            sizeSpacesToInsets(
                insets,
                motionLayout,
                bottomSystemBarsSpace,
                imeMinusBottomSystemBarsSpace,
                imeSpace
            )
        },
    )

    // Apply insets directly to the MotionLayout
    ViewCompat.setOnApplyWindowInsetsListener(motionLayout, insetsTracker)

    // Forward the insets delivered to the view to the tracker
    motionLayout.setInsetsListener { insetView, windowInsets, _, _ ->
        insetsTracker.onApplyWindowInsets(insetView, windowInsets)
    }
}

private fun sizeSpacesToInsets(
    insets: WindowInsetsCompat,
    motionLayout: MotionLayout,
    bottomSystemBarsSpace: Space,
    imeMinusBottomSystemBarsSpace: Space,
    imeSpace: Space
) {
    // Assigning layoutParams back, instead of only editing the height, makes the view pick up its
    // new size.
    bottomSystemBarsSpace.layoutParams = bottomSystemBarsSpace.layoutParams.also {
        it.height =
            insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
    }
    imeMinusBottomSystemBarsSpace.layoutParams =
        imeMinusBottomSystemBarsSpace.layoutParams.also {
            it.height =
                insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        }
    // The cast throws if imeSpace has layout params that are not margin params. While the keyboard
    // is hidden, the height is not touched, so the space keeps its last keyboard height.
    imeSpace.layoutParams = (imeSpace.layoutParams as ViewGroup.MarginLayoutParams).also {
        if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
            it.height = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        }
    }

    motionLayout.requestLayout()
}
