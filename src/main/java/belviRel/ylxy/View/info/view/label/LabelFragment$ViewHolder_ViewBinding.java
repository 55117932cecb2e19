/*
 * Uses the holder's item view as the source; both fields are set when the holder is built and
 * cleared on unbind.
 */
package belviRel.ylxy.View.info.view.label;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import belviRel.ylxy.R;

/**
 * ButterKnife binding for LabelFragment.ViewHolder: one label item's title and text.
 */
public class LabelFragment$ViewHolder_ViewBinding implements Unbinder {
  private LabelFragment.ViewHolder target;

  @UiThread
  public LabelFragment$ViewHolder_ViewBinding(LabelFragment.ViewHolder target, View source) {
    this.target = target;

    // Throws if either id is missing from the item layout or is not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelFragment.ViewHolder target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.text = null;
  }
}
