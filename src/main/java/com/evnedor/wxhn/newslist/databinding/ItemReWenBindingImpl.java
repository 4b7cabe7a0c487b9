/*
 * Binds a ReWenViewModel to the item_re_wen row. It reads the model's newsNormalViewModel and
 * sends the image URL, title and bottom view model to the image, the title text and the included
 * bottom binding. Setters and the child listener only set dirty bits and request a rebind.
 * executeBindings takes and clears those bits, updates this row's views, and then always runs the
 * child binding's pending work. invalidateAll, hasPendingBindings and setLifecycleOwner also reach
 * into bottomView, which keeps the parent and child in step.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel;
import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;

import com.evnedor.wxhn.newslist.BR;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.newsnormal.NewsNormalViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.rewen.ReWenViewModel;

/**
 * The nine binding slots are: 0 the root, 1 the image, 2 the inner LinearLayout, 3 titleText, 4 the
 * included bottom view, 5 the card, 6 the shadow, 7 the line and 8 timeText.
 */
public class ItemReWenBindingImpl extends ItemReWenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The include is declared under its parent's slot 2. mapBindings stores the included
        // layout's binding object, not a View, in slot 4, which is why slot 4 is cast to
        // NewsListItemCommonBottomViewBinding.
        sIncludes.setIncludes(2, new String[] {"news_list_item_common_bottom_view"},
            new int[] {4},
            new int[] {R.layout.news_list_item_common_bottom_view});
        // Views that are referenced only by id, not by a binding expression, are placed in the
        // array by these id-to-slot entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.news_list_normal_cardview, 5);
        sViewsWithIds.put(R.id.bottom_shadow, 6);
        sViewsWithIds.put(R.id.left_top_line, 7);
        sViewsWithIds.put(R.id.time_tv, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    public ItemReWenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemReWenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, which setContainedBinding below fills with
        // bottomView.
        super(bindingComponent, root, 1
            , (NewsListItemCommonBottomViewBinding) bindings[4]
            , (View) bindings[7]
            , (View) bindings[6]
            , (CardView) bindings[5]
            , (ImageView) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            );
        // Once registered, a change in the child arrives in onFieldChange as local field 0 and
        // sets flag 0x1.
        setContainedBinding(this.bottomView);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[2];
        this.mboundView1.setTag(null);
        this.imageView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated as well, so a full refresh also redraws the included bottom
        // view.
        bottomView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still counts as pending while the child has changes it has not yet
        // applied.
        if (bottomView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included binding observes with the same owner as this row.
        bottomView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ReWenViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ReWenViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBottomView((NewsListItemCommonBottomViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomView(NewsListItemCommonBottomViewBinding BottomView, int fieldId) {
        // Only a whole-object change (BR._all) marks the child dirty; other field ids are ignored
        // and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String newsNormalImageUrl = null;
        NewsNormalViewModel newsNormalViewModel = null;
        SpannableStringBuilder newsNormalTitle = null;
        CommonBottomViewModel newsNormalBottomViewModel = null;
        ReWenViewModel viewModel = this.viewModel;

        // 0x6 covers the view model flag and the full-refresh flag. A change flagged only by 0x1
        // skips these reads, since the child redraws itself in executeBindingsOn.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.newsNormalViewModel
                    newsNormalViewModel = viewModel.newsNormalViewModel;
                }


                // A null anywhere in the chain leaves all three values null, and they are passed
                // on as they are. For example, a ReWenViewModel without a newsNormalViewModel
                // clears the title and hands null to the image loader and to the bottom binding.
                if (newsNormalViewModel != null) {
                    // read viewModel.newsNormalViewModel.imageUrl
                    newsNormalImageUrl = newsNormalViewModel.imageUrl;
                    // read viewModel.newsNormalViewModel.bottomViewModel
                    newsNormalBottomViewModel = newsNormalViewModel.bottomViewModel;
                    // read viewModel.newsNormalViewModel.title
                    newsNormalTitle = newsNormalViewModel.title;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Setting the child's model before executeBindingsOn lets the child apply it in this
            // same pass.
            this.bottomView.setViewModel(newsNormalBottomViewModel);
            CommonBindingAdapters.loadImage(this.imageView, newsNormalImageUrl);
            TextViewBindingAdapter.setText(this.titleText, newsNormalTitle);
        }
        executeBindingsOn(bottomView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomView
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
