/*
 * Gives typed access to the two views of the fragment_base_mvvm_news_list layout, a RecyclerView
 * and a SmartRefreshLayout. inflate builds the layout and its binding in one step, and bind
 * attaches to a view already inflated from that layout. Both forward to the deprecated overloads
 * with DataBindingUtil's default component, and the concrete subclass assigns the fields.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnedor.wxhn.newslist.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentBaseMvvmNewsListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  protected FragmentBaseMvvmNewsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout) {
    // _localFieldCount goes straight to ViewDataBinding, and the subclass passes 0 because nothing
    // in the layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static FragmentBaseMvvmNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBaseMvvmNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBaseMvvmNewsListBinding>inflateInternal(inflater, R.layout.fragment_base_mvvm_news_list, root, attachToRoot, component);
  }

  public static FragmentBaseMvvmNewsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBaseMvvmNewsListBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this view and layout, then casts it to this type.
    return (FragmentBaseMvvmNewsListBinding)bind(component, view, R.layout.fragment_base_mvvm_news_list);
  }
}
