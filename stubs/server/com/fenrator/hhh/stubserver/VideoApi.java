/*
 * Part of the backend stand-in (see StubServer): the endpoints of one area of the API.
 * Videos (likes, comments, collects, publishing), uploaded files, 商机 posts and investment
 * details, kept in the shared tables videos, thumbs, comments, collects, files, bis and invests.
 */
package com.fenrator.hhh.stubserver;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class VideoApi {

    private static final byte[] SIGN_KEY = new SecureRandom().generateSeed(20);

    static void register(StubServer s) {
        Db db = s.db;
        s.route("/api/video/thumbById", req -> {
            Map<String, Object> video = video(db, req.need("videoId"));
            String userId = user(db, req).get("id").toString();
            if (thumb(db, video, userId) != null) {
                throw new StubServer.Fail("用户已点赞");
            }
            db.insert("thumbs", Db.row("videoId", video.get("videoId"), "userId", userId, "createDate", now()));
            return new StubServer.Reply(thumbs(db, video), "点赞成功");
        });
        s.route("/api/video/deleteBisThumb", req -> {
            Map<String, Object> video = video(db, req.need("infoId"));
            Map<String, Object> thumb = thumb(db, video, user(db, req).get("id").toString());
            if (thumb == null) {
                throw new StubServer.Fail("用户未点赞");
            }
            db.table("thumbs").remove(thumb);
            return new StubServer.Reply(thumbs(db, video), "取消点赞成功");
        });
        s.route("/api/video/findCommentByVideoId", req -> {
            String videoId = req.need("videoId");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : db.where("comments", r -> videoId.equals(r.get("videoId")) && "".equals(r.get("parentId")))) {
                Map<String, Object> out = comment(db, c);
                List<Map<String, Object>> children = new ArrayList<>();
                for (Map<String, Object> child : db.where("comments", r -> c.get("commentId").equals(r.get("parentId")))) {
                    children.add(comment(db, child));
                }
                out.put("childComment", children);
                list.add(0, out);
            }
            Map<String, Object> page = Db.page(list, req.page());
            page.put("page", req.page());
            page.put("totalPage", (list.size() + 9) / 10);
            return page;
        });
        s.route("/api/video/saveVideoComment", req -> {
            Map<String, Object> user = user(db, req);
            Map<String, Object> video = video(db, req.need("videoId"));
            String parentId = req.get("parentId");
            if (!parentId.isEmpty() && db.find("comments", "commentId", parentId) == null) {
                throw new StubServer.Fail("评论不存在");
            }
            String id = db.nextId();
            db.insert("comments", Db.row("id", id, "commentId", id, "videoId", video.get("videoId"), "parentId", parentId,
                    "createUserId", user.get("id"), "comment", req.need("comment"), "createDate", now()));
            video.put("videoCommentNum", String.valueOf(db.where("comments", r -> video.get("videoId").equals(r.get("videoId"))).size()));
            return new StubServer.Reply(Db.row("id", id), "评论成功");
        });
        s.route("/api/video/findVideoById", req -> viewed(db, video(db, req.need("videoId")), req.get("userId")));
        s.route("/api/collect/saveCollect", req -> {
            Map<String, Object> video = video(db, req.need("videoId"));
            String userId = user(db, req).get("id").toString();
            if (collect(db, video, userId) != null) {
                throw new StubServer.Fail("您已收藏过该视频");
            }
            Map<String, Object> row = db.insert("collects", Db.row("videoId", video.get("videoId"), "userId", userId, "createDate", now()));
            row.put("collId", row.get("id"));
            return new StubServer.Reply(Db.row("id", row.get("id")), "收藏成功");
        });
        s.route("/api/collect/deleteCollect", req -> {
            Map<String, Object> row = db.need("collects", "collId", req.need("collId"), "收藏不存在");
            db.table("collects").remove(row);
            return new StubServer.Reply(null, "取消收藏成功");
        });
        s.route("/api/video/getVideoSignature", req -> {
            String userId = user(db, req).get("id").toString();
            long time = System.currentTimeMillis() / 1000;
            String plain = "userId=" + userId + "&currentTimeStamp=" + time + "&expireTime=" + (time + 86400)
                    + "&random=" + new SecureRandom().nextInt(Integer.MAX_VALUE);
            return Db.row("signature", sign(plain));
        });
        // The VOD cloud of the upload stand-in (TXUGCPublish): a signed upload's video and cover are
        // kept and served at their own paths.
        s.route("/vod/upload", req -> {
            byte[] video = req.files.get("video");
            if (!signed(req.need("signature")) || video == null) {
                throw new StubServer.Fail(video == null ? "video不能为空" : "签名无效");
            }
            String id = db.nextId();
            byte[] cover = req.files.get("cover");
            return Db.row("videoId", id, "videoURL", serve(s, id + ".mp4", video), "coverURL", cover == null ? "" : serve(s, id + ".jpg", cover));
        });
        s.route("/api/video/save", req -> {
            Map<String, Object> user = user(db, req);
            String videoId = db.nextId();
            Map<String, Object> row = Db.row("videoId", videoId, "txVideoId", req.need("txVideoId"),
                    "txVideoPath", req.need("txVideoPath"), "txVideo", req.get("txVideoPath"), "txVideoImage", req.get("txVideoImage"),
                    "videoTitle", req.get("videoTitle"), "title", req.get("videoTitle"), "videoNote", req.get("videoNote"),
                    "notes", req.get("videoNote"), "videoUserId", user.get("id"), "userId", user.get("id"),
                    "videoUserName", user.get("userName"), "userName", user.get("userName"), "videoHeadImage", user.get("headImg"),
                    "headImg", user.get("headImg"), "videoUserIfVip", user.get("ifVip"), "videoUserSex", user.get("sex"),
                    "videoCreateDate", now(), "VideoThumbNum", "0", "videoCommentNum", "0", "videoReadNum", "0",
                    "videoType", "1", "invesId", "0", "ifThumb", "0", "ifFocus", "0", "ifColl", 0);
            db.insert("videos", row);
            return new StubServer.Reply(Db.row("id", videoId), "发布成功");
        });
        s.route("/api/video/deleteVideo", req -> {
            Map<String, Object> video = video(db, req.need("videoId"));
            db.table("videos").remove(video);
            db.table("collects").removeIf(r -> video.get("videoId").equals(r.get("videoId")));
            return new StubServer.Reply(null, "删除成功");
        });
        s.route("/api/index/uploadImg", req -> {
            if (req.files.isEmpty()) {
                throw new StubServer.Fail("请选择文件");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, byte[]> f : req.files.entrySet()) {
                String id = db.nextId();
                String name = req.fileNames.get(f.getKey());
                String path = "upload/" + id + name.substring(Math.max(0, name.lastIndexOf('.')));
                db.insert("files", Db.row("id", id, "fileId", id, "filePath", path, "name", name, "bytes", f.getValue()));
                list.add(Db.row("fileId", id, "filePath", path));
            }
            return Db.row("list", list);
        });
        s.route("/api/index/deleteImage", req -> {
            if (!db.table("files").remove(db.find("files", "fileId", req.need("imageId")))) {
                throw new StubServer.Fail("图片不存在");
            }
            for (Map<String, Object> invest : db.table("invests")) {
                ((List<?>) invest.get("imageList")).removeIf(i -> req.get("imageId").equals(((Map<?, ?>) i).get("imageId")));
            }
            return new StubServer.Reply(null, "删除成功");
        });
        s.route("/api/bus/save", req -> {
            Map<String, Object> user = user(db, req, "createUserId");
            String id = db.nextId();
            Map<String, Object> row = Db.row("id", id, "bisId", id, "bisTitle", req.get("title"), "bisContext", req.get("context"),
                    "bisReadNum", "0", "bisCreateDate", now(), "bisUserId", user.get("id"), "bisUserName", user.get("userName"),
                    "bisUserSex", user.get("sex"), "bisUserIfVip", user.get("ifVip"), "bisThumbNum", "0", "bisCommentNum", "0",
                    "imagesList", images(db, req.get("imageIds")), "userHeadImg", user.get("headImg"),
                    "userHeadImage", user.get("headImg"), "userName", user.get("userName"), "ifThumb", "0",
                    "videoId", req.get("videoId"), "videoImage", req.get("videoImage"), "videoPath", req.get("videoPath"));
            db.insert("bis", row);
            return new StubServer.Reply(Db.row("id", id), "发布成功");
        });
        s.route("/api/invest/save", req -> {
            Map<String, Object> user = user(db, req, "createUserId");
            Map<String, Object> video = video(db, req.need("videoId"));
            if (!user.get("id").equals(video.get("videoUserId"))) {
                throw new StubServer.Fail("只能为自己的作品发布投资详情");
            }
            String id = db.nextId();
            Map<String, Object> row = Db.row("id", id, "videoId", video.get("videoId"), "createUserId", user.get("id"),
                    "createDate", System.currentTimeMillis(), "price", 0,
                    "status", isEmpty(user.get("ifVip")) ? 0 : 1);
            fill(db, row, req);
            db.insert("invests", row);
            video.put("invesId", id);
            return new StubServer.Reply(Db.row("id", id), "发布成功");
        });
        s.route("/api/invest/update", req -> {
            Map<String, Object> row = invest(db, req.need("id"));
            fill(db, row, req);
            return new StubServer.Reply(null, "修改成功");
        });
        s.route("/api/invest/findById", req -> invest(db, req.need("infoId")));
        s.route("/api/invest/delete", req -> {
            Map<String, Object> row = invest(db, req.need("infoId"));
            db.table("invests").remove(row);
            Map<String, Object> video = db.find("videos", "videoId", row.get("videoId"));
            if (video != null) {
                video.put("invesId", "0");
            }
            return new StubServer.Reply(null, "删除成功");
        });
    }

    private static void fill(Db db, Map<String, Object> row, StubServer.Req req) throws StubServer.Fail {
        row.put("title", req.need("title"));
        row.put("context", req.need("context"));
        row.put("companyName", req.need("companyName"));
        row.put("companyAddress", req.need("companyAdd"));
        row.put("tel", req.need("tel"));
        row.put("weChat", req.need("weChat"));
        row.put("imageList", images(db, req.get("imageIds")));
    }

    /** The uploaded files named by "id1,id2", as {imageId, imagePath}. */
    private static List<Map<String, Object>> images(Db db, String ids) throws StubServer.Fail {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (id.isEmpty()) {
                continue;
            }
            Map<String, Object> file = db.need("files", "fileId", id, "图片不存在");
            out.add(Db.row("imageId", id, "imagePath", file.get("filePath")));
        }
        return out;
    }

    private static Map<String, Object> user(Db db, StubServer.Req req) throws StubServer.Fail {
        return user(db, req, "userId");
    }

    private static Map<String, Object> user(Db db, StubServer.Req req, String key) throws StubServer.Fail {
        Map<String, Object> user = db.find("users", "id", req.get(key));
        if (req.get(key).isEmpty() || user == null) {
            throw new StubServer.Fail("请重新登录");
        }
        return user;
    }

    private static Map<String, Object> video(Db db, String videoId) throws StubServer.Fail {
        return db.need("videos", "videoId", videoId, "视频不存在");
    }

    private static Map<String, Object> invest(Db db, String id) throws StubServer.Fail {
        return db.need("invests", "id", id, "投资详情不存在");
    }

    private static Map<String, Object> thumb(Db db, Map<String, Object> video, String userId) {
        List<Map<String, Object>> rows = db.where("thumbs", r -> video.get("videoId").equals(r.get("videoId")) && userId.equals(r.get("userId")));
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static Map<String, Object> collect(Db db, Map<String, Object> video, String userId) {
        List<Map<String, Object>> rows = db.where("collects", r -> video.get("videoId").equals(r.get("videoId")) && userId.equals(r.get("userId")));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Counts the video's likes into its row and answers {totalThumb}. */
    private static Map<String, Object> thumbs(Db db, Map<String, Object> video) {
        String total = String.valueOf(db.where("thumbs", r -> video.get("videoId").equals(r.get("videoId"))).size());
        video.put("VideoThumbNum", total);
        return Db.row("totalThumb", total);
    }

    /** The video row as the viewer sees it: their like, follow and collect, the author's tips. */
    private static Map<String, Object> viewed(Db db, Map<String, Object> video, String userId) {
        Map<String, Object> out = new LinkedHashMap<>(video);
        Object author = video.get("videoUserId");
        out.put("ifThumb", thumb(db, video, userId) != null ? "1" : "0");
        out.put("ifFocus", db.where("focus", r -> userId.equals(String.valueOf(r.get("userId")))
                && String.valueOf(author).equals(String.valueOf(r.get("focusUserId")))).isEmpty() ? "0" : "1");
        Map<String, Object> coll = collect(db, video, userId);
        out.put("ifColl", coll != null ? 1 : 0);
        out.put("collId", coll != null ? coll.get("collId") : null);
        out.put("admireAmount", AccountApi.tips(db, String.valueOf(author)));
        return out;
    }

    private static Map<String, Object> comment(Db db, Map<String, Object> c) {
        Map<String, Object> user = db.find("users", "id", c.get("createUserId"));
        return Db.row("commentId", c.get("commentId"), "comment", c.get("comment"), "createDate", c.get("createDate"),
                "createUserId", c.get("createUserId"), "userName", user == null ? "" : user.get("userName"),
                "userHeadImg", user == null ? "" : user.get("headImg"), "userIfVip", user == null ? "" : user.get("ifVip"));
    }

    private static boolean isEmpty(Object o) {
        return o == null || o.toString().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Serves the bytes at /vod/name and answers their url. */
    private static String serve(StubServer s, String name, byte[] bytes) {
        s.route("/vod/" + name, req -> bytes);
        return s.url() + "/vod/" + name;
    }

    /** Whether the signature is one getVideoSignature made: its hash matches its text. */
    private static boolean signed(String signature) {
        try {
            byte[] all = Base64.getDecoder().decode(signature);
            return all.length > 20 && sign(new String(all, 20, all.length - 20, StandardCharsets.UTF_8)).equals(signature);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** A VOD upload signature: HMAC-SHA1 of the plain text, then the text, in Base64. */
    private static String sign(String plain) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SIGN_KEY, "HmacSHA1"));
            byte[] hash = mac.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] text = plain.getBytes(StandardCharsets.UTF_8);
            byte[] all = new byte[hash.length + text.length];
            System.arraycopy(hash, 0, all, 0, hash.length);
            System.arraycopy(text, 0, all, hash.length, text.length);
            return Base64.getEncoder().encodeToString(all);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
