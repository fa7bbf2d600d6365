// Stand-in for the SDK's server, written for this project: the HTML pages - the web cashier
// (pay/cashier.php) and the account-centre pages (center/more|msg|gift|kf.html). Their scripts
// talk to the app through window.WebViewJs (JSplugin) when a real WebView runs them.
package sdkserver;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import sdkserver.SdkServer.Account;
import sdkserver.SdkServer.Order;
import sdkserver.SdkServer.Reply;

class Pages {

    static final String QQ = "800012345";
    static final String PHONE = "400-000-0000";

    /**
     * Creates the order once per cp_order_id and shows it with a pay button. The _65 layer's
     * cashier (_65Commit) sends the game-side uid and the order as JSON in pay_data instead.
     */
    static Reply cashier(SdkServer s, Map<String, String> p) throws JSONException {
        if (p.containsKey("pay_data")) {
            JSONObject order = new JSONObject(p.get("pay_data"));
            p.put("cp_order_id", order.optString("orderID"));
            p.put("amount", String.valueOf(order.optDouble("price")));
            p.put("currency_name", order.optString("productName"));
            for (Map.Entry<String, String> e : s.sUids.entrySet()) {
                if (e.getValue().equals(p.get("uid"))) p.put("uid", e.getKey());
            }
        }
        String miss = UserApi.missing(p, "cp_order_id", "amount", "uid");
        if (miss != null) return page(400, "支付失败", "<p>缺少参数 " + esc(miss) + "</p>", "");
        double amount;
        try {
            amount = Double.parseDouble(p.get("amount"));
        } catch (NumberFormatException e) {
            amount = -1;
        }
        if (!(amount > 0)) return page(400, "支付失败", "<p>金额不正确</p>", "");
        Account a = s.userApi.byUid(p.get("uid"));
        if (a == null) return page(400, "支付失败", "<p>用户不存在</p>", "");
        Order o = s.orderByCp(p.get("cp_order_id"));
        if (o == null) {
            o = s.newOrder(p.get("cp_order_id"), a, amount, p);
        } else if (!o.uid.equals(a.uid) || Math.abs(o.amount - amount) > 0.005) {
            return page(400, "支付失败", "<p>订单号已被使用</p>", "");
        }
        String body = "<p>商品：" + esc(o.name) + "</p><p>金额：¥" + SdkServer.money(o.amount) + "</p>"
                + "<p>账号：" + esc(o.username) + "</p><p>订单号：" + o.id + "</p>"
                + "<p id=\"st\">" + (o.status == 1 ? "订单已支付" : "待支付") + "</p>"
                + "<button id=\"pay\" onclick=\"pay()\"" + (o.status == 1 ? " disabled" : "") + ">立即支付</button> "
                + "<button onclick=\"if(js())js().jsPayClose()\">关闭</button>";
        String script = "var orderId='" + o.id + "';"
                + "window.onload=function(){if(js())js().sendOrderIdTOAndroid(orderId);};"
                + "function pay(){var x=new XMLHttpRequest();"
                + "x.open('GET','" + s.confirmPath + "?order_id='+orderId,true);"
                + "x.onload=function(){var r=JSON.parse(x.responseText);document.getElementById('st').innerHTML=r.msg;"
                + "if(r.code=='0'){document.getElementById('pay').disabled=true;if(js())js().payMoneyCallback('1');}};"
                + "x.send();}";
        return page(200, "收银台", body, script);
    }

