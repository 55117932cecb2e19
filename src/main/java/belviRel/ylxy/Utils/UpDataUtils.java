/*
 * Checks the server for a newer app build and, if the user agrees, starts a download service for
 * it. CheckUpdata builds a request envelope and sends it only when the network is connected. It
 * then parses the JSON result, decodes the version and log text, and compares that version with
 * the installed versionCode through checkVersion. A newer version opens a dialog whose OK button
 * starts DownLoadService with the composed APK URL; otherwise a toast appears only when isShow is
 * true. getVersionCode and getAppVersionName read the installed package's info.
 */
package belviRel.ylxy.Utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.disposables.Disposable;

import retrofit2.Response;

import belviRel.ylxy.BaseApplication;
import belviRel.ylxy.Service.DownLoadService;
import belviRel.ylxy.Utils.Logger.Logger;
import belviRel.ylxy.http.Api.ApiUtils;
import belviRel.ylxy.http.exception.ApiException;
import belviRel.ylxy.http.observer.HttpRxObservable;
import belviRel.ylxy.http.observer.HttpRxObserver;
import belviRel.ylxy.http.request.RequestBody;
import belviRel.ylxy.http.request.RequestEnvelope;
import belviRel.ylxy.http.request.RequestModel;
import belviRel.ylxy.http.response.ResponseEnvelope;

public class UpDataUtils {

    //软件下载连接
    public static final String DOWNLOAD_URL = "https://wap.oa.school.example//WebServer/WcfService/download/";
    /**
     * Joined with DOWNLOAD_URL, "_v", the server version and ".apk" to form the download URL.
     */
    public static final String DOWNLOAD_NAME = "ylxy";
    private Context context;

    private static volatile UpDataUtils upDataUtils;

    /**
     * Each call builds a new instance bound to the given context and replaces the stored one, so
     * the returned object uses the latest caller's context rather than one kept from an earlier
     * call.
     */
    public static synchronized UpDataUtils getInstance(Context context) {
        synchronized (UpDataUtils.class) {
            upDataUtils = new UpDataUtils(context);
        }
        return upDataUtils;
    }

    public UpDataUtils(Context context) {
        this.context = context;
    }

    /**
     * 检查软件更新
     */
    public void CheckUpdata(final boolean isShow) {

        // The request carries the code "0902" and the device IP from PhoneUtil; the remaining
        // fields are empty strings.
        RequestModel req = new RequestModel("0902", "", "", "", PhoneUtil.getIPAddress(context));
        RequestBody body = new RequestBody(req);
        RequestEnvelope requestEnvelope = new RequestEnvelope(body);

        // With no connection, no request is made and a toast is shown whatever isShow is.
        if (NetWorkUtil.isConnect(BaseApplication.getContext())) {
            HttpRxObservable.getObservable(ApiUtils.getApiStore().GetData(requestEnvelope), null).subscribe(new HttpRxObserver<Response<ResponseEnvelope>>("login") {
                @Override
                protected void onSuccess(Response<ResponseEnvelope> response) {
                    String json = response.body().responseBody.responseModel.result;

                    // A null or empty result ends the check silently, with no toast even when
                    // isShow is true.
                    if (json == null || json.equals("")) {
                        return;
                    }
                    JsonObject res = new JsonParser().parse(json).getAsJsonObject();

                    // Both fields pass through Base64Util.decode before use, and the decoded
                    // version must then be a plain integer for checkVersion.
                    final String version = Base64Util.decode(res.get("version").getAsString());
                    String content = Base64Util.decode(res.get("logtext").getAsString());


                    if (checkVersion(version)) {

                        // Shows the installed versionCode, not the versionName, beside the server
                        // version.
                        final String str = "当前版本：" + getVersionCode(context) + "\n最新版本：" + version + "\n更新内容：\n" +content;
                        Logger.i(str);
                        new AlertDialog.Builder(context).setTitle("软件更新").setMessage(str).setNegativeButton(android.R.string.cancel, null).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Example: a server version of "12" yields DOWNLOAD_URL followed
                                // by "ylxy_v12.apk".
                                String url = DOWNLOAD_URL + DOWNLOAD_NAME + "_v" + version + ".apk";
                                Intent intent = new Intent(context, DownLoadService.class);
                                intent.putExtra("url", url);
                                // The download runs in DownLoadService, which receives the URL
                                // through the "url" extra.
                                context.startService(intent);
                            }
                        }).show();

                    } else {
                        // isShow separates a check the user asked for, which reports that there is
                        // no update, from a silent background check.
                        if (isShow) {
                            ToastUtil.getInstance(context).Short("当前没有更新").show();
                        }
                    }
                }

                @Override
                protected void onError(ApiException e) {
                    // Request errors are likewise reported only when isShow is true.
                    if (isShow) {
                        ToastUtil.getInstance(context).Short(e.getMsg()).show();
                    }
                }

                @Override
                protected void onStart(Disposable d) {

                }
            });
        } else {
            ToastUtil.getInstance(context).Short("网络不可用").show();
        }
    }

    /**
     * 服务端版本号大于当前应用版本号时返回true
     *
     * @param newVer 服务端最新版本号
     * @return
     */
    private boolean checkVersion(String newVer) {
        boolean isUpdate = false;
        //当前应用versionCode
        int currentVer = getVersionCode(context);
        // parseInt throws NumberFormatException for anything but an integer string. Example: "12"
        // against an installed 11 returns true; "11" against 11 returns false, since an equal
        // version is not newer.
        int severVer = Integer.parseInt(newVer);
        if (severVer > currentVer) {
            isUpdate = true;
        }
        return isUpdate;
    }

    /**
     * 获得当前应用的VersionCode
     */
    public static int getVersionCode(Context context) {
        PackageManager manager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // Flags of 0 ask for no extra package details; only versionCode is read from the
            // result.
            packageInfo = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo.versionCode;
    }

    /**
     * 获得当前应用的VersionName
     */
    public String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            // A null or empty versionName yields "", the same value returned when the catch below
            // handles an exception.
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }
}
