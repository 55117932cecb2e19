/*
 * Shows a paged list of pending items of one category, fetched through a presenter, either as a
 * short home-screen summary or as a full list that loads more pages on demand. Loading is lazy:
 * setUserVisibleHint and onCreateView both call isCanLoadData, which builds the views and starts a
 * pull-to-refresh only once the layout is bound and the fragment is visible. The refresh listener
 * and the load-more listener send the same Base64-encoded JSON query with a different page number,
 * and the presenter answers through refreshSuccess, loadMoreSuccess or Error. Tapping an item
 * opens a web form after a token exchange, a group web view, or a native detail screen.
 */
package belviRel.ylxy.View.todo.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.List;

import belviRel.ylxy.BaseAdapter.ViewHolder;
import belviRel.ylxy.BaseAdapter.base.CommonBaseAdapter;
import belviRel.ylxy.BaseAdapter.base.MultiBaseAdapter;
import belviRel.ylxy.BaseAdapter.interfaces.OnItemClickListener;
import belviRel.ylxy.BaseAdapter.interfaces.OnLoadMoreListener;
import belviRel.ylxy.BaseAdapter.interfaces.OnMultiItemClickListeners;
import belviRel.ylxy.BaseApplication;
import belviRel.ylxy.BaseFragment;
import belviRel.ylxy.R;
import belviRel.ylxy.Utils.Base64Util;
import belviRel.ylxy.Utils.DateUtils;
import belviRel.ylxy.Utils.GsonUtils;
import belviRel.ylxy.Utils.MD5;
import belviRel.ylxy.Utils.PhoneUtil;
import belviRel.ylxy.Utils.ToastUtil;
import belviRel.ylxy.View.info.contract.OnResultListener;
import belviRel.ylxy.View.info.view.BaseInfoActivity;
import belviRel.ylxy.View.info.view.WebActivity;
import belviRel.ylxy.View.info.view.webGroupActivity;
import belviRel.ylxy.View.todo.contract.todoContract;
import belviRel.ylxy.View.todo.entity.NeedDealtEntity;
import belviRel.ylxy.View.todo.presenter.todoPresenter;
import belviRel.ylxy.http.retrofit.RxActionManagerImpl;

