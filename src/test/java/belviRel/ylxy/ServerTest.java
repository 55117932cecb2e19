package belviRel.ylxy;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import belviRel.ylxy.Utils.Base64Util;
import belviRel.ylxy.Utils.MD5;
import belviRel.ylxy.http.Api.ApiUtils;
import belviRel.ylxy.http.request.RequestBody;
import belviRel.ylxy.http.request.RequestEnvelope;
import belviRel.ylxy.http.request.RequestModel;
import stubserver.OfficeServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: a fresh replacement office server for each test, reached through the JVM's
 * proxy settings as a device's proxy would, and helpers that wait for the Rx results.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected OfficeServer server;

    @Before
    public void startServer() throws Exception {
        // Robolectric gives each test new app folders; a device keeps one set per process, so the
        // FileProvider's cached roots are dropped between tests.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        server = OfficeServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.getTunnelPort()));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Logs in through the app's own request and stores the session values as LoginActivity does. */
    protected void login(String account) {
        JsonObject info = new JsonObject();
        info.addProperty("DLFL", Base64Util.encode("01"));
        info.addProperty("DLZH", Base64Util.encode(account));
        info.addProperty("DLMM", Base64Util.encode(MD5.md5("123456")));
        info.addProperty("DLFS", Base64Util.encode("Android"));
        RequestEnvelope envelope = new RequestEnvelope(new RequestBody(new RequestModel("0001", info.toString(), "0", "", "127.0.0.1")));
        String result = ApiUtils.getApiStore().GetData(envelope).blockingFirst().body().responseBody.responseModel.result;
        JsonObject o = new JsonParser().parse(result).getAsJsonObject();
        BaseApplication.setsNum(Base64Util.decode(o.get("SNUM").getAsString()));
        BaseApplication.SetYHXM(o.get("YHXM").getAsString());
        BaseApplication.SetNBBM(Base64Util.decode(o.get("NBBM").getAsString()));
        BaseApplication.SetDlzh(Base64Util.decode(o.get("DLZH").getAsString()));
    }

    /** Runs the main looper until the condition holds (results arrive on the main thread). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Every text shown under the view, in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() == View.VISIBLE) {
            if (v instanceof TextView) {
                out.add(((TextView) v).getText().toString());
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    out.addAll(texts(((ViewGroup) v).getChildAt(i)));
                }
            }
        }
        return out;
    }

    public static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** One value of the server's database. */
    protected String query(String sql, Object... args) throws Exception {
        try (Connection c = server.db()) {
            java.sql.PreparedStatement st = c.prepareStatement(sql);
            for (int i = 0; i < args.length; i++) {
                st.setObject(i + 1, args[i]);
            }
            ResultSet rs = st.executeQuery();
            return rs.next() ? rs.getString(1) : null;
        }
    }
}
