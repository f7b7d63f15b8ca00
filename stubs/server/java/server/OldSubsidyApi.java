// Replacement server: the older backend's subsidy, scheme, price, contact and complaint calls.
// Answers use the old envelope {"result":"200","Response":{"datas":[...]|"data":{...}|"success":..,"msg":..}}.
// A farmer is a row of "farmers" (farmerInfoId, phone, idNumber, peasantArea = his village).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

/**
 * Answers the older backend's subsidy, scheme, price, contact and complaint calls by filtering and
 * paging the server's tables, wrapping replies in the 200 envelope; the price and scheme details
 * answer with result 404 when the row is missing. Which rows a farmer sees follows from his
 * farmers row: personal subsidy lists match roster rows by his phone, and the roster and contact
 * lists by his village (peasantArea). Project lists and rosters count pageNo from 0, the scheme
 * and price lists from 1, and each paged list holds five rows a page.
 */
final class OldSubsidyApi {

    static final String BASE = "/huinong-client";
    static final int PAGE_SIZE = 5;
    /** A roster row's columns as the app shows them: the key list and the fields of its value list. */
    static final String ROSTER_KEYS = "姓名,身份证号,一卡通号码,补贴金额";

    static void register(Server s) {
        String cate = BASE + "/farmer/hn-project-cate!";
        // 农民补贴: big categories, their small categories, the projects of one, one project's detail.
        s.route("POST", cate + "listAjax.do", req -> req.json(datas(s.rows("oldProjectCates"))));
        s.route("POST", cate + "getSmallProjectList.do", req -> req.json(datas(filter(s.rows("oldProjectClasses"),
                c -> "nongming".equals(str(c, "type")) && str(c, "paramValue").equals(req.param("paramValue"))))));
        s.route("POST", cate + "getProjectList.do", req -> {
            String keywords = nz(req.param("keywords"));
            List<JsonObject> list = filter(projects(s), p -> str(p, "classifyId").equals(req.param("classifyId"))
                    && str(p, "projectName").contains(keywords));
            // pageNo counts from 0 here
            req.json(datas(Server.page(list, req.intParam("pageNo", 0) + 1, PAGE_SIZE)));
        });
        s.route("POST", cate + "getListDetail.do", req -> req.json(datas(filter(s.rows("oldProjects"),
                p -> str(p, "flowsId").equals(req.param("flowsId")) && str(p, "classifyId").equals(req.param("classifyId"))))));

        // 个人补贴: the small categories and projects in which the farmer is on a roster.
        s.route("POST", cate + "getGeRenSmallProject.do", req -> {
            JsonObject farmer = s.find("farmers", "farmerInfoId", nz(req.param("farmerInfoId")));
            List<JsonObject> out = new ArrayList<>();
            if (farmer != null) {
                for (JsonObject c : s.rows("oldProjectClasses")) {
                    if ("geren".equals(str(c, "type")) && !personProjects(s, str(c, "classifyId"), str(farmer, "phone")).isEmpty()) {
                        JsonObject o = c.deepCopy();
                        o.addProperty("phone", str(farmer, "phone"));
                        out.add(o);
                    }
                }
            }
            req.json(datas(out));
        });
        s.route("POST", cate + "getGeRenSmallProjectList.do", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : personProjects(s, nz(req.param("classifyId")), nz(req.param("phone")))) {
                JsonObject o = p.deepCopy();
                o.addProperty("phone", req.param("phone"));
                out.add(o);
            }
            req.json(datas(out));
        });
        // One person's roster rows of a project, found by phone or by ID number.
        s.route("POST", cate + "getGeRenFromList.do", req -> {
            String phone = nz(req.param("phone"));
            String peasantNo = nz(req.param("peasantNo"));
            req.json(datas(rosterRows(filter(s.rows("oldRosters"), r -> str(r, "projectId").equals(req.param("projectId"))
                    && (!phone.isEmpty() && phone.equals(str(r, "phone")) || !peasantNo.isEmpty() && peasantNo.equals(str(r, "peasantNo")))))));
        });

        // 花名册: the roster of a project in the farmer's village (pageNo counts from 0), one row's detail.
        s.route("POST", cate + "getRosterList.do", req -> {
            JsonObject farmer = s.find("farmers", "farmerInfoId", nz(req.param("farmerInfoId")));
            List<JsonObject> list = farmer == null ? new ArrayList<>() : filter(s.rows("oldRosters"),
                    r -> str(r, "projectId").equals(req.param("projectId")) && str(r, "address").equals(str(farmer, "peasantArea")));
            req.json(datas(rosterRows(Server.page(list, req.intParam("pageNo", 0) + 1, PAGE_SIZE))));
        });
        s.route("POST", cate + "getRosterDetail.do", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : filter(s.rows("oldRosters"), r -> str(r, "id").equals(req.param("id"))
                    && str(r, "tableName").equals(req.param("tableName")))) {
                out.add(field("姓名", str(r, "name")));
                out.add(field("身份证号", str(r, "peasantNo")));
                out.add(field("一卡通号码", str(r, "cardNo")));
                out.add(field("补贴金额", str(r, "money")));
                out.add(field("所在村", str(r, "address")));
                out.add(field("联系电话", str(r, "phone")));
            }
            req.json(datas(out));
        });

        // 实施方案 / 实施计划 / 实施细则: pages (from 1) newest first, and one by its id.
        listAndDetail(s, "embodiment", "oldEmbodiments", "planId");
        listAndDetail(s, "plan", "oldPlans", "scheduleId");
        listAndDetail(s, "rule", "oldRules", "detailsId");

        // 价格行情
        s.route("POST", BASE + "/farmer/price-quotation!listAjax.do", req -> req.json(datas(Server.page(
                newest(s.rows("oldPrices"), "collectionTime"), req.intParam("pageNo", 1), PAGE_SIZE))));
        s.route("POST", BASE + "/farmer/price-quotation!getDetialPrice.do", req ->
                detail(req, s.find("oldPrices", "priceinfosId", nz(req.param("priceinfosId")))));

        // 农户通讯录: the households of the farmer's village.
        s.route("POST", BASE + "/farmer/mail-list!listAjax.do", req -> {
            JsonObject farmer = s.find("farmers", "farmerInfoId", nz(req.param("farmerInfoId")));
            req.json(datas(farmer == null ? new ArrayList<>() : filter(s.rows("oldMailList"),
                    m -> str(m, "village").equals(str(farmer, "peasantArea")))));
        });

        // 投诉: the farmer's complaints with their replies, oldest first; sending one.
        s.route("POST", BASE + "/sys/sys-complain!getAllRelpyList.do", req -> req.json(datas(filter(s.rows("oldComplaints"),
                c -> str(c, "farmerInfoId").equals(req.param("farmerInfoId"))))));
        s.route("POST", BASE + "/sys/sys-complain!listAjax.do", req -> {
            String content = nz(req.param("content")).trim();
            if (s.find("farmers", "farmerInfoId", nz(req.param("farmerInfoId"))) == null) {
                req.json(result(false, "请先登录"));
            } else if (content.length() <= 20) {
                req.json(result(false, "投诉内容必须大于20个字"));
            } else {
                JsonObject c = new JsonObject();
                c.addProperty("farmerInfoId", req.param("farmerInfoId"));
                c.addProperty("complainTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                c.addProperty("complainContent", content);
                c.addProperty("replyTime", "");
                c.addProperty("replyUserName", "");
                c.addProperty("reply", "");
                s.table("oldComplaints").add(c);
                req.json(result(true, "投诉已提交"));
            }
        });
    }

    private static void listAndDetail(Server s, String name, String table, String idField) {
        s.route("POST", BASE + "/farmer/" + name + "!listAjax.do", req ->
                req.json(datas(Server.page(newest(s.rows(table), "createTime"), req.intParam("pageNo", 1), PAGE_SIZE))));
        s.route("POST", BASE + "/farmer/" + name + "!getEmbodimentDetail.do", req ->
                detail(req, s.find(table, idField, nz(req.param(idField)))));
    }

    /** Projects newest first. */
    private static List<JsonObject> projects(Server s) {
        return newest(s.rows("oldProjects"), "startDate");
    }

    /** The projects of a small category on whose roster the person with this phone is. */
    private static List<JsonObject> personProjects(Server s, String classifyId, String phone) {
        return filter(projects(s), p -> str(p, "classifyId").equals(classifyId) && !phone.isEmpty()
                && !filter(s.rows("oldRosters"), r -> str(r, "projectId").equals(str(p, "projectId"))
                && phone.equals(str(r, "phone"))).isEmpty());
    }

    /** Roster rows as the lists read them: id, tableName, name, address, money, key and value. */
    private static List<JsonObject> rosterRows(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) {
            JsonObject o = new JsonObject();
            for (String f : new String[]{"id", "tableName", "name", "address", "money"}) {
                o.addProperty(f, str(r, f));
            }
            o.addProperty("key", ROSTER_KEYS);
            o.addProperty("value", String.join(",", str(r, "name"), str(r, "peasantNo"), str(r, "cardNo"), str(r, "money")));
            out.add(o);
        }
        return out;
    }

    private static JsonObject field(String name, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("value", value);
        return o;
    }

    private static void detail(Req req, JsonObject row) throws IOException {
        if (row == null) {
            JsonObject o = result(false, "信息不存在");
            o.addProperty("result", "404");
            req.json(o);
            return;
        }
        JsonObject response = new JsonObject();
        response.add("data", row);
        req.json(envelope(response));
    }

    private static JsonObject datas(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        JsonObject response = new JsonObject();
        response.add("datas", a);
        return envelope(response);
    }

    private static JsonObject result(boolean success, String msg) {
        JsonObject response = new JsonObject();
        response.addProperty("success", success);
        response.addProperty("msg", msg);
        return envelope(response);
    }

    private static JsonObject envelope(JsonObject response) {
        JsonObject o = new JsonObject();
        o.addProperty("result", "200");
        o.add("Response", response);
        return o;
    }

    private static List<JsonObject> filter(List<JsonObject> rows, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) {
            if (p.test(r)) {
                out.add(r);
            }
        }
        return out;
    }

    private static List<JsonObject> newest(List<JsonObject> rows, String dateField) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort(Comparator.comparing((JsonObject r) -> str(r, dateField)).reversed());
        return out;
    }

    private static String str(JsonObject o, String f) {
        JsonElement e = o.get(f);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
