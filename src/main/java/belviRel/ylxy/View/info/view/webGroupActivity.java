/*
 * Shows one record, chosen by the table and jlnm strings in the launch intent, as two swipeable
 * pages: a content page from webFragment and an attachment page from FileFragment, both built from
 * the same two values. The TabLayout and ViewPager are wired with a listener in each direction, so
 * swiping and tapping stay in step. A toolbar menu item asks the presenter for process steps and
 * drops a popup under the toolbar, whose list is filled by disposeSuccess. The toolbar title stays
 * empty until onTitle is called.
 */
package belviRel.ylxy.View.info.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import belviRel.ylxy.BaseActivity;
import belviRel.ylxy.BaseAdapter.TabLayoutAdapter;
import belviRel.ylxy.BaseAdapter.ViewHolder;
import belviRel.ylxy.BaseAdapter.base.CommonBaseAdapter;
import belviRel.ylxy.BaseApplication;
import belviRel.ylxy.R;
import belviRel.ylxy.Utils.Base64Util;
import belviRel.ylxy.Utils.CustomPopWindow;
import belviRel.ylxy.Utils.DividerItemDecoration;
import belviRel.ylxy.Utils.PhoneUtil;
import belviRel.ylxy.View.info.contract.infoContract;
import belviRel.ylxy.View.info.presenter.infoPresenter;

