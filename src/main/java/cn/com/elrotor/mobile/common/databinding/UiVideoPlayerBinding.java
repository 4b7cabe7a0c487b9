package cn.com.elrotor.mobile.common.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.ui_video_player; the layout has no bound views or variables.
 */
public abstract class UiVideoPlayerBinding extends ViewDataBinding {
  protected UiVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
