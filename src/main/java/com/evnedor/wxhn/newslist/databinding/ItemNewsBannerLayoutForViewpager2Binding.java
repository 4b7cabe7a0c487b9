/*
 * Gives typed access to the views of the item_news_banner_layout_for_viewpager2 layout and carries
 * one bindable value, a News_ad. Static factories inflate that layout or wrap an existing view
 * tree, and each ends in inflateInternal or bind with that layout id. The short overloads supply
 * DataBindingUtil's default component. A new ad goes in through the abstract setNewsAd, so the
 * concrete subclass decides how the title and live-state views are refreshed; getNewsAd just reads
 * back the last value stored.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.db.tables.News_ad;
import cn.com.elrotor.mobile.common.views.livestateview.LiveStateView;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.banner.banneritemview.vocvideoview.VocVideoView;

public abstract class ItemNewsBannerLayoutForViewpager2Binding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout adTitleLayout;

  @NonNull
  public final LiveStateView liveStateView;

  @NonNull
  public final VocVideoView videoView;

  @Bindable
  protected News_ad mNewsAd;

  /**
   * The four views arrive already cast by the subclass and are kept for the binding's lifetime.
   */
  protected ItemNewsBannerLayoutForViewpager2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, LinearLayout adTitleLayout,
      LiveStateView liveStateView, VocVideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.adTitleLayout = adTitleLayout;
    this.liveStateView = liveStateView;
    this.videoView = videoView;
  }

  @NonNull
  public static ItemNewsBannerLayoutForViewpager2Binding inflateItem(
      @NonNull LayoutInflater inflater) {
    return inflateItemWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing parent lets the root take its layout params from it; attachToParent decides whether
   * the root is also added to it.
   */
  @NonNull
  public static ItemNewsBannerLayoutForViewpager2Binding inflateItemWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateItemWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewsBannerLayoutForViewpager2Binding inflateItemWithParentAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return ViewDataBinding.<ItemNewsBannerLayoutForViewpager2Binding>inflateInternal(inflater, R.layout.item_news_banner_layout_for_viewpager2, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ItemNewsBannerLayoutForViewpager2Binding inflateItemWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemNewsBannerLayoutForViewpager2Binding>inflateInternal(inflater, R.layout.item_news_banner_layout_for_viewpager2, null, false, component);
  }

  public static ItemNewsBannerLayoutForViewpager2Binding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNewsBannerLayoutForViewpager2Binding bindViewWithComponent(
      @NonNull View view, @Nullable Object component) {
    return (ItemNewsBannerLayoutForViewpager2Binding)bind(component, view, R.layout.item_news_banner_layout_for_viewpager2);
  }

  @Nullable
  public News_ad getNewsAd() {
    return mNewsAd;
  }

  /**
   * ItemNewsBannerLayoutForViewpager2BindingImpl stores the ad, marks it dirty and requests a
   * rebind, so the views change only after that rebind pass runs.
   */
  public abstract void setNewsAd(@Nullable News_ad newsAd);
}
