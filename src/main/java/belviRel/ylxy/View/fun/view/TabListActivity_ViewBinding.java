/*
 * Binds a TabListActivity's toolbar, recycler and refresh fields to their views by id. It searches
 * the window's decor view unless a source view is passed. unbind clears the three fields and may
 * run only once.
 */
package belviRel.ylxy.View.fun.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import belviRel.ylxy.R;

public class TabListActivity_ViewBinding implements Unbinder {
  private TabListActivity target;

  @UiThread
  public TabListActivity_ViewBinding(TabListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TabListActivity_ViewBinding(TabListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or the view has a different type, so a
    // layout mismatch shows up at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabListActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recycler = null;
    target.refresh = null;
  }
}
