/*
 * Builds short toasts for a context; each getInstance call makes a new wrapper.
 */
package belviRel.ylxy.Utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    private Context mContext;

    private ToastUtil(Context context) {
        mContext = context;
    }

    public static ToastUtil getInstance(Context context) {
        return new ToastUtil(context);
    }

    /**
     * Returns the Toast without showing it, so callers must call show() themselves.
     */
    public Toast Short(CharSequence msg) {
        return Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
    }
}
