/*
 * Exercises the home screen against the test server: the pending and notice tabs, the badges on
 * the mail and pending tiles, tile and menu navigation, the auto-advancing gallery, the collapsing
 * title and the exit guard on back. The helpers start the activity with an account extra, find a
 * tile's badge, read the next started activity and sample a view's animation.
 */
package belviRel.ylxy.View.Main.view;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import belviRel.ylxy.R;
import belviRel.ylxy.ServerTest;
import belviRel.ylxy.View.About.SettingActivity;
import belviRel.ylxy.View.fun.view.funActivity;
import belviRel.ylxy.View.mail.view.EmailActivity;
import belviRel.ylxy.View.todo.view.todoActivity;
import belviRel.ylxy.View.todo.view.todoGroupActivity;
import q.rorbin.badgeview.QBadgeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends ServerTest {

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("uno", "zhangsan")).setup().get();
    }

    private static QBadgeView badge(MainActivity a, int target) {
        // The badge is assumed to be the second child of the tile image's parent, so a layout
        // change there breaks this lookup.
        return (QBadgeView) ((ViewGroup) a.findViewById(target).getParent()).getChildAt(1);
    }

    private static Intent next(MainActivity a) {
        // Click handlers may post to the main looper, so it is drained before the next started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    private static float alphaAfterFade(View v) {
        Transformation t = new Transformation();
        // Starting at time 0 and sampling at 1000 ms reads the alpha 1000 ms in, which the
        // assertions treat as the animation's end value.
        v.getAnimation().setStartTime(0);
        v.getAnimation().getTransformation(1000, t);
        return t.getAlpha();
    }

    @Test
    public void homeShowsFirstItemsBadgesAndMoreRow() {
        login("zhangsan");
        MainActivity a = start();
        ViewPager pager = a.findViewById(R.id.view_tab_pager);
        waitFor(() -> texts(pager).contains("2024年第一季度工作资料汇编") && badge(a, R.id.img_main_mail).getBadgeNumber() == 2);
        RecyclerView rv = pager.getChildAt(0).findViewById(R.id.recycler);
        // The RecyclerView has no child views until it is measured and laid out; the 5000-pixel
        // height leaves room to bind every row.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        // Three items of title, status and date are followed by the more row, which is why adapter
        // position 3 below is that row.
        assertEquals(Arrays.asList("赵六请假申请", "待处理", "2024-05-16", "关于开展消防演练的通知", "待查阅", "2024-05-13",
                "2024年第一季度工作资料汇编", "待查阅", "2024-05-12", "查看更多"), texts(rv));
        assertEquals(19, badge(a, R.id.img_main_need).getBadgeNumber());
        rv.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent more = next(a);
        assertEquals(todoActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("01", more.getStringExtra(todoActivity.EXTRA_DBFL_KEY));

        ((TabLayout) a.findViewById(R.id.tl_tab)).getTabAt(1).select();
        waitFor(() -> texts(pager).contains("关于校园安全检查整改的督办"));

        a.findViewById(R.id.view_need).performClick();
        Intent todo = next(a);
        assertEquals(todoGroupActivity.class.getName(), todo.getComponent().getClassName());
        assertEquals("01", todo.getStringExtra("dbfl"));
        // Opening the pending list hides that tile's badge.
        assertEquals(View.GONE, badge(a, R.id.img_main_need).getVisibility());
    }

    @Test
    public void tilesAndMenuOpenTheirScreens() {
        // No login is needed here; only the started screens and the mail screen's account extra
        // are checked.
        MainActivity a = start();
        a.findViewById(R.id.view_mail).performClick();
        Intent mail = next(a);
        assertEquals(EmailActivity.class.getName(), mail.getComponent().getClassName());
        assertEquals("zhangsan", mail.getStringExtra(EmailActivity.ARG_UNO));
        a.findViewById(R.id.view_fun).performClick();
        assertEquals(funActivity.class.getName(), next(a).getComponent().getClassName());
        a.findViewById(R.id.view_search).performClick();
        assertEquals(SearchActivity.class.getName(), next(a).getComponent().getClassName());
        shadowOf(a).clickMenuItem(R.id.action_setting);
        assertEquals(SettingActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void galleryAdvancesCollapseShowsTitleAndBackWarns() {
        MainActivity a = start();
        ViewPager gallery = a.findViewById(R.id.view_pager);
        // Waits for the gallery to advance to item 1 by itself.
        waitFor(() -> gallery.getCurrentItem() == 1);

        Toolbar toolbar = a.findViewById(R.id.mainToolbar);
        AppBarLayout bar = a.findViewById(R.id.mainAppbar);
        // Passing false, false collapses without animation, so only the title change has to be
        // waited for.
        bar.setExpanded(false, false);
        waitFor(() -> "移动办公".contentEquals(toolbar.getTitle()));
        // When collapsed, the toolbar shows the title and its fade ends at alpha 0; when expanded
        // below, the title clears and the fade ends at alpha 1.
        assertEquals(0f, alphaAfterFade(toolbar), 0f);
        bar.setExpanded(true, false);
        waitFor(() -> toolbar.getTitle().length() == 0);
        assertEquals(1f, alphaAfterFade(toolbar), 0f);

        // A single back press only warns with 再按一次退出程序 and leaves the activity running.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toast());
        assertFalse(a.isFinishing());
    }
}
