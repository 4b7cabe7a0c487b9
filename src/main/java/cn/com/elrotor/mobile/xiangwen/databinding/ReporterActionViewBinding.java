/*
 * Holds the reporter action row's view model and declares the setter that the concrete binding
 * implements, so every assignment also marks the binding dirty. Static methods inflate
 * reporter_action_view or bind a tree already inflated from it; both go through ViewDataBinding
 * keyed by that layout id.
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
import cn.com.elrotor.mobile.xiangwen.reporteraction.views.itemview.ReporterActionRecyclerViewItemViewModel;

/**
 * Binding for reporter_action_view, one 记者行动 row.
 */
public abstract class ReporterActionViewBinding extends ViewDataBinding {
  @Bindable
  protected ReporterActionRecyclerViewItemViewModel mViewModel;

  protected ReporterActionViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so the implementation can raise its dirty bit and schedule a pass as well as store
   * the value.
   */
  public abstract void setViewModel(@Nullable ReporterActionRecyclerViewItemViewModel viewModel);

  /**
   * Returns the last value set, or null before the first set.
   */
  @Nullable
  public ReporterActionRecyclerViewItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component; with attachToRoot false the caller attaches getRoot() itself.
   */
  @NonNull
  public static ReporterActionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReporterActionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReporterActionViewBinding>inflateInternal(inflater, R.layout.reporter_action_view, root, attachToRoot, component);
  }

  /**
   * The view must be the root of a reporter_action_view tree.
   */
  public static ReporterActionViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReporterActionViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReporterActionViewBinding)bind(component, view, R.layout.reporter_action_view);
  }
}
