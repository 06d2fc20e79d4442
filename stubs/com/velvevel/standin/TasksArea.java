// Stand-in for the app's backend, part of StandInServer: the learning-tasks area. Task history,
// small tasks made from a textbook's unit tree, paper tasks (temporary answers, hand-in, self
// marking), adaptive quizzes over a task's knowledge points, improve-score tasks (wrong questions,
// weak points, strong practice, the marked paper's details), improvement schemes, and the discover
// tab's older homework screens over the same paper and point tasks. Papers (the question lists of
// the tasks), improve-score tasks and schemes come from the seed's "learningTasks" key; the units'
// points, the questions and the videos from KnowledgeArea; answers, marks, progress and new tasks
// are kept as state.
package com.velvevel.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velvevel.standin.KnowledgeArea.Question;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

class TasksArea implements StandInServer.Handler {

    static final String[] TEST_TYPES = {"", "平时作业", "周测", "月测", "期中考试", "期末考试", "模拟考试"};

    /** A student's answer to one question of a paper: chosen option ids, seconds, mark (0..1) once marked. */
    static class Answer {
        String opts = "";
        int time;
        Double score;
    }

    /** The questions of a task: a paper, or the questions of an adaptive quiz's points. */
    static class Paper {
        long homeworkId;
        int answerTime;
        List<Long> questions;
        String testTime;
        String testWeek;
        double classrate;
        Map<Long, Answer> answers = new LinkedHashMap<>();
    }

    static class Strong {
        /** The strong-practice item id (strongpracticeid). */
        long id;
        long question;
        String temp = "";
        Double score;
    }

    static class RaiseTask {
        long id;
        String uid;
        long homeworkId;
        String appraise;
        int answerTime;
        long reportId;
        int reportType;
        /** The report's own type, sent as "type". */
        int reportKind;
        List<Long> errors;
        List<Long> weak;
        List<Strong> strong;
        Map<Long, Integer> errorStatus = new HashMap<>();
        Map<Long, Integer> weakStatus = new HashMap<>();
        boolean strongDone;
    }

    static class Seed {
        String schoolName;
        List<Paper> papers;
        List<RaiseTask> raiseTasks;
        List<JsonObject> schemes;
    }

    /** A session's adaptive quiz on one point of a task: how many of the task's questions of the point were asked. */
    static class Quiz {
        long homeworkId;
        long pointid;
        int asked;
    }

    private final StandInServer server;
    private final Seed seed;
    private final Map<Long, Question> questions;
    private final Map<Long, KnowledgeArea.Point> points;
    private final Map<Long, Paper> papers = new HashMap<>();
    /** sid -> the quiz being answered. */
    private final Map<String, Quiz> quizzes = new HashMap<>();
    /** homeworkId of a quiz task -> {marks earned, questions answered}. */
    private final Map<Long, double[]> quizMarks = new HashMap<>();
    /** questionattemptsid of an uploaded subjective quiz answer -> the task's homeworkId. */
    private final Map<Integer, Long> attempts = new HashMap<>();

    TasksArea(StandInServer server) {
        this.server = server;
        seed = new Gson().fromJson(server.seed("learningTasks"), Seed.class);
        questions = server.knowledge.questions;
        points = server.knowledge.points;
        for (Paper p : seed.papers) {
            papers.put(p.homeworkId, p);
        }
        for (RaiseTask rt : seed.raiseTasks) {
            Account owner = server.byField("uid", rt.uid);
            Account.Task task = owner == null ? null : taskOf(owner, rt.homeworkId);
            if (task != null) {
                summarize(rt, task);
            }
        }
    }

    @Override
    public JsonElement handle(String path, Map<String, String> p, Account me, String sid) {
        switch (path) {
            case "/detector/api/view/v4/gethistoryMonth":
                return historyMonths(p, me);
            case "/detector/api/view/v4/getHistorytaskByExample":
                return historyTasks(p, me);
            case "/detector/api/view/v4/getunittree":
                return unitTree(p);
            case "/detector/api/submit/v4/createsmallhomework":
                return createSmallTask(p, me);
            case "/detector/api/view/s/appgetpaperhomework":
                return paperHomework(p, me);
            case "/detector/api/view/s/appgetpaperhomeworkinfo":
                return paperInfo(p, me);
            case "/detector/api/submit/s/submitpaperanswer":
                return submitPaper(p, me, true);
            case "/detector/api/view/s/gethomework":
                return pointHomework(p, me);
            case "/detector/api/view/app/submitTempAnswer":
            case "/detector/api/view/app/submitPaperAnswer":
                return submitPaper(p, me, path.endsWith("submitPaperAnswer"));
            case "/detector/api/submit/v4/updateTemp":
                return updateTimes(p, me);
            case "/detector/api/view/v4/getSubjectiveQuestion":
                return subjectiveQuestions(p, me);
            case "/detector/api/submit/v4/submitSubjectivescore":
                return subjectiveScores(p, me);
            case "/detector/api/view/s/v4/getquestion":
                return quizQuestion(p, me, sid);
            case "/detector/api/submit/s/submitanswer":
            case "/detector/api/submit/s/subjectiveanswer":
                return quizAnswer(p, me, sid, path.endsWith("subjectiveanswer"));
            case "/detector/api/submit/s/subjectiveitemscores":
                return quizScore(p, sid);
            case "/detector/api/submit/s/quizfinish":
                return quizFinish(me, sid);
            case "/detector/api/submit/v4/reportErrorquestion":
                return reportError(p);
            case "/detector/api/view/v4/getRaisetaskByHomeworkId":
            case "/detector/api/view/v4/getRaisetaskInfo":
            case "/detector/api/view/v4/getRaisetaskInfoview":
            case "/detector/api/view/v4/getRaisetaskOffineInfo":
                return raiseTaskInfo(p, me, path.endsWith("OffineInfo"));
            case "/detector/api/submit/v4/submitErrorquestion":
                return markError(p, me);
            case "/detector/api/view/s/getpointresourcestudy":
                return weakPoint(p, me);
            case "/detector/api/submit/v4/submitWeakPoint":
                return markWeakPoint(p, me);
            case "/detector/api/submit/v4/tempStrongpractice":
            case "/detector/api/submit/v4/submitStrongpractice":
                return strongPractice(p, me, path.endsWith("submitStrongpractice"));
            case "/detector/api/view/s/appgetoverpaperhomeworkinfo":
            case "/detector/api/view/v4/getpointhomeworkinfo":
                return markedPaper(p, me);
            case "/detector/api/view/v4/gethomeworkPointinfo":
            case "/detector/api/view/v4/getPointtestPointinfo":
                return markedPoints(p, me);
            case "/detector/api/view/s/appgetquestionanalysis":
                return questionAnalysis(p, me);
            case "/detector/api/view/s/v4/getstudentscheme":
            case "/detector/api/view/s/v4/getstudentschemepush":
            case "/detector/api/view/s/v4/getstudentschemehistory":
                return schemes(me, path.endsWith("history"), path.endsWith("push") ? p.get("schemeid") : null);
            default:
                return null;
        }
    }

