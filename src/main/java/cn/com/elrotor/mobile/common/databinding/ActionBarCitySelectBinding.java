/*
 * Binding class for the action_bar_city_select layout; it exposes a city name label, a city
 * selection container, the root layout and two image views, an arrow and a location indicator.
 * ActionBarCitySelectBindingImpl resolves these views by id and passes them to the protected
 * constructor. The static bind and inflate methods wrap an existing view or inflate the layout.
 * They route through the deprecated component-taking variants, using DataBindingUtil's default
 * component.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.common.R;

public abstract class ActionBarCitySelectBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView cityNameText;

  @NonNull
  public final LinearLayout citySelection;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatImageView localArrow;

  @NonNull
  public final AppCompatImageView locationIndicator;

  /**
   * The Impl passes array slots 3, 2, 0, 4 and 1 in this order. So rootLayout gets slot 0, the
   * layout's root, and cityNameText gets the view with id city_name.
   */
  protected ActionBarCitySelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView cityNameText, LinearLayout citySelection, LinearLayout rootLayout,
      AppCompatImageView localArrow, AppCompatImageView locationIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityNameText = cityNameText;
    this.citySelection = citySelection;
    this.rootLayout = rootLayout;
    this.localArrow = localArrow;
    this.locationIndicator = locationIndicator;
  }

  public static ActionBarCitySelectBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionBarCitySelectBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The view passed in must come from action_bar_city_select, because that layout id is what
    // ViewDataBinding uses to choose the binding type it builds.
    return (ActionBarCitySelectBinding)bind(component, view, R.layout.action_bar_city_select);
  }

  @NonNull
  public static ActionBarCitySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateDetached(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActionBarCitySelectBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActionBarCitySelectBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (ActionBarCitySelectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.action_bar_city_select, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActionBarCitySelectBinding inflateDetached(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the root's layout parameters from the
    // XML are not applied until the caller adds the root to a container.
    return (ActionBarCitySelectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.action_bar_city_select, null, false, component);
  }
}
