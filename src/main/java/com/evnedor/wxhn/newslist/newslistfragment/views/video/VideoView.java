/*
 * Shows a video news item. Its play icon plays the video inside this item's playerContainer
 * through the "/video_player/service" player, and a tap elsewhere opens the news. The service is
 * looked up on every use and may be null, in which case nothing plays. Play state flows both ways:
 * startPlay sets the model's isPlay and posts RxBus events with the list position, and outside
 * changes to isPlay start or pause playback through isPlayChanged.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.Observable;

import cn.com.elrotor.mobile.base.customview.IActionListener;
import cn.com.elrotor.mobile.base.customview.IView;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmNetworkObserver;
import cn.com.elrotor.mobile.base.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.base.route.RouteServiceManager;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.common.router.IntentUtil;
import cn.com.elrotor.mobile.common.router.video.IVideoPlayerService;
import cn.com.elrotor.mobile.common.router.video.VideoPlayListener;
import cn.com.elrotor.mobile.common.rxbusevent.video.RecommendedVideoViewPlayEvent;
import cn.com.elrotor.mobile.common.rxbusevent.video.VideoViewPlayEvent;
import cn.com.elrotor.mobile.common.rxbusevent.video.VideoViewPlayFinishedEvent;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;

import com.evnedor.wxhn.newslist.api.QxrmtApiInterface;
import com.evnedor.wxhn.newslist.databinding.ListItemVideoBinding;

import java.util.Map;

/**
 * 列表中的视频新闻：点击播放按钮在本项中播放（/video_player/service），点击其他位置打开新闻
 */
public class VideoView extends LinearLayout implements IView<VideoViewModel> {
    private final ListItemVideoBinding binding;
    /**
     * 停在可见位置时是否自动播放
     */
    private final boolean canAutoPlay;
    private VideoViewModel viewModel;
    /**
     * 推荐视频列表把 isPlay 设为 true 时播放下一条，设为 false 时暂停移出屏幕的一条
     */
    private final Observable.OnPropertyChangedCallback isPlayChanged = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (viewModel.isPlay.get()) {
                // The isPlaying check keeps a true value from restarting a video already running
                // in this item.
                if (!isPlaying()) {
                    startPlay();
                }
            } else if (isPlaying()) {
                // Only a video running in this item is paused; a false value leaves a player
                // elsewhere alone.
                videoPlayer().pause();
            }
        }
    };
    /**
     * 在列表中的位置
     */
    private int positionInRecyclerView;

    public VideoView(Context context, boolean canAutoPlay) {
        super(context);
        this.canAutoPlay = canAutoPlay;
        binding = ListItemVideoBinding.inflateItemWithParent(LayoutInflater.from(context), this, true);
        binding.playIcon.setOnClickListener(v -> startPlay());
        // Reads viewModel at click time, so one listener serves every rebind.
        binding.contentLayout.setOnClickListener(v -> IntentUtil.navigate(getContext(), viewModel.router));
    }

    @Override
    public void setData(VideoViewModel data) {
        if (viewModel != null) {
            // Detaching from the previous model keeps its isPlay changes from starting or pausing
            // a video in this recycled view.
            viewModel.isPlay.removeOnPropertyChangedCallback(isPlayChanged);
        }
        viewModel = data;
        viewModel.isPlay.addOnPropertyChangedCallback(isPlayChanged);
        binding.setViewModel(data);
        binding.executePendingBindings();
    }

    public void setPositionInRecyclerView(int position) {
        positionInRecyclerView = position;
    }

    public boolean canAutoPlay() {
        return canAutoPlay;
    }

    /**
     * 播放器正在本项中播放
     */
    public boolean isPlaying() {
        // Playing counts only when the player's view sits in this item's playerContainer, so a
        // video in another row returns false here.
        IVideoPlayerService player = videoPlayer();
        // the service's isPlaying needs a player: the parent is checked first
        return player != null && player.getPlayerView() != null
                && player.getPlayerView().getParent() == binding.playerContainer && player.isPlaying();
    }

    /**
     * 停在可见位置时，允许自动播放的项开始播放
     */
    public void autoPlay() {
        // canAutoPlay is fixed at construction, so the list can call autoPlay on every item and
        // only the allowed ones start.
        if (canAutoPlay) {
            startPlay();
        }
    }

    public void startPlay() {
        IVideoPlayerService player = videoPlayer();
        // Returns without playing when the service is missing or no model has been bound yet.
        if (player == null || viewModel == null) {
            return;
        }
        // Copies the model and position into finals, so the listener reports the item that started
        // playing even after this view is rebound to another.
        final VideoViewModel playing = viewModel;
        final int position = positionInRecyclerView;
        player.createPlayerView(getContext(), binding.playerContainer);
        // Placing the player view in this container is what isPlaying checks later.
        binding.playerContainer.addView(player.getPlayerView());
        player.playVideoPackage(playing.videoPackage, null, null, null, null, null);
        player.setVideoPlayListener(new VideoPlayListener() {
            @Override
            public void onPlayStart() {
                // Setting isPlay reaches isPlayChanged only while this view still observes
                // playing.
                playing.isPlay.set(true);
                VideoViewPlayEvent event = new VideoViewPlayEvent();
                event.position = position;
                // The position lets RxBus listeners tell which row began; recommended videos also
                // post a RecommendedVideoViewPlayEvent.
                RxBus.getDefault().post(event);
                if (playing.isRecommendedVideo) {
                    RxBus.getDefault().post(new RecommendedVideoViewPlayEvent());
                }
            }

            @Override
            public void onPlayPause() {
            }

            @Override
            public void onPlayComplete() {
                VideoViewPlayFinishedEvent event = new VideoViewPlayFinishedEvent();
                event.position = position;
                // Carries the same captured position as the start event.
                RxBus.getDefault().post(event);
            }
        });
        player.startPlay();
        // Every startPlay reports a hit, including starts from isPlayChanged or autoPlay.
        reportVideoHit();
    }

    private static IVideoPlayerService videoPlayer() {
        // Resolved again on each call, so callers must handle null.
        return RouteServiceManager.provide(IVideoPlayerService.class, "/video_player/service");
    }

    /**
     * 上报视频播放次数
     */
    private void reportVideoHit() {
        Map<String, String> params = ApixhncloudApi.getBaseParams();
        // The request carries the base parameters plus this item's id; success and failure are
        // both ignored.
        params.put("id", viewModel.id);
        ApixhncloudApi.createService(QxrmtApiInterface.class).postVideoHits(params)
                .subscribe(new BaseObserver<>(null, new MvvmNetworkObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean, boolean isFromCache) {
                    }

                    @Override
                    public void onFailure(ResponseThrowable e) {
                    }
                }));
    }

    @Override
    public void setActionListener(IActionListener listener) {
    }

    @Override
    public void setStyle(int style) {
    }
}
