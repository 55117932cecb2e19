/*
 * Checks that the function menu shows each account only the functions it is granted, and that
 * tapping a cell starts the matching screen. open() logs in, builds the menu, waits for the
 * adapter and lays the list out once so its cells exist. cell() walks the view tree for a name
 * label and returns the label's parent as the tappable cell. The test runs with one account, then
 * logs in with another and builds a new menu to compare.
 */
package belviRel.ylxy.View.fun.view;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import belviRel.ylxy.R;
import belviRel.ylxy.ServerTest;
import belviRel.ylxy.View.Main.view.UserActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FunActivityTest extends ServerTest {

    /**
     * Waits only for an adapter to be set, then lays out once, so callers read cells from that
     * single layout pass.
     */
    private funActivity open(String account) {
        login(account);
        funActivity a = Robolectric.buildActivity(funActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recycler);
        waitFor(() -> rv.getAdapter() != null);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        return a;
    }

    /**
     * Depth-first search for a TextView with id item_name whose text equals name; it returns that
     * view's parent, the cell that takes the click, or null if nothing matches.
     */
    private static View cell(View v, String name) {
        if (v instanceof TextView && v.getId() == R.id.item_name && name.equals(((TextView) v).getText().toString())) {
            return (View) v.getParent();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = cell(((ViewGroup) v).getChildAt(i), name);
                if (c != null) {
                    return c;
                }
            }
        }
        return null;
    }

    @Test
    public void menuShowsEachUsersGrantedFunctionsAndOpensThem() {
        funActivity a = open("zhangsan");
        List<String> t = texts(a);
        assertTrue(t.containsAll(List.of("公文管理", "学校收文", "学校发文", "会议管理", "会议纪要", "综合办公", "公共信息", "单位电话")));
        // This account lacks that grant, so its menu must not show it.
        assertFalse(t.contains("请示报告"));
        cell(a.getWindow().getDecorView(), "学校收文").performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TabListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("YLXY_ZHBG_XZSW", next.getStringExtra("Table"));
        assertEquals("学校收文", next.getStringExtra("Name"));
        // The phone-book cell opens the contact book instead of a record list.
        cell(a.getWindow().getDecorView(), "单位电话").performClick();
        assertEquals(UserActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // A new login and a new menu for a second account; its grants hide the two entries that
        // the first account saw.
        a = open("wangwu");
        t = texts(a);
        assertTrue(t.containsAll(List.of("公文管理", "请示报告", "会议管理")));
        assertFalse(t.contains("学校收文") || t.contains("学校发文"));
        cell(a.getWindow().getDecorView(), "请示报告").performClick();
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(TabListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("YLXY_ZHBG_QSBG", next.getStringExtra("Table"));
    }
}
