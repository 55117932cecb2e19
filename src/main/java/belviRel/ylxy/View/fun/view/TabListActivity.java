/*
 * Shows a paged list for one table whose name and title arrive as intent extras, or from saved
 * state when there is any. initView sets up the pull-to-refresh header and the adapter, then
 * startRefresh fires onRefresh. That resets page to 1 and asks the presenter for page 1 under code
 * "0311". Reaching the adapter's loading footer fires onLoadMore, which moves to the next page.
 * Each reply is a JSON string with a Base64 count and a data array, parsed into TabListItemEntity
 * rows. The footer stays only while a full page arrived and the count exceeds the rows shown;
 * tapping a row opens BaseInfoActivity.
 */
package belviRel.ylxy.View.fun.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.List;

import belviRel.ylxy.BaseActivity;
import belviRel.ylxy.BaseAdapter.ViewHolder;
import belviRel.ylxy.BaseAdapter.base.CommonBaseAdapter;
import belviRel.ylxy.BaseAdapter.interfaces.OnItemClickListener;
import belviRel.ylxy.BaseAdapter.interfaces.OnLoadMoreListener;
import belviRel.ylxy.BaseApplication;
import belviRel.ylxy.Entity.TabListItemEntity;
import belviRel.ylxy.R;
import belviRel.ylxy.Utils.Base64Util;
import belviRel.ylxy.Utils.DateUtils;
import belviRel.ylxy.Utils.GsonUtils;
import belviRel.ylxy.Utils.PhoneUtil;
import belviRel.ylxy.Utils.SizeUtils;
import belviRel.ylxy.Utils.SpacesItemDecoration;
import belviRel.ylxy.Utils.ToastUtil;
import belviRel.ylxy.View.fun.contract.funContract;
import belviRel.ylxy.View.fun.presenter.funPresenter;
import belviRel.ylxy.View.info.view.BaseInfoActivity;

