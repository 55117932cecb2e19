package belviRel.ylxy.View.Main.view;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import belviRel.ylxy.ServerTest;
import belviRel.ylxy.Service.NoticeService;
import belviRel.ylxy.Service.NotificationManagerHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainNoticeTest extends ServerTest {

    private ActivityController<MainActivity> startMain() {
        login("zhangsan");
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("uno", "zhangsan")).setup();
    }

    @Test
    public void backgroundPostsPendingCountAndFrontRemovesIt() {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, NoticeService.class);
        // the app's own normal permission, granted at install on a device
        shadowOf(app).grantPermissions("belviRel.ylxy.permission.REMOTE_SERVICE_PERMISSION");
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NoticeService.class),
                Robolectric.buildService(NoticeService.class, bind).create().get().onBind(bind));
        ActivityController<MainActivity> c = startMain();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        c.pause().stop();
        waitFor(() -> shadowOf(nm).getNotification(NotificationManagerHelper.NOTICE_OFFICE_ID) != null);
        Notification n = shadowOf(nm).getNotification(NotificationManagerHelper.NOTICE_OFFICE_ID);
        assertEquals("您有19条待办待阅", shadowOf(n).getContentText());
        c.restart();
        assertNull(shadowOf(nm).getNotification(NotificationManagerHelper.NOTICE_OFFICE_ID));
    }

    @Test
    public void x5ProgressShowsAndDismissesDialog() {
        Application app = RuntimeEnvironment.getApplication();
        startMain();
        waitFor(() -> shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(w -> w.broadcastReceiver instanceof MainActivity.X5IntReceiver));
        app.sendBroadcast(new Intent("X5IntReceiver").putExtra("key", "0").putExtra("Progress", 30));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        ProgressDialog d = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertTrue(texts(d.getWindow().getDecorView()).contains("安装X5内核中,请稍等...(30%)"));
        app.sendBroadcast(new Intent("X5IntReceiver").putExtra("key", "1"));
        waitFor(() -> !d.isShowing());
    }
}
