/*
 * Shows one mail's details in two tabs, a body fragment and a file fragment, and lets the user
 * reply or forward from the toolbar menu. onCreate takes NBBM and YJNM from the launching intent.
 * findView then builds both fragments from those values and binds them to a ViewPager and
 * TabLayout through TabLayoutAdapter. The body fragment calls onFragmentInteraction to store FSNM,
 * and the reply action only does anything once FSNM is non-empty. Reply and forward both read the
 * current text of the body fragment's views.
 */
package belviRel.ylxy.View.mail.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

import belviRel.ylxy.BaseActivity;
import belviRel.ylxy.BaseAdapter.TabLayoutAdapter;
import belviRel.ylxy.R;

public class EMailInfoActivity extends BaseActivity implements EMailBodyFragment.OnFragmentInteractionListener{
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TabLayoutAdapter adapter;
    private Intent intent;
    private int[] fragmentId;
    /**
     * Tab labels, matched by position to the fragments list filled in findView: the first goes
     * with the body fragment and the second with the file fragment.
     */
    private String[] titles = new String[]{"正文", "附件"};
    private EMailBodyFragment eMailBodyFragment;
    private Fragment eMailFileFragment;
    private List<Fragment> fragments = new ArrayList<>();
    private String NBBM = "";//邮件编号
    private String YJNM = "";//邮件内码
    /**
     * Stays empty until onFragmentInteraction supplies a value; while it is empty the reply menu
     * item does nothing.
     */
    private String FSNM = "";//发送内码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent extras read after setContentView are assigned afterwards, so they take
        // precedence over these restored values.
        if(savedInstanceState!=null){
            NBBM= savedInstanceState.getString("NBBM");
            YJNM = savedInstanceState.getString("YJNM");
        }
        setContentView(R.layout.activity_email_info);
        setToolbar();
        NBBM = getIntent().getStringExtra("NBBM");
        YJNM = getIntent().getStringExtra("YJNM");
        // findView needs NBBM and YJNM already set, because it passes them to the fragment
        // factories.
        findView();
    }

    private void setToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("邮件详情");
        setSupportActionBar(toolbar);
        // Show the up button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    private void findView() {
        //找到控件
        tabLayout = findViewById(R.id.tab_layou);
        viewPager = findViewById(R.id.view_pager);
        //初始化Fragment
        eMailBodyFragment = EMailBodyFragment.newInstance(NBBM);
        fragments.add(eMailBodyFragment);
        eMailFileFragment = EMailFileFragment.newInstance(YJNM);
        fragments.add(eMailFileFragment);
        //设置适配器
        adapter = new TabLayoutAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(adapter);
        //绑定tabLayout和ViewPager
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mail_menu, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_reply:
                // Reply needs the id delivered through onFragmentInteraction; until it arrives,
                // tapping reply is ignored.
                if(!"".equals(FSNM)){
                    intent = new Intent(this, SendEmailActivity.class);
                    intent.putExtra("Status",1);//1=回复 2=转发
                    // Index 0 is the body fragment, because findView adds it first; the cast holds
                    // only while that order is kept.
                    intent.putExtra("recipient",((EMailBodyFragment)adapter.getFragment(0)).tvRecipient.getText().toString());
                    intent.putExtra("sender",((EMailBodyFragment)adapter.getFragment(0)).tvSender.getText().toString());
                    intent.putExtra("subject",((EMailBodyFragment)adapter.getFragment(0)).tvSubject.getText().toString());
                    // The stored FSNM value is sent under the key FSXM, not FSNM.
                    intent.putExtra("FSXM",FSNM);
                    startActivity(intent);
                }

                break;
            case R.id.action_forward:
                intent = new Intent(this, SendEmailActivity.class);
                intent.putExtra("Status",2);//1=回复 2=转发
                intent.putExtra("sender",((EMailBodyFragment)adapter.getFragment(0)).tvSender.getText().toString());
                intent.putExtra("subject",((EMailBodyFragment)adapter.getFragment(0)).tvSubject.getText().toString());
                intent.putExtra("content",((EMailBodyFragment)adapter.getFragment(0)).tvContent.getText().toString());
                // Unlike reply, forward does not wait for FSNM and passes YJNM instead.
                intent.putExtra("YJNM",YJNM);
                startActivity(intent);
                break;
        }

        // Returns true for every item, including ids not matched by the switch.
        return true;
    }

    @Override
    public void onFragmentInteraction(String fsnm) {
        // Called by the body fragment; the value gates the reply action.
        FSNM = fsnm;
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only NBBM and YJNM are saved. FSNM is not saved, so after recreation reply stays
        // inactive until the fragment reports the value again.
        outState.putString("NBBM",NBBM);
        outState.putString("YJNM",YJNM);
        super.onSaveInstanceState(outState);
    }
}
