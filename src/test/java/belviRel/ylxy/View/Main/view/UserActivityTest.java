/*
 * Tests the contact book's group tree and the path from a group down to one contact's card. The
 * row helper finds a shown list row by one of its texts and is shared with UserListActivityTest.
 * One test clicks a leaf group and rebuilds each next screen from the Intent the previous one
 * started: member list, then card. It then checks the dial and mail Intents from the card's
 * buttons. The other test expands a group with children, checks the child's indent, and collapses
 * it again.
 */
package belviRel.ylxy.View.Main.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import belviRel.ylxy.R;
import belviRel.ylxy.ServerTest;
import belviRel.ylxy.Utils.Base64Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserActivityTest extends ServerTest {

    /** The shown row of the activity's list that holds the text, after a layout pass. */
    static View row(Activity a, String text) {
        // Measures and lays out before searching, so rows the adapter has just bound become
        // children.
        RecyclerView rv = a.findViewById(R.id.recycler);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        // Only attached children are scanned, so a row outside the laid-out area counts as absent.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(text)) {
                return rv.getChildAt(i);
            }
        }
        // Null means no shown row holds the text; waitFor uses this both to wait for a row to
        // appear and to wait for it to go.
        return null;
    }

    private UserActivity open() {
        login("zhangsan");
        UserActivity a = Robolectric.buildActivity(UserActivity.class).setup().get();
        // Waits until a known group row is shown, so callers start with the tree loaded.
        waitFor(() -> row(a, "学校办公室") != null);
        return a;
    }

    @Test
    public void leafListsMembersWhoseCardDialsAndMails() {
        UserActivity a = open();
        row(a, "学校办公室").performClick();
        // Clicking a group without children starts the member list with the group name in NAME and
        // its Base64-encoded id in FZNM.
        Intent toList = shadowOf(a).getNextStartedActivity();
        assertEquals("学校办公室", toList.getStringExtra("NAME"));
        assertEquals(Base64Util.encode("G01"), toList.getStringExtra("FZNM"));
        // The list screen is built from the exact Intent the tree started, so this also checks
        // that those extras are enough to load the members.
        UserListActivity list = Robolectric.buildActivity(UserListActivity.class, toList).setup().get();
        waitFor(() -> row(list, "李四") != null);
        assertTrue(texts(list).containsAll(List.of("学校办公室", "张三", "13800000001", "主任")));
        row(list, "李四").performClick();
        Intent toCard = shadowOf(list).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), toCard.getComponent().getClassName());
        UserInfoActivity card = Robolectric.buildActivity(UserInfoActivity.class, toCard).setup().get();
        assertTrue(texts(card).containsAll(List.of("13800000002", "0731-8800102", "主任", "lisi@school.example")));
        // The mobile button's Intent is checked only for its tel: data; the office-phone and mail
        // buttons below are also checked for their actions.
        card.findViewById(R.id.action_phone).performClick();
        assertEquals("tel:13800000002", shadowOf(card).getNextStartedActivity().getDataString());
        card.findViewById(R.id.action_bg_phone).performClick();
        Intent dial = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0731-8800102", dial.getDataString());
        card.findViewById(R.id.action_email).performClick();
        Intent mail = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:lisi@school.example", mail.getDataString());
    }

    @Test
    public void groupExpandsAndCollapses() {
        UserActivity a = open();
        assertTrue(texts(a).containsAll(List.of("部门群组", "教务处", "校领导", "系统群组", "全体教职工")));
        // A child group stays hidden until its parent is expanded.
        assertFalse(texts(a).contains("教务科"));
        row(a, "教务处").performClick();
        waitFor(() -> row(a, "教务科") != null);
        // Child rows are indented by a left margin of 100 in their layout params.
        assertEquals(100, ((RecyclerView.LayoutParams) row(a, "教务科").getLayoutParams()).leftMargin);
        // Clicking a group that has children expands it and starts no activity.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        // A second click on the same group collapses it; the sibling group still shown below
        // proves only the child rows went away.
        row(a, "教务处").performClick();
        waitFor(() -> row(a, "教务科") == null);
        assertTrue(texts(a).contains("校领导"));
    }
}
