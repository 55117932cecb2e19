package belviRel.ylxy.tmpscreens;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import belviRel.ylxy.R;
import belviRel.ylxy.ServerTest;
import belviRel.ylxy.Utils.Base64Util;
import belviRel.ylxy.View.About.SettingActivity;
import belviRel.ylxy.View.info.view.BaseInfoActivity;
import belviRel.ylxy.View.info.view.WebActivity;
import belviRel.ylxy.View.info.view.webGroupActivity;
import belviRel.ylxy.View.todo.view.todoGroupActivity;
import belviRel.ylxy.View.info.view.FileDisplayActivity;

import static org.junit.Assert.assertTrue;

public class ScreensSmokeTmpTest extends ServerTest {
    @Test
    public void screens() throws Exception {
        login("zhangsan");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BaseInfoActivity.class);
        i.putExtra("jlnm", Base64Util.encode("D01")).putExtra("Name", "学校收文").putExtra("Table", "YLXY_ZHBG_XZSW");
        BaseInfoActivity a = Robolectric.buildActivity(BaseInfoActivity.class, i).setup().get();
        waitFor(() -> texts(a).contains("收文处理单"));
        System.out.println("BASEINFO " + texts(a));
        a.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("belviRel.ylxy.View.info.view.SubmitFragment") != null);

        Intent w = new Intent(RuntimeEnvironment.getApplication(), webGroupActivity.class);
        w.putExtra("Table", "QSYH_ZHBG_GGTZ").putExtra("jlnm", Base64Util.encode("D17"));
        webGroupActivity g = Robolectric.buildActivity(webGroupActivity.class, w).setup().get();
        waitFor(() -> "关于开展消防演练的通知".equals(String.valueOf(((Toolbar) g.findViewById(R.id.toolbar)).getTitle())));

        Intent t = new Intent(RuntimeEnvironment.getApplication(), todoGroupActivity.class).putExtra("dbfl", "01");
        todoGroupActivity tg = Robolectric.buildActivity(todoGroupActivity.class, t).setup().get();
        System.out.println("TODOGROUP " + texts(tg));

        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        System.out.println("SETTING " + texts(s));
        WebActivity.startWebViewActivity(s, "http://oa.portal.example/x", null);
        Robolectric.buildActivity(WebActivity.class, new Intent(s, WebActivity.class).putExtra("url", "http://oa.portal.example/x")).setup();
        java.io.File f = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "a.pdf");
        f.createNewFile();
        Robolectric.buildActivity(FileDisplayActivity.class, new Intent(s, FileDisplayActivity.class).putExtra(FileDisplayActivity.PATH, f).putExtra(FileDisplayActivity.NAME, "a.pdf")).setup().destroy();
    }
}
