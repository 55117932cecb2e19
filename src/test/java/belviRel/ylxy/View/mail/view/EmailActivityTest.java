/*
 * Exercises the three-tab mailbox, where the tests show tab 0 as unread mail, tab 1 as read mail
 * and tab 2 as sent mail. Each tab is a fragment with a TwinklingRefreshLayout and a RecyclerView;
 * the helpers select a tab, start a pull refresh and force a layout before reading texts. Each
 * mail row gives three texts (subject, sender or recipient line, time), so row counts are
 * multiples of three plus any footer text. The tests cover box contents, reading marking a mail
 * read, paging, both count reply keys, a server error and empty boxes.
 */
package belviRel.ylxy.View.mail.view;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.List;

import belviRel.ylxy.BaseAdapter.TabLayoutAdapter;
import belviRel.ylxy.BaseAdapter.base.CommonBaseAdapter;
import belviRel.ylxy.R;
import belviRel.ylxy.ServerTest;
import belviRel.ylxy.Utils.Base64Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class EmailActivityTest extends ServerTest {

    private EmailActivity a;

    private void open() {
        login("zhangsan");
        a = Robolectric.buildActivity(EmailActivity.class, new Intent().putExtra(EmailActivity.ARG_UNO, "zhangsan")).setup().get();
    }

    /**
     * Cast to EmailFragment; called only for tabs 0 and 1, since tab 2 holds an
     * OutboxEmailFragment.
     */
    private EmailFragment page(int i) {
        return (EmailFragment) ((TabLayoutAdapter) ((ViewPager) a.findViewById(R.id.view_pager)).getAdapter()).getFragment(i);
    }

    /**
     * Selects the tab, then returns that page's list.
     */
    private RecyclerView list(int i) {
        ((TabLayout) a.findViewById(R.id.tab_layou)).getTabAt(i).select();
        return ((TabLayoutAdapter) ((ViewPager) a.findViewById(R.id.view_pager)).getAdapter()).getFragment(i).getView().findViewById(R.id.recycler);
    }

    private void refresh(int i) {
        ((TwinklingRefreshLayout) page(i).getView().findViewById(R.id.refresh)).startRefresh();
    }

    /**
     * Lays out a tall area so every loaded row is bound before its texts are read.
     */
    private static List<String> rows(RecyclerView rv) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        return texts(rv);
    }

    /**
     * Footer count of the list's adapter; the tests use it to see whether the list offers more
     * rows.
     */
    private static int footers(RecyclerView rv) {
        return ((CommonBaseAdapter<?>) rv.getAdapter()).getFooterViewCount();
    }

    @Test
    public void boxesListTheirMailAndOneOpensItsDetail() throws Exception {
        open();
        RecyclerView unread = list(0);
        // Six texts are two unread mails.
        waitFor(() -> rows(unread).size() == 6);
        assertEquals(List.of("期末工作部署", "发件人:孙七", "2024-05-14 11:00:00", "关于召开教学工作会议的通知", "发件人:李四",
                "2024-05-13 09:30:00"), rows(unread));
        // Position 1 is the second mail; opening its detail below marks it read, so a refresh
        // leaves one unread mail, three texts.
        unread.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(EMailInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("M01", next.getStringExtra("YJNM"));
        EMailInfoActivity info = Robolectric.buildActivity(EMailInfoActivity.class, next).setup().get();
        waitFor(() -> texts(info).contains("关于召开教学工作会议的通知"));
        refresh(0);
        waitFor(() -> rows(unread).size() == 3);
        assertEquals("期末工作部署", rows(unread).get(0));

        RecyclerView read = list(1);
        refresh(1);
        waitFor(() -> rows(read).size() == 6);
        assertEquals(List.of("关于召开教学工作会议的通知", "发件人:李四"), rows(read).subList(0, 2));
        assertEquals("课程表调整", rows(read).get(3));
        RecyclerView outbox = list(2);
        waitFor(() -> rows(outbox).contains("本周工作安排"));
        assertEquals("收件人:李四,王五", rows(outbox).get(1));
    }

    @Test
    public void secondPageLoadsTheLastMail() throws Exception {
        // Adds nine older mails for U01 whose SJX row has YDZT '0', making eleven unread mails,
        // more than one page.
        try (Connection c = server.db()) {
            for (int i = 0; i < 9; i++) {
                PreparedStatement st = c.prepareStatement("insert into YJ values (?, 'U02', 'U01', '张三', ?, '', TIMESTAMP '2024-01-01 08:00:00')");
                st.setString(1, "N" + i);
                st.setString(2, "旧邮件" + i);
                st.execute();
                c.prepareStatement("insert into SJX values ('N" + i + "', 'U01', '0')").execute();
            }
        }
        open();
        RecyclerView unread = list(0);
        waitFor(() -> rows(unread).contains("没有更多数据了"));
        // Eleven mails of three texts each plus the no-more-data footer text give 34.
        assertEquals(34, rows(unread).size());
    }

    @Test
    public void countUnderAnyKeyRefreshAfterErrorAndEmptyBoxes() throws Exception {
        open();
        RecyclerView unread = list(0);
        waitFor(() -> rows(unread).size() == 6);
        // a pull while a request is still out ends its spinner
        page(0).Start();
        refresh(0);
        assertFalse(texts(page(0).getView()).contains("正在刷新..."));
        // A count reply under the key COUNT(*) with 5, more than the two loaded mails, leaves one
        // footer.
        page(0).pagesizeSuccess("{\"COUNT(*)\":\"" + Base64Util.encode("5") + "\"}");
        waitFor(() -> footers(unread) == 1);
        server.db().createStatement().execute("update SJX set YDZT='1' where YJNM='M01'");
        // The same reply under RCOUNT with 1, after M01 was marked read on the server, reloads to
        // one mail and drops the footer.
        page(0).pagesizeSuccess("{\"RCOUNT\":\"" + Base64Util.encode("1") + "\"}");
        waitFor(() -> rows(unread).size() == 3);
        assertEquals(0, footers(unread));

        // Renaming the table makes the server query fail, which shows up as the server-error
        // toast; the rename back and the unread reset then bring back two mails.
        server.db().createStatement().execute("alter table SJX rename to SJX0");
        refresh(0);
        waitFor(() -> "服务器错误".equals(toast()));
        server.db().createStatement().execute("alter table SJX0 rename to SJX");
        server.db().createStatement().execute("update SJX set YDZT='0' where YJNM='M01'");
        refresh(0);
        waitFor(() -> rows(unread).size() == 6);

        // With every mail of U01 read and none sent by U01, both boxes show their empty text.
        server.db().createStatement().execute("update SJX set YDZT='1' where YHNM='U01'");
        server.db().createStatement().execute("update YJ set FSNM='U02' where FSNM='U01'");
        refresh(0);
        waitFor(() -> rows(unread).equals(List.of("暂无邮件")));
        RecyclerView outbox = list(2);
        waitFor(() -> rows(outbox).equals(List.of("暂无数据")));
        OutboxEmailFragment sent = (OutboxEmailFragment) ((TabLayoutAdapter) ((ViewPager) a.findViewById(R.id.view_pager)).getAdapter()).getFragment(2);
        // Same check as on the inbox: a refresh while a request is out must not leave the outbox
        // spinner showing.
        sent.Start();
        ((TwinklingRefreshLayout) sent.getView().findViewById(R.id.refresh)).startRefresh();
        assertFalse(texts(sent.getView()).contains("正在刷新..."));
    }
}
