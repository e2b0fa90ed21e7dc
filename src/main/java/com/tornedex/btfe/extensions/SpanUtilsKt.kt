/*
 * Adds styling spans to Android text in two ways. applyBoldSpans, applyColorSpans and
 * stripUrlUnderlines restyle the ranges already covered by spans of a given class. applyClickSpan
 * and applyTextAppearance style the first occurrence of a substring. Both substring helpers build
 * their font span through createFontSpan. createClickableText wraps applyClickSpan in an
 * Observable that emits once per click.
 */
package com.tornedex.btfe.extensions

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.text.style.TypefaceSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat
import com.tornedex.btfe.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter

fun Spanned.applyBoldSpans(
    context: Context,
    spanClass: Class<*>,
): Spannable {
    // The receiver must really be a Spannable, or this cast throws ClassCastException; the same
    // object is modified and returned.
    this as Spannable
    // Built once outside the loop, so every added span shares one Typeface instance.
    val boldTypeface = Typeface.create(context.resources.getFont(R.font.bold), Typeface.BOLD)
    // Spans are read into an array before any are added, so the new TypefaceSpans are not visited
    // in this loop.
    val spans = getSpans(0, length, spanClass)
    spans.forEach { span ->
        val start = getSpanStart(span)
        val end = getSpanEnd(span)

        // The typeface is set for both drawing and measuring, so text width is computed with the
        // bold glyphs that are drawn. The empty family name has no effect because both overrides
        // replace the typeface.
        setSpan(
            object : TypefaceSpan("") {
                override fun updateDrawState(tp: TextPaint) {
                    tp.typeface = boldTypeface
                }

                override fun updateMeasureState(tp: TextPaint) {
                    tp.typeface = boldTypeface
                }
            },
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
    }
    return this
}

fun Spanned.applyColorSpans(
    color: Int,
    spanClass: Class<*>,
): Spannable {
    this as Spannable
    val spans = getSpans(0, length, spanClass)
    spans.forEach { span ->
        val start = getSpanStart(span)
        val end = getSpanEnd(span)

        // One ForegroundColorSpan is added per matched span, covering the same start and end.
        setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return this
}

/**
 * The span is added each time the Observable is subscribed, so the text is not clickable before
 * subscription, and two subscriptions add two spans. The stream never completes.
 */
fun SpannableString.createClickableText(
    context: Context,
    source: String,
    color: Int,
    @FontRes fontResId: Int = R.font.bold,
): Observable<Unit> = Observable.create { emitter ->
    applyClickSpan(context, source, color, fontResId) {
        emitter.onNext(Unit)
    }
}

fun SpannableString.applyClickSpan(
    context: Context,
    source: String,
    color: Int,
    @FontRes fontResId: Int = R.font.bold,
    clickAction: () -> Unit,
) {
    // Only the first occurrence is styled. For example, in "Tap here" with source "here", start is
    // 4 and end is 4 + 4 = 8.
    val startIndex = indexOf(source)

    // When the substring is absent, no span is set and no error is raised.
    if (startIndex == -1) { return }

    val endIndex = startIndex + source.length

    val clickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            clickAction()
        }

        // super is not called, so ClickableSpan's default underline is never turned on. Both
        // linkColor and color are set so the text draws in the given color.
        override fun updateDrawState(ds: TextPaint) {
            ds.linkColor = color
            ds.color = color
        }
    }

    // The font span and the clickable span cover exactly the same range.
    setSpan(createFontSpan(context, fontResId), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}

fun Spanned.stripUrlUnderlines(): Spannable {
    this as Spannable
    val spans = getSpans(0, length, URLSpan::class.java)
    spans.forEach { span ->
        setSpan(
            object : UnderlineSpan() {
                // Turns underlining off for the URLSpan's range. This relies on running after the
                // URLSpan's own draw-state update, which turns underlining on.
                override fun updateDrawState(tp: TextPaint) {
                    tp.isUnderlineText = false
                }
            },
            getSpanStart(span),
            getSpanEnd(span),
            0,
        )
    }
    return this
}

fun SpannableString.applyTextAppearance(
    context: Context,
    sectionToStyle: String,
    textAppearanceResId: Int,
    @FontRes fontResId: Int = R.font.bold,
) {
    // Only the first occurrence of sectionToStyle is styled; if it is missing, the method returns
    // without adding spans.
    val startIndex = indexOf(sectionToStyle)

    if (startIndex == -1) { return }

    val endIndex = startIndex + sectionToStyle.length

    setSpan(
        TextAppearanceSpan(context, textAppearanceResId),
        startIndex,
        endIndex,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
    )
    // Added after the TextAppearanceSpan so that the font resource, not the appearance, decides
    // the typeface for this range.
    setSpan(createFontSpan(context, fontResId), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}

fun createFontSpan(context: Context, fontResId: Int): TypefaceSpan {
    // If the family passed in is null, Typeface.create falls back to the default typeface.
    val typeface = Typeface.create(ResourcesCompat.getFont(context, fontResId), Typeface.NORMAL)
    // The null family leaves the typeface to the overrides; drawing and measuring both use the
    // same typeface.
    return object : TypefaceSpan(null as String?) {
        override fun updateDrawState(ds: TextPaint) {
            ds.typeface = typeface
        }

        override fun updateMeasureState(paint: TextPaint) {
            paint.typeface = typeface
        }
    }
}
