/*
 * Shows a dialog for handling one record: the user picks an option from a spinner, edits an
 * opinion text and submits both to the server. onCreate chains three presenter calls: the JLNM
 * lookup yields an NBBM, which fetches the saved opinion (YJNR) and allowed codes (YJLX), and a
 * catalogue call is then filtered by those codes into yj and mStrings for the spinner.
 * onCreateDialog builds, shows and binds the dialog before onStart restyles its buttons and wires
 * OK to submit. On success the still-encoded result goes to the host activity, which onAttach
 * requires to implement the listener.
 */
package belviRel.ylxy.View.info.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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

/**
 * Use the {@link DocDealtFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DocDealtFragment extends BaseDialogFragment {
    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_TABLE = "table";
    private static final String ARG_JLNM = "jlnm";
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.edt_content)
    EditText edtContent;
    Unbinder unbinder;

    private String table;
    private String jlnm;

    /**
     * Host activity set in onAttach and cleared in onDetach, so it is null while detached.
     */
    private OnDocDealtInteractionListener mListener;

    /**
     * Created and already shown in onCreateDialog; onStart reads its buttons, so it must be set
     * before onStart runs.
     */
    private AlertDialog alertDialog;
    private ArrayAdapter<String> adapter;
    private infoContract.Presenter presenter;
    /**
     * Overwritten on every submit with the BZXX of the selected option.
     */
    private String CLJG = "";
    /**
     * Overwritten on every submit from the text box, or from the option name when the box is
     * empty.
     */
    private String CLYJ = "";
    /**
     * Parallel to yj: label i is yj.get(i)'s CSMC, so a spinner position is also an index into yj.
     */
    private String[] mStrings;
    /**
     * Each entry holds the decoded NBBM, CSBM, CSMC, CSZT and BZXX of one matching catalogue
     * option, in code order; it is only appended to, never cleared.
     */
    private List<HashMap<String, String>> yj = new ArrayList<>();

    public DocDealtFragment() {
        // Required empty public constructor
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Stretches the dialog to the full screen width while keeping the height from its current
        // window attributes.
        getDialog().getWindow().setLayout(dm.widthPixels,getDialog().getWindow().getAttributes().height);
        getDialog().getWindow().setWindowAnimations(R.style.style_item);
        // getButton only returns buttons after the dialog has been shown, which onCreateDialog
        // already did.
        Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        LinearLayout.LayoutParams positiveButtonLL = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins mirror the negative button's (2dp on the inner side), and weight 1 on both
        // splits the row evenly.
        positiveButtonLL.setMargins(SizeUtils.dp2px(2),SizeUtils.dp2px(4),SizeUtils.dp2px(4),SizeUtils.dp2px(4));
        positiveButtonLL.weight = 1;
        positiveButton.setLayoutParams(positiveButtonLL);
        positiveButton.setTextColor(Color.WHITE);
        positiveButton.setBackgroundResource(R.drawable.dialog_positive);//可以动态更换背景
        // Setting the click listener directly on the button bypasses AlertDialog's automatic
        // dismiss, so the dialog only closes when submit succeeds.
        positiveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                submit();
            }
        });
        Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        LinearLayout.LayoutParams negativeButtonLL = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        negativeButtonLL.setMargins(SizeUtils.dp2px(4),SizeUtils.dp2px(4),SizeUtils.dp2px(2),SizeUtils.dp2px(4));
        negativeButtonLL.weight = 1;
        negativeButton.setLayoutParams(negativeButtonLL);
        negativeButton.setTextColor(Color.WHITE);
        negativeButton.setBackgroundResource(R.drawable.dialog_negative);

        // The cast requires the button bar and its parent to be LinearLayouts, or it throws
        // ClassCastException.
        LinearLayout buttonLayout = (LinearLayout) positiveButton.getParent();
        buttonLayout.setBackgroundColor(Color.WHITE);

        // Hides the platform dividers between and around the buttons so the restyled row shows no
        // separator lines.
        buttonLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        LinearLayout buttonLayoutBg = (LinearLayout) buttonLayout.getParent();
        buttonLayoutBg.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
    }

    /**
     * 使用此工厂方法创建新的实例
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param table Table name.
     * @param jlnm JLNM of the record.
     * @return A new instance of fragment DocDealtFragment.
     */
    public static DocDealtFragment newInstance(String table, String jlnm) {
        // Values travel in the arguments Bundle so they are restored when the system recreates the
        // fragment.
        DocDealtFragment fragment = new DocDealtFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TABLE, table);
        args.putString(ARG_JLNM, jlnm);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // Without arguments table and jlnm stay null, and JLNM is then sent as JSON null.
        if (getArguments() != null) {
            table = getArguments().getString(ARG_TABLE);
            jlnm = getArguments().getString(ARG_JLNM);
        }
        presenter = new infoPresenter<>(null, this);
        JsonObject jsonObject = new JsonObject();
        jsonObject .addProperty("JLNM", jlnm);
        // First of three nested requests; the progress dialog shown here is dismissed only inside
        // the nested callbacks.
        presenter.getlinks("0204", jsonObject .toString(), BaseApplication.getsNum(), BaseApplication.GetNBBM(), PhoneUtil.getIPAddress(getContext()), new belviRel.ylxy.View.info.contract.OnResultListener() {
            @Override
            public void onStart() {
                ProgressDialogUtil.show(getContext(), "数据加载中...");
            }

            @Override
            public void onResult(String data) {
                JsonParser parser = new JsonParser();  //创建JSON解析器
                JsonObject jsonObject = parser.parse(data).getAsJsonObject();
                JsonObject object=new JsonObject();
                // The record's NBBM becomes the HJNM key of the second request.
                object.addProperty("HJNM",jsonObject.get("NBBM").getAsString());
                presenter.getlinks("0202", object.toString(), BaseApplication.getsNum(), BaseApplication.GetNBBM(), PhoneUtil.getIPAddress(getContext()), new belviRel.ylxy.View.info.contract.OnResultListener() {
                    @Override
                    public void onResult(String data) {
                        ProgressDialogUtil.dismiss();
                        JsonParser parser = new JsonParser();  //创建JSON解析器
                        final JsonObject jsonObject = parser.parse(data).getAsJsonObject();
                        // Prefills the text box with the saved opinion, decoded from Base64.
                        edtContent.setText(Base64Util.decode(jsonObject.get("YJNR").getAsString()));

                        JsonObject child = new JsonObject();
                        // Catalogue query; both the field name and the search value are sent
                        // Base64-encoded.
                        child .addProperty("LBMC", Base64Util.encode("LBMC"));
                        child .addProperty("TJNR", Base64Util.encode("意见类型"));
                        presenter.getlinks("0111", child.toString(), BaseApplication.getsNum(), BaseApplication.GetNBBM(), PhoneUtil.getIPAddress(getContext()), new belviRel.ylxy.View.info.contract.OnResultListener() {
                            @Override
                            public void onResult(String data) {
                                ProgressDialogUtil.dismiss();
                                String[] codes;
                                // Empty YJLX falls back to codes 01, 02 and 03; otherwise the
                                // decoded value is split on commas, e.g. "02,03" gives
                                // {"02","03"}.
                                if (!jsonObject.get("YJLX").getAsString().equals("")) {
                                    codes = Base64Util.decode(jsonObject.get("YJLX").getAsString()).split(",");
                                } else {
                                    codes = new String[]{"01", "02", "03"};
                                }
                                JsonParser parser = new JsonParser();  //创建JSON解析器
                                JsonObject object = parser.parse(data).getAsJsonObject();
                                JsonArray options = object.get("data").getAsJsonArray();
                                // The outer loop runs over codes, so yj is ordered by code rather
                                // than by catalogue position, and a code matched by several
                                // options adds all of them.
                                for (int i = 0; i < codes.length; i++) {
                                    for (int j = 0; j < options.size(); j++) {
                                        JsonObject option = options.get(j).getAsJsonObject();
                                        String CSBM = Base64Util.decode(option.get("CSBM").getAsString());
                                        // Options with an empty CSBM are skipped before the
                                        // numeric comparison.
                                        if (!CSBM.equals("")) {
                                            // Compares as integers so "02" matches a CSBM of "2";
                                            // a non-numeric code or CSBM throws
                                            // NumberFormatException.
                                            if (Integer.parseInt(codes[i]) == Integer.parseInt(CSBM)) {
                                                HashMap<String, String> map = new HashMap<>();
                                                map.put("NBBM", Base64Util.decode(option.get("NBBM").getAsString()));
                                                map.put("CSBM", Base64Util.decode(option.get("CSBM").getAsString()));
                                                map.put("CSMC", Base64Util.decode(option.get("CSMC").getAsString()));
                                                map.put("CSZT", Base64Util.decode(option.get("CSZT").getAsString()));
                                                map.put("BZXX", Base64Util.decode(option.get("BZXX").getAsString()));
                                                yj.add(map);
                                            }
                                        }
                                    }
                                }

                                // Built from yj only after filtering finishes, keeping spinner
                                // positions aligned with yj indices.
                                mStrings = new String[yj.size()];
                                for (int i = 0; i < yj.size(); i++) {
                                    mStrings[i] = yj.get(i).get("CSMC");
                                }
                                adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, mStrings);
                                //为适配器设置下拉列表下拉时的菜单样式。
                                adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                                //将适配器添加到下拉列表上
                                spinner.setAdapter(adapter);
                            }

                            @Override
                            public void onStart() {

                            }
                        });
                    }

                    @Override
                    public void onStart() {

                    }
                });
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Build the dialog and set up the buttons
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT);
        // Inflated with no parent because the AlertDialog supplies the container through setView.
        final View v = getActivity().getLayoutInflater().inflate(R.layout.fragment_doc_dealt, null);
        View titleView = getActivity().getLayoutInflater().inflate(R.layout.view_dialog_title, null);
        TextView title = titleView.findViewById(R.id.txtPatient);
        title.setText("处理文件");
        // Binding happens here, so spinner and edtContent are null until onCreateDialog has run.
        unbinder = ButterKnife.bind(this, v);
        builder.setCustomTitle(titleView);
        builder.setView(v);
        // Null listeners only create the buttons; their click handling is replaced in onStart.
        builder.setPositiveButton(android.R.string.ok, null);
        builder.setNegativeButton(android.R.string.cancel, null);
        alertDialog = builder.create();
        // Showing here makes the buttons and title divider exist for dialogTitleLineColor and
        // onStart.
        alertDialog.show();
        dialogTitleLineColor(alertDialog, Color.WHITE);
        return alertDialog;
    }

    public static final void dialogTitleLineColor(AlertDialog dialog, int color) {
        Context ctx = dialog.getContext();
        // Looks up the platform title divider by resource name; 0 means it does not exist and
        // nothing is changed.
        int divierId = ctx.getResources().getIdentifier("android:id/titleDivider", null, null);
        if (divierId != 0) {
            View divider = dialog.findViewById(divierId);
            // A missing divider view makes setLayoutParams throw, which is caught and printed
            // instead of crashing.
            try {
                // Restyles the divider as a 1px full-width line in the given color.
                divider.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        1));
                divider.setBackgroundColor(color);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; a second unbind throws IllegalStateException.
        unbinder.unbind();
    }

    /**
     * 提交数据
     */
    private void submit() {
        CLYJ = edtContent.getEditableText().toString();
        // Returns -1 when nothing is selected, which the range check below also rejects.
        int position = spinner.getSelectedItemPosition();
        // nothing selectable yet (options not loaded)
        if (position < 0 || position >= yj.size()) {
            return;
        }
        final HashMap<String, String> map = yj.get(position);
        // An empty text falls back to the option name plus a full stop, e.g. CSMC "X" gives "X。".
        if ("".equalsIgnoreCase(CLYJ)) {
            CLYJ = map.get("CSMC") + "。";
        }
        CLJG = map.get("BZXX");

        JsonObject obj = new JsonObject();
        obj .addProperty("JLNM", jlnm);
        // CLJG and CLYJ are sent Base64-encoded, together with the raw JLNM and a fixed FSDX of
        // "0".
        obj .addProperty("CLJG", Base64Util.encode(CLJG));
        obj .addProperty("CLYJ", Base64Util.encode(CLYJ));
        obj .addProperty("FSDX", Base64Util.encode("0"));
        presenter .getupdata("0103", obj .toString(), BaseApplication.getsNum(), BaseApplication.GetNBBM(), PhoneUtil.getIPAddress(getContext()), new belviRel.ylxy.View.info.contract.OnResultListener() {
            @Override
            public void onStart() {
                ProgressDialogUtil.show(getContext(), "数据提交中...");
            }

            @Override
            public void onResult(String data) {
                ProgressDialogUtil.dismiss();
                JsonParser parser = new JsonParser();  //创建JSON解析器
                JsonObject jsonObject = parser.parse(data).getAsJsonObject();
                // The result field is Base64; only a decoded "1" counts as success.
                if (Base64Util.decode(jsonObject.get("result").getAsString()).equals("1")) {
                    // Passes the result still encoded, so the listener receives the raw Base64
                    // string.
                    onButtonPressed(jsonObject.get("result").getAsString());
                    dismiss();
                } else {
                    // On failure the dialog stays open so the user can retry.
                    ToastUtil .getInstance(getContext()).Short("数据提交失败").show();
                }
            }
        });
    }

    /**
     * Does nothing once the fragment is detached and mListener is null.
     */
    public void onButtonPressed(String result) {
        if (mListener != null) {
            mListener.onDocDealtInteraction(result);
        }
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface fails at attach time with a
        // RuntimeException.
        if (context instanceof OnDocDealtInteractionListener) {
            mListener = (OnDocDealtInteractionListener) context;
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

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnDocDealtInteractionListener {
        /**
         * Receives the server's result string still Base64-encoded, sent only after a successful
         * submit.
         */
        void onDocDealtInteraction(String result);
    }
}
