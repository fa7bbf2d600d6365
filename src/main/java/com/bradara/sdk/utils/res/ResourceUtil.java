/*
 * Resolves resource ids at run time by name and type instead of through a generated R class, so
 * layouts, views, drawables, styles and raw files are found in the package the context runs under.
 */
package com.bradara.sdk.utils.res;

import android.content.Context;

/**
 * Looks resources up by name in the app's own package; 0 means no such resource.
 */
public class ResourceUtil {

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getDrawableId(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    public static int getStyleId(Context context, String name) {
        return getIdentifier(context, name, "style");
    }

    public static int getRawId(Context context, String name) {
        return getIdentifier(context, name, "raw");
    }

    /**
     * Each public getter passes its type name here, and the lookup always uses the context's own
     * package name.
     */
    private static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
