/*
 * Serves a pager one TouSuFragment page per WZType, passing the type's id, its position and its
 * org id as fragment arguments, and uses the type's title as the tab title. instantiateItem and
 * destroyItem keep a sparse map from position to a weak reference of the fragment currently
 * attached there. getPage reads that map, so it returns the live page at a position, or null once
 * that page has been destroyed or garbage-collected.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_gongkai.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.com.elrotor.mobile.zhengwu.db.table.WZType;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment.TouSuFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class TouSuBaoLiaoTabLayoutAdapter extends FragmentStatePagerAdapter {

    private final ArrayList<WZType> types;
    private Context context;
    /**
     * Position to attached fragment; weak references keep this map from holding destroyed pages in
     * memory.
     */
    private final SparseArrayCompat<WeakReference<Fragment>> pageRefs;

    public TouSuBaoLiaoTabLayoutAdapter(FragmentManager fm, Context context, ArrayList<WZType> types) {
        super(fm);
        this.context = context;
        this.types = types;
        // The initial capacity is only a size hint; entries are added as pages are instantiated.
        pageRefs = new SparseArrayCompat<>(types.size());
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Drop the entry before the parent tears the page down, so getPage stops returning it.
        pageRefs.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        if (types != null && types.size() > 0) {
            fragment = new TouSuFragment();
            Bundle bundle = new Bundle();
            WZType type = types.get(position);
            bundle.putInt("type_id", type.getId());
            bundle.putInt("position", position);
            bundle.putString("org_id", type.getOrg_id());
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * 根据当前 position 获取绑定在 adapter 中对应的 fragment
     */
    public Fragment getPage(int position) {
        // Positions never instantiated, or already destroyed, have no entry and yield null.
        final WeakReference<Fragment> weakRef = pageRefs.get(position);
        return weakRef != null ? weakRef.get() : null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return types.get(position).getTitle();
    }

    @Override
    public float getPageWidth(int i) {
        return super.getPageWidth(i);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final Object ret = super.instantiateItem(container, position);

        if (ret instanceof Fragment) {
            // Recorded here rather than in getItem because the parent may hand back a restored
            // fragment without calling getItem.
            pageRefs.put(position, new WeakReference<>((Fragment) ret));
        }

        return ret;
    }


}
