// Replacement server: community posts (newest first), their comments and replies, and likes.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

import static server.AccountApi.empty;
import static server.AccountApi.now;
import static server.AccountApi.str;
import static server.AccountApi.where;

final class CommunityApi {

    static void register(Server s) {
        AccountApi.dates(s, "communities", "communityComments");

        s.route("GET", "/api/community/getCommunityList", req -> {
            JsonObject me = req.needUser();
            if (me != null) {
                List<JsonObject> rows = s.rows("communities");
                rows.sort(Comparator.comparingLong((JsonObject c) -> c.get("addDate").getAsLong()).reversed());
                JsonArray out = new JsonArray();
                for (JsonObject c : Server.page(rows, req.intParam("page", 1), 10)) {
                    out.add(post(s, c, me));
                }
                req.ok(out);
            }
        });
        s.route("POST", "/api/community/addCommunity", req -> {
            JsonObject me = req.needUser(), body = req.json();
            if (me == null) {
                return;
            }
            int type = body.has("itemType") ? body.get("itemType").getAsInt() : 0;
            JsonArray photos = body.has("photoInfoList") && body.get("photoInfoList").isJsonArray() ? body.getAsJsonArray("photoInfoList") : new JsonArray();
            if (type < 1 || type > 3) {
                req.fail(1001, "不支持的动态类型");
            } else if (type == 1 && empty(str(body, "content"))) {
                req.fail(1001, "内容不能为空");
            } else if (type == 2 && photos.size() == 0) {
                req.fail(1001, "请选择图片");
            } else {
                JsonObject c = new JsonObject();
                c.addProperty("id", s.newId());
                c.add("accountId", me.get("id"));
                c.addProperty("itemType", type);
                c.addProperty("content", empty(str(body, "content")) ? "" : str(body, "content"));
                c.add("photoInfoList", photos);
                c.addProperty("videoUrl", str(body, "videoUrl"));
                c.addProperty("addDate", now());
                s.table("communities").add(c);
                req.ok(post(s, c, me));
            }
        });
        s.route("DELETE", "/api/community/delCommunity/*", req -> {
            JsonObject me = req.needUser();
            JsonObject c = s.find("communities", "id", req.tail);
            if (me == null) {
                return;
            }
            if (c == null || !str(me, "id").equals(str(c, "accountId"))) {
                req.fail(1001, c == null ? "动态不存在" : "只能删除自己的动态");
            } else {
                AccountApi.removeIf(s, "communities", o -> o == c);
                AccountApi.removeIf(s, "communityComments", o -> req.tail.equals(str(o, "communityId")));
                AccountApi.removeIf(s, "communityLikes", o -> req.tail.equals(str(o, "communityId")));
                req.ok(true);
            }
        });
        s.route("POST", "/api/community/praiseCommunity/*", req -> {
            JsonObject me = req.needUser();
            if (me == null) {
                return;
            }
            if (s.find("communities", "id", req.tail) == null) {
                req.fail(1001, "动态不存在");
            } else if (AccountApi.removeIf(s, "communityLikes", l -> req.tail.equals(str(l, "communityId")) && str(me, "id").equals(str(l, "accountId"))) > 0) {
                req.ok(false);
            } else {
                JsonObject l = new JsonObject();
                l.addProperty("communityId", req.tail);
                l.add("accountId", me.get("id"));
                s.table("communityLikes").add(l);
                req.ok(true);
            }
        });
        s.route("POST", "/api/community/addCommunityComment", req -> {
            JsonObject me = req.needUser(), body = req.json();
            if (me == null) {
                return;
            }
            JsonObject post = s.find("communities", "id", str(body, "communityId"));
            // Type 2 (REPLY) answers the comment commentId; type 1 comments on the post.
            boolean reply = body.has("type") && body.get("type").getAsInt() == 2;
            JsonObject to = reply ? s.find("communityComments", "id", str(body, "commentId")) : null;
            if (post == null) {
                req.fail(1001, "动态不存在");
            } else if (reply && to == null) {
                req.fail(1001, "评论不存在");
            } else if (empty(str(body, "content"))) {
                req.fail(1001, "评论内容不能为空");
            } else {
                JsonObject c = new JsonObject();
                c.addProperty("id", s.newId());
                c.add("communityId", post.get("id"));
                c.add("accountId", me.get("id"));
                c.addProperty("toAccountId", to == null ? null : str(to, "accountId"));
                c.addProperty("content", str(body, "content").trim());
                c.addProperty("addDate", now());
                s.table("communityComments").add(c);
                req.ok(comment(s, c, me));
            }
        });
        s.route("DELETE", "/api/community/delCommunityComment/*", req -> {
            JsonObject me = req.needUser();
            JsonObject c = s.find("communityComments", "id", req.tail);
            if (me == null) {
                return;
            }
            if (c == null || !str(me, "id").equals(str(c, "accountId"))) {
                req.fail(1001, c == null ? "评论不存在" : "只能删除自己的评论");
            } else {
                AccountApi.removeIf(s, "communityComments", o -> o == c);
                req.ok(true);
            }
        });
    }

