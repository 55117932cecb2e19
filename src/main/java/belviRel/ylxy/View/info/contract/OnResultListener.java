/*
 * Callback used by getlinks and getupdata, with a start notification and a string result.
 */
package belviRel.ylxy.View.info.contract;

public interface OnResultListener {
    void onResult(String result);
    void onStart();
}
