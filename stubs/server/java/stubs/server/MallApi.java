/*
 * Stand-in for the app's blind-box mall endpoints: boxes, orders, resale, gifts, points,
 * shipping and addresses (part of the backend stand-in, see StandInServer).
 */
package stubs.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.StandInServer.FAIL;
import static stubs.server.StandInServer.Fail;
import static stubs.server.StandInServer.Req;
import static stubs.server.StandInServer.checkPayPassword;
import static stubs.server.StandInServer.dec;
import static stubs.server.StandInServer.list;
import static stubs.server.StandInServer.m;
import static stubs.server.StandInServer.money;
import static stubs.server.StandInServer.now;
import static stubs.server.StandInServer.page;
import static stubs.server.StandInServer.str;
import static stubs.server.StandInServer.wallet;

/**
 * Opening a blind box draws one of its goods by weight and keeps it as an order of the buyer.
 * Order status as the app's seven tabs read it: 1 in the box, 2 waiting for shipping, 3 shipped,
 * 4 offered for resale, 5 resold, 6 given away, 7 exchanged for points; 0 is a direct purchase
 * not paid yet (in no tab).
 */
final class MallApi {

    private MallApi() {
    }

    static void register(StandInServer s) {
        boxes(s);
        orders(s);
        addresses(s);
    }

    private static Map<String, Object> goods(StandInServer s, Object id) {
        return s.row("goods", String.valueOf(id));
    }

    /** A box as GoodsListBean/BlindDetailBean read it, with its goods. */
    private static Map<String, Object> box(StandInServer s, Map<String, Object> b) {
        Map<String, Object> v = new LinkedHashMap<>(b);
        List<Object> goods = new ArrayList<>();
        for (Object id : list(b, "goods")) {
            goods.add(goods(s, id));
        }
        v.remove("goods");
        v.put("goodsList", goods);
        return v;
    }

