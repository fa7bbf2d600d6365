package com.bradara.sdk.utils.phone;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com._65.sdk.utils.ApplicationUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Device and screen information.
 */
public class Phoneuitl {

    /**
     * Scales a bitmap to the screen. type 1: a bitmap decoded from a downloaded file, whose pixels
     * are drawn for xhdpi (density 2), is scaled to the screen density. type 2: a bitmap decoded
     * from resources (already density-scaled) is scaled by the screen's short side against a
     * 360 dp reference. A null bitmap gives null.
     */
    public static Bitmap bitmapAdaptive(Context context, Bitmap bitmap, int type) {
        if (bitmap == null) {
            return null;
        }
        DisplayMetrics dm = getDisplayMetrics(context);
        float scale;
        if (type == 1) {
            // For example, density 3 gives a scale of 1.5, so a 100 px wide bitmap becomes 150 px.
            scale = dm.density / 2f;
        } else {
            // For example, a 1080 px short side at density 3 is 360 dp and gives 1.0, while 1080
            // px at density 2.5 gives 1.2.
            scale = Math.min(dm.widthPixels, dm.heightPixels) / (360f * dm.density);
        }
        // Zero metrics and scales within 1% of 1 return the same bitmap object, so callers must
        // not assume they get a new copy.
        if (scale <= 0 || Math.abs(scale - 1f) < 0.01f) {
            return bitmap;
        }
        // Each side is at least 1 px because createScaledBitmap rejects a zero width or height.
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    /**
     * Puts content on the clipboard as plain text.
     */
    public static void copyContent(Context context, String content) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("content", content));
        }
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Now, as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    /**
     * Screen resolution as "widthxheight" in pixels, e.g. "1080x1920".
     */
    public static String getDisplayScreenResolution(Context context) {
        // Each side does its own metrics lookup.
        return getWpixels(context) + "x" + getHpixels(context);
    }

    public static int getHpixels(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    public static int getWpixels(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    /**
     * The device id kept by the _65 layer (prefs "deviceno"/"deviceno_flag").
     */
    public static String getIMEI(Context context) {
        return ApplicationUtil.getIMEI(context);
    }

    /**
     * The Wi-Fi IPv4 address.
     */
    public static String getIpAddress(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int ip = wm.getConnectionInfo().getIpAddress();
        // The int holds the address in little-endian byte order.
        return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >> 24) & 0xff);
    }

    /**
     * The Wi-Fi MAC address.
     */
    public static String getLocalMacAddress(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm.getConnectionInfo().getMacAddress();
    }

    public static String getPhoneManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Screen class by the short side in pixels: 1 for 1080 and more, 2 for 801-1079, 3 for 800
     * and less (the pay dialog uses its smaller size on 3).
     */
    public static int getScreenFlag(Context context) {
        DisplayMetrics dm = getDisplayMetrics(context);
        // Using the short side keeps the class the same in portrait and landscape. For example,
        // 720x1280 gives 3 and 1080x1920 gives 1.
        int shortSide = Math.min(dm.widthPixels, dm.heightPixels);
        if (shortSide >= 1080) {
            return 1;
        } else if (shortSide > 800) {
            return 2;
        }
        return 3;
    }

    /**
     * Metrics of the default display, or of the resources when there is no window manager.
     */
    private static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null && wm.getDefaultDisplay() != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        } else {
            // setTo copies the values, so callers change only their own instance and never the
            // resources' metrics.
            dm.setTo(context.getResources().getDisplayMetrics());
        }
        return dm;
    }
}
