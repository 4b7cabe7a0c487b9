/*
 * Typed references to the back button, SmartRefreshLayout and RecyclerView of
 * activity_message_list, gathered once by mapBindings from the id table below. The layout declares
 * no variables, so the overridden binding methods all return false or do nothing.
 */
package cn.com.elrotor.mobile.xhnmessage.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.xhnmessage.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The binding of activity_message_list: the likes of my comments.
 */
public class ActivityMessageListBinding extends ViewDataBinding {
  /**
   * Slot numbers follow the order of the ids; the root takes slot 0, so the array holds 4 entries.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.back_button, 1);
    sViewsWithIds.put(R.id.smart_refresh_layout, 2);
    sViewsWithIds.put(R.id.recycler_view, 3);
  }

  @NonNull
  public final View backButton;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivityMessageListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ActivityMessageListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // The casts need the layout to give each id a view of the declared type; any other type throws
    // ClassCastException here.
    this.backButton = (View) bindings[1];
    this.smartRefreshLayout = (SmartRefreshLayout) bindings[2];
    this.recyclerView = (RecyclerView) bindings[3];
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
    // No variable exists here, so every id answers false.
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
