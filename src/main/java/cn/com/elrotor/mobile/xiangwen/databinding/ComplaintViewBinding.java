/*
 * Declares the typed binding for one complaint row. It keeps the row's ComplaintViewModel in
 * mViewModel, which the subclass sets through setViewModel before redrawing. inflate creates a row
 * from R.layout.complaint_view, and bind attaches to a row already inflated. The short overloads
 * pass the default binding component to the deprecated overloads.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.common.complaintview.ComplaintViewModel;

/**
 * Binding for complaint_view, one complaint row.
 */
public abstract class ComplaintViewBinding extends ViewDataBinding {
  /**
   * Stays null until setViewModel runs; executeBindings in the subclass reads it.
   */
  @Bindable
  protected ComplaintViewModel mViewModel;

  protected ComplaintViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations keep the model, set its dirty bit and request a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable ComplaintViewModel viewModel);

  @Nullable
  public ComplaintViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * For list rows, pass the parent as root with attachToRoot false so the row gets layout params
   * but is not added.
   */
  @NonNull
  public static ComplaintViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComplaintViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComplaintViewBinding>inflateInternal(inflater, R.layout.complaint_view, root, attachToRoot, component);
  }

  /**
   * The view has to be a row from this layout, since the lookup uses this layout id.
   */
  public static ComplaintViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComplaintViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ComplaintViewBinding)bind(component, view, R.layout.complaint_view);
  }
}
