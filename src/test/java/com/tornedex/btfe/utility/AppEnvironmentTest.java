/*
 * Starts an ApiServer when each test instance is built and points the environment's server-URL
 * system property at it. It then checks both the API base URL the environment derives and a
 * Retrofit graph client built from the graph environment by making real calls to that server.
 * After each test the property is cleared and the server closed, so no later test inherits either.
 */
package com.tornedex.btfe.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.tornedex.btfe.network.api.BoxTopsGraphApi;
import com.tornedex.btfe.network.env.GraphEnvironment;
import com.tornedex.btfe.network.response.AppTokenResponse;
import java.io.IOException;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import stubs.server.ApiServer;

/** The environment takes its server from the setting, and the graph API works against that server. */
public class AppEnvironmentTest {
    private final ApiServer server;

    public AppEnvironmentTest() throws IOException {
        // JUnit 4 builds a new instance for each test method, so each test gets its own server,
        // which the @After method closes.
        server = new ApiServer(0, Duration.ofMinutes(5)).start();
    }

    @After
    public void stop() {
        // System properties are JVM-wide, so without this a later test would still read this
        // server's address.
        System.clearProperty(AppEnvironment.SERVER_URL_PROPERTY);
        server.close();
    }

    @Test
    public void graphApiReachesTheServerTheSettingNames() {
        // Given without its trailing slash, which Retrofit needs and the environment adds.
        String base = server.baseUrl();
        System.setProperty(AppEnvironment.SERVER_URL_PROPERTY, base.substring(0, base.length() - 1));
        AppEnvironment environment = AppEnvironment.Companion.defaultEnvironment();
        assertEquals(base, environment.toApiEnvironment().getBaseUrl());

        GraphEnvironment graph = environment.toGraphEnvironment();
        BoxTopsGraphApi api = new Retrofit.Builder()
                .baseUrl(graph.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(BoxTopsGraphApi.class);

        // The client makes two calls: it first gets an anonymous id, then an app token using the
        // client-credentials grant with the graph environment's client id and secret. A 200 status
        // and a non-null access token show that the server accepts the credentials the environment
        // carries.
        assertNotNull(api.acquireAnonymousId().blockingGet().body().getUserId());
        Response<AppTokenResponse> token =
                api.acquireAppToken(graph.getClientId(), graph.getClientSecret(), "client_credentials").blockingGet();
        assertEquals(200, token.code());
        assertNotNull(token.body().getAccessToken());
    }
}
