/*
 * Shows one news video in a top player with a scrolling list of recommended videos beneath it,
 * plus like, favorite, share and comment actions for that news item. createViewModel builds a view
 * model keyed by the intent's newsId. onNetworkResponded joins every loaded page into the adapter
 * and, on the first usable response, binds the top VideoViewModel, which builds the player through
 * a routed service. Scrolling and RxBus events move playback between the top player and list
 * items. The top player collapses into a floating bar through showVideoCover and expands back
 * through restorePlayer. Whether the top player is active is read from videoViewModel being
 * non-null and videoContainer being VISIBLE.
 */
package cn.com.elrotor.mobile.xhnnews.recommendedVideos;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.animation.ViewVisibleGoneAnimation;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.route.RouteServiceManager;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.db.ShoucangUtil;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.db.tables.Shoucang;
import cn.com.elrotor.mobile.common.router.video.IVideoManagerService;
import cn.com.elrotor.mobile.common.router.video.IVideoPlayerService;
import cn.com.elrotor.mobile.common.router.video.OnClickVideoBackListener;
import cn.com.elrotor.mobile.common.router.video.OnClickVideoSwitchListener;
import cn.com.elrotor.mobile.common.router.video.VideoPlayListener;
import cn.com.elrotor.mobile.common.rxbusevent.FavoritesEvent;
import cn.com.elrotor.mobile.common.rxbusevent.VideoPlayEvent;
import cn.com.elrotor.mobile.common.rxbusevent.video.RecommendedVideoViewPlayEvent;
import cn.com.elrotor.mobile.common.rxbusevent.video.VideoViewPlayEvent;
import cn.com.elrotor.mobile.common.rxbusevent.video.VideoViewPlayFinishedEvent;
import cn.com.elrotor.mobile.common.utils.DateUtil;
import cn.com.elrotor.mobile.common.views.ExpandableTextView;
import cn.com.elrotor.mobile.common.views.marqueeview.Utils;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.databinding.ActivityRecommendedVideosBinding;
import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailModel;
import cn.com.elrotor.mobile.xiangwen.utils.MessageTypeUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoView;
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel;
import com.evnedor.wxhn.newslist.recommendedVideos.RecommendedVideoData;
import com.evnedor.wxhn.newslist.recommendedVideos.RecommendedVideoViewModel;
import com.evnedor.wxhn.newslist.recommendedVideos.views.MyRecommendedVideoRecyclerViewAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrotor.xhn.social_sdk_library.CustomShare;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/xhnnews/recommended_videos")
public class RecommendedVideosActivity extends MvvmActivity<ActivityRecommendedVideosBinding, RecommendedVideoViewModel, BaseViewModel> {

  /**
   * Looked up once when the field is initialised; every use checks it for null.
   */
  private IVideoManagerService videoManagerService = RouteServiceManager.provide(IVideoManagerService.class, "/video_manager/service");
  MyRecommendedVideoRecyclerViewAdapter adapter = new MyRecommendedVideoRecyclerViewAdapter();
  /**
   * First completely visible position already handled on an idle scroll; -1 means none yet.
   */
  private int lastAutoPlayPosition = -1;
  String newsId = "";
  String classId = "";
  String fromSource = "";
  /**
   * One-shot flag: the first onScrolled whose top child is a VideoView may auto-play it, and then
   * the flag is cleared.
   */
  private boolean initialScrollPending = true;
  /**
   * Height of contentLayout; 0 means not measured yet. It is set after the first layout and again
   * after each expand or shrink.
   */
  private int videoViewHeight = 0;
  /**
   * Top video; null until a response carries a VideoViewModel in newsViewModel, and never reset
   * afterwards in this class.
   */
  private VideoViewModel videoViewModel;
  /**
   * Replaced on each setupVideoPlayer call and set to null by releaseVideoPlayer.
   */
  private IVideoPlayerService videoPlayerService;
  LinearLayoutManager layoutManager;
  /**
   * First page of the most recent response; its news field feeds the header, favorite, comment and
   * like code.
   */
  private RecommendedVideoData videoData;
  private NewsDetailModel newsDetailModel = new NewsDetailModel();
  /**
   * Chooses between removing and adding in toggleFavorite; updateFavoriteState and the two
   * handlers keep it in step with the stored state.
   */
  private boolean isFavorite;

