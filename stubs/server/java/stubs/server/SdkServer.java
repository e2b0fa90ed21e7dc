package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the receipt SDK's servers (licensing, OCR, product intelligence, promotions, scan
 * settings, merchant list), on loopback. The licence server always refuses: every licence check
 * answers {"success":false} and hands out no token. Every other endpoint needs a licence token
 * (Api-Token), which nobody holds, and answers 401.
 * <p>
 * The SDK is pointed at it by the setting com.microblink.server.url (system property) or
 * MICROBLINK_SERVER_URL. Start it alone with: java -cp <test class path> stubs.server.SdkServer [port]
 */
public final class SdkServer implements AutoCloseable {

    private final HttpServer http;
    private final AtomicInteger licenceChecks = new AtomicInteger();
    private final List<String> refused = new CopyOnWriteArrayList<>();

    public SdkServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    public SdkServer start() {
        http.start();
        return this;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** How many licence checks it has refused. */
    public int licenceChecks() {
        return licenceChecks.get();
    }

    /** The paths of the calls it refused for want of a licence token, in order. */
    public List<String> refusedPaths() {
        return refused;
    }

    @Override
    public void close() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        String path = exchange.getRequestURI().getPath();
        int status;
        String body;
        if (path.equals("/api/licenses")) {
            licenceChecks.incrementAndGet();
            status = 200;
            body = "{\"success\":false}";
        } else {
            refused.add(path);
            status = 401;
            body = "{\"message\":\"a licence token is required\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        SdkServer server = new SdkServer(port).start();
        System.out.println("SDK stand-in server at " + server.baseUrl());
    }
}
