// Stand-in for the app's backend, part of StandInServer: the knowledge tab's paths (points of the
// units, point maps, a point by id for every screen that asks for one, unlocking, point tests with
// their answers and scores, answer records, videos, learning records, high-frequency points, the
// textbook choice). It holds the knowledge points for all areas: the points of the seed's units with
// the questions and videos of its "knowledge" key. The grades are the accounts' pointGrades, which
// the point tests write; what else the students change (unlocks, answers, tests, video votes) is
// kept here as state, and every reply is built from it.
package com.velvevel.standin;

import static com.velvevel.standin.StandInServer.blank;
import static com.velvevel.standin.StandInServer.error;
import static com.velvevel.standin.StandInServer.ok;
import static com.velvevel.standin.StandInServer.toInteger;
import static com.velvevel.standin.StandInServer.toLong;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

class KnowledgeArea implements StandInServer.Handler {

    /** The seed's shape: the points stand in the seed's units (top-level key "units"), the rest under "knowledge". */
    static class Seed {
        List<Question> questions;
        List<Video> videos;
        Map<String, Progress> students;
    }

    /** A unit's prices and its subunits with their points. */
    static class UnitSeed {
        long id;
        int price;
        int pointPrice;
        List<SubunitSeed> subunits;
    }

    /** A subunit; its id is unit * 10 + its place in the unit (from 1). */
    static class SubunitSeed {
        String name;
        List<Point> points;
    }

    /** A knowledge point; its id is unit * 100 + its place in the unit (from 1). */
    static class Point {
        long id;
        long unit;
        long subunit;
        String name;
        String difficulty = "中";
        double frequency;
        String explain = "";
        int price;
        /** The questions of its point tests. */
        List<Question> questions = new ArrayList<>();
        List<Video> videos = new ArrayList<>();
    }

    /**
     * A question. The questions of point tests come without an id and are numbered point * 100 + their
     * place in the point; those of homework (papers, task quizzes, strong practice) carry their own id
     * and are not asked in point tests. An option's id is question * 10 + its place.
     */
    static class Question {
        long id;
        long point;
        /** 1 single choice, 2 multiple choice, 3 fill in the blank, 4 worked answer (3 and 4 are answered by photo). */
        int qtype;
        /** Its marks in a paper. */
        int points;
        int spenttime;
        String text;
        String answer = "";
        String explain = "";
        String analysis = "";
        String comments = "";
        List<Option> answers = new ArrayList<>();

        boolean subjective() {
            return qtype == 3 || qtype == 4;
        }

        /** The right option ids, ascending, joined with ",". */
        String right() {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < answers.size(); i++) {
                if (answers.get(i).right == 1) {
                    sb.append(sb.length() == 0 ? "" : ",").append(id * 10 + i + 1);
                }
            }
            return sb.toString();
        }

