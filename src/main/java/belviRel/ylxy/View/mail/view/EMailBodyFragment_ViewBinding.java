/*
 * Links EMailBodyFragment's five public TextView fields to the views in a given layout and clears
 * them again. The constructor looks each view up by id in source, and findRequiredViewAsType
 * throws if an id is absent or is not a TextView. unbind nulls the fields and its own target, so a
 * second unbind throws IllegalStateException.
 */
package belviRel.ylxy.View.mail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import belviRel.ylxy.R;

public class EMailBodyFragment_ViewBinding implements Unbinder {
  private EMailBodyFragment target;

  @UiThread
  public EMailBodyFragment_ViewBinding(EMailBodyFragment target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when a lookup fails.
    target.tvRecipient = Utils.findRequiredViewAsType(source, R.id.tv_recipient, "field 'tvRecipient'", TextView.class);
    target.tvSender = Utils.findRequiredViewAsType(source, R.id.tv_sender, "field 'tvSender'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvSenddate = Utils.findRequiredViewAsType(source, R.id.tv_senddate, "field 'tvSenddate'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EMailBodyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecipient = null;
    target.tvSender = null;
    target.tvSubject = null;
    target.tvSenddate = null;
    target.tvContent = null;
  }
}
