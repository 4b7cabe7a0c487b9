/*
 * Base for the question lists that show likes. Subclasses give a layout, the id of its comment
 * button, and how to read an item's title and like count; getView fills the shared title and count
 * views and forwards button taps to the listener.
 */
package cn.com.elrotor.mobile.wxhn.news.xiangwen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.util.ItemActionListener;
import cn.com.elrotor.mobile.wxhn.base.ItemListAdapter;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import java.util.List;

/**
 * Xiangwen questions, each row with its title, its likes and a button to comment, which the
 * listener is told of.
 */
public abstract class LikedQuestionAdapter<T> extends ItemListAdapter<T> {
    private final ItemActionListener listener;
    /**
     * Every layout given here must contain views item_title and item_count, because getView looks
     * them up in it.
     */
    private final int layout;
    private final int writeButton;

    protected LikedQuestionAdapter(Context context, List<T> items, ItemActionListener listener,
                                   int layout, int writeButton) {
        super(context, items);
        this.listener = listener;
        this.layout = layout;
        this.writeButton = writeButton;
    }

    protected abstract int zanOf(T item);

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
        ((TextView) view.findViewById(R.id.item_title)).setText(titleOf(items.get(position)));
        ((TextView) view.findViewById(R.id.item_count)).setText(String.valueOf(zanOf(items.get(position))));
        // Set again on each bind, so a recycled row reports its current position.
        view.findViewById(writeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemAction(v, position);
            }
        });
        return view;
    }

    /**
     * Shows the item's new like count, which the caller has set.
     */
    public void updateZan(int position, int count, ListView listView) {
        // Redraws only that row, through refreshRow, rather than the whole list.
        refreshRow(position, listView);
    }
}
