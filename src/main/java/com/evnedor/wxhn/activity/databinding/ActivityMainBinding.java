/*
 * Abstract binding for the activity_main layout. It exposes each view that has an id as a final
 * field, and its static factories either inflate the layout or attach to a root that was already
 * inflated. Every factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_main, and the library builds the concrete subclass, which passes the views it
 * found to the protected constructor. The overloads that take no component supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.evnedor.wxhn.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.wxhn.widget.bottombar.BottomBarLayout;

import com.evnedor.wxhn.activity.R;

/**
 * Holds the views of the activity_main layout: the tab content, the bottom bar with the news
 * button's refresh overlay, the theme line and the anchor of the location prompt.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final BottomBarLayout bottomBar;

  @NonNull
  public final View locationAnchor;

  @NonNull
  public final LinearLayout refreshContainer;

  @NonNull
  public final ImageView refreshIcon;

  @NonNull
  public final TextView refreshLabel;

  @NonNull
  public final LinearLayout tabBarLayout;

  @NonNull
  public final FrameLayout tabContent;

  @NonNull
  public final View tabPlaceholder;

  @NonNull
  public final TextView themeView;

  /**
   * Called by the concrete subclass once it has located the views. _localFieldCount is the number
   * of observable fields the binding tracks. The views are assigned in the order given, so the
   * argument order must match the field list.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomBarLayout bottomBar, View locationAnchor, LinearLayout refreshContainer,
      ImageView refreshIcon, TextView refreshLabel, LinearLayout tabBarLayout,
      FrameLayout tabContent, View tabPlaceholder, TextView themeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.locationAnchor = locationAnchor;
    this.refreshContainer = refreshContainer;
    this.refreshIcon = refreshIcon;
    this.refreshLabel = refreshLabel;
    this.tabBarLayout = tabBarLayout;
    this.tabContent = tabContent;
    this.tabPlaceholder = tabPlaceholder;
    this.themeView = themeView;
  }

  /**
   * Inflates against root. With attachToRoot false, the parent only supplies layout parameters and
   * the caller adds getRoot() itself.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no layout parameters from a parent, and the
    // caller must place getRoot() in a view hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * Wraps a view that is already inflated. The cast on the result assumes the view is the root of
   * activity_main.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
