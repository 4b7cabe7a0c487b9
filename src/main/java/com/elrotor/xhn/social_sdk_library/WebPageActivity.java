/*
 * Shows a web page under a title bar that can be hidden. The intent extras "title", "isShowTitle"
 * and "url" are read in onCreate. The URL is handed on to a WebPageFragment placed in
 * web_page_container. The left title bar button finishes the activity.
 */
package com.elrotor.xhn.social_sdk_library;

import android.os.Bundle;
import android.view.View;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * A web page: an optional title bar over the WebPageFragment that loads the "url" extra.
 */
@Route(path = "/social_sdk_library/web")
public class WebPageActivity extends BaseSlideBackActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_web_page);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.web_page_root));
        // A missing title becomes empty text rather than null.
        String title = getIntent().getStringExtra("title");
        initCommonTitleBar(title == null ? "" : title, v -> {
            if (v.getId() == R.id.common_left) {
                finish();
            }
        });
        // isShowTitle defaults to true, so the bar is hidden only when a caller passes false.
        if (!getIntent().getBooleanExtra("isShowTitle", true)) {
            findViewById(R.id.web_page_title_bar).setVisibility(View.GONE);
        }
        // On recreation the fragment manager restores the existing fragment, so a second one is
        // not added over it.
        if (savedInstanceState == null) {
            WebPageFragment fragment = new WebPageFragment();
            Bundle args = new Bundle();
            // A missing url extra is passed on to the fragment as null.
            args.putString("url", getIntent().getStringExtra("url"));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.web_page_container, fragment).commit();
        }
    }
}
