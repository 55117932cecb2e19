/*
 * Shows the app's function catalog as a vertical list of groups, each rendered as a three-column
 * grid of entries, trimmed to the functions the server reports for the current user. onCreate
 * loads the local catalog from Config.getFun() into data, builds the presenter with a view
 * callback, and then calls initView, which creates the adapter and sends request code "0103". When
 * Success arrives it flattens the server reply, removes entries of the first group that have no
 * matching server URL, and only then attaches the adapter to the RecyclerView. A tap in any grid
 * goes through onGridListener, which picks the activity to open from the entry's table.
 */
package belviRel.ylxy.View.fun.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import belviRel.ylxy.BaseActivity;
import belviRel.ylxy.BaseAdapter.ViewHolder;
import belviRel.ylxy.BaseAdapter.base.CommonBaseAdapter;
import belviRel.ylxy.BaseAdapter.interfaces.OnItemClickListener;
import belviRel.ylxy.BaseApplication;
import belviRel.ylxy.Entity.funEntity;
import belviRel.ylxy.R;
import belviRel.ylxy.Utils.Base64Util;
import belviRel.ylxy.Utils.Config;
import belviRel.ylxy.Utils.GsonUtils;
import belviRel.ylxy.Utils.PhoneUtil;
import belviRel.ylxy.Utils.SizeUtils;
import belviRel.ylxy.Utils.SpacesItemDecoration;
import belviRel.ylxy.View.Main.view.UserActivity;
import belviRel.ylxy.View.fun.contract.funContract;
import belviRel.ylxy.View.fun.entity.funNetEntity;
import belviRel.ylxy.View.fun.presenter.funPresenter;

