// Stand-in for the app's backend, used by the tests and the start command: the paths of the
// discover tab (learning reports and their purchase, task box, recommendations, learning style,
// exam analysis, test books). Its content comes from the seed file's "discover" key; what the
// student changes (report orders paid through the WeChat pay stand-in, rewards, coins, style,
// favourites, marks, answers) is kept as state and every reply is built from it.
package com.velvevel.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

class DiscoverArea implements StandInServer.Handler {

    /** The seed's "discover" part. */
    static class Content {
        Map<String, Integer> classIds;
        Product reportProduct;
        List<Report> reports;
        List<Long> aiHomeworks;
        List<Assignment> signIns;
        Map<String, Integer> signInTotals;
        List<Assignment> assignments;
        List<JsonObject> recommendations;
        List<JsonObject> provinces;
        List<Paper> papers;
        List<TestPaper> testPapers;
        List<StudyRecord> studyRecords;
        List<TestBook> unittests;
        List<TestBook> specialPractices;
    }

    static class Product {
        int merchandiseid;
        /** In fen. */
        int money;
        int count;
        int postage;
    }

    /** A learning report, named as in the app's SituationReportBean. */
    static class Report {
        long id;
        String uid;
        int subject;
        /** "yyyy-MM". */
        String month;
        String name;
        String score;
        String createTime;
        /** The homework the report is about; 0 for none. */
        long remark;
        int type;
        int reportType;
        /** Null when the report has no raise-score task. */
        Integer practiceCompleted;
        RaiseTask raiseTask;
        List<BookQuestion> strongPractice;
    }

    static class RaiseTask {
        long taskid;
        String name;
        int homeworkType;
    }

    /** A report order of a student: paid or not, and the day its year of reports ends. */
    static class ReportOrder {
        int paystatus;
        double money;
        String paytime;
        String validitytime;
    }

    /** A task-box assignment or sign-in entry, named as in the app's AssignmentBean. */
    static class Assignment {
        int assignmentid;
        String title;
        int type;
        int coin;
        int desc;
        /** What makes it done: login, never, profile, mobile, parent, style. */
        String doneWhen;
    }

    /** An exam-analysis paper. */
    static class Paper {
        int id;
        String paperName;
        String gradeSubjectStr;
        int areaId;
        int gradeId;
        int subjectId;
        int materialId;
        List<PaperQuestion> questions;
    }

    static class PaperQuestion {
        int id;
        int num;
        int qtype;
        int score;
        String text;
        List<String> answers;
        String analysis;
        String comments;
        String explain;
    }

    /** A mock exam paper of the practice tests. */
    static class TestPaper {
        long id;
        String name;
        int subjectId;
        int year;
        int cityId;
        String number;
        String source;
        int submitNumber;
        double avgScore;
        List<String> testPaperAddress;
        List<String> answerAddress;
        List<JsonObject> questions;
    }

    /** A point the student practised on a day. */
    static class StudyRecord {
        String uid;
        int subject;
        String createtime;
        int pointid;
        int pointlevel;
    }

    /** A test-book unit test or special practice, reached by scanning its book code (b, fid). */
    static class TestBook {
        long unittestId;
        long specialPracticeId;
        String b;
        String fid;
        String name;
        List<BookQuestion> questions;
    }

    static class BookQuestion {
        long questionId;
        long specialPracticeQuestionId;
        long strongPracticeId;
        int qtype;
        String text;
        String explain;
        List<BookAnswer> answers;
    }

    static class BookAnswer {
        long answerId;
        String answer;
        boolean right;
    }

    private final StandInServer server;
    private final Content content;
    private final Gson gson = new Gson();
    /** uid -> report orders. */
    private final Map<String, List<ReportOrder>> reportOrders = new LinkedHashMap<>();

    DiscoverArea(StandInServer server) {
        this.server = server;
        this.content = gson.fromJson(server.seed("discover"), Content.class);
        for (Map.Entry<String, Integer> e : content.signInTotals.entrySet()) {
            Account a = server.byField("uid", e.getKey());
            if (a != null) {
                a.signInTotal = e.getValue();
            }
        }
    }