        /** Chosen option ids as "id,id" ascending, without the -1 the app sends for none. */
        static String chosen(String ids) {
            Set<Long> set = new TreeSet<>();
            for (String id : ids == null ? new String[0] : ids.split(",")) {
                Long value = toLong(id);
                if (value != null && value != -1) {
                    set.add(value);
                }
            }
            StringBuilder sb = new StringBuilder();
            for (long id : set) {
                sb.append(sb.length() == 0 ? "" : ",").append(id);
            }
            return sb.toString();
        }
    }

    static class Option {
        String text;
        int right;
    }

    /** A video of a point; its id is point * 10 + its place in the point. */
    static class Video {
        long id;
        long point;
        String title;
        String content;
        String source;
        int type;
        int praise;
        int negative;
        int quantity;
    }

    /** What one student has done besides the grades (Account.pointGrades). */
    static class Progress {
        Set<Long> bought = new HashSet<>();
        Set<Long> units = new HashSet<>();
        List<Test> tests = new ArrayList<>();
        List<Attempt> attempts = new ArrayList<>();
        transient Quiz quiz;
        transient Set<Long> evaluated = new HashSet<>();
        transient List<String> watched = new ArrayList<>();
    }

    /** A finished test of a point. */
    static class Test {
        long point;
        int grade;
        String time;
    }

    /** One answered question: an option id list, a photo path, "-1" (none chosen) or "answerfalse" (skipped). */
    static class Attempt {
        long id;
        long question;
        String answer;
        /** The self-marked score of a photo answer, 0 to 10; -1 while not marked. */
        int score = -1;
        int spent;
        String time;
    }

    /** A test in progress: its points one after another, each with its questions. */
    static class Quiz {
        String scope;
        List<Point> points = new ArrayList<>();
        int pointIndex;
        int next;
        boolean pointDone;
        boolean finished;
        /** This round's attempts and the grades of its finished points, saved by quizfinish. */
        Map<Long, List<Attempt>> answered = new HashMap<>();
        Map<Long, Integer> pending = new LinkedHashMap<>();

        Point point() {
            return points.get(pointIndex);
        }
    }

    private static final String TIME = "yyyy-MM-dd HH:mm";

    private final StandInServer server;
    final Map<Long, UnitSeed> units = new LinkedHashMap<>();
    final Map<Long, Point> points = new LinkedHashMap<>();
    final Map<Long, Question> questions = new HashMap<>();
    private final Map<Long, Video> videos = new LinkedHashMap<>();
    private final Map<String, Progress> students = new HashMap<>();
    private long attemptSeq = 1;

    KnowledgeArea(StandInServer server) {
        this.server = server;
        Gson gson = new Gson();
        for (UnitSeed u : gson.fromJson(server.seed("units"), UnitSeed[].class)) {
            units.put(u.id, u);
            int n = 0;
            for (int c = 0; c < u.subunits.size(); c++) {
                for (Point p : u.subunits.get(c).points) {
                    p.id = u.id * 100 + (++n);
                    p.unit = u.id;
                    p.subunit = u.id * 10 + c + 1;
                    p.price = u.pointPrice;
                    points.put(p.id, p);
                }
            }
        }
        Seed seed = gson.fromJson(server.seed("knowledge"), Seed.class);
        for (Question q : seed.questions) {
            if (q.id == 0) {
                Point p = points.get(q.point);
                q.id = q.point * 100 + p.questions.size() + 1;
                p.questions.add(q);
            }
            questions.put(q.id, q);
        }
        for (Video v : seed.videos) {
            Point p = points.get(v.point);
            v.id = v.point * 10 + p.videos.size() + 1;
            p.videos.add(v);
            videos.put(v.id, v);
        }
        for (Map.Entry<String, Progress> e : seed.students.entrySet()) {
            for (Attempt a : e.getValue().attempts) {
                a.id = attemptSeq++;
            }
            students.put(e.getKey(), e.getValue());
        }
    }

    @Override
    public JsonElement handle(String path, Map<String, String> p, Account me, String sid) {
        Progress pr = progress(me);
        switch (path) {
            case "/detector/api/submit/s/updateMaterial":
                return updateMaterial(p, me);
            case "/detector/api/view/s/v3/getpointmap":
                return pointMap(p, pr, me);
            case "/detector/api/view/s/getpoint":
                return point(p, me);
            case "/detector/api/submit/s/unlockunit":
                return unlockUnit(p, pr, me);
            case "/detector/api/submit/v3/unlockpoint":
                return unlockPoint(p, pr, me);
            case "/detector/api/view/s/v4/getquestion":
                return question(p, pr);
            case "/detector/api/submit/s/submitanswer":
                return submitAnswer(p, pr, me);
            case "/detector/api/submit/s/subjectiveanswer":
                return subjectiveAnswer(p, pr, me);
            case "/detector/api/submit/s/subjectiveitemscores":
                return scores(p, pr);
            case "/detector/api/submit/s/quizfinish":
                return quizFinish(pr, me);
            case "/detector/api/view/s/v4/getponithistory":
                return pointAttempts(p, pr);
            case "/detector/api/view/s/getpointhistory":
                return learnRecord(p, me);
            case "/detector/api/view/s/getresourcestudy":
                return resources(p);
            case "/detector/api/view/s/v3/getvideo":
                return videoList(p);
            case "/detector/api/submit/s/v3/savevideopraise":
                return praise(p, pr);
            case "/detector/api/submit/s/v3/saveuservideo":
                return watched(p, pr);
            case "/detector/api/view/v3/highfrequencypoints":
                return highFrequency(p, me);
            default:
                return null;
        }
    }

    // ---- textbooks, point maps, points ----

    /** The textbook of a subject: subject codes 1/4/5 math, 2/6 phy, 3/7 chm, 8 mas1, 9 mas2, 10 chmnew, 11 en. */
    private JsonObject updateMaterial(Map<String, String> p, Account me) {
        Integer subject = toInteger(p.get("subject"));
        Long id = toLong(p.get("material"));
        StandInServer.Material material = null;
        for (StandInServer.Material m : server.materials) {
            if (id != null && m.id == id) {
                material = m;
            }
        }
        String key = subject == null ? null : courseKey(subject);
        if (material == null || key == null || !key.equals(courseKey(material.subject))) {
            return error("教材不存在");
        }
        Account.Course c = new Account.Course();
        c.id = material.id;
        c.name = material.name;
        me.courses.put(key, c);
        return ok();
    }

    private static String courseKey(int subject) {
        switch (subject) {
            case 1: case 4: case 5: return "math";
            case 2: case 6: return "phy";
            case 3: case 7: return "chm";
            case 8: return "mas1";
            case 9: return "mas2";
            case 10: return "chmnew";
            case 11: return "en";
            default: return null;
        }
    }

    /** getpointmap: the unit with its star count and lock, its subunits and their points. */
    private JsonObject pointMap(Map<String, String> p, Progress pr, Account me) {
        Long unitId = toLong(p.get("unitid"));
        UnitSeed u = unitId == null ? null : units.get(unitId);
        if (u == null) {
            return error("单元不存在");
        }
        StandInServer.Unit unit = seedUnit(u.id);
        JsonArray subunits = new JsonArray();
        int notBought = 0;
        for (int c = 0; c < u.subunits.size(); c++) {
            JsonArray list = new JsonArray();
            int star = 0;
            for (Point pt : unitPoints(u.id)) {
                if (pt.subunit == u.id * 10 + c + 1) {
                    list.add(pointJson(pt, me));
                    star += stars(grade(me, pt.id));
                    notBought += isBought(pr, pt) ? 0 : 1;
                }
            }
            JsonObject s = new JsonObject();
            s.addProperty("id", u.id * 10 + c + 1);
            s.addProperty("chapter", c + 1);
            s.addProperty("name", u.subunits.get(c).name);
            s.addProperty("star", star);
            s.addProperty("startotal", list.size() * 3);
            s.add("points", list);
            subunits.add(s);
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("name", unit.name);
        o.addProperty("chapter", unit.chapter);
        o.addProperty("nianji", unit.nianji);
        o.addProperty("volume", unit.volume);
        Integer star = me.unitStars.get(u.id);
        o.addProperty("star", star == null ? 0 : star);
        o.addProperty("startotal", unit.startotal);
        o.addProperty("isbuy", pr.units.contains(u.id) ? 1 : 0);
        o.addProperty("notbuynumber", notBought);
        o.addProperty("price", u.price);
        JsonObject r = ok();
        r.add("unit", o);
        r.add("subunits", subunits);
        return r;
    }

    /**
     * getpoint: one point by "point", as a PointBean with the subject of its textbook. The book a
     * scanned code names ("book") and the high-frequency list's fixed "1" do not pick the point.
     */
    private JsonObject point(Map<String, String> p, Account me) {
        Long id = toLong(p.get("point"));
        Point pt = id == null ? null : points.get(id);
        if (pt == null) {
            return error("知识点不存在");
        }
        JsonObject r = pointJson(pt, me);
        r.addProperty("recode", 0);
        long course = seedUnit(pt.unit).course;
        for (StandInServer.Material m : server.materials) {
            if (m.id == course) {
                r.addProperty("subject", m.subject);
            }
        }
        return r;
    }

    /** A point as a PointBean with the session's grade, unlock and wrong answers. */
    JsonObject pointJson(Point pt, Account me) {
        Progress pr = progress(me);
        int grade = grade(me, pt.id);
        JsonObject o = new JsonObject();
        o.addProperty("id", pt.id);
        o.addProperty("name", pt.name);
        o.addProperty("grade", grade);
        o.addProperty("star", stars(grade));
        o.addProperty("startotal", 3);
        o.addProperty("unitid", pt.unit);
        o.addProperty("subunitid", pt.subunit);
        o.addProperty("video", pt.videos.isEmpty() ? 0 : pt.videos.get(0).id);
        o.addProperty("isbuy", isBought(pr, pt) ? 1 : 0);
        o.addProperty("price", pt.price);
        o.addProperty("frequency", pt.frequency);
        o.addProperty("difficulty", pt.difficulty);
        o.addProperty("errtotal", wrongCount(pr, pt.id));
        o.addProperty("questiontotal", pt.questions.size());
        return o;
    }

    // ---- unlocking ----

    private JsonObject unlockUnit(Map<String, String> p, Progress pr, Account me) {
        Long id = toLong(p.get("unitid"));
        UnitSeed u = id == null ? null : units.get(id);
        if (u == null) {
            return error("单元不存在");
        }
        if (!pr.units.contains(u.id)) {
            if (!pay(me, u.price)) {
                return error("余额不足");
            }
            pr.units.add(u.id);
        }
        return accountReply(me);
    }

    private JsonObject unlockPoint(Map<String, String> p, Progress pr, Account me) {
        Long id = toLong(p.get("pointid"));
        Point pt = id == null ? null : points.get(id);
        if (pt == null) {
            return error("知识点不存在");
        }
        if (!isBought(pr, pt)) {
            if (!pay(me, pt.price)) {
                return error("余额不足");
            }
            pr.bought.add(pt.id);
        }
        return accountReply(me);
    }

    /** Pays a price in coins, or a tenth of it in diamonds when the coins are too few. */
    private static boolean pay(Account me, int price) {
        int coin = me.coin == null ? 0 : me.coin;
        int diamond = me.diamond == null ? 0 : me.diamond;
        if (coin >= price) {
            me.coin = coin - price;
        } else if (diamond >= price / 10) {
            me.diamond = diamond - price / 10;
        } else {
            return false;
        }
        return true;
    }

    /** The largest price pay can charge: the coins, or a tenth of it (rounded down) in diamonds. */
    static int balance(Account me) {
        int coin = me.coin == null ? 0 : me.coin;
        int diamond = me.diamond == null ? 0 : me.diamond;
        return Math.max(coin, diamond * 10 + 9);
    }

    private static JsonObject accountReply(Account me) {
        JsonObject account = new JsonObject();
        account.addProperty("coin", me.coin == null ? 0 : me.coin);
        account.addProperty("diamond", me.diamond == null ? 0 : me.diamond);
        account.addProperty("balance", balance(me));
        JsonObject r = ok();
        r.add("account", account);
        return r;
    }

    // ---- point tests ----

    /**
     * getquestion: type 1 tests a unit, 2 a subunit, 3 a point, each point of it that has
     * questions in turn. isnewquiz 1 moves on to the next point when the last answer finished one,
     * else starts the test over; 0 goes on in the current point. With no question left the
     * question has no answers.
     */
    private JsonObject question(Map<String, String> p, Progress pr) {
        String type = blank(p.get("type")) ? "3" : p.get("type").trim();
        String key = "1".equals(type) ? p.get("unitid") : "2".equals(type) ? p.get("sunitid") : p.get("pointid");
        Long id = toLong(key);
        if (id == null) {
            return error("参数错误");
        }
        String scope = type + ":" + id;
        Quiz quiz = pr.quiz;
        if (quiz != null && quiz.scope.equals(scope) && "1".equals(p.get("isnewquiz")) && quiz.pointDone && !quiz.finished) {
            quiz.pointIndex++;
            quiz.next = 0;
            quiz.pointDone = false;
        } else if (quiz == null || !quiz.scope.equals(scope) || "1".equals(p.get("isnewquiz"))) {
            quiz = new Quiz();
            quiz.scope = scope;
            for (Point pt : points.values()) {
                boolean in = "1".equals(type) ? pt.unit == id : "2".equals(type) ? pt.subunit == id : pt.id == id;
                if (in && !pt.questions.isEmpty()) {
                    quiz.points.add(pt);
                }
            }
            pr.quiz = quiz;
        }
        JsonObject q = new JsonObject();
        if (!quiz.points.isEmpty() && !quiz.pointDone && quiz.next < quiz.point().questions.size()) {
            Question question = quiz.point().questions.get(quiz.next);
            q.addProperty("id", question.id);
            q.addProperty("qtype", question.qtype);
            q.addProperty("spenttime", question.spenttime);
            q.addProperty("text", question.text);
            q.addProperty("explain", question.explain);
            JsonArray answers = new JsonArray();
            for (int i = 0; i < question.answers.size(); i++) {
                JsonObject a = new JsonObject();
                a.addProperty("id", question.id * 10 + i + 1);
                a.addProperty("answertext", question.answers.get(i).text);
                a.addProperty("rightanswer", question.answers.get(i).right);
                answers.add(a);
            }
            q.add("answers", answers);
        }
        JsonObject r = ok();
        r.add("question", q);
        return r;
    }

    /** submitanswer: "answer" holds the chosen option ids joined by ",", or -1. */
    private JsonObject submitAnswer(Map<String, String> p, Progress pr, Account me) {
        Quiz quiz = pr.quiz;
        Question q = current(quiz, p);
        if (q == null) {
            return error("题目不存在");
        }
        String answer = blank(p.get("answer")) ? "-1" : p.get("answer").trim();
        JsonObject r = answered(pr, me, quiz, q, attempt(pr, quiz, q, answer, p));
        r.addProperty("rightanswer", q.right());
        return r;
    }

    /** subjectiveanswer: a photo part (its file name is kept as the answer) or skip=1. */
    private JsonObject subjectiveAnswer(Map<String, String> p, Progress pr, Account me) {
        Quiz quiz = pr.quiz;
        Question q = current(quiz, p);
        if (q == null) {
            return error("题目不存在");
        }
        // The photo is a file part (StandInServer gives it as "file:<file name>:<bytes>").
        String photo = null;
        for (String value : p.values()) {
            if (value.startsWith("file:")) {
                photo = value.split(":")[1];
            }
        }
        if (!"1".equals(p.get("skip")) && photo == null) {
            return error("请上传答案图片");
        }
        String answer = photo == null ? "answerfalse" : "/answer/" + me.uid + "/" + photo;
        return answered(pr, me, quiz, q, attempt(pr, quiz, q, answer, p));
    }

    /** subjectiveitemscores: the student's own 0-10 score of a photo answer; 6 or more counts as right. */
    private JsonObject scores(Map<String, String> p, Progress pr) {
        Long id = toLong(p.get("questionattemptsid"));
        Integer score = toInteger(p.get("scores"));
        if (score == null || score < 0 || score > 10) {
            return error("分数应为0-10");
        }
        for (Attempt a : pr.attempts) {
            if (id != null && a.id == id) {
                a.score = score;
                Quiz quiz = pr.quiz;
                Question q = questions.get(a.question);
                if (quiz != null && quiz.pending.containsKey(q.point)) {
                    quiz.pending.put(q.point, roundGrade(quiz, q.point));
                }
                return ok();
            }
        }
        return error("答题记录不存在");
    }

    /** quizfinish: saves the finished test's grades, the points' stars and the units' stars. */
    private JsonObject quizFinish(Progress pr, Account me) {
        Quiz quiz = pr.quiz;
        if (quiz == null || !quiz.finished) {
            return error("测试尚未完成");
        }
        String now = new SimpleDateFormat(TIME).format(new Date());
        JsonArray states = new JsonArray();
        Set<Long> touched = new HashSet<>();
        for (Map.Entry<Long, Integer> e : quiz.pending.entrySet()) {
            Point pt = points.get(e.getKey());
            me.pointGrades.put(pt.id, e.getValue());
            Test t = new Test();
            t.point = pt.id;
            t.grade = e.getValue();
            t.time = now;
            pr.tests.add(t);
            touched.add(pt.unit);
            JsonObject s = new JsonObject();
            s.addProperty("point", String.valueOf(pt.id));
            s.addProperty("grade", String.valueOf(e.getValue()));
            s.addProperty("pointname", pt.name);
            s.addProperty("siteadv", 0);
            s.addProperty("video", pt.videos.isEmpty() ? 0 : pt.videos.get(0).id);
            s.addProperty("isbuy", isBought(pr, pt) ? 1 : 0);
            s.addProperty("price", pt.price);
            s.addProperty("difficulty", pt.difficulty);
            s.addProperty("frequency", pt.frequency);
            s.addProperty("questiontotal", pt.questions.size());
            states.add(s);
        }
        for (Long unit : touched) {
            int star = 0;
            for (Point pt : unitPoints(unit)) {
                star += stars(grade(me, pt.id));
            }
            me.unitStars.put(unit, star);
        }
        pr.quiz = null;
        JsonObject r = ok();
        r.add("pointState", states);
        return r;
    }

    private static Question current(Quiz quiz, Map<String, String> p) {
        if (quiz == null || quiz.points.isEmpty() || quiz.pointDone || quiz.next >= quiz.point().questions.size()) {
            return null;
        }
        Question q = quiz.point().questions.get(quiz.next);
        return String.valueOf(q.id).equals(p.get("questionid")) ? q : null;
    }

    private Attempt attempt(Progress pr, Quiz quiz, Question q, String answer, Map<String, String> p) {
        Attempt a = new Attempt();
        a.id = attemptSeq++;
        a.question = q.id;
        a.answer = answer;
        Integer spent = toInteger(p.get("spenttime"));
        a.spent = spent == null ? 0 : spent;
        a.time = new SimpleDateFormat(TIME).format(new Date());
        pr.attempts.add(a);
        List<Attempt> round = quiz.answered.get(q.point);
        if (round == null) {
            round = new ArrayList<>();
            quiz.answered.put(q.point, round);
        }
        round.add(a);
        return a;
    }

    /** The SubmitAnswerBean reply; the last question of a point finishes it, the last point the test. */
    private JsonObject answered(Progress pr, Account me, Quiz quiz, Question q, Attempt a) {
        Point pt = quiz.point();
        quiz.next++;
        boolean pointFinish = quiz.next >= pt.questions.size();
        if (pointFinish) {
            quiz.pointDone = true;
            quiz.pending.put(pt.id, roundGrade(quiz, pt.id));
            quiz.finished = quiz.pointIndex == quiz.points.size() - 1;
        }
        int tries = 0;
        for (Attempt other : pr.attempts) {
            tries += other.question == q.id ? 1 : 0;
        }
        JsonObject r = ok();
        r.addProperty("isRight", right(a) ? 1 : 0);
        r.addProperty("pointfinish", pointFinish);
        r.addProperty("quizfinish", quiz.finished);
        r.addProperty("questionid", String.valueOf(q.id));
        r.addProperty("pointname", pt.name);
        r.addProperty("pointstatus", pointFinish ? quiz.pending.get(pt.id) : grade(me, pt.id));
        r.addProperty("questionattemptsid", a.id);
        r.addProperty("questionattempts", tries);
        r.addProperty("video", pt.videos.isEmpty() ? 0 : pt.videos.get(0).id);
        r.addProperty("pointid", pt.id);
        r.addProperty("isbuy", isBought(pr, pt) ? 1 : 0);
        r.addProperty("price", pt.price);
        r.addProperty("difficulty", pt.difficulty);
        r.addProperty("frequency", pt.frequency);
        return r;
    }

    /** 1 tried, 2 to 4 one to three stars: 1 + 3 * right / questions of this round. */
    private int roundGrade(Quiz quiz, long point) {
        List<Attempt> round = quiz.answered.get(point);
        int right = 0;
        for (Attempt a : round) {
            right += right(a) ? 1 : 0;
        }
        return 1 + 3 * right / round.size();
    }

    /** A choice is right when exactly the right options are chosen; a photo answer when scored 6 or more. */
    private static boolean right(Attempt a, Question q) {
        if (q.subjective()) {
            return a.score >= 6;
        }
        return q.right().equals(Question.chosen(a.answer));
    }

    // ---- answer records, learning records ----

    /** getponithistory: the point's answered questions, newest first, one by "index". */
    private JsonObject pointAttempts(Map<String, String> p, Progress pr) {
        Long point = toLong(p.get("pointid"));
        List<Attempt> list = new ArrayList<>();
        for (Attempt a : pr.attempts) {
            if (point != null && questions.get(a.question).point == point) {
                list.add(0, a);
            }
        }
        Integer index = toInteger(p.get("index"));
        if (list.isEmpty()) {
            return error("暂无答题记录");
        }
        if (index == null || index < 0 || index >= list.size()) {
            return error("没有更多记录了");
        }
        Attempt a = list.get(index);
        Question q = questions.get(a.question);
        JsonObject o = new JsonObject();
        o.addProperty("qtype", q.qtype);
        o.addProperty("text", q.text);
        o.addProperty("analysis", q.analysis);
        o.addProperty("comments", q.comments);
        o.addProperty("explain", q.explain);
        JsonArray answers = new JsonArray();
        for (int i = 0; i < q.answers.size(); i++) {
            JsonObject item = new JsonObject();
            item.addProperty("id", q.id * 10 + i + 1);
            item.addProperty("answer", q.answers.get(i).text);
            item.addProperty("isrightanswer", q.answers.get(i).right);
            answers.add(item);
        }
        o.add("answers", answers);
        o.addProperty("answer", a.answer);
        o.addProperty("subjectiveitemscores", a.score);
        o.addProperty("time", a.spent);
        o.addProperty("spenttime", a.spent);
        o.addProperty("timestamp", a.time);
        o.addProperty("isright", right(a) ? 1 : 0);
        o.addProperty("questionattempts", a.id);
        JsonObject r = ok();
        r.addProperty("total", list.size());
        r.add("question", o);
        return r;
    }

    /** getpointhistory: the point with its grade, importance and its tests, newest first. */
    private JsonObject learnRecord(Map<String, String> p, Account me) {
        Long id = toLong(p.get("pointid"));
        Point pt = id == null ? null : points.get(id);
        if (pt == null) {
            return error("知识点不存在");
        }
        JsonObject r = pointJson(pt, me);
        r.addProperty("recode", 0);
        r.addProperty("pointname", pt.name);
        r.addProperty("pointid", pt.id);
        r.addProperty("pointlevel", grade(me, pt.id));
        r.addProperty("ponitgrade", pt.frequency >= 0.8 ? 4 : pt.frequency >= 0.6 ? 3 : pt.frequency >= 0.4 ? 2 : pt.frequency > 0 ? 1 : 0);
        JsonArray tests = new JsonArray();
        List<Test> done = progress(me).tests;
        for (int i = done.size() - 1; i >= 0; i--) {
            Test t = done.get(i);
            if (t.point == pt.id) {
                JsonObject o = new JsonObject();
                o.addProperty("num", t.grade);
                o.addProperty("compeltetime", t.time.substring(0, 10));
                o.addProperty("hour", t.time.substring(11));
                tests.add(o);
            }
        }
        r.add("resultmap", tests);
        return r;
    }

    /** getresourcestudy: the point's videos as learning resources. */
    private JsonObject resources(Map<String, String> p) {
        Long id = toLong(p.get("pointid"));
        Point pt = id == null ? null : points.get(id);
        if (pt == null) {
            return error("知识点不存在");
        }
        JsonObject r = ok();
        r.add("resultmap", resourceList(pt));
        return r;
    }

    /** The point's videos as the resource lists name them (also a weak point's videos). */
    static JsonArray resourceList(Point pt) {
        JsonArray list = new JsonArray();
        for (Video v : pt.videos) {
            JsonObject o = new JsonObject();
            o.addProperty("videoId", v.id);
            o.addProperty("name", v.title);
            o.addProperty("img", image(v));
            o.addProperty("quantity", v.quantity);
            o.addProperty("from", v.source);
            list.add(o);
        }
        return list;
    }

    // ---- videos ----

    /** getvideo: the videos of the point of "videoid", that one marked to play (acquiesce). */
    private JsonObject videoList(Map<String, String> p) {
        Long id = toLong(p.get("videoid"));
        Video video = id == null ? null : videos.get(id);
        if (video == null) {
            return error("视频不存在");
        }
        JsonArray list = new JsonArray();
        for (Video v : points.get(video.point).videos) {
            JsonObject o = new JsonObject();
            o.addProperty("id", v.id);
            o.addProperty("title", v.title);
            o.addProperty("content", v.content);
            o.addProperty("url", "http://video.study-app.example/v/" + v.id + ".mp4");
            o.addProperty("img", image(v));
            o.addProperty("source", v.source);
            o.addProperty("type", v.type);
            o.addProperty("acquiesce", v == video ? 1 : 0);
            o.addProperty("praise", v.praise);
            o.addProperty("negative", v.negative);
            o.addProperty("quantity", v.quantity);
            list.add(o);
        }
        JsonObject r = ok();
        r.add("videolist", list);
        return r;
    }

    /** savevideopraise: evaluate 1 likes, 0 dislikes; one vote per student and video. */
    private JsonObject praise(Map<String, String> p, Progress pr) {
        Long id = toLong(p.get("videoid"));
        Video v = id == null ? null : videos.get(id);
        if (v == null) {
            return error("视频不存在");
        }
        if (!pr.evaluated.add(v.id)) {
            return error("您已经评价过这个视频了");
        }
        if ("1".equals(p.get("evaluate"))) {
            v.praise++;
        } else {
            v.negative++;
        }
        return ok();
    }

    /** saveuservideo: a watched span (seconds) of a video; counts one play. */
    private JsonObject watched(Map<String, String> p, Progress pr) {
        Long id = toLong(p.get("videoid"));
        Video v = id == null ? null : videos.get(id);
        Integer start = toInteger(p.get("starttime"));
        Integer end = toInteger(p.get("endtime"));
        if (v == null || start == null || end == null || end < start) {
            return error("参数错误");
        }
        v.quantity++;
        pr.watched.add(v.id + ":" + start + "-" + end);
        return ok();
    }

    // ---- high-frequency points ----

    /** highfrequencypoints: per unit of the student's textbook of "subject", its points asked most (frequency 0.7 and up). */
    private JsonObject highFrequency(Map<String, String> p, Account me) {
        Integer subject = toInteger(p.get("subject"));
        String key = subject == null ? null : courseKey(subject);
        Account.Course course = key == null ? null : me.courses.get(key);
        if (course == null) {
            return error("请先选择教材");
        }
        JsonArray catalogue = new JsonArray();
        for (StandInServer.Unit unit : server.units) {
            if (unit.course != course.id) {
                continue;
            }
            JsonArray list = new JsonArray();
            for (Point pt : unitPoints(unit.id)) {
                if (pt.frequency >= 0.7) {
                    JsonObject o = new JsonObject();
                    o.addProperty("pointname", pt.name);
                    o.addProperty("pointfid", String.valueOf(pt.id));
                    o.addProperty("grade", grade(me, pt.id));
                    list.add(o);
                }
            }
            if (list.size() > 0) {
                JsonObject c = new JsonObject();
                c.addProperty("name", "第" + unit.chapter + "章 " + unit.name);
                c.add("pointlist", list);
                catalogue.add(c);
            }
        }
        JsonObject r = ok();
        r.add("catalogueList", catalogue);
        return r;
    }

    // ---- helpers ----

    private StandInServer.Unit seedUnit(long id) {
        for (StandInServer.Unit u : server.units) {
            if (u.id == id) {
                return u;
            }
        }
        throw new IllegalStateException("no unit " + id);
    }

    private List<Point> unitPoints(long unit) {
        List<Point> list = new ArrayList<>();
        for (Point pt : points.values()) {
            if (pt.unit == unit) {
                list.add(pt);
            }
        }
        return list;
    }

    private Progress progress(Account me) {
        return students.computeIfAbsent(me.uid, uid -> new Progress());
    }

    /** The account's grade of the point (0 = not tested yet .. 4 = mastered). */
    static int grade(Account me, long point) {
        Integer g = me.pointGrades.get(point);
        return g == null ? 0 : g;
    }

    /** Grade 2 to 4 gives one to three stars. */
    static int stars(int grade) {
        return Math.max(0, grade - 1);
    }

    private static boolean isBought(Progress pr, Point pt) {
        return pr.bought.contains(pt.id) || pr.units.contains(pt.unit);
    }

    private boolean right(Attempt a) {
        return right(a, questions.get(a.question));
    }

    private int wrongCount(Progress pr, long point) {
        int n = 0;
        for (Attempt a : pr.attempts) {
            n += questions.get(a.question).point == point && !right(a) ? 1 : 0;
        }
        return n;
    }

    private static String image(Video v) {
        return "http://img.study-app.example/v/" + v.id + ".jpg";
    }
}
