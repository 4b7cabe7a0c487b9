/*
 * Typed references to the views of the item_editor_banner_layout layout: a title, two labels, a
 * classcn text, a location row with its text, and a news image. inflate creates the layout and
 * binding together, and bind wraps a view already inflated from that layout. The short overloads
 * pass DataBindingUtil's default component to the deprecated ones, which do the actual inflating
 * or lookup.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.newslist.R;

public abstract class ItemEditorBannerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView classcn;

  /**
   * locationLayout is the LinearLayout row and location is the TextView, each held as its own
   * field.
   */
  @NonNull
  public final LinearLayout locationLayout;

  @NonNull
  public final TextView location;

  @NonNull
  public final ImageView newsImage;

  /**
   * Views arrive in the same order as the fields. Several of them are TextViews, so a subclass
   * that passes them in a different order would compile but fill the fields with the wrong views.
   */
  protected ItemEditorBannerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title,
      TextView firstLabel,
      TextView secondLabel,
      TextView classcn,
      LinearLayout locationLayout,
      TextView location,
      ImageView newsImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.classcn = classcn;
    this.locationLayout = locationLayout;
    this.location = location;
    this.newsImage = newsImage;
  }

  @NonNull
  public static ItemEditorBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEditorBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEditorBannerLayoutBinding>inflateInternal(inflater, R.layout.item_editor_banner_layout, root, attachToRoot, component);
  }

  public static ItemEditorBannerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEditorBannerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for this view and layout to this type.
    return (ItemEditorBannerLayoutBinding)bind(component, view, R.layout.item_editor_banner_layout);
  }
}
