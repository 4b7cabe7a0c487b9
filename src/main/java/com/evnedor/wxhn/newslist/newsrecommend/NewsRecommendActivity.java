/*
 * Shows a related-news list for one article: it reads the article id and title from the launching
 * intent, puts the title in the common title bar and fills the content area with a
 * NewsRecommendFragment built for that id; tapping the title bar's left control closes the screen.
 */
package com.evnedor.wxhn.newslist.newsrecommend;

import android.os.Bundle;
import android.view.View;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;

import com.evnedor.wxhn.newslist.R;

public class NewsRecommendActivity extends BaseSlideBackActivity implements View.OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_recommend);
        // Runs after setContentView because it is handed the root view, which findViewById can
        // only find once the layout is inflated.
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.rootView));
        String newsId = getIntent().getStringExtra("id");
        String title = getIntent().getStringExtra("title");
        initCommonTitleBar(title, this);
        getSupportFragmentManager().beginTransaction().replace(R.id.contentView, NewsRecommendFragment.newInstance(newsId)).commit();

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.common_left) {
            finish();
        }
    }


}
