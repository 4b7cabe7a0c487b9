/*
 * Column screen that lists pushed news, built from a title extra and the push list type.
 */
package cn.com.elrotor.mobile.xhnnews.push;

import android.text.TextUtils;

import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;
import cn.com.elrotor.mobile.common.router.newslist.NewsListType;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.column.ColumnActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 推送过的新闻列表
 */
@Route(path = "/xhnnews/pushlist")
public class PushListActivity extends ColumnActivity {

    @Override
    protected NewsListParams createParams() {
        NewsListParams params = new NewsListParams();
        String title = getIntent().getStringExtra("title");
        // A missing or empty title extra falls back to the push_list_title string.
        params.title = TextUtils.isEmpty(title) ? getString(R.string.push_list_title) : title;
        // listType holds the PushList value, so the column asks for the push list.
        params.listType = NewsListType.PushList.value();
        return params;
    }
}