    /** A post as the app's CommunityInfo. */
    private static JsonObject post(Server s, JsonObject c, JsonObject me) {
        JsonObject owner = s.find("accounts", "id", str(c, "accountId")), o = new JsonObject();
        String id = str(c, "id");
        o.addProperty("id", id);
        o.addProperty("userId", str(owner, "id"));
        o.addProperty("userName", AccountApi.name(owner));
        o.addProperty("icon", AccountApi.photo(owner));
        o.add("content", c.get("content"));
        if (!empty(str(c, "videoUrl"))) {
            o.add("videoUrl", c.get("videoUrl"));
        }
        o.addProperty("myself", owner == me);
        o.add("addDate", c.get("addDate"));
        o.add("itemType", c.get("itemType"));
        o.add("photoInfoList", c.has("photoInfoList") ? c.get("photoInfoList") : new JsonArray());
        JsonArray comments = new JsonArray(), likes = new JsonArray();
        List<JsonObject> rows = where(s, "communityComments", m -> id.equals(str(m, "communityId")));
        rows.sort(Comparator.comparingLong(m -> m.get("addDate").getAsLong()));
        rows.forEach(m -> comments.add(comment(s, m, me)));
        boolean praised = false;
        for (JsonObject l : where(s, "communityLikes", l -> id.equals(str(l, "communityId")))) {
            JsonObject liker = s.find("accounts", "id", str(l, "accountId")), f = new JsonObject();
            // The app matches likes on AccountInfo.idNumber (MainCommunityFragment.onPraiseClick).
            f.addProperty("userId", empty(str(liker, "idNumber")) ? str(liker, "id") : str(liker, "idNumber"));
            f.addProperty("userName", AccountApi.name(liker));
            likes.add(f);
            praised |= liker == me;
        }
        o.add("communityCommentList", comments);
        o.add("communityFavortList", likes);
        o.addProperty("isPraise", praised);
        return o;
    }

    private static JsonObject comment(Server s, JsonObject c, JsonObject me) {
        JsonObject owner = s.find("accounts", "id", str(c, "accountId")), o = new JsonObject();
        o.add("id", c.get("id"));
        o.add("content", c.get("content"));
        o.addProperty("userId", str(owner, "id"));
        o.addProperty("userName", AccountApi.name(owner));
        if (!empty(str(c, "toAccountId"))) {
            JsonObject to = s.find("accounts", "id", str(c, "toAccountId"));
            o.addProperty("toUserId", str(to, "id"));
            o.addProperty("toUserName", AccountApi.name(to));
        }
        o.add("addDate", c.get("addDate"));
        o.addProperty("myself", owner == me);
        return o;
    }
}
