/*
 * Stand-in for the Egret native runtime (the engine is not part of this project). It gives the
 * activity a real root FrameLayout, keeps the external interfaces the app registers so the game
 * script's part (the start, a test) can call them by name, and records what the app sends back.
 */
package org.egret.egretnativeandroid;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EgretNativeAndroid {

    /** Engine settings the app fills before initialize. */
    public static class Config {
        public boolean showFPS;
        public int fpsLogTime;
        public boolean disableNativeRender;
        public boolean clearCache;
        public long loadingTimeout;
    }

    public final Config config = new Config();
    private final FrameLayout rootFrameLayout;
    private final Map<String, INativePlayer.INativeInterface> externalInterfaces = new HashMap<>();
    /** Each message the app sent to the script, as {name, message}. */
    private final List<String[]> sentToScript = Collections.synchronizedList(new ArrayList<String[]>());
    private String gameUrl;

    public EgretNativeAndroid(Context context) {
        rootFrameLayout = new FrameLayout(context);
    }

    /** The stand-in's device supports OpenGL ES 2.0. */
    public boolean checkGlEsVersion() {
        return true;
    }

    public boolean initialize(String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        gameUrl = url;
        return true;
    }

    public FrameLayout getRootFrameLayout() {
        return rootFrameLayout;
    }

    public void setExternalInterface(String name, INativePlayer.INativeInterface handler) {
        externalInterfaces.put(name, handler);
    }

    /** Sends a message from the app to the game script. */
    public void callExternalInterface(String name, String message) {
        // Only logged and kept; unlike the real runtime, nothing is delivered to a game script.
        Log.d("EgretNativeAndroid", "to script " + name + ": " + message);
        sentToScript.add(new String[]{name, message});
    }

    /** The script's side: calls a registered interface; false when none is registered. */
    public boolean callFromScript(String name, String message) {
        INativePlayer.INativeInterface handler = externalInterfaces.get(name);
        if (handler == null) {
            return false;
        }
        handler.callback(message);
        return true;
    }

    public List<String[]> getSentToScript() {
        return sentToScript;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public void resume() {
    }

    public void pause() {
    }
}
