/*
 * Lists the user's saved questions by title and passes a tap on a row's delete button to the
 * listener, along with the row's position. The adapter itself removes nothing from items, so
 * whoever handles the tap must change the list and redraw it.
 */
package cn.com.elrotor.mobile.wxhn.news.xiangwen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.util.ItemActionListener;
import cn.com.elrotor.mobile.wxhn.base.ItemListAdapter;
import cn.com.elrotor.mobile.wxhn.news.db.xiangwen.XW_shoucang;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import java.util.List;

/**
 * The saved xiangwen questions, each with a button that removes it.
 */
public class CollectAdapter extends ItemListAdapter<XW_shoucang> {
    private final ItemActionListener listener;

    public CollectAdapter(Context context, List<XW_shoucang> items, ItemActionListener listener) {
        super(context, items);
        this.listener = listener;
    }

    @Override
    protected CharSequence titleOf(XW_shoucang item) {
        return item.getTitle();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and each of its views is set again below, so no text
        // from its earlier item stays.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.collect_list_item, parent, false);
        ((TextView) view.findViewById(R.id.item_title)).setText(titleOf(items.get(position)));
        ((TextView) view.findViewById(R.id.item_count)).setText(String.valueOf(""));
        // The click listener is replaced on every bind, so a recycled row reports the position it
        // shows now rather than the one it was built for.
        view.findViewById(R.id.collect_list_item_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemAction(v, position);
            }
        });
        return view;
    }
}
