package belviRel.ylxy.View.Main.view;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import belviRel.ylxy.R;
import belviRel.ylxy.ServerTest;
import q.rorbin.badgeview.QBadgeView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends ServerTest {

    @Test
    public void probe() {
        login("zhangsan");
        MainActivity a = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("uno", "zhangsan")).setup().get();
        ViewPager tabs = a.findViewById(R.id.view_tab_pager);
        waitFor(() -> texts(tabs).size() > 3);
        System.out.println("TEXTS " + texts(a));
    }
}
