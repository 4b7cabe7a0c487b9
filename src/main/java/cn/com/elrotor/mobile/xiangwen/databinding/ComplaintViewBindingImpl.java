/*
 * Shows one complaint row from a ComplaintViewModel: title, category, time and content each go
 * into a TextView, and a fifth view shows the reply. setViewModel and invalidateAll only set dirty
 * bits and schedule a rebind, and executeBindings does the work. Bit 0x1 stands for a new model
 * and 0x2 for a full redraw, and both are tested with the mask 0x3. The reply line is built from
 * hasReply, replyTag and replyContent.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.elrotor.mobile.xiangwen.BR;
import cn.com.elrotor.mobile.xiangwen.common.complaintview.ComplaintViewModel;

/**
 * Binding for the layout: the texts come from the view model.
 */
public class ComplaintViewBindingImpl extends ComplaintViewBinding  {

    /**
     * Without includes or id lookups, mapBindings returns six bound views: the root at index 0 and
     * the text views at indexes 1 to 5.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;

    public ComplaintViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ComplaintViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each tag is cleared as soon as its view has been mapped.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Writes 0x2 over any pending 0x1. That is fine, because 0x2 already satisfies the 0x3 test
     * and rebinds every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any id other than BR.viewModel returns false. A value of another type throws at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ComplaintViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model is stored before the bit is set. Observers of this binding are then notified, and
     * a rebind is requested.
     */
    @Override
    public void setViewModel(@Nullable ComplaintViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * The model's fields are copied, not observed, so changing hasReply or any text on the same
     * object has no effect until setViewModel or invalidateAll is called again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means changes made during this pass
        // raise new bits and start another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ComplaintViewModel viewModel = mViewModel;
        String viewModelTitle = null;
        String viewModelCategory = null;
        String viewModelTime = null;
        String viewModelContent = null;
        boolean viewModelHasReply = false;
        android.text.SpannableStringBuilder viewModelReplyTag = null;
        String viewModelReplyContent = null;
        int viewModelHasReplyViewVISIBLEViewGONE = 0;
        CharSequence viewModelHasReplyReply = null;

        // A null model leaves hasReply false, so it takes the same path as a complaint with no
        // reply.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    viewModelTitle = viewModel.title;
                    viewModelCategory = viewModel.category;
                    viewModelTime = viewModel.time;
                    viewModelContent = viewModel.content;
                    viewModelHasReply = viewModel.hasReply;
                    viewModelReplyTag = viewModel.replyTag;
                    viewModelReplyContent = viewModel.replyContent;
                }
                // Example: with hasReply false the reply view is GONE and its text is null; with
                // hasReply true it is VISIBLE.
                viewModelHasReplyViewVISIBLEViewGONE = viewModelHasReply ? View.VISIBLE : View.GONE;
                // TextUtils.concat is used so the styling spans carried by the
                // SpannableStringBuilder tag survive in front of the reply content. The content is
                // joined only when hasReply is true.
                viewModelHasReplyReply = viewModelHasReply ? TextUtils.concat(viewModelReplyTag, viewModelReplyContent) : null;
        }
        // Both the reply text and its visibility are written in the same pass, so the text and its
        // visibility always come from the same model.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModelTitle);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelCategory);
            TextViewBindingAdapter.setText(this.mboundView3, viewModelTime);
            TextViewBindingAdapter.setText(this.mboundView4, viewModelContent);
            TextViewBindingAdapter.setText(this.mboundView5, viewModelHasReplyReply);
            this.mboundView5.setVisibility(viewModelHasReplyViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
