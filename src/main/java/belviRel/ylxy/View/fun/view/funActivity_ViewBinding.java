/*
 * ButterKnife binding for funActivity. The one-argument constructor searches the window's decor
 * view and the other searches any given root. unbind may run only once.
 */
package belviRel.ylxy.View.fun.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import belviRel.ylxy.R;

/**
 * Binds recycler and toolbar by id onto the activity's fields, and unbind clears them again.
 */
public class funActivity_ViewBinding implements Unbinder {
  private funActivity target;

  @UiThread
  public funActivity_ViewBinding(funActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public funActivity_ViewBinding(funActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted field name goes into that error.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    funActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references after teardown.
    target.recycler = null;
    target.toolbar = null;
  }
}
