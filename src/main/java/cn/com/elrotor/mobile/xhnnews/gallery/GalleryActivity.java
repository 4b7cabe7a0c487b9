/*
 * Shows a news item's images as a full-screen, swipeable gallery with title, caption, page counter
 * and actions for favorite, share, comment, like and download. Intent extras fill the static
 * imageUrls, captions and title. When fromSource is 0, loadData asks NewsDetailModel for the
 * detail, and bindImageData rebuilds the arrays from the model's image list before refreshView
 * sets up the bars and the pager. Otherwise refreshView uses the intent arrays directly and hides
 * the social actions. GalleryAdapter builds each page from the static imageUrls, so every array
 * change is followed by notifyDataSetChanged. Because those statics are shared across instances,
 * onPause snapshots them and onResume puts them back, and a 10-second timer started on resume or
 * on data arrival grants read points once per user and news item.
 */
package cn.com.elrotor.mobile.xhnnews.gallery;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.tips.TipsHelper;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.HackyViewPager;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.appinfo.AppInfoManager;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.PointsApiUtil;
import cn.com.elrotor.mobile.common.basicdata.usergrow.utils.ReadStatus;
import cn.com.elrotor.mobile.common.db.ShoucangUtil;
import cn.com.elrotor.mobile.common.db.tables.News_detail;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.db.tables.Shoucang;
import cn.com.elrotor.mobile.common.db.tables.Tuji;
import cn.com.elrotor.mobile.common.rxbusevent.FavoritesEvent;
import cn.com.elrotor.mobile.common.utils.SDFileHelper;
import cn.com.elrotor.mobile.common.views.marqueeview.Utils;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailModel;
import cn.com.elrotor.mobile.xhnnews.detail.bean.NewsDetailPackage;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.umeng.socialize.UMShareAPI;
import com.elrotor.xhn.social_sdk_library.CustomShare;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

import uk.co.senab.photoview.PhotoView;

/**
 * 查看新闻多图的Activity
 */
@Route(path = "/xhnnews/gallery")
public class GalleryActivity extends BaseSlideBackActivity implements View.OnClickListener {
    /**
     * 可正常显示的图片最大高度
     */
    private static final int MAX_TEXTURE_HEIGHT = 4096;
    /**
     *     可显示的图片最大高、宽比例
     */
    private static final int MAX_ASPECT_RATIO = 8;

    private static final String NEWS_DETAIL_TAG = "NewsDetail";
    private HackyViewPager pager;
    /**
     * Reads the static imageUrls for its page count and URLs, so it must be notified whenever
     * those arrays are replaced.
     */
    private GalleryAdapter adapter;
    /**
     * These are static, so they are shared across instances. Each gallery keeps its own copy when
     * it pauses and puts it back when it resumes.
     */
    public static String[] imageUrls, captions;
    /**
     * Starts at the "point" extra, is clamped into range by refreshView, and is updated on every
     * page selection; the download button saves the image at this index.
     */
    private int currentIndex;//当前
    private int screenWidth, screenHeight;
    private TextView indexText, totalText;
    /**
     * Static like imageUrls, so another gallery instance can overwrite it; onResume restores this
     * instance's copy, and share reads it through the class name.
     */
    public static String title = "";

