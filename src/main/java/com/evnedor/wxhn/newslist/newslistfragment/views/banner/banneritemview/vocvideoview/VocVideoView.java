/*
 * Shows a banner picture and, while playing, asks the pager to turn after a fixed delay through
 * GoNextInterface. startPlay, stopPlay and the posted goNext runnable share one pending callback
 * on the view's queue.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.banner.banneritemview.vocvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;
import cn.com.elrotor.mobile.common.db.tables.News_ad;

/**
 * 轮播图一页的画面：显示图片，播放时停留一段时间后翻到下一页
 */
public class VocVideoView extends FrameLayout {
    /**
     * 图片停留的时间
     */
    private static final int PICTURE_PLAY_TIME = 3000;
    private final ImageView imageView;
    private GoNextInterface goNextInterface;
    /**
     * The null check covers a runnable that runs before setData has supplied an interface.
     */
    private final Runnable goNext = () -> {
        if (goNextInterface != null) {
            goNextInterface.goToNext();
        }
    };

    public VocVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 轮播的内容只有图片（News_ad 没有视频），没有播放中的轮播视频
     */
    public static boolean isVideoPlaying() {
        // Always false, because the view never plays video.
        return false;
    }

    public void setData(News_ad ad, GoNextInterface goNextInterface) {
        this.goNextInterface = goNextInterface;
        CommonBindingAdapters.loadImage(imageView, ad.ImgUrl);
    }

    public void startPlay() {
        // Removing first keeps at most one pending turn, so a second startPlay call restarts the
        // 3000 ms wait instead of turning twice.
        removeCallbacks(goNext);
        postDelayed(goNext, PICTURE_PLAY_TIME);
    }

    public void stopPlay() {
        removeCallbacks(goNext);
    }

    /**
     * 一页播放完，翻到下一页
     */
    public interface GoNextInterface {
        void goToNext();
    }
}
