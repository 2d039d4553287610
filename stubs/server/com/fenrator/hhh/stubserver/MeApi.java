/*
 * Part of the backend stand-in (see StubServer): the endpoints of one area of the API.
 * Me and settings: profile edits, password, favourites, coupons, member cards, phone binding,
 * real-name and enterprise verification, notification switches, the blacklist, log out, avatar.
 */
package com.fenrator.hhh.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MeApi {

    /** The member plans the server sells (its own configuration, as getMemberCardInfo lists them). */
    static final Object[][] CARDS = {{"月度会员", "30.00", "30天"}, {"季度会员", "80.00", "90天"}, {"年度会员", "298.00", "365天"}};

    static void register(StubServer s) {
        Db db = s.db;
        for (Object[] c : CARDS) {
            db.insert("cards", Db.row("memberTitle", c[0], "price", c[1], "remark", c[2]));
        }
        s.route("/api/user/updateUserInfo", req -> {
            Map<String, Object> u = user(db, req);
            for (String k : new String[]{"userName", "remark", "realName", "cardId", "areaId"}) {
                if (req.params.containsKey(k)) {
                    u.put(k, req.get(k));
                }
            }
            if (req.params.containsKey("areaId")) {
                u.put("areaFullName", areaName(db, req.get("areaId")));
            }
            return new StubServer.Reply(AccountApi.userInfo(db, req.get("userId")), "修改成功");
        });
        s.route("/api/user/updatePwd", req -> {
            Map<String, Object> u = user(db, req);
            if (!req.need("oldPwd").equals(String.valueOf(u.get("pwd")))) {
                throw new StubServer.Fail("原密码错误");
            }
            u.put("pwd", req.need("newPwd"));
            return new StubServer.Reply(null, "密码修改成功");
        });
        s.route("/api/user/updateHeadImg", req -> {
            Map<String, Object> u = user(db, req);
            u.put("headImg", req.need("headImg"));
            return new StubServer.Reply(AccountApi.userInfo(db, req.get("userId")), "头像修改成功");
        });
        s.route("/api/user/logOut", req -> {
            user(db, req);
            return new StubServer.Reply(null, "退出成功");
        });
        s.route("/api/user/updatePhone", req -> {
            Map<String, Object> u = user(db, req);
            String phone = req.need("phone");
            checkSms(db, phone, req.need("smsCode"), req.get("msgId"));
            Map<String, Object> other = db.find("users", "account", phone);
            if (other != null && other != u) {
                throw new StubServer.Fail("该手机号已被绑定");
            }
            u.put("account", phone);
            return new StubServer.Reply(null, "绑定成功");
        });
        s.route("/api/index/saveUserMoblie", req -> {
            db.insert("mobiles", Db.row("dataJson", req.need("dataJson")));
            return null;
        });
        s.route("/api/user/enterpriseAuth", req -> {
            Map<String, Object> u = user(db, req);
            u.put("enterpriseName", req.need("enterpriseName"));
            u.put("enterpriseImg", req.need("enterpriseImg"));
            return new StubServer.Reply(null, "提交成功，等待审核");
        });
        s.route("/api/user/getUserMsgSet", req -> {
            Map<String, Object> u = user(db, req);
            return Db.row("giveIsOpen", u.getOrDefault("giveIsOpen", 1), "commentIsOpen", u.getOrDefault("commentIsOpen", 1),
                    "focusIsOpen", u.getOrDefault("focusIsOpen", 1));
        });
        s.route("/api/user/userMsgSet", req -> {
            Map<String, Object> u = user(db, req);
            u.put("giveIsOpen", "1".equals(req.get("isOpenGive")) ? 1 : 0);
            u.put("commentIsOpen", "1".equals(req.get("isOpenComment")) ? 1 : 0);
            u.put("focusIsOpen", "1".equals(req.get("isOpenFocus")) ? 1 : 0);
            return new StubServer.Reply(null, "设置成功");
        });
        s.route("/api/system/getMemberCardInfo", req -> db.table("cards"));
        s.route("/api/collect/getUserCollect", req -> {
            String uid = user(db, req).get("id").toString();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : db.where("collects", r -> uid.equals(String.valueOf(r.get("userId"))))) {
                Map<String, Object> v = db.find("videos", "videoId", c.get("videoId"));
                if (v != null) {
                    Map<String, Object> row = new LinkedHashMap<>(v);
                    row.put("collId", c.get("id"));
                    row.put("ifColl", 1);
                    rows.add(0, row);
                }
            }
            return Db.page(rows, req.page());
        });
        s.route("/api/coupon/getUserCoupon", req -> {
            String uid = user(db, req).get("id").toString();
            String status = req.get("status").isEmpty() ? "0" : req.get("status");
            return pageOf(db.where("coupons", r -> uid.equals(String.valueOf(r.get("userId")))
                    && status.equals(couponStatus(r))), req.page(), "data");
        });
        s.route("/api/userBlack/getUserBlackList", req -> {
            String uid = user(db, req).get("id").toString();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> b : db.where("blacks", r -> uid.equals(String.valueOf(r.get("userId"))))) {
                Map<String, Object> other = db.find("users", "id", b.get("blackUserId"));
                rows.add(Db.row("blackId", b.get("id"), "blackUserId", b.get("blackUserId"),
                        "blackUserName", other == null ? "" : other.get("userName"), "userHeadImg", other == null ? "" : other.get("headImg")));
            }
            return pageOf(rows, req.page(), "list");
        });
        s.route("/api/userBlack/deleteUserBlack", req -> {
            String id = req.need("blackId");
            if (!db.table("blacks").removeIf(r -> id.equals(String.valueOf(r.get("id"))))) {
                throw new StubServer.Fail("记录不存在");
            }
            return new StubServer.Reply(null, "已移出黑名单");
        });
    }

    /** The user the request's userId names; a logged-out call (no such user) asks to log in again. */
    static Map<String, Object> user(Db db, StubServer.Req req) throws StubServer.Fail {
        return db.need("users", "id", req.get("userId"), "请重新登录");
    }

    /** A coupon's status, 0 unused, 1 used or 2 expired: an unused one whose validity date is before today is marked expired. */
    static String couponStatus(Map<String, Object> c) {
        if ("0".equals(String.valueOf(c.getOrDefault("status", 0))) && String.valueOf(c.get("validityDate")).compareTo(HomeApi.now().substring(0, 10)) < 0) {
            c.put("status", 2);
        }
        return String.valueOf(c.getOrDefault("status", 0));
    }

    /** The code sendSMSCode sent to the phone (AccountApi's "sms" rows: id = msgId, phone, code). */
    static void checkSms(Db db, String phone, String code, String msgId) throws StubServer.Fail {
        Map<String, Object> sms = db.find("sms", "id", msgId);
        if (sms == null || !phone.equals(sms.get("phone")) || !code.equals(sms.get("code"))) {
            throw new StubServer.Fail("验证码错误");
        }
    }

    /** The area's name (BuyApi's area list) after its parents' names, e.g. "浙江省杭州市". */
    static String areaName(Db db, String id) {
        for (Map<String, Object> a : BuyApi.areas()) {
            if (id.equals(String.valueOf(a.get("id")))) {
                return areaName(db, String.valueOf(a.get("parentId"))) + a.get("areaName");
            }
        }
        return "";
    }

    /** One page (10 rows) in the shape {totalPage, page, <key>: rows}. */
    static Map<String, Object> pageOf(List<Map<String, Object>> rows, int page, String key) {
        return pageOf(rows, page, 10, key);
    }

    static Map<String, Object> pageOf(List<Map<String, Object>> rows, int page, int size, String key) {
        return Db.row("totalPage", (rows.size() + size - 1) / size, "page", page, key, Db.page(rows, page, size).get("list"));
    }
}
