/*
 * Part of the backend stand-in (see StubServer): the endpoints of one area of the API.
 * 商机 posts (likes, comments, deleting) and the shop's products (the recommended list, a
 * product's page with its open groups, messages to the merchant, shares for commission and
 * publishing), kept in the shared tables bis, thumbs, comments, items, groups, shares and
 * productMessages.
 */
package com.fenrator.hhh.stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Each route maps a URL to a lambda that reads request parameters, looks rows up in the shared Db
 * tables, and answers a map or a StubServer.Reply. Lookups that must succeed go through post, item
 * or user, which throw StubServer.Fail with a message instead of returning null. Like and comment
 * counts are cached in the post row itself, so handlers that add or remove thumbs or comments call
 * thumbs() or count() afterwards. List endpoints copy each row before adding viewer-specific
 * fields, then hand the list to Db.page.
 */
class BusinessApi {

    static void register(StubServer s) {
        Db db = s.db;
        // Every post is listed with no filter, and posts() adds the viewer's like flag and the
        // paging.
        s.route("/api/bus/findBisList", req -> posts(db, db.where("bis", r -> true), req));
        s.route("/api/bus/findBisListByUserId", req -> {
            String userId = req.need("userId");
            // Both sides go through String.valueOf, so a bisUserId stored as a number still
            // matches the string parameter.
            return posts(db, db.where("bis", r -> userId.equals(String.valueOf(r.get("bisUserId")))), req);
        });
        s.route("/api/bus/thumbById", req -> {
            Map<String, Object> post = post(db, req.need("infoId"));
            // user() fails for an empty or unknown userId, so only known users can like.
            String userId = user(db, req.get("userId")).get("id").toString();
            // Each user may like a post once, so a second like is refused rather than counted
            // twice.
            if (thumb(db, post, userId) != null) {
                throw new StubServer.Fail("用户已点赞");
            }
            // infoId repeats the bisId. The answer is the recount that thumbs() also writes back
            // into the post row.
            db.insert("thumbs", Db.row("bisId", post.get("bisId"), "infoId", post.get("bisId"), "thumbType", "1",
                    "userId", userId, "toUserId", post.get("bisUserId"), "createDate", now()));
            return new StubServer.Reply(thumbs(db, post), "点赞成功");
        });
        s.route("/api/bus/deleteBisThumb", req -> {
            Map<String, Object> post = post(db, req.need("infoId"));
            Map<String, Object> thumb = thumb(db, post, user(db, req.get("userId")).get("id").toString());
            if (thumb == null) {
                throw new StubServer.Fail("用户未点赞");
            }
            db.table("thumbs").remove(thumb);
            return new StubServer.Reply(thumbs(db, post), "取消点赞成功");
        });
        s.route("/api/bus/findCommentByInfoId", req -> {
            // post() makes an unknown infoId fail before anything is listed.
            String infoId = post(db, req.need("infoId")).get("bisId").toString();
            List<Map<String, Object>> list = new ArrayList<>();
            // Top-level comments have parentId "". Replies nest one level under childComment, so a
            // reply to a reply is never listed because its parent is not top-level.
            for (Map<String, Object> c : db.where("comments", r -> infoId.equals(r.get("infoId")) && "".equals(r.get("parentId")))) {
                Map<String, Object> row = comment(db, c);
                List<Map<String, Object>> children = new ArrayList<>();
                for (Map<String, Object> child : db.where("comments", r -> c.get("commentId").equals(r.get("parentId")))) {
                    children.add(comment(db, child));
                }
                row.put("childComment", children);
                list.add(row);
            }
            // Reversing before paging puts the end of the list on page 1.
            Collections.reverse(list);
            Map<String, Object> page = Db.page(list, req.page());
            // The page number is put as an int here, while findItemPush puts it as a String.
            page.put("page", req.page());
            return page;
        });
        s.route("/api/bus/saveBisComment", req -> {
            Map<String, Object> user = user(db, req.get("userId"));
            Map<String, Object> post = post(db, req.need("infoId"));
            String parentId = req.get("parentId");
            // An empty parentId makes a top-level comment. Any other value must be an existing
            // commentId.
            if (!parentId.isEmpty() && db.find("comments", "commentId", parentId) == null) {
                throw new StubServer.Fail("评论不存在");
            }
            // The same fresh id serves as both id and commentId, and deleteCommon looks it up by
            // commentId.
            String id = db.nextId();
            db.insert("comments", Db.row("id", id, "commentId", id, "infoId", post.get("bisId"), "bisId", post.get("bisId"),
                    "commentType", "1", "parentId", parentId, "createUserId", user.get("id"), "toUserId", post.get("bisUserId"),
                    "comment", req.need("comment"), "createDate", now()));
            // Recounting after the insert includes the new comment. Replies count too, since they
            // carry the same infoId.
            count(db, post);
            return new StubServer.Reply(Db.row("id", id), "评论成功");
        });
        s.route("/api/bus/deleteCommon", req -> {
            Map<String, Object> c = db.need("comments", "commentId", req.need("commonId"), "评论不存在");
            // This removes the comment and its direct replies. Replies to those replies stay in
            // the table.
            db.table("comments").removeIf(r -> r == c || c.get("commentId").equals(r.get("parentId")));
            // A comment may belong to a post (infoId) or to a video (videoId), so whichever owner
            // exists has its count refreshed.
            Map<String, Object> post = db.find("bis", "bisId", c.get("infoId"));
            if (post != null) {
                count(db, post);
            }
            Map<String, Object> video = c.get("videoId") == null ? null : db.find("videos", "videoId", c.get("videoId"));
            if (video != null) {
                video.put("videoCommentNum", String.valueOf(db.where("comments", r -> video.get("videoId").equals(r.get("videoId"))).size()));
            }
            return new StubServer.Reply(null, "删除成功");
        });
        s.route("/api/bus/deleteBis", req -> {
            Map<String, Object> post = post(db, req.need("infoId"));
            // Removing the post also removes its likes and every comment whose infoId names it,
            // replies included.
            db.table("bis").remove(post);
            db.table("thumbs").removeIf(r -> post.get("bisId").equals(r.get("bisId")));
            db.table("comments").removeIf(r -> post.get("bisId").equals(r.get("infoId")));
            return new StubServer.Reply(null, "删除成功");
        });
        s.route("/api/store/findItemPush", req -> {
            List<Map<String, Object>> items = db.where("items", r -> true);
            // The items are reversed so that the last-inserted item comes first.
            Collections.reverse(items);
            Map<String, Object> page = Db.page(items, req.page());
            page.put("page", String.valueOf(req.page()));
            return page;
        });
        s.route("/api/store/findItemDetail", req -> {
            Map<String, Object> item = item(db, req.need("productId"));
            List<Map<String, Object>> groups = new ArrayList<>();
            // The stored productId is turned into a String, so a numeric value matches the item's
            // id.
            for (Map<String, Object> g : db.where("groups", r -> item.get("id").equals(String.valueOf(r.get("productId"))))) {
                // The group is copied so the added owner details never land in the stored group
                // row.
                Map<String, Object> row = new LinkedHashMap<>(g);
                Map<String, Object> owner = db.find("users", "id", g.get("createUser"));
                // putIfAbsent keeps any crateUserInfo the group already holds. If the creator is
                // unknown, the value is null.
                row.putIfAbsent("crateUserInfo", owner == null ? null : Db.row("id", owner.get("id"),
                        "userName", owner.get("userName"), "headImg", owner.get("headImg"), "account", owner.get("account")));
                groups.add(row);
            }
            Map<String, Object> out = Db.page(groups, req.page());
            out.put("product", item);
            // The page's list key is renamed to groupsList, next to the product itself.
            out.put("groupsList", out.remove("list"));
            return out;
        });
        s.route("/api/store/addProductMessage", req -> {
            Map<String, Object> item = item(db, req.need("productId"));
            // The message is addressed to the item's creator. The sender's userId is stored as
            // given and not checked.
            db.insert("productMessages", Db.row("productId", item.get("id"), "userId", req.get("userId"), "name", req.need("name"),
                    "tel", req.need("tel"), "content", req.need("content"), "toUserId", item.get("createUserId"), "createDate", now()));
            return new StubServer.Reply(Db.row("product", item), "留言成功");
        });
        s.route("/api/store/addShare", req -> {
            user(db, req.get("userId"));
            String id = db.nextId();
            // This id is stored as an int, unlike the other tables' ids. The code is the first 12
            // hex characters of a random UUID and is the key findShare looks up.
            Map<String, Object> share = db.insert("shares", Db.row("id", Integer.parseInt(id), "code",
                    UUID.randomUUID().toString().replace("-", "").substring(0, 12), "content", req.need("content"),
                    "userId", req.get("userId"), "createDate", now()));
            // The answer is a bare map rather than a Reply, so it carries no message.
            return Db.row("share", share);
        });
        s.route("/api/store/findShare", req -> {
            Map<String, Object> share = db.need("shares", "code", req.need("code"), "分享不存在");
            return Db.row("share", share);
        });
        s.route("/api/store/publishItem", req -> {
            Map<String, Object> user = user(db, req.get("userId"));
            String isItem = req.need("isItem");
            // Only isItem "0" requires buyWay and commission. Any other value leaves them
            // optional.
            if ("0".equals(isItem)) {
                req.need("buyWay");
                req.need("commission");
            }
            String id = db.nextId();
            String now = now();
            // need() here makes images, title and subTitle required, which lets the item row below
            // read them with get().
            Map<String, Object> sku = Db.row("id", id, "enable", "1", "createDate", now, "lastUpdateDate", now,
                    "images", req.need("images"), "title", req.need("title"), "subTitle", req.need("subTitle"));
            Map<String, Object> row = Db.row("id", id, "title", req.get("title"), "subTitle", req.get("subTitle"),
                    "mainImg", req.get("images"), "buyWay", req.get("buyWay"), "commission", req.get("commission"),
                    "isItem", isItem, "companyName", req.need("companyName"), "companyAddress", req.need("companyAddress"),
                    "companyContactWay", req.need("companyContactWay"), "weixinId", req.get("weixinId"),
                    "createUserId", user.get("id"), "createDate", now, "updateDate", now, "storeSku", sku);
            db.insert("items", row);
            // The row is nested under a "data" key inside the Reply's data.
            return new StubServer.Reply(Db.row("data", row), "发布成功");
        });
    }

