/*
 * Gives typed access to the views of the item_leader_editor layout: an editor banner, two linear
 * layouts, a divider and three text views. Static factories either inflate that layout or wrap a
 * view tree already inflated from it, and each path reaches ViewDataBinding.inflateInternal or
 * bind with R.layout.item_leader_editor. The shorter overloads only add DataBindingUtil's default
 * component before they delegate. No bindable variable is declared, so callers fill the views
 * through the public final fields.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.editorbanner.EditorBannerView;

public abstract class ItemLeaderEditorBinding extends ViewDataBinding {
  @NonNull
  public final EditorBannerView editorBanner;

  @NonNull
  public final LinearLayout leaderLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView descriptionText;

  /**
   * Stores the views a subclass has already resolved from the layout, and passes _localFieldCount
   * straight to ViewDataBinding. The fields cannot change afterwards.
   */
  protected ItemLeaderEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditorBannerView editorBanner, LinearLayout leaderLayout, LinearLayout bottomLayout,
      View divider, TextView titleText, TextView nameText, TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editorBanner = editorBanner;
    this.leaderLayout = leaderLayout;
    this.bottomLayout = bottomLayout;
    this.divider = divider;
    this.titleText = titleText;
    this.nameText = nameText;
    this.descriptionText = descriptionText;
  }

  /**
   * Same as inflateItemWithComponent with the default component, so the root is inflated with a
   * null parent and is never attached.
   */
  @NonNull
  public static ItemLeaderEditorBinding inflateItem(@NonNull LayoutInflater inflater) {
    return inflateItemWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToParent true, the root is added to parent during inflation; an adapter that adds
   * rows itself passes false.
   */
  @NonNull
  public static ItemLeaderEditorBinding inflateItemWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateItemWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLeaderEditorBinding inflateItemWithParentAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLeaderEditorBinding>inflateInternal(inflater, R.layout.item_leader_editor, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ItemLeaderEditorBinding inflateItemWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemLeaderEditorBinding>inflateInternal(inflater, R.layout.item_leader_editor, null, false, component);
  }

  /**
   * The cast relies on bind returning this binding type for the item_leader_editor layout id, so
   * the view must come from that layout.
   */
  public static ItemLeaderEditorBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLeaderEditorBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (ItemLeaderEditorBinding)bind(component, view, R.layout.item_leader_editor);
  }
}
