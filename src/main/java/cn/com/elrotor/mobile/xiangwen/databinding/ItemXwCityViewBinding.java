/*
 * Holds the city item's view model and declares the setter that the concrete binding implements,
 * so that every change also schedules a rebind. Static methods inflate item_xw_city_view or bind a
 * tree already inflated from it.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.complaint.city.view.CityTypeViewModel;

/**
 * Binding for item_xw_city_view, one city of the grid.
 */
public abstract class ItemXwCityViewBinding extends ViewDataBinding {
  @Bindable
  protected CityTypeViewModel mViewModel;

  protected ItemXwCityViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so the implementation can mark itself dirty and schedule a pass when storing the
   * value.
   */
  public abstract void setViewModel(@Nullable CityTypeViewModel viewModel);

  /**
   * Last value set, or null before any set.
   */
  @Nullable
  public CityTypeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component; with attachToRoot false the caller attaches getRoot() itself.
   */
  @NonNull
  public static ItemXwCityViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemXwCityViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemXwCityViewBinding>inflateInternal(inflater, R.layout.item_xw_city_view, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an item_xw_city_view tree.
   */
  public static ItemXwCityViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemXwCityViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemXwCityViewBinding)bind(component, view, R.layout.item_xw_city_view);
  }
}
