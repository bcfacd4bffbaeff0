/*
 * Stand-in for the app's two servers, which can't be had: its backend (the HTTP API the app's
 * Retrofit interfaces call, answering in the BaseEntity envelope) and its IM server (the TCP
 * framing of the project's TcpPacketEncoder/TcpPacketDecoder, token login and message relay),
 * with the HTTP upload/download and rest calls of the IM client. Both share one in-memory State.
 *
 * Run: main [httpPort [imPort]] (0 or nothing = a free port); it prints the bound ports. Tests can
 * run it in their own JVM with StubServer.start(httpPort, imPort): no static state is shared with
 * the app's classes. An SMS code is "sent" by printing it to the server log (standard output,
 * "SMS to <account> (type <t>): code <code>"); in-process callers can also read smsCode(account).
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    /** Reference data a real backend keeps in its database, read from the file beside this source. */
    static final String DATA_FILE = "stubs/stubs/server/data.json";

    /** Route groups, one per job; a job adds its class here. */
    private static List<Http.Routes> routeGroups() {
        return Arrays.<Http.Routes>asList(new CoreRoutes(), new ProfileRoutes(), new FriendRoutes(),
                new TagRoutes(), new GroupRoutes(), new HomeRoutes(), new PrivacyRoutes(), new PostRoutes(),
                new ManagerRoutes(), new PageRoutes());
    }

    final State state = new State();
    final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Http.Route> routes = new HashMap<>();
    private final JsonObject data;
    private final HttpServer http;
    final ImServer im;

    private StubServer(int httpPort, int imPort) throws IOException {
        data = loadData();
        for (Http.Routes group : routeGroups()) {
            group.addTo(routes, this);
        }
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
        ExecutorService httpThreads = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(httpThreads);
        http.createContext("/", this::serve);
        im = new ImServer(this);
        im.bind(loopback, imPort);
        state.domain = domain();
        http.start();
    }

    /** Starts both servers (a port of 0 takes a free one). */
    public static StubServer start(int httpPort, int imPort) throws IOException {
        return new StubServer(httpPort, imPort);
    }

    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        int imPort = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        StubServer s = start(httpPort, imPort);
        System.out.println("HTTP port " + s.httpPort() + " (base URL " + s.baseUrl() + ")");
        System.out.println("IM port " + s.imPort());
        System.out.flush();
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public int imPort() {
        return im.port();
    }

    /** The app's base URL (Domain.getBaseUrl()): every backend path is relative to it. */
    public String baseUrl() {
        return domain() + "api/";
    }

    /** The app's domain (Domain.getDomain()). */
    public String domain() {
        return "http://127.0.0.1:" + httpPort() + "/";
    }

    /** The IM client's rest URL (no trailing slash: the client appends "/conversation/..."). */
    public String imRestUrl() {
        return domain() + "im";
    }

    /** The last SMS code sent to an account, or null: the phone that would receive it. */
    public String smsCode(String account) {
        synchronized (state) {
            State.SmsCode c = state.codes.get(account);
            return c == null ? null : c.code;
        }
    }

    /** The IM messages (JSON frame bodies) kept for a user who is not connected: what that phone would get. */
    public List<String> keptMessages(long userId) {
        return im.kept(userId);
    }

    JsonObject data() {
        return data;
    }

    static void log(String line) {
        System.out.println("[stub-server] " + line);
        System.out.flush();
    }

    private static JsonObject loadData() throws IOException {
        File f = new File(DATA_FILE);
        if (!f.isFile()) {
            throw new IOException("reference data not found: " + f.getAbsolutePath()
                    + " (run from the project directory)");
        }
        return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }

    // ---- HTTP dispatch ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/")) {
                // a link built as base URL + "/path" has a doubled slash, which a web server folds
                backend(ex, path.substring(5).replaceFirst("^/+", ""));
            } else if (path.startsWith("/files/")) {
                serveUpload(ex, path.substring(7));
            } else if (path.startsWith("/im/")) {
                im.rest(ex, path.substring(4));
            } else {
                send(ex, 404, "text/plain", ("no such path " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            log("error on " + ex.getRequestURI() + ": " + e);
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void backend(HttpExchange ex, String route) throws IOException {
        Http.Route r = routes.get(route);
        if (r == null) {
            sendJson(ex, 404, Http.Reply.fail(404, "no such call " + route).envelope());
            return;
        }
        Http.Req req = new Http.Req(ex, state);
        Http.Reply reply;
        try {
            synchronized (state) {
                reply = r.handle(req);
            }
        } catch (Http.Fail f) {
            reply = Http.Reply.fail(f.statusCode, f.getMessage());
        } catch (Exception e) {
            log("error in " + route + ": " + e);
            reply = Http.Reply.fail(500, String.valueOf(e));
        }
        log(req.method + " " + route + " " + req.params.keySet() + " -> " + reply.statusCode + " " + reply.text);
        if (reply.raw != null) {
            send(ex, 200, reply.rawType, reply.raw);
        } else {
            sendJson(ex, 200, reply.envelope());
        }
    }

    /** GET /files/<id>/<name>: an uploaded file. */
    private void serveUpload(HttpExchange ex, String rest) throws IOException {
        String id = rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : rest;
        State.Upload u;
        synchronized (state) {
            u = id.matches("\\d+") ? state.uploads.get(Long.valueOf(id)) : null;
        }
        sendUpload(ex, u);
    }

    /** An upload's bytes, or 404 when there is none. */
    static void sendUpload(HttpExchange ex, State.Upload u) throws IOException {
        if (u == null) {
            send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, u.contentType == null ? "application/octet-stream" : u.contentType, u.bytes);
        }
    }

    void sendJson(HttpExchange ex, int status, Object body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
