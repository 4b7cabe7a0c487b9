/*
 * Binds a WitnessVideoViewModel to the views of one witness video list item. setViewModel stores
 * the model and sets a dirty bit, and onFieldChange sets its own bit when the observable isClick
 * or numPraises changes. executeBindings takes and clears the dirty mask, reads only the values
 * the set bits call for, and writes them into the views. mDirtyFlags is the shared state, always
 * accessed while synchronized on the binding. The plain model fields (title, cover, time and so
 * on) are re-read only when the whole model is replaced or everything is invalidated, so changing
 * them in place does not refresh the views.
 */
package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import cn.com.elrotor.mobile.xhnmedia.BR;
import cn.com.elrotor.mobile.xhnmedia.R;

public class ListItemWitnessVideoBindingImpl extends ListItemWitnessVideoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only like_layout is located by its id, into slot 12 of the 13-slot array that
        // mapBindings fills; the other slots are filled from the views matched while mapping.
        sViewsWithIds.put(R.id.like_layout, 12);
    }
    // views
    @NonNull
    private final android.widget.ImageView ivCover;
    @NonNull
    private final android.widget.TextView tvPlay;
    @NonNull
    private final android.widget.TextView tvShowLike;
    @NonNull
    private final android.widget.ImageView ivVip;

    public ListItemWitnessVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the length of the bindings array, matching the indices 0 through 12 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ListItemWitnessVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields this binding tracks: slot 0 for isClick
        // and slot 1 for numPraises, as registered in executeBindings and dispatched in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        // Once each view is held in a field, the tags used to find it while mapping are cleared.
        this.cardView.setTag(null);
        this.ivAvatar.setTag(null);
        this.ivIcon.setTag(null);
        this.ivCover = (android.widget.ImageView) bindings[1];
        this.ivCover.setTag(null);
        this.tvPlay = (android.widget.TextView) bindings[2];
        this.tvPlay.setTag(null);
        this.tvShowLike = (android.widget.TextView) bindings[3];
        this.tvShowLike.setTag(null);
        this.ivVip = (android.widget.ImageView) bindings[6];
        this.ivVip.setTag(null);
        this.tvDesc.setTag(null);
        this.tvDuration.setTag(null);
        this.tvLike.setTag(null);
        this.tvTime.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first rebind fills every view from whatever model is set,
        // or from defaults if none is.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but no pending bit is lost: 0x8 is included in each of
                // the masks 0xc, 0xd and 0xe that executeBindings tests, so every view group is
                // rewritten anyway.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; this binding has no included child bindings to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted, and any other id returns false. A value of the wrong type
        // makes the cast throw.
        if (BR.viewModel == variableId) {
            setViewModel((cn.com.elrotor.mobile.xhnmedia.witness.views.videoview.WitnessVideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.com.elrotor.mobile.xhnmedia.witness.views.videoview.WitnessVideoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 2 (0x4) is part of the 0xc, 0xd and 0xe masks. Replacing the model therefore
            // re-reads every value and re-points both observable registrations to the new model's
            // fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for isClick and 1 for
        // numPraises. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsClick((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelNumPraises((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsClick(androidx.databinding.ObservableBoolean ViewModelIsClick, int fieldId) {
        // Only a whole-object notification (BR._all) marks isClick dirty; any other field id is
        // ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the isClick handler, using bit 0x2.
     */
    private boolean onChangeViewModelNumPraises(androidx.databinding.ObservableField<java.lang.Integer> ViewModelNumPraises, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock. A change that arrives while the views
            // are being written sets fresh bits for the next pass, so it is not wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUserIcon = null;
        java.lang.Integer viewModelNumPraisesGet = null;
        java.lang.String viewModelDuration = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelNumPraises = null;
        java.lang.String viewModelCoverUrl = null;
        java.lang.String viewModelTime = null;
        java.lang.String viewModelDesc = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelNumPraisesGet = null;
        androidx.databinding.ObservableBoolean viewModelIsClick = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsClick = false;
        boolean viewModelIsVip = false;
        android.graphics.drawable.Drawable viewModelIsClickViewModelIconLikeViewModelIconUnlike = null;
        java.lang.String viewModelTitle = null;
        boolean viewModelIsShowLike = false;
        cn.com.elrotor.mobile.xhnmedia.witness.views.videoview.WitnessVideoViewModel viewModel = mViewModel;
        boolean viewModelIsPlay = false;

        // 0xf covers the four tracked bits 0 through 3. Bits 0x10 and 0x20 are only ever set in
        // the local copy further down.
        if ((dirtyFlags & 0xfL) != 0) {


                // Example: after setViewModel the mask is 0x4, and 0x4 & 0xc is non-zero, so the
                // plain fields are read. After only a numPraises change the mask is 0x2, and 0x2 &
                // 0xc is 0, so these reads are skipped. A null model leaves every value at its
                // null or false default.
                if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                    // read viewModel.userIcon
                    viewModelUserIcon = viewModel.userIcon;
                    // read viewModel.isVip
                    viewModelIsVip = viewModel.isVip;
                    // read viewModel.isShowLike
                    viewModelIsShowLike = viewModel.isShowLike;
                    // read viewModel.desc
                    viewModelDesc = viewModel.desc;
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                    // read viewModel.time
                    viewModelTime = viewModel.time;
                    // read viewModel.duration
                    viewModelDuration = viewModel.duration;
                    // read viewModel.isPlay
                    viewModelIsPlay = viewModel.isPlay;
                    // read viewModel.coverUrl
                    viewModelCoverUrl = viewModel.coverUrl;
                }


            // 0xd is isClick, viewModel or all. With a null model viewModelIsClick stays null,
            // slot 0 is registered with null, and the boolean keeps its default of false.
            if ((dirtyFlags & 0xdL) != 0) {



                        if (viewModel != null) {
                            // read viewModel.isClick
                            viewModelIsClick = viewModel.isClick;
                        }
                        updateRegistration(0, viewModelIsClick);


                        if (viewModelIsClick != null) {
                            // read viewModel.isClick.get()
                            androidxDatabindingViewDataBindingSafeUnboxViewModelIsClick = viewModelIsClick.get();
                        }
                    if((dirtyFlags & 0xdL) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsClick) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                    // true selects the like drawable; false, a null ObservableBoolean or a null
                    // model all select the unlike drawable. Both are loaded using ivIcon's
                    // context.
                    viewModelIsClickViewModelIconLikeViewModelIconUnlike = androidxDatabindingViewDataBindingSafeUnboxViewModelIsClick ? AppCompatResources.getDrawable(ivIcon.getContext(), R.drawable.ic_witness_list_like) : AppCompatResources.getDrawable(ivIcon.getContext(), R.drawable.ic_witness_list_unlike);
            }
            // 0xe is numPraises, viewModel or all. Here slot 1 is re-pointed at the current
            // numPraises field.
            if ((dirtyFlags & 0xeL) != 0) {



                        if (viewModel != null) {
                            // read viewModel.numPraises
                            viewModelNumPraises = viewModel.numPraises;
                        }
                        // safeUnbox turns a null count into 0, so a missing count shows "0" in
                        // tvLike, while a count of 12 shows "12".
                        updateRegistration(1, viewModelNumPraises);


                        if (viewModelNumPraises != null) {
                            // read viewModel.numPraises.get()
                            viewModelNumPraisesGet = viewModelNumPraises.get();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.numPraises.get())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelNumPraisesGet = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(viewModelNumPraisesGet));
            }
        }
        // The writes use the same masks as the reads, so a view is touched only when one of its
        // inputs may have changed.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDuration, viewModelDuration);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, viewModelDesc);
            cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters.loadImage(this.ivCover, viewModelCoverUrl);
            cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters.setTextVisible(this.tvPlay, viewModelIsPlay);
            cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters.setTextVisible(this.tvShowLike, viewModelIsShowLike);
            cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters.showVip(this.ivVip, viewModelIsVip);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, viewModelTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelTitle);

            cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters.loadAvatar(this.ivAvatar, viewModelUserIcon);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The drawable was picked above, from the same 0xd mask.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivIcon, viewModelIsClickViewModelIconLikeViewModelIconUnlike);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The text is the already-stringified praise count.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLike, androidxDatabindingViewDataBindingSafeUnboxViewModelNumPraisesGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isClick
        flag 1 (0x2L): viewModel.numPraises
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.isClick is false, unlike icon
        flag 5 (0x20L): viewModel.isClick is true, like icon
    flag mapping end*/
}
