/*
 * Dagger module that builds an in-app debugger out of separate library components (details,
 * network, feature flags, environment and analytics) and exposes the stores that other code
 * injects. Each component is created by its library factory with its own HOLDER, and the
 * environment, flag and network components read and persist through the injected
 * SharedPreferences. provideDebuggerCore collects one feature from each component into a list and
 * builds the debugger from it. The remaining providers pull narrower interfaces out of those
 * components, such as the environment switcher, flag store, controller and network interceptor.
 */
package com.tornedex.btfe.di.module

import android.content.SharedPreferences
import com.tornedex.btfe.BuildConfig
import com.tornedex.btfe.utility.AppEnvironment
import com.tornedex.btfe.utility.FeatureFlag
import com.livefront.debugger.analytics.AnalyticsListener
import com.livefront.debugger.analytics.AnalyticsModule
import com.livefront.debugger.analytics.createAnalytics
import com.livefront.debugger.core.DebuggerController
import com.livefront.debugger.core.DebuggerProvider
import com.livefront.debugger.core.createDebugger
import com.livefront.debugger.details.DetailsComponent
import com.livefront.debugger.details.createDetails
import com.livefront.debugger.environment.EnvironmentComponent
import com.livefront.debugger.environment.EnvironmentProvider
import com.livefront.debugger.environment.createEnvironment
import com.livefront.debugger.featureflags.FeatureFlagStore
import com.livefront.debugger.featureflags.FeatureFlagsComponent
import com.livefront.debugger.featureflags.createFeatureFlags
import com.livefront.debugger.network.NetworkComponent
import com.livefront.debugger.network.NetworkInterceptor
import com.livefront.debugger.network.create
import com.livefront.sealedenum.createSealedEnumFromEnumArray
import dagger.Module
import dagger.Provides

@Module
class DebuggerModule {

    /**
     * The analytics module is used twice: its listener is handed out for event tracking, and its
     * core joins the debugger's feature list.
     */
    @Provides
    fun provideDebuggerAnalytics(): AnalyticsModule =
        createAnalytics(AnalyticsModule.HOLDER, eventLimit = null)

    @Provides
    fun provideAnalyticsTracker(debuggerAnalytics: AnalyticsModule): AnalyticsListener =
        debuggerAnalytics.provideListener()

    @Provides
    fun provideDebuggerCore(
        debuggerNetwork: NetworkComponent,
        debuggerDetails: DetailsComponent,
        debuggerFeatureFlags: FeatureFlagsComponent,
        debuggerEnvironment: EnvironmentComponent,
        debuggerAnalytics: AnalyticsModule
    ): DebuggerProvider {
        // The list order decides the order in which features reach createDebugger: details,
        // network, flags, environment, then analytics. Analytics contributes provideCore() rather
        // than provideFeature() like the others.
        return createDebugger(
            DebuggerProvider.HOLDER, listOf(
                debuggerDetails.provideFeature(),
                debuggerNetwork.provideFeature(),
                debuggerFeatureFlags.provideFeature(),
                debuggerEnvironment.provideFeature(),
                debuggerAnalytics.provideCore()
            )
        )
    }

    /**
     * The provider lambda returns section titles mapped to label/value rows. For example,
     * VERSION_NAME "1.2" with VERSION_CODE 34 gives a Version row of "1.2 (34)".
     */
    @Provides
    fun provideDebuggerDetails(): DetailsComponent = createDetails(
        holder = DetailsComponent.HOLDER, provider = {
            mapOf(
                "App Information" to mapOf(
                    "Version" to "${BuildConfig.VERSION_NAME} (${BuildConfig.VERSION_CODE})",
                    "Build Type" to BuildConfig.BUILD_TYPE
                )
            )
        }
    )

    @Provides
    fun provideDebuggerEnvironment(preferences: SharedPreferences): EnvironmentComponent {
        // Every AppEnvironment value is passed, wrapped as a sealed enum, along with the default
        // environment, and the selection is stored in the injected preferences.
        return createEnvironment(
            EnvironmentComponent.HOLDER,
            preferences,
            createSealedEnumFromEnumArray(AppEnvironment.values(), AppEnvironment::class.java),
            AppEnvironment.defaultEnvironment()
        ) {
            // This trailing callback clears every key in the injected preferences, not only the
            // environment entry. commit() writes synchronously before returning.
            preferences.edit().clear().commit()
        }
    }

    @Provides
    fun provideEnvironmentStore(debuggerEnvironment: EnvironmentComponent): EnvironmentProvider =
        debuggerEnvironment.provideSwitcher()

    /**
     * This provides the flag store that other code injects to read flags. It comes from the same
     * kind of component that provideDebuggerFeatureFlags builds.
     */
    @Provides
    fun provideFeatureFlagStore(debuggerFeatureFlags: FeatureFlagsComponent): FeatureFlagStore =
        debuggerFeatureFlags.provideFlags()

    @Provides
    fun provideDebuggerFeatureFlags(
        sharedPreferences: SharedPreferences
    ): FeatureFlagsComponent {
        // FeatureFlag.keys supplies the set of flags this component manages in the preferences.
        return createFeatureFlags(FeatureFlagsComponent.HOLDER, sharedPreferences, FeatureFlag.keys)
    }

    /**
     * Requesting a DebuggerController makes Dagger resolve provideDebuggerCore and, through it,
     * every component in the feature list.
     */
    @Provides
    fun provideDebuggerCoreStore(debuggerCore: DebuggerProvider): DebuggerController {
        return debuggerCore.provideController()
    }

    @Provides
    fun provideDebuggerNetwork(
        sharedPreferences: SharedPreferences
    ): NetworkComponent {
        // buildVersion uses the same "name (code)" format as the details section, and buildFlavor
        // is left null.
        return create(
            holder = NetworkComponent.HOLDER,
            buildNumber = BuildConfig.VERSION_CODE,
            buildVersion = "${BuildConfig.VERSION_NAME} (${BuildConfig.VERSION_CODE})",
            buildFlavor = null,
            bodyMaxContentLength = 50000,
            sharedPreferences = sharedPreferences
        )
    }

    /**
     * Despite the method name, this provides the NetworkInterceptor taken from the network
     * component.
     */
    @Provides
    fun provideNetworkStore(debuggerNetwork: NetworkComponent): NetworkInterceptor =
        debuggerNetwork.provideDebugger()
}
