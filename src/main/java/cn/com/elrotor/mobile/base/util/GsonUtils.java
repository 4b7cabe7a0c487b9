package cn.com.elrotor.mobile.base.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON to and from the app's beans.
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Null when the text is not JSON of that type.
     */
    public static <T> T fromLocalJson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * For generic types, e.g. new TypeToken<List<X>>(){}.getType(); null when the text is not JSON
     * of that type.
     */
    public static <T> T fromLocalJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
