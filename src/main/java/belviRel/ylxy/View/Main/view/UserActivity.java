/*
 * Shows the address book as a tree of groups. On creation it asks the presenter, under code 0211
 * with the Base64-encoded category 单位, for the group list, and the reply's data array becomes
 * UserListEntity rows in ExpandableItemAdapter. The OnDataListener passed with that request drives
 * the loading, error and restored states. Tapping a group either expands its children in place or,
 * when it has none, opens UserListActivity for that group; tapping the search field opens the same
 * screen with extra S set. MyAdapter is a separate filterable list of string maps that always
 * keeps header rows and filters the others by decoded name or its pinyin.
 */
package belviRel.ylxy.View.Main.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.promeg.pinyinhelper.Pinyin;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import belviRel.ylxy.BaseActivity;
import belviRel.ylxy.BaseAdapter.ViewHolder;
import belviRel.ylxy.BaseAdapter.base.MultiBaseAdapter;
import belviRel.ylxy.BaseApplication;
import belviRel.ylxy.Entity.UserListEntity;
import belviRel.ylxy.R;
import belviRel.ylxy.Utils.Base64Util;
import belviRel.ylxy.Utils.GsonUtils;
import belviRel.ylxy.Utils.PhoneUtil;
import belviRel.ylxy.Utils.SizeUtils;
import belviRel.ylxy.View.Main.contract.OnDataListener;
import belviRel.ylxy.View.Main.contract.mainContract;
import belviRel.ylxy.View.Main.presenter.mainPresenter;

