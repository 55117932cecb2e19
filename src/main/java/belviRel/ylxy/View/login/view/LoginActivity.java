/*
 * Login screen that restores saved credentials and checkbox states, sends the entered account with
 * an MD5-hashed password through LoginPresenter, and opens MainActivity on success. The presenter
 * calls back Start, Error, showToast and Success. Success saves or clears the credentials, copies
 * decoded user fields from the response into BaseApplication and finishes this screen. onCreate
 * binds views, creates the presenter and preferences, requests permissions, restores fields (which
 * may trigger an automatic login) and then checks for updates.
 */
package belviRel.ylxy.View.login.view;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import belviRel.ylxy.BaseActivity;
import belviRel.ylxy.BaseApplication;
import belviRel.ylxy.R;
import belviRel.ylxy.Utils.Base64Util;
import belviRel.ylxy.Utils.Logger.Logger;
import belviRel.ylxy.Utils.MD5;
import belviRel.ylxy.Utils.Permission.PermissionUtils;
import belviRel.ylxy.Utils.PhoneUtil;
import belviRel.ylxy.Utils.ProgressDialogUtil;
import belviRel.ylxy.Utils.SharedPreferencesUtil;
import belviRel.ylxy.Utils.StatusBarUtil;
import belviRel.ylxy.Utils.ToastUtil;
import belviRel.ylxy.Utils.UpDataUtils;
import belviRel.ylxy.View.Main.view.MainActivity;
import belviRel.ylxy.View.login.contract.LoginContract;
import belviRel.ylxy.View.login.presenter.LoginPresenter;

public class LoginActivity extends BaseActivity implements LoginContract.View {
    @BindView(R.id.edt_user)
    EditText edtUser;
    @BindView(R.id.edt_psw)
    EditText edtPsw;
    @BindView(R.id.check_not)
    CheckBox checkNot;
    @BindView(R.id.check_auto)
    CheckBox checkAuto;
    @BindView(R.id.btn_login)
    Button btnLogin;
    /**
     * Preference keys: REMEMBER_PSW_KEY decides whether Success stores the user name and password,
     * and AUTO_LOGIN decides whether intView presses login by itself. EXTRA_UNO_KEY names the
     * intent extra that carries the typed user name to MainActivity.
     */
    public static final String REMEMBER_PSW_KEY="SM2State";
    public static final String PSW="password";
    public static final String USER_NAME="username";
    public static final String AUTO_LOGIN = "autologin";
    public static final String EXTRA_UNO_KEY = "uno";

