package belviRel.ylxy.View.todo.view;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import belviRel.ylxy.R;

/**
 *待办
 */

public class todoActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.layout_content)
    FrameLayout layoutContent;

    private String uno = "";
    private String dbfl = "";

    public static String EXTRA_DBFL_KEY = "dlfl";

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todo);
        ButterKnife.bind(this);
        uno = getIntent().getStringExtra("uno");
        dbfl = getIntent().getStringExtra(EXTRA_DBFL_KEY);
        // Saved state wins over the intent after recreation, since these assignments run after the
        // intent reads.
        if (savedInstanceState != null) {
            uno = savedInstanceState.getString("uno");
            dbfl = savedInstanceState.getString(EXTRA_DBFL_KEY);
        }
        // Only "01" and "02" set a title; any other value keeps the toolbar's default title.
        if (dbfl.equals("01")) {
            toolbar.setTitle("待办待阅");
        } else if (dbfl.equals("02")) {
            toolbar.setTitle("已办已阅");
        }


        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);  //加返回按钮

        fragmentManager = this.getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // replace runs on every onCreate, including recreation, so a fresh fragment built from
        // dbfl takes the place of any restored one.
        fragmentTransaction.replace(R.id.layout_content, todoFragment.newInstance(dbfl, false, ""));

        fragmentTransaction.commit();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores both values under the same keys read back in onCreate.
        outState.putString("uno", uno);
        outState.putString(EXTRA_DBFL_KEY, dbfl);
        super.onSaveInstanceState(outState);
    }

    /**
     * 加返回按钮的处理事件
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
        }
        // Returns true for every item, so no item is passed on to other handlers.
        return true;
    }


}
