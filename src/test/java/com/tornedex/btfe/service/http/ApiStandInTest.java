package com.tornedex.btfe.service.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tornedex.btfe.di.module.NetworkModule;
import com.tornedex.btfe.models.User;
import com.tornedex.btfe.network.api.BoxTopsGraphApi;
import com.tornedex.btfe.network.response.LoginResponse;
import com.tornedex.btfe.network.response.ReceiptConfirmationStatus;
import com.tornedex.btfe.network.response.ReceiptResponse;
import com.tornedex.btfe.network.response.SchoolSearchResponse;
import com.tornedex.btfe.network.response.UserTokenResponse;
import com.tornedex.btfe.utility.AppEnvironment;
import com.tornedex.btfe.network.env.GraphEnvironment;
import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.After;
import org.junit.Test;
import retrofit2.Retrofit;
import stubs.server.ApiServer;

/**
 * The account, school, receipt and token jobs against the API stand-in server, over HTTP, read
 * with the Gson and models the app's NetworkModule gives its Retrofit services.
 */
public class ApiStandInTest {
    private static final MediaType JSON = MediaType.get("application/json");
    private final NetworkModule network = new NetworkModule();
    private final Gson gson = network.provideGson();
    private final OkHttpClient client = new OkHttpClient();
    private ApiServer server;
    private int status;

    @After
    public void stop() {
        server.close();
    }

    private <T> T read(Class<T> type, String method, String path, String token, RequestBody body) throws IOException {
        return gson.fromJson(call(method, path, token, body), type);
    }

    private JsonObject call(String method, String path, String token, RequestBody body) throws IOException {
        Request.Builder request = new Request.Builder().url(server.baseUrl() + path).method(method, body);
        if (token != null) {
            request.header("Authorization", "Bearer " + token);
        }
        try (Response response = client.newCall(request.build()).execute()) {
            status = response.code();
            String text = response.body().string();
            return text.isEmpty() ? null : JsonParser.parseString(text).getAsJsonObject();
        }
    }

    private JsonObject post(String path, String token, String json) throws IOException {
        return call("POST", path, token, RequestBody.create(json, JSON));
    }

    private JsonObject token(FormBody.Builder form) throws IOException {
        return call("POST", "oauth/token", null, form.add("client_id", "btfe-android-local").add("client_secret", "local-secret").build());
    }

    private String appToken() throws IOException {
        return token(new FormBody.Builder().add("grant_type", "client_credentials")).get("access_token").getAsString();
    }

    private JsonObject signUp(String appToken) throws IOException {
        return post("user", appToken, "{\"accountType\":\"Email\",\"payload\":{\"email\":\"pat@example.com\",\"password\":\"secret123\"},"
                + "\"personal\":{\"firstName\":\"Pat\",\"lastName\":\"Lee\",\"zip\":\"55401\"},\"credentials\":{\"email\":\"pat@example.com\"},"
                + "\"currentSchool\":1001,\"includeUserInResponse\":true}");
    }

    @Test
    public void signUpThenLogin() throws IOException {
        server = new ApiServer(0, Duration.ofMinutes(5)).start();
        String app = appToken();
        assertEquals("Lincoln Elementary School", signUp(app).getAsJsonObject("user").getAsJsonObject("currentSchool").get("name").getAsString());
        signUp(app);
        assertEquals(409, status);

        post("login", app, "{\"accountType\":\"Email\",\"payload\":{\"email\":\"pat@example.com\",\"password\":\"wrong-one\"}}");
        assertEquals(401, status);
        LoginResponse login = gson.fromJson(post("login", app,
                "{\"accountType\":\"Email\",\"payload\":{\"email\":\"pat@example.com\",\"password\":\"secret123\"}}"), LoginResponse.class);
        assertEquals(200, status);
        assertEquals("Pat Lee", read(User.class, "GET", "user", login.getToken(), null).getFullName());
    }

