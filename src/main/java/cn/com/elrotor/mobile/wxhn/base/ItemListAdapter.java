/*
 * Backs a ListView with a list of items, drawing each row as one line of text from titleOf.
 * refreshRow redraws a single visible row in place. sectionView builds a fixed block: a title over
 * every row of another adapter. The list is held, not copied, and setData and its two aliases
 * replace it whole.
 */
package cn.com.elrotor.mobile.wxhn.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of the older version's items, one text line each (the item's title); subclasses with
 * their own rows override getView.
 */
public abstract class ItemListAdapter<T> extends BaseAdapter {
    protected final Context context;
    protected List<T> items;

    public ItemListAdapter(Context context, List<T> items) {
        this.context = context;
        // A null list becomes an empty one, so getCount never meets null.
        this.items = items == null ? new ArrayList<T>() : items;
    }

    /**
     * The text a row shows for the item.
     */
    protected abstract CharSequence titleOf(T item);

    public void setData(List<T> items) {
        // Keeps the given list itself and notifies the view; updateItems and setItems do the same.
        this.items = items == null ? new ArrayList<T>() : items;
        notifyDataSetChanged();
    }

    public void updateItems(List<T> items) {
        setData(items);
    }

    public void setItems(List<T> items) {
        setData(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView on the assumption that it came from this same one-line layout;
        // subclasses with other rows override getView.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(titleOf(items.get(position)));
        return view;
    }

    /**
     * Draws the row of the item at this position again, if the list shows it, after the item
     * changed.
     */
    public void refreshRow(int position, ListView listView) {
        // Converts the adapter position to a child index; example: position 5, one header and
        // first visible row 3 give child 3.
        int index = position + listView.getHeaderViewsCount() - listView.getFirstVisiblePosition();
        View row = listView.getChildAt(index);
        // getChildAt returns null for a row that is off screen; that row is drawn when it scrolls
        // back.
        if (row != null) {
            getView(position, row, listView);
        }
    }

    /**
     * A section: its title over the rows of its own adapter; a tapped row goes to the listener.
     */
    protected View sectionView(CharSequence title, final BaseAdapter rows, final AdapterView.OnItemClickListener listener) {
        LinearLayout section = new LinearLayout(context);
        section.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        section.addView(titleView);
        // Every row is built up front with no recycling; a null adapter gives the title alone.
        for (int i = 0; rows != null && i < rows.getCount(); i++) {
            final View row = rows.getView(i, null, section);
            // Copied on each pass, so each click handler keeps its own position.
            final int position = i;
            if (listener != null) {
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener gets a null parent, and the position as both position and
                        // id.
                        listener.onItemClick(null, row, position, position);
                    }
                });
            }
            section.addView(row);
        }
        return section;
    }
}
