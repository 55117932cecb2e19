/*
 * An immutable snapshot of one download read: the bytes read so far, the body's declared length
 * (-1 when none was sent), and whether the stream has ended.
 */
package belviRel.ylxy.http.download.Listener;

public class DownloadProgressEvent {
    private long bytesRead;
    private long contentLength;
    private boolean done;

    public DownloadProgressEvent(long bytesRead, long contentLength, boolean done) {
        this.bytesRead = bytesRead;
        this.contentLength = contentLength;
        this.done = done;
    }

    public long getBytesRead() {
        return bytesRead;
    }

    public long getContentLength() {
        return contentLength;
    }

    public boolean isDone() {
        return done;
    }
}
