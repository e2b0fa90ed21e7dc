package com.tornedex.btfe.utility

import com.livefront.debugger.environment.EnvironmentConfig
import com.tornedex.btfe.R
import com.tornedex.btfe.network.env.ApiEnvironment
import com.tornedex.btfe.network.env.EnvironmentUrls
import com.tornedex.btfe.network.env.GraphEnvironment
import com.tornedex.btfe.network.env.ServerEnvironment

/**
 * The back-end environments the app can talk to. Both reach the app's API through the base URL
 * given by the setting [SERVER_URL_PROPERTY] (a system property) or [SERVER_URL_ENV] (an
 * environment variable), for example the API stand-in server on this machine; QA differs only in
 * the QA-specific resources and behaviour its callers pick. The OAuth client and the SDK keys are
 * those the stand-in server and SDK stand-ins accept.
 */
enum class AppEnvironment : EnvironmentConfig {
    LOCAL,
    QA;

    /** Base URL of BoxTopsAppApi and BoxTopsUserApi; it ends in "/", as Retrofit requires. */
    val apiUrl: String get() = serverUrl()

    /** Base URL of BoxTopsGraphApi. */
    val graphUrl: String get() = serverUrl()

    val melvalorAccount: String get() = "btfe-android"
    val melvalorDataset: String get() = if (this == QA) "btfe-qa" else "btfe"
    val kochavaGuid: String get() = if (this == QA) "kobtfe-qa" else "kobtfe"
    val oneTrustAppId: String get() = if (this == QA) "btfe-onetrust-qa" else "btfe-onetrust"

    val returnToSchoolFeedItemId: String get() = "return-to-school"
    val bjbtsFeedId: String get() = "bjbts"
    val btsf25FeedItemId: String get() = "btsf25"
    val btsf26FeedItemId: String get() = "btsf26"
    val costcoBtsf25FeedItemId: String get() = "costco-btsf25"
    val walmartBtsf26FeedItemId: String get() = "walmart-btsf26"

    /** String resource of the address that users forward digital receipts to. */
    val emailForwardingAddress: Int
        get() = if (this == QA) R.string.qa_retailer_email_forwarding_receipts_email
        else R.string.release_retailer_email_forwarding_receipts_email

    /** Product category ids that product search leaves out. */
    fun getExcludedSearchProductCategories(): List<String> = emptyList()

    fun toApiEnvironment(): ServerEnvironment = ApiEnvironment { apiUrl }

    fun toGraphEnvironment(): GraphEnvironment =
        GraphEnvironment(graphUrl, "btfe-android-local", "local-secret", "btfe.user")

    fun toEnvironmentUrls(): EnvironmentUrls =
        if (this == QA) {
            EnvironmentUrls(R.string.link_contact_us_qa_url_format, R.string.link_contact_us_connected_accounts_qa_url_format)
        } else {
            EnvironmentUrls(R.string.link_contact_us_release_url_format, R.string.link_contact_us_connected_accounts_release_url_format)
        }

    companion object {
        const val SERVER_URL_PROPERTY = "btfe.server.url"
        const val SERVER_URL_ENV = "BTFE_SERVER_URL"

        fun defaultEnvironment(): AppEnvironment = LOCAL

        fun current(): AppEnvironment = defaultEnvironment()

        /**
         * The configured server URL with a trailing "/"; without a setting, the loopback name of
         * this machine on port 8080.
         */
        fun serverUrl(): String {
            val url = System.getProperty(SERVER_URL_PROPERTY)?.takeIf { it.isNotBlank() }
                ?: System.getenv(SERVER_URL_ENV)?.takeIf { it.isNotBlank() }
                ?: "http://localhost:8080/"
            return if (url.endsWith("/")) url else "$url/"
        }
    }
}

/** The name NetworkModule gives AppEnvironment. */
typealias BtfeEnvironments = AppEnvironment
