package cn.com.elrotor.mobile.common.router.video;

/**
 * 点击直播标题的监听（IVideoPlayerService）
 */
public interface OnClickLiveListener {
}