    /**
     * 0 means the detail is loaded through NewsDetailModel and the full action bar is shown; any
     * other value uses only the intent arrays and hides share, favorite, comment bar and caption.
     */
    private int fromSource;
    private ImageButton backButton;
    private TextView titleText;
    private TextView contentText;
    private RelativeLayout contentLayout;
    private LinearLayout commentLayout;
    private ImageButton shareButton;
    private ImageButton favButton;
    private TextView zanCount;
    private TextView readSumText;
    private ImageButton downloadButton;
    private ImageView zanIcon;
    private LinearLayout readSumLayout;
    private LinearLayout textLayout;
    private LinearLayout navBar;
    private LinearLayout commentBar;
    private LinearLayout toBackGuide;
    private ImageView commentIcon;
    private TextView commentCount;
    private TextView commentButton;
    /**
     * Seeded from intent extras; for fromSource 0, bindImageData replaces url and abstractContent
     * with the loaded detail's values.
     */
    private String newsId, tid, classId, abstractContent, url,picUrl;
    /**
     * Passed as a string to the detail request and the favorite lookup, and as an int to the
     * favorite record and the comment route.
     */
    private int zt;
    /**
     * Shown as the read count only when fromSource is not 0; otherwise newsDetail.Hits is used.
     */
    private int hitCount;
    private RequestManager glideManager;
    private TipsHelper tipsHelper;//布局替换辅助工具
    private SDFileHelper fileHelper;
    private String caption = "";
    /**
     * Copied unchanged into the favorite record built by toggleFavorite.
     */
    int isBigPic = 0;
    String bigPic = "";
    /**
     * Mirrors the favorite icon and decides whether a tap removes or adds the favorite; set by
     * refreshFavoriteState and by the two result handlers.
     */
    private boolean favorited = false;
    private boolean guideShown = false;
    /**
     * Filled from newsDetailModel.getTuji(newsId) on both success and failure, then turned into
     * the URL and caption arrays by bindImageData.
     */
    private List<Tuji> tujiList;
    private News_detail newsDetail;
    private NewsDetailModel newsDetailModel = new NewsDetailModel();
    /**
     * Stays "0" unless the intent explicitly carries a serverFrom extra; it is forwarded to the
     * detail request.
     */
    private String serverFrom = "0";
    /**
     * Per-instance copies of the static gallery data, written in bindImageData and onPause and
     * restored in onResume once galleryStateSaved is true.
     */
    private String[] savedImageUrls, savedCaptions;
    private String savedTitle;
    private boolean galleryStateSaved = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_detail_pager);

        // Applies the immersive status bar setup to the root view; it must run after
        // setContentView so that view exists.
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this,
                false, false, findViewById(R.id.details_main));

        Intent intent = getIntent();
        // Either array may be null here; for fromSource 0 both are later replaced by bindImageData
        // when the image list arrives.
        imageUrls = intent.getStringArrayExtra("imgs");
        captions = intent.getStringArrayExtra("txts");
        fromSource = intent.getIntExtra("from", 0);
        title = intent.getStringExtra("title");
        newsId = intent.getStringExtra("ID");
        tid = intent.getStringExtra("tid");
        classId = intent.getStringExtra("classid");
        abstractContent = intent.getStringExtra("other1");
        url = intent.getStringExtra("url");
        picUrl = intent.getStringExtra("pic");
        zt = getIntent().getIntExtra("zt", 0);
        hitCount = getIntent().getIntExtra("hits", 0);
        // Requested start page; it may be out of range and is clamped in refreshView before it is
        // used.
        currentIndex = getIntent().getIntExtra("point", 0);
        isBigPic = getIntent().getIntExtra("IsBigPic", 0);
        bigPic = getIntent().getStringExtra("BigPic");
        // Checked with containsKey so the default "0" survives when the extra is absent.
        if(getIntent().getExtras().containsKey("serverFrom")){
            serverFrom = getIntent().getStringExtra("serverFrom");
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
        navBar = (LinearLayout) findViewById(R.id.nar_ba);
        commentBar = (LinearLayout) findViewById(R.id.pinglun_item);
        pager = (HackyViewPager) findViewById(R.id.pager);
        // The adapter is attached before any data loads; until refreshView runs it shows whatever
        // the static imageUrls currently hold.
        adapter = new GalleryAdapter();
        pager.setAdapter(adapter);
        int pageMargin = (int) getResources().getDimension(R.dimen.image_detail_pager_margin);
        pager.setPageMargin(pageMargin);
        // Hides the system status bar for the full-screen image view.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        contentLayout = (RelativeLayout)findViewById(R.id.fl_content);
        downloadButton = (ImageButton) findViewById(R.id.btn_download);
        favButton = (ImageButton) findViewById(R.id.btn_shoucang);
        shareButton = (ImageButton) findViewById(R.id.btn_share);
        commentButton = (TextView) findViewById(R.id.btn_pinglun);
        commentLayout = (LinearLayout) findViewById(R.id.iv_comment);
        zanIcon = (ImageView) findViewById(R.id.img_zan);
        commentIcon = (ImageView) findViewById(R.id.im_comment);
        readSumText = (TextView) findViewById(R.id.tv_read_sum);
        commentCount = (TextView) findViewById(R.id.tv_comment_sum);
        zanCount = (TextView) findViewById(R.id.tv_zan_sum);
        textLayout = (LinearLayout) findViewById(R.id.linear_txt);
        readSumLayout = (LinearLayout) findViewById(R.id.linear_read_sum);

        // All these views route their taps to onClick, which branches on the view id.
        downloadButton.setOnClickListener(this);
        favButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        zanIcon.setOnClickListener(this);
        commentIcon.setOnClickListener(this);
        commentCount.setOnClickListener(this);
        textLayout = (LinearLayout) findViewById(R.id.linear_txt);
        titleText = (TextView) findViewById(R.id.txt_title);
        contentText = (TextView) findViewById(R.id.txt_content);
        // Base dimension plus the user's text size offset, converted from pixels to sp because
        // setTextSize takes sp; the same rule sizes the caption below.
        titleText.setTextSize(Utils.px2sp(BaseApplication.INSTANCE,BaseApplication.INSTANCE.getResources().getDimension(R.dimen.x16)+ BaseApplication.sTextSizeProgress.get()));
        contentText.setTextSize(Utils.px2sp(BaseApplication.INSTANCE,BaseApplication.INSTANCE.getResources().getDimension(R.dimen.x13)+ BaseApplication.sTextSizeProgress.get()));
        // Makes long captions scroll inside the text view instead of being cut off.
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        backButton = (ImageButton) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        indexText = findViewById(R.id.txt_index);
        totalText = findViewById(R.id.txt_index_all);
        // Each page change updates the counter, title, caption and currentIndex through
        // updatePageInfo.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int index) {
                updatePageInfo(index);
            }
        });

        // Runs before loadData so the one-time back-gesture guide is already on screen when
        // loading starts.
        initGuide();
        // Loading, error and empty views are laid over contentLayout; the retry action calls
        // loadData again.
        tipsHelper = new DefaultTipsHelper(this, contentLayout,new DefaultTipsHelper.RefreshListener() {
            @Override
            public void callRefresh() {
                loadData();
            }
        });
        tipsHelper.setNoNetWorkMarginTop(getResources().getDimensionPixelOffset(R.dimen.action_bar_height));
        // Starts the first load; for fromSource other than 0, it renders straight from the intent
        // data.
        loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the share SDK so it can finish share flows started from this
        // screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 重置当前位置页码
     */
    private void updatePageInfo(int position) {
        // Shows a one-based page number, e.g. position 0 shows "1 ".
        indexText.setText(position+1+" ");
        titleText.setText(title);
        currentIndex = position;
        // The caption view is hidden when there is no caption array or the entry for this page is
        // null.
        if (captions != null) {
            caption = captions[position];
            if(caption != null) {
                contentText.setVisibility(View.VISIBLE);
                contentText.setText(caption);
            }else{
                contentText.setVisibility(View.GONE);
            }
        }else{
            contentText.setVisibility(View.GONE);
        }
    }

    /**
     * 调用接口获取新闻详情
     */
    private void loadData(){
        // For fromSource 0, dataCallback.onFinish hides this; in the other path, refreshView hides
        // it when there are images.
        tipsHelper.showLoading(true);
        if (fromSource == 0) {
            newsDetailModel.getDetailData(newsId, String.valueOf(zt), 0, dataCallback,serverFrom);
        }else {
            refreshView();
        }
    }
    /**
     * 新闻详情数据回调
     */
    BaseCallbackInterface dataCallback = new BaseCallbackInterface() {
        @Override
        public void onSuccess(Object response) {
            newsDetail = (News_detail) response;
            tujiList = newsDetailModel.getTuji(newsId);
            if (null != newsDetail) {
                // readStatus becomes DATA_RETURNED only here, so read points can only be earned
                // after a successful load while mContext is set.
                if (null != mContext) {
                    refreshView();
                    readStatus = ReadStatus.DATA_RETURNED;
                    Log.i("point_read_gallery", "1、data_returned:" + newsId);
                    // May start the 10-second read-points timer now that data has arrived.
                    submitReadPoints();
                }
            }
        }

        @Override
        public void onFailure(Object response) {
            NewsDetailPackage newsDetailPackage = (NewsDetailPackage) response;
            // Falls back to the model's getNewsDetail and getTuji for this newsId; if a detail
            // comes back it is rendered, and the error view is shown only when none does.
            newsDetail = newsDetailModel.getNewsDetail(newsId);
            tujiList = newsDetailModel.getTuji(newsId);
            if (null != newsDetail && null != mContext) {
                refreshView();
            }
            tipsHelper.showError(null == newsDetail);
            // Shows the failure message carried in the response package.
            MyToast.show(BaseApplication.INSTANCE, newsDetailPackage.message);
        }

        @Override
        public void onFinish() {
            // Runs after either outcome, so the loading view never stays up after a request ends.
            tipsHelper.hideLoading();
        }
    };

    /**
     * 刷新收藏状态
     */
    private void refreshFavoriteState() {
        if (null != newsDetail) {
            // Looks up the stored favorite state by ID, ClassID and zt; a value of 1 means
            // favorited and drives both the icon and the favorited flag.
            newsDetail.isStore = ShoucangUtil.isFavorited(this, String.valueOf(newsDetail.ID),
                    String.valueOf(newsDetail.ClassID), String.valueOf(zt), "");
            favButton.setClickable(true);
            if (newsDetail.isStore == 1) {
                favButton.setImageResource(R.mipmap.icon_fav_gallery_ok);
                favorited = true;
            } else {
                favorited = false;
                favButton.setImageResource(R.mipmap.icon_fav_gallery_no);
            }
        }
    }

    private void initGuide(){
        toBackGuide = (LinearLayout) findViewById(R.id.to_back_guide);
        // The guide is shown at most once: showing it also clears the preference so later openings
        // skip it.
        guideShown = SharedPreferencesTools.isShowGuide(this, "to_back");
        if (guideShown) {
            toBackGuide.setVisibility(View.VISIBLE);
            SharedPreferencesTools.cancelGuide(this, "to_back");
        } else {
            toBackGuide.setVisibility(View.GONE);
        }
        // Tapping the guide overlay dismisses it; back does the same in onBackPressed.
        toBackGuide.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toBackGuide.setVisibility(View.GONE);
            }
        });
    }

    /**
     *绑定图集界面数据
     */
    private void bindImageData(){
        // Detail values replace the title, url and abstract that came from the intent.
        if (null!=newsDetail) {
            title = newsDetail.title;
            url = newsDetail.Url;
            abstractContent = newsDetail.absContent;
        }

        // Both arrays are rebuilt with the same length from tujiList, so index i always pairs an
        // image with its caption; when the list is null the earlier arrays are kept.
        if (null != tujiList) {
            captions = new String[tujiList.size()];
            imageUrls = new String[tujiList.size()];
            for (int i = 0; i < tujiList.size(); i++) {
                captions[i] = tujiList.get(i).Content;
                imageUrls[i] = tujiList.get(i).ImageUrl;
            }
            adapter.notifyDataSetChanged();
        }
        // Snapshot right after binding so a later onResume restores this gallery's data rather
        // than another instance's.
        savedImageUrls = imageUrls;
        savedCaptions = captions;
        savedTitle = title;
    }

    @Override
    public void onBackPressed() {
        // While the guide is visible, back only hides it instead of leaving the screen.
        if (toBackGuide != null && toBackGuide.isShown()) {
            toBackGuide.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Switches the overlays between fully visible and fully invisible; if the two bars are in
     * mixed states nothing changes, and a GONE read-count row stays GONE.
     */
    private void toggleChrome() {
        if (navBar.getVisibility() == View.VISIBLE && textLayout.getVisibility() == View.VISIBLE) {
            navBar.setVisibility(View.INVISIBLE);
            textLayout.setVisibility(View.INVISIBLE);
            if(readSumLayout.getVisibility() != View.GONE){
                readSumLayout.setVisibility(View.INVISIBLE);
            }

        } else if (navBar.getVisibility() == View.INVISIBLE && textLayout.getVisibility() == View.INVISIBLE) {
            navBar.setVisibility(View.VISIBLE);
            textLayout.setVisibility(View.VISIBLE);
            if(readSumLayout.getVisibility() == View.INVISIBLE){
                readSumLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 收藏、取消收藏
     */
    private void toggleFavorite(){

        // Does nothing until the detail has loaded.
        if (null != newsDetail) {
            if (favorited) {
                // The removal result arrives later on DelShoucangHandler through this Messenger,
                // which then updates favorited and the icon.
                Messenger messenger = new Messenger(new DelShoucangHandler(this));
                ShoucangUtil.removeFavorite(this, SharedPreferencesTools.getUserInfo("oauth_token"),
                        newsId, String.valueOf(newsDetail.ClassID), String.valueOf(zt), messenger);
            } else {
                Shoucang shoucang = new Shoucang();
                shoucang.newsID = newsId;
                // The record takes classId from the intent, while the removal above passes
                // newsDetail.ClassID.
                shoucang.ClassID = classId;
                shoucang.zt = zt;
                shoucang.ClassCn = newsDetail.ClassCn;
                shoucang.flag = 1;
                shoucang.IsAtlas = 1;//1是图集。
                shoucang.IsPic = newsDetail.IsPic;
                shoucang.pic = newsDetail.pic;
                shoucang.PublishTime = newsDetail.PublishTime;
                shoucang.title = newsDetail.title;
                shoucang.Url = newsDetail.Url;
                // Keeps up to the first three image URLs, using an empty string for missing ones;
                // e.g. with two images ImageUrl3 is "".
                shoucang.ImageUrl1 = imageUrls.length > 0 ? imageUrls[0] : "";
                shoucang.ImageUrl2 = imageUrls.length > 1 ? imageUrls[1] : "";
                shoucang.ImageUrl3 = imageUrls.length > 2 ? imageUrls[2] : "";
                shoucang.IsBigPic = isBigPic;
                shoucang.BigPic = bigPic;
                // Item type is derived from the atlas flag 1 together with IsBigPic and IsPic.
                shoucang.itemType = News_list.getFavItemType(1, shoucang.IsBigPic, shoucang.IsPic);

                ShoucangUtil.saveFavorite(this, SharedPreferencesTools.getUserInfo("oauth_token"), shoucang, new Messenger(new AddShoucangHandler(this)));
            }
        }
    }

    private void postFavoritesEvent(){
        // Tells subscribers on the event bus that the favorites list has changed.
        RxBus.getDefault().post(new FavoritesEvent());
    }

    /**
     * Holds the activity only weakly, so a late result can't keep a finished activity alive. arg1
     * 1 marks success and turns the icon on, -99 and -1 only show the message in obj, and any
     * other code is ignored.
     */
    private static class AddShoucangHandler extends Handler {

        WeakReference<GalleryActivity> activityRef;

        AddShoucangHandler(GalleryActivity activity) {
            activityRef = new WeakReference<GalleryActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(activityRef.get() != null){
                switch (msg.arg1) {
                    case -99:
                        MyToast.show(activityRef.get(), (String) msg.obj);
                        break;
                    case -1:
                        MyToast.show(activityRef.get(), (String) msg.obj);
                        break;
                    case 1:
                        activityRef.get().favorited = true;
                        MyToast.show(activityRef.get(), (String) msg.obj);
                        activityRef.get().favButton.setImageResource(R.mipmap.icon_fav_gallery_ok);
                        //发送收藏刷新事件
                        activityRef.get().postFavoritesEvent();
                        break;
                }
            }
        }
    }

    /**
     * Mirrors AddShoucangHandler for removal: on arg1 1 it clears favorited and turns the icon
     * off, and it ignores the message once the activity is gone.
     */
    private static class DelShoucangHandler extends Handler {

        WeakReference<GalleryActivity> activityRef;

        DelShoucangHandler(GalleryActivity activity) {
            activityRef = new WeakReference<GalleryActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(activityRef.get() != null){
                switch (msg.arg1) {
                    case -99:
                        MyToast.show(activityRef.get(), (String) msg.obj);
                        break;
                    case -1:
                        MyToast.show(activityRef.get(), (String) msg.obj);
                        break;
                    case 1:
                        activityRef.get().favorited = false;
                        MyToast.show(activityRef.get(), (String) msg.obj);
                        activityRef.get().favButton.setImageResource(R.mipmap.icon_fav_gallery_no);
                        //发送收藏刷新事件
                        activityRef.get().postFavoritesEvent();
                        break;
                }
            }
        }
    }

    /**
     * 刷新页面显示数据
     */
    private void refreshView(){
        // Only the network path rebuilds the arrays from the loaded detail; the other path renders
        // the intent arrays as they are.
        if (fromSource == 0) {
            bindImageData();
        }
        // With no images at all, the empty view is shown and no labels or pager position are set.
        if (imageUrls != null && imageUrls.length > 0) {
            tipsHelper.hideLoading();
            tipsHelper.hideEmpty();
            pageCount = imageUrls.length;
            // Non-network sources hide the social actions and shrink the text area to the x70
            // height.
            if (fromSource != 0) {
                shareButton.setVisibility(View.GONE);
                favButton.setVisibility(View.GONE);
                commentBar.setVisibility(View.GONE);
                contentText.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutparam = textLayout.getLayoutParams();
                layoutparam.height = getResources().getDimensionPixelOffset(R.dimen.x70);
                textLayout.setLayoutParams(layoutparam);
                if (hitCount > 0) {
                    readSumLayout.setVisibility(View.VISIBLE);
                    readSumText.setText("阅读量：" + hitCount);
                } else {
                    readSumLayout.setVisibility(View.GONE);
                }
            }else {//fromSource == 0的时候才会有完整的收藏、赞	、分享等数据
                // Full counters and action states exist only when a detail has been loaded.
                if(null != newsDetail){
                    if (newsDetail.Hits > 0) {
                        readSumLayout.setVisibility(View.VISIBLE);
                        readSumText.setText("阅读量：" + newsDetail.Hits);
                    } else {
                        readSumLayout.setVisibility(View.GONE);
                    }
                    refreshFavoriteState();

                    // The like area shows when liking is supported or there are likes; e.g.
                    // issupport 0 with 5 likes shows "5" but leaves the icon disabled.
                    if (newsDetail.issupport == 1 || newsDetail.zan > 0) {
                        if (newsDetail.zan > 0) {
                            zanCount.setText(newsDetail.zan + "");
                        } else {
                            zanCount.setText("");
                        }
                        //点赞状态
                        if (SharedPreferencesTools.isNewsZan(newsId)) {
                            this.zanIcon.setImageResource(R.mipmap.btn_zan_red);
                        }
                        if (newsDetail.issupport == 1) {
                            this.zanIcon.setEnabled(true);
                        } else {
                            this.zanIcon.setEnabled(false);
                        }
                        zanIcon.setVisibility(View.VISIBLE);
                        zanCount.setVisibility(View.VISIBLE);
                    }else{
                        zanIcon.setVisibility(View.GONE);
                        zanCount.setVisibility(View.GONE);
                    }

                    // The comment bar shows when replies are open or some exist; the count text
                    // needs both reply > 0 and a non-empty replynumber, and the text area grows to
                    // x200.
                    if (newsDetail.isreply == 1 || newsDetail.reply > 0) {
                        if (newsDetail.reply > 0
                                && !TextUtils.isEmpty(newsDetail.replynumber)) {
                            commentCount.setText(newsDetail.replynumber);
                        } else {
                            commentCount.setText("");
                        }
                        if (newsDetail.isreply == 1) {
                            commentButton.setText(R.string.say_something_text);
                        } else {
                            commentButton
                                    .setText(R.string.comment_close_text);
                        }
                        commentBar.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams layoutparam = textLayout
                                .getLayoutParams();
                        layoutparam.height = getResources()
                                .getDimensionPixelOffset(
                                        R.dimen.x200);
                        textLayout.setLayoutParams(layoutparam);
                    } else {
                        commentBar.setVisibility(View.GONE);
                    }
                }
            }
            // Total shown after the index label, e.g. 5 images gives "/5".
            totalText.setText("/" +pageCount);
        //避免当前页index超出adapter.getCount范围
        if (currentIndex < 0) {
            currentIndex = 0;
        } else if (currentIndex >= adapter.getCount()) {
            currentIndex = adapter.getCount() - 1;
        }
        pager.setCurrentItem(currentIndex);
        // Called directly so the labels and caption are filled even when setting the current item
        // does not trigger onPageSelected.
        updatePageInfo(currentIndex);
        } else {
            tipsHelper.showEmpty();
        }
    }


    private int pageCount;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the model's pending work along with the activity.
        newsDetailModel.destroy();
    }

    /**
     * Moves from DEFAULT to DATA_RETURNED on a successful load and to POINTS_SUBMITTED after the
     * timer fires.
     */
    private ReadStatus readStatus = ReadStatus.DEFAULT;

    @Override
    public void onResume() {
        super.onResume();
        Log.i("point_read_gallery", "2、onResume:" + newsId);
        // Restores this instance's copies, since another gallery opened meanwhile may have
        // replaced the shared statics.
        if (galleryStateSaved) {
            imageUrls = savedImageUrls;
            captions = savedCaptions;
            title = savedTitle;
            adapter.notifyDataSetChanged();
        }
        // Restarts the read timer on each resume; the previous one was cancelled on pause, so the
        // user must stay another full 10 seconds.
        submitReadPoints();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the shared statics so onResume can bring back this gallery's data.
        savedImageUrls = imageUrls;
        savedCaptions = captions;
        savedTitle = title;
        galleryStateSaved = true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_shoucang) {
            toggleFavorite();
        } else if (id == R.id.btn_download) {
            // The file helper is created lazily on the first download.
            if (fileHelper == null)
                fileHelper = new SDFileHelper(this);
            String fileName = Tools.getNextFileName(".jpg");
            // Guards the index before downloading; with no images nothing happens.
            if (imageUrls != null && currentIndex >= 0 && currentIndex < imageUrls.length) {
                fileHelper.downloadImageToSdCard(fileName,
                        imageUrls[currentIndex]);
            }
        } else if (id == R.id.btn_share) {
            // Sharing needs a non-empty url and a loaded detail; a null abstract is sent as an
            // empty string.
            if (null != this.url && !"".equals(this.url) && null != newsDetail) {
                String content = abstractContent != null ? abstractContent : "";
                CustomShare.shareSimple(this, GalleryActivity.title, content, this.url, newsDetail.share_img);
            } else {
                MyToast.show(this, "无数据分享");
            }
        } else if (id == R.id.tv_comment_sum
                || id == R.id.im_comment
                || id == R.id.iv_comment) {
            // Count, icon and area taps open the comment list, while the "say something" button
            // opens it ready to write.
            openComment(false);
        } else if (id == R.id.btn_pinglun) {
            openComment(true);
        } else if (id == R.id.tv_zan_sum
                || id == R.id.img_zan) {
            // A like is sent only if none is already recorded for this newsId; the wait dialog is
            // dismissed in onFinish whatever the outcome.
            if (!SharedPreferencesTools.isNewsZan(newsId)) {
                showCustomDialog(R.string.please_wait);
                newsDetailModel.praiseNews(newsDetail.ID.toString(), new BaseCallbackInterface() {
                    @Override
                    public void onFailure(Object response) {
                    }

                    @Override
                    public void onSuccess(Object response) {
                        GalleryActivity.this.zanIcon.setImageResource(R.mipmap.btn_zan_red);
                        // Increments the local count so the label updates without reloading the
                        // detail.
                        newsDetail.zan++;
                        GalleryActivity.this.zanCount.setText(newsDetail.zan + "");
                    }

                    @Override
                    public void onFinish() {
                        dismissCustomDialog();
                    }
                });
                // The like event is reported as soon as the request is sent, before its result is
                // known.
                Monitor.getManager().reportEvent("news_like");
            }
        }
    }

    /**
     * Opens the comment screen with the title, ids, like count and reply flag; nothing happens
     * before the detail loads.
     */
    private void openComment(boolean beginComment){
        if (newsDetail != null) {
            ARouter
                    .getInstance()
                    .build("/comment/act")
                    .withString("title", title)
                    .withString("news_id", newsId)
                    .withInt("zt", zt)
                    .withBoolean("beginComment", beginComment)
                    .withInt("zan", newsDetail.zan)
                    .withInt("is_reply", newsDetail.isreply)
                    .navigation();
        }
    }

    /**
     * Builds pages from the static imageUrls; the item object returned is the page's own view,
     * which isViewFromObject and destroyItem rely on.
     */
    private class GalleryAdapter extends PagerAdapter {

        private LayoutInflater inflater;

        private GalleryAdapter() {
            inflater = LayoutInflater.from(GalleryActivity.this);
            // The Glide manager is bound to the activity's lifecycle and shared by every page's
            // image requests.
            glideManager = Glide.with(GalleryActivity.this);
        }

        /**
         * Taps on either image view show or hide the title, caption and nav bars.
         */
        private void onPhotoTap(View view, float x, float y) {
            toggleChrome();
        }

        private void onSubsampleTap(View view) {
            toggleChrome();
        }

        @SuppressLint("CheckResult")
        @Override
        public View instantiateItem(ViewGroup view, final int position) {
            // Inflated without a parent, then added to the container below and returned as the
            // page object.
            View imageLayout = inflater.inflate(R.layout.gallery_item, null);
            final PhotoView imageView = (PhotoView) imageLayout.findViewById(R.id.imageView);
            final ImageView loadingView = (ImageView) imageLayout.findViewById(R.id.loading_view);
            final SubsamplingScaleImageView subImageView = (SubsamplingScaleImageView)imageLayout.findViewById(R.id.sub_imageview);
            // Lets long images be zoomed up to 10x.
            subImageView.setMaxScale(10f);
            imageView.setOnViewTapListener((tappedView, x, y) -> onPhotoTap(tappedView, x, y));
            subImageView.setOnClickListener(v -> onSubsampleTap(v));
            ((AnimationDrawable)loadingView.getDrawable()).start();
            // For an empty URL no request is made, so the page keeps showing the loading
            // animation.
            if(!TextUtils.isEmpty(imageUrls[position])){
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.dontAnimate();
                requestOptions.dontTransform();
                glideManager.asBitmap().load(imageUrls[position]).apply(requestOptions).into(new SimpleTarget<Bitmap>() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                                  @Nullable Transition<? super Bitmap> transition) {
                        int w = resource.getWidth();
                        int h = resource.getHeight();
                        // Ordinary images go to PhotoView; those 4096 px tall or more, or with
                        // height over eight times the width, take the subsampling path. E.g.
                        // 1080x3000 gives 3000/1080 = 2 and stays in PhotoView, while 800x5000
                        // exceeds the height limit.
                        if(h < MAX_TEXTURE_HEIGHT && h/w <= MAX_ASPECT_RATIO){
                            imageView.setVisibility(View.VISIBLE);
                            subImageView.setVisibility(View.GONE);
                            imageView.setImageBitmap(resource);
                        }else{
                            imageView.setVisibility(View.GONE);
                            subImageView.setVisibility(View.VISIBLE);
                            //超长或超大的图片下载到文件后用SubsamplingScaleImageView显示
                            glideManager.download(imageUrls[position]).into(new SimpleTarget<File>() {
                                @Override
                                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                    float scale = LongPicUtils.getInitialScale(mContext, resource.getAbsolutePath());
                                    // Opens at the scale from LongPicUtils with the center at
                                    // (0,0) and no rotation, so the image starts from its top
                                    // edge.
                                    subImageView.setImage(ImageSource.uri(resource.getAbsolutePath()), new ImageViewState(scale, new PointF(0, 0), 0));
                                }
                            });
                        }
                        // Hidden once the bitmap arrives, even while the long-image file is still
                        // downloading.
                        loadingView.setVisibility(View.GONE);
                    }
                });
            }
            view.addView(imageLayout);
            return imageLayout;
        }

        @Override
        public int getCount() {
            // Zero pages while imageUrls is null.
            return imageUrls != null ? imageUrls.length : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page view was added in instantiateItem, so it is removed here.
            container.removeView((View) object);
        }
    }

    //数据返回且已登录时，停留10秒后提交阅读积分
    private void submitReadPoints() {
        // The key joins the user's mobile and the newsId, e.g. "m" and "42" give "m42", and marks
        // that this user has been given points for this item.
        final String userMobile = SharedPreferencesTools.getUserInfo("mobile");
        String pointPref = userMobile + newsId;
        Log.i("point_read_gallery", "3、takeActionForPoints:" + userMobile);
        // All four conditions must hold: points enabled, data returned, logged in, and no earlier
        // award for this key.
        if (AppInfoManager.Companion.isPointsEnabled() && readStatus == ReadStatus.DATA_RETURNED && SharedPreferencesTools.isLogin()   //数据返回成功，登录后
                && !SharedPreferencesTools.getCommonDataBoolean(pointPref, false)) {//若未领取过积分
            LifecycleProvider<Lifecycle.Event> provider = AndroidLifecycle.createLifecycleProvider(GalleryActivity.this);
            Log.i("point_read_gallery", "4、takeActionForPoints:" + userMobile);
            // Fires after 10 seconds on the main thread; bindUntilEvent(ON_PAUSE) cancels it if
            // the user leaves first, so nothing is submitted.
            Single.timer(10, TimeUnit.SECONDS)//延迟10秒
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(provider.bindUntilEvent(Lifecycle.Event.ON_PAUSE))
                    .subscribe(new SingleObserver<Long>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                        }

                        @Override
                        public void onSuccess(Long aLong) {
                            Log.i("point_read_gallery", "5、takeActionForPoints:" + userMobile + newsId + ":submitted.");
                            readStatus = ReadStatus.POINTS_SUBMITTED;
                            // The flag is stored before the request so the same user and item
                            // never start another timer.
                            SharedPreferencesTools.setCommonDataBoolean(pointPref, true);
                            PointsApiUtil.requestPoints("2");//每个用户只统计一次。
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Errors are only logged; the key stays unset, so a later resume can
                            // try again.
                            Log.i("point_read_gallery", "6、takeActionForPoints:" + throwable.getCause() + ":" + throwable.getMessage());
                        }
                    });
        }
    }



}
