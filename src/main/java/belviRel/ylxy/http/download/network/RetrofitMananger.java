/*
 * Builds a DownloadService whose response bodies report progress while they are read. A network
 * interceptor swaps each response body for a ProgressResponseBody. That body wraps the source so
 * that every read updates a running total and calls the listener. Each call to createService
 * builds a new client, so each service carries exactly one listener.
 */
package belviRel.ylxy.http.download.network;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

import retrofit2.Retrofit;

import belviRel.ylxy.Utils.Config;
import belviRel.ylxy.http.download.Listener.DownloadProgressEvent;
import belviRel.ylxy.http.download.Listener.OnDownloadProgressListener;

public class RetrofitMananger {

    /**
     * 下载服务：响应体读取时回调进度，读完(-1)时 isDone；读取出错时 onError。
     * 回调在 OkHttp 的线程上执行（不切到主线程）。
     */
    public static DownloadService createService(final OnDownloadProgressListener listener) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response response = chain.proceed(chain.request());
                        // newBuilder keeps the status and headers; only the body is replaced.
                        return response.newBuilder()
                                .body(new ProgressResponseBody(response.body(), listener))
                                .build();
                    }
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(Config.BASE_URL)
                .client(client)
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        command.run();
                    }
                })
                .build()
                .create(DownloadService.class);
    }

    private static class ProgressResponseBody extends ResponseBody {
        private ResponseBody responseBody;
        private OnDownloadProgressListener listener;
        private BufferedSource bufferedSource;

        ProgressResponseBody(ResponseBody responseBody, OnDownloadProgressListener listener) {
            this.responseBody = responseBody;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            // The wrapped source is created once and cached, so repeated source() calls share one
            // running total rather than restarting it.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(new ForwardingSource(responseBody.source()) {
                    long totalBytesRead = 0L;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long bytesRead;
                        try {
                            bytesRead = super.read(sink, byteCount);
                        } catch (IOException e) {
                            listener.onError();
                            throw e;
                        }
                        // A -1 read means end of stream and adds nothing, so the last event
                        // repeats the final total with done set. For example, reads of 8192 and
                        // 808 bytes on a 9000-byte body give (8192, 9000, false), (9000, 9000,
                        // false), then (9000, 9000, true).
                        totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                        listener.onProgress(new DownloadProgressEvent(totalBytesRead, contentLength(), bytesRead == -1));
                        return bytesRead;
                    }
                });
            }
            return bufferedSource;
        }
    }
}
