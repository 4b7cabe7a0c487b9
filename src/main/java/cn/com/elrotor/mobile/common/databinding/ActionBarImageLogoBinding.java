/*
 * Binding class for the action_bar_image_logo layout; it exposes a left image, a right image and
 * the LinearLayout root. The protected constructor stores views that a subclass has resolved. The
 * static methods either bind a view already inflated from this layout or inflate it. The short
 * forms supply DataBindingUtil's default component and delegate to the deprecated forms, which
 * call ViewDataBinding.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;

public abstract class ActionBarImageLogoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Each view goes into a final field, so one binding instance refers to the same three views for
   * its whole life.
   */
  protected ActionBarImageLogoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftImage, ImageView rightImage, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.rootLayout = rootLayout;
  }

  public static ActionBarImageLogoBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionBarImageLogoBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (ActionBarImageLogoBinding)bind(component, view, R.layout.action_bar_image_logo);
  }

  @NonNull
  public static ActionBarImageLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateDetached(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActionBarImageLogoBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent still supplies layout parameters, but adding the root to
    // it is left to the caller.
    return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActionBarImageLogoBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (ActionBarImageLogoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.action_bar_image_logo, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActionBarImageLogoBinding inflateDetached(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActionBarImageLogoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.action_bar_image_logo, null, false, component);
  }
}
