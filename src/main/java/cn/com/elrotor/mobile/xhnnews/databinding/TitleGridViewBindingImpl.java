/*
 * Concrete binding for title_grid_view that keeps the arrow image in step with the view model's
 * isExpand flag. setViewModel and a change in the observed isExpand each set a bit in mDirtyFlags
 * and request a rebind. executeBindings then takes and clears the bits under the lock, reads
 * viewModel.isExpand, and registers it as observed field 0 so later changes come back through
 * onFieldChange. It then passes the value to CommonBindingAdapters.setExpanded; only the arrow
 * image is written.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.xhnnews.BR;
import cn.com.elrotor.mobile.xhnnews.R;

public class TitleGridViewBindingImpl extends TitleGridViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 4 hold views found by id. Slot 1, the arrow image, is not listed here and is
        // located through its tag, and slot 0 is the root.
        sViewsWithIds.put(R.id.ll_one, 2);
        sViewsWithIds.put(R.id.title_view_id, 3);
        sViewsWithIds.put(R.id.grid_view_id, 4);
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public TitleGridViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root plus the four views in slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TitleGridViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed up reserves the one observed-field slot that executeBindings uses for
        // isExpand.
        super(bindingComponent, root, 1
                , (cn.com.elrotor.mobile.xhnnews.dingyue.views.OtherGridView) bindings[4]
                , (android.widget.LinearLayout) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        this.arrowImage.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4L is the flag the mapping below reserves for a full rebind.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((cn.com.elrotor.mobile.xhnnews.dingyue.views.TitleGridViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.com.elrotor.mobile.xhnnews.dingyue.views.TitleGridViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2L marks the view model as changed, and OR keeps any bits already pending.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsExpand((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsExpand(androidx.databinding.ObservableBoolean viewModelIsExpand, int fieldId) {
        // ObservableBoolean reports its change with BR._all, so only that id marks isExpand dirty;
        // returning true asks the library to rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean ViewModelIsExpand = false;
        cn.com.elrotor.mobile.xhnnews.dingyue.views.TitleGridViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelIsExpand = null;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x7L covers all three flags, so any of them leads to a full read. For example, a
        // new model sets 0x2L, and 0x2L & 0x7L = 0x2L is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isExpand
                    viewModelIsExpand = viewModel.isExpand;
                }
                // Re-registers slot 0 on each pass so the listener follows the current isExpand
                // object; a null value leaves nothing observed in that slot.
                updateRegistration(0, viewModelIsExpand);


                if (viewModelIsExpand != null) {
                    // read viewModel.isExpand.get()
                    ViewModelIsExpand = viewModelIsExpand.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // When the model or its isExpand is null, false is applied.
            cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters.setExpanded(this.arrowImage, ViewModelIsExpand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isExpand
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
