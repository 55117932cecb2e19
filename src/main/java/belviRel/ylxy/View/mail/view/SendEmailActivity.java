/*
 * Composes and sends a mail in one of three modes taken from the Status extra: 0 writes a new
 * mail, 1 replies and 2 forwards. onCreate reads the extras for that mode and lets saved state
 * override them. It then titles the toolbar and fills and locks the fields to match the mode.
 * Recipients are picked in a SubmitUpFragment dialog opened from the recipient field and come back
 * through onFragmentInteraction, which merges and deduplicates them. The send menu item checks the
 * form, builds a JSON body with Base64 values and passes it to the presenter with request code
 * 0106; Success closes the screen when the decoded result is "1".
 */
package belviRel.ylxy.View.mail.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonParser;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import belviRel.ylxy.BaseActivity;
import belviRel.ylxy.BaseApplication;
import belviRel.ylxy.R;
import belviRel.ylxy.Utils.Base64Util;
import belviRel.ylxy.Utils.PhoneUtil;
import belviRel.ylxy.Utils.ToastUtil;
import belviRel.ylxy.View.info.view.SubmitUpFragment;
import belviRel.ylxy.View.mail.contract.mailContract;
import belviRel.ylxy.View.mail.presenter.mailPresenter;

public class SendEmailActivity extends BaseActivity implements SubmitUpFragment.OnFragmentInteractionListener, mailContract.View {

    @BindView(R.id.edt_recipient)
    EditText edtRecipient;
    @BindView(R.id.edt_sender)
    EditText edtSender;
    @BindView(R.id.edt_subject)
    EditText edtSubject;
    @BindView(R.id.edt_content)
    EditText edtContent;

    private Toolbar toolbar;
    private Intent intent;

    public static final String ARG_STATUS = "Status";                                   //发送邮件（0）、回复（1）、转发（2）
    public static final String ARG_RECIPIENT = "recipient";
    public static final String ARG_SENDER = "sender";
    public static final String ARG_SUBJECT = "subject";
    public static final String ARG_CONTENT = "content";
    public static final String ARG_YJNM = "YJNM";                                     //转发时使用
    public static final String ARG_FSXM = "FSXM";                                     //回复时使用

    /**
     * Mode 0, 1 or 2; setToolbar, setData and the send handler all switch on it.
     */
    private int Status;
    private String recipient;
    private String sender;
    private String subject;
    private String content;
    /**
     * For a forward, the id of the source mail, sent as NBBM.
     */
    private String YJNM;
    /**
     * For a reply, the id the reply is addressed to, sent as JSNM.
     */
    private String FSXM;

