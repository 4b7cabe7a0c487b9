/*
 * Abstract binding for the usergrow_toast layout that gives callers its two text views, tvMessage
 * and tvPoint, fixed at construction. Instances come from inflating the layout or binding a view
 * that is already inflated. Every short entry point forwards to the overload that takes
 * DataBindingUtil's default component. Those overloads pass R.layout.usergrow_toast to
 * ViewDataBinding, which builds the concrete binding and fills the fields.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;

/**
 * Binding for the usergrow_toast layout: the message and the points earned.
 */
public abstract class UsergrowToastBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvPoint;

  /**
   * A subclass passes the views it found while mapping the layout, in the order message then
   * point; the final fields keep them for the life of the binding.
   */
  protected UsergrowToastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvMessage, TextView tvPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMessage = tvMessage;
    this.tvPoint = tvPoint;
  }

  @NonNull
  public static UsergrowToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UsergrowToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UsergrowToastBinding>inflateInternal(inflater, R.layout.usergrow_toast, root, attachToRoot, component);
  }

  @NonNull
  public static UsergrowToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UsergrowToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the root's layout attributes from the XML have no
    // parent to be applied against.
    return ViewDataBinding.<UsergrowToastBinding>inflateInternal(inflater, R.layout.usergrow_toast, null, false, component);
  }

  public static UsergrowToastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UsergrowToastBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from R.layout.usergrow_toast.
    return (UsergrowToastBinding)bind(component, view, R.layout.usergrow_toast);
  }
}
