/*
 * Shows a paged audio list and a grid of radio categories on one page, and the items of a chosen
 * category on a second page, switching between the two pages with a ViewFlipper. The presenter
 * loads data and calls back into the show and set methods. Those methods copy results into the
 * lists the adapters hold, and into separate "displayed" lists handed to the
 * AudioPlayerController, which holds the lists actually being played. RxBus events, subscribed
 * after the first loads start, mark the playing row by indexing the displayed lists with the
 * controller's current index. A Handler re-requests the audio info at the interval it carries,
 * until teardown removes the callback, releases the controller and disposes the subscriptions.
 */
package cn.com.elrotor.mobile.xhnmedia.audio;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import c.a.y;

import cn.com.elrotor.mobile.commonutil.base.BaseMvpFragment;
import cn.com.elrotor.mobile.commonutil.rxbus.RxBus;
import cn.com.elrotor.mobile.commonutil.rxbus.consumer.ErrorConsumer;
import cn.com.elrotor.mobile.commonutil.rxbus.event.AudioPlayStateEvent;
import cn.com.elrotor.mobile.commonutil.rxbus.event.PlayerChangeEvent;
import cn.com.elrotor.mobile.commonutil.rxbus.event.PlayerRefreshEvent;
import cn.com.elrotor.mobile.commonutil.rxbus.event.PlayerStateEvent;
import cn.com.elrotor.mobile.commonutil.rxbus.event.QingtingPlayStateEvent;
import cn.com.elrotor.mobile.commonutil.util.SoftHideKeyBoardUtil;
import cn.com.elrotor.mobile.commonutil.widget.ListViewForScrollView;
import cn.com.elrotor.mobile.base.widget.MyGridView;
import cn.com.elrotor.mobile.commonutil.widget.ToastUtil;
import cn.com.elrotor.mobile.player.AudioPlayerController;
import cn.com.elrotor.mobile.player.event.AlbumPlayStateEvent;
import cn.com.elrotor.mobile.player.event.LoadMoreEvent;
import cn.com.elrotor.mobile.player.event.ShowQingtingListEvent;
import cn.com.elrotor.mobile.player.model.AudioItem;
import cn.com.elrotor.mobile.player.model.QingtingItem;
import cn.com.elrotor.mobile.player.model.RadioItem;
import cn.com.elrotor.mobile.tips.TipsHelper;
import cn.com.elrotor.mobile.tips.TipsView;
import cn.com.elrotor.mobile.xhnmedia.audio.bean.AudioInfo;
import cn.com.elrotor.mobile.xhnmedia.audio.bean.RadioInfo;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.bumptech.glide.l;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the view side of AudioContract, so the presenter reports results and failures through
 * the show, set and onLoadFailed methods below.
 */
public class AudioFragment extends BaseMvpFragment<AudioPresenter> implements AudioContract.AudioView {
    @BindView(a = R.id.buttonPlace_sc_7_3)
    ListViewForScrollView mRecyclerView;
    @BindView(a = R.id.buttonPlace_sc_7_4)
    MyGridView mRadioGridView;
    @BindView(a = R.id.buttonPlace_sc_6_6)
    ViewFlipper mViewFlipper;
    @BindView(a = R.id.buttonPlace_sc_8_2)
    RecyclerView mQingtingRv;
    @BindView(a = R.id.buttonPlace_sc_7_6)
    TextView mRadioTitle;

    /**
     * audioList is the same instance given to audioAdapter, so it is only ever changed in place.
     * displayedAudioList is the copy the controller plays, and it differs from audioList after a
     * page change until the user taps a row.
     */
    private List<AudioItem> audioList = new ArrayList<>();
    private List<AudioItem> displayedAudioList = new ArrayList<>();
    private AudioListAdapter audioAdapter;
    /**
     * Despite its name this holds the AudioPlayerController; j() releases it and sets it to null.
     */
    private AudioPlayerController categoryAdapter;
    private RadioGridAdapter radioAdapter;
    private QingtingListAdapter qingtingAdapter;

    /**
     * radioList backs the category grid, qingtingList backs the category page adapter, and
     * displayedQingtingList is the category list handed to the controller for playback.
     */
    private List<RadioItem> radioList = new ArrayList<>();
    private List<QingtingItem> qingtingList = new ArrayList<>();
    private List<QingtingItem> displayedQingtingList = new ArrayList<>();

