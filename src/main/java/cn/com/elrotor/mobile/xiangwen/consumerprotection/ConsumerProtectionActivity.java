/*
 * Hosts a tabbed pager of consumer-protection categories. The view model loads the category list,
 * and onNetworkResponded turns a non-empty list into one pager page per category, then wires the
 * tab strip to that pager. onViewCreated styles the tabs and sets up the back and complaint
 * buttons before any data arrives, so these controls work even while the list is still loading.
 */
package cn.com.elrotor.mobile.xiangwen.consumerprotection;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.api.CustomerProtectionTypeBean;
import cn.com.elrotor.mobile.xiangwen.complaint.XiangWenComplaintTypeActivity;
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityConsumerProtectionBinding;

import java.util.List;

public class ConsumerProtectionActivity extends MvvmActivity<ActivityConsumerProtectionBinding, ConsumerProtectionViewModel, CustomerProtectionTypeBean.Datum> {

    private ConsumerProtectionRecyclerViewAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_consumer_protection;
    }

    @Override
    public ConsumerProtectionViewModel createViewModel() {
        // Scoping the provider to this activity keeps the same view model across configuration
        // changes. The view model is created through the application-wide Android factory.
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApplication.INSTANCE)).get(ConsumerProtectionViewModel.class);
    }

    @Override
    public void onNetworkResponded(List<CustomerProtectionTypeBean.Datum> datums, boolean listDataUpdate) {
        // A null or empty list leaves any existing pages in place. A non-empty list replaces the
        // whole adapter rather than updating the current one.
        if (datums != null && datums.size() > 0) {
            adapter = new ConsumerProtectionRecyclerViewAdapter(getSupportFragmentManager(), datums);
            viewDataBinding.viewPager.setAdapter(adapter);
            // The pager gets its adapter first, so the tab strip is attached to a pager that
            // already has its pages.
            viewDataBinding.tabLayout.setViewPager(viewDataBinding.viewPager);
        }
    }

    @Override
    public void onViewCreated() {
        viewDataBinding.tabLayout.configureTabs(true, true);
        viewDataBinding.tabLayout.setCustomTab(R.layout.xw_tab_layout, R.id.custom_tab_title);
        viewDataBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewDataBinding.complaintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ConsumerProtectionActivity.this, XiangWenComplaintTypeActivity.class));
            }
        });
    }

    @Override
    protected String getFragmentTag() {
        return "XiangwenHomeFragment";
    }
}
