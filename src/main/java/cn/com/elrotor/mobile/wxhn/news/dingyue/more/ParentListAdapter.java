/*
 * Shows the channel groups by name using the base adapter's rows, and marks the selected group's
 * row as selected.
 */
package cn.com.elrotor.mobile.wxhn.news.dingyue.more;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.com.elrotor.mobile.wxhn.base.ItemListAdapter;
import cn.com.elrotor.mobile.wxhn.news.db.dingyue.Dingyue_parent;

import java.util.List;

/**
 * The groups of channels, the selected one marked.
 */
public class ParentListAdapter extends ItemListAdapter<Dingyue_parent> {
    /**
     * Starts at 0, so the first group is marked until setSelectedIndex is called.
     */
    private int selectedIndex;

    public ParentListAdapter(Context context, List<Dingyue_parent> groups) {
        super(context, groups);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    protected CharSequence titleOf(Dingyue_parent group) {
        return group.getName();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Set on every bind, so a reused row that was selected before loses the mark.
        view.setSelected(position == selectedIndex);
        return view;
    }
}
