package com.eu.sdk.csfs;

import static org.junit.Assert.assertNotNull;

import com._65.sdk.adPlatform.ThreeAdPlatfrom;
import com.bradara.sdk.utils.http.HttpUtil;
import com.eu.sdk.csfs.start.Player;
import com.tendcloud.tenddata.TDGAAccount;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * Each test starts the app afresh: the SDK singletons the app keeps in static fields are
 * dropped, the server stand-in is emptied, and MainActivity is launched.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected Player player;

    @Before
    public void startApp() throws Exception {
        // The server is emptied only here; launch() alone keeps it, so tests can change server
        // settings and then launch again.
        Player.startServer().reset();
        launch();
    }

    /** Launches the app again, as a new process would, with the server as it is. */
    protected void launch() throws Exception {
        // Static fields outlive a test in the same JVM, so clearing them is what makes each launch
        // behave like a new process. A renamed field fails here with NoSuchFieldException instead
        // of silently leaking state.
        clear("com.bradara.sdk.GameSDK", "instance");
        clear("com.bradara.sdk.GameSDK", "lastClickTime");
        clear("com._65.sdk.XYSdk", "instance");
        clear("com._65.sdk._65SDK", "instance");
        clear("com._65.sdk.plugin._65User", "instance");
        clear("com._65.sdk.plugin._65Pay", "instance");
        clear("com._65.sdk.oaid.MiitOaidHelper", "instance");
        clear("com.bradara.sdk.model.UserModel", "model");
        clear("com.bradara.sdk.bean.ConfigMessage", "configMessage");
        TDGAAccount.EVENTS.clear();
        ThreeAdPlatfrom.getInstance().events.clear();
        player = new Player();
    }

    private static void clear(String className, String fieldName) throws Exception {
        Field field = Class.forName(className).getDeclaredField(fieldName);
        field.setAccessible(true);
        // Works on static fields only, since set(null, ...) has no owner. A long field gets 0L
        // because a primitive cannot hold null; any other primitive field would throw
        // IllegalArgumentException.
        field.set(null, field.getType() == long.class ? (Object) 0L : null);
    }

    /** Runs the app until the script got a reply of that name; returns it as JSON. */
    protected JSONObject awaitReply(String name) throws Exception {
        // The wait's result is ignored: the assertNotNull below turns a timeout into a message
        // that names the reply.
        player.waitUntil(() -> player.reply(name) != null, 10000);
        String reply = player.reply(name);
        assertNotNull("no " + name + " reply", reply);
        return new JSONObject(reply);
    }

    /** Runs the app until the dialog of that class is on top. */
    protected void awaitDialog(Class<?> type) {
        player.waitUntil(() -> type.isInstance(player.dialog()), 10000);
        // Checked again after the wait, because waitUntil only stops waiting and does not fail on
        // timeout.
        if (!type.isInstance(player.dialog())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", on screen: " + player.describe());
        }
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** An account on the server, registered through the SDK's own request. */
    protected void registerOnServer(String username, String password) {
        // No listener is passed, so the wait watches the server's accounts instead of a callback.
        HttpUtil.regist(player.game, username, password, null);
        player.waitUntil(() -> player.server.accountExists(username), 5000);
    }

    /** Logs in through quick registration; returns the Login reply. */
    protected JSONObject quickRegister() throws Exception {
        // Order matters: the agreement is tapped before quick registration.
        player.call("Login", "1");
        player.tap("agree_btn");
        player.tap("quick_register");
        return awaitReply("Login");
    }
}
