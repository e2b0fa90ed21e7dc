package com.tornedex.btfe.extensions.requirecontext

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Calls [handler] with the view, each window insets dispatch, and the padding and margins the view
 * had when this was set, so a handler adds to the initial values rather than to its own last
 * result. The insets are passed on unconsumed. Insets are requested at once, or when the view
 * gets attached.
 */
fun View.doOnApplyWindowInsets(handler: (View, WindowInsetsCompat, Rect, Rect) -> Unit) {
    val initialPadding = Rect(paddingLeft, paddingTop, paddingRight, paddingBottom)
    val initialMargins = (layoutParams as? ViewGroup.MarginLayoutParams)
        ?.let { Rect(it.leftMargin, it.topMargin, it.rightMargin, it.bottomMargin) } ?: Rect()
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        handler(view, insets, initialPadding, initialMargins)
        insets
    }
    if (isAttachedToWindow) {
        ViewCompat.requestApplyInsets(this)
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                ViewCompat.requestApplyInsets(v)
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}

fun View.applyInsetListener(handler: (View, WindowInsetsCompat, Rect, Rect) -> Unit) = doOnApplyWindowInsets(handler)

/** The handler gets the system bars' insets only. */
fun View.applyInsetListener(handler: (View, Insets) -> Unit) =
    doOnApplyWindowInsets { view, insets, _, _ -> handler(view, insets.getInsets(WindowInsetsCompat.Type.systemBars())) }

fun View.applyInsetPadding(handler: (View, WindowInsetsCompat, Rect, Rect) -> Unit) = doOnApplyWindowInsets(handler)

fun View.applyInsets(handler: (View, WindowInsetsCompat, Rect, Rect) -> Unit) = doOnApplyWindowInsets(handler)

fun View.applyInsetsListener(handler: (View, WindowInsetsCompat, Rect, Rect) -> Unit) = doOnApplyWindowInsets(handler)

fun View.applyInsetsPadding(handler: (View, WindowInsetsCompat, Rect, Rect) -> Unit) = doOnApplyWindowInsets(handler)

fun View.applyWindowInsets(handler: (View, WindowInsetsCompat, Rect, Rect) -> Unit) = doOnApplyWindowInsets(handler)

fun View.setInsetListener(handler: (View, WindowInsetsCompat, Rect, Rect) -> Unit) = doOnApplyWindowInsets(handler)

fun View.setInsetsHandler(handler: (View, WindowInsetsCompat, Rect, Rect) -> Unit) = doOnApplyWindowInsets(handler)

fun View.setInsetsListener(handler: (View, WindowInsetsCompat, Rect, Rect) -> Unit) = doOnApplyWindowInsets(handler)

fun View.setInsetsPaddingListener(handler: (View, WindowInsetsCompat, Rect, Rect) -> Unit) = doOnApplyWindowInsets(handler)
