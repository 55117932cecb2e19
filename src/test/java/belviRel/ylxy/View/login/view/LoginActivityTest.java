package belviRel.ylxy.View.login.view;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

import belviRel.ylxy.BaseApplication;
import belviRel.ylxy.R;
import belviRel.ylxy.ServerTest;
import belviRel.ylxy.View.Main.view.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends ServerTest {

    private LoginActivity typeAndLogin(String user, String psw) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.edt_user)).setText(user);
        ((EditText) a.findViewById(R.id.edt_psw)).setText(psw);
        a.findViewById(R.id.btn_login).performClick();
        return a;
    }

    @Test
    public void loginStoresSessionAndOpensMain() {
        LoginActivity a = typeAndLogin("zhangsan", "123456");
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("zhangsan", next.getStringExtra("uno"));
        assertEquals("U01", BaseApplication.GetNBBM());
    }

    @Test
    public void wrongPasswordToastsServerMessage() {
        LoginActivity a = typeAndLogin("zhangsan", "bad");
        waitFor(() -> "用户名或密码错误".equals(toast()));
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }
}