    /** The account-centre pages; the user comes from the token or uid that VerifyUtil.installUrl appends. */
    static Reply center(SdkServer s, String name, Map<String, String> p) {
        String user = s.tokens.get(p.get("token"));
        Account a = user != null ? s.accounts.get(user) : s.userApi.byUid(p.get("uid"));
        String who = "uid=" + esc(SdkServer.empty(p.get("uid")) ? "" : p.get("uid"))
                + "&amp;token=" + esc(SdkServer.empty(p.get("token")) ? "" : p.get("token"));
        StringBuilder b = new StringBuilder();
        String script = "";
        if (name.equals("kf.html")) {
            b.append("<p>客服QQ：").append(QQ).append(" <button onclick=\"if(js())js().getOpenQQ('").append(QQ)
                    .append("')\">联系</button></p><p>客服电话：").append(PHONE)
                    .append(" <button onclick=\"if(js())js().getPhoneNum('").append(PHONE).append("')\">拨打</button></p>")
                    .append("<p>工作时间：每天 9:00-22:00</p>");
            return page(200, "客服", b.toString(), "");
        }
        if (name.equals("more.html") || name.equals("msg.html") || name.equals("gift.html")) {
            if (a == null) return page(200, "个人中心", "<p>请先登录</p>", "");
        } else {
            return new Reply(404, "text/plain", "not found: /center/" + name);
        }
        if (name.equals("more.html")) {
            Map<String, String> rn = s.realNames.get(a.uid);
            String phone = a.phone.isEmpty() ? "未绑定" : a.phone.substring(0, 3) + "****" + a.phone.substring(7);
            String type = a.type.equals("guest") ? "游客账号" : a.type.equals("phone") ? "手机账号" : "普通账号";
            b.append("<p>账号：").append(esc(a.username)).append("</p><p>UID：").append(a.uid).append("</p>")
                    .append("<p>类型：").append(type).append("</p><p>手机：").append(phone).append("</p>")
                    .append("<p>实名：").append(rn == null ? "未实名" : "已实名").append("</p>")
                    .append("<p>上次登录：").append(esc(a.lastTime)).append("</p>")
                    .append("<button onclick=\"if(js())js().jsSwitchAccount()\">切换账号</button> ")
                    .append("<button onclick=\"if(js())js().jsCloseWeb()\">关闭</button>");
            return page(200, "账号", b.toString(), "");
        } else if (name.equals("msg.html")) {
            for (String[] m : a.messages) {
                b.append("<div class=\"item\"><b>").append(esc(m[0])).append("</b>").append("0".equals(m[2]) ? " (新)" : "")
                        .append("<br>").append(esc(m[1])).append("</div>");
                m[2] = "1";
            }
            script = "window.onload=function(){if(js())js().jsMsgPrompt('0');};";
            return page(200, "消息", b.length() == 0 ? "<p>暂无消息</p>" : b.toString(), script);
        }
        int claim = UserApi.toInt(p.get("claim"), -1);
        if (claim >= 0 && claim < a.gifts.size()) a.gifts.get(claim)[2] = "1";
        for (int i = 0; i < a.gifts.size(); i++) {
            String[] g = a.gifts.get(i);
            b.append("<div class=\"item\"><b>").append(esc(g[0])).append("</b> ");
            if ("1".equals(g[2])) {
                b.append("兑换码：").append(g[1]).append(" <button onclick=\"if(js())js().jsCopyGiftCode('")
                        .append(g[1]).append("')\">复制</button>");
            } else {
                b.append("<a href=\"gift.html?").append(who).append("&amp;claim=").append(i).append("\">领取</a>");
            }
            b.append("</div>");
        }
        if (UserApi.count(a.gifts) == 0) {
            script = "window.onload=function(){if(js())js().jsgiftmsgnum('0');};";
        }
        return page(200, "礼包", b.length() == 0 ? "<p>暂无礼包</p>" : b.toString(), script);
    }

    private static Reply page(int status, String title, String body, String script) {
        return SdkServer.html(status, "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + title + "</title>"
                + "<style>body{font-family:sans-serif;margin:12px}.item{margin:8px 0}button{padding:6px 12px}</style>"
                + "</head><body><h3>" + title + "</h3>" + body
                + "<script>function js(){return window.WebViewJs;}" + script + "</script></body></html>");
    }

    static String esc(String v) {
        return v == null ? "" : v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }
}
