/*
 * Drives a running game session through the shared Player and checks what reaches the server and
 * the screen: role data posted to two report endpoints plus the heartbeat, a refused play
 * allowance turning into the logout notice, the float ball menu leading into the account centre
 * page and back to login on an account switch, an accelerometer shake opening the log viewer, and
 * an uncaught thread exception reaching both the error-log upload and the local crash file. Every
 * test except the crash test logs in first through quickRegister from AppTestBase.
 */
package com.eu.sdk.csfs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com._65.sdk.XYSdk;
import com.bradara.sdk.ConstantValue;
import com.bradara.sdk.errorlog.CatchError;
import com.bradara.sdk.errorlog.LogActivity;
import com.bradara.sdk.model.UserModel;
import com.bradara.sdk.service.HeartbeatService;
import com.bradara.sdk.utils.res.ResourceUtil;
import com.bradara.sdk.view.JSplugin;
import com.bradara.sdk.view.dialog.NoticeUserLogoutDialog;
import com.bradara.sdk.view.dialog.QuickLogin;
import com.bradara.sdk.view.floatbutton.FloatBall;
import com.bradara.sdk.view.web.AccountCenterWeb;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import java.util.Map;

/**
 * What happens while the game runs: role reports, heartbeat, play-time limit, float ball and
 * account centre, the shake log and the crash log.
 */
public class InGameTest extends AppTestBase {

    @Test
    public void roleInfoReachesBothReportsAndStartsTheHeartbeat() throws Exception {
        quickRegister();
        // The uid is read right after login because the heartbeat count below is looked up by
        // server name and this uid.
        String uid = UserModel.getInstance().getUid();

        // serverId goes in as the number 3 and serverName as "s3"; the checks below expect sid as
        // the string "3" in the first report and the heartbeat keyed by "s3".
        player.call("SetGameRoleInfo", "{\"roleId\":\"r1\",\"roleName\":\"勇士\",\"roleLevel\":\"10\",\"partyName\":\"龙\","
                + "\"createRoleTime\":1700000000,\"serverId\":3,\"serverName\":\"s3\"}");

        // All three effects are waited for in one condition, so the test does not depend on which
        // request finishes first; waitUntil returns whether the condition held within 5000 ms.
        assertTrue(player.waitUntil(() -> !player.server.getRoleReports().isEmpty()
                && !player.server.getRoleReports65().isEmpty() && player.server.heartbeatCount("s3", uid) > 0, 5000));
        Map<String, String> report = player.server.getRoleReports().get(0);
        assertEquals("勇士", report.get("rolename"));
        assertEquals("3", report.get("sid"));
        Map<String, String> report65 = player.server.getRoleReports65().get(0);
        assertEquals("r1", report65.get("role.roleId"));
        assertEquals("1", report65.get("accepted"));
        // The heartbeat must be the first service the app started, not just any of them.
        assertTrue(player.services.get(0) instanceof HeartbeatService);
    }

    @Test
    public void playTimeLimitShowsTheNotice() throws Exception {
        quickRegister();
        // The allowance is refused only after the login reply has arrived, so login succeeds and
        // only the start() check below sees the refusal.
        player.server.allowPlay = false;

        XYSdk.getInstance().start();

        awaitDialog(NoticeUserLogoutDialog.class);
    }

