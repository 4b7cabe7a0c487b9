/*
 * Declares the typed views of one short-video grid cell (duration, icon, like count, description,
 * card, title, avatar and time), plus the WitnessVideoViewModel it shows. Unlike the other
 * bindings in this package it is abstract. A subclass supplies the views through the protected
 * constructor and must implement setViewModel.
 */
package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnmedia.witness.views.videoview.WitnessVideoViewModel;

/**
 * Base binding of list_item_witness_video, a cell of the short-video grid; the subclass binds its
 * WitnessVideoViewModel.
 */
public abstract class ListItemWitnessVideoBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final TextView tvTime;

  /**
   * Starts as null, and getViewModel returns it as is, so callers must handle a cell that has no
   * model yet.
   */
  @Bindable
  protected WitnessVideoViewModel mViewModel;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; each view argument is stored unchanged
   * in the field of the same name.
   */
  protected ListItemWitnessVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDuration, ImageView ivIcon, LinearLayout likeLayout, TextView tvLike,
      TextView tvDesc, CardView cardView, TextView tvTitle, AppCompatImageView ivAvatar,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDuration = tvDuration;
    this.ivIcon = ivIcon;
    this.likeLayout = likeLayout;
    this.tvLike = tvLike;
    this.tvDesc = tvDesc;
    this.cardView = cardView;
    this.tvTitle = tvTitle;
    this.ivAvatar = ivAvatar;
    this.tvTime = tvTime;
  }

  @Nullable
  public WitnessVideoViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable WitnessVideoViewModel viewModel);
}
