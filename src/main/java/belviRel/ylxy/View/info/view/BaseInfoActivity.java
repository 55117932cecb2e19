/*
 * Builds a record screen from the jlnm and Table intent extras. The three tabs are LabelFragment,
 * PDFFragment and FileFragment. Choosing the flow item sends request 0221 through infoPresenter
 * and opens the popup at once; ProcessSuccess fills its list when the reply comes. The deal button
 * opens DocDealtFragment, and a good result closes the screen. The submit button chains two
 * dialogs: SubmitFragment hands back a step id, then SubmitUpFragment hands back the chosen
 * recipients. onFragmentInteraction sends those recipients with that step id as request 0103.
 */
package belviRel.ylxy.View.info.view;

import android.graphics.Color;
import android.os.Bundle;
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

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import belviRel.ylxy.BaseActivity;
import belviRel.ylxy.BaseAdapter.TabLayoutAdapter;
import belviRel.ylxy.BaseApplication;
import belviRel.ylxy.R;
import belviRel.ylxy.Utils.Base64Util;
import belviRel.ylxy.Utils.CustomPopWindow;
import belviRel.ylxy.Utils.DividerItemDecoration;
import belviRel.ylxy.Utils.PhoneUtil;
import belviRel.ylxy.Utils.ProgressDialogUtil;
import belviRel.ylxy.Utils.ToastUtil;
import belviRel.ylxy.View.info.contract.OnResultListener;
import belviRel.ylxy.View.info.contract.infoContract;
import belviRel.ylxy.View.info.presenter.infoPresenter;
import belviRel.ylxy.View.info.view.label.LabelFragment;

/**
 * Record screen for the YLXY_* tables: form, body and attachment tabs, the flow popup (menu item
 * 2) and the 处理 / 提交 bar.
 */
