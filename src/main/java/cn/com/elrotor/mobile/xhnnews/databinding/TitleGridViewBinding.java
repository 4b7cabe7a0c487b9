/*
 * Binding for the title_grid_view layout, keeping a grid, a container, an arrow image and a title
 * text as final fields, plus one bindable TitleGridViewModel. The view model is read through
 * getViewModel, while setViewModel is left abstract so the implementing class can store the model
 * and mark the bindings dirty. The short inflate and bind overloads supply DataBindingUtil's
 * default component and delegate to the deprecated ones, which pass R.layout.title_grid_view to
 * ViewDataBinding.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.dingyue.views.OtherGridView;
import cn.com.elrotor.mobile.xhnnews.dingyue.views.TitleGridViewModel;

public abstract class TitleGridViewBinding extends ViewDataBinding {
  @NonNull
  public final OtherGridView gridView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatImageView arrowImage;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected TitleGridViewModel mViewModel;

  protected TitleGridViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OtherGridView gridView, LinearLayout container, AppCompatImageView arrowImage,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gridView = gridView;
    this.container = container;
    this.arrowImage = arrowImage;
    this.titleText = titleText;
  }

  /**
   * Implementations store the model in mViewModel and request a rebind; null is allowed.
   */
  public abstract void setViewModel(@Nullable TitleGridViewModel viewModel);

  @Nullable
  public TitleGridViewModel getViewModel() {
    // Returns whatever was last set, or null before any setViewModel call.
    return mViewModel;
  }

  @NonNull
  public static TitleGridViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitleGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TitleGridViewBinding>inflateInternal(inflater, R.layout.title_grid_view, null, false, component);
  }

  @NonNull
  public static TitleGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitleGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated form takes an explicit binding component in place of the default one.
    return ViewDataBinding.<TitleGridViewBinding>inflateInternal(inflater, R.layout.title_grid_view, root, attachToRoot, component);
  }

  public static TitleGridViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleGridViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (TitleGridViewBinding)bind(component, view, R.layout.title_grid_view);
  }
}
