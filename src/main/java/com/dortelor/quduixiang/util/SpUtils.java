/*
 * Wraps one private SharedPreferences file, quduixiang, behind a single shared instance with
 * string and boolean get and put.
 */
package com.dortelor.quduixiang.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dortelor.quduixiang.App;

/**
 * The app's stored values (session, config) in one SharedPreferences file.
 */
public class SpUtils {

    private static final SpUtils instance = new SpUtils();

    public static SpUtils getInstance() {
        return instance;
    }

    private SharedPreferences sp() {
        // Looked up through the App instance on each call, so the App must exist before any read
        // or write.
        return App.getInstance().getSharedPreferences("quduixiang", Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        sp().edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }
}
