/*
 * Gives the activity_tougao_list screen direct access to its back button, title text,
 * SmartRefreshLayout and RecyclerView, found once at construction. With no variables in the
 * layout, the binding has nothing to execute and never reports pending work.
 */
package cn.com.elrotor.mobile.xhnmessage.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.xhnmessage.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The binding of activity_tougao_list: the messages of one kind, such as submissions.
 */
public class ActivityTougaoListBinding extends ViewDataBinding {
  /**
   * Four ids take slots 1 to 4 after the root's slot 0, so mapBindings is asked for 5 slots.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.back_button, 1);
    sViewsWithIds.put(R.id.title_text, 2);
    sViewsWithIds.put(R.id.smart_refresh_layout, 3);
    sViewsWithIds.put(R.id.recycler_view, 4);
  }

  @NonNull
  public final View backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivityTougaoListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ActivityTougaoListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.backButton = (View) bindings[1];
    // titleText is typed as a TextView, so the caller can set its text directly.
    this.titleText = (TextView) bindings[2];
    this.smartRefreshLayout = (SmartRefreshLayout) bindings[3];
    this.recyclerView = (RecyclerView) bindings[4];
    ((View) bindings[0]).setTag(null);
    // setRootTag attaches this binding to the root view once the layout tag on it has been
    // cleared.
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
    // Nothing is observed, so field changes never request a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
