/*
 * Binding for the swipe menu layout, which has no variables or observed fields. It tracks only a
 * dirty flag: the flag starts set, invalidateAll sets it again, and executeBindings clears it.
 */
package cn.com.elrotor.mobile.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class EasySwipeMenuLayoutBindingImpl extends EasySwipeMenuLayoutBinding  {
    public EasySwipeMenuLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the root into a one-slot array, which the private constructor reads
        // back as bindings[0].
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private EasySwipeMenuLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero local fields because nothing is observed, which is why onFieldChange
        // always answers false.
        super(bindingComponent, root, 0);
        // The root's layout tag is cleared once the binding owns the view.
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Any nonzero value means a rebind is pending. The constructor's call to invalidateAll
     * replaces this starting value with 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
