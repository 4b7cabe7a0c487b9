/*
 * Gives typed access to the item_re_wen layout's views and holds a ReWenViewModel as its bindable
 * variable. The bottomView field is a nested binding for an included layout rather than a View, so
 * its own views and variable are reached through it. Static factories inflate item_re_wen or wrap
 * an existing tree, and each ends in inflateInternal or bind, with the short overloads adding
 * DataBindingUtil's default component. setViewModel is left abstract for the concrete class to
 * store the model and schedule a rebind.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.rewen.ReWenViewModel;

public abstract class ItemReWenBinding extends ViewDataBinding {
  /**
   * This is a child binding, not a View; ItemReWenBindingImpl feeds it a CommonBottomViewModel
   * through its setViewModel.
   */
  @NonNull
  public final NewsListItemCommonBottomViewBinding bottomView;

  @NonNull
  public final View leftTopLine;

  @NonNull
  public final View bottomShadow;

  @NonNull
  public final CardView newsListCardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  /**
   * Starts null; getViewModel returns whatever setViewModel last stored.
   */
  @Bindable
  protected ReWenViewModel viewModel;

  /**
   * The views and the included binding arrive already cast by the subclass and are fixed from then
   * on.
   */
  protected ItemReWenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NewsListItemCommonBottomViewBinding bottomView, View leftTopLine, View bottomShadow,
      CardView newsListCardView, ImageView imageView, TextView timeText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.leftTopLine = leftTopLine;
    this.bottomShadow = bottomShadow;
    this.newsListCardView = newsListCardView;
    this.imageView = imageView;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @NonNull
  public static ItemReWenBinding inflateItem(@NonNull LayoutInflater inflater) {
    return inflateItemWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemReWenBinding inflateItemWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateItemWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReWenBinding inflateItemWithParentAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemReWenBinding>inflateInternal(inflater, R.layout.item_re_wen, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ItemReWenBinding inflateItemWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemReWenBinding>inflateInternal(inflater, R.layout.item_re_wen, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_re_wen; the cast assumes bind returns this type for
   * that layout id.
   */
  public static ItemReWenBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReWenBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (ItemReWenBinding)bind(component, view, R.layout.item_re_wen);
  }

  @Nullable
  public ReWenViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable ReWenViewModel viewModel);
}
