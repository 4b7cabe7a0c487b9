/*
 * Screen with a title bar and two tabs, each a WitnessManageFragment that its "status" argument
 * tells which videos to show. onCreate sets the layout, applies the status bar setup to
 * ll_witness_manage and then builds the tabs. It keeps that order because both later steps look up
 * views in the layout.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.manage;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.common.views.smarttablayout.MySmartTabLayout;
import cn.com.elrotor.mobile.xhnmedia.R;
import cn.com.elrotor.mobile.xhnmedia.witness.manage.tab.WitnessManageTabAdapter;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class WitnessManageActivity extends BaseSlideBackActivity implements View.OnClickListener  {
    private MySmartTabLayout tabLayout;
    private ViewPager viewPager;
    private WitnessManageTabAdapter tabAdapter;
    private FragmentPagerItems pagerItems;

    private void initViews() {
        // 标题栏
        initCommonTitleBar("管理",this);
        tabLayout = (MySmartTabLayout) findViewById(R.id.activity_open_government_tabLayout);
        tabLayout.setDistributeEvenly(false);
        tabLayout.setCustomTabView(R.layout.guanli_tab_layout,R.id.custom_tab_title);
        tabLayout.setChangeTitleStyleEnable(true);
        viewPager = (ViewPager) findViewById(R.id.vp_witness_manage);
        pagerItems = new FragmentPagerItems(mContext);
        Bundle publishedArgs = new Bundle();
        // Read back in WitnessManageFragment.onAttach; 1 is the published tab, 0 the unpublished
        // one.
        publishedArgs.putInt("status",1);
        pagerItems.add(FragmentPagerItem.of("已发布", WitnessManageFragment.class,
            publishedArgs));
        Bundle unpublishedArgs = new Bundle();
        unpublishedArgs.putInt("status",0);
        pagerItems.add(FragmentPagerItem.of("未发布", WitnessManageFragment.class,
            unpublishedArgs));
        tabAdapter = new WitnessManageTabAdapter(getSupportFragmentManager(),
            pagerItems);
        viewPager.setAdapter(tabAdapter);
        // Called after the adapter is set, since the tab layout builds its tabs from the pager's
        // adapter.
        tabLayout.setViewPager(viewPager);

    }

    @Override
    public void onClick(View v) {
        // This activity is the listener given to initCommonTitleBar; only the common_left view
        // finishes the screen.
        if (v.getId() == R.id.common_left) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_witness_manage);

        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false,
                findViewById(R.id.ll_witness_manage));

        initViews();
    }

}
