/*
 * Wraps a properties asset in a string map. readAsset loads the asset and the constructor copies
 * it. Callers may add keys later with put, as the OAID lookup does.
 */
package com._65.sdk;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The SDK parameters: key/value pairs shipped with the app as a properties asset.
 */
public class SDKParams {

    private final Map<String, String> params = new HashMap<String, String>();

    public SDKParams(Properties properties) {
        // stringPropertyNames also includes any defaults of the Properties object; a later put
        // replaces a copied value.
        for (String key : properties.stringPropertyNames()) {
            params.put(key, properties.getProperty(key));
        }
    }

    /**
     * Reads the asset, or returns null when the app does not ship it.
     */
    public static Properties readAsset(Context context, String assetName) {
        try (InputStream in = context.getAssets().open(assetName)) {
            Properties properties = new Properties();
            // This uses an explicit UTF-8 reader, because Properties.load on a raw stream would
            // read ISO-8859-1 and garble non-ASCII values.
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            return properties;
        } catch (IOException e) {
            return null;
        }
    }

    public boolean contains(String key) {
        return params.containsKey(key);
    }

    public String getString(String key) {
        return params.get(key);
    }

    public boolean getBoolean(String key) {
        // Returns true only for "true" in any letter case; a missing key parses null and gives
        // false.
        return Boolean.parseBoolean(params.get(key));
    }

    public void put(String key, String value) {
        params.put(key, value);
    }
}
