/*
 * Shows one record's body in a WebView and passes its title to the host activity when that
 * activity implements OnCallTitleListener. BaseInfoFragment sends the request, and onLoadData
 * receives the row.
 */
package belviRel.ylxy.View.info.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.JsonObject;

import belviRel.ylxy.R;
import belviRel.ylxy.Utils.Base64Util;

/**
 * Content tab of webGroupActivity: shows the record's WJNR as HTML and reports WJBT as the title.
 */
public class webFragment extends BaseInfoFragment {
    private WebView webView;
    private OnCallTitleListener mListener;

    /**
     * The argument keys Table and jlnm match what BaseInfoFragment.onCreate reads.
     */
    public static webFragment newInstance(String table, String jlnm) {
        webFragment fragment = new webFragment();
        Bundle b = new Bundle();
        b.putString("Table", table);
        b.putString("jlnm", jlnm);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web, container, false);
        webView = view.findViewById(R.id.web_view);
        return view;
    }

    @Override
    protected View onContent() {
        // The WebView is what BaseInfoFragment covers with its loading state, so onCreateView must
        // set it first.
        return webView;
    }

    @Override
    protected void onLoadData(JsonObject jsonObject) {
        // The decoded WJNR is loaded as HTML with no base URL, so relative links and images in it
        // have nothing to resolve against.
        webView.loadDataWithBaseURL(null, Base64Util.decode(jsonObject.get("WJNR").getAsString()), "text/html", "utf-8", null);
        // The listener is null when the activity does not implement the interface or after
        // onDetach, and the title is then dropped.
        if (mListener != null) {
            mListener.onTitle(Base64Util.decode(jsonObject.get("WJBT").getAsString()));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnCallTitleListener) {
            mListener = (OnCallTitleListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnCallTitleListener {
        void onTitle(String text);
    }
}
