/*
 * Binding class for the action_bar_publish layout; it exposes a ViewFlipper, two icon images, a
 * title label and the RelativeLayout root. A subclass resolves the views and passes them to the
 * protected constructor. The static methods bind an existing view or inflate the layout. The forms
 * without a component argument use DataBindingUtil's default component and delegate to the
 * deprecated forms, which call ViewDataBinding.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;

public abstract class ActionBarPublishBinding extends ViewDataBinding {
  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * All five views are final once set here. The flipper is exposed directly, so callers switch its
   * shown child through ViewFlipper's own methods.
   */
  protected ActionBarPublishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewFlipper flipper, ImageView firstIcon, ImageView secondIcon, TextView titleText,
      RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flipper = flipper;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.titleText = titleText;
    this.rootLayout = rootLayout;
  }

  public static ActionBarPublishBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionBarPublishBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (ActionBarPublishBinding)bind(component, view, R.layout.action_bar_publish);
  }

  @NonNull
  public static ActionBarPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateDetached(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActionBarPublishBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the default component to inflateWithComponent. When attachToParent is true, the
    // returned binding's root is already inside parent.
    return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActionBarPublishBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (ActionBarPublishBinding)ViewDataBinding.inflateInternal(inflater, R.layout.action_bar_publish, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActionBarPublishBinding inflateDetached(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout parameters from the XML are not applied until the root
    // is added to a container.
    return (ActionBarPublishBinding)ViewDataBinding.inflateInternal(inflater, R.layout.action_bar_publish, null, false, component);
  }
}
