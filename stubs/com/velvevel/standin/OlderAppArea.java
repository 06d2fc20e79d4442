// Stand-in for the app's backend, part of StandInServer: the paths of the older app
// (com.ixrivel.android). The score contest ("得分能力大比拼") of a subject: its questions, the
// student's handed-in round marked against the right answers, the student's score and share of the
// area's participants, the grade bands of the area, the questions of the last round one by one,
// and a child's result for a bound parent, whose children (the accounts that bound the parent) the
// parent page lists. Every reply is built from the seed's "olderApp" part (areas, contests, other
// students' results), the rounds handed in and the accounts.
package com.velvevel.standin;

import static com.velvevel.standin.StandInServer.blank;
import static com.velvevel.standin.StandInServer.error;
import static com.velvevel.standin.StandInServer.ok;
import static com.velvevel.standin.StandInServer.toInteger;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class OlderAppArea implements StandInServer.Handler {

    static class Area {
        int id;
        String name;
    }

    static class Answer {
        long id;
        String text;
        int right;
    }

    static class Question {
        long id;
        int pointid;
        double difficulty;
        int score;
        int spenttime;
        String text;
        String analysis;
        String comments;
        String explain;
        List<Answer> answers;
    }

    static class Rule {
        String pointname;
        float probability;
    }

    /** One subject's contest: lower score bounds of grades A, B and C, and the time allowed (s). */
    static class Contest {
        int subjectid;
        String subjectname;
        String phase;
        long totalspenttime;
        int legendA;
        int legendB;
        int legendC;
        List<Rule> rule;
        List<Question> questions;
    }

    /** A student's result in a subject's contest, with the answer id given to each question. */
    static class Result {
        String uid;
        int area;
        int subjectid;
        int score;
        Map<Long, Long> answers = new LinkedHashMap<>();
        Map<Long, Long> spent = new HashMap<>();
    }

    static class Seed {
        List<Area> areas;
        List<Contest> contests;
        List<Result> results;
    }

    private final StandInServer server;
    private final Seed seed;

    OlderAppArea(StandInServer server) {
        this.server = server;
        this.seed = new Gson().fromJson(server.seed("olderApp"), Seed.class);
    }

    @Override
    public JsonElement handle(String path, Map<String, String> p, Account me, String sid) {
        // the older app writes some of these paths with a doubled leading slash
        switch (path.startsWith("//") ? path.substring(1) : path) {
            case "/detector/api/view/s/dbpuserhome":
                return userHome(p, me);
            case "/detector/api/view/s/dbpprepare":
                return prepare(p, me);
            case "/detector/api/view/s/dbpquestion":
                return questions(p);
            case "/detector/api/submit/s/dbpsubmitanswer":
                return submit(p, me);
            case "/detector/api/view/s/dbphistory":
                return history(p, me);
            case "/detector/api/view/p/dbpinfo":
                return childInfo(p, me);
            case "/detector/api/view/p/getchildren":
                return children(me);
            default:
                return null;
        }
    }

    private Contest contest(String subjectid) {
        Integer id = toInteger(subjectid);
        for (Contest c : seed.contests) {
            if (id != null && c.subjectid == id) {
                return c;
            }
        }
        return null;
    }

    private Result result(String uid, int subjectid) {
        for (Result r : seed.results) {
            if (r.uid.equals(uid) && r.subjectid == subjectid) {
                return r;
            }
        }
        return null;
    }

    private String areaName(int area) {
        for (Area a : seed.areas) {
            if (a.id == area) {
                return a.name;
            }
        }
        return "";
    }

    private static int area(Account a) {
        return a.area == null ? 0 : a.area;
    }

    private List<Result> results(int subjectid, Integer area) {
        List<Result> list = new ArrayList<>();
        for (Result r : seed.results) {
            if (r.subjectid == subjectid && (area == null || r.area == area)) {
                list.add(r);
            }
        }
        return list;
    }

    private static int total(Contest c) {
        int total = 0;
        for (Question q : c.questions) {
            total += q.score;
        }
        return total;
    }

    /** The share (0 to 1) of the area's other participants who scored below the result. */
    private float ranking(Result mine) {
        int others = 0;
        int below = 0;
        for (Result r : results(mine.subjectid, mine.area)) {
            if (r != mine) {
                others++;
                below += r.score < mine.score ? 1 : 0;
            }
        }
        return others == 0 ? 0 : (float) below / others;
    }

    /** The area's participants per grade (A to D by the lower bounds) and the bounds themselves. */
    private JsonObject testingArea(Contest c, int area) {
        int[] grades = new int[4];
        for (Result r : results(c.subjectid, area)) {
            grades[r.score >= c.legendA ? 0 : r.score >= c.legendB ? 1 : r.score >= c.legendC ? 2 : 3]++;
        }
        JsonObject t = new JsonObject();
        t.addProperty("gradeA", grades[0]);
        t.addProperty("gradeB", grades[1]);
        t.addProperty("gradeC", grades[2]);
        t.addProperty("gradeD", grades[3]);
        t.addProperty("LegendA", c.legendA);
        t.addProperty("LegendB", c.legendB);
        t.addProperty("LegendC", c.legendC);
        return t;
    }

    private JsonArray rules(Contest c) {
        return new Gson().toJsonTree(c.rule).getAsJsonArray();
    }

    /** dbpuserhome: the student's area, how many take part there, and a result per subject of the phase. */
    private JsonObject userHome(Map<String, String> p, Account me) {
        int area = area(me);
        String phase = blank(p.get("phase")) ? me.phase : p.get("phase");
        Set<String> takingPart = new LinkedHashSet<>();
        JsonArray subjects = new JsonArray();
        for (Contest c : seed.contests) {
            if (!c.phase.equals(phase)) {
                continue;
            }
            for (Result r : results(c.subjectid, area)) {
                takingPart.add(r.uid);
            }
            Result mine = result(me.uid, c.subjectid);
            if (mine != null) {
                JsonObject s = new JsonObject();
                s.addProperty("subjectid", c.subjectid);
                s.addProperty("subjectname", c.subjectname);
                s.addProperty("score", mine.score);
                s.addProperty("totalscore", total(c));
                s.addProperty("ranking", ranking(mine));
                subjects.add(s);
            }
        }
        JsonObject r = ok();
        r.addProperty("areaid", area);
        r.addProperty("areaname", areaName(area));
        r.addProperty("total", takingPart.size());
        r.add("subjects", subjects);
        return r;
    }

    /** dbpprepare: how many take part, the grade bands, the rules, and the last round's marks. */
    private JsonObject prepare(Map<String, String> p, Account me) {
        Contest c = contest(p.get("subjectid"));
        if (c == null) {
            return error("没有该学科的比拼");
        }
        int area = area(me);
        JsonArray marks = new JsonArray();
        Result mine = result(me.uid, c.subjectid);
        for (int i = 0; mine != null && i < c.questions.size(); i++) {
            JsonObject q = new JsonObject();
            q.addProperty("index", i);
            q.addProperty("isRight", mark(c.questions.get(i), mine));
            marks.add(q);
        }
        JsonObject r = ok();
        r.addProperty("sitetotal", results(c.subjectid, null).size());
        r.addProperty("areatotal", results(c.subjectid, area).size());
        r.add("questions", marks);
        r.add("testingarea", testingArea(c, area));
        r.add("rule", rules(c));
        return r;
    }

    /** 1 right, 0 wrong, 3 not answered. */
    private static int mark(Question q, Result r) {
        Long given = r.answers.get(q.id);
        if (given == null) {
            return 3;
        }
        for (Answer a : q.answers) {
            if (a.id == given) {
                return a.right;
            }
        }
        return 0;
    }

    /** dbpquestion: the contest's questions with their options, its full score and time allowed. */
    private JsonObject questions(Map<String, String> p) {
        Contest c = contest(p.get("subjectid"));
        if (c == null) {
            return error("没有该学科的比拼");
        }
        JsonArray list = new JsonArray();
        for (Question q : c.questions) {
            JsonObject question = new JsonObject();
            question.addProperty("id", q.id);
            question.addProperty("pointid", q.pointid);
            question.addProperty("difficulty", q.difficulty);
            question.addProperty("qtype", 1);
            question.addProperty("spenttime", q.spenttime);
            question.addProperty("text", q.text);
            JsonArray answers = new JsonArray();
            for (Answer a : q.answers) {
                JsonObject o = new JsonObject();
                o.addProperty("id", a.id);
                o.addProperty("answertext", a.text);
                o.addProperty("rightanswer", a.right);
                answers.add(o);
            }
            question.add("answers", answers);
            JsonObject item = new JsonObject();
            item.add("question", question);
            list.add(item);
        }
        JsonObject r = ok();
        r.add("questionList", list);
        r.addProperty("totalScore", total(c));
        r.addProperty("totalquestion", c.questions.size());
        r.addProperty("totalspenttime", c.totalspenttime);
        return r;
    }

    /** One handed-in answer, named as the app's DBPSubmitAnswer. */
    static class Submitted {
        Long answers;
        long qid;
        long spenttime;
    }

    /** dbpsubmitanswer: marks the round; it replaces the student's earlier result in the subject. */
    private JsonObject submit(Map<String, String> p, Account me) {
        Contest c = contest(p.get("subjectid"));
        if (c == null || blank(p.get("question"))) {
            return error("没有该学科的比拼");
        }
        List<Submitted> given = new Gson().fromJson(p.get("question"), new TypeToken<List<Submitted>>() { }.getType());
        Result mine = result(me.uid, c.subjectid);
        if (mine == null) {
            mine = new Result();
            mine.uid = me.uid;
            mine.subjectid = c.subjectid;
            seed.results.add(mine);
        }
        mine.area = area(me);
        mine.answers.clear();
        for (Submitted s : given) {
            if (s.answers != null) {
                mine.answers.put(s.qid, s.answers);
            }
            mine.spent.put(s.qid, s.spenttime);
        }
        mine.score = 0;
        for (Question q : c.questions) {
            mine.score += mark(q, mine) == 1 ? q.score : 0;
        }
        return ok();
    }

    /** dbphistory: the last round's question at the index, with the answer given and its mark. */
    private JsonObject history(Map<String, String> p, Account me) {
        Contest c = contest(p.get("subjectid"));
        Result mine = c == null ? null : result(me.uid, c.subjectid);
        Integer index = toInteger(p.get("index"));
        if (mine == null || index == null || index < 0 || index >= c.questions.size()) {
            return error("没有记录了");
        }
        Question q = c.questions.get(index);
        JsonObject question = new JsonObject();
        question.addProperty("text", q.text);
        question.addProperty("qtype", 1);
        question.addProperty("score", q.score);
        question.addProperty("difficulty", q.difficulty);
        question.addProperty("analysis", q.analysis);
        question.addProperty("comments", q.comments);
        question.addProperty("explain", q.explain);
        Long given = mine.answers.get(q.id);
        question.addProperty("answer", given == null ? 0 : given);
        question.addProperty("isright", mark(q, mine));
        Long spent = mine.spent.get(q.id);
        question.addProperty("spenttime", spent == null ? 0 : spent);
        JsonArray answers = new JsonArray();
        for (int i = 0; i < q.answers.size(); i++) {
            Answer a = q.answers.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("id", a.id);
            o.addProperty("index", i);
            o.addProperty("answer", a.text);
            o.addProperty("isrightanswer", a.right);
            o.addProperty("question", q.id);
            answers.add(o);
        }
        question.add("answers", answers);
        JsonObject r = ok();
        r.add("question", question);
        return r;
    }

    /** dbpinfo: a bound child's result in a subject for the parent; totalscore 0 when the child took no part. */
    private JsonObject childInfo(Map<String, String> p, Account me) {
        Account child = blank(p.get("child")) ? null : server.byField("uid", p.get("child"));
        if (child == null || !child.parents.contains(me.uid)) {
            return error("不是你的孩子");
        }
        Contest c = contest(p.get("subjectid"));
        if (c == null) {
            return error("没有该学科的比拼");
        }
        int area = area(child);
        Result theirs = result(child.uid, c.subjectid);
        JsonObject r = ok();
        r.addProperty("areaid", area);
        r.addProperty("areaname", areaName(area));
        r.addProperty("areatotal", results(c.subjectid, area).size());
        r.addProperty("sitetotal", results(c.subjectid, null).size());
        r.addProperty("subjectid", c.subjectid);
        r.addProperty("subjectname", c.subjectname);
        r.addProperty("score", theirs == null ? 0 : theirs.score);
        r.addProperty("totalscore", theirs == null ? 0 : total(c));
        r.addProperty("ranking", theirs == null ? 0 : ranking(theirs));
        r.add("rule", rules(c));
        r.add("testingarea", testingArea(c, area));
        return r;
    }

    /**
     * getchildren (the parent page p_main.html's): the students who bound the parent, each with the
     * user info, area and contest subject the page hands to toDBP; subject 0 when the child took
     * part in no contest.
     */
    private JsonObject children(Account me) {
        JsonArray list = new JsonArray();
        for (Account child : server.accounts) {
            if (child.parents.contains(me.uid)) {
                int subject = 0;
                for (Result r : seed.results) {
                    subject = r.uid.equals(child.uid) ? r.subjectid : subject;
                }
                JsonObject o = new JsonObject();
                o.addProperty("id", child.uid);
                o.addProperty("name", child.name);
                o.addProperty("areaid", area(child));
                o.addProperty("subjectid", subject);
                o.add("userinfo", server.userInfo(child));
                list.add(o);
            }
        }
        JsonObject r = ok();
        r.add("children", list);
        return r;
    }
}
