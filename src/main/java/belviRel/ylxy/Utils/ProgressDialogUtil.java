/*
 * Keeps one app-wide progress dialog in a static field. show creates or reuses it, and dismiss
 * closes and forgets it.
 */
package belviRel.ylxy.Utils;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogUtil {
    private static ProgressDialog mDialog;

    /**
     * 正在显示时只更新文字
     */
    public static void show(Context context, String msg) {
        // A new dialog is made only when none is showing, so a second show only changes the
        // visible dialog's message.
        if (mDialog == null || !mDialog.isShowing()) {
            mDialog = new ProgressDialog(context);
        }
        mDialog.setMessage(msg);
        mDialog.show();
    }

    public static void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Cleared even when it is not showing, so the next show builds a dialog on its own
        // context.
        mDialog = null;
    }
}
