/*
 * Signs the user out of local state by calling a clear, reset or disable step on each injected
 * collaborator in one fixed sequence, with clearUserData as the only entry point.
 */
package com.tornedex.btfe.service.user

import com.tornedex.btfe.service.analytics.MelvalorWrapper
import com.tornedex.btfe.service.messaging.MessagingService
import com.tornedex.btfe.service.repository.RepositoryService
import com.tornedex.btfe.service.shortcuts.ShortcutManager
import com.tornedex.btfe.service.social.FacebookLoginWrapper
import com.tornedex.btfe.service.social.GoogleLoginWrapper
import com.tornedex.btfe.ui.common.UserPreferences

class ClearUserDataManager(
    private val melvalorWrapper: MelvalorWrapper,
    private val facebookLoginWrapper: FacebookLoginWrapper,
    private val googleLoginWrapper: GoogleLoginWrapper,
    private val messagingService: MessagingService,
    private val preferences: UserPreferences,
    private val repositoryService: RepositoryService,
    private val shortcutManager: ShortcutManager
) {
    /**
     * Runs the steps in order with no error handling, so an exception from any step skips every
     * step after it.
     */
    fun clearUserData() {
        facebookLoginWrapper.clearUser()
        googleLoginWrapper.clearUser()
        repositoryService.clearUserRelatedData()
        // The anonymous id is nulled and the denied-permission flag is reset to false before push
        // notifications are disabled.
        preferences.anonymousId = null
        preferences.isNotificationPermissionsDenied = false
        messagingService.disablePushNotifications()
        melvalorWrapper.clearUser()
        shortcutManager.removeLoggedInShortcuts()
    }
}