    @Override
    public JsonElement handle(String path, Map<String, String> p, Account me, String sid) {
        switch (path) {
            case "/detector/api/view/v4/hasLearningReportMonthAndPayStatus":
                return reportMonths(p, me);
            case "/detector/api/view/v4/filterLearningReport":
                return reports(p, me);
            case "/detector/api/view/v4/reportToRaiseTask":
                return reportToRaiseTask(p, me);
            case "/detector/api/view/buyreporthistory":
                return reportHistory(me);
            case "/detector/api/view/reportorderquery":
                return reportOrderQuery(p, me);
            case "/detector/api/view/v1/ai/isAIStudent":
                return isAIStudent(p);
            case "/detector/api/view/s/v3/getassignmentlist":
                return assignmentList(me);
            case "/detector/api/submit/s/v3/getassignmentaward":
                return assignmentAward(p, me);
            case "/detector/api/view/v3/recommendation":
                return recommendation();
            case "/detector/api/view/s/v3/getstudystyle":
                return studyStyle(me);
            case "/detector/api/submit/s/v3/updatestudystyle":
                return updateStudyStyle(p, me);
            case "/detector/api/view/v5/getStudentClasses":
                return studentClasses(me);
            case "/detector/api/view/getprovinces":
                return array(content.provinces);
            case "/detector/api/view/v5/getEAPaperList":
                return paperList(p, me);
            case "/detector/api/submit/v5/saveFavoritePapers":
                return favorite(p, me, true);
            case "/detector/api/submit/v5/cancleFavoritePapers":
                return favorite(p, me, false);
            case "/detector/api/view/v5/getFavoritePaperList":
                return collected(p, me, true);
            case "/detector/api/view/v5/getScorePaperList":
                return collected(p, me, false);
            case "/detector/api/view/v5/getPaperQuestionAndAnalysis":
                return paperQuestions(p);
            case "/detector/api/view/v5/getScoreInfo":
                return scoreInfo(p, me);
            case "/detector/api/submit/v5/submitScore":
                return submitScore(p, me);
            case "/detector/api/view/v4/scanCodeIntoUnittest":
                return testBook(content.unittests, scanned(content.unittests, p), "unittestQuestion", me, false);
            case "/detector/api/view/v4/getUnittestQuestion":
                return testBook(content.unittests, unittest(p.get("unittestId")), "unittestQuestionList", me, false);
            case "/detector/api/submit/v4/submitUnittestanswer":
                return submitTestBook(unittest(p.get("unittestId")), p, me);
            case "/detector/api/view/v4/testbook/specialpractice/scanCodeSkip":
                return testBook(content.specialPractices, scanned(content.specialPractices, p), "questions", me, false);
            case "/detector/api/view/v4/testbook/specialpractice/getPractice":
                return testBook(content.specialPractices, practice(p), "questions", me, false);
            case "/detector/api/view/v4/testbook/specialpractice/againTest":
                return testBook(content.specialPractices, practice(p), "questions", me, true);
            case "/detector/api/submit/v4/testbook/specialpractice/submitAnswer":
                return submitTestBook(practice(p), p, me);
            case "/detector/api/view/s/v3/filterTestPaper":
                return testPapers(p, me);
            case "/detector/api/view/s/v3/getPaperStatus":
                return paperStatus(p, me);
            case "/detector/api/submit/s/v3/submitTestPaper":
                return submitTestPaper(p, me);
            case "/detector/api/view/s/v3/getTestQuestionList":
                return testQuestions(p);
            case "/detector/api/submit/s/v3/submitScoreRecording":
                return submitScoreRecording(p, me);
            case "/detector/api/view/v4/getStudentStrongPracticeQuestion":
                return strongPractice(p, me);
            case "/detector/api/submit/v4/submitStrongPracticeanswer":
                return submitStrongPractice(p, me);
            case "/detector/api/view/s/getstudyrecodre":
                return studyRecords(p, me);
            default:
                return null;
        }
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private JsonArray array(List<?> list) {
        return gson.toJsonTree(list).getAsJsonArray();
    }

    // ---- learning reports ----

    private List<Report> reportsOf(Account me) {
        List<Report> list = new ArrayList<>();
        for (Report r : content.reports) {
            if (r.uid.equals(me.uid)) {
                list.add(r);
            }
        }
        return list;
    }

    /** The last day of the paid year of reports, or null while the student has not paid. */
    private String validTime(Account me) {
        String valid = null;
        List<ReportOrder> orders = reportOrders.get(me.uid);
        for (ReportOrder o : orders == null ? new ArrayList<ReportOrder>() : orders) {
            if (o.paystatus == 1 && o.validitytime.compareTo(today()) >= 0 && (valid == null || o.validitytime.compareTo(valid) > 0)) {
                valid = o.validitytime;
            }
        }
        return valid;
    }

    /** hasLearningReportMonthAndPayStatus: the months (newest first) with reports of the subject, and ispay. */
    private JsonObject reportMonths(Map<String, String> p, Account me) {
        Integer subject = StandInServer.toInteger(p.get("subjectId"));
        TreeSet<String> months = new TreeSet<>();
        for (Report r : reportsOf(me)) {
            if (subject == null || subject == r.subject) {
                months.add(r.month);
            }
        }
        JsonObject o = StandInServer.ok();
        o.addProperty("ispay", validTime(me) == null ? 0 : 1);
        o.add("months", array(new ArrayList<>(months.descendingSet())));
        return o;
    }

    /** filterLearningReport: the student's reports of a month (all months when none is given), one page. */
    private JsonObject reports(Map<String, String> p, Account me) {
        if (!me.uid.equals(p.get("studentId"))) {
            return StandInServer.error("参数错误");
        }
        String month = p.get("month");
        int page = StandInServer.toInteger(p.get("currentPage")) == null ? 0 : StandInServer.toInteger(p.get("currentPage"));
        int size = StandInServer.toInteger(p.get("pageSize")) == null ? 10 : StandInServer.toInteger(p.get("pageSize"));
        JsonArray list = new JsonArray();
        int index = 0;
        for (Report r : reportsOf(me)) {
            if (StandInServer.blank(month) || month.equals(r.month)) {
                if (index >= page * size && index < (page + 1) * size) {
                    JsonObject o = gson.toJsonTree(r).getAsJsonObject();
                    o.remove("raiseTask");
                    o.remove("uid");
                    list.add(o);
                }
                index++;
            }
        }
        JsonObject o = StandInServer.ok();
        o.add("list", list);
        return o;
    }

    /** reportToRaiseTask: the raise-score task of a report, for a student who paid for reports. */
    private JsonObject reportToRaiseTask(Map<String, String> p, Account me) {
        Long id = StandInServer.toLong(p.get("id"));
        for (Report r : reportsOf(me)) {
            if (id != null && r.id == id && r.raiseTask != null) {
                if (validTime(me) == null) {
                    return StandInServer.error("请先开通学情报告");
                }
                JsonObject o = StandInServer.ok();
                o.addProperty("taskid", r.raiseTask.taskid);
                o.addProperty("homework", r.remark);
                o.addProperty("name", r.raiseTask.name);
                o.addProperty("homeworkType", r.raiseTask.homeworkType);
                return o;
            }
        }
        return StandInServer.error("该报告没有提分任务");
    }

    /** buyreporthistory: whether reports are paid, until when, the product to buy, and the orders. */
    private JsonObject reportHistory(Account me) {
        String valid = validTime(me);
        List<ReportOrder> orders = reportOrders.get(me.uid);
        JsonObject o = StandInServer.ok();
        o.addProperty("ispay", valid == null ? 0 : 1);
        o.addProperty("validtime", valid);
        o.add("reportProductMap", gson.toJsonTree(content.reportProduct));
        o.add("orderlist", array(orders == null ? new ArrayList<ReportOrder>() : orders));
        return o;
    }

    /**
     * reportorderquery: the state of a report order (the report product's, made by unifiedorder)
     * from WeChat pay, as orderquery tells a recharge's; the first time it is seen paid it opens a
     * year of reports.
     */
    private JsonObject reportOrderQuery(Map<String, String> p, Account me) {
        for (Account.Order o : me.orders) {
            if (o.outTradeNo.equals(p.get("outtradeno")) && o.merchandise == content.reportProduct.merchandiseid) {
                if (!o.paid && WXAPIFactory.standInPaid(o.prepayId)) {
                    o.paid = true;
                    ReportOrder order = new ReportOrder();
                    order.paystatus = 1;
                    order.money = o.money / 100.0;
                    order.paytime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                    order.validitytime = LocalDate.now().plusYears(1).toString();
                    reportOrders.computeIfAbsent(me.uid, k -> new ArrayList<ReportOrder>()).add(order);
                }
                JsonObject r = StandInServer.ok();
                r.addProperty("out_trade_no", o.outTradeNo);
                r.addProperty("trade_state", o.paid ? "SUCCESS" : "NOTPAY");
                return r;
            }
        }
        return StandInServer.error("订单不存在");
    }

    /** isAIStudent: 0 when the homework was given through the AI classroom, else 1. */
    private JsonObject isAIStudent(Map<String, String> p) {
        JsonObject o = StandInServer.ok();
        o.addProperty("isAIStudent", content.aiHomeworks.contains(StandInServer.toLong(p.get("homeworkId"))) ? 0 : 1);
        return o;
    }

    // ---- task box ----

    /** 1 = to do, 2 = reward ready, 3 = reward taken (daily ones for today only). */
    private int status(Assignment a, Account me) {
        String claimed = me.claimedAssignments.get(a.assignmentid);
        if (claimed != null && (a.type != 3 || claimed.equals(today()))) {
            return 3;
        }
        boolean done;
        switch (a.doneWhen) {
            case "login":
                done = true;
                break;
            case "profile":
                done = !StandInServer.blank(me.phase) && me.grade != null && !StandInServer.blank(me.name);
                break;
            case "mobile":
                done = !StandInServer.blank(me.mobile);
                break;
            case "parent":
                done = !me.parents.isEmpty();
                break;
            case "style":
                done = me.studyStyle != null;
                break;
            default:
                done = false;
        }
        return done ? 2 : 1;
    }

    private JsonObject assignmentList(Account me) {
        JsonArray list = new JsonArray();
        for (Assignment a : content.assignments) {
            JsonObject o = new JsonObject();
            o.addProperty("assignmentid", a.assignmentid);
            o.addProperty("title", a.title);
            o.addProperty("type", a.type);
            o.addProperty("status", status(a, me));
            o.addProperty("coin", a.coin);
            o.addProperty("desc", a.desc);
            list.add(o);
        }
        boolean signedToday = today().equals(me.lastSignIn);
        String month = today().substring(0, 7);
        JsonArray signs = new JsonArray();
        for (Assignment a : content.signIns) {
            JsonObject o = new JsonObject();
            o.addProperty("assignmentid", a.assignmentid);
            o.addProperty("title", a.title);
            o.addProperty("coin", a.coin);
            o.addProperty("total", me.signInTotal);
            if (a == content.signIns.get(0)) {
                o.addProperty("status", signedToday ? 3 : 1);
            } else {
                String claimed = me.claimedAssignments.get(a.assignmentid);
                o.addProperty("status", claimed != null && claimed.startsWith(month) ? 3 : me.signInTotal >= 28 ? 2 : 1);
            }
            signs.add(o);
        }
        JsonObject r = StandInServer.ok();
        r.add("assignmentlist", list);
        r.add("signminlist", signs);
        return r;
    }

    /** getassignmentaward: signs in, or gives a ready reward once; the coins go to the balance. */
    private JsonObject assignmentAward(Map<String, String> p, Account me) {
        Integer id = StandInServer.toInteger(p.get("assignmentid"));
        int coin;
        if (id != null && id == content.signIns.get(0).assignmentid) {
            if (today().equals(me.lastSignIn)) {
                return StandInServer.error("今天已经签到过了");
            }
            me.lastSignIn = today();
            me.signInTotal++;
            coin = content.signIns.get(0).coin;
        } else {
            Assignment found = null;
            List<Assignment> all = new ArrayList<>(content.assignments);
            all.add(content.signIns.get(1));
            for (Assignment a : all) {
                if (id != null && a.assignmentid == id) {
                    found = a;
                }
            }
            if (found == null) {
                return StandInServer.error("任务不存在");
            }
            int status = found == content.signIns.get(1) ? (me.signInTotal >= 28 ? 2 : 1) : status(found, me);
            if (found == content.signIns.get(1) && me.claimedAssignments.containsKey(id)
                    && me.claimedAssignments.get(id).startsWith(today().substring(0, 7))) {
                status = 3;
            }
            if (status != 2) {
                return StandInServer.error(status == 3 ? "奖励已经领取过了" : "任务尚未完成");
            }
            me.claimedAssignments.put(id, today());
            coin = found.coin;
        }
        me.coin = (me.coin == null ? 0 : me.coin) + coin;
        JsonObject account = new JsonObject();
        account.addProperty("coin", me.coin);
        account.addProperty("diamond", me.diamond == null ? 0 : me.diamond);
        JsonObject r = StandInServer.ok();
        r.add("account", account);
        return r;
    }

    private JsonObject recommendation() {
        JsonObject r = StandInServer.ok();
        r.add("recommendation", array(content.recommendations));
        return r;
    }

    // ---- learning style ----

    /** getstudystyle: recode 0 while the student has no style; once saved, recode 2 with the conclusion. */
    private JsonObject studyStyle(Account me) {
        if (me.studyStyle == null) {
            return StandInServer.ok();
        }
        JsonObject r = new JsonObject();
        r.addProperty("recode", 2);
        r.add("conclusion", gson.toJsonTree(me.studyStyle));
        return r;
    }

    /** updatestudystyle: studystyle is {"answer":{...},"conclusion":{"1":"3a",...}}, four scales. */
    private JsonObject updateStudyStyle(Map<String, String> p, Account me) {
        Map<String, String> conclusion = new LinkedHashMap<>();
        try {
            JsonObject style = JsonParser.parseString(p.get("studystyle")).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : style.getAsJsonObject("conclusion").entrySet()) {
                conclusion.put(e.getKey(), e.getValue().getAsString());
            }
        } catch (RuntimeException e) {
            return StandInServer.error("参数错误");
        }
        for (String scale : new String[] {"1", "2", "3", "4"}) {
            if (conclusion.get(scale) == null || !conclusion.get(scale).matches("\\d+[ab]")) {
                return StandInServer.error("参数错误");
            }
        }
        me.studyStyle = conclusion;
        return StandInServer.ok();
    }

