package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Month;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's own backend: the app API (BoxTopsAppApi, app token), the user API
 * (BoxTopsUserApi, user token) and the graph API (BoxTopsGraphApi: anonymous id and OAuth tokens),
 * all under one base URL on 127.0.0.1. It keeps accounts, tokens, receipts and earnings in memory,
 * seeded from api-seed.json, and computes every answer from the request and that state.
 * Tokens live for the lifetime given to the constructor, so callers can exercise the refresh.
 * Start it alone with: java -cp <test class path> stubs.server.ApiServer [port] [tokenSeconds]
 */
public final class ApiServer implements AutoCloseable {

    private static final String USER_TYPE = "user";
    private static final String APP_TYPE = "app";
    private static final String EMAIL_FIELD_ID = "20548f2e-3d18-44d0-902c-59b941ded6dd";
    private static final String FIRST_NAME_FIELD_ID = "6180c93d-8401-406b-ade9-37837d6e5b73";
    private static final String LAST_NAME_FIELD_ID = "a215d94b-2061-4bba-8438-a50443584676";
    private static final String BIRTHDATE_FIELD_ID = "50e0a718-c5df-49c8-a864-f58906e28330";
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}$");
    private static final Pattern NAME = Pattern.compile("^[\\p{L}][\\p{L} .'-]*$");
    /** How the seed names its images: each is served from this server's own address as the placeholder picture. */
    private static final String SEED_IMAGES = "http://127.0.0.1/img/";

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final JsonObject seed;
    private final byte[] placeholderImage;
    private final Duration tokenLifetime;
    private final HttpServer http;

    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, ResetToken> resetTokens = new HashMap<>();
    private final Map<Integer, School> schools = new LinkedHashMap<>();
    private final Map<String, Receipt> receipts = new LinkedHashMap<>();
    private final Set<String> blinkReceiptIds = new LinkedHashSet<>();
    private final List<Activity> activities = new ArrayList<>();

    private static final class Token {
        final String type;
        final String accountId;
        final Instant expires;

        Token(String type, String accountId, Instant expires) {
            this.type = type;
            this.accountId = accountId;
            this.expires = expires;
        }
    }

    private static final class ResetToken {
        final String accountId;
        final Instant expires;

        ResetToken(String accountId, Instant expires) {
            this.accountId = accountId;
            this.expires = expires;
        }
    }

    private static final class Account {
        String id = UUID.randomUUID().toString();
        String email;
        String password;
        String socialToken;
        String firstName;
        String lastName;
        String zip;
        String birthday;
        boolean termsAccepted = true;
        int schoolId;
        final List<Integer> savedSchools = new ArrayList<>();
        Integer coordinatorSchoolId;
        JsonObject attributionSelection;
        String attributionNote;
        final String referralCode = Long.toString(Math.abs(UUID.randomUUID().getMostSignificantBits()), 36).substring(0, 8).toUpperCase(Locale.US);
        String referredBy;
        final Set<String> remindedReferees = new LinkedHashSet<>();
        final Instant joined = Instant.now();
        final Set<String> linkedPartners = new LinkedHashSet<>();
        final Set<String> redeemedCodes = new LinkedHashSet<>();
        final Map<Integer, Instant> joinedChallenges = new LinkedHashMap<>();
        final Map<String, List<Instant>> sweepstakesEntries = new HashMap<>();
        final List<JsonObject> digitalUploads = new ArrayList<>();
        JsonObject notifications = obj("isProvisionallyAuthorized", false, "sendTransactionalNotifications", true,
                "sendMarketingNotifications", false, "sendScanReminderNotifications", false, "scanReminderPreferences", null);
        JsonObject email2 = obj("sendTransactionalEmails", true, "sendMarketingEmails", false);
        String feedZip;
        int feedRange = 10;
        final Set<String> hiddenRetailers = new LinkedHashSet<>();
    }

    private static final class School {
        JsonObject seed;
        BigDecimal progress;
        int coordinators;
    }

    private static final class Receipt {
        String id;
        String accountId;
        JsonObject body;
        boolean reported;
    }

    /** One credited (or claimed) amount: a receipt, a bonus offer or a missed-earnings adjustment. */
    private static final class Activity {
        String id = UUID.randomUUID().toString();
        String type;
        String accountId;
        int schoolId;
        BigDecimal amount;
        Instant date = Instant.now();
        String name;
        String receiptId;
        String retailerId;
        String status;
        JsonObject attributionSelection;
        String attributionNote;
    }

    /** An answer that ends the handling of a request early (an error status and body). */
    private static final class Halt extends RuntimeException {
        final int status;
        final JsonElement body;

        Halt(int status, JsonElement body) {
            super(null, null, false, false);
            this.status = status;
            this.body = body;
        }
    }

    private static final class Req {
        String method;
        String[] path;
        Map<String, String> query;
        String contentType;
        byte[] body;
        String bearer;

        String q(String name) {
            return query.get(name);
        }

        int qInt(String name, int fallback) {
            String value = query.get(name);
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        }

        JsonObject json() {
            if (body.length == 0) {
                return new JsonObject();
            }
            JsonElement element = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (!element.isJsonObject()) {
                throw new Halt(400, obj("error", "JSON object expected"));
            }
            return element.getAsJsonObject();
        }
    }

    public ApiServer(int port, Duration tokenLifetime) throws IOException {
        this.tokenLifetime = tokenLifetime;
        try (InputStream in = ApiServer.class.getResourceAsStream("/api-seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        try (InputStream in = ApiServer.class.getResourceAsStream("/placeholder.png")) {
            placeholderImage = in.readAllBytes();
        }
        for (JsonElement element : seed.getAsJsonArray("schools")) {
            School school = new School();
            school.seed = element.getAsJsonObject();
            school.progress = school.seed.get("progress").getAsBigDecimal();
            schools.put(school.seed.get("id").getAsInt(), school);
        }
        // Credits given in earlier months (already counted in each school's progress) fill the past leaderboards.
        for (JsonElement element : seed.getAsJsonArray("creditHistory")) {
            JsonObject past = element.getAsJsonObject();
            Activity activity = new Activity();
            activity.type = "Receipt";
            activity.accountId = "history";
            activity.schoolId = past.get("schoolId").getAsInt();
            activity.amount = past.get("amount").getAsBigDecimal();
            activity.date = YearMonth.now(ZoneOffset.UTC).minusMonths(past.get("monthsAgo").getAsInt()).atDay(10).atStartOfDay(ZoneOffset.UTC).toInstant();
            activity.name = "Receipt";
            activity.status = "Redeemed";
            activity.attributionSelection = creditOption(schools.get(activity.schoolId), past.get("creditOptionId").getAsString());
            activities.add(activity);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "api-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
    }

    public ApiServer start() {
        http.start();
        return this;
    }

    /** The base URL of all three APIs, ending in a slash as Retrofit requires. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The last password-reset token made for an e-mail address (what the reset e-mail would carry). */
    public synchronized String resetTokenFor(String email) {
        Account account = findByEmail(email);
        for (Map.Entry<String, ResetToken> entry : resetTokens.entrySet()) {
            if (account != null && entry.getValue().accountId.equals(account.id)) {
                return entry.getKey();
            }
        }
        return null;
    }

    @Override
    public void close() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        long seconds = args.length > 1 ? Long.parseLong(args[1]) : 3600;
        ApiServer server = new ApiServer(port, Duration.ofSeconds(seconds)).start();
        System.out.println("API stand-in server at " + server.baseUrl());
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().startsWith("/img/")) {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, placeholderImage.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(placeholderImage);
            }
            return;
        }
        int status;
        JsonElement body;
        try {
            Req req = new Req();
            req.method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            req.path = path.isEmpty() ? new String[0] : path.split("/");
            req.query = parseForm(exchange.getRequestURI().getRawQuery());
            req.contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            req.body = exchange.getRequestBody().readAllBytes();
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            req.bearer = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
            synchronized (this) {
                body = route(req);
            }
            status = 200;
        } catch (Halt halt) {
            status = halt.status;
            body = halt.body;
        } catch (RuntimeException e) {
            status = 400;
            body = obj("error", String.valueOf(e.getMessage()));
        }
        byte[] bytes = body == null ? new byte[0] : gson.toJson(body).replace(SEED_IMAGES, baseUrl() + "img/").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private boolean is(Req req, String method, String... pattern) {
        if (!req.method.equals(method) || req.path.length != pattern.length) {
            return false;
        }
        for (int i = 0; i < pattern.length; i++) {
            if (!pattern[i].equals("*") && !pattern[i].equals(req.path[i])) {
                return false;
            }
        }
        return true;
    }

    private JsonElement route(Req r) {
        // graph API
        if (is(r, "GET", "anonymous-id")) return obj("UserId", UUID.randomUUID().toString());
        if (is(r, "POST", "oauth", "token")) return oauthToken(parseForm(new String(r.body, StandardCharsets.UTF_8)));
        // app API (app token)
        if (is(r, "POST", "user")) return createAccount(app(r), r.json());
        if (is(r, "GET", "schools")) return searchSchools(app(r), r);
        if (is(r, "POST", "user", "validate")) return validateRegistration(app(r), r.json());
        if (is(r, "POST", "user", "reset_password")) return requestPasswordReset(app(r), r.json());
        if (is(r, "POST", "user", "reset_password", "commit")) return commitPasswordReset(app(r), r.json());
        if (is(r, "POST", "login")) return login(app(r), r.json());
        if (is(r, "GET", "schools", "*") && r.bearer != null && isAppToken(r.bearer)) return schoolJson(school(r.path[1]), false);
        // user API (user token)
        Account me = user(r);
        if (is(r, "GET", "user")) return userJson(me);
        if (is(r, "PUT", "user")) return updateAccount(me, r.json());
        if (is(r, "DELETE", "user")) return deleteAccount(me);
        if (is(r, "POST", "user", "accept_terms")) { me.termsAccepted = true; return null; }
        if (is(r, "DELETE", "user", "schools", "*")) return deleteSavedSchool(me, Integer.parseInt(r.path[2]));
        if (is(r, "GET", "user", "activity")) return myActivity(me, r.qInt("startIndex", 0), r.qInt("count", 20));
        if (is(r, "GET", "user", "activity", "stats")) return myStats(me);
        if (is(r, "GET", "user", "referral")) return referralData(me);
        if (is(r, "POST", "user", "referral")) return referralReminder(me, r.json());
        if (is(r, "GET", "schools", "*")) return schoolJson(school(r.path[1]), false);
        if (is(r, "GET", "schools", "*", "attribution-options")) return attributionOptions(school(r.path[1]));
        if (is(r, "GET", "schools", "*", "activity")) return schoolActivity(school(r.path[1]), r);
        if (is(r, "GET", "schools", "*", "dashboard")) return schoolDashboard(me, school(r.path[1]));
        if (is(r, "GET", "schools", "*", "leaderboard")) return leaderboard(me, school(r.path[1]), YearMonth.now(ZoneOffset.UTC));
        if (is(r, "GET", "schools", "*", "leaderboard", "archive")) return leaderboardArchive(me, school(r.path[1]));
        if (is(r, "PUT", "coordinator", "*")) return setCoordinator(me, Integer.parseInt(r.path[1]), true);
        if (is(r, "DELETE", "coordinator", "*")) return setCoordinator(me, Integer.parseInt(r.path[1]), false);
        if (is(r, "POST", "receipts")) return uploadReceipt(me, r.json());
        if (is(r, "GET", "receipts", "*")) return receiptJson(receipt(me, r.path[1]), "true".equals(r.q("fullCart")));
        if (is(r, "POST", "receipts", "*", "report")) return reportMissingEarnings(me, receipt(me, r.path[1]), r.json());
        if (is(r, "POST", "attribution", "receipt", "*")) return attributeReceipt(me, r.path[2], r.json());
        if (is(r, "POST", "attribution", "bonus-offer", "*")) return attributeActivity(me, r.path[2], "BonusOffer", r.json());
        if (is(r, "POST", "attribution", "missed-earnings", "*")) return attributeActivity(me, r.path[2], "MissedEarningsAdjustment", r.json());
        if (is(r, "GET", "partners")) return partners(me);
        if (is(r, "DELETE", "partners", "*")) return unlinkPartner(me, r.path[1]);
        if (is(r, "GET", "partners", "*", "earnings")) return partnerEarnings(me, r.path[1]);
        if (is(r, "POST", "partners", "*", "authorization")) return linkPartner(me, r.path[1], r.json());
        if (is(r, "GET", "digital-receipts", "retailers")) return digitalReceiptRetailers(me);
        if (is(r, "POST", "digital-receipts", "upload")) return uploadDigitalReceipt(me, r);
        if (is(r, "GET", "feed", "featured")) return featuredFeed(me, r.qInt("pageIndex", 0), r.qInt("count", 20));
        if (is(r, "GET", "feed", "marketing")) return marketingFeed(r.qInt("pageIndex", 0), r.qInt("count", 20));
        if (is(r, "GET", "feed", "offers")) return offersFeed(me, r.qInt("pageIndex", 0), r.qInt("count", 20));
        if (is(r, "GET", "feed", "settings")) return feedSettings(me, me.feedZip != null ? me.feedZip : me.zip, me.feedRange);
        if (is(r, "POST", "feed", "settings")) return saveFeedSettings(me, r.json());
        if (is(r, "GET", "feed", "*")) return feedItem(me, r.path[1]);
        if (is(r, "GET", "retailers")) return feedSettings(me, r.q("zip"), r.qInt("radius", 10));
        if (is(r, "GET", "communication", "settings")) return obj("notifications", me.notifications, "email", me.email2);
        if (is(r, "PUT", "communication", "settings")) return updateCommunication(me, r.json());
        if (is(r, "GET", "challenges")) return challenges(me, r.q("challenges_experiment_1"));
        if (is(r, "POST", "challenges", "*")) return joinChallenge(me, Integer.parseInt(r.path[1]));
        if (is(r, "GET", "products")) return products();
        if (is(r, "POST", "offers", "codes")) return redeemCode(me, r.json());
        if (is(r, "POST", "sweepstakes", "enter", "*")) return enterSweepstakes(me, r.path[2]);
        throw new Halt(404, obj("error", "No endpoint " + r.method + " /" + String.join("/", r.path)));
    }

    // ---- tokens ----

    private JsonElement oauthToken(Map<String, String> form) {
        String grant = form.getOrDefault("grant_type", "");
        JsonObject client = null;
        for (JsonElement element : seed.getAsJsonArray("clients")) {
            JsonObject candidate = element.getAsJsonObject();
            if (candidate.get("clientId").getAsString().equals(form.get("client_id"))
                    && candidate.get("clientSecret").getAsString().equals(form.get("client_secret"))) {
                client = candidate;
            }
        }
        if (client == null) {
            throw new Halt(401, obj("error", "invalid_client"));
        }
        if (grant.equals("client_credentials")) {
            return obj("access_token", issue(APP_TYPE, null), "token_type", "Bearer", "expires_in", tokenLifetime.getSeconds());
        }
        if (grant.equals("refresh_token")) {
            String accountId = refreshTokens.get(form.getOrDefault("refresh_token", ""));
            if (accountId == null || !accounts.containsKey(accountId)) {
                throw new Halt(400, obj("error", "invalid_grant"));
            }
            return obj("access_token", issue(USER_TYPE, accountId), "refresh_token", issueRefresh(accountId),
                    "token_type", "Bearer", "expires_in", tokenLifetime.getSeconds());
        }
        throw new Halt(400, obj("error", "unsupported_grant_type"));
    }

    private String issue(String type, String accountId) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, new Token(type, accountId, Instant.now().plus(tokenLifetime)));
        return token;
    }

    private String issueRefresh(String accountId) {
        String token = UUID.randomUUID().toString();
        refreshTokens.put(token, accountId);
        return token;
    }

    private Token valid(String bearer) {
        Token token = bearer == null ? null : tokens.get(bearer);
        return token != null && Instant.now().isBefore(token.expires) ? token : null;
    }

    private boolean isAppToken(String bearer) {
        Token token = valid(bearer);
        return token != null && token.type.equals(APP_TYPE);
    }

    private Req app(Req req) {
        if (!isAppToken(req.bearer)) {
            throw new Halt(401, obj("error", "invalid_token"));
        }
        return req;
    }

    private Account user(Req req) {
        Token token = valid(req.bearer);
        if (token == null || !token.type.equals(USER_TYPE) || !accounts.containsKey(token.accountId)) {
            throw new Halt(401, obj("error", "invalid_token"));
        }
        return accounts.get(token.accountId);
    }

    private JsonObject session(Account account, boolean withUser) {
        return obj("token", issue(USER_TYPE, account.id), "refreshToken", issueRefresh(account.id), "user", withUser ? userJson(account) : null);
    }

    // ---- accounts ----

    private Account findByEmail(String email) {
        for (Account account : accounts.values()) {
            if (account.email != null && account.email.equalsIgnoreCase(email)) {
                return account;
            }
        }
        return null;
    }

    private Account findBySocial(String token) {
        for (Account account : accounts.values()) {
            if (token != null && token.equals(account.socialToken)) {
                return account;
            }
        }
        return null;
    }

    private static String socialToken(JsonObject payload) {
        String token = str(payload, "facebookAccessToken");
        return token != null ? token : str(payload, "googleIdToken");
    }

    private static JsonObject ruleError(String ruleId, String fieldId, String message) {
        return obj("isValid", false, "message", message, "ruleId", ruleId, "fieldId", fieldId);
    }

    /** The failed validation rules for the registration fields that are present. */
    private JsonArray validationErrors(String email, JsonObject personal, String referralCode) {
        JsonArray errors = new JsonArray();
        if (email != null && !EMAIL.matcher(email).matches()) {
            errors.add(ruleError("email.format.rule", EMAIL_FIELD_ID, "Please enter a valid e-mail address."));
        }
        if (personal != null) {
            checkName(errors, str(personal, "firstName"), "alpha.character.rule", "first.name.profanity.rule", FIRST_NAME_FIELD_ID);
            checkName(errors, str(personal, "lastName"), "last.name.rule", "last.name.profanity.rule", LAST_NAME_FIELD_ID);
            String birthday = str(personal, "birthday");
            if (birthday != null && LocalDate.parse(birthday.substring(0, 10))
                    .plusYears(seed.get("minimumAgeYears").getAsInt()).isAfter(LocalDate.now(ZoneOffset.UTC))) {
                errors.add(ruleError("minimum.age.rule", BIRTHDATE_FIELD_ID, "You are not old enough to sign up."));
            }
        }
        if (referralCode != null && !referralCode.isEmpty() && referrer(referralCode) == null) {
            errors.add(ruleError("referral.code.rule", null, "That referral code is not valid."));
        }
        return errors;
    }

    private void checkName(JsonArray errors, String name, String charRule, String profanityRule, String fieldId) {
        if (name == null) {
            return;
        }
        if (!NAME.matcher(name.trim()).matches()) {
            errors.add(ruleError(charRule, fieldId, "Names may only contain letters."));
        }
        for (JsonElement word : seed.getAsJsonArray("blockedNames")) {
            if (name.toLowerCase(Locale.US).contains(word.getAsString())) {
                errors.add(ruleError(profanityRule, fieldId, "Please choose another name."));
            }
        }
    }

    private Account referrer(String code) {
        for (Account account : accounts.values()) {
            if (account.referralCode.equalsIgnoreCase(code)) {
                return account;
            }
        }
        return null;
    }

    private JsonElement validateRegistration(Req req, JsonObject body) {
        JsonObject credentials = objOrEmpty(body, "credentials");
        JsonObject payload = objOrEmpty(body, "payload");
        String email = str(credentials, "email") != null ? str(credentials, "email") : str(payload, "email");
        if (email != null && findByEmail(email) != null || findBySocial(socialToken(payload)) != null) {
            throw new Halt(409, obj("errors", new JsonArray()));
        }
        JsonArray errors = validationErrors(email, null, null);
        if (errors.size() > 0) {
            throw new Halt(422, obj("errors", errors));
        }
        return obj("errors", errors);
    }

    private JsonElement createAccount(Req req, JsonObject body) {
        JsonObject payload = objOrEmpty(body, "payload");
        JsonObject personal = objOrEmpty(body, "personal");
        String type = String.valueOf(str(body, "accountType")).toLowerCase(Locale.US);
        String email = str(objOrEmpty(body, "credentials"), "email");
        if (email == null) {
            email = str(payload, "email");
        }
        if (email != null && findByEmail(email) != null || findBySocial(socialToken(payload)) != null) {
            throw new Halt(409, obj("errors", new JsonArray()));
        }
        JsonArray errors = validationErrors(email, personal, str(body, "referralCode"));
        if (type.equals("email") && (str(payload, "password") == null || str(payload, "password").length() < 8)) {
            errors.add(ruleError("password.length.rule", null, "Passwords need at least 8 characters."));
        }
        Integer schoolId = body.has("currentSchool") && !body.get("currentSchool").isJsonNull() ? body.get("currentSchool").getAsInt() : null;
        if (schoolId == null || !schools.containsKey(schoolId)) {
            errors.add(ruleError("school.required.rule", null, "Please choose a school."));
        }
        if (errors.size() > 0) {
            throw new Halt(422, obj("errors", errors));
        }
        Account account = new Account();
        account.email = email;
        account.password = type.equals("email") ? str(payload, "password") : null;
        account.socialToken = type.equals("email") ? null : socialToken(payload);
        account.firstName = str(personal, "firstName");
        account.lastName = str(personal, "lastName");
        account.zip = str(personal, "zip");
        account.birthday = str(personal, "birthday");
        account.schoolId = schoolId;
        account.referredBy = isBlank(str(body, "referralCode")) ? null : referrer(str(body, "referralCode")).id;
        accounts.put(account.id, account);
        schools.get(schoolId).seed.addProperty("supporters", schools.get(schoolId).seed.get("supporters").getAsInt() + 1);
        return session(account, !body.has("includeUserInResponse") || body.get("includeUserInResponse").getAsBoolean());
    }

    private JsonElement login(Req req, JsonObject body) {
        JsonObject payload = objOrEmpty(body, "payload");
        Account account;
        if (str(payload, "email") != null) {
            account = findByEmail(str(payload, "email"));
            if (account == null || account.password == null || !account.password.equals(str(payload, "password"))) {
                throw new Halt(401, obj("error", "invalid_credentials"));
            }
        } else {
            account = findBySocial(socialToken(payload));
            if (account == null) {
                throw new Halt(401, obj("error", "no_account"));
            }
        }
        JsonArray loginErrors = new JsonArray();
        if (!account.termsAccepted) {
            loginErrors.add(obj("loginErrorType", "MustAcceptTermsAndConditions", "payload", null));
        }
        if (isBlank(account.firstName) || isBlank(account.lastName)) {
            loginErrors.add(obj("loginErrorType", "IncompleteUserProfile", "payload", obj("firstName", account.firstName,
                    "lastName", account.lastName, "zip", account.zip, "school", schoolJson(schools.get(account.schoolId), true))));
        }
        JsonObject session = session(account, loginErrors.size() == 0);
        if (loginErrors.size() > 0) {
            session.remove("user");
            session.add("errors", loginErrors);
            throw new Halt(422, session);
        }
        return session;
    }

    private JsonElement requestPasswordReset(Req req, JsonObject body) {
        Account account = findByEmail(String.valueOf(str(body, "email")));
        if (account == null) {
            throw new Halt(404, obj("error", "email_not_found"));
        }
        resetTokens.values().removeIf(token -> token.accountId.equals(account.id));
        resetTokens.put(UUID.randomUUID().toString(), new ResetToken(account.id, Instant.now().plus(tokenLifetime)));
        return null;
    }

    private JsonElement commitPasswordReset(Req req, JsonObject body) {
        String password = str(body, "password") != null ? str(body, "password") : str(body, "newPassword");
        ResetToken token = resetTokens.get(String.valueOf(str(body, "token")));
        if (token == null || Instant.now().isAfter(token.expires)) {
            throw new Halt(422, obj("errors", array(ruleError("password.token.expiration.rule", null, "This reset link has expired."))));
        }
        if (password == null || password.length() < 8) {
            throw new Halt(422, obj("errors", array(ruleError("password.length.rule", null, "Passwords need at least 8 characters."))));
        }
        resetTokens.remove(str(body, "token"));
        accounts.get(token.accountId).password = password;
        return null;
    }

    private JsonElement updateAccount(Account me, JsonObject body) {
        JsonObject personal = body.has("personal") && body.get("personal").isJsonObject() ? body.getAsJsonObject("personal") : null;
        JsonObject credentials = body.has("credentials") && body.get("credentials").isJsonObject() ? body.getAsJsonObject("credentials") : null;
        String newEmail = credentials == null ? null : str(credentials, "email");
        JsonArray errors = validationErrors(newEmail, personal, null);
        if (newEmail != null && !newEmail.equalsIgnoreCase(me.email) && findByEmail(newEmail) != null) {
            throw new Halt(409, obj("errors", new JsonArray()));
        }
        if (credentials != null && str(credentials, "newPassword") != null
                && (me.password == null || !me.password.equals(str(credentials, "currentPassword")))) {
            errors.add(ruleError("current.password.rule", null, "Your current password is not correct."));
        }
        Integer schoolId = body.has("currentSchool") && !body.get("currentSchool").isJsonNull() ? body.get("currentSchool").getAsInt() : null;
        if (schoolId != null && !schools.containsKey(schoolId)) {
            errors.add(ruleError("school.required.rule", null, "Please choose a school."));
        }
        if (errors.size() > 0) {
            throw new Halt(422, obj("errors", errors));
        }
        if (personal != null) {
            me.firstName = personal.has("firstName") && !personal.get("firstName").isJsonNull() ? str(personal, "firstName") : me.firstName;
            me.lastName = personal.has("lastName") && !personal.get("lastName").isJsonNull() ? str(personal, "lastName") : me.lastName;
            me.zip = personal.has("zip") && !personal.get("zip").isJsonNull() ? str(personal, "zip") : me.zip;
        }
        if (newEmail != null) {
            me.email = newEmail;
        }
        if (credentials != null && str(credentials, "newPassword") != null) {
            me.password = str(credentials, "newPassword");
        }
        if (schoolId != null && schoolId != me.schoolId) {
            me.savedSchools.remove(schoolId);
            me.savedSchools.add(0, me.schoolId);
            me.schoolId = schoolId;
        }
        if (body.has("preferences") && body.get("preferences").isJsonObject()) {
            merge(me.email2, body.getAsJsonObject("preferences"));
        }
        return userJson(me);
    }

    private JsonElement deleteAccount(Account me) {
        accounts.remove(me.id);
        tokens.values().removeIf(token -> me.id.equals(token.accountId));
        refreshTokens.values().removeIf(me.id::equals);
        return null;
    }

    private JsonElement deleteSavedSchool(Account me, int schoolId) {
        if (!me.savedSchools.remove((Integer) schoolId)) {
            throw new Halt(404, obj("error", "School " + schoolId + " is not saved"));
        }
        return userJson(me);
    }

    private JsonElement setCoordinator(Account me, int schoolId, boolean add) {
        School school = schools.get(schoolId);
        if (school == null) {
            throw new Halt(404, obj("error", "No school " + schoolId));
        }
        if (add ? me.schoolId != schoolId || me.coordinatorSchoolId != null : !Integer.valueOf(schoolId).equals(me.coordinatorSchoolId)) {
            throw new Halt(422, obj("errors", array(ruleError("coordinator.school.rule", null,
                    add ? "Coordinators can only coordinate their current school, one at a time." : "You are not this school's coordinator."))));
        }
        me.coordinatorSchoolId = add ? schoolId : null;
        school.coordinators += add ? 1 : -1;
        return userJson(me);
    }

    private JsonObject userJson(Account me) {
        List<Activity> mine = activitiesOf(a -> a.accountId.equals(me.id));
        JsonArray saved = new JsonArray();
        for (int id : me.savedSchools) {
            saved.add(schoolJson(schools.get(id), false));
        }
        LocalDate[] year = schoolYear(LocalDate.now(ZoneOffset.UTC));
        return obj("id", me.id, "email", me.email == null ? "" : me.email, "joined", iso(me.joined), "hasPassword", me.password != null,
                "firstName", nz(me.firstName), "lastName", nz(me.lastName), "zip", me.zip, "unreadAlertCount", 0,
                "earnings", obj("lifetimeTotal", sum(mine, a -> true), "currentMonthTotal", sum(mine, a -> inMonth(a, YearMonth.now(ZoneOffset.UTC))),
                        "schoolYearTotal", sum(mine, a -> inRange(a, year)), "schoolYearStartDate", iso(year[0]), "schoolYearEndDate", iso(year[1]),
                        "lifetimeStartDate", iso(me.joined)),
                "savedSchools", saved, "currentSchool", schoolJson(schools.get(me.schoolId), true),
                "currentSchoolAttributionNote", me.attributionNote, "currentSchoolAttributionSelection", me.attributionSelection,
                "linkedAccountsCount", me.linkedPartners.size(), "coordinatorSchoolId", me.coordinatorSchoolId);
    }

    // ---- schools ----

    private School school(String id) {
        School school = id.matches("\\d+") ? schools.get(Integer.parseInt(id)) : null;
        if (school == null) {
            throw new Halt(404, obj("error", "No school " + id));
        }
        return school;
    }

    private JsonObject schoolJson(School school, boolean withEarnings) {
        JsonObject s = school.seed;
        JsonObject json = obj("id", s.get("id"), "name", s.get("name"), "address", s.get("address"), "isTitle1", s.get("isTitle1"),
                "coordinatorCount", school.coordinators);
        if (withEarnings) {
            LocalDate[] year = schoolYear(LocalDate.now(ZoneOffset.UTC));
            json.add("earnings", obj("startDate", iso(year[0]), "endDate", iso(year[1]),
                    "focusedFundType", s.get("focusedFundType"), "goal", s.get("goal"), "progress", money(school.progress)));
            int receiptCount = activitiesOf(a -> a.schoolId == school(s) && a.type.equals("Receipt") && inRange(a, year)).size();
            json.add("milestones", obj("milestoneType", milestoneType(school.progress, s.get("goal").getAsBigDecimal(), receiptCount, s.get("supporters").getAsInt()),
                    "schoolYearReceiptCount", receiptCount, "schoolYearSupporters", s.get("supporters")));
        }
        return json;
    }

    /** Past the goal, at it, scanning under way, a supported school with nothing yet this year, or nobody yet. */
    private static String milestoneType(BigDecimal progress, BigDecimal goal, int receiptCount, int supporters) {
        int toGoal = progress.compareTo(goal);
        if (toGoal > 0) return "GoalExceeded";
        if (toGoal == 0) return "GoalMet";
        if (receiptCount > 0) return "KeepScanning";
        return progress.signum() == 0 && supporters > 0 ? "NewSchoolYear" : "BeTheFirst";
    }

    private static int school(JsonObject seed) {
        return seed.get("id").getAsInt();
    }

    private JsonElement searchSchools(Req req, Req r) {
        boolean title1Only = "true".equals(r.q("title1Only"));
        List<School> found = new ArrayList<>();
        String geo = r.q("geo");
        String q = r.q("q");
        for (School school : schools.values()) {
            if (title1Only && !school.seed.get("isTitle1").getAsBoolean()) {
                continue;
            }
            if (geo != null) {
                String[] latLon = geo.split(",");
                if (distanceMiles(Double.parseDouble(latLon[0]), Double.parseDouble(latLon[1]), location(school.seed.getAsJsonObject("address"))) <= 50) {
                    found.add(school);
                }
            } else if (q != null && matchesAll(school.seed, q)) {
                found.add(school);
            }
        }
        if (geo != null) {
            String[] latLon = geo.split(",");
            double lat = Double.parseDouble(latLon[0]);
            double lon = Double.parseDouble(latLon[1]);
            found.sort((a, b) -> Double.compare(distanceMiles(lat, lon, location(a.seed.getAsJsonObject("address"))),
                    distanceMiles(lat, lon, location(b.seed.getAsJsonObject("address")))));
        }
        int start = r.qInt("startIndex", 0);
        int count = r.qInt("count", 25);
        JsonArray page = new JsonArray();
        for (int i = start; i < Math.min(found.size(), start + count); i++) {
            page.add(schoolJson(found.get(i), false));
        }
        return obj("data", obj("schools", page, "correctedSearchTerm", null), "metadata", metadata(page.size(), start, count, found.size()));
    }

    private static boolean matchesAll(JsonObject school, String q) {
        JsonObject address = school.getAsJsonObject("address");
        String text = (school.get("name").getAsString() + " " + address.get("city").getAsString() + " "
                + address.get("state").getAsString() + " " + address.get("zip").getAsString()).toLowerCase(Locale.US);
        for (String word : q.toLowerCase(Locale.US).trim().split("\\s+")) {
            if (!text.contains(word)) {
                return false;
            }
        }
        return true;
    }

    private static double[] location(JsonObject withGeolocation) {
        JsonObject geo = withGeolocation.has("geolocation") ? withGeolocation.getAsJsonObject("geolocation") : withGeolocation;
        return new double[]{geo.get("lat").getAsDouble(), geo.get("lon").getAsDouble()};
    }

    private static double distanceMiles(double lat, double lon, double[] to) {
        double dLat = Math.toRadians(to[0] - lat);
        double dLon = Math.toRadians(to[1] - lon);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(to[0])) * Math.pow(Math.sin(dLon / 2), 2);
        return 3958.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** "page" counts the pages delivered so far (1 for the first): the app asks for that index next and stops at totalPages. */
    private static JsonObject metadata(int count, int start, int pageSize, int total) {
        int size = Math.max(pageSize, 1);
        return obj("count", count, "page", start / size + 1, "totalCount", total, "totalPages", (total + size - 1) / size);
    }

    private JsonElement attributionOptions(School school) {
        return obj("creditOptions", school.seed.get("creditOptions"), "schoolName", school.seed.get("name"),
                "schoolId", school.seed.get("id"), "type", school.seed.get("attributionType"));
    }

    private JsonElement schoolActivity(School school, Req r) {
        int id = school(school.seed);
        String year = r.q("year");
        List<Activity> list = activitiesOf(a -> a.schoolId == id && !a.status.equals("PENDING")
                && (year == null || a.date.atZone(ZoneOffset.UTC).getYear() == Integer.parseInt(year)));
        int start = r.qInt("schoolActivityStartIndex", 0);
        int count = r.qInt("schoolActivityCount", 50);
        JsonArray items = new JsonArray();
        for (int i = list.size() - 1 - start; i >= Math.max(0, list.size() - start - count); i--) {
            Activity a = list.get(i);
            Account who = accounts.get(a.accountId);
            String supporter = who == null || isBlank(who.firstName) ? "A supporter" : who.firstName + " " + (isBlank(who.lastName) ? "" : who.lastName.charAt(0) + ".");
            items.add(obj("id", a.id, "activityName", supporter + ": " + a.name, "activityDate", iso(a.date), "amount", money(a.amount),
                    "attributionNote", a.attributionNote, "badge", a.type.equals("BonusOffer") && "Referral bonus".equals(a.name) ? "ReferAFriend" : null));
        }
        return obj("schoolActivity", items);
    }

    private JsonElement schoolDashboard(Account me, School school) {
        int id = school(school.seed);
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        YearMonth month = YearMonth.from(today);
        List<Activity> atSchool = activitiesOf(a -> a.schoolId == id);
        List<Activity> mine = activitiesOf(a -> a.schoolId == id && a.accountId.equals(me.id));
        JsonObject board = leaderboard(me, school, month);
        JsonArray entries = board.getAsJsonArray("leaderboardEntries");
        JsonObject leader = entries.size() == 0 ? null : obj("displayName", entries.get(0).getAsJsonObject().get("displayName"),
                "displayValue", entries.get(0).getAsJsonObject().get("displayValue"), "leaderboardState", "Active", "leaderboardTitle", board.get("title"));
        JsonObject snapshot = new JsonObject();
        String[] keys = {"startMonth", "middleMonth", "endMonth"};
        for (int i = 0; i < 3; i++) {
            YearMonth m = month.minusMonths(2 - i);
            Set<String> supporters = new LinkedHashSet<>();
            for (Activity a : atSchool) {
                if (inMonth(a, m)) {
                    supporters.add(a.accountId);
                }
            }
            snapshot.add(keys[i], obj("label", m.getMonth().getDisplayName(TextStyle.SHORT, Locale.US), "supporterCount", supporters.size()));
        }
        JsonObject withEarnings = schoolJson(school, true);
        return obj("id", id, "name", school.seed.get("name"), "address", school.seed.get("address"), "earnings", withEarnings.get("earnings"),
                "monthReceiptCount", activitiesOf(a -> a.schoolId == id && a.type.equals("Receipt") && inMonth(a, month)).size(),
                "supporterSnapshot", snapshot, "mySupport", sum(mine, a -> inRange(a, schoolYear(today))), "myLifetimeStartDate", iso(me.joined),
                "myLifetimeSupport", sum(mine, a -> true), "lifetimeSchoolEarnings", money(school.progress), "currentLeader", leader);
    }

    /** Earnings credited to each of the school's credit options (teachers, classrooms) in one month. */
    private JsonObject leaderboard(Account me, School school, YearMonth month) {
        int id = school(school.seed);
        Map<String, BigDecimal> totals = new LinkedHashMap<>();
        Map<String, String> names = new HashMap<>();
        Set<String> mine = new LinkedHashSet<>();
        for (Activity a : activitiesOf(a -> a.schoolId == id && a.attributionSelection != null && inMonth(a, month))) {
            String option = a.attributionSelection.get("id").getAsString();
            totals.merge(option, a.amount, BigDecimal::add);
            names.put(option, a.attributionSelection.get("displayName").getAsString());
            if (a.accountId.equals(me.id)) {
                mine.add(option);
            }
        }
        List<String> order = new ArrayList<>(totals.keySet());
        order.sort((a, b) -> totals.get(b).compareTo(totals.get(a)));
        JsonArray entries = new JsonArray();
        for (int i = 0; i < order.size(); i++) {
            String option = order.get(i);
            entries.add(obj("id", option, "rank", i + 1, "displayName", names.get(option), "displayValue", "$" + money(totals.get(option)),
                    "currentUserCredited", mine.contains(option)));
        }
        // Bounds: the month's first day's start and last day's end in the app's zone (America/Chicago), which the
        // current board reads in that zone and the archive as sent; percentComplete is the fraction gone by.
        java.time.ZonedDateTime first = month.atDay(1).atStartOfDay(java.time.ZoneId.of("America/Chicago"));
        Instant start = first.toInstant();
        Instant end = first.plusMonths(1).toInstant();
        Instant now = Instant.now();
        double percent = Math.max(0, Math.min(1, 1.0 * Duration.between(start, now).getSeconds() / Duration.between(start, end).getSeconds()));
        long daysLeft = Math.max(0, Duration.between(now, end).toDays());
        return obj("leaderboardId", id + "-" + month, "title", month.getMonth().getDisplayName(TextStyle.FULL, Locale.US) + " leaderboard",
                "eventEndDate", DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(first.plusMonths(1).minusSeconds(1)),
                "eventStartDate", DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(first), "leaderboardEntries", entries,
                "eventTimeRemaining", daysLeft + " days left", "percentComplete", Math.round(percent * 1000) / 1000.0);
    }

    private JsonElement leaderboardArchive(Account me, School school) {
        JsonArray boards = new JsonArray();
        YearMonth month = YearMonth.now(ZoneOffset.UTC);
        for (int i = 1; i <= 3; i++) {
            JsonObject board = leaderboard(me, school, month.minusMonths(i));
            if (board.getAsJsonArray("leaderboardEntries").size() > 0) {
                boards.add(board);
            }
        }
        return obj("groups", boards.size() == 0 ? new JsonArray() : array(obj("name", "Past months", "leaderboards", boards)));
    }

    // ---- receipts and earnings ----

    private JsonObject productByUpc(String upc) {
        for (JsonElement category : seed.getAsJsonArray("productCategories")) {
            for (JsonElement product : category.getAsJsonObject().getAsJsonArray("products")) {
                String known = product.getAsJsonObject().get("representativeUPC").getAsString();
                // UPC-A and EAN-13 forms of a code differ only in leading zeros
                if (upc != null && !upc.isEmpty() && known.replaceFirst("^0+", "").equals(upc.replaceFirst("^0+", ""))) {
                    return product.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static String ocr(JsonObject parent, String name) {
        if (parent == null || !parent.has(name) || parent.get(name).isJsonNull()) {
            return null;
        }
        JsonElement value = parent.get(name);
        if (value.isJsonObject()) {
            JsonElement inner = value.getAsJsonObject().get("value");
            return inner == null || inner.isJsonNull() ? null : inner.getAsString();
        }
        return value.getAsString();
    }

    private static LocalDate parseReceiptDate(String text) {
        if (text == null) {
            return null;
        }
        for (String pattern : new String[]{"MM/dd/yyyy", "yyyy-MM-dd", "MM/dd/yy", "M/d/yyyy", "M/d/yy"}) {
            try {
                return LocalDate.parse(text.trim(), DateTimeFormatter.ofPattern(pattern, Locale.US));
            } catch (RuntimeException ignored) {
                // try the next pattern
            }
        }
        return null;
    }

    private JsonElement uploadReceipt(Account me, JsonObject body) {
        JsonObject blink = objOrEmpty(body, "receipt");
        String blinkId = str(blink, "blinkReceiptId");
        if (blinkId == null) {
            throw new Halt(400, obj("errorCode", 400));
        }
        Receipt receipt = new Receipt();
        receipt.id = UUID.randomUUID().toString();
        receipt.accountId = me.id;
        School school = schools.get(me.schoolId);
        LocalDate purchased = parseReceiptDate(ocr(blink, "receiptDate"));
        BigDecimal boxTop = seed.get("boxTopValue").getAsBigDecimal();
        JsonArray offers = new JsonArray();
        JsonArray uncredited = new JsonArray();
        Map<String, Double> bought = new HashMap<>();
        BigDecimal earned = BigDecimal.ZERO;
        JsonArray products = blink.has("products") && blink.get("products").isJsonArray() ? blink.getAsJsonArray("products") : new JsonArray();
        for (int i = 0; i < products.size(); i++) {
            JsonObject line = products.get(i).getAsJsonObject();
            String upc = str(line, "upc") != null ? str(line, "upc") : ocr(line, "productNumber");
            String quantityText = ocr(line, "quantity");
            double quantity = quantityText == null ? 1 : Math.max(1, Double.parseDouble(quantityText));
            JsonObject product = productByUpc(upc);
            String name = str(line, "productName") != null ? str(line, "productName") : nz(ocr(line, "productDescription"));
            if (product == null) {
                uncredited.add(obj("id", receipt.id + "-" + i, "name", name, "quantity", quantity, "missedEarningsEligible", true));
                continue;
            }
            BigDecimal value = boxTop.multiply(product.get("boxTops").getAsBigDecimal()).multiply(BigDecimal.valueOf(quantity));
            earned = earned.add(value);
            bought.merge(product.get("id").getAsString(), quantity, Double::sum);
            offers.add(obj("id", receipt.id + "-" + i, "name", product.get("name"), "quantity", quantity, "value", money(value).doubleValue(),
                    "confirmationStatus", obj("status", "Redeemed", "reasonCode", null, "message", null)));
        }
        Integer reason = null;
        if (blinkReceiptIds.contains(blinkId)) {
            reason = 20002;
        } else if (purchased == null) {
            reason = 20005;
        } else if (purchased.isBefore(LocalDate.now(ZoneOffset.UTC).minusDays(seed.get("receiptMaxAgeDays").getAsInt()))) {
            reason = 20004;
        } else if (offers.size() == 0) {
            reason = 20007;
        }
        JsonArray bonusLines = new JsonArray();
        JsonObject selection = body.has("attributionSelection") && !body.get("attributionSelection").isJsonNull()
                ? creditOption(school, body.get("attributionSelection").getAsString()) : me.attributionSelection;
        String note = str(body, "attributionNote") != null ? str(body, "attributionNote") : me.attributionNote;
        if (reason == null) {
            blinkReceiptIds.add(blinkId);
            for (JsonElement element : seed.getAsJsonArray("offers")) {
                JsonObject offer = element.getAsJsonObject();
                double count = 0;
                for (JsonElement productId : offer.getAsJsonArray("productIds")) {
                    count += bought.getOrDefault(productId.getAsString(), 0.0);
                }
                if (count >= offer.get("minQuantity").getAsDouble()) {
                    BigDecimal bonus = offer.get("bonus").getAsBigDecimal();
                    bonusLines.add(obj("id", offer.get("id"), "name", offer.get("title"), "description", offer.get("detail"), "rejectedDescription", null,
                            "value", bonus.doubleValue(), "rejectedValue", null, "confirmationStatus", obj("status", "Redeemed", "reasonCode", null, "message", null)));
                    credit(me, "BonusOffer", offer.get("title").getAsString(), bonus, receipt.id, selection, note);
                }
            }
            Activity activity = credit(me, "Receipt", "Receipt", earned, receipt.id, selection, note);
            activity.retailerId = String.valueOf(blink.get("retailerId"));
        } else {
            earned = BigDecimal.ZERO;
            for (JsonElement offer : offers) {
                JsonObject status = offer.getAsJsonObject().getAsJsonObject("confirmationStatus");
                status.addProperty("status", "Failed");
                status.addProperty("reasonCode", reason);
                offer.getAsJsonObject().addProperty("value", 0.0);
            }
        }
        String retailerName = ocr(blink, "merchantName") != null ? ocr(blink, "merchantName") : str(blink, "merchantGuess");
        // A receipt from a retailer whose partner account the user linked came through that account.
        JsonArray messages = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("partners")) {
            JsonObject partner = element.getAsJsonObject();
            if (partner.get("name").getAsString().equalsIgnoreCase(String.valueOf(retailerName)) && me.linkedPartners.contains(partner.get("clientId").getAsString())) {
                messages.add(obj("messageCaption", "Linked account", "messageType", "LinkedAccount",
                        "message", "This receipt came from your linked " + partner.get("name").getAsString() + " account."));
            }
        }
        receipt.body = obj("id", receipt.id, "blinkReceiptId", blinkId, "scanDate", iso(Instant.now()),
                "purchaseDate", iso(purchased == null ? LocalDate.now(ZoneOffset.UTC) : purchased),
                "retailer", obj("id", String.valueOf(blink.get("retailerId")), "name", retailerName, "logo", null, "activeBonusOfferCount", 0),
                "earnings", money(earned), "uncreditedItems", uncredited, "offers", offers, "bonusOffers", bonusLines,
                "confirmationStatus", obj("status", reason == null ? "Redeemed" : "Failed", "reasonCode", reason,
                        "caption", reason == null ? "Box Tops earned!" : "No Box Tops earned", "message", reason == null
                                ? "You earned $" + money(earned) + " for " + school.seed.get("name").getAsString() + "." : reasonText(reason)),
                "receiptMessages", messages, "reportMissingEarningsEligible", reason == null || reason == 20007,
                "reportAttributionEligible", reason == null && school.seed.getAsJsonArray("creditOptions").size() > 0,
                "attributionNote", note, "attributionSelection", selection, "nextBestAction", null, "earningsAnimation", null);
        receipts.put(receipt.id, receipt);
        return receiptJson(receipt, true);
    }

    private static String reasonText(int reason) {
        switch (reason) {
            case 20002: return "This receipt was already scanned.";
            case 20004: return "This receipt is more than 14 days old.";
            case 20005: return "We could not find the purchase date.";
            default: return "No participating products were found.";
        }
    }

    private JsonObject creditOption(School school, String id) {
        for (JsonElement option : school.seed.getAsJsonArray("creditOptions")) {
            if (option.getAsJsonObject().get("id").getAsString().equals(id)) {
                return option.getAsJsonObject();
            }
        }
        throw new Halt(422, obj("errors", array(ruleError("attribution.selection.rule", null, "Unknown credit option " + id))));
    }

    private Activity credit(Account me, String type, String name, BigDecimal amount, String receiptId, JsonObject selection, String note) {
        Activity activity = new Activity();
        activity.type = type;
        activity.accountId = me.id;
        activity.schoolId = me.schoolId;
        activity.amount = amount;
        activity.name = name;
        activity.receiptId = receiptId;
        activity.status = "Redeemed";
        activity.attributionSelection = selection;
        activity.attributionNote = note;
        activities.add(activity);
        School school = schools.get(me.schoolId);
        school.progress = school.progress.add(amount);
        return activity;
    }

    private Receipt receipt(Account me, String id) {
        Receipt receipt = receipts.get(id);
        if (receipt == null || !receipt.accountId.equals(me.id)) {
            throw new Halt(404, obj("errorCode", 404));
        }
        return receipt;
    }

    private JsonElement receiptJson(Receipt receipt, boolean fullCart) {
        JsonObject json = receipt.body.deepCopy();
        Activity activity = firstActivity(a -> a.type.equals("Receipt") && receipt.id.equals(a.receiptId));
        json.add("school", schoolJson(schools.get(activity != null ? activity.schoolId : accounts.get(receipt.accountId).schoolId), true));
        // A receipt that came through a linked account holds its partner's full cart only when that is asked for.
        if (!fullCart && receipt.body.getAsJsonArray("receiptMessages").size() > 0) {
            json.add("uncreditedItems", new JsonArray());
        }
        return json;
    }

    private JsonElement reportMissingEarnings(Account me, Receipt receipt, JsonObject body) {
        if (receipt.reported || !receipt.body.get("reportMissingEarningsEligible").getAsBoolean()) {
            throw new Halt(409, obj("errorCode", 409));
        }
        receipt.reported = true;
        BigDecimal claimed = body.has("missingValue") && !body.get("missingValue").isJsonNull() ? body.get("missingValue").getAsBigDecimal() : BigDecimal.ZERO;
        int claims = 0;
        for (String key : new String[]{"manualProductClaims", "barcodeScanProductClaims", "quantityCorrections"}) {
            claims += body.has(key) && body.get(key).isJsonArray() ? body.getAsJsonArray(key).size() : 0;
        }
        Activity adjustment = new Activity();
        adjustment.type = "MissedEarningsAdjustment";
        adjustment.accountId = me.id;
        adjustment.schoolId = me.schoolId;
        adjustment.amount = claimed;
        adjustment.name = "Missing earnings review (" + claims + " items)";
        adjustment.receiptId = receipt.id;
        adjustment.status = "PENDING";
        adjustment.attributionNote = str(body, "userNote");
        activities.add(adjustment);
        receipt.body.addProperty("reportMissingEarningsEligible", false);
        receipt.body.add("confirmationStatus", obj("status", "CorrectionPending", "reasonCode", null, "caption", "Under review",
                "message", "We are reviewing " + claims + " items from this receipt."));
        return receiptJson(receipt, true);
    }

    private JsonElement attributeReceipt(Account me, String receiptId, JsonObject body) {
        Receipt receipt = receipt(me, receiptId);
        JsonObject selection = creditOption(schools.get(me.schoolId), String.valueOf(str(body, "attributionSelection")));
        receipt.body.add("attributionSelection", selection);
        receipt.body.addProperty("attributionNote", str(body, "attributionNote"));
        for (Activity a : activitiesOf(a -> receiptId.equals(a.receiptId) && !a.type.equals("MissedEarningsAdjustment"))) {
            a.attributionSelection = selection;
            a.attributionNote = str(body, "attributionNote");
        }
        return receiptJson(receipt, true);
    }

    private JsonElement attributeActivity(Account me, String id, String type, JsonObject body) {
        Activity activity = firstActivity(a -> a.id.equals(id) && a.type.equals(type) && a.accountId.equals(me.id));
        if (activity == null) {
            throw new Halt(404, obj("errorCode", 404));
        }
        activity.attributionSelection = creditOption(schools.get(activity.schoolId), String.valueOf(str(body, "attributionSelection")));
        activity.attributionNote = str(body, "attributionNote");
        return activityPayload(activity);
    }

    private JsonObject activityPayload(Activity a) {
        JsonObject school = schools.get(a.schoolId).seed;
        String schoolName = school.get("name").getAsString();
        JsonObject address = school.getAsJsonObject("address");
        String location = address.get("city").getAsString() + ", " + address.get("state").getAsString();
        boolean eligible = school.getAsJsonArray("creditOptions").size() > 0;
        switch (a.type) {
            case "Receipt":
                Receipt receipt = receipts.get(a.receiptId);
                return obj("id", a.id, "receiptId", a.receiptId, "retailer", receipt.body.getAsJsonObject("retailer"), "status", a.status,
                        "schoolName", schoolName, "schoolId", a.schoolId, "activityDate", iso(a.date), "amount", money(a.amount),
                        "isDigital", false, "badge", null, "isFromLinkedAccount", false, "attributionSelection", a.attributionSelection);
            case "BonusOffer":
                return obj("id", a.id, "status", a.status, "bonusOfferName", a.name, "amount", money(a.amount), "isDigital", false, "badge", null,
                        "schoolId", a.schoolId, "schoolName", schoolName, "schoolLocation", location, "dateRedeemed", iso(a.date), "messages", new JsonArray(),
                        "reportAttributionEligible", eligible, "attributionNote", a.attributionNote, "attributionSelection", a.attributionSelection);
            default:
                return obj("id", a.id, "status", a.status, "name", a.name, "amount", money(a.amount), "schoolId", a.schoolId, "schoolName", schoolName,
                        "schoolLocation", location, "date", iso(a.date), "messageBody", "Your missing earnings report is being reviewed.",
                        "messageTitle", "Report received", "reportAttributionEligible", eligible, "attributionNote", a.attributionNote,
                        "attributionSelection", a.attributionSelection);
        }
    }

    private JsonElement myActivity(Account me, int start, int count) {
        List<Activity> mine = activitiesOf(a -> a.accountId.equals(me.id));
        JsonArray items = new JsonArray();
        for (int i = mine.size() - 1 - start; i >= Math.max(0, mine.size() - start - count); i--) {
            items.add(obj("activityType", mine.get(i).type, "payload", activityPayload(mine.get(i))));
        }
        return obj("items", items, "metadata", metadata(items.size(), start, count, mine.size()));
    }

    private JsonElement myStats(Account me) {
        List<Activity> mine = activitiesOf(a -> a.accountId.equals(me.id) && !a.status.equals("PENDING"));
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        LocalDate[] year = schoolYear(today);
        JsonObject thisYear = obj("currentMonth", monthName(today.getMonth()), "yearStartMonth", monthName(year[0].getMonth()));
        for (Month month : Month.values()) {
            YearMonth ym = YearMonth.of(month.compareTo(year[0].getMonth()) >= 0 ? year[0].getYear() : year[1].getYear(), month);
            thisYear.addProperty(month.getDisplayName(TextStyle.FULL, Locale.US).toLowerCase(Locale.US) + "Earnings", money(sum(mine, a -> inMonth(a, ym))));
        }
        JsonArray allTime = new JsonArray();
        if (!mine.isEmpty()) {
            LocalDate first = schoolYear(mine.get(0).date.atZone(ZoneOffset.UTC).toLocalDate())[0];
            for (LocalDate start = first; !start.isAfter(year[0]); start = start.plusYears(1)) {
                LocalDate[] range = schoolYear(start);
                allTime.add(obj("earnings", sum(mine, a -> inRange(a, range)), "startYear", range[0].getYear(), "endYear", range[1].getYear(),
                        "label", range[0].getYear() + "-" + range[1].getYear()));
            }
        }
        return obj("thisYearEarnings", thisYear, "allTimeEarnings", allTime);
    }

    private static String monthName(Month month) {
        return month.getDisplayName(TextStyle.FULL, Locale.US);
    }

    // ---- referrals, codes, sweepstakes, challenges ----

    private JsonElement referralData(Account me) {
        JsonObject referral = seed.getAsJsonObject("referral");
        JsonArray referees = new JsonArray();
        for (Account referee : accounts.values()) {
            if (me.id.equals(referee.referredBy)) {
                boolean scanned = firstActivity(a -> a.accountId.equals(referee.id) && a.type.equals("Receipt")) != null;
                referees.add(obj("name", nz(referee.firstName), "id", referee.id, "status", scanned ? "Complete" : "BonusAvailable"));
            }
        }
        return obj("referralCode", me.referralCode, "resultUrl", referral.get("resultUrl").getAsString() + me.referralCode,
                "refereeBonusAmount", referral.get("refereeBonusAmount"), "referrerBonusAmount", referral.get("referrerBonusAmount"),
                "refereeRedemptionStatus", referees, "bonusDisclaimer", referral.get("bonusDisclaimer"),
                "bonusEndDate", LocalDate.now(ZoneOffset.UTC).withDayOfMonth(1).plusMonths(1).toString());
    }

    private JsonElement referralReminder(Account me, JsonObject body) {
        Account referee = accounts.get(String.valueOf(str(body, "refereeRedemptionId")));
        if (referee == null || !me.id.equals(referee.referredBy)) {
            throw new Halt(404, obj("error", "Unknown referee"));
        }
        if (!me.remindedReferees.add(referee.id)) {
            throw new Halt(409, obj("error", "Reminder already sent"));
        }
        return null;
    }

    private JsonElement redeemCode(Account me, JsonObject body) {
        String code = String.valueOf(str(body, "offerCode")).trim().replace("-", "");
        for (JsonElement element : seed.getAsJsonArray("codes")) {
            JsonObject known = element.getAsJsonObject();
            if (!known.get("code").getAsString().equalsIgnoreCase(code)) {
                continue;
            }
            if (known.get("validDays").getAsInt() < 0) {
                throw new Halt(422, obj("reason", "This code has expired."));
            }
            if (!me.redeemedCodes.add(known.get("code").getAsString())) {
                throw new Halt(422, obj("reason", "You have already redeemed this code."));
            }
            credit(me, "BonusOffer", known.get("name").getAsString(), known.get("amount").getAsBigDecimal(), null, me.attributionSelection, me.attributionNote);
            return null;
        }
        throw new Halt(422, obj("reason", "We don't recognize that code."));
    }

    private JsonElement enterSweepstakes(Account me, String type) {
        for (JsonElement element : seed.getAsJsonArray("sweepstakes")) {
            JsonObject sweepstakes = element.getAsJsonObject();
            if (sweepstakes.get("type").getAsString().equals(type)) {
                List<Instant> entries = me.sweepstakesEntries.computeIfAbsent(type, t -> new ArrayList<>());
                Instant dayStart = LocalDate.now(ZoneOffset.UTC).atStartOfDay(ZoneOffset.UTC).toInstant();
                if (entries.stream().filter(i -> !i.isBefore(dayStart)).count() >= sweepstakes.get("dailyLimit").getAsInt()) {
                    throw new Halt(422, obj("error", "Daily limit reached"));
                }
                entries.add(Instant.now());
                return null;
            }
        }
        throw new Halt(404, obj("error", "Unknown sweepstakes " + type));
    }

    private JsonElement challenges(Account me, String experiment) {
        JsonArray list = new JsonArray();
        YearMonth month = YearMonth.now(ZoneOffset.UTC);
        for (JsonElement element : seed.getAsJsonArray("challenges")) {
            JsonObject c = element.getAsJsonObject();
            String group = c.get("experiment").isJsonNull() ? null : c.get("experiment").getAsString();
            if (group != null && !group.equals(experiment)) {
                continue;
            }
            int id = c.get("id").getAsInt();
            Instant joined = me.joinedChallenges.get(id);
            double progress = 0;
            if (joined != null) {
                List<Activity> since = activitiesOf(a -> a.accountId.equals(me.id) && a.type.equals("Receipt") && !a.date.isBefore(joined) && inMonth(a, month));
                progress = c.get("unit").getAsString().equals("receipts") ? since.size() : sum(since, a -> true).doubleValue();
            }
            double maximum = c.get("maximumProgress").getAsDouble();
            JsonObject payload = obj("id", id, "startDate", iso(month.atDay(1)), "endDate", iso(month.atEndOfMonth()),
                    "joinTitle", c.get("joinTitle"), "joinDescription", c.get("joinDescription"), "joinImageDark", null, "joinImageLight", null,
                    "joinCallToAction", c.get("joinCallToAction"), "joined", joined == null ? null : iso(joined), "title", c.get("title"),
                    "shortDescription", c.get("shortDescription"), "statusMessage", joined == null ? null : progress >= maximum ? "Completed" : "In progress",
                    "longDescription", c.get("longDescription"), "imageDark", null, "imageLight", null, "disclaimer", c.get("disclaimer"),
                    "currentProgress", Math.min(progress, maximum), "progressMessage", joined == null ? null : Math.min(progress, maximum) + " of " + maximum + " " + c.get("unitName").getAsString(),
                    "maximumProgress", maximum, "unitName", c.get("unitName"), "rewards", c.get("rewards"));
            list.add(obj("type", "PROGRESSIVE", "payload", payload));
        }
        return list;
    }

    private JsonElement joinChallenge(Account me, int id) {
        for (JsonElement element : seed.getAsJsonArray("challenges")) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                me.joinedChallenges.putIfAbsent(id, Instant.now());
                JsonElement experiment = element.getAsJsonObject().get("experiment");
                return challenges(me, experiment.isJsonNull() ? null : experiment.getAsString());
            }
        }
        throw new Halt(404, obj("error", "Unknown challenge " + id));
    }

    private JsonElement products() {
        JsonArray categories = seed.getAsJsonArray("productCategories").deepCopy();
        for (JsonElement category : categories) {
            for (JsonElement product : category.getAsJsonObject().getAsJsonArray("products")) {
                product.getAsJsonObject().remove("boxTops");
            }
        }
        return categories;
    }

    // ---- partners and digital receipts ----

    private JsonObject partner(String clientId) {
        for (JsonElement element : seed.getAsJsonArray("partners")) {
            if (element.getAsJsonObject().get("clientId").getAsString().equals(clientId)) {
                return element.getAsJsonObject();
            }
        }
        throw new Halt(404, obj("errorCode", 404, "errorMessage", "Unknown partner", "errorTitle", "Not found"));
    }

    private JsonElement partners(Account me) {
        JsonArray list = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("partners")) {
            JsonObject partner = element.getAsJsonObject().deepCopy();
            partner.addProperty("isLinked", me.linkedPartners.contains(partner.get("clientId").getAsString()));
            list.add(partner);
        }
        return list;
    }

    private JsonElement linkPartner(Account me, String clientId, JsonObject body) {
        JsonObject partner = partner(clientId);
        String code = str(body, "authorizationCode");
        if (isBlank(code)) {
            throw new Halt(422, obj("errorCode", 1, "errorMessage", "The authorization code is missing.", "errorTitle", "Couldn't link " + partner.get("name").getAsString()));
        }
        if (!me.linkedPartners.add(clientId)) {
            throw new Halt(409, obj("errorCode", 2, "errorMessage", "This account is already linked.", "errorTitle", "Already linked"));
        }
        return null;
    }

    private JsonElement unlinkPartner(Account me, String clientId) {
        partner(clientId);
        if (!me.linkedPartners.remove(clientId)) {
            throw new Halt(404, obj("errorCode", 404, "errorMessage", "This account is not linked.", "errorTitle", "Not linked"));
        }
        return null;
    }

    private JsonElement partnerEarnings(Account me, String clientId) {
        partner(clientId);
        boolean linked = me.linkedPartners.contains(clientId);
        List<Activity> digital = activitiesOf(a -> a.accountId.equals(me.id) && clientId.equals(a.retailerId));
        LocalDate[] year = schoolYear(LocalDate.now(ZoneOffset.UTC));
        return obj("clientId", clientId,
                "earnings", obj("lifetimeStartDate", iso(me.joined), "lifetimeTotal", sum(digital, a -> true), "schoolYearEndDate", iso(year[1]),
                        "schoolYearStartDate", iso(year[0]), "schoolYearTotal", sum(digital, a -> inRange(a, year))),
                "partnerAccountReference", linked && me.email != null ? obj("payload", obj("email", me.email), "referenceType", "EMAIL") : null);
    }

    private JsonElement digitalReceiptRetailers(Account me) {
        JsonArray list = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("digitalReceiptRetailers")) {
            JsonObject r = element.getAsJsonObject();
            JsonElement clientId = r.get("partnerClientId");
            JsonObject connected = clientId.isJsonNull() ? null : obj("clientId", clientId, "isLinked", me.linkedPartners.contains(clientId.getAsString()),
                    "message", me.linkedPartners.contains(clientId.getAsString()) ? "Connected" : "Link your account to send receipts");
            list.add(obj("id", r.get("id"), "name", r.get("name"), "symbol", r.get("symbol"), "submissionType", r.get("submissionType"), "connectedAccount", connected));
        }
        return list;
    }

    private JsonElement uploadDigitalReceipt(Account me, Req req) {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(req.contentType);
        if (!req.contentType.startsWith("multipart/") || !boundary.find()) {
            throw new Halt(400, obj("error", "multipart body expected"));
        }
        String retailer = null;
        String note = null;
        int files = 0;
        String text = new String(req.body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary.group(1)))) {
            Matcher name = Pattern.compile("name=\"([^\"]+)\"").matcher(part);
            int split = part.indexOf("\r\n\r\n");
            if (!name.find() || split < 0) {
                continue;
            }
            String value = part.substring(split + 4).replaceAll("\r\n$", "");
            switch (name.group(1)) {
                case "retailerName": retailer = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8); break;
                case "note": note = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8); break;
                case "Files": files += value.isEmpty() ? 0 : 1; break;
                default: break;
            }
        }
        boolean known = false;
        for (JsonElement element : seed.getAsJsonArray("digitalReceiptRetailers")) {
            known |= element.getAsJsonObject().get("name").getAsString().equalsIgnoreCase(String.valueOf(retailer));
        }
        if (!known || files == 0) {
            throw new Halt(422, obj("error", known ? "At least one file is needed" : "Unknown retailer " + retailer));
        }
        me.digitalUploads.add(obj("retailerName", retailer, "note", note, "files", files, "date", iso(Instant.now())));
        return null;
    }

    // ---- feeds ----

    private JsonObject offerPayload(JsonObject offer) {
        JsonArray products = new JsonArray();
        for (JsonElement id : offer.getAsJsonArray("productIds")) {
            for (JsonElement category : products().getAsJsonArray()) {
                for (JsonElement product : category.getAsJsonObject().getAsJsonArray("products")) {
                    if (product.getAsJsonObject().get("id").getAsString().equals(id.getAsString())) {
                        products.add(product);
                    }
                }
            }
        }
        int days = offer.get("validDays").getAsInt();
        return obj("id", offer.get("id"), "title", offer.get("title"), "detail", offer.get("detail"), "longDescription", offer.get("longDescription"),
                "image", offer.get("image"), "expiring", days <= 7, "expirationDate", iso(LocalDate.now(ZoneOffset.UTC).plusDays(days)),
                "finePrint", offer.get("finePrint"), "retailerIcon", offer.get("retailerIcon"), "retailerName", offer.get("retailerName"),
                "products", products, "action", null);
    }

    /** An offer is personalized for a user who bought one of its products before. */
    private String offerType(Account me, JsonObject offer) {
        for (Activity a : activitiesOf(a -> a.accountId.equals(me.id) && a.type.equals("Receipt"))) {
            for (JsonElement line : receipts.get(a.receiptId).body.getAsJsonArray("offers")) {
                for (JsonElement id : offer.getAsJsonArray("productIds")) {
                    JsonObject product = productById(id.getAsString());
                    if (product != null && product.get("name").equals(line.getAsJsonObject().get("name"))) {
                        return "PersonalizedBonus";
                    }
                }
            }
        }
        return "FeaturedBonus";
    }

    private JsonObject productById(String id) {
        for (JsonElement category : seed.getAsJsonArray("productCategories")) {
            for (JsonElement product : category.getAsJsonObject().getAsJsonArray("products")) {
                if (product.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return product.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private List<JsonObject> messages(String placement) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray("feedMessages")) {
            JsonObject message = element.getAsJsonObject().deepCopy();
            if (message.remove("placement").getAsString().equals(placement)) {
                list.add(message);
            }
        }
        return list;
    }

    private JsonElement page(List<JsonObject> all, int pageIndex, int count) {
        JsonArray items = new JsonArray();
        int start = pageIndex * Math.max(count, 1);
        for (int i = start; i < Math.min(all.size(), start + count); i++) {
            items.add(all.get(i));
        }
        return obj("items", items, "metadata", metadata(items.size(), start, count, all.size()));
    }

    private List<JsonObject> featuredItems(Account me) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject message : messages("featured")) {
            all.add(obj("type", "FeedMessage", "payload", message));
        }
        for (JsonElement offer : seed.getAsJsonArray("offers")) {
            all.add(obj("type", offerType(me, offer.getAsJsonObject()), "payload", offerPayload(offer.getAsJsonObject())));
        }
        return all;
    }

    private JsonElement featuredFeed(Account me, int pageIndex, int count) {
        return page(featuredItems(me), pageIndex, count);
    }

    private JsonElement feedItem(Account me, String id) {
        for (JsonObject item : featuredItems(me)) {
            if (item.getAsJsonObject("payload").get("id").getAsString().equals(id)) {
                return obj("featureFeedItem", item);
            }
        }
        throw new Halt(404, obj("error", "Unknown feed item " + id));
    }

    private JsonElement marketingFeed(int pageIndex, int count) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject message : messages("marketing")) {
            all.add(obj("type", "FeedMessage", "payload", message));
        }
        return page(all, pageIndex, count);
    }

    private JsonElement offersFeed(Account me, int pageIndex, int count) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement offer : seed.getAsJsonArray("offers")) {
            all.add(obj("type", offerType(me, offer.getAsJsonObject()), "payload", offerPayload(offer.getAsJsonObject())));
        }
        return page(all, pageIndex, count);
    }

    /** Stores nearby and online retailers for a zip code; a zip's location is that of a school there. */
    private JsonElement feedSettings(Account me, String zip, int range) {
        double[] at = null;
        for (School school : schools.values()) {
            if (school.seed.getAsJsonObject("address").get("zip").getAsString().equals(zip)) {
                at = location(school.seed.getAsJsonObject("address"));
            }
        }
        if (at == null && zip != null && !zip.isEmpty() && !zip.equals(me.zip)) {
            throw new Halt(404, obj("error", "Unknown zip code " + zip));
        }
        JsonObject nearby = obj("retailersVisible", new JsonArray(), "retailersHidden", new JsonArray());
        JsonObject online = obj("retailersVisible", new JsonArray(), "retailersHidden", new JsonArray());
        for (JsonElement element : seed.getAsJsonArray("retailers")) {
            JsonObject r = element.getAsJsonObject();
            boolean isOnline = r.get("online").getAsBoolean();
            if (!isOnline && (at == null || distanceMiles(at[0], at[1], location(r.getAsJsonObject("location"))) > range)) {
                continue;
            }
            String id = r.get("id").getAsString();
            int offers = 0;
            for (JsonElement offer : seed.getAsJsonArray("offers")) {
                offers += r.get("name").equals(offer.getAsJsonObject().get("retailerName")) ? 1 : 0;
            }
            JsonObject retailer = obj("id", id, "name", r.get("name"), "logo", r.get("logo"), "activeBonusOfferCount", offers);
            (isOnline ? online : nearby).getAsJsonArray(me.hiddenRetailers.contains(id) ? "retailersHidden" : "retailersVisible").add(retailer);
        }
        return obj("zip", nz(zip), "range", range, "nearby", nearby, "online", online);
    }

    private JsonElement saveFeedSettings(Account me, JsonObject body) {
        String zip = str(body, "zip");
        int range = body.has("range") ? body.get("range").getAsInt() : me.feedRange;
        feedSettings(me, zip, range);
        me.feedZip = zip;
        me.feedRange = range;
        if (body.has("retailersHidden")) {
            me.hiddenRetailers.clear();
            body.getAsJsonArray("retailersHidden").forEach(id -> me.hiddenRetailers.add(id.getAsString()));
        }
        if (body.has("retailersVisible")) {
            body.getAsJsonArray("retailersVisible").forEach(id -> me.hiddenRetailers.remove(id.getAsString()));
        }
        return feedSettings(me, zip, range);
    }

    private JsonElement updateCommunication(Account me, JsonObject body) {
        if (body.has("notifications") && body.get("notifications").isJsonObject()) {
            merge(me.notifications, body.getAsJsonObject("notifications"));
        }
        if (body.has("email") && body.get("email").isJsonObject()) {
            merge(me.email2, body.getAsJsonObject("email"));
        }
        return null;
    }

    // ---- small helpers ----

    private List<Activity> activitiesOf(Predicate<Activity> filter) {
        List<Activity> list = new ArrayList<>();
        for (Activity activity : activities) {
            if (filter.test(activity)) {
                list.add(activity);
            }
        }
        return list;
    }

    private Activity firstActivity(Predicate<Activity> filter) {
        List<Activity> list = activitiesOf(filter);
        return list.isEmpty() ? null : list.get(0);
    }

    private static BigDecimal sum(List<Activity> list, Predicate<Activity> filter) {
        BigDecimal total = BigDecimal.ZERO;
        for (Activity activity : list) {
            if (filter.test(activity) && !activity.status.equals("PENDING")) {
                total = total.add(activity.amount);
            }
        }
        return money(total);
    }

    private static BigDecimal money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP);
    }

    /** July 1 to June 30 around the given day. */
    private static LocalDate[] schoolYear(LocalDate day) {
        int startYear = day.getMonthValue() >= 7 ? day.getYear() : day.getYear() - 1;
        return new LocalDate[]{LocalDate.of(startYear, 7, 1), LocalDate.of(startYear + 1, 6, 30)};
    }

    private static boolean inMonth(Activity a, YearMonth month) {
        return YearMonth.from(a.date.atZone(ZoneOffset.UTC)).equals(month);
    }

    private static boolean inRange(Activity a, LocalDate[] range) {
        LocalDate day = a.date.atZone(ZoneOffset.UTC).toLocalDate();
        return !day.isBefore(range[0]) && !day.isAfter(range[1]);
    }

    private static String iso(Instant instant) {
        return DateTimeFormatter.ISO_INSTANT.format(instant.truncatedTo(ChronoUnit.SECONDS));
    }

    private static String iso(LocalDate day) {
        return iso(day.atStartOfDay(ZoneOffset.UTC).toInstant());
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static String nz(String text) {
        return text == null ? "" : text;
    }

    private static String str(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject objOrEmpty(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> entry : from.entrySet()) {
            if (!entry.getValue().isJsonNull()) {
                into.add(entry.getKey(), entry.getValue());
            }
        }
    }

    private static JsonArray array(JsonElement... elements) {
        JsonArray array = new JsonArray();
        for (JsonElement element : elements) {
            array.add(element);
        }
        return array;
    }

    /** A JSON object from name/value pairs; values are JSON elements, strings, numbers, booleans or null. */
    private static JsonObject obj(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            JsonElement element;
            if (value == null) {
                element = JsonNull.INSTANCE;
            } else if (value instanceof JsonElement) {
                element = (JsonElement) value;
            } else if (value instanceof Number) {
                element = new com.google.gson.JsonPrimitive((Number) value);
            } else if (value instanceof Boolean) {
                element = new com.google.gson.JsonPrimitive((Boolean) value);
            } else {
                element = new com.google.gson.JsonPrimitive(value.toString());
            }
            object.add((String) pairs[i], element);
        }
        return object;
    }
}
