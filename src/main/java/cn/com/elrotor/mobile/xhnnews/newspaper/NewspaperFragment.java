/*
 * Shows a main newspaper page and, when string resources supply their URLs, up to three more
 * papers, each in its own X5 web view inside a ViewFlipper switched by tab buttons. onCreateView
 * inflates the layout once, then init binds the top bar and tabs and builds the web views, each
 * with a tips helper for loading and error states and the shared back-key listener. Each web
 * view's client hides its own loading tip when a page finishes and ends the response-time event
 * begun in onCreateView. onResume reloads the main paper on a new day and refreshes the avatar
 * after login or photo changes.
 */
package cn.com.elrotor.mobile.xhnnews.newspaper;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.com.elrotor.mobile.base.fragment.BaseFragment;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.tips.TipsHelper;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.common.rxbusevent.NewsPaperBackEvent;
import cn.com.elrotor.mobile.common.utils.CircleTransform;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;
import cn.com.elrotor.mobile.xhnnews.R;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.elrotor.xhn.social_sdk_library.JSObject;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NewspaperFragment extends BaseFragment implements View.OnClickListener {

    private ViewGroup webContainer;
    /**
     * Main paper web view plus the second, third and fourth papers; the extra ones stay null
     * unless the second paper's URL resource is non-empty, and the third and fourth also need
     * their own URL resources to be non-empty.
     */
    private X5WebView webView,secWebView,thirdWebView,fourthWebView;
    /**
     * Reassigned by every createWebView call, so it ends up holding the bridge of the last web
     * view built.
     */
    private JSObject jsObject;
    /**
     * Loading and error overlays, one per web view in the same order as the fields above;
     * onPageFinished picks one by the container id the web view was built with.
     */
    private TipsHelper webTips,secTips,thirdTips,fourthTips;
    /**
     * Main paper address, read from a string resource in onCreateView; while it is empty the main
     * web view is never loaded, reloaded on a new day or refreshed.
     */
    private String newspaperUrl = "";
    /**
     * Starts from the "title" argument and is overwritten by any non-empty page title that any of
     * the web views reports.
     */
    private String title = "";

    /**
     * 刷新
     */
    private ImageView refreshIv;
    private ImageView backIv;
    private ImageView userHeadIv;
    private TextView messageNum;
    private TextView messageRedDot;
    private LinearLayout paperHead;
    private TextView titleView;
    /**
     * Login state as last seen; onResume compares it with the stored state to decide whether the
     * avatar must be reloaded.
     */
    private boolean isLogin = false;
    /**
     * Photo URL as last read from user info, compared in onResume to detect an avatar change.
     */
    private String photoUrl = "";

    /**
     * From the isShowBack argument: when true the back button is shown, top bar child 0 is used
     * and the avatar is not made visible.
     */
    private boolean showBack;
    private ImageView hnrbBtn;
    private ImageView sxdsBtn;
    private ImageView thirdBtn,fourthBtn;
    private RelativeLayout readerLayout;
    private ImageView readerBtn;
    private ViewFlipper webViewFlipper;
    private LinearLayout switchLayout;
    /**
     * True when the second paper's URL resource is non-empty; it gates the tab strip and the
     * creation of the second, third and fourth web views.
     */
    private boolean hasSecNewspaper = false;


    /**
     * Shared by every web view on this page; it checks and steps back through the history of the
     * web view that received the key.
     */
    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only key-down is consumed, and only when the web view has history; every other case
            // returns false so the back key reaches the activity.
            if(event.getAction()==KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK && ((WebView) v).canGoBack()) {
                    //返回键退回
                    ((WebView) v).goBack();
                    return  true;
                }
            }
            return false;
        }
    };

    /**
     * 跨天后重新加载报纸
     */
    private int lastDate;
    /**
     * Formats today as yyyyMMdd and parses it to an int, so a later calendar day always gives a
     * larger eight-digit number than the stored one. A lastDate of zero means no day has been
     * recorded yet, so the first resume only records the date, because init already loaded the
     * page. On a later day with a non-empty URL the main paper is reloaded under its loading tip.
     * lastDate is updated on every call unless formatting or parsing throws, in which case the
     * exception is only printed.
     */
    private void reloadIfNewDay(){
        int currentDate;//当前日期
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            currentDate = Integer.parseInt(sdf.format(new Date(System.currentTimeMillis())));
            if(currentDate>lastDate){
                if(lastDate!=0&&!TextUtils.isEmpty(newspaperUrl)){
                    webTips.showLoading(true);
                    webView.loadUrl(newspaperUrl);
                }
            }
            lastDate = currentDate;
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *  获取参数
     */
    private void readArguments() {
        // Must run before init, which reads showBack to choose the top bar variant and header; a
        // missing argument gives false.
        showBack =getArguments().getBoolean("isShowBack",false);
    }

    /**
     * 是否显示头像
     */
    private void updateHeadVisibility(){
        // A resource flag decides whether the avatar is used at all; when it is, the image is
        // loaded even on back-button pages, where it is just not made visible here.
        if(getResources().getBoolean(R.bool.has_pager_head)){
            if(!showBack){
                userHeadIv.setVisibility(View.VISIBLE);
            }
            loadUserHead();
        }else{
            userHeadIv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 创建webView
     */
    private X5WebView createWebView(final int viewId){
        // The container is looked up on every call and the field keeps the last one found.
        webContainer = (ViewGroup) contentView.findViewById(viewId);
        X5WebView newspaperWebView = new X5WebView(getContext(), null);
        webContainer.addView(newspaperWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        //供网页中的js调用
        jsObject = new JSObject( newspaperWebView);
        // Exposes the bridge object to page scripts under the name vmobile.
        newspaperWebView.addJavascriptInterface(jsObject, "vmobile");
        newspaperWebView.requestFocus();
        newspaperWebView.requestFocusFromTouch();

        newspaperWebView.setWebViewClient(new WebViewClient() {
            /**
             * 隐藏加载动画
             */
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // The container id captured at creation tells which web view finished, so each
                // hides only its own loading tip.
                if (viewId==R.id.webView){
                    webTips.hideLoading();
                }else if (viewId==R.id.sxds_webView){
                    secTips.hideLoading();
                }else if (viewId==R.id.third_webView){
                    thirdTips.hideLoading();
                }else if (viewId==R.id.fourth_webView){
                    fourthTips.hideLoading();
                }
                // Reported only while mContext is set; the timed event it ends was begun in
                // onCreateView, and whichever web view finishes a page first ends it.
                if(mContext!=null){
                    Monitor.getManager().endTimedEvent("newspager_responsetime");
                }
            }

            /**
             * 显示错误提示
             */
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The main web view shows errors in its own tips helper; every other container
                // routes the error text to secTips.
                if (viewId==R.id.webView){
                    webTips.showError(true,description);
                }else {
                    secTips.showError(true,description);
                }
            }
        });

        /**
         * set title
         */
        newspaperWebView.setWebChromeClient(new WebChromeClient() {
            //处理alert弹出框
            @Override
            public boolean onJsAlert(WebView arg0, String arg1, String arg2, JsResult arg3) {
                return super.onJsAlert(null, arg1, arg2, arg3);
            }
            //处理confirm弹出框
            @Override
            public boolean onJsConfirm(WebView arg0, String arg1, String arg2, JsResult arg3) {
                return super.onJsConfirm(arg0, arg1, arg2, arg3);
            }

            @Override
            public void onReceivedTitle(WebView view, String titleStr) {
                super.onReceivedTitle(view, titleStr);
                // Empty titles are ignored so the previous title is kept.
                if(!TextUtils.isEmpty(titleStr)){
                    title = titleStr;
                }
            }
        });

        return newspaperWebView;
    }




    /**
     * Sets each of the five buttons to its checked image when its id equals the given one and to
     * its unchecked image otherwise; for example passing R.id.third_btn checks the third paper and
     * clears the other four. The reader button is included, so any tab selection shows it
     * unchecked.
     */
    private void updateTabSelection(int id){
        if(hnrbBtn.getId()==id){
            hnrbBtn.setBackgroundResource(R.mipmap.hnrb_checked);
        }else{
            hnrbBtn.setBackgroundResource(R.mipmap.hnrb_unchecked);
        }
        if(sxdsBtn.getId()==id){
            sxdsBtn.setBackgroundResource(R.mipmap.sec_newspaper_checked);
        }else{
            sxdsBtn.setBackgroundResource(R.mipmap.sec_newspaper_unchecked);
        }

        if(readerBtn.getId()==id){
            readerBtn.setBackgroundResource(R.mipmap.reader_checked);
        }else{
            readerBtn.setBackgroundResource(R.mipmap.reader_unchecked);
        }

        if(thirdBtn.getId()==id){
            thirdBtn.setBackgroundResource(R.mipmap.third_newspaper_checked);
        }else{
            thirdBtn.setBackgroundResource(R.mipmap.third_newspaper_unchecked);
        }

        if(fourthBtn.getId()==id){
            fourthBtn.setBackgroundResource(R.mipmap.fourth_newspaper_checked);
        }else{
            fourthBtn.setBackgroundResource(R.mipmap.fourth_newspaper_unchecked);
        }

    }


    /**
     * 加载头像
     */
    private void loadUserHead(){
        // Logged-in users get the stored photo cropped to a circle by Glide; otherwise the image
        // is cleared with resource 0.
        if(isLogin){
            // Refreshes photoUrl so the change check in onResume compares against what was last
            // loaded.
            photoUrl = SharedPreferencesTools.getUserInfo("photo");
            Glide.with(this).load(photoUrl).apply(new RequestOptions().transform(new CircleTransform(getActivity())))
                    .into(userHeadIv);
        }else{
            userHeadIv.setImageResource(0);
        }
    }

    /**
     * 初始化 设置
     */
    private void init() {
        // All tab buttons share this fragment's onClick, which dispatches on the clicked view's
        // id.
        hnrbBtn = (ImageView) contentView.findViewById(R.id.hnrb_btn);
        hnrbBtn.setOnClickListener(this);
        sxdsBtn = (ImageView) contentView.findViewById(R.id.sxdsb_btn);
        sxdsBtn.setOnClickListener(this);

        readerBtn = (ImageView) contentView.findViewById(R.id.reader_btn);
        readerBtn.setOnClickListener(this);

        thirdBtn = (ImageView) contentView.findViewById(R.id.third_btn);
        thirdBtn.setOnClickListener(this);

        fourthBtn = (ImageView) contentView.findViewById(R.id.fourth_btn);
        fourthBtn.setOnClickListener(this);

        messageNum = (TextView) contentView.findViewById(R.id.message_num);
        messageRedDot = (TextView) contentView.findViewById(R.id.message_red_dot);
        // The top bar has two variants in one ViewFlipper: child 0 when the avatar belongs on the
        // left or a back button is shown, child 1 otherwise. Refresh, back, title and avatar
        // fields bind to the chosen variant's ids, and onClick accepts both sets of ids.
        ViewFlipper topBarVf = (ViewFlipper) contentView.findViewById(R.id.top_bar_vf);
        if(topBarVf!=null){
            if(getResources().getBoolean(R.bool.AvatarOnTheLeft)|| showBack){
                topBarVf.setDisplayedChild(0);
                refreshIv = (ImageView) contentView.findViewById(R.id.iv_refresh);
                backIv = (ImageView) contentView.findViewById(R.id.common_back_iv);
                titleView = (TextView) contentView.findViewById(R.id.fragment_newspaper_title);
                userHeadIv = (ImageView) contentView.findViewById(R.id.common_user_head_iv);
            }else{
                topBarVf.setDisplayedChild(1);
                refreshIv = (ImageView) contentView.findViewById(R.id.iv_refresh_r);
                backIv = (ImageView) contentView.findViewById(R.id.common_back_iv_r);
                titleView = (TextView) contentView.findViewById(R.id.fragment_newspaper_title_r);
                userHeadIv = (ImageView) contentView.findViewById(R.id.common_user_head_iv_r);
            }
        }
        paperHead = (LinearLayout) contentView.findViewById(R.id.fragment_paper_head);
        userHeadIv.setOnClickListener(this);
        backIv.setOnClickListener(this);
        refreshIv.setOnClickListener(this);
        switchLayout = (LinearLayout) contentView.findViewById(R.id.switch_layout);
        webViewFlipper = (ViewFlipper) contentView.findViewById(R.id.webview_vf);

        readerLayout = (RelativeLayout)contentView.findViewById(R.id.reader_layout);

        // The reader entry is shown only when the app type string is "0", the same check onClick
        // uses for the avatar route.
        if ( mContext.getString(R.string.app_type).equals("0")){
            readerLayout.setVisibility(View.VISIBLE);
        }



        // Back-button pages keep the header hidden and use black title text; other pages show the
        // header and apply immersive status-bar handling to the main container.
        if(showBack){
            backIv.setVisibility(View.VISIBLE);
            titleView.setTextColor(getResources().getColor(R.color.black));
        }else{
            paperHead.setVisibility(View.VISIBLE);
            ImmersedStatusbarUtils.initAfterSetContentViewForFragment(getActivity(),contentView.findViewById(R.id.fragment_paper_main));

        }

        // The main web view always exists; its tips helper retries by reloading whatever page it
        // currently holds.
        webView = createWebView(R.id.webView);
        webTips = new DefaultTipsHelper(getContext(), webView, new DefaultTipsHelper.RefreshListener() {
            @Override
            public void callRefresh() {
                webView.reload();
            }
        });

        webView.setOnKeyListener(keyListener);

        // The main paper loads at once, while the second paper only shows its loading tip here and
        // waits until its tab is first opened.
        if(!TextUtils.isEmpty(newspaperUrl)){
            webTips.showLoading(true);
            webView.loadUrl(newspaperUrl);
        }

        if (hasSecNewspaper){
            switchLayout.setVisibility(View.VISIBLE);
            secWebView = createWebView(R.id.sxds_webView);
            secTips = new DefaultTipsHelper(getContext(), secWebView, new DefaultTipsHelper.RefreshListener() {
                @Override
                public void callRefresh() {
                    secWebView.reload();
                }
            });

            secWebView.setOnKeyListener(keyListener);
            secTips.showLoading(true);

            // 第三方报纸
            if (!TextUtils.isEmpty(mContext.getString(R.string.third_newspaper_url))){
                thirdWebView = createWebView(R.id.third_webView);
                thirdTips = new DefaultTipsHelper(getContext(), thirdWebView, new DefaultTipsHelper.RefreshListener() {
                    @Override
                    public void callRefresh() {
                        thirdWebView.reload();
                    }
                });

                thirdWebView.setOnKeyListener(keyListener);
                thirdTips.showLoading(true);
                if (!mContext.getString(R.string.third_newspaper_url).isEmpty()){
                    thirdWebView.loadUrl(mContext.getString(R.string.third_newspaper_url));

                }
                contentView.findViewById(R.id.third_layout).setVisibility(View.VISIBLE);
            }

            //第四方报纸

            if (!TextUtils.isEmpty(mContext.getString(R.string.fourth_newspaper_url))){
                fourthWebView = createWebView(R.id.fourth_webView);
                fourthTips = new DefaultTipsHelper(getContext(), fourthWebView, new DefaultTipsHelper.RefreshListener() {
                    @Override
                    public void callRefresh() {
                        fourthWebView.reload();
                    }
                });

                fourthWebView.setOnKeyListener(keyListener);
                fourthTips.showLoading(true);
                if (!mContext.getString(R.string.fourth_newspaper_url).isEmpty()){
                    fourthWebView.loadUrl(mContext.getString(R.string.fourth_newspaper_url));
                }
                contentView.findViewById(R.id.fourth_layout).setVisibility(View.VISIBLE);
            }



            // The main paper starts selected as flipper child 0.
            updateTabSelection(R.id.hnrb_btn);
            webViewFlipper.setDisplayedChild(0);
        }

    }

    /**
     * 处理点击事件
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.common_user_head_iv || id == R.id.common_user_head_iv_r) {
            if(getResources().getString(R.string.app_type).equals("0")){
                ARouter.getInstance().build("/user/activityxhn").navigation();
                getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_old_out_right);
                Monitor.getManager().reportEvent("newspaper_headportrait");
            }else{
                ARouter.getInstance().build("/user/activityxhncloud").navigation();
            }
        } else if (id == R.id.iv_refresh || id == R.id.iv_refresh_r) {

            // Each page refreshes by reloading its own paper's URL.
            if(webViewFlipper.getCurrentView().getId()==R.id.webView){
                // While the main URL is empty this refresh does nothing at all, not even the
                // report.
                if(!TextUtils.isEmpty(newspaperUrl)){
                    webTips.showLoading(true);
                    webView.loadUrl(newspaperUrl);
                    Monitor.getManager().reportEvent("newspaper_refresh");
                }
            }else if(webViewFlipper.getCurrentView().getId()==R.id.third_webView){
                thirdTips.showLoading(true);
                thirdWebView.loadUrl(mContext.getString(R.string.third_newspaper_url));
                Monitor.getManager().reportEvent("newspaper_refresh");
            }else if(webViewFlipper.getCurrentView().getId()==R.id.fourth_webView){
                fourthTips.showLoading(true);
                fourthWebView.loadUrl(mContext.getString(R.string.fourth_newspaper_url));
                Monitor.getManager().reportEvent("newspaper_refresh");
            }else{
                secTips.showLoading(true);
                secWebView.loadUrl(mContext.getString(R.string.sec_newspaper_url));
                Monitor.getManager().reportEvent("newspaper_refresh");
            }

        } else if (id == R.id.hnrb_btn) {

            updateTabSelection(R.id.hnrb_btn);
            webViewFlipper.setDisplayedChild(0);
        } else if (id == R.id.sxdsb_btn) {
            updateTabSelection(R.id.sxdsb_btn);
            // The second paper is loaded lazily the first time its tab is opened, when its web
            // view has no URL yet and the resource is non-empty.
            if(TextUtils.isEmpty(secWebView.getUrl())&&!mContext.getString(R.string.sec_newspaper_url).isEmpty()){
                secWebView.loadUrl(mContext.getString(R.string.sec_newspaper_url));
            }

            webViewFlipper.setDisplayedChild(1);
        }else if (id == R.id.third_btn) {
            updateTabSelection(R.id.third_btn);
            // Flipper indices used here are main 0, second 1, third 3 and fourth 4.
            webViewFlipper.setDisplayedChild(3);
        }else if (id == R.id.fourth_btn) {
            updateTabSelection(R.id.fourth_btn);
            webViewFlipper.setDisplayedChild(4);
        }  else if (id == R.id.common_back_iv) {
            // Only posts an event on the bus; the subscriber decides what going back means.
            RxBus.getDefault().post(new NewsPaperBackEvent());
        } else if (id == R.id.reader_btn) {
            // Opens a column page with fixed parent id, parent name and lbo values passed as they
            // stand.
            ARouter.getInstance()
                    .build("/xhnnews/cloumn/first")
                    .withString("ParentID","5647")
                    .withString("ParentName","读者")
                    .withString("lbo","5664")
                    .navigation();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Begun on every view creation, even when the cached view is reused, and ended by the
        // first web view page that finishes.
        Monitor.getManager().beginTimedEvent("newspager_responsetime",null);
        isLogin = SharedPreferencesTools.isLogin();
        photoUrl = SharedPreferencesTools.getUserInfo("photo");
        // contentView is kept across calls, so layout, web views and loaded pages are built once
        // per fragment instance; later calls only refresh the login state and photo URL.
        if (null == contentView) {
            Bundle arguments = getArguments();
            // Resource strings decide which papers exist before init builds them.
            hasSecNewspaper = !TextUtils.isEmpty(mContext.getString(R.string.sec_newspaper_url));
            newspaperUrl = getString(R.string.newspaper_url);
            title=arguments.getString("title");

            contentView = inflater.inflate(R.layout.fragment_newspaper, container, false);
            ImmersedStatusbarUtils.initAfterSetContentViewForFragment(getActivity(),contentView.findViewById(R.id.top_bar));

            // Order matters: readArguments sets showBack, init binds views and creates web views,
            // and updateHeadVisibility needs the avatar view bound by init.
            readArguments();
            init();
            updateHeadVisibility();

        }

        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches and destroys the main web view, then nulls the field so a repeated call skips
        // this block.
        if (webView != null) {
            webContainer.removeView(webView);
            webView.destroy();
            webView = null;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the page on a new day reloads the main paper.
        reloadIfNewDay();
        // 登录状态或头像变化时重新加载头像
        if(getResources().getBoolean(R.bool.has_pager_head)){
            // The avatar reloads only when the login state flipped or the stored photo URL differs
            // from the one last read.
            if(isLogin!= SharedPreferencesTools.isLogin()||!photoUrl.equals(SharedPreferencesTools.getUserInfo("photo"))){
                isLogin= SharedPreferencesTools.isLogin();
                loadUserHead();
            }
        }
    }
}
