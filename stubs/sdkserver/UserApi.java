// Stand-in for the SDK's server, written for this project: the actions of xyloginurl
// (sdk/user.php) - accounts, login, SMS codes, passwords, menu/version config and reports.
package sdkserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdkserver.SdkServer.Account;
import sdkserver.SdkServer.Reply;

import static sdkserver.SdkServer.empty;
import static sdkserver.SdkServer.json;
import static sdkserver.SdkServer.res;

class UserApi {

    private static final long SMS_VALID_MS = 5 * 60 * 1000;
    private final SdkServer s;

    UserApi(SdkServer s) {
        this.s = s;
    }

    /** Called with the server's lock held. */
    Reply handle(Map<String, String> p, String ip) throws JSONException {
        String action = p.get("action");
        if (empty(action)) return json(res("1", "缺少参数action"));
        // Requests built through HttpUtil.intiMap are signed; get_name_byphone is not.
        if (!action.equals("get_name_byphone") && !signOk(action, p)) return json(res("-1", "签名错误"));
        switch (action) {
            case "autoregister": return autoRegister(p.get("password"));
            case "register": return register(p.get("username"), p.get("password"));
            case "login": return login(p, ip);
            case "phone_login_register": return phoneLogin(p, ip);
            case "sendvmsg": return sendSms(p.get("cellnum"), p.get("captcha_length"));
            case "bindphone": return bindPhone(p);
            case "checkmsg": return checkCode(p.get("phone"), p.get("num"));
            case "checkphone_msg_new": return checkCode(p.get("cellnum"), p.get("num"));
            case "checkphone_msg":
            case "verifycell": return checkPhoneOf(p, action.equals("verifycell"));
            case "check_username": return checkUsername(p.get("username"));
            case "resetpwd":
            case "resetpwd_new": return resetPassword(p);
            case "get_name_byphone": return namesByPhone(p.get("phone"));
            case "logout":
                String token = p.get("token");
                return json(empty(token) || s.tokens.remove(token) == null ? res("4", "登录已失效") : res("0", "退出成功"));
            case "active":
                s.activations.add(SdkServer.snapshot(p));
                return json(res("0", "激活成功").put("real_verification", s.realVerification).put("protocol_new",
                        "<h3>用户协议</h3><p>欢迎使用本游戏。注册或登录即表示您同意遵守本协议，"
                                + "请妥善保管账号和密码，未成年人请在监护人指导下游戏。</p>"));
            case "get_menu_new": return menu();
            case "getversion":
            case "getver": return json(res("0", "ok").put("version", "1.0.0").put("ver", "1.0.0").put("update", "0")
                    .put("logswitch", s.logswitch).put("suspensionswitch", s.suspensionswitch));
            case "get_server_msg":
                Account a = byUid(p.get("uid"));
                if (a == null) return json(res("1", "用户不存在").put("result", "false"));
                return json(res("0", "ok").put("result", "true").put("NEW_MSG_NUM", String.valueOf(count(a.messages)))
                        .put("NEW_GIFT_NUM", String.valueOf(count(a.gifts))));
            case "showregister": return json(res("0", "ok"));
            case "check_safe_question":
            case "safe_question": return json(res("1", "该账号未设置密保问题"));
            case "gserver": return gameServer(p);
            case "getname": return json(res("0", "ok").put("username", freeName()));
            default: return json(res("-99", "不支持的操作: " + action));
        }
    }

    /** sign = md5(action + "&" + each other value in key order + PrivateKey). */
    private boolean signOk(String action, Map<String, String> p) {
        StringBuilder sb = new StringBuilder(action);
        for (Map.Entry<String, String> e : new TreeMap<String, String>(p).entrySet()) {
            if (!e.getKey().equals("action") && !e.getKey().equals("sign")) sb.append('&').append(e.getValue());
        }
        return SdkServer.md5(sb + s.privateKey).equalsIgnoreCase(String.valueOf(p.get("sign")));
    }

    // ---- accounts and login ----

    private Reply autoRegister(String pwd) throws JSONException {
        if (empty(pwd)) return json(res("1", "密码不能为空"));
        Account a = newAccount(freeName(), pwd, "guest");
        return json(res("0", "注册成功").put("username", a.username).put("uid", a.uid));
    }

