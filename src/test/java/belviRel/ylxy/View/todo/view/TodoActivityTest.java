package belviRel.ylxy.View.todo.view;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import belviRel.ylxy.BaseApplication;
import belviRel.ylxy.R;
import belviRel.ylxy.ServerTest;
import belviRel.ylxy.Utils.Base64Util;
import belviRel.ylxy.View.info.view.BaseInfoActivity;
import belviRel.ylxy.View.info.view.WebActivity;
import belviRel.ylxy.View.info.view.webGroupActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class TodoActivityTest extends ServerTest {
    /**
     * Activity from the latest open(); replaced on each call.
     */
    private todoActivity a;

    /**
     * Builds the list for the given DBFL and waits until it holds exactly rows items, so a wrong
     * count fails the wait rather than an assert.
     */
    private RecyclerView open(String dlfl, int rows) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), todoActivity.class).putExtra(todoActivity.EXTRA_DBFL_KEY, dlfl);
        a = Robolectric.buildActivity(todoActivity.class, i).setup().get();
        RecyclerView rv = a.findViewById(R.id.recycler);
        waitRows(rv, rows);
        return rv;
    }

    /**
     * Lays the list out in each poll so rows are bound; the null check lets polling start before
     * an adapter is attached.
     */
    static void waitRows(RecyclerView rv, int rows) {
        waitFor(() -> {
            rv.measure(0, 0);
            rv.layout(0, 0, 1000, 5000);
            return rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows;
        });
    }

    /**
     * Valid only after waitRows has laid the list out; otherwise there is no view holder.
     */
    static View row(RecyclerView rv, int i) {
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Checks the state label in item_tv_sub1 and its text colour as an ARGB int.
     */
    private static void assertState(View row, String label, int colour) {
        TextView sub1 = row.findViewById(R.id.item_tv_sub1);
        assertEquals(label, sub1.getText().toString());
        assertEquals(colour, sub1.getCurrentTextColor());
    }

    @Test
    public void pendingListPagesRefreshesAndOpensRecords() throws Exception {
        login("zhangsan");
        RecyclerView rv = open("01", 19);
        assertEquals("待办待阅", ((Toolbar) a.findViewById(R.id.toolbar)).getTitle());
        assertEquals(List.of("赵六请假申请", "待处理", "2024-05-16"), texts(row(rv, 0)));
        assertEquals("转发省教育厅文件（第1号）", texts(row(rv, 18)).get(0));
        // Row 5 opens a record form: its id goes out Base64-encoded as jlnm, with display name and
        // table.
        row(rv, 5).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BaseInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Base64Util.encode("D02"), next.getStringExtra("jlnm"));
        assertEquals("学校发文", next.getStringExtra("Name"));
        assertEquals("YLXY_ZHBG_XZFW", next.getStringExtra("Table"));
        // Row 2 is a grouped record, so it opens webGroupActivity with table and encoded id.
        row(rv, 2).performClick();
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(webGroupActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("QSYH_ZHBG_ZLHB", next.getStringExtra("Table"));
        assertEquals(Base64Util.encode("D18"), next.getStringExtra("jlnm"));

        // Moving T04 to done removes it from the pending list, which drops to 18 rows, and another
        // item moves up to row 0.
        server.db().createStatement().execute("update DB set DBFL='02' where ID='T04'");
        ((TwinklingRefreshLayout) a.findViewById(R.id.refresh)).startRefresh();
        waitRows(rv, 18);
        assertEquals("关于开展消防演练的通知", texts(row(rv, 0)).get(0));
    }

    @Test
    public void portalItemSignsOnWithTokenElseToastsError() throws Exception {
        login("zhangsan");
        RecyclerView rv = open("01", 19);
        // Row 1 is a portal item: the token is fetched from the server first, hence the wait for
        // the started intent.
        row(rv, 1).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        // The expected address joins the user's token, read from LP, with a Base64-encoded
        // redirect to the record page.
        String token = query("select TOKEN from LP where YHNM=?", "U01");
        String url = "https://oa.portal.example/Home/SingleLog?appid=YOUR_APP_ID&token=" + token + "&rdurl="
                + Base64Util.encode("https://oa.portal.example/Mobile/FormInfo/D17?tb=QSYH_ZHBG_GGTZ");
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, next).setup().get();
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        // Switching the login name to one the server doesn't know makes the token request fail
        // with a toast and no activity.
        BaseApplication.SetDlzh("nobody");
        row(rv, 1).performClick();
        waitFor(() -> "用户不存在".equals(toast()));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void stateLabelsColoursPagingStopsAtExactCountAndEmptyList() throws Exception {
        // Adds a pending item for U01 with state '03' and a later time than the others, so the
        // list grows to 20 and the test expects it as row 0.
        server.db().createStatement().execute("insert into DB values ('T99', 'D03', 'U01', 'YLXY_ZHBG_QSBG_1', '01', '03', "
                + "'2024-05-20 09:00:00', null)");
        login("zhangsan");
        RecyclerView rv = open("01", 20);
        // State labels use opaque white (0xFFFFFFFF) or opaque yellow (0xFFFFFF00); on the pending
        // list the two rows after the new item are yellow.
        assertState(row(rv, 0), "待激活", 0xFFFFFFFF);
        assertState(row(rv, 1), "待处理", 0xFFFFFF00);
        assertState(row(rv, 2), "待查阅", 0xFFFFFF00);
        // The done list holds four items for this user, all in white.
        rv = open("02", 4);
        assertEquals("已办已阅", ((Toolbar) a.findViewById(R.id.toolbar)).getTitle());
        assertState(row(rv, 0), "已处理", 0xFFFFFFFF);
        assertState(row(rv, 2), "已查阅", 0xFFFFFFFF);

        // A user with no pending items gets the empty message instead of rows.
        login("lisi");
        todoActivity empty = Robolectric.buildActivity(todoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                todoActivity.class).putExtra(todoActivity.EXTRA_DBFL_KEY, "01")).setup().get();
        waitFor(() -> texts(empty).contains("您当前没有需要办理的事务"));
    }
}
