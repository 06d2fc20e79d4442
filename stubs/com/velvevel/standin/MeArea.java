// Stand-in for the app's backend, part of StandInServer: the paths of the "me" tab. The profile's
// nickname, schools and head picture; the student's parents and classes (requests, bindings,
// comments); the account history and gift cards; recharge orders, paid through the WeChat pay
// stand-in. Every reply is built from the accounts and the seed's "me" part (schools, classes,
// gift cards).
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
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class MeArea implements StandInServer.Handler {

    static class School {
        int id;
        String school;
        long county;
    }

    /** A class, named as in the app's BanJiBean; address is its school. */
    static class ClassInfo {
        int id;
        String name;
        String banjiKey;
        String creator;
        String createdate;
        String address;
    }

    /** A gift card: its code and what it credits once. */
    static class GiftCard {
        String ticket;
        int coin;
        int diamond;
    }

    static class Seed {
        List<School> schools;
        List<ClassInfo> classes;
        List<GiftCard> giftCards;
    }

    private final StandInServer server;
    private final Seed seed;
    private final Set<String> usedTickets = new HashSet<>();

    MeArea(StandInServer server) {
        this.server = server;
        this.seed = new Gson().fromJson(server.seed("me"), Seed.class);
    }

    @Override
    public JsonElement handle(String path, Map<String, String> p, Account me, String sid) {
        switch (path) {
            case "/detector/api/submit/updatenickname":
                return nickname(p, me);
            case "/detector/api/view/getschools":
                return schools(p);
            case "/detector/loveMath/submit/headimage":
                return headImage(me);
            case "/detector/api/view/s/v3/getparentlist":
                return parentList(me);
            case "/detector/api/submit/s/replymessage":
                return replyMessage(p, me);
            case "/detector/api/view/s/searchparents":
                return searchParent(p);
            case "/detector/api/submit/s/bindparent":
                return bindParent(p, me);
            case "/detector/api/submit/s/dissolveparent":
                return dissolveParent(p, me);
            case "/detector/api/submit/s/commentparent":
                return commentParent(p, me);
            case "/detector/api/view/s/usergroup/getstuclassinfo":
                return classInfo(me);
            case "/detector/api/view/s/searchclass":
                return searchClass(p);
            case "/detector/api/submit/s/bindclass":
                return bindClass(p, me);
            case "/detector/api/submit/s/quitclass":
                return quitClass(p, me);
            case "/detector/api/view/s/getaccounthistory":
                return accountHistory(me);
            case "/detector/api/submit/gift":
                return gift(p, me);
            case "/detector/api/submit/s/unifiedorder":
                return unifiedOrder(p, me);
            case "/detector/api/view/s/orderquery":
                return orderQuery(p, me);
            default:
                return null;
        }
    }

    // ---- profile ----

    /** The new nickname comes Base64-encoded in "username". */
    private JsonObject nickname(Map<String, String> p, Account me) {
        String name;
        try {
            name = blank(p.get("username")) ? "" : new String(Base64.getMimeDecoder().decode(
                    p.get("username").trim().replace(' ', '+')), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return error("昵称格式错误");
        }
        if (name.isEmpty()) {
            return error("昵称不能为空");
        }
        me.nickname = name;
        return ok();
    }

    /** A JSON array of SchoolBean: the schools of the county. */
    private JsonArray schools(Map<String, String> p) {
        Long county = toLong(p.get("county"));
        JsonArray list = new JsonArray();
        for (School s : seed.schools) {
            if (county != null && s.county == county) {
                JsonObject o = new JsonObject();
                o.addProperty("id", s.id);
                o.addProperty("school", s.school);
                list.add(o);
            }
        }
        return list;
    }

    /** The picture is the request's file part; the account keeps it and gets a new head url. */
    private JsonObject headImage(Account me) {
        if (server.files.isEmpty()) {
            return error("请选择图片");
        }
        byte[] picture = server.files.values().iterator().next();
        me.headimage = Base64.getEncoder().encodeToString(picture);
        me.headurl = "http://img.study-app.example/head/" + me.uid + "-" + hash(me.headimage).substring(0, 8) + ".jpg";
        JsonObject r = ok();
        r.addProperty("headurl", me.headurl);
        return r;
    }

    // ---- parents ----

    private static String displayName(Account a) {
        return blank(a.nickname) ? (blank(a.name) ? a.youpuid : a.name) : a.nickname;
    }

    /** The ParentBean shape; comment is the student's own name for the parent. */
    private static JsonObject parentBean(Account a, Account me) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.uid);
        o.addProperty("username", a.username);
        o.addProperty("nickname", a.nickname);
        o.addProperty("youpuid", a.youpuid);
        o.addProperty("comment", me == null ? null : me.parentComments.get(a.uid));
        o.addProperty("headurl", a.headurl);
        o.addProperty("mobile", a.mobile);
        o.addProperty("email", a.email);
        o.addProperty("birthday", a.birthday);
        Integer education = toInteger(a.education);
        Integer occupation = toInteger(a.occupation);
        o.addProperty("education", education == null ? 0 : education);
        o.addProperty("occupation", occupation == null ? 0 : occupation);
        o.addProperty("gender", a.gender);
        o.addProperty("province", a.provice == null ? null : String.valueOf(a.provice));
        o.addProperty("city", a.city == null ? null : String.valueOf(a.city));
        o.addProperty("county", a.county == null ? null : String.valueOf(a.county));
        return o;
    }

    /** The bound parents and the parents' binding requests (a message's id is the parent's uid). */
    private JsonObject parentList(Account me) {
        JsonArray parents = new JsonArray();
        for (String uid : me.parents) {
            Account a = server.byField("uid", uid);
            if (a != null) {
                parents.add(parentBean(a, me));
            }
        }
        JsonArray messages = new JsonArray();
        for (String uid : me.parentRequests) {
            Account a = server.byField("uid", uid);
            if (a != null) {
                JsonObject o = new JsonObject();
                o.addProperty("id", toInteger(uid));
                o.addProperty("sender", displayName(a));
                o.addProperty("title", "请求与你建立关联");
                o.addProperty("headurl", a.headurl);
                messages.add(o);
            }
        }
        JsonObject r = ok();
        r.add("parents", parents);
        r.add("messages", messages);
        return r;
    }

    /** Answers a parent's request: parameter 1 binds the parent, 0 ignores the request. */
    private JsonObject replyMessage(Map<String, String> p, Account me) {
        String uid = p.get("message");
        if (blank(uid) || !me.parentRequests.remove(uid)) {
            return error("该消息已处理");
        }
        if ("1".equals(p.get("parameter")) && !me.parents.contains(uid)) {
            me.parents.add(uid);
        }
        return ok();
    }

    /** A parent account by its 有谱账号, user name or phone; none found is an empty answer. */
    private JsonObject searchParent(Map<String, String> p) {
        String key = p.get("key");
        JsonObject r = ok();
        for (String field : new String[] {"youpuid", "username", "mobile"}) {
            Account a = blank(key) ? null : server.byField(field, key.trim());
            if (a != null && a.type != null && a.type == 2) {
                r.add("parent", parentBean(a, null));
                return r;
            }
        }
        return r;
    }

    private Account parentOf(Map<String, String> p) {
        Account a = server.byField("uid", p.get("parent"));
        return a != null && a.type != null && a.type == 2 ? a : null;
    }

    /** Asks a parent to bind; the parent answers on the parent's side. */
    private JsonObject bindParent(Map<String, String> p, Account me) {
        Account parent = parentOf(p);
        if (parent == null) {
            return error("该家长不存在");
        }
        if (me.parents.contains(parent.uid)) {
            return error("你们已经建立了关联");
        }
        if (!me.parentApplications.contains(parent.uid)) {
            me.parentApplications.add(parent.uid);
        }
        return ok();
    }

    private JsonObject dissolveParent(Map<String, String> p, Account me) {
        Account parent = parentOf(p);
        if (parent == null || !me.parents.remove(parent.uid)) {
            return error("你们还没有建立关联");
        }
        me.parentComments.remove(parent.uid);
        return ok();
    }

    private JsonObject commentParent(Map<String, String> p, Account me) {
        Account parent = parentOf(p);
        if (parent == null || !me.parents.contains(parent.uid)) {
            return error("你们还没有建立关联");
        }
        me.parentComments.put(parent.uid, p.get("comment") == null ? "" : p.get("comment"));
        return ok();
    }

    // ---- classes ----

    private ClassInfo classBy(String name, Integer id, String key) {
        for (ClassInfo c : seed.classes) {
            if (c.name.equals(name) || (id != null && c.id == id) || c.banjiKey.equals(key)) {
                return c;
            }
        }
        return null;
    }

    /** The classes joined, then the applications not answered yet. */
    private JsonObject classInfo(Account me) {
        JsonArray group = new JsonArray();
        for (List<String> names : List.of(me.classes, me.classApplications)) {
            for (String name : names) {
                ClassInfo c = classBy(name, null, null);
                JsonObject o = new JsonObject();
                o.addProperty("name", name);
                o.addProperty("address", c == null ? null : c.address);
                o.addProperty("status", names == me.classes ? "已加入" : "等待审核");
                group.add(o);
            }
        }
        JsonObject r = ok();
        r.add("group", group);
        return r;
    }

    /** A class by its class code (banjiKey); none found is an empty answer. */
    private JsonObject searchClass(Map<String, String> p) {
        ClassInfo c = blank(p.get("key")) ? null : classBy(null, null, p.get("key").trim());
        JsonObject r = ok();
        if (c != null) {
            JsonObject o = new JsonObject();
            o.addProperty("id", c.id);
            o.addProperty("name", c.name);
            o.addProperty("banjiKey", c.banjiKey);
            o.addProperty("creator", c.creator);
            o.addProperty("createdate", c.createdate);
            r.add("banJi", o);
        }
        return r;
    }

    /** Applies to join a class; the class answers on its side. */
    private JsonObject bindClass(Map<String, String> p, Account me) {
        ClassInfo c = classBy(null, toInteger(p.get("class")), null);
        if (c == null) {
            return error("该班级不存在");
        }
        if (me.classes.contains(c.name)) {
            return error("你已经在该班级中");
        }
        if (!me.classApplications.contains(c.name)) {
            me.classApplications.add(c.name);
        }
        return ok();
    }

    private JsonObject quitClass(Map<String, String> p, Account me) {
        ClassInfo c = classBy(null, toInteger(p.get("class")), null);
        if (c == null || !me.classes.remove(c.name)) {
            return error("你不在该班级中");
        }
        return ok();
    }

    // ---- money ----

    private static void addBill(Account me, int type, int income, String note) {
        Account.Bill b = new Account.Bill();
        b.type = type;
        b.income = income;
        b.note = note;
        b.time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        me.bills.add(b);
    }

    /** GetMyBillsBean: the movements, newest first, and the balances. */
    private JsonObject accountHistory(Account me) {
        JsonArray result = new JsonArray();
        for (int i = me.bills.size() - 1; i >= 0; i--) {
            Account.Bill b = me.bills.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("type", b.type);
            o.addProperty("income", b.income);
            o.addProperty("expenses", b.expenses);
            o.addProperty("note", b.note);
            o.addProperty("time", b.time);
            result.add(o);
        }
        JsonObject r = ok();
        r.add("result", result);
        r.addProperty("coin", me.coin == null ? 0 : me.coin);
        r.addProperty("diamond", me.diamond == null ? 0 : me.diamond);
        return r;
    }

    /** A gift card's "ticket" credits its coins and diamonds once. */
    private JsonObject gift(Map<String, String> p, Account me) {
        String ticket = blank(p.get("ticket")) ? null : p.get("ticket").trim();
        if (ticket == null) {
            return error("请输入礼品码");
        }
        for (GiftCard card : seed.giftCards) {
            if (card.ticket.equalsIgnoreCase(ticket)) {
                if (!usedTickets.add(card.ticket)) {
                    return error("该礼品码已被使用");
                }
                if (card.coin > 0) {
                    me.coin = (me.coin == null ? 0 : me.coin) + card.coin;
                    addBill(me, 0, card.coin, "礼品码兑换");
                }
                if (card.diamond > 0) {
                    me.diamond = (me.diamond == null ? 0 : me.diamond) + card.diamond;
                    addBill(me, 1, card.diamond, "礼品码兑换");
                }
                JsonObject r = ok();
                r.addProperty("coin", me.coin);
                r.addProperty("diamond", me.diamond);
                return r;
            }
        }
        return error("礼品码无效");
    }

    /** A WeChat pay order for a merchandise; the reply holds what PayReq needs. */
    private JsonObject unifiedOrder(Map<String, String> p, Account me) {
        Integer merchandise = toInteger(p.get("merchandiseid"));
        Integer money = toInteger(p.get("money"));
        Integer count = toInteger(p.get("count"));
        if (merchandise == null || money == null || money <= 0 || count == null || count <= 0) {
            return error("订单参数错误");
        }
        Account.Order o = new Account.Order();
        o.outTradeNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + me.uid + me.orders.size();
        o.prepayId = "wx" + UUID.randomUUID().toString().replace("-", "");
        o.merchandise = merchandise;
        o.money = money;
        o.count = count;
        Integer postage = toInteger(p.get("postage"));
        o.postage = postage == null ? 0 : postage;
        me.orders.add(o);
        JsonObject r = ok();
        // The partnerid is a fixed value for every order and account, unlike WeChat Pay, where it
        // is the merchant's own id.
        r.addProperty("partnerid", "1900000109");
        r.addProperty("prepayid", o.prepayId);
        r.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        r.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        r.addProperty("package", "Sign=WXPay");
        r.addProperty("out_trade_no", o.outTradeNo);
        // The sign here is the uppercased MD5 hex of only the out_trade_no, the prepay id and the
        // amount, joined. The noncestr and timestamp returned beside it play no part. WeChat Pay
        // instead signs the sorted key=value pairs of appid, partnerid, prepayid, package,
        // noncestr and timestamp together with the merchant's API key. So a client that checks the
        // sign that way will not match this one.
        r.addProperty("sign", hash(o.outTradeNo + o.prepayId + o.money).toUpperCase());
        return r;
    }

    /** The order's state from WeChat pay; the first time it is seen paid its diamonds are credited. */
    private JsonObject orderQuery(Map<String, String> p, Account me) {
        for (Account.Order o : me.orders) {
            if (o.outTradeNo.equals(p.get("outtradeno"))) {
                if (!o.paid && WXAPIFactory.standInPaid(o.prepayId)) {
                    o.paid = true;
                    me.diamond = (me.diamond == null ? 0 : me.diamond) + o.count;
                    addBill(me, 1, o.count, "充值");
                }
                JsonObject r = ok();
                r.addProperty("out_trade_no", o.outTradeNo);
                r.addProperty("trade_state", o.paid ? "SUCCESS" : "NOTPAY");
                return r;
            }
        }
        return error("订单不存在");
    }

    private static String hash(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
