/*
 * Builds a single-choice list of entry names inside a focusable popup that drops down under an
 * anchor. A tap closes the popup and reports the position, and any close, tapped or not, reports a
 * dismissal; both carry the type the caller gave.
 */
package cn.com.elrotor.mobile.wxhn.news.xiangwen;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.com.elrotor.mobile.wxhn.news.db.xiangwen.XW_area;

import java.util.List;

/**
 * A drop-down list of a filter of the xiangwen question list (its kinds or its areas).
 */
public class FilterPopup {
    private final PopupWindow popup;
    private final ArrayAdapter<String> names;

    public FilterPopup(Context context, List<XW_area> entries, final int type, int selectedIndex, final FilterListener listener) {
        names = new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice);
        final ListView list = new ListView(context);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(names);
        updateItems(entries);
        // The names were added just above, so selectedIndex must fall within entries for the mark
        // to appear.
        list.setItemChecked(selectedIndex, true);
        popup = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // PopupWindow runs its dismiss listener inside dismiss, so for a tap
                // onFilterDismissed arrives before onFilterSelected.
                popup.dismiss();
                listener.onFilterSelected(type, position);
            }
        });
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                listener.onFilterDismissed(type);
            }
        });
    }

    /**
     * Replaces every name and keeps the order of entries, so a reported position indexes the list
     * passed in last.
     */
    public void updateItems(List<XW_area> entries) {
        names.clear();
        for (XW_area entry : entries) {
            names.add(entry.getName());
        }
    }

    public void show(View anchor) {
        popup.showAsDropDown(anchor);
    }

    public boolean isShowing() {
        return popup.isShowing();
    }
}
