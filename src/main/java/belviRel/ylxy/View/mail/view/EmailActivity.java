/*
 * Hosts three mail lists in a tabbed ViewPager, all created for the uno passed in the intent.
 * EmailFragment builds the unread and read lists, and OutboxEmailFragment builds the outbox list.
 * A floating action button opens SendEmailActivity. It is attached to the RecyclerView of the page
 * on screen: first through a posted runnable that waits for page 0 to exist, then again on every
 * page change. onSaveInstanceState stores the three fragment ids, and onCreate looks them up
 * before findView assigns the same fields to new instances.
 */
package belviRel.ylxy.View.mail.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnykov.fab.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import belviRel.ylxy.BaseActivity;
import belviRel.ylxy.BaseAdapter.TabLayoutAdapter;
import belviRel.ylxy.R;

public class EmailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Intent extra keys, also reused as keys in the saved-state bundle.
     */
    public static final String ARG_UNO = "uno";
    public static final String ARG_DBFL = "dbfl";
    public static final String ARG_CLLX = "cllx";
    private String uno = "";
    private String dbfl = "";
    private String cllx = "";
    private TabLayoutAdapter adapter;
    private Intent intent;
    private int[] fragmentId;
    /**
     * Tab labels in the same order as the fragments list: unread, read, outbox.
     */
    private String[] titles = new String[]{"未读邮件", "已读邮件", "发件箱"};
    private EmailFragment unreadFragment;
    private EmailFragment readFragment;
    private OutboxEmailFragment outboxEmailFragment;
    private List<Fragment> fragments = new ArrayList<>();
    private FloatingActionButton fab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            fragmentId = savedInstanceState.getIntArray("fragmentId");
            // Each saved id is looked up in the support fragment manager; the casts assume the
            // saved order unread, read, outbox.
            if (fragmentId != null) {
                unreadFragment = (EmailFragment) getSupportFragmentManager().findFragmentById(fragmentId[0]);
                readFragment = (EmailFragment) getSupportFragmentManager().findFragmentById(fragmentId[1]);
                outboxEmailFragment = (OutboxEmailFragment) getSupportFragmentManager().findFragmentById(fragmentId[2]);
            }
        }
        setContentView(R.layout.activity_email);
        // bind must run after setContentView so the toolbar view exists, and before initview uses
        // the toolbar field.
        ButterKnife.bind(this);
        initview();
        findView();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initview() {
        // getStringExtra returns null for a missing extra, so these fields lose their empty-string
        // defaults when the intent lacks them.
        uno = getIntent().getStringExtra(ARG_UNO);
        dbfl = getIntent().getStringExtra(ARG_DBFL);
        cllx = getIntent().getStringExtra(ARG_CLLX);
        toolbar.setTitle(getString(R.string.title_email));
        setSupportActionBar(toolbar);
        // Show the up button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    private void findView() {
        //找到控件
        tabLayout = findViewById(R.id.tab_layou);
        viewPager = findViewById(R.id.view_pager);
        //设置tabLayout标题
        for (String title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        //初始化Fragment
        unreadFragment = EmailFragment.newInstance(uno, "0", "1");
        fragments.add(unreadFragment);
        readFragment = EmailFragment.newInstance(uno, "1", "1");
        fragments.add(readFragment);
        outboxEmailFragment = OutboxEmailFragment.newInstance(uno, "", "");
        fragments.add(outboxEmailFragment);
        //设置适配器
        adapter = new TabLayoutAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Brings the button back, since scrolling the previous list may have hidden it.
                fab.show(true);
                switch (position) {
                    case 0:
                        // Each case reattaches the button to the list now on screen, so its scroll
                        // hiding follows that list.
                        fab.attachToRecyclerView((RecyclerView) unreadFragment.getView().findViewById(R.id.recycler));
                        break;
                    case 1:
                        fab.attachToRecyclerView((RecyclerView) readFragment.getView().findViewById(R.id.recycler));
                        break;
                    case 2:
                        fab.attachToRecyclerView((RecyclerView) outboxEmailFragment.getView().findViewById(R.id.recycler));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //绑定tabLayout和ViewPager
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(EmailActivity.this, SendEmailActivity.class);
                // Sends the int 0 under "uno", not the String uno this activity received.
                intent.putExtra("uno", 0);
                startActivity(intent);
            }
        });
        // The first page's view exists only after the pager lays it out. The runnable re-posts
        // itself until child 0 appears, then attaches the button to that page's RecyclerView.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                // Wait until the first page has been added
                if (viewPager.getChildAt(0) == null) {
                    viewPager.post(this);
                    return;
                }
                fab.attachToRecyclerView((RecyclerView) viewPager.getChildAt(0).findViewById(R.id.recycler));
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                //关闭页面
                finish();
                break;
        }
        // Returns true for every item, so no selection falls through to the default handling.
        return true;

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(ARG_UNO, uno);
        outState.putString(ARG_DBFL, dbfl);
        outState.putString(ARG_CLLX, cllx);
        // Ids are saved in unread, read, outbox order, the same order onCreate indexes them back.
        outState.putIntArray("fragmentId",
                new int[]{unreadFragment.getId(), readFragment.getId(), outboxEmailFragment.getId()});
        super.onSaveInstanceState(outState);
    }

}
