/*
 * Stand-in for the app's friend, group, message, moment and favourite endpoints (part of the
 * backend stand-in, see StandInServer).
 */
package stubs.server;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.StandInServer.FAIL;
import static stubs.server.StandInServer.Fail;
import static stubs.server.StandInServer.Req;
import static stubs.server.StandInServer.bool;
import static stubs.server.StandInServer.cast;
import static stubs.server.StandInServer.list;
import static stubs.server.StandInServer.m;
import static stubs.server.StandInServer.map;
import static stubs.server.StandInServer.now;
import static stubs.server.StandInServer.page;
import static stubs.server.StandInServer.str;

/**
 * Friends (book, requests, remarks, blacklist), groups (lists, members, roles, settings, audit,
 * mute), chat messages (sent over HTTP, delivered over the socket), moments and favourites.
 * Users are named by their alias everywhere (friendId, userId, memberId).
 */
final class SocialApi {

    /** setGroupBase switches by type: 4 invite audit, 5 all muted, 6 member protect, 8, 9, 10. */
    private static final String[] SWITCH = {"", "", "", "", "isAudit", "isBanned", "isMemberProtect", "",
            "isScreenNotice", "isAdvertIntercept", "isGradAll"};

    private SocialApi() {
    }

    static void register(StandInServer s) {
        friends(s);
        groups(s);
        groupSettings(s);
        messages(s);
        moments(s);
    }

    // ---- friends ----

