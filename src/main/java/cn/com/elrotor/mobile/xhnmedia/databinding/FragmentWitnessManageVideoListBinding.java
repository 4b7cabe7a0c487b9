/*
 * Holds the views of the own-video management layout: the tips frame, the pull-to-refresh
 * container with its RecyclerView, the select-all box and the delete text. mapBindings fills a
 * six-slot array, with the root at 0 and the ids at 1 to 5. The private constructor casts each
 * slot into a field, and nothing is bound from variables.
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
 * The binding of fragment_witness_manage_video_list: one's own videos, select all and delete.
 */
public class FragmentWitnessManageVideoListBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tips_layout, 1);
    sViewsWithIds.put(R.id.refresh_layout, 2);
    sViewsWithIds.put(R.id.recycler_view, 3);
    sViewsWithIds.put(R.id.cb_select_all, 4);
    sViewsWithIds.put(R.id.tv_delete, 5);
  }

  @NonNull
  public final android.widget.FrameLayout tipsLayout;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.CheckBox cbSelectAll;

  @NonNull
  public final android.widget.TextView tvDelete;

  public FragmentWitnessManageVideoListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots are needed because the highest id slot is 5 and slot 0 is taken by the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private FragmentWitnessManageVideoListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.tipsLayout = (android.widget.FrameLayout) bindings[1];
    this.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2];
    this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[3];
    this.cbSelectAll = (android.widget.CheckBox) bindings[4];
    this.tvDelete = (android.widget.TextView) bindings[5];
    ((View) bindings[0]).setTag(null);
    // Stores this binding as the root view's tag so it can later be fetched back from that view;
    // the layout tag cleared just before is no longer needed once mapping is done.
    setRootTag(root);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    // There is never pending work, because no variables or observed fields exist to refresh.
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
