/*
 * Drives the submit flow of the record screen against the test server: a step dialog from
 * SubmitFragment picks the next step, then a user dialog from SubmitUpFragment shows a group
 * spinner, a left list with the selected group's members and a right list with the members already
 * chosen. Server replies arrive asynchronously, so every helper waits for its fragment, spinner or
 * list to fill before it reads or clicks. The first test follows the whole path and then checks
 * the rows the submit wrote. The other tests show SubmitUpFragment directly through newInstance to
 * check how members move between the lists, the one-user limit and which groups appear.
 */
package belviRel.ylxy.View.info.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import belviRel.ylxy.R;
import belviRel.ylxy.ServerTest;
import belviRel.ylxy.Utils.Base64Util;
import belviRel.ylxy.View.mail.view.SendEmailActivity;

import static org.junit.Assert.assertEquals;

public class SubmitTest extends ServerTest {

    /**
     * Activity from the latest open(); each test uses it as the dialog host.
     */
    private BaseInfoActivity a;

    /**
     * Logs in first, so the server acts for that user, then opens record D02 of the given table,
     * with the record id encoded by Base64Util.
     */
    private BaseInfoActivity open() {
        login("zhangsan");
        return a = Robolectric.buildActivity(BaseInfoActivity.class, new Intent().putExtra("jlnm", Base64Util.encode("D02"))
                .putExtra("Name", "学校发文").putExtra("Table", "YLXY_ZHBG_XZFW")).setup().get();
    }

    /**
     * Fragments are looked up by their class name as tag, the same tag the tests pass to show();
     * the wait covers the show transaction not yet being committed.
     */
    private static AlertDialog dialog(FragmentActivity host, Class<?> c) {
        FragmentManager fm = host.getSupportFragmentManager();
        waitFor(() -> fm.findFragmentByTag(c.getName()) != null);
        return (AlertDialog) ((DialogFragment) fm.findFragmentByTag(c.getName())).getDialog();
    }

