/*
 * Exposes the complaint button, list and refresh layout of the channel home layout as final
 * fields. Static methods either inflate that layout or bind a tree already inflated from it; both
 * go through ViewDataBinding, keyed by the layout id, and return the concrete subclass.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.xiangwen.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for fragment_xiang_wen_channel_home (湘问频道首页): complaint button and the list.
 */
public abstract class FragmentXiangWenChannelHomeBinding extends ViewDataBinding {
  /**
   * Set once by the constructor from the mapped views; they cannot be swapped later.
   */
  @NonNull
  public final TextView complaintButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The subclass passes the views in the same order as the fields: button, list, refresh layout.
   */
  protected FragmentXiangWenChannelHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView complaintButton,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.complaintButton = complaintButton;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Uses the default component; with attachToRoot false the caller attaches getRoot() itself.
   */
  @NonNull
  public static FragmentXiangWenChannelHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentXiangWenChannelHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentXiangWenChannelHomeBinding>inflateInternal(inflater, R.layout.fragment_xiang_wen_channel_home, root, attachToRoot, component);
  }

  /**
   * The view must be the root of a tree inflated from fragment_xiang_wen_channel_home, since the
   * layout id keys the lookup.
   */
  public static FragmentXiangWenChannelHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentXiangWenChannelHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentXiangWenChannelHomeBinding)bind(component, view, R.layout.fragment_xiang_wen_channel_home);
  }
}
