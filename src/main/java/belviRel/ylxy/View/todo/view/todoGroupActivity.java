package belviRel.ylxy.View.todo.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

import belviRel.ylxy.BaseActivity;
import belviRel.ylxy.BaseAdapter.TabLayoutAdapter;
import belviRel.ylxy.Entity.funEntity;
import belviRel.ylxy.R;
import belviRel.ylxy.Utils.Config;

/**
 * To-do items of the given dbfl, one tab per function group of Config.getFun().
 */
public class todoGroupActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todo_group);
        String dbfl = getIntent().getStringExtra("dbfl");
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Only "02" gets the 已办已阅 title; any other value, null included, gets 待办待阅.
        toolbar.setTitle("02".equals(dbfl) ? "已办已阅" : "待办待阅");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        List<List<funEntity>> groups = Config.getFun();
        String[] titles = new String[groups.size()];
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            List<funEntity> group = groups.get(i);
            // Every group must hold at least one entry, or get(0) throws.
            titles[i] = group.get(0).getGroup();
            StringBuilder tables = new StringBuilder();
            // Joins table names with ',' so that each name is quoted in the condition; e.g. tables
            // A and B give YWMC in ('A','B').
            for (int j = 0; j < group.size(); j++) {
                if (j > 0) {
                    tables.append("','");
                }
                tables.append(group.get(j).getTable());
            }
            fragments.add(todoFragment.newInstance(dbfl, false, "YWMC in ('" + tables + "')"));
        }
        ViewPager viewPager = findViewById(R.id.view_pager);
        // titles and fragments share indexes, one per group, so the adapter pairs each tab with
        // its group's fragment.
        viewPager.setAdapter(new TabLayoutAdapter(getSupportFragmentManager(), titles, fragments));
        ((TabLayout) findViewById(R.id.tab_layou)).setupWithViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
