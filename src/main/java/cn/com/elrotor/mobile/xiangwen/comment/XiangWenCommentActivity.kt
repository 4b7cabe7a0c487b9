/*
 * Shows the paged comment list for one article and lets a logged-in user post a new comment
 * through a bottom dialog. The intent extras are copied into fields before the base class creates
 * the view model from them. Pull-to-refresh and load-more both ask the view model for data, and
 * every answer returns through onNetworkResponded. A submitted comment goes from the dialog
 * callback to viewModel.addComment, and any message the view model posts to resultLiveData appears
 * as a toast.
 */
package cn.com.elrotor.mobile.xiangwen.comment

import android.os.Bundle
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.utils.ICommentCallback
import cn.com.elrotor.mobile.xiangwen.R
import cn.com.elrotor.mobile.xiangwen.comment.dialog.CommentDialog
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityXiangWenCommentBinding

import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.activity_xiang_wen_comment.*

class XiangWenCommentActivity : MvvmActivity<ActivityXiangWenCommentBinding, XiangWenCommentActViewModel, BaseViewModel>() {
    // Filled from the "id" extra, or empty when that extra is missing.
    private var articleId: String = ""
    private var title = ""
    // Defaults to "0" both here and when the "type" extra is absent.
    private var type = "0"

    // One adapter serves the activity's whole life, and onNetworkResponded replaces its items on
    // each update.
    private var adapter = XiangWenCommentAdapter()
    override fun getLayoutId(): Int {
        return R.layout.activity_xiang_wen_comment
    }

    override fun createViewModel(): XiangWenCommentActViewModel {
        return XiangWenCommentActViewModel(articleId, type)
    }

    override fun getNoDataResID(): Int {
        return R.mipmap.bg_no_comment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Extras are read before super.onCreate because the base class builds the view model from
        // articleId and type, which must already hold the intent values.
        articleId = intent.getStringExtra("id") ?: ""
        title = intent.getStringExtra("title") ?: ""
        type = intent.getStringExtra("type") ?: "0"
        super.onCreate(savedInstanceState)
    }

    // Both indicators are stopped on every response because this callback does not say whether a
    // refresh or a load-more triggered it. When isDataUpdated is false, the shown list and page
    // state stay as they were.
    override fun onNetworkResponded(dataList: MutableList<BaseViewModel>?, isDataUpdated: Boolean) {
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore(0)
        if (isDataUpdated) {
            showSuccess()
            adapter.updateItems(dataList)
        }
    }

    override fun onViewCreated() {
        viewModel.resultLiveData.observe(this) {
            Toast.makeText(this@XiangWenCommentActivity, it, Toast.LENGTH_SHORT).show()
        }
        // Passes a refresh action and an action that opens the comment dialog (which still does
        // the login check).
        initTips(smartRefreshLayout, { viewModel.refresh() }, { showCommentDialog() })
        recyclerview.layoutManager = LinearLayoutManager(this)
        recyclerview.adapter = adapter
        smartRefreshLayout.setOnLoadMoreListener(OnLoadMoreListener { viewModel.loadNextPage() })
        smartRefreshLayout.setOnRefreshListener(OnRefreshListener { viewModel.refresh() })
        tvTitle.text = title
        btnBack.setOnClickListener { finish() }
        btnComment.setOnClickListener { showCommentDialog() }
        btnDetail.setOnClickListener { finish() }
        // A caller can open the dialog right after setup by passing isShowComment = true.
        if (intent.getBooleanExtra("isShowComment", false)) showCommentDialog()
    }

    override fun getFragmentTag(): String {
        return "XiangWenCommentActivity"
    }

    // The login state is checked on every call. A logged-out user gets a toast and is routed to
    // "/user/login" with no dialog shown. A logged-in user's submitted text is passed to
    // addComment, and this callback's dismiss does nothing.
    private fun showCommentDialog() {
        if (!SharedPreferencesTools.isLogin()) {
            MyToast.show(BaseApplication.INSTANCE, "您还未登录,请先登录")
            ARouter.getInstance().build("/user/login").navigation()
        } else CommentDialog.show(mContext, object : ICommentCallback {
            override fun onCommentSubmitted(content: String) {
                viewModel.addComment(content)
            }

            override fun dismiss() {

            }
        })
    }
}
