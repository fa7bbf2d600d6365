/*
 * Holds one lazily created instance, but jsonParse writes the reply's switch into a static field,
 * so readers see the last parsed value.
 */
package com.bradara.sdk.bean;

import org.json.JSONObject;

/**
 * The "getversion" reply.
 */
public class VersionMessage {
    private static VersionMessage versionMessage;

    /**
     * Float button switch: "1" off, "0" on.
     */
    public static String suspensionswitch = "0";

    private VersionMessage() {
    }

    public static synchronized VersionMessage getInstance() {
        if (versionMessage == null) {
            versionMessage = new VersionMessage();
        }
        return versionMessage;
    }

    public void jsonParse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // A reply without the key resets the switch to "0"; a null reply leaves the previous
        // value.
        suspensionswitch = jsonObject.optString("suspensionswitch", "0");
    }
}
