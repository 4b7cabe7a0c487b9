/*
 * Maps a paged comment response onto Gson beans: the package holds data, data holds list, and list
 * carries the paging counters plus the comments of that page. Each comment nests its replies as
 * further CommentDataBean objects. The class passes the given BaseBean to its BaseBean constructor
 * and is Serializable.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.bean

import cn.com.elrotor.mobile.common.utils.NotProguard
import cn.com.elrotor.mobile.network.beans.BaseBean
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@NotProguard
class WitnessCommentPackage(baseBean: BaseBean?) : BaseBean(baseBean), Serializable {

    var data: DataBean? = null

    @NotProguard
    class DataBean{
        var list: ListDataBean? = null
    }

    @NotProguard
    class ListDataBean{
        var current_page = 0
        var last_page = 0
        var per_page = 0
        var total = 0
        /**
         * Starts as an empty list, so when the field is absent the page has zero comments rather
         * than null.
         */
        var data: ArrayList<CommentDataBean> = ArrayList()
    }

    @NotProguard
    class CommentDataBean{
        /**
         * Every field is a string that defaults to empty, including the counters upvote and
         * reply_num, so callers get text rather than numbers.
         */
        @Expose
        @SerializedName("ID")
        var id = ""

        @Expose
        @SerializedName("NewsID")
        var newsID = ""

        @Expose
        @SerializedName("UserID")
        var userID = ""

        @Expose
        @SerializedName("upvote")
        var upvote = ""

        @Expose
        @SerializedName("UserName")
        var userName = ""

        @Expose
        @SerializedName("Content")
        var content = ""

        @Expose
        @SerializedName("AddTime")
        var addTime = ""

        @Expose
        @SerializedName("reply_num")
        var reply_num = ""

        @Expose
        @SerializedName("avatar")
        var avatar = ""

        /**
         * Replies use the same bean type, so a reply can carry its own reply list.
         */
        @Expose
        @SerializedName("reply")
        var reply: ArrayList<CommentDataBean> = ArrayList()
    }
}