    // ---- exam analysis ----

    private JsonObject studentClasses(Account me) {
        JsonArray ids = new JsonArray();
        for (String name : me.classes) {
            if (content.classIds.containsKey(name)) {
                ids.add(content.classIds.get(name));
            }
        }
        JsonObject r = StandInServer.ok();
        r.add("classIdList", ids);
        return r;
    }

    private Paper paper(String id) {
        Integer paperId = StandInServer.toInteger(id);
        for (Paper paper : content.papers) {
            if (paperId != null && paper.id == paperId) {
                return paper;
            }
        }
        return null;
    }

    private JsonObject paperRow(Paper paper, Account me) {
        JsonObject o = new JsonObject();
        o.addProperty("id", paper.id);
        o.addProperty("paperName", paper.paperName);
        o.addProperty("gradeSubjectStr", paper.gradeSubjectStr);
        o.addProperty("favoriteFlag", me.favoritePapers.contains(paper.id) ? 1 : 0);
        o.addProperty("scoreFlag", me.paperScores.containsKey(paper.id) ? 2 : 1);
        return o;
    }

    /** 0 (or nothing) means no filter. */
    private static boolean matches(Map<String, String> p, String key, int value) {
        Integer filter = StandInServer.toInteger(p.get(key));
        return filter == null || filter == 0 || filter == value;
    }

