/*
 * Binds a News_ad to the banner item: its spannable title goes to titleText, and whether its
 * router's isAtlas equals 10 decides what showLiveState is given. Setters record dirty bits in
 * mDirtyFlags under the object's lock, notify observers and request a rebind. executeBindings
 * later takes and clears those bits in one locked step and pushes the values to the views. The ad
 * is not observed field by field, so changes inside an ad that is already set reach the views only
 * after setNewsAd or invalidateAll is called again.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;
import cn.com.elrotor.mobile.common.db.tables.News_ad;
import cn.com.elrotor.mobile.common.views.livestateview.LiveStateView;

import com.evnedor.wxhn.newslist.BR;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.banner.banneritemview.vocvideoview.VocVideoView;

public class ItemNewsBannerLayoutForViewpager2BindingImpl extends ItemNewsBannerLayoutForViewpager2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have only an id get fixed slots in the five-slot array: video_view goes in 3
        // and ad_title_layout in 4. The root, titleText and liveStateView fill slots 0, 1 and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_view, 3);
        sViewsWithIds.put(R.id.ad_title_layout, 4);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public ItemNewsBannerLayoutForViewpager2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemNewsBannerLayoutForViewpager2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (LinearLayout) bindings[4]
            , (LiveStateView) bindings[2]
            , (VocVideoView) bindings[3]
            );
        // Clearing the tags used to locate the bound views leaves each view's tag free for other
        // code.
        this.titleText.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.liveStateView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 stands for a full refresh. It falls inside the 0x3 mask, so the next
                // pass rereads the ad even if the ad never changed.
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
        // The layout's variable is registered under BR.viewModel, so that id routes to setNewsAd.
        // Any other id returns false and is ignored.
        if (BR.viewModel == variableId) {
            setNewsAd((News_ad) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNewsAd(@Nullable News_ad NewsAd) {
        this.mNewsAd = NewsAd;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // With zero local fields nothing is observed, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags together means a setter that runs during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SpannableStringBuilder newsAdTitle = null;
        News_ad newsAd = mNewsAd;
        BaseRouter newsAdRouter = null;
        int newsAdRouterIsAtlas = 0;
        boolean newsAdRouterIsAtlasInt10 = false;

        if ((dirtyFlags & 0x3L) != 0) {



                if (newsAd != null) {
                    // read newsAd.router
                    newsAdRouter = newsAd.getRouter();
                    // read newsAd.spannableTitle
                    newsAdTitle = newsAd.spannableTitle;
                }


                // A missing ad or router leaves isAtlas at 0, so showLiveState receives false and
                // titleText receives null. For example, a router with isAtlas 10 gives true, and
                // any other value gives false.
                if (newsAdRouter != null) {
                    // read newsAd.router.isAtlas
                    newsAdRouterIsAtlas = newsAdRouter.isAtlas;
                }


                // read (newsAdRouter.isAtlas == 10)
                newsAdRouterIsAtlasInt10 = (newsAdRouterIsAtlas) == (10);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, newsAdTitle);
            CommonBindingAdapters.showLiveState(this.liveStateView, newsAdRouterIsAtlasInt10);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): newsAd
        flag 1 (0x2L): null
    flag mapping end*/
}
