package com.bradara.sdk.utils.phone;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.bradara.sdk.GameSDK;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.HashMap;

/**
 * App-level helpers: units, the icon bitmap cache, the download folder and raw resources.
 */
public class AppUtil {

    /**
     * One shared, unsynchronized map that is never cleared here; use it from one thread.
     */
    private static final HashMap<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();

    /**
     * No rounding is applied, unlike CommonUtil.dip2px.
     */
    public static float dpTopx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * The one cache of screen-adapted icon bitmaps, keyed by icon file name.
     */
    public static HashMap<String, Bitmap> getBitmapCache() {
        return bitmapCache;
    }

    /**
     * Folder where downloaded files (the icon zip and its icons) are kept, without a trailing
     * "/": the app's external files folder when the SDK already has its activity, else its cache
     * folder, else a folder on external storage.
     */
    public static String getDownsPath() {
        Activity context = GameSDK.getInstance().getContext();
        File dir = null;
        // Before the SDK has its activity, this goes straight to the external-storage folder.
        if (context != null) {
            dir = context.getExternalFilesDir(null);
            // getExternalFilesDir returns null when external storage is unavailable.
            if (dir == null) {
                dir = context.getCacheDir();
            }
        }
        if (dir == null) {
            dir = new File(Environment.getExternalStorageDirectory(), "xysdk");
        }
        return dir.getAbsolutePath();
    }

    /**
     * The raw resource rawId read as UTF-8 text, "" when it is missing or unreadable.
     */
    public static String getRaw(Context context, int rawId) {
        // 0 is never a valid resource id, so it is treated as missing without a lookup.
        if (rawId == 0) {
            return "";
        }
        try {
            InputStream in = context.getResources().openRawResource(rawId);
            return new String(FileUtil.readInputStream(in), Charset.forName("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
