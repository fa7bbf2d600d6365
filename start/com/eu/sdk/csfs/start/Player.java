package com.eu.sdk.csfs.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.bradara.sdk.utils.res.ResourceUtil;
import com.bradara.sdk.view.JSplugin;
import com.bradara.sdk.view.customwidget.CustomImageButton;
import com.eu.sdk.csfs.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import sdkserver.SdkServer;

/**
 * Plays the host (Android, under Robolectric), the game script and the player for the start and
 * the tests: launches MainActivity with the SDK server's stand-in up, delivers script calls to
 * the interfaces the app registered with the engine, taps and types on what is on screen, and
 * starts the app's own activities that the app asks for.
 */
public class Player {

    public final SdkServer server;
    public final MainActivity game;
    /**
     * Every activity started, in start order, finished ones included; activity() takes the last
     * one not finishing.
     */
    private final List<Activity> activities = new ArrayList<Activity>();
    /** The app's services that the app started. */
    public final List<Service> services = new ArrayList<Service>();
    /**
     * How many of getSentToScript's entries newReplies has already handed out.
     */
    private int repliesRead;

    public Player() {
        // Started before the activity, so the proxy properties are set before anything the
        // activity's setup does.
        server = startServer();
        game = Robolectric.buildActivity(MainActivity.class).setup().get();
        activities.add(game);
        settle();
    }

    /**
     * The SDK server's stand-in, on the port the shipped SDK parameters name. The heartbeat's host
     * is reached through it as an HTTP proxy (127.0.0.1 itself is never proxied).
     */
    public static SdkServer startServer() {
        SdkServer server = SdkServer.start(new File("src/main/assets/developer_config.properties"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port));
        return server;
    }

    /** The script calls the interface registered under name. */
    public void call(String name, String message) {
        if (!game.nativeAndroid.callFromScript(name, message)) {
            throw new IllegalStateException("no interface registered for " + name);
        }
        settle();
    }

    /** The replies the app sent to the script since the last call, as {name, message}. */
    public List<String[]> newReplies() {
        List<String[]> all = game.nativeAndroid.getSentToScript();
        // Copied because subList is a view of a list the app keeps adding to.
        List<String[]> fresh = new ArrayList<String[]>(all.subList(repliesRead, all.size()));
        repliesRead = all.size();
        return fresh;
    }

