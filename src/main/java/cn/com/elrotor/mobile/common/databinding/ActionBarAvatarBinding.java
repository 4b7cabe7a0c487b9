/*
 * Binding class for the action_bar_avatar layout; it exposes a name label and two image views, one
 * for an avatar and one for an action. A caller gets an instance either by binding a view already
 * inflated from that layout or by inflating it. The short forms supply DataBindingUtil's default
 * component and delegate to the deprecated forms, which call into ViewDataBinding.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;

public abstract class ActionBarAvatarBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView actionImage;

  /**
   * A subclass passes in the three views already resolved. They are stored in final fields, so
   * they stay the same for the life of the binding.
   */
  protected ActionBarAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, ImageView avatarImage, ImageView actionImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.avatarImage = avatarImage;
    this.actionImage = actionImage;
  }

  public static ActionBarAvatarBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionBarAvatarBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The view must come from action_bar_avatar, because the layout id is what ViewDataBinding
    // uses to choose which concrete binding to build.
    return (ActionBarAvatarBinding)bind(component, view, R.layout.action_bar_avatar);
  }

  @NonNull
  public static ActionBarAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateDetached(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActionBarAvatarBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActionBarAvatarBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (ActionBarAvatarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.action_bar_avatar, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActionBarAvatarBinding inflateDetached(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActionBarAvatarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.action_bar_avatar, null, false, component);
  }
}
