/*
 * Concrete binding for publish_layout_activity that finds every view by id once and stores them in
 * the parent's fields. The layout has no variables or expressions, so the rebind cycle only sets
 * and clears a single dirty bit.
 */
package cn.com.elrotor.mobile.zhengwu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.base.widget.MyGridView;
import cn.com.elrotor.mobile.zhengwu.R;

public class PublishLayoutActivityBindingImpl extends PublishLayoutActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers for mapBindings; slot 0 is the root, so ids run from 1 to 11 and must stay
        // unique.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.publish_cancel, 2);
        sViewsWithIds.put(R.id.publish_type, 3);
        sViewsWithIds.put(R.id.publish_ok, 4);
        sViewsWithIds.put(R.id.publish_content_et, 5);
        sViewsWithIds.put(R.id.publish_position_layout, 6);
        sViewsWithIds.put(R.id.publish_gridview, 7);
        sViewsWithIds.put(R.id.location_vf, 8);
        sViewsWithIds.put(R.id.publish_position_tv, 9);
        sViewsWithIds.put(R.id.location_name, 10);
        sViewsWithIds.put(R.id.location_address, 11);
    }

    public PublishLayoutActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 12 is the 11 mapped ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PublishLayoutActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the map, for example slot 10 holds R.id.location_name and becomes nameText,
        // and slot 11 holds R.id.location_address and becomes addressText.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (ViewFlipper) bindings[8]
            , (ImageView) bindings[2]
            , (EditText) bindings[5]
            , (MyGridView) bindings[7]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[1]
            );
        // Clears the root's tag, then setRootTag links the root view to this binding so the
        // binding can be looked up from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, as nothing else is tracked.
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
        // No variables exist here, so the arguments are ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With nothing to push into views, binding only clears the flags so hasPendingBindings turns
     * false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
