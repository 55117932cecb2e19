/*
 * Connects LoginActivity's layout views to its fields and sends their events to its
 * onCheckedChanged and onClick methods, in the ButterKnife binding pattern. The constructor looks
 * up each view by id and fails if one is missing or of the wrong type. It keeps the three views
 * that got listeners so unbind can detach them. unbind clears the fields and listeners and may run
 * only once.
 */
package belviRel.ylxy.View.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import belviRel.ylxy.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewCheckNot;

  private View viewCheckAuto;

  private View viewBtnLogin;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The one-argument form searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.edtUser = Utils.findRequiredViewAsType(source, R.id.edt_user, "field 'edtUser'", EditText.class);
    target.edtPsw = Utils.findRequiredViewAsType(source, R.id.edt_psw, "field 'edtPsw'", EditText.class);
    // The view is looked up once and then cast, so the same object is stored in the field and
    // given the listener. The description strings appear in the error if lookup or cast fails.
    view = Utils.findRequiredView(source, R.id.check_not, "field 'checkNot' and method 'onCheckedChanged'");
    target.checkNot = Utils.castView(view, R.id.check_not, "field 'checkNot'", CheckBox.class);
    viewCheckNot = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_auto, "field 'checkAuto' and method 'onCheckedChanged'");
    target.checkAuto = Utils.castView(view, R.id.check_auto, "field 'checkAuto'", CheckBox.class);
    viewCheckAuto = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    // ButterKnife's debouncing listener drops repeated clicks arriving in quick succession before
    // calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target is cleared first, so a second unbind fails here instead of touching fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtUser = null;
    target.edtPsw = null;
    target.checkNot = null;
    target.checkAuto = null;
    target.btnLogin = null;

    ((CompoundButton) viewCheckNot).setOnCheckedChangeListener(null);
    viewCheckNot = null;
    ((CompoundButton) viewCheckAuto).setOnCheckedChangeListener(null);
    viewCheckAuto = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
  }
}
