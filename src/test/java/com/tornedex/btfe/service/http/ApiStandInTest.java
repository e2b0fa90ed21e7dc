package com.tornedex.btfe.service.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import stubs.server.ApiServer;

/** The account, school, receipt and token jobs against the API stand-in server, over HTTP. */
public class ApiStandInTest {
    private static final MediaType JSON = MediaType.get("application/json");
    private final OkHttpClient client = new OkHttpClient();
    private ApiServer server;
    private int status;

    @After
    public void stop() {
        server.close();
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
        JsonObject login = post("login", app, "{\"accountType\":\"Email\",\"payload\":{\"email\":\"pat@example.com\",\"password\":\"secret123\"}}");
        assertEquals(200, status);
        assertEquals("Pat", call("GET", "user", login.get("token").getAsString(), null).get("firstName").getAsString());
    }

    @Test
    public void searchSchoolByTextAndLocation() throws IOException {
        server = new ApiServer(0, Duration.ofMinutes(5)).start();
        String app = appToken();
        JsonObject byText = call("GET", "schools?excludeEarnings=true&count=25&q=lincoln%20chicago&title1Only=false&startIndex=0", app, null);
        assertEquals(1006, byText.getAsJsonObject("data").getAsJsonArray("schools").get(0).getAsJsonObject().get("id").getAsInt());
        JsonObject byGeo = call("GET", "schools?excludeEarnings=true&count=25&geo=41.92,-87.65&title1Only=false&startIndex=0", app, null);
        assertEquals(1004, byGeo.getAsJsonObject("data").getAsJsonArray("schools").get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals(3, byGeo.getAsJsonObject("metadata").get("totalCount").getAsInt());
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

        JsonObject receipt = call("GET", "receipts/" + id + "?fullCart=true", user, null);
        assertEquals("0.40", receipt.get("earnings").getAsString());
        assertEquals("Milk", receipt.getAsJsonArray("uncreditedItems").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(1.0, receipt.getAsJsonArray("bonusOffers").get(0).getAsJsonObject().get("value").getAsDouble(), 0);
        assertEquals("1.40", call("GET", "user", user, null).getAsJsonObject("earnings").get("lifetimeTotal").getAsString());
        assertEquals(20002, post("receipts", user, upload).getAsJsonObject("confirmationStatus").get("reasonCode").getAsInt());
    }

    @Test
    public void expiredUserTokenIsRefreshedOnce() throws IOException, InterruptedException {
        server = new ApiServer(0, Duration.ofMillis(1500)).start();
        JsonObject session = signUp(appToken());
        Thread.sleep(1600);
        call("GET", "user", session.get("token").getAsString(), null);
        assertEquals(401, status);

        FormBody.Builder refresh = new FormBody.Builder().add("grant_type", "refresh_token").add("scope", "btfe.user")
                .add("refresh_token", session.get("refreshToken").getAsString());
        JsonObject renewed = token(refresh);
        assertNotEquals(session.get("refreshToken"), renewed.get("refresh_token"));
        call("GET", "user", renewed.get("access_token").getAsString(), null);
        assertEquals(200, status);
        token(new FormBody.Builder().add("grant_type", "refresh_token").add("refresh_token", session.get("refreshToken").getAsString()));
        assertEquals(400, status);
    }
}