    /**
     * Recipients picked so far, each a map whose YHNM and YHXM values are Base64-encoded; kept in
     * order and without duplicates.
     */
    private List<HashMap<String, String>> recipientData = new ArrayList<>();
    /**
     * Id sent as YJNM; a fresh value from PhoneUtil.getUUID is taken for each new or forwarded
     * mail.
     */
    private String UUID = "";
    private mailContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_email);
        ButterKnife.bind(this);
        presenter = new mailPresenter(this, this);
        // 根据Intent获取数据
        getIntentData();
        // Intent extras are read first so that values saved before recreation overwrite them;
        // setToolbar and setData run last because they depend on Status.
        if (savedInstanceState != null) {
            Status = savedInstanceState.getInt("Status");
            recipient = savedInstanceState.getString("recipient");
            sender = savedInstanceState.getString("sender");
            subject = savedInstanceState.getString("subject");
            content = savedInstanceState.getString("content");
            YJNM = savedInstanceState.getString("YJNM");
            FSXM = savedInstanceState.getString("FSXM");
            recipientData = (List<HashMap<String, String>>) savedInstanceState.getSerializable("recipientData");
        }

        setToolbar();
        setData();
    }

    public void getIntentData() {
        intent = getIntent();
        // A missing Status extra means a new mail. A value other than 0, 1 or 2 leaves every field
        // null and matches no case here, in setToolbar or in setData.
        Status = intent.getIntExtra("Status", 0);
        switch (Status) {
            //发送邮件
            case 0:
                break;
            //用户选择回复邮件
            case 1:
                recipient = intent.getStringExtra("recipient");
                sender = intent.getStringExtra("sender");
                subject = intent.getStringExtra("subject");
                FSXM = intent.getStringExtra("FSXM");
                break;
            //用户选择转发邮件
            case 2:
                sender = intent.getStringExtra("sender");
                subject = intent.getStringExtra("subject");
                content = intent.getStringExtra("content");
                YJNM = intent.getStringExtra("YJNM");
                break;
        }
    }

    private void setData() {
        switch (Status) {
            //发送邮件时发送人为当前用户且是灰色不可编辑的状态
            case 0:
                edtSender.setEnabled(false);
                edtSender.setText(BaseApplication.GetYHXM());
                break;
            //用户选择回复邮件
            case 1:
                // Reply: recipient, sender and subject are fixed, and only the content can be
                // typed.
                edtRecipient.setEnabled(false);
                edtSender.setEnabled(false);
                edtSubject.setEnabled(false);
                edtRecipient.setText(recipient);
                edtSender.setText(sender);
                edtSubject.setText("回复: " + subject);
                break;
            //用户选择转发邮件
            case 2:
                // Forward: the original content is locked, while recipient and subject stay
                // editable.
                edtSender.setEnabled(false);
                edtContent.setEnabled(false);
                edtSubject.setText(subject);
                edtSender.setText(sender);
                edtContent.setText(content);
                break;
        }
    }


    /**
     * 设置Toolbar
     * 设置标题和返回
     */
    private void setToolbar() {
        toolbar = findViewById(R.id.toolbar);
        switch (Status) {
            //发送邮件
            case 0:
                toolbar.setTitle("发送邮件");
                break;
            //回复
            case 1:
                toolbar.setTitle("回复");
                break;
            //转发
            case 2:
                toolbar.setTitle("转发");
                break;
        }
        setSupportActionBar(toolbar);
        // Shows the up arrow, which onOptionsItemSelected handles as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is the id that onOptionsItemSelected matches for sending.
        menu.add(0, 0, 0, "发送").setIcon(R.drawable.ic_send_white_24dp).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 0: //发送
                // Recipient, sender and subject must not be empty; the content may be empty.
                if (edtRecipient.getText().length() == 0 || edtSender.getText().length() == 0 ||
                        edtSubject.getText().length() == 0) {
                    ToastUtil.getInstance(SendEmailActivity.this).
                            Short("检查信息是否录入完整!").show();
                    return true;
                }else{
                    switch (Status) {
                        //发送邮件
                        case 0:
                            sendEmail();
                            break;
                        //回复
                        case 1:
                            // A reply goes to FSXM rather than to the picked recipients, and
                            // carries no YJNM or JSYH.
                            String reqJson = "{\"root\":[{" + "\"JSNM\":\"" + Base64Util.encode(FSXM) + "\"," +
                                    "\"YJBT\":\"" + Base64Util.encode(edtSubject.getText().toString()) + "\"," +
                                    "\"YJNR\":\"" + Base64Util.encode(edtContent.getText().toString()) + "\"}]}";
                            presenter.getdata("0106", reqJson, BaseApplication.getsNum(), BaseApplication.GetNBBM(), PhoneUtil.getIPAddress(this));
                            break;
                        //转发
                        case 2:
                            // The forward gets its id here, because sendEmail creates one only for
                            // Status 0.
                            UUID = PhoneUtil.getUUID();
                            sendEmail();
                            break;
                    }
                }
                return true;
            case android.R.id.home: //返回
                finish();
                return true;
        }
        // Any other item id is also reported as handled.
        return true;
    }


    @OnClick(R.id.edt_recipient)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edt_recipient:
                // Opens the recipient picker; the chosen users come back through
                // onFragmentInteraction.
                SubmitUpFragment.newInstance("","","单位","")
                        .show(getSupportFragmentManager(), SubmitUpFragment.class.getName());
        }
    }


    private void sendEmail(){
        // A new mail gets a fresh id here; for a forward the id was set just before the call.
        if(Status == 0){
            UUID = PhoneUtil.getUUID();
        }

        String jsnm = "";
        String name = "";
        // Joins the decoded ids and names with commas and no trailing comma, so recipients with
        // ids 7 and 9 give jsnm "7,9". With nobody picked, both strings stay empty.
        for(int i = 0;i < recipientData.size();i++){
            if(recipientData.size() == 1 || recipientData.size()-1 == i){
                jsnm += Base64Util.decode(recipientData.get(i).get("YHNM"));
                name += Base64Util.decode(recipientData.get(i).get("YHXM"));
            }else{
                jsnm += Base64Util.decode(recipientData.get(i).get("YHNM")) + ",";
                name += Base64Util.decode(recipientData.get(i).get("YHXM")) + ",";
            }
        }

        // Values are Base64-encoded before they are placed between the JSON quotes, and are not
        // JSON-escaped.
        // A forward also carries the source mail as NBBM.
        String reqJson = "{\"root\":[{" + "\"JSNM\":\"" + Base64Util.encode(jsnm) + "\"," +
                "\"JSYH\":\"" + Base64Util.encode(name) + "\"," +
                "\"YJNM\":\"" + Base64Util.encode(UUID)+ "\"," + (Status == 2 ?
                "\"NBBM\":\"" + Base64Util.encode(YJNM) + "\"," : "") +
                "\"YJBT\":\"" + Base64Util.encode(edtSubject.getText().toString()) + "\"," +
                "\"YJNR\":\"" + Base64Util.encode(edtContent.getText().toString()) + "\"}]}";
        presenter.getdata("0106", reqJson, BaseApplication.getsNum(), BaseApplication.GetNBBM(), PhoneUtil.getIPAddress(this));
    }

    @Override
    public void Success(String result) {
        // The reply's result field is Base64-encoded. A decoded "1" means the mail was sent, and
        // the screen closes; any other value leaves the form as it is so sending can be tried
        // again.
        if (Base64Util.decode(new JsonParser().parse(result).getAsJsonObject().get("result").getAsString()).equals("1")) {
            ToastUtil.getInstance(this).Short("发送成功").show();
            finish();
        } else {
            ToastUtil.getInstance(this).Short("发送失败").show();
        }
    }

    @Override
    public void Error(String error) {

    }

    @Override
    public void showToast(String msg) {
        ToastUtil.getInstance(this).Short(msg).show();
    }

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


    /**
     *  去除集合中重复项
     * @param listParam
     */
    public static void removeDuplicateWithOrder(List listParam) {
        // Keeps the first occurrence of each element in order, so [a, b, a] becomes [a, b].
        // Equality uses equals and hashCode, so two maps with the same entries count as one. The
        // list is rewritten in place, so every holder of it sees the result.
        Set set = new HashSet();
        List newList = new ArrayList();
        for (Iterator iter = listParam.iterator(); iter.hasNext();) {
            Object element = iter.next();
            if (set.add(element))
                newList.add(element);
        }
        listParam.clear();
        listParam.addAll(newList);
        System.out.println(" remove duplicate " + listParam);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the mode, the field values and the recipients so onCreate can restore them after
        // recreation.
        outState.putInt("Status", Status);
        outState.putString("recipient", recipient);
        outState.putString("sender", sender);
        outState.putString("subject", subject);
        outState.putString("content", content);
        outState.putString("YJNM", YJNM);
        outState.putString("FSXM", FSXM);
        // putSerializable needs a Serializable type, and List is not one, hence the ArrayList
        // cast.
        outState.putSerializable("recipientData", (ArrayList<HashMap<String, String>>) recipientData);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFragmentInteraction(String action, List<HashMap<String, String>> selectData) {
        // New picks are appended and then deduplicated, so a user picked twice is listed once.
        recipientData.addAll(selectData);
        removeDuplicateWithOrder(recipientData);

        // The field text is rebuilt from the whole list as comma-joined decoded names.
        edtRecipient.setText("");
        String name = "";
        for(int i = 0;i < recipientData.size();i++){
            if(recipientData.size() == 1 || recipientData.size()-1 == i){
                name += Base64Util.decode(recipientData.get(i).get("YHXM"));
            }else{
                name += Base64Util.decode(recipientData.get(i).get("YHXM")) + ",";
            }
        }
        edtRecipient.setText(name);
    }
}
