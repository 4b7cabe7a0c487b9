/*
 * Shows each comment as a one-line row whose text is the comment's content; ItemListAdapter
 * handles the rest of the list.
 */
package cn.com.elrotor.mobile.wxhn.comment;

import android.content.Context;

import cn.com.elrotor.mobile.wxhn.base.ItemListAdapter;
import cn.com.elrotor.mobile.wxhn.news.db.Pinglun;

import java.util.List;

/**
 * The comments of a news item or topic.
 */
public class CommentAdapter extends ItemListAdapter<Pinglun> {

    public CommentAdapter(Context context, List<Pinglun> items) {
        super(context, items);
    }

    @Override
    protected CharSequence titleOf(Pinglun item) {
        return item.content;
    }
}
