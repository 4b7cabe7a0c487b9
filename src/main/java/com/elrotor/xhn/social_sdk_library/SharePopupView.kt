/*
 * Shows a bottom-sheet share menu for a link or an image. It offers social platform targets plus
 * extra actions: long picture, poster, report, dislike and copy link. The caller sets constructor
 * flags, then calls setShareContent to fill title, content, image and url before the user taps.
 * Each tap either shares through ShareAction or posts an RxBus event for a listener elsewhere to
 * handle. It then reports an analytics event tagged with url and dismisses. contentType picks link
 * sharing (0) or image sharing (1); any other value shares nothing.
 */
package com.elrotor.xhn.social_sdk_library

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.widget.Toast

import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.foreground.ForegroundManager
import cn.com.elrotor.mobile.base.rxbus.RxBus
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.rxbusevent.DislikeEvent
import cn.com.elrotor.mobile.common.rxbusevent.LongPicEvent
import cn.com.elrotor.mobile.common.rxbusevent.SharePosterEvent
import cn.com.elrotor.mobile.wxhn.statistical.Monitor

import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.core.BottomPopupView
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

/**
 * Each show flag can only hide an entry. It never reveals an entry whose resource flag is false.
 */
class SharePopupView(context: Context, private val showLongPic: Boolean, private val showPosterPic: Boolean, private val showReport: Boolean, private val showDislike: Boolean, private val showCopyLink: Boolean, private val contentType: Int) : BottomPopupView(context), View.OnClickListener {
    override fun getImplLayoutId(): Int {
        return R.layout.item_share_pop_layout
    }

