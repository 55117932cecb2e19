/*
 * Opens the group detail screen through its static starter, exactly as other screens do, and
 * checks the title, the HTML body, the attachment tab and the flow popup for record D18 as the
 * logged-in user.
 */
package belviRel.ylxy.View.info.view;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import belviRel.ylxy.R;
import belviRel.ylxy.ServerTest;
import belviRel.ylxy.Utils.Base64Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebGroupActivityTest extends ServerTest {

    /**
     * A throwaway host activity lets startWebViewActivity run unchanged; its recorded intent is
     * replayed into a real webGroupActivity, so the extras are the ones the starter sets.
     */
    private webGroupActivity open(String table, String id) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        webGroupActivity.startWebViewActivity(from, table, Base64Util.encode(id));
        Intent i = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(webGroupActivity.class, i).setup().get();
    }

    @Test
    public void contentShowsHtmlAndTitleThenAttachments() {
        login("zhangsan");
        webGroupActivity a = open("QSYH_ZHBG_ZLHB", "D18");
        Toolbar t = a.findViewById(R.id.toolbar);
        waitFor(() -> "2024年第一季度工作资料汇编".equals(String.valueOf(t.getTitle())));
        // The body is loaded with loadDataWithBaseURL, so the shadow's last loaded data holds the
        // HTML.
        String html = shadowOf((WebView) a.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<li>科研工作</li>"));
        ((TabLayout) a.findViewById(R.id.tab_layou)).getTabAt(1).select();
        waitFor(() -> texts(a).contains("资料汇编目录.docx"));
    }

    @Test
    public void flowMenuShowsStepsWithTheirUsers() {
        login("zhangsan");
        webGroupActivity a = open("QSYH_ZHBG_ZLHB", "D18");
        // clickMenuItem takes a menu item id, here 2.
        shadowOf(a).clickMenuItem(2);
        waitFor(() -> texts(BaseInfoActivityTest.popup()).contains("部门审核"));
        // Each step gives four texts: its number, its name and two cells that hold a user or are
        // empty.
        assertEquals(Arrays.asList("1", "拟稿", "李四", "", "2", "部门审核", "", "张三"), texts(BaseInfoActivityTest.popup()));
    }
}
