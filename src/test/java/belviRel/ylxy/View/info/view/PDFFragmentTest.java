/*
 * Tests when and what the PDF tab shows. Off Wi-Fi it shows a prompt and hides the page indicator,
 * and the PDF loads only after the prompt is tapped. On Wi-Fi, a record without a body falls back
 * to a PDF attachment; this must also work again after the screen is recreated. A record with
 * neither body nor PDF attachment shows only an empty view.
 */
package belviRel.ylxy.View.info.view;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.sql.Connection;
import java.sql.PreparedStatement;

import belviRel.ylxy.R;
import belviRel.ylxy.ServerTest;

import static org.junit.Assert.assertEquals;

public class PDFFragmentTest extends ServerTest {

    @Test
    public void offWifiLoadsOnlyAfterTap() {
        // No wifi() call here, so the screen sees a network that is not Wi-Fi.
        login("zhangsan");
        BaseInfoActivity a = BaseInfoActivityTest.open("D02", "学校发文", "YLXY_ZHBG_XZFW");
        waitFor(() -> texts(a).contains("发文稿纸") && texts(a).contains("检测当前网络不在WIFI环境下 点击继续加载"));
        assertEquals(View.GONE, a.findViewById(R.id.tv_page).getVisibility());
        ((ViewGroup) a.findViewById(R.id.pdfView).getParent()).getChildAt(1).performClick();
        waitFor(() -> texts(a).contains("1 / 2"));
    }

    @Test
    public void withoutBodyShowsFirstPdfAttachmentElseEmpty() throws Exception {
        login("zhangsan");
        BaseInfoActivityTest.wifi();
        try (Connection c = server.db()) {
            // Copies the content of existing attachments into new D01 attachments with new names
            // and sort values.
            PreparedStatement st = c.prepareStatement("insert into FJ select ?, 'D01', ?, NR, ? from FJ where ID=?");
            // One non-PDF name and two PDF names, one with an upper-case extension, with sort
            // values 1 to 3.
            Object[][] rows = {{"X1", "说明.docx", 1, "A02"}, {"X2", "扫描件.PDF", 2, "A01"}, {"X3", "附表.pdf", 3, "A02"}};
            for (Object[] r : rows) {
                for (int i = 0; i < r.length; i++) {
                    st.setObject(i + 1, r[i]);
                }
                st.executeUpdate();
            }
        }
        ActivityController<BaseInfoActivity> c = BaseInfoActivityTest.start("D01", "学校收文", "YLXY_ZHBG_XZSW");
        waitFor(() -> texts(c.get()).contains("1 / 2"));
        // a recreated screen asks for the same record again
        BaseInfoActivity a = c.recreate().get();
        waitFor(() -> texts(a).contains("1 / 2"));
        // D13 has no body and no PDF attachment.
        BaseInfoActivity none = BaseInfoActivityTest.open("D13", "信息报送", "YLXY_ZHBG_XXBS");
        ViewGroup body = (ViewGroup) none.findViewById(R.id.pdfView).getParent();
        // The empty state shows as a second child of the body container that holds exactly one
        // view.
        waitFor(() -> texts(none).contains("信息报送审批单") && body.getChildCount() == 2
                && ((ViewGroup) body.getChildAt(1)).getChildCount() == 1);
        // The page indicator stays hidden when nothing is loaded.
        assertEquals(View.GONE, none.findViewById(R.id.tv_page).getVisibility());
    }
}
