/*
 * Binds one POI list row to a PoiItemModel: the tel, officel and title strings go into three text
 * views, and fax is handed to CommonBindingAdapters.bind for the image view. setItem or
 * invalidateAll raise bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits under the lock and, if either bit is set, copies the model fields into the
 * views.
 */
package com.evnedor.wxhn.gaodemap.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.gaodemap.BR;
import com.evnedor.wxhn.gaodemap.R;

public class RecyclerviewItemPoiBindingImpl extends RecyclerviewItemPoiBinding {

    /**
     * No included layouts, so mapBindings only resolves the tagged views and the id-mapped ones
     * below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the untagged id views to binding slots 5 to 7, after the tagged views at 0 to 4 (8
        // slots in total, matching the count passed to mapBindings).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.news_list_normal_cardview, 5);
        sViewsWithIds.put(R.id.rating, 6);
        sViewsWithIds.put(R.id.list_sub_line, 7);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public RecyclerviewItemPoiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RecyclerviewItemPoiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields; onFieldChange therefore has nothing to
        // track and always returns false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.iarcuschin.simpleratingbar.SimpleRatingBar) bindings[6]
            );
        // Clearing the tags set in the layout stops them showing as view tags once binding has
        // taken over these views.
        this.linerLayout.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.newsImage.setTag(null);
        this.officel.setTag(null);
        setRootTag(root);
        // Sets the 0x2 bit so that the first executeBindings fills the views even before any item
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so any earlier pending bits are replaced by the
                // full-rebind bit, which the 0x3 mask in executeBindings still covers.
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
        // Only the item variable is handled; any other id returns false so the caller knows it was
        // not applied.
        if (BR.item == variableId) {
            setItem((cn.com.elrotor.mobile.common.router.gaodemapservice.PoiItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable cn.com.elrotor.mobile.common.router.gaodemapservice.PoiItemModel Item) {
        // The field is written before the flag so that a rebind triggered by the flag reads the
        // new model.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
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
            // Snapshot and reset under the lock: a setItem arriving during binding sets a fresh
            // bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTel = null;
        java.lang.String itemFax = null;
        java.lang.String itemTitle = null;
        java.lang.String itemOfficel = null;
        cn.com.elrotor.mobile.common.router.gaodemapservice.PoiItemModel item = mItem;

        // 0x3 covers both item (0x1) and invalidate-all (0x2); for example, setItem alone gives
        // 0x1 & 0x3 = 1, so the views are refreshed.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item all four locals stay null and null is passed to every view.
                if (item != null) {
                    // read item.tel
                    itemTel = item.tel;
                    // read item.fax
                    itemFax = item.fax;
                    // read item.title
                    itemTitle = item.title;
                    // read item.officel
                    itemOfficel = item.officel;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemTel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemOfficel);
            cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters.bind(this.newsImage, itemFax);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.officel, itemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
