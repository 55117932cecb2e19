package belviRel.ylxy.View.todo.view;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import belviRel.ylxy.BaseAdapter.TabLayoutAdapter;
import belviRel.ylxy.R;
import belviRel.ylxy.ServerTest;
import android.support.v4.view.ViewPager;

import static org.junit.Assert.assertEquals;

public class TodoGroupActivityTest extends ServerTest {

    /**
     * Waits for exactly rows items, then collects each row's first text, its title.
     */
    private static List<String> titles(RecyclerView rv, int rows) {
        TodoActivityTest.waitRows(rv, rows);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows; i++) {
            out.add(texts(TodoActivityTest.row(rv, i)).get(0));
        }
        return out;
    }

    @Test
    public void eachTabListsOnlyItsGroupsItems() throws Exception {
        // Adds one pending item for U01 whose table name differs from the fixtures; the test
        // expects it only on the fourth tab.
        server.db().createStatement().execute("insert into DB values ('T98', 'D15', 'U01', 'YLXY_GGZY_GZZD_2', '01', '01', "
                + "'2024-05-01 09:00:00', null)");
        login("zhangsan");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), todoGroupActivity.class).putExtra("dbfl", "01");
        todoGroupActivity a = Robolectric.buildActivity(todoGroupActivity.class, i).setup().get();
        TabLayout tabs = a.findViewById(R.id.tab_layou);
        ViewPager pager = a.findViewById(R.id.view_pager);
        assertEquals(List.of("公文管理", "会议管理", "综合办公", "公共信息"), texts(tabs));
        // Expected titles per tab; entry 0 is unused because the first tab is checked by count and
        // sample rows instead.
        List<List<String>> expected = List.of(List.of(), List.of("教学工作研讨会"),
                List.of("赵六请假申请", "关于五一劳动节放假安排的通知"), List.of("教职工考勤管理办法"));
        for (int t = 0; t < 4; t++) {
            tabs.getTabAt(t).select();
            RecyclerView rv = ((TabLayoutAdapter) pager.getAdapter()).getFragment(t).getView().findViewById(R.id.recycler);
            if (t == 0) {
                // The first tab must hold 14 items; only its first two titles and its last are
                // compared.
                List<String> first = titles(rv, 14);
                assertEquals(List.of("关于做好春季学期开学工作的通知", "关于开展期中教学检查的通知"), first.subList(0, 2));
                assertEquals("转发省教育厅文件（第1号）", first.get(13));
            } else {
                assertEquals(expected.get(t), titles(rv, expected.get(t).size()));
            }
        }
    }
}
