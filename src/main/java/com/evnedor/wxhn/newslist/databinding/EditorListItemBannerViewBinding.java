/*
 * Holds typed references to the views of the editor_list_item_banner_view layout: a head content
 * frame, an UltraViewPager, an image for the no-banner state and an indicator row. Callers get an
 * instance either by inflating that layout through inflate or by attaching to an already inflated
 * view through bind. Both paths use DataBindingUtil's default component, and the concrete subclass
 * fills the fields from the layout's ids.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.newslist.R;
import com.tmall.ultraviewpager.UltraViewPager;

public abstract class EditorListItemBannerViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout headContentLayout;

  @NonNull
  public final UltraViewPager ultraViewpager;

  @NonNull
  public final ImageView bannerNull;

  @NonNull
  public final LinearLayout indicatorLl;

  /**
   * The fields are final and set only here, so each binding keeps the same views for its whole
   * life.
   */
  protected EditorListItemBannerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout headContentLayout,
      UltraViewPager ultraViewpager,
      ImageView bannerNull,
      LinearLayout indicatorLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headContentLayout = headContentLayout;
    this.ultraViewpager = ultraViewpager;
    this.bannerNull = bannerNull;
    this.indicatorLl = indicatorLl;
  }

  @NonNull
  public static EditorListItemBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditorListItemBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, and attachToRoot decides
    // whether the view is added to root.
    return ViewDataBinding.<EditorListItemBannerViewBinding>inflateInternal(inflater, R.layout.editor_list_item_banner_view, root, attachToRoot, component);
  }

  public static EditorListItemBannerViewBinding bind(@NonNull View view) {
    // Uses the default component, as the short inflate overload does.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditorListItemBannerViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (EditorListItemBannerViewBinding)bind(component, view, R.layout.editor_list_item_banner_view);
  }
}
