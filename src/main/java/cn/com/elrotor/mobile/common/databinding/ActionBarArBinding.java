/*
 * Binding class for the action_bar_ar layout; it exposes the layout's single icon view and gives
 * static ways to wrap an existing view or inflate the layout. The non-deprecated bind, inflate and
 * inflateWithParent pass DataBindingUtil's default component to the deprecated variants, which do
 * the work in ViewDataBinding and cast the result to this type.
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

public abstract class ActionBarArBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  /**
   * Runs from a subclass constructor because the class is abstract. icon is fixed here because the
   * field is final.
   */
  protected ActionBarArBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }

  public static ActionBarArBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionBarArBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (ActionBarArBinding)bind(component, view, R.layout.action_bar_ar);
  }

  @NonNull
  public static ActionBarArBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateDetached(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActionBarArBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActionBarArBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (ActionBarArBinding)ViewDataBinding.inflateInternal(inflater, R.layout.action_bar_ar, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActionBarArBinding inflateDetached(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root is attached nowhere; the caller must
    // add getRoot() to a view tree itself.
    return (ActionBarArBinding)ViewDataBinding.inflateInternal(inflater, R.layout.action_bar_ar, null, false, component);
  }
}
