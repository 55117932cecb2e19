/*
 * Searches documents by title: the text typed in the search box becomes a quoted LIKE condition,
 * which is Base64-encoded into a JSON request together with the page number and page size and sent
 * through the presenter under code 0403. The presenter answers through Success or Error, which
 * append decoded rows to the adapter and decide whether a loading footer stays. Reaching that
 * footer calls getdata for the next page, so page, pageSize and totalCount are state shared by the
 * button handler, the load-more callback and Success. Tapping a row opens either a web view or a
 * detail screen, chosen from the row's decoded YWMC.
 */
package belviRel.ylxy.View.Main.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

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
import belviRel.ylxy.Utils.KeyboardUtils;
import belviRel.ylxy.Utils.PhoneUtil;
import belviRel.ylxy.View.Main.contract.mainContract;
import belviRel.ylxy.View.Main.presenter.mainPresenter;
import belviRel.ylxy.View.info.view.BaseInfoActivity;
import belviRel.ylxy.View.info.view.webGroupActivity;

public class SearchActivity extends BaseActivity implements mainContract.View {
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.btn_search)
    ImageButton btnSearch;
    private String info = "";
    //查询的节点名称
    private String Table = "";
    //节点中文名
    private String Name = "";
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private MyAdapter adapter;
    private mainContract.Presenter presenter;
    //当前所在页
    private String page = "0";
    //每一页个数
    private String pageSize = "10";
    //总数据条数
    private String totalCount = "0";
    private Toolbar toolbar;
    private Intent intent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        Table = getIntent().getStringExtra("Table");
        Name = getIntent().getStringExtra("Name");
        // Without a Name extra the toolbar shows a generic file-search title; otherwise it quotes
        // the name, e.g. Name 报表 gives 搜索 "报表".
        if (Name == null) {
            setToolbar("文件检索");
        } else {
            setToolbar("搜索 \"" + Name + "\"");
        }
        // Runs after ButterKnife.bind because it uses the bound recycler.
        findview();
    }

    private void findview() {
        presenter = new mainPresenter<>(this, this);

        //初始化recycler
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data and with load-more switched on; rows arrive only through
        // setLoadMoreData in Success.
        adapter = new MyAdapter(SearchActivity.this, null, true);
        adapter.setLoadingView(R.layout.load_loading_layout);
        adapter.setOnItemClickListener(new OnItemClickListener<TabListItemEntity>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, TabListItemEntity data, int position) {
                // The row's business name arrives Base64-encoded; the four listed names open a web
                // view keyed by JLNM, and any other name opens the detail screen with the record
                // id, the decoded description and the decoded name as extras.
                switch (Base64Util.decode(data.getYWMC())) {
                    case "QSYH_ZHBG_JRXX":
                    case "QSYH_ZHBG_XWGL":
                    case "QSYH_ZHBG_GGTZ":
                    case "QSYH_ZHBG_ZLHB":
                        webGroupActivity.startWebViewActivity(SearchActivity.this, Base64Util.decode(data.getYWMC()), data.getJLNM());
                        break;
                    default:
                        intent = new Intent(SearchActivity.this, BaseInfoActivity.class);
                        intent.putExtra("jlnm", data.getJLNM());
                        intent.putExtra("Name", Base64Util.decode(data.getYWMS()));
                        intent.putExtra("Table", Base64Util.decode(data.getYWMC()));
                        startActivity(intent);
                        break;
                }
            }
        });
        //加载更多事件
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(boolean isReload) {
                // Fired when the loading footer is reached; getdata checks whether rows remain, so
                // nothing is sent once totalCount is met.
                getdata();
            }
        });
        recycler.setAdapter(adapter);
        setStateView(recycler);
    }

    private void setToolbar(String title) {
        //设置toolbar
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // True is returned for every item, so all menu events count as handled, but only the home
        // arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return true;
    }

    @Override
    public void Start() {

    }


    @OnClick({R.id.btn_search, R.id.edt_search})
    public void onViewClicked(View view) {
        // Both the field and the button are routed here, but only the button starts a search; a
        // tap on the field does nothing more.
        if (view.getId() == R.id.btn_search) {
            // A new search restarts at page 1 and clears earlier rows, so appended pages never mix
            // with an old query.
            page = "1";
            adapter.removeAll();
            mStateViewHelperController.showStateLoading("");
            KeyboardUtils.hideSoftInput(this);
            JsonObject json = new JsonObject();
            // Single quotes in the typed text are doubled so they stay inside the quoted LIKE
            // literal, e.g. O'Neil becomes WJBT like '%O''Neil%', which is then Base64-encoded.
            json.addProperty("CXTJ", Base64Util.encode("WJBT like '%" + edtSearch.getText().toString().trim().replace("'", "''") + "%'"));
            json.addProperty("PXZD", "");
            json.addProperty("DQYS", Base64Util.encode(page));
            json.addProperty("MYHS", Base64Util.encode(pageSize));
            presenter.getdata("0403", json.toString(), BaseApplication.getsNum(), BaseApplication.GetNBBM(), PhoneUtil.getIPAddress(this));
        }
    }

    /**
     * 显示检索结果的MyAdapter
     */
    private class MyAdapter extends CommonBaseAdapter<TabListItemEntity> {

        public MyAdapter(Context context, List<TabListItemEntity> data, boolean isOpenLoadMore) {
            super(context, data, isOpenLoadMore);
        }

        @Override
        protected void convert(ViewHolder holder, int position, TabListItemEntity item) {
            // Each field is stored Base64-encoded and decoded before display; the date is decoded
            // first and then formatted by DateUtils.
            holder.setText(R.id.item_tv_title, Base64Util.decode(item.getWJBT()));
            holder.setText(R.id.item_tv_sub2, DateUtils.formatDateCustom(Base64Util.decode(item.getDJSJ())));
            String sub1 = Base64Util.decode(item.getS_WDBJ());
            // An empty value, null or the literal text null leaves the status label untouched;
            // only 起草, 流程中 and 办结 get a background, and any other value shows as text alone.
            if (sub1 != null && !"".equals(sub1) && !"null".equals(sub1)) {
                holder.setText(R.id.item_tv_sub1, sub1);
                switch (sub1) {
                    case "起草":
                        holder.setBgRes(R.id.item_tv_sub1, R.drawable.item_tv_y_bg);
                        break;
                    case "流程中":
                        holder.setBgRes(R.id.item_tv_sub1, R.drawable.item_tv_bg);
                        break;
                    case "办结":
                        holder.setBgRes(R.id.item_tv_sub1, R.drawable.item_tv_r_bg);
                        break;
                }
            }
            // Both icons are hidden on every search result row.
            holder.setVisibility(R.id.iv_info, View.GONE);
            holder.setVisibility(R.id.iv_right, View.GONE);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_base_view;
        }
    }

    private void getdata() {
        // Shown rows are counted without the footer and compared with the server total, e.g. total
        // 25 and page size 10: after the first page 10 < 25, so page becomes 2; after the third
        // page 25 rows equal the total and nothing is sent. A non-numeric totalCount makes
        // Integer.valueOf throw.
        if (adapter.getItemCount() - adapter.getFooterViewCount() < Integer.valueOf(totalCount)) {
            page = String.valueOf(Integer.valueOf(page) + 1);
            //开始请求数据
            JsonObject json = new JsonObject();
            json.addProperty("CXTJ", Base64Util.encode("WJBT like '%" + edtSearch.getText().toString().trim().replace("'", "''") + "%'"));
            json.addProperty("PXZD", "");
            json.addProperty("DQYS", Base64Util.encode(page));
            json.addProperty("MYHS", Base64Util.encode(pageSize));
            presenter.getdata("0403", json.toString(), BaseApplication.getsNum(), BaseApplication.GetNBBM(), PhoneUtil.getIPAddress(this));
        }
    }

    @Override
    public void Error(String error) {
        // Any error replaces the list with the empty state, with no message.
        mStateViewHelperController.showStateEmpty("", null);
    }

    @Override
    public void Success(String message) {
        // A null reply ends loading: the footer is removed and the normal list view is restored.
        if (message == null) {
            adapter.removeFooterView();
            mStateViewHelperController.restore();
            return;
        }
        JsonObject json = new JsonParser().parse(message).getAsJsonObject();
        //总数据条数
        totalCount = Base64Util.decode(json.get("count").getAsString());
        List<TabListItemEntity> rows = (List<TabListItemEntity>) GsonUtils.fromJson(json.get("data").getAsJsonArray().toString(), new TypeToken<List<TabListItemEntity>>() {
        }.getType());
        // Appends this page's rows after those already shown.
        adapter.setLoadMoreData(rows);
        // The footer stays only when a full page arrived and more rows remain, e.g. total 25 and a
        // third page of 5 rows: 5 < 10, so the footer is removed. A full page that reaches the
        // total also removes it.
        if (Integer.valueOf(pageSize) <= rows.size() &&
                !(Integer.valueOf(totalCount) == adapter.getAllData().size())) {
            adapter.setLoadingView(R.layout.load_loading_layout);
        } else {
            adapter.removeFooterView();
        }
        mStateViewHelperController.restore();
    }

    @Override
    public void End() {

    }

    @Override
    public void showToast(String error) {

    }

}
