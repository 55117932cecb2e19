/*
 * Shares one thread-safe Gson instance for parsing by class, or by a generic Type such as one from
 * TypeToken.
 */
package belviRel.ylxy.Utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonUtils {
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
