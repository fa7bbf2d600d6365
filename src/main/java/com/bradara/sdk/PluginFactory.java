package com.bradara.sdk;

import android.content.Context;

import com._65.sdk._65SDK;
import com.bradara.sdk.bean.SDKParams;

import java.util.Properties;

/**
 * Reads this layer's SDK parameters from the shipped asset.
 */
public class PluginFactory {

    private static PluginFactory instance;
    private SDKParams params;

    public static PluginFactory getInstance() {
        if (instance == null) {
            instance = new PluginFactory();
        }
        return instance;
    }

    public SDKParams getSDKParams(Context context) {
        // Read once and cached; a missing asset gives empty parameters, not null.
        if (params == null) {
            Properties properties = SDKParams.readAsset(context, _65SDK.PARAMS_ASSET);
            params = new SDKParams(properties == null ? new Properties() : properties);
        }
        return params;
    }

    /**
     * The parameters holding the server URLs. ConstantValue may ask before the SDK has a
     * context: the parameters read earlier answer then.
     */
    public SDKParams getUrlSDKParams(Context context) {
        if (params == null && context == null) {
            // Not cached, so a later call with a context still reads the asset.
            return new SDKParams(new Properties());
        }
        return getSDKParams(context);
    }
}
