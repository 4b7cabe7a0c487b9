/*
 * Passes both pause flags to galleryfinal's PauseOnScrollListener and adds no behaviour of its
 * own.
 */
package cn.com.elrotor.mobile.common.views.photo;

import cn.finalteam.galleryfinal.PauseOnScrollListener;

/**
 * 图片选择器滚动时是否暂停加载缩略图
 */
public class GlidePauseOnScrollListener extends PauseOnScrollListener {

    public GlidePauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
        super(pauseOnScroll, pauseOnFling);
    }
}