    private Reply register(String user, String pwd) throws JSONException {
        if (empty(user) || empty(pwd)) return json(res("1", "账号或密码不能为空"));
        if (!user.matches("\\w{6,22}") || user.matches("\\d+")) return json(res("1", "账号需为6-22位字母数字下划线，不能为纯数字"));
        if (pwd.length() < 6 || pwd.length() > 22) return json(res("1", "密码长度为6-22位"));
        if (s.accounts.containsKey(user)) return json(res("2", "用户名已存在"));
        Account a = newAccount(user, pwd, "normal");
        return json(res("0", "注册成功").put("username", a.username).put("uid", a.uid)
                .put("data", new JSONObject().put("uid", a.uid).put("username", a.username)));
    }

    private Reply login(Map<String, String> p, String ip) throws JSONException {
        String user = p.get("login_account"), pwd = p.get("password"), token = p.get("token");
        if (empty(user)) return json(res("1", "账号不能为空"));
        Account a = s.accounts.get(user);
        if (a == null) return json(res("2", "账号不存在"));
        if (!empty(token) && !token.equals("null")) { // phone accounts log in with their token
            if (!token.equals(a.phoneToken) && !user.equals(s.tokens.get(token))) return json(res("4", "登录已失效，请重新登录"));
        } else if (empty(pwd) || !pwd.equals(a.password)) {
            return json(res("3", "密码错误"));
        }
        return json(res("0", "登录成功").put("data", session(a, ip, null, p.get("deviceno"))));
    }

    private Reply phoneLogin(Map<String, String> p, String ip) throws JSONException {
        String phone = p.get("phone");
        if (!isPhone(phone)) return json(res("1", empty(phone) ? "手机号不能为空" : "手机号格式错误"));
        String bad = useCode(phone, p.get("num"), true);
        if (bad != null) return json(res("5", bad));
        Account a = s.accounts.get(phone);
        if (a == null) {
            a = newAccount(phone, "", "phone");
            a.phone = phone;
            a.phoneToken = s.hex(16);
        }
        // The reply's token is the phone account's lasting login token: the app keeps it as the
        // saved password and logs in with it later (login with token).
        return json(res("0", "登录成功").put("data", session(a, ip, a.phoneToken, p.get("deviceno"))));
    }

    /** Issues a session token and builds the login reply's "data" (read by UserModel.Builder). */
    private JSONObject session(Account a, String ip, String token, String deviceno) throws JSONException {
        token = token == null ? s.hex(16) : token;
        s.tokens.put(token, a.username);
        Map<String, String> rn = s.realNames.get(a.uid);
        JSONArray history = new JSONArray();
        for (Map<String, String> srv : a.servers.values()) history.put(new JSONObject(srv));
        JSONObject d = new JSONObject().put("uid", a.uid).put("LOGIN_ACCOUNT", a.username).put("token", token)
                .put("IS_ADULT", rn != null && "0".equals(rn.get("age_level")) ? 1 : 0)
                .put("LAST_LOGIN_IP", a.lastIp).put("LAST_LOGIN_TIME", a.lastTime).put("HISTORY_GAME_SERVER", history)
                .put("PHONE_BIND", a.phone.isEmpty() ? 0 : 1).put("IDCARD_BIND", rn == null ? 0 : 1)
                .put("NEW_MSG_NUM", count(a.messages)).put("NEW_GIFT_NUM", count(a.gifts))
                .put("VIP", 0).put("COIN", 0).put("POINT", 0).put("PURSECOIN", 0) // no VIP or wallet here
                .put("HEADER", "").put("deviceno", or(deviceno, "")).put("new_user", a.logins == 0 ? 1 : 0)
                .put("msg", "登录成功");
        a.logins++;
        a.lastIp = ip;
        a.lastTime = SdkServer.now();
        System.out.println("[sdkserver] login: " + a.username + " (uid " + a.uid + ")");
        return d;
    }

    private Account newAccount(String username, String password, String type) {
        Account a = new Account();
        a.uid = String.valueOf(100000 + ++s.uidSeq);
        a.username = username;
        a.password = password;
        a.type = type;
        a.messages.add(new String[]{"欢迎", "欢迎来到游戏！您的账号 " + username + " 已创建，请妥善保管。", "0"});
        a.gifts.add(new String[]{"新手礼包", "XS" + s.hex(4).toUpperCase(), "0"});
        s.accounts.put(username, a);
        System.out.println("[sdkserver] new " + type + " account: " + username + " (uid " + a.uid + ")");
        return a;
    }

    private String freeName() {
        String name;
        do {
            name = "xy" + (10000000 + s.random.nextInt(90000000));
        } while (s.accounts.containsKey(name));
        return name;
    }

    Account byUid(String uid) {
        for (Account a : s.accounts.values()) if (a.uid.equals(uid)) return a;
        return null;
    }

