/*
 * Connects a personal-center layout to the typed view fields of its binding base class. The
 * constructor has the data binding runtime walk the inflated tree once, using the static
 * id-to-slot table to fill a 60-entry array. It then hands each slot, cast to its widget type, to
 * the superclass. The layout declares no variables and observes no fields, so the dirty-flag cycle
 * only records and clears a pending state and never writes to any view. Callers use this only to
 * reach views without repeated lookups.
 */
package cn.com.elrotor.loginutil.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.loginutil.R;

public class XhncloudPersonalCenterFragmentBindingImpl extends XhncloudPersonalCenterFragmentBinding  {

    /**
     * Null because the layout has no included sub-layouts, so mapBindings has no nested bindings
     * to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.center_head_img, 2);
        sViewsWithIds.put(R.id.login_text, 3);
        sViewsWithIds.put(R.id.login_arrow, 4);
        sViewsWithIds.put(R.id.my_jifen_layout, 5);
        sViewsWithIds.put(R.id.my_jifen_tv, 6);
        sViewsWithIds.put(R.id.vf_sign_btn, 7);
        sViewsWithIds.put(R.id.sign_btn, 8);
        sViewsWithIds.put(R.id.signed_btn, 9);
        sViewsWithIds.put(R.id.linearLayout, 10);
        sViewsWithIds.put(R.id.duanshipin_layout, 11);
        sViewsWithIds.put(R.id.shoucang_layout, 12);
        sViewsWithIds.put(R.id.my_comment_layout, 13);
        sViewsWithIds.put(R.id.my_baoliao_layout, 14);
        sViewsWithIds.put(R.id.tuiguangdashi_layout, 15);
        sViewsWithIds.put(R.id.im_tuiguangdashi, 16);
        sViewsWithIds.put(R.id.tv_tuiguangdashi, 17);
        sViewsWithIds.put(R.id.im_tuiguangdashi_arrow, 18);
        sViewsWithIds.put(R.id.tuiguangdashi_underline, 19);
        sViewsWithIds.put(R.id.my_pushlist_layout, 20);
        sViewsWithIds.put(R.id.im_24hor, 21);
        sViewsWithIds.put(R.id.tv_24hor, 22);
        sViewsWithIds.put(R.id.im_24hor_arrow, 23);
        sViewsWithIds.put(R.id.my_pushlist_underline, 24);
        sViewsWithIds.put(R.id.change_info_layout, 25);
        sViewsWithIds.put(R.id.change_info_im, 26);
        sViewsWithIds.put(R.id.tv_change_info, 27);
        sViewsWithIds.put(R.id.im_change_info_arrow, 28);
        sViewsWithIds.put(R.id.change_info_underline, 29);
        sViewsWithIds.put(R.id.wz_comment_layout, 30);
        sViewsWithIds.put(R.id.wz_comment_im, 31);
        sViewsWithIds.put(R.id.tv_wz_comment, 32);
        sViewsWithIds.put(R.id.im_wz_comment_arrow, 33);
        sViewsWithIds.put(R.id.wz_comment_underline, 34);
        sViewsWithIds.put(R.id.jifen_layout, 35);
        sViewsWithIds.put(R.id.jifen_im, 36);
        sViewsWithIds.put(R.id.tv_jifen, 37);
        sViewsWithIds.put(R.id.im_jifen_arrow, 38);
        sViewsWithIds.put(R.id.feedback_layout, 39);
        sViewsWithIds.put(R.id.feedback_im, 40);
        sViewsWithIds.put(R.id.tv_feedback, 41);
        sViewsWithIds.put(R.id.im_feedback_arrow, 42);
        sViewsWithIds.put(R.id.privacy_layout, 43);
        sViewsWithIds.put(R.id.privacy_im, 44);
        sViewsWithIds.put(R.id.tv_privacy, 45);
        sViewsWithIds.put(R.id.im_privacy_arrow, 46);
        sViewsWithIds.put(R.id.user_agreement_layout, 47);
        sViewsWithIds.put(R.id.user_agreement_im, 48);
        sViewsWithIds.put(R.id.tv_user_agreement, 49);
        sViewsWithIds.put(R.id.im_user_agreement_arrow, 50);
        sViewsWithIds.put(R.id.about_newhn, 51);
        sViewsWithIds.put(R.id.about_im, 52);
        sViewsWithIds.put(R.id.tv_about, 53);
        sViewsWithIds.put(R.id.im_about_arrow, 54);
        sViewsWithIds.put(R.id.setting_layout, 55);
        sViewsWithIds.put(R.id.cloud_im, 56);
        sViewsWithIds.put(R.id.tv_cloud, 57);
        sViewsWithIds.put(R.id.im_cloud_arrow, 58);
        sViewsWithIds.put(R.id.bottom_line, 59);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public XhncloudPersonalCenterFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 60 is the array length, so slots 0 through 59 exist. The table's highest slot is 59,
        // so adding a view with a larger slot needs this count raised as well, or filling that
        // slot would overflow the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 60, sIncludes, sViewsWithIds));
    }
    /**
     * The third argument, 0, is the number of observable local fields, which matches onFieldChange
     * never reacting. The cast arguments must keep the order of the superclass constructor's
     * parameters; swapping two entries of the same type would compile but bind the wrong view to a
     * field.
     */
    private XhncloudPersonalCenterFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[52]
            , (android.widget.RelativeLayout) bindings[51]
            , (android.view.View) bindings[59]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.RelativeLayout) bindings[43]
            , (android.widget.RelativeLayout) bindings[55]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[32]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.RelativeLayout) bindings[47]
            , (android.widget.ViewFlipper) bindings[7]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[34]
            );
        // The root and levelLayout tags are cleared so they no longer carry the markers
        // mapBindings used to find them. setRootTag then ties the root view to this binding, and
        // invalidateAll queues the first pass.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.levelLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * A single bit is enough because there are no variables to track separately. The flag is
     * written under the same lock that hasPendingBindings and executeBindings use, and
     * requestRebind then schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true while any flag bit is set, that is, from construction or an invalidateAll until
     * the next executeBindings clears the flags.
     */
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
     * Returns true for any id without storing the value, since the layout has no variables to
     * assign.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered, so every change notification is reported as not
     * handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is bound here. The pass only resets the flags to 0, which makes hasPendingBindings
     * false until the next invalidateAll.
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
