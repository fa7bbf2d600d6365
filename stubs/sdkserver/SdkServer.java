// Stand-in for the SDK's server, written for this project (the real server is not available).
// A small HTTP server on 127.0.0.1 that keeps accounts, tokens, SMS codes, real-name records,
// orders and the reported data in memory and answers every URL the app calls.
package sdkserver;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server: start/reset, settings, in-memory state, read-only accessors, the HTTP plumbing and
 * the non-user.php URLs. The user.php actions are in {@link UserApi}, the HTML pages in {@link Pages}.
 * <p>
 * HTTP is served from a plain ServerSocket, not com.sun.net.httpserver: the app sends product and
 * server names unencoded (raw UTF-8, even spaces) in its URLs, which HttpServer rejects with 400.
 */
public class SdkServer {

    private static SdkServer running;

    public final int port;
    public final String privateKey;
    /** "http://127.0.0.1:port" */
    public final String base;

    // Settings; reset() puts back these defaults.
    /** The active reply's real_verification: 0 off; 1 on (form cannot be closed); 2, 3 on (closable). */
    public volatile int realVerification = 0;
    /** get_play_time_limit's allow_login. */
    public volatile boolean allowPlay = true;
    /** login.php's ptype. */
    public volatile String ptype = "0";
    /** getversion's logswitch ("0" shake log on) and suspensionswitch ("0" float ball on). */
    public volatile String logswitch = "0", suspensionswitch = "0";

