/*
 * Sends mail through the composer and checks the stored rows: a new mail with a picked recipient,
 * then a reply and a forward built from the extras that EMailInfoActivity passes. Recipients are
 * picked in the SubmitUpFragment dialog opened from the recipient field, and each send is
 * confirmed by the activity finishing, a toast, and a query on the mail (YJ), receiver (SJX) and
 * attachment (FJ) tables.
 */
package belviRel.ylxy.View.mail.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import belviRel.ylxy.R;
import belviRel.ylxy.ServerTest;
import belviRel.ylxy.View.info.view.SubmitUpFragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SendEmailActivityTest extends ServerTest {

    /**
     * The controller is kept so a test can recreate the activity and see whether the picked
     * recipient survives.
     */
    private ActivityController<SendEmailActivity> c;
    private SendEmailActivity s;

    private void open(Intent intent) {
        login("zhangsan");
        c = Robolectric.buildActivity(SendEmailActivity.class, intent).setup();
        s = c.get();
    }

    private String field(int id) {
        return ((EditText) s.findViewById(id)).getText().toString();
    }

    /** Picks a member of the first group (学校办公室: 张三, 李四) in the recipient picker. */
    private void pick(int row) {
        // Clicking the field shows the picker; the list is laid out in each poll because rows are
        // only bound after a layout.
        s.findViewById(R.id.edt_recipient).performClick();
        waitFor(() -> s.getSupportFragmentManager().findFragmentByTag(SubmitUpFragment.class.getName()) != null);
        AlertDialog d = (AlertDialog) ((SubmitUpFragment) s.getSupportFragmentManager()
                .findFragmentByTag(SubmitUpFragment.class.getName())).getDialog();
        RecyclerView left = d.findViewById(R.id.recycler_left);
        waitFor(() -> {
            left.measure(0, 0);
            left.layout(0, 0, 1000, 2000);
            return left.getAdapter().getItemCount() > row;
        });
        left.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Confirming closes the dialog and fills the recipient field, so callers wait for the
        // dialog to be gone before reading it.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !d.isShowing());
    }

    private void send() {
        shadowOf(s).clickMenuItem(0);
    }

    @Test
    public void newMailReachesThePickedRecipient() throws Exception {
        open(new Intent().putExtra("uno", 0));
        // The sender field is prefilled with the logged-in user's name.
        assertEquals("张三", field(R.id.edt_sender));
        send();
        // Sending with fields empty only toasts; nothing is sent.
        assertEquals("检查信息是否录入完整!", toast());
        pick(1);
        assertEquals("李四", field(R.id.edt_recipient));
        // Recreating the activity keeps the picked recipient in its field.
        s = c.recreate().get();
        assertEquals("李四", field(R.id.edt_recipient));
        ((EditText) s.findViewById(R.id.edt_subject)).setText("周会");
        ((EditText) s.findViewById(R.id.edt_content)).setText("周一开会");
        send();
        waitFor(() -> s.isFinishing());
        assertEquals("发送成功", toast());
        // The mail is stored with U01 as sender, and the picked member, U02, gets an unread
        // receiver row (YDZT '0').
        assertEquals("U01|周一开会|0", query("select m.FSNM || '|' || m.YJNR || '|' || s.YDZT from YJ m join SJX s on s.YJNM=m.ID"
                + " where m.YJBT='周会' and s.YHNM='U02'"));
    }

    @Test
    public void replyAndForwardAreDelivered() throws Exception {
        open(new Intent().putExtra("Status", 1).putExtra("recipient", "张三").putExtra("sender", "王五")
                .putExtra("subject", "课程表调整").putExtra("FSXM", "U03"));
        // Status 1 prefixes the subject for a reply, and the mail goes to the id passed as FSXM.
        assertEquals("回复: 课程表调整", field(R.id.edt_subject));
        ((EditText) s.findViewById(R.id.edt_content)).setText("收到");
        send();
        waitFor(() -> s.isFinishing());
        assertEquals("收到|0", query("select m.YJNR || '|' || s.YDZT from YJ m join SJX s on s.YJNM=m.ID"
                + " where m.YJBT='回复: 课程表调整' and s.YHNM='U03' and m.FSNM='U01'"));

        s = Robolectric.buildActivity(SendEmailActivity.class, new Intent().putExtra("Status", 2).putExtra("sender", "王五")
                .putExtra("subject", "课程表调整").putExtra("content", "下周起部分课程调整，详见附件。").putExtra("YJNM", "M02")).setup().get();
        pick(1);
        ((EditText) s.findViewById(R.id.edt_subject)).setText("转发: 课程表调整");
        send();
        waitFor(() -> s.isFinishing());
        // New mail ids don't start with M, unlike the fixture mails, so this finds the forward;
        // its FJ row shows M02's attachment was copied onto it.
        assertEquals("转发: 课程表调整|调整后课程表.pdf", query("select m.YJBT || '|' || f.FJMC from YJ m join SJX s on s.YJNM=m.ID"
                + " join FJ f on f.SSNM=m.ID where m.ID not like 'M%' and s.YHNM='U02' and s.YDZT='0'"));
    }
}