    private c.a.c.b_2 disposables;
    /**
     * selectedRadioId is the category whose items the second page shows, and it is -1 until one is
     * picked. selectedCategoryId is the category being played; it only follows selectedRadioId
     * when the displayed list is refilled, and it drives the grid mark and highlightRadio.
     */
    private int selectedRadioId = -1;
    private int selectedCategoryId = -1;
    /**
     * pageNumber is 1-based for the category list. It is reset to 1 on a new category or a sort
     * toggle and raised by one per load-more; sortType flips between 0 and 1.
     */
    private int pageNumber = 1;
    private int sortType = 0;

    private TipsView tipsHelper;
    private Handler handler = new Handler();
    /**
     * Holds the fragment only weakly, so a pending delayed post does not keep it reachable.
     */
    private RefreshRunnable refreshRunnable;

    private AudioInfo currentAudioInfo;
    private RadioInfo currentRadioInfo;

    public static AudioFragment newInstance() {
        AudioFragment fragment = new AudioFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return cn.com.elrotor.mobile.xhnmedia.R.layout.fragment_audio;
    }

    @Override
    public void initViews() {
        // The controller receives the displayed lists rather than the adapter lists, so playback
        // keeps its own copy while the user pages through new results.
        categoryAdapter = new AudioPlayerController(context, rootView, displayedAudioList, displayedQingtingList, 0);
        presenter = new AudioPresenter(this);

        // The adapters must exist before initTips starts the loads, because the results of those
        // loads are written into them.
        initAudioList();
        initRadioGrid();
        initQingtingList();
        initFlipperAnimations();
        initTips();
    }

    private void initTips() {
        // A retry reloads only the audio list, at whatever offset is current.
        tipsHelper = new TipsHelper(context, rootView.findViewById(cn.com.elrotor.mobile.xhnmedia.R.id.audio_fragment_content_ll), new TipsHelper.RetryListener() {
            @Override
            public void onRetry() {
                presenter.loadAudioList(offset, PAGE_SIZE);
            }
        });
        presenter.loadAudioList(offset, PAGE_SIZE);
        presenter.loadRadioList();
        tipsHelper.showLoading(true);
        // refreshRunnable has to be assigned before loadAudioInfo, since setAudioInfo posts it to
        // the handler.
        refreshRunnable = new RefreshRunnable(this);
        presenter.loadAudioInfo();

        // Subscribed last, after the adapters and controller that the event handlers use have been
        // created.
        subscribeEvents();
    }

    private void initAudioList() {
        mRecyclerView.setOnItemClickListener(audioItemClickListener);
        audioAdapter = new AudioListAdapter(context, l.a(s()), audioList);
        mRecyclerView.setAdapter(audioAdapter);
    }

    private void initQingtingList() {
        mQingtingRv.setHasFixedSize(true);
        mQingtingRv.setLayoutManager(new LinearLayoutManager(context));
        mQingtingRv.a(qingtingItemClickListener);

        qingtingAdapter = new QingtingListAdapter(l.a(s()), cn.com.elrotor.mobile.xhnmedia.R.layout.item_qingting_list_layout, qingtingList);
        // The flag tells showQingtingList to append the result rather than replace the list; each
        // page holds 10 items, e.g. page 2 after the first load.
        qingtingAdapter.a(new com.b.a.a.a.c_2.f_2() {
            @Override
            public void a() {
                isLoadingMore = true;
                pageNumber += 1;
                presenter.loadQingtingList(selectedRadioId, sortType, pageNumber, 10, currentAudioInfo);
            }
        }, mQingtingRv);
        mQingtingRv.setAdapter(qingtingAdapter);
    }

    private void initRadioGrid() {
        mRadioGridView.setOnItemClickListener(radioItemClickListener);
        radioAdapter = new RadioGridAdapter(context, l.c(context), radioList);
        mRadioGridView.setAdapter(radioAdapter);
    }


    /**
     * Each audio request asks for 5 items. offset is a page index that starts at 0, goes up by one
     * per "withText" tap, and falls back to 0 when a page comes back empty.
     */
    private final int PAGE_SIZE = 5;
    private int offset = 0;

