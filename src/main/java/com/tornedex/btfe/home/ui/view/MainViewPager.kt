package com.tornedex.btfe.home.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * [MainViewPager] is a [ViewPager] that overrides a few functions to prevent user interaction,
 * so the pages cannot be changed by touch or keys.
 */
class MainViewPager(
    context: Context,
    attrs: AttributeSet?
) : ViewPager(
    context,
    attrs
) {

    /**
     * Returning false from both methods means swipes never change the page, while child views
     * still receive their own touches.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = false

    override fun onTouchEvent(event: MotionEvent): Boolean = false

    /**
     * Parents and children treat the pager as not scrollable horizontally, so nested scrolling
     * does not try to move it.
     */
    override fun canScrollHorizontally(direction: Int): Boolean = false

    /**
     * Used for key events not handled by view tree. Ignores them so keys cannot change the page.
     */
    override fun executeKeyEvent(event: KeyEvent): Boolean = false
}
