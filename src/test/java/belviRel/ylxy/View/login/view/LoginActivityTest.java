/*
 * Drives the login screen: types credentials, optionally clicks check boxes, taps login, then
 * inspects the started intent, the toast, or what the next fresh LoginActivity fills in or does by
 * itself. Remembered login state lives in SharedPreferencesUtil, which outlives each activity, so
 * later starts in one test see it, and the @After hook clears it between tests.
 */
package belviRel.ylxy.View.login.view;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import belviRel.ylxy.BaseApplication;
import belviRel.ylxy.R;
import belviRel.ylxy.ServerTest;
import belviRel.ylxy.Utils.SharedPreferencesUtil;
import belviRel.ylxy.View.Main.view.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends ServerTest {

    // the preferences helper is a process-wide singleton: leave no remembered login behind
    @After
    public void forget() {
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).clearKeys();
    }

    /**
     * Each id in clicks is clicked after typing and before login, which lets tests tick check
     * boxes.
     */
    private LoginActivity typeAndLogin(String user, String psw, int... clicks) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.edt_user)).setText(user);
        ((EditText) a.findViewById(R.id.edt_psw)).setText(psw);
        for (int id : clicks) {
            a.findViewById(id).performClick();
        }
        a.findViewById(R.id.btn_login).performClick();
        return a;
    }

    /**
     * The login reply is asynchronous: peek waits without consuming the intent, and get then takes
     * it.
     */
    private static Intent opened(LoginActivity a) {
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static String field(LoginActivity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    @Test
    public void loginStoresSessionAndOpensMain() {
        // Main is started with the login name as "uno", and BaseApplication holds the internal id
        // the server returned.
        Intent next = opened(typeAndLogin("zhangsan", "123456"));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("zhangsan", next.getStringExtra("uno"));
        assertEquals("U01", BaseApplication.GetNBBM());
    }

    @Test
    public void wrongPasswordToastsServerMessage() {
        LoginActivity a = typeAndLogin("zhangsan", "bad");
        waitFor(() -> "用户名或密码错误".equals(toast()));
        // A rejected login shows the server's message and starts nothing.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void emptyFieldToastsHint() {
        String hint = RuntimeEnvironment.getApplication().getString(R.string.login_toast);
        // A user name of one space counts as empty: the hint toast is already there without
        // waiting, so no server reply is involved.
        LoginActivity a = typeAndLogin(" ", "123456");
        assertEquals(hint, toast());
        LoginActivity b = typeAndLogin("zhangsan", "");
        assertEquals(hint, toast());
        // Running the main looper flushes posted work, so any activity start would be recorded
        // before the null checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(shadowOf(b).getNextStartedActivity());
    }

    @Test
    public void rememberPasswordFillsNextStartUntilUnchecked() {
        // The first successful login is remembered without ticking anything, so the next start is
        // prefilled.
        opened(typeAndLogin("zhangsan", "123456"));
        LoginActivity b = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("zhangsan", field(b, R.id.edt_user));
        assertEquals("123456", field(b, R.id.edt_psw));
        // Clicking check_not before logging in again leaves the third start with empty fields.
        b.findViewById(R.id.check_not).performClick();
        b.findViewById(R.id.btn_login).performClick();
        opened(b);
        LoginActivity c = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("", field(c, R.id.edt_user));
        assertEquals("", field(c, R.id.edt_psw));
    }

    @Test
    public void autoLoginSignsInAtNextStart() {
        // With check_auto clicked, the next LoginActivity starts Main by itself and finishes.
        opened(typeAndLogin("zhangsan", "123456", R.id.check_auto));
        LoginActivity b = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), opened(b).getComponent().getClassName());
        assertTrue(b.isFinishing());
    }
}
