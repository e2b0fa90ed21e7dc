package com.tornedex.btfe.service.shortcuts

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.tornedex.btfe.R
import com.tornedex.btfe.service.deeplink.KochavaLinkPaths
import com.tornedex.btfe.ui.splash.SplashScreenActivity

class DefaultShortcutManager(
    private val context: Context,
    private val resources: Resources
) : ShortcutManager {

    private fun addShortcut(
        @DrawableRes iconDrawableRes: Int,
        id: String,
        @StringRes labelStringResLong: Int,
        @StringRes labelStringResShort: Int,
        uriString: String
    ) {
        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            // Setting the package and class makes this an explicit intent, so the URI is delivered
            // straight to the splash activity rather than resolved by scheme.
            setClassName("com.tornedex.btfe", SplashScreenActivity::class.java.name)
            data = Uri.parse(uriString)
        }
        // The short string resource feeds the short label and the long one feeds the long label;
        // the shortcut is marked as not long-lived.
        val shortcut = ShortcutInfoCompat.Builder(context, id)
            .setShortLabel(resources.getString(labelStringResShort))
            .setLongLabel(resources.getString(labelStringResLong))
            .setIcon(
                IconCompat.createWithResource(context, iconDrawableRes)
            )
            .setIntent(intent)
            .setLongLived(false)
            .build()

        // Pushing a shortcut whose ID is already published updates it in place instead of adding a
        // duplicate.
        ShortcutManagerCompat.pushDynamicShortcut(context, shortcut)
    }

    override fun addLoggedInShortcuts() {
        addShortcut(
            R.drawable.ic_shortcut_scan,
            SHORTCUT_ID_SCAN,
            R.string.shortcut_scan_long,
            R.string.shortcut_scan_short,
            "btfe://${KochavaLinkPaths.SCAN.host}"
        )
        addShortcut(
            R.drawable.ic_shortcut_product_search,
            SHORTCUT_ID_PRODUCT_SEARCH,
            R.string.shortcut_product_search_long,
            R.string.shortcut_product_search_short,
            "btfe://${KochavaLinkPaths.PRODUCT_SEARCH.host}"
        )
        addShortcut(
            R.drawable.ic_shortcut_refer_a_friend,
            SHORTCUT_ID_REFER_A_FRIEND,
            R.string.shortcut_refer_a_friend_long,
            R.string.shortcut_refer_a_friend_short,
            "btfe://${KochavaLinkPaths.INVITE_A_FRIEND.host}"
        )
    }

    /**
     * Removal works only by ID, so these three must match the IDs pushed in addLoggedInShortcuts.
     */
    override fun removeLoggedInShortcuts() {
        ShortcutManagerCompat.removeDynamicShortcuts(
            context,
            listOf(SHORTCUT_ID_PRODUCT_SEARCH, SHORTCUT_ID_REFER_A_FRIEND, SHORTCUT_ID_SCAN)
        )
    }

    companion object {
        private const val SHORTCUT_ID_SCAN = "shortcut_scan"
        private const val SHORTCUT_ID_PRODUCT_SEARCH = "shortcut_product_search"
        private const val SHORTCUT_ID_REFER_A_FRIEND = "shortcut_refer_a_friend"
    }
}
