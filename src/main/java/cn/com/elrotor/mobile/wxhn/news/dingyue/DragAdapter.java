package cn.com.elrotor.mobile.wxhn.news.dingyue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.elrotor.mobile.wxhn.news.db.dingyue.Dingyue_list;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The subscribed channels of the channel panel: reordered by dragging, removed while editing
 * (a channel of flag 1 is locked); listChanged tells whether any of that happened.
 */
public class DragAdapter extends BaseAdapter {
    private final Context context;
    private final List<Dingyue_list> channelList;
    public boolean listChanged = false;
    /**
     * False while the last channel, just moved in, is still on its way.
     */
    private boolean visible = true;
    private boolean modifying = false;
    /**
     * The channel about to be removed, -1 when none.
     */
    private int removePosition = -1;

    public DragAdapter(Context context, List<Dingyue_list> channels) {
        this.context = context;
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

    public Dingyue_list getChannel(int position) {
        return getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dingyue_channel, parent, false);
        TextView text = view.findViewById(R.id.text_item);
        text.setText(channelList.get(position).getTitle());
        text.setEnabled(!isLocked(position));
        boolean hidden = position == removePosition || (!visible && position == channelList.size() - 1);
        view.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
        view.findViewById(R.id.icon_remove).setVisibility(modifying && !isLocked(position) ? View.VISIBLE : View.GONE);
        return view;
    }

    public List<Dingyue_list> getChannelList() {
        return channelList;
    }

    public boolean isLocked(int position) {
        return channelList.get(position).getFlag() == 1;
    }

    public void setModifyMode(boolean modifying) {
        this.modifying = modifying;
        notifyDataSetChanged();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void addItem(Dingyue_list channel) {
        channelList.add(channel);
        listChanged = true;
        notifyDataSetChanged();
    }

    public void setRemove(int position) {
        removePosition = position;
        notifyDataSetChanged();
    }

    /**
     * Removes the channel setRemove marked.
     */
    public void remove() {
        if (removePosition >= 0 && removePosition < channelList.size()) {
            channelList.remove(removePosition);
            listChanged = true;
        }
        removePosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Moves the channel at from to to.
     */
    public void exchange(int from, int to) {
        channelList.add(to, channelList.remove(from));
        listChanged = true;
        notifyDataSetChanged();
    }
}
