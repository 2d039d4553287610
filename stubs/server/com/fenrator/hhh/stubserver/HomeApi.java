/*
 * Part of the backend stand-in (see StubServer): the endpoints of one area of the API.
 * Home: the video feeds (recommended, followed, hot, today's red packets), search, a user's
 * works and liked videos (a user's 商机 posts are BusinessApi's), follow and unfollow, block, report, and a video's red packet.
 * Videos are the rows of "videos" (published through /api/video/save), posts those of "bis",
 * likes "thumbs" (videoId, userId), follows "focus" (focusUserId, userId).
 */
package com.fenrator.hhh.stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class HomeApi {

    /** What one red packet pays, in yuan. */
    static final double RED_PACKET = 0.10;

    static void register(StubServer s) {
        Db db = s.db;
        s.route("/api/video/findVideoList", req -> Db.page(videos(db, req.get("userId"), v -> true), req.page()));
        s.route("/api/user/getFocusUserVideo", req -> {
            String me = req.need("userId");
            return Db.page(videos(db, me, v -> follows(db, me, owner(v))), req.page());
        });
        s.route("/api/search/getHotVideo", req -> {
            List<Map<String, Object>> list = videos(db, req.get("userId"), v -> true);
            list.sort(Comparator.comparingInt((Map<String, Object> v) -> -num(v.get("VideoThumbNum"))));
            return Db.page(list, req.page());
        });
        s.route("/api/search/getTodayRed", req -> {
            String me = req.get("userId");
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
            return Db.page(videos(db, me, v -> String.valueOf(v.get("videoCreateDate")).startsWith(today)
                    && db.where("redpackets", r -> me.equals(r.get("userId")) && vid(v).equals(r.get("videoId"))).isEmpty()), req.page());
        });
        s.route("/api/video/findVideoListByUserId", req -> {
            String user = req.need("userId");
            return Db.page(videos(db, "", v -> user.equals(owner(v))), req.page());
        });
        s.route("/api/video/getUserThumbVideo", req -> {
            String user = req.need("userId");
            return Db.page(videos(db, "", v -> liked(db, user, vid(v))), req.page());
        });
        s.route("/api/search/searchVideo", req -> {
            String q = req.need("search");
            return Db.page(videos(db, "", v -> has(v, q, "videoNote", "videoTitle", "title", "videoUserName")), req.page());
        });
        s.route("/api/search/searchUser", req -> Db.page(users(db, req.need("search")), req.page()));
        s.route("/api/search/searchBis", req -> Db.page(bis(db, req.need("search")), req.page()));
        s.route("/api/search/compositeSearch", req -> {
            String q = req.need("search");
            List<Map<String, Object>> users = users(db, q), bis = bis(db, q);
            List<Map<String, Object>> videos = videos(db, "", v -> has(v, q, "videoNote", "videoTitle", "title", "videoUserName"));
            if (users.isEmpty() && bis.isEmpty() && videos.isEmpty()) {
                throw new StubServer.Fail("暂无搜索结果");
            }
            return Db.row("userList", users, "bisList", bis, "videoList", videos);
        });
        s.route("/api/userFans/saveUserFocus", req -> {
            String me = req.need("userId"), other = req.need("focusUserId");
            if (me.equals(other)) {
                throw new StubServer.Fail("不能关注自己");
            }
            if (db.find("users", "id", other) == null) {
                throw new StubServer.Fail("用户不存在");
            }
            if (follows(db, me, other)) {
                throw new StubServer.Fail("用户已关注");
            }
            Map<String, Object> f = db.insert("focus", Db.row("focusUserId", other, "userId", me, "createDate", now()));
            f.put("focusId", f.get("id"));
            return new StubServer.Reply(null, "关注成功");
        });
        s.route("/api/userFans/deleteUserFocus", req -> {
            String me = req.need("userId"), other = req.need("focusUserId");
            if (!db.table("focus").removeIf(f -> me.equals(f.get("userId")) && other.equals(f.get("focusUserId")))) {
                throw new StubServer.Fail("用户未关注");
            }
            return new StubServer.Reply(null, "已取消关注");
        });
        s.route("/api/userBlack/saveUserBlack", req -> {
            String me = req.need("userId"), other = req.need("blackUserId");
            Map<String, Object> u = db.need("users", "id", other, "用户不存在");
            if (me.equals(other) || blocked(db, me, other)) {
                throw new StubServer.Fail(me.equals(other) ? "不能拉黑自己" : "该用户已在黑名单中");
            }
            Map<String, Object> b = db.insert("blacks", Db.row("userId", me, "blackUserId", other,
                    "blackUserName", u.get("userName"), "userHeadImg", u.get("headImg")));
            b.put("blackId", b.get("id"));
            return new StubServer.Reply(null, "拉黑成功");
        });
        s.route("/userJuBao", req -> {
            req.need("userId");
            if (db.find("users", "id", req.need("jubaoUserId")) == null) {
                throw new StubServer.Fail("用户不存在");
            }
            db.insert("reports", Db.row("userId", req.get("userId"), "jubaoUserId", req.get("jubaoUserId"),
                    "content", req.need("content"), "createDate", now()));
            return new StubServer.Reply(null, "举报成功，我们会尽快处理");
        });
        s.route("/api/video/reduceVideo", req -> {
            String me = req.need("userId"), videoId = req.need("videoId");
            Map<String, Object> user = db.find("users", "id", me);
            if (user == null || videos(db, "", v -> videoId.equals(vid(v))).isEmpty()) {
                throw new StubServer.Fail(user == null ? "请重新登录" : "视频不存在");
            }
            if (!db.where("redpackets", r -> me.equals(r.get("userId")) && videoId.equals(r.get("videoId"))).isEmpty()) {
                throw new StubServer.Fail("该视频的红包已领取");
            }
            Object vip = user.get("ifVip");
            if (vip == null || "".equals(vip) || "0".equals(vip)) {
                return Db.row("rewardCode", "1", "rewardMsg", "开通会员后才能领取红包", "price", "0");
            }
            if (videos(db, "", v -> me.equals(owner(v))).isEmpty()) {
                return Db.row("rewardCode", "2", "rewardMsg", "上传一个视频后才能领取红包", "price", "0");
            }
            db.insert("redpackets", Db.row("userId", me, "videoId", videoId, "price", RED_PACKET, "createDate", now()));
            double amount = user.get("userAmount") == null || "".equals(user.get("userAmount")) ? 0 : Double.parseDouble(String.valueOf(user.get("userAmount")));
            user.put("userAmount", String.format(Locale.US, "%.2f", amount + RED_PACKET));
            return Db.row("rewardCode", "0", "rewardMsg", "恭喜获得红包", "price", String.format(Locale.US, "%.2f", RED_PACKET));
        });
    }

    interface Test {
        boolean ok(Map<String, Object> video);
    }

    /** The videos passing the test, newest first, as the viewer me sees them (their likes, follows, blocks). */
    static List<Map<String, Object>> videos(Db db, String me, Test test) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> v : db.where("videos", v -> true)) {
            Map<String, Object> r = new LinkedHashMap<>(v);
            String id = vid(v), owner = owner(v);
            r.put("videoId", id);
            r.put("videoUserId", owner);
            Map<String, Object> u = db.find("users", "id", owner);
            if (u != null) {
                r.put("videoUserName", u.get("userName"));
                r.put("userName", u.get("userName"));
                r.put("videoHeadImage", u.get("headImg"));
                r.put("headImg", u.get("headImg"));
                r.put("videoUserIfVip", u.get("ifVip"));
            }
            r.put("notes", r.get("videoNote"));
            r.put("VideoThumbNum", String.valueOf(db.where("thumbs", t -> id.equals(String.valueOf(t.get("videoId")))).size()));
            r.put("ifThumb", liked(db, me, id) ? "1" : "0");
            r.put("ifFocus", follows(db, me, owner) ? "1" : "0");
            if (test.ok(r) && !blocked(db, me, owner)) {
                out.add(0, r);
            }
        }
        return out;
    }

    static String vid(Map<String, Object> v) {
        return String.valueOf(v.get("videoId") != null ? v.get("videoId") : v.get("id"));
    }

    static String owner(Map<String, Object> v) {
        return String.valueOf(v.get("videoUserId") != null ? v.get("videoUserId") : v.get("userId"));
    }

    static boolean follows(Db db, String me, String other) {
        return !db.where("focus", f -> me.equals(f.get("userId")) && other.equals(f.get("focusUserId"))).isEmpty();
    }

    static boolean liked(Db db, String me, String videoId) {
        return !db.where("thumbs", t -> me.equals(String.valueOf(t.get("userId"))) && videoId.equals(String.valueOf(t.get("videoId")))).isEmpty();
    }

    static boolean blocked(Db db, String me, String other) {
        return !db.where("blacks", b -> me.equals(b.get("userId")) && other.equals(b.get("blackUserId"))).isEmpty();
    }

    /** Users whose name or phone holds q, in the search list's shape. */
    static List<Map<String, Object>> users(Db db, String q) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : db.where("users", u -> has(u, q, "userName", "account"))) {
            out.add(Db.row("userId", u.get("id"), "id", u.get("id"), "userName", u.get("userName"),
                    "headImg", u.get("headImg"), "userRemark", u.get("remark")));
        }
        return out;
    }

    static List<Map<String, Object>> bis(Db db, String q) {
        return db.where("bis", b -> has(b, q, "bisTitle", "bisContext"));
    }

    static boolean has(Map<String, Object> row, String q, String... keys) {
        for (String k : keys) {
            if (row.get(k) != null && String.valueOf(row.get(k)).contains(q)) {
                return true;
            }
        }
        return false;
    }

    static int num(Object o) {
        try {
            return Integer.parseInt(String.valueOf(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
