package belviRel.ylxy.View.Main.view;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import belviRel.ylxy.R;
import belviRel.ylxy.ServerTest;

import static belviRel.ylxy.View.Main.view.UserActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserListActivityTest extends ServerTest {

    private void search(UserListActivity a, String text, String expect) {
        ((EditText) a.findViewById(R.id.edt_search)).setText(text);
        a.findViewById(R.id.btn_search).performClick();
        waitFor(() -> row(a, expect) != null);
    }

    @Test
    public void searchMatchesNameOrPinyin() {
        login("zhangsan");
        UserActivity book = Robolectric.buildActivity(UserActivity.class).setup().get();
        book.findViewById(R.id.edt_search).performClick();
        Intent intent = shadowOf(book).getNextStartedActivity();
        assertTrue(intent.getBooleanExtra("S", false));
        UserListActivity a = Robolectric.buildActivity(UserListActivity.class, intent).setup().get();
        assertTrue(texts(a).contains("搜索联系人"));
        search(a, "李", "李四");
        assertEquals(List.of("李四"), names(a));
        search(a, "Wang", "王五");
        assertEquals(List.of("王五"), names(a));
        search(a, "zh", "张三");
        assertEquals(List.of("张三", "赵六"), names(a));
    }

    private static List<String> names(UserListActivity a) {
        List<String> t = texts(a.findViewById(R.id.recycler));
        t.removeIf(s -> !List.of("张三", "李四", "王五", "赵六", "孙七").contains(s));
        return t;
    }
}
