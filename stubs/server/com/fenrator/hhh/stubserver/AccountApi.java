/*
 * Part of the backend stand-in (see StubServer): accounts. Table "users" holds one row per user
 * with the fields of GetLoginListRsp and GetUserInfoRsp (id, account = the phone, pwd, userName,
 * headImg, userAmount = the balance, djUserAmount = the frozen part, ifVip, promoteCode = the
 * user's own invitation code (the id padded to 8 digits, as the app shows it), recommendId = the user whose code the registration gave).
 * "sms" holds the codes sent (msgId, phone, code): no SMS leaves the machine; the log shows them.
 * Table "focus" (rows: id, userId follows focusUserId), "videos" (videoId, videoUserId) and "thumbs"
 * (userId, videoId) feed the counts.
 */
package com.fenrator.hhh.stubserver;

import java.util.Map;
import java.util.Random;

public class AccountApi {

    private static final Random RANDOM = new Random();

    static void register(StubServer s) {
        Db db = s.db;
        s.route("/api/user/sendSMSCode", req -> {
            String phone = req.need("phone");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            Map<String, Object> sms = db.insert("sms", Db.row("phone", phone, "code", code));
            StubServer.log("SMS code for " + phone + ": " + code);
            return new StubServer.Reply(sms.get("id"), "发送成功");
        });
        s.route("/api/user/register", req -> {
            String phone = req.need("phone");
            checkCode(db, req);
            if (db.find("users", "account", phone) != null) {
                throw new StubServer.Fail("该手机号已注册");
            }
            String pwd = req.need("pwd");
            Object recommendId = "";
            if (!req.get("promoteCode").isEmpty()) {
                Map<String, Object> by = db.need("users", "promoteCode", req.get("promoteCode"), "推广码不存在");
                recommendId = by.get("id");
            }
            String id = db.nextId();
            Map<String, Object> user = db.insert("users", Db.row("id", id, "account", phone, "pwd", pwd,
                    "userName", "用户" + phone.substring(Math.max(0, phone.length() - 4)), "headImg", "",
                    "remark", "", "areaFullName", "", "sex", "", "userAmount", "0.00", "djUserAmount", "0.00",
                    "ifVip", "", "userLevel", "0", "promoteCode", String.format("%8s", id).replace(' ', '0'), "recommendId", recommendId,
                    "createDate", System.currentTimeMillis()));
            return new StubServer.Reply(login(user), "注册成功");
        });
        s.route("/api/user/login", req -> {
            Map<String, Object> user = db.need("users", "account", req.need("phone"), "该手机号未注册");
            if (!req.get("smsCode").isEmpty()) {
                checkCode(db, req);
            } else if (!String.valueOf(user.get("pwd")).equals(req.get("pwd"))) {
                throw new StubServer.Fail("密码错误");
            }
            user.put("token", db.nextId());
            return new StubServer.Reply(login(user), "登录成功");
        });
        s.route("/api/user/findPwd", req -> {
            Map<String, Object> user = db.need("users", "account", req.need("phone"), "该手机号未注册");
            checkCode(db, req);
            user.put("pwd", req.need("newPwd"));
            return new StubServer.Reply(Db.row("id", user.get("id")), "密码已重置");
        });
        s.route("/api/user/getUserInfo", req -> {
            String id = req.get("findUserId").isEmpty() ? req.need("userId") : req.get("findUserId");
            Map<String, Object> info = userInfo(db, id);
            java.util.List<Map<String, Object>> focus = db.where("focus",
                    r -> req.get("userId").equals(r.get("userId")) && id.equals(r.get("focusUserId")));
            info.put("ifFocus", focus.isEmpty() ? "0" : "1");
            info.put("focusId", focus.isEmpty() ? "" : focus.get(0).get("id"));
            return info;
        });
    }

    /** The user's row with the counts and amounts GetUserInfoRsp carries; fails for an unknown id. */
    public static Map<String, Object> userInfo(Db db, String id) throws StubServer.Fail {
        Map<String, Object> user = db.need("users", "id", id, "用户不存在");
        Map<String, Object> info = Db.row();
        info.putAll(user);
        info.remove("pwd");
        info.put("focusNum", String.valueOf(db.where("focus", r -> id.equals(r.get("userId"))).size()));
        info.put("fansNum", String.valueOf(db.where("focus", r -> id.equals(r.get("focusUserId"))).size()));
        java.util.Set<Object> videos = new java.util.HashSet<>();
        for (Map<String, Object> v : db.where("videos", r -> id.equals(r.get("videoUserId")) || id.equals(r.get("userId")))) {
            videos.add(v.get("videoId"));
        }
        info.put("thumbNum", String.valueOf(db.where("thumbs", r -> videos.contains(r.get("videoId"))).size()));
        double total = Double.parseDouble(String.valueOf(user.get("userAmount")));
        double frozen = Double.parseDouble(String.valueOf(user.get("djUserAmount")));
        info.put("kyUserAmount", String.format("%.2f", total - frozen));
        // tips received in all, and what came in today (the "bills" lines of type 1, income)
        String today = HomeApi.now().substring(0, 10);
        double income = 0;
        for (Map<String, Object> bill : db.where("bills", r -> id.equals(String.valueOf(r.get("userId"))) && "1".equals(r.get("type"))
                && String.valueOf(r.get("createDate")).startsWith(today))) {
            income += Double.parseDouble(String.valueOf(bill.get("amount")));
        }
        info.put("admireAmount", tips(db, id));
        info.put("todayAmount", String.format("%.2f", income));
        return info;
    }

    /** The tips a user has received in all (the bills that name them as admireUserId). */
    public static String tips(Db db, String id) {
        double tips = 0;
        for (Map<String, Object> bill : db.where("bills", r -> id.equals(String.valueOf(r.get("admireUserId"))))) {
            tips += Double.parseDouble(String.valueOf(bill.get("amount")));
        }
        return String.format("%.2f", tips);
    }

    private static Map<String, Object> login(Map<String, Object> user) {
        Map<String, Object> out = Db.row();
        out.putAll(user);
        out.remove("pwd");
        return out;
    }

    private static void checkCode(Db db, StubServer.Req req) throws StubServer.Fail {
        Map<String, Object> sms = db.find("sms", "id", req.get("msgId"));
        if (sms == null || !sms.get("phone").equals(req.get("phone")) || !sms.get("code").equals(req.get("smsCode"))) {
            throw new StubServer.Fail("验证码错误");
        }
    }

    /** The last code sent to a phone, as the user would read it off the SMS. */
    public static String lastCode(StubServer s, String phone) {
        String code = null;
        for (Map<String, Object> sms : s.db.where("sms", r -> phone.equals(r.get("phone")))) {
            code = (String) sms.get("code");
        }
        return code;
    }
}