    private static List<JsonObject> page(List<JsonObject> rows, Map<String, String> p) {
        Integer page = StandInServer.toInteger(p.get("currentPage"));
        Integer size = StandInServer.toInteger(p.get("pageSize"));
        int from = Math.max(0, (page == null ? 1 : page) - 1) * (size == null ? 10 : size);
        return rows.subList(Math.min(from, rows.size()), Math.min(from + (size == null ? 10 : size), rows.size()));
    }

    /** getEAPaperList: the papers matching area, grade, subject, textbook and name, one page (pages from 1). */
    private JsonObject paperList(Map<String, String> p, Account me) {
        String name = p.get("paperName") == null ? "" : p.get("paperName").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (Paper paper : content.papers) {
            if (matches(p, "areaId", paper.areaId) && matches(p, "gradeId", paper.gradeId) && matches(p, "subjectId", paper.subjectId)
                    && matches(p, "materialId", paper.materialId) && paper.paperName.contains(name)) {
                rows.add(paperRow(paper, me));
            }
        }
        JsonObject r = StandInServer.ok();
        r.add("paperList", array(page(rows, p)));
        return r;
    }

    private JsonObject favorite(Map<String, String> p, Account me, boolean save) {
        List<Paper> papers = new ArrayList<>();
        for (String id : (p.get("paperIds") == null ? "" : p.get("paperIds")).split(",")) {
            if (paper(id) == null) {
                return StandInServer.error("试卷不存在");
            }
            papers.add(paper(id));
        }
        for (Paper paper : papers) {
            me.favoritePapers.remove((Integer) paper.id);
            if (save) {
                me.favoritePapers.add(paper.id);
            }
        }
        return StandInServer.ok();
    }

