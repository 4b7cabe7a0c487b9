/*
 * Binding for the item_functionview_layout row, holding four views as final fields plus a bindable
 * FunctionModel. The subclass implements setFunctionModel, and getFunctionModel returns the last
 * stored model, or null before any set. Instances come from the inflate overloads, each reaching
 * ViewDataBinding.inflateInternal with the layout id, or from bind on an inflated view.
 */
package cn.com.elrotor.loginutil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.activity.xhn.views.models.FunctionModel;
import cn.com.elrotor.mobile.common.views.font.FZBYSTextView;

public abstract class ItemFunctionviewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FZBYSTextView descTv;

  @NonNull
  public final ImageView funcIm;

  @NonNull
  public final FZBYSTextView nameTv;

  @NonNull
  public final AppCompatImageView subImage;

  @Bindable
  protected FunctionModel mFunctionModel;

  /**
   * Views are taken positionally, so subclasses must pass descTv, funcIm, nameTv and subImage in
   * this order.
   */
  protected ItemFunctionviewLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FZBYSTextView descTv, ImageView funcIm, FZBYSTextView nameTv,
      AppCompatImageView subImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descTv = descTv;
    this.funcIm = funcIm;
    this.nameTv = nameTv;
    this.subImage = subImage;
  }

  /**
   * Implementations store the model here so that getFunctionModel can return it.
   */
  public abstract void setFunctionModel(@Nullable FunctionModel functionModel);

  @Nullable
  public FunctionModel getFunctionModel() {
    return mFunctionModel;
  }

  @NonNull
  public static ItemFunctionviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFunctionviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false the row gets root's layout params but is
    // not added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFunctionviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFunctionviewLayoutBinding>inflateInternal(inflater, R.layout.item_functionview_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemFunctionviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so no parent layout params are applied.
    return ViewDataBinding.<ItemFunctionviewLayoutBinding>inflateInternal(inflater, R.layout.item_functionview_layout, null, false, component);
  }

  public static ItemFunctionviewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFunctionviewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from item_functionview_layout.
    return (ItemFunctionviewLayoutBinding)bind(component, view, R.layout.item_functionview_layout);
  }
}
