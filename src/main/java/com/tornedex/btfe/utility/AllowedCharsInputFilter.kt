/*
 * Drops disallowed characters from text typed or pasted into an Android field, with each subclass
 * choosing the characters it accepts through isAllowedChar.
 */
package com.tornedex.btfe.utility

import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils

abstract class AllowedCharsInputFilter : InputFilter {
    abstract fun isAllowedChar(c: Char): Boolean

    final override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Only the inserted range start..end is checked; the existing text in dest is never
        // consulted.
        val sequence = source.subSequence(start, end).toString()
        // null keeps the input unchanged when every character is allowed
        val keep = sequence.filter { isAllowedChar(it) }
            .takeIf { it != sequence }

        // The filtered text keeps the source's spans only when the source is Spanned; a plain
        // source gets the filtered String as is, and null still means no change.
        return keep?.takeIf {
            source is Spanned
        }?.let { filtered ->
            SpannableString(filtered).also { spanned ->
                TextUtils.copySpansFrom(
                    source as Spanned, start,
                    spanned.length.coerceAtMost(end),
                    null, spanned, 0
                )
            }
        } ?: keep
    }
}
