/*
 * Stand-in for the app's account endpoints (part of the backend stand-in, see StandInServer).
 */
package stubs.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubs.server.StandInServer.FAIL;
import static stubs.server.StandInServer.Fail;
import static stubs.server.StandInServer.Raw;
import static stubs.server.StandInServer.bool;
import static stubs.server.StandInServer.m;
import static stubs.server.StandInServer.map;
import static stubs.server.StandInServer.now;
import static stubs.server.StandInServer.str;

/**
 * Sign-in and session (password, SMS code, WeChat, phone binding, logout), profile, privacy
 * settings, app version and audit flag, banners, notices, complaints and the JSON rule files of
 * the files host.
 */
final class AccountApi {

    /** Privacy switches by the type number the app sends to /user/privacy/config. */
    private static final String[] PRIVACY = {"", "friendVerify", "groupVerify", "hideAlias", "hidePhone",
            "hideQrcode", "noticeSoundsTip", "hideGroup"};

    private AccountApi() {
    }

    static void register(StandInServer s) {
        for (Map<String, Object> u : s.table("users").values()) {
            befriendService(s, u);
        }
        s.on("chat", "/system/phone/sendSMS", r -> sms(s, r.need("phone")));
        s.on("chat", "/system/phone/verify", r -> sms(s, r.need("phone")));
        s.on("chat", "/system/phone/passVerify", r -> sms(s, str(r.me(), "phone")));
        // 验证码登录 (新手机号即注册), 密码登录, 微信登录, 绑定手机号: the /user/login/phone* and
        // /user/login/wx paths, and the keys the app's LoginPresenter sends to the newer paths
        s.on("chat", "/user/login/phone", r -> smsLogin(s, r.need("phone"), r.p("code"), r.p("inviteCode")));
        s.on("chat", "/user/login/bindPhone", r -> smsLogin(s, r.need("messageCode"), r.p("messageCodeId"), r.p("unionId")));
        s.on("chat", "/user/login/phone/login", r -> passwordLogin(s, r.need("phone"), r.p("code")));
        s.on("chat", "/user/login/password", r -> passwordLogin(s, r.need("phone"), r.p("password")));
        s.on("chat", "/user/login/wx", r -> wxLogin(s, r.need("code"), r.p("inviteCode")));
        s.on("chat", "/user/login/code", r -> r.p("messageCode").isEmpty() ? wxLogin(s, r.need("messageCodeId"), "")
                : smsLogin(s, r.need("messageCodeId"), r.p("messageCode"), ""));
        s.on("chat", "/user/login/validateUser", r -> {
            Map<String, Object> u = r.me();
            Map<String, Object> app = s.row("config", "app");
            return m("flag", !bool(u, "banned"), "msg", str(u, "banReason"), "qq", str(app, "qq"),
                    "qqDesc", str(app, "qqDesc"), "phone", str(app, "phone"), "phoneDesc", str(app, "phoneDesc"));
        });
        s.on("chat", "/user/login/relation/phone", r -> bindPhone(s, r.me(), r.need("phone"), r.p("code"), r.p("inviteCode")));
        // register: messageCodeId/messageCode carry the session, password the phone, nickname the code
        s.on("chat", "/user/login/register", r -> {
            r.p.put("alias", r.p("messageCodeId"));
            r.p.put("token", r.p("messageCode"));
            return bindPhone(s, r.me(), r.need("password"), r.p("nickname"), r.p("inviteCode"));
        });
        s.on("chat", "/user/login/relation/wx", r -> {
            Map<String, Object> u = r.me();
            StandInServer.thirdPartyAuth();
            u.put("wx", r.need("code"));
            return null;
        });
        s.on("chat", "/user/login/phone/forgetPass", r -> {
            Map<String, Object> u = s.userByPhone(r.need("phone"));
            if (u == null) {
                throw new Fail(FAIL, "该手机号未注册");
            }
            String password = password(r.p("code"));
            s.checkSms(r.p("phone"), r.p("sms"));
            u.put("password", password);
            return null;
        });
        // 按验证码找回: messageCodeId is the SMS code just sent to the phone
        s.on("chat", "/user/login/resetPassword", r -> {
            String code = r.need("messageCodeId");
            for (Map.Entry<String, String> e : s.smsCodes.entrySet()) {
                if (code.equals(e.getValue()) && s.userByPhone(e.getKey()) != null) {
                    s.userByPhone(e.getKey()).put("password", password(r.p("password")));
                    s.smsCodes.remove(e.getKey());
                    return null;
                }
            }
            throw new Fail(FAIL, "验证码错误");
        });
        s.on("chat", "/user/login/phone/setPass", r -> {
            r.me().put("password", password(r.p("code")));
            return null;
        });
        // 已失效的会话（在别处登录、被封禁）退出也答成功，新会话不受影响
        s.on("chat", "/user/login/logout", r -> {
            String alias = r.p("alias");
            if (r.p("token").equals(s.tokens.get(alias))) {
                s.tokens.remove(alias);
                s.socket.drop(alias);
            }
            return null;
        });
        s.on("chat", "/user/login/cancel", r -> {
            Map<String, Object> u = r.me();
            u.put("banned", true);
            u.put("banReason", "账号已注销");
            s.tokens.remove(str(u, "alias"));
            s.socket.drop(str(u, "alias"));
            return null;
        });
        // 1 昵称, 2 头像, 3 性别
        s.on("chat", "/user/info/edit/base", r -> {
            Map<String, Object> u = r.me();
            String[] keys = {"", "nickName", "avatarUrl", "gender"};
            if (r.i("type") < 1 || r.i("type") > 3 || r.p("editValue").isEmpty()) {
                throw new Fail(FAIL, "修改内容不能为空");
            }
            u.put(keys[r.i("type")], r.p("editValue"));
            return null;
        });
        s.on("chat", "/user/info/real", r -> realName(r.me(), r.p("realName"), r.p("realIdCard")));
        s.on("chat", "/user/info/updateIdcard", r -> realName(r.me(), r.p("realName"), r.p("idCard")));
        s.on("chat", "/user/info/changeVerifiedPhone", r -> realName(r.me(), r.p("messageCodeId"), r.p("messageCode")));
        s.on("chat", "/webox/wallet/authInfo", r -> {
            Map<String, Object> u = r.me();
            if (str(u, "realName").isEmpty()) {
                // code 0 reads as verified (VerifiedActivity)
                throw new Fail(FAIL, "未实名认证");
            }
            return m("realName", str(u, "realName"), "realIdcard", str(u, "idCard"));
        });
        s.on("chat", "/user/info/setPayPass", r -> {
            Map<String, Object> u = r.me();
            s.checkSms(str(u, "phone"), r.p("sms"));
            u.put("payPass", r.need("pass"));
            return null;
        });
        s.on("chat", "/user/info/validatePayPwd", r -> {
            StandInServer.checkPayPassword(r.me(), r.p("payPass"));
            return true;
        });
        s.on("chat", "/user/privacy/index", r -> {
            Map<String, Object> u = r.me();
            Map<String, Object> p = m("userId", str(u, "id").isEmpty() ? 0 : Long.parseLong(str(u, "id")));
            for (int i = 1; i < PRIVACY.length; i++) {
                p.put(PRIVACY[i], bool(map(u, "privacy"), PRIVACY[i]));
            }
            return p;
        });
        s.on("chat", "/user/privacy/config", r -> {
            Map<String, Object> u = r.me();
            if (r.i("type") < 1 || r.i("type") >= PRIVACY.length) {
                throw new Fail(FAIL, "设置类型不存在");
            }
            map(u, "privacy").put(PRIVACY[r.i("type")], r.i("status") == 1);
            return null;
        });
        s.on("chat", "/terminal/getCurrentVersion", r -> {
            Map<String, Object> app = s.row("config", "app");
            return m("appVersion", str(app, "appVersion"), "versionCode", Integer.parseInt(str(app, "versionCode")),
                    "appUrl", str(app, "appUrl"), "updatingContent", str(app, "updatingContent"),
                    "isForcedUpdating", bool(app, "isForcedUpdating"));
        });
        // 审核中的版本号与商店审核版本一致时为 true
        s.on("chat", "/terminal/isAudit", r -> {
            boolean audit = r.p("useVersion").equals(str(s.row("config", "app"), "auditVersion"));
            return m("audit", audit);
        });
        s.on("chat", "/terminal/aboutUs", r -> {
            Map<String, Object> app = s.row("config", "app");
            return m("phone", str(app, "phone"), "email", str(app, "email"));
        });
        s.on("chat", "/oss/sts", r -> {
            r.me();
            // Only the token changes between calls. The key, secret and bucket are fixed, and the
            // host is under the reserved .example name, which never resolves, so uploads signed
            // with these reach no object store.
            return m("key", "standin-key", "secret", "standin-secret", "token", UUID.randomUUID().toString(),
                    "expiration", now(), "bucketName", "standin", "endPoint", "files.backend.example");
        });
        s.on("chat", "/sys/notice/list", r -> {
            r.me();
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> n : s.table("notices").values()) {
                if (r.p("ids").isEmpty() || Arrays.asList(r.p("ids").split(",")).contains(str(n, "id"))) {
                    l.add(n);
                }
            }
            return m("list", l);
        });
        s.on("chat", "/complain/getCauseList", r -> {
            r.me();
            return m("list", new ArrayList<>(s.table("complainCauses").values()));
        });
        s.on("chat", "/complain/addComplain", r -> {
            Map<String, Object> u = r.me();
            if (r.p("objId").isEmpty() || r.p("cause").isEmpty()) {
                throw new Fail(FAIL, "请选择投诉原因");
            }
            String id = s.nextId();
            s.table("complaints").put(id, m("id", id, "from", str(u, "alias"), "objId", r.p("objId"), "type", r.i("type"),
                    "cause", r.p("cause"), "content", r.p("content"), "pic", r.p("pic"), "phone", r.p("phone"), "createTime", now()));
            return null;
        });
        s.on("box", "/system/banner/list", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> b : s.table("banners").values()) {
                if (str(b, "placeId").equals(r.p("placeId")) || r.p("placeId").isEmpty()) {
                    list.add(b);
                }
            }
            return list;
        });
        for (Map.Entry<String, Map<String, Object>> f : s.table("files").entrySet()) {
            s.on("files", f.getKey(), r -> new Raw(f.getValue().get("body")));
        }
    }

    /** Sends a code; true when the phone has no account yet (the app then asks for an invite code). */
    private static Object sms(StandInServer s, String phone) throws Fail {
        s.sendSms(phone);
        return s.userByPhone(phone) == null;
    }

    private static String password(String p) throws Fail {
        if (p.length() < 6) {
            throw new Fail(FAIL, "密码至少6位");
        }
        return p;
    }

    private static Object realName(Map<String, Object> u, String name, String idCard) throws Fail {
        // Only the shape of an 18-character mainland ID number is checked. Its last character is a
        // checksum of the first 17 under the national standard, which is not computed here, and
        // the name is never matched against the number.
        if (name.isEmpty() || !idCard.matches("\\d{17}[\\dXx]")) {
            throw new Fail(FAIL, "姓名或身份证号不正确");
        }
        u.put("realName", name);
        u.put("idCard", idCard);
        return m("realName", name, "realIdcard", idCard);
    }

    private static Object smsLogin(StandInServer s, String phone, String code, String inviteCode) throws Fail {
        Map<String, Object> u = s.userByPhone(phone);
        if (u == null) {
            checkInvite(s, inviteCode);
        }
        s.checkSms(phone, code);
        return login(s, u != null ? u : newUser(s, phone, inviteCode));
    }

    private static Object passwordLogin(StandInServer s, String phone, String password) throws Fail {
        Map<String, Object> u = s.userByPhone(phone);
        if (u == null || str(u, "password").isEmpty() || !str(u, "password").equals(password)) {
            throw new Fail(FAIL, "账号或密码错误");
        }
        return login(s, u);
    }

    /** WeChat sign-in (refused unless a test accepts it): a new code makes an account without phone. */
    private static Object wxLogin(StandInServer s, String wx, String inviteCode) throws Fail {
        // The code the app sends is stored and looked up as the account's WeChat identity. WeChat
        // sign-in codes are single-use and are normally exchanged with WeChat for a stable user
        // id, which does not happen here, so each fresh code makes another account.
        StandInServer.thirdPartyAuth();
        for (Map<String, Object> u : s.table("users").values()) {
            if (wx.equals(u.get("wx"))) {
                return login(s, u);
            }
        }
        Map<String, Object> u = newUser(s, "", inviteCode);
        u.put("wx", wx);
        return login(s, u);
    }

    private static Object bindPhone(StandInServer s, Map<String, Object> u, String phone, String code, String inviteCode) throws Fail {
        Map<String, Object> other = s.userByPhone(phone);
        if (other != null && other != u) {
            throw new Fail(FAIL, "该手机号已绑定其他账号");
        }
        checkInvite(s, inviteCode);
        s.checkSms(phone, code);
        u.put("phone", phone);
        if (str(u, "inviter").isEmpty()) {
            u.put("inviter", inviteCode);
        }
        return login(s, u);
    }

    /** Registers a user for a phone (empty for a WeChat account that has none yet). */
    private static Map<String, Object> newUser(StandInServer s, String phone, String inviteCode) throws Fail {
        checkInvite(s, inviteCode);
        String id = s.nextId();
        String alias = "u" + id;
        Map<String, Object> u = m("id", id, "alias", alias, "phone", phone, "password", "", "payPass", "",
                "nickName", "用户" + id, "avatarUrl", "", "gender", 0, "inviteCode", alias, "inviter", inviteCode,
                "balance", "0.00", "aliBalance", "0.00", "score", 0, "createTime", now());
        s.table("users").put(alias, u);
        befriendService(s, u);
        return u;
    }

    /** An invite code given must be some user's (the alias 我的 shows as 邀请码). */
    private static void checkInvite(StandInServer s, String inviteCode) throws Fail {
        if (!inviteCode.isEmpty() && s.table("users").values().stream().noneMatch(u -> inviteCode.equals(u.get("inviteCode")))) {
            throw new Fail(FAIL, "邀请码不存在");
        }
    }

    /** 客服 CHKFF is a friend of every account (the customer-service screen opens its chat only then). */
    private static void befriendService(StandInServer s, Map<String, Object> u) {
        Map<String, Object> service = s.user("CHKFF");
        if (u != service) {
            map(u, "friends").put("CHKFF", m("friendRemark", "", "friendDesc", "", "disturb", false));
            map(service, "friends").put(str(u, "alias"), m("friendRemark", "", "friendDesc", "", "disturb", false));
        }
    }

    /** Starts a new session for a user (an older token stops working) and returns LoginBean data. */
    static Map<String, Object> login(StandInServer s, Map<String, Object> u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        s.socket.kick(str(u, "alias"));
        s.tokens.put(str(u, "alias"), token);
        return m("alias", str(u, "alias"), "token", token, "nickName", str(u, "nickName"),
                "avatarUrl", str(u, "avatarUrl"), "gender", Integer.parseInt("0" + str(u, "gender")),
                "realName", str(u, "realName"), "idCard", str(u, "idCard"), "hasPayPass", !str(u, "payPass").isEmpty(),
                "havePhone", !str(u, "phone").isEmpty(), "haveWx", !str(u, "wx").isEmpty(),
                "haveAlipayUid", !str(u, "alipayUid").isEmpty());
    }
}
