/*
 * Carries a comment count as a string, which reads "0" until set.
 */
package cn.com.elrotor.mobile.xiangwen.api.beans

import cn.com.elrotor.mobile.common.utils.NotProguard
import cn.com.elrotor.mobile.network.beans.BaseBean

@NotProguard
class XiangWenCommentNumBean(baseBean: BaseBean?) : BaseBean(baseBean) {
    var data: String = "0"
}
