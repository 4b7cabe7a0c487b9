/*
 * Binds one tougao_view row to a TougaoViewModel, copying title, messageContent and createTime
 * into the title, content and time text views. Setting the model marks a dirty bit and requests a
 * rebind. executeBindings later clears the bits under the lock and writes every field, whichever
 * bit was set.
 */
package cn.com.elrotor.mobile.xhnmessage.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnmessage.BR;
import cn.com.elrotor.mobile.xhnmessage.R;
import cn.com.elrotor.mobile.xhnmessage.tougao.itemview.TougaoViewModel;

/**
 * The binding of tougao_view: one message: its title, content and time.
 */
public class TougaoViewBinding extends ViewDataBinding {
  /**
   * Slot indices for mapBindings; slot 0 is the root, hence an array size of 4.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.title_text, 1);
    sViewsWithIds.put(R.id.content, 2);
    sViewsWithIds.put(R.id.time, 3);
  }

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView time;

  /**
   * All bits are set at construction so the first rebind always runs.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  @Nullable
  private TougaoViewModel mViewModel;

  public TougaoViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private TougaoViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The final 0 declares no observed fields, matching onFieldChange always returning false.
    super(bindingComponent, root, 0);
    this.titleText = (TextView) bindings[1];
    this.content = (TextView) bindings[2];
    this.time = (TextView) bindings[3];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
  }

  public void setViewModel(@Nullable TougaoViewModel viewModel) {
    mViewModel = viewModel;
    // The model is assigned before the lock; only the flag update is synchronized.
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only the viewModel id is accepted. A value of another type fails the cast, while null is
    // stored and leaves the screen unchanged on rebind.
    if (variableId == BR.viewModel) {
      setViewModel((TougaoViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    if (mViewModel == null) {
      return;
    }
    titleText.setText(mViewModel.title);
    content.setText(mViewModel.messageContent);
    time.setText(mViewModel.createTime);
  }
}
