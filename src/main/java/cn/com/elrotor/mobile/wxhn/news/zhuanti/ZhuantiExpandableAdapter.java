package cn.com.elrotor.mobile.wxhn.news.zhuanti;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import cn.com.elrotor.mobile.wxhn.news.db.zhuanti.Zhuanti_data;
import cn.com.elrotor.mobile.wxhn.news.db.zhuanti.Zhuanti_tag;

import java.util.ArrayList;
import java.util.List;

/**
 * The topic's sections, each with its news.
 */
public class ZhuantiExpandableAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private List<Zhuanti_tag> groups;

    public ZhuantiExpandableAdapter(Context context, List<Zhuanti_tag> groups) {
        this.context = context;
        setData(groups);
    }

    public void setData(List<Zhuanti_tag> groups) {
        this.groups = groups == null ? new ArrayList<Zhuanti_tag>() : groups;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<Zhuanti_data> children = groups.get(groupPosition).list;
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Zhuanti_data getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).list.get(childPosition);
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
        return textRow(android.R.layout.simple_expandable_list_item_1, convertView, parent, groups.get(groupPosition).TagName);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return textRow(android.R.layout.simple_list_item_1, convertView, parent, getChild(groupPosition, childPosition).title);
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
