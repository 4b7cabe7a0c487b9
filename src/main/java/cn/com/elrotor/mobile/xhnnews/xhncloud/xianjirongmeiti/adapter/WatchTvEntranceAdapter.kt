/*
 * Binds each WatchTvEntrancePackage.ListDataBean to one row of a BaseQuickAdapter grid or list.
 * Only picurl is shown: it is loaded into iv_pic through CommonTools, with default_pic passed for
 * both fallback images, and no text views are set.
 */
package cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.adapter

import android.widget.ImageView

import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchTvEntrancePackage

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class WatchTvEntranceAdapter(layoutResId: Int, data: List<WatchTvEntrancePackage.ListDataBean>) :
        BaseQuickAdapter<WatchTvEntrancePackage.ListDataBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: WatchTvEntrancePackage.ListDataBean) {
        CommonTools.loadImageSized(mContext, item.picurl, helper.getView<ImageView>(R.id.iv_pic), R.drawable.default_pic, R.drawable.default_pic)
    }
}
