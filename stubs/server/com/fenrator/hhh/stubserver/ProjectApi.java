/*
 * Part of the backend stand-in (see StubServer): the endpoints of one area of the API.
 * My projects: the seller's products and their orders (to ship, shipping, revenue), the shares
 * of a product and the orders that came through them, and the buyer's own goods orders in their
 * four states. Works on the tables BuyApi fills ("orders", "groups") and "items", "users".
 */
package com.fenrator.hhh.stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

class ProjectApi {

    static void register(StubServer s) {
        Db db = s.db;
        s.route("/api/store/findMyIteam", req -> {
            Object uid = BuyApi.user(db, req).get("id");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> item : db.where("items", i -> uid.equals(BuyApi.seller(i)))) {
                Map<String, Object> row = new LinkedHashMap<>(item);
                List<Map<String, Object>> deals = deals(db, item, o -> true);
                row.put("orderNotSendOut", String.valueOf(count(deals, o -> "0".equals(o.get("sendOut")))));
                row.put("orderSumPrice", profit(db, deals));
                row.put("orderPayment", String.valueOf(deals.size()));
                rows.add(row);
            }
            Map<String, Object> out = page(rows, req);
            out.put("page", req.get("page"));
            out.put("totalPage", String.valueOf((rows.size() + size(req) - 1) / size(req)));
            out.put("total", String.valueOf(rows.size()));
            return out;
        });
        s.route("/api/store/deleteMyIteam", req -> {
            Map<String, Object> item = mine(db, req);
            synchronized (db) {
                db.table("items").remove(item);
            }
            return new StubServer.Reply(null, "删除成功");
        });
        s.route("/api/store/findForwardList", req -> {
            Object uid = BuyApi.user(db, req).get("id");
            Set<String> products = new LinkedHashSet<>();
            for (Map<String, Object> share : db.where("shares", r -> uid.equals(r.get("userId")))) {
                Object productId = share.get("productId");
                if (productId == null && share.get("content") != null) {
                    productId = new com.google.gson.Gson().fromJson(String.valueOf(share.get("content")), Map.class).get("productId");
                }
                if (productId != null && !String.valueOf(productId).isEmpty()) {
                    products.add(String.valueOf(productId));
                }
            }
            for (Map<String, Object> o : forwarded(db, uid, null)) {
                products.add(String.valueOf(o.get("productId")));
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String productId : products) {
                Map<String, Object> item = db.find("items", "id", productId);
                if (item != null) {
                    List<Map<String, Object>> orders = forwarded(db, uid, productId);
                    rows.add(Db.row("id", productId, "productId", productId, "userId", uid, "product", item,
                            "num", String.valueOf(orders.size()), "success", String.valueOf(count(orders, o -> "1".equals(o.get("state")))),
                            "price", commission(item, orders), "createDate", item.get("createDate")));
                }
            }
            return Db.row("list", page(rows, req).get("list"));
        });
        s.route("/api/store/findForwardDetailList", req -> {
            Object uid = BuyApi.user(db, req).get("id");
            Map<String, Object> item = db.find("items", "id", req.need("productId"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : forwarded(db, uid, req.get("productId"))) {
                List<Map<String, Object>> one = new ArrayList<>();
                one.add(o);
                rows.add(Db.row("id", o.get("id"), "productId", o.get("productId"), "userId", o.get("userId"),
                        "price", item == null ? "0.00" : commission(item, one), "createDate", o.get("createDate")));
            }
            return Db.row("list", page(rows, req).get("list"));
        });

        // The buyer's goods orders: to pay or still grouping, finished, to ship, shipped.
        buyerList(s, "/api/store/itemOrderHandle", (db1, o) -> "0".equals(o.get("state")) || !formed(db1, o));
        buyerList(s, "/api/store/itemOrderComplete", (db1, o) -> "1".equals(o.get("received")));
        buyerList(s, "/api/store/itemOrderDelivered", (db1, o) -> "1".equals(o.get("state")) && formed(db1, o) && "0".equals(o.get("sendOut")));
        buyerList(s, "/api/store/itemOrderReceived", (db1, o) -> "1".equals(o.get("sendOut")) && "0".equals(o.get("received")));
        s.route("/api/store/itemOrderConfirmDelivered", req -> {
            Map<String, Object> order = BuyApi.order(db, req.need("orderId"));
            if (!BuyApi.user(db, req).get("id").equals(order.get("userId")) || !"1".equals(order.get("sendOut"))) {
                throw new StubServer.Fail("该订单还未发货");
            }
            order.put("received", "1");
            order.put("receivedDate", BuyApi.date(System.currentTimeMillis()));
            return new StubServer.Reply(null, "收货成功");
        });
        s.route("/api/store/itemOrderDetail", req -> {
            Map<String, Object> order = BuyApi.order(db, req.need("orderId"));
            if (!BuyApi.user(db, req).get("id").equals(order.get("userId"))) {
                throw new StubServer.Fail("订单不存在");
            }
            Map<String, Object> view = itemOrder(db, order);
            view.put("address", db.find("addresses", "id", order.get("orderAddressId")));
            return Db.row("itemOrder", view);
        });

        // A product's summary for its seller: to ship, income (net of the sharers' commission, as each
        // order's is) and deals; each tab's two rows, other and group orders, give its own figure.
        for (String path : new String[]{"findMyIteamDetail", "findMyIteamTotalRevenue", "findMyIteamComplete"}) {
            s.route("/api/store/" + path, req -> {
                Map<String, Object> item = mine(db, req);
                List<Map<String, Object>> deals = deals(db, item, o -> true);
                List<Map<String, Object>> other = new ArrayList<>();
                List<Map<String, Object>> group = new ArrayList<>();
                for (Map<String, Object> o : deals) {
                    if (!path.endsWith("Detail") || "0".equals(o.get("sendOut"))) {
                        ("3".equals(o.get("orderType")) ? group : other).add(o);
                    }
                }
                boolean income = path.endsWith("TotalRevenue");
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("product", item);
                out.put("notSendOutCount", String.valueOf(count(deals, o -> "0".equals(o.get("sendOut")))));
                out.put("sumIncome", profit(db, deals));
                out.put("successOrderCount", String.valueOf(deals.size()));
                out.put("otherOrderCount", income ? profit(db, other) : String.valueOf(other.size()));
                out.put("groupOrderCount", income ? profit(db, group) : String.valueOf(group.size()));
                return out;
            });
        }
        // orderType 1: the other orders to ship; 2: the formed groups with members still to ship.
        s.route("/api/store/findOrderList", req -> {
            Map<String, Object> item = mine(db, req);
            if ("2".equals(req.get("orderType"))) {
                return Db.row("openGroup", page(groups(db, item, g -> !g.get("sendOutNum").equals(g.get("usersNum"))), req).get("list"));
            }
            return Db.row("productOrders", page(views(db, paidOrders(db, item, o -> !"3".equals(o.get("orderType")) && "0".equals(o.get("sendOut")))), req).get("list"));
        });
        s.route("/api/store/findOrderListTotalRevenue", req -> {
            Map<String, Object> item = mine(db, req);
            if ("2".equals(req.get("orderType"))) {
                return Db.row("openGroup", page(groups(db, item, g -> true), req).get("list"));
            }
            return Db.row("productOrders", page(views(db, paidOrders(db, item, o -> !"3".equals(o.get("orderType")))), req).get("list"));
        });
        s.route("/api/store/findGroupOrderList", req -> {
            Map<String, Object> group = BuyApi.group(db, req.need("opengroupId"));
            mineItem(db, req, String.valueOf(group.get("productId")));
            List<Map<String, Object>> orders = views(db, db.where("orders", o -> group.get("id").equals(o.get("openGroupId")) && "1".equals(o.get("state"))));
            return Db.row("openGroup", groupRow(db, group), "productOrders", page(orders, req).get("list"));
        });
        s.route("/api/store/orderSendOut", req -> {
            Map<String, Object> order = BuyApi.order(db, req.need("orderId"));
            mineItem(db, req, String.valueOf(order.get("productId")));
            if (!"1".equals(order.get("state")) || !formed(db, order)) {
                throw new StubServer.Fail("该订单还不能发货");
            }
            if ("1".equals(order.get("sendOut"))) {
                throw new StubServer.Fail("该订单已发货");
            }
            order.put("sendOut", "1");
            order.put("sendOutDate", BuyApi.date(System.currentTimeMillis()));
            Map<String, Object> group = db.find("groups", "id", order.get("openGroupId"));
            if (group != null) {
                group.put("sendOutNum", String.valueOf(Integer.parseInt(String.valueOf(group.get("sendOutNum"))) + 1));
            }
            return new StubServer.Reply(Db.row("order", order), "发货成功");
        });
        s.route("/api/store/findOrderDetail", req -> {
            Map<String, Object> order = BuyApi.order(db, req.need("orderId"));
            Map<String, Object> item = mineItem(db, req, String.valueOf(order.get("productId")));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("order", view(db, order));
            out.put("orderAddress", db.find("addresses", "id", order.get("orderAddressId")));
            out.put("productUserInfo", String.valueOf(BuyApi.seller(item)));
            return out;
        });
    }

