/*
 * Holds typed references to the views of the recommended-videos screen, so callers reach them
 * without findViewById. The fields are final and @NonNull, and the constructor sets each one once
 * from views that a subclass passes in.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.common.views.ExpandableTextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The class is abstract, so instances come from a subclass that supplies the views and the binding
 * logic.
 */
public abstract class ActivityRecommendedVideosBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView floatCover;

  @NonNull
  public final LinearLayout floatLayout;

  @NonNull
  public final LinearLayout floatTitleBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClassIcon;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivZan;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final ExpandableTextView tvContent;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final TextView tvPublishTime;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvVideoTitle;

  @NonNull
  public final TextView tvZanCount;

  @NonNull
  public final FrameLayout videoContainer;

  /**
   * The parameters follow the alphabetical order of the field names, not their position in the
   * layout, so a subclass must pass its views in exactly this order. Swapping two of the same
   * type, such as ivShare and ivZan, would still compile but bind the wrong view.
   */
  protected ActivityRecommendedVideosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, ImageView floatCover, LinearLayout floatLayout, LinearLayout floatTitleBar,
      ImageView ivBack, ImageView ivClassIcon, ImageView ivComment, ImageView ivFavorite, ImageView ivShare,
      ImageView ivZan, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, LinearLayout topLayout,
      TextView tvClassName, TextView tvComment, ExpandableTextView tvContent, TextView tvFavorite,
      TextView tvPublishTime, TextView tvShare, TextView tvVideoTitle, TextView tvZanCount,
      FrameLayout videoContainer) {
    // The observed-field count goes to ViewDataBinding before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.floatCover = floatCover;
    this.floatLayout = floatLayout;
    this.floatTitleBar = floatTitleBar;
    this.ivBack = ivBack;
    this.ivClassIcon = ivClassIcon;
    this.ivComment = ivComment;
    this.ivFavorite = ivFavorite;
    this.ivShare = ivShare;
    this.ivZan = ivZan;
    this.recyclerView = recyclerView;
    // refreshLayout is a SmartRefreshLayout wrapping the content, separate from recyclerView.
    this.refreshLayout = refreshLayout;
    this.topLayout = topLayout;
    this.tvClassName = tvClassName;
    this.tvComment = tvComment;
    // tvContent is the only ExpandableTextView; the other text fields are plain TextViews.
    this.tvContent = tvContent;
    this.tvFavorite = tvFavorite;
    this.tvPublishTime = tvPublishTime;
    this.tvShare = tvShare;
    this.tvVideoTitle = tvVideoTitle;
    this.tvZanCount = tvZanCount;
    this.videoContainer = videoContainer;
  }
}
