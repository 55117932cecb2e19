/*
 * A dialog for picking people: it loads a list of groups into a spinner, loads the members of the
 * selected group into a left list, and lets the user move members between that list and a right
 * list of chosen ones. The group list comes from one presenter request built from the fragment
 * arguments. Each spinner selection sends a second request, and its result, minus anyone already
 * chosen, replaces the left list. Tapping a row moves it to the other list, and the two buttons
 * move everything at once. Pressing OK hands the action string and the right list to the hosting
 * activity, which must implement the listener interface.
 */
package belviRel.ylxy.View.info.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import belviRel.ylxy.BaseAdapter.ViewHolder;
import belviRel.ylxy.BaseAdapter.base.CommonBaseAdapter;
import belviRel.ylxy.BaseAdapter.interfaces.OnItemClickListener;
import belviRel.ylxy.BaseApplication;
import belviRel.ylxy.BaseDialogFragment;
import belviRel.ylxy.R;
import belviRel.ylxy.Utils.Base64Util;
import belviRel.ylxy.Utils.PhoneUtil;
import belviRel.ylxy.Utils.ProgressDialogUtil;
import belviRel.ylxy.Utils.SizeUtils;
import belviRel.ylxy.Utils.ToastUtil;
import belviRel.ylxy.View.info.contract.OnResultListener;
import belviRel.ylxy.View.info.contract.infoContract;
import belviRel.ylxy.View.info.presenter.infoPresenter;

public class SubmitUpFragment extends BaseDialogFragment {


