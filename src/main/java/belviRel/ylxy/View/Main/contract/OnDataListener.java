/*
 * Receives request callbacks: startLogin when a request starts, then Success with text or Error.
 */
package belviRel.ylxy.View.Main.contract;

public interface OnDataListener {
    void Success(final String result);

    void Error(final String msg);

    void startLogin();

    void NotInterNet();
}
