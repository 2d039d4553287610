/*
 * Part of the backend stand-in (see StubServer): the endpoints of one area of the API.
 * Wallet: withdrawals ("drawals", at most one a day, never more than the available balance),
 * the bill ("bills": userId, type, amount, title, createDate; a tip's bill also names
 * admireUserId, the user tipped), tips given and received, and one's team (the users whose
 * registration gave one's promotion code: AccountApi's recommendId).
 */
package com.fenrator.hhh.stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

class WalletApi {

    static void register(StubServer s) {
        Db db = s.db;
        s.route("/api/drawal/saveDrawal", req -> {
            Map<String, Object> u = MeApi.user(db, req);
            double amount;
            try {
                amount = Double.parseDouble(req.need("amount"));
            } catch (NumberFormatException e) {
                throw new StubServer.Fail("请输入正确金额");
            }
            String today = day(new Date());
            String uid = u.get("id").toString();
            if (!db.where("drawals", r -> uid.equals(r.get("userId")) && today.equals(r.get("day"))).isEmpty()) {
                throw new StubServer.Fail("每天只能提现一次");
            }
            double total = Double.parseDouble(String.valueOf(u.get("userAmount")));
            double frozen = Double.parseDouble(String.valueOf(u.get("djUserAmount")));
            if (amount <= 0 || amount > total - frozen + 1e-9) {
                throw new StubServer.Fail("可提现余额不足");
            }
            u.put("userAmount", String.format("%.2f", total - amount));
            Map<String, Object> row = Db.row("userId", uid, "day", today);
            row.putAll(req.params);
            db.insert("drawals", row);
            bill(db, uid, "2", String.format("%.2f", amount), "1".equals(req.get("drawalType")) ? "提现到支付宝" : "提现到银行卡");
            return new StubServer.Reply(null, "提现申请已提交");
        });
        s.route("/api/bill/userBill", req -> {
            String uid = MeApi.user(db, req).get("id").toString();
            String type = req.get("billType");
            List<Map<String, Object>> rows = db.where("bills", r -> uid.equals(String.valueOf(r.get("userId")))
                    && (type.isEmpty() || type.equals(String.valueOf(r.get("type")))));
            return MeApi.pageOf(newestFirst(rows), req.page(), "list");
        });
        s.route("/api/bill/userAdmire", req -> {
            String uid = MeApi.user(db, req).get("id").toString();
            boolean received = "2".equals(req.get("admireType"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> b : db.where("bills", r -> !"".equals(String.valueOf(r.getOrDefault("admireUserId", "")))
                    && uid.equals(String.valueOf(r.get(received ? "admireUserId" : "userId"))))) {
                Map<String, Object> other = db.find("users", "id", b.get(received ? "userId" : "admireUserId"));
                rows.add(Db.row("id", b.get("id"), "admireId", b.get("id"), "type", received ? "2" : "1", "amount", b.get("amount"),
                        "title", b.get("title"), "createDate", b.get("createDate"), "userName", other == null ? "" : other.get("userName")));
            }
            return MeApi.pageOf(newestFirst(rows), req.page(), 20, "list"); // the app's page size
        });
        s.route("/api/user/getRecommendList", req -> {
            String uid = MeApi.user(db, req).get("id").toString();
            List<Map<String, Object>> team = new ArrayList<>();
            for (Map<String, Object> r : db.where("users", r -> uid.equals(String.valueOf(r.get("recommendId"))))) {
                // the member's level; what the user earned on the member's orders that came through the user's shares
                team.add(Db.row("userAccount", r.get("account"), "userName", r.get("userName"), "recommendType", r.get("userLevel"),
                        "registerDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(String.valueOf(r.get("createDate"))))),
                        "earningAmount", ProjectApi.earned(db, uid, db.where("orders", o -> r.get("id").equals(o.get("userId"))))));
            }
            Map<String, Object> out = MeApi.pageOf(team, req.page(), Math.max(1, parse(req.get("size"), 10)), "userList");
            out.put("userTotal", String.valueOf(team.size()));
            return out;
        });
    }

    /** Adds a line to the user's bill; type 1 money in, 2 money out. */
    static void bill(Db db, String userId, String type, String amount, String title) {
        db.insert("bills", Db.row("userId", userId, "type", type, "amount", amount, "title", title,
                "createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
    }

    static String day(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd").format(d);
    }

    static int parse(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        java.util.Collections.reverse(out);
        return out;
    }
}
