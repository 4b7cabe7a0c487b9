/*
 * Shows the message tag types in a pull-to-refresh list with load-more turned off. The view model
 * comes from ViewModelProvider with the application-wide AndroidViewModelFactory, so it outlives
 * configuration changes of this activity. onResume reloads the list each time the screen comes
 * back. When login is required and the user is logged out, onResume shows the no-login tip
 * instead, and the tip's login action opens "/user/login" through ARouter.
 */
package cn.com.elrotor.mobile.xiangwen.message

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper
import cn.com.elrotor.mobile.xiangwen.R
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityXiangWenMyMessageBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_xiang_wen_my_message.*

class XiangWenMyMessageActivity :
    MvvmActivity<ActivityXiangWenMyMessageBinding, XiangWenMyMessageViewModel, BaseViewModel>() {
    override fun getLayoutId() = R.layout.activity_xiang_wen_my_message


    override fun getNoDataResID(): Int {
        return R.mipmap.bg_no_message
    }

    override fun createViewModel(): XiangWenMyMessageViewModel {
        return ViewModelProvider(this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApplication.INSTANCE)).get(XiangWenMyMessageViewModel::class.java)
    }

    private val messageAdapter = XiangWenMessageListAdapter()
    // "1" means login is required. Any other string skips the login check in onResume.
    private var loginRequirement = "1"

    override fun onNetworkResponded(dataList: List<BaseViewModel>?, isDataUpdated: Boolean) {
        // 关闭上拉或下拉刷新的动画
        smartRefreshLayout.finishRefresh()
        // 将获取到的数据更新到界面上去
        if (isDataUpdated) {
            showSuccess()
            // Replaces the adapter's items only when the data changed; otherwise the current rows
            // stay.
            messageAdapter.updateItems(dataList)
        }
    }

    override fun onResume() {
        super.onResume()
        // Only the exact string "1" enables the check, so a "needLogin" extra of "0" or "true"
        // both load without login.
        if (loginRequirement == "1") {
            if (!SharedPreferencesTools.isLogin()) {
                showNoLogin()
            } else {
                hideNoLogin()
                // Because the check runs on every resume, returning from the login page logged in
                // hides the tip and reloads the list without any extra callback.
                viewModel.refresh()
            }
        } else {
            viewModel.refresh()
        }
    }

    override fun onViewCreated() {
       // A missing "needLogin" extra falls back to "1", so login is required by default.
       loginRequirement = intent.getStringExtra("needLogin")?:"1"

        initTips(smartRefreshLayout, object : DefaultTipsHelper.RefreshListener {
            override fun callRefresh() {
                viewModel.refresh()
            }
        }, null, object : DefaultTipsHelper.ToLoginListener {
                override fun toLogin() {
                    // Opens the login route; the result is picked up by the next onResume rather
                    // than here.
                    ARouter.getInstance().build("/user/login").navigation()
                }
            })
        recyclerview.layoutManager = LinearLayoutManager(this)
        recyclerview.adapter = messageAdapter
        // 下拉刷新
        smartRefreshLayout.setOnRefreshListener(OnRefreshListener { viewModel.refresh() })
        smartRefreshLayout.setRefreshHeader(ClassicsHeader(mContext))
        // Load-more is disabled because the model fetches the whole list in one request and has no
        // page number.
        smartRefreshLayout.setEnableLoadMore(false)
        // 返回键
        btnBack.setOnClickListener { finish() }
    }


    override fun getFragmentTag(): String {
        return "XiangWenMyMessageActivity"
    }

}