  @Override
  protected boolean isEnableImmersedStatusbar() {
    return false;
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_recommended_videos;
  }

  //当前播放的推荐视频下标
  public int playingPosition = -1;


  @Override
  protected String getFragmentTag() {
    return RecommendedVideosActivity.class.getSimpleName();
  }

  @Override
  protected int getNoDataResID() {
    return R.mipmap.bg_no_data;
  }

  @Override
  public RecommendedVideoViewModel createViewModel() {
    Bundle defaultArgs = new Bundle();
    // getStringExtra returns null for a missing extra, so these fields can become null and replace
    // the "" defaults.
    newsId = getIntent().getStringExtra("newsId");
    classId = getIntent().getStringExtra("classId");
    fromSource = getIntent().getStringExtra("from");
    defaultArgs.putString("newsId",newsId);
    defaultArgs.putString("classId",classId);
    defaultArgs.putString("from",fromSource);
    SavedStateViewModelFactory viewModelFactory = new SavedStateViewModelFactory(BaseApplication.INSTANCE, this, defaultArgs);
    // Keyed by newsId, so activities opened for different news ids get separate view models in
    // this store.
    return new ViewModelProvider(this, viewModelFactory).get(newsId, RecommendedVideoViewModel.class);
  }

  @Override
  public void onNetworkResponded(List<BaseViewModel> viewModelList, boolean isSucc) {
    // Both indicators are stopped before the success check, so a failed load also ends the
    // spinner.
    viewDataBinding.refreshLayout.finishRefresh();
    viewDataBinding.refreshLayout.finishLoadMore(0);
    if (isSucc) {
      showSuccess();
      if (viewModelList != null) {
        if (viewModelList.size() > 0) {
          // 视频数据
          if(viewModelList.get(0) instanceof RecommendedVideoData) {
            // Only the first element is type-checked, but the loop below casts every element, so
            // the list must hold only RecommendedVideoData pages.
            videoData = (RecommendedVideoData) viewModelList.get(0);
            // each page loaded so far is one RecommendedVideoData: their items follow each other
            List<BaseViewModel> items = new ArrayList<>();
            for (BaseViewModel page : viewModelList) {
              items.addAll(((RecommendedVideoData) page).items);
            }
            // Example: pages of 10 and 8 items give the adapter 18 items in page order.
            adapter.updateItems(items);
            // Binds only once; later refresh or load-more responses leave the top video as it is.
            if(videoViewModel==null && videoData.newsViewModel!=null){
              bindVideoModel(videoData.newsViewModel);
            }
          }
        }
      }
    }
  }

