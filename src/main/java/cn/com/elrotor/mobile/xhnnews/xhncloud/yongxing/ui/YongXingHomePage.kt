/*
 * Shows the web page named by the "url" argument in an X5WebView, under a FragmentHeaderView with
 * pull-to-refresh. When has_navigation_layout is true it also shows a horizontal tab strip of
 * channels. onCreateView inflates contentView once and reuses it afterwards. onViewCreated then
 * sets up the header, refresh layout, tab strip and web view before reading the URL and loading.
 * loadPage starts both the web load and the channel fetch, and the page's finish or error
 * callbacks and the channel callback each hide the loading state. Channel data flows from
 * DingyueListModel into the shared channels list, which refreshChannels rebuilds after fetches and
 * on DingyueChangeEvent.
 */
package cn.com.elrotor.mobile.xhnnews.xhncloud.yongxing.ui

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.elrotor.mobile.base.fragment.BaseFragment
import cn.com.elrotor.mobile.base.model.NoRefreshCallbackInterface
import cn.com.elrotor.mobile.base.rxbus.RxBus
import cn.com.elrotor.mobile.base.rxbus.Subscribe
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.base.util.Logcat
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.actionbar.FragmentHeaderView
import cn.com.elrotor.mobile.common.actionbar.FragmentHeaderViewModel
import cn.com.elrotor.mobile.common.basicdata.theme.ThemeManager
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list
import cn.com.elrotor.mobile.common.rxbusevent.DingyueChangeEvent
import cn.com.elrotor.mobile.common.rxbusevent.HomePageAdapterTextColorEvent
import cn.com.elrotor.mobile.common.rxbusevent.JumpNewsChannelEvent
import cn.com.elrotor.mobile.common.utils.JumpUtils
import cn.com.elrotor.mobile.common.x5webview.X5WebView
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.dingyue.DingyueListModel
import cn.com.elrotor.mobile.xhnnews.xhncloud.yongxing.adapter.YongXingTabLayoutRvAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tencent.smtt.sdk.WebView
import com.elrotor.xhn.social_sdk_library.JSObject

class YongXingHomePage : BaseFragment() {
    /**
     * Stays empty until readUrlArgument runs; while empty, loadPage does nothing.
     */
    private var url: String = ""
    /**
     * Always the same list object: refreshChannels clears and refills it and hands it to the
     * adapter.
     */
    private var channels: ArrayList<Dingyue_list> = ArrayList<Dingyue_list>()
    /**
     * Holds what getDingyueList returns; only its size is read, in the failure path.
     */
    private var cachedChannels: ArrayList<Dingyue_list> = ArrayList<Dingyue_list>()
    /**
     * Replaced on each initHeader call; the previous instance is detached first.
     */
    private lateinit var headerView: FragmentHeaderView
    /**
     * Assigned only in initTabLayout when has_navigation_layout is true.
     */
    private lateinit var adapter: YongXingTabLayoutRvAdapter
    private val dingyueListModel = DingyueListModel()
    private val callback: NoRefreshCallbackInterface<BaseBean> = object : NoRefreshCallbackInterface<BaseBean> {
        override fun onFailure(cacheAndError: BaseBean) {
            val message = cacheAndError.message
            MyToast.show(activity, message)
            // If nothing is shown yet but a stored list exists, the tabs are rebuilt first. The
            // error view then covers the page only when channels is still empty, e.g. 0 shown and
            // 3 stored gives tabs plus showError(false).
            if (channels.size === 0 && cachedChannels.size > 0) {
                refreshChannels()
            }
            if (channels.size === 0) {
                showError(true, message)
            } else {
                showError(false, message)
            }
        }

        override fun onSuccess(value: BaseBean) {
            refreshChannels()
        }

        override fun onFinish() {
            // Pairs with the showLoading call in loadPage.
            hideLoading()
        }

        override fun onNoRefresh() {
            refreshChannels()
        }
    }

    /**
     * showLoading is true for the first load and for a retry from the tips view, and false for
     * pull-to-refresh.
     */
    private fun loadPage(showLoading: Boolean) {
        if (!TextUtils.isEmpty(url)) {
            showLoading(showLoading)
            loadChannels()
            requireView().findViewById<X5WebView>(R.id.webView).loadUrl(url)
        }
    }

    private fun loadChannels() {
        // A null mContext means no attached context; with the flag off there is no tab strip, so
        // nothing is fetched.
        if (mContext != null && resources.getBoolean(R.bool.has_navigation_layout)) {
            cachedChannels = dingyueListModel.getDingyueList(activity, callback) // 设置栏目
        }
    }