    // ---- task history and small tasks ----

    /** gethistoryMonth: the "year-month" of each finished task (oldest first) and their test types. */
    private JsonObject historyMonths(Map<String, String> p, Account me) {
        Integer subject = StandInServer.toInteger(p.get("subject"));
        Set<String> months = new TreeSet<>((a, b) -> monthKey(a) - monthKey(b));
        Set<Integer> testTypes = new TreeSet<>();
        for (Account.Task t : me.tasks) {
            if (t.finished && (subject == null || subject == 0 || subject == t.subject)) {
                months.add(month(t.starttime));
                testTypes.add(t.testType);
            }
        }
        JsonArray conditions = new JsonArray();
        for (int type : testTypes) {
            JsonObject c = new JsonObject();
            c.addProperty("name", type > 0 && type < TEST_TYPES.length ? TEST_TYPES[type] : "其他");
            c.addProperty("testType", type);
            conditions.add(c);
        }
        JsonObject r = StandInServer.ok();
        r.add("monthArray", new Gson().toJsonTree(months));
        r.add("conditionList", conditions);
        return r;
    }

    /** getHistorytaskByExample: the finished tasks of one month ("2026-11"), of one subject or all (0). */
    private JsonObject historyTasks(Map<String, String> p, Account me) {
        Integer subject = StandInServer.toInteger(p.get("subject"));
        String month = p.get("month");
        if (StandInServer.blank(month)) {
            return StandInServer.error("参数错误");
        }
        JsonArray list = new JsonArray();
        for (Account.Task t : me.tasks) {
            if (t.finished && month.equals(month(t.starttime)) && (subject == null || subject == 0 || subject == t.subject)) {
                list.add(row(t, list.size()));
            }
        }
        JsonObject r = StandInServer.ok();
        r.add("finishedList", list);
        return r;
    }

    /** getunittree: the units of textbook "mid", each with its sub-units. */
    private JsonObject unitTree(Map<String, String> p) {
        Long mid = StandInServer.toLong(p.get("mid"));
        if (mid == null) {
            return StandInServer.error("参数错误");
        }
        JsonArray units = new JsonArray();
        for (StandInServer.Unit u : server.units) {
            if (u.course != mid) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", u.id);
            o.addProperty("chapter", u.chapter);
            o.addProperty("name", u.name);
            JsonArray subs = new JsonArray();
            List<KnowledgeArea.SubunitSeed> subunits = server.knowledge.units.get((long) u.id).subunits;
            for (int i = 0; i < subunits.size(); i++) {
                JsonObject so = new JsonObject();
                so.addProperty("id", u.id * 10 + i + 1);
                so.addProperty("name", subunits.get(i).name);
                subs.add(so);
            }
            o.add("subuintList", subs);
            units.add(o);
        }
        JsonObject r = StandInServer.ok();
        r.add("units", units);
        return r;
    }

    /**
     * createsmallhomework: a 小任务 over the points of the chosen sub-unit with their test questions,
     * first in the list; refused while a small task of the same subject is still to be done.
     */
    private JsonObject createSmallTask(Map<String, String> p, Account me) {
        Integer subject = StandInServer.toInteger(p.get("subject"));
        Long unit = StandInServer.toLong(p.get("unit"));
        Long subunitId = StandInServer.toLong(p.get("subunit"));
        String name = p.get("homeworkname");
        if (subject == null || unit == null || subunitId == null || StandInServer.blank(name)) {
            return StandInServer.error("参数错误");
        }
        for (Account.Task t : me.tasks) {
            if (t.type == 3 && !t.finished && t.status == 1 && t.subject == subject) {
                return StandInServer.error("请先完成本学科已有的小任务");
            }
        }
        List<KnowledgeArea.Point> subunit = new ArrayList<>();
        for (KnowledgeArea.Point point : points.values()) {
            if (point.unit == unit && point.subunit == subunitId) {
                subunit.add(point);
            }
        }
        if (subunit.isEmpty()) {
            return StandInServer.error("章节不存在");
        }
        Account.Task t = new Account.Task();
        for (Account.Task other : me.tasks) {
            t.id = Math.max(t.id, other.id + 1);
            t.homeworkId = Math.max(t.homeworkId, other.homeworkId + 1);
        }
        t.name = name;
        t.type = 3;
        t.subject = subject;
        t.testType = 1;
        t.status = 1;
        t.piyueType = 1;
        t.creator = me.name;
        t.homeworkType = 2;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar now = Calendar.getInstance();
        t.createtime = format.format(now.getTime());
        t.starttime = t.createtime;
        now.add(Calendar.DAY_OF_MONTH, 7);
        t.finishtime = format.format(now.getTime());
        t.pointinfoList = new JsonArray();
        Paper paper = new Paper();
        paper.homeworkId = t.homeworkId;
        paper.questions = new ArrayList<>();
        for (KnowledgeArea.Point point : subunit) {
            JsonObject o = new JsonObject();
            o.addProperty("unitid", unit);
            o.addProperty("pointid", point.id);
            o.addProperty("hasAnswer", 0);
            t.pointinfoList.add(o);
            for (Question q : point.questions) {
                paper.questions.add(q.id);
            }
        }
        t.questionNum = paper.questions.size();
        papers.put(t.homeworkId, paper);
        me.tasks.add(0, t);
        return StandInServer.ok();
    }

