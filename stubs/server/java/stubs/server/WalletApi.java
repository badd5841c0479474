/*
 * Stand-in for the app's wallet, red-packet and transfer endpoints (part of the backend stand-in,
 * see StandInServer). Money moved inside the app is moved for real between the seeded balances;
 * money from outside (bank card, Alipay) is refused unless a test accepts it.
 */
package stubs.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static stubs.server.StandInServer.FAIL;
import static stubs.server.StandInServer.Fail;
import static stubs.server.StandInServer.Req;
import static stubs.server.StandInServer.bool;
import static stubs.server.StandInServer.cast;
import static stubs.server.StandInServer.checkPayPassword;
import static stubs.server.StandInServer.dec;
import static stubs.server.StandInServer.list;
import static stubs.server.StandInServer.m;
import static stubs.server.StandInServer.map;
import static stubs.server.StandInServer.money;
import static stubs.server.StandInServer.now;
import static stubs.server.StandInServer.page;
import static stubs.server.StandInServer.str;
import static stubs.server.StandInServer.wallet;

/**
 * Balances, red packets (split on creation, grabbed share by share, refunded when expired),
 * transfers (held until confirmed or refused), flow records, bank cards, recharge and withdrawal.
 */
final class WalletApi {

    /** Flow record types (/statistical/getAllStatisticalType). */
    static final int RECHARGE = 1, WITHDRAW = 2, RED_PACKET = 3, TRANSFER = 4, SHOPPING = 5, REFUND = 6;
    private static final String[] TYPES = {"", "充值", "提现", "红包", "转账", "购物", "退款"};
    /** Unclaimed red packets and transfers go back after one day. */
    private static final long EXPIRY = 24 * 3600 * 1000L;

    private WalletApi() {
    }

    static void register(StandInServer s) {
        s.on("chat", "/webox/wallet/user/account", r -> {
            Map<String, Object> u = r.me();
            return m("balance", str(u, "balance"), "aliBalance", str(u, "aliBalance"), "score", str(u, "score"));
        });
        s.on("chat", "/webox/wallet/create", r -> {
            Map<String, Object> u = r.me();
            if (str(u, "realName").isEmpty()) {
                throw new Fail(FAIL, "请先实名认证");
            }
            u.putIfAbsent("walletId", "W" + s.nextId());
            return m("merchantId", "M" + str(u, "id"), "walletId", u.get("walletId"));
        });
        s.on("chat", "/sys/switch/getOneKeyGradSwitch", r -> {
            r.me();
            return bool(s.row("config", "app"), "oneKeyGrad");
        });
        s.on("chat", "/sys/switch/isUseAlipaySwitch", r -> {
            r.me();
            return bool(s.row("config", "app"), "alipaySwitch");
        });
        redPackets(s);
        transfers(s);
        records(s);
        cards(s);
    }

    /** Takes a payment: from a wallet of the user, or (refused unless accepted) from a bound card. */
    static void charge(StandInServer s, Req r, Map<String, Object> u, BigDecimal amount, int type) throws Fail {
        checkPayPassword(u, r.p("payPassword"));
        if (!r.p("cardToken").isEmpty()) {
            card(u, r.p("cardToken"));
            StandInServer.externalPayment();
        } else {
            s.pay(u, wallet(r.i("payCode")), amount.negate(), type, TYPES[type]);
        }
    }

    private static Map<String, Object> card(Map<String, Object> u, String token) throws Fail {
        for (Object c : list(u, "cards")) {
            if (token.equals(cast(c).get("cardToken"))) {
                return cast(c);
            }
        }
        throw new Fail(FAIL, "银行卡不存在");
    }

    // ---- red packets ----

