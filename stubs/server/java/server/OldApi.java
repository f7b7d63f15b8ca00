// Replacement server: the older backend (/huinong-client/...): farmer login and passwords with SMS codes,
// personal info, notices with their attachments, news. Every answer is the old envelope
// {"result":"200","Response":{...}}; requests are form posts (news top is a GET).
// Data: seed-old.json tables farmers, oldNotices, oldNews; files under data/old-files/.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Answers the older backend's farmer calls from the server's tables, wrapping each reply in
 * envelope(), or in error() with result 500 when a farmer, notice or news item is missing. A
 * password reset or change needs the mobile to have passed validateVcode first, which records it
 * in the verified set shared by those routes; takeVerified removes it again, so one successful
 * code allows one change and a later attempt needs a new check.
 */
final class OldApi {
    static final String BASE = "/huinong-client";
    static final int PAGE_SIZE = 10;
    /** At most this many top news for the banner (it has five dots). */
    static final int TOP_NEWS = 5;

    static void register(Server s) {
        // mobiles whose SMS code was checked, each allowing one password change
        Set<String> verified = new HashSet<>();

        s.route("POST", BASE + "/farmer/hn-member-family!listAjax.do", req -> {
            String id = req.param("phone");
            String pwd = req.param("password");
            JsonObject f = null;
            for (JsonObject o : s.rows("farmers")) {
                if (id != null && (id.equals(str(o, "idNumber")) || id.equals(str(o, "phone")))) {
                    f = o;
                }
            }
            if (f == null) {
                req.json(envelope(result(false, "用户不存在")));
            } else if (!str(f, "password").equals(pwd)) {
                req.json(envelope(result(false, "密码错误")));
            } else {
                JsonObject data = new JsonObject();
                data.addProperty("farmerInfoId", str(f, "farmerInfoId"));
                data.addProperty("userName", str(f, "userName"));
                data.addProperty("phone", str(f, "phone"));
                JsonObject r = result(true, "登录成功");
                r.add("data", data);
                req.json(envelope(r));
            }
        });

        s.route("POST", BASE + "/farmer/check-version-update!getAppLogin.do", req -> {
            JsonObject rec = new JsonObject();
            rec.addProperty("farmerInfoId", req.param("farmerInfoId"));
            rec.addProperty("time", System.currentTimeMillis());
            s.table("appLogins").add(rec);
            req.json(envelope(result(true, "")));
        });

        s.route("POST", BASE + "/farmer/verification-code!listAjax.do", req -> {
            String mobile = req.param("mobile");
            JsonObject data = new JsonObject();
            if (mobile != null && s.find("farmers", "phone", mobile) != null) {
                s.sendSms(mobile);
                data.addProperty("sendMsg", "0");
            } else {
                data.addProperty("sendMsg", "1");
            }
            JsonObject r = new JsonObject();
            r.add("data", data);
            req.json(envelope(r));
        });

        s.route("POST", BASE + "/farmer/verification-code!validateVcode.do", req -> {
            String mobile = req.param("mobile");
            boolean ok = s.checkSms(mobile, req.param("vcode"));
            if (ok) {
                synchronized (verified) {
                    verified.add(mobile);
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("success", ok);
            data.addProperty("desc", ok ? "验证成功" : "验证码错误");
            JsonObject r = new JsonObject();
            r.add("data", data);
            req.json(envelope(r));
        });

        s.route("POST", BASE + "/farmer/hn-member-family!findPwd.do", req -> {
            String phone = req.param("phone");
            JsonObject f = s.find("farmers", "phone", String.valueOf(phone));
            if (f == null) {
                req.json(envelope(result(false, "该手机号未注册")));
            } else if (!takeVerified(verified, phone)) {
                req.json(envelope(result(false, "请先验证手机号")));
            } else {
                f.addProperty("password", req.param("newPwd"));
                req.json(envelope(result(true, "密码重置成功")));
            }
        });

        s.route("POST", BASE + "/farmer/hn-member-family!modifyPwd.do", req -> {
            String phone = req.param("phone");
            JsonObject f = s.find("farmers", "phone", String.valueOf(phone));
            if (f == null) {
                req.json(envelope(result(false, "该手机号未注册")));
            } else if (!str(f, "password").equals(req.param("oldPwd"))) {
                req.json(envelope(result(false, "原密码错误")));
            } else if (!takeVerified(verified, phone)) {
                req.json(envelope(result(false, "请先验证手机号")));
            } else {
                f.addProperty("password", req.param("newPwd"));
                req.json(envelope(result(true, "密码修改成功")));
            }
        });

        s.route("POST", BASE + "/farmer/hn-member-family!queryPersonlInfo.do", req -> {
            JsonObject f = s.find("farmers", "farmerInfoId", String.valueOf(req.param("farmerInfoId")));
            if (f == null) {
                req.json(error("用户不存在"));
                return;
            }
            JsonObject r = new JsonObject();
            for (String k : new String[]{"userName", "idNumber", "phone", "cardNumber", "peasantArea"}) {
                r.addProperty(k, str(f, k));
            }
            req.json(envelope(r));
        });

        s.route("POST", BASE + "/farmer/hn-member-family!updatePersonalInfo.do", req -> {
            JsonObject f = s.find("farmers", "farmerInfoId", String.valueOf(req.param("farmerInfoId")));
            String phone = req.param("phone");
            JsonObject other = s.find("farmers", "phone", String.valueOf(phone));
            if (f == null) {
                req.json(envelope(result(false, "用户不存在")));
            } else if (phone == null || phone.isEmpty() || (other != null && other != f)) {
                req.json(envelope(result(false, "手机号已被使用")));
            } else {
                f.addProperty("phone", phone);
                for (String k : new String[]{"idNumber", "cardNumber"}) {
                    String v = req.param(k);
                    if (v != null && !v.isEmpty()) {
                        f.addProperty(k, v);
                    }
                }
                req.json(envelope(result(true, "修改成功")));
            }
        });

        s.route("POST", BASE + "/farmer/notification-ann!listAjax.do", req -> {
            List<JsonObject> all = s.rows("oldNotices");
            all.sort(Comparator.comparing((JsonObject o) -> str(o, "noticeDate")).reversed());
            JsonArray datas = new JsonArray();
            for (JsonObject n : Server.page(all, req.intParam("pageNo", 1), PAGE_SIZE)) {
                datas.add(pick(n, "noticeId", "title", "noticeDate", "content"));
            }
            JsonObject r = new JsonObject();
            r.add("datas", datas);
            JsonObject o = envelope(r);
            o.addProperty("count", String.valueOf(all.size()));
            req.json(o);
        });

        s.route("POST", BASE + "/farmer/notification-ann!getNoticeDetailInfo.do", req -> {
            JsonObject n = s.find("oldNotices", "noticeId", String.valueOf(req.param("noticeId")));
            if (n == null) {
                req.json(error("通知不存在"));
                return;
            }
            JsonObject r = new JsonObject();
            r.add("data", pick(n, "title", "noticeDate", "noticeType", "fileName", "fileAddress", "content"));
            req.json(envelope(r));
        });

        s.route("GET", BASE + "/farmer/news!getNewsTop.do", req -> {
            JsonArray datas = new JsonArray();
            for (JsonObject n : newest(s)) {
                if (n.has("top") && n.get("top").getAsBoolean() && datas.size() < TOP_NEWS) {
                    datas.add(pick(n, "newsId", "newsPic", "newsTitle", "newsContent"));
                }
            }
            JsonObject r = new JsonObject();
            r.add("datas", datas);
            req.json(envelope(r));
        });

        s.route("POST", BASE + "/farmer/news!listAjax.do", req -> {
            JsonArray datas = new JsonArray();
            for (JsonObject n : Server.page(newest(s), req.intParam("pageNo", 1), PAGE_SIZE)) {
                datas.add(pick(n, "newsId", "newsTitle", "newsPic", "newsContent"));
            }
            JsonObject r = new JsonObject();
            r.add("datas", datas);
            req.json(envelope(r));
        });

        s.route("POST", BASE + "/farmer/news!getNewsDetail.do", req -> {
            JsonObject n = s.find("oldNews", "newsId", String.valueOf(req.param("newsId")));
            if (n == null) {
                req.json(error("新闻不存在"));
                return;
            }
            JsonObject r = new JsonObject();
            r.add("data", pick(n, "newsTitle", "createTime", "newsContent", "newsSource"));
            req.json(envelope(r));
        });

        // files the data links to (attachments, news pictures); no Range: a resumed download starts anew
        s.route("GET", BASE + "/upload/*", req -> {
            byte[] bytes = null;
            if (!req.tail.contains("..")) {
                try (InputStream in = OldApi.class.getResourceAsStream("/old-files/" + req.tail)) {
                    bytes = in == null ? null : in.readAllBytes();
                }
            }
            if (bytes == null) {
                req.send(404, "text/plain", "not found".getBytes());
                return;
            }
            String type = req.tail.endsWith(".png") ? "image/png" : req.tail.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
            req.send(200, type, bytes);
        });
    }

    private static List<JsonObject> newest(Server s) {
        List<JsonObject> all = new ArrayList<>(s.rows("oldNews"));
        all.sort(Comparator.comparing((JsonObject o) -> str(o, "createTime")).reversed());
        return all;
    }

    private static boolean takeVerified(Set<String> verified, String mobile) {
        synchronized (verified) {
            return verified.remove(mobile);
        }
    }

    static JsonObject envelope(JsonObject response) {
        JsonObject o = new JsonObject();
        o.addProperty("result", "200");
        o.add("Response", response);
        return o;
    }

    static JsonObject error(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("result", "500");
        o.add("Response", result(false, msg));
        return o;
    }

    static JsonObject result(boolean success, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("success", success);
        r.addProperty("msg", msg);
        return r;
    }

    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.addProperty(k, str(from, k));
        }
        return o;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