    /** getFavoritePaperList / getScorePaperList: the favourite or the self-marked papers, one page. */
    private JsonObject collected(Map<String, String> p, Account me, boolean favorites) {
        List<JsonObject> rows = new ArrayList<>();
        for (Paper paper : content.papers) {
            if (favorites ? me.favoritePapers.contains(paper.id) : me.paperScores.containsKey(paper.id)) {
                rows.add(paperRow(paper, me));
            }
        }
        JsonObject r = StandInServer.ok();
        r.add("paperList", array(page(rows, p)));
        return r;
    }

    private JsonObject paperQuestions(Map<String, String> p) {
        Paper paper = paper(p.get("paperId"));
        if (paper == null) {
            return StandInServer.error("试卷不存在");
        }
        JsonArray list = new JsonArray();
        for (PaperQuestion q : paper.questions) {
            JsonObject o = new JsonObject();
            o.addProperty("num", q.num);
            o.addProperty("qtype", q.qtype);
            o.addProperty("text", q.text);
            o.addProperty("analysis", q.analysis);
            o.addProperty("comments", q.comments);
            o.addProperty("explain", q.explain);
            JsonArray answers = new JsonArray();
            for (String a : q.answers) {
                JsonObject answer = new JsonObject();
                answer.addProperty("answertext", a);
                answers.add(answer);
            }
            o.add("answers", answers);
            list.add(o);
        }
        JsonObject map = new JsonObject();
        map.add("paperQuestionList", list);
        JsonObject r = StandInServer.ok();
        r.add("resultMap", map);
        return r;
    }

    private boolean inClass(Map<String, String> p, Account me) {
        Integer classId = StandInServer.toInteger(p.get("classId"));
        for (String name : me.classes) {
            if (classId != null && classId.equals(content.classIds.get(name))) {
                return true;
            }
        }
        return false;
    }

