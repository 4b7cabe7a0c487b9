/*
 * Gives typed access to the city complaint screen layout. The inflate methods build the view tree
 * from R.layout.activity_xiang_wen_city_complaint and attach a binding to it, and bind wraps a
 * tree already inflated from that layout. The shorter overloads pass the default binding component
 * to the longer ones, which hand off to ViewDataBinding's helpers. The concrete object returned is
 * the Impl subclass.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xiangwen.R;

/**
 * Binding for activity_xiang_wen_city_complaint (市州); the screen reaches its views by their ids.
 */
public abstract class ActivityXiangWenCityComplaintBinding extends ViewDataBinding {
  /**
   * Only subclasses call this; the local field count tells the base class how many observable
   * objects it has to watch.
   */
  protected ActivityXiangWenCityComplaintBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Fills in the default component so callers need not supply one.
   */
  @NonNull
  public static ActivityXiangWenCityComplaintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The root and attachToRoot arguments have the same meaning as in LayoutInflater.inflate.
   */
  @NonNull
  @Deprecated
  public static ActivityXiangWenCityComplaintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityXiangWenCityComplaintBinding>inflateInternal(inflater, R.layout.activity_xiang_wen_city_complaint, root, attachToRoot, component);
  }

  /**
   * The view should be the root of a tree inflated from this layout, because the lookup is keyed
   * by that layout id.
   */
  public static ActivityXiangWenCityComplaintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityXiangWenCityComplaintBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityXiangWenCityComplaintBinding)bind(component, view, R.layout.activity_xiang_wen_city_complaint);
  }
}
