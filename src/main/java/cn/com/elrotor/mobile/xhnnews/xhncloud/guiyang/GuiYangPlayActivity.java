/*
 * Topic screen with a title bar over a news list fragment for the classId extra. The fragment
 * comes from the news list service found by router path. It is built from the same params that
 * hold the title.
 */
package cn.com.elrotor.mobile.xhnnews.xhncloud.guiyang;

import android.os.Bundle;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.route.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.newslist.INewsListFragmentService;
import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;
import cn.com.elrotor.mobile.xhnnews.R;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 新贵阳专题：标题栏 title 下是栏目 classId 的新闻列表。
 */
@Route(path = "/xinguiyang/play")
public class GuiYangPlayActivity extends BaseSlideBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gui_yang_play);
        NewsListParams params = new NewsListParams();
        params.title = getIntent().getStringExtra("title");
        params.classId = getIntent().getStringExtra("classId");
        initCommonTitleBar(params.title, v -> finish());
        // After recreation the fragment manager restores the fragment itself, and adding it again
        // would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_fl, RouteServiceManager.provide(INewsListFragmentService.class,
                            "/newslist/news_list_fragment_service").createFragment(params))
                    .commit();
        }
    }
}
