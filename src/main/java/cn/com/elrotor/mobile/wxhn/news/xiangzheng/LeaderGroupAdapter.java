package cn.com.elrotor.mobile.wxhn.news.xiangzheng;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import cn.com.elrotor.mobile.wxhn.news.db.xiangzheng.XZ_leader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The leaders in their two groups: the column's own leaders, then all of them.
 */
public class LeaderGroupAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private List<List<XZ_leader>> groups;

    public LeaderGroupAdapter(Context context, List<XZ_leader>[] groups) {
        this.context = context;
        setData(groups);
    }

    public void setData(List<XZ_leader>[] groups) {
        this.groups = groups == null ? new ArrayList<List<XZ_leader>>() : Arrays.asList(groups);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<XZ_leader> children = groups.get(groupPosition);
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public XZ_leader getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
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
        return textRow(android.R.layout.simple_expandable_list_item_1, convertView, parent, groupPosition == 0 ? "本级领导" : "全部领导");
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return textRow(android.R.layout.simple_list_item_1, convertView, parent, getChild(groupPosition, childPosition).getTitle());
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private View textRow(int layout, View convertView, ViewGroup parent, CharSequence text) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(text);
        return view;
    }
}
