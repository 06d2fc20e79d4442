// Part of the stand-in for the app's backend: the paths of the review star map, the scanner and the
// semester report. Replies are built from the seed's "space" part (modules of the units, class
// groups, semester reports), the knowledge points (KnowledgeArea) and the accounts' state (unit
// stars, point grades, classes, learning tasks).
package com.velvevel.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

class SpaceArea implements StandInServer.Handler {

    private final StandInServer server;
    private final JsonObject space;

    SpaceArea(StandInServer server) {
        this.server = server;
        this.space = server.seed("space").getAsJsonObject();
    }

    @Override
    public JsonElement handle(String path, Map<String, String> p, Account me, String sid) {
        switch (path) {
            case "/detector/api/view/s/v3/getknowledgeskyMap":
                return skyMap(p, me);
            case "/detector/api/submit/s/usergroup/BuildRelationships":
                return joinClass(p, me);
            case "/detector/api/view/v4/scanCodeIntoRaiseTask":
                return raiseTask(p, me);
            case "/detector/api/view/v4/semester/getSemesterReportList":
                return reports(me);
            case "/detector/api/view/v4/semester/getErrorStrongQuestionList":
                return reportQuestions(p, me, "chapters");
            case "/detector/api/view/v4/semester/getOverExcQuestionList":
                return reportQuestions(p, me, "overExcList");
            case "/detector/api/submit/v4/submitErrorquestion":
                return markQuestion(p, me);
            default:
                return null;
        }
    }

    /**
     * getknowledgeskyMap: the state of the modules, units and points named in the knowledgeskyMap
     * JSON ({"module":[..],"unit":[..],"point":[..]}), as ViewData with stage 0; a point as getpoint
     * gives it.
     */
    private JsonObject skyMap(Map<String, String> p, Account me) {
        JsonObject asked;
        try {
            asked = JsonParser.parseString(p.get("knowledgeskyMap")).getAsJsonObject();
        } catch (RuntimeException e) {
            return StandInServer.error("参数错误");
        }
        JsonArray modules = new JsonArray();
        for (JsonElement id : list(asked, "module")) {
            JsonObject module = byId(space.getAsJsonArray("modules"), id.getAsLong());
            if (module != null) {
                int star = 0;
                int startotal = 0;
                for (JsonElement unitId : module.getAsJsonArray("units")) {
                    StandInServer.Unit u = unit(unitId.getAsInt());
                    star += stars(me, u.id);
                    startotal += u.startotal;
                }
                modules.add(node(module.get("id").getAsLong(), star, startotal));
            }
        }
        JsonArray units = new JsonArray();
        for (JsonElement id : list(asked, "unit")) {
            StandInServer.Unit u = unit(id.getAsInt());
            if (u != null) {
                units.add(node(u.id, stars(me, u.id), u.startotal));
            }
        }
        JsonArray points = new JsonArray();
        for (JsonElement id : list(asked, "point")) {
            KnowledgeArea.Point point = server.knowledge.points.get(id.getAsLong());
            if (point != null) {
                points.add(server.knowledge.pointJson(point, me));
            }
        }
        JsonObject r = StandInServer.ok();
        r.addProperty("stage", 0);
        r.add("modules", modules);
        r.add("units", units);
        r.add("points", points);
        return r;
    }

    /** BuildRelationships: the session's student joins the class group "groupid". */
    private JsonObject joinClass(Map<String, String> p, Account me) {
        Long groupId = StandInServer.toLong(p.get("groupid"));
        JsonObject group = groupId == null ? null : byId(space.getAsJsonArray("groups"), groupId);
        if (!me.uid.equals(p.get("Uid")) || group == null) {
            return StandInServer.error("班级不存在");
        }
        String name = group.get("name").getAsString();
        if (me.classes.contains(name)) {
            return StandInServer.error("你已经在该班级中");
        }
        me.classes.add(name);
        me.classRequests.remove(name);
        return StandInServer.ok();
    }

