/*
 * Wraps the content view in a new FrameLayout at the same index and with the same layout params,
 * so the parent lays out as before. Each show call restores first, then hides the content and adds
 * a full-size centered state view on top, so at most one state view exists at a time.
 */
package belviRel.ylxy;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Puts the content view into a FrameLayout in its place, so a loading, empty or error view can
 * cover it until restore().
 */
public class StateViewHelperController {

    private View mContent;
    private FrameLayout mLayout;
    private View mStateView;

    public StateViewHelperController(View content) {
        mContent = content;
        mLayout = new FrameLayout(content.getContext());
        // content must already have a ViewGroup parent, otherwise parent is null and the next line
        // throws.
        ViewGroup parent = (ViewGroup) content.getParent();
        int index = parent.indexOfChild(content);
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        // Removed before being re-added, since a view can have only one parent.
        parent.removeViewAt(index);
        parent.addView(mLayout, index, lp);
        mLayout.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void showStateLoading(String msg) {
        showState(new ProgressBar(mLayout.getContext()), msg, null);
    }

    public void showStateEmpty(String msg, View.OnClickListener l) {
        showState(null, msg, l);
    }

    public void showStateError(String msg, View.OnClickListener retry) {
        // Builds the same view as the empty state; only the message and click handler differ.
        showState(null, msg, retry);
    }

    public void restore() {
        if (mStateView != null) {
            mLayout.removeView(mStateView);
            mStateView = null;
        }
        mContent.setVisibility(View.VISIBLE);
    }

    private void showState(View icon, String msg, View.OnClickListener l) {
        restore();
        Context context = mLayout.getContext();
        LinearLayout state = new LinearLayout(context);
        state.setOrientation(LinearLayout.VERTICAL);
        state.setGravity(Gravity.CENTER);
        if (icon != null) {
            state.addView(icon);
        }
        TextView text = new TextView(context);
        text.setText(msg);
        state.addView(text);
        state.setOnClickListener(l);
        // INVISIBLE rather than GONE keeps the content's measured size, so the wrapper keeps its
        // size under the state view.
        mContent.setVisibility(View.INVISIBLE);
        mLayout.addView(state, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mStateView = state;
    }
}
