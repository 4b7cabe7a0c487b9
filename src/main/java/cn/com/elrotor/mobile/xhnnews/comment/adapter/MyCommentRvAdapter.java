/*
 * Binds Comment rows that each also show the comment's article title. The xiangWenMode flag, fixed
 * at construction, switches several behaviors: image grids are bound only in that mode, likes go
 * to thumbComment instead of likeComment, content taps do nothing, and title taps open
 * XiangWenService's detail instead of the comment's router. Likes reuse
 * CommentRvAdapter.AddZanCallBack, so the host must be a BaseSlideBackActivity.
 */
package cn.com.elrotor.mobile.xhnnews.comment.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.autoservice.xiangwen.XiangWenService;
import cn.com.elrotor.mobile.common.db.tables.Comment;
import cn.com.elrotor.mobile.common.router.IntentUtil;
import cn.com.elrotor.mobile.common.utils.CircleTransform;
import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.common.utils.DateUtil;
import cn.com.elrotor.mobile.common.views.ExpandableTextView;
import cn.com.elrotor.mobile.emojilibrary.emojiutils.EmojiConversionUtils;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.comment.model.CommentModel;
import cn.com.elrotor.mobile.xhnnews.comment.weight.CommentNineGridLayout;
import cn.com.elrotor.mobile.xhnnews.comment.weight.OnItemPictureClickListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyCommentRvAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {

    private CommentModel commentModel = new CommentModel();

    /**
     * Content width read after the first layout and shared by all rows; it is 0 until then.
     */
    private int commentTextWidth;
    private boolean xiangWenMode = false; //是否是象问模式

    /**
     * This constructor leaves xiangWenMode false.
     */
    public MyCommentRvAdapter(int layoutResId, List<Comment> data) {
        super(layoutResId, data);


    }

    @Override
    protected void convert(BaseViewHolder holder, Comment comment) {
        holder.setText(R.id.lv_Item_UserName, comment.UserName);
        holder.setText(R.id.lv_Item_AddTime, DateUtil.formatSmartDateTime(comment.AddTime));

        SpannableString messageText = EmojiConversionUtils.INSTANCE.getEmojiSpannable(mContext, comment.Content);


        // As in CommentRvAdapter, the first bind passes width 0, and the posted runnable records
        // the real width for later binds.
        if (commentTextWidth == 0) {
            ((ExpandableTextView) holder.getView(R.id.lv_Item_Content)).post(new Runnable() {
                @Override
                public void run() {
                    commentTextWidth = ((ExpandableTextView) holder.getView(R.id.lv_Item_Content)).getWidth();
                }
            });
        }

        // Outside xiangWenMode the grid's visibility is not touched here.
        if (xiangWenMode) {
            CommentNineGridLayout nsgv = holder.getView(R.id.mNineGridLayout);
            if (comment.imgs.size() > 0) {
                nsgv.setVisibility(View.VISIBLE);
                setupNineGrid(nsgv, comment);
            } else {
                nsgv.setVisibility(View.GONE);
            }
        }


        // The recycled view's expand state is passed back in, or 0 when it is null.
        Integer statusToBe = ((ExpandableTextView) holder.getView(R.id.lv_Item_Content)).getExpandState();

        ((ExpandableTextView) holder.getView(R.id.lv_Item_Content)).updateForRecyclerView(messageText, commentTextWidth, statusToBe == null ? 0 : statusToBe);


        holder.getView(R.id.lv_Item_Content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!xiangWenMode) {
                    // isAtlas is sent as a String built from comment.IsAtlas; this route passes no
                    // url or zt.
                    ARouter.getInstance().build("/comment/reply").withString("reply_id", comment.ID).withString("news_id", comment.NewsID).withString("isAtlas", "" + comment.IsAtlas).navigation();
                }

            }
        });


        // Here the avatar load runs even when comment.avatar is empty.
        CommonTools.loadCircleImage(mContext, comment.avatar, (ImageView) holder.getView(R.id.lv_Item_Img), R.mipmap.icon_personal, R.mipmap.icon_personal, new CircleTransform(mContext));
        // The article title is filled on every row; its tap target is set further down.
        holder.setText(R.id.item_comment_title, comment.Title);
        // A liked comment with upvote 0 shows 1; any other upvote is shown unchanged.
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

        // Delete visibility depends only on sIsXinhunan and a stored uid, not on the comment's
        // author.
        if (!BaseApplication.sIsXinhunan &&
                !TextUtils.isEmpty(SharedPreferencesTools.getUserInfo("uid"))) {//可以删除
            holder.getView(R.id.comment_delete).setVisibility(View.VISIBLE);
            holder.addOnClickListener(R.id.comment_delete);

        } else {
            holder.getView(R.id.comment_delete).setVisibility(View.GONE);
        }


        holder.getView(R.id.comment_like_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否已经点赞过了
                if (((ViewFlipper) (v.findViewById(R.id.comment_like_vf))).getDisplayedChild() == 0)
                {
                    ((BaseSlideBackActivity) mContext).showCustomDialog("提交中...", false);
                    // Whether a tap sends a request depends on the flipper's displayed child, not
                    // on the saved like flag; child 1, set by convert or updateLikeCount, blocks
                    // further taps.
                    if (!xiangWenMode) {
                        // Both endpoints share CommentRvAdapter.AddZanCallBack with this row's
                        // like layout, which must contain the flipper and count views.
                        commentModel.likeComment(comment.NewsID, comment.ID, new CommentRvAdapter.AddZanCallBack(mContext, comment, holder.getView(R.id.comment_like_layout)));
                    } else {
                        commentModel.thumbComment(comment.NewsID, comment.ID, new CommentRvAdapter.AddZanCallBack(mContext, comment, holder.getView(R.id.comment_like_layout)));
                    }

                }
            }

        });

        // Outside xiangWenMode this opens the comment's router target; in xiangWenMode NewsID is
        // passed to XiangWenService.openWenZhengDetail.
        holder.getView(R.id.item_comment_title_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!xiangWenMode) {
                            BaseRouter router = comment.getRouter();
                            IntentUtil.navigate(mContext, router);

                        } else {
                            VocServiceLoader.load(XiangWenService.class).openWenZhengDetail(comment.NewsID);

                        }
                    }
                }
        );

    }

    /**
     * Same setup as CommentRvAdapter.setupImageGrid: a tap opens the gallery at the tapped col
     * with every URL in the grid.
     */
    public static void setupNineGrid(CommentNineGridLayout nineGridLayout, Comment comment) {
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
     * isXiangwenMode sets xiangWenMode for the adapter's whole life; no setter changes it later.
     */
    public MyCommentRvAdapter(int layoutResId, List<Comment> data, boolean isXiangwenMode) {
        super(layoutResId, data);
        xiangWenMode = isXiangwenMode;


    }


}