    /** scanCodeIntoRaiseTask: the improve-score task of the student's homework "homeworkInfoId". */
    private JsonObject raiseTask(Map<String, String> p, Account me) {
        Long homework = StandInServer.toLong(p.get("homeworkInfoId"));
        if (me.uid.equals(p.get("studentId")) && homework != null) {
            for (Account.Task t : me.tasks) {
                if (t.homeworkId == homework && t.raiseTask != null) {
                    JsonObject r = StandInServer.ok();
                    r.addProperty("taskid", t.raiseTask.get("id").getAsLong());
                    r.addProperty("homework", t.homeworkId);
                    r.addProperty("name", t.name);
                    r.addProperty("homeworkType", "online".equals(t.importType) ? 1 : 3);
                    return r;
                }
            }
        }
        return StandInServer.error("未找到该作业");
    }

    /** getSemesterReportList: the session's semester reports, newest first as seeded. */
    private JsonObject reports(Account me) {
        JsonArray list = new JsonArray();
        for (JsonElement e : space.getAsJsonArray("semesterReports")) {
            JsonObject report = e.getAsJsonObject();
            if (me.uid.equals(report.get("uid").getAsString())) {
                JsonObject o = new JsonObject();
                o.add("id", report.get("id"));
                o.add("reportName", report.get("reportName"));
                JsonObject time = new JsonObject();
                time.add("time", report.get("createTime"));
                o.add("createTime", time);
                list.add(o);
            }
        }
        JsonObject r = StandInServer.ok();
        r.add("semesterReports", list);
        return r;
    }

    /**
     * The questions of one of the session's reports: per chapter (a one-element list each, as
     * SemesterNetQuestionBean reads it) or the extra practice list.
     */
    private JsonObject reportQuestions(Map<String, String> p, Account me, String part) {
        Long id = StandInServer.toLong(p.get("reportId"));
        JsonObject report = id == null ? null : byId(space.getAsJsonArray("semesterReports"), id);
        if (report == null || !me.uid.equals(report.get("uid").getAsString())) {
            return StandInServer.error("报告不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : report.getAsJsonArray(part)) {
            if ("chapters".equals(part)) {
                JsonArray chapter = new JsonArray();
                chapter.add(e.deepCopy());
                list.add(chapter);
            } else {
                list.add(e.deepCopy());
            }
        }
        JsonObject r = StandInServer.ok();
        r.add("allPointList", list);
        return r;
    }

    /**
     * submitErrorquestion under one of the session's semester reports ("qId@1" learned, "@0" not):
     * kept on the report's question; null for another task id, which TasksArea answers.
     */
    private JsonObject markQuestion(Map<String, String> p, Account me) {
        Long id = StandInServer.toLong(p.get("taskid"));
        JsonObject report = id == null ? null : byId(space.getAsJsonArray("semesterReports"), id);
        if (report == null || !me.uid.equals(report.get("uid").getAsString())) {
            return null;
        }
        String[] answer = p.getOrDefault("answer", "").split("@");
        Integer status = answer.length > 1 ? StandInServer.toInteger(answer[1]) : null;
        JsonArray asked = new JsonArray();
        for (JsonElement e : report.getAsJsonArray("chapters")) {
            asked.addAll(e.getAsJsonObject().getAsJsonArray("errorPointList"));
            asked.addAll(e.getAsJsonObject().getAsJsonArray("strongPointList"));
        }
        asked.addAll(report.getAsJsonArray("overExcList"));
        for (JsonElement e : asked) {
            if (status != null && e.getAsJsonObject().get("qId").getAsString().equals(answer[0])) {
                e.getAsJsonObject().addProperty("learnStatus", status);
                return StandInServer.ok();
            }
        }
        return StandInServer.error("参数错误");
    }

    private static JsonObject node(long id, int star, int startotal) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("star", star);
        o.addProperty("startotal", startotal);
        return o;
    }

    private static JsonArray list(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static JsonObject byId(JsonArray list, long id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private StandInServer.Unit unit(int id) {
        for (StandInServer.Unit u : server.units) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    private static int stars(Account me, long unitId) {
        Integer star = me.unitStars.get(unitId);
        return star == null ? 0 : star;
    }
}
