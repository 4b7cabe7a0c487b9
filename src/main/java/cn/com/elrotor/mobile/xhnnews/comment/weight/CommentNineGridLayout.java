/*
 * Shows a comment's pictures in a nine-cell grid. Each cell's image is loaded through CommonTools
 * with a default picture as its placeholder. A tap on a picture is passed, together with the
 * stored comment position, to the listener given to setListener, so setListener must be called
 * before any picture can be clicked.
 */
package cn.com.elrotor.mobile.xhnnews.comment.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.xhnnews.R;

import java.util.List;

public class CommentNineGridLayout extends NineGridLayout {
    private OnItemPictureClickListener listener;
    private int itemPosition;//第几评论
    private Context context;

    public CommentNineGridLayout(Context context) {
        this(context, null);
    }

    public CommentNineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void loadPicture(int totalSize, RatioImageView imageView, String url) {
        // Image loading is skipped when no context was stored by the constructor.
        if (context != null) {
            CommonTools.loadImageSized(context, url, imageView, R.drawable.default_pic, R.drawable.default_pic);// 加载图片
        }
    }

    @Override
    protected void onPictureClick(int index, String url, List<String> urlList, ImageView imageView) {
        listener.onItemPictureClick(itemPosition,index, url, urlList, imageView);
    }

    public void setListener(OnItemPictureClickListener listener) {
        this.listener = listener;
    }
}