    /**
     * Matched in onRequestPermissionsResult to recognise the answer to checkpermissions.
     */
    private static final int REQUEST_CODE_REQUEST_PERMISSION=1;
    private static final String[] PERMISSION = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    private LoginPresenter loginPresenter;
    /**
     * Only pasw starts as an empty string, and user starts null. onClick sets both, and Success
     * reads them to save credentials.
     */
    private String user,pasw="";
    private Intent intent;
    private SharedPreferencesUtil sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must run before intView, which reads and sets the bound fields.
        ButterKnife.bind(this);
        StatusBarUtil.setTransparent(this);
        // Created before intView because an automatic login calls onClick, which uses the
        // presenter.
        loginPresenter=new LoginPresenter(this,this);
        sp=SharedPreferencesUtil.getInstance(this);
        checkpermissions();
        intView();
        UpDataUtils.getInstance(this).CheckUpdata(false);
    }
    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 从本地存储恢复登录信息，勾选自动登录时直接登录
     */
    private void intView() {
        // With nothing saved, remember-password defaults to on and auto-login to off. setChecked
        // fires onCheckedChanged, which writes the same value back, so sp must already be set.
        checkNot.setChecked(sp.loadBooleanKey(REMEMBER_PSW_KEY,true));
        checkAuto.setChecked(sp.loadBooleanKey(AUTO_LOGIN,false));
        edtUser.setText(sp.loadKey(USER_NAME));
        edtPsw.setText(sp.loadKey(PSW));
        // Reuses the click handler, so an automatic login passes through the same empty-field
        // check.
        if (checkAuto.isChecked()) {
            onClick(btnLogin);
        }

    }

    @OnClick(R.id.btn_login)
    public void onClick(View view) {

        user=edtUser.getText().toString().trim();
        pasw=edtPsw.getText().toString().trim();
        // If either trimmed field is empty, a toast is shown and no request is sent.
        if ("".equals(user)||"".equals(pasw.trim())){
            ToastUtil.getInstance(this).Short(getResources().getString(R.string.login_toast)).show();
        }else {
            JsonObject clientinfo=new JsonObject();
            // Each value is Base64-encoded on its own. The JSON wrapper stays plain text.
            clientinfo.addProperty("DLFL", Base64Util.encode("01"));//登陆分类
            clientinfo.addProperty("DLZH",Base64Util.encode(user));//登陆账号
            // The password is hashed with MD5 first, then the hex digest is Base64-encoded.
            clientinfo.addProperty("DLMM",Base64Util.encode(MD5.md5(pasw)));//登陆账号密码
            clientinfo.addProperty("DLFS",Base64Util.encode("Android"));//用户设备类型
            clientinfo.addProperty("DWNM",Base64Util.encode("YOUR_UNIT_ID"));//登陆单位内码
            clientinfo.addProperty("RZXL",Base64Util.encode(PhoneUtil.getIMEI(this)));//设备序列号
            // Positional arguments to RequestModel: a fixed code, the JSON text as info, "0" as
            // sNum, an empty yhnm and the device IP.
            loginPresenter.login("0001",clientinfo.toString(),"0", "", PhoneUtil.getIPAddress(this));
        }

    }
    /**
     * Both checkboxes share one handler. Each change is saved right away under that box's own key.
     */
    @OnCheckedChanged({R.id.check_auto, R.id.check_not})
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.check_not:
                sp.saveBooleanKey(REMEMBER_PSW_KEY, isChecked);
                break;
            case R.id.check_auto:
                sp.saveBooleanKey(AUTO_LOGIN, isChecked);
                break;
        }
    }

    @Override
    public void Start() {
        // The dialog stays up until Error or Success dismisses it.
        ProgressDialogUtil.show(this,getResources().getString(R.string.login_Loading));
    }

    @Override
    public void Error(String err) {
        Logger.e(err);
        ProgressDialogUtil.dismiss();
    }

    @Override
    public void Success(String data) {
        // The remember box as it stands at success decides the outcome. Unchecked clears any
        // earlier saved pair, so the next launch shows empty fields.
        if (checkNot.isChecked()) {
            sp.saveKey(USER_NAME, user);
            sp.saveKey(PSW, pasw);
        } else {
            sp.removeKey(USER_NAME);
            sp.removeKey(PSW);
        }
        ProgressDialogUtil.dismiss();
        JsonParser jsonParser=new JsonParser();
        // The result must be a JSON object with SNUM, YHXM, NBBM, BMMC and DLZH. All are
        // Base64-decoded except YHXM, which is stored as received.
        JsonObject object=jsonParser.parse(data).getAsJsonObject();
        BaseApplication.setsNum(Base64Util.decode(object.get("SNUM").getAsString()));
        BaseApplication.SetYHXM(object.get("YHXM").getAsString());
        BaseApplication.SetNBBM(Base64Util.decode(object.get("NBBM").getAsString()));
        BaseApplication.setBMMC(Base64Util.decode(object.get("BMMC").getAsString()));
        BaseApplication.SetDlzh(Base64Util.decode(object.get("DLZH").getAsString()));
        sp.saveBooleanKey(AUTO_LOGIN, checkAuto.isChecked());
        intent=new Intent(this,MainActivity.class);
        intent.putExtra(EXTRA_UNO_KEY,user);
        startActivity(intent);
        // Finishing removes the login screen, so Back from MainActivity does not return here.
        finish();
    }
    @Override
    public void End() {

    }

    @Override
    public void showToast(String msg) {
        ToastUtil.getInstance(this).Short(msg).show();
    }
    private void checkpermissions(){
        // Asks for all five permissions together, and only when at least one is not yet granted.
        boolean havperssions=PermissionUtils.hasSelfPermissions(this,PERMISSION);
        if (!havperssions){
           ActivityCompat.requestPermissions(this,PERMISSION,REQUEST_CODE_REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode){
            case REQUEST_CODE_REQUEST_PERMISSION:
                // Only this request code is checked; other codes go straight to the superclass.
                PermissionUtils.verifyPermissions(grantResults);
                break;
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
