// Replacement server: consultations (type 1), complaints (3) and expert questions (4): submit with
// media URLs, "mine" and public lists, detail with the departments' replies (from the seed data), and
// comments.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

import static server.AccountApi.empty;
import static server.AccountApi.now;
import static server.AccountApi.str;
import static server.AccountApi.where;

final class ConsultApi {

    static void register(Server s) {
        AccountApi.dates(s, "consults", "consultComments");

        s.route("GET", "/api/netpolity/getNetPolityList", req -> {
            int type = req.intParam("type", 1);
            boolean mine = "true".equals(req.param("myself")) || type == 3;
            JsonObject me = mine ? req.needUser() : req.user();
            if (mine && me == null) {
                return;
            }
            // Public lists: open ones; for consultations (type 1) those of the viewer's village when known.
            String area = me == null ? null : str(me, "areaId");
            list(s, req, c -> c.get("type").getAsInt() == type && (mine ? str(me, "id").equals(str(c, "accountId"))
                    : c.get("open").getAsInt() == 1 && (type != 1 || empty(area) || area.equals(str(c, "areaId")))));
        });
        s.route("GET", "/api/project/getComplainList", req -> {
            JsonObject me = req.needUser();
            if (me != null) {
                list(s, req, c -> c.get("type").getAsInt() == 3 && str(me, "id").equals(str(c, "accountId")));
            }
        });
        s.route("POST", "/api/netpolity/netpolitySubmit", req -> {
            JsonObject me = req.needUser(), body = req.json();
            if (me == null) {
                return;
            }
            int type = body.has("type") ? body.get("type").getAsInt() : 0;
            String mobile = empty(str(body, "mobile")) ? str(me, "mobile") : str(body, "mobile").trim();
            if (type != 1 && type != 3 && type != 4) {
                req.fail(1001, "不支持的类型");
            } else if (type != 3 && empty(str(body, "content"))) {
                req.fail(1001, "咨询信息不能为空");
            } else if (type == 3 && empty(str(body, "content")) && !body.has("imgUrlList") && empty(str(body, "voiceUrl")) && empty(str(body, "videoUrl"))) {
                req.fail(1001, "投诉内容不能为空");
            } else if (empty(mobile)) {
                req.fail(1001, "请填写手机号码");
            } else if ((!empty(str(body, "emsCode")) || !mobile.equals(str(me, "mobile"))) && !AccountApi.useSms(req, mobile, str(body, "emsCode"))) {
                return;
            } else {
                JsonObject c = new JsonObject();
                String id = s.newId();
                c.addProperty("id", id);
                c.add("accountId", me.get("id"));
                c.addProperty("areaId", str(me, "areaId"));
                c.addProperty("type", type);
                c.addProperty("status", 0);
                c.addProperty("mobile", mobile);
                for (String f : new String[]{"title", "content", "filedCode", "latVal", "lngVal", "voiceUrl", "videoUrl"}) {
                    if (!empty(str(body, f))) {
                        c.addProperty(f, str(body, f));
                    }
                }
                c.addProperty("open", body.has("open") && body.get("open").getAsInt() == 2 ? 2 : 1);
                c.addProperty("real", body.has("real") && body.get("real").getAsInt() == 2 ? 2 : 1);
                c.add("imgUrlList", body.has("imgUrlList") && body.get("imgUrlList").isJsonArray() ? body.get("imgUrlList") : new JsonArray());
                c.add("replyList", new JsonArray());
                c.addProperty("addDate", now());
                s.table("consults").add(c);
                req.ok(id);
            }
        });
        s.route("GET", "/api/netpolity/getNetPolityDetail", req -> {
            JsonObject c = s.find("consults", "id", req.param("netId")), me = req.user();
            if (c == null) {
                req.fail(1001, "内容不存在");
            } else if (c.get("open").getAsInt() != 1 && (me == null || !str(me, "id").equals(str(c, "accountId")))) {
                req.fail(1001, "该内容未公开");
            } else {
                JsonObject o = item(s, c);
                o.add("content", c.get("content"));
                o.addProperty("ownerUserName", c.get("real").getAsInt() == 1 ? AccountApi.name(s.find("accounts", "id", str(c, "accountId"))) : "匿名用户");
                o.add("real", c.get("real"));
                o.add("imgUrlList", c.get("imgUrlList"));
                for (String f : new String[]{"videoUrl", "voiceUrl"}) {
                    if (!empty(str(c, f))) {
                        o.add(f, c.get(f));
                    }
                }
                o.add("replyList", c.get("replyList"));
                req.ok(o);
            }
        });
        s.route("POST", "/api/netpolity/commentNetpolity", req -> {
            JsonObject me = req.needUser(), body = req.json();
            if (me == null) {
                return;
            }
            if (s.find("consults", "id", str(body, "polityId")) == null) {
                req.fail(1001, "内容不存在");
            } else if (empty(str(body, "content"))) {
                req.fail(1001, "评论内容不能为空");
            } else {
                JsonObject c = new JsonObject();
                c.addProperty("id", s.newId());
                c.addProperty("netId", str(body, "polityId"));
                c.add("accountId", me.get("id"));
                c.addProperty("content", str(body, "content").trim());
                c.addProperty("addDate", now());
                s.table("consultComments").add(c);
                req.ok(comment(s, c));
            }
        });
        s.route("GET", "/api/netpolity/getCommentNetpolity", req -> {
            List<JsonObject> rows = where(s, "consultComments", c -> Objects.equals(req.param("netId"), str(c, "netId")));
            rows.sort(Comparator.comparingLong((JsonObject c) -> c.get("addDate").getAsLong()).reversed());
            JsonArray out = new JsonArray();
            Server.page(rows, req.intParam("page", 1), req.intParam("pageSize", 10)).forEach(c -> out.add(comment(s, c)));
            req.ok(out);
        });
    }

    private static void list(Server s, Req req, Predicate<JsonObject> p) throws Exception {
        List<JsonObject> rows = where(s, "consults", p);
        rows.sort(Comparator.comparingLong((JsonObject c) -> c.get("addDate").getAsLong()).reversed());
        JsonArray out = new JsonArray();
        Server.page(rows, req.intParam("page", 1), req.intParam("pageSize", 10)).forEach(c -> out.add(item(s, c)));
        req.ok(out);
    }

    private static JsonObject item(Server s, JsonObject c) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "title", "addDate", "status", "type"}) {
            o.add(f, c.get(f));
        }
        if (empty(str(c, "title"))) {
            // Complaints may come without a title: the list shows the start of the text instead.
            String text = empty(str(c, "content")) ? "（无文字内容）" : str(c, "content");
            o.addProperty("title", text.length() > 20 ? text.substring(0, 20) + "…" : text);
        }
        return o;
    }

    private static JsonObject comment(Server s, JsonObject c) {
        JsonObject owner = s.find("accounts", "id", str(c, "accountId")), o = new JsonObject();
        o.addProperty("ownerUserPhoto", AccountApi.photo(owner));
        o.addProperty("ownerUserName", AccountApi.name(owner));
        o.add("content", c.get("content"));
        o.add("addDate", c.get("addDate"));
        return o;
    }
}
