/*
 * Stand-in for the MSA OAID service. It answers 1008614 ("the result comes through the
 * listener") and hands the listener ids derived from the device's ANDROID_ID, so one device always
 * gets the same OAID.
 */
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class MdidSdkHelper {

    /** The call went through; the ids are delivered through the listener. */
    public static final int INIT_INFO_RESULT_DELAY = 1008614;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        final String seed = context.getPackageName() + "/" + androidId;
        // Calls the listener before returning, not later as the real library does.
        listener.OnSupport(true, new IdSupplier() {
            @Override
            public String getOAID() {
                return id("oaid");
            }

            @Override
            public String getVAID() {
                return id("vaid");
            }

            @Override
            public String getAAID() {
                return id("aaid");
            }

            private String id(String kind) {
                return UUID.nameUUIDFromBytes((kind + seed).getBytes(StandardCharsets.UTF_8)).toString();
            }
        });
        return INIT_INFO_RESULT_DELAY;
    }
}
