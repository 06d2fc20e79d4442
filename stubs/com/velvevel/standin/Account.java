// Stand-in for the app's backend, used by the tests and the start command: the stored state of
// one account (seeded from standin-seed.json, then changed by the requests the app sends).
package com.velvevel.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Account {

    /** Keys of the per-subject textbook choices, named as in the app's UserInfoBean. */
    static final String[] COURSE_KEYS = {"math", "phy", "chm", "mas1", "mas2", "chmnew", "en"};

    String username;
    String password;
    String uid;
    /** 1 = student, 2 = parent. */
    Integer type;
    String name;
    String nickname;
    /** The "有谱账号" shown by the app; starts equal to username. */
    String youpuid;
    Integer gender;
    String headurl;
    String mobile;
    String email;
    Integer area;
    Long provice;
    Long city;
    Long county;
    Integer school;
    /** Phase code as the app parses it: "1" = 初中, "3" = 高中, "6" = 小学. */
    String phase;
    Integer grade;
    List<Integer> subjects;
    Map<String, Course> courses = new LinkedHashMap<>();
    Integer isvip;
    Integer coin;
    Integer diamond;
    String lastposition;
    String birthday;
    String education;
    String occupation;
    String recommended;
    /** Third-party ids; a non-null id means that binding is made. */
    String qqopenid;
    String weiboid;
    String weixinopenid;
    String safetreeaccount;
    String safetreepassword;
    /** Area code of the regional (优教) login this account belongs to, or null. */
    String vcomarea;
    /** The last feedback received from this account, decoded. */
    String feedback;
    /** uids of the parent accounts bound to this student. */
    List<String> parents = new ArrayList<>();
    /** uids of the parent accounts whose binding request is not answered yet. */
    List<String> parentRequests = new ArrayList<>();
    /** Names of the classes this student belongs to. */
    List<String> classes = new ArrayList<>();
    /** Names of the classes whose invitation is not answered yet. */
    List<String> classRequests = new ArrayList<>();
    /** Stars earned per unit id. */
    Map<Long, Integer> unitStars = new LinkedHashMap<>();
    /** Grade (0 = not tested yet .. 4 = mastered) per knowledge point id. */
    Map<Long, Integer> pointGrades = new LinkedHashMap<>();
    /** Learning tasks given to this student. */
    List<Task> tasks = new ArrayList<>();
    /** Task box: days signed in, the day of the last sign-in (yyyy-MM-dd), and claimed rewards (assignment id -> day). */
    int signInTotal;
    String lastSignIn;
    Map<Integer, String> claimedAssignments = new LinkedHashMap<>();
    /** The saved learning style (scale "1".."4" -> conclusion such as "3a"), or null before the test. */
    Map<String, String> studyStyle;
    /** Exam analysis: favourite papers, and the self-marked scores (paper id -> question id -> score). */
    List<Integer> favoritePapers = new ArrayList<>();
    Map<Integer, Map<Integer, Integer>> paperScores = new LinkedHashMap<>();
    /** Test books: unittest or special practice id -> the ids of the questions last answered right. */
    Map<Long, List<Long>> testBookRight = new LinkedHashMap<>();
    /** Mock papers: paper id -> 1 handed in / 2 scored, and the registered score; reports whose strong practice is done -> the questions answered right. */
    Map<Long, Integer> testPaperStatus = new LinkedHashMap<>();
    Map<Long, Double> testPaperScores = new LinkedHashMap<>();
    Map<Long, List<Long>> strongPracticeRight = new LinkedHashMap<>();
    /** The student's own names for the bound parents: parent uid -> comment. */
    Map<String, String> parentComments = new LinkedHashMap<>();
    /** uids of the parents this student asked to bind; the parent has not answered yet. */
    List<String> parentApplications = new ArrayList<>();
    /** Names of the classes this student applied to join; the class has not answered yet. */
    List<String> classApplications = new ArrayList<>();
    /** The head picture last uploaded, Base64 of its bytes. */
    String headimage;
    /** Coin and diamond movements, oldest first. */
    List<Bill> bills = new ArrayList<>();
    /** Orders made for WeChat pay, oldest first. */
    List<Order> orders = new ArrayList<>();

    static class Course {
        Long id;
        String name;
    }

    /** A coin or diamond movement, named as in the app's BillBean. */
    static class Bill {
        /** 0 = coins, 1 = diamonds. */
        int type;
        int income;
        int expenses;
        String note;
        /** "yyyy-MM-dd HH:mm". */
        String time;
    }

    /** An order of a merchandise paid through WeChat pay. */
    static class Order {
        String outTradeNo;
        String prepayId;
        int merchandise;
        /** The price sent by the app. */
        int money;
        /** Diamonds the order buys. */
        int count;
        int postage;
        /** True once the payment was seen and the diamonds credited. */
        boolean paid;
    }

    /** A learning task, named as in the app's LearningTasksAllBean. */
    static class Task {
        long id;
        long homeworkId;
        String name;
        /** 1 = 套卷 (paper), 2 = 自适应, 3 = 小任务. */
        int type;
        /** Subject id as the task filters use it: 1 数学, 2 物理, 10 化学, 11 英语, ... */
        int subject;
        String subname;
        /** 1 平时作业, 2 周测, 3 月测, 4 期中, 5 期末, 6 模拟. */
        int testType;
        /** 1 = to answer, 2 = being marked, 3 = marked, 4 = improved, 5 = waiting. */
        int status;
        /** True once the task is over: it is listed in finishedList, not doingList. */
        boolean finished;
        String importType;
        String creator;
        /** 1 = self-marked, 2 = marked by the teacher. */
        int piyueType;
        String starttime;
        String finishtime;
        String createtime;
        int questionNum;
        /** Minutes allowed. */
        int answerTime;
        int score;
        double stuScore;
        double correctRate;
        double processRate;
        int readover;
        String papers;
        /** [{unitid, pointid, hasAnswer}] of the points a 自适应/小任务 task practises. */
        JsonArray pointinfoList;
        /** 1 = 套卷, 2/4 = 知识点作业, 3 = 线下试卷, 8 = 教培: picks the improve-task paths the app calls. */
        int homeworkType;
        /** The improve-score task made from this task once marked ({id, homeworkId, name, counts, rates}), or null. */
        JsonObject raiseTask;
    }

    /** One field as a string (a course key gives its id, a list is joined with ","). */
    String field(String key) {
        if (Arrays.asList(COURSE_KEYS).contains(key)) {
            Course c = courses.get(key);
            return c == null || c.id == null ? null : String.valueOf(c.id);
        }
        try {
            Field f = Account.class.getDeclaredField(key);
            Object value = f.get(this);
            if (value instanceof List) {
                StringBuilder sb = new StringBuilder();
                for (Object o : (List<?>) value) {
                    sb.append(sb.length() == 0 ? "" : ",").append(o);
                }
                return sb.toString();
            }
            return value == null ? null : String.valueOf(value);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalArgumentException("no account field " + key);
        }
    }
}
