package com.tornedex.btfe.ui.common.compose

import androidx.compose.animation.core.f0
import androidx.compose.animation.core.m0
import androidx.compose.animation.core.n0
import androidx.compose.animation.core.o0
import androidx.compose.animation.core.z0
import androidx.compose.foundation.layout.m1
import androidx.compose.runtime.k2
import androidx.compose.runtime.l
import androidx.compose.runtime.x3
import androidx.compose.ui.graphics.i1
import androidx.compose.ui.graphics.n3
import androidx.compose.ui.graphics.s1

// Placeholder box filled with a gradient whose end point moves with an endless animation.
fun Skeleton(
    cornerRadius: Float,
    baseColor: Long,
    highlightColor: Long,
    height: Float,
    width: Float,
    modifier: androidx.compose.ui.i?,
    durationMillis: Int,
    composer: l,
    changed: Int,
    defaults: Int
) {
    // Each argument owns a 3-bit slot in dirty, from 0xe for cornerRadius up to 0x380000 for
    // durationMillis. A set bit in defaults fills that slot without comparing the argument.
    var dirty = changed
    val restartComposer = composer.g(-235528884)
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (restartComposer.b(cornerRadius)) 4 else 2) or changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (restartComposer.d(baseColor)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (restartComposer.d(highlightColor)) 256 else 128)
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (restartComposer.b(height)) 2048 else 1024)
    }
    if ((defaults and 0x10) != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (restartComposer.b(width)) 16384 else 8192)
    }
    val modifierDefault = defaults and 0x20
    var currentModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (restartComposer.R(modifier)) 131072 else 65536)
    }
    val durationDefault = defaults and 0x40
    var currentDuration = durationMillis
    if (durationDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (restartComposer.c(durationMillis)) 1048576 else 524288)
    }
    // 599186 is 0x92492, the lowest bit of each of the seven slots. The body is left out only when
    // dirty matches that under the mask and restartComposer.h() holds.
    if ((dirty and 0x2db6db) == 599186 && restartComposer.h()) {
        restartComposer.I()
    } else {
        // Omitted modifier and duration are replaced only when the body runs. A skipped pass keeps
        // the values passed in.
        if (modifierDefault != 0) {
            currentModifier = androidx.compose.ui.i.a
        }
        if (durationDefault != 0) {
            currentDuration = 1500
        }
        if (androidx.compose.runtime.o.H()) {
            androidx.compose.runtime.o.Q(
                -235528884, dirty, -1,
                "com.tornedex.btfe.ui.common.compose.Skeleton (Skeleton.kt:36)"
            )
        }
        val transition = o0.c("infiniteTransition", restartComposer, 6, 0)
        // The value runs from 0 to currentDuration and restarts. With the 1500 default, the
        // gradient end point moves from (0, 0) to (1500, 1500) each cycle.
        val gradientOffset = o0.a(
            transition, 0.0f, currentDuration.toFloat(),
            androidx.compose.animation.core.j.e(
                androidx.compose.animation.core.j.j(currentDuration, 0, f0.e(), 2, null),
                z0.Restart, 0L, 4, null
            ),
            "gradientOffset", restartComposer, n0.f or 0x6030 or (m0.d shl 9), 0
        )
        // The colors run base, highlight, base, so the highlight sits in the middle of the band.
        val brush = i1.b.a(
            listOf(
                s1.h(baseColor),
                s1.h(highlightColor),
                s1.h(baseColor)
            ),
            androidx.compose.ui.geometry.g.b.c(),
            androidx.compose.ui.geometry.h.a(
                readOffset(gradientOffset), readOffset(
                    gradientOffset
                )
            ),
            n3.a.c()
        )
        // Width and height are applied after currentModifier, so any size the caller already set
        // comes earlier in the chain.
        androidx.compose.foundation.layout.f.a(
            androidx.compose.foundation.e.b(
                androidx.compose.ui.draw.f.a(
                    m1.g(
                        m1.p(currentModifier, width), height
                    ), androidx.compose.foundation.shape.g.c(
                        cornerRadius
                    )
                ), brush, null, 0.0f, 6, null
            ), restartComposer, 0
        )
        if (androidx.compose.runtime.o.H()) {
            androidx.compose.runtime.o.P()
        }
    }
    // The rerun passes the same defaults bits, so omitted arguments are resolved again on the next
    // pass.
    val finalModifier = currentModifier
    val finalDuration = currentDuration
    restartComposer.j()?.a { nextComposer: l, _: Int ->
        Skeleton(
            cornerRadius, baseColor, highlightColor, height, width,
            finalModifier, finalDuration, nextComposer,
            k2.a(changed or 1),
            defaults
        )
    }
}

/**
 * Fails with a cast exception if the value is null or not a Number.
 */
fun readOffset(gradientOffset: x3<*>): Float {
    return (gradientOffset.value as Number).toFloat()
}
