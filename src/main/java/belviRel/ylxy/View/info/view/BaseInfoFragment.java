/*
 * Base for record tabs. onCreate reads the arguments, and onViewCreated covers the subclass's
 * content view with a loading state and sends the request. Success clears that state and passes
 * the first data row on. Subclasses must set up their views in onCreateView, since onContent is
 * called afterwards. The date helpers reformat Base64 timestamps found in the record.
 */
package belviRel.ylxy.View.info.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import belviRel.ylxy.BaseApplication;
import belviRel.ylxy.BaseFragment;
import belviRel.ylxy.Utils.Base64Util;
import belviRel.ylxy.Utils.PhoneUtil;
import belviRel.ylxy.View.info.contract.infoContract;
import belviRel.ylxy.View.info.presenter.infoPresenter;

/**
 * Loads one record (GetData 0301) of the table and jlnm given in the arguments and hands it to
 * onLoadData.
 */
public abstract class BaseInfoFragment extends BaseFragment implements infoContract.View {
    protected String table;
    protected String jlnm;
    private infoContract.Presenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both table and jlnm stay null.
        if (getArguments() != null) {
            table = getArguments().getString("Table");
            jlnm = getArguments().getString("jlnm");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onContent runs after onCreateView, so a subclass may return a view it found there.
        setStateView(onContent());
        mStateViewHelperController.showStateLoading("");
        // A new presenter and request are made each time the view is created, so a recreated view
        // fetches the record again.
        presenter = new infoPresenter<>(this, this);
        JsonObject jsonObject = new JsonObject();
        // Only the table name is Base64-encoded; jlnm is sent as held.
        jsonObject.addProperty("TableName", Base64Util.encode(table));
        jsonObject.addProperty("JLNM", jlnm);
        presenter.getInfo("0301", jsonObject.toString(), BaseApplication.getsNum(), BaseApplication.GetNBBM(), PhoneUtil.getIPAddress(getContext()));
    }

    protected abstract View onContent();

    protected abstract void onLoadData(JsonObject jsonObject);

    @Override
    public void Success(String result) {
        JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
        // The loading state is cleared before onLoadData fills the content.
        mStateViewHelperController.restore();
        // Only the first element of data is used, so the array must hold at least one row.
        onLoadData(jsonObject.getAsJsonArray("data").get(0).getAsJsonObject());
    }

    @Override
    public void Error(String error) {
        // Shows the error message in place of the content.
        mStateViewHelperController.showStateError(error, null);
    }

    @Override
    public void SubmitSuccess(String result) {
    }

    @Override
    public void ProcessSuccess(String result) {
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
    public void Start() {
    }

    @Override
    public void End() {
    }

    protected String DataToSting(String date) {
        return formatDate(date, "yyyy-MM-dd");
    }

    /**
     * e.g. a value whose time part is 14:07:30 gives "14:07".
     */
    protected String DataToTimeSting(String date) {
        return formatDate(date, "HH:mm");
    }

    protected String DataToHouseSting(String date) {
        return formatDate(date, "yyyy-MM-dd HH:mm");
    }

    /**
     * date is Base64 of "yyyy-MM-dd HH:mm:ss"; empty input gives "".
     */
    private String formatDate(String date, String pattern) {
        // Every helper decodes first; the decoded text must match yyyy-MM-dd HH:mm:ss in full up
        // to the seconds.
        String text = Base64Util.decode(date);
        if (text.equals("")) {
            return "";
        }
        try {
            // Both formats use Locale.CHINA and the device's default time zone, so the clock time
            // is not shifted.
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(text));
        } catch (ParseException e) {
            // Text that does not parse, such as a value with no seconds, comes back decoded but
            // not reformatted.
            return text;
        }
    }
}