    override fun onCreate() {
        if (!BaseApplication.INSTANCE.resources.getBoolean(R.bool.isShowWeiXin)) {
            findCachedView(R.id.wechat_ll)!!.visibility = View.GONE
            findCachedView(R.id.wechat_moments_ll)!!.visibility = View.GONE
        }
        if (!BaseApplication.INSTANCE.resources.getBoolean(R.bool.isShowQQ)) {
            findCachedView(R.id.qq_ll)!!.visibility = View.GONE
            findCachedView(R.id.qq_zone_ll)!!.visibility = View.GONE
        }
        if (!BaseApplication.INSTANCE.resources.getBoolean(R.bool.isShowSina)) {
            findCachedView(R.id.weibo_ll)!!.visibility = View.GONE
        }
        // The copy entry stays visible only when both isShowCopy and showCopyLink are true; either
        // check alone hides it.
        if (!BaseApplication.INSTANCE.resources.getBoolean(R.bool.isShowCopy)) {
            findCachedView(R.id.copy_ll)!!.visibility = View.GONE
        }
        // The long picture and poster entries need both the resource flag and the constructor flag
        // to be true. For example, isShowLongPic true with showLongPic false hides the entry.
        if (!BaseApplication.INSTANCE.resources.getBoolean(R.bool.isShowLongPic) || !showLongPic) {
            findCachedView(R.id.long_pic_ll)!!.visibility = View.GONE
        }
        if (!BaseApplication.INSTANCE.resources.getBoolean(R.bool.isShowPosterPic) || !showPosterPic) {
            findCachedView(R.id.poster_share_ll)!!.visibility = View.GONE
        }
        if (!showReport) {
            findCachedView(R.id.report_ll)!!.visibility = View.GONE
        }
        if (!showDislike) {
            findCachedView(R.id.dislike_ll)!!.visibility = View.GONE
        }
        if (!showCopyLink) {
            findCachedView(R.id.copy_ll)!!.visibility = View.GONE
        }
        findCachedView(R.id.wechat_ll)!!.setOnClickListener(this)
        findCachedView(R.id.wechat_moments_ll)!!.setOnClickListener(this)
        findCachedView(R.id.qq_ll)!!.setOnClickListener(this)
        findCachedView(R.id.qq_zone_ll)!!.setOnClickListener(this)
        findCachedView(R.id.weibo_ll)!!.setOnClickListener(this)
        findCachedView(R.id.long_pic_ll)!!.setOnClickListener(this)
        findCachedView(R.id.copy_ll)!!.setOnClickListener(this)
        findCachedView(R.id.report_ll)!!.setOnClickListener(this)
        findCachedView(R.id.dislike_ll)!!.setOnClickListener(this)
        findCachedView(R.id.btnCancel)!!.setOnClickListener(this)
        findCachedView(R.id.poster_share_ll)!!.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.wechat_ll -> {
                shareTo(SHARE_MEDIA.WEIXIN)
                // The event is reported even when shareTo returned early without sharing, for
                // example when url is empty.
                Monitor.getManager().reportEventWithParams("share_dialog_weixin", Monitor.buildParams(Pair("url", url)))
            }
            R.id.wechat_moments_ll -> {
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE)
                Monitor.getManager().reportEventWithParams("share_dialog_circle", Monitor.buildParams(Pair("url", url)))
            }
            R.id.qq_ll -> {
                shareTo(SHARE_MEDIA.QQ)
                Monitor.getManager().reportEventWithParams("share_dialog_qq", Monitor.buildParams(Pair("url", url)))
            }
            R.id.qq_zone_ll -> {
                shareTo(SHARE_MEDIA.QZONE)
                Monitor.getManager().reportEventWithParams("share_dialog_qq_zone", Monitor.buildParams(Pair("url", url)))
            }
            R.id.weibo_ll -> {
                shareTo(SHARE_MEDIA.SINA)
                Monitor.getManager().reportEventWithParams("share_dialog_weibo", Monitor.buildParams(Pair("url", url)))
            }
            R.id.long_pic_ll -> {
                RxBus.getDefault().post(LongPicEvent())
                Monitor.getManager().reportEventWithParams("share_dialog_long_pic", Monitor.buildParams(Pair("url", url)))
            }
            R.id.report_ll -> {
                // This opens a fixed report site through the in-app web route with its title bar
                // shown. The shared url is only sent to analytics, not to the page.
                ARouter.getInstance().build("/social_sdk_library/web").withString("url", "https://www.12377.cn/").withBoolean("isShowTitle", true).navigation()
                Monitor.getManager().reportEventWithParams("share_dialog_report", Monitor.buildParams(Pair("url", url)))
            }
            R.id.dislike_ll -> {
                RxBus.getDefault().post(DislikeEvent())
                Monitor.getManager().reportEventWithParams("share_dialog_dislike", Monitor.buildParams(Pair("url", url)))
            }
            R.id.copy_ll -> {
                // With an empty url nothing is copied and no toast appears, but the analytics
                // event below is still sent. Clipboard exceptions are printed and swallowed.
                if (!TextUtils.isEmpty(url)) {
                    try {
                        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager //获取剪贴板管理器：
                        val clip = ClipData.newPlainText(null, url)
                        clipboard.setPrimaryClip(clip)
                        Toast.makeText(context, "复制链接成功，可以粘贴内容到您需要的地方了", Toast.LENGTH_SHORT).show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                Monitor.getManager().reportEventWithParams("share_dialog_url", Monitor.buildParams(Pair("url", url)))

            }
            R.id.poster_share_ll -> {
                RxBus.getDefault().post(SharePosterEvent())
                Monitor.getManager().reportEventWithParams("share_dialog_poster", Monitor.buildParams(Pair("url", url)))
            }
        }
        // This runs after every button, including cancel and ids not matched above.
        dismiss()
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    private var viewCache: HashMap<Int, View?>? = null

    fun findCachedView(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    /**
     * These fields are written by setShareContent. url is also read by analytics, the copy action
     * and the share callback.
     */
    var url = ""
    var title = ""
    var content = ""
    var img_url = ""
    /**
     * This stays null until setShareContent runs. Sharing before then sends a null thumbnail or a
     * null image.
     */
    private var shareImage: UMImage? = null
    fun shareTo(platform: SHARE_MEDIA?) {
        // The share is tied to the current foreground activity rather than the popup's context, so
        // this popup's context need not be an Activity.
        val shareAction = ShareAction(ForegroundManager.getInstance().currentActivity)
                .setPlatform(platform)
                .setCallback(ShareCallback(url))
        when (contentType) {
            //分享链接
            0 -> {
                if (TextUtils.isEmpty(url)) return
                val web = UMWeb(url)
                web.title = title //标题
                web.setDescription(content)
                web.setThumb(shareImage)
                shareAction.withMedia(web)
                        .share()
            }
            //分享图片
            1 -> {
                // The image share requires an explicit img_url. The fallback image that
                // setShareContent builds when none is given is used only as a link thumbnail,
                // never shared on its own.
                if (TextUtils.isEmpty(img_url)) return
                shareAction.withMedia(shareImage)
                        .share()
            }
        }
        // This is reached only when no early return fired. Otherwise onClick's dismiss closes the
        // popup.
        dismiss()
    }

    /**
     * The image source is chosen in order: _imgUrl if non-empty, then the app config's share_img
     * if it starts with "http", then the bundled logo. img_url is set only in the first case, so
     * an empty _imgUrl keeps any earlier value.
     */
    fun setShareContent(_title: String?, _content: String?, _imgUrl: String?, _url: String?) {
        title = if (!TextUtils.isEmpty(_title)) {
            _title!!
        } else {
            "来自" + context.resources.getString(R.string.application_name)
        }
        if (!TextUtils.isEmpty(_imgUrl)) {
            img_url = _imgUrl!!
            shareImage = UMImage(context, _imgUrl)
        } else {
            val share = AppConfigInstance.getInstance().appConfigData?.share
            // startsWith("http") accepts both http and https addresses.
            shareImage = if (share != null && !TextUtils.isEmpty(share.share_img)
                    && share.share_img.startsWith("http")) UMImage(context, share.share_img) else UMImage(context, R.drawable.wxhn_logo)
        }
        // Content is trimmed to 120 characters and tagged with the app name. A 200-character text
        // becomes its first 120 characters, then "...", then the tag. A 50-character text is kept
        // whole before the tag. Empty content becomes the tag alone.
        content = if (!TextUtils.isEmpty(_content)) {
            (if (_content!!.length > 120) _content.substring(0, 120) + "..." else _content) + "分享自@" + context.resources.getString(R.string.application_name)
        } else {
            "分享自@" + context.resources.getString(R.string.application_name)
        }
        // A null _url is stored as "". That blocks link sharing and copying, and analytics then
        // reports an empty url.
        url = _url ?: ""
    }
}
