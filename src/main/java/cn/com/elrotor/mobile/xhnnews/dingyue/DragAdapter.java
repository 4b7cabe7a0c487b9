/*
 * Backs the "my channels" grid with a private copy of the subscribed list, which the panel edits
 * in place. Moves go through exchange and additions through addItem. Removal takes two steps:
 * setRemove hides the cell first, then remove drops it from the list. isListChanged records that
 * any of these happened. visible and modifying only change how cells are drawn, and getChannelList
 * exposes the edited list for saving.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.xhnnews.R;

import java.util.ArrayList;
import java.util.List;

/**
 * “我的频道”表格的适配器：可拖动排序、编辑时可移出（flag 为 1 的栏目不能移出）
 */
public class DragAdapter extends BaseAdapter {
    private final Context context;
    private final List<Dingyue_list> channelList;
    /**
     * 频道被增删或调换过顺序
     */
    public boolean isListChanged = false;
    /**
     * 为 false 时最后一项（正在移入的频道）先不显示
     */
    private boolean visible = true;
    private boolean modifying = false;
    /**
     * 正在移出的频道位置，-1 表示没有
     */
    private int removePosition = -1;

    public DragAdapter(Context context, List<Dingyue_list> channels) {
        this.context = context;
        // 复制一份，订阅面板据此与打开时的订阅比较
        this.channelList = new ArrayList<>(channels);
    }

    @Override
    public int getCount() {
        return channelList.size();
    }

    @Override
    public Dingyue_list getItem(int position) {
        return channelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is ignored, so no state carries
        // over between cells.
        View view = LayoutInflater.from(context).inflate(R.layout.item_dingyue_channel, parent, false);
        TextView text = view.findViewById(R.id.text_item);
        Dingyue_list channel = channelList.get(position);
        text.setText(channel.getTitle());
        // Disabled text marks columns with flag 1, which cannot be moved or removed.
        text.setEnabled(!isUnremovable(position));
        // Example: with 5 channels and visible false, position 4 is hidden. The cell at
        // removePosition also stays hidden until remove runs.
        boolean hidden = position == removePosition || (!visible && position == channelList.size() - 1);
        view.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
        view.findViewById(R.id.icon_remove).setVisibility(modifying && !isUnremovable(position) ? View.VISIBLE : View.GONE);
        return view;
    }

    /**
     * Returns the live list, not a copy, so edits made through it do not set isListChanged.
     */
    public List<Dingyue_list> getChannelList() {
        return channelList;
    }

    public boolean isUnremovable(int position) {
        return channelList.get(position).getFlag() == 1;
    }

    public void setModify(boolean modifying) {
        this.modifying = modifying;
        notifyDataSetChanged();
    }

    /**
     * No refresh here; the change shows on the next notifyDataSetChanged.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Appended at the end, which is the cell that visible false hides.
     */
    public void addItem(Dingyue_list channel) {
        channelList.add(channel);
        isListChanged = true;
        notifyDataSetChanged();
    }

    /**
     * 标记将要移出的频道，它先隐藏
     */
    public void setRemove(int position) {
        removePosition = position;
        notifyDataSetChanged();
    }

    /**
     * 移出 setRemove 标记的频道
     */
    public void remove() {
        // An unset or out-of-range position is ignored, but the mark is still cleared.
        if (removePosition >= 0 && removePosition < channelList.size()) {
            channelList.remove(removePosition);
            isListChanged = true;
        }
        removePosition = -1;
        notifyDataSetChanged();
    }

    /**
     * 拖动排序：把 from 位置的频道移到 to 位置
     */
    public void exchange(int from, int to) {
        // Removing first shifts later items down, so to is an index into the list after the
        // removal. Example: from 1 to 3 in A B C D E gives A C D B E.
        Dingyue_list channel = channelList.remove(from);
        channelList.add(to, channel);
        isListChanged = true;
        notifyDataSetChanged();
    }
}