    /**
     * getScoreInfo: the paper's questions with the student's marks; scoreFlag 2 and the report
     * (reportFlag 1, the report is the paper's within the class) once marked, else reportFlag 0.
     */
    private JsonObject scoreInfo(Map<String, String> p, Account me) {
        Paper paper = paper(p.get("paperId"));
        if (paper == null || !inClass(p, me)) {
            return StandInServer.error("参数错误");
        }
        Map<Integer, Integer> scores = me.paperScores.get(paper.id);
        JsonArray list = new JsonArray();
        for (PaperQuestion q : paper.questions) {
            JsonObject o = new JsonObject();
            o.addProperty("id", q.id);
            o.addProperty("num", q.num);
            o.addProperty("qtype", q.qtype);
            o.addProperty("questionScore", String.valueOf(q.score));
            o.addProperty("studentScore", scores == null || !scores.containsKey(q.id) ? null : String.valueOf(scores.get(q.id)));
            list.add(o);
        }
        JsonObject map = new JsonObject();
        map.addProperty("scoreFlag", scores == null ? 1 : 2);
        map.addProperty("reportFlag", scores == null ? 0 : 1);
        map.addProperty("reportId", scores == null ? -1 : paper.id * 10000 + StandInServer.toInteger(p.get("classId")));
        map.add("paperQuestionList", list);
        JsonObject r = StandInServer.ok();
        r.add("resultMap", map);
        return r;
    }

    /** submitScore: scores is "questionId@score;..." for the questions the student marked; once per paper. */
    private JsonObject submitScore(Map<String, String> p, Account me) {
        Paper paper = paper(p.get("paperId"));
        if (paper == null || !inClass(p, me)) {
            return StandInServer.error("参数错误");
        }
        if (me.paperScores.containsKey(paper.id)) {
            return StandInServer.error("该试卷已登分");
        }
        Map<Integer, Integer> scores = new LinkedHashMap<>();
        for (String item : (p.get("scores") == null ? "" : p.get("scores")).split(";")) {
            if (item.isEmpty()) {
                continue;
            }
            String[] parts = item.split("@");
            PaperQuestion question = null;
            for (PaperQuestion q : paper.questions) {
                if (parts.length == 2 && String.valueOf(q.id).equals(parts[0])) {
                    question = q;
                }
            }
            Integer score = parts.length == 2 ? StandInServer.toInteger(parts[1]) : null;
            if (question == null || score == null || score < 0 || score > question.score) {
                return StandInServer.error("分数错误");
            }
            scores.put(question.id, score);
        }
        me.paperScores.put(paper.id, scores);
        return StandInServer.ok();
    }

    // ---- test books ----

    private static TestBook scanned(List<TestBook> books, Map<String, String> p) {
        for (TestBook book : books) {
            if (book.b.equals(p.get("b")) && book.fid.equals(p.get("fid"))) {
                return book;
            }
        }
        return null;
    }

    private TestBook unittest(String id) {
        for (TestBook book : content.unittests) {
            if (String.valueOf(book.unittestId).equals(id)) {
                return book;
            }
        }
        return null;
    }

    private TestBook practice(Map<String, String> p) {
        String id = StandInServer.blank(p.get("specialPracticeId")) ? p.get("speicalPracticeId") : p.get("specialPracticeId");
        for (TestBook book : content.specialPractices) {
            if (String.valueOf(book.specialPracticeId).equals(id)) {
                return book;
            }
        }
        return null;
    }

