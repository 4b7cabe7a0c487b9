/*
 * Exposes the views of the short-video home layout as typed final fields, from the profile icon
 * and search bar down to the banner, the channel tabs with their pager, and the floating button.
 * Construction is a single pass: mapBindings fills a ten-slot array, with the root in slot 0 and
 * the nine ids in slots 1 to 9, and the private constructor casts each slot. The layout has no
 * variables and no observed fields, so the overrides report no pending work and accept no
 * variables.
 */
package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnmedia.R;

/**
 * The binding of fragment_witness_home: the short-video home page, its top bar, banner, channel tabs and pages, and the shoot button.
 */
public class FragmentWitnessHomeBinding extends ViewDataBinding {
  /**
   * Maps each id to a slot; each value must match the index the private constructor casts. For
   * example, R.id.banner goes to slot 6 and becomes the BannerView field.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.personal_center, 1);
    sViewsWithIds.put(R.id.search_bar, 2);
    sViewsWithIds.put(R.id.order_id, 3);
    sViewsWithIds.put(R.id.order_text, 4);
    sViewsWithIds.put(R.id.content_layout, 5);
    sViewsWithIds.put(R.id.banner, 6);
    sViewsWithIds.put(R.id.tab_layout, 7);
    sViewsWithIds.put(R.id.view_pager, 8);
    sViewsWithIds.put(R.id.submit_button, 9);
  }

  @NonNull
  public final android.widget.ImageView personalCenter;

  @NonNull
  public final android.widget.TextView searchBar;

  @NonNull
  public final android.widget.LinearLayout orderId;

  @NonNull
  public final android.widget.TextView orderText;

  @NonNull
  public final cn.com.elrotor.mobile.xhnmedia.witness.home.views.NestedScrollLayout contentLayout;

  @NonNull
  public final com.evnedor.wxhn.newslist.newslistfragment.views.banner.BannerView banner;

  @NonNull
  public final cn.com.elrotor.mobile.common.views.smarttablayout.MySmartTabLayout tabLayout;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  @NonNull
  public final cn.com.elrotor.mobile.xhnmedia.witness.views.fab.FloatingActionButton submitButton;

  public FragmentWitnessHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are 10 slots: the root at 0 plus nine ids at 1 to 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private FragmentWitnessHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 passed on means no observable fields are tracked, which is why onFieldChange can
    // always return false.
    super(bindingComponent, root, 0);
    this.personalCenter = (android.widget.ImageView) bindings[1];
    this.searchBar = (android.widget.TextView) bindings[2];
    this.orderId = (android.widget.LinearLayout) bindings[3];
    this.orderText = (android.widget.TextView) bindings[4];
    this.contentLayout = (cn.com.elrotor.mobile.xhnmedia.witness.home.views.NestedScrollLayout) bindings[5];
    this.banner = (com.evnedor.wxhn.newslist.newslistfragment.views.banner.BannerView) bindings[6];
    this.tabLayout = (cn.com.elrotor.mobile.common.views.smarttablayout.MySmartTabLayout) bindings[7];
    this.viewPager = (androidx.viewpager.widget.ViewPager) bindings[8];
    this.submitButton = (cn.com.elrotor.mobile.xhnmedia.witness.views.fab.FloatingActionButton) bindings[9];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Always false, because the layout binds no variables and so recognises no id.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
