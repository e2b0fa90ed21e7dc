package com.tornedex.btfe.ui.common.compose

import androidx.compose.material3.d1
import androidx.compose.runtime.k2
import androidx.compose.runtime.l
import androidx.compose.runtime.o
import androidx.compose.ui.graphics.s1
import androidx.compose.ui.i
import androidx.compose.ui.text.d
import androidx.compose.ui.text.font.a0
import androidx.compose.ui.text.q0
import androidx.compose.ui.text.style.t
import androidx.compose.ui.unit.v
import com.tornedex.btfe.ui.util.UiText

// Each parameter owns three bits of "changed" and one bit of "defaults"; a set default bit means the caller left it out.
fun resourceText(
    text: UiText?,
    modifier: i,
    color: s1?,
    fontSize: Long,
    fontWeight: a0?,
    lineHeight: Long,
    maxLines: Int,
    overflow: Int,
    style: q0?,
    composer: l,
    changed: Int,
    defaults: Int
) {
    // Parameter k owns bits 3k+1..3k+3 of flags. For example, text uses 0xe (bits 1-3), modifier
    // uses 0x70 (bits 4-6), and style uses 234881024 (bits 25-27).
    var flags: Int = changed
    val restartComposer: l = composer.g(-595386444)
    if ((defaults and 1) != 0) {
        // A left-out parameter gets 6 in its field. The skip mask ignores the middle bit, so a
        // default still reads as 2 and never blocks skipping.
        flags = changed or 6
    } else if ((changed and 0xe) == 0) {
        flags = changed or if (restartComposer.R(text)) 4 else 2
    }
    if ((defaults and 2) != 0) {
        flags = flags or 0x30
    } else if ((changed and 0x70) == 0) {
        flags = flags or if (restartComposer.R(modifier)) 32 else 16
    }
    if ((defaults and 4) != 0) {
        flags = flags or 0x180
    } else if ((changed and 0x380) == 0) {
        flags = flags or if (restartComposer.R(color)) 256 else 128
    }
    if ((defaults and 8) != 0) {
        flags = flags or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        flags = flags or if (restartComposer.d(fontSize)) 2048 else 1024
    }
    if ((defaults and 0x10) != 0) {
        flags = flags or 0x6000
    } else if ((changed and 0xe000) == 0) {
        flags = flags or if (restartComposer.R(fontWeight)) 16384 else 8192
    }
    if ((defaults and 0x20) != 0) {
        flags = flags or 0x30000
    } else if ((changed and 458752) == 0) {
        flags = flags or if (restartComposer.d(lineHeight)) 131072 else 65536
    }
    if ((defaults and 0x40) != 0) {
        flags = flags or 0x180000
    } else if ((changed and 3670016) == 0) {
        flags = flags or if (restartComposer.c(maxLines)) 1048576 else 524288
    }
    if ((defaults and 0x80) != 0) {
        flags = flags or 0xc00000
    } else if ((changed and 29360128) == 0) {
        flags = flags or if (restartComposer.c(overflow)) 8388608 else 4194304
    }
    if ((changed and 234881024) == 0) {
        // A defaulted style never goes through R. It is marked 2 here, and its field is cleared
        // once the default is looked up.
        flags = flags or if ((defaults and 0x100) == 0 && restartComposer.R(style)) 67108864 else 33554432
    }
    var currentModifier: i = modifier
    var currentColor: s1? = color
    var currentFontSize: Long = fontSize
    var currentFontWeight: a0? = fontWeight
    var currentLineHeight: Long = lineHeight
    var currentMaxLines: Int = maxLines
    var currentOverflow: Int = overflow
    var finalStyle: q0? = style
    // Skip test. The mask 191739611 reads bit 0 and the low and high bit of each parameter's 3-bit
    // field. The target 38347922 sets only the low bit of every field. So the body is skipped only
    // when all nine fields hold the value 2 (the "R returned false" result, or a default) and bit
    // 0 is clear.
    if ((flags and 191739611) == 38347922 && restartComposer.h()) {
        restartComposer.I()
    } else {
        restartComposer.C()
        // With bit 0 set and K() false, the arguments kept from the earlier pass are reused as
        // they are. Defaults are not recomputed, and only style's field is cleared again.
        if ((changed and 1) != 0 && !restartComposer.K()) {
            restartComposer.I()
            if ((defaults and 0x100) != 0) {
                // 0xf1ffffff clears bits 25-27, style's field. A style read through m() may differ
                // on every pass, so it must never count as unchanged.
                flags = flags and 0xf1ffffff.toInt()
            }
        } else {
            if ((defaults and 2) != 0) {
                currentModifier = i.a_4
            }
            if ((defaults and 4) != 0) {
                currentColor = null
            }
            if ((defaults and 8) != 0) {
                currentFontSize = v.b.a()
            }
            if ((defaults and 0x10) != 0) {
                currentFontWeight = null
            }
            if ((defaults and 0x20) != 0) {
                currentLineHeight = v.b.a()
            }
            if ((defaults and 0x40) != 0) {
                // Int.MAX_VALUE is the default line count when maxLines is left out.
                currentMaxLines = Integer.MAX_VALUE
            }
            if ((defaults and 0x80) != 0) {
                currentOverflow = t.a.b()
            }
            if ((defaults and 0x100) != 0) {
                finalStyle = restartComposer.m(d1.d()) as q0
                flags = flags and 0xf1ffffff.toInt()
            }
        }
        restartComposer.t()
        if (o.H()) {
            o.Q(
                -595386444,
                flags,
                -1,
                "com.tornedex.btfe.ui.common.compose.BtfeText (Texts.kt:30)"
            )
        }
        // Only text's own field (0xe) is passed, so composeString sees whether text itself
        // changed.
        val resolvedText: String? = text?.composeString(restartComposer, flags and 0xe)
        // 0xffffff0 drops bit 0 and text's field, because the string passed on is derived from
        // text. The callee then runs its own R check on it.
        plainText(
            resolvedText ?: "",
            currentModifier,
            currentColor,
            currentFontSize,
            currentFontWeight,
            currentLineHeight,
            currentMaxLines,
            currentOverflow,
            finalStyle,
            restartComposer,
            flags and 0xffffff0,
            0
        )
        if (o.H()) {
            o.P()
        }
    }
    // With no scope returned there is nothing to re-run, so it returns early.
    val scope = restartComposer.j() ?: return
    // The re-run passes the current values, including resolved defaults, with bit 0 forced on.
    // That makes the line at 89 keep those values instead of resolving defaults again.
    scope.a { nextComposer: l, _: Int ->
        resourceText(text, currentModifier, currentColor, currentFontSize, currentFontWeight, currentLineHeight, currentMaxLines, currentOverflow, finalStyle, nextComposer, k2.a(changed or 1), defaults)
    }
}