    private static List<Object> boxes(StandInServer s, String name) {
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> b : s.table("boxes").values()) {
            if (str(b, "blindName").contains(name)) {
                l.add(box(s, b));
            }
        }
        return l;
    }

    private static void boxes(StandInServer s) {
        s.on("box", "/box/getBlindBoxList", r -> m("list", page(boxes(s, ""), r.i("pageNumber"), 10, false)));
        s.on("box", "/box/searchBlindBoxList", r -> m("list", page(boxes(s, r.p("name")), r.i("pageNumber"), r.i("pageSize"), false)));
        s.on("box", "/box/getBlindDetailById", r -> {
            Map<String, Object> b = s.row("boxes", r.p("id"));
            if (b == null) {
                throw new Fail(FAIL, "盲盒不存在");
            }
            List<String> ids = new ArrayList<>(s.table("boxes").keySet());
            int at = ids.indexOf(r.p("id"));
            Map<String, Object> v = box(s, b);
            v.put("leftId", at > 0 ? Integer.valueOf(ids.get(at - 1)) : null);
            v.put("rightId", at < ids.size() - 1 ? Integer.valueOf(ids.get(at + 1)) : null);
            return v;
        });
        s.on("box", "/box/getHotList", r -> {
            List<Object> l = new ArrayList<>();
            for (Object w : list(s.row("config", "app"), "hotWords")) {
                l.add(m("blindName", w));
            }
            return m("list", l);
        });
        s.on("box", "/goods/goodsDetail", r -> {
            Map<String, Object> o = s.row("orders", r.p("orderSn"));
            Map<String, Object> g = goods(s, o != null ? o.get("goodsId") : r.p("goodsId"));
            if (g == null) {
                throw new Fail(FAIL, "商品不存在");
            }
            return m("goodsName", g.get("goodsName"), "goodsPrice", money(dec(g, "goodsPrice")), "goodsUnits", g.get("units"),
                    "descStr", g.get("descStr"), "banner", listOf(g.get("goodsLogo")), "descPic", listOf(g.get("goodsLogo")),
                    "orderSn", r.p("orderSn"), "sellMoney", str(o, "sellMoney"));
        });
        s.on("box", "/goods/turnGoodsList", r -> {
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> o : s.table("orders").values()) {
                Map<String, Object> u = s.user(str(o, "alias"));
                if ("4".equals(str(o, "status")) && str(o, "goodsName").contains(r.p("keywords"))) {
                    l.add(m("orderSn", o.get("orderSn"), "goodsName", o.get("goodsName"), "goodsPrice", o.get("goodsPrice"),
                            "goodsUnits", o.get("goodsUnits"), "goodsUrl", o.get("goodsUrl"), "sellMoney", o.get("sellMoney"),
                            "sellStartTime", o.get("sellStartTime"), "userId", o.get("alias"), "nickName", str(u, "nickName"),
                            "avatarUrl", str(u, "avatarUrl")));
                }
            }
            return m("list", page(l, r.i("pageNumber"), r.i("pageSize"), true));
        });
    }

    private static List<Object> listOf(Object o) {
        List<Object> l = new ArrayList<>();
        l.add(o);
        return l;
    }

    /** An order of the session user in the given status. */
    private static Map<String, Object> order(StandInServer s, Req r, String... status) throws Fail {
        Map<String, Object> o = s.row("orders", r.p("orderSn"));
        if (o == null || !str(r.me(), "alias").equals(o.get("alias"))) {
            throw new Fail(FAIL, "订单不存在");
        }
        for (String st : status) {
            if (st.equals(str(o, "status"))) {
                return o;
            }
        }
        throw new Fail(FAIL, "订单状态不允许该操作");
    }

    private static Map<String, Object> newOrder(StandInServer s, String alias, Map<String, Object> box, Map<String, Object> g) {
        String sn = "O" + s.nextId();
        Map<String, Object> o = m("id", Integer.parseInt(sn.substring(1)), "orderSn", sn, "alias", alias, "status", "1",
                "blindId", box == null ? 0 : box.get("id"), "blindName", str(box, "blindName"), "blindPrice", str(box, "goodsPrice"),
                "goodsId", g.get("goodsId"), "goodsName", g.get("goodsName"), "goodsPrice", money(dec(g, "goodsPrice")),
                "goodsUnits", g.get("units"), "goodsUrl", g.get("goodsLogo"), "goodsLevel", g.get("goodsLevel"),
                "courierNumber", "", "sellMoney", "", "createTime", now());
        s.table("orders").put(sn, o);
        return o;
    }

    private static void orders(StandInServer s) {
        // 开盲盒: 余额支付后按权重抽一件商品
        s.on("chat", "/goods/order/create", r -> {
            Map<String, Object> u = r.me();
            Map<String, Object> box = s.row("boxes", r.p("id"));
            if (box == null || "0".equals(str(box, "isUse"))) {
                throw new Fail(FAIL, "盲盒不存在");
            }
            checkPayPassword(u, r.p("payPassword"));
            s.pay(u, wallet(r.i("payCode")), dec(box, "goodsPrice").negate(), WalletApi.SHOPPING, "购买盲盒");
            double total = 0;
            for (Object id : list(box, "goods")) {
                total += Double.parseDouble(str(goods(s, id), "weight"));
            }
            double pick = s.random.nextDouble() * total;
            Map<String, Object> g = null;
            for (Object id : list(box, "goods")) {
                g = goods(s, id);
                pick -= Double.parseDouble(str(g, "weight"));
                if (pick < 0) {
                    break;
                }
            }
            Map<String, Object> o = newOrder(s, str(u, "alias"), box, g);
            return m("goodsId", g.get("goodsId"), "goodsLevel", g.get("goodsLevel"), "goodsLogo", g.get("goodsLogo"),
                    "goodsName", g.get("goodsName"), "goodsPrice", dec(g, "goodsPrice").intValue(), "units", g.get("units"),
                    "orderSn", o.get("orderSn"), "userGoodsOrderId", o.get("id"));
        });
        s.on("box", "/user/order/getUserOrderList", r -> {
            String me = str(r.me(), "alias");
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> o : s.table("orders").values()) {
                if (me.equals(o.get("alias")) && r.p("status").equals(str(o, "status"))) {
                    l.add(o);
                }
            }
            return m("list", page(l, r.i("pageNumber"), r.i("pageSize"), true));
        });
        // 发货: orders 为逗号分隔的订单号
        s.on("chat", "/goods/order/push", r -> {
            Map<String, Object> u = r.me();
            Map<String, Object> a = s.row("addresses", r.p("addressId"));
            if (a == null || !str(u, "alias").equals(a.get("alias"))) {
                throw new Fail(FAIL, "请选择收货地址");
            }
            if (!r.p("payPassword").isEmpty()) {
                checkPayPassword(u, r.p("payPassword"));
            }
            List<Map<String, Object>> picked = new ArrayList<>();
            for (String sn : r.need("orders").split(",")) {
                // 应用发来的是订单 id (订单号为 "O" + id)
                r.p.put("orderSn", s.row("orders", sn.trim()) == null ? "O" + sn.trim() : sn.trim());
                picked.add(order(s, r, "1"));
            }
            for (Map<String, Object> o : picked) {
                o.put("status", "2");
                o.put("courierNumber", "SF" + s.nextId());
                o.put("address", a);
                o.put("pushTime", now());
            }
            return null;
        });
        s.on("box", "/courier/queryCourier", r -> {
            String me = str(r.me(), "alias");
            List<Object> goods = new ArrayList<>();
            List<Object> info = new ArrayList<>();
            for (Map<String, Object> o : s.table("orders").values()) {
                if (me.equals(o.get("alias")) && r.need("courierNumber").equals(o.get("courierNumber"))) {
                    goods.add(m("goodsUrl", o.get("goodsUrl"), "goodsName", o.get("goodsName"), "goodsUnits", o.get("goodsUnits")));
                    info = listOf(m("ftime", o.get("pushTime"), "context", "订单已提交，等待仓库发货"));
                }
            }
            if (goods.isEmpty()) {
                throw new Fail(FAIL, "物流单号不存在");
            }
            return m("goodsList", goods, "courierPlatformName", "顺丰速运",
                    "courierInfo", m("result", true, "info", m("nu", r.p("courierNumber"), "data", info)));
        });
        s.on("box", "/user/order/turnSell", r -> {
            Map<String, Object> o = order(s, r, "1");
            o.put("sellMoney", money(r.money("money")));
            o.put("sellStartTime", now());
            o.put("status", "4");
            return null;
        });
        // 转卖 (订单页待处理一栏的转卖按钮, 确认后): 以商品原价挂出
        s.on("box", "/user/order/redoTurnSell", r -> {
            Map<String, Object> o = order(s, r, "1");
            o.put("sellMoney", o.get("goodsPrice"));
            o.put("sellStartTime", now());
            o.put("status", "4");
            return null;
        });
        // 兑换积分: 按商品价格 (元) 计积分
        s.on("box", "/user/order/convert", r -> {
            Map<String, Object> u = r.me();
            // 待处理或转卖中的商品都可兑换 (订单页在转卖中一栏提供兑换)
            Map<String, Object> o = order(s, r, "1", "4");
            int score = dec(o, "goodsPrice").intValue();
            o.put("status", "7");
            u.put("score", Integer.parseInt(str(u, "score").isEmpty() ? "0" : str(u, "score")) + score);
            list(u, "scores").add(m("score", score, "goodsName", o.get("goodsName"), "goodsUrl", o.get("goodsUrl"),
                    "direction", true, "addTime", now()));
            return null;
        });
        s.on("box", "/user/order/userScoreList", r -> m("list", page(list(r.me(), "scores"), r.i("pageNumber"), r.i("pageSize"), true)));
        // 买转卖商品: 买家付款给卖家, 商品归买家
        s.on("chat", "/goods/order/transaction", r -> {
            Map<String, Object> u = r.me();
            Map<String, Object> o = s.row("orders", r.p("orderSn"));
            if (o == null || !"4".equals(str(o, "status"))) {
                throw new Fail(FAIL, "商品已下架");
            }
            if (str(u, "alias").equals(o.get("alias"))) {
                throw new Fail(FAIL, "不能购买自己的商品");
            }
            checkPayPassword(u, r.p("payPassword"));
            BigDecimal price = dec(o, "sellMoney");
            s.pay(u, wallet(r.i("payCode")), price.negate(), WalletApi.SHOPPING, "购买转卖商品");
            s.pay(s.user(str(o, "alias")), "balance", price, WalletApi.SHOPPING, "转卖收入");
            o.put("status", "5");
            newOrder(s, str(u, "alias"), s.row("boxes", str(o, "blindId")), goods(s, o.get("goodsId")));
            return null;
        });
        // 赠送: 好友接受后归对方 (code 103 订单消息)
        s.on("box", "/user/order/giveGift", r -> {
            Map<String, Object> u = r.me();
            Map<String, Object> o = order(s, r, "1");
            Map<String, Object> to = r.user("toAlias");
            if (!StandInServer.map(u, "friends").containsKey(str(to, "alias"))) {
                throw new Fail(FAIL, "只能赠送给好友");
            }
            o.put("status", "6");
            o.put("giftTo", str(to, "alias"));
            Map<String, Object> f = s.frame(103, u, m("goodsName", o.get("goodsName"), "goodsPrice", o.get("goodsPrice"),
                    "goodsUrl", o.get("goodsUrl"), "goodsUnits", o.get("goodsUnits"), "orderSn", o.get("orderSn"), "sellMoney", o.get("goodsPrice")));
            s.deliverPair(f, str(u, "alias"), str(to, "alias"), true);
            return null;
        });
        s.on("box", "/user/order/acceptGift", r -> {
            Map<String, Object> u = r.me();
            Map<String, Object> o = s.row("orders", r.p("orderSn"));
            if (o == null || !"6".equals(str(o, "status")) || !str(u, "alias").equals(o.get("giftTo"))) {
                throw new Fail(FAIL, "礼物已失效");
            }
            o.put("giftTo", "");
            newOrder(s, str(u, "alias"), s.row("boxes", str(o, "blindId")), goods(s, o.get("goodsId")));
            return null;
        });
        // 商城直购: 先下一个待付款订单 (状态 0, 不在任何一栏), 付款 (/ys/recharge/order, 外部资金) 后才发货
        s.on("box", "/order/pay", r -> {
            Map<String, Object> u = r.me();
            Map<String, Object> g = goods(s, r.need("goods_id"));
            Map<String, Object> a = s.row("addresses", r.p("address_id"));
            if (g == null || a == null) {
                throw new Fail(FAIL, g == null ? "商品不存在" : "请选择收货地址");
            }
            Map<String, Object> o = newOrder(s, str(u, "alias"), null, g);
            o.put("status", "0");
            // num 件, 金额为其总价
            o.put("num", r.i("num"));
            o.put("amount", money(dec(g, "goodsPrice").multiply(BigDecimal.valueOf(r.i("num")))));
            o.put("address", a);
            return o.get("orderSn");
        });
    }

    /** A direct-purchase order of the user is paid with its amount: it ships. */
    static void paid(StandInServer s, Map<String, Object> u, String orderSn, BigDecimal amount) throws Fail {
        Map<String, Object> o = s.row("orders", orderSn);
        if (o == null || !str(u, "alias").equals(o.get("alias")) || !"0".equals(str(o, "status"))) {
            throw new Fail(FAIL, "订单不存在");
        }
        if (dec(o, "amount").compareTo(amount) != 0) {
            throw new Fail(FAIL, "支付金额与订单金额不符");
        }
        o.put("status", "2");
        o.put("courierNumber", "SF" + s.nextId());
        o.put("pushTime", now());
    }

    private static Map<String, Object> address(StandInServer s, Req r) throws Fail {
        Map<String, Object> a = s.row("addresses", r.p("id"));
        if (a == null || !str(r.me(), "alias").equals(a.get("alias"))) {
            throw new Fail(FAIL, "地址不存在");
        }
        return a;
    }

    private static void defaultAddress(StandInServer s, Map<String, Object> a) {
        for (Map<String, Object> x : s.table("addresses").values()) {
            if (a.get("alias").equals(x.get("alias"))) {
                x.put("is_default", x == a ? 1 : 0);
            }
        }
    }

    private static void addresses(StandInServer s) {
        s.on("mall", "/my/address/list", r -> {
            String me = str(r.me(), "alias");
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> a : s.table("addresses").values()) {
                if (me.equals(a.get("alias"))) {
                    l.add(a);
                }
            }
            return l;
        });
        // id 为空时新增; addrInfo 或 detail_address 为详细地址
        s.on("mall", "/my/address/save", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> a = r.p("id").isEmpty() || "0".equals(r.p("id")) ? null : address(s, r);
            if (!r.need("phone").matches("1\\d{10}")) {
                throw new Fail(FAIL, "手机号格式不正确");
            }
            String name = r.need("name");
            String address = r.need("address");
            if (a == null) {
                String id = s.nextId();
                a = m("id", Integer.parseInt(id), "alias", str(me, "alias"), "is_default", 0);
                s.table("addresses").put(id, a);
            }
            a.put("name", name);
            a.put("phone", r.p("phone"));
            a.put("address", address);
            a.put("addrInfo", r.p("addrInfo").isEmpty() ? r.p("detail_address") : r.p("addrInfo"));
            if (r.i("is_default") == 1 || r.i("defaultStatus") == 1) {
                defaultAddress(s, a);
            }
            return null;
        });
        s.on("mall", "/my/address/delete", r -> {
            s.table("addresses").remove(str(address(s, r), "id"));
            return null;
        });
        s.on("mall", "/my/address/default", r -> {
            defaultAddress(s, address(s, r));
            return null;
        });
    }
}
