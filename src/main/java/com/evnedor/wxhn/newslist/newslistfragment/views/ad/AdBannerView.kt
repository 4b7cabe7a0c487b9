/*
 * Shows the first ad of an AdBannerViewModel as a full-size, center-cropped image, records it
 * through WelcomeInstance.markShown, and opens its url through the "/social_sdk_library/web" route
 * on tap. Only the first item is used, and the rest of the list is ignored.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.ad

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import cn.com.elrotor.mobile.common.basicdata.welcome.WelcomeInstance
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide

/**
 * 开屏广告：显示第一条未展示过的广告并记为已展示，点击打开广告链接
 */
class AdBannerView(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {
    private val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setData(model: AdBannerViewModel) {
        // An empty list returns before anything is loaded or marked, so the view keeps whatever it
        // showed before.
        val ad = model.items.firstOrNull() ?: return
        Glide.with(context).load(ad.ImageUrl).into(imageView)
        WelcomeInstance.markShown(ad)
        if (!TextUtils.isEmpty(ad.url)) {
            imageView.setOnClickListener {
                ARouter.getInstance().build("/social_sdk_library/web").withString("url", ad.url).navigation()
            }
        }
    }
}
