/*
 * Binding for the activity_secondary_column layout, exposing its content layout, column container,
 * divider and fragment container as final fields. Static inflate methods build the view tree from
 * the layout, and bind methods wrap a view already built from it. Each short overload adds
 * DataBindingUtil's default component and calls the deprecated overload, which passes
 * R.layout.activity_secondary_column to ViewDataBinding.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnnews.R;

public abstract class ActivitySecondaryColumnBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout columnContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * The views arrive already found and cast by the caller, so this constructor only keeps the
   * references. _localFieldCount goes to ViewDataBinding as the number of observed-field slots.
   */
  protected ActivitySecondaryColumnBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout contentLayout, FrameLayout columnContainer, View divider,
      FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.columnContainer = columnContainer;
    this.divider = divider;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static ActivitySecondaryColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySecondaryColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySecondaryColumnBinding>inflateInternal(inflater, R.layout.activity_secondary_column, null, false, component);
  }

  @NonNull
  public static ActivitySecondaryColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySecondaryColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivitySecondaryColumnBinding>inflateInternal(inflater, R.layout.activity_secondary_column, root, attachToRoot, component);
  }

  public static ActivitySecondaryColumnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySecondaryColumnBinding bind(@NonNull View view, @Nullable Object component) {
    // bind returns a plain ViewDataBinding, so this cast fails unless the view came from
    // activity_secondary_column.
    return (ActivitySecondaryColumnBinding)bind(component, view, R.layout.activity_secondary_column);
  }
}
