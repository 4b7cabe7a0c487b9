/*
 * Abstract binding for activity_main_v2, whose only view with an id is a ViewPager. The static
 * inflate and bind overloads all lead into ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_main_v2, and those without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The library returns the concrete subclass, which hands
 * the pager to the protected constructor.
 */
package com.evnedor.wxhn.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.evnedor.wxhn.activity.R;

/**
 * Holds the views of the activity_main_v2 layout: the pager of the guide and main pages.
 */
public abstract class ActivityMainV2Binding extends ViewDataBinding {
  @NonNull
  public final ViewPager viewPager;

  /**
   * The concrete subclass passes the pager it found in slot 1 of its binding array.
   */
  protected ActivityMainV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }

  /**
   * The parent supplies layout parameters. If attachToRoot is false, the caller must add getRoot()
   * to it.
   */
  @NonNull
  public static ActivityMainV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainV2Binding>inflateInternal(inflater, R.layout.activity_main_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainV2Binding>inflateInternal(inflater, R.layout.activity_main_v2, null, false, component);
  }

  /**
   * The result of ViewDataBinding.bind is cast, so the view must be the root of activity_main_v2.
   */
  public static ActivityMainV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainV2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainV2Binding)bind(component, view, R.layout.activity_main_v2);
  }
}
