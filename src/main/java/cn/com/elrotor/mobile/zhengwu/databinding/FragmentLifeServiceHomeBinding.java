/*
 * Typed access to the fragment_life_service_home layout, whose only exposed view is one
 * RecyclerView. An instance comes either from inflate, which builds a new view tree, or from bind,
 * which wraps a view already inflated from that layout. Each overload ends in a ViewDataBinding
 * call keyed by R.layout.fragment_life_service_home, using the given binding component or
 * DataBindingUtil's default one.
 */
package cn.com.elrotor.mobile.zhengwu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.zhengwu.R;

public abstract class FragmentLifeServiceHomeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected FragmentLifeServiceHomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * Creates a tree with no parent and no attaching, by going through the component overload below
   * with the default component.
   */
  @NonNull
  public static FragmentLifeServiceHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the new view is not added to
   * it.
   */
  @NonNull
  public static FragmentLifeServiceHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLifeServiceHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLifeServiceHomeBinding>inflateInternal(inflater, R.layout.fragment_life_service_home, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentLifeServiceHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLifeServiceHomeBinding>inflateInternal(inflater, R.layout.fragment_life_service_home, null, false, component);
  }

  /**
   * The cast in the component overload assumes the view came from fragment_life_service_home.
   */
  public static FragmentLifeServiceHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLifeServiceHomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentLifeServiceHomeBinding)bind(component, view, R.layout.fragment_life_service_home);
  }
}
