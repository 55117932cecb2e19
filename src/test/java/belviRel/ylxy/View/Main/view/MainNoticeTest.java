/*
 * Checks how the home screen works with NoticeService and with X5 install progress broadcasts. The
 * service is bound as the app would bind it, the activity is sent to the background and brought
 * back, and the office notification is checked for the pending count. An account with nothing
 * pending must show neither a badge nor a notice. The progress test drives a ProgressDialog
 * through local broadcasts, with key 0 for progress and key 1 for done.
 */
package belviRel.ylxy.View.Main.view;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import belviRel.ylxy.R;
import belviRel.ylxy.ServerTest;
import belviRel.ylxy.Service.NoticeService;
import belviRel.ylxy.Service.NotificationManagerHelper;
import q.rorbin.badgeview.QBadgeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainNoticeTest extends ServerTest {

    private ActivityController<MainActivity> startMain() {
        return startMain("zhangsan");
    }

    private ActivityController<MainActivity> startMain(String account) {
        // Logs in first, so the session values used by the home screen's requests are set.
        login(account);
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("uno", account)).setup();
    }

    private static NotificationManager bindNoticeService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, NoticeService.class);
        // the app's own normal permission, granted at install on a device
        shadowOf(app).grantPermissions("belviRel.ylxy.permission.REMOTE_SERVICE_PERMISSION");
        // Robolectric hands this binder to any bindService call for NoticeService, so the tests
        // register it before starting MainActivity.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NoticeService.class),
                Robolectric.buildService(NoticeService.class, bind).create().get().onBind(bind));
        return app.getSystemService(NotificationManager.class);
    }

    @Test
    public void backgroundPostsPendingCountAndFrontRemovesIt() {
        NotificationManager nm = bindNoticeService();
        ActivityController<MainActivity> c = startMain();
        // Pausing and stopping sends the activity to the background.
        c.pause().stop();
        waitFor(() -> shadowOf(nm).getNotification(NotificationManagerHelper.NOTICE_OFFICE_ID) != null);
        Notification n = shadowOf(nm).getNotification(NotificationManagerHelper.NOTICE_OFFICE_ID);
        // The count of 19 matches the pending badge that MainActivityTest sees for the same
        // account.
        assertEquals("您有19条待办待阅", shadowOf(n).getContentText());
        c.restart();
        // Coming back to the front cancels the notice at once, with no wait.
        assertNull(shadowOf(nm).getNotification(NotificationManagerHelper.NOTICE_OFFICE_ID));
    }

    /** An empty pending list: the home tab says so, and neither the badge nor a notice appears. */
    @Test
    public void nothingPendingShowsNoBadgeOrNotice() throws Exception {
        NotificationManager nm = bindNoticeService();
        ActivityController<MainActivity> c = startMain("lisi");
        MainActivity a = c.get();
        // The first tab's message shows that the pending list reply has arrived empty.
        waitFor(() -> texts(a.findViewById(R.id.view_tab_pager)).contains("您当前没有需要办理的事务"));
        c.pause().stop();
        // the badge and notice replies carry no data to wait on: give them time, then run what arrived
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((QBadgeView) ((ViewGroup) a.findViewById(R.id.img_main_need).getParent()).getChildAt(1)).getBadgeNumber());
        // Stopping with nothing pending posts no notice.
        assertNull(shadowOf(nm).getNotification(NotificationManagerHelper.NOTICE_OFFICE_ID));
    }

    /** The progress comes from inside the app; an app-wide broadcast of the same action reaches nothing. */
    @Test
    public void x5ProgressShowsAndDismissesDialog() {
        Application app = RuntimeEnvironment.getApplication();
        LocalBroadcastManager local = LocalBroadcastManager.getInstance(app);
        startMain();
        // The broadcast is resent on each poll until a receiver takes it and the dialog exists.
        // sendBroadcast returns false while no receiver is registered, which short-circuits the
        // check.
        waitFor(() -> local.sendBroadcast(new Intent("X5IntReceiver").putExtra("key", "0").putExtra("Progress", 30))
                && ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        ProgressDialog d = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The percentage comes from the Progress extra.
        assertTrue(texts(d.getWindow().getDecorView()).contains("安装X5内核中,请稍等...(30%)"));
        local.sendBroadcast(new Intent("X5IntReceiver").putExtra("key", "1"));
        // Key 1 dismisses the dialog.
        waitFor(() -> !d.isShowing());
        app.sendBroadcast(new Intent("X5IntReceiver").putExtra("key", "0").putExtra("Progress", 50));
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is still the same hidden object, so the app-wide send neither reshowed
        // it nor created a new one.
        assertTrue(ShadowDialog.getLatestDialog() == d && !d.isShowing());
    }
}
