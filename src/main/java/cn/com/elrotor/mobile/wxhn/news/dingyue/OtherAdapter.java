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
 * The channels not subscribed, of the channel panel; a new channel is marked.
 */
public class OtherAdapter extends BaseAdapter {
    private final Context context;
    private final List<Dingyue_list> channelList;
    /**
     * False while the last channel, just moved in, is still on its way.
     */
    private boolean visible = true;
    /**
     * The channel about to be removed, -1 when none.
     */
    private int removePosition = -1;

    public OtherAdapter(Context context, List<Dingyue_list> channels) {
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
        Dingyue_list channel = channelList.get(position);
        ((TextView) view.findViewById(R.id.text_item)).setText(channel.getTitle());
        view.findViewById(R.id.icon_new).setVisibility(channel.getIsNew() == 1 ? View.VISIBLE : View.GONE);
        boolean hidden = position == removePosition || (!visible && position == channelList.size() - 1);
        view.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
        return view;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void addItem(Dingyue_list channel) {
        channelList.add(channel);
        notifyDataSetChanged();
    }

    public void setRemove(int position) {
        removePosition = position;
        notifyDataSetChanged();
    }

    public void remove() {
        if (removePosition >= 0 && removePosition < channelList.size()) {
            channelList.remove(removePosition);
        }
        removePosition = -1;
        notifyDataSetChanged();
    }
}
