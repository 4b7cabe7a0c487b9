package cn.com.elrotor.mobile.wxhn.news.xiangwen;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import cn.com.elrotor.mobile.wxhn.news.db.xiangwen.XW_my_zhuti;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the xiangwen edit page, each with a check box; which are checked is kept by
 * position.
 */
public class EditAdapter extends BaseAdapter {
    private final Context context;
    private final List<XW_my_zhuti> items = new ArrayList<>();
    public final SparseBooleanArray checkedStates = new SparseBooleanArray();

    public static class ViewHolder {
        public CheckBox checkBox;
    }

    public EditAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            holder.checkBox = new CheckBox(context);
            holder.checkBox.setClickable(false);
            convertView = holder.checkBox;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.checkBox.setText(items.get(position).getTitle());
        holder.checkBox.setChecked(checkedStates.get(position));
        return convertView;
    }
}
