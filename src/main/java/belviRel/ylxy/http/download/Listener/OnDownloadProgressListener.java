/*
 * Receives download progress events, and onError when a body read fails.
 */
package belviRel.ylxy.http.download.Listener;

public interface OnDownloadProgressListener {
    void onProgress(DownloadProgressEvent event);

    void onError();
}
