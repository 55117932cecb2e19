/*
 * Shows one paged mail list, filtered by dbfl, in a RecyclerView inside a pull-to-refresh layout,
 * and loads it through mailPresenter. A refresh first requests the total row count with code 0101.
 * pagesizeSuccess stores that count and requests page pageIndex with code 0102, and refreshSuccess
 * puts the reply into the adapter. Reaching the list end calls onLoadMore, which requests further
 * pages until the adapter holds AllPageSize rows. Results come back through the mailContract.View
 * callbacks, and tapping a row opens EMailInfoActivity.
 */
package belviRel.ylxy.View.mail.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import belviRel.ylxy.BaseFragment;
import belviRel.ylxy.R;
import belviRel.ylxy.Utils.Base64Util;
import belviRel.ylxy.Utils.GsonUtils;
import belviRel.ylxy.Utils.PhoneUtil;
import belviRel.ylxy.Utils.ToastUtil;
import belviRel.ylxy.View.mail.Entity.EMailEntity;
import belviRel.ylxy.View.mail.contract.mailContract;
import belviRel.ylxy.View.mail.presenter.mailPresenter;

/**
 * A simple {@link android.support.v4.app.Fragment} subclass.
 * Use the {@link EmailFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class EmailFragment extends BaseFragment implements mailContract.View {
    /**
     * Keys shared by the arguments bundle and the saved-state bundle.
     */
    private static final String ARG_UNO = "uno";
    private static final String ARG_DBFL = "dbfl";
    private static final String ARG_CLLX = "cllx";

    private String uno = "";
    /**
     * These defaults apply only when there are no arguments; newInstance always sets all three.
     */
    private String dbfl = "all";
    private String cllx = "0";

    private RecyclerView recycler;
    private TwinklingRefreshLayout swipe;
    private MyAdapter adapter;
    private mailContract.Presenter presenter;
    private Intent intent;

    /**
     * Rows requested per page, and also the smallest row count that gets the load-end footer
     * instead of having the footer removed.
     */
    private static  int PAGESIZE = 10;
    /**
     * Page number starting at 1; refresh resets it to 1 and each load-more request raises it by
     * one.
     */
    private int pageIndex = 1;
    /**
     * Total row count reported by the server and set in pagesizeSuccess. It is compared with the
     * adapter count minus footers to decide whether more pages remain.
     */
    private int AllPageSize = 0;
    /**
     * Set by Start and cleared when a count, refresh or load-more reply or an error arrives. While
     * it is set, new refresh and load-more requests are dropped.
     */
    private boolean isConductedNet = false;//网络请求标记


    public static EmailFragment newInstance(String uno,String dbfl,String cllx) {
        EmailFragment fragment = new EmailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_UNO, uno);
        args.putString(ARG_DBFL, dbfl);
        args.putString(ARG_CLLX,cllx);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public EmailFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are the normal source of the filter; onViewCreated may replace these values
        // from saved state.
        if (getArguments() != null) {
            uno = getArguments().getString(ARG_UNO);
            dbfl = getArguments().getString(ARG_DBFL);
            cllx = getArguments().getString(ARG_CLLX);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_email, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the view is recreated, saved values override the ones read from the arguments.
        if (savedInstanceState != null) {
            uno = savedInstanceState.getString(ARG_UNO);
            dbfl = savedInstanceState.getString(ARG_DBFL);
            cllx = savedInstanceState.getString(ARG_CLLX);
        }
        // A new presenter is made for each view, and it reports back through this fragment's
        // mailContract.View methods.
        presenter = new mailPresenter(this, (BaseActivity) getActivity());
        swipe = view.findViewById(R.id.refresh);
        SinaRefreshView refreshView = new SinaRefreshView(getContext());
        refreshView.setArrowResource(R.drawable.arrow);
        // ARGB value with full alpha.
        refreshView.setTextColor(0xff745D5C);
        swipe.setHeaderView(refreshView);
        swipe.setEnableOverScroll(false);
        // Loading at the bottom is done by the adapter's load-more footer, not by the refresh
        // layout.
        swipe.setEnableLoadmore(false);
        swipe.setOnRefreshListener(refreshListenerAdapter);
        recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data and with load-more on; rows arrive later through setNewData.
        adapter = new MyAdapter(getContext(),null,true);
        adapter.setOnLoadMoreListener(onLoadMoreListener);
        adapter.setLoadingView(R.layout.load_loading_layout);
        adapter.setOnItemClickListener(new OnItemClickListener<EMailEntity>() {
            @Override
            public void onItemClick(ViewHolder holder, EMailEntity emailEntity, int position) {
                Intent intent = new Intent(getContext(), EMailInfoActivity.class);
                intent.putExtra("NBBM",Base64Util.decode(emailEntity.getYJNM()));
                intent.putExtra("YJNM",Base64Util.decode(emailEntity.getYJNM()));
                startActivity(intent);
            }
        });
        recycler.setAdapter(adapter);
        // Fires onRefresh below, which starts the first load.
        swipe.startRefresh();
    }

    private RefreshListenerAdapter refreshListenerAdapter = new RefreshListenerAdapter() {
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            if (isConductedNet) { //之前的网络请求还没结束
                // Ends the pull at once so the layout does not stay in its refreshing state for a
                // request that was never sent.
                refreshLayout.finishRefreshing();
                return;
            }
            // Refresh always restarts from page 1, which pagesizeSuccess then requests.
            pageIndex = 1;
            JsonObject senddata = new JsonObject();
            senddata.addProperty("YDZT", Base64Util.encode(dbfl));
            // Only the row count is asked for here; the list itself is fetched in pagesizeSuccess
            // once the count arrives.
            presenter.getpagesizedata("0101",senddata.toString(), BaseApplication.getsNum(),
                    BaseApplication.GetNBBM(), PhoneUtil.getIPAddress(getContext()));
        }
    };
    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(boolean isReload) {
            if(isConductedNet) return;  //有之前的请求
            // getItemCount includes footer views, which is why the footer count is subtracted
            // below to get the number of mail rows.
            if(adapter.getItemCount()> PAGESIZE){
                //判断是否加载完所有数据
                if(adapter.getItemCount()- adapter.getFooterViewCount()>=AllPageSize){
                    adapter.setLoadEndView(R.layout.load_end_layout);
                }else {
                    pageIndex++;
                    JsonObject senddata = new JsonObject();
                    senddata.addProperty("YDZT", Base64Util.encode(dbfl));
                    // Page number and size are sent as Base64-encoded strings, like YDZT.
                    senddata.addProperty("PNum", Base64Util.encode(String.valueOf(pageIndex)));
                    senddata.addProperty("PRows", Base64Util.encode(String.valueOf(PAGESIZE)));
                    presenter.loadMore("0102", senddata.toString(), BaseApplication.getsNum(),
                            BaseApplication.GetNBBM(), PhoneUtil.getIPAddress(getContext()));
                }
            }else{
                //第一页不够一页就没必要上拉加载了
                recycler.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setLoadEndView(R.layout.load_end_layout);
                    }
                });
            }
        }
    };
    /**
     * Binds EMailEntity rows; each displayed field arrives Base64-encoded and is decoded before it
     * is shown.
     */
    private class MyAdapter extends CommonBaseAdapter<EMailEntity>{

        public MyAdapter(Context context, List<EMailEntity> datas, boolean openLoadMore) {
            super(context, datas, openLoadMore);
        }

        @Override
        protected void convert(ViewHolder holder, int position, EMailEntity item) {
            // Colours and background are set on every bind because row holders are reused.
            holder.setTextColor(R.id.item_tv_sub1,getResources().getColor(R.color.login_check_color));
            holder.setTextColor(R.id.item_tv_sub2,getResources().getColor(R.color.login_check_color));
            holder.setBgColor(R.id.item_tv_sub1, android.R.color.transparent);
            holder.setText(R.id.item_tv_title,Base64Util.decode(item.getYJBT()));  //主题
            holder.setText(R.id.item_tv_sub2,Base64Util.decode(item.getFSSJ()));//时间
            // A decoded YDZT of "0" gets the unread icon and any other value gets the read icon;
            // the sender line is the same in both branches.
            if (Base64Util.decode(item.getYDZT()).equals("0")) {//是否阅读
                holder.setText(R.id.item_tv_sub1,"发件人:"+Base64Util.decode(item.getFSXM()));
                holder.setImageSrc(R.id.item_img, R.drawable.ic_mail);
            }
            else {
                holder.setText(R.id.item_tv_sub1,"发件人:"+Base64Util.decode(item.getFSXM()));
                holder.setImageSrc(R.id.item_img, R.drawable.ic_mail_read);
            }
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_base_view;
        }
    }

    @Override
    public void Start() {
        isConductedNet = true;
    }

    @Override
    public void End() {

    }

    @Override
    public void Error(String err) {
        // Clearing the flag lets a later pull retry; the refresh spinner is stopped from the
        // layout's own message queue.
        isConductedNet = false;
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.finishRefreshing();
            }
        });
    }

    @Override
    public void pagesizeSuccess(String result) {
        //总条数
        JsonObject Data = new JsonParser().parse(result).getAsJsonObject();
        // The count may arrive under any of three keys, tried in this order. If none is present,
        // AllPageSize keeps its previous value.
        if(Data.has("ROWCOUNT")){
            // Integer.parseInt throws NumberFormatException if the decoded text is not a whole
            // number.
            AllPageSize = Integer.parseInt(Base64Util.decode(Data.get("ROWCOUNT").getAsString()));
        }else if(Data.has("RCOUNT")){
            AllPageSize = Integer.parseInt(Base64Util.decode(Data.get("RCOUNT").getAsString()));
        }else if(Data.has("COUNT(*)")){
            AllPageSize = Integer.parseInt(Base64Util.decode(Data.get("COUNT(*)").getAsString()));
        }
        //成功返回页数后在获取数据
        isConductedNet = false;
        //分页的固定参数提交
        JsonObject senddata = new JsonObject();
        senddata.addProperty("YDZT", Base64Util.encode(dbfl));
        senddata.addProperty("PNum", Base64Util.encode(String.valueOf(pageIndex)));
        senddata.addProperty("PRows", Base64Util.encode(String.valueOf(PAGESIZE)));
        // Sent through refresh, not loadMore, so the reply replaces the list in refreshSuccess;
        // after a pull, pageIndex is 1 here.
        presenter.refresh("0102", senddata.toString(),
                BaseApplication.getsNum(), BaseApplication.GetNBBM(),
                PhoneUtil.getIPAddress(getContext()));
    }

    @Override
    public void Success(String result) {

    }

    @Override
    public void refreshSuccess(String result) {
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.finishRefreshing();
            }
        });
        isConductedNet = false;
        // A null or empty reply clears the list and shows the empty view, then returns before the
        // end-of-data check.
        if (result!= null && !result.equals("")) {
            List<EMailEntity> data = GsonUtils.fromJson(result, new TypeToken<List<EMailEntity>>() {
            }.getType());
            adapter.setNewData(data);
        }else{
            adapter.removeAll();
            adapter.setReloadView(LayoutInflater.from(getContext()).inflate(R.layout.empty_null,(ViewGroup) recycler.getParent(),false));
            return;
        }
        //已没更多数据停止上拉
        if(adapter.getItemCount()- adapter.getFooterViewCount()==AllPageSize){
            if(adapter.getItemCount()- adapter.getFooterViewCount()>= PAGESIZE){
                adapter.setLoadEndView(R.layout.load_end_layout);
            }else {
                adapter.removeFooterView();
            }
        }else {
            adapter.setLoadingView(R.layout.load_loading_layout);
        }

    }

    @Override
    public void loadMoreSuccess(String result) {
        isConductedNet = false;
        List<EMailEntity> data = GsonUtils.fromJson(result, new TypeToken<List<EMailEntity>>() {
        }.getType());
        // Appends the new page after the rows already shown.
        adapter.setLoadMoreData(data);
        //已没更多数据停止上拉
        if(adapter.getItemCount()- adapter.getFooterViewCount()==AllPageSize){
            if(adapter.getItemCount()- adapter.getFooterViewCount()>= PAGESIZE){
                adapter.setLoadEndView(R.layout.load_end_layout);
            }else {
                adapter.removeFooterView();
            }
        }else {
            adapter.setLoadingView(R.layout.load_loading_layout);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.getInstance(getContext()).Short(msg).show();
    }

    @Override
    public void downloadFile(final String filePath) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved so onViewCreated can restore the filter when the view is recreated.
        outState.putString(ARG_UNO, uno);
        outState.putString(ARG_DBFL, dbfl);
        outState.putString(ARG_CLLX ,cllx);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
