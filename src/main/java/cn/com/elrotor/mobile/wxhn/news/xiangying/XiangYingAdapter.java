/*
 * Lists xiangying posts in ItemListAdapter's rows, with each title built from two fields of the
 * post. Both update methods redraw a single row after the caller has changed its post.
 */
package cn.com.elrotor.mobile.wxhn.news.xiangying;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import cn.com.elrotor.mobile.wxhn.base.ItemListAdapter;
import cn.com.elrotor.mobile.wxhn.news.db.xiangying.XY_list;

import java.util.List;

/**
 * A list of xiangying posts, each with its likes.
 */
public class XiangYingAdapter extends ItemListAdapter<XY_list> {

    public XiangYingAdapter(Context context, List<XY_list> posts) {
        super(context, posts);
    }

    @Override
    protected CharSequence titleOf(XY_list post) {
        // The two fields are joined with two spaces: add "A" and support "3" give "A  3".
        return post.getAdd() + "  " + post.getSupport();
    }

    /**
     * Shows the post's new likes, which the caller has set.
     */
    public void updateItem(int position, int likes, ListView listView) {
        // Goes through refreshRow, so only that row is drawn again.
        refreshRow(position, listView);
    }

    /**
     * Draws the post's row again, once its hits changed.
     */
    public void updateItem(int position, String hits, View row) {
        getView(position, row, null);
    }
}
