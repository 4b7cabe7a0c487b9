/*
 * Binds the shared liked-question row to XW_main items by supplying each item's title and like
 * count.
 */
package cn.com.elrotor.mobile.wxhn.news.xiangwen;

import android.content.Context;

import cn.com.elrotor.mobile.commonutil.util.ItemActionListener;
import cn.com.elrotor.mobile.wxhn.news.db.xiangwen.XW_main;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import java.util.List;

/**
 * The xiangwen questions of the news tab.
 */
public class XiangWenAdapter extends LikedQuestionAdapter<XW_main> {
    public XiangWenAdapter(Context context, List<XW_main> items, ItemActionListener listener) {
        // Gives the base the news-tab row layout and the id of that layout's comment button, whose
        // taps reach the listener with the row position.
        super(context, items, listener, R.layout.xiangwen_list_item, R.id.xiangwen_list_item_write);
    }

    @Override
    protected CharSequence titleOf(XW_main item) {
        return item.getTitle();
    }

    @Override
    protected int zanOf(XW_main item) {
        return item.getZan();
    }
}