public class UserActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private mainContract.Presenter presenter;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    /**
     * Created empty when the activity is constructed; setNewData fills it when the reply arrives.
     */
    ExpandableItemAdapter expandableItemAdapter = new ExpandableItemAdapter(null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        ButterKnife.bind(this);
        initview();
    }

    private void initview() {
        toolbar.setTitle("通讯录");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The first argument is null here; replies to this screen's request are handled by the
        // OnDataListener passed to getdata below.
        presenter=new mainPresenter<>(null,this);
        setStateView(recycler);

        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(expandableItemAdapter);
        JsonObject json=new JsonObject();
        json.addProperty("QZFL",Base64Util.encode("单位"));
        presenter.getdata("0211", json.toString(), BaseApplication.getsNum(), BaseApplication.GetNBBM(), PhoneUtil.getIPAddress(this), new OnDataListener() {
            @Override
            public void startLogin() {
                mStateViewHelperController.showStateLoading(null);
            }

            @Override
            public void Success(String message) {
                // The loading state is cleared first; a null, empty or {} reply then replaces it
                // with an error state saying the user data is empty.
                mStateViewHelperController.restore();
                if(message==null||message.equals("")||message.equals("{}")){
                    mStateViewHelperController.showStateError("用户数据为空",null);
                    return;
                }
                JsonObject json=new JsonParser().parse(message).getAsJsonObject();

                JsonArray jsonArray=json.getAsJsonArray("data");
                //反射数据
                List<UserListEntity> list = (List<UserListEntity>) GsonUtils.fromJson(jsonArray.toString(), new TypeToken<List<UserListEntity>>() {}.getType());
                expandableItemAdapter.setNewData(list);
            }

            @Override
            public void Error(String error) {
                // Errors and lost connectivity only clear the loading state and leave the list as
                // it was.
                mStateViewHelperController.restore();
            }

            @Override
            public void NotInterNet() {
                mStateViewHelperController.restore();
            }
        });
        edtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(UserActivity.this,UserListActivity.class);
                // Passes S as true, unlike the group taps below, which pass FZNM and NAME.
                intent.putExtra("S",true);
                startActivity(intent);
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    /**
     * Renders UserListEntity groups; only item type 0 is registered, with the group layout, and
     * expand and collapse come from BaseMultiItemQuickAdapter.
     */
    public class ExpandableItemAdapter extends BaseMultiItemQuickAdapter<UserListEntity, BaseViewHolder> {

        public ExpandableItemAdapter(List<UserListEntity> data) {
            super(data);
            addItemType(0, R.layout.item_user_group_def);
        }

        @Override
        protected void convert(final BaseViewHolder holder, final UserListEntity item) {
            holder.setText(R.id.tv_title, Base64Util.decode(item.getFZMC()));
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            // Indents each row by 100 pixels per tree level, e.g. level 2 gives a 200-pixel left
            // margin; the row's existing layout params are reused, so its other margins stay.
            lp.leftMargin = item.getLevel() * 100;
            holder.itemView.setLayoutParams(lp);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, because rows shift as groups above
                    // expand or collapse.
                    int pos = holder.getAdapterPosition();
                    if (item.isExpanded()) {
                        collapse(pos);
                    } else {
                        // A group with no child data opens UserListActivity with its NBBM as FZNM
                        // and its decoded name as NAME instead of expanding, and returns before
                        // the refresh.
                        if(item.getData()==null||item.getData().size()==0){
                            Intent intent=new Intent(UserActivity.this,UserListActivity.class);
                            intent.putExtra("FZNM",item.getNBBM().toString());
                            intent.putExtra("NAME",Base64Util.decode(item.getFZMC()));
                            startActivity(intent);
                            return;
                        }
                        // Children are attached just before expand, so the current data list is
                        // what gets inserted.
                        item.setSubItems(item.getData());
                        expand(pos);
                    }
                    // Refreshes every row after an expand or collapse.
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Flat list of string maps whose FJNM and FZMC values are read, FZMC Base64-encoded.
     * mSourceList holds the full list and mFilterList the shown subset; getFilter rebuilds the
     * shown rows from the source.
     */
    private class MyAdapter extends MultiBaseAdapter<HashMap<String, String>> implements Filterable {

        public MyAdapter(Context context, List<HashMap<String, String>> data) {
            super(context, data, false);
            // Replaces the field initializer's list, since field initializers run before this
            // body; a null data list leaves mSourceList null.
            mSourceList = data;
        }


        private List<HashMap<String, String>> mSourceList = new ArrayList<>();
        private List<HashMap<String, String>> mFilterList = new ArrayList<>();
        @Override
        protected void convert(ViewHolder holder, int position, HashMap<String, String> item, int viewType) {
           // View types are layout ids from getViewType; rows that are not headers only show the
           // decoded name.
           if(viewType!=R.layout.item_user_group_heard){
               holder.setText(R.id.tv_title, Base64Util.decode(item.get("FZMC")));
           }else{
               // Headers after the first get an 8 dp top margin to separate groups, and the first
               // header sits flush at the top.
               if(position!=0){
                   LinearLayout ll_head=holder.getConvertView().findViewById(R.id.content);
                   LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(
                           LinearLayout.LayoutParams.MATCH_PARENT,
                           LinearLayout.LayoutParams.WRAP_CONTENT);
                   llParams.setMargins(0, SizeUtils.dp2px(8), 0, 0);
                   ll_head.setLayoutParams(llParams);
               }else{
                   LinearLayout ll_head=holder.getConvertView().findViewById(R.id.content);
                   LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(
                           LinearLayout.LayoutParams.MATCH_PARENT,
                           LinearLayout.LayoutParams.WRAP_CONTENT);
                   llParams.setMargins(0, 0,0,0);
                   ll_head.setLayoutParams(llParams);
               }
                holder.setText(R.id.tv_title, Base64Util.decode(item.get("FZMC")));

                // A new random material color is picked on every bind, so a header's color can
                // change when it is bound again.
                holder.getView(R.id.content).setBackgroundColor(ColorGenerator.MATERIAL.getRandomColor());
           }

        }

        @Override
        public void setData(List<HashMap<String, String>> list) {
            // Clears the current rows before handing the new list to the base class.
            removeAll();
            super.setData(list);
        }

        @Override
        public void setNewData(List<HashMap<String, String>> newData) {
            super.setNewData(newData);
            // Both lists point to the same new list, so an empty filter key shows every row.
            mSourceList = newData;
            mFilterList = mSourceList;
        }

        //条目布局列表
        @Override
        protected int getViewType(int position, HashMap<String, String> item) {
            // An empty FJNM marks a header row, e.g. a row with FJNM "" uses the header layout and
            // any other value the group layout.
            return (item.get("FJNM").toString()).equals("")?R.layout.item_user_group_heard:R.layout.item_user_group_def;
        }



        @Override
        public Filter getFilter() {
            return new Filter() {

                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    String key = charSequence.toString();
                    // An empty key restores the full source list.
                    if (key.isEmpty()) {
                        mFilterList = mSourceList;
                    } else {
                        List<HashMap<String, String>> filteredList = new ArrayList<>();
                        for (HashMap<String, String> row : mSourceList) {
                            // Header rows always pass the filter so section titles stay visible.
                            if((row.get("FJNM").toString()).equals("")){
                                filteredList.add(row);
                                continue;
                            }
                            String name = (( row.get("FZMC").toString()));
                            // The name is decoded and 、 removed before both checks; the key
                            // matches the Chinese text as typed or the pinyin ignoring case, e.g.
                            // key gong matches 办公室 through its pinyin.
                            String groupName=Base64Util.decode(name).replace("、","");
                            String sortString=Pinyin.toPinyin(groupName,"");
                            if (groupName.contains(key) || sortString.toLowerCase().contains(key.toLowerCase())) {
                                filteredList.add(row);
                            }
                        }
                        mFilterList = filteredList;
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = mFilterList;
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // The filtered list becomes the shown data through setData, which clears the
                    // old rows first.
                    mFilterList = (ArrayList<HashMap<String, String>>) filterResults.values;
                    setData(mFilterList);
                }
            };
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            // Maps each view type to the same layout id; an unknown type falls back to the group
            // layout.
            switch (viewType) {
                case R.layout.item_user_group_def:
                    return R.layout.item_user_group_def;
                case R.layout.item_user_group_heard:
                    return R.layout.item_user_group_heard;
            }
            return R.layout.item_user_group_def;
        }
    }
}
