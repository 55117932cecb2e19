/*
 * Tests the record list screen for one table. It covers the order of rows, the Intent a row tap
 * starts, pull-to-refresh picking up a new record, and the status chip shown for each WDBJ value.
 * open() builds the screen from the TABLE and NAME extras and waits for an exact row count. The
 * field a holds that activity so the tests can read its toolbar and started Intents. waitRows()
 * relays out on every poll, so row() can reach each position afterwards.
 */
package belviRel.ylxy.View.fun.view;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import belviRel.ylxy.R;
import belviRel.ylxy.ServerTest;
import belviRel.ylxy.Utils.Base64Util;
import belviRel.ylxy.View.info.view.BaseInfoActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TabListActivityTest extends ServerTest {
    /**
     * The activity opened by the latest open() call.
     */
    private TabListActivity a;

    /**
     * Logs in, starts the list with the table and display name, and returns the recycler once it
     * holds exactly rows items.
     */
    private RecyclerView open(String table, String name, int rows) {
        login("zhangsan");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TabListActivity.class)
                .putExtra(TabListActivity.TABLE, table).putExtra(TabListActivity.NAME, name);
        a = Robolectric.buildActivity(TabListActivity.class, i).setup().get();
        RecyclerView rv = a.findViewById(R.id.recycler);
        waitRows(rv, rows);
        return rv;
    }

    private static void waitRows(RecyclerView rv, int rows) {
        waitFor(() -> {
            rv.measure(0, 0);
            rv.layout(0, 0, 1000, 5000);
            // An exact count, so an extra or missing page of rows keeps the wait going.
            return rv.getAdapter().getItemCount() == rows;
        });
    }

    private static View row(RecyclerView rv, int i) {
        // Null holder means the position was not laid out; waitRows lays out before the count
        // check to avoid that.
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void recordsPageRefreshAndOpen() throws Exception {
        // The table holds thirteen records for this user.
        RecyclerView rv = open("YLXY_ZHBG_XZSW", "学校收文", 13);
        assertEquals("学校收文", ((Toolbar) a.findViewById(R.id.toolbar)).getTitle());
        // Only the first three texts are compared: title, status and date.
        assertEquals(List.of("关于做好春季学期开学工作的通知", "流程中", "2024-05-09"), texts(row(rv, 0)).subList(0, 3));
        // The last row, index 12, carries the oldest title.
        assertEquals("转发省教育厅文件（第1号）", texts(row(rv, 12)).get(0));
        row(rv, 0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BaseInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Base64Util.encode("D01"), next.getStringExtra("jlnm"));
        assertEquals("学校收文", next.getStringExtra("Name"));
        assertEquals("YLXY_ZHBG_XZSW", next.getStringExtra("Table"));

        // Inserts a record whose DJSJ is later than the others in that table, so after a refresh
        // it must come first.
        server.db().createStatement().execute("insert into DOC(ID, YWMC, WJBT, WDBJ, DJSJ) values "
                + "('D99', 'YLXY_ZHBG_XZSW', '新收文件', '1', '2024-06-01 09:00:00')");
        ((TwinklingRefreshLayout) a.findViewById(R.id.refresh)).startRefresh();
        // Fourteen rows after the refresh means the list was reloaded with the new record and not
        // appended twice.
        waitRows(rv, 14);
        assertEquals("新收文件", texts(row(rv, 0)).get(0));
    }

    @Test
    public void statusChipsFollowWdbj() throws Exception {
        // Five records with WDBJ 0, 2, 3, 5 and 9 and falling DJSJ, so they fill rows 0 to 4 in
        // that order; the table's one existing record is row 5.
        server.db().createStatement().execute("insert into DOC(ID, YWMC, WJBT, WDBJ, DJSJ) values "
                + "('D90', 'YLXY_ZHBG_XXBS', 'a', '0', '2024-06-06 09:00:00'), ('D91', 'YLXY_ZHBG_XXBS', 'b', '2', '2024-06-05 09:00:00'),"
                + "('D92', 'YLXY_ZHBG_XXBS', 'c', '3', '2024-06-04 09:00:00'), ('D93', 'YLXY_ZHBG_XXBS', 'd', '5', '2024-06-03 09:00:00'),"
                + "('D94', 'YLXY_ZHBG_XXBS', 'e', '9', '2024-06-02 09:00:00')");
        RecyclerView rv = open("YLXY_ZHBG_XXBS", "信息报送", 6);
        // Expected chip text by row: WDBJ 0, 2, 3, 5 and 9 give these first five labels, with 9
        // giving an empty one, and the existing record gives the last.
        String[] labels = {"否决", "流程中", "办结", "归档", "", "起草"};
        // Expected background resource per row; 0 marks the row whose background is not checked.
        int[] bgs = {R.drawable.item_tv_y_bg, R.drawable.item_tv_bg, R.drawable.item_tv_r_bg, R.drawable.item_tv_r_bg, 0,
                R.drawable.item_tv_y_bg};
        for (int i = 0; i < 6; i++) {
            View chip = row(rv, i).findViewById(R.id.item_tv_sub1);
            assertEquals(labels[i], texts(chip).get(0));
            if (bgs[i] != 0) {
                assertEquals(bgs[i], shadowOf(chip.getBackground()).getCreatedFromResId());
            }
        }
    }
}
