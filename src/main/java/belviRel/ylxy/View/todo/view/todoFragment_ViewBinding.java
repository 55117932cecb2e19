package belviRel.ylxy.View.todo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import belviRel.ylxy.R;

/**
 * Fills the fragment's recycler and refresh fields and clears them again on unbind.
 */
public class todoFragment_ViewBinding implements Unbinder {
  private todoFragment target;

  @UiThread
  public todoFragment_ViewBinding(todoFragment target, View source) {
    this.target = target;

    // Both ids must be present in source with the matching types, or the constructor throws.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    todoFragment target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refresh = null;
  }
}