public class BaseInfoActivity extends BaseActivity implements infoContract.View,
        DocDealtFragment.OnDocDealtInteractionListener, SubmitFragment.OnSubmitInteractionListener,
        SubmitUpFragment.OnFragmentInteractionListener {
    private Toolbar toolbar;
    /**
     * Tab titles must stay in the same order as the fragments added in onCreate, since the adapter
     * gets both lists side by side.
     */
    private String[] titles = {"表单", "正文", "附件"};
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Popup content built once in onCreate and reused each time the flow item is chosen, so the
     * list keeps its last steps until a new reply replaces them.
     */
    private View StatusView;
    /**
     * Borrowed from webGroupActivity; it shows the empty layout set in onCreate until
     * ProcessSuccess gives it data.
     */
    private webGroupActivity.MyStatusAdapter myStatusadapter;
    private infoContract.Presenter presenter;
    private String jlnm;
    private String table;
    /**
     * Step id from SubmitFragment. onSubmitInteraction sets it and onFragmentInteraction reads it,
     * so that order must hold for a submission.
     */
    private String hjnm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_info);
        // jlnm and table must be read before the fragments below are created, since each tab takes
        // them as arguments.
        jlnm = getIntent().getStringExtra("jlnm");
        table = getIntent().getStringExtra("Table");
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("Name"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        fragments.add(LabelFragment.newInstance(table, jlnm));
        fragments.add(PDFFragment.newInstance(jlnm));
        fragments.add(FileFragment.newInstance(table, jlnm));
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new TabLayoutAdapter(getSupportFragmentManager(), titles, fragments));
        ((TabLayout) findViewById(R.id.tab_layou)).setupWithViewPager(viewPager);
        findViewById(R.id.btn_deal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DocDealtFragment.newInstance(table, jlnm).show(getSupportFragmentManager(), DocDealtFragment.class.getName());
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubmitFragment.newInstance(table, jlnm, table).show(getSupportFragmentManager(), SubmitFragment.class.getName());
            }
        });
        presenter = new infoPresenter<>(this, this);
        // Inflated with no parent because the popup, not the activity layout, holds this view.
        StatusView = LayoutInflater.from(this).inflate(R.layout.view_pop, null);
        RecyclerView recyclerView = StatusView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(StatusView.getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), 0, 2, Color.WHITE));
        myStatusadapter = new webGroupActivity.MyStatusAdapter(this, null, false);
        myStatusadapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_layout, (ViewGroup) recyclerView.getParent(), false));
        recyclerView.setAdapter(myStatusadapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 2 is the one onOptionsItemSelected matches below.
        MenuItem item = menu.add(0, 2, 0, "流程");
        item.setIcon(R.drawable.ic_process).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case 2:
                // The body carries jlnm as held and XXFL Base64-encoded, e.g. {"JLNM": jlnm,
                // "XXFL": encode("01")}.
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("JLNM", jlnm);
                jsonObject.addProperty("XXFL", Base64Util.encode("01"));
                // The popup opens straight away, before the reply; ProcessSuccess later fills the
                // same adapter.
                presenter.getProcess("0221", jsonObject.toString(), BaseApplication.getsNum(), BaseApplication.GetNBBM(), PhoneUtil.getIPAddress(this));
                new CustomPopWindow.PopupWindowBuilder(this)
                        .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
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

    @Override
    public void ProcessSuccess(String result) {
        // The reply must be a JSON object whose data array holds one object per step, and each
        // step must carry HJBM, HJMC, WCLYH and YCLYH.
        JsonArray steps = new JsonParser().parse(result).getAsJsonObject().getAsJsonArray("data");
        List<HashMap<String, String>> datas = new ArrayList<>();
        for (int i = 0; i < steps.size(); i++) {
            JsonObject step = steps.get(i).getAsJsonObject();
            HashMap<String, String> row = new HashMap<>();
            // Values are copied as sent, with no Base64 decoding.
            row.put("HJBM", step.get("HJBM").getAsString());
            row.put("HJMC", step.get("HJMC").getAsString());
            row.put("WCLYH", step.get("WCLYH").getAsString());
            row.put("YCLYH", step.get("YCLYH").getAsString());
            datas.add(row);
        }
        myStatusadapter.setNewData(datas);
    }

    @Override
    public void onDocDealtInteraction(String result) {
        // Only a result that decodes to "1" counts as done; any other result leaves the screen
        // open with no message.
        if (Base64Util.decode(result).equals("1")) {
            ToastUtil.getInstance(this).Short("处理成功").show();
            finish();
        }
    }

    @Override
    public void onSubmitInteraction(String spNM) {
        // Kept for onFragmentInteraction, which runs after SubmitUpFragment reports the chosen
        // rows.
        hjnm = spNM;
        SubmitUpFragment.newInstance(jlnm, spNM, "单位", "0103").show(getSupportFragmentManager(), SubmitUpFragment.class.getName());
    }

    @Override
    public void onFragmentInteraction(String action, List<HashMap<String, String>> data) {
        // Joins the decoded YHNM of each chosen row with commas and encodes the whole list once;
        // e.g. rows that decode to A and B send encode("A,B").
        StringBuilder fsdx = new StringBuilder();
        for (int i = 0; i < data.size(); i++) {
            if (i > 0) {
                fsdx.append(",");
            }
            fsdx.append(Base64Util.decode(data.get(i).get("YHNM")));
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("JLNM", jlnm);
        obj.addProperty("HJNM", hjnm);
        obj.addProperty("FSDX", Base64Util.encode(fsdx.toString()));
        // This request reports through its own listener and not through the View callbacks below.
        presenter.getupdata("0103", obj.toString(), BaseApplication.getsNum(), BaseApplication.GetNBBM(), PhoneUtil.getIPAddress(this), new OnResultListener() {
            @Override
            public void onStart() {
                // The dialog shown here is closed first thing in onResult, so it goes away
                // whatever the outcome.
                ProgressDialogUtil.show(BaseInfoActivity.this, "数据提交中...");
            }

            @Override
            public void onResult(String result) {
                ProgressDialogUtil.dismiss();
                JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                // result must decode to "1" for success; anything else shows a failure toast and
                // keeps the screen open.
                if (Base64Util.decode(jsonObject.get("result").getAsString()).equals("1")) {
                    ToastUtil.getInstance(BaseInfoActivity.this).Short("提交成功").show();
                    finish();
                } else {
                    ToastUtil.getInstance(BaseInfoActivity.this).Short("数据提交失败").show();
                }
            }
        });
    }

    /**
     * The other infoContract.View callbacks are empty, so errors and start or end events of the
     * flow request show nothing here.
     */
    @Override
    public void Success(String result) {
    }

    @Override
    public void SubmitSuccess(String result) {
    }

    @Override
    public void disposeSuccess(String result) {
    }

    @Override
    public void disposeFileSuccess(String result) {
    }

    @Override
    public void showToast(String msg) {
    }

    @Override
    public void Error(String error) {
    }

    @Override
    public void Start() {
    }

    @Override
    public void End() {
    }
}