    // ---- paper tasks ----

    /**
     * appgetpaperhomework (the discover tab's homework, older screens): the paper tasks of a
     * subject (0 = all); resultlist0 those not marked yet, resultlist1 those handed in. piyue: "0"
     * to answer, "1" handed in, "2" marked.
     */
    private JsonObject paperHomework(Map<String, String> p, Account me) {
        Integer subject = StandInServer.toInteger(p.get("subjectid"));
        JsonArray todo = new JsonArray();
        JsonArray done = new JsonArray();
        for (Account.Task t : me.tasks) {
            Paper paper = papers.get(t.homeworkId);
            if (t.type != 1 || paper == null || (subject != null && subject != 0 && subject != t.subject)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", t.homeworkId);
            o.addProperty("name", t.name);
            o.addProperty("teachername", t.creator);
            o.addProperty("allnum", paper.questions.size());
            o.addProperty("complantime", t.finishtime);
            o.addProperty("piyue", t.status == 1 ? "0" : t.status == 2 ? "1" : "2");
            o.addProperty("correctrate", t.status >= 3 ? rightCount(paper) / (double) paper.questions.size() : 0);
            o.addProperty("xin", t.status == 1);
            if (t.status < 3) {
                todo.add(o);
            }
            if (t.status > 1) {
                done.add(o);
            }
        }
        JsonObject r = StandInServer.ok();
        r.add("resultlist0", todo);
        r.add("resultlist1", done);
        return r;
    }

    /** The questions of a paper answered fully right. */
    private static int rightCount(Paper paper) {
        int count = 0;
        for (long id : paper.questions) {
            Double score = answer(paper, id).score;
            count += score != null && score == 1 ? 1 : 0;
        }
        return count;
    }

    /** appgetpaperhomeworkinfo: a paper to answer, with the temporary answers and times kept so far. */
    private JsonObject paperInfo(Map<String, String> p, Account me) {
        Paper paper = paper(p.get("paperhomeworkid"));
        Account.Task task = paper == null ? null : taskOf(me, paper.homeworkId);
        if (task == null) {
            return StandInServer.error("试卷不存在");
        }
        if (task.status != 1) {
            return StandInServer.error("试卷已提交");
        }
        JsonArray list = new JsonArray();
        boolean subjective = false;
        for (long id : paper.questions) {
            Question q = questions.get(id);
            Answer a = paper.answers.get(id);
            JsonObject o = question(q, false);
            o.addProperty("num", list.size() + 1);
            o.addProperty("usedTime", a == null ? 0 : a.time);
            o.addProperty("stuAnswers", a == null ? "" : a.opts);
            o.addProperty("hasAnswer", a == null || a.opts.isEmpty() ? 0 : 1);
            list.add(o);
            subjective |= q.subjective();
        }
        JsonObject r = StandInServer.ok();
        r.addProperty("answerTime", paper.answerTime);
        r.addProperty("nowTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        r.addProperty("hasSubjective", subjective ? 1 : 0);
        r.add("resultlist", list);
        return r;
    }

    /**
     * submitTempAnswer ("id@optionIds@seconds", one question) and submitPaperAnswer (the same joined
     * with ";"): keeps the answers; the hand-in marks the choice questions and leaves the paper to be
     * marked when it has subjective questions, else marked.
     */
    private JsonObject submitPaper(Map<String, String> p, Account me, boolean handIn) {
        Paper paper = paper(p.get("paperhomeworkid"));
        Account.Task task = paper == null ? null : taskOf(me, paper.homeworkId);
        if (task == null || StandInServer.blank(p.get("answers"))) {
            return StandInServer.error("参数错误");
        }
        if (task.status != 1) {
            return StandInServer.error("试卷已提交");
        }
        for (String item : p.get("answers").split(";")) {
            String[] parts = item.split("@", -1);
            Long id = StandInServer.toLong(parts[0]);
            if (id == null || !paper.questions.contains(id)) {
                continue;
            }
            Answer a = answer(paper, id);
            a.opts = parts.length > 1 ? Question.chosen(parts[1]) : "";
            Integer time = parts.length > 2 ? StandInServer.toInteger(parts[parts.length - 1]) : null;
            a.time = time == null ? a.time : time;
        }
        if (!handIn) {
            return StandInServer.ok();
        }
        boolean subjective = false;
        for (long id : paper.questions) {
            Question q = questions.get(id);
            Answer a = answer(paper, id);
            subjective |= q.subjective();
            a.score = q.subjective() ? null : (q.right().equals(a.opts) ? 1.0 : 0.0);
        }
        task.status = subjective ? 2 : 3;
        task.readover = 1;
        task.processRate = 1;
        task.stuScore = earned(paper);
        return StandInServer.ok();
    }

    /** updateTemp: the seconds spent on each question, "id@seconds;id@seconds". */
    private JsonObject updateTimes(Map<String, String> p, Account me) {
        Paper paper = paper(p.get("paperhomeworkid"));
        if (paper == null || taskOf(me, paper.homeworkId) == null || StandInServer.blank(p.get("answers"))) {
            return StandInServer.error("参数错误");
        }
        for (String item : p.get("answers").split(";")) {
            String[] parts = item.split("@");
            Long id = StandInServer.toLong(parts[0]);
            Integer time = parts.length > 1 ? StandInServer.toInteger(parts[1]) : null;
            if (id != null && time != null && paper.questions.contains(id)) {
                answer(paper, id).time = time;
            }
        }
        return StandInServer.ok();
    }

    /** getSubjectiveQuestion: the subjective questions of a handed-in paper, to mark. */
    private JsonObject subjectiveQuestions(Map<String, String> p, Account me) {
        Paper paper = paper(p.get("paperhomeworkid"));
        Account.Task task = paper == null ? null : taskOf(me, paper.homeworkId);
        if (task == null || task.status == 1) {
            return StandInServer.error("试卷未提交");
        }
        JsonArray list = new JsonArray();
        for (int i = 0; i < paper.questions.size(); i++) {
            Question q = questions.get(paper.questions.get(i));
            if (q.subjective()) {
                JsonObject o = question(q, true);
                o.addProperty("num", i + 1);
                o.addProperty("answer", answer(paper, q.id).opts);
                list.add(o);
            }
        }
        JsonObject r = StandInServer.ok();
        r.add("resultlist", list);
        return r;
    }

    /** submitSubjectivescore: "id@mark;..." (marks 0..1) for every subjective question of a self-marked paper. */
    private JsonObject subjectiveScores(Map<String, String> p, Account me) {
        Paper paper = paper(p.get("paperhomeworkid"));
        Account.Task task = paper == null ? null : taskOf(me, paper.homeworkId);
        if (task == null || task.status != 2 || StandInServer.blank(p.get("answers"))) {
            return StandInServer.error("参数错误");
        }
        if (task.piyueType != 1) {
            return StandInServer.error("该试卷由老师批阅");
        }
        Map<Long, Double> marks = new HashMap<>();
        for (String item : p.get("answers").split(";")) {
            String[] parts = item.split("@");
            Long id = StandInServer.toLong(parts[0]);
            if (id != null && parts.length > 1) {
                marks.put(id, Math.max(0, Math.min(1, Double.parseDouble(parts[1]))));
            }
        }
        for (long id : paper.questions) {
            if (questions.get(id).subjective() && !marks.containsKey(id)) {
                return StandInServer.error("还有未批阅的试题");
            }
        }
        for (Map.Entry<Long, Double> mark : marks.entrySet()) {
            if (paper.questions.contains(mark.getKey()) && questions.get(mark.getKey()).subjective()) {
                answer(paper, mark.getKey()).score = mark.getValue();
            }
        }
        task.status = 3;
        task.stuScore = earned(paper);
        return StandInServer.ok();
    }

    /**
     * gethomework (the discover tab's 测评作业, older screen): the tasks of knowledge points of a
     * subject (0 = all); resultmap0 those not over, resultmap1 those over; each point with its name
     * and the student's grade on it.
     */
    private JsonObject pointHomework(Map<String, String> p, Account me) {
        Integer subject = StandInServer.toInteger(p.get("subjectid"));
        JsonArray open = new JsonArray();
        JsonArray over = new JsonArray();
        for (Account.Task t : me.tasks) {
            if (t.pointinfoList == null || (subject != null && subject != 0 && subject != t.subject)) {
                continue;
            }
            JsonArray pointlist = new JsonArray();
            for (JsonElement e : t.pointinfoList) {
                long pointid = e.getAsJsonObject().get("pointid").getAsLong();
                Integer grade = me.pointGrades.get(pointid);
                JsonObject o = new JsonObject();
                o.addProperty("unitid", e.getAsJsonObject().get("unitid").getAsLong());
                o.addProperty("pointid", pointid);
                o.addProperty("pointname", points.containsKey(pointid) ? points.get(pointid).name : "");
                o.addProperty("pointlevel", grade == null ? 0 : grade);
                pointlist.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("name", t.name);
            o.addProperty("teacher", t.creator);
            o.addProperty("createtime", t.createtime);
            o.addProperty("completetime", t.finishtime);
            o.addProperty("pointnum", pointlist.size());
            o.add("pointlist", pointlist);
            (t.finished ? over : open).add(o);
        }
        JsonObject r = StandInServer.ok();
        r.add("resultmap0", open);
        r.add("resultmap1", over);
        return r;
    }

    // ---- adaptive quizzes of 自适应 / 小任务 tasks ----

    /**
     * getquestion of a task's point (type 3, no sub-unit): the task's next question of the point, or
     * none once all were asked; isnewquiz=1 starts the point over.
     */
    private JsonObject quizQuestion(Map<String, String> p, Account me, String sid) {
        Long pointId = StandInServer.toLong(p.get("pointid"));
        Account.Task task = pointId == null || !"3".equals(p.get("type")) || !StandInServer.blank(p.get("sunitid"))
                ? null : taskOfPoint(me, pointId);
        if (task == null) {
            // a point test (KnowledgeArea) is the session's quiz from now on
            quizzes.remove(sid);
            return null;
        }
        Quiz quiz = quizzes.get(sid);
        if (quiz == null || "1".equals(p.get("isnewquiz")) || quiz.pointid != pointId) {
            quiz = new Quiz();
            quiz.homeworkId = task.homeworkId;
            quiz.pointid = pointId;
            quizzes.put(sid, quiz);
        }
        List<Question> asked = quizQuestions(task, pointId);
        JsonObject r = StandInServer.ok();
        if (quiz.asked < asked.size()) {
            JsonObject q = question(asked.get(quiz.asked++), true);
            q.addProperty("spenttime", 120);
            r.add("question", q);
        }
        return r;
    }

    /**
     * submitanswer / subjectiveanswer of a task's quiz (homeworkId sent): marks a choice answer, counts
     * a skipped subjective one as wrong and numbers an uploaded one for self-scoring; the point is
     * finished once its questions are used up, and the task once all its points are.
     */
    private JsonObject quizAnswer(Map<String, String> p, Account me, String sid, boolean subjective) {
        Quiz quiz = quizzes.get(sid);
        Long homeworkId = StandInServer.toLong(p.get("homeworkId"));
        if (quiz == null || homeworkId == null || homeworkId != quiz.homeworkId) {
            return null;
        }
        Question q = questions.get(StandInServer.toLong(p.get("questionid")));
        Account.Task task = taskOf(me, quiz.homeworkId);
        if (q == null || task == null) {
            return StandInServer.error("参数错误");
        }
        double[] marks = quizMarks.computeIfAbsent(quiz.homeworkId, k -> new double[2]);
        JsonObject r = StandInServer.ok();
        if (!subjective) {
            boolean right = q.right().equals(Question.chosen(p.get("answer")));
            marks[0] += right ? 1 : 0;
            r.addProperty("isRight", right ? 1 : 0);
        } else if (!"1".equals(p.get("skip"))) {
            int attempt = attempts.size() + 1;
            attempts.put(attempt, quiz.homeworkId);
            r.addProperty("questionattemptsid", attempt);
        }
        marks[1]++;
        boolean pointDone = quiz.asked >= quizQuestions(task, quiz.pointid).size();
        if (pointDone) {
            boolean all = true;
            for (JsonElement e : task.pointinfoList) {
                JsonObject info = e.getAsJsonObject();
                if (info.get("pointid").getAsLong() == quiz.pointid) {
                    info.addProperty("hasAnswer", 1);
                }
                all &= info.get("hasAnswer").getAsInt() == 1;
            }
            if (all) {
                finishQuizTask(task);
            }
        }
        r.addProperty("quizfinish", pointDone);
        r.addProperty("pointfinish", false);
        r.addProperty("questionid", String.valueOf(q.id));
        r.addProperty("rightanswer", q.right());
        r.addProperty("pointid", quiz.pointid);
        r.addProperty("pointname", points.get(quiz.pointid).name);
        return r;
    }

    /** subjectiveitemscores of the session's task quiz: the student's own score (0-10) of an uploaded subjective answer. */
    private JsonObject quizScore(Map<String, String> p, String sid) {
        Integer attempt = StandInServer.toInteger(p.get("questionattemptsid"));
        Long homeworkId = attempt == null || !quizzes.containsKey(sid) ? null : attempts.remove(attempt);
        if (homeworkId == null) {
            return null;
        }
        Integer score = StandInServer.toInteger(p.get("scores"));
        if (score == null || score < 0 || score > 10) {
            return StandInServer.error("分数应为0-10");
        }
        quizMarks.computeIfAbsent(homeworkId, k -> new double[2])[0] += score / 10.0;
        return StandInServer.ok();
    }

    /** quizfinish of a task's quiz: the grades of the task's points. */
    private JsonObject quizFinish(Account me, String sid) {
        Quiz quiz = quizzes.remove(sid);
        Account.Task task = quiz == null ? null : taskOf(me, quiz.homeworkId);
        if (task == null) {
            return null;
        }
        JsonArray states = new JsonArray();
        for (JsonElement e : task.pointinfoList) {
            JsonObject s = new JsonObject();
            long point = e.getAsJsonObject().get("pointid").getAsLong();
            s.addProperty("point", String.valueOf(point));
            s.addProperty("grade", String.valueOf(KnowledgeArea.grade(me, point)));
            states.add(s);
        }
        JsonObject r = StandInServer.ok();
        r.add("pointState", states);
        return r;
    }

    /** All points answered: the task is marked with a letter grade from its share of marks (3 = A .. 0 = D). */
    private void finishQuizTask(Account.Task task) {
        double[] marks = quizMarks.get(task.homeworkId);
        double rate = marks == null || marks[1] == 0 ? 0 : marks[0] / marks[1];
        task.status = 3;
        task.processRate = 1;
        task.stuScore = rate >= 0.85 ? 3 : rate >= 0.6 ? 2 : rate >= 0.4 ? 1 : 0;
    }

    /** reportErrorquestion: a student's report of a faulty question ("1:3" error types and a remark). */
    private JsonObject reportError(Map<String, String> p) {
        Long id = StandInServer.toLong(p.get("questionId"));
        if (id == null || !questions.containsKey(id) || StandInServer.blank(p.get("errorType"))) {
            return StandInServer.error("参数错误");
        }
        return StandInServer.ok();
    }

    // ---- improve-score tasks ----

    /**
     * getRaisetaskInfo(view) / getRaisetaskOffineInfo / getRaisetaskByHomeworkId: the task's wrong
     * questions, weak points and strong practice with their progress, and its report.
     */
    private JsonObject raiseTaskInfo(Map<String, String> p, Account me, boolean offline) {
        RaiseTask rt = raiseTask(me, StandInServer.toLong(p.get("taskid")));
        Account.Task task = rt == null ? null : taskOf(me, rt.homeworkId);
        boolean matches = task != null && (offline ? StandInServer.same(task.papers, p.get("papers"))
                : String.valueOf(rt.homeworkId).equals(p.get("homework")));
        if (!matches) {
            return StandInServer.error("提分任务不存在");
        }
        JsonObject r = StandInServer.ok();
        JsonArray errorList = new JsonArray();
        for (long id : rt.errors) {
            Question q = questions.get(id);
            JsonObject o = question(q, true);
            o.addProperty("id", id);
            o.addProperty("questionid", id);
            o.addProperty("sequence", errorList.size() + 1);
            o.addProperty("learnStatus", rt.errorStatus.getOrDefault(id, 0));
            o.addProperty("tempAnswer", answer(papers.get(rt.homeworkId), id).opts);
            o.addProperty("score", q.points);
            errorList.add(o);
        }
        JsonArray weakList = new JsonArray();
        for (long id : rt.weak) {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("pointid", id);
            o.addProperty("point", points.get(id).name);
            o.addProperty("sequence", weakList.size() + 1);
            o.addProperty("learnStatus", rt.weakStatus.getOrDefault(id, 0));
            weakList.add(o);
        }
        JsonArray strongList = new JsonArray();
        for (Strong s : rt.strong) {
            JsonObject o = question(questions.get(s.question), true);
            o.addProperty("id", s.id);
            o.addProperty("questionid", s.question);
            o.addProperty("sequence", strongList.size() + 1);
            o.addProperty("spenttime", 120);
            o.addProperty("tempAnswer", s.temp);
            o.addProperty("score", s.score == null ? 0 : s.score);
            strongList.add(o);
        }
        r.add("errorList", errorList);
        r.add("weakList", weakList);
        r.add("strongPracticeList", strongList);
        for (Map.Entry<String, JsonElement> e : task.raiseTask.entrySet()) {
            if (!e.getKey().equals("id") && !e.getKey().equals("homeworkId") && !e.getKey().equals("name")) {
                r.add(e.getKey(), e.getValue());
            }
        }
        r.addProperty("strongpracticeCompleteRate", rt.strongDone ? 1 : 0);
        r.addProperty("appraise", rt.appraise);
        r.addProperty("answerTime", rt.answerTime);
        r.addProperty("score", task.stuScore);
        r.addProperty("reportId", rt.reportId);
        r.addProperty("reportType", rt.reportType);
        r.addProperty("type", rt.reportKind);
        r.addProperty("homeworkType", task.homeworkType);
        r.addProperty("subject", task.subject);
        r.addProperty("testType", task.testType);
        r.addProperty("piyueType", task.piyueType);
        r.addProperty("importType", task.importType);
        return r;
    }

    /** submitErrorquestion: "questionId@1" (learned) or "@0" for one wrong question. */
    private JsonObject markError(Map<String, String> p, Account me) {
        RaiseTask rt = raiseTask(me, StandInServer.toLong(p.get("taskid")));
        String[] answer = p.getOrDefault("answer", "").split("@");
        Long id = StandInServer.toLong(answer[0]);
        Integer status = answer.length > 1 ? StandInServer.toInteger(answer[1]) : null;
        if (rt == null || id == null || status == null || !rt.errors.contains(id)) {
            return StandInServer.error("参数错误");
        }
        rt.errorStatus.put(id, status);
        summarize(rt, taskOf(me, rt.homeworkId));
        return StandInServer.ok();
    }

    /** getpointresourcestudy: a weak point's explanation and videos, and its mark in the task (submitWeakPoint). */
    private JsonObject weakPoint(Map<String, String> p, Account me) {
        RaiseTask rt = raiseTask(me, StandInServer.toLong(p.get("taskid")));
        Long id = StandInServer.toLong(p.get("point"));
        if (rt == null || id == null || !rt.weak.contains(id)) {
            return StandInServer.error("参数错误");
        }
        KnowledgeArea.Point point = points.get(id);
        JsonObject o = new JsonObject();
        o.addProperty("pointName", point.name);
        o.addProperty("learnStatus", rt.weakStatus.getOrDefault(id, 0));
        o.addProperty("explain", point.explain);
        o.add("videoList", KnowledgeArea.resourceList(point));
        JsonArray list = new JsonArray();
        list.add(o);
        JsonObject r = StandInServer.ok();
        r.add("videoList", list);
        return r;
    }

    /** submitWeakPoint: "pointId@status" for one weak point (0 = 差 .. 3 = 优). */
    private JsonObject markWeakPoint(Map<String, String> p, Account me) {
        RaiseTask rt = raiseTask(me, StandInServer.toLong(p.get("taskid")));
        String[] answer = p.getOrDefault("answer", "").split("@");
        Long id = StandInServer.toLong(answer[0]);
        Integer status = answer.length > 1 ? StandInServer.toInteger(answer[1]) : null;
        if (rt == null || id == null || status == null || !rt.weak.contains(id)) {
            return StandInServer.error("参数错误");
        }
        rt.weakStatus.put(id, status);
        summarize(rt, taskOf(me, rt.homeworkId));
        return StandInServer.ok();
    }

    /**
     * tempStrongpractice (one item's choice "questionId@optionIds") and submitStrongpractice (all
     * choices "questionId@optionIds@itemId;..." and self scores "questionId@mark@itemId;..."): the
     * hand-in marks the practice and completes it.
     */
    private JsonObject strongPractice(Map<String, String> p, Account me, boolean handIn) {
        if (!handIn) {
            Long id = StandInServer.toLong(p.get("strongpracticeid"));
            Strong s = id == null ? null : strong(me, id);
            if (s == null) {
                return StandInServer.error("参数错误");
            }
            String answers = p.getOrDefault("answers", "");
            s.temp = answers.contains("@") ? Question.chosen(answers.substring(answers.indexOf('@') + 1)) : s.temp;
            return StandInServer.ok();
        }
        RaiseTask rt = null;
        Map<Long, String> choices = new HashMap<>();
        Map<Long, Double> scores = new HashMap<>();
        for (String key : new String[] {"answers", "scores"}) {
            for (String item : p.getOrDefault(key, "").split(";")) {
                String[] parts = item.split("@", -1);
                Long itemId = parts.length > 2 ? StandInServer.toLong(parts[2]) : null;
                Strong s = itemId == null ? null : strong(me, itemId);
                if (s == null) {
                    continue;
                }
                rt = raiseTaskOf(me, s);
                if (key.equals("answers")) {
                    choices.put(s.id, Question.chosen(parts[1]));
                } else {
                    scores.put(s.id, Double.parseDouble(parts[1]));
                }
            }
        }
        if (rt == null) {
            return StandInServer.error("参数错误");
        }
        for (Strong s : rt.strong) {
            Question q = questions.get(s.question);
            if (q.subjective()) {
                s.score = scores.getOrDefault(s.id, 0.0);
            } else {
                s.temp = choices.getOrDefault(s.id, s.temp);
                s.score = q.right().equals(s.temp) ? 1.0 : 0.0;
            }
        }
        rt.strongDone = true;
        summarize(rt, taskOf(me, rt.homeworkId));
        return StandInServer.ok();
    }

    /** appgetoverpaperhomeworkinfo / getpointhomeworkinfo: a marked paper, question by question. */
    private JsonObject markedPaper(Map<String, String> p, Account me) {
        String id = p.containsKey("paperhomeworkid") ? p.get("paperhomeworkid") : p.get("homework");
        Paper paper = paper(id);
        Account.Task task = paper == null ? null : taskOf(me, paper.homeworkId);
        if (task == null || task.status < 3) {
            return StandInServer.error("暂无数据");
        }
        JsonArray list = new JsonArray();
        for (int i = 0; i < paper.questions.size(); i++) {
            Question q = questions.get(paper.questions.get(i));
            Answer a = answer(paper, q.id);
            JsonObject o = question(q, true);
            o.addProperty("questionid", q.id);
            o.addProperty("type", q.qtype);
            o.addProperty("num", i + 1);
            o.addProperty("istrue", mark(a.score));
            o.addProperty("score", mark(a.score));
            list.add(o);
        }
        JsonObject r = StandInServer.ok();
        r.addProperty("studentname", me.name);
        r.addProperty("score", mark((double) task.stuScore));
        r.addProperty("testTime", paper.testTime);
        r.addProperty("testWeek", paper.testWeek);
        r.addProperty("schoolName", seed.schoolName);
        r.addProperty("className", me.classes.isEmpty() ? "" : me.classes.get(0));
        r.addProperty("classrate", paper.classrate);
        r.addProperty("allnum", paper.questions.size());
        r.addProperty("trueanswernum", rightCount(paper));
        r.addProperty("truerate", rightCount(paper) / (double) paper.questions.size());
        r.add("resultlist", list);
        return r;
    }

    /** gethomeworkPointinfo / getPointtestPointinfo: per point of a marked paper, its questions and right rate. */
    private JsonObject markedPoints(Map<String, String> p, Account me) {
        Paper paper = paper(p.get("homework"));
        Account.Task task = paper == null ? null : taskOf(me, paper.homeworkId);
        if (task == null || task.status < 3) {
            return StandInServer.error("暂无数据");
        }
        Map<Long, double[]> byPoint = new LinkedHashMap<>();
        for (long id : paper.questions) {
            double[] sums = byPoint.computeIfAbsent(questions.get(id).point, k -> new double[2]);
            Double score = answer(paper, id).score;
            sums[0] += score == null ? 0 : score;
            sums[1]++;
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<Long, double[]> e : byPoint.entrySet()) {
            KnowledgeArea.Point point = points.get(e.getKey());
            JsonObject o = new JsonObject();
            o.addProperty("point", e.getKey());
            o.addProperty("pointName", point.name);
            o.addProperty("questionNum", (int) e.getValue()[1]);
            o.addProperty("rightRate", e.getValue()[0] / e.getValue()[1]);
            list.add(o);
        }
        JsonObject r = StandInServer.ok();
        r.add("pointinfoList", list);
        return r;
    }

    /**
     * appgetquestionanalysis: one question (questionid) of a marked paper with the student's answer
     * and mark; without questionid every question of the paper, or with error=true those not
     * fully right.
     */
    private JsonObject questionAnalysis(Map<String, String> p, Account me) {
        Paper paper = paper(p.get("paperhomeworkid"));
        Long id = StandInServer.toLong(p.get("questionid"));
        Account.Task task = paper == null ? null : taskOf(me, paper.homeworkId);
        if (task == null || (id == null ? task.status < 3 : !paper.questions.contains(id))) {
            return StandInServer.error("暂无数据");
        }
        JsonArray list = new JsonArray();
        for (long qid : paper.questions) {
            Answer a = answer(paper, qid);
            boolean wrongOnly = "true".equals(p.get("error"));
            if (id == null ? !wrongOnly || a.score == null || a.score < 1 : id == qid) {
                JsonObject o = question(questions.get(qid), true);
                o.addProperty("answer", a.opts);
                o.addProperty("score", mark(a.score));
                o.addProperty("subjectiveitemscores", mark(a.score));
                list.add(o);
            }
        }
        JsonObject r = StandInServer.ok();
        r.add("resultlist", list);
        return r;
    }

    // ---- improvement schemes ----

    /**
     * getstudentscheme: the newest scheme, none shown as subject 0; getstudentschemepush: the pushed
     * scheme the message names (schemeid); getstudentschemehistory: all, newest first.
     */
    private JsonObject schemes(Account me, boolean history, String pushed) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject s : seed.schemes) {
            if (me.uid.equals(s.get("uid").getAsString())
                    && (pushed == null || pushed.equals(s.get("schemeid").getAsString()))) {
                JsonObject copy = s.deepCopy();
                copy.remove("uid");
                for (JsonElement e : copy.getAsJsonArray("userstudyhigh")) {
                    JsonObject point = e.getAsJsonObject();
                    point.addProperty("pointname", points.get(point.get("pointid").getAsLong()).name);
                }
                mine.add(copy);
            }
        }
        mine.sort((a, b) -> b.get("createtime").getAsString().compareTo(a.get("createtime").getAsString()));
        JsonObject r = StandInServer.ok();
        if (pushed != null && mine.isEmpty()) {
            return StandInServer.error("方案不存在");
        } else if (history) {
            r.add("schemelist", new Gson().toJsonTree(mine));
        } else if (mine.isEmpty()) {
            JsonObject none = new JsonObject();
            none.addProperty("subjectid", 0);
            r.add("schememap", none);
        } else {
            r.add("schememap", mine.get(0));
        }
        return r;
    }

    // ---- helpers ----

    /** A task's row as the app's DoingListBean names it. */
    private static JsonObject row(Account.Task t, int index) {
        JsonObject o = new Gson().toJsonTree(t).getAsJsonObject();
        o.remove("finished");
        o.addProperty("index", index);
        return o;
    }

    /** A question as the beans name it; the right options only where the app marks or shows them. */
    private static JsonObject question(Question q, boolean withRight) {
        JsonObject o = new JsonObject();
        o.addProperty("id", q.id);
        o.addProperty("qtype", q.qtype);
        o.addProperty("text", q.text);
        o.addProperty("explain", q.explain);
        o.addProperty("analysis", q.analysis);
        o.addProperty("comments", q.comments);
        o.addProperty("answer", q.answer);
        JsonArray answers = new JsonArray();
        for (int i = 0; i < q.answers.size(); i++) {
            JsonObject a = new JsonObject();
            a.addProperty("id", q.id * 10 + i + 1);
            a.addProperty("answertext", q.answers.get(i).text);
            a.addProperty("rightanswer", withRight ? q.answers.get(i).right : 0);
            answers.add(a);
        }
        o.add("answers", answers);
        return o;
    }

    /** Recomputes the counts and rates of an improve-score task into its task's row. */
    private static void summarize(RaiseTask rt, Account.Task task) {
        int learned = 0;
        for (int status : rt.errorStatus.values()) {
            learned += status == 1 ? 1 : 0;
        }
        int mastered = 0;
        for (int status : rt.weakStatus.values()) {
            mastered += status >= 1 ? 1 : 0;
        }
        double strong = 0;
        for (Strong s : rt.strong) {
            strong += s.score == null ? 0 : s.score;
        }
        double errorRate = rt.errors.isEmpty() ? 1 : (double) learned / rt.errors.size();
        double weakRate = rt.weak.isEmpty() ? 1 : (double) mastered / rt.weak.size();
        double strongRate = rt.strong.isEmpty() ? 1 : strong / rt.strong.size();
        JsonObject o = task.raiseTask;
        o.addProperty("errorNum", rt.errors.size());
        o.addProperty("weakNum", rt.weak.size());
        o.addProperty("strongpracticeNum", rt.strong.size());
        o.addProperty("errorRate", errorRate);
        o.addProperty("weakRate", weakRate);
        o.addProperty("strongpracticeRate", strongRate);
        o.addProperty("processRate", (errorRate + weakRate + strongRate) / 3);
    }

    private Paper paper(String id) {
        Long homeworkId = StandInServer.toLong(id);
        return homeworkId == null ? null : papers.get(homeworkId);
    }

    private static Answer answer(Paper paper, long id) {
        return paper.answers.computeIfAbsent(id, k -> new Answer());
    }

    /** The points earned on a paper's marked questions. */
    private double earned(Paper paper) {
        double sum = 0;
        for (long id : paper.questions) {
            Double score = answer(paper, id).score;
            sum += score == null ? 0 : score * questions.get(id).points;
        }
        return sum;
    }

    private static Account.Task taskOf(Account me, long homeworkId) {
        for (Account.Task t : me.tasks) {
            if (t.homeworkId == homeworkId) {
                return t;
            }
        }
        return null;
    }

    /** The session's task still to do whose points include this one. */
    private static Account.Task taskOfPoint(Account me, long pointId) {
        for (Account.Task t : me.tasks) {
            if (t.finished || t.pointinfoList == null) {
                continue;
            }
            for (JsonElement e : t.pointinfoList) {
                if (e.getAsJsonObject().get("pointid").getAsLong() == pointId) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The task's questions of one of its points, in the task's order. */
    private List<Question> quizQuestions(Account.Task task, long pointId) {
        List<Question> list = new ArrayList<>();
        for (long id : papers.get(task.homeworkId).questions) {
            if (questions.get(id).point == pointId) {
                list.add(questions.get(id));
            }
        }
        return list;
    }

    private RaiseTask raiseTask(Account me, Long id) {
        for (RaiseTask rt : seed.raiseTasks) {
            if (id != null && rt.id == id && rt.uid.equals(me.uid)) {
                return rt;
            }
        }
        return null;
    }

    private RaiseTask raiseTaskOf(Account me, Strong item) {
        for (RaiseTask rt : seed.raiseTasks) {
            if (rt.uid.equals(me.uid) && rt.strong.contains(item)) {
                return rt;
            }
        }
        return null;
    }

    private Strong strong(Account me, long id) {
        for (RaiseTask rt : seed.raiseTasks) {
            for (Strong s : rt.strong) {
                if (s.id == id && rt.uid.equals(me.uid)) {
                    return s;
                }
            }
        }
        return null;
    }

    /** A mark 0..1 as the app compares it: "1", "0", "0.5"; unmarked is "0". */
    private static String mark(Double score) {
        if (score == null) {
            return "0";
        }
        return score == Math.floor(score) ? String.valueOf(score.longValue()) : String.valueOf(score);
    }

    /** "2026-12-07 08:00" -> "2026-12" with the month unpadded, as the history filters name it. */
    private static String month(String time) {
        String[] parts = time.split("[- ]");
        return parts[0] + "-" + Integer.parseInt(parts[1]);
    }

    private static int monthKey(String month) {
        String[] parts = month.split("-");
        return Integer.parseInt(parts[0]) * 12 + Integer.parseInt(parts[1]);
    }
}
