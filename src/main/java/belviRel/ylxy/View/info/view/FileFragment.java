/*
 * Shows the attachments of the record named by jlnm as a list and lets the user download one and
 * open it. When the view is created the presenter is asked for the list, and the result comes back
 * through fileListSuccess or Error. Tapping an item's download control sends that item's NBBM to
 * the presenter and picks a local target file. fileSuccess then writes the decoded bytes to that
 * file and starts FileDisplayActivity. The loadFile field is shared by the click handler and
 * fileSuccess and allows only one download at a time. jlnm and table come from newInstance
 * arguments and are saved in onSaveInstanceState so they survive recreation.
 */
package belviRel.ylxy.View.info.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import belviRel.ylxy.BaseAdapter.ViewHolder;
import belviRel.ylxy.BaseAdapter.base.CommonBaseAdapter;
import belviRel.ylxy.BaseAdapter.interfaces.OnItemChildClickListener;
import belviRel.ylxy.BaseApplication;
import belviRel.ylxy.BaseFragment;
import belviRel.ylxy.R;
import belviRel.ylxy.Utils.Base64Util;
import belviRel.ylxy.Utils.PathUtils;
import belviRel.ylxy.Utils.PhoneUtil;
import belviRel.ylxy.Utils.ProgressDialogUtil;
import belviRel.ylxy.Utils.ToastUtil;
import belviRel.ylxy.View.info.contract.infoContract;
import belviRel.ylxy.View.info.presenter.infoFilePresenter;

public class FileFragment extends BaseFragment implements infoContract.FilView {
    /**
     * These keys are used both for the newInstance arguments and for the saved instance state, so
     * onCreate can read either bundle the same way.
     */
    private static final String ARG_JLNM = "JLNM";
    private static final String ARG_TABLE = "TABLE";
    private MyAdapter adapter;
    private String jlnm;
    private String table;
    private RecyclerView recycler;
    private infoContract.PresenterFile presenterFile;
    private List<HashMap<String, String>> listData;
    private JsonObject jsonObject;
    /**
     * Non-null only while a download is pending. The click handler sets it before sending the
     * request, and fileSuccess clears it on both of its paths.
     */
    private File loadFile;
    /**
     * Decoded attachment name as sent by the server. It is passed to the display activity, while
     * only its last path segment is used for the local file.
     */
    private String fileName;

    public FileFragment() {
        // Required empty public constructor
    }

