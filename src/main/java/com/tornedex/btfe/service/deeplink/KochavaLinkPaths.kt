package com.tornedex.btfe.service.deeplink

import com.tornedex.btfe.extensions.stripBraces
import java.net.URI
import java.net.URISyntaxException
import timber.log.Timber

enum class KochavaLinkPaths(
    val host: String,
) {
    ACCOUNT("consumer-account"),
    BONUS_OFFERS("bonus-offers"),
    CATEGORIES("categories"),
    CHALLENGES_DETAIL("challenges-detail-view"),
    COMMUNICATION_PREFERENCES("comm-settings"),
    CONNECTED_ACCOUNTS("connected-accounts"),
    COORDINATOR("coordinator"),
    CREATE_ACCOUNT("create-account"),
    FEED("feed"),
    FORGOT_PASSWORD("forgot-password"),
    GENERIC_CAMPAIGN("campaign"),
    GENERIC_ON_PACK("gmi-generic"),
    INVITE_A_FRIEND("invite-friend"),
    LANGUAGE_PREFERENCES("language-preferences"),
    LEADERBOARD("leaderboard"),
    MANAGE_SCHOOLS("manage-schools"),
    MESSAGE_CENTER("message-center"),
    MY_EARNINGS("consumer-my-earnings"),
    PRODUCT_SEARCH("product-search"),
    PROMOTION("promotion"),
    PROMOTION_CAMPAIGN("promotion-campaign"),
    REDEEM_CODE("unique-code"),
    SCAN("scan"),
    SCHOOL_EARNINGS("consumer-school-earnings"),
    WHATS_NEW("whats-new"),
    ;

    /**
     * Attempts to create a URI from the given path string.
     * If the path is invalid, it returns a default URI with the host of the current enum value.
     *
     * @param path The path string to convert to a URI.
     * @return A URI created from the path, or a default URI if parsing fails.
     */
    fun createUriOrDefault(path: String): URI =
        try {
            // `URI.create` reports bad syntax as an IllegalArgumentException, which is what the
            // catch below relies on. Unlike parseFromString, whitespace is not removed here, so a
            // path containing spaces falls back to the default URI.
            URI.create(path.stripBraces())
        } catch (e: IllegalArgumentException) {
            URI.create("$BTFE_SCHEME://$host")
        }

    companion object {
        const val BTFE_SCHEME = "btfe"
        const val WALMART_BASE_KEY = "walmart-base"
        const val WALMART_CLIENT_ID = "12"

        fun parseFromString(path: String): KochavaLinkPaths? =
            try {
                val strippedPath = path.filterNot { it.isWhitespace() }.stripBraces()
                val uri = URI(strippedPath)
                // The host is null for a link like "btfe:scan" that has no "//" authority, and
                // such a link yields null. The host comparison is also exact and case-sensitive.
                if (uri.scheme != BTFE_SCHEME) null else uri.host?.let { host ->
                    KochavaLinkPaths.entries.firstOrNull { it.host == host }
                }
            } catch (e: URISyntaxException) {
                // Only syntax errors are caught. A malformed link is logged and yields null
                // instead of throwing.
                Timber.w(e.message)
                null
            }
    }
}
