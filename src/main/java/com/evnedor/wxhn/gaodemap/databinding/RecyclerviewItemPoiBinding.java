/*
 * Abstract binding for recyclerview_item_poi. It holds the row's views plus the bindable
 * PoiItemModel item, which RecyclerviewItemPoiBindingImpl fills in when setItem is called.
 * PoiListRecyclerViewAdapter gets instances from DataBindingUtil.inflate, and the gaodemap
 * DataBinderMapperImpl builds them when the root tag matches.
 */
package com.evnedor.wxhn.gaodemap.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.router.gaodemapservice.PoiItemModel;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public abstract class RecyclerviewItemPoiBinding extends ViewDataBinding {
  @NonNull
  public final View listSubLine;

  @NonNull
  public final LinearLayout linerLayout;

  @NonNull
  public final CardView newsListNormalCardview;

  @NonNull
  public final ImageView newsImage;

  @NonNull
  public final TextView officel;

  @NonNull
  public final SimpleRatingBar rating;

  @Bindable
  protected PoiItemModel mItem;

  protected RecyclerviewItemPoiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View listSubLine, LinearLayout linerLayout, CardView newsListNormalCardview, ImageView newsImage,
      TextView officel, SimpleRatingBar rating) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listSubLine = listSubLine;
    this.linerLayout = linerLayout;
    this.newsListNormalCardview = newsListNormalCardview;
    this.newsImage = newsImage;
    this.officel = officel;
    this.rating = rating;
  }

  /**
   * The annotation allows a null item.
   */
  public abstract void setItem(@Nullable PoiItemModel item);
}
