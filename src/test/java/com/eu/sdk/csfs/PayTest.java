/*
 * Sends the script's Pay call with orders built by order() and follows them through the SDK: the
 * cashier dialog and the server's order record, the real-name and spending checks that run before
 * the cashier opens, the refusal of a second call made too soon, and projects whose server ptype
 * sends them to a different cashier. Dialog counts come from Robolectric's list of every dialog
 * shown during the test.
 */
package com.eu.sdk.csfs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;

import com._65.sdk.adPlatform.ThreeAdPlatfrom;
import com._65.sdk.task._65Commit;
import com.bradara.sdk.view.dialog.PayDialog;
import com.bradara.sdk.view.dialog.RealNameIdentity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The script's Pay: the order through the SDK's checks to the web cashier and back.
 */
public class PayTest extends AppTestBase {

    /**
     * The id is used both as orderId and inside extension, so each order can be found on the
     * server by the game's own id; price goes in as a bare number.
     */
    private static String order(String id, int price) {
        return "{\"price\":" + price + ",\"productName\":\"60元宝\",\"productDesc\":\"元宝\",\"orderId\":\"" + id
                + "\",\"serverName\":\"s1\",\"extension\":\"ext-" + id + "\"}";
    }

    @Test
    public void payThroughTheCashier() throws Exception {
        quickRegister();
        String order = order("G1001", 6);

        player.call("Pay", order);
        awaitDialog(PayDialog.class);
        // The SDK creates the server order asynchronously; once it exists it is marked paid under
        // the server's own order_id before the cashier is finished.
        player.waitUntil(() -> player.server.getOrderByCpOrderId("G1001") != null, 5000);
        player.server.payOrder(player.server.getOrderByCpOrderId("G1001").get("order_id"));
        player.payCashier();

        // The Pay reply must echo the order JSON exactly as sent.
        assertEquals(order, player.reply("Pay"));
        assertEquals("1", player.server.getOrderByCpOrderId("G1001").get("status"));
        // The ad event carries the order id and the price as a float, so a price of 6 appears as
        // 6.0.
        assertTrue(ThreeAdPlatfrom.getInstance().events.contains("adClickPay:G1001=6.0"));
    }

    @Test
    public void payChecksRealNameAndTheMinorsLimits() throws Exception {
        player.server.realVerification = 2;
        launch();
        player.call("Login", "1");
        player.tap("agree_btn");
        player.tap("quick_register");
        awaitDialog(RealNameIdentity.class);
        // With realVerification 2 the real-name form can be closed and login still completes.
        player.tap("btn_close");
        awaitReply("Login");

        player.call("Pay", order("G1", 30));
        // The first Pay opens the real-name form again instead of the cashier.
        awaitDialog(RealNameIdentity.class);
        player.type("et_name", "李四");
        player.type("et_id", "11010520140101001X");
        player.tap("btn_submit");
        player.waitUntil(() -> player.dialog() == null || !(player.dialog() instanceof RealNameIdentity), 5000);

        // After the identity is submitted, a price of 60 is refused with a toast and no cashier,
        // while 30 is let through.
        player.call("Pay", order("G2", 60));
        player.waitUntil(() -> "您当前充值已超过限制".equals(toast()), 5000);
        assertEquals("您当前充值已超过限制", toast());
        assertEquals(0, count(PayDialog.class));

        player.call("Pay", order("G3", 30));
        awaitDialog(PayDialog.class);
    }

    @Test
    public void aSecondPayWithinOneAndAHalfSecondsOpensNoSecondCashier() throws Exception {
        quickRegister();

        player.call("Pay", order("G1", 6));
        player.call("Pay", order("G2", 6));
        // The second call comes right after the first, so only one cashier exists.
        assertEquals(1, count(PayDialog.class));

        Thread.sleep(1600);
        player.call("Pay", order("G3", 6));
        // After 1600 ms, more than one and a half seconds, a third call opens a cashier; the count
        // is 2 because shown dialogs stay in the list.
        assertEquals(2, count(PayDialog.class));
    }

    @Test
    public void gameSideProjectsPayInTheirOwnCashier() throws Exception {
        // ptype is set before login so the session already carries it when Pay is called.
        player.server.ptype = "1";
        quickRegister();

        player.call("Pay", order("G9", 12));

        awaitDialog(_65Commit.class);
        WebView cashier = (WebView) player.view("wv");
        player.waitUntil(() -> shadowOf(cashier).getLastLoadedUrl() != null, 5000);
        assertTrue(shadowOf(cashier).getLastLoadedUrl().contains("pay_data="));
        // The server order records the amount with two decimals: a price of 12 becomes "12.00".
        assertEquals("12.00", player.server.getOrderByCpOrderId("G9").get("amount"));
    }

    /**
     * Counts every dialog of that type shown during the test, including those since dismissed.
     */
    private static int count(Class<? extends Dialog> type) {
        return (int) ShadowDialog.getShownDialogs().stream().filter(type::isInstance).count();
    }
}
