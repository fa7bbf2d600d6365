package com._65.sdk;

import com.bradara.sdk.ConstantValue;

/**
 * Finds the channel's user (type 1) and pay (type 2) plugins: the classes the SDK parameters
 * name under "UserPlugin" and "PayPlugin".
 */
public class PluginFactory {

    private static PluginFactory instance;

    public static PluginFactory getInstance() {
        if (instance == null) {
            instance = new PluginFactory();
        }
        return instance;
    }

    /**
     * @return a new instance of the named plugin class, or null when none is named or it can't
     * be made
     */
    public Object initPlugin(int type) {
        SDKParams params = _65SDK.getInstance().getSDKParams();
        // Any type other than PLUGIN_TYPE_USER reads the pay plugin's key.
        String key = type == ConstantValue.PLUGIN_TYPE_USER ? "UserPlugin" : "PayPlugin";
        if (params == null || !params.contains(key)) {
            return null;
        }
        try {
            // The class needs a public no-argument constructor; a missing class, a wrong name or a
            // failing constructor all end in null.
            return Class.forName(params.getString(key)).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