    private static void friends(StandInServer s) {
        s.on("chat", "/friends/getFriendsList", r -> {
            Map<String, Object> me = r.me();
            List<Object> l = new ArrayList<>();
            for (String a : map(me, "friends").keySet()) {
                Map<String, Object> f = friendInfo(s, me, a);
                // a blacklisted friend leaves the contacts (the blacklist screen still lists them)
                if (!list(me, "black").contains(a) && (str(f, "nickName") + str(f, "friendRemark")).contains(r.p("searchKey"))) {
                    l.add(f);
                }
            }
            return m("list", l);
        });
        // 所有群成员，供本地通讯录缓存
        s.on("chat", "/group/getUserAllGroupMembersInfo", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> all = new LinkedHashMap<>();
            for (Map<String, Object> g : s.table("groups").values()) {
                if (list(g, "members").contains(str(me, "alias"))) {
                    for (Object a : list(g, "members")) {
                        all.put((String) a, friendInfo(s, me, (String) a));
                    }
                }
            }
            return m("list", new ArrayList<>(all.values()));
        });
        s.on("chat", "/friends/queryFriendsByAlias", r -> friendInfo(s, r.me(), str(r.user("friendId"), "alias")));
        s.on("chat", "/friends/getFriendsDetailByUserId", r -> friendInfo(s, r.me(), str(r.user("userId"), "alias")));
        // 按手机号或账号搜索，隐私设置可隐藏
        s.on("chat", "/friends/queryFriendsByPhone", r -> {
            Map<String, Object> me = r.me();
            String key = r.need("key");
            for (Map<String, Object> u : s.table("users").values()) {
                Map<String, Object> p = map(u, "privacy");
                if (key.equals(u.get("phone")) && !bool(p, "hidePhone")
                        || (key.equals(u.get("alias")) || key.equals(u.get("inviteCode"))) && !bool(p, "hideAlias")) {
                    return friendInfo(s, me, str(u, "alias"));
                }
            }
            throw new Fail(FAIL, "用户不存在");
        });
        s.on("chat", "/friends/addFriendsById", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> to = r.user("friendId");
            String a = str(me, "alias");
            String b = str(to, "alias");
            if (a.equals(b) || map(me, "friends").containsKey(b)) {
                throw new Fail(FAIL, a.equals(b) ? "不能添加自己为好友" : "你们已经是好友了");
            }
            if (list(to, "black").contains(a)) {
                throw new Fail(FAIL, "对方拒绝添加好友");
            }
            if (!bool(map(to, "privacy"), "friendVerify")) {
                befriend(me, to);
                return null;
            }
            String id = s.nextId();
            s.table("applies").put(id, m("id", id, "from", a, "to", b, "remark", r.p("remark"), "deal", false, "createTime", now()));
            return null;
        });
        s.on("chat", "/friends/getApplyList", r -> {
            Map<String, Object> me = r.me();
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> ap : s.table("applies").values()) {
                if (str(me, "alias").equals(ap.get("to"))) {
                    Map<String, Object> u = s.user(str(ap, "from"));
                    l.add(m("id", ap.get("id"), "friendId", ap.get("from"), "userId", ap.get("from"),
                            "nickName", str(u, "nickName"), "avatarUrl", str(u, "avatarUrl"), "gender", u.get("gender"),
                            "remark", ap.get("remark"), "deal", ap.get("deal"), "isDeal", ap.get("deal"), "createTime", ap.get("createTime")));
                }
            }
            return m("list", l);
        });
        s.on("chat", "/friends/agreeApply", r -> {
            Map<String, Object> me = r.me();
            for (Map<String, Object> ap : s.table("applies").values()) {
                if (str(me, "alias").equals(ap.get("to")) && r.p("fromId").equals(ap.get("from")) && !bool(ap, "deal")) {
                    ap.put("deal", true);
                    befriend(me, r.user("fromId"));
                    return null;
                }
            }
            throw new Fail(FAIL, "好友申请不存在");
        });
        s.on("chat", "/friends/delApplyById", r -> {
            Map<String, Object> ap = s.row("applies", r.p("applyId"));
            if (ap == null || !str(r.me(), "alias").equals(ap.get("to"))) {
                throw new Fail(FAIL, "好友申请不存在");
            }
            s.table("applies").remove(r.p("applyId"));
            return null;
        });
        s.on("chat", "/friends/setFriendsRemarkInfo", r -> {
            Map<String, Object> rel = rel(r.me(), r.p("friendId"));
            rel.put("friendRemark", r.p("friendRemark"));
            rel.put("friendDesc", r.p("friendDesc"));
            return null;
        });
        // 免打扰: 好友或群，每次切换
        s.on("chat", "/friends/setDisturb", r -> {
            Map<String, Object> me = r.me();
            if (!r.p("groupId").isEmpty()) {
                List<Object> d = list(group(s, r), "disturb");
                if (!d.remove(str(me, "alias"))) {
                    d.add(str(me, "alias"));
                }
            } else {
                Map<String, Object> rel = rel(me, r.p("friendId"));
                rel.put("disturb", !bool(rel, "disturb"));
            }
            return null;
        });
        s.on("chat", "/friends/delFriendsById", r -> {
            Map<String, Object> me = r.me();
            rel(me, r.p("friendId"));
            map(me, "friends").remove(r.p("friendId"));
            map(r.user("friendId"), "friends").remove(str(me, "alias"));
            return null;
        });
        // type 1 拉黑, 其他 移出黑名单
        s.on("chat", "/friends/friendBlack", r -> {
            List<Object> black = list(r.me(), "black");
            String f = str(r.user("friendId"), "alias");
            black.remove(f);
            if (r.i("type") == 1) {
                black.add(f);
            }
            return null;
        });
        s.on("chat", "/friends/friendBlackList", r -> {
            Map<String, Object> me = r.me();
            List<Object> l = new ArrayList<>();
            for (Object a : list(me, "black")) {
                l.add(friendInfo(s, me, (String) a));
            }
            return m("list", l);
        });
    }

    private static void befriend(Map<String, Object> a, Map<String, Object> b) {
        map(a, "friends").put(str(b, "alias"), m("friendRemark", "", "friendDesc", "", "disturb", false));
        map(b, "friends").put(str(a, "alias"), m("friendRemark", "", "friendDesc", "", "disturb", false));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> rel(Map<String, Object> me, String friend) throws Fail {
        Object rel = map(me, "friends").get(friend);
        if (rel == null) {
            throw new Fail(FAIL, "对方不是你的好友");
        }
        return (Map<String, Object>) rel;
    }

    /** FriendInfoBaseBean of a user as {@code me} sees it (remark, latest moment when friends). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> friendInfo(StandInServer s, Map<String, Object> me, String alias) {
        Map<String, Object> u = s.user(alias);
        Map<String, Object> rel = (Map<String, Object>) map(me, "friends").get(alias);
        // the app's partner id is the alias ("id"); "friendId" is set for a friend (or oneself) only
        Map<String, Object> f = m("id", alias, "userId", alias, "friendId", rel != null || alias.equals(me.get("alias")) ? alias : "",
                "nickName", str(u, "nickName"),
                "avatarUrl", str(u, "avatarUrl"), "gender", u.get("gender"), "inviteCode", str(u, "inviteCode"),
                "friendRemark", str(rel, "friendRemark"), "friendDesc", str(rel, "friendDesc"), "disturb", rel != null && bool(rel, "disturb"),
                "isFriend", rel != null);
        if (rel != null || alias.equals(me.get("alias"))) {
            for (Map<String, Object> d : s.table("moments").values()) {
                if (alias.equals(d.get("alias"))) {
                    f.put("dynamic", m("id", d.get("id"), "content", d.get("content"), "picArr", d.get("picArr"), "time", d.get("time")));
                }
            }
        }
        return f;
    }

    // ---- groups ----

    /** The group of {@code groupId}; the session user must be a member. */
    static Map<String, Object> group(StandInServer s, Req r) throws Fail {
        String alias = str(r.me(), "alias");
        Map<String, Object> g = s.row("groups", r.p("groupId"));
        if (g == null || !list(g, "members").contains(alias)) {
            throw new Fail(FAIL, g == null ? "群聊不存在" : "你不是该群成员");
        }
        return g;
    }

    /** 1 群主, 2 管理员, 3 成员, 0 不在群内. */
    static int identity(Map<String, Object> g, String alias) {
        return alias.equals(g.get("owner")) ? 1 : list(g, "managers").contains(alias) ? 2 : list(g, "members").contains(alias) ? 3 : 0;
    }

    /** The group of the request when the session user is its owner or (with {@code managers}) an admin. */
    private static Map<String, Object> admin(StandInServer s, Req r, boolean managers) throws Fail {
        Map<String, Object> g = group(s, r);
        int id = identity(g, str(r.me(), "alias"));
        if (id != 1 && !(managers && id == 2)) {
            throw new Fail(FAIL, "没有权限");
        }
        return g;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> member(StandInServer s, Map<String, Object> me, Map<String, Object> g, String alias) {
        Map<String, Object> f = friendInfo(s, me, alias);
        Map<String, Object> joined = (Map<String, Object>) map(g, "joined").get(alias);
        f.put("userGroupRemark", str(map(g, "remarks"), alias));
        f.put("remarkName", str(map(g, "remarks"), alias));
        f.put("userIdentity", identity(g, alias));
        f.put("inviteId", str(joined, "inviteId"));
        f.put("inviteName", str(s.user(str(joined, "inviteId")), "nickName"));
        f.put("createTime", joined == null ? str(g, "createTime") : str(joined, "time"));
        f.put("isAudit", list(g, "pending").contains(alias));
        return f;
    }

    private static List<Object> members(StandInServer s, Req r, Map<String, Object> g, List<Object> aliases) throws Fail {
        Map<String, Object> me = r.me();
        List<Object> l = new ArrayList<>();
        for (Object a : aliases) {
            Map<String, Object> mb = member(s, me, g, (String) a);
            if ((str(mb, "nickName") + str(mb, "userGroupRemark")).contains(r.p("searchKey"))) {
                l.add(mb);
            }
        }
        return l;
    }

    /** Type "0" of the mute / no-grab lists: the plain members not yet in {@code taken}. */
    private static List<Object> candidates(Map<String, Object> g, List<Object> taken) {
        List<Object> l = new ArrayList<>();
        for (Object a : list(g, "members")) {
            if (identity(g, (String) a) == 3 && !taken.contains(a)) {
                l.add(a);
            }
        }
        return l;
    }

    /** Adds users to a group and tells them (code 23) and the group. */
    private static void join(StandInServer s, Map<String, Object> g, Map<String, Object> by, List<String> aliases) {
        for (String a : aliases) {
            list(g, "members").add(a);
            map(g, "left").remove(a);
            map(g, "joined").put(a, m("inviteId", str(by, "alias"), "time", now()));
        }
        Map<String, Object> f = s.frame(23, by, str(by, "nickName") + "邀请" + names(s, aliases) + "加入了群聊");
        s.deliverGroup(g, f, null);
    }

    /** Records a join request awaiting audit, with its time and inviter (shown on the audit page). */
    private static void apply(Map<String, Object> g, String alias, String inviteId) {
        list(g, "pending").add(alias);
        map(g, "joined").put(alias, m("inviteId", inviteId, "time", now()));
    }

    /**
     * Removes a user from a group: kept in the leave list (type 1 left, 2 removed). Those who stay get the line as
     * one of the group's member lines (code 23); only a removed one is told by code 13.
     */
    private static void leave(StandInServer s, Map<String, Object> g, Map<String, Object> by, String alias, int type) {
        list(g, "members").remove(alias);
        list(g, "managers").remove(alias);
        map(g, "left").put(alias, m("type", type, "time", now()));
        String line = names(s, Arrays.asList(alias)) + (type == 1 ? "退出了群聊" : "被移出群聊");
        s.deliverGroup(g, s.frame(23, by, line), null);
        if (type == 2) {
            Map<String, Object> f = s.frame(13, by, line);
            s.inGroup(g, f);
            s.deliver(alias, f);
        }
    }

    private static String names(StandInServer s, List<String> aliases) {
        StringBuilder b = new StringBuilder();
        for (String a : aliases) {
            b.append(b.length() > 0 ? "、" : "").append(str(s.user(a), "nickName"));
        }
        return b.toString();
    }

    private static List<String> aliases(StandInServer s, String csv) throws Fail {
        List<String> l = new ArrayList<>();
        for (String a : csv.split(",")) {
            if (!a.trim().isEmpty()) {
                if (s.user(a.trim()) == null) {
                    throw new Fail(FAIL, "用户不存在");
                }
                l.add(a.trim());
            }
        }
        return l;
    }

    private static void groups(StandInServer s) {
        s.on("chat", "/group/getGroupList", r -> {
            String me = str(r.me(), "alias");
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> g : s.table("groups").values()) {
                if (list(g, "members").contains(me) && str(g, "name").contains(r.p("searchKey"))) {
                    l.add(m("id", g.get("id"), "name", g.get("name"), "pic", g.get("pic"), "notice", g.get("notice"),
                            "disturb", list(g, "disturb").contains(me), "createTime", g.get("createTime"),
                            "status", true, "userId", g.get("owner")));
                }
            }
            return m("list", l);
        });
        s.on("chat", "/group/addGroup", r -> {
            Map<String, Object> me = r.me();
            if (!bool(me, "canCreateGroup")) {
                throw new Fail(FAIL, "请先申请建群权限");
            }
            List<String> add = aliases(s, r.p("members"));
            add.remove(str(me, "alias"));
            if (add.isEmpty()) {
                throw new Fail(FAIL, "请选择群成员");
            }
            String id = s.nextId();
            Map<String, Object> g = m("id", id, "name", r.p("name").isEmpty() ? str(me, "nickName") + "的群聊" : r.p("name"),
                    "pic", "", "notice", "", "owner", str(me, "alias"), "createTime", now(), "code", "G" + id, "apiToken", "t" + s.nextId());
            s.table("groups").put(id, g);
            list(g, "members").add(str(me, "alias"));
            join(s, g, me, add);
            return id;
        });
        s.on("chat", "/group/getGroupDetail", r -> {
            Map<String, Object> g = group(s, r);
            String me = str(r.me(), "alias");
            Map<String, Object> d = m("name", g.get("name"), "userGroupRemark", str(map(g, "remarks"), me), "notice", g.get("notice"),
                    "pic", g.get("pic"), "groupNum", g.get("code"), "clearSetStr", str(g, "clearSetStr"),
                    "userIdentity", identity(g, me), "gradCount", Integer.parseInt("0" + str(g, "gradCount")),
                    "gradTime", Integer.parseInt("0" + str(g, "gradTime")), "members", members(s, r, g, list(g, "members")));
            for (String k : SWITCH) {
                if (!k.isEmpty()) {
                    d.put(k, bool(g, k));
                }
            }
            return d;
        });
        // 入群前也可查看（邀请、二维码）
        s.on("chat", "/group/getGroupBaseInfo", r -> {
            String me = str(r.me(), "alias");
            Map<String, Object> g = s.row("groups", r.p("groupId"));
            if (g == null) {
                throw new Fail(FAIL, "群聊不存在");
            }
            boolean in = list(g, "members").contains(me);
            return m("id", g.get("id"), "name", g.get("name"), "pic", g.get("pic"), "status", true, "userId", g.get("owner"),
                    "memberSize", list(g, "members").size(), "join", in, "isJoin", in, "createTime", g.get("createTime"));
        });
        s.on("chat", "/group/getGroupMembersSize", r -> list(group(s, r), "members").size());
        s.on("chat", "/group/queryMemberInfo", r -> {
            Map<String, Object> g = group(s, r);
            if (!list(g, "members").contains(r.p("memberId"))) {
                throw new Fail(FAIL, "该用户不在群内");
            }
            Map<String, Object> mb = member(s, r.me(), g, r.p("memberId"));
            mb.put("invitedInfo", str(mb, "inviteName").isEmpty() ? "" : str(mb, "inviteName") + "邀请入群");
            return mb;
        });
        s.on("chat", "/group/getCurrentGroupMembers", r -> m("list", members(s, r, group(s, r), list(group(s, r), "members"))));
        s.on("chat", "/group/getCanDeleteList", r -> {
            Map<String, Object> g = admin(s, r, true);
            List<Object> l = new ArrayList<>();
            for (Object a : list(g, "members")) {
                if (identity(g, (String) a) > identity(g, str(r.me(), "alias"))) {
                    l.add(a);
                }
            }
            return m("list", members(s, r, g, l));
        });
        s.on("chat", "/group/getCanInviteList", r -> {
            Map<String, Object> g = group(s, r);
            List<Object> l = new ArrayList<>(map(r.me(), "friends").keySet());
            l.removeAll(list(g, "members"));
            return m("list", members(s, r, g, l));
        });
        s.on("chat", "/group/addGroupMember", r -> {
            Map<String, Object> g = group(s, r);
            List<String> add = aliases(s, r.p("memberId"));
            add.removeAll(list(g, "members"));
            if (add.isEmpty()) {
                throw new Fail(FAIL, "请选择要邀请的好友");
            }
            if (bool(g, "isAudit") && identity(g, str(r.me(), "alias")) == 3) {
                for (String a : add) {
                    apply(g, a, str(r.me(), "alias"));
                }
                return null;
            }
            join(s, g, r.me(), add);
            return null;
        });
        s.on("chat", "/group/joinGroup", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> g = s.row("groups", r.p("groupId"));
            if (g == null || !list(g, "members").contains(r.p("inviteId"))) {
                throw new Fail(FAIL, "邀请已失效");
            }
            if (list(g, "members").contains(str(me, "alias"))) {
                throw new Fail(FAIL, "你已在群内");
            }
            if (bool(g, "isAudit")) {
                apply(g, str(me, "alias"), r.p("inviteId"));
                throw new Fail(FAIL, "已申请入群，请等待群主审核");
            }
            join(s, g, s.user(r.p("inviteId")), Arrays.asList(str(me, "alias")));
            return null;
        });
        s.on("chat", "/group/getUnAuditMemberList", r -> m("list", members(s, r, admin(s, r, true), list(admin(s, r, true), "pending"))));
        // type 1 同意, 其他 拒绝
        s.on("chat", "/group/audit", r -> {
            Map<String, Object> g = admin(s, r, true);
            if (!list(g, "pending").remove(r.p("memberId"))) {
                throw new Fail(FAIL, "该申请不存在");
            }
            Map<String, Object> request = cast(map(g, "joined").remove(r.p("memberId")));
            if (r.i("type") == 1) {
                join(s, g, s.user(str(request, "inviteId")), Arrays.asList(r.p("memberId")));
            }
            return null;
        });
        s.on("chat", "/group/delMemberByMemberId", r -> {
            Map<String, Object> g = admin(s, r, true);
            for (String a : aliases(s, r.p("memberId"))) {
                if (identity(g, a) == 0) {
                    throw new Fail(FAIL, "该用户已不在群内");
                }
                if (identity(g, a) <= identity(g, str(r.me(), "alias"))) {
                    throw new Fail(FAIL, "没有权限");
                }
                leave(s, g, r.me(), a, 2);
            }
            return null;
        });
        s.on("chat", "/group/exitGroupByGroupId", r -> {
            Map<String, Object> g = group(s, r);
            if (identity(g, str(r.me(), "alias")) == 1) {
                throw new Fail(FAIL, "群主请先转让群或解散群");
            }
            leave(s, g, r.me(), str(r.me(), "alias"), 1);
            return null;
        });
        s.on("chat", "/group/delGroup", r -> {
            Map<String, Object> g = admin(s, r, false);
            Map<String, Object> f = s.frame(52, r.me(), "群聊已解散");
            s.deliverGroup(g, f, null);
            s.table("groups").remove(str(g, "id"));
            return null;
        });
        s.on("chat", "/group/turnGroup", r -> {
            Map<String, Object> g = admin(s, r, false);
            if (identity(g, r.p("memberId")) < 2) {
                throw new Fail(FAIL, identity(g, r.p("memberId")) == 1 ? "你已是群主" : "该用户不在群内");
            }
            list(g, "managers").remove(r.p("memberId"));
            g.put("owner", r.p("memberId"));
            s.deliverGroup(g, s.frame(24, r.me(), str(s.user(r.p("memberId")), "nickName") + "已成为新群主"), null);
            return null;
        });
        // type 2 正常 (仍在群内的成员), 0 已退群 (退出或被移出的成员), as MemberLeaveListActivity's tabs ask
        s.on("chat", "/group/getMemberLeaveList", r -> {
            Map<String, Object> g = admin(s, r, true);
            List<Object> l = r.i("type") == 2 ? list(g, "members") : new ArrayList<>(map(g, "left").keySet());
            return m("list", members(s, r, g, l));
        });
        // 沉默 primary 30 天未发言 / 一般 general 60 天 / 严重 serious 90 天 (最后发言时间, 未发言则入群时间)
        s.on("chat", "/group/getInactiveList", r -> {
            Map<String, Object> g = admin(s, r, true);
            List<List<Object>> tabs = Arrays.asList(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
            for (Object a : list(g, "members")) {
                Map<String, Object> joined = cast(map(g, "joined").get((String) a));
                String since = str(map(g, "lastSpoke"), (String) a);
                since = !since.isEmpty() ? since : joined != null ? str(joined, "time") : str(g, "createTime");
                long days = ChronoUnit.DAYS.between(LocalDateTime.parse(since.replace(' ', 'T')), LocalDateTime.now());
                if (days >= 30) {
                    tabs.get(days >= 90 ? 2 : days >= 60 ? 1 : 0).add(a);
                }
            }
            return m("primary", members(s, r, g, tabs.get(0)), "general", members(s, r, g, tabs.get(1)),
                    "serious", members(s, r, g, tabs.get(2)));
        });
        s.on("chat", "/group/getApplyStatus", r -> bool(r.me(), "canCreateGroup"));
        s.on("chat", "/group/addGroupApply", r -> {
            Map<String, Object> me = r.me();
            if (bool(me, "canCreateGroup") || bool(me, "groupApplied")) {
                throw new Fail(FAIL, bool(me, "canCreateGroup") ? "已有建群权限" : "申请审核中");
            }
            me.put("groupApplied", true);
            return "申请已提交，请等待审核";
        });
        s.on("chat", "/group/getGroupApiInfo", r -> {
            Map<String, Object> g = admin(s, r, false);
            return m("groupCode", g.get("code"), "token", g.get("apiToken"), "name", g.get("name"));
        });
        s.on("chat", "/group/resetGroupToken", r -> {
            Map<String, Object> g = admin(s, r, false);
            g.put("apiToken", "t" + s.nextId() + s.random.nextInt(100000));
            return g.get("apiToken");
        });
    }

    private static void groupSettings(StandInServer s) {
        // 0 我的群昵称, 1 群头像, 2 群名, 3 群公告, 其余为开关
        s.on("chat", "/group/setGroupBase", r -> {
            Map<String, Object> me = r.me();
            int type = r.i("type");
            Map<String, Object> g = type == 0 ? group(s, r) : admin(s, r, true);
            if (type == 0) {
                map(g, "remarks").put(str(me, "alias"), r.p("value"));
            } else if (type <= 3) {
                String v = r.need("value");
                g.put(new String[]{"", "pic", "name", "notice"}[type], v);
                if (type == 3) {
                    s.deliverGroup(g, s.frame(19, me, m("tip", str(me, "nickName") + "修改了群公告", "content", v)), null);
                }
            } else if (type < SWITCH.length && !SWITCH[type].isEmpty()) {
                g.put(SWITCH[type], !bool(g, SWITCH[type]));
            } else {
                throw new Fail(FAIL, "设置类型不存在");
            }
            return null;
        });
        s.on("chat", "/groupSet/getCurrentGroupSetForUser", r -> {
            Map<String, Object> g = group(s, r);
            String me = str(r.me(), "alias");
            long until = (long) Double.parseDouble("0" + str(map(g, "muted"), me));
            return m("gradTime", Integer.parseInt("0" + str(g, "gradTime")), "gradCount", Integer.parseInt("0" + str(g, "gradCount")),
                    "bannedTime", Math.max(0, until - System.currentTimeMillis()), "isBanned", until > System.currentTimeMillis() || bool(g, "isBanned") && identity(g, me) == 3,
                    "isGrad", !list(g, "noGrab").contains(me), "isFreeze", false, "isMemberProtect", bool(g, "isMemberProtect"),
                    "isAdvertIntercept", bool(g, "isAdvertIntercept"), "isScreenNotice", bool(g, "isScreenNotice"),
                    "userIdentity", identity(g, me), "groupStatus", true);
        });
        s.on("chat", "/groupSet/setGroupManager", r -> {
            Map<String, Object> g = admin(s, r, false);
            if (identity(g, r.p("memberId")) != 3) {
                throw new Fail(FAIL, "该成员不能设为管理员");
            }
            list(g, "managers").add(r.p("memberId"));
            return null;
        });
        s.on("chat", "/groupSet/undoGroupManager", r -> {
            if (!list(admin(s, r, false), "managers").remove(r.p("memberId"))) {
                throw new Fail(FAIL, "该成员不是管理员");
            }
            return null;
        });
        s.on("chat", "/groupSet/getManagerList", r -> {
            Map<String, Object> g = group(s, r);
            List<Object> l = new ArrayList<>();
            for (Object a : list(g, "members")) {
                if (r.i("type") == 3 ? identity(g, (String) a) == 3 : identity(g, (String) a) == 2) {
                    l.add(a);
                }
            }
            return m("list", members(s, r, g, l));
        });
        // 禁言时长选项, type 为分钟数 (setBannedUser 的 code)
        s.on("chat", "/groupSet/getBannedList", r -> {
            r.me();
            return m("list", Arrays.asList(m("type", 10, "desc", "10分钟"), m("type", 60, "desc", "1小时"),
                    m("type", 1440, "desc", "1天")));
        });
        s.on("chat", "/groupSet/setBannedUser", r -> {
            Map<String, Object> g = admin(s, r, true);
            if (identity(g, r.p("memberId")) != 3 || r.i("code") <= 0) {
                throw new Fail(FAIL, "不能禁言该成员");
            }
            map(g, "muted").put(r.p("memberId"), String.valueOf(System.currentTimeMillis() + r.i("code") * 60000L));
            return null;
        });
        s.on("chat", "/groupSet/cancelBanned", r -> {
            map(admin(s, r, true), "muted").remove(r.p("memberId"));
            return null;
        });
        s.on("chat", "/groupSet/getBannedMembersList", r -> {
            Map<String, Object> g = admin(s, r, true);
            List<Object> l = new ArrayList<>();
            for (Map.Entry<String, Object> e : map(g, "muted").entrySet()) {
                if (Long.parseLong(String.valueOf(e.getValue())) > System.currentTimeMillis()) {
                    l.add(e.getKey());
                }
            }
            return m("list", members(s, r, g, "0".equals(r.p("type")) ? candidates(g, l) : l));
        });
        s.on("chat", "/groupSet/setBanGetRedPacket", r -> {
            Map<String, Object> g = admin(s, r, true);
            if (identity(g, r.p("memberId")) != 3 || list(g, "noGrab").contains(r.p("memberId"))) {
                throw new Fail(FAIL, "不能设置该成员");
            }
            list(g, "noGrab").add(r.p("memberId"));
            return null;
        });
        s.on("chat", "/groupSet/cancelBanGetRedPacket", r -> {
            list(admin(s, r, true), "noGrab").remove(r.p("memberId"));
            return null;
        });
        s.on("chat", "/groupSet/getBanGradMembersList", r -> {
            Map<String, Object> g = admin(s, r, true);
            return m("list", members(s, r, g, "0".equals(r.p("type")) ? candidates(g, list(g, "noGrab")) : list(g, "noGrab")));
        });
        s.on("chat", "/groupSet/setGradInfo", r -> {
            r.me();
            return m("count", Arrays.asList("1", "3", "5", "10"), "time", Arrays.asList("0", "5", "10", "30"));
        });
        s.on("chat", "/groupSet/setGradTimeForGroup", r -> {
            Map<String, Object> g = admin(s, r, true);
            g.put("gradCount", r.p("count"));
            g.put("gradTime", r.p("time"));
            return null;
        });
        s.on("chat", "/groupSet/clearMessageRightAway", r -> {
            Map<String, Object> g = admin(s, r, true);
            s.deliverGroup(g, s.frame(11, r.me(), "群聊记录已清空"), null);
            return null;
        });
        s.on("chat", "/groupSet/screensHotsNotice", r -> {
            Map<String, Object> g = group(s, r);
            Map<String, Object> me = r.me();
            list(g, "screens").add(m("url", r.need("url"), "userId", str(me, "alias"), "nickName", str(me, "nickName"),
                    "groupRemark", str(map(g, "remarks"), str(me, "alias")), "createTime", now()));
            if (bool(g, "isScreenNotice")) {
                s.deliverGroup(g, s.frame(33, me, str(me, "nickName") + "在聊天中截屏了"), str(me, "alias"));
            }
            return null;
        });
        s.on("chat", "/groupSet/getCurrentGroupScreenList", r -> m("list", list(admin(s, r, true), "screens")));
    }

    // ---- messages ----

    private static Map<String, Object> message(StandInServer s, Req r, Map<String, Object> me) {
        Map<String, Object> f = s.frame(r.i("code"), me, r.p("data"));
        for (String k : new String[]{"messageId", "createTime", "userName", "avatarUrl", "soundSeconds", "toMembers"}) {
            if (!r.p(k).isEmpty()) {
                f.put(k, r.p(k));
            }
        }
        f.put("width", Double.parseDouble("0" + r.p("width")));
        f.put("height", Double.parseDouble("0" + r.p("height")));
        return f;
    }

    private static void messages(StandInServer s) {
        s.on("chat", "/message/sendMessageUser", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> to = r.user("to");
            rel(me, str(to, "alias"));
            if (list(to, "black").contains(str(me, "alias"))) {
                throw new Fail(FAIL, "消息已发出，但被对方拒收了");
            }
            Map<String, Object> f = message(s, r, me);
            s.deliverPair(f, str(me, "alias"), str(to, "alias"), false);
            return null;
        });
        s.on("chat", "/message/sendMessageGroup", r -> {
            Map<String, Object> g = group(s, r);
            Map<String, Object> me = r.me();
            String a = str(me, "alias");
            long until = (long) Double.parseDouble("0" + str(map(g, "muted"), a));
            if (identity(g, a) == 3 && (bool(g, "isBanned") || until > System.currentTimeMillis())) {
                throw new Fail(FAIL, "你已被禁言");
            }
            map(g, "lastSpoke").put(a, r.p("createTime").isEmpty() ? now() : r.p("createTime"));
            s.deliverGroup(g, message(s, r, me), a);
            return null;
        });
        // 撤回: 通知对方一条系统消息 (code 10)
        s.on("chat", "/message/undoMessage", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> f = s.frame(10, me, str(me, "nickName") + "撤回了一条消息");
            f.put("oldMessageId", r.need("messageId"));
            if (!r.p("groupId").isEmpty()) {
                s.deliverGroup(group(s, r), f, str(me, "alias"));
            } else {
                s.deliverPair(f, str(me, "alias"), str(r.user("to"), "alias"), false);
            }
            return null;
        });
        // 会话动作 (如截屏提醒): value 作为 code 33 消息发给对方或群
        s.on("chat", "/message/chatAction", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> f = s.frame(33, me, r.need("value"));
            Map<String, Object> g = s.row("groups", r.p("targetId"));
            if (g != null) {
                r.p.put("groupId", r.p("targetId"));
                s.deliverGroup(group(s, r), f, str(me, "alias"));
            } else {
                s.deliverPair(f, str(me, "alias"), str(r.user("targetId"), "alias"), false);
            }
            return null;
        });
        // 同步会话: the server forgets the frames of that conversation it still keeps for the user
        s.on("chat", "/message/syncMessage", r -> {
            s.socket.forget(str(r.me(), "alias"), r.p("userId").isEmpty() ? r.p("messageId") : r.p("userId"));
            return null;
        });
        s.on("chat", "/user/collection/save", r -> {
            Map<String, Object> me = r.me();
            String id = s.nextId();
            s.table("collections").put(id, m("id", id, "alias", str(me, "alias"), "type", r.i("type"),
                    "content", r.need("content"), "createTime", now()));
            return null;
        });
        s.on("chat", "/user/collection/list", r -> {
            String me = str(r.me(), "alias");
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> c : s.table("collections").values()) {
                if (me.equals(c.get("alias")) && (r.i("type") == 0 || r.p("type").equals(str(c, "type")))) {
                    l.add(c);
                }
            }
            return m("list", page(l, r.i("pageNumber"), r.i("pageSize"), true));
        });
        s.on("chat", "/user/collection/deleteById", r -> {
            Map<String, Object> c = s.row("collections", r.p("id"));
            if (c == null || !str(r.me(), "alias").equals(c.get("alias"))) {
                throw new Fail(FAIL, "收藏不存在");
            }
            s.table("collections").remove(r.p("id"));
            return null;
        });
    }

    // ---- moments ----

    private static Map<String, Object> moment(StandInServer s, Req r) throws Fail {
        Map<String, Object> d = s.row("moments", r.p("id").isEmpty() ? r.p("dynamicId") : r.p("id"));
        Map<String, Object> me = r.me();
        if (d == null || !map(me, "friends").containsKey(str(d, "alias")) && !str(me, "alias").equals(d.get("alias"))) {
            throw new Fail(FAIL, "动态不存在");
        }
        return d;
    }

    private static Map<String, Object> feed(StandInServer s, Map<String, Object> owner, List<Object> list) {
        return m("nickName", str(owner, "nickName"), "avatarUrl", str(owner, "avatarUrl"),
                "background", str(owner, "background"), "desc", str(owner, "desc"), "list", list);
    }

    private static Map<String, Object> withAuthor(StandInServer s, Map<String, Object> d) {
        Map<String, Object> u = s.user(str(d, "alias"));
        Map<String, Object> v = new LinkedHashMap<>(d);
        v.put("nickName", str(u, "nickName"));
        v.put("avatarUrl", str(u, "avatarUrl"));
        return v;
    }

    private static void moments(StandInServer s) {
        s.on("chat", "/dynamic/release", r -> {
            Map<String, Object> me = r.me();
            if (r.p("content").isEmpty() && r.p("pics").isEmpty()) {
                throw new Fail(FAIL, "内容不能为空");
            }
            String id = s.nextId();
            List<String> pics = new ArrayList<>();
            for (String p : r.p("pics").split(",")) {
                if (!p.isEmpty()) {
                    pics.add(p);
                }
            }
            s.table("moments").put(id, m("id", Integer.parseInt(id), "alias", str(me, "alias"), "content", r.p("content"),
                    "picArr", pics, "time", now(), "comments", new ArrayList<>()));
            return Integer.valueOf(id);
        });
        s.on("chat", "/dynamic/dynamicList", r -> {
            Map<String, Object> me = r.me();
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> d : s.table("moments").values()) {
                if (me.get("alias").equals(d.get("alias")) || map(me, "friends").containsKey(str(d, "alias"))) {
                    l.add(withAuthor(s, d));
                }
            }
            return feed(s, me, page(l, r.i("pageNumber"), 10, true));
        });
        s.on("chat", "/dynamic/queryDynamicByAlias", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> u = r.user("userAlias");
            List<Object> l = new ArrayList<>();
            if (u == me || map(me, "friends").containsKey(str(u, "alias"))) {
                for (Map<String, Object> d : s.table("moments").values()) {
                    if (u.get("alias").equals(d.get("alias"))) {
                        l.add(d);
                    }
                }
            }
            return feed(s, u, page(l, r.i("pageNumber"), 10, true));
        });
        s.on("chat", "/dynamic/queryDynamicById", r -> withAuthor(s, moment(s, r)));
        s.on("chat", "/dynamic/addComments", r -> {
            Map<String, Object> d = moment(s, r);
            String id = s.nextId();
            Map<String, Object> c = m("id", Integer.parseInt(id), "dynamicId", d.get("id"), "fromAlias", str(r.me(), "alias"),
                    "toAlias", r.p("toAlias"), "content", r.need("content"), "createTime", now());
            list(d, "comments").add(c);
            return c.get("id");
        });
        s.on("chat", "/dynamic/delComments", r -> {
            String me = str(r.me(), "alias");
            for (Map<String, Object> d : s.table("moments").values()) {
                if (list(d, "comments").removeIf(c -> r.p("id").equals(str(cast(c), "id"))
                        && (me.equals(cast(c).get("fromAlias")) || me.equals(d.get("alias"))))) {
                    return null;
                }
            }
            throw new Fail(FAIL, "评论不存在");
        });
        s.on("chat", "/dynamic/undoRelease", r -> {
            Map<String, Object> d = moment(s, r);
            if (!str(r.me(), "alias").equals(d.get("alias"))) {
                throw new Fail(FAIL, "只能删除自己的动态");
            }
            s.table("moments").remove(r.p("id"));
            return null;
        });
        s.on("chat", "/dynamic/setDynamicInfo", r -> {
            Map<String, Object> me = r.me();
            if (!r.p("background").isEmpty()) {
                me.put("background", r.p("background"));
            }
            me.put("desc", r.p("desc"));
            return null;
        });
    }
}