    private List<Account> byPhone(String phone) {
        List<Account> l = new ArrayList<Account>();
        for (Account a : s.accounts.values()) if (!empty(phone) && a.phone.equals(phone)) l.add(a);
        return l;
    }

    // ---- SMS codes and passwords ----

    /** cellnum is a phone, or an account name whose bound phone gets the code. */
    private Reply sendSms(String cellnum, String length) throws JSONException {
        if (empty(cellnum)) return json(res("1", "手机号不能为空"));
        String phone = cellnum;
        if (!isPhone(cellnum)) {
            Account a = s.accounts.get(cellnum);
            if (a == null) return json(res("1", "手机号格式错误"));
            if (a.phone.isEmpty()) return json(res("-2", "该账号未绑定手机"));
            phone = a.phone;
        }
        StringBuilder code = new StringBuilder();
        for (int i = Math.max(1, Math.min(10, toInt(length, 4))); i > 0; i--) code.append(s.random.nextInt(10));
        s.smsCodes.put(cellnum, new String[]{code.toString(), String.valueOf(System.currentTimeMillis())});
        s.smsLog.add(SdkServer.map("cellnum", cellnum, "phone", phone, "code", code.toString(), "time", SdkServer.now()));
        System.out.println("[sdkserver] SMS to " + phone + (phone.equals(cellnum) ? "" : " (account " + cellnum + ")") + ": " + code);
        return json(res("0", "验证码已发送"));
    }

    /** null if num is the live code sent for key (then consumed if asked), else the message to show. */
    private String useCode(String key, String num, boolean consume) {
        String[] c = key == null ? null : s.smsCodes.get(key);
        if (empty(num)) return "请输入验证码";
        if (c == null) return "请先获取验证码";
        if (System.currentTimeMillis() - Long.parseLong(c[1]) > SMS_VALID_MS) {
            s.smsCodes.remove(key);
            return "验证码已过期";
        }
        if (!c[0].equals(num)) return "验证码错误";
        if (consume) s.smsCodes.remove(key);
        return null;
    }

    private Reply checkCode(String cellnum, String num) throws JSONException {
        if (empty(cellnum)) return json(res("1", "手机号不能为空"));
        String bad = useCode(cellnum, num, false);
        return json(bad == null ? res("0", "验证成功") : res("5", bad));
    }

    /** checkphone_msg (username, cellnum, num) and verifycell (username, phone): is this the account's phone? */
    private Reply checkPhoneOf(Map<String, String> p, boolean noCode) throws JSONException {
        Account a = s.accounts.get(p.get("username"));
        String phone = noCode ? p.get("phone") : p.get("cellnum");
        if (a == null) return json(res("2", "账号不存在"));
        if (empty(phone) || !phone.equals(a.phone)) return json(res("2", "手机号与账号不匹配"));
        return noCode ? json(res("0", "验证成功")) : checkCode(phone, p.get("num"));
    }

    private Reply checkUsername(String name) throws JSONException {
        if (empty(name)) return json(res("1", "账号不能为空"));
        Account a = s.accounts.get(name);
        if (a != null) return json(a.phone.isEmpty() ? res("-2", "该账号未绑定手机，请联系客服") : res("0", "账号存在"));
        return json(byPhone(name).isEmpty() ? res("1", "账号不存在") : res("0", "账号存在"));
    }

    /** resetpwd (username, password, phone, num) and resetpwd_new (phone, password, num). */
    private Reply resetPassword(Map<String, String> p) throws JSONException {
        String user = p.get("username"), phone = p.get("phone"), pwd = p.get("password");
        String key = !empty(phone) ? phone : user;
        if (empty(key)) return json(res("1", "账号不能为空"));
        if (empty(pwd) || pwd.length() < 6 || pwd.length() > 22) return json(res("1", "密码长度为6-22位"));
        List<Account> targets = new ArrayList<Account>();
        if (!empty(user) && s.accounts.containsKey(user)) {
            targets.add(s.accounts.get(user));
        } else {
            targets.addAll(byPhone(key));
        }
        if (targets.isEmpty()) return json(res("2", "账号不存在"));
        for (Account a : targets) if (!a.username.equals(key) && !a.phone.equals(key)) return json(res("2", "手机号与账号不匹配"));
        String bad = useCode(key, p.get("num"), true);
        if (bad != null) return json(res("5", bad));
        for (Account a : targets) {
            a.password = pwd;
            a.messages.add(new String[]{"密码已修改", "您的账号 " + a.username + " 于 " + SdkServer.now() + " 修改了密码。", "0"});
            System.out.println("[sdkserver] password reset: " + a.username);
        }
        return json(res("0", "密码修改成功"));
    }

