/*
 * Declares the typed binding for one complaint brief row. It holds the row's
 * ComplaintBriefRecyclerViewItemViewModel in mViewModel, and the subclass writes that field
 * through setViewModel and then redraws. inflate builds a row from R.layout.complaint_brief_view,
 * and bind attaches to a row that already exists. The short overloads pass the default binding
 * component to the deprecated ones.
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
import cn.com.elrotor.mobile.xiangwen.complaintbrief.itemview.ComplaintBriefRecyclerViewItemViewModel;

/**
 * Binding for complaint_brief_view, one 投诉简报 row.
 */
public abstract class ComplaintBriefViewBinding extends ViewDataBinding {
  /**
   * Null until setViewModel is called; the subclass reads it during executeBindings.
   */
  @Bindable
  protected ComplaintBriefRecyclerViewItemViewModel mViewModel;

  protected ComplaintBriefViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind; null is allowed.
   */
  public abstract void setViewModel(@Nullable ComplaintBriefRecyclerViewItemViewModel viewModel);

  @Nullable
  public ComplaintBriefRecyclerViewItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Pass the row's parent as root with attachToRoot false to get its layout params without adding
   * the row yet.
   */
  @NonNull
  public static ComplaintBriefViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComplaintBriefViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComplaintBriefViewBinding>inflateInternal(inflater, R.layout.complaint_brief_view, root, attachToRoot, component);
  }

  /**
   * The view must be a row inflated from this layout, because the lookup is keyed by that layout
   * id.
   */
  public static ComplaintBriefViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComplaintBriefViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ComplaintBriefViewBinding)bind(component, view, R.layout.complaint_brief_view);
  }
}
