/*
 * Comment list response whose payload, typed DataBean, goes in data; the base fields come from the
 * BaseBean passed in.
 */
package cn.com.elrotor.mobile.xiangwen.api.beans

import cn.com.elrotor.mobile.common.utils.NotProguard
import cn.com.elrotor.mobile.network.beans.BaseBean

/**
 * Comment list page; data stays null when the response has no payload.
 */
@NotProguard
class XiangWenCommentBean(baseBean: BaseBean?) : BaseBean(baseBean) {
    var data: DataBean? = null
}
