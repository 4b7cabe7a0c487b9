/*
 * Abstract binding for the ui_video_player layout. It exposes no views of its own. Callers get one
 * by inflating that layout or by binding a view that is already inflated. Each short entry point
 * forwards to its overload with DataBindingUtil's default component, and that overload hands
 * R.layout.ui_video_player to ViewDataBinding, which builds the concrete binding.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;

public abstract class UiVideoPlayerBinding extends ViewDataBinding {
  protected UiVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static UiVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UiVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: when false, root only supplies layout parameters and
    // the returned root view is not added to it.
    return ViewDataBinding.<UiVideoPlayerBinding>inflateInternal(inflater, R.layout.ui_video_player, root, attachToRoot, component);
  }

  public static UiVideoPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UiVideoPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from R.layout.ui_video_player, because that layout
    // id decides which binding is created.
    return (UiVideoPlayerBinding)bind(component, view, R.layout.ui_video_player);
  }
}