    /**
     * Each spinner item is a HashMap whose FZMC value is Base64-encoded, so decoding gives the
     * group names in spinner order.
     */
    private static List<String> groups(AlertDialog d) {
        Spinner s = d.findViewById(R.id.spinner);
        waitFor(() -> s.getCount() > 0);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < s.getCount(); i++) {
            out.add(Base64Util.decode(((HashMap<String, String>) s.getItemAtPosition(i)).get("FZMC")));
        }
        return out;
    }

    /**
     * A view holder exists only once the list has bound that row, so the click waits for it.
     */
    private static void tap(AlertDialog d, int list, int row) {
        RecyclerView rv = d.findViewById(list);
        waitFor(() -> rv.findViewHolderForAdapterPosition(row) != null);
        rv.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    /**
     * Polls until the list's texts equal expected, then returns them so callers can assert on them
     * too.
     */
    private static List<String> shown(AlertDialog d, int list, List<String> expected) {
        RecyclerView rv = d.findViewById(list);
        waitFor(() -> texts(rv).equals(expected));
        return texts(rv);
    }

    @Test
    public void submitSendsStepAndUsers() throws Exception {
        open().findViewById(R.id.btn_submit).performClick();
        AlertDialog steps = dialog(a, SubmitFragment.class);
        RadioGroup radio = steps.findViewById(R.id.radio);
        waitFor(() -> radio.getChildCount() > 0);
        assertEquals(List.of("拟稿", "领导审批"), texts(radio));
        // RadioGroup.check takes a view id, not a position, so this selects the button whose id is
        // 1.
        radio.check(1);
        steps.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AlertDialog users = dialog(a, SubmitUpFragment.class);
        assertEquals(List.of("学校办公室", "教务科", "校领导"), groups(users));
        shown(users, R.id.recycler_left, List.of("张三", "李四"));
        ((Spinner) users.findViewById(R.id.spinner)).setSelection(1);
        shown(users, R.id.recycler_left, List.of("王五", "赵六"));
        // Tapping a left row adds that member to the right list; tapping a right row removes it
        // again, and the group list afterwards shows both members as before.
        tap(users, R.id.recycler_left, 0);
        shown(users, R.id.recycler_right, List.of("王五"));
        tap(users, R.id.recycler_right, 0);
        shown(users, R.id.recycler_left, List.of("王五", "赵六"));
        ((Spinner) users.findViewById(R.id.spinner)).setSelection(2);
        shown(users, R.id.recycler_left, List.of("孙七"));
        // Only the third group's member is still chosen when the dialog is confirmed, so only that
        // member should receive the task.
        tap(users, R.id.recycler_left, 0);
        shown(users, R.id.recycler_right, List.of("孙七"));
        users.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> a.isFinishing());
        assertEquals("提交成功", toast());
        // After the submit, the record points at the chosen step, that step holds a row only for
        // the chosen user, and the submitting user's pending row for D02 (DBFL 01) is gone.
        assertEquals("YLXY_ZHBG_XZFW_3", query("select HJNM from DOC where ID='D02'"));
        assertEquals("U05", query("select listagg(YHNM, ',') from DB where JLNM='D02' and HJNM='YLXY_ZHBG_XZFW_3'"));
        assertEquals("0", query("select count(*) from DB where JLNM='D02' and YHNM='U01' and DBFL='01'"));
    }

    /** A chosen member stays out of every group list; removed, it goes back only into its own group's list. */
    @Test
    public void chosenMemberLeavesGroupListsUntilRemoved() {
        open();
        // Shown with an empty last argument; the next test passes "0104" there and gets a
        // single-pick dialog with no all-button.
        SubmitUpFragment.newInstance(Base64Util.encode("D02"), "", "单位", "").show(a.getSupportFragmentManager(), SubmitUpFragment.class.getName());
        AlertDialog d = dialog(a, SubmitUpFragment.class);
        Spinner groups = d.findViewById(R.id.spinner);
        shown(d, R.id.recycler_left, List.of("张三", "李四"));
        // Choosing the first group's second member should remove it from that group's list while
        // it stays chosen.
        tap(d, R.id.recycler_left, 1);
        groups.setSelection(1);
        shown(d, R.id.recycler_left, List.of("王五", "赵六"));
        groups.setSelection(0);
        shown(d, R.id.recycler_left, List.of("张三"));
        groups.setSelection(1);
        shown(d, R.id.recycler_left, List.of("王五", "赵六"));
        tap(d, R.id.recycler_right, 0);
        shown(d, R.id.recycler_right, List.of());
        // The removed member must not turn up in the second group's list; it returns only when its
        // own group is selected again.
        assertEquals(List.of("王五", "赵六"), texts(d.findViewById(R.id.recycler_left)));
        groups.setSelection(0);
        shown(d, R.id.recycler_left, List.of("张三", "李四"));
    }

    @Test
    public void singleUserPickAndSystemGroupsOnlyForMail() {
        open();
        // With "0104" as the last argument the all-button is hidden and a second pick is refused.
        SubmitUpFragment.newInstance(Base64Util.encode("D02"), "", "单位", "0104").show(a.getSupportFragmentManager(), SubmitUpFragment.class.getName());
        AlertDialog d = dialog(a, SubmitUpFragment.class);
        assertEquals(List.of("学校办公室", "教务科", "校领导"), groups(d));
        assertEquals(View.GONE, d.findViewById(R.id.btn_all).getVisibility());
        shown(d, R.id.recycler_left, List.of("张三", "李四"));
        tap(d, R.id.recycler_left, 0);
        shown(d, R.id.recycler_right, List.of("张三"));
        // A second pick while one member is chosen only toasts the limit message; the right list
        // keeps the first choice.
        tap(d, R.id.recycler_left, 0);
        waitFor(() -> "最多只能选择一个用户".equals(toast()));
        assertEquals(List.of("张三"), shown(d, R.id.recycler_right, List.of("张三")));
        // The same picker opened from the mail composer's recipient field gets a fourth group that
        // the step picker lacks.
        SendEmailActivity mail = Robolectric.buildActivity(SendEmailActivity.class).setup().get();
        mail.findViewById(R.id.edt_recipient).performClick();
        assertEquals(List.of("学校办公室", "教务科", "校领导", "全体教职工"), groups(dialog(mail, SubmitUpFragment.class)));
    }
}
