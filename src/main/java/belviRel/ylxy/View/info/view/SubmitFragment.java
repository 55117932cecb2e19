/*
 * A dialog that lists the server's choices for the record jlnm and the category dxnm as radio
 * buttons, and passes the chosen entry's NBBM value to the host activity. onCreateDialog builds
 * and shows an AlertDialog, then getdata requests the list. Its callback adds one RadioButton per
 * entry, with the entry's NBBM stored in the button's tag. Pressing OK sends the checked button's
 * tag through onButtonPressed to the OnSubmitInteractionListener. The host must implement that
 * interface, which onAttach checks.
 */
package belviRel.ylxy.View.info.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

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
import belviRel.ylxy.View.info.contract.OnResultListener;
import belviRel.ylxy.View.info.contract.infoContract;
import belviRel.ylxy.View.info.presenter.infoPresenter;

public class SubmitFragment extends BaseDialogFragment {
    private static final String ARG_TABLE = "table";
    private static final String ARG_JLNM = "jlnm";
    private static final String ARG_DXNM = "dxnm";
    private String table;
    private String jlnm;
    private String dxnm;
    /**
     * Set in onAttach and cleared in onDetach. onButtonPressed drops the selection while it is
     * null.
     */
    private OnSubmitInteractionListener mListener;
    private infoContract.Presenter presenter;
    private RadioGroup radioGroup;
    /**
     * Each map holds HJMC, still Base64-encoded, and HJNM, which is the entry's NBBM.
     */
    private List<HashMap<String, String>> list;
    private AlertDialog alertDialog;
    private AlertDialog.Builder builder;


    public SubmitFragment() {
        // Required empty public constructor
    }


    public static SubmitFragment newInstance(String table, String jlnm, String dxnm) {
        SubmitFragment fragment = new SubmitFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TABLE, table);
        args.putString(ARG_JLNM, jlnm);
        args.putString(ARG_DXNM, dxnm);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            table = getArguments().getString(ARG_TABLE);
            jlnm = getArguments().getString(ARG_JLNM);
            dxnm = getArguments().getString(ARG_DXNM);
        }
        // Back press and outside touches dismiss the dialog.
        setCancelable(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Stretches the dialog to the full display width and keeps the window's current height.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        getDialog().getWindow().setWindowAnimations(R.style.style_item);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // No view is given to the presenter; results reach this class only through the
        // OnResultListener passed to getlinks.
        presenter = new infoPresenter<>(null, this);
        View titleView = getActivity().getLayoutInflater().inflate(R.layout.view_dialog_title, null);
        TextView txtTitle = titleView.findViewById(R.id.txtPatient);
        txtTitle.setText("选择环节");
        builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT);
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_submit, null);
        builder.setCustomTitle(titleView);
        builder.setView(view);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // setRadioButton uses list indices as view ids, so the checked id maps back to a
                // button. If nothing is checked, the lookup yields null and no selection is sent.
                RadioButton radioButton = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                if (radioButton != null) {
                    onButtonPressed(radioButton.getTag().toString());
                }
            }
        });
        // A null listener makes Cancel only dismiss the dialog.
        builder.setNegativeButton(android.R.string.cancel, null);
        // radioGroup is assigned before getdata sends the request, because the result callback
        // fills this group.
        radioGroup = view.findViewById(R.id.radio);
        getdata();
        alertDialog = builder.create();
        // show() is called first because the buttons and the title divider are looked up on the
        // shown dialog.
        alertDialog.show();
        dialogTitleLineColor(alertDialog, Color.GRAY);
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundResource(R.drawable.dialog_white_button);
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundResource(R.drawable.dialog_white_button);
        return alertDialog;
    }


    public static final void dialogTitleLineColor(AlertDialog dialog, int color) {
        // Looks up the platform's title divider by name. An id of 0 means it does not exist and
        // nothing is changed.
        int dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        if (dividerId != 0) {
            View divider = dialog.findViewById(dividerId);
            try {
                // The divider becomes a full-width, 1-pixel line. Failures, such as findViewById
                // returning null, are only printed.
                divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                divider.setBackgroundColor(color);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    private void getdata() {
        JsonObject jsonObject = new JsonObject();
        // dxnm is sent Base64-encoded under HJFL, and jlnm is sent as received.
        jsonObject.addProperty("HJFL", Base64Util.encode(dxnm));
        jsonObject.addProperty("JLNM", jlnm);
        presenter.getlinks("0201", jsonObject.toString(), BaseApplication.getsNum(), BaseApplication.GetNBBM(), PhoneUtil.getIPAddress(getContext()), new OnResultListener() {
            @Override
            public void onStart() {
                ProgressDialogUtil.show(getContext(), "数据加载中...");
            }

            @Override
            public void onResult(String result) {
                // The progress dialog opened in onStart is closed before parsing.
                ProgressDialogUtil.dismiss();
                JsonParser jsonParser = new JsonParser();
                JsonObject jsonObject = jsonParser.parse(result).getAsJsonObject();
                // The response must be a JSON object with a "data" array whose entries have HJMC
                // and NBBM strings.
                JsonArray jsonArray = jsonObject.get("data").getAsJsonArray();
                list = new ArrayList<>();
                for (int i = 0; i < jsonArray.size(); i++) {
                    JsonObject object = jsonArray.get(i).getAsJsonObject();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("HJMC", object.get("HJMC").getAsString());
                    map.put("HJNM", object.get("NBBM").getAsString());
                    list.add(map);
                }
                setRadioButton(list);
            }
        });
    }

    private void setRadioButton(List<HashMap<String, String>> list) {
        for (int i = 0; i < list.size(); i++) {
            RadioButton radioButton = new RadioButton(getContext());
            // The ids run from 0 to n-1, so check(0) below selects the first entry and the OK
            // handler can find the button by its id.
            radioButton.setId(i);
            radioButton.setTag(list.get(i).get("HJNM"));
            radioButton.setText(Base64Util.decode(list.get(i).get("HJMC")));
            radioGroup.addView(radioButton);
        }
        radioGroup.check(0);
    }


    public void onButtonPressed(String spNM) {
        if (mListener != null) {
            mListener.onSubmitInteraction(spNM);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener fails at once with a
        // RuntimeException.
        if (context instanceof OnSubmitInteractionListener) {
            mListener = (OnSubmitInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnSubmitInteractionListener");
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

    public interface OnSubmitInteractionListener {
        void onSubmitInteraction(String spNM);
    }
}