    /**
     * Both animations move only vertically by the view's own height. The incoming page starts one
     * full height below its place (1 to 0) and slides up; the outgoing page slides down by one
     * height (0 to 1). Each takes 500 ms.
     */
    private void initFlipperAnimations() {
        //进入动画
        TranslateAnimation inAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        inAnimation.setDuration(500);
        //退出动画
        TranslateAnimation outAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        outAnimation.setDuration(500);
        // When the outgoing page has finished sliding away, child 0 means the audio page is now
        // visible, so its two adapters are notified; any other child means the category page is
        // visible, so its adapter's f() is called.
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mViewFlipper.getDisplayedChild() == 0) {
                    audioAdapter.notifyDataSetChanged();
                    radioAdapter.notifyDataSetChanged();
                } else {
                    qingtingAdapter.f();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mViewFlipper.setInAnimation(inAnimation);
        mViewFlipper.setOutAnimation(outAnimation);
    }

    /**
     * Passes the image and name of the first radio with a matching id to the controller; an id
     * with no match, such as -1, changes nothing.
     */
    private void highlightRadio(int id) {
        for (RadioItem each : radioList) {
            if (each.getId() == id) {
                categoryAdapter.setRadio(each.getImageUrl(), each.getName());
                break;
            }
        }
    }

