/*
 * Binds a MessageTypeViewModel to message_type_view and exposes its type_icon ImageView. Setting
 * the model or invalidating marks dirty bits and requests a rebind, and the rebind resets the
 * bits.
 */
package cn.com.elrotor.mobile.xhnmessage.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnmessage.BR;
import cn.com.elrotor.mobile.xhnmessage.R;
import cn.com.elrotor.mobile.xhnmessage.home.itemview.MessageTypeViewModel;

/**
 * The binding of message_type_view: one kind of message.
 */
public class MessageTypeViewBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // type_icon takes slot 1 after the root, so mapBindings is asked for 2 slots.
    sViewsWithIds.put(R.id.type_icon, 1);
  }

  @NonNull
  public final ImageView typeIcon;

  /**
   * All bits start set, so hasPendingBindings is true until the first rebind.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  @Nullable
  private MessageTypeViewModel mViewModel;

  public MessageTypeViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private MessageTypeViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.typeIcon = (ImageView) bindings[1];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
  }

  public void setViewModel(@Nullable MessageTypeViewModel viewModel) {
    mViewModel = viewModel;
    synchronized (this) {
      // Bit 0x1 records a new view model; the lock guards the flags shared with executeBindings.
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets the flags to 0x2, replacing any bits already set.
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
    if (variableId == BR.viewModel) {
      // The value must be a MessageTypeViewModel or null; any other type throws
      // ClassCastException.
      setViewModel((MessageTypeViewModel) variable);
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
      // Clearing the flags makes hasPendingBindings false until the next setViewModel or
      // invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
