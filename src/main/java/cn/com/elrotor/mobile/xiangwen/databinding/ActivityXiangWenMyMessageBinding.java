/*
 * Gives typed access to the my messages screen layout. inflate builds views from
 * R.layout.activity_xiang_wen_my_message and binds them, and bind attaches to an existing tree of
 * that layout. The simple overloads pass the default binding component to the deprecated ones,
 * which call into ViewDataBinding. The instance comes from the Impl subclass.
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
 * Binding for activity_xiang_wen_my_message (湘问消息); the screen reaches its views by their ids.
 */
public abstract class ActivityXiangWenMyMessageBinding extends ViewDataBinding {
  /**
   * For subclasses only; the count is how many observable objects the base class tracks.
   */
  protected ActivityXiangWenMyMessageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Forwards with the default component.
   */
  @NonNull
  public static ActivityXiangWenMyMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The root and attachToRoot arguments behave as in LayoutInflater.inflate.
   */
  @NonNull
  @Deprecated
  public static ActivityXiangWenMyMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityXiangWenMyMessageBinding>inflateInternal(inflater, R.layout.activity_xiang_wen_my_message, root, attachToRoot, component);
  }

  /**
   * Expects a tree from this layout, because the lookup uses this layout id.
   */
  public static ActivityXiangWenMyMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityXiangWenMyMessageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityXiangWenMyMessageBinding)bind(component, view, R.layout.activity_xiang_wen_my_message);
  }
}
