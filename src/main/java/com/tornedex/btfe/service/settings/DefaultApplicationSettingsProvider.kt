/*
 * Keeps an in-memory map of setting strings and serves typed settings from it. The map is filled
 * from the debug feature-flag store and from Firebase Remote Config values. initialize clears the
 * map and old subscriptions, then seeds the map from current flag values and then from activated
 * remote entries. It also subscribes to every flag's changes and registers a real-time config
 * listener. loadRemoteConfig fetches, activates and copies all entries again. A remote entry whose
 * key matches a feature flag is also pushed into the flag store, so both sources write the same
 * map keys and the last write wins.
 */
package com.tornedex.btfe.service.settings

import com.tornedex.btfe.extensions.asSingle
import com.tornedex.btfe.extensions.nullIfBlank
import com.tornedex.btfe.rx.SchedulerProvider
import com.tornedex.btfe.utility.FeatureFlag
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.google.firebase.remoteconfig.get
import com.livefront.debugger.featureflags.FeatureFlag as FeatureFlagDefinition
import com.livefront.debugger.featureflags.FeatureFlagStore
import com.livefront.debugger.featureflags.FeatureFlagValue
import com.livefront.debugger.featureflags.rx3.asObservable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.time.ZonedDateTime
import java.time.format.DateTimeParseException
import timber.log.Timber

/**
 * Provides all relevant configuration settings from remote and cached sources.
 * This provider also watches for any updates to keep internal state up-to-date with any changes.
 */
