/*
 * Tests the handling dialog opened from a record's deal button. deal() logs in, opens the record
 * and clicks deal, then waits until the fragment is added under its class name and its spinner has
 * an adapter. One test submits an edited opinion and checks the stored rows. Another narrows the
 * step's opinion types through YJLX and submits an empty opinion. A third makes the submit fail by
 * deleting the record and checks that the dialog stays up.
 */
package belviRel.ylxy.View.info.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import belviRel.ylxy.R;
import belviRel.ylxy.ServerTest;
import belviRel.ylxy.Utils.Base64Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DocDealtFragmentTest extends ServerTest {

    /**
     * The detail activity opened by deal(); tests watch it to see whether a submit finished it.
     */
    private BaseInfoActivity a;

    private AlertDialog deal(String id, String table) {
        login("zhangsan");
        a = Robolectric.buildActivity(BaseInfoActivity.class, new Intent().putExtra("jlnm", Base64Util.encode(id))
                .putExtra("Name", "学校发文").putExtra("Table", table)).setup().get();
        a.findViewById(R.id.btn_deal).performClick();
        // The fragment is looked up by its class name as the tag, and its dialog exists only after
        // the fragment has been added.
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag(DocDealtFragment.class.getName()) != null);
        AlertDialog d = (AlertDialog) ((DocDealtFragment) a.getSupportFragmentManager()
                .findFragmentByTag(DocDealtFragment.class.getName())).getDialog();
        // Waiting for the spinner's adapter means the opinion types have loaded.
        waitFor(() -> ((Spinner) d.findViewById(R.id.spinner)).getAdapter() != null);
        return d;
    }

    /**
     * Lists the spinner's items in order, cast to String.
     */
    private static List<String> options(AlertDialog d) {
        Spinner s = d.findViewById(R.id.spinner);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < s.getCount(); i++) {
            out.add((String) s.getItemAtPosition(i));
        }
        return out;
    }

    @Test
    public void handlingRecordsOpinionAndCloses() throws Exception {
        AlertDialog d = deal("D02", "YLXY_ZHBG_XZFW");
        EditText content = d.findViewById(R.id.edt_content);
        // The opinion box comes pre-filled with this default text.
        assertEquals("同意。", content.getText().toString());
        assertEquals(List.of("同意", "不同意"), options(d));
        content.setText("请补充材料。");
        ((Spinner) d.findViewById(R.id.spinner)).setSelection(1);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A successful submit finishes the detail activity.
        waitFor(() -> a.isFinishing());
        assertEquals("处理成功", toast());
        // The stored handling result and opinion are joined with '|' so one query checks both.
        assertEquals("不同意|请补充材料。", query("select CLJG || '|' || CLYJ from CLJL where JLNM='D02' and YHNM='U01'"));
        // The user's pending item T01 has its DBFL changed to 02 after handling.
        assertEquals("02", query("select DBFL from DB where ID='T01'"));
    }

    @Test
    public void typesFollowStepCodesAndEmptyOpinionTakesTypeName() throws Exception {
        // Gives the step two type codes, in the order that the spinner must then follow.
        server.db().createStatement().execute("update HJ set YJLX='03,1' where ID='YLXY_ZHBG_XZFW_2'");
        AlertDialog d = deal("D02", "YLXY_ZHBG_XZFW");
        assertEquals(List.of("已阅", "同意"), options(d));
        ((EditText) d.findViewById(R.id.edt_content)).setText("");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> a.isFinishing());
        assertEquals("已阅|已阅。", query("select CLJG || '|' || CLYJ from CLJL where JLNM='D02'"));
    }

    @Test
    public void stepWithoutCodesOffersAllAndFailedSubmitKeepsDialog() throws Exception {
        // This step has no codes, so the spinner offers all three types.
        AlertDialog d = deal("D13", "YLXY_ZHBG_XXBS");
        assertEquals(List.of("同意", "不同意", "已阅"), options(d));
        // With the record gone, the submit fails on the server side.
        server.db().createStatement().execute("delete from DOC where ID='D13'");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "数据提交失败".equals(toast()));
        // A failed submit leaves the dialog open and the activity running.
        assertTrue(d.isShowing());
        assertFalse(a.isFinishing());
    }
}
