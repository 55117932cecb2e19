/*
 * Downloads an APK from the URL in the start intent, shows progress in a notification and starts
 * installation after the file is fully written. onStartCommand builds the Retrofit download
 * service around a progress listener, then loadFile creates the target file, posts the
 * notification and enqueues the request. In onResponse the body is copied to the file with Okio,
 * the sink is closed and the installer is launched. The listener updates the percent and removes
 * the notification when the download is done. The three failure paths in the callback all post one
 * shared runnable that shows a toast and removes the notification.
 */
package belviRel.ylxy.Service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.Nullable;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import belviRel.ylxy.R;
import belviRel.ylxy.Utils.IntentUtils;
import belviRel.ylxy.Utils.Logger.Logger;
import belviRel.ylxy.Utils.PathUtils;
import belviRel.ylxy.Utils.ToastUtil;
import belviRel.ylxy.http.download.Listener.DownloadProgressEvent;
import belviRel.ylxy.http.download.Listener.OnDownloadProgressListener;
import belviRel.ylxy.http.download.network.DownloadService;
import belviRel.ylxy.http.download.network.RetrofitMananger;

public class DownLoadService extends Service {
    /**
     * Set in onStartCommand and read by initNotification, so it holds a value only after the first
     * start command.
     */
    private Context mContext;
    public static final String TAG = "url";
    private File downloadFile;
    /**
     * Every download writes to this same file name, replacing any earlier copy.
     */
    private String destFileName = "oa.apk";
    DownloadService downloadService;
    /**
     * Last percent seen by updateNotification; used to skip re-posting when the percent has not
     * risen.
     */
    private int preProgress = 0;

    private NotificationManager notificationManager;
    private Notification.Builder builder;
    /**
     * Shared by init, update and cancel so all three address the same notification.
     */
    private int NOTIFY_ID = 1000;

    /**
     * Handed to RetrofitMananger.createService in onStartCommand; its events only drive the
     * notification.
     */
    private OnDownloadProgressListener listener = new OnDownloadProgressListener() {

        @Override
        public void onProgress(DownloadProgressEvent event) {
            if (event.isDone()) {
                // The done event only removes the notification; installation is started from
                // onResponse.
                cancelNotification();
            } else {
                // Percent of bytes read, in long arithmetic: 512000 of 2048000 bytes gives
                // 51200000 / 2048000 = 25.
                updateNotification(event.getBytesRead() * 100L / event.getContentLength());
            }
        }

        @Override
        public void onError() {

        }
    };

    /** The failure toast and the end of the progress notice, posted to the main thread. */
    private final Runnable downloadFailed = new Runnable() {
        @Override
        public void run() {
            ToastUtil.getInstance(DownLoadService.this).Short("文件下载失败").show();
            cancelNotification();
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Must be set before loadFile, because initNotification reads mContext.
        mContext = this;
        // A new download service is built on each start command, always tied to the same listener.
        downloadService = RetrofitMananger.createService(listener);
        // super.onStartCommand returns START_STICKY for current targets, so the system may restart
        // the service with a null intent; then no download is started.
        if (intent != null) {
            String url = intent.getStringExtra(TAG);
            loadFile(url);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }



    private void loadFile(String url) {
        // Target is oa.apk inside the APK directory returned by PathUtils.
        downloadFile = new File(PathUtils.getDiskDir(this, "APK"), destFileName);
        // Runs before enqueue so builder and notificationManager exist when the first progress
        // event arrives.
        initNotification();
        downloadService.downloadFile(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    BufferedSink bufferedSink = null;
                    try {
                        // Okio.sink opens the file for overwrite, and writeAll copies the whole
                        // body source into it.
                        bufferedSink = Okio.buffer(Okio.sink(downloadFile));
                        bufferedSink.writeAll(response.body().source());
                        // Closed here so all buffered bytes reach the file before the installer
                        // reads it; the finally block covers the paths that throw before this
                        // point.
                        bufferedSink.close();
                        // Runs only after a successful write and close, because any exception
                        // above skips straight to the catch.
                        installApk(downloadFile);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Posted to the main looper so the toast and the cancel run on the main
                        // thread, whatever thread delivers this callback.
                        new Handler(Looper.getMainLooper()).post(downloadFailed);
                    } finally {
                        // Null when opening the sink threw, so close is tried only for a sink that
                        // was opened; a failing close is only logged.
                        if (bufferedSink != null) {
                            try {
                                bufferedSink.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // A non-success HTTP status counts as failure; the status code is logged
                    // before the failure runnable is posted.
                    Logger.e("DownloadActivity\n==responseCode==" + response.code());
                    new Handler(Looper.getMainLooper()).post(downloadFailed);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network or conversion failure; handled by the same runnable as the other failure
                // paths.
                Logger.e("DownloadActivity\n==onFailure==" + t.getMessage());
                new Handler(Looper.getMainLooper()).post(downloadFailed);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void installApk(File file) {
        // Passes the file path and a fixed authority string to IntentUtils, and the returned
        // install intent is started from the service context.
        startActivity(IntentUtils.getInstallAppIntent(file.getPath(), "belviRel.ylxy.fileprovider"));
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only through start commands.
        return null;
    }

    /**
     * 开启通知
     * 构建一个Notification对象来显示通知栏
     */
    public void initNotification() {

        notificationManager = (NotificationManager) mContext.getSystemService(NOTIFICATION_SERVICE);
        // On Android O and above a channel is required; it is created with id "id" and low
        // importance, and later downloads reuse that same id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "id";
            String name = "下载";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            notificationManager.createNotificationChannel(mChannel);
            builder = new Notification.Builder(mContext, id);
        } else {
            builder = new Notification.Builder(mContext);
        }
        builder.setSmallIcon(R.drawable.ic_get_app_black_24dp);
        builder.setContentText("0%");
        builder.setContentTitle("APP更新");
        // Max 100 and determinate, so updateNotification can pass a percent straight through.
        builder.setProgress(100, 0, false);
        // build() exists from API 16; older releases use getNotification().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notificationManager.notify(NOTIFY_ID, builder.build());
        } else {
            notificationManager.notify(NOTIFY_ID, builder.getNotification());
        }
    }

    /**
     * 更新状态栏
     */
    public void updateNotification(long percent) {
        int progress = (int) percent;
        // Re-posts only when the percent rises: with preProgress at 24, a new 24 is skipped and 25
        // is shown.
        if (preProgress < progress) {
            Logger.i(percent + "%");
            builder.setContentText(percent + "%");
            builder.setProgress(100, progress, false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                notificationManager.notify(NOTIFY_ID, builder.build());
            } else {
                notificationManager.notify(NOTIFY_ID, builder.getNotification());
            }
        }
        // Stored on every call, even when no update was posted.
        preProgress = progress;
    }

    /**
     * 取消通知
     */
    public void cancelNotification() {
        // Removes the notification posted by initNotification, which must have run first so the
        // manager is set.
        notificationManager.cancel(NOTIFY_ID);
    }
}
