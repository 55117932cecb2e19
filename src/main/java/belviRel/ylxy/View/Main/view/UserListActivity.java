/*
 * Lists contacts in a RecyclerView and opens UserInfoActivity for the tapped one. Group mode is
 * used when the ISSEARCH extra is false or absent: onCreate titles the toolbar with the NAME extra
 * and asks the presenter for that group's members. Search mode only sets a search title and waits
 * for input. In both modes the search button sends the typed text. Every reply's data array is
 * parsed into string maps that replace the adapter's rows, and each value is passed through
 * Base64Util.decode before it is shown.
 */
package belviRel.ylxy.View.Main.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import belviRel.ylxy.BaseActivity;
import belviRel.ylxy.BaseAdapter.ViewHolder;
import belviRel.ylxy.BaseAdapter.base.CommonBaseAdapter;
import belviRel.ylxy.BaseAdapter.interfaces.OnItemClickListener;
import belviRel.ylxy.BaseApplication;
import belviRel.ylxy.R;
import belviRel.ylxy.Utils.Base64Util;
import belviRel.ylxy.Utils.PhoneUtil;
import belviRel.ylxy.Utils.SizeUtils;
import belviRel.ylxy.Utils.SpacesItemDecoration;
import belviRel.ylxy.Utils.ToastUtil;
import belviRel.ylxy.View.Main.contract.OnDataListener;
import belviRel.ylxy.View.Main.contract.mainContract;
import belviRel.ylxy.View.Main.presenter.mainPresenter;

