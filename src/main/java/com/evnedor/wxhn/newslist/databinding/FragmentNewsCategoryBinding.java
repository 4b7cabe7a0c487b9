/*
 * Typed view references for the fragment_news_category layout: the news content area, a horizontal
 * bar and group for second-level channels, a ViewPager and a stub for a web view. The stub is held
 * as a ViewStubProxy, so its view can be inflated later while the binding keeps a handle to it.
 * Instances come from inflate, which creates the layout, or from bind, which wraps a view already
 * inflated from it, and both use the default data binding component.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.viewpager.widget.ViewPager;

import com.evnedor.wxhn.newslist.R;

public abstract class FragmentNewsCategoryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout newsContentLayout;

  @NonNull
  public final HorizontalScrollView secondChannelBar;

  @NonNull
  public final LinearLayout secondChannelGroup;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Until the stub inflates, the proxy holds only the ViewStub; after that, the inflated view is
   * reached through the proxy.
   */
  @NonNull
  public final ViewStubProxy webviewStub;

  protected FragmentNewsCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout newsContentLayout,
      HorizontalScrollView secondChannelBar,
      LinearLayout secondChannelGroup,
      ViewPager viewPager,
      ViewStubProxy webviewStub) {
    // The subclass passes 0 for _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.newsContentLayout = newsContentLayout;
    this.secondChannelBar = secondChannelBar;
    this.secondChannelGroup = secondChannelGroup;
    this.viewPager = viewPager;
    this.webviewStub = webviewStub;
  }

  @NonNull
  public static FragmentNewsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNewsCategoryBinding>inflateInternal(inflater, R.layout.fragment_news_category, root, attachToRoot, component);
  }

  public static FragmentNewsCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewsCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNewsCategoryBinding)bind(component, view, R.layout.fragment_news_category);
  }
}
