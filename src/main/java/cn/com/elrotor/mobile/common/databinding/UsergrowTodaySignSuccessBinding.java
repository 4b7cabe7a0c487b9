/*
 * Gives typed access to the three views of the usergrow_today_sign_success layout. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with that layout id, and the bind overloads
 * wrap a view that is already inflated. Both paths use the default binding component unless one is
 * passed.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;

public abstract class UsergrowTodaySignSuccessBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AppCompatTextView secondTextView;

  /**
   * The data-binding runtime calls this once the views are found; the three view fields are final,
   * so they are set only here and stay fixed for the life of the binding.
   */
  protected UsergrowTodaySignSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView textView, ImageView imageView, AppCompatTextView secondTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.imageView = imageView;
    this.secondTextView = secondTextView;
  }

  @NonNull
  public static UsergrowTodaySignSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the overload that takes a component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UsergrowTodaySignSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UsergrowTodaySignSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UsergrowTodaySignSuccessBinding>inflateInternal(inflater, R.layout.usergrow_today_sign_success, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static UsergrowTodaySignSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UsergrowTodaySignSuccessBinding>inflateInternal(inflater, R.layout.usergrow_today_sign_success, null, false, component);
  }

  public static UsergrowTodaySignSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UsergrowTodaySignSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from usergrow_today_sign_success, whose
    // layout id is passed along with the view.
    return (UsergrowTodaySignSuccessBinding)bind(component, view, R.layout.usergrow_today_sign_success);
  }
}
