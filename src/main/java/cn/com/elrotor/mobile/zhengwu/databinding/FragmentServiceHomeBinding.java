/*
 * Typed access to the fragment_service_home layout, holding one final field per view that has an
 * id, among them a refresh layout, a scroll view, two RecyclerViews, a tab layout and a view
 * pager. The subclass looks the views up and hands them to the constructor, and callers reach an
 * instance through inflate for a new tree or bind for an existing one. Every entry point resolves
 * to a ViewDataBinding call keyed by R.layout.fragment_service_home, with either a given or the
 * default binding component.
 */
package cn.com.elrotor.mobile.zhengwu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.common.views.smarttablayout.MySmartTabLayout;
import cn.com.elrotor.mobile.zhengwu.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import xyz.santeri.wvp.WrappingViewPager;

public abstract class FragmentServiceHomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView areaTextView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final MySmartTabLayout fragmentIndicaorTabLayout;

  @NonNull
  public final WrappingViewPager fragmentIndicaorViewpager;

  @NonNull
  public final FrameLayout headView;

  @NonNull
  public final RecyclerView horizontalRecyclerview;

  @NonNull
  public final View leftTag;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout pastRecordLayout;

  @NonNull
  public final LinearLayout proviceServiceLayout;

  @NonNull
  public final NestedScrollView scrollviewId;

  @NonNull
  public final RecyclerView serviceRecyclerview;

  @NonNull
  public final SmartRefreshLayout smartLayout;

  @NonNull
  public final View topLine;

  /**
   * Only stores the views it receives and does no lookups itself. Arguments are matched by
   * position, and several parameters share a type (three LinearLayouts, two RecyclerViews, two
   * plain Views), so a swapped pair would still compile but put the wrong view into a field.
   */
  protected FragmentServiceHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView areaTextView, RelativeLayout contentLayout, MySmartTabLayout fragmentIndicaorTabLayout,
      WrappingViewPager fragmentIndicaorViewpager, FrameLayout headView,
      RecyclerView horizontalRecyclerview, View leftTag, LinearLayout rootLayout,
      LinearLayout pastRecordLayout, LinearLayout proviceServiceLayout,
      NestedScrollView scrollviewId, RecyclerView serviceRecyclerview,
      SmartRefreshLayout smartLayout, View topLine) {
    // The local field count is the number of observable objects the base class tracks; the
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.areaTextView = areaTextView;
    this.contentLayout = contentLayout;
    this.fragmentIndicaorTabLayout = fragmentIndicaorTabLayout;
    this.fragmentIndicaorViewpager = fragmentIndicaorViewpager;
    this.headView = headView;
    this.horizontalRecyclerview = horizontalRecyclerview;
    this.leftTag = leftTag;
    this.rootLayout = rootLayout;
    this.pastRecordLayout = pastRecordLayout;
    this.proviceServiceLayout = proviceServiceLayout;
    this.scrollviewId = scrollviewId;
    this.serviceRecyclerview = serviceRecyclerview;
    this.smartLayout = smartLayout;
    this.topLine = topLine;
  }

  /**
   * Builds a detached tree with no parent, through the component overload with DataBindingUtil's
   * default component.
   */
  @NonNull
  public static FragmentServiceHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes root and attachToRoot through; when attachToRoot is true the new tree is added to root,
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentServiceHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentServiceHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentServiceHomeBinding>inflateInternal(inflater, R.layout.fragment_service_home, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with a null root and no attaching.
   */
  @NonNull
  @Deprecated
  public static FragmentServiceHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentServiceHomeBinding>inflateInternal(inflater, R.layout.fragment_service_home, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_service_home; the cast in the next overload relies
   * on that.
   */
  public static FragmentServiceHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentServiceHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentServiceHomeBinding)bind(component, view, R.layout.fragment_service_home);
  }
}