    /** One page of posts, newest first, each with the viewer's like and the counts. */
    private static Map<String, Object> posts(Db db, List<Map<String, Object>> rows, StubServer.Req req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            // Each row is copied so ifThumb is not stored. However, thumbs() still writes the
            // fresh bisThumbNum into the stored row r.
            Map<String, Object> row = new LinkedHashMap<>(r);
            row.put("ifThumb", thumb(db, r, req.get("userId")) != null ? "1" : "0");
            row.put("bisThumbNum", thumbs(db, r).get("totalThumb"));
            // Inserting at index 0 reverses the order, putting the last stored post first.
            list.add(0, row);
        }
        Map<String, Object> page = Db.page(list, req.page());
        page.put("page", req.page());
        return page;
    }

    private static Map<String, Object> post(Db db, String bisId) throws StubServer.Fail {
        return db.need("bis", "bisId", bisId, "商机不存在");
    }

    private static Map<String, Object> item(Db db, String id) throws StubServer.Fail {
        return db.need("items", "id", id, "商品不存在");
    }

    private static Map<String, Object> user(Db db, String userId) throws StubServer.Fail {
        Map<String, Object> user = db.find("users", "id", userId);
        // An empty id fails even if some row happens to have an empty id.
        if (userId.isEmpty() || user == null) {
            throw new StubServer.Fail("请重新登录");
        }
        return user;
    }

    private static Map<String, Object> thumb(Db db, Map<String, Object> post, String userId) {
        // thumbRoute guarantees at most one like per user, so the first match is the only one.
        List<Map<String, Object>> rows = db.where("thumbs", r -> post.get("bisId").equals(r.get("bisId")) && userId.equals(r.get("userId")));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Counts the post's likes into its row and answers {totalThumb}. */
    private static Map<String, Object> thumbs(Db db, Map<String, Object> post) {
        String total = String.valueOf(db.where("thumbs", r -> post.get("bisId").equals(r.get("bisId"))).size());
        post.put("bisThumbNum", total);
        return Db.row("totalThumb", total);
    }

    private static void count(Db db, Map<String, Object> post) {
        // Every comment whose infoId is the post's bisId counts, top-level and reply alike.
        post.put("bisCommentNum", String.valueOf(db.where("comments", r -> post.get("bisId").equals(r.get("infoId"))).size()));
    }

    private static Map<String, Object> comment(Db db, Map<String, Object> c) {
        // If the author is missing, userName, userHeadImg and userIfVip come back as empty
        // strings.
        Map<String, Object> user = db.find("users", "id", c.get("createUserId"));
        return Db.row("commentId", c.get("commentId"), "comment", c.get("comment"), "createDate", c.get("createDate"),
                "createUserId", c.get("createUserId"), "userName", user == null ? "" : user.get("userName"),
                "userHeadImg", user == null ? "" : user.get("headImg"), "userIfVip", user == null ? "" : user.get("ifVip"));
    }

    private static String now() {
        // The time is formatted in the device's default time zone. A new formatter is made on each
        // call, so none is shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
