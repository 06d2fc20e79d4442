// Stand-in for the app's backend, part of StandInServer: the older app's main page and its parts.
// The knowledge map's units with their subunits and points, the videos of a unit or subunit and a
// video's parts, the units unlocked, the honor hall, messages and parents, recharge orders (paid on
// the payment page, which no stand-in answers paid), the user type and the exam areas of a new
// account. Built on what the other areas keep (point maps, videos, parents, exam areas, the
// accounts' stars and grades) and on the seed's "olderMainPages" key; every reply comes from that
// state.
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
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class OlderMainArea implements StandInServer.Handler {

    static class Seed {
        List<Honor> honors;
        /** uid -> honor key -> progress, for the honors no account field keeps. */
        Map<String, Map<String, Integer>> progress;
        List<Notice> notices;
        /** video id -> its parts. */
        Map<String, List<Clip>> videoClips;
        String payUrl;
        /** price (yuan) -> diamonds it buys. */
        Map<String, Integer> rechargeDiamonds;
    }

    /** A kind of honor and the progress each of its tiers needs. */
    static class Honor {
        String key;
        String name;
        List<Integer> standards;
    }

    static class Notice {
        int id;
        String title;
        String time;
    }

    /** A part of a video: its name, where it starts and how long it is (seconds). */
    static class Clip {
        String name;
        long timepoint;
        long timequantum;
    }

    private static final String[] SUBJECT_COURSES = {"math", "phy", "chm"};

    private final StandInServer server;
    private final Seed seed;
    /** uid -> "honor key:tier" -> the day the tier was first seen reached. */
    private final Map<String, Map<String, String>> earned = new HashMap<>();

    OlderMainArea(StandInServer server) {
        this.server = server;
        this.seed = new Gson().fromJson(server.seed("olderMainPages"), Seed.class);
    }

    @Override
    public JsonElement handle(String path, Map<String, String> p, Account me, String sid) {
        switch (path) {
            case "/detector/api/view/s/getunitlist":
                return unitList(p, me, sid);
            case "//detector/api/view/s/findUnitVideo":
                return unitVideos(toLong(p.get("unitid")), null, me, sid);
            case "//detector/api/view/s/findSubUnitVideo":
                Long subunit = toLong(p.get("subunitid"));
                return unitVideos(subunit == null ? null : subunit / 10, subunit, me, sid);
            case "//detector/api/view/s/getVideo":
                return video(p, me, sid);
            case "/detector/api/view/s/getbuyedlist":
                return unlocked(me, sid);
            case "/detector/api/view/s/gethonors":
                return honors(me);
            case "/detector/api/view/s/getmessages":
                return messages(me, sid);
            case "/detector/api/view/s/getparents":
                return parents(me, sid);
            case "/detector/api/order/creatOrder":
                return createOrder(p, me);
            case "/detector/api/submit/setusertype":
                return setUserType(p, me);
            case "/detector/api/view/getarea":
                return examAreas(p);
            default:
                return null;
        }
    }

    /** The knowledge tab's point map of a unit (its unit, subunits and points), or null. */
    private JsonObject pointMap(long unit, Account me, String sid) {
        JsonObject map = (JsonObject) server.ask("/detector/api/view/s/v3/getpointmap",
                Collections.singletonMap("unitid", String.valueOf(unit)), me, sid);
        return map != null && map.get("recode").getAsInt() == 0 ? map : null;
    }

    /**
     * getunitlist: the units of textbook "mid", each with its subunits and their points, the video
     * of its first point that has one, and its share of students (site-wide, and of its area) with
     * fewer stars in it.
     */
    private JsonObject unitList(Map<String, String> p, Account me, String sid) {
        Long mid = toLong(p.get("mid"));
        if (mid == null) {
            return error("参数错误");
        }
        JsonArray units = new JsonArray();
        for (StandInServer.Unit u : server.units) {
            if (u.course != mid) {
                continue;
            }
            JsonObject map = pointMap(u.id, me, sid);
            JsonObject o = map == null ? StandInServer.unitJson(u, me) : map.getAsJsonObject("unit");
            JsonArray subunits = map == null ? new JsonArray() : map.getAsJsonArray("subunits");
            int unitVideo = 0;
            for (JsonElement s : subunits) {
                int video = firstVideo(s.getAsJsonObject().getAsJsonArray("points"));
                s.getAsJsonObject().addProperty("video", video);
                unitVideo = unitVideo == 0 ? video : unitVideo;
            }
            o.add("subunits", subunits);
            o.addProperty("video", unitVideo);
            o.addProperty("siteadv", fewerStars(u.id, me, false));
            o.addProperty("areaadv", fewerStars(u.id, me, true));
            units.add(o);
        }
        JsonObject r = ok();
        r.add("units", units);
        return r;
    }

    private static int firstVideo(JsonArray points) {
        for (JsonElement e : points) {
            int video = e.getAsJsonObject().get("video").getAsInt();
            if (video != 0) {
                return video;
            }
        }
        return 0;
    }

    /** Per cent of the other students (of the same area when inArea) with fewer stars in the unit. */
    private int fewerStars(long unit, Account me, boolean inArea) {
        int mine = stars(me, unit);
        int others = 0;
        int fewer = 0;
        for (Account a : server.accounts) {
            if (a == me || a.type == null || a.type != 1 || (inArea && (a.area == null || !a.area.equals(me.area)))) {
                continue;
            }
            others++;
            fewer += stars(a, unit) < mine ? 1 : 0;
        }
        return others == 0 ? 0 : fewer * 100 / others;
    }

    private static int stars(Account a, long unit) {
        Integer star = a.unitStars.get(unit);
        return star == null ? 0 : star;
    }

    /** findUnitVideo / findSubUnitVideo: the subunits of the unit (or just the one) with their points' videos. */
    private JsonObject unitVideos(Long unit, Long subunit, Account me, String sid) {
        JsonObject map = unit == null ? null : pointMap(unit, me, sid);
        if (map == null) {
            return error("单元不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : map.getAsJsonArray("subunits")) {
            JsonObject s = e.getAsJsonObject();
            if (subunit != null && s.get("id").getAsLong() != subunit) {
                continue;
            }
            JsonArray points = new JsonArray();
            for (JsonElement pe : s.getAsJsonArray("points")) {
                JsonObject point = new JsonObject();
                point.add("id", pe.getAsJsonObject().get("id"));
                point.add("name", pe.getAsJsonObject().get("name"));
                point.add("video", pe.getAsJsonObject().get("video"));
                points.add(point);
            }
            JsonObject o = new JsonObject();
            o.add("id", s.get("id"));
            o.add("name", s.get("name"));
            o.add("points", points);
            list.add(o);
        }
        JsonObject r = ok();
        r.add("subunits", list);
        return r;
    }

    /** getVideo: the video's address and name (from the knowledge tab's videos), its parts and their total length. */
    private JsonObject video(Map<String, String> p, Account me, String sid) {
        JsonObject videos = (JsonObject) server.ask("/detector/api/view/s/v3/getvideo",
                Collections.singletonMap("videoid", p.get("videoid")), me, sid);
        if (videos == null || videos.get("recode").getAsInt() != 0) {
            return error("视频不存在");
        }
        JsonObject r = ok();
        for (JsonElement e : videos.getAsJsonArray("videolist")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("acquiesce").getAsInt() == 1) {
                r.add("url", v.get("url"));
                r.add("name", v.get("title"));
            }
        }
        List<Clip> clips = seed.videoClips.get(p.get("videoid").trim());
        JsonArray list = new JsonArray();
        long total = 0;
        if (clips != null) {
            for (Clip c : clips) {
                JsonObject o = new JsonObject();
                o.addProperty("id", list.size() + 1);
                o.addProperty("name", c.name);
                o.addProperty("timepoint", c.timepoint);
                o.addProperty("timequantum", c.timequantum);
                list.add(o);
                total += c.timequantum;
            }
        }
        r.addProperty("time", total / 60 + "分" + total % 60 + "秒");
        r.add("videoclips", list);
        return r;
    }

    /** getbuyedlist: the unlocked units of the student's math, physics and chemistry textbooks. */
    private JsonObject unlocked(Account me, String sid) {
        JsonArray result = new JsonArray();
        for (int i = 0; i < SUBJECT_COURSES.length; i++) {
            Account.Course course = me.courses.get(SUBJECT_COURSES[i]);
            for (StandInServer.Unit u : server.units) {
                JsonObject map = course == null || u.course != course.id ? null : pointMap(u.id, me, sid);
                if (map != null && map.getAsJsonObject("unit").get("isbuy").getAsInt() == 1) {
                    JsonObject o = new JsonObject();
                    o.addProperty("subject", i + 1);
                    o.addProperty("name", course.name);
                    o.addProperty("chapter", u.chapter);
                    o.addProperty("uname", u.name);
                    result.add(o);
                }
            }
        }
        JsonObject r = ok();
        r.add("result", result);
        return r;
    }

    /**
     * gethonors: each kind of honor with the student's progress and its tiers, a reached tier with
     * the day it was first seen reached. Stars are the account's unit stars, excellent nodes its
     * points of grade 4; the rest is the seed's progress.
     */
    private JsonArray honors(Account me) {
        Map<String, String> times = earned.get(me.uid);
        if (times == null) {
            times = new HashMap<>();
            earned.put(me.uid, times);
        }
        Map<String, Integer> kept = seed.progress.get(me.uid);
        JsonArray list = new JsonArray();
        for (Honor h : seed.honors) {
            int progress = 0;
            if ("stars".equals(h.key)) {
                for (Integer s : me.unitStars.values()) {
                    progress += s;
                }
            } else if ("nodes".equals(h.key)) {
                progress = Collections.frequency(me.pointGrades.values(), 4);
            } else if (kept != null && kept.get(h.key) != null) {
                progress = kept.get(h.key);
            }
            JsonArray tiers = new JsonArray();
            for (int i = 0; i < h.standards.size(); i++) {
                String tier = h.key + ":" + i;
                if (progress >= h.standards.get(i) && !times.containsKey(tier)) {
                    times.put(tier, new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                }
                JsonObject t = new JsonObject();
                t.addProperty("name", h.name + (i + 1) + "级");
                t.addProperty("standard", h.standards.get(i));
                t.addProperty("gettime", times.get(tier));
                tiers.add(t);
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", list.size() + 1);
            o.addProperty("name", h.name);
            o.addProperty("progress", progress);
            o.add("honors", tiers);
            list.add(o);
        }
        return list;
    }

    /** getmessages: the notices (type 1) and the parents' binding requests (type 2). */
    private JsonObject messages(Account me, String sid) {
        JsonArray list = new JsonArray();
        for (Notice n : seed.notices) {
            JsonObject o = new JsonObject();
            o.addProperty("id", n.id);
            o.addProperty("type", 1);
            o.addProperty("title", n.title);
            o.addProperty("time", n.time);
            list.add(o);
        }
        JsonObject parents = parentList(me, sid);
        for (JsonElement e : parents.getAsJsonArray("messages")) {
            e.getAsJsonObject().addProperty("type", 2);
            list.add(e);
        }
        JsonObject r = ok();
        r.add("messages", list);
        return r;
    }

    /** getparents: the parents bound to the student. */
    private JsonObject parents(Account me, String sid) {
        JsonArray list = parentList(me, sid).getAsJsonArray("parents");
        JsonObject r = ok();
        r.add("parents", list);
        r.addProperty("total", list.size());
        return r;
    }

    private JsonObject parentList(Account me, String sid) {
        return (JsonObject) server.ask("/detector/api/view/s/v3/getparentlist", Collections.<String, String>emptyMap(), me, sid);
    }

    /**
     * creatOrder: an order of the diamonds the price "count" buys; the reply holds the payment
     * page and the order data handed to it. The order stays unpaid until a payment is seen.
     */
    private JsonObject createOrder(Map<String, String> p, Account me) {
        Integer money = toInteger(p.get("count"));
        Integer diamonds = money == null ? null : seed.rechargeDiamonds.get(String.valueOf(money));
        if (diamonds == null) {
            return error("订单参数错误");
        }
        Account.Order o = new Account.Order();
        o.outTradeNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + me.uid + me.orders.size();
        o.money = money;
        o.count = diamonds;
        me.orders.add(o);
        JsonObject data = new JsonObject();
        data.addProperty("out_trade_no", o.outTradeNo);
        data.addProperty("total_fee", money);
        data.addProperty("body", diamonds + "颗钻石");
        JsonObject r = ok();
        r.addProperty("payurl", seed.payUrl);
        r.addProperty("data", data.toString());
        return r;
    }

    /** setusertype: 1 student, 2 parent; once chosen it stays. */
    private JsonObject setUserType(Map<String, String> p, Account me) {
        Integer type = toInteger(p.get("type"));
        if (type == null || (type != 1 && type != 2)) {
            return error("参数错误");
        }
        if (me.type != null && me.type != 0 && !me.type.equals(type)) {
            return error("身份一旦选择将无法更改");
        }
        me.type = type;
        return ok();
    }

    /** getarea: the exam areas (those of the older app's score contest) a student of the phase chooses from. */
    private JsonElement examAreas(Map<String, String> p) {
        if (blank(p.get("phase"))) {
            return error("请先选择学习阶段");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : server.seed("olderApp").getAsJsonObject().getAsJsonArray("areas")) {
            list.add(e.deepCopy());
        }
        return list;
    }
}
