/*
 * Gives typed access to twelve views of the list_item_video layout plus a nested
 * UiVideoPlayerBinding for the player, and holds a VideoViewModel as its bindable variable. Static
 * factories inflate list_item_video or wrap an existing view tree, and each ends in
 * ViewDataBinding.inflateInternal or bind with that layout id. The short overloads supply
 * DataBindingUtil's default component. A view model goes in through the abstract setViewModel, so
 * the concrete subclass decides which views it refreshes and when.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.databinding.UiVideoPlayerBinding;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel;

public abstract class ListItemVideoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final TextView sourceText;

  @NonNull
  public final TextView timeText;

  /**
   * A child binding for the player layout, not a View; the player's own views are reached through
   * its fields.
   */
  @NonNull
  public final UiVideoPlayerBinding videoPlayer;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Starts null; getViewModel returns the last value setViewModel stored, which may be null.
   */
  @Bindable
  protected VideoViewModel viewModel;

  /**
   * The subclass passes every view already cast; each is stored once and fixed for the binding's
   * lifetime.
   */
  protected ListItemVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, LinearLayout contentLayout, FrameLayout playerContainer,
      ImageView coverImage, ImageView playIcon, ImageView moreIcon, TextView titleText,
      ImageView thumbImage, TextView sourceText, TextView timeText, UiVideoPlayerBinding videoPlayer,
      TextView commentText, LinearLayout bottomLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.playerContainer = playerContainer;
    this.coverImage = coverImage;
    this.playIcon = playIcon;
    this.moreIcon = moreIcon;
    this.titleText = titleText;
    this.thumbImage = thumbImage;
    this.sourceText = sourceText;
    this.timeText = timeText;
    this.videoPlayer = videoPlayer;
    this.commentText = commentText;
    this.bottomLayout = bottomLayout;
  }

  @NonNull
  public static ListItemVideoBinding inflateItem(@NonNull LayoutInflater inflater) {
    return inflateItemWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Supplying parent lets the root take layout params from it; attachToParent true also adds the
   * root to parent.
   */
  @NonNull
  public static ListItemVideoBinding inflateItemWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateItemWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemVideoBinding inflateItemWithParentAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemVideoBinding>inflateInternal(inflater, R.layout.list_item_video, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent and without attaching, which leaves the caller to place the root.
   */
  @NonNull
  @Deprecated
  public static ListItemVideoBinding inflateItemWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemVideoBinding>inflateInternal(inflater, R.layout.list_item_video, null, false, component);
  }

  /**
   * The cast assumes bind returns this type for list_item_video, so the view must come from that
   * layout.
   */
  public static ListItemVideoBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemVideoBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (ListItemVideoBinding)bind(component, view, R.layout.list_item_video);
  }

  @Nullable
  public VideoViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Callers set the model here; the getter only reads back the stored reference.
   */
  public abstract void setViewModel(@Nullable VideoViewModel viewModel);
}
