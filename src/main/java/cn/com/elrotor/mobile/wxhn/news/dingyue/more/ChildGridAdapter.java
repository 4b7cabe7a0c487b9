/*
 * Shows a group's channels through a holder-based row view. For each row it calls the listener
 * once while binding and again on every button tap. Each time the data is set, it also switches
 * the optional flipper between the list page and the empty page.
 */
package cn.com.elrotor.mobile.wxhn.news.dingyue.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.com.elrotor.mobile.wxhn.base.ItemListAdapter;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import java.util.List;

/**
 * The channels of a group, each with its subscribe button, which the listener sets up and
 * acts on; the flipper shows the list (0), or its empty page (1) when the group has none.
 */
public class ChildGridAdapter extends ItemListAdapter<Dingyue_list> {
    private final ChildActionListener listener;
    /**
     * May be null, in which case no page switching happens.
     */
    private final ViewFlipper flipper;

    public static class ChildViewHolder {
        public TextView title;
        public Button actionButton;
    }

    public ChildGridAdapter(Context context, List<Dingyue_list> channels, ChildActionListener listener, ViewFlipper flipper) {
        super(context, channels);
        this.listener = listener;
        this.flipper = flipper;
        // Runs after the base constructor has stored the channels, so the flipper starts on the
        // correct page.
        showList();
    }

    @Override
    public void setData(List<Dingyue_list> channels) {
        super.setData(channels);
        showList();
    }

    private void showList() {
        if (flipper != null) {
            // Picks child 1 when there are no channels and child 0 otherwise. For example, an
            // empty group shows the empty page.
            flipper.setDisplayedChild(items.isEmpty() ? 1 : 0);
        }
    }

    @Override
    protected CharSequence titleOf(Dingyue_list channel) {
        return channel.getTitle();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.dingyue_more_child_item, parent, false);
            holder = new ChildViewHolder();
            holder.title = convertView.findViewById(R.id.item_title);
            holder.actionButton = convertView.findViewById(R.id.dingyue_more_child_button);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        final Dingyue_list channel = items.get(position);
        holder.title.setText(titleOf(channel));
        // Called on every bind, including reused rows, so the button's state always matches this
        // row's channel.
        listener.onChildAction(holder, channel, false);
        // Replaced on every bind because a reused holder previously belonged to another channel; a
        // stale listener would act on the wrong one.
        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onChildAction(holder, channel, true);
            }
        });
        return convertView;
    }
}
