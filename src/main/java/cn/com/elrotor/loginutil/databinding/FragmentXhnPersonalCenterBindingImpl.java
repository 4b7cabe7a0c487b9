/*
 * Concrete binding for the personal center layout. The static table gives each view with an id a
 * slot, and mapBindings fills a 19-slot array with the root at slot 0. The constructor then hands
 * those slots to the superclass in its parameter order. Because the layout has no variables, the
 * invalidateAll, hasPendingBindings and executeBindings cycle only sets and clears mDirtyFlags.
 */
package cn.com.elrotor.loginutil.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.loginutil.R;

public class FragmentXhnPersonalCenterBindingImpl extends FragmentXhnPersonalCenterBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 18 here, plus the root at 0, make up the 19 passed to mapBindings. Any new
        // slot must stay below that count.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 1);
        sViewsWithIds.put(R.id.center_head_img, 2);
        sViewsWithIds.put(R.id.pc_username, 3);
        sViewsWithIds.put(R.id.jifen_layout, 4);
        sViewsWithIds.put(R.id.jifen_tv, 5);
        sViewsWithIds.put(R.id.login_tishi_tv, 6);
        sViewsWithIds.put(R.id.sign_vf, 7);
        sViewsWithIds.put(R.id.card_test_view, 8);
        sViewsWithIds.put(R.id.pc_read_history, 9);
        sViewsWithIds.put(R.id.pc_my_message, 10);
        sViewsWithIds.put(R.id.pc_my_message_ll, 11);
        sViewsWithIds.put(R.id.message_num, 12);
        sViewsWithIds.put(R.id.message_red_dot, 13);
        sViewsWithIds.put(R.id.my_collection_layout, 14);
        sViewsWithIds.put(R.id.pc_comment_layout, 15);
        sViewsWithIds.put(R.id.view_shadow, 16);
        sViewsWithIds.put(R.id.function_recyclerview, 17);
        sViewsWithIds.put(R.id.service_recyclerview, 18);
    }
    /**
     * Starts at -1 (every bit set) and is replaced with 0x1 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public FragmentXhnPersonalCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentXhnPersonalCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example,
        // cardTestView comes first but is read from slot 8, because R.id.card_test_view maps to 8
        // in the table above.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (cn.com.elrotor.mobile.common.views.ScrollDisabledRecyclerView) bindings[17]
            , (android.widget.LinearLayout) bindings[4]
            , (cn.com.elrotor.mobile.common.views.font.FZBYSTextView) bindings[5]
            , (cn.com.elrotor.mobile.common.views.font.FZBYSTextView) bindings[6]
            , (cn.com.elrotor.mobile.common.views.font.FZBYSTextView) bindings[12]
            , (cn.com.elrotor.mobile.common.views.font.FZBYSTextView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (cn.com.elrotor.mobile.common.views.font.FZBYSTextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (cn.com.elrotor.mobile.common.views.ScrollDisabledRecyclerView) bindings[18]
            , (android.widget.ViewFlipper) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.view.View) bindings[16]
            );
        // Clears the tag on the root view before setRootTag stores this binding on root, so the
        // binding can later be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps writes to mDirtyFlags consistent with the reads in hasPendingBindings and
        // the reset in executeBindings.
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
        // The layout declares no variables, so any id is accepted and ignored while true is
        // returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the constructor passed 0, so no field change
        // ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Writes nothing to the views. Clearing the flags makes hasPendingBindings return
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
