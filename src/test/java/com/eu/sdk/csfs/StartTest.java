/*
 * Covers the way from launch to the first script calls: device activation and splash, the
 * Initialize reply, a failed config fetch, OpenURL, the SDK init callback, the TalkingData events,
 * the back-key exit dialog and lifecycle events passed to the ad platform. Tests that swap a
 * static ConstantValue restore it in finally so later tests see the usual value.
 */
package com.eu.sdk.csfs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com._65.sdk.adPlatform.ThreeAdPlatfrom;
import com.bradara.sdk.ConstantValue;
import com.bradara.sdk.GameSDK;
import com.bradara.sdk.interfaces.ISdkListener;
import com.bradara.sdk.model.UserModel;
import com.tendcloud.tenddata.TDGAAccount;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The start, the script's plain calls and the activity's lifecycle.
 */
public class StartTest extends AppTestBase {

    @Test
    public void startAndInitialize() throws Exception {
        // Launch alone must post at least two activations.
        assertTrue(player.waitUntil(() -> player.server.getActivations().size() >= 2, 5000));
        // The splash stays attached until Initialize, after which it and the loading view are
        // removed.
        assertTrue(player.game.splashImg.getParent() != null);

        // exitgameinfo is a JSON string inside the JSON, parsed into exitGameJsonObj, whose title
        // must be "bye".
        player.call("Initialize", "{\"exitgameinfo\":\"{\\\"title\\\":\\\"bye\\\"}\"}");

        JSONObject reply = awaitReply("Initialize");
        assertEquals("youximao", reply.getString("channelType"));
        assertEquals("com.eu.sdk.csfs", reply.getString("bundleId"));
        assertFalse(reply.getString("deviceId").isEmpty());
        assertEquals("0.2.0", reply.getString("clientVersion"));
        assertEquals("bye", player.game.exitGameJsonObj.getString("title"));
        assertNull(player.game.splashImg.getParent());
        assertNull(player.game.loadingView.getParent());
        assertTrue(ShadowLog.getLogsForTag("ChannelYouximao").stream().anyMatch(log -> log.msg.equals("init 1 init success")));
    }

    @Test
    public void initFailsWhenTheConfigCannotBeFetched() throws Exception {
        String url = ConstantValue.URL;
        // The base URL is pointed at port 1 of the local host so the config request fails.
        ConstantValue.URL = "http://127.0.0.1:1/sdk/user.php";
        try {
            // launch() comes after the swap so the fresh start uses the broken URL.
            launch();
            assertTrue(player.waitUntil(() -> ShadowLog.getLogsForTag("ChannelYouximao").stream()
                    .anyMatch(log -> log.msg.equals("init 2 init fail")), 5000));
        } finally {
            ConstantValue.URL = url;
        }
    }

    @Test
    public void openUrlStartsAViewIntent() {
        // Calls the script bridge directly rather than through player.call.
        player.game.nativeAndroid.callFromScript("OpenURL", "https://www.example.com/news");

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.example.com/news", intent.getDataString());
    }

    @Test
    public void theSdkInitTellsTheListenerGivenToIt() throws Exception {
        // The instance is dropped again because the launched app may already have created one,
        // which would keep its own listener.
        Field instance = GameSDK.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        List<Integer> codes = new ArrayList<Integer>();
        GameSDK.getInstance().init(player.game, "100", new ISdkListener() {
            public void onInitCallback(int code, String msg) { codes.add(code); }
            public void onLoginCallback(UserModel user) { }
            public void onLogoutCallback(int code, String msg) { }
            public void onqueryAntiAddictionCallback(int code, String msg) { }
            public void onSwitchAccountCallback() { }
            public void onPayCallback(String code) { }
            public void onTTResightCallback() { }
        });

        assertTrue(player.waitUntil(() -> !codes.isEmpty(), 5000));
        assertEquals(13, (int) codes.get(0));
    }

    @Test
    public void analyticsReachTalkingData() {
        player.call("TDLevel", "{\"accountId\":\"acc1\",\"level\":\"12\"}");
        player.call("SubmitPaySuccess", "{\"orderId\":\"G100\"}");
        player.call("SpentCredits", "{\"credits_id\":\"sword\",\"credits_quantity\":2,\"credits_used\":60.5}");
        // Five calls yield four events: TDLevel gives two, and a SpentCredits without quantity and
        // credits used gives none.
        player.call("SpentCredits", "{\"credits_id\":\"shield\"}");

        assertEquals("[setAccount:acc1, setLevel:acc1=12, onChargeSuccess:G100, onPurchase:swordx2=60.5]",
                TDGAAccount.EVENTS.toString());
    }

    @Test
    public void backKeyAsksBeforeLeaving() {
        player.back();

        AlertDialog exit = (AlertDialog) player.dialog();
        assertTrue(exit.isShowing());
        player.tap("btn_cancel");
        assertFalse(exit.isShowing());
        assertFalse(player.game.isFinishing());
    }

    @Test
    public void lifecycleReachesTheAdPlatform() {
        // "init:oaid=" is 10 characters, so a length above 20 requires an oaid of more than 10
        // characters.
        assertTrue(player.waitUntil(() -> ThreeAdPlatfrom.getInstance().events.stream()
                .anyMatch(event -> event.startsWith("init:oaid=") && event.length() > 20), 5000));
        // adCreate comes from the launch; pause and resume must add adPause and adReuse.
        player.game.onPause();
        player.game.onResume();

        assertTrue(ThreeAdPlatfrom.getInstance().events.containsAll(
                java.util.Arrays.asList("adCreate", "adPause", "adReuse")));
    }
}
