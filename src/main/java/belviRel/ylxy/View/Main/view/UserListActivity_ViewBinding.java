/*
 * Wires the five view fields of UserListActivity to the views with the same ids, found under the
 * window's decor view or a given root, and unbind sets them back to null. Each lookup throws if
 * its view is missing or is of the wrong type.
 */
package belviRel.ylxy.View.Main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import belviRel.ylxy.R;

/**
 * Bind UI into @{@link UserListActivity}
 */
public class UserListActivity_ViewBinding implements Unbinder {
    private UserListActivity target;

    @UiThread
    public UserListActivity_ViewBinding(UserListActivity target) {
        // The decor view is the root of the whole window, so every id in the content layout lies
        // below it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserListActivity_ViewBinding(UserListActivity target, View source) {
        this.target = target;

        target.toolbar =
          Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recycler =
          Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.content =
          Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
        target.edtSearch =
          Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
        target.btnSearch =
          Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserListActivity target = this.target;
        // target is cleared before the fields, so unbind succeeds once and every later call throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recycler = null;
        target.content = null;
        target.edtSearch = null;
        target.btnSearch = null;
    }
}
