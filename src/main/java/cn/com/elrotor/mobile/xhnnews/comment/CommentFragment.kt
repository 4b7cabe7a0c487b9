/*
 * Shows a pull-to-refresh comment screen whose mode (plain, topic or isWz) comes from the fragment
 * arguments, which init reads before it builds views, adapters and the first load. The main list
 * is a CommentRvAdapter whose headers hold a second, nested CommentRvAdapter for selected comments
 * and a "latest" title. CommentPresenter reports back through the view methods: showComments fills
 * the nested list, showMoreComments replaces the main list and showCommentList appends to it,
 * while showProgress, showError and showEmpty settle the refresh and load-more state. Writing goes
 * through showAtUser, which either opens a CommentDialog whose callback sends a comment or a
 * reply, or routes to a publish page. In topic mode HuatiRelatedNewsModel loads news rows that
 * onLoadFinish turns into a banner header at index 0.
 */
package cn.com.elrotor.mobile.xhnnews.comment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Spanned
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseRouter
import cn.com.elrotor.mobile.base.customview.BaseViewImpl
import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment
import cn.com.elrotor.mobile.base.mvvm.model.IBaseModelListener
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel
import cn.com.elrotor.mobile.base.mvvm.model.PagingResult
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.rxbus.Subscribe
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper
import cn.com.elrotor.mobile.base.util.GsonUtils
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.base.widget.commondialog.CommonDialog
import cn.com.elrotor.mobile.common.db.tables.Comment
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.common.rxbusevent.PublishEvent
import cn.com.elrotor.mobile.common.utils.ICommentCallback
import cn.com.elrotor.mobile.common.views.CommentDialog
import cn.com.elrotor.mobile.common.views.RoundedBackgroundSpan
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.wxhn.statistical.Monitor
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.comment.adapter.CommentRvAdapter
import cn.com.elrotor.mobile.xhnnews.comment.contract.CommentContract
import cn.com.elrotor.mobile.xhnnews.comment.detail.CommentDetailMvpActivity
import cn.com.elrotor.mobile.xhnnews.comment.model.HuatiRelatedNewsModel
import cn.com.elrotor.mobile.xhnnews.comment.presenter.CommentPresenter
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evnedor.wxhn.newslist.databinding.ItemLeaderEditorBinding
import com.evnedor.wxhn.newslist.newslistfragment.utils.NewsListConverterUtil
import com.evnedor.wxhn.newslist.newslistfragment.views.editorbanner.EditorBannerItemViewModel
import com.evnedor.wxhn.newslist.newslistfragment.views.editorview.EditorView
import com.evnedor.wxhn.newslist.newslistfragment.views.editorview.EditorViewModel
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.comment_fragment.*

