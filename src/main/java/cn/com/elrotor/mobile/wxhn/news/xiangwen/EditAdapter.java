/*
 * Shows the user's questions as bare check boxes. The checked state lives in checkedStates, keyed
 * by row position, not in the views, so recycled rows still show the right state.
 */
package cn.com.elrotor.mobile.wxhn.news.xiangwen;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import cn.com.elrotor.mobile.wxhn.base.ItemListAdapter;
import cn.com.elrotor.mobile.wxhn.news.db.xiangwen.XW_my_zhuti;

/**
 * The rows of the xiangwen edit page, each with a check box; which are checked is kept by
 * position.
 */
public class EditAdapter extends ItemListAdapter<XW_my_zhuti> {
    /**
     * Public so the page can flip an entry and then redraw; a position never set reads as false.
     * Because it is keyed by position, it stops matching if the list's order or length changes.
     */
    public final SparseBooleanArray checkedStates = new SparseBooleanArray();

    public static class ViewHolder {
        public CheckBox checkBox;
    }

    public EditAdapter(Context context) {
        super(context, null);
    }

    @Override
    protected CharSequence titleOf(XW_my_zhuti item) {
        return item.getTitle();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            holder.checkBox = new CheckBox(context);
            // Not clickable, so a tap goes to the list's item click instead of toggling the box by
            // itself.
            holder.checkBox.setClickable(false);
            convertView = holder.checkBox;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.checkBox.setText(titleOf(items.get(position)));
        holder.checkBox.setChecked(checkedStates.get(position));
        return convertView;
    }
}
