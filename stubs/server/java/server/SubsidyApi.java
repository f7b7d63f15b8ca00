// Replacement server: subsidy projects by village and year, project detail with its rosters
// (money flows), approvals, plans, rosters, and an account's own subsidies (found in the rosters by
// its ID number).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;

import static server.AccountApi.empty;
import static server.AccountApi.str;

final class SubsidyApi {

    static void register(Server s) {
        s.route("GET", "/api/project/getProjectAreaList", req -> req.ok(s.table("areas")));
        s.route("GET", "/api/project/getProjectList", req -> {
            String village = req.param("areaCode"), name = req.param("name");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : projects(s, req.param("year"))) {
                if ((empty(name) || str(p, "name").contains(name)) && !rosters(s, str(p, "flowsId"), village, null).isEmpty()) {
                    out.add(item(p, total(s, str(p, "flowsId"), village)));
                }
            }
            req.ok(Server.page(out, req.intParam("page", 1), 10));
        });
        s.route("GET", "/api/project/getAccountProjectList", req -> {
            JsonObject acc = AccountApi.needReal(req);
            if (acc != null) {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject p : projects(s, req.param("year"))) {
                    double v = own(s, p, str(acc, "idNumber"));
                    if (v >= 0) {
                        out.add(item(p, v));
                    }
                }
                req.ok(Server.page(out, req.intParam("page", 1), 10));
            }
        });
        s.route("GET", "/api/project/getProjectDetail", req -> {
            JsonObject p = s.find("projects", "flowsId", req.param("flowsId"));
            if (p == null) {
                req.fail(1001, "项目不存在");
            } else {
                req.ok(detail(p, rosters(s, str(p, "flowsId"), req.param("areaCode"), null)));
            }
        });
        s.route("GET", "/api/project/getAccountProjectDetail", req -> {
            JsonObject acc = AccountApi.needReal(req);
            JsonObject p = s.find("projects", "flowsId", req.param("flowsId"));
            if (acc == null) {
                return;
            }
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject r : rosters(s, req.param("flowsId"), null, null)) {
                if (person(r, str(acc, "idNumber")) != null) {
                    mine.add(r);
                }
            }
            if (p == null || mine.isEmpty()) {
                req.fail(1001, "未查询到您的该项补贴");
            } else {
                req.ok(detail(p, mine));
            }
        });
        s.route("GET", "/api/project/getApproveDetail", req -> {
            JsonObject a = approval(s, req.param("flowsId"), req.param("areaId"), req.param("type"));
            if (a == null || !"2".equals(str(a, "status"))) {
                req.fail(1001, "暂无审批结果");
            } else {
                JsonObject o = new JsonObject();
                o.add("approveResult", a.get("approveResult"));
                o.add("approveOpinion", a.get("approveOpinion"));
                req.ok(o);
            }
        });
        s.route("GET", "/api/project/getEmbodimentPlanDetail", req -> {
            for (JsonObject p : s.rows("plans")) {
                if (Objects.equals(str(p, "planId"), req.param("planId")) && Objects.equals(str(p, "type"), req.param("type"))) {
                    JsonObject o = p.deepCopy();
                    o.remove("planId");
                    o.remove("type");
                    req.ok(o);
                    return;
                }
            }
            req.fail(1001, "暂无相关内容");
        });
        s.route("GET", "/api/project/getRosterDetailVallige", req -> {
            JsonObject acc = AccountApi.needReal(req);
            if (acc == null) {
                return;
            }
            for (JsonObject r : rosters(s, req.param("flowsId"), null, req.param("type"))) {
                JsonObject me = person(r, str(acc, "idNumber"));
                if (me != null) {
                    JsonObject p = s.find("projects", "flowsId", str(r, "flowsId"));
                    JsonArray rows = new JsonArray();
                    String id = str(me, "idNumber");
                    rows.add(pair("姓名", str(me, "name")));
                    rows.add(pair("身份证号", id.substring(0, 6) + "********" + id.substring(14)));
                    rows.add(pair("所在村", areaName(s, str(r, "village"))));
                    rows.add(pair("补贴项目", str(p, "name")));
                    rows.add(pair("补贴明细", str(me, "detail")));
                    rows.add(pair(p.get("type").getAsInt() == 0 ? "补贴金额" : "发放物资", amount(me.get("value").getAsDouble(), str(p, "unit"))));
                    rows.add(pair("发放日期", str(r, "payDate")));
                    req.ok(roster(s, r, "1", rows));
                    return;
                }
            }
            req.fail(1001, "未查询到您的补贴信息");
        });
        s.route("GET", "/api/project/getNhRosterDetailVallige", req -> {
            List<JsonObject> rs = rosters(s, req.param("flowsId"), req.param("village"), req.param("type"));
            if (rs.isEmpty()) {
                req.fail(1001, "暂无花名册");
            } else {
                req.ok(rosterList(s, rs, req.intParam("page", 1), 10));
            }
        });
    }

    /** A roster list (NhRosterDetailResp) of the given rosters: everyone's name and amount. */
    static JsonObject rosterList(Server s, List<JsonObject> rs, int page, int pageSize) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : rs) {
            String unit = str(s.find("projects", "flowsId", str(r, "flowsId")), "unit");
            for (JsonElement e : r.getAsJsonArray("people")) {
                JsonObject m = e.getAsJsonObject();
                rows.add(pair(str(m, "name"), amount(m.get("value").getAsDouble(), unit)));
            }
        }
        JsonArray list = new JsonArray();
        Server.page(rows, page, pageSize).forEach(list::add);
        return roster(s, rs.get(0), String.valueOf(rows.size()), list);
    }

    private static JsonObject roster(Server s, JsonObject r, String total, JsonArray rows) {
        JsonObject o = new JsonObject();
        o.addProperty("totalNum", total);
        o.add("linkTel", r.get("linkTel"));
        o.add("dataVos", rows);
        String[][] levels = {{"villageApprove", "01"}, {"townApprove", "02"}, {"countyApprove", "03"}};
        for (String[] l : levels) {
            JsonObject a = approval(s, str(r, "flowsId"), str(r, "village"), l[1]);
            o.addProperty(l[0], a == null ? "0" : str(a, "status"));
        }
        return o;
    }

    /** Fills AccountInfo's projectNum, totalMoney and statMoneyList (one entry per year, newest first). */
    static void stats(Server s, JsonObject acc, JsonObject out) {
        TreeMap<String, double[]> years = new TreeMap<>();
        String idNumber = str(acc, "idNumber");
        for (JsonObject p : s.rows("projects")) {
            double v = empty(idNumber) ? -1 : own(s, p, idNumber);
            if (v >= 0) {
                double[] y = years.computeIfAbsent(str(p, "year"), k -> new double[2]);
                y[0] += p.get("type").getAsInt() == 0 ? v : 0;
                y[1]++;
            }
        }
        JsonArray list = new JsonArray();
        double total = 0;
        int num = 0;
        for (String year : years.descendingKeySet()) {
            JsonObject c = new JsonObject();
            c.addProperty("year", year);
            c.addProperty("totalMoney", String.format("%.2f", years.get(year)[0]));
            c.addProperty("projectNum", (int) years.get(year)[1]);
            list.add(c);
            total += years.get(year)[0];
            num += (int) years.get(year)[1];
        }
        out.addProperty("projectNum", num);
        out.addProperty("totalMoney", String.format("%.2f", total));
        out.add("statMoneyList", list);
    }

    /** After identity authentication: an ID number found in a roster gives the account its village and name. */
    static void bindFarmer(Server s, JsonObject acc) {
        for (JsonObject r : s.rows("rosters")) {
            JsonObject m = person(r, str(acc, "idNumber"));
            if (m != null) {
                if (empty(str(acc, "realName"))) {
                    acc.addProperty("realName", str(m, "name"));
                }
                if (empty(str(acc, "cardId")) && m.has("cardId")) {
                    acc.add("cardId", m.get("cardId"));
                }
                JsonObject[] area = village(s, str(r, "village"));
                if (area != null) {
                    String[][] fields = {{"disId", "disName"}, {"townId", "townName"}, {"areaId", "villageName"}};
                    for (int i = 0; i < 3; i++) {
                        acc.add(fields[i][0], area[i].get("code"));
                        acc.add(fields[i][1], area[i].get("name"));
                    }
                }
                return;
            }
        }
    }

    /** Projects whose name has the keyword, as list items with the total paid (search). */
    static List<JsonObject> search(Server s, String keyword) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : s.rows("projects")) {
            if (str(p, "name").contains(keyword)) {
                out.add(item(p, total(s, str(p, "flowsId"), null)));
            }
        }
        return out;
    }

    static List<JsonObject> rosters(Server s, String flowsId, String village, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : s.rows("rosters")) {
            if (Objects.equals(flowsId, str(r, "flowsId")) && (empty(village) || village.equals(str(r, "village")))
                    && (empty(type) || type.equals(str(r, "type")))) {
                out.add(r);
            }
        }
        return out;
    }

    private static List<JsonObject> projects(Server s, String year) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : s.rows("projects")) {
            if (empty(year) || year.equals(str(p, "year"))) {
                out.add(p);
            }
        }
        return out;
    }

    /** What the person with this ID number got from the project (-1 when not in its rosters). */
    private static double own(Server s, JsonObject p, String idNumber) {
        double v = -1;
        for (JsonObject r : rosters(s, str(p, "flowsId"), null, null)) {
            JsonObject m = person(r, idNumber);
            if (m != null) {
                v = Math.max(v, 0) + m.get("value").getAsDouble();
            }
        }
        return v;
    }

    private static JsonObject person(JsonObject roster, String idNumber) {
        for (JsonElement e : roster.getAsJsonArray("people")) {
            if (idNumber != null && idNumber.equalsIgnoreCase(str(e.getAsJsonObject(), "idNumber"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject approval(Server s, String flowsId, String village, String level) {
        for (JsonObject a : s.rows("approvals")) {
            if (Objects.equals(flowsId, str(a, "flowsId")) && Objects.equals(village, str(a, "village"))
                    && Objects.equals(level, str(a, "level"))) {
                return a;
            }
        }
        return null;
    }

    private static JsonObject item(JsonObject p, double money) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"flowsId", "name", "typeName", "orgName", "type"}) {
            o.add(f, p.get(f));
        }
        o.addProperty("money", amount(money, str(p, "unit")));
        return o;
    }

    private static JsonObject detail(JsonObject p, List<JsonObject> rosters) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"name", "orgName", "contactWay", "policyFileName", "policyFile", "policyLink", "term", "reportData"}) {
            o.add(f, p.get(f));
        }
        JsonArray flows = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject r : rosters) {
            if (!seen.contains(str(r, "type"))) {
                seen.add(str(r, "type"));
                JsonObject f = new JsonObject();
                f.add("flowsId", r.get("flowsId"));
                f.add("name", r.get("name"));
                f.add("type", r.get("type"));
                flows.add(f);
            }
        }
        o.add("moneyFlowsList", flows);
        return o;
    }

    /** What the project paid in the village (all villages when null). */
    private static double total(Server s, String flowsId, String village) {
        double sum = 0;
        for (JsonObject r : rosters(s, flowsId, village, null)) {
            for (JsonElement e : r.getAsJsonArray("people")) {
                sum += e.getAsJsonObject().get("value").getAsDouble();
            }
        }
        return sum;
    }

    /** {county, town, village} of the area tree for a village code, or null. */
    private static JsonObject[] village(Server s, String code) {
        for (JsonObject county : s.rows("areas")) {
            for (JsonElement t : county.getAsJsonArray("subs")) {
                for (JsonElement v : t.getAsJsonObject().getAsJsonArray("subs")) {
                    if (v.getAsJsonObject().get("code").getAsString().equals(code)) {
                        return new JsonObject[]{county, t.getAsJsonObject(), v.getAsJsonObject()};
                    }
                }
            }
        }
        return null;
    }

    private static String areaName(Server s, String code) {
        JsonObject[] a = village(s, code);
        return a == null ? code : str(a[0], "name") + str(a[1], "name") + str(a[2], "name");
    }

    private static JsonObject pair(String name, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("value", value);
        return o;
    }

    /** "1250.00元" for money, "50公斤" for goods. */
    static String amount(double v, String unit) {
        return "元".equals(unit) ? String.format("%.2f元", v) : (v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v)) + unit;
    }
}
