/*
 * Hosts the 乡政 column as three tabs on a ViewPager, titled by the ParentName extra. The page items
 * list the tab titles and the class for each page. The middle tab takes its title from the stored
 * subscription with that id.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.views.smarttablayout.MySmartTabLayout;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xiangzheng.adapter.XiangzhengPagerAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * 乡政栏目（标题 ParentName）：领导、乡政新闻（栏目 2637）和专题三个标签
 */
@Route(path = "/xhnnews/xiangzheng/cloumn")
public class XiangzhengColumnActivity extends BaseSlideBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiangzheng_column);
        initCommonTitleBar(getIntent().getStringExtra("ParentName"), v -> finish());
        // the pager adapter makes each page itself; the items give the tabs their titles
        FragmentPagerItems pages = FragmentPagerItems.with(this)
                .add("领导", LeaderFragment.class)
                .add(NewsDBHelper.findDingyueById(2637).getTitle(), Fragment.class)
                .add("专题", Fragment.class)
                .create();
        ViewPager viewPager = findViewById(R.id.xiangzheng_viewpager);
        // The pager adapter receives the items together with this activity's fragment manager.
        viewPager.setAdapter(new XiangzhengPagerAdapter(this, getSupportFragmentManager(), pages));
        MySmartTabLayout tabLayout = findViewById(R.id.xiangzheng_tab);
        // Each tab uses the common_tab_layout view, with custom_tab_title holding its title text.
        tabLayout.setCustomTabView(R.layout.common_tab_layout, R.id.custom_tab_title);
        // Called after the pager has its adapter, so the tab layout can read the page titles from
        // it.
        tabLayout.setViewPager(viewPager);
    }
}
