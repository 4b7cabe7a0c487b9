/*
 * Holds a titled list of comment view models, starting with an empty title and an empty list.
 */
package cn.com.elrotor.mobile.xiangwen.api.beans

import cn.com.elrotor.mobile.common.utils.NotProguard
import cn.com.elrotor.mobile.xiangwen.comment.view.XiangWenCommentViewModel

@NotProguard
class DataBean {
    var title: String = ""
    var list = ArrayList<XiangWenCommentViewModel>()
}