public class funActivity extends BaseActivity {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private Intent intent;
    /**
     * Outer list is one element per group, inner list the entries of that group; onCreate replaces
     * this empty list with Config.getFun().
     */
    private List<List<funEntity>> data = new ArrayList<>();
    private MyFunctionAdapter adapter;
    private funContract.Presenter presenter;
    /**
     * Routes a tapped entry by its table: "YLXY_GGZY_BGDH" opens UserActivity with no extras, and
     * every other table opens TabListActivity with the entry's Name and Table as extras.
     */
    private OnGridListener onGridListener = new OnGridListener() {
        @Override
        public void OnClick(String name, String table) {
            switch (table) {
                case "YLXY_GGZY_BGDH":
                    intent = new Intent(funActivity.this, UserActivity.class);
                    startActivity(intent);
                    break;
                default:
                    intent = new Intent(funActivity.this, TabListActivity.class);
                    intent.putExtra("Name", name);
                    intent.putExtra("Table", table);
                    startActivity(intent);
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fun);
        ButterKnife.bind(this);
        // Must run before initView, which hands this same list reference to the adapter; Success
        // later indexes data.get(0), so the catalog needs at least one group.
        data = Config.getFun();
        presenter = new funPresenter(new funContract.View() {

            @Override
            public void Success(String result) {
                funNetEntity netEntity = GsonUtils.fromJson(result, new TypeToken<funNetEntity>() {
                }.getType());
                // Flattens the server reply into one list of entries, skipping any top-level item
                // whose inner data is null.
                List<funNetEntity.DataEntityX.DataEntity> datalist = new ArrayList<>();
                for (int i = 0; i < netEntity.getData().size(); i++) {
                    if (netEntity.getData().get(i).getData() != null)
                        datalist.addAll(netEntity.getData().get(i).getData());
                }
                // Appends a marker entry whose YYLJDZ is the Base64 of "不受权限控制", so a local entry
                // with that URL is always kept. It also keeps datalist non-empty; with an empty
                // list the inner loop would never reach its removal branch and nothing would be
                // filtered.
                funNetEntity.DataEntityX.DataEntity stEntity=new funNetEntity.DataEntityX.DataEntity();
                stEntity.setYYLJDZ(Base64Util.encode("不受权限控制"));
                datalist.add(stEntity);
                // Only the first group is filtered; every other group is shown exactly as
                // Config.getFun() returned it.
                List<funEntity> entities = data.get(0);
                // An entry is kept when some server entry's decoded YYLJDZ equals its URL, so each
                // local entry needs a non-null URL. If the last server entry is reached without a
                // match, the entry is removed and i steps back so the element that shifted into
                // slot i is not skipped. Example: local [A, B, C] with only C's URL on the server
                // gives the sequence remove A at 0, remove B at 0, keep C, leaving [C].
                for (int i = 0; i < entities.size(); i++) {
                    funEntity entity = entities.get(i);
                    for (int j = 0; j < datalist.size(); j++) {
                        funNetEntity.DataEntityX.DataEntity dataEntity = datalist.get(j);
                        if (entity.getUrl().equals(Base64Util.decode(dataEntity.getYYLJDZ()))) {
                            break;
                        } else if (j >= datalist.size() - 1) {
                            entities.remove(i);
                            i--;
                        }
                    }

                }
                // entities is the same list object as data.get(0), so the removals above already
                // changed data; this stores the same reference back.
                data.set(0, entities);
                adapter.notifyDataSetChanged();
                // initView never attaches the adapter, so the list stays blank until this first
                // successful response.
                recycler.setAdapter(adapter);
            }

            @Override
            public void refreshSuccess(String result) {

            }

            @Override
            public void loadMoreSuccess(String result) {

            }

            @Override
            public void showToast(String msg) {

            }

            // Only Success does any work; on an error the list is never attached and the screen
            // stays empty, with no message shown.
            @Override
            public void Error(String error) {

            }

            @Override
            public void Start() {

            }

            @Override
            public void End() {

            }
        }, this);
        // Must follow the presenter's construction because initView calls presenter.getdata.
        initView();
    }

    private void initView() {
        toolbar.setTitle("功能列表");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The adapter shares the data list, so the pruning in Success shows after
        // notifyDataSetChanged; load-more is off.
        adapter = new MyFunctionAdapter(this, data, false);
        adapter.setGridOnClickListener(onGridListener);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Adds 8dp of spacing, converted to pixels, between group rows.
        SpacesItemDecoration decoration = new SpacesItemDecoration(SizeUtils.dp2px(8));
        recycler.addItemDecoration(decoration);
        /** 获取当前服务器的功能 start */
        JsonObject serverJson = new JsonObject();
        // Both payload values are Base64-encoded: YYFL carries "YHYY" and GRNM the user's NBBM.
        // The request also sends sNum, the NBBM and the device IP.
        serverJson.addProperty("YYFL", Base64Util.encode("YHYY"));
        serverJson.addProperty("GRNM", Base64Util.encode(BaseApplication.GetNBBM()));
        presenter.getdata("0103", serverJson.toString(), BaseApplication.getsNum(), BaseApplication.GetNBBM(), PhoneUtil.getIPAddress(this));
        /** 获取当前服务器的功能 end */
    }

    /**
     * Receives the tapped entry's name and table; onGridListener is the only implementation here.
     */
    public interface OnGridListener {
        void OnClick(String name, String table);
    }

    /**
     * One row per group: a header with the group title and icon, then a nested grid built from
     * that group's entries.
     */
    private class MyFunctionAdapter extends CommonBaseAdapter<List<funEntity>> {

        public MyFunctionAdapter(Context context, List<List<funEntity>> list, boolean isOpenLoadMore) {
            super(context, list, isOpenLoadMore);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_function;
        }

        /**
         * Set after construction; convert reads it at bind time, so rows bound while it is null
         * get no click handler.
         */
        private OnGridListener listener;

        public void setGridOnClickListener(OnGridListener listener) {
            this.listener = listener;
        }

        @Override
        protected void convert(ViewHolder holder, int position, final List<funEntity> item) {
            // The title comes from the group's first entry, so every group list must be non-empty.
            // Group names other than the four listed leave the header image unchanged.
            holder.setText(R.id.item_type, item.get(0).getGroup());
            switch (item.get(0).getGroup()) {
                case "公文管理":
                    holder.setImageSrc(R.id.img_heard, R.drawable.ic_gwgl);
                    break;
                case "会议管理":
                    holder.setImageSrc(R.id.img_heard, R.drawable.ic_ggxx);
                    break;
                case "综合办公":
                    holder.setImageSrc(R.id.img_heard, R.drawable.ic_zhbg);
                    break;
                case "公共信息":
                    holder.setImageSrc(R.id.img_heard, R.drawable.ic_ggxx);
                    break;
            }
            RecyclerView recyclerView = holder.getView(R.id.recycler);
            // A new three-column grid layout and a new inner adapter are created on every bind of
            // the row.
            recyclerView.setLayoutManager(new GridLayoutManager(holder.getConvertView().getContext(), 3));
            MyAdapter myAdapter = new MyAdapter(holder.getConvertView().getContext(), item, false);
            if (listener != null) {
                myAdapter.setOnItemClickListener(new OnItemClickListener<funEntity>() {
                    @Override
                    public void onItemClick(ViewHolder holder, funEntity data, int position) {
                        listener.OnClick(data.getName(), data.getTable());
                    }
                });
            }
            recyclerView.setAdapter(myAdapter);
        }
    }

    /**
     * Inner grid adapter with one cell per entry, showing its name and image.
     */
    private class MyAdapter extends CommonBaseAdapter<funEntity> {
        public MyAdapter(Context context, List<funEntity> list, boolean isOpenLoadMore) {
            super(context, list, isOpenLoadMore);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_grid;
        }

        @Override
        protected void convert(ViewHolder holder, int position, funEntity item) {
            holder.setText(R.id.item_name, item.getName());
            // getImg must hold a drawable resource id as decimal text; any non-numeric value makes
            // parseInt throw NumberFormatException.
            holder.setImageSrc(R.id.item_img, Integer.parseInt(item.getImg()));

        }

    }

    /**
     * The toolbar's up arrow closes the screen and the event counts as handled; every other item
     * goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
