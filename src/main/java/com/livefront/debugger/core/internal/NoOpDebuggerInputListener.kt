/*
 * Implements the debugger controller with methods that do nothing: attach and show return at once,
 * and both event handlers return false to report the event as unhandled.
 */
package com.livefront.debugger.core.internal

import android.content.Context
import android.view.KeyEvent
import android.view.MotionEvent
import com.livefront.debugger.core.DebuggerController

/**
 * A no-op version of [DebuggerController].
 */
internal class NoOpDebuggerInputListener : DebuggerController {
    override fun attach(fromContext: Context) { /* NO-OP */
    }

    override fun onTouchEvent(event: MotionEvent, fromContext: Context) = false

    override fun onKeyEvent(event: KeyEvent, fromContext: Context) = false

    override fun show() { /* NO-OP */
    }
}
