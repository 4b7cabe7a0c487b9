/*
 * Shows one city's area name from a CityTypeViewModel in the item's single text view. setViewModel
 * stores the model and sets bit 0x1, invalidateAll sets bit 0x2, and either schedules a pass.
 * executeBindings snapshots and clears the bits under the lock, then calls getArea_name() once and
 * sets the text. A later change inside the model shows nothing until the model is set again or the
 * binding is invalidated.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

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
import cn.com.elrotor.mobile.xiangwen.complaint.city.view.CityTypeViewModel;

/**
 * Binding for the layout: the texts come from the view model.
 */
public class ItemXwCityViewBindingImpl extends ItemXwCityViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id'd views: slot 0 is the root and slot 1 the name view.
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    public ItemXwCityViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root and the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemXwCityViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // With no model set before the first pass runs, the text is set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full rebind and overwrites any pending bit.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; a value of another type under that id throws
        // ClassCastException, and other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((CityTypeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CityTypeViewModel ViewModel) {
        // Stored before the flag is raised, so the coming pass sees it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The OR preserves a pending 0x2.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners, then schedules the pass instead of binding immediately.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits together means a set that arrives afterwards starts a
            // fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CityTypeViewModel viewModel = mViewModel;
        String viewModelAreaName = null;

        // The mask 0x3 catches either bit: flags 0x2 after invalidate give 0x2 & 0x3 = 2, so the
        // name is reread.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // Called only when the model is non-null; a null model leaves the name null
                    // and blanks the view.
                    viewModelAreaName = viewModel.getArea_name();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModelAreaName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
