/*
 * Makes an activity's status bar transparent or translucent black and lets the layout draw under
 * it. setTranslucentForImageView can also push a view down by the status bar height so the bar
 * does not cover it. Both paths go through setStatusBarColor, which does nothing below Lollipop.
 */
package belviRel.ylxy.Utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * 透明状态栏，内容延伸到状态栏下
     */
    public static void setTransparent(Activity activity) {
        setStatusBarColor(activity, Color.TRANSPARENT);
    }

    /**
     * 半透明状态栏，needOffsetView 下移状态栏高度
     */
    public static void setTranslucentForImageView(Activity activity, int alpha, View needOffsetView) {
        // alpha runs from 0 to 255; e.g. 112 gives black at about 44% opacity.
        setStatusBarColor(activity, Color.argb(alpha, 0, 0, 0));
        if (needOffsetView != null) {
            // The view's layout params must be MarginLayoutParams, or this cast throws.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            // Adds to the existing top margin, so calling this twice on one view moves it down
            // twice.
            params.setMargins(params.leftMargin, params.topMargin + getStatusBarHeight(activity), params.rightMargin, params.bottomMargin);
            needOffsetView.setLayoutParams(params);
        }
    }

    private static void setStatusBarColor(Activity activity, int color) {
        // Window.setStatusBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag is cleared and drawing of bar backgrounds turned on;
        // setStatusBarColor takes effect only with the latter.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Lets content lay out behind the status bar, while the stable flag keeps the insets the
        // same size.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(color);
    }

    private static int getStatusBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Looks up the platform dimen by name and gives 0 when it is not found.
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