    private static void redPackets(StandInServer s) {
        // gp "1" 好友红包 (receivedId 好友), "2" 群红包 (receivedId 群, receivedIds 专属领取人);
        // packetType 2 拼手气 (amount 总额), 其他 普通 (singleAmount 单个金额)
        s.on("chat", "/webox/redpacket/create", r -> {
            Map<String, Object> me = r.me();
            boolean group = "2".equals(r.p("gp"));
            Map<String, Object> g = group ? SocialApi.group(s, withGroup(r)) : null;
            if (!group) {
                Map<String, Object> to = r.user("receivedId");
                if (!map(me, "friends").containsKey(str(to, "alias"))) {
                    throw new Fail(FAIL, "对方不是你的好友");
                }
            }
            int count = Math.max(r.i("packetCount"), 1);
            if (group && count > list(g, "members").size()) {
                throw new Fail(FAIL, "红包个数不能超过群人数");
            }
            boolean lucky = r.i("packetType") == 2;
            BigDecimal total = lucky || r.p("singleAmount").isEmpty() ? r.money("amount")
                    : r.money("singleAmount").multiply(BigDecimal.valueOf(count));
            if (total.compareTo(new BigDecimal("0.01").multiply(BigDecimal.valueOf(count))) < 0) {
                throw new Fail(FAIL, "单个红包金额不能低于0.01元");
            }
            charge(s, r, me, total, RED_PACKET);
            String serial = "R" + s.nextId();
            Map<String, Object> p = m("serialNumber", serial, "from", str(me, "alias"), "groupId", group ? str(g, "id") : "",
                    "to", group ? "" : r.p("receivedId"), "receiveIds", r.p("receivedIds"), "type", lucky ? 2 : 1,
                    "amount", money(total), "count", count, "shares", split(s, total, count, lucky), "remark",
                    r.p("remark").isEmpty() ? "恭喜发财，大吉大利" : r.p("remark"), "payCode", r.i("payCode"),
                    "wallet", r.p("cardToken").isEmpty() ? wallet(r.i("payCode")) : "balance",
                    "createTime", now(), "created", System.currentTimeMillis(), "receivers", new ArrayList<>());
            Map<String, Object> f = s.frame(3, me, "");
            p.put("messageId", f.get("messageId"));
            f.put("data", StandInServer.GSON.toJson(packetData(me, p, "已发送")));
            f.put("redCoverType", r.i("redCoverType"));
            s.table("redPackets").put(serial, p);
            if (group) {
                s.deliverGroup(g, f, null);
            } else {
                s.deliverPair(f, str(me, "alias"), r.p("receivedId"), true);
            }
            return m("requestNo", serial, "authSn", "", "url", "");
        });
        s.on("chat", "/webox/redpacket/isOver", r -> {
            Map<String, Object> p = packet(s, r);
            grabbable(p, str(r.me(), "alias"));
            return null;
        });
        s.on("chat", "/webox/redpacket/grad", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> p = packet(s, r);
            String a = str(me, "alias");
            if (!str(p, "groupId").isEmpty() && list(s.row("groups", str(p, "groupId")), "noGrab").contains(a)) {
                throw new Fail(FAIL, "你已被禁止领取红包");
            }
            grabbable(p, a);
            List<Object> shares = list(p, "shares");
            BigDecimal amount = new BigDecimal(String.valueOf(shares.remove(0)));
            s.pay(me, str(p, "wallet"), amount, RED_PACKET, TYPES[RED_PACKET]);
            list(p, "receivers").add(m("alias", a, "amount", money(amount), "createDateTime", now()));
            String status = shares.isEmpty() ? "已领完" : "已领取";
            // code 4: 领取通知 (remark 如 小红领取了小明的红包), 同时更新原红包消息 (messageId) 的状态
            String owner = a.equals(p.get("from")) ? "自己" : str(s.user(str(p, "from")), "nickName");
            Map<String, Object> f = s.frame(4, me, m("nickName", str(me, "nickName"), "alias", a, "amount", money(amount),
                    "status", status, "messageId", p.get("messageId"), "serialNumber", p.get("serialNumber"),
                    "toId", p.get("from"), "receiveIds", a, "payCode", p.get("payCode"), "showType", "2",
                    "remark", str(me, "nickName") + "领取了" + owner + "的红包"));
            if (!str(p, "groupId").isEmpty()) {
                s.inGroup(s.row("groups", str(p, "groupId")), f);
                s.deliver(a, f);
                if (!a.equals(p.get("from"))) {
                    s.deliver(str(p, "from"), f);
                }
            } else {
                s.deliverPair(f, a, str(p, "from"), true);
            }
            return detail(s, p, a);
        });
        s.on("chat", "/webox/redpacket/redRecords", r -> detail(s, packet(s, r), str(r.me(), "alias")));
        // 群内我还没领、也没领完的红包 (payCode 1); payCode 2: 过期的
        s.on("chat", "/webox/redpacket/unGrad", r -> {
            String a = str(SocialApi.group(s, r), "id");
            String me = str(r.me(), "alias");
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> p : s.table("redPackets").values()) {
                expire(s, p);
                if (a.equals(p.get("groupId")) && (r.i("payCode") == 2 ? bool(p, "expired") : !list(p, "shares").isEmpty())
                        && !grabbed(p, me)) {
                    Map<String, Object> u = s.user(str(p, "from"));
                    l.add(m("serialNumber", p.get("serialNumber"), "remark", p.get("remark"), "amount", p.get("amount"),
                            "nickName", str(u, "nickName"), "avatarUrl", str(u, "avatarUrl"), "createTime", p.get("createTime")));
                }
            }
            return m("list", l);
        });
        // redType 1 发出的 (type 为红包名称), 2 收到的
        s.on("chat", "/webox/redpacket/list", r -> {
            String me = str(r.me(), "alias");
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> p : s.table("redPackets").values()) {
                if (r.i("redType") == 1 && me.equals(p.get("from"))) {
                    l.add(m("redId", p.get("serialNumber"), "alias", me, "nickName", str(s.user(me), "nickName"), "amount", p.get("amount"),
                            "addTime", p.get("createTime"), "type", "2".equals(str(p, "type")) ? "拼手气红包"
                                    : str(p, "receiveIds").isEmpty() ? "普通红包" : "专属红包", "size", p.get("count")));
                }
                for (Object o : list(p, "receivers")) {
                    if (r.i("redType") == 2 && me.equals(cast(o).get("alias"))) {
                        l.add(m("redId", p.get("serialNumber"), "alias", p.get("from"), "nickName", str(s.user(str(p, "from")), "nickName"),
                                "amount", cast(o).get("amount"), "addTime", cast(o).get("createDateTime"), "type", p.get("type"), "size", p.get("count")));
                    }
                }
            }
            List<Object> all = new ArrayList<>(l);
            java.util.Collections.reverse(all);
            return m("list", all.subList(Math.min(r.i("dataBegin"), all.size()), Math.min(r.i("dataBegin") + Math.max(r.i("dataSize"), 1), all.size())));
        });
    }

    private static Req withGroup(Req r) {
        r.p.put("groupId", r.p("receivedId"));
        return r;
    }

    /** Splits a total into shares: equal, or at random (each at least 0.01) for a lucky packet. */
    private static List<Object> split(StandInServer s, BigDecimal total, int count, boolean lucky) {
        List<Object> shares = new ArrayList<>();
        long cents = total.movePointRight(2).longValue();
        for (int i = count; i > 0; i--) {
            long share = !lucky ? cents / i : i == 1 ? cents : 1 + (long) (s.random.nextDouble() * (cents / i * 2 - 1));
            share = Math.min(Math.max(share, 1), cents - (i - 1));
            shares.add(money(BigDecimal.valueOf(share, 2)));
            cents -= share;
        }
        return shares;
    }

    private static Map<String, Object> packet(StandInServer s, Req r) throws Fail {
        Map<String, Object> p = s.row("redPackets", r.p("serialNumber"));
        String me = str(r.me(), "alias");
        Map<String, Object> g = p == null ? null : s.row("groups", str(p, "groupId"));
        if (p == null || !(me.equals(p.get("from")) || me.equals(p.get("to")) || g != null && list(g, "members").contains(me))) {
            throw new Fail(FAIL, "红包不存在");
        }
        expire(s, p);
        return p;
    }

    private static boolean grabbed(Map<String, Object> p, String alias) {
        for (Object o : list(p, "receivers")) {
            if (alias.equals(cast(o).get("alias"))) {
                return true;
            }
        }
        return false;
    }

    /** Refuses a grab: already grabbed, all gone, expired, not for this user. */
    private static void grabbable(Map<String, Object> p, String alias) throws Fail {
        if (grabbed(p, alias)) {
            throw new Fail(FAIL, "你已领取过该红包");
        }
        if (bool(p, "expired")) {
            throw new Fail(FAIL, "红包已过期");
        }
        if (list(p, "shares").isEmpty()) {
            throw new Fail(FAIL, "红包已领完");
        }
        boolean exclusive = !str(p, "receiveIds").isEmpty();
        if (str(p, "groupId").isEmpty() ? alias.equals(p.get("from"))
                : exclusive && !Arrays.asList(str(p, "receiveIds").split(",")).contains(alias)) {
            throw new Fail(FAIL, "该红包不是发给你的");
        }
    }

    /** Gives the rest of an unclaimed red packet back after a day. */
    private static void expire(StandInServer s, Map<String, Object> p) throws Fail {
        if (!bool(p, "expired") && !list(p, "shares").isEmpty()
                && System.currentTimeMillis() - Long.parseLong(str(p, "created")) > EXPIRY) {
            BigDecimal rest = BigDecimal.ZERO;
            for (Object o : list(p, "shares")) {
                rest = rest.add(new BigDecimal(String.valueOf(o)));
            }
            list(p, "shares").clear();
            p.put("expired", true);
            s.pay(s.user(str(p, "from")), str(p, "wallet"), rest, REFUND, "红包退款");
        }
    }

    private static Map<String, Object> packetData(Map<String, Object> me, Map<String, Object> p, String status) {
        return m("nickName", str(me, "nickName"), "avatarUrl", str(me, "avatarUrl"), "alias", str(me, "alias"),
                "amount", p.get("amount"), "remark", p.get("remark"), "serialNumber", p.get("serialNumber"),
                "messageId", p.get("messageId"), "status", status, "payCode", p.get("payCode"), "showType", "1",
                "toId", str(p, "to").isEmpty() ? p.get("groupId") : p.get("to"), "receiveIds", p.get("receiveIds"));
    }

    /** GrabRedPacketBean data: the packet, what {@code alias} got and every receiver. */
    private static Map<String, Object> detail(StandInServer s, Map<String, Object> p, String alias) {
        Map<String, Object> from = s.user(str(p, "from"));
        List<Object> receivers = new ArrayList<>();
        String mine = "";
        for (Object o : list(p, "receivers")) {
            Map<String, Object> u = s.user(str(cast(o), "alias"));
            receivers.add(m("alias", str(u, "alias"), "nickName", str(u, "nickName"), "avatarUrl", str(u, "avatarUrl"),
                    "amount", cast(o).get("amount"), "createDateTime", cast(o).get("createDateTime"),
                    "remark", "", "friendRemark", str(cast(map(s.user(alias), "friends").get(str(u, "alias"))), "friendRemark")));
            mine = alias.equals(str(u, "alias")) ? str(cast(o), "amount") : mine;
        }
        // status as GrabRedPacketActivity reads it: "1" 已过期 (or open, with what alias got), "2" 已领完,
        // "0" open and alias got nothing
        String status = bool(p, "expired") ? "1" : list(p, "shares").isEmpty() ? "2" : mine.isEmpty() ? "0" : "1";
        return m("nickName", str(from, "nickName"), "avatarUrl", str(from, "avatarUrl"), "alias", str(from, "alias"),
                "remark", p.get("remark"), "amount", p.get("amount"), "receiverNum", String.valueOf(receivers.size()),
                "allNum", str(p, "count"), "type", str(p, "type"), "status", status, "createTime", p.get("createTime"),
                "payCode", p.get("payCode"), "receivedAmount", mine, "receivers", receivers);
    }

    // ---- transfers ----

    private static void transfers(StandInServer s) {
        // gp "2": 群内转账 (receivedId 群, receivedIds 收款人), 否则 receivedId 为好友
        s.on("chat", "/webox/transfer/create", r -> {
            Map<String, Object> me = r.me();
            boolean group = "2".equals(r.p("gp"));
            Map<String, Object> g = group ? SocialApi.group(s, withGroup(r)) : null;
            Map<String, Object> to = r.user(group ? "receivedIds" : "receivedId");
            if (to == me || (group ? !list(g, "members").contains(str(to, "alias")) : !map(me, "friends").containsKey(str(to, "alias")))) {
                throw new Fail(FAIL, "不能向该用户转账");
            }
            BigDecimal amount = r.money("amount");
            charge(s, r, me, amount, TRANSFER);
            String serial = "T" + s.nextId();
            Map<String, Object> t = m("serialNumber", serial, "from", str(me, "alias"), "to", str(to, "alias"), "groupId", group ? str(g, "id") : "",
                    "amount", money(amount), "wallet", r.p("cardToken").isEmpty() ? wallet(r.i("payCode")) : "balance",
                    "status", "待收款", "confirm", "false", "createDateTime", now(), "created", System.currentTimeMillis(),
                    "remark", r.p("remark"), "payCode", r.i("payCode"));
            Map<String, Object> f = s.frame(6, me, "");
            t.put("messageId", f.get("messageId"));
            f.put("data", StandInServer.GSON.toJson(m("nickName", str(me, "nickName"), "alias", str(me, "alias"),
                    "amount", t.get("amount"), "remark", t.get("remark"), "serialNumber", serial, "messageId", f.get("messageId"),
                    "status", "已发送", "toId", str(to, "alias"), "payCode", t.get("payCode"), "showType", "1")));
            s.table("transfers").put(serial, t);
            if (group) {
                s.deliverGroup(g, f, null);
            } else {
                s.deliverPair(f, str(me, "alias"), str(to, "alias"), true);
            }
            return m("requestNo", serial, "authSn", "", "url", "");
        });
        s.on("chat", "/webox/transfer/query", r -> {
            Map<String, Object> t = transfer(s, r);
            // statusValue 1 待收款, 2 退回/过期, 3 已收款 ("成功"); confirm "1": the receiver may still take or refuse it
            String st = str(t, "status");
            boolean pending = "待收款".equals(st);
            return m("status", "转账完成".equals(st) ? "成功" : st, "statusValue", pending ? "1" : "转账完成".equals(st) ? "3" : "2",
                    "amount", t.get("amount"), "confirm", pending && str(r.me(), "alias").equals(t.get("to")) ? "1" : "0",
                    "createDateTime", t.get("createDateTime"), "completeDateTime", str(t, "completeDateTime"));
        });
        s.on("chat", "/webox/transfer/confirm", r -> settle(s, r, true));
        s.on("chat", "/webox/transfer/refuse", r -> settle(s, r, false));
    }

    private static Map<String, Object> transfer(StandInServer s, Req r) throws Fail {
        Map<String, Object> t = s.row("transfers", r.p("serialNumber"));
        String me = str(r.me(), "alias");
        if (t == null || !me.equals(t.get("from")) && !me.equals(t.get("to"))) {
            throw new Fail(FAIL, "转账不存在");
        }
        if ("待收款".equals(t.get("status")) && System.currentTimeMillis() - Long.parseLong(str(t, "created")) > EXPIRY) {
            t.put("status", "已过期");
            s.pay(s.user(str(t, "from")), str(t, "wallet"), dec(t, "amount"), REFUND, "转账退款");
        }
        return t;
    }

    /** The receiver takes a transfer (money moves to him) or refuses it (money goes back). */
    private static Object settle(StandInServer s, Req r, boolean accept) throws Fail {
        Map<String, Object> t = transfer(s, r);
        Map<String, Object> me = r.me();
        if (!str(me, "alias").equals(t.get("to")) || !"待收款".equals(t.get("status"))) {
            throw new Fail(FAIL, "待收款".equals(t.get("status")) ? "不能领取自己的转账" : "该转账已" + t.get("status"));
        }
        Map<String, Object> payee = accept ? me : s.user(str(t, "from"));
        s.pay(payee, str(t, "wallet"), dec(t, "amount"), accept ? TRANSFER : REFUND, accept ? TYPES[TRANSFER] : "转账退款");
        t.put("status", accept ? "转账完成" : "已退回");
        t.put("confirm", String.valueOf(accept));
        t.put("completeDateTime", now());
        // code 4 (receiveIds): 更新原转账消息的状态, remark 说谁收下或退回了谁的转账; 群里的转账回到该群
        Map<String, Object> f = s.frame(4, me, m("nickName", str(me, "nickName"), "alias", str(me, "alias"),
                "amount", t.get("amount"), "serialNumber", t.get("serialNumber"), "messageId", t.get("messageId"),
                "status", t.get("status"), "toId", t.get("from"), "receiveIds", str(me, "alias"), "showType", "2",
                "remark", str(me, "nickName") + (accept ? "收下了" : "退回了") + str(s.user(str(t, "from")), "nickName") + "的转账"));
        if (str(t, "groupId").isEmpty()) {
            s.deliverPair(f, str(me, "alias"), str(t, "from"), true);
        } else {
            s.inGroup(s.row("groups", str(t, "groupId")), f);
            s.deliver(str(me, "alias"), f);
            s.deliver(str(t, "from"), f);
        }
        return m("requestNo", t.get("serialNumber"), "authSn", "", "url", "");
    }

    // ---- records ----

    private static void records(StandInServer s) {
        s.on("chat", "/statistical/getAllStatisticalType", r -> {
            r.me();
            List<Object> l = new ArrayList<>();
            for (int i = 1; i < TYPES.length; i++) {
                l.add(m("code", String.valueOf(i), "desc", TYPES[i]));
            }
            return m("list", l);
        });
        // queryDate yyyy-MM, type 流水类型 (空为全部), payCode 钱包
        s.on("chat", "/statistical/getFlowByUserId", r -> {
            BigDecimal add = BigDecimal.ZERO;
            BigDecimal sub = BigDecimal.ZERO;
            List<Object> l = new ArrayList<>();
            for (Object o : list(r.me(), "flows")) {
                Map<String, Object> f = cast(o);
                if (str(f, "createTime").startsWith(r.p("queryDate")) && (r.p("type").isEmpty() || r.p("type").equals("0")
                        || r.p("type").equals(str(f, "type"))) && (r.i("payCode") == 0 || r.p("payCode").equals(str(f, "payCode")))) {
                    l.add(f);
                    add = "1".equals(str(f, "flag")) ? add.add(dec(f, "amount")) : add;
                    sub = "2".equals(str(f, "flag")) ? sub.add(dec(f, "amount")) : sub;
                }
            }
            return m("add", money(add), "sub", money(sub),
                    "userFlowList", page(l, Integer.parseInt("0" + r.p("pageNumber")), Integer.parseInt("0" + r.p("pageSize")), true));
        });
        s.on("chat", "/webox/tradeRecord/billDetail", r -> {
            for (Object o : list(r.me(), "flows")) {
                Map<String, Object> f = cast(o);
                if (r.p("tradeRecordIds").equals(str(f, "id"))) {
                    return m("amount", f.get("amount"), "createDateTime", f.get("createTime"), "completeDateTime", f.get("createTime"),
                            "direction", "1".equals(str(f, "flag")) ? "INCREASE" : "DECREASE", "tradeType", f.get("typeDesc"),
                            "summary", f.get("typeDesc"), "serialNumber", f.get("id"), "currency", "CNY", "orderStatus", "成功");
                }
            }
            throw new Fail(FAIL, "记录不存在");
        });
    }

    // ---- bank cards, recharge, withdrawal, Alipay ----

    private static void cards(StandInServer s) {
        s.on("chat", "/ys/wallet/bankList", r -> {
            r.me();
            return m("list", new ArrayList<>(s.table("banks").values()));
        });
        s.on("chat", "/ys/wallet/bindCardBin", r -> {
            r.me();
            return bank(s, r.need("cardNo")).get("bankName");
        });
        s.on("chat", "/ys/wallet/bank/card/query", r -> m("list", list(r.me(), "cards")));
        // 绑卡要银行验证，外部服务: 未接受时拒绝
        s.on("chat", "/ys/wallet/bank/card/bind", r -> {
            Map<String, Object> u = r.me();
            Map<String, Object> b = bank(s, r.need("cardNo"));
            StandInServer.externalPayment();
            s.sendSms(r.need("mobile"));
            String no = "B" + s.nextId();
            s.table("pending").put(no, m("kind", "card", "alias", str(u, "alias"), "phone", r.p("mobile"),
                    "card", m("cardNo", r.p("cardNo"), "cardToken", "C" + s.nextId(), "bankName", b.get("bankName"),
                            "bankUrlImg", str(b, "bankUrlImg"), "bankColor", str(b, "bankColor"), "userName", str(u, "realName"),
                            "payCode", 1, "payType", 4)));
            return no;
        });
        s.on("chat", "/ys/wallet/sms/confirm", r -> {
            Map<String, Object> u = r.me();
            Map<String, Object> p = s.row("pending", r.p("requestNo"));
            if (p == null || !str(u, "alias").equals(p.get("alias"))) {
                throw new Fail(FAIL, "订单不存在");
            }
            s.checkSms(str(p, "phone"), r.p("code"));
            s.table("pending").remove(r.p("requestNo"));
            if ("card".equals(p.get("kind"))) {
                list(u, "cards").add(p.get("card"));
            } else if (!str(p, "orderId").isEmpty()) {
                MallApi.paid(s, u, str(p, "orderId"), dec(p, "amount"));
            } else {
                s.pay(u, wallet(Integer.parseInt(str(p, "payCode"))), dec(p, "amount"), RECHARGE, TYPES[RECHARGE]);
            }
            return null;
        });
        s.on("chat", "/ys/wallet/sms/retransmission", r -> {
            Map<String, Object> p = s.row("pending", r.p("requestNo"));
            if (p == null || !str(r.me(), "alias").equals(p.get("alias"))) {
                throw new Fail(FAIL, "订单不存在");
            }
            s.sendSms(str(p, "phone"));
            return null;
        });
        s.on("chat", "/onlinePay/cashier/bindcard/unbind", r -> {
            Map<String, Object> u = r.me();
            checkPayPassword(u, r.p("payPassword"));
            list(u, "cards").remove(card(u, r.p("cardToken")));
            return null;
        });
        s.on("chat", "/ys/recharge/index", r -> {
            r.me();
            return m("list", s.row("config", "app").get("rechargeAmounts"));
        });
        // 充值: 银行卡 (短信确认后到账) 或 支付宝; 外部资金, 未接受时拒绝。带 orderId 时是商城直购的付款:
        // 付清后订单发货, 钱不进钱包
        s.on("chat", "/ys/recharge/order", r -> {
            Map<String, Object> u = r.me();
            BigDecimal amount = r.money("amount");
            if (r.i("payCode") != 2) {
                card(u, r.p("cardToken"));
            }
            StandInServer.externalPayment();
            String no = "P" + s.nextId();
            if (r.i("payCode") == 2) {
                if (r.p("orderId").isEmpty()) {
                    s.pay(u, wallet(2), amount, RECHARGE, TYPES[RECHARGE]);
                } else {
                    MallApi.paid(s, u, r.p("orderId"), amount);
                }
                return m("requestNo", no, "authSn", "", "url", "https://files.backend.example/pay/" + no);
            }
            s.sendSms(str(u, "phone"));
            s.table("pending").put(no, m("kind", "recharge", "alias", str(u, "alias"), "phone", str(u, "phone"),
                    "amount", money(amount), "payCode", 1, "orderId", r.p("orderId")));
            return m("requestNo", no, "authSn", no, "url", "");
        });
        s.on("chat", "/ys/withholding/create", r -> withdraw(s, r, card(r.me(), r.p("cardToken")), 1));
        s.on("chat", "/xj/pay/transfer", r -> {
            if (str(r.me(), "alipayUid").isEmpty()) {
                throw new Fail(FAIL, "请先绑定支付宝");
            }
            return withdraw(s, r, m("bankName", "支付宝", "cardNo", str(r.me(), "alipayUid")), 2);
        });
        s.on("chat", "/ys/withholding/query", r -> {
            Map<String, Object> w = s.row("withdrawals", r.p("requestId"));
            if (w == null || !str(r.me(), "alias").equals(w.get("alias"))) {
                throw new Fail(FAIL, "提现记录不存在");
            }
            return w;
        });
        s.on("chat", "/ali/user/authInfo", r -> "app_id=standin&target_id=" + str(r.me(), "alias") + "&scope=kuaijie");
        s.on("chat", "/ali/user/auth", r -> {
            Map<String, Object> u = r.me();
            StandInServer.thirdPartyAuth();
            u.put("alipayUid", r.need("userId"));
            return null;
        });
        s.on("chat", "/ali/user/unAuth", r -> {
            Map<String, Object> u = r.me();
            checkPayPassword(u, r.p("payPassword"));
            u.remove("alipayUid");
            return null;
        });
    }

    /** The bank of a card number, by its first digits (seed table banks, field bin). */
    private static Map<String, Object> bank(StandInServer s, String cardNo) throws Fail {
        if (!cardNo.matches("\\d{16,19}")) {
            throw new Fail(FAIL, "银行卡号不正确");
        }
        for (Map<String, Object> b : s.table("banks").values()) {
            if (cardNo.startsWith(str(b, "bin"))) {
                return m("bankName", b.get("bankName"), "bankUrlImg", b.get("bankUrlImg"), "bankColor", b.get("bankColor"),
                        "cardType", "借记卡");
            }
        }
        throw new Fail(FAIL, "暂不支持该银行");
    }

    /** A withdrawal request: the amount leaves the wallet now; the payout itself stays with the bank. */
    private static Object withdraw(StandInServer s, Req r, Map<String, Object> to, int payCode) throws Fail {
        Map<String, Object> u = r.me();
        checkPayPassword(u, r.p("payPassword"));
        BigDecimal amount = r.money("amount");
        s.pay(u, wallet(payCode), amount.negate(), WITHDRAW, TYPES[WITHDRAW]);
        String no = "W" + s.nextId();
        String cardNo = str(to, "cardNo");
        s.table("withdrawals").put(no, m("alias", str(u, "alias"), "requestNo", no, "bankName", to.get("bankName"),
                "bankCardNumber", "**** " + cardNo.substring(Math.max(0, cardNo.length() - 4)), "status", "银行处理中",
                "orderStatus", "银行处理中", "remark", now(), "fee", "0.00", "amount", money(amount)));
        return m("requestNo", no);
    }
}