    /**
     * Bundle keys under which newInstance stores the four strings and onCreate reads them back.
     */
    private static final String ARG_JLNM = "jlnm";
    private static final String ARG_HJNM = "hjnm";
    private static final String ARG_QZFL = "qzfl";
    private static final String ARG_ACTION = "action";
    Unbinder unbinder;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.recycler_left)
    RecyclerView recyclerLeft;
    @BindView(R.id.btn_all)
    Button btnAll;
    @BindView(R.id.btn_del)
    Button btnDel;
    @BindView(R.id.recycler_right)
    RecyclerView recyclerRight;
    private String jlnm = "";
    private String hjnm = "";
    private String qzfl = "";
    /**
     * These start as empty strings and are replaced in onCreate only when arguments exist. The
     * code compares action against fixed codes, and the result decides the group filter, the
     * one-member limit and whether the bulk buttons show.
     */
    private String action = "";
    private OnFragmentInteractionListener mListener;
    private infoContract.Presenter presenter;
    private AlertDialog alertDialog;
    private ArraySpinnerAdapter mSpinnerAdapter;
    /**
     * Both adapters hold maps of the same shape: YHNM, YHXM, ZHBM and FZNM, plus a position key
     * once a row has been moved right by a tap.
     */
    private RAdapter leftAdapter;
    private RAdapter rightAdapter;
    /** NBBM of the group whose members the left list shows. */
    private String shownGroup = "";

    /**
     * Packs the four strings into the arguments bundle so onCreate can read them, including when
     * the fragment is recreated.
     */
    public static SubmitUpFragment newInstance(String jlnm, String hjnm, String qzfl, String action) {
        SubmitUpFragment fragment = new SubmitUpFragment();
        Bundle args = new Bundle();
        args.putString(ARG_JLNM, jlnm);
        args.putString(ARG_HJNM, hjnm);
        args.putString(ARG_QZFL, qzfl);
        args.putString(ARG_ACTION, action);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            jlnm = getArguments().getString(ARG_JLNM);
            hjnm = getArguments().getString(ARG_HJNM);
            qzfl = getArguments().getString(ARG_QZFL);
            action = getArguments().getString(ARG_ACTION);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Created here so it exists before the group request below and before any spinner
        // selection uses it.
        presenter = new infoPresenter(null, this);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT);
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_their_selection, null);
        View viewTitile = getActivity().getLayoutInflater().inflate(R.layout.view_dialog_title, null);
        TextView txtTitle = viewTitile.findViewById(R.id.txtPatient);
        txtTitle.setText("选择人员");
        // Binding must happen before the spinner, lists and buttons are touched below, since those
        // fields are null until then.
        unbinder = ButterKnife.bind(this, view);
        builder.setCustomTitle(viewTitile);
        // OK reports the right list as it is at that moment; Cancel closes without any callback.
        builder.setView(view)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //执行回调 action
                        onCallBackData(action, rightAdapter.getAllData());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null);


        //spinner
        mSpinnerAdapter = new ArraySpinnerAdapter(getContext(), R.layout.item_spinner);
        // The spinner adapter is still empty here; its entries are added later, when the 0211
        // result arrives.
        spinner.setOnItemSelectedListener(onItemSelectedListener);
        spinner.setAdapter(mSpinnerAdapter);

        //左边的
        leftAdapter = new RAdapter(getContext(), null, false);
        recyclerLeft.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerLeft.setItemAnimator(new DefaultItemAnimator());
        leftAdapter.setType(0);
        leftAdapter.setOnItemClickListener(new OnItemClickListener<HashMap<String, String>>() {
            // For action 0104 only one member may be chosen: a tap while the right list already
            // holds one shows a toast and moves nothing. Otherwise the row's current index is
            // written into the map itself, so that moving it back can try to restore the same
            // place.
            @Override
            public void onItemClick(ViewHolder holder, HashMap<String, String> member, int position) {
                //添加
                if (action.equals("0104") && rightAdapter.getAllData().size() >= 1) {
                    ToastUtil.getInstance(holder.getConvertView().getContext()).Short("最多只能选择一个用户").show();
                } else {
                    member.put("position", String.valueOf(position));
                    rightAdapter.addData(member);
                    leftAdapter.remove(position);
                }
            }
        });
        recyclerLeft.setAdapter(leftAdapter);

        //右边的
        rightAdapter = new RAdapter(getContext(), null, false);
        recyclerRight.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerRight.setItemAnimator(new DefaultItemAnimator());
        rightAdapter.setType(1);
        rightAdapter.setOnItemClickListener(new OnItemClickListener<HashMap<String, String>>() {
            @Override
            public void onItemClick(ViewHolder holder, HashMap<String, String> member, int position) {
                //删除  添加到左边
                // Only into its own group's list; another group's member shows again when that
                // group is loaded.
                if (shownGroup.equals(member.get("FZNM"))) {
                    // Example: a member taken from index 5 goes back to index 5 if the left list
                    // now has 6 or more rows, and is appended if it has 5 or fewer; rows with no
                    // stored index are appended.
                    if (member.get("position") != null && Integer.parseInt(member.get("position")) < leftAdapter.getItemCount())
                        leftAdapter.addDataForPosttion(member, Integer.parseInt(member.get("position")));
                    else
                        leftAdapter.addData(member);
                }
                // The row leaves the right list whether or not it went back to the left. A member
                // of another group shows up again only because the chosen filter in the member
                // request no longer excludes it.
                rightAdapter.remove(position);
            }
        });
        recyclerRight.setAdapter(rightAdapter);


        //数据获取
        JsonObject jsonObject = new JsonObject();
        // Only QZFL is Base64-encoded; JLNM and HJNM go as given. The request also carries the
        // session number, NBBM and the device IP.
        jsonObject.addProperty("QZFL", Base64Util.encode(qzfl));
        jsonObject.addProperty("JLNM", jlnm);
        jsonObject.addProperty("HJNM", hjnm);
        presenter.getlinks("0211", jsonObject.toString(), BaseApplication.getsNum(), BaseApplication.GetNBBM(), PhoneUtil.getIPAddress(getContext()), new OnResultListener() {
            @Override
            public void onStart() {
                ProgressDialogUtil.show(getContext(), "数据加载中...");
            }

            @Override
            public void onResult(String result) {
                ProgressDialogUtil.dismiss();
                // Clears the left list before anything else, so an empty result leaves it empty;
                // the spinner entries are only added to here, never cleared.
                leftAdapter.setNewData(null);
                if (result == null || result.equals("")) return;
                JsonObject returnObj = new JsonParser().parse(result).getAsJsonObject();
                JsonArray array = returnObj.get("data").getAsJsonArray();
                List<HashMap<String, String>> data = new ArrayList<>();
                // Entries without NBBM are group headers; their decoded name applies to the entries that follow
                String groupName = "";
                // The response is walked up to three levels deep. A top-level entry with a data
                // array holds entries that are either plain items or hold another data array of
                // items. Every plain item is read the same way. groupName carries across all
                // levels in visiting order, so a header affects every later item until the next
                // header.
                for (int i = 0; i < array.size(); i++) {
                    if (array.get(i).getAsJsonObject().has("data")) {
                        JsonArray data1 = array.get(i).getAsJsonObject().get("data").getAsJsonArray();
                        for (int j = 0; j < data1.size(); j++) {
                            if (data1.get(j).getAsJsonObject() != null && data1.get(j).getAsJsonObject().has("data")) {
                                JsonArray data2 = data1.get(j).getAsJsonObject().get("data").getAsJsonArray();
                                for (int k = 0; k < data2.size(); k++) {
                                    JsonObject item = data2.get(k).getAsJsonObject();
                                    HashMap<String, String> hashMap = new HashMap<>();
                                    hashMap.put("FJNM", item.get("FJNM").getAsString());
                                    hashMap.put("FZBM", item.get("FZBM").getAsString());
                                    hashMap.put("FZMC", item.get("FZMC").getAsString());
                                    hashMap.put("NBBM", item.get("NBBM").getAsString());
                                    if (hashMap.get("NBBM") == null || hashMap.get("NBBM").equals(""))
                                        groupName = Base64Util.decode(item.get("FZMC").getAsString());
                                    else if (action.equals("0103") || action.equals("0104")) {
                                        // For actions 0103 and 0104, items under a header whose
                                        // decoded name equals the fixed group name are left out;
                                        // other actions keep every non-header item.
                                        if (!groupName.equals("系统群组")) data.add(hashMap);
                                    } else data.add(hashMap);
                                }
                            } else {
                                JsonObject item = data1.get(j).getAsJsonObject();
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put("FJNM", item.get("FJNM").getAsString());
                                hashMap.put("FZBM", item.get("FZBM").getAsString());
                                hashMap.put("FZMC", item.get("FZMC").getAsString());
                                hashMap.put("NBBM", item.get("NBBM").getAsString());
                                if (hashMap.get("NBBM") == null || hashMap.get("NBBM").equals(""))
                                    groupName = Base64Util.decode(item.get("FZMC").getAsString());
                                else if (action.equals("0103") || action.equals("0104")) {
                                    if (!groupName.equals("系统群组")) data.add(hashMap);
                                } else data.add(hashMap);
                            }
                        }
                    } else {
                        JsonObject item = array.get(i).getAsJsonObject();
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("FJNM", item.get("FJNM").getAsString());
                        hashMap.put("FZBM", item.get("FZBM").getAsString());
                        hashMap.put("FZMC", item.get("FZMC").getAsString());
                        hashMap.put("NBBM", item.get("NBBM").getAsString());
                        if (hashMap.get("NBBM") == null || hashMap.get("NBBM").equals(""))
                            groupName = Base64Util.decode(item.get("FZMC").getAsString());
                        else if (action.equals("0103") || action.equals("0104")) {
                            if (!groupName.equals("系统群组")) data.add(hashMap);
                        } else data.add(hashMap);
                    }
                }
                // The kept items become spinner entries; an entry's NBBM is later sent as FZNM
                // when that entry is selected.
                mSpinnerAdapter.addAll(data);
                mSpinnerAdapter.notifyDataSetChanged();

            }
        });
        // Action 0104 allows only one member, so the bulk move buttons are hidden.
        if (action.equals("0104")) {
            btnAll.setVisibility(View.GONE);
            btnDel.setVisibility(View.GONE);
        }
        // The dialog is shown before styling, so the title divider and the two buttons are looked
        // up only after show.
        alertDialog = builder.create();
        alertDialog.show();
        dialogTitleLineColor(alertDialog, Color.GRAY);
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundResource(R.drawable.dialog_white_button);
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundResource(R.drawable.dialog_white_button);
        return alertDialog;
    }

    /**
     * 修改标题下划线颜色
     */
    public static final void dialogTitleLineColor(AlertDialog alertDialog, int color) {
        // Looks up the platform title divider by name; getIdentifier returns 0 when no such id
        // exists, and then nothing changes.
        int dividerId = alertDialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);

        if (dividerId != 0) {
            View divider = alertDialog.findViewById(dividerId);
            // findViewById may still return null, which the catch absorbs; otherwise the divider
            // becomes one pixel high in the given color.
            try {
                divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                divider.setBackgroundColor(color);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateDialog; the binding's unbind throws if it runs a
        // second time.
        unbinder.unbind();
    }

    /**
     * Bulk moves do not store a "position", so rows moved this way are appended on their way back
     * unless they still carry an index from an earlier single move. Moving back returns only the
     * members of the group shown.
     */
    @OnClick({R.id.btn_all, R.id.btn_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_all:
                // The left rows are read before removeAll empties the left list.
                rightAdapter.setLoadMoreData(leftAdapter.getAllData());
                leftAdapter.removeAll();
                break;
            case R.id.btn_del:
                // Only members of the group now shown go back to the left. The others are just
                // dropped from the right and show up again when their group is loaded.
                for (HashMap<String, String> member : rightAdapter.getAllData()) {
                    if (shownGroup.equals(member.get("FZNM"))) leftAdapter.addData(member);
                }
                rightAdapter.removeAll();
                break;
        }
    }

    /**
     * Does nothing once the fragment is detached, since onDetach clears the listener.
     */
    public void onCallBackData(String action, List<HashMap<String, String>> data) {
        if (mListener != null) {
            mListener.onFragmentInteraction(action, data);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; any other context makes attaching fail
        // with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Receives the action string from the arguments and the chosen members, each a map with YHNM,
     * YHXM, ZHBM and FZNM, and position when it was set by a tap.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String action, List<HashMap<String, String>> data);
    }

    /**
     * spiner事件选择
     */
    private AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {//左边数据获取
            // The selected group's NBBM becomes FZNM in the member request; the constant YHFL
            // value is sent Base64-encoded.
            final String fznm = mSpinnerAdapter.getItem(position).get("NBBM");
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("YHFL", Base64Util.encode("分组"));
            jsonObject.addProperty("FZNM", fznm);
            presenter.getlinks("0212", jsonObject.toString(), BaseApplication.getsNum(), BaseApplication.GetNBBM(), PhoneUtil.getIPAddress(getContext()), new OnResultListener() {
                @Override
                public void onStart() {
                    ProgressDialogUtil.show(getContext(), "数据加载中...");
                }

                @Override
                public void onResult(String result) {
                    ProgressDialogUtil.dismiss();
                    // On a null or empty result the left list and shownGroup keep their previous
                    // values.
                    if (result != null && !result.equals("")) {
                        JsonObject returnObj = new JsonParser().parse(result).getAsJsonObject();
                        JsonArray arry = returnObj.get("data").getAsJsonArray();
                        List<HashMap<String, String>> data = new ArrayList<>();
                        for (int i = 0; i < arry.size(); i++) {
                            JsonObject item = arry.get(i).getAsJsonObject();
                            HashMap<String, String> hashMap = new HashMap<>();
                            // YHXM stays encoded in the map and is decoded only for display.
                            hashMap.put("YHNM", item.get("YHNM").getAsString());
                            hashMap.put("YHXM", item.get("YHXM").getAsString());
                            hashMap.put("ZHBM", item.get("ZHBM").getAsString());
                            hashMap.put("FZNM", fznm);
                            // Members already chosen stay out of the left list.
                            boolean chosen = false;
                            // Each member is compared by YHNM against every chosen row, so a
                            // member moved right on an earlier visit to this group does not show
                            // twice.
                            for (HashMap<String, String> member : rightAdapter.getAllData()) {
                                chosen |= hashMap.get("YHNM").equals(member.get("YHNM"));
                            }
                            if (!chosen) data.add(hashMap);
                        }
                        leftAdapter.setNewData(data);
                        // Set together with the new rows, so the right-list handlers return to the
                        // left only members whose FZNM matches this group.
                        shownGroup = fznm;
                    }
                }

            });
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };


    private class RAdapter extends CommonBaseAdapter<HashMap<String, String>> {

        /**
         * 0 shows the add icon and is used for the left list; any other value shows the remove
         * icon, and the right list sets 1.
         */
        private int imgtype = 0;

        public RAdapter(Context context, List<HashMap<String, String>> data, boolean openLoadMore) {
            super(context, data, openLoadMore);
        }

        public void setType(int type) {
            imgtype = type;
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_personnel;
        }

        @Override
        protected void convert(ViewHolder holder, int position, HashMap<String, String> data) {
            if (imgtype == 0) {
                holder.setImageSrc(R.id.img_type, R.drawable.ic_people_add);
            } else {
                holder.setImageSrc(R.id.img_type, R.drawable.ic_people_remove);
            }
            holder.setText(R.id.item_name, Base64Util.decode(data.get("YHXM")));
        }
    }

    private class ArraySpinnerAdapter extends ArrayAdapter<HashMap<String, String>> {
        public ArraySpinnerAdapter(@NonNull Context context, @LayoutRes int resource) {
            super(context, resource);
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // Inflates a fresh view on every call; the closed spinner shows the decoded FZMC of
            // the selected group.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_spinner, null);
            if (view != null) {
                TextView textView = view.findViewById(R.id.text1);
                textView.setText(Base64Util.decode(getItem(position).get("FZMC")));
            }
            return view;
        }

        @Override
        public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // The drop-down reuses convertView when one is given; each row is set to 48 dp high
            // with white text and the decoded FZMC.
            if (convertView == null)
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.spinner_dropdown_item, null);

            TextView textView = convertView.findViewById(android.R.id.text1);
            textView.setHeight(SizeUtils.dp2px(48));
            textView.setText(Base64Util.decode(getItem(position).get("FZMC")));
            textView.setTextColor(Color.WHITE);
            return convertView;
        }
    }


}