class DefaultApplicationSettingsProvider(
    private val remoteConfig: FirebaseRemoteConfig,
    private val featureFlagManager: FeatureFlagStore,
    private val schedulers: SchedulerProvider
) : ApplicationSettingsProvider {
    /**
     * Every getter reads only this map, so each returns null or its default until initialize or
     * loadRemoteConfig has filled it. Writes come from initialize, the remote load callback, the
     * real-time listener and the flag subscribers.
     */
    private val inMemorySettings = mutableMapOf<String, ApplicationSettingValue>()

    /**
     * Holds one subscription per feature flag definition, replaced on each call to initialize.
     */
    private val subscriptions = CompositeDisposable()

    /**
     * Kept so setupRealTimeUpdates can remove the previous listener before adding a new one;
     * repeated initialize calls therefore leave a single listener registered.
     */
    private var configUpdateRegistration: ConfigUpdateListenerRegistration? = null

    /**
     * Remote Config keys read by the typed getters at the end of the class; each must match the
     * key name configured in Firebase.
     */
    companion object {
        private const val CONNECTED_ACCOUNTS_PARTNER_ERRORS = "connected_accounts_partner_errors"
        private const val MIN_SUPPORTED_VERSION_KEY = "android_min_supported_version"
        private const val MIN_RECOMMENDED_VERSION = "android_min_recommended_version"
        private const val PLAY_STORE_URL = "android_play_store_url"
        private const val TECHNICAL_DIFFICULTIES_STATUS_KEY = "technical_difficulties_status"
        private const val TECHNICAL_DIFFICULTIES_TITLE_KEY =
            "technical_difficulties_modal_title"
        private const val TECHNICAL_DIFFICULTIES_BODY_KEY =
            "technical_difficulties_modal_body"
        private const val TECHNICAL_DIFFICULTIES_DATETIME_START =
            "technical_difficulties_datetime_start"
        private const val TECHNICAL_DIFFICULTIES_DATETIME_END =
            "technical_difficulties_datetime_end"
        private const val TECHNICAL_DIFFICULTIES_HARD_STOP_KEY =
            "technical_difficulties_hard_stop"
        private const val SURVEY_SHOW_ONCE_ONLY = "survey_modal_show_once_only"
        private const val SURVEY_STATUS_KEY = "survey_modal_status"
        private const val SURVEY_UUID_KEY = "survey_modal_uuid"
        private const val SURVEY_TRIGGER_KEY = "survey_modal_trigger"
        private const val SURVEY_TITLE_KEY = "survey_modal_title"
        private const val SURVEY_BODY_KEY = "survey_modal_body"
        private const val SURVEY_CTA_KEY = "survey_modal_cta"
        private const val SURVEY_URL_KEY = "survey_modal_url"
        private const val FEEDBACK_COMPONENT_STATUS = "feedback_component_status"
        private const val FEEDBACK_COMPONENT_ID = "feedback_component_id"
        private const val FEEDBACK_COMPONENT_TITLE = "feedback_component_title"
        private const val FEEDBACK_COMPONENT_TRIGGER = "feedback_component_trigger"
        private const val CHALLENGES_EXPERIMENT_1 = "challenges_experiment_1"
    }


    /**
     * If a remote config entry has a matching feature flag, the feature flag manager is updated
     * with its value as well.
     */
    private fun updateFeatureFlagWithRemoteConfigValue(
        remoteConfigKey: String,
        remoteConfigValue: FirebaseRemoteConfigValue
    ) {
        // A key with no matching FeatureFlag, or one with no definition, changes nothing in the
        // store.
        FeatureFlag.findByKey(remoteConfigKey)?.definition?.let { featureFlag ->
            when (featureFlag) {
                // the smart cast selects the overload for the matching definition type
                is FeatureFlagDefinition.Enumeration -> {
                    updateFeatureFlagWithRemoteConfigValue(featureFlag, remoteConfigValue)
                }
                is FeatureFlagDefinition.Toggle -> {
                    updateFeatureFlagWithRemoteConfigValue(featureFlag, remoteConfigValue)
                }
            }
        }
    }

    /**
     * Translation from Firebase string that gets converted to a Feature Flag via comparing key from enum.
     */
    private fun updateFeatureFlagWithRemoteConfigValue(
        featureFlag: FeatureFlagDefinition.Enumeration<*>,
        remoteConfigValue: FirebaseRemoteConfigValue
    ) {
        // The remote string must equal a value's key exactly. If the config holds "variantC" but
        // the enum only has keys "variantA" and "variantB", no value matches and the store keeps
        // its current value.
        val feature = remoteConfigValue.asString()

        featureFlag.featureSealedEnum
            .values
            .firstOrNull {
                it.key == feature
            }
            ?.let {
                featureFlagManager.setValue(featureFlag, it)
            }
    }

    /**
     * Translation from Firebase boolean to Feature Flag.
     */
    private fun updateFeatureFlagWithRemoteConfigValue(
        featureFlag: FeatureFlagDefinition.Toggle,
        remoteConfigValue: FirebaseRemoteConfigValue
    ) {
        // The try is an expression: a parsed Boolean flows into let. On a parse failure the early
        // return skips setValue, so the store keeps its previous value.
        try {
            remoteConfigValue.asBoolean()
        } catch (exception: IllegalArgumentException) {
            Timber.d(
                exception,
                "Remote config value mirroring feature flag was not a boolean! " +
                        "Check configuration on Firebase."
            )
            return
        }.let {
            featureFlagManager.setValue(featureFlag, it)
        }
    }

    /**
     * Adds the feature flags and the remote config settings cache from the firebase remote config
     * to the in memory settings.
     */
    private fun addFeatureFlagsAndCachedConfigsToInMemorySettings() {
        // Flag values are written first, so any key that also exists in Remote Config is then
        // overwritten by the remote string, unless that flag is disabled.
        FeatureFlag.keys
            .forEach {
                getFeatureFlagAsSettingValue(it.key)?.let { applicationSettingValue ->
                    inMemorySettings[it.key] = applicationSettingValue
                }
            }

        // When nothing has been activated or cached yet, the map holds only the flag values from
        // the loop above.
        if (remoteConfig.all.isNotEmpty()) {
            addLoadedRemoteConfigsToInMemorySettings()
        }
    }

    /**
     * Adds the remote config entries unless they belong to a disabled feature flag,
     * and if they have a matching feature flag, the feature flag manager is updated as well.
     */
    private fun addLoadedRemoteConfigsToInMemorySettings() {
        // The filter is null-or-true: keys with no matching flag and keys of enabled flags are
        // stored. Only a matching flag whose isEnabled is false causes the entry to be skipped.
        remoteConfig.all
            .forEach { (key, value) ->
                if (FeatureFlag.findByKey(key)?.isEnabled != false) {
                    inMemorySettings[key] = ApplicationSettingValue(value.asString())
                    // Mirroring into the store makes that flag's subscriber rewrite this same map
                    // entry from the store's value, so the entry ends up in the store's string
                    // form.
                    if (FeatureFlag.containsKey(key)) {
                        updateFeatureFlagWithRemoteConfigValue(
                            key.toString(),
                            value
                        )
                    }
                }
            }
    }

    /**
     * Gets the matching [FeatureFlag] for the given key and returns its value as an
     * [ApplicationSettingValue] suitable for the in memory settings.
     */
    private fun getFeatureFlagAsSettingValue(key: String): ApplicationSettingValue? {
        // A Toggle becomes "true" or "false", and an Enumeration becomes its selected value's key.
        // A key with no FeatureFlag gives null, and the caller then stores nothing.
        val flag = FeatureFlag.findByKey(key)?.let {
            when (val featureFlag = it.definition) {
                is FeatureFlagDefinition.Toggle -> {
                    if (featureFlagManager.getValue(featureFlag)) "true" else "false"
                }
                is FeatureFlagDefinition.Enumeration -> {
                    (featureFlagManager.getValue(featureFlag)).key
                }
            }
        }

        return flag?.let {
            ApplicationSettingValue(it)
        }
    }

    /**
     * Watches for any config updates and applies them to in-memory settings immediately
     * after activating them.
     */
    private fun setupRealTimeUpdates() {
        // Removing the old registration first keeps repeated calls from stacking listeners that
        // would each activate and write the same keys.
        configUpdateRegistration?.remove()
        configUpdateRegistration = remoteConfig.addOnConfigUpdateListener(
            object : ConfigUpdateListener {
                override fun onError(error: FirebaseRemoteConfigException) {
                    // Errors are only logged; the map keeps whatever values it already had.
                    Timber.d(
                        error,
                        "Config update error with code: ${error.code}",
                        error
                    )
                }

                override fun onUpdate(configUpdate: ConfigUpdate) {
                    // Updated keys are not visible through get until activation, so the map is
                    // written only after it succeeds. If activation fails no success listener
                    // runs, and the old values stay.
                    remoteConfig.activate()
                        .addOnSuccessListener {
                            updateRemoteConfigsToInMemorySettings(configUpdate.updatedKeys)
                        }
                }
            })
    }

    /**
     * Stores the updated remote config keys unless they belong to a disabled feature flag and
     * mirrors them to matching feature flags.
     */
    fun updateRemoteConfigsToInMemorySettings(
        updatedKeys: Set<String>
    ) {
        // Applies the same disabled-flag filter as the full load, but reads each key's activated
        // value separately. Only the keys named in the update are touched.
        updatedKeys.forEach { key ->
            if (FeatureFlag.findByKey(key)?.isEnabled != false) {
                inMemorySettings[key] = ApplicationSettingValue(remoteConfig.get(key).asString())
                if (FeatureFlag.containsKey(key)) {
                    updateFeatureFlagWithRemoteConfigValue(
                        key,
                        remoteConfig.get(key)
                    )
                }
            }
        }
    }

    /**
     * Watches for any Feature Flag updates and updates the
     * in-memory settings with the value to keep in sync.
     */
    private fun watchFeatureFlagsAndUpdateApplicationSettings() {
        // Each definition gets its own subscription, added to subscriptions so the next initialize
        // disposes it. The casts assume a Toggle emits Boolean and an Enumeration emits
        // FeatureFlagValue.
        FeatureFlag.keys
            .forEach { flag ->
                featureFlagManager.asObservable(flag)
                    .subscribeBy(
                        onError = { throwable ->
                            Timber.d(throwable, "Error while watching feature flag changes.")
                        },
                        onNext = { newValue ->
                            inMemorySettings[flag.key] = when (flag) {
                                is FeatureFlagDefinition.Toggle -> ApplicationSettingValue(
                                    (newValue as Boolean).toApplicationSettingBooleanString()
                                )
                                is FeatureFlagDefinition.Enumeration -> ApplicationSettingValue(
                                    (newValue as FeatureFlagValue).key
                                )
                            }
                        }
                    )
                    .addTo(subscriptions)
            }
    }

    /**
     * There is no fallback to remoteConfig: a key that was never stored returns null even if
     * Firebase holds a value.
     */
    override fun get(key: String): ApplicationSettingValue? =
        inMemorySettings[key]

    /**
     * Clearing first drops stale keys and disposes the old subscriptions;
     * CompositeDisposable.clear leaves the container reusable. Seeding comes before watching, and
     * the real-time listener is registered last.
     */
    override fun initialize() {
        inMemorySettings.clear()
        subscriptions.clear()
        addFeatureFlagsAndCachedConfigsToInMemorySettings()
        watchFeatureFlagsAndUpdateApplicationSettings()
        setupRealTimeUpdates()
    }

    /**
     * Nothing runs until the Completable is subscribed. On success every activated entry is copied
     * again, not just the changed ones, and the Boolean from fetchAndActivate is logged. doOnError
     * only logs, so the failure still reaches the subscriber.
     */
    override fun loadRemoteConfig(): Completable =
        asSingle {
            remoteConfig.fetchAndActivate()
        }
            .doOnSuccess {
                addLoadedRemoteConfigsToInMemorySettings()
                Timber.i("Remote configuration values fetched and activated: $it")
            }
            .doOnError {
                Timber.d(it, "Failed to fetch remote config values.")
            }
            .ignoreElement()
            .subscribeOn(schedulers.mainScheduler)

    /**
     * This getter and the ones below are computed from the map on every read, so they reflect the
     * latest update without any caching.
     */
    override val connectedAccountsPartnerErrors: String? get() = get(
        CONNECTED_ACCOUNTS_PARTNER_ERRORS
    )?.asString()

    /**
     * When the key is absent, fromString receives null.
     */
    override val minSupportedVersion: SemanticVersion? get() =
        SemanticVersion.fromString(get(MIN_SUPPORTED_VERSION_KEY)?.asString())

    override val minRecommendedVersion: SemanticVersion? get() =
        SemanticVersion.fromString(get(MIN_RECOMMENDED_VERSION)?.asString())

    override val playStoreUrl: String? get() =
        get(PLAY_STORE_URL)?.asString()

    /**
     * Status and hard stop default to false when absent. Each date is null when missing, blank or
     * unparsable, so callers must handle an open-ended start or end.
     */
    override val technicalDifficultiesSettings: TechnicalDifficultiesSettings get() =
        TechnicalDifficultiesSettings(
            get(TECHNICAL_DIFFICULTIES_STATUS_KEY)?.asBoolean() ?: false,
            get(TECHNICAL_DIFFICULTIES_TITLE_KEY)?.asString(),
            get(TECHNICAL_DIFFICULTIES_BODY_KEY)?.asString(),
            get(TECHNICAL_DIFFICULTIES_DATETIME_START)?.asString()?.nullIfBlank()?.let {
                try {
                    // ZonedDateTime.parse expects ISO form with a zone or offset, such as
                    // "T09:00:00Z". A value without an offset throws and becomes null below.
                    ZonedDateTime.parse(it)
                } catch (e: java.time.format.DateTimeParseException) {
                    Timber.w(
                        "Error parsing ZonedDateTime",
                        "`$TECHNICAL_DIFFICULTIES_DATETIME_START` value `$it` is not a valid format"
                    )
                    null
                }
            },
            get(TECHNICAL_DIFFICULTIES_DATETIME_END)?.asString()?.nullIfBlank()?.let {
                try {
                    ZonedDateTime.parse(it)
                } catch (e: java.time.format.DateTimeParseException) {
                    Timber.w(
                        "Error parsing ZonedDateTime",
                        "`$TECHNICAL_DIFFICULTIES_DATETIME_END` value `$it` is not a valid format"
                    )
                    null
                }
            },
            get(TECHNICAL_DIFFICULTIES_HARD_STOP_KEY)?.asBoolean() ?: false
        )

    /**
     * Show-once defaults to true when absent; status defaults to false and every text field to an
     * empty string.
     */
    override val surveySettings: SurveySettings get() = SurveySettings(
        get(SURVEY_SHOW_ONCE_ONLY)?.asBoolean() ?: true,
        get(SURVEY_STATUS_KEY)?.asBoolean() ?: false,
        get(SURVEY_UUID_KEY)?.asString() ?: "",
        get(SURVEY_TRIGGER_KEY)?.asString() ?: "",
        get(SURVEY_TITLE_KEY)?.asString() ?: "",
        get(SURVEY_BODY_KEY)?.asString() ?: "",
        get(SURVEY_CTA_KEY)?.asString() ?: "",
        get(SURVEY_URL_KEY)?.asString() ?: ""
    )

    /**
     * A missing key gives an empty id, title or trigger and a disabled status, so an unconfigured
     * component stays off.
     */
    override val feedbackComponentSettings: FeedbackComponentSettings get() =
        FeedbackComponentSettings(
            get(FEEDBACK_COMPONENT_ID)?.asString() ?: "",
            get(FEEDBACK_COMPONENT_STATUS)?.asBoolean() ?: false,
            get(FEEDBACK_COMPONENT_TITLE)?.asString() ?: "",
            get(FEEDBACK_COMPONENT_TRIGGER)?.asString() ?: ""
        )

    /**
     * Reads the map, not the store, so the result follows whichever source wrote last. An absent
     * key, or an enumeration string with no matching value key, falls back to the definition's
     * default. The cast to T is unchecked: a caller asking for the wrong type fails only where the
     * result is used.
     */
    override fun <T : Any> getSettingForFeatureFlag(flag: FeatureFlag): T =
        when (val featureFlagDefinition = flag.definition) {
            is FeatureFlagDefinition.Toggle -> inMemorySettings[featureFlagDefinition.key]?.asBoolean()
                ?: featureFlagDefinition.defaultValue
            is FeatureFlagDefinition.Enumeration -> inMemorySettings[featureFlagDefinition.key]?.asString()
                ?.let { value ->
                    featureFlagDefinition.featureSealedEnum.values.firstOrNull {
                        it.key == value
                    }
                } ?: featureFlagDefinition.defaultValue
        } as T

    /**
     * Forwards the store's observable directly, so the emissions never pass through the map or
     * Remote Config. The cast to T is unchecked, like the one in getSettingForFeatureFlag.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getSettingChangesForFeatureFlag(flag: FeatureFlag): Observable<out T> =
        featureFlagManager.asObservable(flag.definition) as Observable<out T>
}
