/*
 * Checks the update flow against the test server. At login, a newer version produces a dialog
 * whose confirm button starts DownLoadService with the file URL, and the service saves the APK and
 * asks to install it through the app's FileProvider. A failed download must toast and leave no
 * DownLoadService callback thread running. An unchanged version must show nothing.
 */
package belviRel.ylxy.Service;

import android.app.Application;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.Arrays;

import belviRel.ylxy.ServerTest;
import belviRel.ylxy.Utils.PathUtils;
import belviRel.ylxy.Utils.UpDataUtils;
import belviRel.ylxy.View.login.view.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DownLoadServiceTest extends ServerTest {

    @Test
    public void newerVersionDownloadsAndInstalls() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(LoginActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The text joins the installed version 1, the server's version 2 and the release notes the
        // server stores.
        assertTrue(texts(d.getWindow().getDecorView()).contains("当前版本：1\n最新版本：2\n更新内容：\n1.新增邮件转发\n2.修复已知问题"));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the click's queued main-thread work so that the service start gets recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(app).getNextStartedService();
        // The URL is the download base followed by the version-2 file name.
        assertEquals("https://wap.oa.school.example//WebServer/WcfService/download/ylxy_v2.apk", start.getStringExtra("url"));

        Robolectric.buildService(DownLoadService.class, start).create().startCommand(0, 1);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The URI is a content URI from the app's own FileProvider authority, so the installer can
        // read a file kept in app storage.
        assertEquals("belviRel.ylxy.fileprovider", install.getData().getAuthority());
        File apk = new File(PathUtils.getDiskDir(app, "APK"), "oa.apk");
        // The saved file must hold exactly the bytes the server served for version 2.
        assertEquals("PK stand-in apk v2", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
    }

    /** A missing file and a refused connection each toast and end their callback thread. */
    @Test
    public void failedDownloadToastsAndFreesItsThread() {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, DownLoadService.class).putExtra("url", UpDataUtils.DOWNLOAD_URL + "ylxy_v9.apk");
        // The port list is built before the loop changes the property. The first round uses the
        // real tunnel, where the absent ylxy_v9.apk fails the download; the second uses port 1,
        // where the connection itself fails.
        for (String tunnel : new String[]{System.getProperty("https.proxyPort"), "1"}) {
            System.setProperty("https.proxyPort", tunnel);
            // Clears the previous round's toast, so the wait below sees only this round's message.
            ShadowToast.reset();
            Robolectric.buildService(DownLoadService.class, start).create().startCommand(0, 1);
            waitFor(() -> "文件下载失败".equals(toast()));
            assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
            // Waits until no live thread has a frame from a nested or anonymous class of
            // DownLoadService.
            waitFor(() -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                    .noneMatch(f -> f.getClassName().startsWith(DownLoadService.class.getName() + "$")));
        }
    }

    @Test
    public void sameVersionStaysSilentAtLogin() throws Exception {
        try (Connection c = server.db()) {
            // Without the BBH=2 row, the server's newest version is the installed one.
            c.createStatement().execute("delete from BB where BBH=2");
        }
        // The trampoline scheduler runs the version request on the calling thread during setup;
        // reset() in finally keeps it from leaking into other tests.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        try {
            Robolectric.buildActivity(LoginActivity.class).setup();
        } finally {
            RxJavaPlugins.reset();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(toast());
    }
}
