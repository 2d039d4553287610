/*
 * Part of the backend stand-in (see StubServer): the endpoints of one area of the API.
 * Messages and payments. System messages ("sysInfos": infoId, title, context, createDate, toUserId,
 * "" for everyone) are added as an administrator would, through addSystemMessage; each user's copy
 * ("sysReads": id, infoId, userId, status 0 unread / 1 read) is made when the user's list first
 * shows it. Likes, comments and new fans are not stored apart: they are read from the shared
 * tables "thumbs", "comments" and "focus" (an item's owner from "bis".bisUserId or
 * "videos".videoUserId). Payments: by balance ("users".userAmount, less the frozen djUserAmount)
 * or by coupon ("coupons", given out through addCoupon) at once, with a line in "bills"; WeChat and Alipay orders are kept
 * ("payOrders") unpaid, as no payment service answers here.
 */
package com.fenrator.hhh.stubserver;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class MessageApi {

    /** The WeChat app id this server takes orders for (the one the app registers). */
    static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    static void register(StubServer s) {
        Db db = s.db;
        s.route("/api/sysInfo/getSysInfoByUser", req -> {
            String uid = req.need("userId");
            List<Map<String, Object>> rows = new ArrayList<>();
            int unread = 0;
            for (Map<String, Object> info : db.where("sysInfos", r -> "".equals(r.get("toUserId")) || uid.equals(r.get("toUserId")))) {
                Map<String, Object> read = readOf(db, info.get("infoId"), uid);
                unread += "0".equals(read.get("status")) ? 1 : 0;
                rows.add(Db.row("id", read.get("id"), "infoId", info.get("infoId"), "infoTitle", info.get("title"),
                        "sendDate", info.get("createDate"), "status", read.get("status"), "headImg", "", "userName", ""));
            }
            Collections.reverse(rows);
            return paged(rows, req, "noReadTotal", String.valueOf(unread));
        });
        s.route("/api/sysInfo/getSysInfoByInfoId", req -> {
            Map<String, Object> info = db.need("sysInfos", "infoId", req.need("sysInfoId"), "消息不存在");
            return Db.row("id", Integer.valueOf(info.get("infoId").toString()), "title", info.get("title"), "context", info.get("context"),
                    "createDate", info.get("createDate"), "sendDate", info.get("createDate"), "createUserId", 0,
                    "jgSendStatus", 1, "sysSendStatus", "1");
        });
        s.route("/api/sysInfo/readSysInfo", req -> {
            for (String id : req.need("ids").split(",")) {
                Map<String, Object> read = db.need("sysReads", "id", id.trim(), "消息不存在");
                read.put("status", "1");
            }
            return new StubServer.Reply(null, "已读");
        });
        s.route("/api/sysInfo/getMsgByUser", req -> {
            String uid = req.need("userId");
            List<Map<String, Object>> rows = new ArrayList<>();
            switch (req.need("type")) {
                case "1":
                    for (Map<String, Object> f : db.where("focus", r -> uid.equals(str(r.get("focusUserId"))))) {
                        rows.add(from(db, f.get("userId"), "id", f.get("id"), "createDate", f.get("createDate")));
                    }
                    break;
                case "2":
                case "3":
                    boolean likes = "2".equals(req.get("type"));
                    for (Map<String, Object> r : db.table(likes ? "thumbs" : "comments")) {
                        Object actor = r.get(likes ? "userId" : "createUserId");
                        boolean bis = !isEmpty(r.get("infoId"));
                        Object item = bis ? r.get("infoId") : r.get("videoId");
                        if (uid.equals(owner(db, bis, item)) && !uid.equals(str(actor))) {
                            rows.add(from(db, actor, "id", r.get("id"), "bisId", item, likes ? "thumbType" : "commentType", bis ? "1" : "2",
                                    "infoTitle", likes ? "" : r.get("comment"), "createDate", r.get("createDate")));
                        }
                    }
                    break;
                default:
                    throw new StubServer.Fail("type错误");
            }
            Collections.reverse(rows);
            return paged(rows, req, "noReadTotal", "0");
        });
        s.route("/api/userFans/getUserFocus", req -> {
            String uid = req.need("userId");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> f : db.where("focus", r -> uid.equals(str(r.get("userId"))))) {
                Map<String, Object> u = db.find("users", "id", f.get("focusUserId"));
                rows.add(Db.row("focusId", f.get("id"), "id", f.get("id"), "focusUserId", f.get("focusUserId"),
                        "focusUserName", u == null ? "" : u.get("userName"), "focusUserHeadImg", u == null ? "" : u.get("headImg"),
                        "createDate", f.get("createDate")));
            }
            Collections.reverse(rows);
            return paged(rows, req, "noReadTotal", "0");
        });
        s.route("/api/pay/userPay", req -> {
            Map<String, Object> user = db.find("users", "id", req.need("userId"));
            boolean byCoupon = "2".equals(req.get("payType"));
            double amount = amount(req.need("payAmount"), byCoupon);
            String type = req.need("type");
            Object target = target(db, req, type);
            String title = TITLES[Integer.parseInt(type)];
            synchronized (db) {
                if (byCoupon) {
                    Map<String, Object> coupon = null;
                    for (Map<String, Object> c : db.where("coupons", r -> req.get("userCouponId").equals(str(r.get("couponId")))
                            && user.get("id").equals(str(r.get("userId"))) && "0".equals(MeApi.couponStatus(r)))) {
                        coupon = c;
                    }
                    if (coupon == null) {
                        throw new StubServer.Fail("优惠券不可用");
                    }
                    if (amount(str(coupon.get("amount")), true) + 1e-9 < amount) {
                        throw new StubServer.Fail("优惠券不足以支付");
                    }
                    coupon.put("status", 1);
                } else {
                    double total = amount(str(user.get("userAmount")), true);
                    if (total - amount(str(user.getOrDefault("djUserAmount", "0")), true) + 1e-9 < amount) {
                        throw new StubServer.Fail("余额不足！");
                    }
                    user.put("userAmount", String.format("%.2f", total - amount));
                    db.insert("bills", Db.row("userId", user.get("id"), "type", "2", "amount", String.format("%.2f", amount),
                            "title", title, "createDate", now(), "admireUserId", "3".equals(type) ? target : ""));
                }
                paid(db, user, type, target, amount);
                if ("1".equals(type) && !req.get("memberType").isEmpty()) { // a level package (1-3) raises the user to level 2-4
                    user.put("userLevel", String.valueOf(Integer.parseInt(req.get("memberType")) + 1));
                }
            }
            return new StubServer.Reply(null, "支付成功");
        });
        s.route("/api/pay/wechatSaveOrder", req -> {
            Map<String, Object> order = order(db, req);
            String nonce = Long.toHexString(System.nanoTime());
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            String sign = md5("appid=" + WX_APP_ID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + order.get("partnerid")
                    + "&prepayid=" + order.get("id") + "&timestamp=" + time);
            return Db.row("appid", WX_APP_ID, "partnerid", order.get("partnerid"), "prepayid", order.get("id"),
                    "noncestr", nonce, "timestamp", time, "sign", sign);
        });
        s.route("/api/pay/aliSaveOrder", req -> {
            Map<String, Object> order = order(db, req);
            return "out_trade_no=" + order.get("id") + "&total_amount=" + order.get("amount") + "&subject=" + order.get("title")
                    + "&sign=" + md5(order.get("id") + "|" + order.get("amount"));
        });
    }

    /** What each payment type buys: 0 a recharge (WeChat/Alipay only), 1 membership, 2 the investment notice's fee, 3 a tip. */
    private static final String[] TITLES = {"充值", "开通会员", "发布投资详情", "打赏"};

    /**
     * Adds a system message, as the administrator's console would: to one user, or to everyone
     * when userId is null or empty. Returns its infoId.
     */
    public static String addSystemMessage(StubServer s, String title, String content, String userId) {
        String id = s.db.nextId();
        s.db.insert("sysInfos", Db.row("id", id, "infoId", id, "title", title, "context", content,
                "createDate", now(), "toUserId", userId == null ? "" : userId));
        return id;
    }

    /**
     * Gives a user an unused coupon, as the administrator's console would (nothing in the app
     * hands them out). Returns its couponId.
     */
    public static String addCoupon(StubServer s, String userId, String title, String amount, String instruction, String validityDate) {
        String id = s.db.nextId();
        s.db.insert("coupons", Db.row("id", id, "couponId", id, "userId", userId, "title", title, "amount", amount,
                "instruction", instruction, "validityDate", validityDate, "status", 0));
        return id;
    }

    /** An order paid for by WeChat or Alipay: kept unpaid until a payment service confirms it. */
    private static Map<String, Object> order(Db db, StubServer.Req req) throws StubServer.Fail {
        String type = req.need("type");
        double amount = amount(req.need("amount"), false);
        Object target = target(db, req, type);
        return db.insert("payOrders", Db.row("userId", req.get("userId"), "type", type, "target", target,
                "amount", String.format("%.2f", amount), "title", TITLES[Integer.parseInt(type)], "partnerid", "1000000001",
                "status", "0", "createDate", now()));
    }

    /** The user tipped (type 3) or the investment notice paid for (type 2); checks it exists. */
    private static Object target(Db db, StubServer.Req req, String type) throws StubServer.Fail {
        switch (type) {
            case "0":
            case "1":
                return "";
            case "2":
                if (db.find("invests", "id", req.need("investmentId")) == null) {
                    throw new StubServer.Fail("投资详情不存在");
                }
                return req.get("investmentId");
            case "3":
                if (db.find("users", "id", req.need("admireUserId")) == null) {
                    throw new StubServer.Fail("用户不存在");
                }
                return req.get("admireUserId");
            default:
                throw new StubServer.Fail("type错误");
        }
    }

    /** What a paid order gives: the membership, the published investment notice, or the tip. */
    private static void paid(Db db, Map<String, Object> user, String type, Object target, double amount) throws StubServer.Fail {
        if ("1".equals(type)) {
            user.put("ifVip", "1");
            return;
        }
        if ("2".equals(type)) {
            db.find("invests", "id", target).put("status", 1);
            return;
        }
        Map<String, Object> to = db.find("users", "id", target);
        to.put("userAmount", String.format("%.2f", amount(str(to.get("userAmount")), true) + amount));
        db.insert("bills", Db.row("userId", to.get("id"), "type", "1", "amount", String.format("%.2f", amount),
                "title", "收到打赏", "createDate", now()));
    }

    private static Map<String, Object> readOf(Db db, Object infoId, String uid) {
        for (Map<String, Object> r : db.where("sysReads", r -> infoId.equals(r.get("infoId")) && uid.equals(r.get("userId")))) {
            return r;
        }
        return db.insert("sysReads", Db.row("infoId", infoId, "userId", uid, "status", "0"));
    }

    private static String owner(Db db, boolean bis, Object item) {
        Map<String, Object> row = bis ? db.find("bis", "bisId", item) : db.find("videos", "videoId", item);
        return row == null ? "" : str(row.get(bis ? "bisUserId" : "videoUserId"));
    }

    /** A message row naming the user who acted. */
    private static Map<String, Object> from(Db db, Object userId, Object... keyValues) {
        Map<String, Object> u = db.find("users", "id", userId);
        Map<String, Object> row = Db.row(keyValues);
        row.put("userId", str(userId));
        row.put("userName", u == null ? "" : u.get("userName"));
        row.put("headImg", u == null ? "" : u.get("headImg"));
        return row;
    }

    private static Map<String, Object> paged(List<Map<String, Object>> rows, StubServer.Req req, Object... more) {
        Map<String, Object> out = Db.page(rows, req.page());
        out.put("page", req.page());
        out.put("totalPage", (rows.size() + 9) / 10);
        out.putAll(Db.row(more));
        return out;
    }

    /** A sum of money; zero only where zeroOk (a coupon that covers the whole price). */
    private static double amount(String s, boolean zeroOk) throws StubServer.Fail {
        try {
            double d = Double.parseDouble(s);
            if (d < 0 || (d == 0 && !zeroOk) || Double.isNaN(d) || Double.isInfinite(d)) {
                throw new NumberFormatException(s);
            }
            return d;
        } catch (NumberFormatException e) {
            throw new StubServer.Fail("金额错误");
        }
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, d));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isEmpty(Object o) {
        return o == null || o.toString().isEmpty();
    }

    private static String str(Object o) {
        return o == null ? "" : o.toString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
