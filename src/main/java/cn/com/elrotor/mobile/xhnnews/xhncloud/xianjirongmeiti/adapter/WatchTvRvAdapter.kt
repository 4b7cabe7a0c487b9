/*
 * Binds each replay of the county TV page to a grid cell showing its cover picture and title.
 */
package cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.adapter

import android.widget.ImageView

import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchTvListBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The replays grid: a cover with its title.
 */
class WatchTvRvAdapter(layoutResId: Int, data: List<WatchTvListBean>) :
        BaseQuickAdapter<WatchTvListBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: WatchTvListBean) {
        // default_pic is given for both drawable arguments of the sized image load.
        CommonTools.loadImageSized(mContext, item.picurl, helper.getView<ImageView>(R.id.iv_pic), R.drawable.default_pic, R.drawable.default_pic)
        helper.setText(R.id.tv_title, item.title)
    }
}