    private fun readUrlArgument() {
        // Throws if the fragment was created without arguments; a missing key gives an empty url.
        url = arguments!!.getString("url", "")
    }

    private fun attachHeaderView(headerView: FragmentHeaderView) {
        // View.setOnScrollChangeListener needs API 23. On M and above the header overlays
        // second_rootview, starts fully transparent and is faded in by the scroll listener in
        // initWebView. Below that it is stacked at the top of rootview.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val rootLayout = requireView().findViewById<FrameLayout>(R.id.second_rootview)
            rootLayout?.addView(headerView)
            headerView.setBackgroudAlpha(0)
        } else {
            contentView.findViewById<LinearLayout>(R.id.rootview).addView(headerView, 0)
        }
    }

    private fun setupRefresh() {
        // Load-more is off; a pull only reloads the page and channels, without the loading
        // overlay.
        requireView().findViewById<SmartRefreshLayout>(R.id.web_page_smartLayout)?.setBackgroundColor(mContext.resources.getColor(R.color.refresh_bg_color))
        requireView().findViewById<SmartRefreshLayout>(R.id.web_page_smartLayout)?.setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.web_page_smartLayout)?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(layout: RefreshLayout) {
                loadPage(false)
            }
        })
    }

    private fun initTabLayout() {
        if (resources.getBoolean(R.bool.has_navigation_layout)) {
            // The adapter starts with an empty list and is filled later by refreshChannels.
            headerView.getRecyclerView().setHasFixedSize(true)
            headerView.getRecyclerView().layoutManager =  // 布局管理器
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = YongXingTabLayoutRvAdapter(R.layout.item_yongxing_tablayout_rv, ArrayList())
            // An empty color string leaves the adapter's default tab title color.
            if (resources.getString(R.string.navigation_text_color).length > 0) {
                adapter.setTabTitleColor(resources.getString(R.string.navigation_text_color))
                adapter.notifyDataSetChanged()
            }
            // A tap posts the tapped channel's classId as a string in a JumpNewsChannelEvent;
            // navigation is left to whoever receives that event.
            adapter.setOnItemClickListener { quickAdapter, _, position ->
                RxBus.getDefault().post(JumpNewsChannelEvent((quickAdapter.data.get(position) as Dingyue_list).classId.toString()))
            }
            headerView.getRecyclerView().adapter = adapter

            Logcat.D("YongXingHomePage", headerView.getRecyclerView().adapter!!.itemCount.toString())

            // Binding to the view lifecycle owner limits the theme binding to this view's
            // lifetime.
            ThemeManager.getInstance().bindRecyclerTheme(getViewLifecycleOwner(), headerView.getRecyclerView()
            );
        }
        Logcat.D("YongXingHomePage", toString())
    }

    private fun initHeader() {
        val headerViewModel = FragmentHeaderViewModel()
        headerViewModel.showBackButton = true
        // Share and the large background come from one flag, so exactly one of them is enabled.
        headerViewModel.showShare = !resources.getBoolean(R.bool.is_show_larger_bg)
        headerViewModel.showSetting = false
        headerViewModel.showLargerBg = resources.getBoolean(R.bool.is_show_larger_bg) // 是否显示大图背景
        if (resources.getBoolean(R.bool.has_navigation_layout)) {
            headerViewModel.tabLayoutType = FragmentHeaderViewModel.TabLayoutType.RecyclerView // 栏目布局类型:recyclerView
        } else {
            headerViewModel.tabLayoutType = FragmentHeaderViewModel.TabLayoutType.None // 栏目布局类型:None
        }

        headerViewModel.actionBarParams.itemsArrayResId = R.array.action_bar_config_for_first_tab
        headerViewModel.actionBarParams.showBackground = true
        // contentView is reused across view recreations, so an older header may still be attached.
        // Removing it keeps the layout from holding two headers.
        if (this::headerView.isInitialized) {
            (headerView.parent as? ViewGroup)?.removeView(headerView)
        }
        headerView = FragmentHeaderView(context, headerViewModel)
        // With an opaque navigation bar the header is inserted at index 0 of rootview, above the
        // content.
        if (!resources.getBoolean(R.bool.transparent_navigation_layout)) {
            requireView().findViewById<LinearLayout>(R.id.rootview).addView(headerView, 0)
        } else {
            attachHeaderView(headerView)
        }
        ImmersedStatusbarUtils.initAfterSetContentViewForFragment(activity, contentView.findViewById(R.id.top_bar))
        if (resources.getBoolean(R.bool.isDeepBackground)) {
            ImmersedStatusbarUtils.init(activity, false, false, false)
        }

        headerView.getBtnDingyue().setOnClickListener { v ->
            JumpUtils.dingyue(v.context)
        }
        // The retry action in the tips view reloads with the loading indicator shown.
        initTips(
            requireView().findViewById<SmartRefreshLayout>(R.id.web_page_smartLayout),
            object : DefaultTipsHelper.RefreshListener {
                override fun callRefresh() {
                    loadPage(true)
                }
            })
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initWebView() {
        // Exposes the JSObject to page JavaScript under the name vmobile.
        val jsObject = JSObject(requireView().findViewById<X5WebView>(R.id.webView))
        requireView().findViewById<X5WebView>(R.id.webView).addJavascriptInterface(jsObject, "vmobile")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && resources.getBoolean(R.bool.transparent_navigation_layout)) {
            requireView().findViewById<X5WebView>(R.id.webView).setOnScrollChangeListener(object : View.OnScrollChangeListener {
                override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                    // Fades the header over two action-bar heights. With a height of 100px,
                    // scrollY 50 gives alpha 64 and scrollY 150 gives 192. From 200 on, the alpha
                    // is fixed at 255.
                    if (scrollY < resources.getDimension(R.dimen.action_bar_height) * 2) {
                        val alpha = (scrollY * 128 / resources.getDimension(R.dimen.action_bar_height).toInt())
                        headerView.setBackgroudAlpha(alpha)
                    } else {
                        headerView.setBackgroudAlpha(255)
                    }
                }
            })
        }
        requireView().findViewById<X5WebView>(R.id.webView).setWebViewClient(object : X5WebView.MyWebViewClient(requireView().findViewById<X5WebView>(R.id.webView)) {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                hideLoading()
                // The nullable view lookup avoids requireView throwing when the page finishes
                // after the view is gone. The refresh is finished only if a pull started it.
                if (this@YongXingHomePage.view?.findViewById<SmartRefreshLayout>(R.id.web_page_smartLayout) != null) {
                    if (requireView().findViewById<SmartRefreshLayout>(R.id.web_page_smartLayout).isRefreshing()) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.web_page_smartLayout).finishRefresh()
                    }
                }
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                hideLoading()
                // A page load error replaces the page with the full error view.
                showError(true, description)
            }
        })
        requireView().findViewById<X5WebView>(R.id.webView).setWebChromeClient(object : X5WebView.MyWebChromeClient(requireView().findViewById<X5WebView>(R.id.webView), false) {
        })
    }

    private fun refreshChannels() {
        if (mContext != null && resources.getBoolean(R.bool.has_navigation_layout)) {
            // Rebuilt from getColumnDingyue rather than from cachedChannels.
            channels.clear()
            channels.addAll(DingyueListModel.getColumnDingyue(activity))
            adapter.setNewData(channels)  // 处理栏目设置时的tab
        }
    }

    @Subscribe
    fun onDingyueChanged(event: DingyueChangeEvent) {
        refreshChannels()
    }

    @Subscribe
    fun onTextColorChanged(event: HomePageAdapterTextColorEvent) {
        adapter.setTabTitleColor(event.textColor)
        adapter.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated only the first time and when an activity is present. A view can
        // have only one parent, so the reused one is detached from its old container before being
        // returned.
        if (contentView == null && activity != null) {
            contentView = inflater.inflate(
                R.layout.activity_yong_xing_home_page,
                container,
                false)
        }
        if (contentView.parent != null) {
            (contentView.parent as ViewGroup).removeView(contentView)
        }
        // Registers the @Subscribe handlers; they are unregistered in onDestroy.
        RxBus.getDefault().register(this)
        return contentView
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.getDefault().unRegister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initTabLayout uses the headerView created in initHeader, and
        // readUrlArgument must run before loadPage or the empty url skips the load.
        if (isAdded) {
            initHeader()
            setupRefresh()
            initTabLayout()
            initWebView()
            readUrlArgument()
            loadPage(true)
        }
    }

    override fun onDestroyView() {
        // Nothing is released here; contentView and headerView are kept for the next onCreateView
        // and initHeader.
        super.onDestroyView()
    }

}