    final String userPath, eventPath, neibuPath, realPath, cashierPath, confirmPath;
    final String activePath, loginPath, rolePath, orderQueryPath, errorLogPath = "/sdk_error_log.php";
    final UserApi userApi = new UserApi(this);
    final SecureRandom random = new SecureRandom();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> daemon(r, "sdkserver"));

    // State, guarded by "this" (every request is answered while holding it).
    final Map<String, Account> accounts = new LinkedHashMap<String, Account>(); // username ->
    final Map<String, String> tokens = new HashMap<String, String>();          // session token -> username
    final Map<String, String[]> smsCodes = new HashMap<String, String[]>();    // cellnum -> {code, millis}
    final Map<String, Map<String, String>> realNames = new LinkedHashMap<String, Map<String, String>>(); // c_uid ->
    final Map<String, Order> orders = new LinkedHashMap<String, Order>();      // SDK order id ->
    final Map<String, String> sUids = new HashMap<String, String>();           // SDK uid -> game-side s_uid
    final Map<String, Integer> playSeconds = new HashMap<String, Integer>();   // c_uid ->
    final Map<String, Integer> heartbeatCounts = new HashMap<String, Integer>(); // server|uid ->
    int uidSeq, orderSeq;
    final List<Map<String, String>> smsLog = list(), roleReports = list(), roleReports65 = list(), events = list(),
            errorLogs = list(), activations = list(), testMessages = list();

    static class Account {
        String uid, username, password = "", phone = "", type; // type: normal, guest, phone
        String phoneToken = "", lastIp = "", lastTime = "";
        int logins;
        final List<String[]> messages = new ArrayList<String[]>(); // {title, text, read "0"/"1"}
        final List<String[]> gifts = new ArrayList<String[]>();    // {name, code, claimed "0"/"1"}
        final Map<String, Map<String, String>> servers = new LinkedHashMap<String, Map<String, String>>(); // sid ->
    }

    static class Order {
        String id, cpOrderId, uid, username, name, other, ctype;
        double amount;
        int status; // 0 pending, 1 paid
        long created, paidAt;
    }

    static class Reply {
        final int status;
        final String type, body;

        Reply(int status, String type, String body) { this.status = status; this.type = type; this.body = body; }
    }

    /**
     * Starts the server once per JVM (per class loader) on 127.0.0.1, on the port of xyloginurl in
     * developerConfig, checking signs with its PrivateKey; later calls return the running one.
     */
    public static synchronized SdkServer start(File developerConfig) {
        if (running == null) {
            Properties pr = new Properties();
            try (Reader r = new InputStreamReader(new FileInputStream(developerConfig), StandardCharsets.UTF_8)) {
                pr.load(r);
                running = new SdkServer(pr);
            } catch (IOException e) {
                throw new IllegalStateException("sdkserver: cannot start from " + developerConfig + ": " + e, e);
            }
        }
        return running;
    }

    private SdkServer(Properties pr) throws IOException {
        URL user = new URL(pr.getProperty("xyloginurl", "http://127.0.0.1:38080/sdk/user.php"));
        port = user.getPort() < 0 ? 80 : user.getPort();
        privateKey = pr.getProperty("PrivateKey", "");
        base = "http://127.0.0.1:" + port;
        userPath = user.getPath();
        eventPath = path(pr, "xyBuryingpointurl", "/event.php");
        String dir = eventPath.substring(0, eventPath.lastIndexOf('/') + 1);
        neibuPath = dir + "neibu_test.php";
        realPath = dir + "api/common/1.0.0/real_verification/sdk/";
        cashierPath = path(pr, "xypayloginurl", "/pay/cashier.php");
        confirmPath = cashierPath.substring(0, cashierPath.lastIndexOf('/') + 1) + "confirm.php";
        activePath = path(pr, "activeUrl", "/active.php");
        loginPath = path(pr, "loginUrl", "/login.php");
        rolePath = path(pr, "roleUrl", "/role.php");
        orderQueryPath = activePath.substring(0, activePath.lastIndexOf('/') + 1) + "api/common/1.0.0/query_order_mgame.php";
        final ServerSocket ss = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        daemon(() -> {
            while (true) {
                try {
                    final Socket so = ss.accept();
                    pool.execute(() -> serve(so));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, "sdkserver-accept").start();
        System.out.println("[sdkserver] listening on " + base);
    }

    private static String path(Properties pr, String key, String def) throws IOException {
        String v = pr.getProperty(key);
        return v == null ? def : new URL(v).getPath();
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true); // the server never keeps the JVM alive after the tests or the start
        return t;
    }

    /** Clears all state and puts the settings back to their defaults. */
    public synchronized void reset() {
        realVerification = 0;
        allowPlay = true;
        ptype = "0";
        logswitch = "0";
        suspensionswitch = "0";
        for (Map<?, ?> m : Arrays.asList(accounts, tokens, smsCodes, realNames, orders, sUids, playSeconds, heartbeatCounts)) {
            m.clear();
        }
        for (List<?> l : Arrays.asList(smsLog, roleReports, roleReports65, events, errorLogs, activations,
                testMessages)) {
            l.clear();
        }
        uidSeq = 0;
        orderSeq = 0;
    }

    /** Real-name verification on (real_verification 1: the form must be filled in) or off (0). */
    public void setRealNameVerification(boolean on) {
        realVerification = on ? 1 : 0;
    }

    // ---- read-only accessors (copies) ----

    /** Last SMS code sent for this cell number (as sent, may be an account name) or to this phone. */
    public String lastSmsCode(String phone) {
        List<Map<String, String>> log = getSmsLog();
        for (int i = log.size() - 1; i >= 0; i--) {
            if (phone.equals(log.get(i).get("cellnum")) || phone.equals(log.get(i).get("phone"))) {
                return log.get(i).get("code");
            }
        }
        return null;
    }

    public synchronized boolean accountExists(String username) { return accounts.containsKey(username); }
    public synchronized String passwordOf(String username) {
        Account a = accounts.get(username);
        return a == null ? null : a.password;
    }

    /** uid, username, password, phone, type (normal/guest/phone), phone_token, s_uid; null if none. */
    public synchronized Map<String, String> getAccount(String username) {
        Account a = accounts.get(username);
        return a == null ? null : map("uid", a.uid, "username", a.username, "password", a.password, "phone", a.phone,
                "type", a.type, "phone_token", a.phoneToken, "s_uid", sUids.get(a.uid));
    }

    /** order_id, cp_order_id, uid, username, amount, currency_name, other, ctype, status (0/1), created, paid_at. */
    public synchronized Map<String, String> getOrderByCpOrderId(String cpOrderId) {
        Order o = orderByCp(cpOrderId);
        return o == null ? null : orderMap(o);
    }

    /** Marks the order paid (tests only: the cashier stand-in takes no money). False if there is no such order. */
    public synchronized boolean payOrder(String sdkOrderId) {
        Order o = orders.get(sdkOrderId);
        if (o != null && o.status == 0) {
            o.status = 1;
            o.paidAt = System.currentTimeMillis();
            System.out.println("[sdkserver] order " + o.id + " paid: " + money(o.amount) + " by uid " + o.uid);
        }
        return o != null;
    }

    public synchronized int heartbeatCount(String serverName, String uid) {
        Integer n = heartbeatCounts.get(serverName + "|" + uid);
        return n == null ? 0 : n;
    }

    /** c_uid, real_name, id_number, birthday, age, age_level, time; null if not verified. */
    public synchronized Map<String, String> getRealName(String cUid) { return realNames.get(cUid); }

    /** Role reports of the SDK layer (gserver on xyloginurl): username, uid, sid, role, rolename, serviceName, accepted. */
    public List<Map<String, String>> getRoleReports() { return copy(roleReports); }
    /** Role reports of the _65 layer (send_role on roleUrl): the posted fields, role.* from roleData, accepted. */
    public List<Map<String, String>> getRoleReports65() { return copy(roleReports65); }
    /** Error-log uploads: the posted fields. */
    public List<Map<String, String>> getErrorLogs() { return copy(errorLogs); }
    /** Activations (action active on xyloginurl; active.php with layer=_65). */
    public List<Map<String, String>> getActivations() { return copy(activations); }
    /** SMS sent: cellnum, phone, code, time. */
    private List<Map<String, String>> getSmsLog() { return copy(smsLog); }

    // ---- HTTP ----

    /** One request per connection (answered with Connection: close). */
    private void serve(Socket so) {
        try (Socket s = so) {
            s.setSoTimeout(15000);
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            String line = readLine(in);
            Map<String, String> h = new HashMap<String, String>();
            for (String l = readLine(in); l != null && !l.isEmpty(); l = readLine(in)) {
                int c = l.indexOf(':');
                h.put(l.substring(0, Math.max(c, 0)).trim().toLowerCase(), l.substring(c + 1).trim());
            }
            int sp1 = line == null ? -1 : line.indexOf(' '), sp2 = line == null ? -1 : line.lastIndexOf(' ');
            if (sp1 < 0) return;
            // The target may hold raw spaces and UTF-8 bytes (read here as Latin-1): decode() repairs them.
            String target = sp2 > sp1 ? line.substring(sp1 + 1, sp2) : line.substring(sp1 + 1);
            if ("100-continue".equalsIgnoreCase(h.get("expect"))) {
                out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
            }
            byte[] body = new byte[Math.max(0, UserApi.toInt(h.get("content-length"), 0))];
            int n = 0;
            for (int k; n < body.length && (k = in.read(body, n, body.length - n)) > 0; ) n += k;
            Reply r;
            try {
                r = request(line.substring(0, sp1), target, h.get("host"), body, s.getInetAddress().getHostAddress());
            } catch (Exception e) {
                e.printStackTrace();
                r = new Reply(500, "text/plain", "server error: " + e);
            }
            byte[] b = r.body.getBytes(StandardCharsets.UTF_8);
            out.write(("HTTP/1.1 " + r.status + (r.status == 200 ? " OK" : " Error") + "\r\nContent-Type: " + r.type
                    + "; charset=utf-8\r\nContent-Length: " + b.length + "\r\nConnection: close\r\n\r\n")
                    .getBytes(StandardCharsets.ISO_8859_1));
            out.write(b);
            out.flush();
        } catch (Exception e) {
            System.out.println("[sdkserver] connection failed: " + e);
        }
    }

    private Reply request(String method, String target, String host, byte[] body, String ip) throws JSONException {
        if (target.startsWith("http://") || target.startsWith("https://")) { // absolute form (through a proxy)
            int slash = target.indexOf('/', target.indexOf("//") + 2);
            host = target.substring(target.indexOf("//") + 2, slash < 0 ? target.length() : slash);
            target = slash < 0 ? "/" : target.substring(slash);
        }
        host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase();
        int q = target.indexOf('?') >= 0 ? target.indexOf('?') : target.indexOf('&'); // "page.html&a=b" too
        String path = decode(q < 0 ? target : target.substring(0, q));
        Map<String, String> p = new LinkedHashMap<String, String>();
        parseForm(q < 0 ? null : target.substring(q + 1), p);
        parseForm(new String(body, StandardCharsets.ISO_8859_1), p); // form-urlencoded, as the app sends
        synchronized (this) {
            return route(method, host, path, p, ip);
        }
    }

    private Reply route(String method, String host, String path, Map<String, String> p, String ip) throws JSONException {
        if (host.endsWith(".tj.sdkstats.example")) { // the heartbeat
            String server = path.replaceFirst("^/", "").replaceFirst("\\.html$", ""), uid = p.get("uid");
            heartbeatCounts.put(server + "|" + uid, heartbeatCount(server, uid) + 1);
            return html(200, "<html><body>ok</body></html>");
        }
        if (path.equals(userPath)) return userApi.handle(p, ip);
        if (path.equals(loginPath)) return login65(p);
        if (path.equals(rolePath)) return role65(p);
        if (path.startsWith(realPath)) return realName(path.substring(realPath.length()), p);
        if (path.equals(cashierPath)) return Pages.cashier(this, p);
        if (path.startsWith("/center/")) return Pages.center(this, path.substring("/center/".length()), p);
        if (path.equals(eventPath) || path.equals(neibuPath) || path.equals(errorLogPath)) {
            if (path.equals(eventPath) && empty(p.get("event"))) return json(res(1, "缺少参数event"));
            (path.equals(eventPath) ? events : path.equals(neibuPath) ? testMessages : errorLogs).add(snapshot(p));
            if (path.equals(errorLogPath)) System.out.println("[sdkserver] error log received: " + p.keySet());
            return json(res(0, "ok"));
        } else if (path.equals(activePath)) {
            if (!sign65Ok(p)) return json(res(-1, "签名错误"));
            Map<String, String> rec = new LinkedHashMap<String, String>(snapshot(p));
            rec.put("layer", "_65");
            activations.add(Collections.unmodifiableMap(rec));
            // No game_params: the stand-in has no crash-report (Bugly) app id to hand out.
            return json(res(0, "激活成功"));
        } else if (path.equals(orderQueryPath) || path.equals(confirmPath)) {
            Order o = orders.get(p.get(path.equals(confirmPath) ? "order_id" : "order_num"));
            if (o == null) return json(res("-1", "订单不存在"));
            if (path.equals(orderQueryPath)) {
                return json(res("0", "ok").put("data", new JSONObject().put("order_status", o.status)
                        .put("order_money", money(o.amount)).put("order_num", o.id).put("cp_order_id", o.cpOrderId)));
            }
            // A stand-in takes no money: its pay button answers unpaid; only a test's payOrder pays.
            return json(o.status == 1 ? res("0", "订单已支付").put("order_id", o.id).put("status", o.status)
                    : res("1", "支付未完成（测试收银台不收款）").put("order_id", o.id).put("status", o.status));
        }
        return new Reply(404, "text/plain", "not found: " + path);
    }

    // ---- the _65 layer: login.php and role.php (active.php above) ----

    /** sign = md5(the values of the other params in key order joined with "&", + PrivateKey). */
    boolean sign65Ok(Map<String, String> p) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<String, String>(p).entrySet()) {
            if (!e.getKey().equals("sign")) sb.append(sb.length() == 0 ? "" : "&").append(e.getValue());
        }
        return md5(sb + privateKey).equalsIgnoreCase(String.valueOf(p.get("sign")));
    }

    private Reply login65(Map<String, String> p) throws JSONException {
        if (!sign65Ok(p)) return json(res("-1", "签名错误"));
        JSONObject j;
        try {
            j = new JSONObject(String.valueOf(p.get("jsondata")));
        } catch (JSONException e) {
            return json(res("1", "缺少参数jsondata"));
        }
        String cUid = j.optString("65_uid"), user = tokens.get(j.optString("65_token"));
        Account a = user == null ? null : accounts.get(user);
        if (a == null || !a.uid.equals(cUid)) return json(res("1", "登录验证失败，请重新登录"));
        String sUid = sUids.get(cUid);
        if (sUid == null) sUids.put(cUid, sUid = String.valueOf(650001 + sUids.size()));
        String sToken = hex(16);
        return json(res("0", "登录成功").put("c_uid", cUid).put("s_uid", sUid).put("s_token", sToken)
                .put("app_project", "csfs").put("appchannel", String.valueOf(p.get("ctype"))).put("ptype", ptype)
                .put("username", a.username));
    }

    private Reply role65(Map<String, String> p) throws JSONException {
        if (!"send_role".equals(p.get("action"))) return json(res(1, "不支持的操作"));
        String miss = UserApi.missing(p, "roleData", "s_uid", "gid");
        Map<String, String> rec = new LinkedHashMap<String, String>(snapshot(p));
        try {
            JSONObject role = new JSONObject(String.valueOf(p.get("roleData")));
            for (Iterator<String> it = role.keys(); it.hasNext(); ) {
                String k = it.next();
                rec.put("role." + k, role.optString(k));
            }
        } catch (JSONException e) {
            miss = "roleData";
        }
        boolean known = sUids.containsValue(p.get("s_uid"));
        rec.put("accepted", miss == null && known ? "1" : "0");
        roleReports65.add(Collections.unmodifiableMap(rec));
        return json(miss != null ? res(1, "参数错误: " + miss) : known ? res(0, "ok") : res(1, "用户不存在"));
    }

    // ---- real name and play time ----

    private Reply realName(String name, Map<String, String> p) throws JSONException {
        if (name.equals("get_real_verification.php") && "verify_switch".equals(p.get("action"))) {
            return json(res("0", "ok").put("real_verification", realVerification)
                    .put("data", new JSONObject().put("switch", realVerification)));
        }
        String cUid = p.get("c_uid");
        if (empty(cUid)) return json(res("-1", "必传参数为空"));
        if (userApi.byUid(cUid) == null) return json(res("-3", "未查到用户信息"));
        if (name.equals("report_real_verification.php")) {
            String realName = p.get("real_name"), id = p.get("id_number");
            LocalDate birthday = IdCard.birthday(id);
            if (empty(realName) || empty(id)) return json(res("-1", "必传参数为空"));
            if (realNames.containsKey(cUid)) return json(res("-4", "用户已实名"));
            if (!realName.matches("[\\u4e00-\\u9fa5·]{2,20}")) return json(res("-2", "姓名不正确"));
            if (birthday == null) return json(res("-2", "身份证号码不正确"));
            int age = IdCard.age(birthday), level = IdCard.level(age);
            realNames.put(cUid, map("c_uid", cUid, "real_name", realName, "id_number", id.toUpperCase(),
                    "birthday", birthday.toString(), "age", String.valueOf(age), "age_level", String.valueOf(level), "time", now()));
            System.out.println("[sdkserver] real name verified: uid " + cUid + ", age " + age);
            return json(res("0", "认证成功").put("data", new JSONObject().put("age", Math.max(1, age)).put("age_level", level)));
        } else if (name.equals("get_real_verification.php")) {
            Map<String, String> rn = realNames.get(cUid);
            // age 0 means "not verified", so a verified baby is reported as 1.
            int age = rn == null ? 0 : Math.max(1, Integer.parseInt(rn.get("age")));
            int level = rn == null ? 0 : Integer.parseInt(rn.get("age_level"));
            int[] limit = rn == null ? new int[]{0, 0} : IdCard.rechargeLimit(level);
            return json(res("0", "ok").put("data", new JSONObject().put("age", age).put("age_level", level)
                    .put("recharge_limit", new JSONObject().put("each", limit[0]).put("monthly", limit[1]))
                    .put("monthly_recharge_sum", money(monthlySum(cUid)))));
        } else if (name.equals("get_play_time_limit.php")) {
            int secs = (playSeconds.containsKey(cUid) ? playSeconds.get(cUid) : 0)
                    + UserApi.toInt(p.get("polling_interval"), 0);
            playSeconds.put(cUid, secs);
            return json(res("0", "ok").put("data", new JSONObject().put("allow_login", allowPlay ? "1" : "0")
                    .put("play_time", secs)));
        }
        return new Reply(404, "text/plain", "not found: " + name);
    }

    /** The paid orders of this uid in the current month. */
    private double monthlySum(String uid) {
        Calendar c = Calendar.getInstance();
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1, 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        double sum = 0;
        for (Order o : orders.values()) {
            sum += o.status == 1 && o.uid.equals(uid) && o.paidAt >= c.getTimeInMillis() ? o.amount : 0;
        }
        return sum;
    }

    // ---- orders ----

    Order orderByCp(String cpOrderId) {
        for (Order o : orders.values()) if (o.cpOrderId.equals(cpOrderId)) return o;
        return null;
    }

    Order newOrder(String cpOrderId, Account a, double amount, Map<String, String> p) {
        Order o = new Order();
        o.id = "XY" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++orderSeq);
        o.cpOrderId = cpOrderId;
        o.uid = a.uid;
        o.username = a.username;
        o.amount = amount;
        o.name = UserApi.or(p.get("currency_name"), "");
        o.other = UserApi.or(p.get("other"), "");
        o.ctype = UserApi.or(p.get("ctype"), "");
        o.created = System.currentTimeMillis();
        orders.put(o.id, o);
        System.out.println("[sdkserver] order " + o.id + " created: " + o.name + " " + money(amount) + ", cp order " + cpOrderId);
        return o;
    }

    private Map<String, String> orderMap(Order o) {
        return map("order_id", o.id, "cp_order_id", o.cpOrderId, "uid", o.uid, "username", o.username,
                "amount", money(o.amount), "currency_name", o.name, "other", o.other, "ctype", o.ctype,
                "status", String.valueOf(o.status), "created", String.valueOf(o.created), "paid_at", String.valueOf(o.paidAt));
    }

    // ---- helpers ----

    static JSONObject res(Object code, String msg) throws JSONException {
        return new JSONObject().put("code", code).put("msg", msg);
    }

    static Reply json(JSONObject j) { return new Reply(200, "application/json", j.toString()); }
    static Reply html(int status, String body) { return new Reply(status, "text/html", body); }
    static boolean empty(String s) { return s == null || s.isEmpty(); }
    static String money(double d) { return String.format("%.2f", d); }
    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) sb.append(String.format("%02x", random.nextInt(256)));
        return sb.toString();
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, String> map(String... kv) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return Collections.unmodifiableMap(m);
    }

    static Map<String, String> snapshot(Map<String, String> p) {
        Map<String, String> m = new LinkedHashMap<String, String>(p);
        m.put("time", now());
        return Collections.unmodifiableMap(m);
    }

    private static List<Map<String, String>> list() {
        return Collections.synchronizedList(new ArrayList<Map<String, String>>());
    }

    private static List<Map<String, String>> copy(List<Map<String, String>> l) {
        synchronized (l) {
            return new ArrayList<Map<String, String>>(l);
        }
    }

    /** A header line as Latin-1 text without its CRLF; null at end of stream. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) return b.size() == 0 ? null : b.toString("ISO-8859-1");
            b.write(c);
        }
        return b.toString("ISO-8859-1").replaceFirst("\r$", "");
    }

    private static void parseForm(String s, Map<String, String> into) {
        for (String pair : s == null ? new String[0] : s.split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) {
                into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
    }

    /** Latin-1 text (raw bytes) -> URL-decoded UTF-8 text. */
    static String decode(String s) {
        s = new String(s.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}