    /** The last reply of that name, or null. */
    public String reply(String name) {
        List<String[]> all = game.nativeAndroid.getSentToScript();
        // From the end, so the latest reply of that name wins.
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i)[0].equals(name)) {
                return all.get(i)[1];
            }
        }
        return null;
    }

    /** The dialog on top, or null. */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Closed dialogs can stay in the shown list, so the newest one still showing is taken.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The activity on top. */
    public Activity activity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) {
                return activities.get(i);
            }
        }
        // When every activity is finishing, game is still returned.
        return game;
    }

    private View screen() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : activity().getWindow().getDecorView();
    }

    /** The view of that id name on screen (in a CustomEditText, its text field). */
    public View view(String idName) {
        // Only the top dialog or activity is searched, so a view under an open dialog is not
        // found.
        View view = screen().findViewById(ResourceUtil.getId(game, idName));
        if (view == null) {
            throw new IllegalStateException("no view " + idName + " on screen: " + describe());
        }
        return view;
    }

    /** The player taps the view. */
    public void tap(String idName) {
        View view = view(idName);
        if (view instanceof CustomImageButton) {
            // A CustomImageButton gets a touch down and up at 0,0 instead of performClick, so
            // touch handling runs as for a real tap.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        } else {
            view.performClick();
        }
        settle();
    }

    /** The player types into the field (a CustomEditText's or SecurityCodeView's input). */
    public void type(String idName, String text) {
        View view = view(idName);
        if (!(view instanceof EditText)) {
            // A view that is no EditText and holds neither et_content nor et makes setText below
            // fail with NullPointerException.
            EditText input = (EditText) view.findViewById(ResourceUtil.getId(game, "et_content"));
            view = input != null ? input : view.findViewById(ResourceUtil.getId(game, "et"));
        }
        ((EditText) view).setText(text);
        settle();
    }

    /**
     * What the open cashier's page script does: it reports its order, then its pay button asks the
     * confirm URL beside the page about that order and reports a payment only when it answers
     * code 0 (paid); else the page shows the answer, printed here.
     */
    public void payCashier() throws IOException, JSONException {
        WebView cashier = (WebView) view("wv");
        String pageUrl = shadowOf(cashier).getLastLoadedUrl();
        // The order the cashier page created for the cp_order_id in the loaded URL.
        String orderId = server.getOrderByCpOrderId(Uri.parse(pageUrl).getQueryParameter("cp_order_id")).get("order_id");
        JSplugin page = (JSplugin) shadowOf(cashier).getJavascriptInterface("WebViewJs");
        page.sendOrderIdTOAndroid(orderId);
        // Resolved against the page's folder: a page at /pay/cashier.php?cp_order_id=7 gives
        // /pay/confirm.php?order_id=… beside it.
        URL confirm = new URL(new URL(pageUrl), "confirm.php?order_id=" + orderId);
        try (Scanner in = new Scanner(confirm.openStream(), "UTF-8")) {
            // The \A delimiter reads the whole body as one token; an empty body makes next()
            // throw.
            JSONObject answer = new JSONObject(in.useDelimiter("\\A").next());
            // optString gives "0" for a numeric 0 as well as a string "0".
            if ("0".equals(answer.optString("code"))) {
                page.payMoneyCallback("1");
            } else {
                System.out.println("[cashier] " + answer.optString("msg"));
            }
        }
        settle();
    }

    /** The back key. */
    public void back() {
        Dialog dialog = dialog();
        if (dialog != null) {
            // A showing dialog takes the back key first, as it does in screen().
            dialog.onBackPressed();
        } else {
            activity().onBackPressed();
        }
        settle();
    }

    /**
     * Lets the app run: the main looper and the fake clock go on while background requests
     * finish; the app's own activities and services that were started are started.
     */
    public void settle() {
        // The condition never holds, so this always spends the full 250 ms of real time; the fake
        // clock moves 50 ms per round, as many rounds as fit.
        waitUntil(() -> false, 250);
    }

    /** Runs the app until the condition holds, at most timeoutMs of real time. */
    public boolean waitUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            // The fake clock moves 50 ms and due main-thread tasks run; the sleep below gives
            // background threads real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            startRequested();
            // Checked after startRequested, so a condition can see an activity or service started
            // in this round.
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is set again for the caller, and the condition is not
                // checked.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    private void startRequested() {
        Intent intent;
        // Start ids count from 1 across all services: the first service started gets 1, the second
        // 2.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                services.add(Robolectric.buildService(type, intent).create().startCommand(0, services.size() + 1).get());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            ComponentName component = intent.getComponent();
            // Intents with no component or for another package are only printed, never started.
            if (component == null || !component.getPackageName().equals(game.getPackageName())) {
                System.out.println("[host] started outside the app: " + intent);
                continue;
            }
            try {
                Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
                // The new activity goes last, so activity() and screen() see it as on top.
                activities.add(Robolectric.buildActivity(type, intent).setup().get());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** What is on screen: the top dialog or activity and its texts. */
    public String describe() {
        Dialog dialog = dialog();
        StringBuilder sb = new StringBuilder(dialog != null ? dialog.getClass().getSimpleName()
                : activity().getClass().getSimpleName());
        texts(screen(), sb);
        return sb.toString();
    }

    private static void texts(View view, StringBuilder sb) {
        // A view that is not VISIBLE hides its whole subtree; its children are never reached.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field shows its hint, so empty inputs still show their placeholder.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                sb.append(" | ").append(shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
