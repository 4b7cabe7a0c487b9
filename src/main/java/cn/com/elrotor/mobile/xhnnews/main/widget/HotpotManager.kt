/*
 * Shows a promotional hotspot from a Huodong payload, either as a small image in a supplied
 * ImageView or as a large popup. Callers pass data to setHotpotData, directly or through
 * showCachedHuodong, which parses the JSON cached in SharedPreferencesTools. The constructor alone
 * picks the mode: with an ImageView only the small picture is handled, and without one only the
 * big popup. For the popup, shouldShowBig compares the payload with the date and picture saved
 * after the last display and with the in-memory shown flag. A repeat of the same picture on the
 * same day therefore depends on isAlert and on whether this instance has already shown it.
 */
package cn.com.elrotor.mobile.xhnnews.main.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.widget.ImageView
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.util.GsonUtils
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.Huodong
import cn.com.elrotor.mobile.common.router.IntentUtil
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.mobile.wxhn.statistical.Monitor
import cn.com.elrotor.mobile.xhnnews.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import java.text.SimpleDateFormat
import java.util.Date

class HotpotManager {
    /**
     * Set only after this instance shows the big popup and never saved, so a new HotpotManager
     * starts at false and may show an isAlert picture again on the same day.
     */
    private var shown: Boolean = false
    /**
     * Reused across setHotpotData calls while it is still showing, so a second call cannot stack
     * another popup.
     */
    private var popupView: BasePopupView? = null
    private var context: Context? = null
    /**
     * Null when built with the one-argument constructor, which sends setHotpotData down the
     * big-popup path.
     */
    private var hotpotView: ImageView? = null

    constructor(context: Context) {
        this.context = context
    }

    constructor(context: Context, hotpotView: ImageView) {
        this.context = context
        this.hotpotView = hotpotView

    }

    @SuppressLint("SimpleDateFormat")
    private fun shouldShowBig(nowDate: String, big: Huodong.HuodongBean): Boolean {
        // Both stored values are written together only after a big popup shows; before that the
        // date is empty, which makes the first branch true.
        var huodongDate = SharedPreferencesTools.getHuodongDate();
        var huodongLastPic = SharedPreferencesTools.getHuodongLastPic()
        // Example: the stored pic equals big.pic and the stored date is today, so the first branch
        // is false; an instance that has not shown yet returns true only when isAlert is "1", and
        // once it has shown it returns false.
        return if (big.pic != huodongLastPic ||
                TextUtils.isEmpty(huodongDate) || DateUtil.isBeforeDate(huodongDate, nowDate)) {
            // 如果截取 APP 图片或截取 APP 启动日期与缓存不同，展示大图
            true
        } else if (!shown) {
            // 如果截图 APP 图片与截图 APP 启动日期都与缓存中的数据相同，展示大图
            "1" == big.isAlert
        } else {
            // 如果截图 APP 图片与截图 APP 启动日期都与缓存中的数据相同，但是已展示过大图，不展示
            false
        }
    }

    fun showCachedHuodong() {
        // Parse exceptions are swallowed below, so a corrupt cache shows nothing; a null parse
        // result is skipped as well.
        var serverAdMessageString = SharedPreferencesTools.getHuodong(context)
        //缓存判断，如果缓存有数据就使用缓存数据
        if (!TextUtils.isEmpty(serverAdMessageString)) {
            try {
                var serverAdMessage = GsonUtils.fromLocalJson(
                    serverAdMessageString,
                    Huodong::class.java
                )
                if (serverAdMessage != null) {
                    setHotpotData(serverAdMessage)
                }
            } catch (ignored: Exception) {
            }
        }
    }
    fun hideHotpot(){
        // Only hides the view; the show flag that setHotpotData saved is left as it was.
        hotpotView?.apply {
            visibility = View.GONE
        }
    }

    @SuppressLint("SimpleDateFormat", "CheckResult")
    fun setHotpotData(data: Huodong) {
        //如果有热点视图
        if (hotpotView != null) {
            // 热点
            if (context != null && data.small != null && !TextUtils.isEmpty(data.small.pic)) {
                val options = RequestOptions()
                options.placeholder(R.drawable.default_pic)
                options.error(R.drawable.default_pic)
                options.centerCrop()
                // The application context ties the Glide request to the app's lifetime rather than
                // to an Activity; the bitmap is set only if the load succeeds, and the view
                // becomes visible below before the picture arrives.
                Glide.with(context!!.applicationContext)
                        .asBitmap()
                        .load(data.small.pic)
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                hotpotView!!.setImageBitmap(resource)
                            }
                        })
                hotpotView!!.setOnClickListener(object : View.OnClickListener {

                    override fun onClick(v: View?) {
                        // Navigates with data.small.router first, then reports the id and url of
                        // the clicked item.
                        IntentUtil.navigate(context, data.small.router)
                        Monitor.getManager().reportEventWithParams("huodong_small_view",
                                Monitor.buildParams(
                                        Pair("id", data.small.getID()),
                                        Pair("url", data.small.url)
                                )
                        )
                    }
                })
                hotpotView!!.visibility = View.VISIBLE
                // Saves whether a small hotspot is currently offered; the else branch clears the
                // flag when the payload has no small picture.
                SharedPreferencesTools.setShowHuodong(true)
            } else {
                hotpotView?.visibility = View.GONE
                SharedPreferencesTools.setShowHuodong(false)
            }
            // Returning here means the big popup is never considered when an ImageView was
            // supplied.
            return
        }

        // Day-only string, in the same format that setHuodongDateAndPic saves and shouldShowBig
        // compares.
        val nowDate = SimpleDateFormat("yyyy-MM-dd").format(Date())
        if (data.big != null && !TextUtils.isEmpty(data.big.pic) && shouldShowBig(nowDate, data.big)) {
            if (context != null) {
                // If the big image fails to load, nothing happens; the date and picture are saved
                // only once the popup actually shows, inside the callback.
                Glide.with(context!!.applicationContext)
                        .asBitmap()
                        .load(data.big.pic)
                        .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            // The popup is rebuilt unless one is already showing, so it carries
                            // this data's picture, router and id.
                            if(popupView == null || !popupView!!.isShow){
                                // Because dismissOnBackPressed is false, the back key does not
                                // close it; the user closes it by tapping outside or through the
                                // popup's own views.
                                popupView = XPopup.Builder(context)
                                        .dismissOnTouchOutside(true) // 点击背景可关闭，默认为 true
                                        .dismissOnBackPressed(false)
                                        .asCustom(object : HotspotPopupView(context!!, resource) {

                                            override fun onImageClick() {
                                                IntentUtil.navigate(this@HotpotManager.context, data.big.router)
                                                Monitor.getManager().reportEventWithParams("huodong_big_view",
                                                        Monitor.buildParams(
                                                                Pair("id", data.big.getID()),
                                                                Pair("url", data.big.url)
                                                        )
                                                )
                                            }
                                        })
                            }
                            // If a popup is already on screen, this load is dropped without
                            // updating the saved date, the saved picture or the shown flag.
                            if(!popupView!!.isShow){
                                (popupView as HotspotPopupView).show()
                                SharedPreferencesTools.setHuodongDateAndPic(nowDate, data.big.pic)
                                shown = true
                            }
                        }
                })
            }
        }
    }

}
