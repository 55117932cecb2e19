/*
 * Links MainActivity's bound fields and click handler to views found under a given root; the
 * one-argument constructor uses the window's decor view. Each lookup fails if the view is missing
 * or has the wrong type. All four tiles forward to onViewClicked through debouncing listeners.
 * unbind clears the fields and listeners and may run only once.
 */
package belviRel.ylxy.View.Main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import belviRel.ylxy.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * A null target marks the bindings as already cleared; unbind checks it.
   */
  private MainActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View viewNeed;
  private View viewMail;
  private View viewFun;
  private View viewSearch;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The quoted field names only appear in the error that a failed lookup raises.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.mainToolbar = Utils.findRequiredViewAsType(source, R.id.mainToolbar, "field 'mainToolbar'", Toolbar.class);
    target.mainAppbar = Utils.findRequiredViewAsType(source, R.id.mainAppbar, "field 'mainAppbar'", AppBarLayout.class);
    target.tlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tlTab'", TabLayout.class);
    target.viewTabPager = Utils.findRequiredViewAsType(source, R.id.view_tab_pager, "field 'viewTabPager'", ViewPager.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.imgWeatherIcon = Utils.findRequiredViewAsType(source, R.id.img_weather_icon, "field 'imgWeatherIcon'", ImageView.class);
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_need, "method 'onViewClicked'");
    viewNeed = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable
    // post has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_mail, "method 'onViewClicked'");
    viewMail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_fun, "method 'onViewClicked'");
    viewFun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_search, "method 'onViewClicked'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws IllegalStateException, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.mainToolbar = null;
    target.mainAppbar = null;
    target.tlTab = null;
    target.viewTabPager = null;
    target.coordinatorLayout = null;
    target.imgWeatherIcon = null;
    target.tvWeather = null;
    target.tvLocation = null;
    target.tvTemperature = null;

    // Detaching the listeners drops their references to the activity.
    viewNeed.setOnClickListener(null);
    viewNeed = null;
    viewMail.setOnClickListener(null);
    viewMail = null;
    viewFun.setOnClickListener(null);
    viewFun = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