public class UserListActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.btn_search)
    ImageButton btnSearch;

    /**
     * Holds the rows on screen; each successful request swaps the whole list through setNewData.
     */
    private Adapter adapter;
    private mainContract.Presenter presenter;
    private String Name = "";
    /**
     * Set once in onCreate from the ISSEARCH extra and read only there to choose between search
     * mode and group mode.
     */
    private boolean isSerarch = false;


    //分组名称
    public static final String NAME = "NAME";

    //分组编码
    public static final String FZNM = "FZNM";

    //是否搜索framgment传入过来的 true 是搜索传入的,否则传入的是分组
    public static final String ISSEARCH = "S";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);
        ButterKnife.bind(this);
        // A missing extra reads as false, so a caller that passes only NAME and FZNM gets group
        // mode.
        isSerarch = getIntent().getBooleanExtra(ISSEARCH,false);
        // recycler is handed to setStateView before any request starts, because the request
        // callbacks below use mStateViewHelperController.
        setStateView(recycler);
        presenter = new mainPresenter(null,this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new SpacesItemDecoration(SizeUtils.dp2px(8)));
        // The adapter starts with null data and no load animation, so rows appear only after a
        // request succeeds.
        adapter = new Adapter(this,null,false);
        adapter.setOnItemClickListener(new OnItemClickListener<HashMap<String, String>>() {
            @Override
            public void onItemClick(ViewHolder holder, HashMap<String, String> Data, int Position) {
                Intent intent = new Intent(UserListActivity.this,UserInfoActivity.class);
                // The maps hold encoded values, which are decoded here so that UserInfoActivity
                // receives display text. LXDH goes out under the SJHM key, and that activity shows
                // it as the mobile number.
                intent.putExtra(UserInfoActivity.YHXM,Base64Util.decode(Data.get("YHXM")));
                intent.putExtra(UserInfoActivity.SJHM,Base64Util.decode(Data.get("LXDH")));
                intent.putExtra(UserInfoActivity.BGDH,Base64Util.decode(Data.get("BGDH")));
                intent.putExtra(UserInfoActivity.ZW,Base64Util.decode(Data.get("ZW")));
                intent.putExtra(UserInfoActivity.EMAIL,Base64Util.decode(Data.get("EMAIL")));
                startActivity(intent);
            }
        });
        recycler.setAdapter(adapter);
        if(isSerarch){
            setToolbar("搜索联系人");
        }else{
            Name = getIntent().getStringExtra(NAME);
            setToolbar(Name);
            JsonObject jsonObject = new JsonObject();
            // The group request sends an encoded category label as YHFL and passes the FZNM extra
            // on exactly as it was received, without encoding it.
            jsonObject.addProperty("YHFL",Base64Util.encode("分组"));
            jsonObject.addProperty("FZNM",getIntent().getStringExtra(FZNM));
            // Each listener shows the loading view in startLogin and restores the list in Success
            // and Error; NotInterNet does nothing.
            presenter.getdata("0212", jsonObject.toString(), BaseApplication.getsNum(), BaseApplication.GetNBBM(), PhoneUtil.getIPAddress(this), new OnDataListener() {
                @Override
                public void startLogin() {
                    mStateViewHelperController.showStateLoading(null);
                }
                @Override
                public void Success(String result) {
                    mStateViewHelperController.restore();
                    // A null, empty or "{}" reply counts as no data: the current rows stay and a
                    // toast says the user data is empty.
                    if(result!=null&&!result.equals("")&&!result.equals("{}")){
                        JsonParser parser = new JsonParser();  //创建JSON解析器
                        JsonObject object = parser.parse(result).getAsJsonObject();  //创建JsonObject对象
                        // Each element of data is expected to be an object holding all ten keys
                        // below, each readable as a string; the values are copied unchanged and
                        // stay encoded.
                        JsonArray array = object.getAsJsonArray("data");
                        List<HashMap<String,String>> Listdata = new ArrayList<>();
                        for(int i=0;i<array.size();i++){
                            JsonObject jsonObject = array.get(i).getAsJsonObject();
                            HashMap<String,String> map = new HashMap<>();
                            map.put("NBBM",jsonObject.get("NBBM").getAsString());                    // 内部编码
                            map.put("BMNM",jsonObject.get("BMNM").getAsString());                    //部门内码
                            map.put("YHBM",jsonObject.get("YHBM").getAsString());                    //用户编码
                            map.put("DLZH",jsonObject.get("DLZH").getAsString());                   //登录账号
                            map.put("YHXM",jsonObject.get("YHXM").getAsString());                  //用户名称
                            map.put("BMMC",jsonObject.get("BMMC").getAsString());                 //部门名称
                            map.put("LXDH",jsonObject.get("LXDH").getAsString());                  //联系电话
                            map.put("ZW",jsonObject.get("ZW").getAsString());                     //职务
                            map.put("BGDH",jsonObject.get("BGDH").getAsString());                 //办公号
                            map.put("EMAIL",jsonObject.get("EMAIL").getAsString());               //邮箱
                            Listdata.add(map);
                        }
                        // setNewData replaces the rows rather than appending, so a reply with an
                        // empty data array clears the list without showing the toast.
                        adapter.setNewData(Listdata);
                    }else{
                        ToastUtil.getInstance(UserListActivity.this).Short("用户数据为空").show();
                    }
                }
                @Override
                public void Error(String errMsg) {
                    // On error the loading view is removed and the earlier rows stay; no message
                    // is shown.
                    mStateViewHelperController.restore();
                }
                @Override
                public void NotInterNet() {
                }
            });
        }

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Unlike the group request, this one sends a different encoded category label
                 // together with the encoded search text, and no FZNM.
                 JsonObject jsonObject = new JsonObject();
                 jsonObject.addProperty("YHFL", Base64Util.encode("单位"));   //用户分类
                 jsonObject.addProperty("CXNR",Base64Util.encode(edtSearch.getText().toString()));  //查询内容
                 // The reply is handled the same way as the group request, so a successful search
                 // replaces whatever list was showing, group members included.
                 presenter.getdata("0212", jsonObject.toString(), BaseApplication.getsNum(), BaseApplication.GetNBBM(), PhoneUtil.getIPAddress(UserListActivity.this), new OnDataListener() {
                    @Override
                    public void startLogin() {
                        mStateViewHelperController.showStateLoading(null);
                    }
                    @Override
                    public void Success(String result) {
                        mStateViewHelperController.restore();
                        if(result!=null&&!result.equals("")&&!result.equals("{}")){
                            JsonParser parser = new JsonParser();  //创建JSON解析器
                            JsonObject object = parser.parse(result).getAsJsonObject();  //创建JsonObject对象
                            JsonArray array = object.getAsJsonArray("data");
                            List<HashMap<String,String>> Listdata = new ArrayList<>();
                            for(int i=0;i<array.size();i++){
                                JsonObject jsonObject = array.get(i).getAsJsonObject();
                                HashMap<String,String> map = new HashMap<>();
                                map.put("NBBM",jsonObject.get("NBBM").getAsString());                    // 内部编码
                                map.put("BMNM",jsonObject.get("BMNM").getAsString());                    //部门内码
                                map.put("YHBM",jsonObject.get("YHBM").getAsString());                    //用户编码
                                map.put("DLZH",jsonObject.get("DLZH").getAsString());                   //登录账号
                                map.put("YHXM",jsonObject.get("YHXM").getAsString());                  //用户名称
                                map.put("BMMC",jsonObject.get("BMMC").getAsString());                 //部门名称
                                map.put("LXDH",jsonObject.get("LXDH").getAsString());                  //联系电话
                                map.put("ZW",jsonObject.get("ZW").getAsString());                     //职务
                                map.put("BGDH",jsonObject.get("BGDH").getAsString());                 //办公号
                                map.put("EMAIL",jsonObject.get("EMAIL").getAsString());               //邮箱
                                Listdata.add(map);
                            }
                            adapter.setNewData(Listdata);
                        }else{
                            ToastUtil.getInstance(UserListActivity.this).Short("用户数据为空").show();
                        }
                    }
                    @Override
                    public void Error(String errMsg) {
                        mStateViewHelperController.restore();
                    }
                    @Override
                    public void NotInterNet() {

                    }
                });



            }
        });
    }

    /**
     * Looks the toolbar up again by id, installs it as the action bar and shows the up arrow that
     * onOptionsItemSelected handles.
     */
    private void setToolbar(String title){
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Finishes on the up arrow and returns true for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==android.R.id.home){
            this.finish();
        }
        return true;
    }

    /**
     * Binds each string map to the item_user_info layout. The maps hold encoded values, so every
     * field shown goes through Base64Util.decode.
     */
    private class Adapter extends CommonBaseAdapter<HashMap<String,String>>{
        public Adapter(Context context, List<HashMap<String,String>> data, boolean isOpenLoadAnimation) {
            super(context, data, isOpenLoadAnimation);
        }
        @Override
        protected int getItemLayoutId() {
            return R.layout.item_user_info;
        }
        @Override
        protected void convert(ViewHolder holder, int position, final HashMap<String,String> data) {
            ImageView img = holder.getView(R.id.img_num);
            // The avatar is a round drawable showing the first character of the decoded name, in a
            // material color chosen at random on each bind, so a row's color can change when it is
            // rebound.
            TextDrawable drawable = TextDrawable.builder().buildRound(Base64Util.decode(data.get("YHXM")).substring(0,1),ColorGenerator.MATERIAL.getRandomColor());
            img.setImageDrawable(drawable);
            holder.setText(R.id.item_name,Base64Util.decode(data.get("YHXM")));
            holder.setText(R.id.tv_phone,Base64Util.decode(data.get("LXDH")));
            // An empty decoded position hides its view. The else branch makes it visible again,
            // because a reused holder keeps the visibility set for an earlier row.
            if(Base64Util.decode(data.get("ZW")).equals("")){
                holder.getView(R.id.tv_postion).setVisibility(View.GONE);
            }else{
                holder.getView(R.id.tv_postion).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_postion,Base64Util.decode(data.get("ZW")));
            }
            // Without a number the phone text is hidden and the call button loses its listener.
            if(Base64Util.decode(data.get("LXDH")).equals("")){
                holder.getView(R.id.tv_phone).setVisibility(View.GONE);
                holder.setOnClickListener(R.id.ivphone, null);
            }else{
                holder.getView(R.id.tv_phone).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_phone,Base64Util.decode(data.get("LXDH")));
                // The listener decodes LXDH again at click time from the final map of this row, so
                // each row dials its own number.
                holder.setOnClickListener(R.id.ivphone, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Base64Util.decode(data.get("LXDH"))));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
            }
        }
    }



}
