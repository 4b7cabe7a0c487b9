/*
 * Hands an array of leader lists to TextExpandableAdapter as its groups. Each list also serves as
 * its own children, and groups are labelled by position.
 */
package cn.com.elrotor.mobile.wxhn.news.xiangzheng;

import android.content.Context;

import cn.com.elrotor.mobile.wxhn.base.TextExpandableAdapter;
import cn.com.elrotor.mobile.wxhn.news.db.xiangzheng.XZ_leader;

import java.util.Arrays;
import java.util.List;

/**
 * The leaders in their two groups: the column's own leaders, then all of them.
 */
public class LeaderGroupAdapter extends TextExpandableAdapter<List<XZ_leader>, XZ_leader> {

    public LeaderGroupAdapter(Context context, List<XZ_leader>[] groups) {
        super(context);
        setData(groups);
    }

    public void setData(List<XZ_leader>[] groups) {
        // A null array becomes null groups. Otherwise Arrays.asList wraps the array without
        // copying, so later writes to the array show through.
        setGroups(groups == null ? null : Arrays.asList(groups));
    }

    @Override
    protected List<XZ_leader> childrenOf(List<XZ_leader> group) {
        return group;
    }

    @Override
    protected CharSequence groupTitle(int groupPosition) {
        // Only position 0 gets the first label; every other group gets the second.
        return groupPosition == 0 ? "本级领导" : "全部领导";
    }

    @Override
    protected CharSequence childTitle(XZ_leader child) {
        return child.getTitle();
    }
}
