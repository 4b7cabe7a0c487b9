/*
 * Static helpers for marking news as read. recordReadNews stores an id through
 * SharedPreferencesTools, and updateReadStatus recolours an item's title with the colour resource
 * that getReadType returns.
 */
package com.evnedor.wxhn.newslist.readhistory;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.db.tables.News_list;

import com.evnedor.wxhn.newslist.R;

/**
 * 列表中读过的新闻：记下来，标题变成已读的颜色
 */
public class UpdateNewsListReadHistory {

    /**
     * 已读新闻标题的颜色
     */
    public static int getReadType() {
        return R.color.gray;
    }

    /**
     * 新闻（newsId）的列表项 itemView 中，标题（R.id.title）显示为已读
     */
    public static void updateReadStatus(Context context, String newsId, int readType, View itemView) {
        TextView title = itemView.findViewById(R.id.title);
        // Item layouts without that title view are left unchanged instead of failing.
        if (title != null) {
            title.setTextColor(ContextCompat.getColor(context, readType));
        }
    }

    /**
     * 记下读过的新闻，再显示时标题为已读的颜色
     */
    public static void recordReadNews(News_list news) {
        if (news != null) {
            // A null news item is ignored, so nothing is recorded for it.
            SharedPreferencesTools.setNewsReadHistory(news.newsID);
        }
    }
}
