/*
 * Shows one PDF for the record named by jlnm in a PDFView. It first asks the presenter for the PDF
 * directly, doing so at once on Wi-Fi and otherwise only after the user taps the error state. If
 * pdfSuccess receives null, it falls back to the attachment list: fileListSuccess picks the first
 * entry whose decoded name contains ".pdf" or ".PDF" and fetches it, and fileSuccess renders it.
 * pageNumber remembers the current page so that a later load opens there.
 */
package belviRel.ylxy.View.info.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import belviRel.ylxy.BaseApplication;
import belviRel.ylxy.BaseFragment;
import belviRel.ylxy.R;
import belviRel.ylxy.Utils.Base64Util;
import belviRel.ylxy.Utils.NetWorkUtil;
import belviRel.ylxy.Utils.PhoneUtil;
import belviRel.ylxy.View.info.contract.infoContract;
import belviRel.ylxy.View.info.presenter.infoFilePresenter;

public class PDFFragment extends BaseFragment implements OnPageChangeListener, OnLoadCompleteListener, infoContract.FilView {
    private static final String ARG_JLNM = "jlnm";
    private String jlnm;
    private PDFView pdfView;
    private TextView tvPage;
    /**
     * Zero-based page index, updated by onPageChanged and passed as defaultPage on every load.
     */
    private int pageNumber = 0;
    private infoContract.PresenterFile presenterFile;
    private JsonObject jsonObject;

    public PDFFragment() {
        // Required empty public constructor
    }

    public static PDFFragment newInstance(String jlnm) {
        PDFFragment fragment = new PDFFragment();
        Bundle args = new Bundle();
        args.putString(ARG_JLNM, jlnm);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            jlnm = getArguments().getString(ARG_JLNM);
        }
        if (savedInstanceState != null) {
            // The default argument keeps the value from the fragment arguments when the saved
            // bundle has no such key.
            jlnm = savedInstanceState.getString(ARG_JLNM, jlnm);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_pdf, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pdfView = view.findViewById(R.id.pdfView);
        tvPage = view.findViewById(R.id.tv_page);
        // The state view covers the PDFView with a loading state until a render calls restore.
        setStateView(pdfView);
        mStateViewHelperController.showStateLoading("");
        presenterFile = new infoFilePresenter<>(this, this);
        jsonObject = new JsonObject();
        // This WJFL code differs from the one used for the attachment-list request in the
        // fallback.
        jsonObject.addProperty("WJFL", Base64Util.encode("02"));
        jsonObject.addProperty("JLNM", jlnm);
        if (NetWorkUtil.isWifi(getContext())) { // wifi环境自动加载
            presenterFile.getpdf("0101", jsonObject.toString(), BaseApplication.getsNum(), BaseApplication.GetNBBM(), PhoneUtil.getIPAddress(getContext()));
        } else {
            // Off Wi-Fi, the error state waits for a tap. The listener reads the jsonObject field
            // when it runs, so it sends whatever that field holds at the time.
            mStateViewHelperController.showStateError("检测当前网络不在WIFI环境下 点击继续加载", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenterFile.getpdf("0101", jsonObject.toString(), BaseApplication.getsNum(), BaseApplication.GetNBBM(), PhoneUtil.getIPAddress(getContext()));
                }
            });
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void loadComplete(int nbPages) {
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        pageNumber = page;
        // The library reports zero-based pages and the label shows them one-based: page 0 of 12
        // reads "1 / 12".
        tvPage.setText(String.format("%s / %s", page + 1, pageCount));
    }

    @Override
    public void showToast(String text) {

    }

    @Override
    public void Start() {
        mStateViewHelperController.showStateLoading("");
    }

    @Override
    public void End() {

    }

    @Override
    public void Error(String error) {
        mStateViewHelperController.showStateEmpty("", null);
    }

    @Override
    public void pdfSuccess(String data) {
        if (data == null) {
            // No PDF returned: look for a PDF among the attached files instead
            jsonObject = new JsonObject();
            jsonObject.addProperty("WJFL", Base64Util.encode("11"));
            jsonObject.addProperty("JLNM", jlnm);
            presenterFile.getFileList("0302", jsonObject.toString(), BaseApplication.getsNum(), BaseApplication.GetNBBM(), PhoneUtil.getIPAddress(getContext()));
            return;
        }
        // The data is NO_WRAP Base64. The page label becomes visible only once rendering has
        // started.
        byte[] bytes = Base64.decode(data, Base64.NO_WRAP);
        // No scroll handle is drawn, and the page label is the only position indicator.
        pdfView.fromBytes(bytes)
                .defaultPage(pageNumber)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(null)
                .load();
        tvPage.setVisibility(View.VISIBLE);
        mStateViewHelperController.restore();
    }

    @Override
    public void fileListSuccess(String result) {
        // A missing list leaves nothing to show, so the empty state appears.
        if (result == null || result.equals("")) {
            mStateViewHelperController.showStateEmpty("", null);
            return;
        }
        JsonArray jsonArray = new JsonParser().parse(result).getAsJsonObject().getAsJsonArray("data");
        // i is declared outside the loop so it ends at the first match, or at the array size if
        // none matches. With names [a.doc, b.PDF], i ends at 1.
        int i = 0;
        for (; i < jsonArray.size(); i++) {
            JsonObject object = jsonArray.get(i).getAsJsonObject();
            String fileName = Base64Util.decode(object.get("FJMC").getAsString());
            // A substring test on two exact casings only.
            if (fileName.contains(".pdf") || fileName.contains(".PDF")) {
                break;
            }
        }
        // i below size means a match was found.
        if (i < jsonArray.size()) {
            JsonObject attachment = jsonArray.get(i).getAsJsonObject();
            JsonObject params = new JsonObject();
            params.addProperty("NBBM", attachment.get("NBBM").getAsString());
            // Fetches the matched attachment by its NBBM. The bytes come back in fileSuccess,
            // which renders them the same way as pdfSuccess.
            presenterFile.getFile("0201", params.toString(), BaseApplication.getsNum(), BaseApplication.GetNBBM(), PhoneUtil.getIPAddress(getContext()));
            mStateViewHelperController.showStateLoading("");
        } else {
            mStateViewHelperController.showStateEmpty("", null);
        }
    }

    @Override
    public void fileSuccess(String data) {
        byte[] bytes = Base64.decode(data, Base64.NO_WRAP);
        pdfView.fromBytes(bytes)
                .defaultPage(pageNumber)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(null)
                .load();
        tvPage.setVisibility(View.VISIBLE);
        mStateViewHelperController.restore();
    }

}
