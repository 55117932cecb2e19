/*
 * Lists a mail's attachments and downloads one on tap. onViewCreated calls getdata with code 0104
 * and the Base64-encoded YJNM, and Success turns the reply's data array into NBBM/FJMC maps for
 * MyAdapter. Tapping a row's download view calls getfile with code 0105 and that row's NBBM.
 * downloadFile then writes the decoded bytes to loadFile and opens FileDisplayActivity. loadFile
 * acts as a lock: it is set before getfile and cleared on error, on a null result or after the
 * viewer starts, so at most one download is pending.
 */
package belviRel.ylxy.View.mail.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import belviRel.ylxy.BaseActivity;
import belviRel.ylxy.BaseAdapter.ViewHolder;
import belviRel.ylxy.BaseAdapter.base.CommonBaseAdapter;
import belviRel.ylxy.BaseAdapter.interfaces.OnItemChildClickListener;
import belviRel.ylxy.BaseApplication;
import belviRel.ylxy.R;
import belviRel.ylxy.Utils.Base64Util;
import belviRel.ylxy.Utils.PathUtils;
import belviRel.ylxy.Utils.PhoneUtil;
import belviRel.ylxy.Utils.ToastUtil;
import belviRel.ylxy.View.info.view.FileDisplayActivity;
import belviRel.ylxy.View.mail.contract.mailContract;
import belviRel.ylxy.View.mail.presenter.mailPresenter;

/**
 * 附件fragment
 **/

public class EMailFileFragment extends Fragment implements mailContract.View{

    private String YJNM;

    private mailContract.Presenter presenter;//获取数据

    private RecyclerView recycler;

    private MyAdapter adapter;

    private List<HashMap<String,String>> listData;

    /**
     * Non-null from the tap until the reply is handled; a second tap in that span gets a toast
     * instead of a request.
     */
    private File loadFile;

    private static final String ARG_YJNM = "YJNM";

    private String FileName;

    public static EMailFileFragment newInstance(String YJNM) {
        EMailFileFragment fragment = new EMailFileFragment();
        Bundle args = new Bundle();
        args.putString(ARG_YJNM, YJNM);
        fragment.setArguments(args);
        return fragment;
    }


    public EMailFileFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            YJNM = getArguments().getString(ARG_YJNM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_email_file, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);

        if (bundle != null) {
            YJNM = bundle.getString(ARG_YJNM);
        }

        presenter = new mailPresenter(this,(BaseActivity)getActivity());

        JsonObject json = new JsonObject();

        // Gson serializes this as a flat object, {"YJNM": encoded id}, rather than the root array
        // that EMailBodyFragment builds.
        json.addProperty("YJNM", Base64Util.encode(YJNM));

        // The arguments go in the order code, info, sNum, yhnm, ipdz. The
        // Base64-encoded YJNM JSON goes in the info position.
        presenter.getdata("0104",json.toString(),BaseApplication.getsNum(),BaseApplication.GetNBBM(), PhoneUtil.getIPAddress(getContext()));

        recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));

        // Starts with null data and load-more off; Success fills it later through setNewData.
        adapter = new MyAdapter(getContext(),null,false);

        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, (ViewGroup) recycler.getParent(), false));

        adapter.setOnItemChildClickListener(R.id.item_down, new OnItemChildClickListener<HashMap<String, String>>() {
            @Override
            public void onItemChildClick(ViewHolder holder, HashMap<String, String> data, int position) {
                if (loadFile==null){
                    //存放路径
                    File dir = new File(PathUtils.getDiskDir(getContext(), "File"), "");
                    // The file is named after the decoded FJMC. A name that resolves outside dir,
                    // such as one containing ../, makes isInDir fail, and the tap is dropped with
                    // no message and no lock taken.
                    File target = new File(dir, Base64Util.decode(data.get("FJMC")));
                    if (!isInDir(dir, target)) {
                        return;
                    }
                    // The lock is taken before the request is sent, so a quick second tap is
                    // refused.
                    loadFile = target;
                    FileName = Base64Util.decode(data.get("FJMC"));
                    // NBBM is sent exactly as the list reply stored it, with wjfl fixed to 32.
                    String json = "{\"root\":[{\"nbbm\":\"" + data.get("NBBM") + "\"," +
                            "\"wjfl\": \"32\"}]}";
                    presenter.getfile("0105", json, BaseApplication.getsNum(), BaseApplication.GetNBBM(), PhoneUtil.getIPAddress(getContext()));

                }else {
                    ToastUtil.getInstance(getContext()).Short("等待上一个文件下载完毕再继续操作").show();
                }
            }
        });

        recycler.setAdapter(adapter);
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
    public void Success(String result) {
        // Each reply replaces the whole list. The reply must hold a data array in which every
        // entry carries NBBM and FJMC; both are kept as received and decoded only when shown or
        // tapped.
        listData = new ArrayList<>();
        JsonObject jsonObject=    new JsonParser().parse(result).getAsJsonObject();
        JsonArray jsonArray = jsonObject.getAsJsonArray("data");
        for (int i = 0; i < jsonArray.size(); i++) {
            JsonObject object = jsonArray.get(i).getAsJsonObject();
            HashMap<String, String> map = new HashMap<>();
            map.put("NBBM", object.get("NBBM").getAsString());
            map.put("FJMC", object.get("FJMC").getAsString());
            listData.add(map);
        }
        adapter.setNewData(listData);
    }



    @Override
    public void End() {

    }

    @Override
    public void Error(String error) {
        // Releasing the lock lets a failed download be tried again. For a failed list load,
        // loadFile is already null, so this changes nothing.
        loadFile = null;
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void pagesizeSuccess(String result) {

    }

    @Override
    public void refreshSuccess(String result) {

    }

    @Override
    public void loadMoreSuccess(String result) {

    }

    @Override
    public void Start() {

    }

    @Override
    public void downloadFile(String result) {
        // A null result releases the lock and shows a toast, and no file is written.
        if (result == null) {
            ToastUtil.getInstance(getContext()).Short("数据流为空，请联系管理员").show();
            loadFile = null;
            return;
        }
        // The reply is the whole file as one Base64 string.
        try {
            // android.util.Base64 decodes the whole string into one in-memory byte array before it
            // is written. An IOException is only printed, and the viewer below is started either
            // way.
            FileOutputStream out = new FileOutputStream(loadFile);
            out.write(Base64.decode(result, Base64.NO_WRAP));
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent fileIntent = new Intent(getContext(), FileDisplayActivity.class);
        // File is Serializable, so this putExtra overload carries the File object itself.
        fileIntent.putExtra(FileDisplayActivity.PATH, loadFile);
        fileIntent.putExtra(FileDisplayActivity.NAME, FileName);
        startActivity(fileIntent);
        loadFile = null;
    }

    /**
     * Binds one map per row using item_file: the decoded FJMC becomes the row text, and its
     * extension picks the icon.
     */
    private class MyAdapter extends CommonBaseAdapter<HashMap<String,String>> {

        public MyAdapter(Context context, List<HashMap<String, String>> datas, boolean openLoadMore) {
            super(context, datas, openLoadMore);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_file;
        }

        @Override
        protected void convert(ViewHolder holder, int position, final HashMap<String, String> data) {
            holder.setText(R.id.item_name, Base64Util.decode(data.get("FJMC")));
            // Example: a decoded name of Plan.DOCX gives .docx and the Word icon. .pdf shares the
            // PPT icon, and any other extension, or none, leaves the image untouched.
            switch (getFileype(Base64Util.decode(data.get("FJMC")))) {
                case ".doc":
                case ".docx":
                    holder.setImageSrc(R.id.img_file_type, R.drawable.ic_word);
                    break;

                case ".xls":
                case ".xlsx":
                    holder.setImageSrc(R.id.img_file_type, R.drawable.ic_excel);
                    break;

                case ".pdf":
                case ".ppt":
                case ".pptx":
                    holder.setImageSrc(R.id.img_file_type, R.drawable.ic_ppt);
                    break;

                default:
                    break;
            }
        }

    }

    /**
     * Canonical paths resolve .. and symbolic links before the comparison. The added trailing
     * separator stops a sibling such as /x/File2/a from passing for base /x/File. A target equal
     * to dir itself also fails, and any IOException counts as outside.
     */
    private static boolean isInDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns the text from the last dot to the end, lower-cased: a.tar.gz gives .gz, a name
     * ending in a dot gives ., and a name with no dot gives the empty string.
     */
    public String getFileype(String fileName) {
        String fileType = "";
        int index = fileName.lastIndexOf(".");
        if (index < 0) {
            return fileType;
        }
        fileType = fileName.substring(index, fileName.length()).toLowerCase();
        return fileType;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(ARG_YJNM, YJNM);
        super.onSaveInstanceState(outState);
    }
}
