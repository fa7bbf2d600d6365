package com.bradara.sdk.bean;

import java.util.Properties;

/**
 * The SDK parameters as this layer reads them: the same shipped asset as the _65 layer's.
 */
public class SDKParams extends com._65.sdk.SDKParams {

    public SDKParams(Properties properties) {
        // All reading of the properties is left to the _65 layer's constructor.
        super(properties);
    }
}
