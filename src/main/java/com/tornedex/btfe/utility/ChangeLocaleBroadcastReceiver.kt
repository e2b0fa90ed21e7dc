package com.tornedex.btfe.utility

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.tornedex.btfe.di.component.AppComponentHolder
import com.tornedex.btfe.service.repository.RepositoryService
import com.tornedex.btfe.service.shortcuts.ShortcutManager

/**
 * Pushes the signed-in shortcuts again when the device language changes, so their labels follow
 * the new locale. The manifest registers it for LOCALE_CHANGED; the app component fills its fields.
 */
class ChangeLocaleBroadcastReceiver : BroadcastReceiver() {
    lateinit var repositoryService: RepositoryService
    lateinit var shortcutManager: ShortcutManager

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_LOCALE_CHANGED) return
        (context.applicationContext as AppComponentHolder).appComponent.injectLocaleReceiver(this)
        if (repositoryService.isLoggedIn()) shortcutManager.addLoggedInShortcuts()
    }
}
