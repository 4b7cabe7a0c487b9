package cn.com.elrotor.mobile.xhnnews.comment.weight;

import android.widget.ImageView;

import java.util.List;

/**
 * 评论图片的点击
 */
public interface OnItemPictureClickListener {
    /**
     * @param row 第几条评论
     * @param col 点击的第几张图片
     */
    void onItemPictureClick(int row, int col, String url, List<String> urlList, ImageView imageView);
}