public class TabListActivity extends BaseActivity implements funContract.View {
    public static final String TABLE = "Table";
    public static final String NAME = "Name";
    private MyAdapter adapter;
    private Intent intent;
    private funContract.Presenter presenter;
    /**
     * One-based page number: reset to 1 on each refresh and raised before each load-more request.
     */
    private int page = 1;
    /**
     * Rows asked for per page; also the threshold for deciding whether another page may exist.
     */
    private int pageRows = 10;
    /**
     * Total row count reported by the server, decoded from Base64 on every reply.
     */
    private int count = 0;
    private String Table = "";
    private String Name = "";
    /**
     * Every request value is Base64-encoded, including the empty ZDMC and PXZD fields. For
     * example, on refresh DQYS carries the encoded "1" and MYHS the encoded "10".
     */
    private RefreshListenerAdapter refreshListenerAdapter = new RefreshListenerAdapter() {
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            page = 1;
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("TableName", Base64Util.encode(Table));
            jsonObject.addProperty("ZDMC", Base64Util.encode(""));
            jsonObject.addProperty("PXZD", Base64Util.encode(""));
            jsonObject.addProperty("DQYS", Base64Util.encode(String.valueOf(page)));
            jsonObject.addProperty("MYHS", Base64Util.encode(String.valueOf(pageRows)));
            presenter.refresh("0311", jsonObject.toString(), BaseApplication.getsNum(), BaseApplication.GetNBBM(), PhoneUtil.getIPAddress(TabListActivity.this));
        }
    };
    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(boolean isReload) {
            // Raised before the request is sent, so the request always asks for the page after the
            // last one requested.
            page++;
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("TableName", Base64Util.encode(Table));
            jsonObject.addProperty("ZDMC", Base64Util.encode(""));
            jsonObject.addProperty("PXZD", Base64Util.encode(""));
            jsonObject.addProperty("DQYS", Base64Util.encode(String.valueOf(page)));
            jsonObject.addProperty("MYHS", Base64Util.encode(String.valueOf(pageRows)));
            presenter.loadMore("0311", jsonObject.toString(), BaseApplication.getsNum(), BaseApplication.GetNBBM(), PhoneUtil.getIPAddress(TabListActivity.this));

        }
    };
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_list);
        ButterKnife.bind(this);
        // This local shadows the intent field, which is used only for item clicks.
        Intent intent = getIntent();
        Table = intent.getStringExtra(TABLE);
        Name = intent.getStringExtra(NAME);
        // Saved state wins over the intent extras, so a recreated activity keeps the table it was
        // showing.
        if (savedInstanceState != null) {
            Table = savedInstanceState.getString(TABLE);
            Name = savedInstanceState.getString(NAME);
        }
        // Must run after ButterKnife.bind; setToolbar looks the toolbar up again and assigns the
        // same field.
        setToolbar(Name);
        initView();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves both strings so onCreate can restore them on recreation before it reads the intent
        // a second time.
        outState.putString(TABLE, Table);
        outState.putString(NAME, Name);
        super.onSaveInstanceState(outState);
    }

    private void initView() {
        SinaRefreshView sinaHeadView = new SinaRefreshView(this);
        sinaHeadView.setArrowResource(R.drawable.arrow);
        sinaHeadView.setTextColor(0xff745D5C);
        refresh.setHeaderView(sinaHeadView);
        refresh.setEnableOverScroll(false);
        // The layout's own load-more is turned off; paging comes from the adapter's footer and
        // onLoadMoreListener.
        refresh.setEnableLoadmore(false);
        refresh.setOnRefreshListener(refreshListenerAdapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new SpacesItemDecoration(SizeUtils.dp2px(8)));
        // The adapter starts with no data and with load-more on; the first rows arrive through
        // setNewData.
        adapter = new MyAdapter(this, null, true);
        adapter.setOnLoadMoreListener(onLoadMoreListener);
        adapter.setLoadingView(R.layout.load_loading_layout);
        adapter.setOnItemClickListener(new OnItemClickListener<TabListItemEntity>() {
            @Override
            public void onItemClick(ViewHolder holder, TabListItemEntity entity, int position) {
                intent = new Intent(TabListActivity.this, BaseInfoActivity.class);
                intent.putExtra("jlnm", entity.getS_NBBM());
                intent.putExtra("Name", Name);
                intent.putExtra("Table", Table);
                startActivity(intent);
            }
        });
        recycler.setAdapter(adapter);
        // The presenter must exist before startRefresh, because onRefresh calls presenter.refresh
        // right away.
        presenter = new funPresenter(this, this);
        refresh.startRefresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the menu has no items.
        return true;
    }

    private void setToolbar(String name) {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(name);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
        }
        // Every selection counts as handled; only the home button closes the screen.
        return true;
    }

    /**
     * This screen fills its list only through refreshSuccess and loadMoreSuccess, so the general
     * callbacks do nothing.
     */
    @Override
    public void Success(String data) {

    }

    @Override
    public void End() {

    }

    @Override
    public void Error(String msg) {
        // Called for failed refreshes and failed page loads alike; it stops the pull-to-refresh
        // animation either way.
        refresh.finishRefreshing();
    }

    @Override
    public void Start() {

    }

    @Override
    public void refreshSuccess(String data) {
        // Posted to the layout's queue so the animation ends even when the method returns early on
        // empty data below.
        refresh.post(new Runnable() {
            @Override
            public void run() {
                refresh.finishRefreshing();
            }
        });
        if (data == null || data.equals(""))
            return;
        JsonObject jsonObject = new JsonParser().parse(data).getAsJsonObject();
        // Integer.valueOf throws NumberFormatException if the decoded count is not a whole number.
        count = Integer.valueOf(Base64Util.decode(jsonObject.get("count").getAsString()));
        String rowsJson = jsonObject.get("data").getAsJsonArray().toString();
        List<TabListItemEntity> entities = GsonUtils.fromJson(rowsJson, new TypeToken<List<TabListItemEntity>>() {
        }.getType());
        // Replaces all rows, so a refresh drops any pages loaded before it.
        adapter.setNewData(entities);
        // Example: pageRows 10, a page of 10 rows and count 25 gives 25 > 10, so the footer stays.
        // The next page makes 20 rows and the footer still stays. A third page of 5 rows fails 10
        // <= 5, so the footer is removed.
        if (pageRows <= entities.size() && count > adapter.getAllData().size()) {
            adapter.setLoadingView(R.layout.load_loading_layout);
        } else {
            adapter.removeFooterView();
        }
    }

    @Override
    public void loadMoreSuccess(String data) {
        if (data == null || data.equals(""))
            return;
        JsonObject jsonObject = new JsonParser().parse(data).getAsJsonObject();
        count = Integer.valueOf(Base64Util.decode(jsonObject.get("count").getAsString()));
        String rowsJson = jsonObject.get("data").getAsJsonArray().toString();
        List<TabListItemEntity> entities = GsonUtils.fromJson(rowsJson, new TypeToken<List<TabListItemEntity>>() {
        }.getType());
        // Appends rows; the footer check that follows uses the grown total.
        adapter.setLoadMoreData(entities);
        if (pageRows <= entities.size() && count > adapter.getAllData().size()) {
            adapter.setLoadingView(R.layout.load_loading_layout);
        } else {
            adapter.removeFooterView();
        }
    }

    @Override
    public void showToast(String text) {
        ToastUtil.getInstance(this).Short(text).show();
    }

    private class MyAdapter extends CommonBaseAdapter<TabListItemEntity> {
        public MyAdapter(Context context, List<TabListItemEntity> datas, boolean isOpenLoadMore) {
            super(context, datas, isOpenLoadMore);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_base_view;
        }

        @Override
        protected void convert(ViewHolder holder, int position, TabListItemEntity entity) {
            // Title, status code and date are all stored Base64-encoded and decoded here before
            // display.
            holder.setText(R.id.item_tv_title, Base64Util.decode(entity.getWJBT()));
            String state = "";
            // Only codes 0, 1, 2, 3 and 5 set a label and background; any other code leaves the
            // label empty.
            switch (Base64Util.decode(entity.getS_WDBJ())) {
                case "0":
                    state = "否决";
                    holder.setBgRes(R.id.item_tv_sub1, R.drawable.item_tv_y_bg);
                    break;
                case "1":
                    holder.setBgRes(R.id.item_tv_sub1, R.drawable.item_tv_y_bg);
                    state = "起草";
                    break;
                case "2":
                    holder.setBgRes(R.id.item_tv_sub1, R.drawable.item_tv_bg);
                    state = "流程中";
                    break;
                case "3":
                    holder.setBgRes(R.id.item_tv_sub1, R.drawable.item_tv_r_bg);
                    state = "办结";
                    break;
                case "5":
                    holder.setBgRes(R.id.item_tv_sub1, R.drawable.item_tv_r_bg);
                    state = "归档";
                    break;
            }
            holder.setText(R.id.item_tv_sub1, state);
            // The decoded date string is reformatted by DateUtils before it is shown.
            holder.setText(R.id.item_tv_sub2, DateUtils.formatDateCustom(Base64Util.decode(entity.getS_DJSJ())));
        }
    }
}
