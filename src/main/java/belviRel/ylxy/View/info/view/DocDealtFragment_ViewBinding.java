/*
 * Sets the fragment's spinner and edtContent fields from the inflated view when constructed, as
 * ButterKnife.bind in onCreateDialog does, and unbind sets both back to null.
 */
package belviRel.ylxy.View.info.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import belviRel.ylxy.R;

public class DocDealtFragment_ViewBinding implements Unbinder {
  private DocDealtFragment target;

  @UiThread
  public DocDealtFragment_ViewBinding(DocDealtFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or not of the expected type.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocDealtFragment target = this.target;
    // Clearing target first makes a second unbind fail instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner = null;
    target.edtContent = null;
  }
}
