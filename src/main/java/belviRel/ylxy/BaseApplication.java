/*
 * Application class that keeps a static application Context and static session strings, so code
 * without an Activity reference can reach them. onCreate stores the context first, calls
 * CrashHandle.register, and forwards QbSdk download and install progress as local broadcasts. City
 * and weather go through SharedPreferencesUtil and so outlive the process, while the session
 * strings are lost when it ends.
 */
package belviRel.ylxy;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;

import belviRel.ylxy.Utils.CrashHandle;
import belviRel.ylxy.Utils.SharedPreferencesUtil;

/**
 * Holds the session of the logged-in user; city and weather are kept in preferences.
 */
public class BaseApplication extends Application {

    private static final String KEY_CITY = "city";
    private static final String KEY_WEATHER = "weather";

    /**
     * Set in onCreate; the broadcast helper and the preference getters and setters use it, so they
     * must not run before the application is created.
     */
    private static Context context;
    /**
     * Held only in memory and null until the matching setter runs.
     */
    private static String sNum;
    private static String NBBM;
    private static String YHXM;
    private static String Dlzh;
    private static String BMMC;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        CrashHandle.register();
        //X5内核安装进度 -> MainActivity.X5IntReceiver
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
            }

            @Override
            public void onInstallFinish(int i) {
                // Key "1" with 100 marks the install as finished; download progress goes out under
                // key "0".
                sendX5Broadcast("1", 100);
            }

            @Override
            public void onDownloadProgress(int progress) {
                sendX5Broadcast("0", progress);
            }
        });
    }

    private static void sendX5Broadcast(String key, int progress) {
        // The action and the "key" and "Progress" extras must match what the receiver reads;
        // LocalBroadcastManager keeps the broadcast inside this app.
        Intent intent = new Intent("X5IntReceiver");
        intent.putExtra("key", key);
        intent.putExtra("Progress", progress);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static Context getContext() {
        return context;
    }

    public static String getsNum() {
        return sNum;
    }

    public static void setsNum(String sNum) {
        BaseApplication.sNum = sNum;
    }

    public static String GetNBBM() {
        return NBBM;
    }

    public static void SetNBBM(String NBBM) {
        BaseApplication.NBBM = NBBM;
    }

    public static String GetYHXM() {
        return YHXM;
    }

    public static void SetYHXM(String YHXM) {
        BaseApplication.YHXM = YHXM;
    }

    public static String GetDlzh() {
        return Dlzh;
    }

    public static void SetDlzh(String Dlzh) {
        BaseApplication.Dlzh = Dlzh;
    }

    public static void setBMMC(String BMMC) {
        BaseApplication.BMMC = BMMC;
    }

    public static String getCity() {
        return SharedPreferencesUtil.getInstance(context).loadKey(KEY_CITY);
    }

    public static void setCity(String city) {
        SharedPreferencesUtil.getInstance(context).saveKey(KEY_CITY, city);
    }

    public static String getWeather() {
        return SharedPreferencesUtil.getInstance(context).loadKey(KEY_WEATHER);
    }

    public static void setWeather(String weather) {
        SharedPreferencesUtil.getInstance(context).saveKey(KEY_WEATHER, weather);
    }
}
