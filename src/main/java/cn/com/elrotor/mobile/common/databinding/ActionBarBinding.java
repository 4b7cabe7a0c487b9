/*
 * Binding class for the action_bar layout, which holds eight LinearLayout slots inside a root
 * FrameLayout: three left slots, middleView, layoutRest and three right slots.
 * ActionBarBindingImpl looks up each slot by id and hands them to the protected constructor in a
 * fixed order. The static bind and inflate methods either wrap an existing view or inflate
 * action_bar. Where no component is given, they pass DataBindingUtil's default one to
 * ViewDataBinding.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;

public abstract class ActionBarBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutLeft1;

  @NonNull
  public final LinearLayout layoutLeft2;

  @NonNull
  public final LinearLayout layoutLeft3;

  @NonNull
  public final LinearLayout middleView;

  @NonNull
  public final LinearLayout layoutRest;

  @NonNull
  public final LinearLayout layoutRight0;

  @NonNull
  public final LinearLayout layoutRight1;

  @NonNull
  public final LinearLayout layoutRight2;

  @NonNull
  public final FrameLayout rootFrame;

  /**
   * Argument order matters. ActionBarBindingImpl passes array slots 1, 2, 3, 8, 4, 5, 6, 7 and 0
   * in this order, so middleView gets slot 8 and rootFrame gets slot 0, the root.
   */
  protected ActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutLeft1, LinearLayout layoutLeft2, LinearLayout layoutLeft3,
      LinearLayout middleView, LinearLayout layoutRest, LinearLayout layoutRight0,
      LinearLayout layoutRight1, LinearLayout layoutRight2, FrameLayout rootFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutLeft1 = layoutLeft1;
    this.layoutLeft2 = layoutLeft2;
    this.layoutLeft3 = layoutLeft3;
    this.middleView = middleView;
    this.layoutRest = layoutRest;
    this.layoutRight0 = layoutRight0;
    this.layoutRight1 = layoutRight1;
    this.layoutRight2 = layoutRight2;
    this.rootFrame = rootFrame;
  }

  public static ActionBarBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionBarBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (ActionBarBinding)bind(component, view, R.layout.action_bar);
  }

  @NonNull
  public static ActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateDetached(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActionBarBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActionBarBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the inflated root is added to parent. When it is false, parent
    // only supplies layout parameters.
    return (ActionBarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.action_bar, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActionBarBinding inflateDetached(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActionBarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.action_bar, null, false, component);
  }
}
