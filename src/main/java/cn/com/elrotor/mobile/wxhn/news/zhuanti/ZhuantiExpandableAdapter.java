/*
 * Presents a topic's tags as TextExpandableAdapter groups. Each tag's list field supplies its news
 * as children, and groups and children are titled by TagName and the news title.
 */
package cn.com.elrotor.mobile.wxhn.news.zhuanti;

import android.content.Context;

import cn.com.elrotor.mobile.wxhn.base.TextExpandableAdapter;
import cn.com.elrotor.mobile.wxhn.news.db.zhuanti.Zhuanti_data;
import cn.com.elrotor.mobile.wxhn.news.db.zhuanti.Zhuanti_tag;

import java.util.List;

/**
 * The topic's sections, each with its news.
 */
public class ZhuantiExpandableAdapter extends TextExpandableAdapter<Zhuanti_tag, Zhuanti_data> {

    public ZhuantiExpandableAdapter(Context context, List<Zhuanti_tag> groups) {
        super(context);
        setData(groups);
    }

    public void setData(List<Zhuanti_tag> groups) {
        setGroups(groups);
    }

    @Override
    protected List<Zhuanti_data> childrenOf(Zhuanti_tag group) {
        return group.list;
    }

    @Override
    protected CharSequence groupTitle(int groupPosition) {
        // Looks the tag up by position in the base's groups list, so the position must be within
        // the list passed in last.
        return groups.get(groupPosition).TagName;
    }

    @Override
    protected CharSequence childTitle(Zhuanti_data child) {
        return child.title;
    }
}
