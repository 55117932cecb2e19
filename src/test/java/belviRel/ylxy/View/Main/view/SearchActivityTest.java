/*
 * Drives the title search screen against the test server: it types a query, presses search and
 * waits for the expected row count. It then checks each row's texts and the Intent a row tap
 * starts. The fields a and rv are set by open() and used by search() and row(), so open() must run
 * first. A second test checks an empty result, and that after two matching records are deleted the
 * list holds exactly the remaining ten.
 */
package belviRel.ylxy.View.Main.view;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import belviRel.ylxy.R;
import belviRel.ylxy.ServerTest;
import belviRel.ylxy.Utils.Base64Util;
import belviRel.ylxy.View.info.view.BaseInfoActivity;
import belviRel.ylxy.View.info.view.webGroupActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchActivityTest extends ServerTest {
    /**
     * The activity under test, set by open().
     */
    private SearchActivity a;
    /**
     * The result list of the current activity, set by open() and reused across searches.
     */
    private RecyclerView rv;

    /**
     * Sets the query, clicks search, then polls until the adapter holds exactly rows items and the
     * list is visible; a zero-row search also has to leave the list visible.
     */
    private void search(String text, int rows) {
        ((EditText) a.findViewById(R.id.edt_search)).setText(text);
        a.findViewById(R.id.btn_search).performClick();
        waitFor(() -> {
            // Measuring and laying out inside the poll makes view holders exist, so row() can find
            // them once the wait ends.
            rv.measure(0, 0);
            rv.layout(0, 0, 1000, 5000);
            return rv.getAdapter().getItemCount() == rows && rv.getVisibility() == View.VISIBLE;
        });
    }

    private View row(int i) {
        // findViewHolderForAdapterPosition returns null for a position that has not been laid out,
        // so this throws if search() did not lay that row out.
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private void open() {
        login("zhangsan");
        a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        rv = a.findViewById(R.id.recycler);
    }

    @Test
    public void titlesContainingTextArePagedAndOpen() {
        open();
        // Twelve titles contain the query.
        search("转发", 12);
        for (int i = 0; i < 12; i++) {
            assertTrue(texts(row(i)).get(0).startsWith("转发省教育厅文件"));
        }
        assertEquals(List.of("转发省教育厅文件（第12号）", "流程中", "2024-04-13"), texts(row(0)));
        row(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BaseInfoActivity.class.getName(), next.getComponent().getClassName());
        // The record id is passed Base64-encoded in the jlnm extra, so the test encodes the
        // expected id the same way.
        assertEquals(Base64Util.encode("D112"), next.getStringExtra("jlnm"));
        assertEquals("学校收文", next.getStringExtra("Name"));
        assertEquals("YLXY_ZHBG_XZSW", next.getStringExtra("Table"));
        // A new search replaces the list; this single match belongs to a table that opens
        // webGroupActivity rather than BaseInfoActivity.
        search("资料汇编", 1);
        row(0).performClick();
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(webGroupActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("QSYH_ZHBG_ZLHB", next.getStringExtra("Table"));
        assertEquals(Base64Util.encode("D18"), next.getStringExtra("jlnm"));
    }

    @Test
    public void noneFoundEmptyStateAndPagingStopsAtExactCount() throws Exception {
        open();
        search("没有这个标题", 0);
        // With no matches the list shows no text at all.
        assertEquals(List.of(), texts(rv));
        // Deleting two of the twelve matching records leaves ten, so the next search must stop at
        // exactly ten rows.
        server.db().createStatement().execute("delete from DOC where ID in ('D111', 'D112')");
        search("转发", 10);
    }
}