/**
 * 需要办理的事务界面
 * Use the {@link todoFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class todoFragment extends BaseFragment implements
        todoContract.View {
    /**
     * Bundle keys that newInstance writes and onCreate reads back into dbfl, ishome and cxtj.
     */
    private static final String ARG_DBFL = "dbfl";
    private static final String ARG_ISHOME = "ishome";
    private static final String ARG_CXTJ = "cxtj";

    /**
     * Chooses the mode: true builds the trimmed home adapter, false builds the paged adapter with
     * load-more.
     */
    private boolean ishome;
    /**
     * Category and query condition, sent Base64-encoded as DBFL and CXTJ in every list request.
     */
    private String dbfl;
    private String cxtj;
    private OnFragmentInteractionListener mListener;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Only one of the two adapters is created per initView call, chosen by ishome, so the other
     * stays null.
     */
    private MyAdapter adapter;
    private MyMultiAdapter homeAdapter;
    private todoContract.Presenter presenter;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    Unbinder unbinder;
    /**
     * Paging state: page is 1-based and reset by each refresh, pageRow is the page size sent as
     * MYHS, and RowNum holds the server's total count from the last response.
     */
    private int page = 1;
    private int pageRow = 10;
    private int RowNum = 0;
    /**
     * Shared by both click handlers and rebuilt on each tap before being started.
     */
    private Intent intent;


    public todoFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param dbfl Parameter 1.
     * @param ishome Parameter 2.
     * @return A new instance of fragment todoFragment.
     */
    public static todoFragment newInstance(String dbfl, boolean ishome,String cxtj) {
        // Arguments go through a Bundle so the framework can restore them when it recreates the
        // fragment with the empty constructor.
        todoFragment fragment = new todoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DBFL, dbfl);
        args.putBoolean(ARG_ISHOME, ishome);
        args.putString(ARG_CXTJ, cxtj);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Pager hosts call this when the page is shown or hidden; it may run before onCreateView,
     * which isCanLoadData guards against.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    /**
     * isInit is set once the views are bound; isLoad records that a refresh was started so hiding
     * the page knows there may be a request to cancel.
     */
    protected boolean isInit = false;
    protected boolean isLoad = false;
    /**
     * 可见的情况下,才加载布局
     */
    private void isCanLoadData() {
        // Before onCreateView the bound views are null, so nothing can be built yet.
        if (!isInit) {
            return;
        }

        if (getUserVisibleHint()) {
            // initView creates a new presenter and adapter each time the page becomes visible,
            // then startRefresh fires onRefresh, which sends the first-page request.
            initView();
            refresh.startRefresh();
            isLoad = true;
        } else {
            if (isLoad) {
                // Cancels the pending request registered under the "refreshtodo" tag, so a hidden
                // page does not receive a late result.
                RxActionManagerImpl.getInstance().cancel("refreshtodo");
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields stay null and false, which selects the paged list mode.
        if (getArguments() != null) {
            dbfl = getArguments().getString(ARG_DBFL);
            cxtj = getArguments().getString(ARG_CXTJ);
            ishome = getArguments().getBoolean(ARG_ISHOME,false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_todo, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Set only after ButterKnife has bound refresh and recycler, since isCanLoadData touches
        // both.
        isInit = true;
        /*初始化的时候去加载数据*/
        isCanLoadData();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        presenter = new todoPresenter<>(this,this);
        SinaRefreshView headerView = new SinaRefreshView(getContext());
        headerView.setArrowResource(R.drawable.arrow);
        headerView.setTextColor(0xff745D5C);
        refresh.setHeaderView(headerView);
        refresh.setEnableOverScroll(false);
        // The layout's own load-more is off; further pages come from the adapter's footer listener
        // instead.
        refresh.setEnableLoadmore(false);

        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Reset to 1 so a pull-to-refresh always restarts from the first page, discarding
                // earlier paging.
                page = 1;
                // Every value is Base64-encoded, including the empty sort field PXZD; DQYS carries
                // the page number and MYHS the page size.
                JsonObject object = new JsonObject();
                object.addProperty("DBFL",Base64Util.encode(dbfl));
                object.addProperty("CXTJ", Base64Util.encode(cxtj));
                object.addProperty("PXZD", Base64Util.encode(""));
                object.addProperty("DQYS", Base64Util.encode(String.valueOf(page)));
                object.addProperty("MYHS", Base64Util.encode(String.valueOf(pageRow)));

                // The answer arrives in refreshSuccess on success, or in Error, which stops the
                // spinner.
                presenter.refreshtodo("0401", object.toString(), BaseApplication.getsNum(), BaseApplication.GetNBBM(), PhoneUtil.getIPAddress(getContext()));

            }
        });

        // Disabled so the list scrolls smoothly inside the refresh layout's own scrolling.
        recycler.setNestedScrollingEnabled(false);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                //设置第一项的顶部高度
                if (parent.getChildPosition(view) == 0) {
                    // Adds an 8-pixel gap only above the item at adapter position 0.
                    outRect.top = 8;
                }
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
        setStateView(recycler);
        if(ishome) {
            // Home mode gets no load-more, because refreshSuccess keeps at most four rows.
            homeAdapter = new MyMultiAdapter(getContext(), null, false);
            homeAdapter.setOnMultiItemClickListener(new OnMultiItemClickListeners<NeedDealtEntity>() {
                @Override
                public void onItemClick(ViewHolder holder, NeedDealtEntity item, int position, int type) {
                    // Positions 0 to 2 are real items; position 3 is the "more" entry drawn with
                    // item_more_layout.
                    if(position<3){
                        // The decoded table name picks the target: three names open a web form
                        // through single sign-on, one opens a group web view with the
                        // still-encoded record id, and any other opens the native detail screen.
                        switch (Base64Util.decode(item.getYWMC())){
                            case "QSYH_ZHBG_GGTZ":
                            case "QSYH_ZHBG_XWGL":
                            case "QSYH_ZHBG_JRXX":
                                webopen("https://oa.portal.example/","Mobile/FormInfo/"+Base64Util.decode(item.getJLNM())+"?tb="+Base64Util.decode(item.getYWMC()));
                                break;
                            case "QSYH_ZHBG_ZLHB":
                                webGroupActivity.startWebViewActivity(getContext(), Base64Util.decode(item.getYWMC()), item.getJLNM());
                                break;
                            default:
                                intent = new Intent(getContext(), BaseInfoActivity.class);
                                intent.putExtra("jlnm",item.getJLNM());
                                intent.putExtra("Name", Base64Util.decode(item.getYWMS()));
                                intent.putExtra("Table", Base64Util.decode(item.getYWMC()));
                                startActivity(intent);
                        }
                    }else{
                        // The "more" entry opens the full list activity for the same category.
                        intent = new Intent(getContext(), todoActivity.class);
                        intent.putExtra(todoActivity.EXTRA_DBFL_KEY,dbfl);
                        getContext().startActivity(intent);
                    }

                }
            });
            recycler.setAdapter(homeAdapter);
        }else {
            // List mode turns load-more on; the footer shows the loading layout until
            // refreshSuccess or loadMoreSuccess decides whether more pages exist.
            adapter = new MyAdapter(getContext(), null, true);
            adapter.setOnLoadMoreListener(onLoadMoreListener);
            adapter.setLoadingView(R.layout.load_loading_layout);
            adapter.setOnItemClickListener(new OnItemClickListener<NeedDealtEntity>() {
                @Override
                public void onItemClick(ViewHolder holder, NeedDealtEntity item, int position) {
                    switch (Base64Util.decode(item.getYWMC())){
                        case "QSYH_ZHBG_GGTZ":
                        case "QSYH_ZHBG_XWGL":
                        case "QSYH_ZHBG_JRXX":
                            webopen("https://oa.portal.example/","Mobile/FormInfo/"+Base64Util.decode(item.getJLNM())+"?tb="+Base64Util.decode(item.getYWMC()));
                            break;
                        case "QSYH_ZHBG_ZLHB":
                            webGroupActivity.startWebViewActivity(getContext(), Base64Util.decode(item.getYWMC()), item.getJLNM());
                            break;
                        default:
                            intent = new Intent(getContext(), BaseInfoActivity.class);
                            intent.putExtra("jlnm",item.getJLNM());
                            intent.putExtra("Name", Base64Util.decode(item.getYWMS()));
                            intent.putExtra("Table", Base64Util.decode(item.getYWMC()));
                            startActivity(intent);
                    }
                }
            });
            recycler.setAdapter(adapter);
        }
    }

    /**
     * The page counter is advanced before the request is built, so the first load-more after a
     * refresh asks for page 2; isReload is not used.
     */
    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(final boolean isReload) {
            page++;
            JsonObject object = new JsonObject();
            object.addProperty("DBFL",Base64Util.encode(dbfl));
            object.addProperty("CXTJ", Base64Util.encode(cxtj));
            object.addProperty("PXZD", Base64Util.encode(""));
            object.addProperty("DQYS", Base64Util.encode(String.valueOf(page)));
            object.addProperty("MYHS", Base64Util.encode(String.valueOf(pageRow)));
            presenter.loadmoreodo("0401", object.toString(), BaseApplication.getsNum(), BaseApplication.GetNBBM(), PhoneUtil.getIPAddress(getContext()));
        }
    };

    /**
     * 先获取token，再通过单点登录打开网页
     */
    private void webopen(String baseurl,final String pagePath){
        // The token URL signs the request with the uppercase MD5 of the app secret followed by
        // today's date, and sends the login account and the date Base64-encoded.
        String date = DateUtils.getDate();
        String tokenUrl = baseurl+"Home/GetToken?appid=YOUR_APP_ID&sect="+ MD5.md5("YOUR_APP_SECRET"+date).toUpperCase()+"&xgdm="+ Base64Util.encode(BaseApplication.GetDlzh())+"&time="+Base64Util.encode(date);
        presenter.gettoken(tokenUrl, new OnResultListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResult(String result) {
                // Expects a reply shaped like {"root":[{...}]} and reads only the first element of
                // root.
                JsonObject object = new JsonParser().parse(result).getAsJsonObject();
                JsonObject data = object.get("root").getAsJsonArray().get(0).getAsJsonObject();
                // An errcode of 1 counts as success; any other value shows errmsg as a toast.
                if(data.get("errcode").getAsInt()==1){
                    String token = data.get("token").getAsString();
                    String redirectUrl = baseurl+pagePath;
                    // The target page is Base64-encoded into rdurl, so the single-login page can
                    // send the web view on to the form once the token is accepted.
                    String singleLogUrl = baseurl+"Home/SingleLog?appid=YOUR_APP_ID&token="+token+"&rdurl="+ Base64Util.encode(redirectUrl);
                    WebActivity.startWebViewActivity(getActivity(), singleLogUrl, null);
                }else {
                    ToastUtil.getInstance(getActivity()).Short(data.get("errmsg").getAsString()).show();
                }
            }
        });
    }

    /**
     * Forwards to the host activity when it implements the listener; otherwise the call does
     * nothing.
     */
    public void onTodoPressed(String uri) {
        if (mListener != null) {
            mListener.onTodoInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts that do not implement the interface are accepted, with the listener left null.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            mListener = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void Start() {

    }

    @Override
    public void Success(String result) {

    }

    @Override
    public void Error(String msg) {
        // Only stops the refresh spinner; the list keeps whatever data it already shows.
        refresh.finishRefreshing();
    }

    @Override
    public void End() {

    }

    @Override
    public void refreshSuccess(String result) {
        // Posted to the view's message queue, so the spinner is finished on the UI thread after
        // the current work is done.
        refresh.post(new Runnable() {
            @Override
            public void run() {
                refresh.finishRefreshing();
            }
        });
        // A null or empty result shows the empty-state message instead of the list.
        if(null!=result&&!result.equals("")){
            JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
            // The total count arrives as a Base64 string and is decoded before parsing.
            RowNum = Integer.valueOf(Base64Util.decode(jsonObject.get("count").getAsString()));
            List<NeedDealtEntity> list = GsonUtils.fromJson(jsonObject.get("data").getAsJsonArray().toString(),new TypeToken<List<NeedDealtEntity>>(){}.getType());
            if(ishome){

                // Trims from the end down to four entries: with seven items it removes indexes 6,
                // 5 and 4, leaving positions 0 to 3.
                for(int i=list.size();i>4;i--){
                    list.remove(i-1);
                }
                // The adapter is set again in case the empty-state view replaced the list.
                recycler.setAdapter(homeAdapter);
                homeAdapter.setNewData(list);
            }else {
                recycler.setAdapter(adapter);
                adapter.setNewData(list);
                // The loading footer stays only when a full page came back and fewer rows are
                // loaded than the total: with 23 rows, page 1 gives 10 of 23 and keeps it, and
                // page 3 gives 3 rows, fewer than 10, so it is removed.
                if (pageRow <= list.size()&&(RowNum!=adapter.getAllData().size()))
                    adapter.setLoadingView(R.layout.load_loading_layout);
                else
                    adapter.removeFooterView();
            }
        }else
            mStateViewHelperController.showStateEmpty("您当前没有需要办理的事务",null);
    }

    @Override
    public void loadMoreSuccess(String result) {
        // Reads the same "count" and "data" fields as refreshSuccess.
        JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
        RowNum = Integer.valueOf(Base64Util.decode(jsonObject.get("count").getAsString()));
        List<NeedDealtEntity> list = GsonUtils.fromJson(jsonObject.get("data").getAsJsonArray().toString(),new TypeToken<List<NeedDealtEntity>>(){}.getType());
        // Appends the new page to the rows already shown instead of replacing them.
        adapter.setLoadMoreData(list);

        // The same rule as in refreshSuccess, now checked against the accumulated row count.
        if (pageRow <= list.size()&&(RowNum!=adapter.getAllData().size()))
            adapter.setLoadingView(R.layout.load_loading_layout);
        else
            adapter.removeFooterView();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.getInstance(getContext()).Short(msg).show();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a later onCreateView rebuilds the views and loads again.
        isInit = false;
        isLoad = false;
        unbinder.unbind();
    }

    /**
     * 普通适配器
     * */
    private class MyAdapter extends CommonBaseAdapter<NeedDealtEntity>{
        public MyAdapter(Context context, List<NeedDealtEntity> list, boolean isOpenLoadMore) {
            super(context, list, isOpenLoadMore);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_base_view;
        }

        @Override
        protected void convert(ViewHolder holder, int position, NeedDealtEntity bean) {
            String state="";
            // Maps the decoded status code to a label; an unknown code leaves the label empty.
            switch (Base64Util.decode(bean.getZTBJ())){
                case "01":
                    state = "待查阅";
                    break;
                case "02":
                    state = "待处理";
                    break;
                case "03":
                    state = "待激活";
                    break;
                case "11":
                    state = "已查阅";
                    break;
                case "12":
                    state = "已处理";
                    break;
            }
            holder.setText(R.id.item_tv_title, Base64Util.decode(bean.getWJBT()));
            holder.setText(R.id.item_tv_sub1,state);
            holder.setText(R.id.item_tv_sub2, DateUtils.formatDateCustom(Base64Util.decode(bean.getDJSJ())));
            // Items that still need reading or handling get a yellow label; all others are white.
            if("待查阅".equals(state)||"待处理".equals(state))
                holder.setTextColor(R.id.item_tv_sub1,0xFFFFFF00);
            else
                holder.setTextColor(R.id.item_tv_sub1,0xFFFFFFFF);
        }
    }

    /**
     * 混合适配器
     * */
    private class MyMultiAdapter extends MultiBaseAdapter<NeedDealtEntity>{
        public MyMultiAdapter(Context context, List<NeedDealtEntity> list, boolean isOpenLoadMore) {
            super(context, list, isOpenLoadMore);
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            // View types equal positions, so types 0 to 2 use the card layout and higher types the
            // "more" layout.
            if(viewType<3)
                return R.layout.item_main_view;
            else
                return R.layout.item_more_layout;
        }

        @Override
        protected int getViewType(int position, NeedDealtEntity itemBean) {
            // Using the position as the view type gives each of the three cards its own type, and
            // so its own background.
            return position;
        }

        @Override
        protected void convert(ViewHolder holder, int position, NeedDealtEntity bean, int viewType) {
            // The "more" row binds no item data.
            if(viewType<3){
                switch (viewType){
                    case 0:
                        // Each card slot has a fixed background: ic_b1, ic_b2 and ic_b3 for
                        // positions 0, 1 and 2.
                        holder.setBgRes(R.id.group_bg,R.drawable.ic_b1);
                        break;
                    case 1:
                        holder.setBgRes(R.id.group_bg,R.drawable.ic_b2);
                        break;
                    case 2:
                        holder.setBgRes(R.id.group_bg,R.drawable.ic_b3);
                        break;
                }
                String state="";
                switch (Base64Util.decode(bean.getZTBJ())){
                    case "01":
                        state = "待查阅";
                        break;
                    case "02":
                        state = "待处理";
                        break;
                    case "03":
                        state = "待激活";
                        break;
                    case "11":
                        state = "已查阅";
                        break;
                    case "12":
                        state = "已处理";
                        break;
                }
                holder.setText(R.id.item_tv_title, Base64Util.decode(bean.getWJBT()));
                holder.setText(R.id.item_tv_sub1,state);
                holder.setText(R.id.item_tv_sub2, DateUtils.formatDateCustom(Base64Util.decode(bean.getDJSJ())));
                if("待查阅".equals(state)||"待处理".equals(state))
                    holder.setTextColor(R.id.item_tv_sub1,0xFFFFFF00);
                else
                    holder.setTextColor(R.id.item_tv_sub1,0xFFFFFFFF);
            }
        }
    }
    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the value passed to onTodoPressed.
         */
        void onTodoInteraction(String uri);
    }
}
