/*
 * Runs a bound service that polls a server every five minutes for a count of pending items and
 * keeps an ongoing notification showing that count. A client binds, then sends a NoticeEvent
 * through the binder: info 0 starts polling and info 1 stops it and cancels the notification. Each
 * choice is saved under NOTICE_TYPE so that onStartCommand can restore it later. When a poll's
 * decoded count is positive, the service rebuilds the notification through initNotification, posts
 * it, and tells the one registered listener. showNotification, dismissNotification and onDestroy
 * all share the Timer field.
 */
package belviRel.ylxy.Service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.disposables.Disposable;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Response;

import belviRel.ylxy.BaseApplication;
import belviRel.ylxy.INoticeAidlInterface;
import belviRel.ylxy.NoticeMessageSender;
import belviRel.ylxy.R;
import belviRel.ylxy.Utils.Base64Util;
import belviRel.ylxy.Utils.Logger.Logger;
import belviRel.ylxy.Utils.PhoneUtil;
import belviRel.ylxy.Utils.SharedPreferencesUtil;
import belviRel.ylxy.View.Main.view.MainActivity;
import belviRel.ylxy.http.Api.ApiUtils;
import belviRel.ylxy.http.exception.ApiException;
import belviRel.ylxy.http.observer.HttpRxObservable;
import belviRel.ylxy.http.observer.HttpRxObserver;
import belviRel.ylxy.http.request.RequestBody;
import belviRel.ylxy.http.request.RequestEnvelope;
import belviRel.ylxy.http.request.RequestModel;
import belviRel.ylxy.http.response.ResponseEnvelope;

public class NoticeService extends Service {

    private NotificationManager manger;
    private TaskStackBuilder taskStackBuilder;
    /**
     * Rebuilt on every initNotification call, so each posted notification carries the latest title
     * and text.
     */
    private Notification.Builder builder;
    private Intent intent;
    /**
     * Built once in onCreate and attached to every builder; tapping the notification opens
     * MainActivity with NOTICE_MESSAGE set to 0.
     */
    private PendingIntent pendingIntent;

    /**
     * At most one schedule is live: showNotification cancels any previous Timer and creates a new
     * one, because a cancelled Timer cannot be scheduled again.
     */
    private Timer timer;
    private TimerTask task;
    public static final String NOTICE_TYPE = "notice_type";
    public static final String NOTICE_MESSAGE = "message";


    /**
     * Holds a single client callback; a new registration replaces the previous one.
     */
    private INoticeAidlInterface iNoticeAidlInterface = null;
    private IBinder messageSender = new NoticeMessageSender.Stub() {

        // Values other than 0 and 1 are ignored and leave the saved flag unchanged; calls from
        // another process arrive on a binder thread, not the main thread.
        @Override
        public void sendMessage(NoticeEvent event) throws RemoteException {
            Logger.d("来自客户端的消息:" + event.getInfo()
            );
            switch (event.info) {
                case 0:
                    showNotification();
                    SharedPreferencesUtil.getInstance(NoticeService.this)
                            .saveBooleanKey(NOTICE_TYPE, true);
                    break;
                case 1:
                    dismissNotification();
                    SharedPreferencesUtil.getInstance(NoticeService.this)
                            .saveBooleanKey(NOTICE_TYPE, false);
                    break;
            }
        }

        @Override
        public void registerReceiveListener(INoticeAidlInterface
                                                    noticeAidlInterface) throws RemoteException {
            iNoticeAidlInterface = noticeAidlInterface;
        }

        @Override
        public void unregisterReceiveListener(INoticeAidlInterface
                                                      noticeAidlInterface) throws RemoteException {
            // Clears the listener whatever argument is passed, even one that differs from the
            // registered callback.
            iNoticeAidlInterface = null;
        }
    };

