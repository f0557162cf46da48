/*
 * Saves and reads single preference values in the private file renvonix_sdk, picking the typed
 * accessor from the runtime type of the value written or of the default read. A key must be read
 * with a default of the type it was written as. For example, put(ctx, "n", 5) then get(ctx, "n",
 * 0) returns the Integer 5, while get(ctx, "n", false) on that key makes SharedPreferences throw
 * ClassCastException.
 */
package com.renvonix.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesHelper {
    private static final String FILE_NAME = "renvonix_sdk";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存数据，类型由 value 决定
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Anything else, including Double and null, is stored as text: a Double 1.5 becomes
            // "1.5" and null becomes "null", so such values read back only as String.
            editor.putString(key, String.valueOf(value));
        }
        // apply updates the in-memory values at once and writes the file in the background, so a
        // get right after this call already sees the new value.
        editor.apply();
    }

    /**
     * 读取数据，类型由默认值决定
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = sp(context);
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // A String or null default ends here; any other default type, such as a Double, fails the
        // cast with ClassCastException.
        return sp.getString(key, (String) defaultValue);
    }
}