/**
 * This uses the same flag layout, skip test and default rules as resourceText. The parameters keep
 * the same order, so the fields line up at the same bits.
 */
fun plainText(
    string: String,
    modifier: i,
    color: s1?,
    fontSize: Long,
    fontWeight: a0?,
    lineHeight: Long,
    maxLines: Int,
    overflow: Int,
    style: q0?,
    composer: l,
    changed: Int,
    defaults: Int
) {
    var flags: Int = changed
    val restartComposer: l = composer.g(-1298333544)
    if ((defaults and 1) != 0) {
        flags = changed or 6
    } else if ((changed and 0xe) == 0) {
        flags = changed or if (restartComposer.R(string)) 4 else 2
    }
    if ((defaults and 2) != 0) {
        flags = flags or 0x30
    } else if ((changed and 0x70) == 0) {
        flags = flags or if (restartComposer.R(modifier)) 32 else 16
    }
    if ((defaults and 4) != 0) {
        flags = flags or 0x180
    } else if ((changed and 0x380) == 0) {
        flags = flags or if (restartComposer.R(color)) 256 else 128
    }
    if ((defaults and 8) != 0) {
        flags = flags or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        flags = flags or if (restartComposer.d(fontSize)) 2048 else 1024
    }
    if ((defaults and 0x10) != 0) {
        flags = flags or 0x6000
    } else if ((changed and 0xe000) == 0) {
        flags = flags or if (restartComposer.R(fontWeight)) 16384 else 8192
    }
    if ((defaults and 0x20) != 0) {
        flags = flags or 0x30000
    } else if ((changed and 458752) == 0) {
        flags = flags or if (restartComposer.d(lineHeight)) 131072 else 65536
    }
    if ((defaults and 0x40) != 0) {
        flags = flags or 0x180000
    } else if ((changed and 3670016) == 0) {
        flags = flags or if (restartComposer.c(maxLines)) 1048576 else 524288
    }
    if ((defaults and 0x80) != 0) {
        flags = flags or 0xc00000
    } else if ((changed and 29360128) == 0) {
        flags = flags or if (restartComposer.c(overflow)) 8388608 else 4194304
    }
    if ((changed and 234881024) == 0) {
        flags = flags or if ((defaults and 0x100) == 0 && restartComposer.R(style)) 67108864 else 33554432
    }
    var currentModifier: i = modifier
    var currentColor: s1? = color
    var currentFontSize: Long = fontSize
    var currentFontWeight: a0? = fontWeight
    var currentLineHeight: Long = lineHeight
    var currentMaxLines: Int = maxLines
    var currentOverflow: Int = overflow
    var finalStyle: q0? = style
    if ((flags and 191739611) == 38347922 && restartComposer.h()) {
        restartComposer.I()
    } else {
        restartComposer.C()
        if ((changed and 1) != 0 && !restartComposer.K()) {
            restartComposer.I()
            if ((defaults and 0x100) != 0) {
                flags = flags and 0xf1ffffff.toInt()
            }
        } else {
            if ((defaults and 2) != 0) {
                currentModifier = i.a_4
            }
            if ((defaults and 4) != 0) {
                currentColor = null
            }
            if ((defaults and 8) != 0) {
                currentFontSize = v.b.a()
            }
            if ((defaults and 0x10) != 0) {
                currentFontWeight = null
            }
            if ((defaults and 0x20) != 0) {
                currentLineHeight = v.b.a()
            }
            if ((defaults and 0x40) != 0) {
                currentMaxLines = Integer.MAX_VALUE
            }
            if ((defaults and 0x80) != 0) {
                currentOverflow = t.a.b()
            }
            if ((defaults and 0x100) != 0) {
                finalStyle = restartComposer.m(d1.d()) as q0
                flags = flags and 0xf1ffffff.toInt()
            }
        }
        restartComposer.t()
        if (o.H()) {
            o.Q(
                -1298333544,
                flags,
                -1,
                "com.tornedex.btfe.ui.common.compose.BtfeText (Texts.kt:86)"
            )
        }
        // A null color is replaced by s1.b.f() before the call. Because of that, color's field
        // (bits 7-9) is not forwarded.
        d1.b(
            string,
            currentModifier,
            currentColor?.v() ?: s1.b.f(),
            currentFontSize,
            null,
            currentFontWeight,
            null,
            0L,
            null,
            null,
            currentLineHeight,
            currentOverflow,
            false,
            currentMaxLines,
            0,
            null,
            finalStyle,
            restartComposer,
            (flags and 0x1c7e) or ((flags shl 3) and 0x70000),
            ((flags shr 15) and 0xe) or ((flags shr 18) and 0x70) or ((flags shr 9) and 0x1c00) or ((flags shr 6) and 0x380000),
            54224
        )
        if (o.H()) {
            o.P()
        }
    }
    val scope = restartComposer.j() ?: return
    scope.a { nextComposer: l, _: Int ->
        plainText(string, currentModifier, currentColor, currentFontSize, currentFontWeight, currentLineHeight, currentMaxLines, currentOverflow, finalStyle, nextComposer, k2.a(changed or 1), defaults)
    }
}

