/*
 * Maps a paged reply response. Its DataBean has the same paging counters as the comment list but
 * sits directly under data. It holds the replies as CommentDataBean objects, plus origial, a
 * single CommentDataBean.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.bean

import cn.com.elrotor.mobile.common.utils.NotProguard
import cn.com.elrotor.mobile.network.beans.BaseBean
import java.io.Serializable

@NotProguard
class WitnessReplyPackage(baseBean: BaseBean?) : BaseBean(baseBean), Serializable {

    var data: DataBean? = null

    @NotProguard
    class DataBean{
        var current_page = 0
        var last_page = 0
        var per_page = 0
        var total = 0
        var data: ArrayList<WitnessCommentPackage.CommentDataBean> = ArrayList()
        var origial: WitnessCommentPackage.CommentDataBean? = null
    }

}
