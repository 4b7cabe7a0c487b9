/*
 * Binds one comment row of a witness detail list: avatar, name, content, formatted time and a like
 * count that is adjusted by a like flag stored on the device. When the comment has replies, the
 * row also shows a nested list built by the inner reply adapter. Tapping a nested reply reports
 * the parent comment id and the reply author's name through ChildReplyListener. A "more" row opens
 * the replies dialog when the reply count is above two. The comment and like buttons are
 * registered as child clicks, which the host handles through the base adapter.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.adapter

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.utils.CircleTransform
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.witness.detail.bean.WitnessCommentPackage.CommentDataBean
import cn.com.elrotor.mobile.xhnmedia.witness.detail.dialog.WitnessCommentListDialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * witnessId is passed only to the replies dialog, and childReplyListener is called only from taps
 * on nested replies.
 */
class WitnessCommentAdapter(layoutResId: Int, data: MutableList<CommentDataBean>, private val witnessId: String, private val childReplyListener: ChildReplyListener) : BaseQuickAdapter<CommentDataBean, BaseViewHolder>(layoutResId, data) {

    interface ChildReplyListener {
        fun onChildReply(replyId: String, userName: String)
    }

    override fun convert(helper: BaseViewHolder, item: CommentDataBean) {
        helper.run {
            CommonTools.loadCircleBorderImage(mContext, item.avatar, getView(R.id.iv_head) as ImageView, R.mipmap.ic_user_head, R.mipmap.ic_user_head, Color.parseColor("#FF867D"))
            setText(R.id.tv_username, item.userName)
            setText(R.id.tv_comment_content, item.content)
            // addTime is parsed with toLong, so a non-numeric value throws here and the row fails
            // to bind.
            setText(R.id.tv_time, DateUtil.formatSmartDateTime(item.addTime.toLong()))
            // This raw upvote string is overwritten below by the formatted count.
            setText(R.id.lv_Item_likes_count, item.upvote)
            addOnClickListener(R.id.btn_comment)
            addOnClickListener(R.id.btn_zan)

            // parseInt throws on an empty or non-numeric upvote. If the comment is marked as liked
            // on this device, one is added, so upvote "41" is shown as formatCount(42) with the
            // flipper on child 1. Otherwise it is shown as formatCount(41) on child 0.
            var count = Integer.parseInt(item.upvote)
            if (SharedPreferencesTools.isCommentZan(mContext, item.id)) {
                getView<ViewFlipper>(R.id.comment_like_vf).displayedChild = 1
                setText(R.id.lv_Item_likes_count, CommonTools.formatCount(count + 1))
            } else {
                getView<ViewFlipper>(R.id.comment_like_vf).displayedChild = 0
                setText(R.id.lv_Item_likes_count, CommonTools.formatCount(count))
            }

            if (item.reply.isNotEmpty()) {
                getView<View>(R.id.reply_content_ll).visibility = View.VISIBLE
                val mRecyclerView = getView<RecyclerView>(R.id.mReplyRecyclerView)
                // A new reply adapter and layout manager are set on every bind, because recycled
                // rows would otherwise keep the previous comment's replies.
                val adapter = WitnessReplyAdapter(R.layout.item_witness_reply, ArrayList())
                mRecyclerView.isNestedScrollingEnabled = false
                mRecyclerView.layoutManager = LinearLayoutManager(mContext)
                mRecyclerView.adapter = adapter
                // The callback sends item.id, the parent comment's id, not the tapped reply's id.
                // It uses i to index item.reply, the same list handed to setNewData.
                adapter.setOnItemClickListener { baseQuickAdapter, view, i -> childReplyListener.onChildReply(item.id, (item.reply[i]).userName) }
                adapter.setNewData(item.reply)

                // reply_num is parsed with toInt: "3" shows the more row and "2" hides it. The
                // else branch resets visibility, so a recycled row does not keep a VISIBLE state
                // from an earlier item.
                if (item.reply_num.toInt() > 2) {
                    getView<View>(R.id.reply_more_ll).visibility = View.VISIBLE
                    getView<TextView>(R.id.reply_more_tv).run {
                        text = "查看更多回复"
                    }
                    getView<View>(R.id.reply_more_ll).setOnClickListener {
                        WitnessCommentListDialog.showReplies(mContext, witnessId, item.id, true)
                    }
                } else {
                    getView<View>(R.id.reply_more_ll).visibility = View.GONE
                }
            } else {
                // Hiding is explicit because a recycled row may have shown replies for a previous
                // comment.
                getView<View>(R.id.reply_content_ll).visibility = View.GONE
            }
        }
    }

    /**
     * Follows the ContextWrapper baseContext chain recursively until it finds an Activity. It
     * returns null for a null context or for a chain that ends without an Activity.
     */
    private fun findActivity(cont: Context?): Activity? {
        var activity: Activity? = null
        if (cont != null) {
            if (cont is Activity) {
                activity = cont
            } else if (cont is ContextWrapper) {
                activity = findActivity(cont.baseContext)
            }
        }
        return activity
    }

    /**
     * Renders each reply as a name, content and circular avatar, with a divider between rows.
     */
    class WitnessReplyAdapter(layoutResId: Int, data: MutableList<CommentDataBean>) : BaseQuickAdapter<CommentDataBean, BaseViewHolder>(layoutResId, data) {

        override fun convert(helper: BaseViewHolder, item: CommentDataBean) {
            helper.run {
                setText(R.id.tv_username, item.userName)
                setText(R.id.tv_content, item.content)
                // With three replies, the row at layoutPosition 2 equals data.size - 1 and hides
                // its line_view.
                if (this.layoutPosition == data.size - 1) {
                    getView<View>(R.id.line_view).visibility = View.GONE
                }
                CommonTools.loadCircleImage(mContext, item.avatar, getView(R.id.iv_head) as ImageView, R.mipmap.ic_user_head, R.mipmap.ic_user_head, CircleTransform(mContext))
            }
        }
    }
}
