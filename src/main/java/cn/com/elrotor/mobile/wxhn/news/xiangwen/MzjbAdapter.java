/*
 * Binds the shared liked-question row to XW_mzjb items by supplying each item's title and like
 * count.
 */
package cn.com.elrotor.mobile.wxhn.news.xiangwen;

import android.content.Context;

import cn.com.elrotor.mobile.commonutil.util.ItemActionListener;
import cn.com.elrotor.mobile.wxhn.news.db.xiangwen.XW_mzjb;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import java.util.List;

/**
 * The "people's weekly" hot questions.
 */
public class MzjbAdapter extends LikedQuestionAdapter<XW_mzjb> {
    public MzjbAdapter(Context context, List<XW_mzjb> items, ItemActionListener listener) {
        // Gives the base this list's own row layout and the id of that layout's comment button,
        // whose taps reach the listener with the row position.
        super(context, items, listener, R.layout.hot_list_mzjb_item, R.id.hot_list_mzjb_item_write);
    }

    @Override
    protected CharSequence titleOf(XW_mzjb item) {
        return item.getTitle();
    }

    @Override
    protected int zanOf(XW_mzjb item) {
        return item.getZan();
    }
}
