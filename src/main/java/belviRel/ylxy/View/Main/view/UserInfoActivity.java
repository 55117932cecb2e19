/*
 * Shows one contact's details and offers dial and email actions. onCreate inflates the layout and
 * binds the views with ButterKnife. initview then copies the five string extras into fields, sets
 * the collapsing toolbar title and the text views, and attaches click listeners to the phone,
 * office phone and email rows. The listeners read those fields only when clicked. Senders must
 * store the extras under the public key constants, as UserListActivity does with decoded values.
 */
package belviRel.ylxy.View.Main.view;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import belviRel.ylxy.BaseActivity;
import belviRel.ylxy.R;

public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.action_phone)
    LinearLayout actionPhone;
    @BindView(R.id.bgsphone)
    TextView bgsphone;
    @BindView(R.id.action_bg_phone)
    LinearLayout actionBgPhone;
    @BindView(R.id.nested)
    NestedScrollView nested;
    @BindView(R.id.zw)
    TextView zw;
    @BindView(R.id.action_zw)
    LinearLayout actionZw;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.action_email)
    LinearLayout actionEmail;
    //姓名
    public static String YHXM = "YHXM";
    //手机
    public static String SJHM = "SJHM";
    //办公号
    public static String BGDH = "BGDH";
    //职务
    public static String ZW = "ZW";
    //邮件
    public static String EMAIL ="EMAIL";

    /**
     * The extras are kept in fields rather than locals because the click listeners created in
     * initview read them later, at click time.
     */
    private String yhxm;
    private String sjhm;
    private String bgdh;
    private String szw;
    private String semail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // Binding has to come before initview, because initview uses the bound views and they stay
        // null until ButterKnife fills them.
        ButterKnife.bind(this);
        initview();
    }

    private void initview(){
        Intent intent = getIntent();
        yhxm = intent.getStringExtra(YHXM);
        sjhm = intent.getStringExtra(SJHM);
        bgdh = intent.getStringExtra(BGDH);
        szw  = intent.getStringExtra(ZW);
        semail = intent.getStringExtra(EMAIL);

        // The toolbar is installed as the action bar before the up arrow is enabled, so the arrow
        // appears on it and its clicks reach onOptionsItemSelected.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        collapsingToolbarLayout.setTitle(yhxm);
        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        collapsingToolbarLayout.setExpandedTitleColor(Color.WHITE);
        phone.setText(sjhm);
        bgsphone.setText(bgdh);
        zw.setText(szw);
        email.setText(semail);
        actionPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + sjhm));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        actionBgPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bgdh));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        actionEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SENDTO with a mailto URI is handled by email apps, which start a message
                // to semail.
                Intent intent = new Intent(Intent.ACTION_SENDTO,Uri.parse("mailto:"+semail));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

    }

    /**
     * Finishes on the up arrow and returns true for every item, so no menu click reaches the base
     * class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==android.R.id.home){
            this.finish();
        }
        return true;
    }
}
