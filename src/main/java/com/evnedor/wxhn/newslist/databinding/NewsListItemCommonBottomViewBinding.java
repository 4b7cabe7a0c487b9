/*
 * Declares the binding type for the news_list_item_common_bottom_view layout: it holds the source
 * and time TextViews and a bindable CommonBottomViewModel, whose setter is left to the subclass.
 * The static inflate and bind overloads resolve the layout through DataBindingUtil, so callers get
 * a working binding without naming the subclass.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel;

import com.evnedor.wxhn.newslist.R;

public abstract class NewsListItemCommonBottomViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView sourceText;

  @NonNull
  public final TextView timeText;

  @Bindable
  protected CommonBottomViewModel viewModel;

  protected NewsListItemCommonBottomViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView sourceText, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sourceText = sourceText;
    this.timeText = timeText;
  }

  @NonNull
  public static NewsListItemCommonBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The short overload uses DataBindingUtil's default component; with attachToRoot false, the
    // inflated root is not added to the given parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewsListItemCommonBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewsListItemCommonBottomViewBinding>inflateInternal(inflater, R.layout.news_list_item_common_bottom_view, root, attachToRoot, component);
  }

  public static NewsListItemCommonBottomViewBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, again with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsListItemCommonBottomViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (NewsListItemCommonBottomViewBinding)bind(component, view, R.layout.news_list_item_common_bottom_view);
  }

  @Nullable
  public CommonBottomViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable CommonBottomViewModel viewModel);
}
