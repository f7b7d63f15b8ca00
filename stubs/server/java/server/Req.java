// Replacement server: one request and its answer (query, form and multipart fields, JSON body, token).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Req {

    public final Server server;
    public final String method;
    public final String host;
    public final String path;
    /** What a "/*" route matched below its prefix. */
    public String tail = "";
    public final Map<String, String> query = new LinkedHashMap<>();
    /** Fields of a urlencoded or multipart body. */
    public final Map<String, String> form = new LinkedHashMap<>();
    /** Files of a multipart body, by field name. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    public final byte[] body;
    private final HttpExchange ex;

    Req(Server server, HttpExchange ex) throws IOException {
        this.server = server;
        this.ex = ex;
        this.method = ex.getRequestMethod();
        URI uri = ex.getRequestURI();
        String h = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
        this.host = h == null ? "" : h.replaceAll(":\\d+$", "");
        this.path = uri.getRawPath();
        parse(uri.getRawQuery(), query);
        this.body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), form);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            multipart(type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        }
        System.out.println("[server] " + method + " " + host + path + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery()));
    }

    private static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void multipart(String boundary) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, sep, 0);
        while (at >= 0) {
            int start = at + sep.length + 2;
            int next = indexOf(body, sep, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] value = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = head.replaceAll("(?s).*?[; ]name=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) {
                files.put(name, value);
            } else {
                form.put(name, new String(value, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** A query, then form, field; null when absent. */
    public String param(String name) {
        return query.containsKey(name) ? query.get(name) : form.get(name);
    }

    public int intParam(String name, int def) {
        String v = param(name);
        return v == null || v.isEmpty() ? def : Integer.parseInt(v);
    }

    /** The JSON body as an object (empty when there is none). */
    public JsonObject json() {
        String s = new String(body, StandardCharsets.UTF_8).trim();
        return s.isEmpty() ? new JsonObject() : JsonParser.parseString(s).getAsJsonObject();
    }

    /** The account whose token the Authorization header carries ("Token" + token), or null. */
    public JsonObject user() {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        String tok = h != null && h.startsWith("Token") ? h.substring(5).trim() : "";
        return tok.isEmpty() ? null : server.tokens.get(tok);
    }

    /** The logged-in account, or null after answering code -1 (the app then opens its login). */
    public JsonObject needUser() throws IOException {
        JsonObject u = user();
        if (u == null) {
            fail(-1, "请登录");
        }
        return u;
    }

    /** The current API's envelope with code 200. */
    public void ok(Object data) throws IOException {
        reply(200, "成功", data);
    }

    public void fail(int code, String message) throws IOException {
        reply(code, message, null);
    }

    public void reply(int code, String message, Object data) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : Server.GSON.toJsonTree(data));
        json(o);
    }

    /** Any JSON value as the whole body (the older backend's answers). */
    public void json(Object value) throws IOException {
        String s = value instanceof JsonElement ? value.toString() : Server.GSON.toJson(value);
        send(200, "application/json;charset=UTF-8", s.getBytes(StandardCharsets.UTF_8));
    }

    public void html(String page) throws IOException {
        send(200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    public void header(String name, String value) {
        ex.getResponseHeaders().add(name, value);
    }

    public void send(int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // No kept-alive connections: a client must not reuse one to a server that has since stopped.
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(bytes);
        }
    }
}