    public NoticeService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The pending intent must exist before initNotification runs, since every builder attaches
        // it.
        taskStackBuilder = TaskStackBuilder.create(this);
        intent = new Intent(this, MainActivity.class);
        intent.putExtra(NOTICE_MESSAGE, 0);
        taskStackBuilder.addNextIntent(intent);
        pendingIntent = taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        initNotification("", "");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("Kathy", "onStartCommand - startId = " + startId
                + ", Thread ID = " + Thread.currentThread().getId() + "isShowNotice:" +
                SharedPreferencesUtil.getInstance(NoticeService.this)
                        .loadBooleanKey(NOTICE_TYPE
                                , false));
        // Restores the last state a client sent: true resumes polling, while false, which is also
        // the default when nothing is saved, stops it.
        if (SharedPreferencesUtil.getInstance(NoticeService.this)
                .loadBooleanKey(NOTICE_TYPE, false)) {
            showNotification();
        } else {
            dismissNotification();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.i("Kathy", "onBind - Thread ID = " + Thread.currentThread()
                .getId());
        // Polling stops and the flag is cleared before the permission check, so even a bind
        // refused below turns the notice off.
        dismissNotification();
        SharedPreferencesUtil.getInstance(NoticeService.this)
                .saveBooleanKey(NOTICE_TYPE, false);
        // Returning null gives the caller no binder, so it cannot send events or register a
        // listener.
        if (checkCallingOrSelfPermission("belviRel.ylxy" +
                ".permission.REMOTE_SERVICE_PERMISSION") == PackageManager
                .PERMISSION_DENIED){
            // 没有权限
            return null;
        }
        return messageSender;
    }
    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        Log.i("Kathy", "onDestroy - Thread ID = " + Thread.currentThread()
                .getId());
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void showNotification() {
        // Cancelling first means repeated start events never leave two timers polling.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // Every field is Base64-encoded before it goes into the JSON body, and the JSON
                // text is sent as the model payload together with values from BaseApplication and
                // the device IP address.
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("DBFL", Base64Util.encode("01"));
                jsonObject.addProperty("CXTJ", Base64Util.encode(""));
                jsonObject.addProperty("PXZD", Base64Util.encode(""));
                jsonObject.addProperty("DQYS", Base64Util.encode("1"));
                jsonObject.addProperty("MYHS", Base64Util.encode("10"));
                RequestEnvelope requestEnvelope = new RequestEnvelope(new RequestBody(new RequestModel("0401", jsonObject.toString(),
                        BaseApplication.getsNum(), BaseApplication.GetNBBM(), PhoneUtil.getIPAddress(NoticeService.this))));
                // Runs on the Timer's background thread; onStart and onError are empty, so a
                // failed poll changes nothing and the next one runs five minutes later.
                HttpRxObservable.getObservable(ApiUtils.getApiStore().GetData(requestEnvelope), null).subscribe(new HttpRxObserver<Response<ResponseEnvelope>>("notice") {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {

                    }

                    @Override
                    protected void onSuccess(Response<ResponseEnvelope> response) {
                        String result = response.body().responseBody.responseModel.result;
                        if (result == null || result.isEmpty()) return; // nothing pending
                        JsonObject res = new JsonParser().parse(result).getAsJsonObject();
                        // The count arrives Base64-encoded; it is decoded and parsed, so a
                        // non-numeric value throws NumberFormatException. For a decoded count of 3
                        // the text embeds 3 and the notification is posted, while 0 leaves any
                        // earlier notification as it was.
                        int count = Integer.parseInt(Base64Util.decode(res.get("count").getAsString()));
                        if (count > 0) {
                            initNotification(getString(R.string.app_name), "您有" + count + "条待办待阅");
                            // Posting under the same NOTICE_OFFICE_ID replaces the previous
                            // notification instead of adding another.
                            manger.notify(NotificationManagerHelper.NOTICE_OFFICE_ID, builder.build());
                            if (iNoticeAidlInterface != null) {
                                NoticeEvent event = new NoticeEvent();
                                // The client receives info 1 as the signal for a new count; a
                                // RemoteException, such as one from a dead client process, is only
                                // printed.
                                event.info = 1;
                                try {
                                    iNoticeAidlInterface.callNotice(event);
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
            }
        };
        // A delay of 0 and a period of 5 * 60 * 1000 = 300000 ms mean the first poll runs at once,
        // then one runs every five minutes.
        timer.schedule(task, 0, 5 * 60 * 1000);
    }

    private void dismissNotification() {
        if (timer != null) {
            timer.cancel();
            // Setting the field to null lets a later showNotification or onDestroy skip cancelling
            // a timer that is already cancelled.
            timer = null;
        }
        if (manger != null) {
            manger.cancel(NotificationManagerHelper.NOTICE_OFFICE_ID);
        }
    }

    /**
     * 初始化消息通知
     */
    public void initNotification(String title, String text) {


        // onCreate calls this with empty strings only to prepare the manager and builder; each
        // positive poll calls it again with the real title and text.
        manger = (NotificationManager)
                getSystemService(Service.NOTIFICATION_SERVICE);
        //判断android版本，8.0兼容
        if (Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.O) {
            // From Android 8.0 a notification needs a channel; creating one whose id already
            // exists adds no second channel, and IMPORTANCE_LOW posts without sound.
            NotificationChannel channel = new
                    NotificationChannel(NotificationManagerHelper
                    .NOTIFICATION_CHANNEL_ID, NotificationManagerHelper
                    .NOTIFICATION_CHANNEL_NAME, NotificationManager
                    .IMPORTANCE_LOW);
            manger.createNotificationChannel(channel);
            builder = new
                    Notification.Builder(this, NotificationManagerHelper
                    .NOTIFICATION_CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setSmallIcon(R.drawable.ic_oa);
        builder.setDefaults(32);
        // Ongoing means the user cannot swipe it away; in this service only dismissNotification
        // removes it.
        builder.setOngoing(true);
        builder.setContentIntent(pendingIntent);
    }
}
