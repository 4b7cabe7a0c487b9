/*
 * Shows one department under a swipe-back title bar, with a tab strip over a two-page ViewPager
 * for its published posts and its replies. The department arrives as the Serializable extra
 * "department". Its name titles the bar, and the object is handed to BumenPagerItemAdapter, which
 * passes it to each page fragment. The title bar's left button closes the screen.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.department;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.com.elrotor.mobile.wxhn.base.BaseSwipeBackActivity;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.Wenzheng_department;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * 部门详细页面，用viewpager+indicator来实现
 *
 */

public class BumenIndicatorActivity extends BaseSwipeBackActivity implements View.OnClickListener {
    private Wenzheng_department department;

    private ViewPager viewPager;
    private SmartTabLayout tabLayout;
    private FragmentPagerItems tabs;
    private BumenPagerItemAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bumen_indicator);

        // Null when the launching Intent lacks the extra. The title is then blank, and each page
        // keeps its default department id of "0".
        department = (Wenzheng_department) getIntent().getSerializableExtra("department");

        if (department != null) {
            initCommonTitleBar(department.getGov_name(), 0, 0, 0, 4, this);
        } else {
            initCommonTitleBar("", 0, 0, 0, 4, this);
        }

        tabLayout = (SmartTabLayout) findViewById(R.id.fragment_indicaor_tabLayout);
        viewPager = (ViewPager) findViewById(R.id.fragment_indicaor_viewpager);
        tabLayout.setCustomTabView(R.layout.custom_tab_layout, R.id.custom_tab_title);

        initTabs();
    }

    /**
     * 初始化标题项
     */
    private void initTabs() {
        tabs = new FragmentPagerItems(this);
        tabs.add(FragmentPagerItem.of("政务发布", ZhengwuFabuFragment.class));
        tabs.add(FragmentPagerItem.of("问政回复", ZhengwuHuifuFragment.class));

        pagerAdapter = new BumenPagerItemAdapter(getSupportFragmentManager(), tabs, department);
        // Set again here, with the department tab layout, before setViewPager, because
        // SmartTabLayout builds its tab views when the pager is attached.
        tabLayout.setCustomTabView(R.layout.custom_tab_layout_bumen, R.id.custom_tab_title);

        viewPager.setAdapter(pagerAdapter);
        // The adapter must be on the pager first, since the tab strip reads the page count and
        // titles from it.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_left:
                finish();
                break;

            default:
                break;
        }
    }
}
