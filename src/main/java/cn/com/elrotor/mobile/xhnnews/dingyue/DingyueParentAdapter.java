/*
 * Adapter over a caller-owned list of DingyueParent, one row per category. The selection is a
 * single index that the caller changes through setSelectedPosition. Rows are recycled, so each
 * bind resets the title, the selected state and the red dot instead of relying on what the row
 * showed before.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.dingyue.bean.DingyueParent;

import java.util.List;

/**
 * 订阅面板左侧的分类列表，选中的分类高亮，有新栏目的分类带红点
 */
public class DingyueParentAdapter extends BaseAdapter {
    private final Context context;
    private final List<DingyueParent> parents;
    private int selectedPosition = 0;

    public DingyueParentAdapter(Context context, List<DingyueParent> parents) {
        this.context = context;
        this.parents = parents;
    }

    /**
     * Does not refresh the list; the caller must call notifyDataSetChanged for the highlight to
     * move.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return parents.size();
    }

    @Override
    public DingyueParent getItem(int position) {
        return parents.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dingyue_parent, parent, false);
        }
        DingyueParent item = parents.get(position);
        TextView title = convertView.findViewById(R.id.dingyue_parent_title);
        title.setText(item.getTitle());
        // Both the row and its title get the selected state, so a selector on either of them
        // reacts.
        convertView.setSelected(position == selectedPosition);
        title.setSelected(position == selectedPosition);
        // GONE rather than INVISIBLE, so the dot takes no space when it is hidden.
        convertView.findViewById(R.id.dingyue_parent_new).setVisibility(item.getNewFlag() == 1 ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
