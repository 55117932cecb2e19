/*
 * Tests the contact search screen opened from the book's search field, and how its rows rebind
 * between searches. search() types a query, clicks search and waits until a row holding an
 * expected text is shown. names() then reduces the list's texts to the known contact names. The
 * second test clears one user's phone in the database before login. It then checks that the phone
 * text and the call button follow each contact as rows are rebound by later searches.
 */
package belviRel.ylxy.View.Main.view;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.List;

import belviRel.ylxy.R;
import belviRel.ylxy.ServerTest;

import static belviRel.ylxy.View.Main.view.UserActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserListActivityTest extends ServerTest {

    /**
     * The wait only checks that the expected row appears; callers assert the full result
     * themselves through names() or texts().
     */
    private void search(UserListActivity a, String text, String expect) {
        ((EditText) a.findViewById(R.id.edt_search)).setText(text);
        a.findViewById(R.id.btn_search).performClick();
        waitFor(() -> row(a, expect) != null);
    }

    @Test
    public void searchMatchesNameOrPinyin() {
        login("zhangsan");
        UserActivity book = Robolectric.buildActivity(UserActivity.class).setup().get();
        // A click on the book's search field starts the list screen with S set to true, which puts
        // it in search mode.
        book.findViewById(R.id.edt_search).performClick();
        Intent intent = shadowOf(book).getNextStartedActivity();
        assertTrue(intent.getBooleanExtra("S", false));
        UserListActivity a = Robolectric.buildActivity(UserListActivity.class, intent).setup().get();
        assertTrue(texts(a).contains("搜索联系人"));
        search(a, "李", "李四");
        assertEquals(List.of("李四"), names(a));
        search(a, "Wang", "王五");
        assertEquals(List.of("王五"), names(a));
        // A two-letter Latin query matches two contacts, and both appear in the order asserted.
        search(a, "zh", "张三");
        assertEquals(List.of("张三", "赵六"), names(a));
    }

    /** A row rebinds for the next contact: the phone shows again, and a row without a number dials nobody. */
    @Test
    public void reboundRowShowsOwnPhoneAndCallButton() throws Exception {
        // Blanks the LXDH column for one account before login, so that contact has no phone to
        // show.
        try (Connection c = server.db()) {
            PreparedStatement st = c.prepareStatement("update YH set LXDH = ? where DLZH = ?");
            st.setString(1, "");
            st.setString(2, "zhaoliu");
            st.executeUpdate();
        }
        login("zhangsan");
        UserListActivity a = Robolectric.buildActivity(UserListActivity.class, new Intent().putExtra("S", true)).setup().get();
        search(a, "赵", "赵六");
        // A row for a contact without a phone shows only the name and the job title.
        assertEquals(List.of("赵六", "科员"), texts(row(a, "赵六")));
        // Switching searches makes rows rebind for another contact; this one has a phone, so its
        // number text must show again.
        search(a, "李", "李四");
        assertEquals(List.of("李四", "13800000002", "主任"), texts(row(a, "李四")));
        row(a, "李四").findViewById(R.id.ivphone).performClick();
        assertEquals("tel:13800000002", shadowOf(a).getNextStartedActivity().getDataString());
        search(a, "赵", "赵六");
        // Back on the contact without a phone, tapping the rebound row's call button must start
        // nothing.
        row(a, "赵六").findViewById(R.id.ivphone).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /**
     * Keeps only the texts that match the five known contact names, so headers and other row texts
     * drop out of the comparison.
     */
    private static List<String> names(UserListActivity a) {
        List<String> t = texts(a.findViewById(R.id.recycler));
        t.removeIf(s -> !List.of("张三", "李四", "王五", "赵六", "孙七").contains(s));
        return t;
    }
}
