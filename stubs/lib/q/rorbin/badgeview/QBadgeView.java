// Stand-in for the BadgeView library's QBadgeView: draws the number in a bubble at its target's top-right; hidden at 0.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class QBadgeView extends View implements Badge {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable background;
    private float padding;
    private int number;

    public QBadgeView(Context context) {
        super(context);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(px(TypedValue.COMPLEX_UNIT_SP, 11));
        bgPaint.setColor(0xFFE84E40);
        padding = px(TypedValue.COMPLEX_UNIT_DIP, 4);
        setVisibility(GONE);
    }

    private float px(int unit, float value) {
        return TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
    }

    @Override
    public Badge bindTarget(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        container.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        container.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        parent.addView(container, index, lp);
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }

    /**
     * Any nonzero number is drawn as its digits here; QBadgeView draws a bare dot for a negative
     * number and shows large numbers as "99+" unless exact mode is on.
     */
    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        number = badgeNumber;
        setVisibility(number == 0 ? GONE : VISIBLE);
        invalidate();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return number;
    }

    @Override
    public Badge setBadgeTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        if (showShadow) {
            bgPaint.setShadowLayer(px(TypedValue.COMPLEX_UNIT_DIP, 1), 0, px(TypedValue.COMPLEX_UNIT_DIP, 1), 0x55000000);
            textPaint.setShadowLayer(px(TypedValue.COMPLEX_UNIT_DIP, 1), 0, px(TypedValue.COMPLEX_UNIT_DIP, 1), 0x55000000);
        } else {
            bgPaint.clearShadowLayer();
            textPaint.clearShadowLayer();
        }
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeBackground(Drawable drawable) {
        background = drawable;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgePadding(float badgePadding, boolean isDpValue) {
        padding = isDpValue ? px(TypedValue.COMPLEX_UNIT_DIP, badgePadding) : badgePadding;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        textPaint.setTextSize(isSpValue ? px(TypedValue.COMPLEX_UNIT_SP, size) : size);
        invalidate();
        return this;
    }

    /**
     * The animate flag is ignored and the badge just disappears, where QBadgeView can play a burst
     * animation first.
     */
    @Override
    public void hide(boolean animate) {
        setBadgeNumber(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = String.valueOf(number);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float h = fm.descent - fm.ascent + padding;
        float w = Math.max(h, textPaint.measureText(text) + padding);
        RectF r = new RectF(getWidth() - w, 0, getWidth(), h);
        if (background != null) {
            background.setBounds((int) r.left, (int) r.top, (int) r.right, (int) r.bottom);
            background.draw(canvas);
        } else {
            canvas.drawRoundRect(r, h / 2, h / 2, bgPaint);
        }
        canvas.drawText(text, r.centerX(), r.centerY() - (fm.descent + fm.ascent) / 2, textPaint);
    }
}
