/*
 * ButterKnife binding for EmailActivity. The activity-only constructor searches the window's decor
 * view, so it must run after setContentView; the other constructor takes any root view.
 */
package belviRel.ylxy.View.mail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import belviRel.ylxy.R;

/**
 * Binds the toolbar by id onto the activity's field, and unbind clears it again.
 */
public class EmailActivity_ViewBinding implements Unbinder {
  private EmailActivity target;

  @UiThread
  public EmailActivity_ViewBinding(EmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailActivity_ViewBinding(EmailActivity target, View source) {
    this.target = target;

    // Fails if R.id.toolbar is absent from the source or is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailActivity target = this.target;
    // Unbinding a second time throws, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the reference lets the activity release its toolbar after teardown.
    target.toolbar = null;
  }
}
