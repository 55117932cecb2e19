/*
 * Shows one mail's header and text. The id YJNM arrives through the newInstance arguments or saved
 * state. onViewCreated shows a loading state and calls mailPresenter.getdata with request code
 * 0103. Success fills five TextViews from the Base64-encoded JSON reply, clears the loading state
 * and passes the decoded FSNM to onFSNMPressed. The host must be a BaseActivity that implements
 * OnFragmentInteractionListener.
 */
package belviRel.ylxy.View.mail.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import belviRel.ylxy.BaseActivity;
import belviRel.ylxy.BaseApplication;
import belviRel.ylxy.BaseFragment;
import belviRel.ylxy.R;
import belviRel.ylxy.Utils.Base64Util;
import belviRel.ylxy.Utils.PhoneUtil;
import belviRel.ylxy.Utils.ToastUtil;
import belviRel.ylxy.View.mail.contract.mailContract;
import belviRel.ylxy.View.mail.presenter.mailPresenter;

/**
 * Use the {@link EMailBodyFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class EMailBodyFragment extends BaseFragment implements mailContract.View {

    /**
     * Assigned by EMailBodyFragment_ViewBinding during ButterKnife.bind in onCreateView, and set
     * back to null by unbind in onDestroyView. Reading them outside that span throws a
     * NullPointerException.
     */
    @BindView(R.id.tv_recipient)
    public TextView tvRecipient;
    @BindView(R.id.tv_sender)
    public TextView tvSender;
    @BindView(R.id.tv_subject)
    public TextView tvSubject;
    @BindView(R.id.tv_senddate)
    public TextView tvSenddate;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    /**
     * One key serves both the arguments bundle and the saved-state bundle, so either source fills
     * YJNM.
     */
    private static final String ARG_YJNM = "YJNM";

    private String YJNM;

    private OnFragmentInteractionListener mListener;

    private mailContract.Presenter presenter;

    public EMailBodyFragment() {
        // Required empty public constructor
    }

    public static EMailBodyFragment newInstance(String YJNM) {
        EMailBodyFragment fragment = new EMailBodyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_YJNM, YJNM);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            YJNM = getArguments().getString(ARG_YJNM);
        }
    }
    Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_email_body, container, false);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);

        // After recreation, the saved value replaces the one that onCreate read from the
        // arguments.
        if (bundle != null) {
            YJNM = bundle.getString(ARG_YJNM);
        }
        // The loading state stays until Success calls restore() or Error switches to the error
        // state.
        setStateView(view.findViewById(R.id.emptyLayout));
        mStateViewHelperController.showStateLoading("");
        // The id is concatenated into a root array holding one object, {"root":[{"YJNM": encoded
        // id}]}.
        String json = "{\"root\":[{\"YJNM\":\"" + Base64Util.encode(YJNM) + "\"}]}";
        // The host activity is cast to BaseActivity, so any other host throws ClassCastException
        // here.
        presenter = new mailPresenter(this, (BaseActivity) getActivity());
        presenter.getdata("0103", json, BaseApplication.getsNum(), BaseApplication.GetNBBM(), PhoneUtil.getIPAddress(getContext()));
    }

    @Override
    public void Success(String result) {
        // The reply must be a JSON object holding FSXM, JSYH, YJBT, FSSJ, YJNR and FSNM. Gson
        // returns null for an absent key, so getAsString would then throw.
        JsonObject data = new JsonParser().parse(result).getAsJsonObject();
        tvSender.setText(Base64Util.decode(data.get("FSXM").getAsString()));
        tvRecipient.setText(Base64Util.decode(data.get("JSYH").getAsString()));
        tvSubject.setText(Base64Util.decode(data.get("YJBT").getAsString()));
        tvSenddate.setText(Base64Util.decode(data.get("FSSJ").getAsString()));
        tvContent.setText(Base64Util.decode(data.get("YJNR").getAsString()));
        mStateViewHelperController.restore();
        // The decoded sender id goes to the host; reply needs it.
        onFSNMPressed(Base64Util.decode(data.get("FSNM").getAsString()));
    }

    @Override
    public void Error(String error) {
        mStateViewHelperController.showStateError(error, null);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.getInstance(getContext()).Short(msg).show();
    }

    /**
     * Start, End and the paging and file callbacks do nothing here, because this fragment issues
     * only getdata.
     */
    @Override
    public void Start() {

    }

    @Override
    public void End() {

    }

    @Override
    public void pagesizeSuccess(String datas) {

    }

    @Override
    public void refreshSuccess(String result) {

    }

    @Override
    public void loadMoreSuccess(String result) {

    }

    @Override
    public void downloadFile(String filePath) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * mListener is null before onAttach and after onDetach, so a reply that lands then is not
     * forwarded.
     */
    public void onFSNMPressed(String FSNM) {
        if (mListener != null) {
            mListener.onFragmentInteraction(FSNM);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that does not implement the listener fails at attach with a RuntimeException
        // naming that host.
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

    /**
     * 当系统内存不够，销毁了Fragment，这时用来保存数据。
     * @param outState
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(ARG_YJNM, YJNM);
        super.onSaveInstanceState(outState);
    }

    /**
     * Returns whatever tvSender shows now, so it gives the layout's text until Success has run.
     */
    public String getSender(){
        return tvSender.getText().toString();
    }

    /**
     * Each getXxxText method calls the matching CallBack method at once with the current text;
     * none of them waits for the reply.
     */
    public void getSederText(CallBack callBack){
        callBack.getSederData(tvSender.getText().toString());
    }

    public void getRecipientText(CallBack callBack){
        callBack.getRecipientData(tvRecipient.getText().toString());
    }

    public void getSubjectText(CallBack callBack){
        callBack.getSubjectData(tvSubject.getText().toString());
    }

    public void getContentText(CallBack callBack){
        callBack.getContentData(tvContent.getText().toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Every method has an empty body, so callers override only the ones they need. Because this is
     * a non-static inner class, each instance belongs to an EMailBodyFragment.
     */
    public abstract class CallBack{

        public void getSederData(String result){};

        public void getRecipientData(String result){};

        public void getSubjectData(String result){};

        public void getContentData(String result){}
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String fsnm);
    }
}
