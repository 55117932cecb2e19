/*
 * Holds fixed app constants and builds the static function menu. getFun returns four groups of
 * entries, each with a group title, drawable id, display name, table and, in all but the last
 * group, a relative URL. getFun stores its result in the shared lists field, and getTableName
 * builds that list on first use and then scans it by display name.
 */
package belviRel.ylxy.Utils;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import belviRel.ylxy.Entity.funEntity;
import belviRel.ylxy.R;

public class Config {

    public static final String APP_WORK_APK = "APK";
    public static final String WEB_CACHE_PATH = "WebCache";
    public static final String BASE_URL = "http://app.school.example/";
    public static final String DWNM = "2B183C2F30C14382A6CDDFD9A0A60426";
    /**
     * Same value as the table set on the 单位电话 entry in getFun's fourth group.
     */
    public static final String DWDHTABLE = "YLXY_GGZY_BGDH";


    public static void setSvnWebView(WebView webView) {
    }
    public static final String CONTENT_PATH = "Content";
    public static final String FILE_PATH = "File";
    public static final String APP_WORK_PATH = "OAZLDF";
    public static final String APP_WORK_PATH_LOG = "Log";
    /**
     * Replaced by every getFun call; getFun returns this same object, so changes a caller makes to
     * it are seen by getTableName.
     */
    private static List<List<funEntity>> lists;

