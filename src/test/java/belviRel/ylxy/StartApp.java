package belviRel.ylxy;

import android.app.Dialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import belviRel.ylxy.View.login.view.LoginActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: the launcher (LoginActivity) under Robolectric, the host here, reaching the replacement server
 * (stubs/server) on -Dstub.port / -Dstub.tunnel through the proxy settings, printing the texts that the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", System.getProperty("stub.port", "8080"));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", System.getProperty("stub.tunnel", "8081"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Thread.sleep(2000);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("LoginActivity shows: " + ServerTest.texts(login));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null) {
            System.out.println("Dialog shows: " + ServerTest.texts(dialog.getWindow().getDecorView()));
        }
    }
}
