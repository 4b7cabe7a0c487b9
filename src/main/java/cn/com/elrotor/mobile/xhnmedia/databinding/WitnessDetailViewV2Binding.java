/*
 * Declares the view references and the Witness variable for the witness_detail_view_v2 layout,
 * along with static entry points that either inflate that layout or bind an already inflated view
 * of it. The constructor only stores the views it is given; a subclass finds them, implements
 * setWitness and writes the data into them. getWitness returns whatever was last stored in
 * mWitness, which is null until a witness is set.
 */
package cn.com.elrotor.mobile.xhnmedia.databinding;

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

import cn.com.elrotor.mobile.common.beans.Witness;
import cn.com.elrotor.mobile.xhnmedia.R;

import com.like.LikeButton;

public abstract class WitnessDetailViewV2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final LinearLayout btnTitleContent;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final FrameLayout headLayout;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LikeButton likeButton;

  @NonNull
  public final LinearLayout leftMenu;

  @NonNull
  public final ImageView loadingView;

  @NonNull
  public final LinearLayout locationLayout;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvZanCount;

  @NonNull
  public final LinearLayout newsLayout;

  @NonNull
  public final FrameLayout zanLayout;

  /**
   * Written by the subclass's setWitness and read by getWitness.
   */
  @Bindable
  protected Witness mWitness;

  /**
   * The views arrive already located, in this parameter order, which the subclass's super call
   * must follow exactly. _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected WitnessDetailViewV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnShare, LinearLayout btnTitleContent, LinearLayout commentLayout,
      FrameLayout headLayout, ImageView ivHead, ImageView ivThumb, ImageView ivVip,
      LikeButton likeButton, LinearLayout leftMenu, ImageView loadingView,
      LinearLayout locationLayout, ImageView playBtn, TextView tvComment, TextView tvContent,
      TextView tvLocation, TextView tvTitle, TextView tvZanCount, LinearLayout newsLayout,
      FrameLayout zanLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShare = btnShare;
    this.btnTitleContent = btnTitleContent;
    this.commentLayout = commentLayout;
    this.headLayout = headLayout;
    this.ivHead = ivHead;
    this.ivThumb = ivThumb;
    this.ivVip = ivVip;
    this.likeButton = likeButton;
    this.leftMenu = leftMenu;
    this.loadingView = loadingView;
    this.locationLayout = locationLayout;
    this.playBtn = playBtn;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvLocation = tvLocation;
    this.tvTitle = tvTitle;
    this.tvZanCount = tvZanCount;
    this.newsLayout = newsLayout;
    this.zanLayout = zanLayout;
  }

  @Nullable
  public Witness getWitness() {
    return mWitness;
  }

  /**
   * Implementations are expected to store the value in mWitness and schedule a rebind.
   */
  public abstract void setWitness(@Nullable Witness witness);

  @NonNull
  public static WitnessDetailViewV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WitnessDetailViewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the new view hierarchy is not attached to
    // anything.
    return ViewDataBinding.inflateInternal(inflater, R.layout.witness_detail_view_v2, null, false, component);
  }

  @NonNull
  public static WitnessDetailViewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the version below, but with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WitnessDetailViewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.witness_detail_view_v2, root, attachToRoot, component);
  }

  /**
   * Wraps a view that has already been inflated from witness_detail_view_v2. The cast in the
   * overload below assumes the view came from that layout.
   */
  public static WitnessDetailViewV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WitnessDetailViewV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (WitnessDetailViewV2Binding)bind(component, view, R.layout.witness_detail_view_v2);
  }
}
