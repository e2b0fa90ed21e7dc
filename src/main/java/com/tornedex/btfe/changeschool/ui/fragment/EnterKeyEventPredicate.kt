/*
 * Decides whether an editor action from a text field counts as submitting a search.
 */
package com.tornedex.btfe.changeschool.ui.fragment

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import com.jakewharton.rxbinding4.widget.TextViewEditorActionEvent

object EnterKeyEventPredicate : (TextViewEditorActionEvent) -> Boolean {
    override fun invoke(editorActionEvent: TextViewEditorActionEvent): Boolean = editorActionEvent.isEnterKey()

    /**
     * This is true for the IME search action, or for an Enter key-down event. A null keyEvent
     * fails the second test, and Enter key-up is ignored, so one press counts once.
     */
    private fun TextViewEditorActionEvent.isEnterKey(): Boolean =
        actionId == EditorInfo.IME_ACTION_SEARCH ||
            (
                keyEvent?.action == KeyEvent.ACTION_DOWN &&
                    keyEvent?.keyCode == KeyEvent.KEYCODE_ENTER
                )
}
