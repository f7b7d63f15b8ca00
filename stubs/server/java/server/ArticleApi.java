// Replacement server: article types, lists, banners, policy topics, notices, details, comments,
// replies, praise, collections (per account), search and the publishing ranking.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

import static server.AccountApi.array;
import static server.AccountApi.empty;
import static server.AccountApi.now;
import static server.AccountApi.str;
import static server.AccountApi.where;

final class ArticleApi {

    static final int ARTICLE = 1, COMMENT = 2;

    static void register(Server s) {
        AccountApi.dates(s, "articles", "articleComments", "articleReplies", "praises", "collects");

        s.route("GET", "/api/article/getArticleNewsType", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : where(s, "articleTypes", t -> str(t, "type").equals(req.param("type")))) {
                JsonObject o = new JsonObject();
                for (String f : new String[]{"id", "typeName", "typeNameAliasEn"}) {
                    o.add(f, t.get(f));
                }
                out.add(o);
            }
            req.ok(out);
        });
        s.route("GET", "/api/article/getArticleByTypeEn", req -> {
            String alias = req.param("typeNameAliasEn"), area = req.param("areaId");
            list(s, req, a -> has(a, "types", alias) && (empty(area) || area.equals(str(a, "areaId"))));
        });
        s.route("POST", "/api/appSliderImg/getAppIndexSliderImg", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject b : where(s, "banners", b -> Objects.equals(str(b, "typeNameAliasEn"), req.param("typeNameAliasEn")))) {
                JsonObject o = new JsonObject();
                for (String f : new String[]{"id", "url", "name", "channel"}) {
                    o.add(f, b.get(f));
                }
                out.add(o);
            }
            req.ok(out);
        });
        s.route("GET", "/api/article/getPolicyArticleType", req -> req.ok(s.table("policyTypes")));
        s.route("GET", "/api/article/getPolicyArticleTop", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject sec : where(s, "policySections", p -> Objects.equals(str(p, "topicId"), req.param("topicId")))) {
                JsonObject o = new JsonObject();
                o.add("id", sec.get("id"));
                o.add("typeName", sec.get("typeName"));
                o.add("list", items(s, Server.page(sorted(s, a -> has(a, "topics", str(sec, "id"))), 1, 3)));
                out.add(o);
            }
            req.ok(out);
        });
        s.route("GET", "/api/article/getTopicArticleList", req -> list(s, req, a -> has(a, "topics", req.param("topicId"))));
        s.route("GET", "/api/index/getNoticeList", req -> list(s, req, a -> a.get("channel").getAsInt() == 7));
        s.route("GET", "/api/index/getNoticeDetail", req -> detail(s, req, req.param("noticeId")));
        s.route("GET", "/api/article/getArticleDetail", req -> detail(s, req, req.param("articleId")));
        s.route("GET", "/api/article/getArticleImgDetail", req -> detail(s, req, req.param("articleId")));
        s.route("GET", "/api/article/getArticleDetailMoney", req -> {
            JsonObject a = s.find("articles", "id", req.param("articleId"));
            List<JsonObject> rs = a == null ? new ArrayList<>() : SubsidyApi.rosters(s, str(a, "flowsId"), str(a, "village"), null);
            if (rs.isEmpty()) {
                req.fail(1001, "暂无花名册");
            } else {
                req.ok(SubsidyApi.rosterList(s, rs, 1, Integer.MAX_VALUE));
            }
        });

        // ---- praise and collections ----
        s.route("POST", "/api/article/praiseAC", req -> {
            JsonObject acc = req.needUser(), body = req.json();
            if (acc == null) {
                return;
            }
            int type = body.get("type").getAsInt();
            if (type == ARTICLE ? s.find("articles", "id", str(body, "typeId")) == null : s.find("articleComments", "commentId", str(body, "typeId")) == null) {
                req.fail(1001, type == ARTICLE ? "文章不存在" : "评论不存在");
            } else {
                mark(s, "praises", acc, type, str(body, "typeId"), body.get("status").getAsInt() == 1);
                req.ok(null);
            }
        });
        s.route("POST", "/api/article/collectA", req -> {
            JsonObject acc = req.needUser(), body = req.json();
            if (acc == null) {
                return;
            }
            if (s.find("articles", "id", str(body, "typeId")) == null) {
                req.fail(1001, "文章不存在");
            } else {
                mark(s, "collects", acc, ARTICLE, str(body, "typeId"), body.get("status").getAsInt() == 1);
                req.ok(null);
            }
        });
        for (String[] t : new String[][]{{"praiseCancelA", "praises"}, {"collectCancelA", "collects"}}) {
            s.route("POST", "/api/article/" + t[0], req -> {
                JsonObject acc = req.needUser();
                if (acc != null) {
                    for (JsonElement id : req.json().getAsJsonArray("ids")) {
                        mark(s, t[1], acc, ARTICLE, id.getAsString(), false);
                    }
                    req.ok(null);
                }
            });
        }
        for (String[] t : new String[][]{{"getPraiseArticle", "praises"}, {"getCollectArticle", "collects"}}) {
            s.route("GET", "/api/article/" + t[0], req -> {
                JsonObject acc = req.needUser();
                if (acc != null) {
                    List<JsonObject> marks = where(s, t[1], m -> m.get("type").getAsInt() == ARTICLE && str(acc, "id").equals(str(m, "accountId")));
                    marks.sort(Comparator.comparingLong((JsonObject m) -> m.get("addDate").getAsLong()).reversed());
                    List<JsonObject> articles = new ArrayList<>();
                    for (JsonObject m : marks) {
                        JsonObject a = s.find("articles", "id", str(m, "typeId"));
                        if (a != null) {
                            articles.add(a);
                        }
                    }
                    req.ok(items(s, Server.page(articles, req.intParam("page", 1), req.intParam("pageSize", 10))));
                }
            });
        }

        // ---- comments and replies ----
        s.route("POST", "/api/article/commentArticle", req -> {
            JsonObject acc = req.needUser(), body = req.json();
            if (acc == null) {
                return;
            }
            JsonObject a = s.find("articles", "id", str(body, "articleId"));
            if (a == null) {
                req.fail(1001, "文章不存在");
            } else if (a.has("commentType") && a.get("commentType").getAsInt() == 1) {
                req.fail(1001, "该文章已关闭评论");
            } else if (empty(str(body, "content"))) {
                req.fail(1001, "评论内容不能为空");
            } else {
                JsonObject c = new JsonObject();
                c.addProperty("commentId", s.newId());
                c.add("articleId", a.get("id"));
                c.add("accountId", acc.get("id"));
                c.addProperty("content", str(body, "content").trim());
                c.addProperty("addDate", now());
                s.table("articleComments").add(c);
                req.ok(comment(s, c, acc));
            }
        });
        s.route("DELETE", "/api/article/commentArticle/*", req -> {
            JsonObject acc = req.needUser();
            JsonObject c = s.find("articleComments", "commentId", req.tail);
            if (acc == null) {
                return;
            }
            if (c == null || !str(acc, "id").equals(str(c, "accountId"))) {
                req.fail(1001, c == null ? "评论不存在" : "只能删除自己的评论");
            } else {
                AccountApi.removeIf(s, "articleComments", o -> o == c);
                AccountApi.removeIf(s, "articleReplies", r -> req.tail.equals(str(r, "commentId")));
                AccountApi.removeIf(s, "praises", p -> p.get("type").getAsInt() == COMMENT && req.tail.equals(str(p, "typeId")));
                req.ok(null);
            }
        });
        s.route("GET", "/api/article/getArticleComment", req -> {
            String id = req.param("articleId");
            if (empty(id)) {
                req.fail(1001, "缺少文章编号");
                return;
            }
            List<JsonObject> rows = where(s, "articleComments", c -> id.equals(str(c, "articleId")));
            rows.sort(Comparator.comparingLong(c -> c.get("addDate").getAsLong()));
            JsonArray out = new JsonArray();
            for (JsonObject c : Server.page(rows, req.intParam("page", 1), req.intParam("pageSize", 10))) {
                out.add(comment(s, c, req.user()));
            }
            req.ok(out);
        });
        s.route("POST", "/api/article/replyComment", req -> {
            JsonObject acc = req.needUser(), body = req.json();
            if (acc == null) {
                return;
            }
            JsonObject c = s.find("articleComments", "commentId", str(body, "commentId"));
            int type = body.has("replyType") ? body.get("replyType").getAsInt() : 1;
            JsonObject to = type == 2 ? s.find("articleReplies", "id", str(body, "replyId")) : c;
            if (c == null || to == null) {
                req.fail(1001, c == null ? "评论不存在" : "回复不存在");
            } else if (empty(str(body, "content"))) {
                req.fail(1001, "回复内容不能为空");
            } else {
                JsonObject r = new JsonObject();
                r.addProperty("id", s.newId());
                r.add("commentId", c.get("commentId"));
                r.add("articleId", c.get("articleId"));
                r.add("accountId", acc.get("id"));
                r.addProperty("content", str(body, "content"));
                r.addProperty("replyType", type);
                r.add("targetUserId", to.get("accountId"));
                r.addProperty("addDate", now());
                s.table("articleReplies").add(r);
                req.ok(reply(s, r, acc));
            }
        });
        s.route("DELETE", "/api/article/replyComment/*", req -> {
            JsonObject acc = req.needUser();
            JsonObject r = s.find("articleReplies", "id", req.tail);
            if (acc == null) {
                return;
            }
            if (r == null || !str(acc, "id").equals(str(r, "accountId"))) {
                req.fail(1001, r == null ? "回复不存在" : "只能删除自己的回复");
            } else {
                AccountApi.removeIf(s, "articleReplies", o -> o == r);
                req.ok(null);
            }
        });
        s.route("GET", "/api/article/getArticleReply", req -> {
            List<JsonObject> rows = where(s, "articleReplies", r -> Objects.equals(req.param("commentId"), str(r, "commentId")));
            rows.sort(Comparator.comparingLong(r -> r.get("addDate").getAsLong()));
            JsonArray out = new JsonArray();
            for (JsonObject r : Server.page(rows, req.intParam("page", 1), req.intParam("pageSize", 10))) {
                out.add(reply(s, r, req.user()));
            }
            req.ok(out);
        });

        // ---- search and ranking ----
        s.route("GET", "/api/index/search", req -> {
            String keyword = req.param("keyword");
            if (empty(keyword)) {
                req.fail(1001, "请输入搜索关键字");
                return;
            }
            int type = req.intParam("type", 0), page = req.intParam("page", 1);
            JsonObject o = new JsonObject();
            o.add("articleVos", type == 0 ? items(s, Server.page(sorted(s, a -> str(a, "title").contains(keyword.trim())), page, 10)) : new JsonArray());
            o.add("projectVos", type == 1 ? array(Server.page(SubsidyApi.search(s, keyword.trim()), page, 10)) : new JsonArray());
            o.addProperty("type", type);
            req.ok(o);
        });
        s.route("GET", "/api/netpolity/getRankNetpolity", req -> {
            // timeOrder (spinner position + 1): 1 this week, 2 this month, 3 this year, else all time.
            int order = req.intParam("timeOrder", 0);
            long since = order == 1 ? 7 : order == 2 ? 30 : order == 3 ? 365 : 100000;
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject a : sorted(s, a -> a.get("addDate").getAsLong() >= now() - since * 86400000L)) {
                counts.merge(str(a, "source"), 1, Integer::sum);
            }
            List<JsonObject> rows = new ArrayList<>();
            counts.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).forEach(e -> {
                JsonObject o = new JsonObject();
                o.addProperty("orgName", e.getKey());
                o.addProperty("value", String.valueOf(e.getValue()));
                rows.add(o);
            });
            JsonObject rank = new JsonObject();
            rank.add("itemVoList", array(Server.page(rows, req.intParam("page", 1), req.intParam("pageSize", 10))));
            req.ok(rank);
        });
    }

    /** Articles that match, newest first. */
    static List<JsonObject> sorted(Server s, Predicate<JsonObject> p) {
        List<JsonObject> rows = where(s, "articles", p);
        rows.sort(Comparator.comparingLong((JsonObject a) -> a.get("addDate").getAsLong()).reversed());
        return rows;
    }

    private static void list(Server s, Req req, Predicate<JsonObject> p) throws Exception {
        req.ok(items(s, Server.page(sorted(s, p), req.intParam("page", 1), req.intParam("pageSize", 10))));
    }

    /** Articles as the app's ArticleItem list. */
    static JsonArray items(Server s, List<JsonObject> articles) {
        JsonArray out = new JsonArray();
        for (JsonObject a : articles) {
            JsonObject o = new JsonObject();
            for (String f : new String[]{"id", "title", "source", "channel", "style", "subList", "addDate"}) {
                if (a.has(f)) {
                    o.add(f, a.get(f));
                }
            }
            String id = str(a, "id");
            int comments = where(s, "articleComments", c -> id.equals(str(c, "articleId"))).size();
            o.addProperty("totalCommentNum", comments);
            o.addProperty("totalAuthCommentNum", comments);
            o.addProperty("totalCollectNum", marks(s, "collects", ARTICLE, id).size());
            o.addProperty("totalPraiseNum", marks(s, "praises", ARTICLE, id).size());
            o.add("coverImgList", a.has("coverImgList") ? a.get("coverImgList") : new JsonArray());
            out.add(o);
        }
        return out;
    }

    private static void detail(Server s, Req req, String id) throws Exception {
        JsonObject a = s.find("articles", "id", id), acc = req.user();
        if (a == null) {
            req.fail(1001, "文章不存在");
            return;
        }
        JsonObject o = new JsonObject();
        for (String f : new String[]{"title", "subTitle", "source", "addDate"}) {
            o.add(f, a.get(f));
        }
        o.addProperty("subTitle", a.has("subTitle") ? str(a, "subTitle") : ""); // none: "", which the app shows as nothing
        o.addProperty("contentUrl", FileApi.PAGE_HOST + "h5/article/" + id);
        o.addProperty("shareUrl", FileApi.PAGE_HOST + "h5/article/" + id);
        o.addProperty("commentType", a.has("commentType") ? a.get("commentType").getAsInt() : 0);
        o.addProperty("totalCommentNum", where(s, "articleComments", c -> id.equals(str(c, "articleId"))).size());
        o.addProperty("totalPraiseNum", marks(s, "praises", ARTICLE, id).size());
        o.addProperty("collect", mine(s, "collects", acc, ARTICLE, id));
        o.addProperty("praise", mine(s, "praises", acc, ARTICLE, id));
        o.addProperty("canDel", false);
        o.add("imgVoList", a.has("imgVoList") ? a.get("imgVoList") : new JsonArray());
        o.add("fileList", a.has("fileList") ? a.get("fileList") : new JsonArray());
        req.ok(o);
    }

    private static JsonObject comment(Server s, JsonObject c, JsonObject me) {
        JsonObject owner = s.find("accounts", "id", str(c, "accountId")), o = new JsonObject();
        String id = str(c, "commentId");
        o.addProperty("commentId", id);
        o.add("articleId", c.get("articleId"));
        owner(o, owner);
        o.add("content", c.get("content"));
        o.add("addDate", c.get("addDate"));
        o.addProperty("replyCount", where(s, "articleReplies", r -> id.equals(str(r, "commentId"))).size());
        o.addProperty("likeCount", marks(s, "praises", COMMENT, id).size());
        o.addProperty("praise", mine(s, "praises", me, COMMENT, id));
        o.addProperty("myself", me != null && me == owner);
        return o;
    }

    private static JsonObject reply(Server s, JsonObject r, JsonObject me) {
        JsonObject owner = s.find("accounts", "id", str(r, "accountId")), o = new JsonObject();
        o.add("id", r.get("id"));
        o.add("content", r.get("content"));
        owner(o, owner);
        o.addProperty("targetUserName", AccountApi.name(s.find("accounts", "id", str(r, "targetUserId"))));
        o.add("addDate", r.get("addDate"));
        o.addProperty("myself", me != null && me == owner);
        o.addProperty("replyType", r.get("replyType").getAsInt() == 1 ? "comment" : "reply");
        return o;
    }

    private static void owner(JsonObject o, JsonObject owner) {
        o.addProperty("ownerUserId", str(owner, "id"));
        o.addProperty("ownerUserName", AccountApi.name(owner));
        o.addProperty("ownerUser", AccountApi.name(owner));
        o.addProperty("ownerUserPhoto", AccountApi.photo(owner));
    }

    private static List<JsonObject> marks(Server s, String table, int type, String typeId) {
        return where(s, table, m -> m.get("type").getAsInt() == type && Objects.equals(typeId, str(m, "typeId")));
    }

    private static boolean mine(Server s, String table, JsonObject acc, int type, String typeId) {
        return acc != null && marks(s, table, type, typeId).stream().anyMatch(m -> str(acc, "id").equals(str(m, "accountId")));
    }

    /** Sets or clears the account's praise/collect mark on an article or comment. */
    private static void mark(Server s, String table, JsonObject acc, int type, String typeId, boolean on) {
        if (on && !mine(s, table, acc, type, typeId)) {
            JsonObject m = new JsonObject();
            m.add("accountId", acc.get("id"));
            m.addProperty("type", type);
            m.addProperty("typeId", typeId);
            m.addProperty("addDate", now());
            s.table(table).add(m);
        } else if (!on) {
            AccountApi.removeIf(s, table, m -> m.get("type").getAsInt() == type && Objects.equals(typeId, str(m, "typeId"))
                    && str(acc, "id").equals(str(m, "accountId")));
        }
    }

    private static boolean has(JsonObject a, String field, String value) {
        if (value == null || !a.has(field)) {
            return false;
        }
        for (JsonElement e : a.getAsJsonArray(field)) {
            if (value.equals(e.getAsString())) {
                return true;
            }
        }
        return false;
    }
}