public class webGroupActivity extends BaseActivity implements webFragment.OnCallTitleListener,infoContract.View{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab_layou)
    TabLayout tabLayou;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.view_submit)
    LinearLayout viewSubmit;
    /**
     * Index 0 is the content page and index 1 the attachment page; titles, fragments and the tabs
     * added in onCreate must keep this order, or a tab opens the wrong page.
     */
    private String[] titles = {"内容", "附件" };
    private List<Fragment> fragments = new ArrayList<>();
    private TabLayoutAdapter adapter;
    private RecyclerView recyclerView;
    private View StatusView;
    private MyStatusAdapter myStatusadapter;
    private infoContract.Presenter presenter;
    protected static final String ARG_TABLE = "Table";
    protected static final String ARG_JLNM = "jlnm";

    protected String table;
    protected String jlnm;


    public static void startWebViewActivity(Context context,@NonNull String table,@NonNull String jlnm){
        Intent intent =new Intent(context,webGroupActivity.class);
        intent.putExtra(ARG_TABLE,table);
        intent.putExtra(ARG_JLNM,jlnm);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_group);
        ButterKnife.bind(this);
        // Cleared before the toolbar becomes the action bar, so no title shows until onTitle
        // supplies one.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // getStringExtra gives null for a missing extra, and that null would reach both fragments;
        // startWebViewActivity sets both keys.
        table=getIntent().getStringExtra(ARG_TABLE);
        jlnm=getIntent().getStringExtra(ARG_JLNM);
        fragments.add(webFragment.newInstance(table,jlnm));
        fragments.add(FileFragment.newInstance(table,jlnm));
        adapter = new TabLayoutAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(adapter);
        tabLayou.addTab(tabLayou.newTab().setCustomView(tab_icon(titles[0], R.drawable.ic_tab_label)));
        tabLayou.addTab(tabLayou.newTab().setCustomView(tab_icon(titles[1], R.drawable.ic_tab_file)));
        // One listener each way: the first moves the tab indicator when a page is swiped, the
        // second changes the page when a tab is tapped.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayou));
        tabLayou.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        presenter=new infoPresenter<>(this,this);
        // The popup content is inflated once and kept; each menu tap puts this same view and
        // adapter into a new popup window.
        StatusView =LayoutInflater.from(this).inflate(R.layout.view_pop,null);
        recyclerView=StatusView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(StatusView.getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(),0,2,Color.WHITE));
        // Starts with no rows; rows arrive only through disposeSuccess, and the empty layout
        // covers the no-row case.
        myStatusadapter=new MyStatusAdapter(this,null,false);
        myStatusadapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_layout,(ViewGroup)recyclerView.getParent(),false));
        recyclerView.setAdapter(myStatusadapter);

    }
    private View tab_icon(String title, int id) {
        View v = LayoutInflater.from(this).inflate(R.layout.tab_icon_view, null);
        ((TextView) v.findViewById(R.id.tabtext)).setText(title);
        ((ImageView) v.findViewById(R.id.tab_icon)).setImageResource(id);
        return v;
    }

    @Override
    public void onTitle(String text) {
        toolbar.setTitle(text);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 2 is the value onOptionsItemSelected switches on; change both together.
        MenuItem item=menu.add(0,2,0,"流程");
        item.setIcon(R.drawable.ic_process).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, matched or not, so each selection counts as handled here.
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;
            case 2:
                // JLNM carries jlnm unchanged while XXFL is sent Base64-encoded; the request code,
                // the session values from BaseApplication and the device IP go as separate
                // arguments.
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("JLNM", jlnm);
                jsonObject.addProperty("XXFL", Base64Util.encode("01"));
                presenter.getdisposeInfo("0221", jsonObject.toString(), BaseApplication.getsNum(), BaseApplication.GetNBBM(), PhoneUtil.getIPAddress(this));
                // Shown right after the request is made, full width and as tall as its content,
                // under the toolbar; it shows the adapter's current rows until disposeSuccess
                // replaces them.
                new CustomPopWindow.PopupWindowBuilder(this)
                        .size(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setView(StatusView)
                        .setAnimationStyle(R.style.popp_anim)
                        .create()
                        .showAsDropDown(toolbar);
                break;
                default:
                    break;
        }

        return true;
    }

    /**
     * Of the infoContract.View callbacks, only disposeSuccess does work in this activity.
     */
    @Override
    public void Start() {

    }

    @Override
    public void Success(String json) {

    }

    @Override
    public void SubmitSuccess(String result) {

    }

    @Override
    public void disposeSuccess(String lcxxlis) {
        // Reads the top-level object's "data" array; each element's HJBM, HJMC, WCLYH and YCLYH
        // strings are copied into one map, left as received since convert decodes them. Two
        // elements give two maps in the same order; an empty array gives an empty list that
        // replaces earlier rows.
        JsonArray steps = new JsonParser().parse(lcxxlis).getAsJsonObject().getAsJsonArray("data");
        List<HashMap<String,String>> datas = new ArrayList<HashMap<String,String>>();
        for (int i = 0; i < steps.size(); i++) {
            JsonObject step = steps.get(i).getAsJsonObject();
            HashMap<String, String> row = new HashMap<String, String>();
            row.put("HJBM", step.get("HJBM").getAsString());
            row.put("HJMC", step.get("HJMC").getAsString());
            row.put("WCLYH", step.get("WCLYH").getAsString());
            row.put("YCLYH", step.get("YCLYH").getAsString());
            datas.add(row);
        }
        myStatusadapter.setNewData(datas);
    }

    @Override
    public void disposeFileSuccess(String result) {

    }

    @Override
    public void showToast(String content) {

    }

    @Override
    public void ProcessSuccess(String result) {

    }

    @Override
    public void Error(String mag) {

    }

    @Override
    public void End() {

    }
    /**
     * One row per process step, laid out with item_pop; each value is Base64-decoded only when
     * shown.
     */
    static class MyStatusAdapter extends CommonBaseAdapter<HashMap<String,String>> {
        public MyStatusAdapter(Context ctx, List<HashMap<String,String>> datas, boolean isOpenLoadAnimation){
            super(ctx,datas,isOpenLoadAnimation);
        }

        @Override
        protected void convert(ViewHolder helper, int position, HashMap<String,String> item) {
            helper.setText(R.id.progress_no, Base64Util.decode(item.get("HJBM")));
            helper.setText(R.id.progress_name, Base64Util.decode(item.get("HJMC")));
            helper.setText(R.id.progress_todo, Base64Util.decode(item.get("YCLYH")));
            helper.setText(R.id.progress_did, Base64Util.decode(item.get("WCLYH")));
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_pop;
        }
    }
}
