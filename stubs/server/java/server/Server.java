// Replacement server (stand-in for the app's backends, which can't be had): one JDK HttpServer that
// answers the current API (/api/...), the older backend (/huinong-client/...), Qiniu form uploads and
// the files and pages the data links to. The app reaches it through the JVM's proxy setting
// (-Dhttp.proxyHost/-Dhttp.proxyPort), so it sees full URLs and routes on their paths.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Server {

    public interface Handler {
        void handle(Req req) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().create();

    /** The seed data, changed in place as the app writes (one JSON object of named arrays). */
    final JsonObject db;
    /** token -> account object of db.accounts. */
    final Map<String, JsonObject> tokens = new LinkedHashMap<>();
    /** mobile -> last SMS code sent to it (what the console shows). */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private HttpServer http;
    private ExecutorService pool;
    private int nextId = 1000;

    private Server(JsonObject db) {
        this.db = db;
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port) with a fresh copy of the seed data. */
    public static Server start(int port) throws Exception {
        JsonObject seed = new JsonObject();
        for (String file : new String[]{"/seed.json", "/seed-old.json"}) {
            try (InputStreamReader in = new InputStreamReader(Server.class.getResourceAsStream(file), StandardCharsets.UTF_8)) {
                // A table named in both files gets the rows of both (e.g. "accounts").
                JsonParser.parseReader(in).getAsJsonObject().entrySet().forEach(e -> {
                    if (seed.has(e.getKey()) && seed.get(e.getKey()).isJsonArray() && e.getValue().isJsonArray()) {
                        seed.getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray());
                    } else {
                        seed.add(e.getKey(), e.getValue());
                    }
                });
            }
        }
        Server s = new Server(seed);
        AccountApi.register(s);
        ArticleApi.register(s);
        CommunityApi.register(s);
        ConsultApi.register(s);
        SubsidyApi.register(s);
        FileApi.register(s);
        OldApi.register(s);
        OldSubsidyApi.register(s);
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.pool = Executors.newFixedThreadPool(4);
        s.http.setExecutor(s.pool);
        s.http.createContext("/", ex -> {
            Req req = new Req(s, ex);
            try {
                s.dispatch(req);
            } catch (Exception e) {
                e.printStackTrace();
                req.send(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /**
     * Points this JVM's plain-http traffic (OkHttp, HttpURLConnection) at this server. The Qiniu SDK
     * asks its fixed zone server over https, which a plain proxy can't answer, so it is told to ask
     * over http (its uploads already go over http).
     */
    public void useAsProxy() throws ReflectiveOperationException {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        Class<?> zone = Class.forName("com.qiniu.android.common.AutoZone");
        java.lang.reflect.Field uc = zone.getDeclaredField("ucServer");
        uc.setAccessible(true);
        uc.set(zone.getField("autoZone").get(null), "http://uc.qbox.me");
    }

    /**
     * Adds a route. A path ending in "/*" matches every path below it (the rest is Req.tail()).
     */
    public void route(String method, String path, Handler h) {
        routes.put(method + " " + path, h);
    }

    private void dispatch(Req req) throws Exception {
        Handler h = routes.get(req.method + " " + req.path);
        String best = null;
        if (h == null) {
            for (String key : routes.keySet()) {
                if (key.endsWith("/*") && (req.method + " " + req.path).startsWith(key.substring(0, key.length() - 1))
                        && (best == null || key.length() > best.length())) {
                    best = key;
                }
            }
            if (best != null) {
                h = routes.get(best);
                req.tail = req.path.substring(best.length() - best.indexOf(' ') - 2);
            }
        }
        if (h == null) {
            System.out.println("[server] no route: " + req.method + " " + req.path);
            req.send(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        h.handle(req);
    }

    // ---- data helpers -------------------------------------------------------------------------

    /** The named array of the data (created empty when the seed has none). */
    public JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    public List<JsonObject> rows(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(name)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The first row of the table whose field equals the value (as a string), or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonObject o : rows(table)) {
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    /** One page (1-based; page < 1 counts as 1) of a list. */
    public static <T> List<T> page(List<T> all, int page, int pageSize) {
        int from = (Math.max(page, 1) - 1) * pageSize;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    /** Prints an SMS code to the console, as a real server would text it, and keeps it for checking. */
    public String sendSms(String mobile) {
        String code = String.valueOf(100000 + (int) (Math.random() * 900000));
        smsCodes.put(mobile, code);
        System.out.println("[server] SMS code for " + mobile + ": " + code);
        return code;
    }

    public boolean checkSms(String mobile, String code) {
        return mobile != null && code != null && code.equals(smsCodes.get(mobile));
    }

    public static void main(String[] args) throws Exception {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8093);
        System.out.println("[server] listening on 127.0.0.1:" + s.port());
    }
}
