/*
 * Holds the search screen's views as typed final fields. The public constructor lets
 * ViewDataBinding.mapBindings walk the inflated tree once and fill a five-slot array: slot 0 is
 * the root, and slots 1 to 4 come from the id table below. The private constructor then casts each
 * slot into its field. The layout declares no variables, so every binding hook does nothing.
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
 * The binding of activity_witness_search: the short-video search, its bar, result tabs and the mask over them.
 */
public class ActivityWitnessSearchBinding extends ViewDataBinding {
  /**
   * Maps each view id to its slot in the bindings array. The private constructor reads the same
   * slot numbers, so changing one side alone would cast the wrong view into a field.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.mask, 1);
    sViewsWithIds.put(R.id.search_view, 2);
    sViewsWithIds.put(R.id.tab_layout, 3);
    sViewsWithIds.put(R.id.view_pager, 4);
  }

  @NonNull
  public final View mask;

  @NonNull
  public final cn.com.elrotor.mobile.xhnmedia.witness.search.searchview.WitnessSearchView searchView;

  @NonNull
  public final cn.com.elrotor.mobile.common.views.smarttablayout.MySmartTabLayout tabLayout;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  public ActivityWitnessSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 5 is one more than the highest slot, 4, because slot 0 holds the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ActivityWitnessSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mask = (View) bindings[1];
    this.searchView = (cn.com.elrotor.mobile.xhnmedia.witness.search.searchview.WitnessSearchView) bindings[2];
    this.tabLayout = (cn.com.elrotor.mobile.common.views.smarttablayout.MySmartTabLayout) bindings[3];
    this.viewPager = (androidx.viewpager.widget.ViewPager) bindings[4];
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
