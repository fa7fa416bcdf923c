/*
 * Wraps one private preferences file. get and put choose the typed accessor from the runtime type
 * of the default or the value, falling back to strings. Lists are stored as Gson JSON.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yang.base.base.BaseApp;

import java.util.List;

/**
 * 应用的 SharedPreferences 读写
 */
public class SharedPrefs {

    public static final String NAME = "app_prefs";

    public static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * 按默认值的类型读取
     */
    public static Object get(String key, Object def) {
        // The default's type must match how the key was written; for example, reading an int key
        // with a String default makes SharedPreferences throw ClassCastException.
        SharedPreferences sp = prefs(BaseApp.getAppContext());
        if (def instanceof Integer) {
            return sp.getInt(key, (Integer) def);
        } else if (def instanceof Long) {
            return sp.getLong(key, (Long) def);
        } else if (def instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) def);
        } else if (def instanceof Float) {
            return sp.getFloat(key, (Float) def);
        }
        // Any other default, such as a Double, is read as a string and returned as a String, not
        // as the default's type.
        return sp.getString(key, def == null ? null : String.valueOf(def));
    }

    /**
     * 按值的类型保存
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs(BaseApp.getAppContext()).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Other values, such as a Double or a bean, are saved as their String.valueOf text; a
            // null value removes the key.
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        // apply commits to memory at once and writes to disk in the background, so an immediate
        // get already sees the new value.
        editor.apply();
    }

    public static <T> List<T> getList(Context context, String key, Class<T> cls) {
        String json = prefs(context).getString(key, null);
        if (json == null) {
            // A missing key gives null, not an empty list.
            return null;
        }
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }

    public static void putList(Context context, String key, List<?> list) {
        prefs(context).edit().putString(key, new Gson().toJson(list)).apply();
    }
}
