/*
 * Contract for adding and removing the shortcuts tied to a logged-in session.
 */
package com.tornedex.btfe.service.shortcuts

interface ShortcutManager {
    fun addLoggedInShortcuts()
    fun removeLoggedInShortcuts()
}
