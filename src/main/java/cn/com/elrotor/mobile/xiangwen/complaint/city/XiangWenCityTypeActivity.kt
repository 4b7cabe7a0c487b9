/*
 * Screen that shows a list of cities in a three-column grid and lets the user pull down to reload
 * it. The view model comes from the application-scoped AndroidViewModelFactory. Both the
 * pull-to-refresh gesture and the retry action from the tips helper call viewModel.refresh().
 * Results come back through onNetworkResponded, which ends the refresh animation and passes the
 * list to the adapter. The back button closes the screen, and the complaint button opens
 * XiangWenComplaintTypeActivity.
 */
package cn.com.elrotor.mobile.xiangwen.complaint.city

import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity
import cn.com.elrotor.mobile.base.recyclerview.SpaceItemDecoration
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper
import cn.com.elrotor.mobile.xiangwen.R
import cn.com.elrotor.mobile.xiangwen.complaint.XiangWenComplaintTypeActivity
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityXiangWenCityComplaintBinding

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.activity_xiang_wen_city_complaint.*

import org.jetbrains.anko.startActivity

class XiangWenCityTypeActivity :
    MvvmActivity<ActivityXiangWenCityComplaintBinding, XiangWenCityTypeViewModel, BaseViewModel>() {
    var adapter = XiangWenCityTypeAdapter()
    override fun getLayoutId(): Int {
        return R.layout.activity_xiang_wen_city_complaint
    }

    override fun createViewModel(): XiangWenCityTypeViewModel {
        return ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApplication.INSTANCE)
        ).get(XiangWenCityTypeViewModel::class.java)
    }

    /**
     * The refresh and load-more indicators are stopped on every response, even one with no new
     * data. That way a failed or unchanged reload never leaves the header spinning. The success
     * state is shown and the adapter's items are replaced only when isDataUpdated is true;
     * otherwise the grid keeps its old items.
     */
    override fun onNetworkResponded(dataList: MutableList<BaseViewModel>?, isDataUpdated: Boolean) {
        smartRefreshLayout.finishRefresh()
        // A delay of 0 closes the footer at once, although load-more is switched off in
        // onViewCreated.
        smartRefreshLayout.finishLoadMore(0)
        if (isDataUpdated) {
            showSuccess()
            adapter.updateItems(dataList)
        }
    }

    override fun onViewCreated() {
        // The last argument, true, is passed straight to initTips; the retry it offers calls the
        // same refresh as the pull gesture.
        initTips(
            smartRefreshLayout,
            object : DefaultTipsHelper.RefreshListener {
                override fun callRefresh() {
                    viewModel.refresh()
                }
            },
            true
        )
        // The span count of 3 here must match the 3 given to SpaceItemDecoration below, so the
        // spacing fits the columns.
        recyclerview.setLayoutManager(GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false))
        recyclerview.addItemDecoration(
            SpaceItemDecoration(
                mContext.getResources().getDimensionPixelOffset(R.dimen.x10),
                3
            )
        )
        recyclerview.setAdapter(adapter)
        smartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(layout: RefreshLayout) {
                viewModel.refresh()
            }
        })
        smartRefreshLayout.setRefreshHeader(ClassicsHeader(mContext))
        //是否启用上拉加载功能
        smartRefreshLayout.setEnableLoadMore(false)

        btnBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        btnComplaint.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity<XiangWenComplaintTypeActivity>()
            }
        })
    }

    override fun getFragmentTag(): String {
        return "XiangWenCitySelectActivity"
    }
}