    /** Without confirm=1 sends a code to cellnum; with it binds cellnum to the token's account. */
    private Reply bindPhone(Map<String, String> p) throws JSONException {
        String cell = p.get("cellnum"), user = s.tokens.get(p.get("token"));
        if (!isPhone(cell)) return json(res("1", "手机号格式错误"));
        if (!"1".equals(p.get("confirm"))) return sendSms(cell, "4");
        Account a = user == null ? null : s.accounts.get(user);
        if (a == null) return json(res("4", "登录已失效，请重新登录"));
        String bad = useCode(cell, p.get("num"), true);
        if (bad != null) return json(res("5", bad));
        a.phone = cell;
        a.messages.add(new String[]{"手机已绑定", "您的账号已绑定手机 " + cell + "。", "0"});
        return json(res("0", "绑定成功"));
    }

    private Reply namesByPhone(String phone) throws JSONException {
        if (!isPhone(phone)) return json(res("1", "手机号格式错误"));
        JSONArray names = new JSONArray();
        for (Account a : byPhone(phone)) {
            names.put(new JSONObject().put("username", a.username).put("uid", a.uid).put("type", a.type));
        }
        return json(names.length() == 0 ? res("2", "该手机号未绑定账号") : res("0", "ok").put("data", names));
    }

    // ---- config and reports ----

    /** The account-centre menu: "main" entries (toolbar "1") and the four "toolbar" tabs. */
    private Reply menu() throws JSONException {
        String[][] items = {{"more", "账号"}, {"msg", "消息"}, {"gift", "礼包"}, {"kf", "客服"}};
        JSONArray main = new JSONArray(), toolbar = new JSONArray();
        for (int i = 0; i < items.length; i++) {
            String act = items[i][0];
            JSONObject e = new JSONObject().put("id", String.valueOf(i + 1)).put("pid", "0").put("name", items[i][1])
                    .put("action", act).put("src", act + ".png").put("type", "0").put("auth", "1")
                    .put("url", s.base + "/center/" + act + ".html").put("pos", String.valueOf(i + 1))
                    .put("toolbar", "1").put("hide", "0");
            main.put(e);
            toolbar.put(new JSONObject(e.toString()).put("id", String.valueOf(i + 11)));
        }
        return json(res("0", "ok").put("ver", "2").put("icons", "")
                .put("main", new JSONObject().put("submenu", main)).put("toolbar", new JSONObject().put("submenu", toolbar))
                .put("contact_menu", new JSONObject().put("website", s.base + "/center/kf.html").put("qq", Pages.QQ)
                        .put("phone", "客服电话:" + Pages.PHONE)));
    }

    /** Role report of the SDK layer: token, sid, other = {"role", "rolename", "serviceName"}. */
    private Reply gameServer(Map<String, String> p) throws JSONException {
        String user = s.tokens.get(p.get("token")), sid = or(p.get("sid"), "");
        Account a = user == null ? null : s.accounts.get(user);
        JSONObject other;
        try {
            other = new JSONObject(String.valueOf(p.get("other")));
        } catch (JSONException e) {
            other = new JSONObject();
        }
        s.roleReports.add(SdkServer.map("username", a == null ? "" : a.username, "uid", a == null ? "" : a.uid,
                "sid", sid, "role", other.optString("role"), "rolename", other.optString("rolename"),
                "serviceName", other.optString("serviceName"), "other", p.get("other"),
                "accepted", a != null ? "1" : "0", "time", SdkServer.now()));
        if (a == null) return json(res("4", "登录已失效，请重新登录"));
        a.servers.remove(sid); // the most recent last
        a.servers.put(sid, SdkServer.map("GAME_ID", or(p.get("gid"), ""), "GAME_NAME", "", "GAME_KEY", or(p.get("app_key"), ""),
                "GAME_PIC", "", "SID", sid, "SERVER_NAME", other.optString("serviceName"), "SERVER_URL", "", "HOTSORT", "0"));
        return json(res("0", "ok"));
    }

    // ---- helpers ----

    /** Unread messages / unclaimed gifts. */
    static int count(List<String[]> l) {
        int n = 0;
        for (String[] e : l) n += "0".equals(e[2]) ? 1 : 0;
        return n;
    }

    static boolean isPhone(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    static String missing(Map<String, String> p, String... keys) {
        for (String k : keys) if (empty(p.get(k))) return k;
        return null;
    }

    static int toInt(String v, int def) {
        try {
            return Integer.parseInt(v.trim());
        } catch (Exception e) {
            return def;
        }
    }

    static String or(String v, String def) {
        return v == null ? def : v;
    }
}
