/*
 * Concrete binding for new_setting_activity with no variables or expressions: it only locates
 * views and hands them to NewSettingActivityBinding. The static table maps each view id to a slot
 * in a 43-entry array that mapBindings fills, with slot 0 used for the root. The private
 * constructor casts each slot into the matching parent field. The dirty-flag methods share
 * mDirtyFlags under the instance lock: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package cn.com.elrotor.loginutil.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.loginutil.R;

import com.kyleduo.switchbutton.SwitchButton;

public class NewSettingActivityBindingImpl extends NewSettingActivityBinding  {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    // View ids mapped to their index in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are R.id values and values are slot indexes. Each slot must be unique and below the
        // 43 passed to mapBindings, and index 0 stays free for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_vf, 1);
        sViewsWithIds.put(R.id.clear_cache_content_layout, 2);
        sViewsWithIds.put(R.id.clear_cache_item_title, 3);
        sViewsWithIds.put(R.id.setting_item_cache, 4);
        sViewsWithIds.put(R.id.under_view, 5);
        sViewsWithIds.put(R.id.announcer_content_layout, 6);
        sViewsWithIds.put(R.id.announcer_item_title, 7);
        // Slot 8 is cast to ImageView and becomes announcerArrowIcon.
        sViewsWithIds.put(R.id.im_announcer_right_arrow, 8);
        sViewsWithIds.put(R.id.video_setting_layout, 9);
        sViewsWithIds.put(R.id.video_setting_item_title, 10);
        sViewsWithIds.put(R.id.privacy_layout, 11);
        sViewsWithIds.put(R.id.privacy_item_title, 12);
        sViewsWithIds.put(R.id.agreement_layout, 13);
        sViewsWithIds.put(R.id.agreement_item_title, 14);
        sViewsWithIds.put(R.id.copyright_layout, 15);
        sViewsWithIds.put(R.id.copyright_item_title, 16);
        sViewsWithIds.put(R.id.push_layout, 17);
        sViewsWithIds.put(R.id.push_item_title, 18);
        sViewsWithIds.put(R.id.push_switch_btn, 19);
        sViewsWithIds.put(R.id.about_us_layout, 20);
        sViewsWithIds.put(R.id.about_us_item_title, 21);
        sViewsWithIds.put(R.id.version_layout, 22);
        sViewsWithIds.put(R.id.version_item_title, 23);
        sViewsWithIds.put(R.id.auto_update_layout, 24);
        sViewsWithIds.put(R.id.auto_update_item_title, 25);
        sViewsWithIds.put(R.id.auto_update_switch_btn, 26);
        sViewsWithIds.put(R.id.cloud_clear_cache_content_layout, 27);
        sViewsWithIds.put(R.id.cloud_clear_cache_item_title, 28);
        sViewsWithIds.put(R.id.cloud_setting_item_cache, 29);
        sViewsWithIds.put(R.id.cloud_version_layout, 30);
        sViewsWithIds.put(R.id.cloud_version_item_title, 31);
        sViewsWithIds.put(R.id.cloud_font_size_layout, 32);
        sViewsWithIds.put(R.id.cloud_font_size_item_title, 33);
        sViewsWithIds.put(R.id.cloud_font_size_item_content, 34);
        sViewsWithIds.put(R.id.cloud_auto_update_layout, 35);
        sViewsWithIds.put(R.id.cloud_auto_update_item_title, 36);
        sViewsWithIds.put(R.id.cloud_auto_update_switch_btn, 37);
        sViewsWithIds.put(R.id.cloud_push_layout, 38);
        sViewsWithIds.put(R.id.cloud_push_item_title, 39);
        sViewsWithIds.put(R.id.cloud_push_switch_btn, 40);
        sViewsWithIds.put(R.id.cloud_video_setting_layout, 41);
        sViewsWithIds.put(R.id.cloud_video_setting_item_title, 42);
    }

    public NewSettingActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 43 is the root slot plus the 42 ids above, which use slots 1 to 42. Adding a view means
        // adding a table entry, raising this count and adding a cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the parent constructor's parameter at that position, or a
     * ClassCastException is thrown here. For example, bindings[21] goes to aboutUsItemTitle and
     * bindings[0] goes to rootLayout. The 0 means no observable fields are tracked.
     */
    private NewSettingActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[21]
            , (LinearLayout) bindings[20]
            , (TextView) bindings[14]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[25]
            , (LinearLayout) bindings[24]
            , (SwitchButton) bindings[26]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[36]
            , (LinearLayout) bindings[35]
            , (SwitchButton) bindings[37]
            , (LinearLayout) bindings[27]
            , (TextView) bindings[28]
            , (TextView) bindings[34]
            , (TextView) bindings[33]
            , (LinearLayout) bindings[32]
            , (TextView) bindings[39]
            , (LinearLayout) bindings[38]
            , (SwitchButton) bindings[40]
            , (TextView) bindings[29]
            , (TextView) bindings[31]
            , (LinearLayout) bindings[30]
            , (TextView) bindings[42]
            , (LinearLayout) bindings[41]
            , (TextView) bindings[16]
            , (LinearLayout) bindings[15]
            , (ImageView) bindings[8]
            , (ViewFlipper) bindings[1]
            , (TextView) bindings[12]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[18]
            , (LinearLayout) bindings[17]
            , (SwitchButton) bindings[19]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[4]
            , (View) bindings[5]
            , (TextView) bindings[23]
            , (LinearLayout) bindings[22]
            , (TextView) bindings[10]
            , (LinearLayout) bindings[9]
            );
        // Clears the root's existing tag; setRootTag then attaches this binding to the root view
        // so it can later be found from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables; any nonzero value means a
                // rebind is pending.
                mDirtyFlags = 0x1L;
        }
        // Runs outside the lock; the rebind is requested here, not executed inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as the writes in invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Both arguments are ignored, and true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so clearing the flags is the whole rebind;
            // hasPendingBindings then returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    // All bits set: everything is dirty until the first rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
