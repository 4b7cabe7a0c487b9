/*
 * Shows a tabbed news column screen: a header view with a tab strip is inserted above a ViewPager,
 * and every column list from DingyueListModel is turned into a new NewsIndicatorAdapter by
 * setupColumns. The load callback rebuilds the columns on success, no-refresh and failure, and on
 * finish it hides loading and enables the subscribe button only when columns exist. The city
 * column at slot cityIndex is swapped for the located city only after both locationReady and
 * dingyueLoaded are set, which can happen in either order. RxBus subscribers react to location,
 * column change, jump and hotspot events, and most jumps wait 100 ms before searching columns by
 * classId. init must call setupActionBar before setupPager, because setupPager and setupColumns
 * read newsActionBar.
 */
package cn.com.elrotor.mobile.xhnnews.main

import android.app.Activity
import android.os.Handler
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager

import cn.com.elrotor.mobile.base.model.NoRefreshCallbackInterface
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.rxbus.RxBus
import cn.com.elrotor.mobile.base.rxbus.Subscribe
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper
import cn.com.elrotor.mobile.base.tips.NoNetworkActivity
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.base.util.Logcat
import cn.com.elrotor.mobile.base.util.Tools
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.actionbar.FragmentHeaderView
import cn.com.elrotor.mobile.common.actionbar.FragmentHeaderViewModel
import cn.com.elrotor.mobile.common.basicdata.theme.ThemeManager
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.Huodong
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list
import cn.com.elrotor.mobile.common.livedata.ChangeCityColumnLiveData
import cn.com.elrotor.mobile.common.rxbusevent.DingyueChangeEvent
import cn.com.elrotor.mobile.common.rxbusevent.DisNewColumnEvent
import cn.com.elrotor.mobile.common.rxbusevent.GcdtDataReturnEvent
import cn.com.elrotor.mobile.common.rxbusevent.HuodongEvent
import cn.com.elrotor.mobile.common.rxbusevent.JumpColumnEvent
import cn.com.elrotor.mobile.common.rxbusevent.JumpXiangWenEvent
import cn.com.elrotor.mobile.common.rxbusevent.LocationSuccessEvent
import cn.com.elrotor.mobile.common.rxbusevent.ShowNewColumnEvent
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.wxhn.statistical.Monitor
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.dingyue.DingyueActivity
import cn.com.elrotor.mobile.xhnnews.dingyue.DingyueListModel
import cn.com.elrotor.mobile.xhnnews.dingyue.NewsIndicatorAdapter
import cn.com.elrotor.mobile.xhnnews.main.widget.BaseNewsIndicatorFragment
import cn.com.elrotor.mobile.xhnnews.main.widget.HotpotManager

import org.jetbrains.anko.internals.AnkoInternals

/**
 * Column reloads replace the adapter with a new instance, while setCityColumn edits adapter.data
 * in place before persisting it.
 */
