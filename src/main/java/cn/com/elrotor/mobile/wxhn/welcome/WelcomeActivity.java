/*
 * Runs the launch screen: it shows a default image, may show one ad image with a three-second skip
 * countdown, and then opens the help or main screen. Ad data comes from AdLoader twice: once as a
 * direct return value, and later as messages to AdHandler. A timeout message, also sent to
 * AdHandler, forces the jump if no ad has been shown by then. The hasJumped flag is shared state:
 * whichever of ad-ready, ad-failed or timeout reaches scheduleJump first wins, and AdHandler
 * ignores every message after that. Timed jumps pass through jumpTask and JumpHandler, so
 * jumpToNext runs on the main thread.
 */
package cn.com.elrotor.mobile.wxhn.welcome;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.com.elrotor.mobile.commonutil.prefs.AppPrefs;
import cn.com.elrotor.mobile.commonutil.util.ScreenUtil;
import cn.com.elrotor.mobile.network.http.HttpUtil;
import cn.com.elrotor.mobile.wxhn.app.XApplication;
import cn.com.elrotor.mobile.wxhn.browser.WebPageActivity;
import cn.com.elrotor.mobile.wxhn.help.HelpActivity;
import cn.com.elrotor.mobile.wxhn.main.MainActivity;
import cn.com.elrotor.mobile.wxhn.welcome.loader.AdLoader;
import cn.com.elrotor.mobile.wxhn.welcome.db.Welcome_ad;
import cn.com.elrotor.xhncloud.xinningyuan.R;
import cn.jpush.android.api.InstrumentedActivity;
import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("HandlerLeak")
public class WelcomeActivity extends InstrumentedActivity implements
        View.OnClickListener {
    /**
     * Used twice: as the wait before the timeout message forces a jump, and as how long an ad
     * stays up after it loads. The countdown animation hardcodes the same 3000.
     */
    private final int delay = 3000;// 停留毫秒
    private ImageView adImage;
    private Timer timer;
    /**
     * Set by the first scheduleJump call and by onDestroy. Once it is true, AdHandler drops ad and
     * timeout messages and no second jump is scheduled, so the single jumpTask is never scheduled
     * twice.
     */
    private boolean hasJumped = false;
    private List<Welcome_ad> ads;
    private Handler jumpHandler;
    /**
     * True once help has been shown before; jumpToNext then opens MainActivity instead of
     * HelpActivity.
     */
    public boolean showHelp = false;
    private TextView countDownText;
    private LinearLayout staticLayout;
    /**
     * Click-through address of the displayed ad. When it is non-empty, scheduleJump makes the ad
     * image clickable and onClick opens it.
     */
    private String adUrl = "";
    private ViewFlipper flipper;
    private ImageView defaultImage;
    /**
     * Read from the isJustShow extra; when true, jumpToNext closes this screen without opening
     * another.
     */
    private boolean justShow = false;
    public static final int TO_WEB = 52;
    private FrameLayout countDownLayout;
    private ProgressBar countDownProgress;
    private ObjectAnimator progressAnimator;
    /**
     * When the stored preload flag is set, every ad image is fetched into Glide's cache and none
     * is displayed; finish clears the flag.
     */
    private boolean preloadAll = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A launcher intent arriving at an activity that is not the task root means the app's task
        // already exists, so this copy closes at once.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);
        justShow = getIntent().getBooleanExtra("isJustShow", false);

        preloadAll = AppPrefs.shouldPreloadAds(this);

        flipper = (ViewFlipper) findViewById(R.id.vf_main);
        defaultImage = (ImageView) findViewById(R.id.iv_defult);
        countDownLayout = (FrameLayout) findViewById(R.id.fl_count_down_middle);
        countDownProgress = (ProgressBar) findViewById(R.id.pb_count_down_middle);
        countDownText = (TextView) findViewById(R.id.tv_count_down_middle);
        countDownLayout.setOnClickListener(this);

        staticLayout = (LinearLayout) findViewById(R.id.welcome_static_layout);

        jumpHandler = new JumpHandler(this);

        showHelp = AppPrefs.hasShownHelp(this);
        if (!AppPrefs.isPushEnabled(this)) {
            JPushInterface.stopPush(getApplicationContext());
        }
        HttpUtil.init(this);
        adImage = (ImageView) findViewById(R.id.img);

        // There are three start paths. Preload mode shows the default image and fetches ads at
        // once. The first open since the app process started shows the default image for one
        // second before fetching. Any later open shows the ad page straight away.
        if (preloadAll) {
            flipper.setDisplayedChild(0);
            Glide.with(this)
                    .load(R.mipmap.welcome_defult)
                    .dontAnimate().into(defaultImage);
            loadAds();
        } else if (!((XApplication) getApplication()).isOpen) {
            flipper.setDisplayedChild(0);
            Glide.with(this)
                    .load(R.mipmap.welcome_defult)
                    .dontAnimate().into(defaultImage);
            Handler delayHandle = new Handler();
            delayHandle.postDelayed(new Runnable() {
                public void run() {
                    // a screen left in that second loads no ads and schedules no jump
                    if (!isDestroyed()) {
                        loadAds();
                    }
                }
            }, 1000);
        } else {
            flipper.setDisplayedChild(1);
            loadAds();
        }
        ((XApplication) getApplication()).isOpen = true;
    }

    /**
     * Uses the list AdLoader returns right away; fresh results come later as messages through the
     * Messenger to AdHandler. When offline, the returned list is shown at once instead.
     */
    private void loadAds() {
        ads = AdLoader
                .loadAds(this, new Messenger(new AdHandler(this)));
        if (!ScreenUtil.isNetworkAvailable(this)) {
            showAds();
        }
        // 超时后计时跳转
        Message message = Message.obtain();
        // arg1 4 is the timeout code that AdHandler maps to scheduleJump(true). If an ad has
        // loaded by then, hasJumped is already set and this message is ignored. A new AdHandler is
        // used here, but it refers to the same activity.
        message.arg1 = 4;
        new AdHandler(this).sendMessageDelayed(message, delay);
    }

    private void showAds() {
        // A null or empty list leaves the default screen in place, and the timeout message then
        // makes the jump.
        if (ads != null && ads.size() > 0) {
            if (preloadAll) {
                for (int i = 0; i < ads.size(); i++) {
                    Glide.with(this)
                            .load(ads.get(i).ImageUrl).skipMemoryCache(true).preload();
                }
            } else {
                Random random = new Random();
                // Picks one ad at random; with three ads, nextInt(3) gives index 0, 1 or 2.
                int index = random.nextInt(ads.size());
                showAd(ads.get(index));
            }
        }
    }

    private void showAd(final Welcome_ad ad) {
        // Glide work is started only on the main thread; otherwise no ad appears and the
        // timeout message alone drives the jump.
        if (Util.isOnMainThread()) {
            // Only type 0 ads are displayed; any other type shows nothing and leaves the jump to
            // the timeout.
            if (ad.type == 0) {
                staticLayout.setVisibility(View.VISIBLE);
                adUrl = ad.url;
                Glide.with(WelcomeActivity.this)
                        .load(ad.ImageUrl).
                        dontAnimate().listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // If loading fails before the timeout, the screen leaves three seconds
                        // after the failure, and the pending timeout message is then ignored.
                        scheduleJump(false);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Marks the ad as shown and passes it to AdLoader.updateAd, then switches
                        // to the ad page. The jump timer restarts from this moment, so the ad
                        // stays up for the full delay.
                        ad.hasShow = true;
                        //显示广告图片
                        flipper.setDisplayedChild(1);
                        AdLoader.updateAd(WelcomeActivity.this, ad);
                        //调度跳转
                        scheduleJump(false);
                        //开始倒计时
                        startCountDown();
                        return false;
                    }
                }).into(adImage);
            }
        }
    }

    /**
     * Fills the progress bar from 0 to 100 over three seconds, matching the jump delay, and shows
     * the seconds left under the skip label.
     */
    private void startCountDown() {
        countDownLayout.setVisibility(View.VISIBLE);
        countDownProgress.setMax(100);
        countDownProgress.setProgress(0);
        progressAnimator = ObjectAnimator
                .ofInt(countDownProgress, "progress", countDownProgress.getMax())
                .setDuration(3000);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Maps progress to seconds: 0 gives (99/33)+1 = 4, 1 to 33 give 3, 34 to 66 give
                // 2, 67 to 99 give 1, and 100 gives 0.
                countDownText.setText("跳过\n" + (100 == (int) animation.getAnimatedValue() ? 0
                        : (((99 - (int) animation.getAnimatedValue()) / 33) + 1)));
            }
        });
        progressAnimator.start();
    }

    // 调度跳转
    private void scheduleJump(boolean first) {
        // The ad image becomes clickable on every call that has an ad address, even if a jump is
        // already scheduled.
        if (!TextUtils.isEmpty(adUrl)) {
            adImage.setOnClickListener(this);
        }
        // Only the first call acts. With first true, as for the timeout, the jump runs at once;
        // otherwise jumpTask runs after the delay.
        if (!hasJumped) {
            hasJumped = true;
            if (first) {
                jumpTask.run();
            } else {
                // Timer(true) uses a daemon thread, which is why jumpTask posts to jumpHandler
                // instead of calling jumpToNext itself.
                timer = new Timer(true);
                timer.schedule(jumpTask, delay);
            }
        }
    }

    /**
     * 跳转执行
     */
    TimerTask jumpTask = new TimerTask() {
        // Runs on the Timer thread or directly on the main thread; in both cases the screen change
        // is handed to JumpHandler as what 1.
        public void run() {
            Message message = new Message();
            message.what = 1;
            jumpHandler.sendMessage(message);
        }
    };


    private void jumpToNext() {
        // With justShow set, no next screen is opened and this one only closes.
        if (!justShow) {
            // 跳转执行
            Intent toNext;
            // On the first run, help is opened and marked as shown, so later launches go straight
            // to MainActivity.
            if (!showHelp) {
                toNext = new Intent(this, HelpActivity.class);
                AppPrefs.setHelpShown(this);
            } else {
                toNext = new Intent(this, MainActivity.class);
            }
            startActivity(toNext);
        }
        finish();
    }

    /**
     * Holds the activity through a weak reference so queued messages do not keep it reachable. It
     * cancels any pending timer before handling a message, then opens the next screen for what 1.
     */
    private static class JumpHandler extends Handler {
        WeakReference<WelcomeActivity> activityRef;

        JumpHandler(WelcomeActivity activity) {
            activityRef = new WeakReference<WelcomeActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() != null) {
                if (activityRef.get().timer != null) {
                    activityRef.get().timer.cancel();
                }
                switch (msg.what) {
                    case 1:
                        activityRef.get().jumpToNext();
                        break;

                    default:
                        break;
                }
            }
        }
    }

    // 处理广告加载结果及超时
    private static class AdHandler extends Handler {
        WeakReference<WelcomeActivity> activityRef;

        AdHandler(WelcomeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Messages are dropped once a jump is scheduled or the screen is destroyed. arg1 0 and
            // 1 carry ads and lead to showAds; arg1 4 is the timeout.
            if (activityRef.get() != null && (!activityRef.get().hasJumped)) {
                switch (msg.arg1) {
                    case 0:
                    case 1:
                        // The list extra must hold, as its first element, the ad list itself.
                        activityRef.get().ads = (List<Welcome_ad>) msg.getData().getParcelableArrayList("list").get(0);
                        activityRef.get().showAds();
                        break;
                    case 4:
                        activityRef.get().scheduleJump(true);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen to Umeng analytics as page 欢迎页; onPause ends the same page.
        com.umeng.analytics.MobclickAgent.onPageStart("欢迎页");
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("欢迎页");
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A click on the ad cancels the timed jump and opens the ad address in
            // WebPageActivity, which gets isFromWelcome and needSB false.
            case R.id.img:
                if (!TextUtils.isEmpty(adUrl)) {
                    if (timer != null) {
                        timer.cancel();
                    }
                    Intent toWeb = new Intent(this, WebPageActivity.class);
                    toWeb.putExtra("isFromWelcome", true);
                    toWeb.putExtra("url", adUrl);
                    toWeb.putExtra("needSB", false);
                    startActivity(toWeb);
                    finish();
                }
                break;
            case R.id.fl_count_down_middle:
                // The skip button cancels the timer and jumps at once.
                if (timer != null) {
                    timer.cancel();
                }
                jumpToNext();
            default:
                break;
        }
    }

    @Override
    public void finish() {
        // Any call to finish clears the preload flag in memory and in preferences, so preload mode
        // lasts for a single launch.
        preloadAll = false;
        AppPrefs.resetPreloadAds(this);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // a screen that is left opens no next screen: the pending jump and the late timeout go
        hasJumped = true;
        if (timer != null) {
            timer.cancel();
        }
        jumpHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Coming back from the web page counts as help already seen: with showHelp true,
            // jumpToNext opens MainActivity.
            case TO_WEB:
                showHelp = true;
                jumpToNext();
                break;

            default:
                break;
        }
    }
}