/**
 * This is the same as plainText for annotated input. The only difference is that the call below
 * takes one more nullable argument, so style lands two slots later in the callee.
 */
fun annotatedText(
    string: d,
    modifier: i,
    color: s1?,
    fontSize: Long,
    fontWeight: a0?,
    lineHeight: Long,
    maxLines: Int,
    overflow: Int,
    style: q0?,
    composer: l,
    changed: Int,
    defaults: Int
) {
    var flags: Int = changed
    val restartComposer: l = composer.g(-2092637864)
    if ((defaults and 1) != 0) {
        flags = changed or 6
    } else if ((changed and 14) == 0) {
        flags = changed or if (restartComposer.R(string)) 4 else 2
    }
    if ((defaults and 2) != 0) {
        flags = flags or 0x30
    } else if ((changed and 112) == 0) {
        flags = flags or if (restartComposer.R(modifier)) 32 else 16
    }
    if ((defaults and 4) != 0) {
        flags = flags or 0x180
    } else if ((changed and 896) == 0) {
        flags = flags or if (restartComposer.R(color)) 256 else 128
    }
    if ((defaults and 8) != 0) {
        flags = flags or 0xc00
    } else if ((changed and 7168) == 0) {
        flags = flags or if (restartComposer.d(fontSize)) 2048 else 1024
    }
    if ((defaults and 0x10) != 0) {
        flags = flags or 0x6000
    } else if ((changed and 57344) == 0) {
        flags = flags or if (restartComposer.R(fontWeight)) 16384 else 8192
    }
    if ((defaults and 0x20) != 0) {
        flags = flags or 0x30000
    } else if ((changed and 458752) == 0) {
        flags = flags or if (restartComposer.d(lineHeight)) 131072 else 65536
    }
    if ((defaults and 0x40) != 0) {
        flags = flags or 0x180000
    } else if ((changed and 3670016) == 0) {
        flags = flags or if (restartComposer.c(maxLines)) 1048576 else 524288
    }
    if ((defaults and 0x80) != 0) {
        flags = flags or 0xc00000
    } else if ((changed and 29360128) == 0) {
        flags = flags or if (restartComposer.c(overflow)) 8388608 else 4194304
    }
    if ((changed and 234881024) == 0) {
        flags = flags or if ((defaults and 0x100) == 0 && restartComposer.R(style)) 67108864 else 33554432
    }
    var currentModifier: i = modifier
    var currentColor: s1? = color
    var currentFontSize: Long = fontSize
    var currentFontWeight: a0? = fontWeight
    var currentLineHeight: Long = lineHeight
    var currentMaxLines: Int = maxLines
    var currentOverflow: Int = overflow
    var finalStyle: q0? = style
    if ((flags and 191739611) == 38347922 && restartComposer.h()) {
        restartComposer.I()
    } else {
        restartComposer.C()
        if ((changed and 1) != 0 && !restartComposer.K()) {
            restartComposer.I()
            if ((defaults and 0x100) != 0) {
                flags = flags and 0xf1ffffff.toInt()
            }
        } else {
            if ((defaults and 2) != 0) {
                currentModifier = i.a_4
            }
            if ((defaults and 4) != 0) {
                currentColor = null
            }
            if ((defaults and 8) != 0) {
                currentFontSize = v.b.a()
            }
            if ((defaults and 0x10) != 0) {
                currentFontWeight = null
            }
            if ((defaults and 0x20) != 0) {
                currentLineHeight = v.b.a()
            }
            if ((defaults and 0x40) != 0) {
                currentMaxLines = Integer.MAX_VALUE
            }
            if ((defaults and 0x80) != 0) {
                currentOverflow = t.a.b()
            }
            if ((defaults and 0x100) != 0) {
                finalStyle = restartComposer.m(d1.d()) as q0
                flags = flags and 0xf1ffffff.toInt()
            }
        }
        restartComposer.t()
        if (o.H()) {
            o.Q(
                -2092637864,
                flags,
                -1,
                "com.tornedex.btfe.ui.common.compose.BtfeText (Texts.kt:114)"
            )
        }
        d1.c(
            string,
            currentModifier,
            currentColor?.v() ?: s1.b.f(),
            currentFontSize,
            null,
            currentFontWeight,
            null,
            0L,
            null,
            null,
            currentLineHeight,
            currentOverflow,
            false,
            currentMaxLines,
            0,
            null,
            null,
            finalStyle,
            restartComposer,
            (flags and 0x1c7e) or ((flags shl 3) and 0x70000),
            ((flags shr 15) and 0xe) or ((flags shr 18) and 0x70) or ((flags shr 9) and 0x1c00) or ((flags shr 3) and 0x1c00000),
            119760
        )
        if (o.H()) {
            o.P()
        }
    }
    // The re-run captures the resolved values and sets bit 0, just as in resourceText.
    val scope = restartComposer.j() ?: return
    scope.a { nextComposer: l, _: Int ->
        annotatedText(string, currentModifier, currentColor, currentFontSize, currentFontWeight, currentLineHeight, currentMaxLines, currentOverflow, finalStyle, nextComposer, k2.a(changed or 1), defaults)
    }
}
