// Replacement server: Qiniu (upload token, zone query, form upload) and the files it stores, the
// app's start-up data (file host, splash images, app version), and the pages and files the data
// links to (article pages, QR page, policy pages, documents, the APK). Seed images and documents
// are generated here, so no binaries live in the repository.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static server.AccountApi.empty;
import static server.AccountApi.str;

final class FileApi {

    /** Public base of the stored files (the Qiniu bucket's domain); keys follow it. */
    static final String FILE_HOST = "http://files.hmt.example/";
    /** Base of the pages the data links to (the API's own host). */
    static final String PAGE_HOST = "http://api.portal.example:8093/";
    /** Upload host the zone query names (reached, like every host, through the proxy setting). */
    static final String UP_HOST = "up.hmt.example";
    static final String ACCESS_KEY = "hmt-access-key", SECRET_KEY = "hmt-secret-key", BUCKET = "hmt-files";

    static void register(Server s) {
        // key -> uploaded bytes
        Map<String, byte[]> files = new ConcurrentHashMap<>();

        s.route("GET", "/api/upload/getToken", req -> {
            if (req.needUser() != null) {
                req.ok(token(System.currentTimeMillis() / 1000 + 3600));
            }
        });
        s.route("GET", "/api/upload/getQiniuBucketHost", req -> req.ok(FILE_HOST));
        s.route("POST", "/api/appSliderImg/getAppSliderImg", req -> {
            JsonArray urls = new JsonArray();
            AccountApi.where(s, "sliders", o -> String.valueOf(req.intParam("type", 2)).equals(str(o, "type"))).forEach(o -> urls.add(o.get("url")));
            req.ok(urls);
        });
        s.route("POST", "/api/apkVersion/checkVersion", req -> {
            JsonObject latest = null;
            for (JsonObject v : s.rows("appVersions")) {
                if (latest == null || v.get("versionCode").getAsInt() > latest.get("versionCode").getAsInt()) {
                    latest = v;
                }
            }
            if (latest != null && latest.get("versionCode").getAsInt() > req.intParam("version", 0)) {
                req.reply(1002, "发现新版本", latest);
            } else {
                req.ok(null);
            }
        });

        // ---- Qiniu: the SDK's zone query (AutoZone: <uc host>/v2/query?ak=&bucket=) and form upload ----
        s.route("GET", "/v2/query", req -> {
            if (!ACCESS_KEY.equals(req.param("ak")) || !BUCKET.equals(req.param("bucket"))) {
                qiniu(req, 631, "{\"error\":\"no such bucket\"}");
                return;
            }
            String hosts = "{\"main\":[\"" + UP_HOST + "\"],\"backup\":[]}";
            qiniu(req, 200, "{\"ttl\":86400,\"up\":{\"acc\":" + hosts + ",\"old_acc\":" + hosts + ",\"src\":" + hosts
                    + ",\"old_src\":" + hosts + "},\"io\":{\"src\":{\"main\":[\"" + FILE_HOST.substring(7, FILE_HOST.length() - 1) + "\"]}}}");
        });
        s.route("POST", "/", req -> {
            byte[] data = req.files.get("file");
            String token = req.form.get("token"), problem = checkToken(token);
            String key = req.form.containsKey("key") ? req.form.get("key") : hash(data);
            CRC32 crc = new CRC32();
            if (data != null) {
                crc.update(data);
            }
            if (problem != null) {
                qiniu(req, 401, "{\"error\":\"" + problem + "\"}");
            } else if (data == null) {
                qiniu(req, 400, "{\"error\":\"file is empty\"}");
            } else if (req.form.containsKey("crc32") && !req.form.get("crc32").equals(String.valueOf(crc.getValue()))) {
                qiniu(req, 406, "{\"error\":\"crc32 not match\"}");
            } else if (files.containsKey(key) && !Arrays.equals(files.get(key), data)) {
                qiniu(req, 614, "{\"error\":\"file exists\"}");
            } else {
                files.put(key, data);
                JsonObject o = new JsonObject();
                o.addProperty("hash", hash(data));
                o.addProperty("key", key);
                qiniu(req, 200, o.toString());
            }
        });

        // ---- files (uploaded, or generated for the seed's names) and pages ----
        s.route("GET", "/*", req -> {
            String key = URLDecoder.decode(req.path.substring(1).replace("+", "%2B"), StandardCharsets.UTF_8);
            String query = req.query.isEmpty() ? "" : req.query.keySet().iterator().next();
            boolean known = files.containsKey(key) || key.startsWith("seed/");
            // Only the presence of a vframe query is tested and its offset, size and format
            // settings are ignored, so every frame comes back as a 640x360 PNG, whereas Qiniu cuts
            // the frame from the stored video in the requested format and size.
            if (known && query.startsWith("vframe")) {
                // A video's first frame (Qiniu's vframe): a plain dark picture stands for it.
                req.send(200, "image/png", png(0x333333, 640, 360));
            } else if (files.containsKey(key)) {
                req.send(200, type(key), files.get(key));
            } else if (key.startsWith("seed/") && (key.endsWith(".png") || key.endsWith(".jpg"))) {
                Matcher m = Pattern.compile("_(\\d+)x(\\d+)\\.").matcher(key);
                boolean sized = m.find();
                req.send(200, "image/png", png(colour(key), sized ? Integer.parseInt(m.group(1)) : 480, sized ? Integer.parseInt(m.group(2)) : 320));
            } else if (key.startsWith("doc/") && key.endsWith(".pdf")) {
                req.send(200, "application/pdf", pdf(key));
            } else if (key.startsWith("apk/") && key.endsWith(".apk")) {
                req.send(200, type(key), apk(key));
            } else {
                req.send(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        });
        s.route("GET", "/h5/*", req -> {
            String[] p = req.tail.split("/");
            String page = p.length == 2 ? page(s, p[0], p[1]) : null;
            if (page == null) {
                req.send(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                req.html(page);
            }
        });
    }

    // ---- Qiniu tokens ----

    /** An upload token as Qiniu's server SDKs make it: AK:urlsafeB64(HMAC-SHA1(SK, policy)):policy. */
    static String token(long deadline) throws Exception {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", BUCKET);
        policy.addProperty("deadline", deadline);
        String encoded = b64(policy.toString().getBytes(StandardCharsets.UTF_8));
        return ACCESS_KEY + ":" + sign(encoded) + ":" + encoded;
    }

    /** Why the token is refused, or null when it is good. */
    private static String checkToken(String token) throws Exception {
        String[] t = token == null ? new String[0] : token.split(":");
        if (t.length != 3 || !ACCESS_KEY.equals(t[0]) || !sign(t[2]).equals(t[1])) {
            return "bad token";
        }
        JsonObject policy = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(t[2]), StandardCharsets.UTF_8)).getAsJsonObject();
        // Only the part of the scope before a colon is compared, so a bucket:key policy is
        // accepted for any key, while Qiniu limits such a token to that one key.
        return policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000 ? "token out of date"
                : !BUCKET.equals(str(policy, "scope").split(":")[0]) ? "no such bucket" : null;
    }

    private static String sign(String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(SECRET_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return b64(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }

    private static String b64(byte[] b) {
        return Base64.getUrlEncoder().encodeToString(b);
    }

    /**
     * The result is "F" plus the unpadded URL-safe Base64 of the SHA-1, whereas Qiniu's etag for a
     * small file encodes a 0x16 byte followed by the SHA-1, so keys and hashes made here differ
     * from the ones Qiniu would give for the same bytes.
     */
    private static String hash(byte[] data) throws Exception {
        return "F" + b64(MessageDigest.getInstance("SHA-1").digest(data == null ? new byte[0] : data)).replace("=", "");
    }

    /** Qiniu's answers: JSON with the request id header the SDK requires. */
    private static void qiniu(Req req, int status, String json) throws Exception {
        req.header("X-Reqid", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        req.send(status, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private static String type(String key) {
        String k = key.toLowerCase();
        return k.endsWith(".png") ? "image/png" : k.endsWith(".jpg") || k.endsWith(".jpeg") ? "image/jpeg"
                : k.endsWith(".mp4") ? "video/mp4" : k.endsWith(".mp3") ? "audio/mpeg" : k.endsWith(".amr") ? "audio/amr"
                : k.endsWith(".m4a") || k.endsWith(".aac") ? "audio/mp4" : k.endsWith(".pdf") ? "application/pdf"
                : k.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
    }

    // ---- generated seed files ----

    /** A colour from the name (soft, so text over it stays readable). */
    private static int colour(String name) {
        int h = name.hashCode();
        return 0x808080 | (h & 0x7f7f7f);
    }

    /** A solid-colour RGB PNG. */
    static byte[] png(int rgb, int w, int h) throws Exception {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            byte[] row = new byte[1 + 3 * w];
            for (int x = 0; x < w; x++) {
                row[1 + 3 * x] = (byte) (rgb >> 16);
                row[2 + 3 * x] = (byte) (rgb >> 8);
                row[3 + 3 * x] = (byte) rgb;
            }
            for (int y = 0; y < h; y++) {
                z.write(row);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws Exception {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** A one-page PDF naming the document. */
    private static byte[] pdf(String key) {
        String text = "BT /F1 16 Tf 72 760 Td (Document: " + key.replaceAll("[^A-Za-z0-9._/-]", "_") + ") Tj ET";
        String[] objs = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
                "<</Length " + text.length() + ">>\nstream\n" + text + "\nendstream", "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objs.length; i++) {
            xref.append(String.format("%010d 00000 n \n", b.length()));
            b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int at = b.length();
        b.append(xref).append("trailer\n<</Size 6/Root 1 0 R>>\nstartxref\n").append(at).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** The advertised APK: an archive standing for the download (nothing installs it here). */
    private static byte[] apk(String key) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write(("Update package " + key + " from the replacement server.\n").getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    // ---- pages ----

    private static String page(Server s, String kind, String id) {
        StringBuilder b = new StringBuilder();
        if (kind.equals("article")) {
            JsonObject a = s.find("articles", "id", id);
            if (a == null) {
                return null;
            }
            b.append("<h2>").append(esc(str(a, "title"))).append("</h2><p style=\"color:#888\">").append(esc(str(a, "source")))
                    .append(" ").append(date(a.get("addDate").getAsLong())).append("</p>");
            if (!empty(str(a, "subTitle"))) {
                b.append("<p><b>").append(esc(str(a, "subTitle"))).append("</b></p>");
            }
            for (String line : String.valueOf(str(a, "content")).split("\n")) {
                b.append("<p>").append(esc(line)).append("</p>");
            }
            for (String f : new String[]{"coverImgList", "imgVoList"}) {
                if (a.has(f)) {
                    a.getAsJsonArray(f).forEach(e -> b.append("<p><img style=\"width:100%\" src=\"")
                            .append(e.isJsonObject() ? str(e.getAsJsonObject(), "imgUrl") : e.getAsString()).append("\"></p>"));
                }
            }
            if (a.has("fileList")) {
                a.getAsJsonArray("fileList").forEach(e -> b.append("<p>附件：<a href=\"").append(str(e.getAsJsonObject(), "fileUrl"))
                        .append("\">").append(esc(str(e.getAsJsonObject(), "fileName"))).append("</a></p>"));
            }
            return html(str(a, "title"), b);
        }
        if (kind.equals("qrcode")) {
            JsonObject acc = s.find("accounts", "id", id);
            if (acc == null) {
                return null;
            }
            String link = PAGE_HOST + "h5/qrcode/" + id;
            b.append("<div style=\"text-align:center\"><h2>").append(esc(AccountApi.name(acc))).append("</h2>");
            if (!empty(str(acc, "cardId"))) {
                b.append("<p>惠农通号 ").append(esc(str(acc, "cardId"))).append("</p>");
            }
            b.append("<p>邀请您一起查补贴、看政策、问政务</p><p><a href=\"").append(link).append("\">").append(link).append("</a></p></div>");
            return html("我的二维码", b);
        }
        if (kind.equals("policy")) {
            JsonObject p = s.find("projects", "flowsId", id);
            if (p == null) {
                return null;
            }
            b.append("<h2>").append(esc(str(p, "name"))).append("</h2><p>主管部门：").append(esc(str(p, "orgName")))
                    .append("</p><h3>申报条件</h3>").append(str(p, "term")).append("<h3>申报材料</h3>").append(str(p, "reportData"))
                    .append("<p>政策文件：<a href=\"").append(str(p, "policyFile")).append("\">").append(esc(str(p, "policyFileName"))).append("</a></p>");
            return html(str(p, "name"), b);
        }
        return null;
    }

    private static String html(String title, StringBuilder body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + esc(title) + "</title></head><body style=\"font-size:16px;line-height:1.6;padding:8px\">" + body + "</body></html>";
    }

    private static String esc(String t) {
        return t == null ? "" : t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String date(long ms) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").format(Instant.ofEpochMilli(ms).atZone(ZoneId.of("Asia/Shanghai")));
    }
}