  @Override
  public void onViewCreated() {
    ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, false, false, viewDataBinding.topLayout);
    // Registers the @Subscribe handlers below; onDestroy unregisters them.
    bindRxBus();
    //设置线性布局管理器
    viewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    //设置Adapter
    viewDataBinding.recyclerView.setAdapter(adapter);
    // Kept in a field because the scroll listener, playVisibleVideo and pauseOffscreenVideo all
    // read it.
    layoutManager = (LinearLayoutManager) viewDataBinding.recyclerView.getLayoutManager();
    viewDataBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // RecyclerView also calls onScrolled with dx and dy of 0 when the visible range changes
        // after a layout, so this can run once the list is first filled, without any touch.
        if (layoutManager != null && layoutManager.getChildAt(0) != null && (layoutManager.getChildAt(0) instanceof VideoView)) {
          //自动播放只能判断初始状态0的时候
          if (initialScrollPending) {
            //初始状态0 才去播放 视频，如果这时候取判断是基于悬浮窗口播放的话就不用去播放视频
            if (videoViewModel == null || viewDataBinding.videoContainer.getVisibility() != View.VISIBLE) {
              VideoView videoView = (VideoView) layoutManager.getChildAt(0);
              if (videoView != null) {
                videoView.autoPlay();
              }
            }
            // Cleared even when nothing was played, so the check runs at most once.
            initialScrollPending = false;
          }
        }
      }

      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        Log.d("Kestrel", "newState : "+newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) { //视频播放
          // List items auto-play only when the user's auto-play setting is on.
          if (SharedPreferencesTools.getAutoPlayVideo()) {
            int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
            int lastItemPosition = layoutManager.findLastVisibleItemPosition();
            int seePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            // If no item is fully visible this position is -1, which matches the initial value, so
            // the first such idle returns here.
            if (seePosition == lastAutoPlayPosition) {
              return;
            }
            lastAutoPlayPosition = seePosition;
            // While the top player is showing, idle scrolls never start a list video.
            if (videoViewModel != null && viewDataBinding.videoContainer.getVisibility() == View.VISIBLE) { //当前滚动的item为视屏悬浮窗口所属item的情况
              if (videoPlayerService.isPlaying()) {
                //这种情况暂时先不需要处理了默认当前视屏是播放

              }
            } else { // 当前item 不是 视屏悬浮窗口所属item 那么当前滚动位置下第一个可见item 是视屏处理
              // Turns an adapter position into a child index: first visible 5 and first completely
              // visible 6 give child 1.
              int realposition = seePosition - firstItemPosition;
              if (layoutManager != null && layoutManager.getChildAt(realposition) != null && (layoutManager.getChildAt(realposition) instanceof VideoView)) {
                VideoView videoView = (VideoView) layoutManager.getChildAt(realposition);
                if (videoView != null) {
                  videoView.autoPlay();
                }
              }
            }
          }
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) { //视频停止
          // When a drag starts with the top player shown but not playing, it is collapsed into the
          // floating bar.
          if (videoViewModel != null && viewDataBinding.videoContainer.getVisibility() == View.VISIBLE) {
            if (!videoPlayerService.isPlaying()) {
              showVideoCover();
            }
          }
          // Runs on every drag start, whichever player is active.
          pauseOffscreenVideo();
        }
      }
    });

    viewDataBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
    viewDataBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
    viewDataBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // With the top player collapsed, a pull restores it and ends the refresh without
        // reloading; only a pull with the player showing reloads the list.
        if (viewDataBinding.videoContainer.getVisibility() != View.VISIBLE) {
          restorePlayer();
          viewDataBinding.refreshLayout.finishRefresh();
        } else {
          viewModel.refresh();
        }
      }
    });

    // Retry on the tips view reloads from the first page.
    initTips(viewDataBinding.refreshLayout, () -> refreshData(), new boolean[]{false});
    viewDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    String messageTagId = getIntent().getStringExtra("messageTagId");
    // The extra can be absent, which passes null.
    MessageTypeUtil.markAsRead(messageTagId);
    //点击悬浮窗口恢复顶部播放器
    viewDataBinding.floatLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        restorePlayer();
      }
    });

    //展开、收起视频内容
    viewDataBinding.tvContent.setExpandListener(new ExpandableTextView.OnExpandListener() {
      @Override
      public void onExpand(ExpandableTextView textView) {
        // The content height changes when the text expands or shrinks, so it is measured again
        // here.
        videoViewHeight = viewDataBinding.contentLayout.getHeight();
      }

      @Override
      public void onShrink(ExpandableTextView textView) {
        videoViewHeight = viewDataBinding.contentLayout.getHeight();
      }
    });


    viewDataBinding.ivShare.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The icon and the label share one action; the same holds for favorite, comment and like
        // below.
        RecommendedVideosActivity.this.share();
      }
    });
    viewDataBinding.tvShare.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        RecommendedVideosActivity.this.share();
      }
    });

    viewDataBinding.ivFavorite.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        RecommendedVideosActivity.this.toggleFavorite();
      }
    });
    viewDataBinding.tvFavorite.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        RecommendedVideosActivity.this.toggleFavorite();
      }
    });

    viewDataBinding.ivComment.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Opens the comment screen ready for input, with no reply target.
        RecommendedVideosActivity.this.openComment(true, "", "");
      }
    });

    viewDataBinding.tvComment.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        RecommendedVideosActivity.this.openComment(true, "", "");
      }
    });

    viewDataBinding.tvZanCount.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Liking only happens when the stored flag is not yet set; the wait dialog is dismissed in
        // zanCallback.onFinish.
        if (!SharedPreferencesTools.isNewsZan(newsId)) {
          //点赞
          showCustomDialog(R.string.please_wait);
          newsDetailModel.praiseNews(newsId, zanCallback);
          // Reported when the request is sent, before its result is known.
          Monitor.getManager().reportEventWithParams("news_detail_like", Monitor.buildParams(new Pair<>("news_id", newsId)));
        }
      }
    });

    viewDataBinding.ivZan.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (!SharedPreferencesTools.isNewsZan(newsId)) {
          //点赞
          showCustomDialog(R.string.please_wait);
          newsDetailModel.praiseNews(newsId, zanCallback);
          Monitor.getManager().reportEventWithParams("news_detail_like", Monitor.buildParams(new Pair<>("news_id", newsId)));
        }
      }
    });

    // Shows the liked icon at start when this news id is already stored as liked.
    if (SharedPreferencesTools.isNewsZan(newsId)) {
      viewDataBinding.ivZan.setImageResource(R.mipmap.btn_zan_red);
    }

  }

  /**
   * Same child-index lookup as the idle branch, but with no auto-play setting check and no
   * lastAutoPlayPosition update; used after the top video finishes.
   */
  private void playVisibleVideo() {
    int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
    int lastItemPosition = layoutManager.findLastVisibleItemPosition();
    int seePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
    int realposition = seePosition - firstItemPosition;
    if (layoutManager != null && layoutManager.getChildAt(realposition) != null && (layoutManager.getChildAt(realposition) instanceof VideoView)) {
      VideoView videoView = (VideoView) layoutManager.getChildAt(realposition);
      if (videoView != null) {
        videoView.autoPlay();
      }
    }
  }

  /**
   * Any other type is ignored, which leaves videoViewModel null so a later response can still
   * bind.
   */
  private void bindVideoModel(BaseViewModel viewModel){
    if(viewModel instanceof  VideoViewModel){
      videoViewModel = (VideoViewModel) viewModel;
      // Runs before setupVideoPlayer, so on the first bind videoPlayerService is still null and
      // only ivFavorite is updated.
      updateFavoriteState();
      setupVideoPlayer();
    }

  }

  /**
   * Called from bindVideoModel and from restorePlayer, so each restore gets the service again and
   * adds another player view to videoContainer.
   */
  private void setupVideoPlayer() {
    videoPlayerService = RouteServiceManager.provide(IVideoPlayerService.class, "/video_player/service");
    if(videoPlayerService ==null){
      // Without the routed service the header views are not filled and no playback starts.
      return;
    }
    videoPlayerService.createPlayerView(this,viewDataBinding.videoContainer);
    videoPlayerService.bindActivity(this);
    videoPlayerService.setAutoPlay(true);
    // Index 0 puts the player view beneath the container's other children.
    viewDataBinding.videoContainer.addView(videoPlayerService.getPlayerView(), 0);
    viewDataBinding.tvVideoTitle.setText(videoViewModel.title);
    viewDataBinding.tvContent.setVisibility(View.GONE);
    viewDataBinding.tvContent.setText(videoViewModel.title);
    if (!TextUtils.isEmpty(videoViewModel.ClassIcon)) {
      Glide.with(mContext).load(videoViewModel.ClassIcon).into(viewDataBinding.ivClassIcon);
    } else {
      viewDataBinding.ivClassIcon.setVisibility(View.GONE);
    }
    // Needs videoData.news to be non-null when the top video is bound.
    viewDataBinding.tvClassName.setText(videoData.news.ClassCn);
    viewDataBinding.tvPublishTime.setText(DateUtil.formatSmartDateTime(videoViewModel.publish_time));
    // The title text set above is replaced here; absContent alone decides what tvContent shows and
    // whether it is visible.
    viewDataBinding.tvContent.setVisibility(TextUtils.isEmpty(videoData.news.absContent) ? View.GONE : View.VISIBLE);
    // Converts the pixel dimension to sp, the unit setTextSize uses by default.
    viewDataBinding.tvContent.setTextSize(Utils.px2sp(BaseApplication.INSTANCE, getResources().getDimension(R.dimen.x13)));
    viewDataBinding.tvContent.setText(videoData.news.absContent);
    viewDataBinding.tvZanCount.setText(videoViewModel.getZanCount());
    // One-shot listener: it removes itself on the first layout pass and records the height only if
    // expand or shrink has not already done so.
    viewDataBinding.contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // removeOnGlobalLayoutListener exists from API 16; older releases only have the deprecated
        // removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
          viewDataBinding.contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
          viewDataBinding.contentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        if (videoViewHeight == 0) {
          videoViewHeight = viewDataBinding.contentLayout.getHeight();
        }
      }
    });
    // Previous and next are no-ops here; the player's back button closes the activity.
    videoPlayerService.playVideoPackage(videoViewModel.videoPackage, null, new OnClickVideoSwitchListener() {
          @Override
          public void onSwitchNext() {

          }

          @Override
          public void onSwitchPrevious() {

          }
        },
        new OnClickVideoBackListener() {
      @Override
      public void onBack() {
        RecommendedVideosActivity.this.finish();
      }
    },null, null);
    // When the top video completes, it collapses to the floating bar and the visible list video
    // starts.
    videoPlayerService.setVideoPlayListener(new VideoPlayListener() {

      @Override
      public void onPlayComplete() {
        showVideoCover();
        playVisibleVideo();
      }

      @Override
      public void onPlayStart() {

      }

      @Override
      public void onPlayPause() {

      }
    });
    // Started only after the play and listener setup above are in place.
    videoPlayerService.startPlay();

  }

  /**
   * Stops playback only if it is running, then drops the reference; the result is always true.
   */
  public boolean releaseVideoPlayer() {
    if (videoPlayerService != null) {
      if (videoPlayerService.isPlaying()) {
        videoPlayerService.stop();
      }
      videoPlayerService = null;
    }
    return true;
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // The video manager gets the first chance to consume back; otherwise the activity finishes
      // and the key is reported as not handled.
      if (videoManagerService != null && videoManagerService.onBackPressed()) {
        return true;
      }
      finish();
      return false;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

    // Reads the current resource configuration; orientations other than landscape and portrait
    // leave the window flags as they are.
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      // Landscape keeps the screen on, hides the status bar and lets the layout extend past the
      // screen limits; portrait clears the same three flags.
      this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

      WindowManager.LayoutParams params = this.getWindow().getAttributes();
      // FLAG_FULLSCREEN goes through a copy of the attributes, so setAttributes is needed to apply
      // it.
      params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
      this.getWindow().setAttributes(params);
      this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
      this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

      WindowManager.LayoutParams params = this.getWindow().getAttributes();
      params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
      this.getWindow().setAttributes(params);
      this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onPause() {
    super.onPause();
    if (videoManagerService != null) {
      // Playback is paused and resumed with the activity's own pause and resume.
      videoManagerService.pauseVideo(this);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (videoManagerService != null) {
      videoManagerService.resumeVideo(this);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    unBindRxBus();
    newsDetailModel.destroy();
    // playingPosition becomes non-negative only after a VideoViewPlayEvent, so the pause event is
    // posted only if a list video has played.
    if (playingPosition >= 0) {
      // 发出pause事件
      RxBus.getDefault().post(new VideoPlayEvent(false));
    }
    if (videoManagerService != null) {
      // Released after super.onDestroy and the RxBus unbinding.
      videoManagerService.releaseVideo(this);
    }
  }

  @Subscribe
  public void onVideoPlayFinished(VideoViewPlayFinishedEvent playEvent) {
    // Moves on to the next list video only in portrait.
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
      playNextVideo(playEvent.position);
    }
  }

  @Subscribe
  public void onRecommendedVideoPlay(RecommendedVideoViewPlayEvent playEvent) {
    // A list video starting collapses the top player, if one was set up.
    if(videoPlayerService!=null){
      showVideoCover();
    }
  }


  @Subscribe
  public void onVideoPlay(VideoViewPlayEvent playEvent) {
    // Used by pauseOffscreenVideo to find the list item to stop and by onDestroy to decide on the
    // pause event.
    this.playingPosition = playEvent.position;
  }


  /**
   * Expands videoContainer to the video height, resumes, hides the floating bar and rebuilds the
   * player when a top video is bound.
   */
  public void restorePlayer() {
    //上层视频恢复
    ViewVisibleGoneAnimation.visible(viewDataBinding.videoContainer, getResources().getDimensionPixelSize(R.dimen.video_height));
    videoPlayerService.resume();
    //隐藏悬浮窗口
    viewDataBinding.floatLayout.setVisibility(View.GONE);
    ViewVisibleGoneAnimation.gone(viewDataBinding.floatTitleBar);

    if (videoViewModel != null) {
      //上层还原播放器
      setupVideoPlayer();
    }

  }

  public void showVideoCover() {
    //上层视频缩起
    viewDataBinding.videoContainer.setTag(true);
    // Collapsing videoContainer is what makes the VISIBLE checks elsewhere treat the top player as
    // inactive.
    ViewVisibleGoneAnimation.gone(viewDataBinding.videoContainer);

    //悬浮窗口封面显示
    viewDataBinding.floatCover.setTag(true);
    viewDataBinding.floatLayout.setVisibility(View.VISIBLE);
    ViewVisibleGoneAnimation.visible(viewDataBinding.floatTitleBar, getResources().getDimensionPixelSize(R.dimen.action_bar_height));
  }

  public void playNextVideo(int pos) {
    // Items at pos and pos + 1 are cast to VideoViewModel, so both must be video items. Example:
    // pos 3 stops item 3, marks item 4 to play and scrolls to 4.
    VideoViewModel lastPlayingVideoVM = (VideoViewModel) adapter.getItem(pos);
    if (lastPlayingVideoVM != null) {
      lastPlayingVideoVM.isPlay.set(false);
    }
    VideoViewModel nextPlayingVideoVM = (VideoViewModel) adapter.getItem(pos + 1);
    if (nextPlayingVideoVM != null) {
      nextPlayingVideoVM.isPlay.set(true);
    }
    //自动滚动到播放位置
    scrollToItem(viewDataBinding.recyclerView, pos + 1);
  }

  private void onLoadMore(RefreshLayout refreshLayout) {
    viewModel.loadNextPage();
  }

  private void refreshData() {
    viewModel.refresh();
  }

  /**
   * Shares the top video's title and url; without a bound top video only a toast is shown.
   */
  private void share() {

    if (videoViewModel != null) {
      CustomShare.shareWithAllOptions(this, videoViewModel.title, "", videoViewModel.url, "", false, true, false, false);
    } else {
      MyToast.show(this, "无数据分享");
    }

    // Reported whether or not anything was shared.
    Monitor.getManager().reportEvent("NEWS_DETAIL_SHARE");

  }


  private void toggleFavorite() {
    // Does nothing until a top video is bound, since the stored record is built from its fields.
    if (videoViewModel == null) {
      return;
    }
    // isFavorite is not changed here; the handlers set it only when the result message has arg1 ==
    // 1.
    if (isFavorite) {
      //取消收藏
      ShoucangUtil.removeFavorite(RecommendedVideosActivity.this, SharedPreferencesTools.getUserInfo("oauth_token"), newsId, classId, "0", new Messenger(new DelShoucangHandler(RecommendedVideosActivity.this)));
    } else {
      //收藏
      Shoucang vo = new Shoucang();
      vo.newsID = newsId;
      vo.ClassID = classId;
      vo.zt = 0;
      vo.ClassCn = videoViewModel.ClassCn;
      vo.flag = 0;
      vo.IsAtlas = videoViewModel.IsAtlas;
      vo.IsPic = 0;
      vo.pic = videoViewModel.pic;
      vo.PublishTime = videoViewModel.publish_time;
      vo.title = videoViewModel.title;
      vo.Url = videoViewModel.url;
      vo.from = 0;
      // Item type comes from the video's atlas flag with the other two arguments fixed at 0.
      vo.itemType = News_list.getFavItemType(vo.IsAtlas, 0, 0);
      // Copies the news video only when it is non-empty, otherwise the Shoucang default is kept.
      if (!TextUtils.isEmpty(videoData.news.video)) {
        vo.video = videoData.news.video;
      }

      ShoucangUtil.saveFavorite(RecommendedVideosActivity.this, SharedPreferencesTools.getUserInfo("oauth_token"), vo, new Messenger(new AddShoucangHandler(RecommendedVideosActivity.this)));
    }
    // Reported on both adding and removing, before the result arrives, and only when the video has
    // a non-empty id.
    if (!TextUtils.isEmpty(videoViewModel.id)) {
      Monitor.getManager().reportEventWithParams("news_detail_fav", Monitor.buildParams(new Pair<>("class_id", videoViewModel.ClassID), new Pair<>("news_id", videoViewModel.id)));
    }
  }


  /**
   * Posts a FavoritesEvent on RxBus so that favorites list subscribers can react to the change.
   */
  public void notifyFavoritesChanged() {
    //需要通知收藏列表发生了变化
    FavoritesEvent event = new FavoritesEvent();
    RxBus.getDefault().post(event);
  }


  /**
   * Holds the activity weakly, so a pending result does not keep a destroyed activity alive; a
   * cleared reference drops the message. It is built on the click thread, so messages arrive on
   * the main thread.
   */
  private static class AddShoucangHandler extends Handler {
    WeakReference<RecommendedVideosActivity> activityRef;

    AddShoucangHandler(RecommendedVideosActivity activity) {
      super();
      activityRef = new WeakReference<RecommendedVideosActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (activityRef.get() != null) {
        // arg1 -99 or -1 shows msg.obj as an error toast, 1 marks the item as favorited, and any
        // other value is ignored.
        if (msg.arg1 == -99 || msg.arg1 == -1) {
          MyToast.show(activityRef.get(), (String) msg.obj);
        } else if (msg.arg1 == 1) {
          activityRef.get().isFavorite = true;
          activityRef.get().viewDataBinding.ivFavorite.setImageResource(R.mipmap.ic_video_shoucang);
          MyToast.show(activityRef.get(), (String) msg.obj);
          //需要通知收藏列表发生了变化
          activityRef.get().notifyFavoritesChanged();
        }

      }
    }
  }


  /**
   * isFavorited returns an int; only 1 counts as favorited, and any other value shows the
   * unfavorited icons.
   */
  private void updateFavoriteState() {
    int isFavorite = ShoucangUtil.isFavorited(RecommendedVideosActivity.this, String.valueOf(newsId), classId, "0", "");
    if (isFavorite == 1) {
      this.isFavorite = true;
      viewDataBinding.ivFavorite.setImageResource(R.mipmap.ic_video_shoucang);
      // The player icon is set only when a player service exists.
      if(videoPlayerService!=null) {
        videoPlayerService.setShoucangIcon(R.mipmap.btn_shoucang_ok);
      }
    } else {
      this.isFavorite = false;
      viewDataBinding.ivFavorite.setImageResource(R.mipmap.ic_video_unshoucang);
      if(videoPlayerService!=null) {
        videoPlayerService.setShoucangIcon(R.mipmap.btn_shoucang_white_no);
      }
    }
  }


  /**
   * Mirror of AddShoucangHandler for removal: on arg1 == 1 it clears isFavorite and shows the
   * unfavorited icon.
   */
  private static class DelShoucangHandler extends Handler {
    WeakReference<RecommendedVideosActivity> activityRef;

    DelShoucangHandler(RecommendedVideosActivity activity) {
      super();
      activityRef = new WeakReference<RecommendedVideosActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (activityRef.get() != null) {
        if (msg.arg1 == -99 || msg.arg1 == -1) {
          MyToast.show(activityRef.get(), (String) msg.obj);
        } else if (msg.arg1 == 1) {
          activityRef.get().isFavorite = false;
          activityRef.get().viewDataBinding.ivFavorite.setImageResource(R.mipmap.ic_video_unshoucang);
          MyToast.show(activityRef.get(), (String) msg.obj);
          //需要通知收藏列表发生了变化
          activityRef.get().notifyFavoritesChanged();
        }
      }
    }
  }


  private void openComment(boolean beginComment, String replyId, String replyUsername) {
    // Without a loaded news item the comment screen is not opened.
    if (videoData == null || videoData.news == null) {
      return;
    }
    // Passes the news fields to the comment screen by route; an empty support count becomes a like
    // count of 0.
    ARouter.getInstance().build("/comment/act")
      .withString("title", videoData.news.title)
      .withString("news_id", String.valueOf(videoData.news.newsID))
      .withString("url", String.valueOf(videoData.news.Url))
      .withString("reply_id", replyId)
      .withString("reply_username", replyUsername)
      .withInt("zt", videoData.news.zt)
      .withBoolean("beginComment", beginComment)
      .withInt("zan", !TextUtils.isEmpty(videoData.news.support) ? Integer.parseInt(videoData.news.support) : 0)
      .withInt("is_reply", videoData.news.isreply)
      .navigation();
  }

  /**
   * Response handler for the like request; onFinish dismisses the wait dialog shown by the like
   * click.
   */
  BaseCallbackInterface zanCallback = new BaseCallbackInterface<BaseBean>() {

    @Override
    public void onFailure(BaseBean t) {
      MyToast.show(mContext, "error");
    }

    @Override
    public void onFinish() {
      dismissCustomDialog();
    }

    @Override
    public void onSuccess(BaseBean t) {
      viewDataBinding.ivZan.setImageResource(R.mipmap.btn_zan_red);
      int zanCount = 1;
      if (videoData != null && videoData.news != null && !TextUtils.isEmpty(videoData.news.support)) {
        // Example: support "12" shows 13 and stores "13". When support is missing, 1 is shown and
        // nothing is stored.
        zanCount = Integer.parseInt(videoData.news.support) + 1;
        videoData.news.support = zanCount + "";
      }
      viewDataBinding.tvZanCount.setText("" + zanCount);
    }

  };

  /**
   * 当目标item在recyclerView中
   * 自动滚到顶部
   *
   * @param recyclerView
   * @param position
   */
  private void scrollToItem(RecyclerView recyclerView, int position) {
    // Reads positions from the first and last attached children, not from the layout manager.
    int firstItemPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0)); //第一个可见View的position
    int lastItemPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));  //最后一个可见View的position

    // Targets outside the attached range are scrolled to with smoothScrollToPosition.
    if (position < firstItemPosition) { //低于第一个可见View的position
      recyclerView.smoothScrollToPosition(position);
    } else if (position <= lastItemPosition) {  //在position和第一个可见View的position之间
      // Example: children 4 to 8 attached and target 6 give child index 2.
      int movePosition = position - firstItemPosition;
      if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
        // Scrolls so the target's top ends up x60 below the list's top edge.
        int top = recyclerView.getChildAt(movePosition).getTop() - (int) getResources().getDimension(R.dimen.x60);
        recyclerView.smoothScrollBy(0, top);
      }
    } else {    //超出最后一个可见view的position
      recyclerView.smoothScrollToPosition(position);
    }
  }

  /**
   * instanceof is also false for a null layoutManager, so nothing runs before onViewCreated.
   */
  public synchronized void pauseOffscreenVideo() {
    if (layoutManager instanceof LinearLayoutManager) {
      // A playing item above or below the visible range has isPlay cleared; an item still on
      // screen keeps playing.
      if (playingPosition > layoutManager.findLastVisibleItemPosition() ||
        playingPosition < layoutManager.findFirstVisibleItemPosition()) {
        // 暂停
        VideoViewModel pauseItemVM = (VideoViewModel) adapter.getItem(playingPosition);
        if (pauseItemVM != null) {
          pauseItemVM.isPlay.set(false);
        }
      }
    }
  }
}
