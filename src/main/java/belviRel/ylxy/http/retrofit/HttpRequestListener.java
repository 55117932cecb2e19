/*
 * Callback with a single cancel() hook for stopping an HTTP request.
 */
package belviRel.ylxy.http.retrofit;

/***
 * 取消监听接口
 */
public interface HttpRequestListener
{
    void cancel();
}