    interface OrderTest {
        boolean test(Db db, Map<String, Object> order);
    }

    private static void buyerList(StubServer s, String path, OrderTest test) {
        s.route(path, req -> {
            Object uid = BuyApi.user(s.db, req).get("id");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : s.db.where("orders", o -> uid.equals(o.get("userId")))) {
                if (test.test(s.db, o)) {
                    rows.add(0, itemOrder(s.db, o));
                }
            }
            return Db.row("itemOrder", page(rows, req).get("list"));
        });
    }

    /** An order with its product and group, as the goods-order replies have it. */
    private static Map<String, Object> itemOrder(Db db, Map<String, Object> o) {
        Map<String, Object> order = new LinkedHashMap<>(o);
        List<String> heads = new ArrayList<>();
        for (Map<String, Object> b : db.where("bargains", b -> o.get("id").equals(b.get("orderId")))) {
            heads.add(b.get("headImg") == null ? "" : String.valueOf(b.get("headImg")));
        }
        order.put("bargainingHeadImgs", heads);
        Map<String, Object> group = db.find("groups", "id", o.get("openGroupId"));
        return Db.row("order", order, "product", db.find("items", "id", o.get("productId")),
                "openGroup", group == null ? null : BuyApi.groupView(db, group));
    }

    /** A group order ships only once its group is formed. */
    private static boolean formed(Db db, Map<String, Object> o) {
        Map<String, Object> group = db.find("groups", "id", o.get("openGroupId"));
        return group == null || "1".equals(group.get("state"));
    }

    private static Map<String, Object> mine(Db db, StubServer.Req req) throws StubServer.Fail {
        return mineItem(db, req, req.need("productId"));
    }

    /** The product, which must be the caller's own. */
    private static Map<String, Object> mineItem(Db db, StubServer.Req req, String productId) throws StubServer.Fail {
        Map<String, Object> item = BuyApi.item(db, productId);
        if (!BuyApi.user(db, req).get("id").equals(BuyApi.seller(item))) {
            throw new StubServer.Fail("无权操作该商品");
        }
        return item;
    }

    private static List<Map<String, Object>> paidOrders(Db db, Map<String, Object> item, Predicate<Map<String, Object>> and) {
        return db.where("orders", o -> item.get("id").equals(o.get("productId")) && "1".equals(o.get("state")) && (and == null || and.test(o)));
    }

    /** The deals: paid orders, of a formed group where of a group. */
    private static List<Map<String, Object>> deals(Db db, Map<String, Object> item, Predicate<Map<String, Object>> and) {
        return paidOrders(db, item, o -> formed(db, o) && and.test(o));
    }

    private static List<Map<String, Object>> groups(Db db, Map<String, Object> item, Predicate<Map<String, Object>> and) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : db.where("groups", g -> item.get("id").equals(g.get("productId")) && "1".equals(g.get("state")) && and.test(g))) {
            out.add(groupRow(db, g));
        }
        return out;
    }

    private static Map<String, Object> groupRow(Db db, Map<String, Object> g) {
        Map<String, Object> row = BuyApi.groupView(db, g);
        List<Map<String, Object>> paid = db.where("orders", o -> g.get("id").equals(o.get("openGroupId")) && "1".equals(o.get("state")));
        row.put("groupSumPrice", sum(paid, "price"));
        row.put("shareUserInfo", BuyApi.slimUser(db, paid.isEmpty() ? null : paid.get(0).get("shareUserId"), paid));
        row.put("concessional", sum(paid, "discountPrice"));
        row.put("profit", profit(db, paid));
        return row;
    }

    private static List<Map<String, Object>> views(Db db, List<Map<String, Object>> orders) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : orders) {
            out.add(view(db, o));
        }
        return out;
    }

    /** An order for its seller: with address, buyer and sharer. */
    private static Map<String, Object> view(Db db, Map<String, Object> o) {
        Map<String, Object> row = new LinkedHashMap<>(o);
        row.put("orderAddress", db.find("addresses", "id", o.get("orderAddressId")));
        row.put("createUserInfo", BuyApi.slimUser(db, o.get("userId"), null));
        row.put("shareUserInfo", BuyApi.slimUser(db, o.get("shareUserId"), java.util.Collections.singletonList(o)));
        row.put("profit", profit(db, java.util.Collections.singletonList(o)));
        return row;
    }

    private static List<Map<String, Object>> forwarded(Db db, Object uid, String productId) {
        return db.where("orders", o -> uid.equals(o.get("shareUserId")) && (productId == null || productId.equals(o.get("productId"))));
    }

    /** The sharer's commission: the product's commission on each paid order. */
    private static String commission(Map<String, Object> item, List<Map<String, Object>> orders) {
        BigDecimal each;
        try {
            each = new BigDecimal(String.valueOf(item.get("commission")));
        } catch (NumberFormatException e) {
            each = BigDecimal.ZERO;
        }
        return BuyApi.money(each.multiply(BigDecimal.valueOf(count(orders, o -> "1".equals(o.get("state"))))));
    }

    /** What a sharer earned on these orders: the product's commission on each paid one that came through them. */
    static String earned(Db db, Object sharer, List<Map<String, Object>> orders) {
        BigDecimal total = BigDecimal.ZERO;
        for (Map<String, Object> o : orders) {
            if (!"".equals(o.get("shareUserId")) && String.valueOf(sharer).equals(String.valueOf(o.get("shareUserId")))) {
                total = total.add(new BigDecimal(commission(db.find("items", "id", o.get("productId")), java.util.Collections.singletonList(o))));
            }
        }
        return BuyApi.money(total);
    }

    /** The seller's income from paid orders: their prices less what their sharers earned on them. */
    private static String profit(Db db, List<Map<String, Object>> orders) {
        BigDecimal total = new BigDecimal(sum(orders, "price"));
        for (Map<String, Object> o : orders) {
            total = total.subtract(new BigDecimal(earned(db, o.get("shareUserId"), java.util.Collections.singletonList(o))));
        }
        return BuyApi.money(total);
    }

    private static int count(List<Map<String, Object>> rows, Predicate<Map<String, Object>> test) {
        int n = 0;
        for (Map<String, Object> r : rows) {
            if (test.test(r)) {
                n++;
            }
        }
        return n;
    }

    /** The orders' amounts under the key (price, discountPrice) added up. */
    private static String sum(List<Map<String, Object>> orders, String key) {
        BigDecimal total = BigDecimal.ZERO;
        for (Map<String, Object> o : orders) {
            total = total.add(new BigDecimal(String.valueOf(o.get(key))));
        }
        return BuyApi.money(total);
    }

    private static int size(StubServer.Req req) {
        try {
            return Math.max(1, Integer.parseInt(req.get("size")));
        } catch (NumberFormatException e) {
            return 10;
        }
    }

    private static Map<String, Object> page(List<Map<String, Object>> rows, StubServer.Req req) {
        int size = size(req);
        int from = Math.min(rows.size(), (req.page() - 1) * size);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("list", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))));
        return out;
    }
}
