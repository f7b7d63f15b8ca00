// Replacement server: accounts (login, profile, identity, mobile), SMS codes, village contacts,
// fields, feedback, weather and the QR page; also the small helpers the other handlers share.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class AccountApi {

    /** SMS code types (the app's Constant.SendCodeType); bindAccount uses 1 and 2 as its type. */
    static final int RESETPWD = 1, AUTHENTICATION = 2;

    static void register(Server s) {
        // Accounts that passed VerifyMobile (checkAccountMobile) and may now change their mobile.
        Set<String> verified = new HashSet<>();

        s.route("POST", "/api/account/accountLogin", req -> {
            JsonObject body = req.json();
            String username = str(body, "username"), password = str(body, "password");
            JsonObject acc = byMobile(s, username);
            if (acc == null) {
                req.fail(1001, "账号不存在");
            } else if (!String.valueOf(password).equals(str(acc, "password"))) {
                req.fail(1001, "密码错误");
            } else {
                String token = UUID.randomUUID().toString().replace("-", "");
                s.tokens.put(token, acc);
                acc.addProperty("deviceId", str(body, "deviceId"));
                acc.addProperty("pushId", str(body, "pushId"));
                req.ok(token);
            }
        });
        s.route("GET", "/api/account/getAccountInfo", req -> {
            JsonObject acc = req.needUser();
            if (acc != null) {
                req.ok(info(s, acc));
            }
        });
        s.route("POST", "/api/account/updateAccount", req -> {
            JsonObject acc = req.needUser();
            if (acc == null) {
                return;
            }
            JsonObject body = req.json();
            // Gson sends every primitive of AccountInfo (0 when unset): only real values count.
            int gender = body.has("gender") ? body.get("gender").getAsInt() : 0;
            if (gender == 1 || gender == 2) {
                acc.addProperty("gender", gender);
            }
            for (String f : new String[]{"photo", "realName"}) {
                if (!empty(str(body, f))) {
                    acc.addProperty(f, str(body, f));
                }
            }
            req.ok("修改成功");
        });
        s.route("GET", "/api/account/getAccountMobileBook", req -> {
            JsonObject acc = needReal(req);
            if (acc == null) {
                return;
            }
            JsonArray out = new JsonArray();
            for (JsonObject o : s.rows("accounts")) {
                if (o != acc && Objects.equals(str(acc, "areaId"), str(o, "areaId")) && !empty(str(o, "mobile"))) {
                    out.add(contact(str(o, "realName"), str(o, "mobile")));
                }
            }
            for (JsonObject o : s.rows("contacts")) {
                if (Objects.equals(str(acc, "areaId"), str(o, "areaId"))) {
                    out.add(contact(str(o, "realName"), str(o, "mobile")));
                }
            }
            req.ok(out);
        });
        s.route("GET", "/api/account/getFieldList", req -> req.ok(s.table("fields")));
        s.route("GET", "/api/account/sendCodeEms", req -> {
            String mobile = req.param("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                req.fail(1001, "手机号码格式不正确");
            } else if (req.intParam("type", 0) == RESETPWD && byMobile(s, mobile) == null) {
                req.fail(1001, "该手机号码未注册");
            } else {
                s.sendSms(mobile);
                req.ok(null);
            }
        });
        s.route("GET", "/api/account/checkAccountMobile", req -> {
            JsonObject acc = req.needUser();
            if (acc == null) {
                return;
            }
            String mobile = req.param("mobile");
            if (mobile == null || !mobile.equals(str(acc, "mobile"))) {
                req.fail(1001, "手机号码与账号绑定的不一致");
            } else if (useSms(req, mobile, req.param("emsCode"))) {
                verified.add(str(acc, "id"));
                req.ok(null);
            }
        });
        s.route("GET", "/api/account/updateAccountMobile", req -> {
            JsonObject acc = req.needUser();
            if (acc == null) {
                return;
            }
            String mobile = req.param("mobile");
            JsonObject other = byMobile(s, mobile);
            if (!verified.contains(str(acc, "id"))) {
                req.fail(1001, "请先验证原手机号码");
            } else if (mobile == null || !mobile.matches("1\\d{10}")) {
                req.fail(1001, "手机号码格式不正确");
            } else if (other != null && other != acc) {
                req.fail(1001, "该手机号码已被其他账号使用");
            } else if (useSms(req, mobile, req.param("emsCode"))) {
                if (String.valueOf(str(acc, "mobile")).equals(str(acc, "username"))) {
                    acc.addProperty("username", mobile);
                }
                acc.addProperty("mobile", mobile);
                verified.remove(str(acc, "id"));
                req.ok(null);
            }
        });
        s.route("POST", "/api/account/bindAccount", req -> {
            JsonObject body = req.json();
            int type = body.has("type") ? body.get("type").getAsInt() : 0;
            String mobile = str(body, "mobile");
            if (type == RESETPWD) {
                JsonObject acc = byMobile(s, mobile);
                String pwd = str(body, "newPwd");
                if (acc == null) {
                    req.fail(1001, "该手机号码未注册");
                } else if (pwd == null || pwd.length() < 6) {
                    req.fail(1001, "密码不能少于6位");
                } else if (useSms(req, mobile, str(body, "verifyCodeEms"))) {
                    acc.addProperty("password", pwd);
                    req.ok(null);
                }
            } else if (type == AUTHENTICATION) {
                JsonObject acc = req.needUser();
                if (acc == null) {
                    return;
                }
                String idNumber = str(body, "idNumber");
                JsonObject other = byMobile(s, mobile), holder = s.find("accounts", "idNumber", idNumber);
                if (idNumber == null || !idNumber.matches("\\d{17}[\\dXx]")) {
                    req.fail(1001, "身份证号码格式不正确");
                } else if (holder != null && holder != acc) {
                    req.fail(1001, "该身份证号码已被其他账号认证");
                } else if (other != null && other != acc) {
                    req.fail(1001, "该手机号码已被其他账号使用");
                } else if (useSms(req, mobile, str(body, "verifyCodeEms"))) {
                    acc.addProperty("idNumber", idNumber.toUpperCase());
                    acc.addProperty("mobile", mobile);
                    acc.add("fieldCodeList", body.has("fieldCodeList") ? body.get("fieldCodeList") : new JsonArray());
                    acc.addProperty("authenticated", true);
                    SubsidyApi.bindFarmer(s, acc);
                    req.ok(null);
                }
            } else {
                req.fail(1001, "不支持的绑定类型");
            }
        });
        s.route("GET", "/api/thirdLink/getMyQuCode", req -> {
            JsonObject acc = req.needUser();
            if (acc != null) {
                JsonObject o = new JsonObject();
                o.addProperty("url", FileApi.PAGE_HOST + "h5/qrcode/" + str(acc, "id"));
                o.addProperty("title", "邀请您加入惠农服务");
                o.addProperty("shareUrl", FileApi.PAGE_HOST + "h5/qrcode/" + str(acc, "id"));
                o.addProperty("content", name(acc) + "邀请您一起查补贴、看政策、问政务");
                req.ok(o);
            }
        });
        s.route("POST", "/api/account/suggest/suggestSubmit", req -> {
            JsonObject body = req.json(), acc = req.user();
            if (empty(str(body, "content"))) {
                req.fail(1001, "反馈内容不能为空");
                return;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", s.newId());
            o.addProperty("accountId", acc == null ? null : str(acc, "id"));
            for (String f : new String[]{"title", "content", "contactMsg"}) {
                o.addProperty(f, str(body, f));
            }
            o.addProperty("addDate", now());
            s.table("suggests").add(o);
            req.ok("提交成功");
        });
        s.route("GET", "/api/thirdLink/getWeather", req -> {
            String city = req.param("city");
            JsonObject w = empty(city) ? null : s.find("weather", "city", city);
            if (w == null && !empty(city)) {
                // Cities come from the location as "兰州市" or "兰州": match either way.
                w = s.find("weather", "city", city.endsWith("市") ? city.substring(0, city.length() - 1) : city + "市");
            }
            req.ok(w != null ? w : s.rows("weather").get(0));
        });
    }

    // ---- helpers shared by the handlers -----------------------------------------------------

    /** The account whose login name or bound mobile is this, or null. */
    static JsonObject byMobile(Server s, String mobile) {
        JsonObject acc = s.find("accounts", "username", mobile);
        return acc != null || empty(mobile) ? acc : s.find("accounts", "mobile", mobile);
    }

    /** The logged-in account that passed identity authentication; else answers -1 or -100. */
    static JsonObject needReal(Req req) throws Exception {
        JsonObject acc = req.needUser();
        if (acc != null && !bool(acc, "authenticated")) {
            req.fail(-100, "请先进行身份认证");
            return null;
        }
        return acc;
    }

    /** Checks an SMS code (answering the error when wrong) and uses it up. */
    static boolean useSms(Req req, String mobile, String code) throws Exception {
        if (empty(code)) {
            req.fail(1001, "请输入验证码");
            return false;
        }
        if (!req.server.checkSms(mobile, code)) {
            req.fail(1001, "验证码错误或已失效");
            return false;
        }
        req.server.smsCodes.remove(mobile);
        return true;
    }

    /** The account as the app's AccountInfo (no password), with its subsidy totals. */
    static JsonObject info(Server s, JsonObject acc) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"realName", "photo", "mobile", "idNumber", "cardId", "gender", "areaId", "townId",
                "disId", "villageName", "townName", "disName"}) {
            if (acc.has(f)) {
                o.add(f, acc.get(f));
            }
        }
        o.addProperty("realName", name(acc));
        SubsidyApi.stats(s, acc, o);
        return o;
    }

    static JsonObject contact(String realName, String mobile) {
        JsonObject o = new JsonObject();
        o.addProperty("realName", realName);
        o.addProperty("mobile", mobile);
        return o;
    }

    /** The name shown for an account: its real name, else "用户" and the end of its login. */
    static String name(JsonObject acc) {
        if (acc == null) {
            return "匿名用户";
        }
        String n = str(acc, "realName"), u = String.valueOf(str(acc, "username"));
        return !empty(n) ? n : "用户" + u.substring(Math.max(0, u.length() - 4));
    }

    static String photo(JsonObject acc) {
        return acc == null ? null : str(acc, "photo");
    }

    static String str(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static boolean bool(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }

    static List<JsonObject> where(Server s, String table, Predicate<JsonObject> p) {
        return s.rows(table).stream().filter(p).collect(Collectors.toList());
    }

    /** Removes the rows that match; answers how many went. */
    static int removeIf(Server s, String table, Predicate<JsonObject> p) {
        int n = 0;
        for (Iterator<JsonElement> it = s.table(table).iterator(); it.hasNext(); ) {
            if (p.test(it.next().getAsJsonObject())) {
                it.remove();
                n++;
            }
        }
        return n;
    }

    /** A list as a JSON array (never null). */
    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    /** Seed rows give their age as "daysAgo" (so lists and rankings stay current): sets addDate. */
    static void dates(Server s, String... tables) {
        for (String t : tables) {
            for (JsonObject o : s.rows(t)) {
                if (o.has("daysAgo")) {
                    o.addProperty("addDate", now() - (long) (o.get("daysAgo").getAsDouble() * 86400000L));
                    o.remove("daysAgo");
                }
            }
        }
    }
}
