/*
 * Checks under Robolectric that the component the Application builds at start wires the debugger
 * into the app. Switching the environment clears stored preferences and then records the choice. A
 * flag set in the debugger's store reaches the app's settings. Each of three OkHttp clients
 * carries the debugger's interceptor. One TestBackend server runs for the whole class. Every test
 * reads the live component from the Application through component(), so preferences written in one
 * step are what later asserts read.
 */
package com.tornedex.btfe.di.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.livefront.debugger.environment.internal.DefaultEnvironmentProvider;
import com.livefront.debugger.featureflags.FeatureFlagStore;
import com.livefront.debugger.network.NetworkInterceptor;
import com.tornedex.btfe.di.component.AppComponentFactory;
import com.tornedex.btfe.di.component.AppComponentHolder;
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider;
import com.tornedex.btfe.testing.TestBackend;
import com.tornedex.btfe.utility.AppEnvironment;
import com.tornedex.btfe.utility.FeatureFlag;

import java.time.Duration;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The debugger as the app's DI joins it at start (DebuggerModule through AppComponentFactory): the
 * environment choice, the feature flags and the network interceptor.
 */
@RunWith(RobolectricTestRunner.class)
public class DebuggerModuleJobsTest {

    @BeforeClass
    public static void startServer() {
        // Started once for the class, before any test reads the component, so the Retrofit built
        // for QA below and the sign-in calls all reach this one running server.
        TestBackend.INSTANCE.start(Duration.ofMinutes(5));
    }

    @AfterClass
    public static void stopServer() {
        // Runs after the last test so the server does not outlive the class.
        TestBackend.INSTANCE.stop();
    }

    private static AppComponentFactory.AppComponentImpl component() {
        // The cast to AppComponentImpl exposes the provider fields used below (retrofitProvider,
        // featureFlagsProvider, the OkHttp client providers). It throws ClassCastException if the
        // Application holds another component type.
        return (AppComponentFactory.AppComponentImpl)
                ((AppComponentHolder) RuntimeEnvironment.getApplication()).getAppComponent();
    }

    private static SharedPreferences prefs() {
        // Android hands back one SharedPreferences instance per file name within a process, so
        // edits made here and edits made by the app under this name see each other.
        return RuntimeEnvironment.getApplication().getSharedPreferences("btfe_prefs", Context.MODE_PRIVATE);
    }

    @Test
    public void theChosenEnvironmentIsKeptAndPicksTheServerTheAppTalksTo() {
        AppComponentFactory.AppComponentImpl component = component();
        // Precondition: the component starts in LOCAL, so selecting QA below is a real change of
        // environment.
        assertEquals(AppEnvironment.LOCAL, component.getAppEnvironment());
        // commit() writes the key at once, so the later contains() check proves the environment
        // switch removed it, not that it was never stored.
        prefs().edit().putBoolean(FeatureFlag.AppPreview.INSTANCE.getDefinition().getKey(), true).commit();

        ((DefaultEnvironmentProvider) component.getDebuggerEnvironment()).select(AppEnvironment.QA);

        // the app's cleanup ran first (it clears the same preferences), then the choice was stored
        assertFalse(prefs().contains(FeatureFlag.AppPreview.INSTANCE.getDefinition().getKey()));
        // The choice is stored as the enum's name string under the provider's key.
        assertEquals("QA", prefs().getString(DefaultEnvironmentProvider.KEY_ENVIRONMENT, null));
        assertEquals(AppEnvironment.QA, component.getAppEnvironment());
        // The environment settings follow from the selected enum through toEnvironmentUrls, so
        // they change along with the environment.
        assertEquals(AppEnvironment.QA.toEnvironmentUrls(), component.getEnvironmentSettings());
        // The provider field returns Object, hence the cast; a Retrofit got after the switch is
        // compared against the server's base URL.
        Retrofit api = (Retrofit) component.retrofitProvider.get();
        assertEquals(TestBackend.INSTANCE.getServer().baseUrl(), api.baseUrl().toString());
    }

    @Test
    public void aFeatureFlagSetInTheDebuggerReachesTheAppSettings() {
        AppComponentFactory.AppComponentImpl component = component();
        // Same store instance the debugger writes to, taken from the component's provider.
        FeatureFlagStore store = (FeatureFlagStore) component.featureFlagsProvider.get();
        ApplicationSettingsProvider settings = component.getSettingsProvider();
        FeatureFlag flag = FeatureFlag.AppPreview.INSTANCE;
        // Precondition: the flag reads false before the debugger touches it, so the true read
        // later comes from the store write.
        assertFalse(settings.<Boolean>getSettingForFeatureFlag(flag));

        store.setValue(flag.getDefinition(), true);
        // Runs work posted to the main thread, so the store's change has reached the settings
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(settings.<Boolean>getSettingForFeatureFlag(flag));
        // The raw setting is kept as the string "true", not only as the typed Boolean.
        assertEquals("true", settings.get(flag.getDefinition().getKey()).asString());
    }

    @Test
    public void theAppsRequestsPassThroughTheDebuggerInterceptor() {
        AppComponentFactory.AppComponentImpl component = component();
        // One interceptor instance; contains() below checks each client's interceptor list for it.
        NetworkInterceptor debugger = (NetworkInterceptor) component.networkDebuggerProvider.get();
        for (Object client : new Object[] {
                component.okHttpClientProvider.get(),
                component.okHttpClientProvider2.get(),
                component.okHttpClientProvider3.get()}) {
            // Every one of the three clients must list the debugger, so no request path skips it.
            assertTrue(((OkHttpClient) client).interceptors().contains(debugger));
        }
        // the app's sign-up and sign-in calls go through those clients
        String email = "debugger." + System.nanoTime() + "@example.com";
        // nanoTime makes the address unique per run, so signing in on the shared server creates a
        // fresh account. The returned user must echo the same email.
        assertEquals(email, TestBackend.INSTANCE.signIn(email).getEmail());
    }
}
