package cn.com.elrotor.mobile.wxhn.news.xiangwen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.util.ItemActionListener;
import cn.com.elrotor.mobile.wxhn.base.ItemListAdapter;
import cn.com.elrotor.mobile.wxhn.news.db.xiangwen.XW_jzxd;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import java.util.List;

/**
 * The "solved at once" hot questions, each with its likes and a button to comment.
 */
public class JzxdAdapter extends ItemListAdapter<XW_jzxd> {
    private final ItemActionListener listener;

    public JzxdAdapter(Context context, List<XW_jzxd> items, ItemActionListener listener) {
        super(context, items);
        this.listener = listener;
    }

    @Override
    protected CharSequence titleOf(XW_jzxd item) {
        return item.getTitle();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.hot_list_jzxd_item, parent, false);
        ((TextView) view.findViewById(R.id.item_title)).setText(titleOf(items.get(position)));
        ((TextView) view.findViewById(R.id.item_count)).setText(String.valueOf(items.get(position).getZan()));
        view.findViewById(R.id.hot_list_jzxd_item_write).setOnClickListener(new View.OnClickListener() {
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
        refreshRow(position, listView);
    }
}
