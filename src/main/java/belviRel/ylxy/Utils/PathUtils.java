/*
 * Returns a named subdirectory of the app's own storage and creates it when needed.
 */
package belviRel.ylxy.Utils;

import android.content.Context;

import java.io.File;

public class PathUtils {

    /**
     * 应用存储下的子目录（外部私有目录，不可用时为内部目录），不存在则创建
     */
    public static File getDiskDir(Context context, String subDir) {
        File dir = context.getExternalFilesDir(subDir);
        // getExternalFilesDir gives null when external storage is unavailable, so the internal
        // files dir is used instead.
        if (dir == null) {
            dir = new File(context.getFilesDir(), subDir);
        }
        dir.mkdirs();
        return dir;
    }
}
