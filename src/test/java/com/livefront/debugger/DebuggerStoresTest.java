package com.livefront.debugger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.livefront.debugger.environment.EnvironmentComponent;
import com.livefront.debugger.environment.EnvironmentConfig;
import com.livefront.debugger.environment.EnvironmentKtKt;
import com.livefront.debugger.environment.EnvironmentProvider;
import com.livefront.debugger.environment.internal.DefaultEnvironmentProvider;
import com.livefront.debugger.featureflags.FeatureFlag;
import com.livefront.debugger.featureflags.FeatureFlagStore;
import com.livefront.debugger.featureflags.FeatureFlagValue;
import com.livefront.debugger.featureflags.FeatureFlagsComponent;
import com.livefront.debugger.featureflags.FeatureFlagsKtKt;
import com.livefront.debugger.featureflags.rx3.RxFeatureFlagsKt;
import com.livefront.sealedenum.EnumComparatorKt;

import com.livefront.debugger.network.NetworkComponent;
import com.livefront.debugger.network.NetworkDebuggerKt;
import com.sun.net.httpserver.HttpServer;

import io.reactivex.rxjava3.observers.TestObserver;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import kotlin.Unit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The debugger's feature flags and environment, kept in the app's preferences, and its network interceptor. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DebuggerStoresTest {
    enum Mock implements FeatureFlagValue {
        DEFAULT, EMPTY;

        @Override
        public String getKey() {
            return name().toLowerCase();
        }
    }

    enum Env implements EnvironmentConfig { PROD, QA }

    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("btfe_prefs", Context.MODE_PRIVATE);

    @Test
    public void featureFlagsAreStoredAndRead() {
        FeatureFlag.Toggle toggle = new FeatureFlag.Toggle("bonus_offers", "Bonus Offers", true, false);
        FeatureFlag.Enumeration<Mock> choice = new FeatureFlag.Enumeration<>(
                "mock", "Mock", Mock.DEFAULT, EnumComparatorKt.createSealedEnumFromEnumArray(Mock.values(), Mock.class));
        List<FeatureFlag<?>> flags = Arrays.asList(toggle, choice);
        FeatureFlagStore store = FeatureFlagsKtKt.createFeatureFlags(FeatureFlagsComponent.HOLDER, prefs, flags).provideFlags();
        assertFalse(store.getValue(toggle));
        assertEquals(Mock.DEFAULT, store.getValue(choice));
        TestObserver<Mock> seen = RxFeatureFlagsKt.asObservable(store, choice).test();

        store.setValue(toggle, true);
        store.setValue(choice, Mock.EMPTY);

        seen.assertValues(Mock.DEFAULT, Mock.EMPTY);
        // A new component over the same preferences reads what was stored.
        FeatureFlagStore again = FeatureFlagsKtKt.createFeatureFlags(FeatureFlagsComponent.HOLDER, prefs, flags).provideFlags();
        assertTrue(again.getValue(toggle));
        assertEquals(Mock.EMPTY, again.getValue(choice));
    }

    @Test
    public void environmentIsChosenAndPersisted() {
        prefs.edit().putString("user", "someone").commit();
        int[] cleanups = {0};
        Supplier<EnvironmentProvider> create = () -> EnvironmentKtKt.createEnvironment(
                EnvironmentComponent.HOLDER, prefs,
                EnumComparatorKt.createSealedEnumFromEnumArray(Env.values(), Env.class), Env.PROD,
                () -> {
                    cleanups[0]++;
                    prefs.edit().clear().commit();
                    return Unit.INSTANCE;
                }).provideSwitcher();
        EnvironmentProvider switcher = create.get();
        assertEquals(Env.PROD, switcher.provideConfig());

        ((DefaultEnvironmentProvider) switcher).select(Env.QA);

        assertEquals(1, cleanups[0]);
        assertFalse(prefs.contains("user"));
        assertEquals(Env.QA, create.get().provideConfig());
    }

    @Test
    public void networkInterceptorPassesRequestsThrough() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ping", exchange -> {
            byte[] body = "pong".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            NetworkComponent network = NetworkDebuggerKt.create(
                    NetworkComponent.HOLDER, 1, "1.0 (1)", null, 50000, prefs, java.time.Clock.systemUTC(), text -> text);
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(network.provideDebugger()).build();
            Request request = new Request.Builder()
                    .url("http://127.0.0.1:" + server.getAddress().getPort() + "/ping").build();
            try (Response response = client.newCall(request).execute()) {
                assertEquals(200, response.code());
                assertEquals("pong", response.body().string());
            }
        } finally {
            server.stop(0);
        }
    }
}
