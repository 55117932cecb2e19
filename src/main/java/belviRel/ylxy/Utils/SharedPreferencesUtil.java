package belviRel.ylxy.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {

    private SharedPreferences sp;
    private static String SP_NAME = "My_data";
    private SharedPreferences.Editor editor;

    private static SharedPreferencesUtil mInstance;

    /**
     * use getInstance plz
     */
    public SharedPreferencesUtil(Context mContext) {
        setContext(mContext);
    }

    public void setContext(final Context mContext) {
        if (mContext == null) {
            return;
        }
        sp = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);

        editor =sp.edit();
    }

    /**
     * use this method get mInstance plz.
     */
    public static SharedPreferencesUtil getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SharedPreferencesUtil(context);
        }

        return mInstance;
    }


    /**
     * 读取key对应的值
     *
     * @param key String
     * @return String
     */
    public String loadKey(String key) {
        return sp.getString(key, "");
    }


    /**
     * 保存一个key
     *
     * @param key   String
     * @param value String
     */
    public void saveKey(String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * 删除一个KEY
     * @param key String
     */
    public void removeKey(String key) {
        editor.remove(key);
        editor.apply();
    }

    /**
     * 清除所有key
     */
    public void clearKeys() {
        editor.clear();
        editor.apply();
    }

    /**
     * 获得一个boolean类型的key   如果没有返回默认值的内容
     * @param key
     * @param defaultValue
     * @return
     */
    public boolean loadBooleanKey(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    /**
     *存储一个boolean类型的值
     * @param key
     * @param b
     */

    public void saveBooleanKey(String key, boolean b) {
        editor.putBoolean(key, b);
        editor.apply();
    }

    /**
     * 返回一个int类型的
     * @param key
     * @return
     */

    public int loadIntKey(String key) {
        return sp.getInt(key, 0);
    }

    /**
     * 存储一个int类型值
     * @param key
     * @param num
     */

    public void saveIntKey(String key, int num) {
        editor.putInt(key,num);
        editor.apply();
    }

    /**
     * 存储一个float类型值
     * @param key
     * @param num
     */

    public void saveFloatKey(String key, float num){
        editor.putFloat(key, num);
        editor.apply();
    }

    /**
     * 取出一个数

     * @return
     */

    public float loadFloatKey(String key) {
        return sp.getFloat(key, 0);
    }

    /**
     * 取出一个数
     * @param key
     * @return
     */
    public long loadLongKey(String key) {
        return sp.getLong(key, 0);
    }

    /**
     * 存储一个long类型的值
     * @param key
     * @param num
     */
    public void saveLongKey(String key, long num) {
        editor.putLong(key, num);
        editor.apply();
    }

    public boolean isContains(String key) {
        return sp.contains(key);
    }
}