    /**
     * The questions of a unit test or special practice under the key the path uses; again means
     * the questions answered wrong last time (all of them when none was).
     */
    private JsonObject testBook(List<TestBook> books, TestBook book, String key, Account me, boolean again) {
        if (book == null) {
            return StandInServer.error("未找到对应的练习，请确认二维码是否正确");
        }
        long id = books == content.unittests ? book.unittestId : book.specialPracticeId;
        List<Long> right = me.testBookRight.get(id);
        boolean someWrong = right != null && right.size() < book.questions.size();
        JsonArray list = new JsonArray();
        for (BookQuestion q : book.questions) {
            if (again && someWrong && right.contains(q.questionId)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("questionId", q.questionId);
            if (books == content.unittests) {
                o.addProperty("unittestId", book.unittestId);
            } else {
                o.addProperty("specialPracticeId", book.specialPracticeId);
                o.addProperty("specialPracticeQuestionId", q.specialPracticeQuestionId);
            }
            o.addProperty("qtype", q.qtype);
            o.addProperty("text", q.text);
            o.addProperty("explain", q.explain);
            JsonArray answers = new JsonArray();
            for (BookAnswer a : q.answers) {
                JsonObject answer = new JsonObject();
                answer.addProperty("answerId", a.answerId);
                answer.addProperty("answer", a.answer);
                answers.add(answer);
            }
            o.add("answers", answers);
            list.add(o);
        }
        JsonObject r = StandInServer.ok();
        r.add(key, list);
        return r;
    }

    /**
     * Marks a submission: answers is "questionId@answerIds@id;" for choice questions, scores is
     * "questionId@score@id;" for self-marked ones (a full score counts as right).
     */
    private JsonObject submitTestBook(TestBook book, Map<String, String> p, Account me) {
        if (book == null) {
            return StandInServer.error("练习不存在");
        }
        Map<Long, String> given = new LinkedHashMap<>();
        for (String key : new String[] {"answers", "scores"}) {
            for (String item : (p.get(key) == null ? "" : p.get(key)).split(";")) {
                String[] parts = item.split("@");
                if (parts.length == 3 && StandInServer.toLong(parts[0]) != null) {
                    given.put(StandInServer.toLong(parts[0]), key + ":" + parts[1]);
                }
            }
        }
        List<Long> right = new ArrayList<>();
        for (BookQuestion q : book.questions) {
            String answer = given.get(q.questionId);
            boolean ok = false;
            if (answer != null && answer.startsWith("scores:")) {
                ok = answer.equals("scores:1.0");
            } else if (answer != null) {
                ok = !q.answers.isEmpty();
                List<String> chosen = List.of(answer.substring("answers:".length()).split(","));
                for (BookAnswer a : q.answers) {
                    ok &= a.right == chosen.contains(String.valueOf(a.answerId));
                }
            }
            if (ok) {
                right.add(q.questionId);
            }
        }
        me.testBookRight.put(book.unittestId != 0 ? book.unittestId : book.specialPracticeId, right);
        return StandInServer.ok();
    }

    // ---- practice tests ----

    private TestPaper testPaper(String id) {
        for (TestPaper paper : content.testPapers) {
            if (String.valueOf(paper.id).equals(id)) {
                return paper;
            }
        }
        return null;
    }

    /** A TestPaperList row: the student's status and score, with the count and rank over all students. */
    private JsonObject testPaperRow(TestPaper paper, Account me) {
        JsonObject o = new JsonObject();
        int handedIn = 0;
        int top = 0;
        Double score = me.testPaperScores.get(paper.id);
        for (Account a : server.accounts) {
            handedIn += a.testPaperStatus.containsKey(paper.id) ? 1 : 0;
            Double other = a.testPaperScores.get(paper.id);
            top += score != null && other != null && other >= score ? 1 : 0;
        }
        o.addProperty("id", paper.id);
        o.addProperty("name", paper.name);
        o.addProperty("number", paper.number);
        o.addProperty("source", paper.source);
        o.addProperty("submitNumber", paper.submitNumber + handedIn);
        o.addProperty("avgScore", paper.avgScore);
        o.addProperty("paperStatus", me.testPaperStatus.containsKey(paper.id) ? me.testPaperStatus.get(paper.id) : 0);
        o.addProperty("score", score == null ? 0 : score);
        o.addProperty("top", top);
        o.add("testPaperAddress", array(paper.testPaperAddress));
        o.add("answerAddress", array(paper.answerAddress));
        return o;
    }

    /** filterTestPaper: paperStatus 1 handed in / 2 scored, year 1 = 2016 and 2 = 2015 (0 = all), city as the area code. */
    private JsonObject testPapers(Map<String, String> p, Account me) {
        Integer year = StandInServer.toInteger(p.get("year"));
        JsonArray list = new JsonArray();
        for (TestPaper paper : content.testPapers) {
            JsonObject row = testPaperRow(paper, me);
            if (matches(p, "paperStatus", row.get("paperStatus").getAsInt()) && matches(p, "subjectId", paper.subjectId)
                    && (year == null || year == 0 || 2017 - year == paper.year) && matches(p, "cityId", paper.cityId)) {
                list.add(row);
            }
        }
        JsonObject r = StandInServer.ok();
        r.addProperty("total", list.size());
        r.add("testPaperList", list);
        return r;
    }

    private JsonObject paperStatus(Map<String, String> p, Account me) {
        TestPaper paper = testPaper(p.get("paperId"));
        if (paper == null) {
            return StandInServer.error("试卷不存在");
        }
        JsonObject r = StandInServer.ok();
        r.add("testPaper", testPaperRow(paper, me));
        return r;
    }

    /** submitTestPaper: the photographed pages (image0, image1, ...) hand a new paper in for marking. */
    private JsonObject submitTestPaper(Map<String, String> p, Account me) {
        TestPaper paper = testPaper(p.get("paperId"));
        if (paper == null) {
            return StandInServer.error("试卷不存在");
        }
        if (me.testPaperStatus.containsKey(paper.id)) {
            return StandInServer.error("该试卷已交卷");
        }
        if (p.get("image0") == null || !p.get("image0").startsWith("file:")) {
            return StandInServer.error("至少上传一张试卷照片");
        }
        me.testPaperStatus.put(paper.id, 1);
        JsonObject r = StandInServer.ok();
        r.addProperty("paperStatus", 1);
        return r;
    }

    private JsonObject testQuestions(Map<String, String> p) {
        TestPaper paper = testPaper(p.get("paperId"));
        if (paper == null) {
            return StandInServer.error("试卷不存在");
        }
        JsonObject r = StandInServer.ok();
        r.add("testQuestionList", array(paper.questions));
        return r;
    }

    /** submitScoreRecording: scores is [{id:..,score:..},..]; each within its question, adding up to allScore. */
    private JsonObject submitScoreRecording(Map<String, String> p, Account me) {
        TestPaper paper = testPaper(p.get("paperId"));
        if (paper == null) {
            return StandInServer.error("试卷不存在");
        }
        if (me.testPaperScores.containsKey(paper.id)) {
            return StandInServer.error("该试卷已登分");
        }
        double total = 0;
        try {
            for (JsonElement e : JsonParser.parseString(p.get("scores")).getAsJsonArray()) {
                JsonObject given = e.getAsJsonObject();
                JsonObject question = null;
                for (JsonObject q : paper.questions) {
                    question = q.get("id").getAsLong() == given.get("id").getAsLong() ? q : question;
                }
                double score = given.get("score").getAsDouble();
                if (question == null || score < 0 || score > question.get("score").getAsDouble()) {
                    return StandInServer.error("分数错误");
                }
                total += score;
            }
            if (Math.abs(total - Double.parseDouble(p.get("allScore"))) > 0.001) {
                return StandInServer.error("总分与各题得分不符");
            }
        } catch (RuntimeException e) {
            return StandInServer.error("参数错误");
        }
        me.testPaperScores.put(paper.id, total);
        me.testPaperStatus.put(paper.id, 2);
        JsonObject r = StandInServer.ok();
        r.addProperty("paperStatus", 2);
        return r;
    }

    // ---- strong practice of a report, study records ----

    private Report report(Map<String, String> p, Account me) {
        for (Report r : reportsOf(me)) {
            if (String.valueOf(r.id).equals(p.get("reportId")) && r.strongPractice != null) {
                return r;
            }
        }
        return null;
    }

    private JsonObject strongPractice(Map<String, String> p, Account me) {
        Report report = report(p, me);
        if (report == null) {
            return StandInServer.error("该报告没有强化练习");
        }
        JsonArray list = new JsonArray();
        for (BookQuestion q : report.strongPractice) {
            JsonObject o = gson.toJsonTree(q).getAsJsonObject();
            o.remove("specialPracticeQuestionId");
            for (JsonElement a : o.getAsJsonArray("answers")) {
                a.getAsJsonObject().remove("right");
            }
            list.add(o);
        }
        JsonObject r = StandInServer.ok();
        r.add("strongPractice", list);
        return r;
    }

    /** submitStrongPracticeanswer: marks the answers like a test book; the report's practice is then completed. */
    private JsonObject submitStrongPractice(Map<String, String> p, Account me) {
        Report report = report(p, me);
        if (report == null) {
            return StandInServer.error("该报告没有强化练习");
        }
        TestBook book = new TestBook();
        book.unittestId = report.id;
        book.questions = report.strongPractice;
        Account marked = new Account();
        submitTestBook(book, p, marked);
        me.strongPracticeRight.put(report.id, marked.testBookRight.get(report.id));
        report.practiceCompleted = 1;
        return StandInServer.ok();
    }

    /** getstudyrecodre: the points practised in a subject (0 = all), one group per day, newest first. */
    private JsonObject studyRecords(Map<String, String> p, Account me) {
        Map<String, JsonArray> days = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
        for (StudyRecord record : content.studyRecords) {
            if (record.uid.equals(me.uid) && matches(p, "subjectid", record.subject)) {
                JsonObject point = new JsonObject();
                point.addProperty("pointid", record.pointid);
                point.addProperty("pointname", server.knowledge.points.get((long) record.pointid).name);
                point.addProperty("pointlevel", record.pointlevel);
                days.computeIfAbsent(record.createtime, d -> new JsonArray()).add(point);
            }
        }
        JsonArray groups = new JsonArray();
        for (Map.Entry<String, JsonArray> day : days.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("createtime", day.getKey());
            o.addProperty("pointnum", day.getValue().size());
            o.add("pointlist", day.getValue());
            groups.add(o);
        }
        JsonObject r = StandInServer.ok();
        r.add("resultmap", groups);
        return r;
    }
}
