/*
 * Opens settings from the home menu and runs its update check twice against the test server. The
 * first check, with a newer version present, expects the update dialog; the second, after that
 * version is removed, expects the no-update toast.
 */
package belviRel.ylxy.View.About;

import android.content.Intent;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.sql.Connection;

import belviRel.ylxy.R;
import belviRel.ylxy.ServerTest;
import belviRel.ylxy.View.Main.view.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends ServerTest {

    @Test
    public void homeMenuOpensSettingsThatCheckUpdates() throws Exception {
        login("zhangsan");
        MainActivity m = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("uno", "zhangsan")).setup().get();
        shadowOf(m).clickMenuItem(R.id.action_setting);
        Intent next = shadowOf(m).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        // The settings screen shows the installed version as 1.0.
        assertTrue(texts(s).contains("当前版本：1.0"));

        s.findViewById(R.id.btn_update).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(d.getWindow().getDecorView()).toString().contains("最新版本：2"));
        d.dismiss();

        try (Connection c = server.db()) {
            // Dropping the BBH=2 row leaves no version newer than the installed one.
            c.createStatement().execute("delete from BB where BBH=2");
        }
        s.findViewById(R.id.btn_update).performClick();
        // 当前没有更新 is the toast shown when no update is available.
        waitFor(() -> "当前没有更新".equals(toast()));
    }
}
