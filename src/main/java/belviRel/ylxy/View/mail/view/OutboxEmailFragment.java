/*
 * Shows the user's sent mail as a paged list with pull-to-refresh and scroll-to-end loading. A
 * refresh first asks the presenter for the total row count (request code 0101). pagesizeSuccess
 * stores that count and requests the first page (0102), and refreshSuccess puts its rows into the
 * adapter. Loading more requests the next page with the same code, and loadMoreSuccess appends it.
 * The presenter reports back through the mailContract.View callbacks. isConductedNet is set in
 * Start and cleared on success or error, and while it is set a second request is not started;
 * setFooter compares the shown rows with the stored count to pick the footer.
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

public class OutboxEmailFragment extends BaseFragment implements mailContract.View {

    private static final String ARG_UNO = "uno";
    private static final String ARG_DBFL = "dbfl";
    private static final String ARG_CLLX = "cllx";

    private String uno = "";
    private String dbfl = "all";
    private String cllx = "0";

    /**
     * Rows asked for per page, sent as PRows; also the row count at or below which onLoadMore asks
     * for no further page.
     */
    private static int PAGESIZE = 10;
    /**
     * 1-based page number sent as PNum; reset to 1 on refresh and incremented before each
     * load-more request.
     */
    private int pageIndex = 1;
    /**
     * Total row count taken from the 0101 reply; setFooter and onLoadMore compare the shown row
     * count with it.
     */
    private int AllPageSize = 0;
    private boolean isLoad = false;
    /**
     * True while a request is running; onRefresh and onLoadMore return early while it is set.
     */
    private boolean isConductedNet = false;

    private Intent intent;

    private TwinklingRefreshLayout swipe;
    private RecyclerView recycler;

    private MyAdapter adapter;
    private mailContract.Presenter presenter;

    /**
     * Packs the three values into the fragment arguments so they survive recreation; onCreate
     * reads them back.
     */
    public static OutboxEmailFragment newInstance(String uno, String dbfl, String cllx) {
        OutboxEmailFragment fragment = new OutboxEmailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_UNO, uno);
        args.putString(ARG_DBFL, dbfl);
        args.putString(ARG_CLLX, cllx);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the field defaults stay in place: empty uno, dbfl "all" and cllx "0".
        if (getArguments() != null) {
            uno = getArguments().getString(ARG_UNO);
            dbfl = getArguments().getString(ARG_DBFL);
            cllx = getArguments().getString(ARG_CLLX);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_email, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Values saved in onSaveInstanceState take precedence over the arguments read in onCreate.
        if (savedInstanceState != null) {
            uno = savedInstanceState.getString("uno");
            dbfl = savedInstanceState.getString("dbfl");
            cllx = savedInstanceState.getString("cllx");
        }
        // Built before startRefresh at the end of this method, so the presenter exists when
        // onRefresh uses it.
        presenter = new mailPresenter(this, (BaseActivity) getActivity());
        swipe = view.findViewById(R.id.refresh);
        SinaRefreshView sinaRefreshView = new SinaRefreshView(getContext());
        sinaRefreshView.setArrowResource(R.drawable.arrow);
        sinaRefreshView.setTextColor(0xff745D5C);
        swipe.setHeaderView(sinaRefreshView);
        swipe.setEnableOverScroll(false);
        // The layout's own load-more is off; paging is driven by the adapter's OnLoadMoreListener
        // instead.
        swipe.setEnableLoadmore(false);
        swipe.setOnRefreshListener(refreshListenerAdapter);

        recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data and load-more enabled; rows arrive later in refreshSuccess.
        adapter = new MyAdapter(getContext(), null, true);
        adapter.setOnLoadMoreListener(onLoadMoreListener);
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, (ViewGroup) recycler.getParent(), false));
        adapter.setLoadingView(R.layout.load_loading_layout);
        adapter.setOnItemClickListener(new OnItemClickListener<EMailEntity>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, EMailEntity eMailEntity, int position) {
                Intent intent = new Intent(getContext(), EMailInfoActivity.class);
                // Ids in the entity are Base64-encoded, so they are decoded before being passed to
                // the detail screen.
                intent.putExtra("NBBM", Base64Util.decode(eMailEntity.getYJNM()));
                intent.putExtra("YJNM", Base64Util.decode(eMailEntity.getYJNM()));
                startActivity(intent);
            }
        });

        recycler.setAdapter(adapter);
        // Runs onRefresh, so the first page loads as soon as the view appears.
        swipe.startRefresh();
    }

    private RefreshListenerAdapter refreshListenerAdapter = new RefreshListenerAdapter() {
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            //下拉刷新会调用此方法
            if (isConductedNet) {
                // A request is already running, so only the header is closed so that it does not
                // keep spinning.
                refreshLayout.finishRefreshing();
                return;
            }

            // Paging restarts from page 1, and the count is fetched again before any rows.
            isLoad = false;
            pageIndex = 1;
            // The outbox count carries no YDZT.
            presenter.getpagesizedata("0101", new JsonObject().toString(), BaseApplication.getsNum(),
                    BaseApplication.GetNBBM(), PhoneUtil.getIPAddress(getContext()));
        }
    };


    /**
     * 上拉加载更多
     */
    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(boolean isReload) {
            //上拉加载更多会调用此方法
            if (isConductedNet) return;

            // With no more than PAGESIZE (10) items there is no second page, so the end footer is
            // shown. AllPageSize is compared with the item count, so it acts as a total item
            // count.
            if (adapter.getItemCount() > PAGESIZE) {
                // getItemCount includes the footer, so the footer is subtracted to get the row
                // count. With AllPageSize 23 and 20 rows shown, 20 < 23 and page 3 is requested;
                // at 23 rows the end footer appears instead.
                if (adapter.getItemCount() - adapter.getFooterViewCount() >= AllPageSize) {
                    adapter.setLoadEndView(R.layout.load_end_layout);
                } else {
                    isLoad = true;
                    pageIndex++;
                    JsonObject senddata = new JsonObject();
                    // Page number and page size are both sent as Base64-encoded decimal strings.
                    senddata.addProperty("PNum", Base64Util.encode(String.valueOf(pageIndex)));
                    senddata.addProperty("PRows", Base64Util.encode(String.valueOf(PAGESIZE)));
                    presenter.loadMore("0102", senddata.toString(), BaseApplication.getsNum(),
                            BaseApplication.GetNBBM(), PhoneUtil.getIPAddress(getContext()));
                }
            } else {
                adapter.setLoadEndView(R.layout.load_end_layout);
            }
        }
    };

    @Override
    public void Start() {
        // Marks a request as running; Error and each success callback clear it again.
        isConductedNet = true;
    }

    @Override
    public void End() {

    }

    @Override
    public void Error(String err) {
        isConductedNet = false;
        // finishRefreshing is queued with post, so it runs on the view's UI thread.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.finishRefreshing();
            }
        });
    }

    @Override
    public void pagesizeSuccess(String result) {
        // Tries ROWCOUNT, then RCOUNT, then COUNT(*), each holding a Base64-encoded decimal. If
        // none is present, AllPageSize keeps its previous value, and a non-numeric value makes
        // parseInt throw.
        JsonObject Data = new JsonParser().parse(result).getAsJsonObject();
        if (Data.has("ROWCOUNT")) {
            AllPageSize = Integer.parseInt(Base64Util.decode(Data.get("ROWCOUNT").getAsString()));
        } else if (Data.has("RCOUNT")) {
            AllPageSize = Integer.parseInt(Base64Util.decode(Data.get("RCOUNT").getAsString()));
        } else if (Data.has("COUNT(*)")) {
            AllPageSize = Integer.parseInt(Base64Util.decode(Data.get("COUNT(*)").getAsString()));
        }
        // pageIndex is still 1 from onRefresh here, so the request below asks for page 1 with
        // PAGESIZE rows.
        isConductedNet = false;
        JsonObject senddata = new JsonObject();
        senddata.addProperty("PNum", Base64Util.encode(String.valueOf(pageIndex)));
        senddata.addProperty("PRows", Base64Util.encode(String.valueOf(PAGESIZE)));
        presenter.refresh("0102", senddata.toString(), BaseApplication.getsNum(),
                BaseApplication.GetNBBM(), PhoneUtil.getIPAddress(getContext()));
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
        // An empty reply means there is no sent mail: the list is cleared and setFooter is
        // skipped.
        if (result == null || result.equals("")) {
            adapter.removeAll();
            return;
        }
        // The parsed JSON array replaces the whole list, because a refresh always starts from page
        // 1.
        adapter.setNewData(GsonUtils.fromJson(result, new TypeToken<List<EMailEntity>>() {
        }.getType()));
        setFooter();
    }

    @Override
    public void loadMoreSuccess(String result) {
        isConductedNet = false;
        // New rows are appended after the rows already shown.
        adapter.setLoadMoreData(GsonUtils.fromJson(result, new TypeToken<List<EMailEntity>>() {
        }.getType()));
        setFooter();
    }

    /**
     * Ends paging once every row of the count is shown, as in EmailFragment.
     */
    private void setFooter() {
        // Example: with AllPageSize 23 and 10 rows the loading footer stays. At 23 rows, which is
        // at least 10, the end footer is set. With AllPageSize 4 and 4 rows the footer is removed,
        // because the list is shorter than one page.
        if (adapter.getItemCount() - adapter.getFooterViewCount() == AllPageSize) {
            if (adapter.getItemCount() - adapter.getFooterViewCount() >= PAGESIZE) {
                adapter.setLoadEndView(R.layout.load_end_layout);
            } else {
                adapter.removeFooterView();
            }
        } else {
            adapter.setLoadingView(R.layout.load_loading_layout);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.getInstance(getContext()).Short(msg).show();
    }

    @Override
    public void downloadFile(String filePath) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the three values that onViewCreated restores after recreation.
        outState.putString("uno", uno);
        outState.putString("dbfl", dbfl);
        outState.putString("cllx", cllx);
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Binds each sent mail to the shared item layout; its fields arrive Base64-encoded and are
     * decoded on every bind.
     */
    private class MyAdapter extends CommonBaseAdapter<EMailEntity> {

        public MyAdapter(Context context, List<EMailEntity> datas, boolean isOpenLoadMore) {
            super(context, datas, isOpenLoadMore);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_base_view;
        }

        @Override
        protected void convert(ViewHolder holder, int position, EMailEntity eMailEntity) {
            // Colours and background are set on every bind because RecyclerView reuses holders, so
            // each row gets the same styling whatever it showed before.
            holder.setTextColor(R.id.item_tv_sub1, getResources().getColor(R.color.login_check_color));
            holder.setTextColor(R.id.item_tv_sub2, getResources().getColor(R.color.login_check_color));
            holder.setBgColor(R.id.item_tv_sub1, android.R.color.transparent);

            // The title shows YJBT, the second subtitle shows DJSJ, and the first subtitle shows
            // the recipient names (JSYH) after a "recipient" label.
            holder.setText(R.id.item_tv_title, Base64Util.decode(eMailEntity.getYJBT()));
            holder.setText(R.id.item_tv_sub2, Base64Util.decode(eMailEntity.getDJSJ()));
            holder.setText(R.id.item_tv_sub1, "收件人:" + Base64Util.decode(eMailEntity.getJSYH()));
            holder.setImageSrc(R.id.item_img, R.drawable.ic_mail);
        }
    }

}
