/*
 * Concrete binding for the reply list row: it finds the row's views once, then on each rebind
 * copies four properties of the current MyWenZhengFollowViewModel into them. setViewModel or
 * invalidateAll raise a bit in mDirtyFlags and ask for a rebind; executeBindings later takes and
 * clears the flags under the object lock, reads the model, and pushes title, content, update time
 * and picture into the views, the picture through CommonBindingAdapters.loadImage.
 */
package cn.com.elrotor.mobile.zhengwu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;
import cn.com.elrotor.mobile.zhengwu.BR;
import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.views.MyWenZhengFollowViewModel;

public class ItemZhengwuHuifuListBindingImpl extends ItemZhengwuHuifuListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the two views with no binding expression are found by id; slots 1 to 4 are filled
        // from the bound views' binding tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.fragment_found_read_adapter_item_info, 5);
        sViewsWithIds.put(R.id.fragment_zhengwu_huifu_list_name, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ItemZhengwuHuifuListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 7 covers the root, the four bound views and the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemZhengwuHuifuListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            );
        // Clears the tags mapBindings used to find the bound views, now that they are held in
        // fields.
        this.avatarImage.setTag(null);
        this.contentText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.updateTimeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero flag passes the 0x3 check in executeBindings, so this refreshes
                // every view.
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
        // Returns false for any other id, which tells a generic caller the variable does not
        // belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((MyWenZhengFollowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MyWenZhengFollowViewModel ViewModel) {
        // The field is written before the bit is raised, so the rebind that follows reads the new
        // model; the rebind is scheduled rather than run here.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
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
            // Snapshot and reset under the lock, so a flag set while binding runs stays for the
            // next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelPics = null;
        // Read once into a local so all four getters run on the same object.
        MyWenZhengFollowViewModel viewModel = mViewModel;
        String viewModelContent = null;
        String viewModelTitle = null;
        String viewModelUpdate_time = null;

        // Both bits lead to the same work, for example flags 0x1 after setViewModel give 0x1 & 0x3
        // = 1, so all four values are reread; with a null model they stay null and null is what
        // the views receive.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.pics
                    viewModelPics = viewModel.getPics();
                    // read viewModel.content
                    viewModelContent = viewModel.getContent();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.update_time
                    viewModelUpdate_time = viewModel.getUpdate_time();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            CommonBindingAdapters.loadImage(this.avatarImage, viewModelPics);
            TextViewBindingAdapter.setText(this.contentText, viewModelContent);
            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
            TextViewBindingAdapter.setText(this.updateTimeText, viewModelUpdate_time);
        }
    }
    // dirty flag: 0x1L view model changed, 0x2L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
