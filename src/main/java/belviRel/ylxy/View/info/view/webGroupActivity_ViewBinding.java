/*
 * Fills webGroupActivity's toolbar, tab layout, view pager and submit container fields from the
 * activity's views and sets them to null on unbind; the one-argument constructor searches from the
 * window's decor view.
 */
package belviRel.ylxy.View.info.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import belviRel.ylxy.R;

public class webGroupActivity_ViewBinding implements Unbinder {
  private webGroupActivity target;

  @UiThread
  public webGroupActivity_ViewBinding(webGroupActivity target) {
    // The decor view is the window's top view, so views set through setContentView lie beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public webGroupActivity_ViewBinding(webGroupActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayou = Utils.findRequiredViewAsType(source, R.id.tab_layou, "field 'tabLayou'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.viewSubmit = Utils.findRequiredViewAsType(source, R.id.view_submit, "field 'viewSubmit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    webGroupActivity target = this.target;
    // target doubles as the bound flag and is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayou = null;
    target.viewPager = null;
    target.viewSubmit = null;
  }
}
