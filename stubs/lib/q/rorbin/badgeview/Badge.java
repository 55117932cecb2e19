// Stand-in for the BadgeView library's Badge: a count bubble bound to a target view.
package q.rorbin.badgeview;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface Badge {
    Badge bindTarget(View target);

    Badge setBadgeNumber(int number);

    int getBadgeNumber();

    Badge setBadgeTextColor(int color);

    Badge setShowShadow(boolean showShadow);

    Badge setBadgeBackground(Drawable drawable);

    Badge setBadgePadding(float padding, boolean isDpValue);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    void hide(boolean animate);
}
