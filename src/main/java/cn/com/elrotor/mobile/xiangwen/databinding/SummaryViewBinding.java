/*
 * Holds the summary view's model and declares the setter that the concrete binding implements, so
 * every assignment also marks the binding dirty. Static methods inflate summary_view or bind a
 * tree already inflated from it; both go through ViewDataBinding keyed by that layout id.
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
import cn.com.elrotor.mobile.xiangwen.home.views.summaryview.SummaryViewModel;

/**
 * Binding for summary_view.
 */
public abstract class SummaryViewBinding extends ViewDataBinding {
  @Bindable
  protected SummaryViewModel mViewModel;

  protected SummaryViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so the implementation can raise its dirty flag and schedule a pass as well as store
   * the value.
   */
  public abstract void setViewModel(@Nullable SummaryViewModel viewModel);

  /**
   * Last value set, or null before any set.
   */
  @Nullable
  public SummaryViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component; with attachToRoot false the caller attaches getRoot() itself.
   */
  @NonNull
  public static SummaryViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SummaryViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SummaryViewBinding>inflateInternal(inflater, R.layout.summary_view, root, attachToRoot, component);
  }

  /**
   * The view must be the root of a summary_view tree.
   */
  public static SummaryViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SummaryViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (SummaryViewBinding)bind(component, view, R.layout.summary_view);
  }
}
