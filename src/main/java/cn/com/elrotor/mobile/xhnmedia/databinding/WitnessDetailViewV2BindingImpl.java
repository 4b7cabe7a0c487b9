/*
 * Binds a Witness bean to the witness detail view. setWitness stores the bean and sets dirty bit
 * 0x1, and executeBindings reads every displayed property in one pass and writes each into its
 * view. No observable fields are registered: the field count is 0 and onFieldChange always returns
 * false. Changes made inside a Witness therefore appear only after setWitness is called again or
 * invalidateAll runs. mDirtyFlags is always read and written while synchronized on the binding.
 */
package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.xhnmedia.BR;
import cn.com.elrotor.mobile.xhnmedia.R;

public class WitnessDetailViewV2BindingImpl extends WitnessDetailViewV2Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These ten views are located by id into slots 10 through 19 of the 20-slot bindings
        // array.
        sViewsWithIds.put(R.id.iv_thumb, 10);
        sViewsWithIds.put(R.id.play_btn, 11);
        sViewsWithIds.put(R.id.loading_view, 12);
        sViewsWithIds.put(R.id.left_menu, 13);
        sViewsWithIds.put(R.id.head_ll, 14);
        sViewsWithIds.put(R.id.iv_head, 15);
        sViewsWithIds.put(R.id.comment_ll, 16);
        sViewsWithIds.put(R.id.zan_ll, 17);
        sViewsWithIds.put(R.id.btn_share, 18);
        sViewsWithIds.put(R.id.btn_title_content, 19);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public WitnessDetailViewV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the length of the bindings array, matching indices 0 through 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private WitnessDetailViewV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable local fields, which is why onFieldChange has nothing to dispatch.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (com.like.LikeButton) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[17]
            );
        // Tags are cleared only for the views in slots 0 through 9; the id-located views in slots
        // 10 through 19 are left unchanged.
        this.ivVip.setTag(null);
        this.likeButton.setTag(null);
        this.locationLayout.setTag(null);
        // Slot 0 is the layout's root FrameLayout. It is held only here, because the superclass
        // has no field for it.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvComment.setTag(null);
        this.tvContent.setTag(null);
        this.tvLocation.setTag(null);
        this.tvTitle.setTag(null);
        this.tvZanCount.setTag(null);
        this.newsLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, the "all" bit. The single mask 0x3 used in executeBindings
                // includes it, so everything is rebound.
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
        // The variable id checked is BR.viewModel, and its value is treated as a Witness; any
        // other type makes the cast throw. Every other id returns false.
        if (BR.viewModel == variableId) {
            setWitness((cn.com.elrotor.mobile.common.beans.Witness) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWitness(@Nullable cn.com.elrotor.mobile.common.beans.Witness Witness) {
        this.mWitness = Witness;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Change listeners are notified under BR.viewModel, the same id that setVariable accepts.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever recorded from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setWitness call that arrives during
            // binding leaves its bit set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String witnessZanCount = null;
        java.lang.String witnessComment = null;
        java.lang.String witnessTitle = null;
        boolean witnessIsVip = false;
        java.lang.String witnessContent = null;
        boolean witnessIsZan = false;
        boolean witnessIsShowLocation = false;
        java.lang.String witnessLocation = null;
        boolean witnessIsFromNewsList = false;
        cn.com.elrotor.mobile.common.beans.Witness witness = mWitness;

        // 0x3 means the witness was replaced or everything was invalidated. With a null witness
        // every value keeps its default: texts null and flags false.
        if ((dirtyFlags & 0x3L) != 0) {



                if (witness != null) {
                    // read witness.isVip
                    witnessIsVip = witness.isVip();
                    // read witness.isShowLocation
                    witnessIsShowLocation = witness.isShowLocation();
                    // read witness.isZan
                    witnessIsZan = witness.isZan();
                    // read witness.zanCount
                    witnessZanCount = witness.getZanCount();
                    // read witness.content
                    witnessContent = witness.content;
                    // read witness.comment
                    witnessComment = witness.comment;
                    // read witness.title
                    witnessTitle = witness.title;
                    // read witness.isFromNewsList
                    witnessIsFromNewsList = witness.isFromNewsList;
                    // read witness.location
                    witnessLocation = witness.location;
                }
        }
        // All views share one mask, so a rebind always rewrites every bound view together.
        if ((dirtyFlags & 0x3L) != 0) {

            cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters.showVip(this.ivVip, witnessIsVip);
            // The like state is set on LikeButton directly. A null witness leaves it unliked,
            // because witnessIsZan defaults to false.
            this.likeButton.setLiked(witnessIsZan);
            cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters.setLayoutVisible(this.locationLayout, witnessIsShowLocation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvComment, witnessComment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, witnessContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLocation, witnessLocation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, witnessTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvZanCount, witnessZanCount);
            // newsLayout's visibility follows isFromNewsList, just as locationLayout's follows
            // isShowLocation above.
            cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters.setLayoutVisible(this.newsLayout, witnessIsFromNewsList);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): witness
        flag 1 (0x2L): null
    flag mapping end*/
}
