/*
 * Binds a video list item to a VideoViewModel and drives a nested ui_video_player binding included
 * inside the player container. setViewModel stores the model and marks flag 0x2L; executeBindings,
 * run on the rebind that follows, copies title, picture, class name and formatted publish time
 * into four views and then runs the included player's own bindings. The included binding is local
 * field 0, so a whole-object change in it sets flag 0x1L. invalidateAll, hasPendingBindings and
 * setLifecycleOwner are all forwarded to it so both bindings stay in step.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;
import cn.com.elrotor.mobile.common.databinding.UiVideoPlayerBinding;
import cn.com.elrotor.mobile.common.utils.DateUtil;

import com.evnedor.wxhn.newslist.BR;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel;

/**
 * Slots: 0 the root, 1 titleText, 2 coverImage, 3 sourceText, 4 timeText (bound by tag), 5 the
 * included player, 6 its container and 7 to 12 the other views with ids.
 */
public class ListItemVideoBindingImpl extends ListItemVideoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 13 matches the slot count given to mapBindings; setIncludes says the view in slot 6, the
        // player container, includes ui_video_player, whose binding goes in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(6, new String[] {"ui_video_player"},
            new int[] {5},
            new int[] {cn.com.elrotor.mobile.common.R.layout.ui_video_player});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player_container, 6);
        sViewsWithIds.put(R.id.content_layout, 7);
        sViewsWithIds.put(R.id.play_icon, 8);
        sViewsWithIds.put(R.id.more_icon, 9);
        sViewsWithIds.put(R.id.thumb_image, 10);
        sViewsWithIds.put(R.id.comment_text, 11);
        sViewsWithIds.put(R.id.bottom_layout, 12);
    }

    public ListItemVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ListItemVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: field 0 is videoPlayer, which onFieldChange
        // routes to onChangeVideoPlayer.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[7]
            , (FrameLayout) bindings[6]
            , (ImageView) bindings[2]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (TextView) bindings[1]
            , (ImageView) bindings[10]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (UiVideoPlayerBinding) bindings[5]
            , (TextView) bindings[11]
            , (LinearLayout) bindings[12]
            );
        // Makes the included binding a child of this one; it must follow the super call, which
        // assigns videoPlayer.
        setContainedBinding(this.videoPlayer);
        // Only the five views bound from code have their layout tags cleared; setRootTag then
        // attaches this binding to the root.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.coverImage.setTag(null);
        this.sourceText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4L is the mapping's null flag, forcing a full pass; the child is invalidated
                // separately.
                mDirtyFlags = 0x4L;
        }
        videoPlayer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here too, even when this binding's own flags
        // are clear.
        if (videoPlayer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the child on the same lifecycle owner as this binding.
        videoPlayer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false, telling the caller the
        // variable is not in this layout.
        if (BR.viewModel == variableId) {
            setViewModel((VideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VideoViewModel ViewModel) {
        // The field is written before the flag is set, so a pass that sees the flag reads the new
        // model.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Notifies observers of this binding's viewModel property, then schedules executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVideoPlayer((UiVideoPlayerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVideoPlayer(UiVideoPlayerBinding VideoPlayer, int fieldId) {
        // Only a whole-object change (BR._all) sets flag 0x1L; a change to a single property of
        // the child returns false and leaves this binding alone.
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
        // Flags are copied and cleared under the lock, so changes made during the pass stay set
        // for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTitle = null;
        String viewModelPic = null;
        String viewModelClassCn = null;
        String viewModelPublishTime = null;
        VideoViewModel viewModel = this.viewModel;

        // 0x6L covers the viewModel flag 0x2L and the null flag 0x4L. After setViewModel alone,
        // 0x2 & 0x6 = 2, so the views update; if only 0x1L is set (the child changed), 0x1 & 0x6 =
        // 0, the four views are left as they are and only the child rebinds.
        if ((dirtyFlags & 0x6L) != 0) {
                // With a null model the four strings stay null and are passed on as null to
                // setText and loadImage.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                    // read viewModel.pic
                    viewModelPic = viewModel.pic;
                    // read viewModel.ClassCn
                    viewModelClassCn = viewModel.ClassCn;
                    // read DateUtil.formatSmartDateTime(viewModel.publish_time)
                    viewModelPublishTime = DateUtil.formatSmartDateTime(viewModel.publish_time);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
            CommonBindingAdapters.loadImage(this.coverImage, viewModelPic);
            TextViewBindingAdapter.setText(this.sourceText, viewModelClassCn);
            TextViewBindingAdapter.setText(this.timeText, viewModelPublishTime);
        }
        // Runs the child's pending bindings after this binding's own, on every pass whatever the
        // flags.
        executeBindingsOn(videoPlayer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): videoPlayer
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
