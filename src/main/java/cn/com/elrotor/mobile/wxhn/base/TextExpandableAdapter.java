/*
 * Shows a list of groups as an expandable list of one-line text rows, each group's children coming
 * from childrenOf. Subclasses supply the children and the two titles, and setGroups swaps the data
 * and redraws. Group rows and child rows are built by one helper. The helper reuses a recycled row
 * or inflates a platform layout, then writes the title into its text1 view.
 */
package cn.com.elrotor.mobile.wxhn.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups of the older version's items, a text line for each group and each item.
 */
public abstract class TextExpandableAdapter<G, C> extends BaseExpandableListAdapter {
    protected final Context context;
    /**
     * Starts empty, so both counts are 0 until setGroups is called.
     */
    protected List<G> groups = new ArrayList<>();

    protected TextExpandableAdapter(Context context) {
        this.context = context;
    }

    protected void setGroups(List<G> groups) {
        // A null list becomes an empty one, so getGroupCount never fails. A non-null list is kept
        // by reference, so later changes to it show after the next notifyDataSetChanged.
        this.groups = groups == null ? new ArrayList<G>() : groups;
        notifyDataSetChanged();
    }

    protected abstract List<C> childrenOf(G group);

    protected abstract CharSequence groupTitle(int groupPosition);

    protected abstract CharSequence childTitle(C child);

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<C> children = childrenOf(groups.get(groupPosition));
        // childrenOf may answer null, which counts as no children.
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public C getChild(int groupPosition, int childPosition) {
        return childrenOf(groups.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are only positions, so they change when groups move; hasStableIds answers false to
        // match.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return textRow(android.R.layout.simple_expandable_list_item_1, convertView, parent, groupTitle(groupPosition));
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return textRow(android.R.layout.simple_list_item_1, convertView, parent, childTitle(getChild(groupPosition, childPosition)));
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private View textRow(int layout, View convertView, ViewGroup parent, CharSequence text) {
        // A recycled row is reused as it is and only its text is replaced. Any layout passed here
        // must therefore have a TextView with id text1, as both platform layouts used above do.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(text);
        return view;
    }
}
