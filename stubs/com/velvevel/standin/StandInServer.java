// Stand-in for the app's backend, used by the tests and the start command. An in-process HTTP
// server on 127.0.0.1 that the app reaches as an HTTP proxy; every reply is built from its
// in-memory state (accounts with their learning tasks, sessions, verification codes, version
// info, areas, textbooks and their units, feedback).
package com.velvevel.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {

    static final String EXPIRED = "登录已过期，请重新登录";
    static final String BAD_LOGIN = "用户名或密码错误";
    static final String BAD_CODE = "验证码错误";

    /** The seed file's shape. */
    static class Seed {
        Version version;
        List<Area> areas;
        List<Account> accounts;
        List<Unit> units;
        List<Material> materials;
    }

    static class Version {
        String version;
        /** "1" = optional update, "2" = forced update. */
        String update;
        String content;
        String url;
    }

    static class Area {
        String areaCode;
        String areaName;
        String areaId;
    }

    /** A unit of a textbook (course), named as in the app's UnitBean; KnowledgeArea reads its prices, subunits and points from the same seed entry. */
    static class Unit {
        /** The textbook (course / material) id the unit belongs to. */
        long course;
        int id;
        int chapter;
        String name;
        /** The grade the unit is taught in, e.g. "7". */
        String nianji;
        /** 1 = first term (上), 2 = second term (下). */
        int volume;
        int startotal;
    }

    /** A textbook version, named as in the app's MaterialBean. */
    static class Material {
        long id;
        String name;
        /** Subject code as the app sends it: 1 数学, 2 物理, 3 化学, 9 理科数学, 10 化学（新）, 11 英语, ... */
        int subject;
        /** Phase code: "1"/"2" 初中六三/五四制, "3"/"4"/"5" 高中文/理/不分文理, "6"/"7" 小学六/五年制. */
        String phase;
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;

    private Version latest;
    private List<Area> areas;
    List<Unit> units;
    List<Material> materials;
    final List<Account> accounts = new ArrayList<>();
    /** sid -> uid. */
    private final Map<String, String> sessions = new HashMap<>();
    /** phone -> the last code made for it. */
    private final Map<String, String> codes = new HashMap<>();
    /** phone -> what its unused code is for: "bind:<uid>" or "reset". */
    private final Map<String, String> pendingCodes = new HashMap<>();
    /** Phones whose reset code was validated, so modifypassword may set the password. */
    private final Set<String> resetAllowed = new HashSet<>();
    /** Sessions that passed validatepassword, so updatepassword may change the password. */
    private final Set<String> passwordChecked = new HashSet<>();
    private final List<Map<String, String>> feedbackReceived = new ArrayList<>();
    private final Map<String, Map<String, String>> lastRequests = new HashMap<>();
    private final Map<String, Integer> requestCounts = new HashMap<>();
    /** The seed file as read, for the areas' own parts of it. */
    private JsonObject seedJson;
    /** The file parts of the request being answered (multipart/form-data), by part name. */
    Map<String, byte[]> files = Collections.emptyMap();
    /** The knowledge points with their questions and videos, which the other areas read too. */
    KnowledgeArea knowledge;
    /** The areas' handlers, asked in turn for a session's path that the switch below does not serve. */
    private final List<Handler> handlers = new ArrayList<>();

    /** The paths of one area of the app (one file per area beside this one). */
    interface Handler {
        /** The reply to a path of the session's account, or null where the path is not this area's. */
        JsonElement handle(String path, Map<String, String> p, Account me, String sid);
    }

    // ---- public API ----

    public static StandInServer start() {
        StandInServer s = new StandInServer();
        s.loadSeed();
        // one handler per area of the app, e.g. s.handlers.add(new SomeArea(s));
        s.knowledge = new KnowledgeArea(s);
        s.handlers.add(new DiscoverArea(s));
        s.handlers.add(new SpaceArea(s));
        s.handlers.add(new MeArea(s));
        s.handlers.add(new TasksArea(s));
        s.handlers.add(s.knowledge);
        s.handlers.add(new OlderAppArea(s));
        s.handlers.add(new OlderMainArea(s));
        try {
            s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public static void main(String[] args) {
        StandInServer s = start();
        System.out.println("StandInServer on 127.0.0.1:" + s.port()
                + " (use it as the http proxy: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + s.port() + ")");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    public synchronized Map<String, String> lastRequest(String path) {
        Map<String, String> p = lastRequests.get(path);
        return p == null ? null : Collections.unmodifiableMap(new LinkedHashMap<>(p));
    }

    public synchronized int requestCount(String path) {
        Integer n = requestCounts.get(path);
        return n == null ? 0 : n;
    }

    public synchronized void setLatestVersion(String version) {
        latest.version = version;
    }

    /** Sets an account's coins and diamonds: a test's own starting state. */
    public synchronized void setMoney(String username, int coin, int diamond) {
        Account a = byField("username", username);
        a.coin = coin;
        a.diamond = diamond;
    }

    public synchronized String account(String username, String field) {
        Account a = byField("username", username);
        return a == null ? null : a.field(field);
    }

    // ---- HTTP ----

    private void loadSeed() {
        InputStream in = StandInServer.class.getResourceAsStream("/standin-seed.json");
        if (in == null) {
            throw new IllegalStateException("/standin-seed.json not on the class path");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            seedJson = gson.fromJson(reader, JsonObject.class);
            Seed seed = gson.fromJson(seedJson, Seed.class);
            latest = seed.version;
            areas = seed.areas;
            accounts.addAll(seed.accounts);
            units = seed.units;
            materials = seed.materials;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getPath();
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(uri.getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            if (body.length > 0 && (contentType == null || contentType.contains("x-www-form-urlencoded"))) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            Map<String, byte[]> parts = new LinkedHashMap<>();
            if (body.length > 0 && contentType != null && contentType.startsWith("multipart/form-data")) {
                parseMultipart(body, contentType, params, parts);
            }
            JsonElement reply;
            synchronized (this) {
                files = parts;
                lastRequests.put(path, params);
                Integer n = requestCounts.get(path);
                requestCounts.put(path, n == null ? 1 : n + 1);
                reply = dispatch(path, params, uri);
            }
            if (reply == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            // The school portal's area list is GBK, as the app reads it; the backend speaks UTF-8.
            Charset charset = "/get_yx_url.php".equals(path) ? Charset.forName("GBK") : StandardCharsets.UTF_8;
            byte[] out = gson.toJson(reply).getBytes(charset);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=" + charset.name());
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * multipart/form-data: text parts go into params; file parts (those with a filename) into files,
     * and into params as "file:<file name>:<bytes>".
     */
    private static void parseMultipart(byte[] body, String contentType, Map<String, String> params, Map<String, byte[]> files) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?");
        for (String part : all.split(Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            Matcher m = name.matcher(headEnd < 0 ? "" : part.substring(0, headEnd));
            if (!m.find()) {
                continue;
            }
            String data = part.substring(headEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            if (m.group(3) != null) {
                files.put(m.group(1), bytes);
                params.put(m.group(1), "file:" + m.group(3) + ":" + bytes.length);
            } else {
                params.put(m.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    // ---- dispatch ----

    private JsonElement dispatch(String path, Map<String, String> p, URI uri) {
        // A request that carries sid/uid must match a live session.
        String sid = blank(p.get("sid")) ? null : p.get("sid");
        String uid = blank(p.get("uid")) ? null : p.get("uid");
        Account me = null;
        if (sid != null || uid != null) {
            String live = sid == null ? null : sessions.get(sid);
            me = live == null ? null : byField("uid", live);
            if (me == null || (uid != null && !uid.equals(live))) {
                return error(EXPIRED);
            }
        }
        switch (path) {
            case "/detector/api/view/version/searchById":
                return version();
            case "/detector/api/view/checkupdate":
                return checkUpdate(p);
            case "/detector/api/submit/login":
                return login(p);
            case "/detector/api/submit/safetreelogin":
                return safetreeLogin(p);
            case "/detector/QQLogin":
                return thirdPartyLogin(p, "qqopenid");
            case "/detector/WeiboLogin":
                return thirdPartyLogin(p, "weiboid");
            case "/detector/WeixinLogin":
                return thirdPartyLogin(p, "weixinopenid");
            case "/get_yx_url.php":
                return areaList();
            case "/vkmlogin":
                return vkmLogin(p, uri);
            case "/detector/api/submit/register":
                return register(p);
            case "/detector/api/submit/SMSecode":
                return smsCode(p);
            case "/detector/api/submit/modifypassword":
                return modifyPassword(p);
            case "/detector/api/submit/validatecode":
                return validateCode(p, me);
            case "/detector/api/view/getmateriallist":
                return materialList(p);
            default:
                break;
        }
        // The rest act on the account of the session.
        if (me == null) {
            return error(EXPIRED);
        }
        switch (path) {
            case "/detector/api/submit/sendvalidatecode":
                return sendValidateCode(p, me);
            case "/detector/api/submit/s/updateuserinfo":
            case "/detector/api/submit/p/updateuserinfo":
                return updateUserInfo(p, me, sid);
            case "/detector/api/view/s/getuserinfo":
                return userReply(me, sid, p);
            case "/detector/api/submit/validatepassword":
                return validatePassword(p, me, sid);
            case "/detector/api/submit/updatepassword":
                return updatePassword(p, me, sid);
            case "/detector/api/submit/emailbinding":
                return bind(p, me, "email", "email", "该邮箱已被其他账号绑定");
            case "/detector/api/submit/QQbinding":
                return bind(p, me, "openid", "qqopenid", "该QQ账号已被其他账号绑定");
            case "/detector/api/submit/Weibobinding":
                return bind(p, me, "openid", "weiboid", "该微博账号已被其他账号绑定");
            case "/detector/api/submit/weixinbinding":
                return bind(p, me, "openid", "weixinopenid", "该微信账号已被其他账号绑定");
            case "/detector/api/submit/safetreebinding":
                return safetreeBinding(p, me);
            case "/detector/api/submit/feedback":
                return feedback(p, me);
            case "/detector/api/view/v5/getNewAllStatusTasks":
                return tasks(p, me);
            case "/detector/api/view/s/v3/getunitlist":
                return unitList(p, me);
            case "/detector/api/submit/s/replynoticemessage":
                return noticeCounts(p, me);
            default:
                return ask(path, p, me, sid);
        }
    }

    /** The areas' reply to a path of the session's account (also for an area built on another's paths), or null. */
    JsonElement ask(String path, Map<String, String> p, Account me, String sid) {
        for (Handler h : handlers) {
            JsonElement r = h.handle(path, p, me, sid);
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    /** An area's own part of the seed file (a top-level key), or null. */
    JsonElement seed(String key) {
        return seedJson.get(key);
    }

    /** get_yx_url.php: a JSON array of YouJiaoAreaBean, the URLs made from each area code. */
    private JsonArray areaList() {
        JsonArray list = new JsonArray();
        for (Area area : areas) {
            String c = area.areaCode;
            JsonObject o = new JsonObject();
            o.addProperty("areaCode", c);
            o.addProperty("areaName", area.areaName);
            o.addProperty("api_url", "http://api." + c + ".example");
            o.addProperty("lp_url", "http://lp." + c + ".example");
            o.addProperty("sso_url", "http://sso." + c + ".example/vkmlogin");
            o.addProperty("pls_url", "http://pls." + c + ".example");
            o.addProperty("tms_url", "http://tms." + c + ".example");
            o.addProperty("gl_url", "http://gl." + c + ".example");
            o.addProperty("pat_url", "http://pat." + c + ".example");
            o.addProperty("cms_url", "http://cms." + c + ".example");
            o.addProperty("areaId", area.areaId);
            o.addProperty("hdxx_url", "http://hdxx." + c + ".example");
            o.addProperty("tqms_url", "http://tqms." + c + ".example");
            o.addProperty("lcs_url", "http://lcs." + c + ".example");
            o.addProperty("eng_url", "http://eng." + c + ".example");
            o.addProperty("bss_url", "http://bss." + c + ".example");
            list.add(o);
        }
        return list;
    }

    // ---- version ----

    private JsonObject version() {
        JsonObject r = ok();
        r.addProperty("version", latest.version);
        r.addProperty("update", latest.update);
        r.addProperty("content", latest.content);
        r.addProperty("url", latest.url);
        return r;
    }

    private JsonObject checkUpdate(Map<String, String> p) {
        JsonObject r = ok();
        r.addProperty("lastversion", latest.version);
        r.addProperty("update", isOlder(p.get("v"), latest.version) ? latest.update : "0");
        return r;
    }

    /** True if version a is known and lower than b, comparing dot-separated numbers. */
    static boolean isOlder(String a, String b) {
        if (blank(a) || blank(b)) {
            return false;
        }
        String[] x = a.replaceAll("^[vV]", "").split("\\.");
        String[] y = b.replaceAll("^[vV]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int xi = i < x.length ? toInt(x[i]) : 0;
            int yi = i < y.length ? toInt(y[i]) : 0;
            if (xi != yi) {
                return xi < yi;
            }
        }
        return false;
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D.*$", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- logins ----

    private JsonObject login(Map<String, String> p) {
        Account a = byLoginName(p.get("username"));
        if (a == null || !same(a.password, p.get("password"))) {
            return error(BAD_LOGIN);
        }
        return loginReply(a, p);
    }

    private JsonObject safetreeLogin(Map<String, String> p) {
        Account a = blank(p.get("username")) ? null : byField("safetreeaccount", p.get("username"));
        if (a == null || !same(p.get("password"), a.safetreepassword)) {
            return error(BAD_LOGIN);
        }
        return loginReply(a, p);
    }

    private JsonObject thirdPartyLogin(Map<String, String> p, String idField) {
        Account a = blank(p.get("openid")) ? null : byField(idField, p.get("openid"));
        if (a == null) {
            return error("该第三方账号尚未绑定有谱账号");
        }
        return loginReply(a, p);
    }

    private JsonObject vkmLogin(Map<String, String> p, URI uri) {
        Account a = byField("username", p.get("username"));
        if (a == null || a.vcomarea == null || !same(a.password, p.get("password"))) {
            return error(BAD_LOGIN);
        }
        // The area is told by the host the app posted to (sso.<area-code>.example) when it names one.
        String host = uri.getHost();
        for (Area area : areas) {
            if (host != null && host.equals("sso." + area.areaCode + ".example") && !area.areaCode.equals(a.vcomarea)) {
                return error(BAD_LOGIN);
            }
        }
        return loginReply(a, p);
    }

    private JsonObject loginReply(Account a, Map<String, String> p) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, a.uid);
        return userReply(a, sid, p);
    }

    /** The LoginUserBean shape: recode, sessionid, uid, login flags and userinfo. */
    private JsonObject userReply(Account a, String sid, Map<String, String> p) {
        JsonObject r = ok();
        r.addProperty("sessionid", sid);
        r.addProperty("uid", a.uid);
        r.add("announcement", new JsonArray());
        r.addProperty("csfirstlogin", 0);
        r.addProperty("needinfo", needsInfo(a) ? "1" : "0");
        r.addProperty("needupdate", isOlder(p.get("v"), latest.version) ? "1" : "0");
        r.addProperty("newmessage", 0);
        r.addProperty("newscheme", 0);
        r.add("userinfo", userInfo(a));
        return r;
    }

    private static boolean needsInfo(Account a) {
        return a.type == null || (a.type == 1 && (blank(a.phase) || a.grade == null));
    }

    /** The UserInfoBean shape. Binding flags: 0 = bound, 1 = not bound. */
    JsonObject userInfo(Account a) {
        JsonObject u = new JsonObject();
        JsonObject money = new JsonObject();
        money.addProperty("coin", a.coin == null ? 0 : a.coin);
        money.addProperty("diamond", a.diamond == null ? 0 : a.diamond);
        money.addProperty("balance", KnowledgeArea.balance(a));
        u.add("account", money);
        u.addProperty("area", a.area);
        u.addProperty("city", a.city);
        u.addProperty("county", a.county);
        u.addProperty("gender", a.gender);
        u.addProperty("grade", a.grade);
        u.addProperty("headurl", a.headurl);
        u.addProperty("isvip", a.isvip == null ? 0 : a.isvip);
        u.addProperty("lastposition", a.lastposition);
        u.addProperty("mobile", a.mobile);
        u.addProperty("name", a.name);
        u.addProperty("phase", a.phase);
        u.addProperty("provice", a.provice);
        JsonArray subjects = new JsonArray();
        if (a.subjects != null) {
            for (Integer s : a.subjects) {
                subjects.add(s);
            }
        }
        u.add("subjects", subjects);
        u.addProperty("type", a.type);
        u.addProperty("uid", a.uid);
        u.addProperty("Weibobinding", a.weiboid == null ? 1 : 0);
        u.addProperty("password", a.password == null ? 0 : 1);
        u.addProperty("email", a.email);
        u.addProperty("perfect", needsInfo(a) ? 0 : 1);
        u.addProperty("qqbobinding", a.qqopenid == null ? 1 : 0);
        u.addProperty("nickname", a.nickname);
        u.addProperty("youpuid", a.youpuid);
        u.addProperty("username", a.username);
        u.addProperty("school", a.school);
        u.addProperty("weixinbinding", a.weixinopenid == null ? 1 : 0);
        u.addProperty("safetreebinding", a.safetreeaccount == null ? 1 : 0);
        u.addProperty("validate", blank(a.mobile) ? 0 : 1);
        // Every course object is present (callers call getId() on them); an unchosen one is {}.
        for (String key : Account.COURSE_KEYS) {
            Account.Course c = a.courses.get(key);
            JsonObject o = new JsonObject();
            if (c != null) {
                o.addProperty("id", c.id);
                o.addProperty("name", c.name);
            }
            u.add(key, o);
        }
        return u;
    }

    // ---- register, codes, passwords ----

    private JsonObject register(Map<String, String> p) {
        String username = p.get("username");
        if (blank(username) || blank(p.get("password"))) {
            return error("用户名和密码不能为空");
        }
        if (byLoginName(username) != null) {
            return error("该用户名已被注册");
        }
        Account a = new Account();
        a.username = username;
        a.youpuid = username;
        a.password = p.get("password");
        a.type = toInteger(p.get("type"));
        long max = 10000;
        for (Account other : accounts) {
            max = Math.max(max, toLong(other.uid) == null ? 0 : toLong(other.uid));
        }
        a.uid = String.valueOf(max + 1);
        accounts.add(a);
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, a.uid);
        JsonObject r = ok();
        r.addProperty("sessionid", sid);
        r.addProperty("uid", a.uid);
        return r;
    }

    private String newCode(String phone, String purpose) {
        String code = String.valueOf(1000 + random.nextInt(9000));
        codes.put(phone, code);
        pendingCodes.put(phone, purpose);
        resetAllowed.remove(phone);
        return code;
    }

    /** Code for binding a phone to the session's account. */
    private JsonObject sendValidateCode(Map<String, String> p, Account me) {
        String mobile = p.get("mobile");
        if (blank(mobile)) {
            return error("手机号不能为空");
        }
        Account owner = byField("mobile", mobile);
        if (owner != null && owner != me) {
            return error("该手机号已被其他账号绑定");
        }
        newCode(mobile, "bind:" + me.uid);
        return ok();
    }

    /** Code for resetting the password of the account of a phone; also opens a session for it. */
    private JsonObject smsCode(Map<String, String> p) {
        String mobile = p.get("mobile");
        Account a = blank(mobile) ? null : byField("mobile", mobile);
        if (a == null) {
            return error("该手机号尚未绑定账号");
        }
        newCode(mobile, "reset");
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, a.uid);
        JsonObject r = ok();
        r.addProperty("sessionid", sid);
        r.addProperty("uid", a.uid);
        return r;
    }

    private JsonObject validateCode(Map<String, String> p, Account me) {
        String mobile = p.get("mobile");
        String purpose = blank(mobile) ? null : pendingCodes.get(mobile);
        if (purpose == null || !codes.get(mobile).equals(p.get("validatecode"))) {
            return error(BAD_CODE);
        }
        if (purpose.startsWith("bind:")) {
            Account target = me != null ? me : byField("uid", purpose.substring(5));
            if (target == null) {
                return error(EXPIRED);
            }
            Account owner = byField("mobile", mobile);
            if (owner != null && owner != target) {
                return error("该手机号已被其他账号绑定");
            }
            target.mobile = mobile;
        } else {
            resetAllowed.add(mobile);
        }
        pendingCodes.remove(mobile);
        return ok();
    }

    private JsonObject modifyPassword(Map<String, String> p) {
        String mobile = p.get("mobile");
        Account a = blank(mobile) ? null : byField("mobile", mobile);
        if (a == null) {
            return error("该手机号尚未绑定账号");
        }
        if (!resetAllowed.contains(mobile)) {
            return error("请先验证手机号");
        }
        if (blank(p.get("password"))) {
            return error("密码不能为空");
        }
        a.password = p.get("password");
        resetAllowed.remove(mobile);
        return ok();
    }

    private JsonObject validatePassword(Map<String, String> p, Account me, String sid) {
        if (me.password != null && !me.password.equals(p.get("password"))) {
            passwordChecked.remove(sid);
            return error("原密码错误");
        }
        passwordChecked.add(sid);
        return ok();
    }

    /** The app checks the current password with validatepassword first; an "oldpassword" param is also accepted. */
    private JsonObject updatePassword(Map<String, String> p, Account me, String sid) {
        if (blank(p.get("password"))) {
            return error("密码不能为空");
        }
        String old = p.get("oldpassword");
        boolean known = old != null ? old.equals(me.password) : passwordChecked.contains(sid);
        if (me.password != null && !known) {
            return error("原密码错误");
        }
        me.password = p.get("password");
        passwordChecked.remove(sid);
        return ok();
    }

    // ---- profile, bindings, feedback ----

    private JsonObject updateUserInfo(Map<String, String> p, Account me, String sid) {
        String username = p.get("username");
        if (!blank(username) && !username.equals(me.youpuid) && !username.equals(me.username)) {
            if (byLoginName(username) != null) {
                return error("该账号已被使用");
            }
            me.youpuid = username;
        }
        String mobile = p.get("mobile");
        if (!blank(mobile)) {
            Account owner = byField("mobile", mobile);
            if (owner != null && owner != me) {
                return error("该手机号已被其他账号绑定");
            }
            me.mobile = mobile;
        }
        me.gender = pick(toInteger(p.get("gender")), me.gender);
        me.provice = pick(toLong(p.get("province")), me.provice);
        me.city = pick(toLong(p.get("city")), me.city);
        me.county = pick(toLong(p.get("county")), me.county);
        me.grade = pick(toInteger(p.get("grade")), me.grade);
        me.school = pick(toInteger(p.get("school")), me.school);
        me.area = pick(toInteger(p.get("area")), me.area);
        me.phase = blank(p.get("phase")) ? me.phase : p.get("phase");
        me.email = blank(p.get("email")) ? me.email : p.get("email");
        me.name = blank(p.get("needname")) ? me.name : p.get("needname");
        me.nickname = blank(p.get("nickname")) ? me.nickname : p.get("nickname");
        me.birthday = blank(p.get("birthday")) ? me.birthday : p.get("birthday");
        me.education = blank(p.get("education")) ? me.education : p.get("education");
        me.occupation = blank(p.get("occupation")) ? me.occupation : p.get("occupation");
        me.recommended = blank(p.get("recommended")) ? me.recommended : p.get("recommended");
        for (String key : Account.COURSE_KEYS) {
            Long id = toLong(p.get(key));
            Account.Course c = me.courses.get(key);
            if (id != null && (c == null || !id.equals(c.id))) {
                c = new Account.Course();
                c.id = id;
                for (Material m : materials) {
                    c.name = m.id == id ? m.name : c.name;
                }
                me.courses.put(key, c);
            }
        }
        return userReply(me, sid, p);
    }

    /** Binds the value of request param `param` to the account field `field` (BindingCommBean reply). */
    private JsonObject bind(Map<String, String> p, Account me, String param, String field, String taken) {
        String value = p.get(param);
        if (blank(value)) {
            return error("参数错误");
        }
        Account owner = byField(field, value);
        if (owner != null && owner != me) {
            return error(taken);
        }
        try {
            Account.class.getDeclaredField(field).set(me, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        JsonObject r = ok();
        r.addProperty("headurl", me.headurl);
        return r;
    }

    private JsonObject safetreeBinding(Map<String, String> p, Account me) {
        if (blank(p.get("username")) || blank(p.get("password"))) {
            return error("用户名和密码不能为空");
        }
        JsonObject r = bind(p, me, "username", "safetreeaccount", "该安全教育平台账号已被其他账号绑定");
        if (r.get("recode").getAsInt() == 0) {
            me.safetreepassword = p.get("password");
        }
        return r;
    }

    private JsonObject feedback(Map<String, String> p, Account me) {
        String content = p.get("content");
        if (blank(content)) {
            return error("反馈内容不能为空");
        }
        String text;
        try {
            // A '+' sent unencoded in a query string arrives as a space.
            String b64 = content.trim().replace(' ', '+').replace('-', '+').replace('_', '/');
            text = new String(Base64.getMimeDecoder().decode(b64), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return error("反馈内容格式错误");
        }
        me.feedback = text;
        Map<String, String> entry = new LinkedHashMap<>();
        entry.put("uid", me.uid);
        entry.put("content", text);
        feedbackReceived.add(entry);
        return ok();
    }

    // ---- main screen: learning tasks, units, materials, notices ----

    /**
     * getNewAllStatusTasks: the LearningTasksAllBean shape. subject and taskType filter the
     * session's tasks by subject id and task type, "0" (or none) meaning all; dateType is taken
     * as all dates.
     */
    private JsonObject tasks(Map<String, String> p, Account me) {
        Integer subject = toInteger(p.get("subject"));
        Integer type = toInteger(p.get("taskType"));
        JsonArray doing = new JsonArray();
        JsonArray finished = new JsonArray();
        for (Account.Task t : me.tasks) {
            if ((subject != null && subject != 0 && subject != t.subject) || (type != null && type != 0 && type != t.type)) {
                continue;
            }
            JsonArray list = t.finished ? finished : doing;
            JsonObject o = new JsonObject();
            o.addProperty("index", list.size());
            o.addProperty("id", t.id);
            o.addProperty("homeworkId", t.homeworkId);
            o.addProperty("name", t.name);
            o.addProperty("type", t.type);
            o.addProperty("subject", t.subject);
            o.addProperty("subname", t.subname);
            o.addProperty("testType", t.testType);
            o.addProperty("status", t.status);
            o.addProperty("importType", t.importType);
            o.addProperty("creator", t.creator);
            o.addProperty("piyueType", t.piyueType);
            o.addProperty("starttime", t.starttime);
            o.addProperty("finishtime", t.finishtime);
            o.addProperty("createtime", t.createtime);
            o.addProperty("score", t.score);
            o.addProperty("stuScore", t.stuScore);
            o.addProperty("readover", t.readover);
            o.addProperty("papers", t.papers);
            o.addProperty("homeworkType", t.homeworkType);
            if (t.raiseTask != null) {
                o.add("raiseTask", t.raiseTask.deepCopy());
            }
            if (t.finished) {
                o.addProperty("correctRate", t.correctRate);
            } else {
                o.addProperty("processRate", t.processRate);
                o.addProperty("questionNum", t.questionNum);
                o.addProperty("answerTime", t.answerTime);
                o.add("pointinfoList", t.pointinfoList == null ? new JsonArray() : t.pointinfoList.deepCopy());
            }
            list.add(o);
        }
        JsonObject r = ok();
        r.add("doingList", doing);
        r.add("finishedList", finished);
        r.addProperty("nowTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        r.addProperty("ispay", me.isvip == null ? 0 : me.isvip);
        return r;
    }

    /** getunitlist: {recode, units: [UnitBean]} of the textbook "mid", with the session's stars. */
    private JsonObject unitList(Map<String, String> p, Account me) {
        Long mid = toLong(p.get("mid"));
        if (mid == null) {
            return error("参数错误");
        }
        JsonArray list = new JsonArray();
        for (Unit u : units) {
            if (u.course == mid) {
                list.add(unitJson(u, me));
            }
        }
        JsonObject r = ok();
        r.add("units", list);
        return r;
    }

    /** A unit as the app's UnitBean, with the account's stars. */
    static JsonObject unitJson(Unit u, Account me) {
        Integer star = me.unitStars.get((long) u.id);
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("chapter", u.chapter);
        o.addProperty("name", u.name);
        o.addProperty("nianji", u.nianji);
        o.addProperty("volume", u.volume);
        o.addProperty("star", star == null ? 0 : star);
        o.addProperty("startotal", u.startotal);
        return o;
    }

    /** getmateriallist: a JSON array of MaterialBean, filtered by subject and phase when given. */
    private JsonArray materialList(Map<String, String> p) {
        Integer subject = toInteger(p.get("subject"));
        String phase = blank(p.get("phase")) ? null : p.get("phase").trim();
        JsonArray list = new JsonArray();
        for (Material m : materials) {
            if ((subject != null && subject != m.subject) || (phase != null && !phase.equals(m.phase))) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", m.id);
            o.addProperty("name", m.name);
            o.addProperty("subject", m.subject);
            list.add(o);
        }
        return list;
    }

    /** replynoticemessage: unanswered parent / class requests and the names of the bound ones. */
    private JsonObject noticeCounts(Map<String, String> p, Account me) {
        if (!blank(p.get("Uid")) && !p.get("Uid").equals(me.uid)) {
            return error("参数错误");
        }
        List<String> parentNames = new ArrayList<>();
        for (String uid : me.parents) {
            Account parent = byField("uid", uid);
            if (parent != null) {
                parentNames.add(blank(parent.nickname) ? (blank(parent.name) ? parent.youpuid : parent.name) : parent.nickname);
            }
        }
        JsonObject r = ok();
        r.addProperty("parentsnum", me.parentRequests.size());
        r.addProperty("parentsname", String.join("、", parentNames));
        r.addProperty("classnum", me.classRequests.size());
        r.addProperty("classname", String.join("、", me.classes));
        return r;
    }

    // ---- helpers ----

    Account byField(String field, String value) {
        if (value == null) {
            return null;
        }
        for (Account a : accounts) {
            if (value.equals(a.field(field))) {
                return a;
            }
        }
        return null;
    }

    /** Login names: the username, the 有谱账号 (youpuid) or the bound phone. */
    private Account byLoginName(String name) {
        if (blank(name)) {
            return null;
        }
        Account a = byField("username", name);
        if (a == null) {
            a = byField("youpuid", name);
        }
        return a != null ? a : byField("mobile", name);
    }

    static JsonObject ok() {
        JsonObject r = new JsonObject();
        r.addProperty("recode", 0);
        return r;
    }

    static JsonObject error(String message) {
        JsonObject r = new JsonObject();
        r.addProperty("recode", 1);
        r.addProperty("errmsg", message);
        return r;
    }

    /** Empty, missing, or the "null" an app sends for ""+null. */
    static boolean blank(String s) {
        return s == null || s.trim().isEmpty() || "null".equals(s.trim());
    }

    static boolean same(String a, String b) {
        return a != null && a.equals(b);
    }

    static <T> T pick(T value, T old) {
        return value != null ? value : old;
    }

    static Integer toInteger(String s) {
        try {
            return blank(s) ? null : Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static Long toLong(String s) {
        try {
            return blank(s) ? null : Long.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
