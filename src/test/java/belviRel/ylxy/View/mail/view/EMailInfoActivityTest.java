/*
 * Opens mail M02 as the logged-in user and checks the shown header and body, the attachment
 * download that opens FileDisplayActivity, and the reply and forward intents that prefill
 * SendEmailActivity.
 */
package belviRel.ylxy.View.mail.view;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import belviRel.ylxy.BaseAdapter.TabLayoutAdapter;
import belviRel.ylxy.R;
import belviRel.ylxy.ServerTest;
import belviRel.ylxy.View.info.view.FileDisplayActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EMailInfoActivityTest extends ServerTest {

    private EMailInfoActivity a;

    /**
     * The id goes in as both NBBM and YJNM; waiting for the subject text shows the server reply
     * has been rendered.
     */
    private void open(String id) {
        login("zhangsan");
        a = Robolectric.buildActivity(EMailInfoActivity.class, new Intent().putExtra("NBBM", id).putExtra("YJNM", id)).setup().get();
        waitFor(() -> texts(a).contains("课程表调整"));
    }

    @Test
    public void bodyAndAttachmentDownload() throws Exception {
        open("M02");
        assertTrue(texts(a).containsAll(List.of("王五", "张三", "2024-05-10 16:00:00", "下周起部分课程调整，详见附件。")));
        // Attachments live in the second page of the ViewPager, reached through the
        // TabLayoutAdapter.
        RecyclerView files = ((TabLayoutAdapter) ((ViewPager) a.findViewById(R.id.view_pager)).getAdapter())
                .getFragment(1).getView().findViewById(R.id.recycler);
        // The RecyclerView is not laid out on its own here, so each poll measures and lays it out;
        // without that no row is bound and no text is found.
        waitFor(() -> {
            files.measure(0, 0);
            files.layout(0, 0, 1000, 2000);
            return texts(files).contains("调整后课程表.pdf");
        });
        files.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_down).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FileDisplayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("调整后课程表.pdf", next.getStringExtra(FileDisplayActivity.NAME));
        File f = (File) next.getSerializableExtra(FileDisplayActivity.PATH);
        // A file starting with %PDF shows real PDF bytes were downloaded, not an empty or error
        // file.
        assertTrue(new String(Files.readAllBytes(f.toPath())).startsWith("%PDF"));
    }

    @Test
    public void replyAndForwardFillTheComposer() {
        open("M02");
        // Reply carries Status 1: the reader becomes the recipient, the original sender goes in as
        // sender, and FSXM carries the sender's id.
        shadowOf(a).clickMenuItem(R.id.action_reply);
        Intent reply = shadowOf(a).getNextStartedActivity();
        assertEquals(SendEmailActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals(1, reply.getIntExtra("Status", 0));
        assertEquals("张三|王五|课程表调整|U03", reply.getStringExtra("recipient") + "|" + reply.getStringExtra("sender")
                + "|" + reply.getStringExtra("subject") + "|" + reply.getStringExtra("FSXM"));
        shadowOf(a).clickMenuItem(R.id.action_forward);
        Intent forward = shadowOf(a).getNextStartedActivity();
        // Forward carries Status 2 with body and mail id; SendEmailActivityTest shows the id lets
        // the forward copy M02's attachment.
        assertEquals(2, forward.getIntExtra("Status", 0));
        assertEquals("王五|课程表调整|下周起部分课程调整，详见附件。|M02", forward.getStringExtra("sender") + "|"
                + forward.getStringExtra("subject") + "|" + forward.getStringExtra("content") + "|" + forward.getStringExtra("YJNM"));
    }
}
