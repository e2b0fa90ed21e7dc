package com.livefront.debugger.core;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Provides the controls for summoning the debugger screen from key and touch events.
 */
public interface DebuggerController {

    /**
     * Attaches the controller to the given context.
     */
    void attach(Context context);

    /**
     * Called to let the debugger controller respond to key events.
     */
    boolean onKeyEvent(KeyEvent keyEvent, Context context);

    /**
     * Called to let the debugger controller respond to touch events.
     */
    boolean onTouchEvent(MotionEvent touchEvent, Context context);

    /**
     * Shows the debugger.
     */
    void show();
}