    /**
     * Builds 17 entries in four groups of 3, 4, 7 and 3, allocating new entity objects on each
     * call.
     */
    public static List<List<funEntity>> getFun() {
        lists = new ArrayList<>();
        List<funEntity> list = new ArrayList<>();
        funEntity entity = new funEntity();
        entity.setGroup("公文管理");
        // The drawable is stored as the decimal text of its resource id, so a reader must parse it
        // back to an int before using it as a resource.
        entity.setImg(String.valueOf(R.drawable.ic_swgl));
        entity.setName("学校收文");
        entity.setTable("YLXY_ZHBG_XZSW");
        // URLs are stored as relative paths beginning with ../, exactly as written here.
        entity.setUrl("../General_Ylxy/Zhbg_Xzsw_gl");
        list.add(entity);
        entity = new funEntity();
        entity.setGroup("公文管理");
        entity.setImg(String.valueOf(R.drawable.ic_fwgl));
        entity.setName("学校发文");
        entity.setTable("YLXY_ZHBG_XZFW");
        entity.setUrl("../General_Ylxy/Zhbg_Xzfw_gl");
        list.add(entity);
        entity = new funEntity();
        entity.setGroup("公文管理");
        entity.setImg(String.valueOf(R.drawable.ic_fzhfw));
        entity.setName("请示报告");
        entity.setTable("YLXY_ZHBG_QSBG");
        entity.setUrl("../General_Ylxy/Zhbg_Qsbg_gl");
        list.add(entity);

        // Each finished group is appended before list is reassigned to a fresh ArrayList, so no
        // two groups share a list instance.
        lists.add(list);

        list = new ArrayList<>();
        entity = new funEntity();
        entity.setGroup("会议管理");
        entity.setImg(String.valueOf(R.drawable.ic_fzhsw));
        entity.setName("会议申请");
        entity.setTable("YLXY_ZHBG_HYS");
        entity.setUrl("../General_Ylxy/Zhbg_Hys_gl");
        list.add(entity);
        entity = new funEntity();
        entity.setGroup("会议管理");
        entity.setImg(String.valueOf(R.drawable.ic_fzhsw));
        entity.setName("议题管理");
        entity.setTable("YLXY_ZHBG_HYYT");
        entity.setUrl("../General_Ylxy/Zhbg_Hyyt_gl");
        list.add(entity);
        entity = new funEntity();
        entity.setGroup("会议管理");
        entity.setImg(String.valueOf(R.drawable.ic_sjbg));
        entity.setName("每周会议");
        entity.setTable("YLXY_ZHBG_ZHYB");
        entity.setUrl("../General_Ylxy/Zhbg_Zhyb_gl");
        list.add(entity);
        entity = new funEntity();
        entity.setGroup("会议管理");
        entity.setImg(String.valueOf(R.drawable.ic_hygl));
        entity.setName("会议纪要");
        entity.setTable("YLXY_ZHBG_HYJY");
        entity.setUrl("../General_Ylxy/Zhbg_Hyjy_gl");
        list.add(entity);


        lists.add(list);

        // The third group holds seven entries; 请假管理 and 校领导信箱 use the same icon.
        list = new ArrayList<>();
        entity = new funEntity();
        entity.setGroup("综合办公");
        entity.setImg(String.valueOf(R.drawable.ic_zdbg));
        entity.setName("公告通知");
        entity.setTable("YLXY_ZHBG_GGTZ");
        entity.setUrl("../General_Ylxy/Zhbg_Ggtz_gl");
        list.add(entity);
        entity = new funEntity();
        entity.setGroup("综合办公");
        entity.setImg(String.valueOf(R.drawable.ic_yysq));
        entity.setName("工作督办");
        entity.setTable("YLXY_ZHBG_GZDB");
        entity.setUrl("../General_Ylxy/Zhbg_Gzdb_gl");
        list.add(entity);
        entity = new funEntity();
        entity.setGroup("综合办公");
        entity.setImg(String.valueOf(R.drawable.ic_zh));
        entity.setName("请假管理");
        entity.setTable("YLXY_ZHBG_QJGL");
        entity.setUrl("../General_Ylxy/Zhbg_Qjgl_gl");
        list.add(entity);
        entity = new funEntity();
        entity.setGroup("综合办公");
        entity.setImg(String.valueOf(R.drawable.ic_zzh));
        entity.setName("值班管理");
        entity.setTable("YLXY_ZHBG_ZBGL");
        entity.setUrl("../General_Ylxy/Zhbg_Zbgl_gl");
        list.add(entity);
        entity = new funEntity();
        entity.setGroup("综合办公");
        entity.setImg(String.valueOf(R.drawable.ic_qjgl));
        entity.setName("章证管理");
        entity.setTable("YLXY_ZHBG_YZGL");
        entity.setUrl("../General_Ylxy/Zhbg_Yzgl_gl");
        list.add(entity);
        entity = new funEntity();
        entity.setGroup("综合办公");
        entity.setImg(String.valueOf(R.drawable.ic_xxbs));
        entity.setName("信息报送");
        entity.setTable("YLXY_ZHBG_XXBS");
        entity.setUrl("../General_Ylxy/Zhbg_Xxbs_gl");
        list.add(entity);
        entity = new funEntity();
        entity.setGroup("综合办公");
        entity.setImg(String.valueOf(R.drawable.ic_zh));
        entity.setName("校领导信箱");
        entity.setTable("YLXY_ZHBG_XZXX");
        entity.setUrl("../General_Ylxy/Zhbg_Xzxx_gl");
        list.add(entity);
        lists.add(list);

        // Entries in the fourth group set no URL, so their url field keeps whatever default
        // funEntity gives it.
        list = new ArrayList<>();
        entity = new funEntity();
        entity.setGroup("公共信息");
        entity.setImg(String.valueOf(R.drawable.ic_xxfb));
        entity.setName("规章制度");
        entity.setTable("YLXY_GGZY_GZZD");
        list.add(entity);
        entity = new funEntity();
        entity.setGroup("公共信息");
        entity.setImg(String.valueOf(R.drawable.ic_bgdh));
        entity.setName("单位电话");
        entity.setTable("YLXY_GGZY_BGDH");
        list.add(entity);
        entity = new funEntity();
        entity.setGroup("公共信息");
        entity.setImg(String.valueOf(R.drawable.ic_gzzd));
        entity.setName("办事指南");
        entity.setTable("YLXY_GGZY_BSZN");
        list.add(entity);
        lists.add(list);
        return lists;
    }

    /**
     * 在功能列表中按名称查找，找到时返回该名称，否则返回空串
     */
    public static String getTableName(String name) {
        // Builds the menu lazily, so this method works even before any caller has run getFun.
        if (lists == null) {
            getFun();
        }
        // Groups and entries are scanned in build order and the first match returns; each group is
        // first copied into a new list, so the inner loop reads that copy.
        for (int i = 0; i < lists.size(); i++) {
            List<funEntity> entities = new ArrayList<>();
            entities.addAll(lists.get(i));
            for (int j = 0; j < entities.size(); j++) {
                // Matches on the display name, not on the table, and throws if name is null.
                // For example "会议纪要" returns "会议纪要", while its table "YLXY_ZHBG_HYJY" returns "".
                if (name.equals(entities.get(j).getName())) {
                    return entities.get(j).getName();
                }

            }
        }
        // Returned for any name not found among the 17 display names.
        return "";
    }

    private static List<List<HashMap<String, String>>> listdata;
}
