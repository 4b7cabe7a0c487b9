/*
 * Holds the topic row's view model and declares the setter that the concrete binding implements.
 * Reading goes through getViewModel; writing goes only through setViewModel, so that a rebind is
 * requested. Static methods inflate huati_view or bind a tree already inflated from it.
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
import cn.com.elrotor.mobile.xiangwen.common.huatiview.HuatiViewModel;

/**
 * Binding for huati_view, one topic row.
 */
public abstract class HuatiViewBinding extends ViewDataBinding {
  @Bindable
  protected HuatiViewModel mViewModel;

  protected HuatiViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so the concrete binding can set its dirty flag and schedule a pass along with storing
   * the value.
   */
  public abstract void setViewModel(@Nullable HuatiViewModel viewModel);

  /**
   * Returns whatever was last set; null before the first set.
   */
  @Nullable
  public HuatiViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component; with attachToRoot false the caller attaches getRoot() itself.
   */
  @NonNull
  public static HuatiViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HuatiViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HuatiViewBinding>inflateInternal(inflater, R.layout.huati_view, root, attachToRoot, component);
  }

  /**
   * The view must be the root of a huati_view tree.
   */
  public static HuatiViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HuatiViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (HuatiViewBinding)bind(component, view, R.layout.huati_view);
  }
}
