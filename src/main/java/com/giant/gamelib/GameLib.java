package com.giant.gamelib;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Device helpers of the game.
 */
public class GameLib {

    private static final String PREFS = "gamelib";
    private static final String KEY_UUID = "uuid";

    /**
     * The device id: made once, then kept for as long as the app is installed.
     */
    public static String getUUUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // A null value marks the first call on this install.
        String uuid = prefs.getString(KEY_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            // apply writes in the background but updates the in-memory prefs at once, so later
            // calls read the same id.
            prefs.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }
}
