/*
 * Exposes the four views of one page of the customer protection layout as final fields, and offers
 * two ways to get an instance: inflate a new view tree, or bind a tree already inflated from that
 * layout. Both routes end in ViewDataBinding, keyed by the layout id, which returns the concrete
 * subclass.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.common.selectview.region.ComplaintRegionSelectView;
import cn.com.elrotor.mobile.xiangwen.common.sortview.ComplaintComplaintSortView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for fragment_customer_protection_viewpager: the region and reply filters and the list of one kind.
 */
public abstract class FragmentCustomerProtectionViewpagerBinding extends ViewDataBinding {
  /**
   * The view fields are final and set once in the constructor, so a binding keeps the views it was
   * created with; a new view tree needs a new binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ComplaintRegionSelectView regionSelectView;

  @NonNull
  public final ComplaintComplaintSortView sortView;

  /**
   * The concrete subclass calls this with views it has already found in the layout;
   * _localFieldCount is how many observable fields that subclass tracks.
   */
  protected FragmentCustomerProtectionViewpagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout,
      ComplaintRegionSelectView regionSelectView,
      ComplaintComplaintSortView sortView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.regionSelectView = regionSelectView;
    this.sortView = sortView;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout parameters and
   * the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static FragmentCustomerProtectionViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomerProtectionViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCustomerProtectionViewpagerBinding>inflateInternal(inflater, R.layout.fragment_customer_protection_viewpager, root, attachToRoot, component);
  }

  /**
   * The view must be the root of a tree inflated from fragment_customer_protection_viewpager,
   * because the lookup is keyed by that layout id.
   */
  public static FragmentCustomerProtectionViewpagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCustomerProtectionViewpagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCustomerProtectionViewpagerBinding)bind(component, view, R.layout.fragment_customer_protection_viewpager);
  }
}
