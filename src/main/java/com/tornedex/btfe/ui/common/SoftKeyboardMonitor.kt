/*
 * Reports whether the soft keyboard seems open by checking, on every global layout of the anchor
 * view's tree, how far the visible window frame falls short of the root view's height. The
 * listener is registered as soon as the monitor is built, so layouts that happen before anyone
 * subscribes are lost. All subscribers share one stream; when the last one disposes, the listener
 * is removed and the anchor is dropped for good, after which nothing more is emitted.
 */
package com.tornedex.btfe.ui.common

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

class SoftKeyboardMonitor(
    anchorView: View?,
) {
    private var anchorView: View? = anchorView
    private val layoutRelay: PublishRelay<KeyboardVisibility> =
        PublishRelay.create<KeyboardVisibility>()
    private val globalLayoutListener = GlobalLayoutListener()
    private val sharedLayoutChanges: Observable<KeyboardVisibility> = layoutRelay
        .hide()
        .doOnDispose {
            // Disposing the last subscription unregisters the listener and releases the view.
            clearAnchor()
        }
        .share()

    init {
        // A null anchor throws here even though the parameter accepts null.
        anchorView!!.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    fun observeLayoutChanges(): Observable<KeyboardVisibility> {
        return sharedLayoutChanges
    }

    private fun clearAnchor() {
        anchorView
            ?.viewTreeObserver
            ?.removeOnGlobalLayoutListener(globalLayoutListener)
        anchorView = null
    }

    inner class GlobalLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Stops once clearAnchor has run.
            val view = anchorView ?: return
            val rect = Rect()
            view.getWindowVisibleDisplayFrame(rect)

            // For example, a 2000 px root with a visible bottom of 1400 px gives 600, above the
            // 300 limit, so the keyboard counts as visible; a bottom of 1900 gives 100, so it
            // counts as hidden.
            val screenHeight = view.rootView.height
            val heightDifference = screenHeight - rect.bottom
            // The keyboard counts as shown once it covers more than 15% of the root view.
            val isVisible = heightDifference > screenHeight * 0.15f

            val visibility = KeyboardVisibility(isVisible)
            layoutRelay.accept(visibility)
        }
    }

    companion object
}