class CommentFragment : BaseMvpFragment<CommentPresenter>(), CommentContract.View, View.OnClickListener, OnRefreshListener,
    BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, CommentRvAdapter.ReplyClickListener,
    BaseQuickAdapter.OnItemChildClickListener, IBaseModelListener<List<News_list>> {
    // Main list adapter, which also drives load-more. Its headers are the selected-comments block
    // and then the "latest" title; in topic mode the banner is inserted ahead of them.
    private lateinit var mRvAdapter: CommentRvAdapter
    // Adapter of the list nested inside selectHeaderView. Its only header is the "hot" title, and
    // it has no load-more listener.
    private lateinit var selectRvAdapter: CommentRvAdapter
    private var hotHeaderView: View? = null
    private var latestHeaderView: View? = null
    private var selectHeaderView: View? = null
    private var commentDialog: CommentDialog? = null
    private var selectRecyclerView: RecyclerView? = null
    // Read from the "zt" argument (default 0) and passed as a string to getCommentList,
    // sendComment and sendReply.
    private var zt = 0

    private var isTopic = false
    private var isWz = false
    // Picks the callback that showAtUser gives the dialog. showReplyTo sets it to true;
    // hideProgress sets it to false in non-topic mode.
    private var isReplyMode = false
    // When true, initRefreshTips opens the comment or reply input right away.
    private var beginComment = false
    private var addDefaultPadding = false
    // Set to true only once onLoadFinish has added the banner; isLoading returns this value.
    var hasData = false

    private var relatedNewsModel:HuatiRelatedNewsModel? = null
    // onActivityResult reopens the comment dialog only for a result carrying this code together
    // with RESULT_OK.
    private val loginRequestCode = 1000

    private var did:String = ""
    private var wzId:String = ""
    private var url:String = ""
    private var title:String = ""
    private var isNews:String = ""
    private var newsId:String = ""
    private var replyId:String = ""
    // Set to "回复 <name>：" by showAtUser, or to empty when no name is given; replyDialogCallBack
    // puts it in front of the typed reply.
    private var replyPrefix:String = ""
    private var replyUserName:String = ""
    // 1 means commenting is open. Any other value makes showAtUser do nothing and makes
    // btn_pinglun show the closed text.
    private var isReply = 1

    override fun setContentView(): Int {
        return R.layout.comment_fragment
    }

    /**
     * 初始化刷新提示，需要时直接弹出评论框
     */
    private fun initRefreshTips() {
        // Runs before initTips and before the first load in init, so the input can open while the
        // list is still empty.
        if (beginComment) {
            //点击评论跳转至此页面时
            if (!TextUtils.isEmpty(replyId) && !TextUtils.isEmpty(replyUserName)) {
                // A reply target needs both an id and a user name. Otherwise hideProgress opens
                // the plain comment input, or the publish page in topic mode.
                showReplyTo(replyUserName)
            } else {
                hideProgress()
            }
        }

        // The refresh action restarts the first load through showNoNetwork. A click on the no-data
        // view opens the comment input.
        initTips(comment_smartLayout, object : DefaultTipsHelper.RefreshListener {
            override fun callRefresh() {
                //点击刷新宫格后触发的操作
                showNoNetwork()
            }
        }, object : DefaultTipsHelper.NoDataListener {
            override fun noDataOnClick() {
                hideProgress()
            }
        })
        if (addDefaultPadding) {
            // Extra bottom padding is added to the tips view only when isAddDefaultPadding is set.
            tips.setPaddingBottom(mContext.resources.getDimensionPixelOffset(R.dimen.x200))
        }
    }

    private fun readArguments() {
        // Every missing argument falls back to false, 0 or an empty string, except is_reply, which
        // defaults to 1.
        isWz = arguments?.getBoolean("isWZ") ?: false
        isTopic = arguments?.getBoolean("isTopic") ?: false
        beginComment = arguments?.getBoolean("beginComment") ?: false
        addDefaultPadding = arguments?.getBoolean("isAddDefaultPadding") ?: false
        zt = arguments?.getInt("zt") ?: 0
        isReply = arguments?.getInt("is_reply", 1) ?: 1
        did = arguments?.getString("did") ?: ""
        wzId = arguments?.getString("wz_id") ?: ""
        url = arguments?.getString("url") ?: ""
        title = arguments?.getString("title") ?: ""
        isNews = arguments?.getString("isNews") ?: ""
        newsId = arguments?.getString("news_id") ?: ""
        replyId = arguments?.getString("reply_id") ?: ""
        replyUserName = arguments?.getString("reply_username") ?: ""
    }

    private fun initMainList() {
        // The refresh layout only handles pull-to-refresh; paging is done by the adapter's own
        // load-more.
        comment_smartLayout.setEnableLoadMore(false)
        comment_smartLayout.setRefreshHeader(ClassicsHeader(mContext))
        comment_smartLayout.setOnRefreshListener(this)

        mRvAdapter = CommentRvAdapter(mContext, R.layout.item_comment, isWz, ArrayList()).apply {
            setOnItemChildClickListener(this@CommentFragment)
            setOnItemClickListener(this@CommentFragment)
            setReplyClickListener(this@CommentFragment)
            openLoadAnimation(BaseQuickAdapter.ALPHAIN)
            // Binding load-more to comment_recyclerview makes the adapter call onLoadMoreRequested
            // when the list is scrolled to its end.
            setOnLoadMoreListener(this@CommentFragment, comment_recyclerview)
        }
        comment_recyclerview.setHasFixedSize(true)
        comment_recyclerview.layoutManager = LinearLayoutManager(mContext)

        comment_recyclerview.adapter = mRvAdapter
    }

    private fun initSelectList() {
        // Topic mode uses "互动" titles instead of "评论" titles.
        hotHeaderView =
            createTitleView(mContext, if (!isTopic) "热门评论" else "热门互动")
        latestHeaderView =
            createTitleView(mContext, if (!isTopic) "最新评论" else "最新互动")
        selectHeaderView = View.inflate(mContext, R.layout.item_select_comment_layout, null)
        // The selected list lives inside a header of the main list, so both scroll as one.
        selectRecyclerView =
            selectHeaderView?.let { it.findViewById<View>(R.id.select_comment_recyclerview) as RecyclerView }
        // Both headers stay hidden until data arrives; showComments and showMoreComments switch
        // them on.
        selectHeaderView?.visibility = View.GONE
        latestHeaderView?.visibility = View.GONE
        selectRvAdapter = CommentRvAdapter(mContext, R.layout.item_comment, isWz, ArrayList()).apply {
            setOnItemChildClickListener(this@CommentFragment)
            setOnItemClickListener(this@CommentFragment)
            setReplyClickListener(this@CommentFragment)
            openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        }
        selectRecyclerView?.setHasFixedSize(true)
        selectRecyclerView?.layoutManager = LinearLayoutManager(mContext)
        selectRecyclerView?.adapter = selectRvAdapter

        selectRvAdapter.addHeaderView(hotHeaderView)
        // The order of addHeaderView calls sets the header order: the selected block sits above
        // the latest title.
        mRvAdapter.addHeaderView(selectHeaderView)
        mRvAdapter.addHeaderView(latestHeaderView)
    }

    private fun setupViews() {
        // 设置点击监听
        btn_pinglun.setOnClickListener(this)
        tv_zhengwen.setOnClickListener(this)
        img_zhengwen.setOnClickListener(this)
        btn_to_detail.setOnClickListener(this)
        // Topic mode hides the article title and its line and shows a separate divider instead.
        if (!isTopic) {
            tv_title.visibility = View.VISIBLE
            tv_title_line.visibility = View.VISIBLE
            tv_title.text = title
        } else {
            tv_title.visibility = View.GONE
            tv_title_line.visibility = View.GONE
            devide_line_for_topic.visibility = View.VISIBLE
        }

        //隐藏互动的文章和评论入口
        if (!isTopic) {
            detail_bottom?.visibility = View.VISIBLE
            bottom_shadow.visibility = View.VISIBLE

            // is_reply decides the prompt text; the button stays clickable in either case.
            if (isReply == 1) {
                btn_pinglun.setText(R.string.say_something_text)
            } else {
                btn_pinglun.setText(R.string.comment_close_text)
            }
        } else {
            detail_bottom?.visibility = View.GONE
            bottom_shadow.visibility = View.GONE
        }
    }

    // Null data changes nothing. An empty list hides the selected block but keeps whatever the
    // nested adapter already holds.
    override fun showComments(data: List<Comment>?) {
        data?.let {
            if (it.isNotEmpty()) {
                selectHeaderView?.visibility = View.VISIBLE
                selectRvAdapter.setNewData(it)
            } else {
                selectHeaderView?.visibility = View.GONE
            }
        }
    }

    // Reports whether the banner has been added, not whether a request is running.
    override fun isLoading(): Boolean {
        return hasData
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        // The first page index depends on mode: 0 for isWz, 1 otherwise. For a plain page, a
        // refresh loads page 1 and the next scroll-to-end loads page 2.
        pageId = if (isWz) 0 else 1
        when {
            isWz -> {
                presenter.getWzCommentList(wzId, pageId)
            }
            else -> {
                presenter.getCommentList(newsId, pageId, zt.toString())
            }
        }
    }

    override fun onLoadMoreRequested() {
        when {
            isWz -> {
                // The pre-increment requests the next page. showError decrements it again after a
                // failed load-more, so the next try asks for the same page.
                presenter.getWzCommentList(wzId, ++pageId)
            }
            else -> {
                presenter.getCommentList(newsId, ++pageId, zt.toString())
            }
        }
    }

    // The header layout is chosen by mode; both layouts are expected to contain tv_title.
    override fun createTitleView(context: Context, title: String): View {
        val header = View.inflate(
            context,
            if (isTopic) R.layout.item_comment_head_layout_for_topic else R.layout.item_comment_head_layout,
            null
        )
        val textView = header.findViewById<TextView>(R.id.tv_title)
        textView.text = title
        return header
    }

    // Opens comment input. Outside topic mode it clears reply mode and calls showAtUser with no
    // name, so the dialog has no reply prefix. Topic mode routes to /comment/publish with newsId
    // as topicid and title as the hint.
    override fun hideProgress() { //点击评论,跳转至评论发表页
        if (!isTopic) {
            isReplyMode = false
            showAtUser("")
        } else {
            ARouter.getInstance().build("/comment/publish")
                .withString("topicid", newsId)
                .withString("url", url)
                .withString("hint", title).navigation()
        }
    }

    override fun showProgress() {
        // Ends whichever load is active. After a load-more it completes the load and returns
        // early, so appended pages do not scroll the list back to the top.
        if (comment_smartLayout.isRefreshing()) {
            comment_smartLayout.finishRefresh()
        }
        if (mRvAdapter.isLoading()) {
            mRvAdapter.loadMoreComplete()
            return
        }
        if (comment_recyclerview != null && comment_recyclerview.layoutManager != null) {
            // The 150 ms delay lets the new data lay out before the scroll to the first position.
            comment_recyclerview.postDelayed({
                var manager = comment_recyclerview.layoutManager as LinearLayoutManager
                manager.scrollToPositionWithOffset(0, 0)
            }, 150)
        }
    }

    override fun createPresenter(): CommentPresenter {
        return CommentPresenter(this)
    }

    // Only the "是" button calls deleteComment. The toast appears right after the call, without
    // waiting for its result.
    fun showDeleteConfirm(commentId:String) {
        CommonDialog.showConfirmDialog(
            mContext,
            "是否确定删除该评论",
            "否",
            "是",
            OnConfirmListener {
                //是，确定删除，调合理删除接口
                presenter.deleteComment(commentId)
                MyToast.show(context, "删除评论")
            })
    }

    // Turns load-more off. The "no more" toast shows only past 10 loaded items: 11 items shows it,
    // 8 stays silent.
    override fun showEmpty() {
       mRvAdapter.setEnableLoadMore(false)
        if (mRvAdapter.data.size > 10) {
            MyToast.show(mContext, "没有更多了")
        }
    }


    // Arguments must be read first because the views and adapters depend on isWz and isTopic. Both
    // adapters must exist before initRefreshTips and showNoNetwork, which can open input or start
    // loading.
    override fun init() {
        readArguments()
        setupViews()
        initMainList()
        initSelectList()
        initRefreshTips()
        showNoNetwork()
        bindRxBus()
        // Topic mode only: registering first routes the load result to onLoadFinish or onLoadFail.
        if(isTopic) {
            relatedNewsModel = HuatiRelatedNewsModel(newsId)
            relatedNewsModel!!.register(this)
            relatedNewsModel!!.load()
        }
    }


    override fun onRefreshComplete() {
        // Slides the bottom bar out while the comment dialog is open; clearInput brings it back.
        // It runs only when the bar is currently shown and the page is not a topic.
        if (detail_bottom?.isShown!! && !isTopic) {
            var animation = AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_out)
            detail_bottom?.startAnimation(animation)
            detail_bottom?.visibility = View.INVISIBLE
        }
    }

    /**
     * 类型跳转至评论发布页面后，提交成功后评论列表刷新
     */
    @Subscribe
    fun onPublishEvent(event: PublishEvent) {
        // autoRefresh shows the header and calls onRefresh, so the list reloads from the first
        // page after a publish.
        comment_smartLayout.autoRefresh()
    }

    // A reply opens when BaseApplication.sIsXinhunan is true or the comment belongs to another
    // user. Otherwise the user's own comment gets the delete confirmation.
    override fun onReplyClick(comment: Comment?, origial_id:String?) {
        replyId = origial_id ?: ""
        if (BaseApplication.sIsXinhunan || comment!!.UserID != SharedPreferencesTools.getUserInfo("uid")) {
            showReplyTo(comment?.UserName?:"")
        } else {
            showDeleteConfirm(comment!!.ID)
        }
    }

    override fun onLoadFinish(
        model: MvvmBaseModel<out Any?, *>?,
        data: List<News_list>?,
        vararg pageResult: PagingResult?
    ) {
        // A new banner view model is built on each callback. Each row then adds ";" and its newsID
        // to router.newsId.
        val topViewModel = EditorViewModel(true, newsId)
        val topView: BaseViewImpl<ItemLeaderEditorBinding, EditorViewModel> = EditorView(context, false)
        topViewModel.router = BaseRouter()

        // 设置总编banner
        data?.let {
            if (it.isNotEmpty()) {
                val listBanner: ArrayList<EditorBannerItemViewModel> = ArrayList()

                it.forEach {
                    var vm = EditorBannerItemViewModel()

                    // A tag, when present, comes first with a rounded span covering exactly its
                    // characters, and the title is appended unstyled. For tag "热", the span covers
                    // 0 to 1.
                    if (!TextUtils.isEmpty(it.titleTag)) {
                        vm.title.append(it.titleTag)
                        vm.title.setSpan(RoundedBackgroundSpan(it.titleTagColor, it.titleTagBackgroundColor),
                            0, it.titleTag.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    vm.title.append(it.title)
                    vm.picUrl = it.pic
                    vm.newsId = it.newsID
                    vm.classCn = it.ClassCn
                    vm.tag = it.biaoqian
                    vm.location = it.location
                    vm.replyNumber = it.replynumber
                    vm.router = NewsListConverterUtil.toRouter(it)
                    vm.newsListString = GsonUtils.toJson(it)
                    listBanner.add(vm)
                    topViewModel.router.newsId = topViewModel.router.newsId + ";" + it.newsID
                }
                topViewModel.bannerList.items = listBanner
                topView.setData(topViewModel)
                // Index 0 puts the banner above the selected and latest headers.
                mRvAdapter.addHeaderView(topView,0)

                hasData = true
                if (comment_recyclerview != null && comment_recyclerview.layoutManager != null) {
                    // After 350 ms the list scrolls to the top so the new banner is visible.
                    comment_recyclerview.postDelayed({
                        var manager = comment_recyclerview.layoutManager as LinearLayoutManager
                        manager.scrollToPositionWithOffset(0, 0)
                    }, 350)
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // position is used as an index into the data of the adapter that raised the click, so
        // clicks from both the nested list and the main list work.
        val data: List<Any?> = adapter?.data!!
        var comment = data[position] as Comment
        when (view?.id) {
            // Tapping the content or the reply control both start a reply to that comment's
            // author.
            R.id.lv_Item_Content, R.id.comment_reply -> {
                replyId = comment.ID
                showReplyTo(comment.UserName)
            }
            R.id.comment_delete -> { //删除评论
                showDeleteConfirm(comment.ID)
            }
            else -> {
            }
        }
    }

    override fun onLoadFail(
        model: MvvmBaseModel<out Any?, *>?,
        prompt: String?,
        vararg pageResult: PagingResult?
    ) {

    }

    // Dismisses the dialog and clears its text. It also runs from onDestroy so the dialog does not
    // outlive the fragment.
    override fun onLoadMoreComplete() {
        if (mContext != null) {
            commentDialog?.dismiss()
            commentDialog?.clearContent()
        }
    }

    override fun showReplyTo(userName: String) {
        isReplyMode = true
        showAtUser(userName)
    }

    // After a successful result for loginRequestCode, the plain comment dialog opens again with no
    // reply target.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == loginRequestCode && resultCode == Activity.RESULT_OK) {
            //自动执行显示对话框操作
            showAtUser("")
        }
    }

    // Each of the three article controls reports the same event and finishes the host activity.
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.btn_to_detail || id == R.id.tv_zhengwen || id == R.id.img_zhengwen) {
            Monitor.getManager().reportEvent("commentpage_mainbody")
            activity?.finish()
        } else if (id == R.id.btn_pinglun) {
            hideProgress()
        }
    }

    // Three gates apply. Commenting closed does nothing, and isWz routes to
    // /zhengwu/comment_publish. Otherwise login is required: a logged-out user gets a toast and
    // the login route instead of the dialog.
    override fun showAtUser(userName: String) {
        if (isReply == 1) {
            if (!isWz) {
                if (!SharedPreferencesTools.isLogin()) {
                    MyToast.show("您还未登录,请先登录")
                    ARouter.getInstance().build("/user/login").navigation()
                } else {
                    // Hides the bottom bar before the dialog opens.
                    onRefreshComplete()
                    replyPrefix = ""
                    val sb = StringBuilder()
                    if(!TextUtils.isEmpty(userName)) {
                        // For a user "abc", both the hint and replyPrefix become "回复 abc：".
                        sb.append("回复 ").append(userName).append("：")
                        replyPrefix = sb.toString()
                    }
                    // The callback is fixed when the dialog is created, based on the current
                    // isReplyMode.
                    commentDialog = CommentDialog.newInstanceWithHint(if (isReplyMode) replyDialogCallBack else commentDialogCallBack, sb.toString())
                    commentDialog?.show(activity?.fragmentManager, "commentDialog")
                }
            } else {
                ARouter.getInstance().build("/zhengwu/comment_publish")
                    .withString("wz_id", wzId)
                    .withString("url", url)
                    .withString("title", title).navigation()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        onLoadMoreComplete()
    }

    // The full error view shows only when the main list is empty. A failed load-more steps pageId
    // back and marks the adapter failed, so the next scroll retries that page.
    override fun showError(showErrorView: Boolean, errorStr: String?) {
        showError(mRvAdapter.data.isEmpty())
        MyToast.show(mContext, errorStr)
        if (mRvAdapter.isLoading()) {
            pageId--
            mRvAdapter.loadMoreFail()
        }
    }

    // The error code goes to CommentDetailMvpActivity.handleErrorCode, and the server message is
    // then shown as a toast.
    override fun showCacheOrError(cacheAndError: BaseBean) {
        CommentDetailMvpActivity.handleErrorCode(mContext, cacheAndError.ErrorID)
        MyToast.show(mContext, cacheAndError.message)
    }

    // Replaces the main list with a first page and ignores null. An empty list hides the latest
    // title and clears the list.
    override fun showMoreComments(data: List<Comment>?) {
        data?.let {
            if (it.isNotEmpty()) {
                latestHeaderView?.visibility = View.VISIBLE
            } else {
                latestHeaderView?.visibility = View.GONE
            }
            mRvAdapter.setNewData(it)
        }
    }

    // Appends a later page without touching the headers.
    override fun showCommentList(data: List<Comment>) {
        mRvAdapter.addData(data)
    }

    override fun showNoNetwork() {
        // Topic pages load directly through onRefresh and turn off pull-to-refresh on the refresh
        // layout. Other pages trigger the layout's own refresh, which calls back into
        // onRefresh.
        if(isTopic) {
            onRefresh(null)
            comment_smartLayout.setEnableRefresh(false)
        } else {
            comment_smartLayout.autoRefresh()
        }
    }

    override fun clearInput() {
        // Called when the dialog is dismissed: slides the bottom bar back in, but only if it is
        // hidden and the page is not a topic.
        if (!detail_bottom?.isShown!! && !isTopic) {
            var animation = AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in)
            detail_bottom?.let { it.startAnimation(animation) }
            detail_bottom?.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private val commentDialogCallBack = object: ICommentCallback  {
        override fun onCommentSubmitted(content: String) {
            // Nothing is sent unless checkContent passes. On success it shows the submit progress,
            // sends with newsId and zt, and reports news_comment_publish with news_id.
            if (CommentPresenter.checkContent(content)) {//显示进度框
                showCustomDialog(R.string.submit)
                //此处调用P层,提交评论
                presenter.sendComment(newsId, content, zt.toString())
                Monitor.getManager().reportEventWithParams("news_comment_publish",
                    Monitor.buildParams(Pair<String, String>("news_id", newsId)))
            }
        }

        override fun dismiss() {
            clearInput()
        }
    }

    private val replyDialogCallBack = object: ICommentCallback  {
        override fun onCommentSubmitted(content: String) {
            if (CommentPresenter.checkContent(content)) {//显示进度框
                showCustomDialog(R.string.submit)
                //此处调用P层,提交回复
                presenter.sendReply(newsId, replyId, replyPrefix + content, zt.toString())
            }
        }

        override fun dismiss() {
            clearInput()
        }
    }

}