    @Test
    public void searchSchoolByTextAndLocation() throws IOException {
        server = new ApiServer(0, Duration.ofMinutes(5)).start();
        String app = appToken();
        SchoolSearchResponse byText = read(SchoolSearchResponse.class, "GET",
                "schools?excludeEarnings=true&count=25&q=lincoln%20chicago&title1Only=false&startIndex=0", app, null);
        assertEquals(1006, byText.getData().getSchools().get(0).getId());
        SchoolSearchResponse byGeo = read(SchoolSearchResponse.class, "GET",
                "schools?excludeEarnings=true&count=25&geo=41.92,-87.65&title1Only=false&startIndex=0", app, null);
        assertEquals(1004, byGeo.getData().getSchools().get(0).getId());
        assertEquals(3, byGeo.getMetadata().getTotalCount());
    }

    @Test
    public void uploadReceiptEarnsFromItsLines() throws IOException {
        server = new ApiServer(0, Duration.ofMinutes(5)).start();
        String user = signUp(appToken()).get("token").getAsString();
        String today = LocalDate.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("MM/dd/yyyy"));
        String upload = "{\"platform\":\"Android\",\"receipt\":{\"retailerId\":7,\"blinkReceiptId\":\"blink-1\",\"receiptDate\":{\"value\":\"" + today + "\",\"confidence\":1},"
                + "\"products\":[{\"productNumber\":{\"value\":\"016000275287\"},\"quantity\":{\"value\":2},\"productName\":\"Honey Oat\"},"
                + "{\"upc\":\"016000487697\",\"productName\":\"Cocoa Loops\"},{\"upc\":\"999\",\"productName\":\"Milk\"}]}}";
        String id = post("receipts", user, upload).get("id").getAsString();

        ReceiptResponse receipt = read(ReceiptResponse.class, "GET", "receipts/" + id + "?fullCart=true", user, null);
        assertEquals("0.40", receipt.getEarnings().toPlainString());
        assertEquals("Milk", receipt.getUncreditedItems().get(0).getName());
        assertEquals(1.0, receipt.getBonusOffers().get(0).getValue(), 0);
        assertEquals("1.40", read(User.class, "GET", "user", user, null).getEarnings().getLifetimeTotal().toPlainString());
        ReceiptResponse again = gson.fromJson(post("receipts", user, upload), ReceiptResponse.class);
        assertEquals(ReceiptConfirmationStatus.ReasonCode.DUPLICATE_RECEIPT_DETECTED, again.getConfirmationStatus().getReasonCode());
    }

    @Test
    public void expiredUserTokenIsRefreshedOnce() throws IOException, InterruptedException {
        server = new ApiServer(0, Duration.ofMillis(1500)).start();
        System.setProperty(AppEnvironment.SERVER_URL_PROPERTY, server.baseUrl());
        GraphEnvironment environment = AppEnvironment.Companion.defaultEnvironment().toGraphEnvironment();
        System.clearProperty(AppEnvironment.SERVER_URL_PROPERTY);
        BoxTopsGraphApi graph = new Retrofit.Builder().client(client).baseUrl(environment.getBaseUrl())
                .addCallAdapterFactory(network.provideRxJavaCallAdapterFactory())
                .addConverterFactory(network.provideGsonConverterFactory(gson)).build().create(BoxTopsGraphApi.class);
        JsonObject session = signUp(appToken());
        Thread.sleep(1600);
        call("GET", "user", session.get("token").getAsString(), null);
        assertEquals(401, status);

        String refreshToken = session.get("refreshToken").getAsString();
        UserTokenResponse renewed = graph.refreshUserToken(environment.getClientId(), environment.getClientSecret(), "refresh_token",
                environment.getScope(), refreshToken).blockingGet().body();
        assertNotEquals(refreshToken, renewed.getRefreshToken());
        call("GET", "user", renewed.getAccessToken(), null);
        assertEquals(200, status);
        assertEquals(400, graph.refreshUserToken(environment.getClientId(), environment.getClientSecret(), "refresh_token",
                environment.getScope(), refreshToken).blockingGet().code());
    }
}
