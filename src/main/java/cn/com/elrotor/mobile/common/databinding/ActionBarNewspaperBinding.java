/*
 * Binding class for the action_bar_newspaper layout, whose only exposed view is newspaperImage.
 * Every static factory ends in ViewDataBinding, either binding an existing view by the layout id
 * or inflating the layout. The variants without a component argument supply DataBindingUtil's
 * default one.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;

public abstract class ActionBarNewspaperBinding extends ViewDataBinding {
  @NonNull
  public final ImageView newspaperImage;

  protected ActionBarNewspaperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView newspaperImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newspaperImage = newspaperImage;
  }

  /**
   * Wraps a view that already exists, so nothing is inflated; the view is expected to come from
   * action_bar_newspaper.
   */
  public static ActionBarNewspaperBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionBarNewspaperBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (ActionBarNewspaperBinding)bind(component, view, R.layout.action_bar_newspaper);
  }

  @NonNull
  public static ActionBarNewspaperBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: the returned binding's root has no parent until the caller adds it.
    return inflateDetached(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActionBarNewspaperBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActionBarNewspaperBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Casts the general ViewDataBinding result to this type; the layout id decides which concrete
    // binding is created.
    return (ActionBarNewspaperBinding)ViewDataBinding.inflateInternal(inflater, R.layout.action_bar_newspaper, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActionBarNewspaperBinding inflateDetached(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActionBarNewspaperBinding)ViewDataBinding.inflateInternal(inflater, R.layout.action_bar_newspaper, null, false, component);
  }
}
