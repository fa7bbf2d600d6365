/*
 * Stand-in for the MSA OAID service's library entry (nothing to load here).
 */
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {

    public static void InitEntry(Context context) {
    }
}
