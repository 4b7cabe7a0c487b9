/*
 * Service column screen whose params come from the classid and title extras, plus an optional url.
 */
package cn.com.elrotor.mobile.xhnnews.service;

import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;
import cn.com.elrotor.mobile.xhnnews.column.ColumnActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 服务栏目：标题 title，栏目 classid 的列表（网页栏目给出 url 时显示网页）
 */
@Route(path = "/xhnnews/serviceActivity")
public class ServiceActivity extends ColumnActivity {

    @Override
    protected NewsListParams createParams() {
        NewsListParams params = columnParams("classid", "title");
        params.url = getIntent().getStringExtra("url");
        // pageType is 1 whenever a url extra is present, even an empty one; otherwise it is 0.
        params.pageType = params.url == null ? 0 : 1;
        return params;
    }
}
