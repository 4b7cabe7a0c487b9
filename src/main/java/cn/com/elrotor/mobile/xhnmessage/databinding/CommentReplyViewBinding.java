/*
 * Binds a CommentReplyViewModel to comment_reply_view. setViewModel stores the model, marks a
 * dirty bit and requests a rebind. executeBindings later copies the avatar, name, time, reply and
 * comment into the five views. The model's fields are read only during a rebind and are not
 * observed, so changing them shows nothing until setViewModel or invalidateAll runs again.
 */
package cn.com.elrotor.mobile.xhnmessage.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;
import cn.com.elrotor.mobile.xhnmessage.BR;
import cn.com.elrotor.mobile.xhnmessage.R;
import cn.com.elrotor.mobile.xhnmessage.mycomment.itemview.CommentReplyViewModel;

/**
 * The binding of comment_reply_view: who replied to my comment, the reply and my comment.
 */
public class CommentReplyViewBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.avatar, 1);
    sViewsWithIds.put(R.id.username, 2);
    sViewsWithIds.put(R.id.time, 3);
    sViewsWithIds.put(R.id.reply_content, 4);
    sViewsWithIds.put(R.id.content, 5);
  }

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView username;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView replyContent;

  @NonNull
  public final TextView content;

  /**
   * All bits are set at the start, so a new binding reports pending work before its first rebind.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  @Nullable
  private CommentReplyViewModel mViewModel;

  public CommentReplyViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private CommentReplyViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.avatar = (ImageView) bindings[1];
    this.username = (TextView) bindings[2];
    this.time = (TextView) bindings[3];
    this.replyContent = (TextView) bindings[4];
    this.content = (TextView) bindings[5];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
  }

  public void setViewModel(@Nullable CommentReplyViewModel viewModel) {
    mViewModel = viewModel;
    synchronized (this) {
      // Bit 0x1 marks the view model; the flags are locked because executeBindings reads and
      // resets them.
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the flags with 0x2 rather than adding to them; any non-zero value is enough,
      // since executeBindings does not check which bit is set.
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
      // Null is accepted; any value other than a CommentReplyViewModel throws ClassCastException.
      setViewModel((CommentReplyViewModel) variable);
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
      // Flags are cleared before the writes below, so a model set meanwhile leaves a fresh pending
      // rebind.
      mDirtyFlags = 0;
    }
    if (mViewModel == null) {
      // With no model, the views keep whatever they showed before.
      return;
    }
    CommonBindingAdapters.loadImage(avatar, mViewModel.avatar);
    username.setText(mViewModel.username);
    time.setText(mViewModel.time);
    replyContent.setText(mViewModel.replyContent);
    content.setText(mViewModel.content);
  }
}
