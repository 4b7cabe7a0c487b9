/*
 * Builds a TV page: a two-column grid of replay ("huigu") items under three header views (an
 * entrance row, a banner and an upcoming-broadcast marquee), with pull-to-refresh and a restyled
 * top bar. onCreateView inflates the content view once and reuses it, and onViewCreated runs
 * initViews, whose setup steps depend on one another's fields. loadData starts three requests
 * (index, entrance, banner), and each callback's onFinish reports its emptiness to
 * updateEmptyState. The empty placeholder appears only once all three reports of a round say
 * empty. RxBus login and top-bar events reload the avatar and the top-bar style.
 */
package cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.elrotor.mobile.base.fragment.BaseFragment
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.route.RouteServiceManager
import cn.com.elrotor.mobile.base.rxbus.Subscribe
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.base.widget.FontTextView
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.NewsTopBg
import cn.com.elrotor.mobile.common.model.NewsModel
import cn.com.elrotor.mobile.common.router.loginutil.LoginService
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent
import cn.com.elrotor.mobile.common.rxbusevent.NewsTopEvent
import cn.com.elrotor.mobile.common.utils.ChangeSkinUtil
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.common.views.marqueeview.MarqueeView
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.adapter.WatchTvBannerView
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.adapter.WatchTvEntranceAdapter
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.adapter.WatchTvItemDecoration
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.adapter.WatchTvRvAdapter
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchTvEntrancePackage
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchTvIndexPackage
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchTvListBean
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.model.MarqueeViewModel
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.model.WatchTvModel

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evnedor.wxhn.newslist.newslistfragment.views.banner.BannerViewModel
import com.evnedor.wxhn.newslist.newslistfragment.views.banner.models.NewsBannerModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class WatchTvFragment : BaseFragment() {
    // 列表
    private lateinit var mRecyclerView: RecyclerView

    // TV直播入口
    private lateinit var entranceHead: View

    // 即将播出
    private lateinit var yugaoHead: View

    // 回顾
    private lateinit var huiguHead: View

    // 顶部banner
    private lateinit var bannerHead: WatchTvBannerView

    // 头像
    private lateinit var userHead: ImageView

    /**
     * Set by loadNewsTop from NewsModel and handed to applyNewsTop.
     */
    private lateinit var newsTop: NewsTopBg

    // 回顾adapter
    private lateinit var mAdapter: WatchTvRvAdapter

    // 入口adapter
    private lateinit var mEntranceAdapter: WatchTvEntranceAdapter

    // model
    private lateinit var mModel: WatchTvModel

    // 顶部banner
    private lateinit var mBannerModel: NewsBannerModel

    // 登录接口
    private lateinit var loginService: LoginService

    // 请求接口计数
    private var loadCount = 0

    // appid
    private var appId = ""
    /**
     * Live column id from app config, or empty text when the config or field is null; it is given
     * to NewsBannerModel in initConfig.
     */
    private var liveCateId = ""

    /**
     * Holds a copy of the latest upcoming list, so the index onFinish can tell whether the marquee
     * has anything to show.
     */
    private var marqueeData = ArrayList<WatchTvListBean>()

    /**
     * Assigned in initRefresh and dereferenced with !! in the index onFinish, so initRefresh must
     * run before any loadData.
     */
    private var mRefreshLayout: SmartRefreshLayout? = null


    /**
     * Resets the finish counter and fires three requests, each ending in updateEmptyState;
     * isShowLoading is false for pull-to-refresh, where the refresh header already shows progress.
     */
    private fun loadData(isShowLoading: Boolean) {
        // 重置请求计数
        loadCount = 0
        // 是否显示loading
        showLoading(isShowLoading)

        mModel.loadIndex(object : BaseCallbackInterface<WatchTvIndexPackage> {

            // Only shows the message; the empty check is left to onFinish.
            override fun onFailure(cacheAndError: WatchTvIndexPackage) {
                MyToast.show(mContext, cacheAndError.message)
            }

            override fun onSuccess(value: WatchTvIndexPackage) {
                // The replay list fills the grid, and its header is hidden when the list is empty;
                // the upcoming list goes to showMarquee.
                value.data?.let {
                    // 显示回顾
                    mAdapter.setNewData(it.huigu)
                    // 回顾头部是否显示
                    value.data?.let { data ->
                        if (data.huigu.isEmpty()) {
                            huiguHead.visibility = View.GONE
                        } else {
                            huiguHead.visibility = View.VISIBLE
                        }
                    }
                    // 显示即将播出
                    showMarquee(it.yugao)
                }
            }

            // Closes any running pull-to-refresh and the loading view, then reports empty only
            // when both the replay grid and the marquee data are empty.
            override fun onFinish() {
                // 下拉刷新
                if (mRefreshLayout!!.isRefreshing()) {
                    mRefreshLayout!!.finishRefresh()
                }
                hideLoading()

                // 判断数据是否为空
                updateEmptyState((mAdapter.data.isEmpty() && marqueeData.isEmpty()))
            }
        })

        // 请求头部入口数据
        mModel.loadEntrance("tv_icon", object : BaseCallbackInterface<WatchTvEntrancePackage> {
            // The entrance header starts GONE in initHeads and is shown, with its data replaced,
            // only when the returned list is non-empty.
            override fun onSuccess(value: WatchTvEntrancePackage) {
                value.data?.let {
                    if (it.data.isNotEmpty()) {
                        entranceHead.visibility = View.VISIBLE
                        mEntranceAdapter.setNewData(it.data)
                    }
                }
            }

            // Counts as the second of the three reports, judged on the entrance adapter's current
            // data.
            override fun onFinish() {
                // 判断数据是否为空
                updateEmptyState((mEntranceAdapter.data.isEmpty()))
            }

            override fun onFailure(cacheAndError: WatchTvEntrancePackage) {
            }

        })

        // banner 请求
        mBannerModel.loadBanner()
    }

    /**
     * Must run after initRecyclerView, because initTips uses mRecyclerView; mBannerCallback is a
     * property initializer, so it already exists when passed here.
     */
    private fun initConfig() {
        mModel = WatchTvModel()
        appId = mContext.resources.getString(R.string.appid)

        // The !! throws if the login service route gives no instance.
        loginService =
            RouteServiceManager.provide<LoginService>(LoginService::class.java, "/user_service/login_util")!!
        // 直播栏目id
        liveCateId = AppConfigInstance.getInstance().appConfigData?.live_cate_id?.toString() ?: ""
        mBannerModel = NewsBannerModel(liveCateId, mBannerCallback)
        // 登录组件
        if (resources.getBoolean(R.bool.has_head_icon)) {
            userHead = contentView.findViewById(R.id.common_user_head_iv)
            userHead.visibility = View.VISIBLE
            userHead.setOnClickListener {
                ARouter.getInstance().build("/user/activityxhncloud").navigation()
            }
            //组件 加载默认头像
            loginService.loadImageSized(
                mContext, userHead, Color.parseColor("#f3f3f3"), 0
            )
        }

        // 初始化提示
        initTips(mRecyclerView,object : DefaultTipsHelper.RefreshListener{
            // Retrying from the tips view reloads with the loading view shown.
            override fun callRefresh() {
                loadData(true)
            }

        })
    }

    /**
     * Needs mAdapter from initRecyclerView; headers are added in the order entrance, banner,
     * upcoming, so they appear above the grid in that order.
     */
    private fun initHeads() {
        // 配置抬头
        arguments?.let {
            // An empty or missing "title" argument keeps the toolbar's existing text.
            val title = it.getString("title", "")
            if (!TextUtils.isEmpty(title)) {
                requireView().findViewById<FontTextView>(R.id.explore_toolbar_id).text = title
            }
        }

        // 头部入口
        entranceHead = View.inflate(mContext, R.layout.item_head_tv_entrance, null)
        mEntranceAdapter = WatchTvEntranceAdapter(R.layout.item_tv_entrance, ArrayList())
        entranceHead.visibility = View.GONE
        entranceHead.findViewById<RecyclerView>(R.id.entrance_recyclerview).apply {
            mEntranceAdapter.also { adapter ->
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(this@WatchTvFragment.context, RecyclerView.HORIZONTAL, false)
                setAdapter(adapter)
                adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                        // Each entrance item opens its url in the web route, and the clicked view
                        // is then passed to CommonTools.disableViewTemporarily.
                        val item : WatchTvEntrancePackage.ListDataBean? = adapter.data[i] as WatchTvEntrancePackage.ListDataBean
                        item?.let {
                            ARouter
                                .getInstance()
                                .build("/social_sdk_library/web")
                                .withString("url", it.url)
                                .navigation()
                            CommonTools.disableViewTemporarily(view)
                        }
                    }
                })
            }
        }
        mAdapter.addHeaderView(entranceHead)

        // 头部轮播图
        bannerHead = WatchTvBannerView(mContext, requireView().findViewById(R.id.mRecyclerView))
        mAdapter.addHeaderView(bannerHead)
        // Stays hidden until the banner callback receives a non-empty item list.
        bannerHead.visibility = View.GONE

        // This header is always visible; the yugaoView container shown or hidden in showMarquee
        // controls what the user sees.
        yugaoHead = View.inflate(mContext, R.layout.item_watch_tv_recommend, null)
        mAdapter.addHeaderView(yugaoHead)
    }

    private fun initRecyclerView() {
        mAdapter = WatchTvRvAdapter(R.layout.item_watch_tv_layout, ArrayList())
        mRecyclerView = requireView().findViewById<RecyclerView>(R.id.mRecyclerView).apply {
            mAdapter.also { adapter ->
                setHasFixedSize(true)
                // Two columns; the same count of 2 is passed to the item decoration below.
                layoutManager = GridLayoutManager(mContext, 2)
                // contentView is cached across view recreation, so the RecyclerView can already
                // carry a decoration from an earlier pass; the check avoids stacking spacing.
                if (itemDecorationCount == 0) {
                    addItemDecoration(WatchTvItemDecoration(mContext.resources.getDimensionPixelOffset(R.dimen.x10), 2))
                }
                setAdapter(adapter)
                adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {

                        // Opens the replay item's url in the web route with its title.
                        val item: WatchTvListBean = adapter.data[i] as WatchTvListBean
                        item.apply {
                            ARouter
                                .getInstance()
                                .build("/social_sdk_library/web")
                                .withString("url", url)
                                .withString("title", title)
                                .navigation()
                        }
                    }
                })
            }
        }
    }

    private fun initRefresh() {
        mRefreshLayout = requireView().findViewById(R.id.mSmartRefreshLayout)
        // The page loads everything in one round, so only pull-down refresh is enabled.
        mRefreshLayout!!.setEnableLoadMore(false)
        //刷新监听器
        mRefreshLayout!!.setOnRefreshListener(OnRefreshListener { //下拉刷新回调
            loadData(false)
        })
    }

    /**
     * The order matters: refresh layout, then adapter, then headers that attach to it, then config
     * that uses the RecyclerView, then the bus, and only then the first load.
     */
    private fun initViews() {
        // 初始化下拉刷新
        initRefresh()
        // 初始化 recyclerview
        initRecyclerView()
        // 初始化头部信息
        initHeads()
        // 初始化配置
        initConfig()
        // 绑定rxbus
        bindRxBus()
        // 加载数据
        loadData(true)
        //加载顶部标题背景色
        loadNewsTop()
    }

    /**
     * 刷新数据之后 根据状态显示是否有数据
     */
    private fun updateEmptyState(state: Boolean) {
        // 请求接口完成之后 再判断是否有数据显示无数据tips
        this.loadCount++
        val emptyState = if (this.emptyState && state) true else false
        //保存最新状态
        this.emptyState = emptyState
        //三个接口请求完成了状态为空则显示缺省
        if (this.loadCount == 3 && emptyState) {
            // Each report ANDs into emptyState. For example, reports of true (index), false
            // (entrance) and true (banner) leave emptyState false at count 3, so nothing is shown;
            // only three true reports reach showEmpty.
            showEmpty()
        }
    }

    /**
     * Starts true and is only ever combined with AND in updateEmptyState.
     */
    private var emptyState: Boolean = true

    /**
     * Copies the list, wraps each bean in a MarqueeViewModel and starts the marquee when there is
     * data; otherwise the yugaoView container is hidden.
     */
    private fun showMarquee(data: ArrayList<WatchTvListBean>) {
        marqueeData.clear()
        marqueeData.addAll(data)
        if (marqueeData.isNotEmpty()) {
            val list = ArrayList<MarqueeViewModel>()
            for (bean in marqueeData) {
                list.add(MarqueeViewModel(bean))
            }
            val marqueeView = requireView().findViewById<MarqueeView>(R.id.mMarqueeView)
            marqueeView.setSpannableString(Color.parseColor("#10A0E8"))
            marqueeView.startWithList(list)
            requireView().findViewById<FrameLayout>(R.id.yugaoView).visibility = View.VISIBLE
        } else {
            requireView().findViewById<FrameLayout>(R.id.yugaoView).visibility = View.GONE
        }
    }

    // 监听顶部banner数据
    private val mBannerCallback = object : BaseCallbackInterface<Any> {
        // Counts as the banner's report, judged on the data the banner view currently holds.
        override fun onFinish() {
            updateEmptyState(bannerHead.getData().isEmpty())
        }

        override fun onSuccess(value: Any) {
            // Expects a list whose first element is a BannerViewModel and uses only that element's
            // items; a non-list or empty value leaves the header as it was.
            if (value is List<*> && value.isNotEmpty()) {
                val list = (value[0] as BannerViewModel).items
                if (list.isNotEmpty()) {
                    bannerHead.visibility = View.VISIBLE
                    bannerHead.setData(list)
                } else {
                    bannerHead.visibility = View.GONE
                }
            }
        }

        override fun onFailure(cacheAndError: Any) {
        }
    }

    /**
     * Reuses the view inflated on first creation instead of inflating again.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        //首次创建
        if (contentView == null && mContext != null) {
            // Inflated only once; the status bar setup is applied to the top_bar view at that
            // time.
            contentView = inflater.inflate(R.layout.fragment_watch_tv, container, false)
            ImmersedStatusbarUtils.initAfterSetContentViewForFragment(activity,  contentView.findViewById(R.id.top_bar))
        }

        val contentView = contentView // 之前创建过，直接清除父节点，可以直接返回
        // A reused view may still be attached to its old container, and a view with a parent
        // cannot be added to another, so it is detached first.
        if (contentView!!.parent != null) {
            (contentView.parent as ViewGroup).removeView(contentView)
        }
        return contentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the index and entrance model when the view goes away.
        mModel.destroy()
    }

    /**
     * Banner auto-scroll runs only while the fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        //停止顶部banner轮询
        bannerHead.setBannerAutoScrollState(false)
    }

    override fun onResume() {
        super.onResume()
        //恢复顶部banner轮询
        bannerHead.setBannerAutoScrollState(true)
    }

    /**
     * Runs all setup, including a new adapter and headers, each time a view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
    }

    //登录事件接收
    @Subscribe
    fun onLoginEvent(loginEvent: LoginEvent) { //加载默认用户头像
        // Skips when the avatar view was never set up because has_head_icon is false.
        if (!::userHead.isInitialized) return
        loginService.loadImageSized(
            mContext, userHead, Color.parseColor("#f3f3f3"), 0
        )
    }

    //头部背景颜色修改事件接收
    @Subscribe
    fun onNewsTopEvent(newsTopEvent: NewsTopEvent) {
        //加载顶部标题背景色
        loadNewsTop()
    }

    //加载并修改顶部背景颜色
    fun loadNewsTop() {
        // newsTopBg may return null, so applyNewsTop is only called with a value.
        val newsModel = NewsModel(this.context)
        newsTop = newsModel.newsTopBg
        if (newsTop != null) {
            applyNewsTop(newsTop)
        }
    }

    /**
     * Each of the three styles is applied only when its string is non-empty; Color.parseColor
     * throws IllegalArgumentException on text it cannot parse.
     */
    fun applyNewsTop(newsTop: NewsTopBg) {
        //修改顶部标题字体颜色
        if (!TextUtils.isEmpty(newsTop.colorColumnTextNormal)) {
            requireView().findViewById<FontTextView>(R.id.explore_toolbar_id).setTextColor(
                Color.parseColor(newsTop.colorColumnTextNormal)
            )
        }

        //修改登录组件头像
        if (!TextUtils.isEmpty(newsTop.iconHeadUser) && ::userHead.isInitialized) {
            // The avatar is replaced only when the view exists, the same guard used in
            // onLoginEvent.
            loginService.loadAvatar(context, userHead, newsTop.iconHeadUser)
        }

        //修改顶部背景色
        if (!TextUtils.isEmpty(newsTop.bgAndroid)) { //加载背景图片
            // The background image comes from bgAndroid and is set on the same top_bar view used
            // for the status bar setup.
            ChangeSkinUtil.setSkinBackgroundUrl(
                context,
                contentView.findViewById(R.id.top_bar),
                newsTop.bgAndroid,
                -1
            )
        }
    }
}