    @Test
    public void floatBallMenuOpensTheAccountCentre() throws Exception {
        quickRegister();
        player.waitUntil(() -> floatBall() != null, 5000);
        FloatBall ball = floatBall();
        // A down and an up at the same point with no time between them make a tap on the ball
        // rather than a drag; settle() then runs the pending UI work so the menu is attached.
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        player.settle();

        // The menu entry is found by its label text through entry().
        entry("账号").performClick();
        player.settle();

        Activity centre = player.activity();
        assertTrue(centre instanceof AccountCenterWeb);
        RadioGroup tabs = (RadioGroup) centre.findViewById(ResourceUtil.getId(centre, "rg_base_bottom"));
        assertEquals(4, tabs.getChildCount());
        WebView page = (WebView) centre.findViewById(ResourceUtil.getId(centre, "fy_toolbar_wb_refined"));
        player.waitUntil(() -> shadowOf(page).getLastLoadedUrl() != null, 5000);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("/center/more.html"));
        // Each outside link, a phone link and a web link, must be claimed by the WebView client
        // (shouldOverrideUrlLoading returns true) and passed to a started activity with the same
        // URI, so the page itself stays on more.html, as rechecked after settle().
        for (String link : new String[]{"tel:4001234567", "https://outside.example/news"}) {
            assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link));
            assertEquals(link, shadowOf(centre).getNextStartedActivity().getDataString());
        }
        player.settle();
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("/center/more.html"));

        ((JSplugin) shadowOf(page).getJavascriptInterface("WebViewJs")).jsSwitchAccount();
        player.settle();
        ((AlertDialog) player.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        player.settle();

        assertTrue(centre.isFinishing());
        awaitReply("Logout");
        awaitDialog(QuickLogin.class);
    }

    @Test
    public void shakeOpensTheLogViewer() throws Exception {
        // The accelerometer is added and launch() repeated because startApp had already launched
        // the app before this sensor existed.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        launch();
        String account = quickRegister().getString("account");

        // A reading of 0 on every axis, a 100 ms pause, then 30 on every axis, each with its own
        // timestamp, is what this test sends as a shake.
        shake(sensors, 0);
        Thread.sleep(100);
        shake(sensors, 30);
        // The log viewer's chooser is recognised by its log_rg view inside the top dialog.
        player.waitUntil(() -> player.dialog() != null && player.dialog().findViewById(
                ResourceUtil.getId(player.game, "log_rg")) != null, 5000);
        player.tap("login_rb");

        Activity log = player.activity();
        assertTrue(log instanceof LogActivity);
        String text = ((TextView) log.findViewById(ResourceUtil.getId(log, "log_tv"))).getText().toString();
        // The log text is also the assertion message, so a failure prints the whole log.
        assertTrue(text, text.contains("account:" + account));
    }

    @Test
    public void aCrashIsLoggedAndUploaded() throws Exception {
        // The upload address is pointed at the test server's port before the crash so the report
        // lands where getErrorLogs reads it.
        ConstantValue.ERROR_LOG_URL = "http://127.0.0.1:" + player.server.port + "/sdk_error_log.php";
        // The thread has no handler of its own, so its exception goes to the default
        // uncaught-exception handler; join() makes sure the thread has died before the wait
        // starts.
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("boom in the game");
        });
        crashing.start();
        crashing.join();

        assertTrue(player.waitUntil(() -> !player.server.getErrorLogs().isEmpty(), 5000));
        assertTrue(player.server.getErrorLogs().get(0).get("error").contains("boom in the game"));
        // Besides the upload, the same message must be in the locally kept crash file.
        assertTrue(CatchError.getCatchErrorFile().contains("boom in the game"));
    }

    /**
     * Sends one event with the same force on x, y and z, stamped with the current nanosecond time.
     */
    private static void shake(SensorManager sensors, float force) {
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer,
                new float[]{force, force, force}).setTimestamp(System.nanoTime()).build());
    }

    /**
     * Scans only the direct children of the game's content view; returns null until the ball is
     * attached, which is why callers poll it with waitUntil.
     */
    private FloatBall floatBall() {
        ViewGroup content = (ViewGroup) player.game.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof FloatBall) {
                return (FloatBall) content.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Takes the content view's last child as the menu, and casts every child it checks to
     * TextView, so a non-text child before the match throws ClassCastException; an unmatched label
     * ends in an AssertionError naming it.
     */
    private View entry(String name) {
        ViewGroup content = (ViewGroup) player.game.findViewById(android.R.id.content);
        ViewGroup menu = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (((TextView) menu.getChildAt(i)).getText().toString().equals(name)) {
                return menu.getChildAt(i);
            }
        }
        throw new AssertionError("no menu entry " + name);
    }
}
