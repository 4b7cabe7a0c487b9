/*
 * Reuses ColumnActivity's whole screen but builds its list parameters from the classid and title
 * extras and switches the list type to NewChannelNews. Because the parent's createParams is
 * replaced, no classIds override or lbo applies here.
 */
package cn.com.elrotor.mobile.xhnnews.Hot24News;

import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;
import cn.com.elrotor.mobile.common.router.newslist.NewsListType;
import cn.com.elrotor.mobile.xhnnews.column.ColumnActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 24 小时新闻列表：栏目 classid，标题 title
 */
@Route(path = "/xhnnews/channel")
public class Hot24NewsListActivity extends ColumnActivity {

    @Override
    protected NewsListParams createParams() {
        NewsListParams params = columnParams("classid", "title");
        params.listType = NewsListType.NewChannelNews.value();
        return params;
    }
}
