/*
 * Holds the views of a user's works page: the status-bar spacer, the header with avatar, nickname
 * and total count, a hidden view, the tabs with their divider, and the pager. mapBindings fills an
 * eleven-slot array whose slot 0 is the root and whose slots 1 to 10 follow the id table. The
 * private constructor casts each slot into its typed field. The layout has no variables, so none
 * of the binding hooks does any work.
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
 * The binding of fragment_witness_personal_home: a works page, its header (avatar, name, count) and the tabs of videos.
 */
public class FragmentWitnessPersonalHomeBinding extends ViewDataBinding {
  /**
   * Only the slot numbers matter, since the private constructor reads them back. For example,
   * R.id.total_text lands in slot 6 and is cast to TextView.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.status_bar_view, 1);
    sViewsWithIds.put(R.id.header_view, 2);
    sViewsWithIds.put(R.id.avatar_image, 3);
    sViewsWithIds.put(R.id.nickname_text, 4);
    sViewsWithIds.put(R.id.total_layout, 5);
    sViewsWithIds.put(R.id.total_text, 6);
    sViewsWithIds.put(R.id.xinhunan_hidden_view, 7);
    sViewsWithIds.put(R.id.tab_layout, 8);
    sViewsWithIds.put(R.id.tab_divider, 9);
    sViewsWithIds.put(R.id.view_pager, 10);
  }

  @NonNull
  public final View statusBarView;

  @NonNull
  public final cn.com.elrotor.mobile.xhnmedia.witness.views.WitnessHeaderView headerView;

  @NonNull
  public final android.widget.ImageView avatarImage;

  @NonNull
  public final android.widget.TextView nicknameText;

  /**
   * Typed only as ViewGroup, so any ViewGroup subclass used for total_layout casts without
   * touching this field.
   */
  @NonNull
  public final android.view.ViewGroup totalLayout;

  @NonNull
  public final android.widget.TextView totalText;

  @NonNull
  public final View xinhunanHiddenView;

  @NonNull
  public final cn.com.elrotor.mobile.common.views.smarttablayout.MySmartTabLayout tabLayout;

  @NonNull
  public final View tabDivider;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  public FragmentWitnessPersonalHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is slot 0 for the root plus ten ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private FragmentWitnessPersonalHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means no observables are registered, so onFieldChange has nothing to
    // handle.
    super(bindingComponent, root, 0);
    this.statusBarView = (View) bindings[1];
    this.headerView = (cn.com.elrotor.mobile.xhnmedia.witness.views.WitnessHeaderView) bindings[2];
    this.avatarImage = (android.widget.ImageView) bindings[3];
    this.nicknameText = (android.widget.TextView) bindings[4];
    this.totalLayout = (android.view.ViewGroup) bindings[5];
    this.totalText = (android.widget.TextView) bindings[6];
    this.xinhunanHiddenView = (View) bindings[7];
    this.tabLayout = (cn.com.elrotor.mobile.common.views.smarttablayout.MySmartTabLayout) bindings[8];
    this.tabDivider = (View) bindings[9];
    this.viewPager = (androidx.viewpager.widget.ViewPager) bindings[10];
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
