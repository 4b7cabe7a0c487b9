/*
 * Supplies only each entry's name; row handling is left to ItemListAdapter.
 */
package cn.com.elrotor.mobile.wxhn.personal;

import android.content.Context;

import cn.com.elrotor.loginutil.db.Main_left;
import cn.com.elrotor.mobile.wxhn.base.ItemListAdapter;

import java.util.List;

/**
 * The activities page's entries.
 */
public class HotActAdapter extends ItemListAdapter<Main_left> {

    public HotActAdapter(Context context, List<Main_left> items) {
        super(context, items);
    }

    @Override
    protected CharSequence titleOf(Main_left item) {
        return item.getName();
    }
}
