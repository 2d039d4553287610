/*
 * Part of the backend stand-in (see StubServer): the endpoints of one area of the API.
 * Buying: orders (direct, bargain, group), groups, bargains, paying (balance for real; WeChat and
 * Alipay only get a prepay order, as a phone without those apps never completes it), delivery
 * addresses and the area list (areas.txt beside this class).
 *
 * Tables: "orders" (orderType "1" direct, "2" bargain, "3" group; state "0" unpaid, "1" paid;
 * sendOut/received "0"/"1"), "groups", "bargains", "addresses"; reads "items" and "users".
 */
package com.fenrator.hhh.stubserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class BuyApi {

    static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    static void register(StubServer s) {
        Db db = s.db;
        s.route("/api/store/toItemOrder", req -> {
            Map<String, Object> user = user(db, req);
            Map<String, Object> item = item(db, req.need("productId"));
            Map<String, Object> address = address(db, req, req.get("orderAddressId"));
            String orderType = "2".equals(req.get("orderType")) ? "2" : "1";
            String price = price(item, "1");
            if (price == null) {
                throw new StubServer.Fail("该商品暂不支持直接购买");
            }
            if ("2".equals(orderType) && price(item, "10") == null) {
                throw new StubServer.Fail("该商品暂不支持砍价");
            }
            Map<String, Object> order = newOrder(db, user, item, address, orderType, price, req);
            if ("2".equals(orderType)) {
                order.put("endDate", date(System.currentTimeMillis() + 24 * 3600 * 1000L));
            }
            return productOrder(order, "1");
        });
        s.route("/api/store/addItemGroup", req -> {
            Map<String, Object> user = user(db, req);
            Map<String, Object> item = item(db, req.need("productId"));
            Map<String, Object> address = address(db, req, req.get("orderAddressId"));
            String groupType = req.need("groupType");
            String groupPrice = price(item, groupType);
            if (!("0".equals(groupType) || "3".equals(groupType) || "5".equals(groupType)) || groupPrice == null) {
                throw new StubServer.Fail("该商品暂不支持此拼团");
            }
            long now = System.currentTimeMillis();
            Map<String, Object> group = db.insert("groups", Db.row("groupNo", "G" + now % 100000000 + db.nextId(),
                    "groupPrice", groupPrice, "groupNum", "0".equals(groupType) ? "10" : groupType,
                    "beginDate", date(now), "endDate", date(now + 2 * 24 * 3600 * 1000L),
                    "createUser", user.get("id"), "users", "", "usersNum", "0", "state", "0",
                    "productId", item.get("id"), "shareId", req.get("shareId"), "sendOutNum", "0"));
            group.put("surplus", group.get("groupNum"));
            group.put("userHeadImgs", groupView(db, group).get("userHeadImgs"));
            // The opener of a 10-person group pays nothing; the members pay the group price.
            Map<String, Object> order = newOrder(db, user, item, address, "3", "0".equals(groupType) ? "0" : groupPrice, req);
            order.put("openGroupId", group.get("id"));
            if ("0".equals(groupType)) {
                paid(db, order, "0");
                return productOrder(order, "0");
            }
            return productOrder(order, "1");
        });
        s.route("/api/store/addItemGroupUser", req -> {
            Map<String, Object> user = user(db, req);
            Map<String, Object> group = group(db, req.need("openGroupId"));
            Map<String, Object> address = address(db, req, req.get("orderAddressId"));
            if (!"0".equals(group.get("state")) || ended(group)) {
                throw new StubServer.Fail("该拼团已结束");
            }
            if (members(group).contains(String.valueOf(user.get("id")))) {
                throw new StubServer.Fail("您已参加该拼团");
            }
            Map<String, Object> item = item(db, String.valueOf(group.get("productId")));
            Map<String, Object> order = newOrder(db, user, item, address, "3", String.valueOf(group.get("groupPrice")), req);
            order.put("openGroupId", group.get("id"));
            return productOrder(order, "1");
        });
        s.route("/api/store/groupDetail", req -> {
            Map<String, Object> group = group(db, req.need("openGroupId"));
            List<Object> usersList = new ArrayList<>();
            for (String id : members(group)) {
                usersList.add(slimUser(db, id, null));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("openGroup", groupView(db, group));
            out.put("product", db.find("items", "id", group.get("productId")));
            out.put("usersList", usersList);
            return out;
        });
        s.route("/api/store/findBargainingDetail", req -> {
            Map<String, Object> order = order(db, req.need("orderId"));
            if (!"2".equals(order.get("orderType"))) {
                throw new StubServer.Fail("该订单不是砍价订单");
            }
            Map<String, Object> item = item(db, String.valueOf(order.get("productId")));
            List<Map<String, Object>> bargainers = db.where("bargains", b -> order.get("id").equals(b.get("orderId")));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("product", item);
            out.put("productOrder", order);
            out.put("userInfo", slimUser(db, order.get("userId"), null));
            out.put("nowPrice", order.get("price"));
            out.put("bargainersNum", String.valueOf(bargainers.size()));
            out.put("originalPrice", price(item, "1"));
            out.put("bargainPrice", price(item, "10"));
            out.put("bargainers", Db.page(bargainers, req.page()).get("list"));
            return out;
        });
        s.route("/api/store/addBargaining", req -> {
            Map<String, Object> user = user(db, req);
            Map<String, Object> order = order(db, req.need("orderId"));
            if (!"2".equals(order.get("orderType"))) {
                throw new StubServer.Fail("该订单不是砍价订单");
            }
            if (user.get("id").equals(order.get("userId"))) {
                throw new StubServer.Fail("不能给自己砍价");
            }
            if (!"0".equals(order.get("state")) || ended(order)) {
                throw new StubServer.Fail("该砍价已结束");
            }
            if (!db.where("bargains", b -> order.get("id").equals(b.get("orderId")) && user.get("id").equals(b.get("userId"))).isEmpty()) {
                throw new StubServer.Fail("您已经帮忙砍过了");
            }
            Map<String, Object> item = item(db, String.valueOf(order.get("productId")));
            BigDecimal floor = new BigDecimal(price(item, "10"));
            BigDecimal now = new BigDecimal(String.valueOf(order.get("price")));
            // Ten helpers take the price from the original down to the bargain price.
            BigDecimal cut = new BigDecimal(price(item, "1")).subtract(floor).divide(BigDecimal.TEN, 2, RoundingMode.DOWN)
                    .min(now.subtract(floor));
            if (cut.signum() <= 0) {
                throw new StubServer.Fail("已砍到最低价");
            }
            order.put("price", money(now.subtract(cut)));
            order.put("bargainingCount", String.valueOf(Integer.parseInt(String.valueOf(order.get("bargainingCount"))) + 1));
            Map<String, Object> bargainer = db.insert("bargains", Db.row("name", user.get("userName"), "createDate", date(System.currentTimeMillis()),
                    "userId", user.get("id"), "orderId", order.get("id"), "price", money(cut), "headImg", user.get("headImg"),
                    "account", user.get("account")));
            return Db.row("bargainer", bargainer);
        });
        s.route("/api/buyPay/userPay", req -> {
            Map<String, Object> user = user(db, req);
            Map<String, Object> order = unpaid(db, user, req.need("orderId"));
            synchronized (db) {
                BigDecimal amount = decimal(user.get("userAmount"));
                BigDecimal price = new BigDecimal(String.valueOf(order.get("price")));
                // Only what is not frozen can be spent.
                if (amount.subtract(decimal(user.get("djUserAmount"))).compareTo(price) < 0) {
                    throw new StubServer.Fail("余额不足");
                }
                Object left = amount.subtract(price).setScale(2, RoundingMode.HALF_UP);
                user.put("userAmount", user.get("userAmount") instanceof Number ? (Object) ((BigDecimal) left).doubleValue() : left.toString());
            }
            paid(db, order, "3");
            return new StubServer.Reply(null, "支付成功");
        });
        s.route("/api/buyPay/buyWechatSaveOrder", req -> {
            Map<String, Object> order = unpaid(db, user(db, req), req.need("orderId"));
            Map<String, Object> pay = new LinkedHashMap<>();
            pay.put("appid", "YOUR_WECHAT_APP_ID");
            pay.put("partnerid", "1900000109");
            // WeChat Pay issues the prepayid from its own unified-order call. This one is a random
            // value made here and never registered with WeChat, so the WeChat app cannot complete
            // a payment for it.
            pay.put("prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""));
            pay.put("noncestr", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            order.put("prepayId", pay.get("prepayid"));
            StringBuilder text = new StringBuilder();
            for (Map.Entry<String, Object> e : new java.util.TreeMap<>(pay).entrySet()) {
                text.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
            // WeChat's app payment signs the sorted fields, including a package field, with the
            // merchant's API key. These fields have no package field, and the key is a fixed word.
            pay.put("sign", md5(text + "key=stand-in").toUpperCase());
            return pay;
        });
        s.route("/api/buyPay/buyAliSaveOrder", req -> {
            Map<String, Object> order = unpaid(db, user(db, req), req.need("orderId"));
            Map<String, Object> item = db.find("items", "id", order.get("productId"));
            String content = "{\"out_trade_no\":\"" + order.get("orderNum") + "\",\"total_amount\":\"" + order.get("price")
                    + "\",\"subject\":\"" + (item == null ? "" : item.get("title")) + "\"}";
            String info = "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content=" + content
                    + "&timestamp=" + date(System.currentTimeMillis());
            // Alipay's app-pay order string carries a sign_type, URL-encoded values and an RSA2
            // signature made with the merchant's private key. This string instead ends in a plain
            // MD5 digest of the unencoded text.
            return info + "&sign=" + md5(info);
        });
        s.route("/api/store/paymentSuccessOrder", req -> {
            Map<String, Object> user = user(db, req);
            Map<String, Object> order = order(db, req.need("orderId"));
            Map<String, Object> item = db.find("items", "id", order.get("productId"));
            if (!user.get("id").equals(order.get("userId")) && (item == null || !user.get("id").equals(seller(item)))) {
                throw new StubServer.Fail("订单不存在");
            }
            Map<String, Object> group = db.find("groups", "id", order.get("openGroupId"));
            Map<String, Object> creator = db.find("users", "id", group != null ? group.get("createUser") : order.get("userId"));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("order", order);
            out.put("orderAddress", db.find("addresses", "id", order.get("orderAddressId")));
            out.put("groupNo", group == null ? null : group.get("groupNo"));
            out.put("productTitle", item == null ? null : item.get("title"));
            out.put("createUserName", creator == null ? null : creator.get("userName"));
            out.put("createUserAccount", creator == null ? null : creator.get("account"));
            return out;
        });

        s.route("/api/store/selectAddressDefault", req -> {
            Object uid = user(db, req).get("id");
            List<Map<String, Object>> rows = db.where("addresses", a -> uid.equals(a.get("userId")) && "1".equals(a.get("isDefault")));
            return Db.row("orderAddress", rows.isEmpty() ? null : rows.get(0));
        });
        s.route("/api/store/findOrderAddressDetail", req -> Db.row("orderAddress", address(db, req, req.need("id"))));
        s.route("/api/store/findOrderAddress", req -> {
            Object uid = user(db, req).get("id");
            List<Map<String, Object>> rows = db.where("addresses", a -> uid.equals(a.get("userId")) && "1".equals(a.get("isDefault")));
            rows.addAll(db.where("addresses", a -> uid.equals(a.get("userId")) && !"1".equals(a.get("isDefault"))));
            return Db.row("list", Db.page(rows, req.page()).get("list"));
        });
        s.route("/api/store/addAddress", req -> {
            Map<String, Object> user = user(db, req);
            Map<String, Object> row = db.insert("addresses", Db.row("userId", user.get("id")));
            fillAddress(db, req, row);
            return Db.row("orderAddress", row);
        });
        s.route("/api/store/updateAddress", req -> {
            Map<String, Object> row = address(db, req, req.need("id"));
            fillAddress(db, req, row);
            return Db.row("orderAddress", row);
        });
        s.route("/api/store/deleteOrderAddress", req -> {
            Map<String, Object> row = address(db, req, req.need("id"));
            synchronized (db) {
                db.table("addresses").remove(row);
            }
            return new StubServer.Reply(Db.row("orderAddress", row), "删除成功");
        });
        s.route("/api/index/getAreaList", req -> {
            String parentId = req.get("parentId").isEmpty() ? "0" : req.get("parentId");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> area : areas()) {
                if (parentId.equals(String.valueOf(area.get("parentId")))) {
                    out.add(area);
                }
            }
            return out;
        });
    }

    private static List<Map<String, Object>> areas;

    /**
     * areas.txt beside this source (read from the class path, else from the source tree, as the
     * build copies no resources of stubs/server): one area a line, "id parentId code name".
     */
    static synchronized List<Map<String, Object>> areas() {
        if (areas == null) {
            areas = new ArrayList<>();
            java.io.InputStream file = BuyApi.class.getResourceAsStream("areas.txt");
            try (BufferedReader in = new BufferedReader(new InputStreamReader(file != null ? file
                    : new java.io.FileInputStream("stubs/server/com/fenrator/hhh/stubserver/areas.txt"), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    String[] f = line.trim().split("\\s+");
                    if (f.length == 4) {
                        areas.add(Db.row("id", f[0], "parentId", Integer.parseInt(f[1]), "code", f[2], "areaName", f[3]));
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return areas;
    }

    private static void fillAddress(Db db, StubServer.Req req, Map<String, Object> row) throws StubServer.Fail {
        for (String key : new String[]{"name", "tel", "area", "info"}) {
            row.put(key, req.need(key));
        }
        row.put("isDefault", "1".equals(req.get("isDefault")) ? "1" : "0");
        if ("1".equals(row.get("isDefault"))) {
            for (Map<String, Object> other : db.where("addresses", a -> a != row && row.get("userId").equals(a.get("userId")))) {
                other.put("isDefault", "0");
            }
        }
    }

    static Map<String, Object> user(Db db, StubServer.Req req) throws StubServer.Fail {
        Map<String, Object> user = db.find("users", "id", req.get("userId"));
        if (req.get("userId").isEmpty() || user == null) {
            throw new StubServer.Fail("请重新登录");
        }
        return user;
    }

    static Map<String, Object> item(Db db, String id) throws StubServer.Fail {
        return db.need("items", "id", id, "商品不存在");
    }

    /** The user who published the product (the publishing call keeps it as createUserId). */
    static Object seller(Map<String, Object> item) {
        return item.get("userId") != null ? item.get("userId") : item.get("createUserId");
    }

    static Map<String, Object> order(Db db, String id) throws StubServer.Fail {
        return db.need("orders", "id", id, "订单不存在");
    }

    static Map<String, Object> group(Db db, String id) throws StubServer.Fail {
        return db.need("groups", "id", id, "拼团不存在");
    }

    /** One of the user's own addresses. */
    private static Map<String, Object> address(Db db, StubServer.Req req, String id) throws StubServer.Fail {
        Map<String, Object> a = db.find("addresses", "id", id);
        if (id.isEmpty() || a == null || !a.get("userId").equals(user(db, req).get("id"))) {
            throw new StubServer.Fail("请选择收货地址");
        }
        return a;
    }

    private static Map<String, Object> unpaid(Db db, Map<String, Object> user, String orderId) throws StubServer.Fail {
        Map<String, Object> order = order(db, orderId);
        if (!user.get("id").equals(order.get("userId"))) {
            throw new StubServer.Fail("订单不存在");
        }
        if (!"0".equals(order.get("state"))) {
            throw new StubServer.Fail("该订单已支付");
        }
        Map<String, Object> group = db.find("groups", "id", order.get("openGroupId"));
        if (group != null && (!"0".equals(group.get("state")) && !members(group).contains(String.valueOf(user.get("id"))) || ended(group))) {
            throw new StubServer.Fail("该拼团已结束");
        }
        return order;
    }

    /** buyWay "1:99,0:0,3:79,5:69,10:49": the price of one way to buy, or null. */
    static String price(Map<String, Object> item, String way) {
        for (String pair : String.valueOf(item.get("buyWay")).split(",")) {
            String[] kv = pair.split(":");
            if (kv.length == 2 && kv[0].trim().equals(way) && !kv[1].trim().isEmpty()) {
                return kv[1].trim();
            }
        }
        return null;
    }

    private static Map<String, Object> newOrder(Db db, Map<String, Object> user, Map<String, Object> item, Map<String, Object> address,
                                                String orderType, String price, StubServer.Req req) {
        long now = System.currentTimeMillis();
        Map<String, Object> share = db.find("users", "id", req.get("shareUserId"));
        return db.insert("orders", Db.row("orderNum", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + db.nextId(),
                "userId", user.get("id"), "productId", item.get("id"), "orderAddressId", address.get("id"),
                "orderType", orderType, "price", money(new BigDecimal(price)), "originalPrice", price(item, "1"), "count", "1",
                "createDate", date(now), "state", "0", "sendOut", "0", "received", "0", "bargainingCount", "0",
                "shareUserId", share == null ? "" : share.get("id"), "shareId", share == null ? "" : req.get("shareId"),
                "shareDate", share == null ? null : date(now)));
    }

    /** The reply of the order-making calls; usePay "1" = still to pay. */
    private static Map<String, Object> productOrder(Map<String, Object> order, String usePay) {
        order.put("usePay", usePay);
        return Db.row("productOrder", order);
    }

    /** Marks an order paid; a group order makes its payer a member, and a full group is formed. */
    static void paid(Db db, Map<String, Object> order, String payType) {
        synchronized (db) {
            order.put("state", "1");
            order.put("payType", payType);
            order.put("payDate", date(System.currentTimeMillis()));
            Map<String, Object> item = db.find("items", "id", order.get("productId"));
            BigDecimal original = new BigDecimal(item == null || price(item, "1") == null ? String.valueOf(order.get("price")) : price(item, "1"));
            // The discount: the seller's lists read it as concessional, the order details as discountPrice.
            order.put("concessional", money(original.subtract(new BigDecimal(String.valueOf(order.get("price")))).max(BigDecimal.ZERO)));
            order.put("discountPrice", order.get("concessional"));
            Map<String, Object> group = db.find("groups", "id", order.get("openGroupId"));
            if (group != null) {
                List<String> users = members(group);
                users.add(String.valueOf(order.get("userId")));
                group.put("users", String.join(";", users));
                group.put("usersNum", String.valueOf(users.size()));
                int surplus = Integer.parseInt(String.valueOf(group.get("groupNum"))) - users.size();
                group.put("surplus", String.valueOf(Math.max(0, surplus)));
                group.put("userHeadImgs", groupView(db, group).get("userHeadImgs"));
                if (surplus <= 0) {
                    group.put("state", "1");
                    group.put("completeDate", date(System.currentTimeMillis()));
                }
            }
        }
    }

    static List<String> members(Map<String, Object> group) {
        List<String> out = new ArrayList<>();
        for (String id : String.valueOf(group.get("users")).split(";")) {
            if (!id.isEmpty() && !"null".equals(id)) {
                out.add(id);
            }
        }
        return out;
    }

    /** A group as the detail replies have it: the opener's slim profile and the members' avatars. */
    static Map<String, Object> groupView(Db db, Map<String, Object> group) {
        Map<String, Object> view = new LinkedHashMap<>(group);
        List<String> heads = new ArrayList<>();
        List<String> ids = members(group);
        if (!ids.contains(String.valueOf(group.get("createUser")))) {
            ids.add(0, String.valueOf(group.get("createUser")));
        }
        for (String id : ids) {
            Map<String, Object> u = db.find("users", "id", id);
            heads.add(u == null || u.get("headImg") == null ? "" : String.valueOf(u.get("headImg")));
        }
        view.put("crateUserInfo", slimUser(db, String.valueOf(group.get("createUser")), null));
        view.put("userHeadImgs", heads);
        return view;
    }

    /** A user's profile in short; as the sharer of the given orders, with what they earned on them (null without orders). */
    static Map<String, Object> slimUser(Db db, Object id, List<Map<String, Object>> orders) {
        Map<String, Object> u = db.find("users", "id", id);
        if (u == null) {
            return null;
        }
        return Db.row("id", u.get("id"), "account", u.get("account"), "createDate", u.get("createDate"),
                "userName", u.get("userName"), "headImg", u.get("headImg"), "commission", orders == null ? null : ProjectApi.earned(db, id, orders));
    }

    static boolean ended(Map<String, Object> row) {
        try {
            return row.get("endDate") != null && new SimpleDateFormat(PATTERN).parse(String.valueOf(row.get("endDate"))).getTime() < System.currentTimeMillis();
        } catch (java.text.ParseException e) {
            return false;
        }
    }

    private static BigDecimal decimal(Object v) {
        return v == null || String.valueOf(v).isEmpty() ? BigDecimal.ZERO : new BigDecimal(String.valueOf(v));
    }

    static String date(long ms) {
        return new SimpleDateFormat(PATTERN).format(new Date(ms));
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String md5(String text) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                out.append(String.format("%02x", b));
            }
            return out.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
