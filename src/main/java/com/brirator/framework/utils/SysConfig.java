/*
 * Serves settings from one shared table that is filled on the first lookup.
 */
package com.brirator.framework.utils;

import com.brirator.framework.LySdk;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** The app's settings, read once from assets/sysconfig.properties. */
public class SysConfig {
    static final Properties PROPS = new Properties();

    /** Null when the key, or the whole file, is missing. */
    public static String getProperty(String key) {
        // An empty table counts as not loaded, so a missing or empty file is retried on every
        // call, and any entry put in beforehand stops the asset from loading at all.
        if (PROPS.isEmpty()) {
            try (InputStream in = LySdk.getInstance().getContext().getAssets().open("sysconfig.properties")) {
                PROPS.load(in);
            } catch (IOException e) {
            }
        }
        return PROPS.getProperty(key);
    }
}
