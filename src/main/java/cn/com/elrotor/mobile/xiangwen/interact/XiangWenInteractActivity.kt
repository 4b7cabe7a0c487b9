/*
 * Shows a paged list of interaction items, whose kind comes from the "type" intent extra and whose
 * title comes from "title". The type is captured in onCreate and handed to
 * XiangWenInteractViewModel. Pull-down refresh and pull-up loading call refresh and loadNextPage
 * on that view model. Each response arrives in onNetworkResponded, which stops both animations and
 * replaces the adapter's items only when the data changed.
 */
package cn.com.elrotor.mobile.xiangwen.interact

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper
import cn.com.elrotor.mobile.xiangwen.R
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityXiangWenInteractBinding
import cn.com.elrotor.mobile.xiangwen.utils.MessageTypeUtil
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_xiang_wen_interact.*

class XiangWenInteractActivity :
    MvvmActivity<ActivityXiangWenInteractBinding, XiangWenInteractViewModel, BaseViewModel>() {


    override fun getLayoutId()=  R.layout.activity_xiang_wen_interact


    override fun getNoDataResID(): Int {
        return R.mipmap.bg_no_message
    }

    // Stays 0 until onCreate reads the "type" extra, and 0 is also the fallback when the extra is
    // missing.
    private var interactType = 0
    private val listAdapter = InteractListAdapter()

    override fun createViewModel() : XiangWenInteractViewModel {
        // The view model is built once with whatever interactType holds at this moment, so a later
        // change to the field does not reach it.
        return XiangWenInteractViewModel(interactType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so that interactType already holds the extra if the base class
        // creates the view model during its onCreate.
        interactType = intent.getIntExtra("type", 0)
        super.onCreate(savedInstanceState)
    }

    override fun onNetworkResponded(dataList: List<BaseViewModel>?, isDataUpdated: Boolean) {
        // 关闭上拉或下拉刷新的动画
        smartRefreshLayout.finishRefresh()
        // Both animations are stopped on every response, whichever gesture started it, so neither
        // indicator keeps spinning.
        smartRefreshLayout.finishLoadMore(0)
        // 将获取到的数据更新到界面上去
        if (isDataUpdated) {
            showSuccess()
            listAdapter.updateItems(dataList)
        }
    }

    override fun onViewCreated() {
        tvTitle.text = intent.getStringExtra("title") ?: ""
        // The tips helper's retry action uses the same refresh as the pull-down gesture.
        initTips(smartRefreshLayout, object : DefaultTipsHelper.RefreshListener {
            override fun callRefresh() {
                viewModel.refresh()
            }
        }, false)
        recyclerview.layoutManager = LinearLayoutManager(this)
        recyclerview.adapter = listAdapter
        // 上拉加载
        smartRefreshLayout.setOnLoadMoreListener(OnLoadMoreListener {
            viewModel.loadNextPage()
        })
        // 下拉刷新
        smartRefreshLayout.setOnRefreshListener(OnRefreshListener { viewModel.refresh() })

        // 返回键
        btnBack.setOnClickListener { finish() }

        // 如果有消息入口进来，带过来id，此处置为已读
        MessageTypeUtil.markAsRead(intent.getStringExtra("messageTagId") ?: "")
    }

    override fun getFragmentTag(): String {
        return "XiangWenInteractActivity"
    }
}
