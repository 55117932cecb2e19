/*
 * Connects SendEmailActivity's four @BindView EditText fields to views found under a root view,
 * and routes clicks on the recipient field to onViewClicked. unbind undoes this once by clearing
 * the fields and the click listener; a second call throws IllegalStateException.
 */
package belviRel.ylxy.View.mail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import belviRel.ylxy.R;

public class SendEmailActivity_ViewBinding implements Unbinder {
  private SendEmailActivity target;

  private View viewEdtRecipient;

  @UiThread
  public SendEmailActivity_ViewBinding(SendEmailActivity target) {
    // The one-argument form looks the views up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendEmailActivity_ViewBinding(final SendEmailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.edt_recipient, "field 'edtRecipient' and method 'onViewClicked'");
    target.edtRecipient = Utils.castView(view, R.id.edt_recipient, "field 'edtRecipient'", EditText.class);
    // Kept so that unbind can detach the click listener.
    viewEdtRecipient = view;
    // The debouncing listener drops taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edtSender = Utils.findRequiredViewAsType(source, R.id.edt_sender, "field 'edtSender'", EditText.class);
    target.edtSubject = Utils.findRequiredViewAsType(source, R.id.edt_subject, "field 'edtSubject'", EditText.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtRecipient = null;
    target.edtSender = null;
    target.edtSubject = null;
    target.edtContent = null;

    viewEdtRecipient.setOnClickListener(null);
    viewEdtRecipient = null;
  }
}