    /**
     * An empty stored id always takes the new one. Otherwise the ids are compared by suffix: with
     * "12" stored, "112" counts as already selected and nothing is redrawn, while "" never ends
     * with a non-empty id, so passing "" clears the mark.
     */
    private void updateAudioSelection(String currentContentId) {
        if (TextUtils.isEmpty(audioAdapter.getPlayingId()) || !currentContentId.endsWith(audioAdapter.getPlayingId())) {
            audioAdapter.setPlayingId(currentContentId);
            audioAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same suffix rule as above. An empty id clears both the playing item and the album mark,
     * while a non-empty id replaces only the playing item.
     */
    private void updateQingtingSelection(String qingtingListId) {
        if (TextUtils.isEmpty(qingtingAdapter.getPlayingId()) || !qingtingListId.endsWith(qingtingAdapter.getPlayingId())) {
            if (TextUtils.isEmpty(qingtingListId)) {
                qingtingAdapter.setPlayingId(qingtingListId);
                qingtingAdapter.setAlbumId(qingtingListId);
                qingtingAdapter.f();
            } else {
                qingtingAdapter.setPlayingId(qingtingListId);
                qingtingAdapter.f();
            }
        }
    }

    /**
     * Switching to another album also blanks the playing item id, so no row from the previous
     * album stays marked.
     */
    private void updateQingtingAlbum(String albumId) {
        if (TextUtils.isEmpty(qingtingAdapter.getAlbumId()) || !albumId.endsWith(qingtingAdapter.getAlbumId())) {
            qingtingAdapter.setAlbumId(albumId);
            qingtingAdapter.setPlayingId("");
            qingtingAdapter.f();
        }
    }

    /**
     * The grid marks the category being played (selectedCategoryId), not the one on screen; type
     * is 1 while playing and 0 when stopped.
     */
    private void updateRadioAdapter(int type) {
        radioAdapter.setSelectedId("" + selectedCategoryId);
        radioAdapter.setPlayState(type);
        radioAdapter.notifyDataSetChanged();
    }

    /**
     * The first callback hides the tips and the dialog only for a non-empty result, so an empty
     * page keeps them showing until the reload below delivers data.
     */
    @Override
    public void showAudioList(List<AudioItem> audioList) {
        //数据处理-----------------------------------------------------------------------------------
        y.<List<AudioItem>>a(audioList)
                .g(new c.a.f.g_2<List<AudioItem>>() {
                    @Override
                    public void a(@c.a.b.f_2 List<AudioItem> o) throws Exception {
                        if (o.size() > 0) {
                            tipsHelper.hide();
                            dismissAlert();
                        }
                    }
                })
                .c(c.a.a.b.a_2.a())
                .j(new c.a.f.g_2<List<AudioItem>>() {
                    @Override
                    public void a(@c.a.b.f_2 List<AudioItem> list) throws Exception {
                        // Once a page is already showing, only audioList is replaced, so the
                        // controller keeps its displayed copy of the earlier page. Only the first
                        // non-empty result also fills displayedAudioList and hands it to the
                        // controller at index 0.
                        if (list.size() > 0) {
                            if (AudioFragment.this.audioList.size() > 0) {
                                AudioFragment.this.audioList.clear();
                                AudioFragment.this.audioList.addAll(list);
                                audioAdapter.notifyDataSetChanged();
                            } else {
                                AudioFragment.this.audioList.clear();
                                AudioFragment.this.audioList.addAll(list);
                                AudioFragment.this.displayedAudioList.clear();
                                AudioFragment.this.displayedAudioList.addAll(list);
                                audioAdapter.notifyDataSetChanged();
                                categoryAdapter.setAudioList(AudioFragment.this.displayedAudioList, 0);

                            }
                        } else {
                            // An empty page past the first means the user went beyond the last
                            // page, so the list wraps: e.g. offset 3 returns nothing, offset
                            // becomes 0, and page 0 is requested again. An empty page at offset 0
                            // does nothing.
                            if (offset > 0) {
                                offset = 0;
                                presenter.loadAudioList(offset, PAGE_SIZE);
                            }
                        }
                    }
                });
    }

    @Override
    public void showLoadError(final String msg) {
        y.a(msg)
                .g(new c.a.f.g_2<String>() {
                    @Override
                    public void a(@c.a.b.f_2 String s) throws Exception {
                        tipsHelper.hide();
                        dismissAlert();
                    }
                })
                .j(new c.a.f.g_2<String>() {
                    @Override
                    public void a(@c.a.b.f_2 String s) throws Exception {
                        // The first argument to showError is true only when no audio has loaded
                        // yet. A toast repeats msg in every case.
                        if (audioList.size() > 0) {
                            tipsHelper.showError(false, msg);
                        } else {
                            tipsHelper.showError(true, msg);
                        }
                        ToastUtil.show(r(), msg);
                    }
                });
    }

    /**
     * @param radioListList 栏目列表动态
     */
    @Override
    public void showRadioList(List<RadioItem> radioListList) {
        // An empty result leaves the previous grid in place.
        y.<List<RadioItem>>a(radioListList)
                .j(new c.a.f.g_2<List<RadioItem>>() {
                    @Override
                    public void a(@c.a.b.f_2 List<RadioItem> list) throws Exception {
                        if (list.size() > 0) {
                            radioList.clear();
                            radioList.addAll(list);
                            radioAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void setAudioInfo(AudioInfo audioInfo) {
        // The value is stored even when null, which makes the radio click handler fall into its
        // re-fetch branch.
        currentAudioInfo = audioInfo;
        if (audioInfo != null) {
            presenter.loadRadioInfo(audioInfo);
        }
        // The interval is in seconds, e.g. 30 becomes a delay of 30000 ms. The callback is removed
        // before posting, so at most one post is pending. Because run() calls loadAudioInfo, which
        // ends in this method again, the refresh repeats for as long as the interval stays
        // positive.
        if (audioInfo != null && audioInfo.refreshInterval > 0) {
            // 按间隔（秒）定时重新获取
            handler.removeCallbacks(refreshRunnable);
            handler.postDelayed(refreshRunnable, audioInfo.refreshInterval * 1000);
        }
    }

    @Override
    public void setRadioInfo(RadioInfo radioInfo) {
        // radioInfo must not be null here, because its url is read directly; the radio click
        // handler needs both infos to have non-empty urls.
        currentRadioInfo = radioInfo;
        categoryAdapter.setRadioUrl(radioInfo.url);
    }

    private static class RefreshRunnable implements Runnable {
        private final WeakReference<AudioFragment> audioFragment;

        private RefreshRunnable(AudioFragment audioFragment) {
            this.audioFragment = new WeakReference<>(audioFragment);
        }

        @Override
        public void run() {
            // Skips the reload when the fragment has been collected or r() returns null.
            AudioFragment fragment = audioFragment.get();
            if (fragment != null && fragment.r() != null) {
                fragment.presenter.loadAudioInfo();
            }
        }
    }

    @Override
    public void showQingtingList(List<QingtingItem> qingtingList, int total) {
        // Total and sort type are set on the adapter before the list arrives.
        qingtingAdapter.setTotal(total);
        qingtingAdapter.setSortType(sortType);
        y.<List<QingtingItem>>a(qingtingList)
                .c(c.a.a.b.a_2.a())
                .b(new c.a.f.g_2<List<QingtingItem>>() {
                    @Override
                    public void a(@c.a.b.f_2 List<QingtingItem> list) throws Exception {
                        dismissAlert();
                        // Load-more path: the flag is cleared first. displayedQingtingList only
                        // grows when it equals qingtingList element by element at this point, so a
                        // list being played from another category is left untouched.
                        if (isLoadingMore) {
                            isLoadingMore = false;
                            if (list.size() > 0) {
                                if (AudioFragment.this.qingtingList.equals(displayedQingtingList)) {
                                    displayedQingtingList.addAll(list);
                                }
                                qingtingAdapter.b(list);
                                qingtingAdapter.o();
                            } else {
                                // An empty load-more page shows a toast and calls d(false) on the
                                // adapter.
                                ToastUtil.show(context, "没有更多了！");
                                qingtingAdapter.d(false);
                            }
                        } else {
                            // Fresh load path: qingtingList is replaced. The displayed list is
                            // filled only when nothing has been played yet, and selectedCategoryId
                            // then follows selectedRadioId. An empty fresh result changes nothing
                            // beyond dismissing the dialog.
                            if (list.size() > 0) {
                                AudioFragment.this.qingtingList.clear();
                                AudioFragment.this.qingtingList.addAll(list);
                                if (displayedQingtingList.size() == 0) {
                                    displayedQingtingList.clear();
                                    displayedQingtingList.addAll(list);
                                    selectedCategoryId = selectedRadioId;
                                }
                                qingtingAdapter.a(AudioFragment.this.qingtingList);
                                qingtingAdapter.d(true);
                                mQingtingRv.d(0);
                                // Flips to the category page only from the audio page, and tells
                                // the controller the view switched with false.
                                if (mViewFlipper.getDisplayedChild() == 0) {
                                    mViewFlipper.setDisplayedChild(1);
                                    categoryAdapter.onViewSwitched(false);
                                }
                            }
                        }
                    }
                }, new c.a.f.g_2<Throwable>() {
                    @Override
                    public void a(@c.a.b.f_2 Throwable throwable) throws Exception {

                    }
                }, new c.a.f.a_2() {
                    @Override
                    public void a() throws Exception {

                    }
                });
    }

    /**
     * Set by either load-more trigger and cleared by a result or by onLoadFailed. If it stayed
     * true, the next fresh load would be appended instead of replacing the list.
     */
    private boolean isLoadingMore = false;

    @Override
    public void onLoadFailed(String msg) {
        dismissAlert();
        ToastUtil.show(context, msg);
        qingtingAdapter.d(false);
        isLoadingMore = false;
    }

    @Override
    public void j() {
        // Calls the super version, then releases and drops the controller, cancels the pending
        // refresh so no further audio-info request is made, and disposes all event subscriptions.
        super.j();
        categoryAdapter.release();
        categoryAdapter = null;
        handler.removeCallbacks(refreshRunnable);
        unsubscribeEvents();
    }

    @OnClick(a = {R.id.buttonPlace_sc_8_1, R.id.buttonPlace_sc_7_5, R.id.withText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buttonPlace_sc_8_1:
                // Goes back to the audio page and tells the controller with true, the reverse of
                // the flag passed when the category page opens.
                mViewFlipper.setDisplayedChild(0);
                // 通知categoryAdapter view切换
                categoryAdapter.onViewSwitched(true);
                break;
            case R.id.buttonPlace_sc_7_5:
                showAlert("正在加载", true);
                // Toggles the sort between 0 and 1 and reloads page 1 of the same category.
                // isLoadingMore is false here, so the result replaces the list.
                sortType = (sortType == 1) ? 0 : 1;
                pageNumber = 1;
                presenter.loadQingtingList(selectedRadioId, sortType, pageNumber, 10, currentAudioInfo);
                break;
            case R.id.withText: {
                // Next audio page, only once a page has loaded: e.g. offset 0 becomes 1 and page 1
                // is requested with size 5. offset is raised before the request, so an empty reply
                // triggers the wrap to 0 in showAudioList.
                if (audioList.size() > 0) {
                    y.a(offset)
                            .o(new c.a.f.h_2<Integer, Integer>() {
                                @Override
                                public Integer a(@c.a.b.f_2 Integer integer) throws Exception {
                                    offset = integer + 1;
                                    return offset;
                                }
                            })
                            .j(new c.a.f.g_2<Integer>() {
                                @Override
                                public void a(@c.a.b.f_2 Integer integer) throws Exception {
                                    presenter.loadAudioList(integer, PAGE_SIZE);
                                    showAlert("正在加载", true);
                                }
                            });
                }
            }
            break;
        }
        SoftHideKeyBoardUtil.hideSoftKeyboard(view);
    }

    private void subscribeEvents() {
        // All subscriptions go into one container, so unsubscribeEvents can dispose them together.
        disposables = new c.a.c.b_2();
        disposables.a(
                RxBus.getInstance().toObservable(PlayerRefreshEvent.class)
                        .a(c.a.a.b.a_2.a())
                        .b(new c.a.f.g_2<PlayerRefreshEvent>() {
                            @Override
                            public void a(@c.a.b.f_2 PlayerRefreshEvent event) throws Exception {
                                // A refresh event only takes effect when its flag is set, while a
                                // PlayerChangeEvent below always refreshes.
                                if (event.refresh) {
                                    categoryAdapter.refresh();
                                }
                            }
                        }, new ErrorConsumer())
        );

        disposables.a(
                RxBus.getInstance().toObservable(PlayerChangeEvent.class)
                        .a(c.a.a.b.a_2.a())
                        .b(new c.a.f.g_2<PlayerChangeEvent>() {
                            @Override
                            public void a(@c.a.b.f_2 PlayerChangeEvent event) throws Exception {
                                categoryAdapter.refresh();
                            }
                        }, new ErrorConsumer())
        );

        disposables.a(
                RxBus.getInstance().toObservable(AudioPlayStateEvent.class)
                        .a(c.a.a.b.a_2.a())
                        .b(new c.a.f.g_2<AudioPlayStateEvent>() {
                            @Override
                            public void a(@c.a.b.f_2 AudioPlayStateEvent event) throws Exception {
                                // The index comes from the controller, so it addresses
                                // displayedAudioList, the list being played, not the page shown.
                                // Passing "" clears the mark when playback stops.
                                if (event.playing) {
                                    if (audioList != null && audioList.size() > 0) {
                                        updateAudioSelection(displayedAudioList.get(categoryAdapter.getCurrentIndex()).getId());
                                    }
                                } else {
                                    updateAudioSelection("");
                                }
                            }
                        }, new ErrorConsumer())
        );

        disposables.a(
                RxBus.getInstance().toObservable(QingtingPlayStateEvent.class)
                        .a(c.a.a.b.a_2.a())
                        .b(new c.a.f.g_2<QingtingPlayStateEvent>() {
                            @Override
                            public void a(@c.a.b.f_2 QingtingPlayStateEvent event) throws Exception {
                                // While an item plays, its id is marked and the grid shows state 1
                                // for the playing category; when it stops, both marks clear and
                                // the grid shows state 0.
                                if (event.playing) {
                                    if (qingtingList != null && qingtingList.size() > 0) {
                                        updateQingtingSelection("" + displayedQingtingList.get(categoryAdapter.getCurrentIndex()).getId());
                                        updateRadioAdapter(1);
                                    }
                                } else {
                                    updateQingtingSelection("");
                                    updateRadioAdapter(0);

                                }
                            }
                        }, new ErrorConsumer())
        );

        disposables.a(
                RxBus.getInstance().toObservable(AlbumPlayStateEvent.class)
                        .a(c.a.a.b.a_2.a())
                        .b(new c.a.f.g_2<AlbumPlayStateEvent>() {
                            @Override
                            public void a(@c.a.b.f_2 AlbumPlayStateEvent event) throws Exception {
                                // Marks the album using the id of the displayed item at the
                                // controller's index; a stop clears the album mark together with
                                // the item mark.
                                if (event.playing) {
                                    if (qingtingList != null && qingtingList.size() > 0) {
                                        updateQingtingAlbum("" + displayedQingtingList.get(categoryAdapter.getCurrentIndex()).getId());
                                    }

                                } else {
                                    updateQingtingAlbum("");
                                }
                            }
                        }, new ErrorConsumer())
        );

        disposables.a(
                RxBus.getInstance().toObservable(PlayerStateEvent.class)
                        .a(c.a.a.b.a_2.a())
                        .b(new c.a.f.g_2<PlayerStateEvent>() {
                            @Override
                            public void a(@c.a.b.f_2 PlayerStateEvent event) throws Exception {
                                // When the player becomes inactive, the marks in both lists are
                                // cleared.
                                if (!event.active) {
                                    updateAudioSelection("");
                                    updateQingtingSelection("");
                                }
                            }
                        }, new ErrorConsumer())
        );

        disposables.a(
                RxBus.getInstance().toObservable(ShowQingtingListEvent.class)
                        .a(c.a.a.b.a_2.a())
                        .b(new c.a.f.g_2<ShowQingtingListEvent>() {
                            @Override
                            public void a(@c.a.b.f_2 ShowQingtingListEvent entity) throws Exception {
                                // Opens the category page without calling onViewSwitched on the
                                // controller, unlike the grid and showQingtingList paths.
                                mViewFlipper.setDisplayedChild(1);
                            }
                        }, new ErrorConsumer())
        );

        disposables.a(
                RxBus.getInstance().toObservable(LoadMoreEvent.class)
                        .a(c.a.a.b.a_2.a())
                        .j(new c.a.f.g_2<LoadMoreEvent>() {
                            @Override
                            public void a(@c.a.b.f_2 LoadMoreEvent event) throws Exception {
                                // Same steps as the adapter's load-more callback, so a load-more
                                // request coming from outside also appends the next 10 items.
                                isLoadingMore = true;
                                pageNumber += 1;
                                presenter.loadQingtingList(selectedRadioId, sortType, pageNumber, 10, currentAudioInfo);
                            }
                        })
        );
    }

    private void unsubscribeEvents() {
        // disposables is null until subscribeEvents has run, and this check covers teardown before
        // then.
        if (disposables != null && !disposables.b())
            disposables.k_();
    }

    AdapterView.OnItemClickListener audioItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Tapping an audio row takes the controller out of category mode. If the page shown is
            // not the one being played, it is first copied into displayedAudioList and handed to
            // the controller at index 0, so position indexes the right list.
            categoryAdapter.setQingtingMode(false);
            if (audioList.size() > 0) {
                if (audioList.equals(displayedAudioList)) {
                    categoryAdapter.playAudio(position);
                } else {
                    displayedAudioList.clear();
                    displayedAudioList.addAll(audioList);
                    categoryAdapter.setAudioList(displayedAudioList, 0);
                    categoryAdapter.playAudio(position);
                }
            }
            // The row is marked by the id from displayedAudioList, which matches the tapped row
            // after the copy above.
            updateAudioSelection(displayedAudioList.get(position).getId());
            SoftHideKeyBoardUtil.hideSoftKeyboard(view);
        }
    };

    AdapterView.OnItemClickListener radioItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, final long id) {
            final int clickedRadioId = radioList.get(position).getId();
            // Tapping the category already loaded only reopens its page, without reloading.
            if (selectedRadioId == clickedRadioId) {
                mViewFlipper.setDisplayedChild(1);
                categoryAdapter.onViewSwitched(false);
            } else if (currentAudioInfo != null && (currentAudioInfo == null || !TextUtils.isEmpty(currentAudioInfo.url)) && currentRadioInfo != null && (currentRadioInfo == null || !TextUtils.isEmpty(currentRadioInfo.url))) {
                selectedRadioId = clickedRadioId;
                sortType = 0;
                pageNumber = 1;
                qingtingAdapter.d(true);
                showAlert("正在加载", true);
                mRadioTitle.setText(radioList.get(position).getName());
                presenter.loadQingtingList(selectedRadioId, sortType, pageNumber, 10, currentAudioInfo);
                SoftHideKeyBoardUtil.hideSoftKeyboard(view);
            } else {
                // If either info is missing, the audio info is fetched again; through setAudioInfo
                // that also refetches the radio info.
                ToastUtil.show(context,"未获取到数据，正在重新获取...");
                presenter.loadAudioInfo();
            }

        }
    };

    private com.b.a.a.a.d.c_2 qingtingItemClickListener = new com.b.a.a.a.d.c_2() {
        @Override
        public void a_(com.b.a.a.a.c_2 adapter, View view, int position) {
            // Enters category mode. If the shown list differs from the one playing, it is copied
            // into the displayed list, and the played category becomes selectedRadioId before
            // playback starts at the tapped position.
            if (qingtingList.size() > 0) {
                categoryAdapter.setQingtingMode(true);
                if (qingtingList.equals(displayedQingtingList)) {
                    categoryAdapter.playQingting(position);
                } else {
                    displayedQingtingList.clear();
                    displayedQingtingList.addAll(qingtingList);
                    selectedCategoryId = selectedRadioId;
                    categoryAdapter.playQingting(position);
                }
            }
            // Highlights the played category in the controller and marks the tapped item's id as
            // the album, which also blanks the previous playing item mark.
            highlightRadio(selectedCategoryId);
            updateQingtingAlbum("" + qingtingList.get(position).getId());
            SoftHideKeyBoardUtil.hideSoftKeyboard(view);
        }
    };
}
