/*
 * Shows a splash screen, then either finishes the host activity or flips to an ad banner with a
 * skip countdown. onViewCreated sets showTime from app config, except in the Xinhunan build. It
 * then runs initViews, which reads the first-open flag, picks the splash image and sizes the
 * bottom logo, and then checkAndShowAd. That order matters because checkAndShowAd reads
 * isFirstOpen and startCountDown reads showTime. A skip tap, the end of the countdown, an empty ad
 * list, a first open and onPause each finish the activity.
 */
package cn.com.elrotor.mobile.wxhn.ad

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper

import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.fragment.BaseFragment
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.util.Logcat
import cn.com.elrotor.mobile.base.util.Tools
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.basicdata.welcome.WelcomeInstance
import cn.com.elrotor.mobile.common.db.tables.Welcome_ad
import cn.com.elrotor.mobile.wxhn.statistical.Monitor

import com.bosphere.filelogger.FL
import com.evnedor.wxhn.activity.R
import com.evnedor.wxhn.newslist.newslistfragment.views.ad.AdBannerView
import com.evnedor.wxhn.newslist.newslistfragment.views.ad.AdBannerViewModel

/**
 * 欢迎页
 */
@SuppressLint("CheckResult")
class WelcomeFragment : BaseFragment(), View.OnClickListener {


    private var isFirstOpen = false //判断是否是第一次开启应用
    private var adList: ArrayList<Welcome_ad> = ArrayList()
    private var welcomeInstance: WelcomeInstance = WelcomeInstance.getInstance(mContext)

    private fun checkAndShowAd() {
        // Read again on each call. An empty list finishes with no ad, and a non-empty list still
        // finishes while isFirstOpen is true, so the banner appears only when ads exist and
        // isFirstOpen is false.
        adList = welcomeInstance.getUnshownAds() as ArrayList<Welcome_ad>
        if (adList.isNotEmpty()) {
            if (isFirstOpen) {//如果是第一次开启,将不加载广告
                FL.d("WelcomeFragment", "isFirstOpen")
                (mContext as Activity).finish()
                return
            } else {
                (findCachedView(R.id.vf_main) as ViewFlipper?)?.displayedChild = 1
                (findCachedView(R.id.bannerView) as AdBannerView).setData(createAdViewModel(adList))
                startCountDown()
            }

        } else {
            FL.d("WelcomeFragment", "no data")
            (mContext as Activity).finish()
        }
    }

    private fun initViews() {
        // Read before checkAndShowAd needs it. onDestroyView writes the flag later, after this run
        // has already read it.
        isFirstOpen = SharedPreferencesTools.getIsFirst()
        (findCachedView(R.id.vf_main) as ViewFlipper?)?.displayedChild = 0
        (findCachedView(R.id.tv_jump_count) as TextView).setOnClickListener(this@WelcomeFragment)
        if (BaseApplication.sIsXinhunan) {
            (findCachedView(R.id.iv_defult) as ImageView).setImageResource(cn.com.elrotor.loginutil.R.drawable.welcome_drawable)
        } else {
            (findCachedView(R.id.iv_defult) as ImageView).setImageResource(R.drawable.welcome_xhncloud_drawable)
        }
        adjustBottomLogo()
    }

    /**
     * 广告倒计时：跳过按钮显示剩余秒数，showTime 到后关闭
     */
    private fun startCountDown() {
        // With showTime 3000, seconds is 3 and the label starts at 3. A callback with number 1
        // shows 2, and number 2 shows 1. At number 3 the timer is cancelled and the activity
        // finishes. A showTime below 1000 makes seconds 0, so the first callback finishes.
        val seconds = showTime / 1000
        val jump = findCachedView(R.id.tv_jump_count) as TextView
        jump.text = getString(R.string.welcome_skip, seconds)
        rxTimer.interval(1000) { number ->
            if (number >= seconds) {
                rxTimer.cancel()
                (mContext as Activity).finish()
            } else {
                jump.text = getString(R.string.welcome_skip, seconds - number)
            }
        }
    }

    private fun createAdViewModel(data: ArrayList<Welcome_ad>): AdBannerViewModel {
        val model = AdBannerViewModel()
        model.setAdData(data)
        return model
    }


    /**
     * 在横竖屏的时候正常显示闪屏图
     * 保证被切图后不变形
     */
    private fun adjustBottomLogo() {
        val width = Tools.get_screenWidth(context)
        val height = Tools.get_screenHeight(context)

        // The logo gets the height left under an image scaled to width × multiply. For a long 1080
        // × 2340 screen, 2340 − 1080 × 1.8611112 ≈ 330 px. For 1080 × 1920 with the same factor
        // the result is about −90, which the clamp below turns into 0.
        val multiply = if (WelcomeInstance.isLongScreen) {
            1.8611112F
        } else {
            1.5324074F
        }
        //获取底部logo的高度
        val bottomLogoHeight = (height - width * multiply).toInt()
        val view = findCachedView(R.id.welcome_bottom_logo) as ImageView
        view.apply {
            layoutParams.height = if (bottomLogoHeight < 0) 0 else bottomLogoHeight
        }
        // The value has the form "width-height--displayWidth-displayHeight", for example
        // "1080-2340--1080-2200".
        Monitor.getManager().reportEventWithParams(
            "screen_size", Monitor.buildParams(
                Pair("w-h--d_w-d_h", width.toString() + "-" + height + "--" + Tools
                    .getDisplayWidth(mContext) +
                        "-" + Tools.getDisplayHeight(mContext))
            )
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            cn.com.elrotor.xhncloud.xinningyuan.R.id.tv_jump_count -> {
                Monitor.getManager().reportEvent("welcome_skip")
                (mContext as Activity).finish()
            }
            else -> {
            }

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_welcome, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        FL.d("WelcomeFragment", "onDestroyView")
        SharedPreferencesTools.setIsFirst()
        rxTimer.cancel()
        // Drops views that belong to the destroyed view, so later lookups go to the new one.
        clearViewCache()
    }

    /**
     * Leaving the foreground ends the welcome screen outright instead of pausing the countdown.
     */
    override fun onPause() {
        super.onPause()
        FL.d("WelcomeFragment", "onPause")
        (mContext as Activity).finish()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logcat.D(
            "screen x320：" + resources.getDimensionPixelOffset(cn.com.elrotor.loginutil.R.dimen.x320)
                .toString() + "---width：" + Tools.get_screenWidth(context)
                    + "---height：" + Tools.get_screenHeight(context)
        )
        // The config value is in seconds and is multiplied by 1000: a welcome_show_time of 5 gives
        // 5000. Without config data the default 3000 stays.
        if (!BaseApplication.sIsXinhunan) {
            if (AppConfigInstance.getInstance().appConfigData != null)
                showTime = AppConfigInstance.getInstance().appConfigData?.welcome_show_time?.toLong()
                    ?.times(1000)!!
        }
        initViews()
        checkAndShowAd()
    }

    private var viewCache: HashMap<Int, View>? = null
    private var showTime = 3000L
    private val rxTimer = RxTimer()
    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * A miss, including a lookup made before the view exists, returns null and is not stored, so
     * the next call tries again. A hit is reused until clearViewCache runs.
     */
    fun findCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View>()
        }
        var cachedView = viewCache!![viewId]
        if (cachedView == null) {
            cachedView = view?.findViewById<View>(viewId)
            if (null == cachedView) {
                return null
            }
            viewCache!![viewId] = cachedView
        }
        return cachedView
    }
}