    public static FileFragment newInstance(String table, String jlnm) {
        FileFragment fragment = new FileFragment();
        Bundle args = new Bundle();
        args.putString(ARG_JLNM, jlnm);
        args.putString(ARG_TABLE, table);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            jlnm = getArguments().getString(ARG_JLNM);
            table = getArguments().getString(ARG_TABLE);
        }
        // Read after the arguments, so restored values win. onSaveInstanceState always writes both
        // keys, so a restored bundle holds them.
        if (savedInstanceState != null) {
            jlnm = savedInstanceState.getString(ARG_JLNM);
            table = savedInstanceState.getString(ARG_TABLE);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_file, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter reports back through the FilView callbacks below, such as fileListSuccess,
        // fileSuccess and Error.
        presenterFile = new infoFilePresenter<>(this, this);
        jsonObject = new JsonObject();
        // The WJFL value is a fixed code sent Base64-encoded, while jlnm is sent as received.
        jsonObject.addProperty("WJFL", Base64Util.encode("11"));
        jsonObject.addProperty("JLNM", jlnm);
        presenterFile.getFileList("0302", jsonObject.toString(), BaseApplication.getsNum(), BaseApplication.GetNBBM(), PhoneUtil.getIPAddress(getContext()));
        recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no data, so the empty view shows until fileListSuccess calls
        // setNewData.
        adapter = new MyAdapter(getContext(), null, false);
        // The view is inflated against the recycler's parent so it gets proper layout params, but
        // it is not attached there (false).
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, (ViewGroup) recycler.getParent(), false));
        adapter.setOnItemChildClickListener(R.id.item_down, new OnItemChildClickListener<HashMap<String, String>>() {
            @Override
            public void onItemChildClick(ViewHolder viewHolder, HashMap<String, String> item, int position) {
                // While a download is pending, further taps only show a toast asking the user to
                // wait.
                if (loadFile == null) {
                    fileName = Base64Util.decode(item.get("FJMC"));
                    // getName keeps only the last path segment, so a name such as "../x.doc"
                    // becomes "x.doc" and the file always lands directly in the "File" disk
                    // directory.
                    String localName = new File(fileName).getName();
                    if (localName.isEmpty() || localName.equals(".") || localName.equals("..")) {
                        ToastUtil.getInstance(getContext()).Short("文件名无效").show();
                        return;
                    }
                    // The target is fixed before the request goes out, because fileSuccess
                    // receives only the data and writes it to this field.
                    loadFile = new File(PathUtils.getDiskDir(getContext(), "File"), localName);
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("NBBM", item.get("NBBM"));
                    // Only the attachment's NBBM identifies which file to fetch. The response
                    // arrives in fileSuccess.
                    presenterFile.getFile("0201", jsonObject.toString(), BaseApplication.getsNum(), BaseApplication.GetNBBM(), PhoneUtil.getIPAddress(getContext()));
                    // This dialog is dismissed in fileSuccess.
                    ProgressDialogUtil.show(getContext(), getResources().getString(R.string.load_file));
                } else {
                    ToastUtil.getInstance(getContext()).Short("等待上一个文件下载完毕再继续操作").show();
                }
            }
        });
        recycler.setAdapter(adapter);
        // The state view wraps the recycler and shows loading until the list callback restores it
        // or switches to empty.
        setStateView(recycler);
        mStateViewHelperController.showStateLoading("");

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showToast(String text) {

    }

    @Override
    public void Start() {

    }

    @Override
    public void End() {

    }

    @Override
    public void Error(String error) {
        mStateViewHelperController.showStateEmpty("", null);
    }

    @Override
    public void fileListSuccess(String result) {
        // A null or empty response goes straight to the empty state without parsing.
        if (result == null || result.equals("")) {
            mStateViewHelperController.showStateEmpty("", null);
            return;
        }
        listData = new ArrayList<>();
        // The response must be a JSON object with a "data" array. Each entry supplies NBBM and
        // FJMC, and FJMC stays Base64-encoded until the adapter or click handler decodes it.
        JsonArray jsonArray = new JsonParser().parse(result).getAsJsonObject().getAsJsonArray("data");
        for (int i = 0; i < jsonArray.size(); i++) {
            JsonObject object = jsonArray.get(i).getAsJsonObject();
            if (object.get("NBBM").getAsString() != null) {
                HashMap<String, String> map = new HashMap<>();
                map.put("NBBM", object.get("NBBM").getAsString());
                map.put("FJMC", object.get("FJMC").getAsString());
                listData.add(map);
            }
        }
        // The list replaces the adapter data only if at least one entry was kept; otherwise the
        // empty state shows.
        if (listData.size() > 0) {
            adapter.setNewData(listData);
            mStateViewHelperController.restore();
        } else {
            mStateViewHelperController.showStateEmpty("", null);

        }
    }

    @Override
    public void pdfSuccess(String data) {

    }

    @Override
    public void fileSuccess(String data) {
        // A null payload ends the download: the dialog closes and loadFile is cleared so another
        // item can be tapped.
        if (data == null) {
            ToastUtil.getInstance(getContext()).Short("数据流为空，请联系管理员").show();
            ProgressDialogUtil.dismiss();
            loadFile = null;
            return;
        }
        // The payload is plain Base64 without line breaks, hence NO_WRAP.
        byte[] bytes = Base64.decode(data, Base64.NO_WRAP);
        FileOutputStream out;
        try {
            // Creates or overwrites the file chosen in the click handler. Write errors are only
            // printed.
            out = new FileOutputStream(loadFile);
            out.write(bytes, 0, bytes.length);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent fileIntent = new Intent(getContext(), FileDisplayActivity.class);
        Bundle bundle = new Bundle();
        // The activity gets the local File and the decoded server name.
        bundle.putSerializable(FileDisplayActivity.PATH, loadFile);
        bundle.putSerializable(FileDisplayActivity.NAME, fileName);
        fileIntent.putExtras(bundle);
        startActivity(fileIntent);


        ProgressDialogUtil.dismiss();
        // Cleared last, which re-enables the download control for the next tap.
        loadFile = null;
    }

    /**
     * Returns the suffix from the last dot, dot included and lower-cased, so "Report.DOCX" gives
     * ".docx" and "a.tar.gz" gives ".gz". A name with no dot gives "".
     */
    public static String getFileype(String filename) {
        int Position = filename.lastIndexOf(".");
        if (Position < 0) {
            return "";
        }
        return filename.substring(Position, filename.length()).toLowerCase();
    }

    /**
     * Binds each attachment map to item_file, showing the decoded name and an icon chosen from the
     * extension.
     */
    private class MyAdapter extends CommonBaseAdapter<HashMap<String, String>> {
        public MyAdapter(Context context, List<HashMap<String, String>> data, boolean enableSelect) {
            super(context, data, enableSelect);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_file;
        }

        @Override
        protected void convert(ViewHolder viewHolder, int position, HashMap<String, String> item) {
            viewHolder.setText(R.id.item_name, Base64Util.decode(item.get("FJMC")));
            // Matching is on the lower-cased extension, so upper-case names get the same icons.
            // Other extensions get the plain file icon.
            switch (getFileype(Base64Util.decode(item.get("FJMC")))) {
                case ".doc":
                case ".docx":
                    viewHolder.setImageSrc(R.id.img_file_type, R.drawable.ic_word);
                    break;
                case ".xls":
                case ".xlsx":
                    viewHolder.setImageSrc(R.id.img_file_type, R.drawable.ic_excel);
                    break;
                case ".ppt":
                case ".pptx":
                // PDFs share the presentation icon.
                case ".pdf":
                    viewHolder.setImageSrc(R.id.img_file_type, R.drawable.ic_ppt);
                    break;
                default:
                    viewHolder.setImageSrc(R.id.img_file_type, R.drawable.ic_file);
                    break;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(ARG_JLNM, jlnm);
        outState.putString(ARG_TABLE, table);
        super.onSaveInstanceState(outState);
    }

}
