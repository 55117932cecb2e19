/*
 * Holds shared helpers for the record detail screen and two tests of it. start() builds the screen
 * from the jlnm, Name and Table extras and returns the controller, so callers can recreate it.
 * open() returns just the activity, and wifi() marks the active network as connected Wi-Fi. The
 * tests check the form, the PDF page count and the attachment tab, and the flow popup opened from
 * the menu.
 */
package belviRel.ylxy.View.info.view;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Arrays;

import belviRel.ylxy.R;
import belviRel.ylxy.ServerTest;
import belviRel.ylxy.Utils.Base64Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BaseInfoActivityTest extends ServerTest {

    static BaseInfoActivity open(String id, String name, String table) {
        // Returns the activity of a controller that setup() has already created, started and
        // resumed.
        return start(id, name, table).get();
    }

    static ActivityController<BaseInfoActivity> start(String id, String name, String table) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BaseInfoActivity.class);
        // The id is Base64-encoded into jlnm, as the list screens send it.
        i.putExtra("jlnm", Base64Util.encode(id));
        i.putExtra("Name", name);
        i.putExtra("Table", table);
        return Robolectric.buildActivity(BaseInfoActivity.class, i).setup();
    }

    static void wifi() {
        // Sets a connected Wi-Fi network as active; the PDF body only loads by itself on Wi-Fi, so
        // tests that need page counts call this first.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    static View popup() {
        // The content view of the most recently shown popup window in the application.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void showsFormPdfBodyAndAttachments() {
        login("zhangsan");
        wifi();
        BaseInfoActivity a = open("D02", "学校发文", "YLXY_ZHBG_XZFW");
        // Waits for both the form's title text and the page indicator of a two-page PDF.
        waitFor(() -> texts(a).contains("发文稿纸") && texts(a).contains("1 / 2"));
        assertTrue(texts(a).contains("关于开展期中教学检查的通知"));
        assertEquals("学校发文", ((Toolbar) a.findViewById(R.id.toolbar)).getTitle().toString());
        ((TabLayout) a.findViewById(R.id.tab_layou)).getTabAt(2).select();
        waitFor(() -> texts(a).contains("教学检查记录表.docx"));
        assertTrue(texts(a).contains("期中教学检查安排.pdf"));
    }

    @Test
    public void flowMenuShowsStepsWithTheirUsers() {
        login("zhangsan");
        BaseInfoActivity a = open("D02", "学校发文", "YLXY_ZHBG_XZFW");
        // Menu item 2 opens the flow popup.
        shadowOf(a).clickMenuItem(2);
        waitFor(() -> texts(popup()).contains("部门审核"));
        // Each step gives four texts: its number, its name, then two user slots; the first step
        // fills the third slot, the second fills the fourth with users joined by a comma.
        assertEquals(Arrays.asList("1", "拟稿", "李四", "", "2", "部门审核", "", "张三,王五"), texts(popup()));
    }
}
