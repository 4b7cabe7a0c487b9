/*
 * Concrete binding for fragment_service_home that finds each view once, by id, and stores it in
 * the fields of its parent class. The layout declares no variables or expressions, so the rebind
 * cycle of invalidateAll, requestRebind and executeBindings only sets and clears one dirty bit and
 * never touches a view.
 */
package cn.com.elrotor.mobile.zhengwu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.common.views.smarttablayout.MySmartTabLayout;
import cn.com.elrotor.mobile.zhengwu.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import xyz.santeri.wvp.WrappingViewPager;

public class FragmentServiceHomeBindingImpl extends FragmentServiceHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array that mapBindings fills; slot 0 is
        // the root, so ids start at 1 and must stay unique and below the array size.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.smartLayout, 2);
        sViewsWithIds.put(R.id.scrollview_id, 3);
        sViewsWithIds.put(R.id.head_view, 4);
        sViewsWithIds.put(R.id.past_record_layout, 5);
        sViewsWithIds.put(R.id.horizontal_recyclerview, 6);
        sViewsWithIds.put(R.id.provice_service_layout, 7);
        sViewsWithIds.put(R.id.left_tag, 8);
        sViewsWithIds.put(R.id.area_tv, 9);
        sViewsWithIds.put(R.id.service_recyclerview, 10);
        sViewsWithIds.put(R.id.fragment_indicaor_tabLayout, 11);
        sViewsWithIds.put(R.id.top_line, 12);
        sViewsWithIds.put(R.id.fragment_indicaor_viewpager, 13);
    }

    public FragmentServiceHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 14 is the 13 mapped ids plus the root slot; adding an id to the map needs
        // a larger size here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentServiceHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot back by the numbers in the map, for example slot 9 holds R.id.area_tv
        // and becomes areaTextView, while slot 0, the root, becomes rootLayout.
        super(bindingComponent, root, 0
            , (TextView) bindings[9]
            , (RelativeLayout) bindings[1]
            , (MySmartTabLayout) bindings[11]
            , (WrappingViewPager) bindings[13]
            , (FrameLayout) bindings[4]
            , (RecyclerView) bindings[6]
            , (View) bindings[8]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[7]
            , (NestedScrollView) bindings[3]
            , (RecyclerView) bindings[10]
            , (SmartRefreshLayout) bindings[2]
            , (View) bindings[12]
            );
        // Clears the root view's tag before setRootTag links the root back to this binding, which
        // lets later lookups of the binding for this view find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices since there are no variables to track separately.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is pushed to views, so a pending rebind only clears the flags, after which
     * hasPendingBindings returns false.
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
