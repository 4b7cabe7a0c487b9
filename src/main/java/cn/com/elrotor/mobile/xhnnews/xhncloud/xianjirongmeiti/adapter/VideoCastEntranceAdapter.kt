/*
 * Binds each News_ad entry to one row of a BaseQuickAdapter list. The ad image is loaded into
 * iv_pic through CommonTools, with default_pic passed for both fallback images, and ADName is
 * shown in tv_title.
 */
package cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.adapter

import android.widget.ImageView

import cn.com.elrotor.mobile.common.db.tables.News_ad
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.xhnnews.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class VideoCastEntranceAdapter(layoutResId: Int, data: List<News_ad>) :
        BaseQuickAdapter<News_ad, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: News_ad) {
        CommonTools.loadImageWithSize(mContext, item.ImgUrl, helper.getView<ImageView>(R.id.iv_pic), R.drawable.default_pic, R.drawable.default_pic)
        helper.setText(R.id.tv_title, item.ADName)
    }
}
