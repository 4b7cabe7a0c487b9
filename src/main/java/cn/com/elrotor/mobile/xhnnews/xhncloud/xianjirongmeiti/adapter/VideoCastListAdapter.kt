/*
 * Fills one row per WatchTvListBean in a BaseQuickAdapter list. picurl is loaded into iv_pic as a
 * round image, using a CircleTransform built from the adapter's context; title goes to tv_title
 * and abscontent to tv_content. Every field is rewritten on each bind, so reused rows never keep
 * old text or images.
 */
package cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.adapter

import android.widget.ImageView

import cn.com.elrotor.mobile.common.utils.CircleTransform
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchTvListBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class VideoCastListAdapter(layoutResId: Int, data: List<WatchTvListBean>) :
        BaseQuickAdapter<WatchTvListBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: WatchTvListBean) {
        CommonTools.loadCircleImage(mContext, item.picurl, helper.getView<ImageView>(R.id.iv_pic), -1, -1, CircleTransform(mContext))
        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_content, item.abscontent)
    }
}
