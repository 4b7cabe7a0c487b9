/*
 * Binding for fragment_poi_list that finds its five views with ids once, in the constructor, and
 * exposes them as final fields. Every rebind hook is empty and hasPendingBindings is always false,
 * so executePendingBindings on it has no effect.
 */
package com.evnedor.wxhn.gaodemap.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnedor.wxhn.gaodemap.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The binding of fragment_poi_list: the search box and the list; the layout binds no variables.
 */
public class FragmentPoiListBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // These are slot indexes in the array that mapBindings fills. For example, R.id.refresh_layout
    // lands in bindings[4], which becomes refreshLayout.
    sViewsWithIds.put(R.id.search_input, 1);
    sViewsWithIds.put(R.id.clear_button, 2);
    sViewsWithIds.put(R.id.search_button, 3);
    sViewsWithIds.put(R.id.refresh_layout, 4);
    sViewsWithIds.put(R.id.recycler_view, 5);
  }

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final View clearButton;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentPoiListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root at index 0 and the five views listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private FragmentPoiListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Each cast must match the view type used in the layout, or construction fails here with a
    // ClassCastException.
    this.searchInput = (EditText) bindings[1];
    this.clearButton = (View) bindings[2];
    this.searchButton = (TextView) bindings[3];
    this.refreshLayout = (SmartRefreshLayout) bindings[4];
    this.recyclerView = (RecyclerView) bindings[5];
    ((View) bindings[0]).setTag(null);
    // The root's layout tag was just cleared, and setRootTag then links the root view to this
    // binding.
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
    // Returns false for every id, because this binding stores no variables.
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
