/*
 * Builds an install intent for an APK file, exposing it as a content Uri through the given
 * FileProvider authority.
 */
package belviRel.ylxy.Utils;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

import belviRel.ylxy.BaseApplication;

public class IntentUtils {

    /**
     * 安装APK的Intent
     */
    public static Intent getInstallAppIntent(String filePath, String authority) {
        Uri uri = FileProvider.getUriForFile(BaseApplication.getContext(), authority, new File(filePath));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets the intent start from a non-Activity context; the read grant lets the
        // installer open the Uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