class NewsIndicatorFragment :
    BaseNewsIndicatorFragment<NewsPresenter>(), NewsContract.View, View.OnClickListener {
    /**
     * First assigned in setupPager with an empty list, so reading it before init reaches
     * setupPager throws.
     */
    private lateinit var adapter: NewsIndicatorAdapter
    private var hotpotManager: HotpotManager? = null
    /**
     * This flag and dingyueLoaded both gate checkCityColumn; this class sets each to true and
     * never resets them.
     */
    private var locationReady = false
    private var dingyueLoaded = false
    /**
     * setCityColumn and checkCityColumn only act when the adapter holds more than 4 columns, and
     * onFinish selects this page in big-screen mode.
     */
    val cityIndex = 4 //城市栏目下标

    private lateinit var newsActionBar: FragmentHeaderView

    private var dingyueListModel = DingyueListModel()

    /**
     * 拿到位置后刷新栏目
     */
    private fun refreshLocationColumn() {
        // Setting the flag before the check lets the swap happen right away if the column list has
        // already loaded.
        locationReady = true
        checkCityColumn()
        updateLocationColumn()
    }

    private fun updateLocationColumn() {
        // Location entries 0 and 4 are compared with the live data's city and district; if either
        // differs, both are written again, so an unchanged location sends no update.
        if (SharedPreferencesTools.getLocationAddress()[0] != ChangeCityColumnLiveData.getInstance().value?.city ||
            SharedPreferencesTools.getLocationAddress()[4] != ChangeCityColumnLiveData.getInstance().value?.district
        ) {
            ChangeCityColumnLiveData.getInstance().setCityAndDistrict(
                SharedPreferencesTools.getLocationAddress()[0],
                SharedPreferencesTools.getLocationAddress()[4]
            )
        }
    }

    /**
     * 加载栏目
     */
    private fun loadDingyueList() {
        // The list returned here is shown at once, and the callback later rebuilds from
        // getColumnDingyue, so setupColumns may run twice per load; an empty result leaves the
        // current pages untouched.
        val dingyueBeans = dingyueListModel.getDingyueList(mContext, mBaseCallbackInterface)
        setupColumns(dingyueBeans)
    }

    /**
     * Every path except onFinish checks isAdded before using the context or views.
     */
    private val mBaseCallbackInterface = object : NoRefreshCallbackInterface<BaseBean> {
        override fun onSuccess(value: BaseBean) {
            if (isAdded) {
                setupColumns(DingyueListModel.getColumnDingyue(mContext))
                onDingyueLoaded()
            }
        }

        override fun onNoRefresh() {
            if (isAdded) {
                setupColumns(DingyueListModel.getColumnDingyue(mContext))
                onDingyueLoaded()
            }
        }

        // onDingyueLoaded is not called here, so a failed load keeps the city check waiting until
        // a later load succeeds.
        override fun onFailure(cacheAndError: BaseBean) {
            if (isAdded) {
                MyToast.show(activity, cacheAndError.message as String)
                // With pages already shown, showError gets false; with none, stored columns are
                // tried first and showError(true) is used only when those are null or empty.
                if (adapter.data.size > 0) { //显示刷新提示
                    showError(false, cacheAndError.message as String)
                } else { //显示网络错误界面
                    val data =
                        DingyueListModel.getColumnDingyue(mContext)
                    if (data != null && data.size > 0) {
                        setupColumns(DingyueListModel.getColumnDingyue(mContext))
                    } else {
                        showError(true, cacheAndError.message as String)
                    }
                }
            }
        }

        // In big-screen mode the city slot is selected, and checkCityColumn never swaps that slot
        // in this mode.
        override fun onFinish() {
            hideLoading()
            if (SharedPreferencesTools.getXhnBigScreenModeEnable()) {
                if (adapter.data.size > cityIndex) {
                    view?.findViewById<ViewPager>(R.id.mViewPager)?.setCurrentItem(cityIndex)
                }
            }
            newsActionBar.btnDingyue?.let {
                // An empty column list disables the subscribe button so it cannot open an empty
                // subscription screen.
                it.isEnabled = if (adapter.data.isEmpty()) false else true
            }
        }

    }

    /**
     * Order matters: the action bar creates newsActionBar, which setupPager needs for the tab
     * strip before it starts the first load.
     */
    override fun init() {
        view!!.findViewById<ImageView>(R.id.iv_new_column_note).setOnClickListener(this)
        initPresenterAndHotpot()
        updateLocationColumn()
        setupActionBar()
        setupPager()
        bindRxBus()
    }

    private fun initPresenterAndHotpot() {
        // The tips refresh listener reloads the whole column list.
        initTips(
            view?.findViewById<ViewPager>(R.id.mViewPager),
            object : DefaultTipsHelper.RefreshListener {
                override fun callRefresh() {
                    loadDingyueList()
                }
            }
        )
        presenter = NewsPresenter(context, this)
        // Cached huodong data is shown as soon as the manager is created, before any HuodongEvent
        // arrives.
        hotpotManager =
            HotpotManager(mContext, view!!.findViewById(R.id.mHotspotView)).apply {
                showCachedHuodong()
            }
    }

    private fun setupPager() {
        // A placeholder with an empty list keeps the lateinit adapter readable; it is not attached
        // to the pager, because setupColumns does that.
        adapter = NewsIndicatorAdapter(
            context,
            childFragmentManager,
            ArrayList(),
            arguments?.getString("title")
        )
        newsActionBar.tablayout.setCustomTab(
            R.layout.custom_tab_layout,
            R.id.custom_tab_title
        )
        newsActionBar.tablayout.configureTabs(true, true)

        view?.findViewById<ViewPager>(R.id.mViewPager)?.apply {
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(arg0: Int) {
                    Logcat.I("onPageScrollStateChanged:" + arg0 + "---")
                }

                override fun onPageScrolled(
                    arg0: Int,
                    arg1: Float,
                    arg2: Int
                ) {
                    Logcat.I("onPageScrolled:" + arg0 + "---" + arg1 + "---" + arg2)
                }

                override fun onPageSelected(position: Int) {
                    Logcat.I("onPageSelected:" + position + "---")
                    // Remembered so setupColumns can restore this page after a rebuild.
                    currentIndex = position
                    if (this@NewsIndicatorFragment.adapter.getPage(
                            view?.findViewById<ViewPager>(R.id.mViewPager),
                            position
                        ) != null
                    ) {
                        this@NewsIndicatorFragment.adapter.getPage(
                            view?.findViewById<ViewPager>(R.id.mViewPager),
                            position
                        ).setUserVisibleHint(true)
                    }
                    // Reports the selected column's title and classId each time a page is
                    // selected.
                    Monitor.getManager().reportEventWithParams(
                        "news_list", Monitor.buildParams(
                            Pair("title", this@NewsIndicatorFragment.adapter.data[position].title),
                            Pair(
                                "class_id",
                                this@NewsIndicatorFragment.adapter.data[position].classId.toString()
                            )
                        )
                    )
                }
            })
        }

        // Loading last ensures the tab strip is already configured when setupColumns binds it to
        // the pager.
        loadDingyueList()
    }

    private fun showGuideIfNeeded() {
        // Shown only while the stored guide flag allows it and never on big screens; tapping hides
        // the overlay and cancels the flag, so it appears once.
        if (SharedPreferencesTools.isShowGuide(mContext, "gerenzhongxin_guide")
            && !Tools.isBigScreen()
        ) {
            if (view?.findViewById<FrameLayout>(R.id.guide_layout) != null) {
                val statusHeight = Tools.getStatusBarHeight(activity)
                view!!.findViewById<FrameLayout>(R.id.guide_layout).apply {
                    // Top padding equal to the status bar height keeps the guide content below the
                    // status bar.
                    setPadding(0, statusHeight, 0, 0)
                    visibility = View.VISIBLE
                }.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        view!!.findViewById<FrameLayout>(R.id.guide_layout).apply {
                            visibility = View.GONE
                        }
                        SharedPreferencesTools.cancelGuide(mContext, "gerenzhongxin_guide")
                    }
                })
            }
        }
    }

    private fun setupActionBar() {
        val actionBarModel = FragmentHeaderViewModel().apply {
            showBackButton = true
            showDivider = true
            showSearch = false
            showTabLayout = true
            tabLayoutType = FragmentHeaderViewModel.TabLayoutType.FragmentTabHost
            actionBarParams.apply {
                itemsArrayResId = R.array.action_bar_config_for_first_tab
                showBackground = true
            }
        }
        // Clicks on btnDingyue go to onClick, which shares handling with the new-column note.
        newsActionBar = FragmentHeaderView(context, actionBarModel).apply {
            btnDingyue.setOnClickListener(this@NewsIndicatorFragment)
        }

        // Inserted at index 0 so the header sits above the pager inside news_rootview.
        view!!.findViewById<LinearLayout>(R.id.news_rootview)
            .addView(newsActionBar, 0)
        ImmersedStatusbarUtils.initAfterSetContentViewForFragment(
            activity,
            contentView.findViewById(R.id.top_bar)
        )
    }

    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * 滚动栏目到指定classId, 根据classId查询下标
     */
    private fun scrollToClassId(toClassId: Int) {
        if (adapter.data.size > 0) {
            if (toClassId == 0) {
                return
            }
            for (i in adapter.data.indices) {
                if (adapter.data[i].classId == toClassId) {
                    view?.findViewById<ViewPager>(R.id.mViewPager)?.setCurrentItem(i, false)
                    break
                }
            }
        }
    }

    /**
     * Starts at 0 and is updated only by onPageSelected.
     */
    private var currentIndex = 0
    private fun setupColumns(data: ArrayList<Dingyue_list>) {
        // An empty list is ignored, so the previous adapter and pages stay visible.
        if (data.size > 0) {
            adapter =
                NewsIndicatorAdapter(
                    context,
                    childFragmentManager,
                    data,
                    arguments?.getString("title")
                )
            view!!.findViewById<ViewPager>(R.id.mViewPager).adapter = adapter

            newsActionBar.tablayout.setViewPager(view?.findViewById<ViewPager>(R.id.mViewPager))

            // The tab strip and theme binding are redone for every new adapter, since each rebuild
            // swaps the adapter instance.
            ThemeManager.getInstance().bindTabLayout(
                mContext as LifecycleOwner?,
                newsActionBar.tablayout,
                adapter,
                view?.findViewById<ViewPager>(R.id.mViewPager)
            )

            // Reports the restored column only when currentIndex is inside the new list.
            if (currentIndex < adapter.data.size && currentIndex >= 0) {
                Monitor.getManager().reportEventWithParams(
                    "news_list", Monitor.buildParams(
                        Pair(
                            "title", adapter.data[currentIndex].title
                        ),
                        Pair(
                            "class_id",
                            adapter.data[currentIndex].classId.toString()
                        )
                    )
                )
            }
            // Clamps a stale index: with currentIndex 7 and 5 new columns, page 4 is selected.
            if (currentIndex > adapter.data.size - 1) {
                view?.findViewById<ViewPager>(R.id.mViewPager)?.setCurrentItem(
                    adapter.data.size - 1,
                    false
                )
            } else if (currentIndex != view!!.findViewById<ViewPager>(R.id.mViewPager)
                    .currentItem
            ) {
                view?.findViewById<ViewPager>(R.id.mViewPager)?.setCurrentItem(
                    currentIndex,
                    false
                )
            }
        }
    }

    /**
     * Called from the load callback; the city check runs only once location has also arrived.
     */
    fun onDingyueLoaded() {
        dingyueLoaded = true
        checkCityColumn()
    }

    private fun checkCityColumn() {
        // Returns early until the context, location and column list are all ready, and always in
        // big-screen mode.
        if (mContext == null || !locationReady || !dingyueLoaded || SharedPreferencesTools.getXhnBigScreenModeEnable()) {
            return
        }
        val cityName = SharedPreferencesTools.getLocationAddress()[0]
        if (!TextUtils.isEmpty(cityName)) {
            val cityColumn = DingyueListModel.findByTitle(mContext, cityName)
            if (cityColumn != null) {
                // A city column whose flag is 1 is left alone.
                if (cityColumn.flag != 1) {
                    // For a city switched before, the swap is skipped when there are too few
                    // columns or the slot already holds that city.
                    if (cityColumn.noLogin == 1) { //当前城市已切换过
                        if (adapter.data.size <= cityIndex) {
                            return
                        }
                        if (adapter.getData()[cityIndex].getTitle() == cityName) {
                            return
                        }
                    }
                    setCityColumn(cityColumn)
                    // isScrollable false lets onDingyueChange rebuild the pages from the saved
                    // list without jumping to the city.
                    val event = DingyueChangeEvent()
                    event.classId = cityColumn.classId
                    event.isScrollable = false
                    RxBus.getDefault().post(event)
                }
            }
        }
    }

    /**
     * 切换城市键值和顺序
     */
    fun setCityColumn(cityColumn: Dingyue_list) {
        // Example: [A,B,C,D,E,X,G] with city X at 5: data[5] becomes E, index 4 is removed, and X
        // is inserted at 4, giving [A,B,C,D,X,E,G]. Nothing changes if the slot already holds the
        // city.
        if (adapter.data.size > cityIndex &&
            adapter.data[cityIndex].title != cityColumn.title
        ) {
            // Marks the column as switched, which checkCityColumn reads to avoid swapping again.
            cityColumn.noLogin = 1
            var isChanged = false
            for (i in adapter.data.indices) {
                if (adapter.data[i].title == cityColumn.title) {
                    // The slot's column is copied into position i and then removed from the slot,
                    // which the insert below fills with the city.
                    adapter.data.set(i, adapter.data[cityIndex])
                    adapter.data.removeAt(cityIndex)
                    isChanged = true
                    break
                }
            }
            val deleteColumns = ArrayList<Dingyue_list>()
            // When the city was not in the list and the slot holds an area column, that column is
            // dropped and saved as deleted; a non-area column just shifts right.
            if (!isChanged && adapter.data[cityIndex].isArea == 1) {
                val city = adapter.data[cityIndex]
                city.noLogin = 0
                deleteColumns.add(city)
                adapter.data.removeAt(cityIndex)
            }
            adapter.data.add(cityIndex, cityColumn)
            // Only the saved list changes here; in checkCityColumn the DingyueChangeEvent posted
            // afterward rebuilds the adapter from the model.
            DingyueListModel.saveDingyueList(mContext, adapter.data, deleteColumns)
        }
    }

    @Subscribe
    fun onGcdtDataReturn(event: GcdtDataReturnEvent) {
        // The guide waits for this event rather than appearing during init.
        showGuideIfNeeded()
    }

    @Subscribe
    fun onHuodongEvent(event: HuodongEvent) {
        hotpotManager?.showCachedHuodong()
    }

    override fun showHotpot(huodong: Huodong?) {
        // apply returns the non-null huodong, so the elvis branch hides the hotspot only when
        // huodong is null.
        huodong?.apply {
            hotpotManager?.setHotpotData(huodong)
        } ?: hotpotManager?.hideHotpot()
    }

    override fun setContentView(): Int {
        return R.layout.fragment_news_indicator
    }

    override fun loadContent() {
        // Always returns to the first column.
        view!!.findViewById<ViewPager>(R.id.mViewPager).setCurrentItem(0)
    }

    override fun onClick(v: View) {
        // Every click, including unmatched ids, ends by disabling the clicked view for a while.
        when (v.id) {
            R.id.tv_reload -> loadDingyueList()
            R.id.iv_new_column_note, R.id.btn_dingyue -> {
                // Opening the subscription screen also hides the new-column note and reports the
                // event.
                AnkoInternals.internalStartActivity(mContext, DingyueActivity::class.java, arrayOf())
                (mContext as Activity).overridePendingTransition(
                    R.anim.slide_in_top,
                    R.anim.scale_out
                )
                view?.findViewById<ImageView>(R.id.iv_new_column_note)?.apply {
                    visibility = View.GONE
                }
                Monitor.getManager().reportEvent("homepage_channel_subscription")
            }
            R.id.iv_top_no_network -> AnkoInternals.internalStartActivity(mContext, NoNetworkActivity::class.java, arrayOf())
            else -> {
            }
        }
        CommonTools.disableViewTemporarily(v)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        Logcat.D(
            "NewsIndicatorFragment",
            "onHiddenChanged-------$this---------$hidden"
        )
        super.onHiddenChanged(hidden)
        // Passes the fragment's visibility to the current page's user-visible hint, so the page
        // becomes hidden together with this fragment.
        if (adapter.getPage(
                view?.findViewById<ViewPager>(R.id.mViewPager),
                view?.findViewById<ViewPager>(R.id.mViewPager)!!.currentItem
            ) != null
        ) {
            adapter.getPage(
                view?.findViewById<ViewPager>(R.id.mViewPager),
                view?.findViewById<ViewPager>(R.id.mViewPager)!!.currentItem
            )!!.setUserVisibleHint(!hidden)
        }
    }

    @Subscribe
    fun onLocationSuccess(event: LocationSuccessEvent) {
        // Location may arrive before or after the column list; refreshLocationColumn handles both
        // orders.
        refreshLocationColumn()
    }

    @Subscribe
    fun onShowNewColumn(event: ShowNewColumnEvent) {
        // The new-column note is shown and hidden only through these two events and the subscribe
        // click.
        view?.findViewById<ImageView>(R.id.iv_new_column_note)?.apply {
            visibility = View.VISIBLE
        }
    }

    @Subscribe
    fun onDisNewColumn(event: DisNewColumnEvent) {
        view?.findViewById<ImageView>(R.id.iv_new_column_note)?.apply {
            visibility = View.GONE
        }
    }

    @Subscribe
    fun onJumpXiangWen(event: JumpXiangWenEvent) {
        // After 100 ms, the first column with classId 2638 is selected without animation; if none
        // matches, nothing changes.
        Handler().postDelayed({
            if (adapter.data.size > 0) {
                for (i in adapter.data.indices) {
                    if (adapter.data[i].classId == 2638) {
                        view?.findViewById<ViewPager>(R.id.mViewPager)?.setCurrentItem(i, false)
                        break
                    }
                }
            }
        }, 100)
    }

    @Subscribe
    fun onJumpColumn(event: JumpColumnEvent) {
        // The 100 ms delay is the same one used by the other jump handlers before they search
        // columns.
        Handler().postDelayed({ scrollToClassId(event.classId) }, 100)
    }

    @Subscribe
    fun onDingyueChange(event: DingyueChangeEvent) {
        // Rebuilds from the saved list on every change and scrolls only when isScrollable is set;
        // otherwise setupColumns restores currentIndex.
        setupColumns(DingyueListModel.getColumnDingyue(mContext))
        if (event.isScrollable) {
            Handler().postDelayed({ scrollToClassId(event.classId) }, 100)
        }
    }
}
