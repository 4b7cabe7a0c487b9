/*
 * Found through the router by its path. Each getNewsFragment call builds a new
 * NewsIndicatorFragment, so callers should keep the one they add rather than call it again.
 */
package cn.com.elrotor.mobile.xhnnews;

import android.content.Context;

import androidx.fragment.app.Fragment;

import cn.com.elrotor.mobile.common.router.xhnnews.INewsService;
import cn.com.elrotor.mobile.xhnnews.main.NewsIndicatorFragment;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 新闻模块的服务：提供新闻首页
 */
@Route(path = "/xhnnews/news_list_fragment_service")
public class NewsService implements INewsService {

    @Override
    public void init(Context context) {
    }

    @Override
    public Fragment getNewsFragment() {
        return new NewsIndicatorFragment();
    }
}
