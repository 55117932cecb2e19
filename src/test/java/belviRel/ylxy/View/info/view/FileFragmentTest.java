/*
 * Tests downloading attachments from a record's attachment tab. attachments() opens the record on
 * that tab and waits until a given name is shown. tap() presses the download button of one row.
 * opened() waits for the started viewer Intent and consumes it. The first test follows one file
 * into the viewer and its open-with chooser. The second adds a row named ".." and a row with NULL
 * content, and checks the busy, bad-name and empty-stream messages before a normal download still
 * works.
 */
package belviRel.ylxy.View.info.view;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;

import belviRel.ylxy.R;
import belviRel.ylxy.ServerTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FileFragmentTest extends ServerTest {

    /**
     * Waiting for the last expected name means every row up to it has loaded.
     */
    private BaseInfoActivity attachments(String last) {
        login("zhangsan");
        BaseInfoActivity a = BaseInfoActivityTest.open("D02", "学校发文", "YLXY_ZHBG_XZFW");
        ((TabLayout) a.findViewById(R.id.tab_layou)).getTabAt(2).select();
        waitFor(() -> texts(a).contains(last));
        return a;
    }

    private static void tap(BaseInfoActivity a, int i) {
        RecyclerView rv = a.findViewById(R.id.recycler);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        // Clicks the item_down button inside the row, not the row itself.
        rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_down).performClick();
    }

    private static Intent opened(BaseInfoActivity a) {
        // Waits with peek so the Intent is not consumed, then takes it, so the next call to
        // opened() sees only later starts.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void downloadOpensViewerThatHandsFileOn() throws Exception {
        BaseInfoActivity a = attachments("教学检查记录表.docx");
        tap(a, 1);
        Intent i = opened(a);
        File f = (File) i.getSerializableExtra(FileDisplayActivity.PATH);
        // The download is saved into a folder named File.
        assertEquals("File", f.getParentFile().getName());
        // The saved bytes must match the attachment content exactly, read as UTF-8.
        assertEquals("PK stand-in docx", new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        FileDisplayActivity d = Robolectric.buildActivity(FileDisplayActivity.class, i).setup().get();
        assertEquals("教学检查记录表.docx", ((Toolbar) d.findViewById(R.id.toolbar)).getTitle().toString());
        // Menu item 0 sends the file on through a chooser.
        shadowOf(d).clickMenuItem(0);
        Intent chooser = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The wrapped view Intent points at the app's FileProvider authority, with the file name
        // as the last path segment.
        assertEquals("belviRel.ylxy.fileprovider", view.getData().getAuthority());
        assertEquals("教学检查记录表.docx", view.getData().getLastPathSegment());
    }

    @Test
    public void busyBadNameAndEmptyStream() throws Exception {
        try (Connection c = server.db()) {
            // Adds two attachments to D02, one named ".." and one with NULL content, with sort
            // values 3 and 4, so they become rows 2 and 3.
            c.prepareStatement("insert into FJ values ('X1', 'D02', '..', STRINGTOUTF8('x'), 3), ('X2', 'D02', '空文件.docx', NULL, 4)")
                    .executeUpdate();
        }
        BaseInfoActivity a = attachments("空文件.docx");
        tap(a, 1);
        // A second tap while row 1 is still downloading is refused with a toast.
        tap(a, 0);
        assertEquals("等待上一个文件下载完毕再继续操作", toast());
        // Consumes the viewer start of the first download before the next checks.
        opened(a);
        tap(a, 2);
        // The ".." name is rejected before any download starts.
        assertEquals("文件名无效", toast());
        tap(a, 3);
        // NULL content gives an empty-stream toast after the server answers, so this one needs a
        // wait.
        waitFor(() -> "数据流为空，请联系管理员".equals(toast()));
        // After those failures a normal download still starts the viewer.
        tap(a, 0);
        assertEquals("期中教学检查安排.pdf", ((File) opened(a).getSerializableExtra(FileDisplayActivity.PATH)).getName());
    }
}
