/*
 * Binds Comment rows in a comment list. Each row shows the author, time, emoji-rendered text,
 * avatar, like count and state, images, location, a digest tag, a delete button for the author,
 * and optionally a nested preview of replies. A like tap calls CommentModel with the shared
 * AddZanCallBack, which bumps the count, records the like in SharedPreferencesTools and redraws
 * the row's like views. Delete, reply and content taps go through BaseQuickAdapter's child click
 * listener, and reply-preview taps go to ReplyClickListener. The host context must be a
 * BaseSlideBackActivity, because like handling casts it to show and dismiss a progress dialog.
 */
package cn.com.elrotor.mobile.xhnnews.comment.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.CollapsibleTextView;
import cn.com.elrotor.mobile.common.db.tables.Comment;
import cn.com.elrotor.mobile.common.utils.CircleTransform;
import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.common.utils.DateUtil;
import cn.com.elrotor.mobile.common.views.ExpandableTextView;
import cn.com.elrotor.mobile.emojilibrary.emojiutils.EmojiConversionUtils;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.comment.model.CommentModel;
import cn.com.elrotor.mobile.xhnnews.comment.weight.CommentNineGridLayout;
import cn.com.elrotor.mobile.xhnnews.comment.weight.OnItemPictureClickListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommentRvAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {


    /**
     * Receives taps on nested reply previews; bindReply calls it without a null check, so it must
     * be set with setReplyClickListener before such a tap.
     */
    private ReplyClickListener replyClickListener;

    private boolean replyVisible = true;//用于在 评论详情页：不显示回复列表
    /**
     * Width of the content view, read once after its first layout and shared by all rows; it stays
     * 0 until then.
     */
    private int measuredWidth;

    private CommentModel commentModel = new CommentModel();


    public CommentRvAdapter(Context context, int layoutResId, List<Comment> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    /**
     * Passing false for replyVisibility hides the nested reply preview on every row.
     */
    public CommentRvAdapter(Context context, int layoutResId, List<Comment> data, Boolean replyVisibility) {
        super(layoutResId, data);
        this.replyVisible = replyVisibility;
        this.mContext = context;
    }

    //在各个点赞地方是否使用new接口 true -->new使用  false --> 旧版本
    private boolean useAltZan = false;


    public CommentRvAdapter(Context context, int layoutResId, Boolean useAltZan, List<Comment> data) {
        super(layoutResId, data);
        this.mContext = context;
        this.useAltZan = useAltZan;
    }


    /**
     * Rows are recycled, so most views here are set in both branches of their condition; otherwise
     * they would keep the state of the comment the row showed before.
     */
    @Override
    protected void convert(BaseViewHolder holder, Comment comment) {
        holder.setText(R.id.lv_Item_UserName, comment.UserName);
        holder.setText(R.id.lv_Item_AddTime, DateUtil.formatSmartDateTime(comment.AddTime));

        SpannableString messageText = EmojiConversionUtils.INSTANCE.getEmojiSpannable(mContext, comment.Content);


        // The first bind sees width 0 and passes it on. The posted runnable stores the real width
        // after layout, so later binds use it.
        if (measuredWidth == 0) {
            ((ExpandableTextView) holder.getView(R.id.lv_Item_Content)).post(new Runnable() {
                @Override
                public void run() {
                    measuredWidth = ((ExpandableTextView) holder.getView(R.id.lv_Item_Content)).getWidth();
                }
            });
        }

        // The expand state of the possibly recycled content view is fed back in, with 0 when it
        // reports null.
        Integer statusToBe = ((ExpandableTextView) holder.getView(R.id.lv_Item_Content)).getExpandState();

        ((ExpandableTextView) holder.getView(R.id.lv_Item_Content))
                .updateForRecyclerView(messageText, measuredWidth, statusToBe == null ? 0 : statusToBe);

        // In setGone, true means VISIBLE and false means GONE, so reply_zan_rl shows only for
        // comments with a non-empty avatar URL.
        if (!TextUtils.isEmpty(comment.avatar)) {
            CommonTools.loadCircleImage(mContext, comment.avatar, (ImageView) holder.getView(R.id.lv_Item_Img), R.mipmap.icon_personal, R.mipmap.icon_personal, new CircleTransform(mContext));
            holder.setGone(R.id.reply_zan_rl, true);
        } else {
            holder.setGone(R.id.reply_zan_rl, false);
        }

        // A comment liked locally while upvote is still 0 is shown as 1, for example upvote 0
        // displays formatCount(1); any nonzero upvote is shown unchanged.
        if (SharedPreferencesTools.isCommentZan(mContext, comment.ID)) {
            ((ViewFlipper) (holder.getView(R.id.comment_like_vf))).setDisplayedChild(1);
            if (comment.upvote == 0) {
                holder.setText(R.id.lv_Item_likes_count, CommonTools.formatCount(comment.upvote + 1));
            } else {
                holder.setText(R.id.lv_Item_likes_count, CommonTools.formatCount(comment.upvote));
            }

        } else {
            ((ViewFlipper) (holder.getView(R.id.comment_like_vf))).setDisplayedChild(0);
            holder.setText(R.id.lv_Item_likes_count, CommonTools.formatCount(comment.upvote));
        }
        holder.getView(R.id.comment_like_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否已经点赞过了
                if (!SharedPreferencesTools.isCommentZan(mContext, comment.ID)) {
                    ((BaseSlideBackActivity) mContext).showCustomDialog("提交中...", false);

                    // useAltZan picks the endpoint. Both get an AddZanCallBack bound to this row's
                    // comment_like_layout, which updateLikeCount later searches for the count and
                    // flipper views.
                    if (!useAltZan) {
                        commentModel.likeComment(comment.NewsID, comment.ID, new CommentRvAdapter.AddZanCallBack(mContext, comment, holder.getView(R.id.comment_like_layout)));
                    } else {
                        commentModel.thumbComment(comment.NewsID, comment.ID, new CommentRvAdapter.AddZanCallBack(mContext, comment, holder.getView(R.id.comment_like_layout)));
                    }
                    // The statistics event is sent as soon as the request starts, whatever its
                    // outcome.
                    Monitor.getManager().reportEventWithParams("news_comment_like", Monitor.buildParams(new Pair<>("news_id", comment.NewsID), new Pair<>("comment_id", comment.ID)));
                }


            }

        });


        CommentNineGridLayout nineGridLayout = holder.getView(R.id.mNineGridLayout);
        // comment.imgs must be non-null; an empty list hides the grid.
        if (comment.imgs.size() > 0) {
            nineGridLayout.setVisibility(View.VISIBLE);
            setupImageGrid(nineGridLayout, comment);
        } else {
            nineGridLayout.setVisibility(View.GONE);
        }


        View locationView = holder.getView(R.id.comment_location_ll);
        if (!TextUtils.isEmpty(comment.address)) {
            locationView.setVisibility(View.VISIBLE);
            holder.setText(R.id.comment_location_tv, comment.address);
        } else {
            locationView.setVisibility(View.GONE);
        }

        if (comment.digest == 1) {
            holder.setGone(R.id.comment_tag_tv, true);
        } else {
            holder.setGone(R.id.comment_tag_tv, false);
        }
        // Delete appears only when the sIsXinhunan flag is off and both the comment's UserID and
        // the stored uid are non-empty and equal.
        if (!BaseApplication.sIsXinhunan && !TextUtils.isEmpty(comment.UserID) &&
                !TextUtils.isEmpty(SharedPreferencesTools.getUserInfo("uid")) &&
                comment.UserID.equals(SharedPreferencesTools.getUserInfo("uid"))) {//可以删除
            holder.getView(R.id.comment_delete).setVisibility(View.VISIBLE);
            // addOnClickListener sends the tap to the adapter's OnItemChildClickListener, which
            // the host handles.
            holder.addOnClickListener(R.id.comment_delete);

        } else {
            holder.getView(R.id.comment_delete).setVisibility(View.GONE);
        }

        holder.addOnClickListener(R.id.comment_reply);
        holder.addOnClickListener(R.id.lv_Item_Content);


        //此处加了replyVisible这个参数，  用于在评论详情页  不显示回复评论详情。
        if (replyVisible && comment.reply.size() > 0) {


            holder.setGone(R.id.reply_content_ll, true);


            // The "view all" row appears only when reply_num is above 2; for example 5 gives
            // 查看全部5条回复. It routes to /comment/reply with this comment's ID as reply_id and isAtlas
            // set to -1.
            if (comment.reply_num > 2) {
                holder.setGone(R.id.reply_more_ll, true);
                holder.getView(R.id.reply_more_ll).setOnClickListener(v -> ARouter.getInstance()
                        .build("/comment/reply")
                        .withString("reply_id", comment.ID)
                        .withString("url", comment.Url)
                        .withString("news_id", comment.NewsID)
                        .withString("isAtlas", "-1")
                        .withInt("zt", comment.type)
                        .navigation());

                holder.setText(R.id.reply_more_tv, "查看全部" + comment.reply_num + "条回复");
            } else {
                holder.setGone(R.id.reply_more_ll, false);

            }

            LinearLayout llReplyContent = holder.getView(R.id.reply_ll);
            // Reply rows are rebuilt on every bind, because the container may still hold views
            // from the comment this row showed before.
            llReplyContent.removeAllViews();
            for (int i = 0; i < comment.reply.size(); i++) {
                View childView = View.inflate(mContext, R.layout.item_conment_reply_layout, null);
                bindReply(comment.reply.get(i), childView, comment.ID);
                llReplyContent.addView(childView);
            }
        } else {

            holder.setGone(R.id.reply_content_ll, false);
        }

    }

    /**
     * Pads text on the left with spaces sized by the author name. The int from Tools.isChinese
     * sets the count of full-width spaces, and the rest of the name length times 1.1 sets the
     * count of half-width pairs, followed by one more pair. For example, a count of 1 on a 3-char
     * name gives 1 full-width space, then 3 pairs (i runs 0, 1, 2 while below 2.2), then 1 pair.
     */
    private String indentText(String userName, String text) {
        StringBuilder sb = new StringBuilder(text);
        int countBlankSpace = Tools.isChinese(userName);
        for (int i = 0; i < countBlankSpace; i++) {
            sb.insert(0, "　");//两个半角' '约等于一个"　"
        }

        for (int i = 0; i < (userName.length() - countBlankSpace) * 1.1; i++) {
            sb.insert(0, "  ");//两个半角' '约等于一个"　"
        }

        sb.insert(0, "  ");

        return sb.toString();
    }

    /**
     * Configures the grid before giving it the URLs. A picture tap opens the gallery route with
     * the tapped col as point and the whole URL list as a String array.
     */
    public static void setupImageGrid(CommentNineGridLayout nineGridLayout, Comment comment) {
        nineGridLayout.setListener(new OnItemPictureClickListener() {
            @Override
            public void onItemPictureClick(int row, int col, String url, List<String> urlList, ImageView imageView) {
                ARouter.getInstance().build("/xhnnews/gallery")
                        .withInt("point", col)
                        .withSerializable("imgs", urlList.toArray(new String[urlList.size()]))
                        .withString("title", "")
                        .withInt("from", 1)
                        .navigation();
            }
        });
        nineGridLayout.setIsShowAll(false);
        nineGridLayout.setSpacing(5);
        nineGridLayout.setUrlList(comment.imgs);
    }

    /**
     * 点赞成功后更新点赞数显示
     */
    public static void updateLikeCount(String upvote, View itemView) {
        // Does nothing for an empty count or a null view; itemView must contain both
        // lv_Item_likes_count and comment_like_vf.
        if (!TextUtils.isEmpty(upvote) && itemView != null) {
            ((TextView) itemView.findViewById(R.id.lv_Item_likes_count)).setText(upvote);
            ((ViewFlipper) (itemView.findViewById(R.id.comment_like_vf))).setDisplayedChild(1);
        }
    }

    /**
     * 绑定回复
     *
     * @param reply
     * @param replyId
     */
    private void bindReply(Comment reply, View view, String replyId) {
        TextView tvName = view.findViewById(R.id.reply_user_name);
        CollapsibleTextView tvContent = view.findViewById(R.id.reply_content);
        FrameLayout llChild = view.findViewById(R.id.reply_child_ll);
        // A tap is forwarded only when the reply is non-null and the parent id is non-empty.
        llChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != reply && !TextUtils.isEmpty(replyId))
                    replyClickListener.onReplyClick(reply, replyId);
            }
        });

        tvContent.setFullString(indentText(reply.UserName, reply.Content));

        // The name is shown on its own with a colon, and the content is indented by indentText
        // using the same name.
        tvName.setText(reply.UserName + ":");
    }

    /**
     * Shared by both comment adapters: it holds the comment and its like view while the request
     * runs and updates both in place on success.
     */
    public static class AddZanCallBack implements BaseCallbackInterface<BaseBean> {

        private Comment comment;
        private View v;
        private Context mContext;

        public AddZanCallBack(Context context, Comment comment, View v) {
            this.comment = comment;
            this.v = v;
            this.mContext = context;
        }

        @Override
        public void onSuccess(BaseBean baseBean) {
            // The model is incremented first, so the count drawn here and any later rebind show
            // the new value; the saved flag then makes convert treat the comment as liked.
            comment.upvote++;
            SharedPreferencesTools.setCommentZan(BaseApplication.INSTANCE, comment.ID);
            CommentRvAdapter.updateLikeCount(comment.upvote + "", v);
        }

        @Override
        public void onFinish() {
            ((BaseSlideBackActivity) mContext).dismissCustomDialog();
        }

        @Override
        public void onFailure(BaseBean baseBean) {
        }
    }

    public interface ReplyClickListener {
        void onReplyClick(Comment comment, String replyId);
    }

    public void setReplyClickListener(ReplyClickListener replyClickListener) {
        this.replyClickListener = replyClickListener;
    }
}
