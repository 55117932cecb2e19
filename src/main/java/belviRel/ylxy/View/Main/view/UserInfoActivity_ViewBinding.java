/*
 * Wires the view fields of UserInfoActivity to their layout views and clears them again. The
 * one-argument constructor passes the window's decor view on as the root. The two-argument
 * constructor looks up each id under that root and stores the typed view in the matching field of
 * the activity. unbind reverses this and works only once per binding.
 */
package belviRel.ylxy.View.Main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import belviRel.ylxy.R;

/**
 * Bind UI into @{@link UserInfoActivity}
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
    private UserInfoActivity target;

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is not found under source or if the view is not
        // of the given class; the quoted field name goes into that error message.
        target.toolbar =
          Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.collapsingToolbarLayout =
          Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.phone =
          Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        target.actionPhone =
          Utils.findRequiredViewAsType(source, R.id.action_phone, "field 'actionPhone'", LinearLayout.class);
        target.bgsphone =
          Utils.findRequiredViewAsType(source, R.id.bgsphone, "field 'bgsphone'", TextView.class);
        target.actionBgPhone =
          Utils.findRequiredViewAsType(source, R.id.action_bg_phone, "field 'actionBgPhone'", LinearLayout.class);
        target.nested =
          Utils.findRequiredViewAsType(source, R.id.nested, "field 'nested'", NestedScrollView.class);
        target.zw =
          Utils.findRequiredViewAsType(source, R.id.zw, "field 'zw'", TextView.class);
        target.actionZw =
          Utils.findRequiredViewAsType(source, R.id.action_zw, "field 'actionZw'", LinearLayout.class);
        target.email =
          Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
        target.actionEmail =
          Utils.findRequiredViewAsType(source, R.id.action_email, "field 'actionEmail'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoActivity target = this.target;
        // Because target is cleared before any field, a second unbind call fails here instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting every field to null lets the activity drop its references to the views once
        // unbinding is done.
        target.toolbar = null;
        target.collapsingToolbarLayout = null;
        target.phone = null;
        target.actionPhone = null;
        target.bgsphone = null;
        target.actionBgPhone = null;
        target.nested = null;
        target.zw = null;
        target.actionZw = null;
        target.email = null;
        target.actionEmail = null;
    }
}
