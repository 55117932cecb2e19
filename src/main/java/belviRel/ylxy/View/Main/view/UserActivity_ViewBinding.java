/*
 * Binds UserActivity's toolbar, list, search container and search field from a view tree, and
 * unbind clears them again; no click handlers are bound here.
 */
package belviRel.ylxy.View.Main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import belviRel.ylxy.R;

public class UserActivity_ViewBinding implements Unbinder {
    private UserActivity target;

    @UiThread
    public UserActivity_ViewBinding(UserActivity target) {
        // Uses the window's decor view as the root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserActivity_ViewBinding(UserActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserActivity target = this.target;
        // Calling unbind twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recycler = null;
        target.llSearch = null;
        target.edtSearch = null;
    }
}
