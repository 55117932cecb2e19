/*
 * Builds one shared ApiStore on first use and returns the same instance afterwards. The
 * synchronized method keeps concurrent first calls from building two. The default OkHttpClient
 * follows the JVM proxy properties, which ServerTest sets.
 */
package belviRel.ylxy.http.Api;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

import belviRel.ylxy.Utils.Config;

public class ApiUtils {
    private static ApiStore apiStore;

    public static synchronized ApiStore getApiStore() {
        if (apiStore == null) {
            apiStore = new Retrofit.Builder()
                    .baseUrl(Config.BASE_URL)
                    .client(new OkHttpClient())
                    .addConverterFactory(SimpleXmlConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiStore.class);
        }
        return apiStore;
    }
}
