/*
 * Concrete binding for a function item row. mapBindings fills five slots: the root FrameLayout at
 * 0 and the four id views at 1 to 4. The constructor reorders those slots into the superclass
 * parameters. setVariable routes BR.functionModel to setFunctionModel, and the dirty-flag cycle
 * only sets and clears mDirtyFlags without writing model values to views.
 */
package cn.com.elrotor.loginutil.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.loginutil.BR;
import cn.com.elrotor.loginutil.R;

public class ItemFunctionviewLayoutBindingImpl extends ItemFunctionviewLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.func_im, 1);
        sViewsWithIds.put(R.id.name_tv, 2);
        sViewsWithIds.put(R.id.desc_tv, 3);
        sViewsWithIds.put(R.id.sub_image, 4);
    }
    private long mDirtyFlags = -1L;
    /**
     * The root FrameLayout has no public field in the superclass, so it is kept here from slot 0.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemFunctionviewLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemFunctionviewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the superclass parameters: descTv is slot 3, funcIm slot 1,
        // nameTv slot 2 and subImage slot 4, per the table above.
        super(bindingComponent, root, 0
            , (cn.com.elrotor.mobile.common.views.font.FZBYSTextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (cn.com.elrotor.mobile.common.views.font.FZBYSTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2, so hasPendingBindings returns true until executeBindings resets
                // the flags to 0.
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
        // Only BR.functionModel is handled. Any other id returns false, meaning this layout does
        // not declare it.
        if (BR.functionModel == variableId) {
            setFunctionModel((cn.com.elrotor.loginutil.activity.xhn.views.models.FunctionModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setFunctionModel(@Nullable cn.com.elrotor.loginutil.activity.xhn.views.models.FunctionModel FunctionModel) {
        // Only stores the reference; it sets no dirty bit and requests no rebind.
        this.mFunctionModel = FunctionModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags without writing any value from mFunctionModel to the views.
            mDirtyFlags = 0;
        }
    }
}
