/*
 * Base activity with swipe-back. It injects ARouter fields and forwards create, resume and pause
 * to a lifecycle service loaded through VocServiceLoader. It holds an optional DefaultTipsHelper,
 * and all the loading, empty, error and no-login methods pass through to it; they do nothing until
 * an initTips overload has run. It shows a floating audio control, which is added on resume when a
 * global flag is set and removed on stop. It also decodes the fragment index packed into
 * activity-result request codes and passes each result down the fragment tree. RxBus registration
 * is optional and tracked by a flag, so unregistering happens at most once per bind.
 */
package cn.com.elrotor.mobile.base.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.activity.swipeback.app.SwipeBackActivity;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.autoservice.IBaseLifecycleService;
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.base.fragment.fragmentbackhandler.BackHandlerHelper;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.base.widget.commondialog.CommonDialog;
import cn.com.elrotor.mobile.base.widget.floatingview.weight.FloatingView;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

public class BaseSlideBackActivity extends SwipeBackActivity {
    /**
     * Set in onCreate and cleared in onDestroy; the showCustomDialog methods pass this field, so
     * after onDestroy they pass null.
     */
    public Context mContext = null;
    public DefaultTipsHelper tips;//空白和响应点击默认插入库
    /**
     * Null means no floating view exists. It is created by showAudioFloatView or
     * initAudioFloatView and cleared by removeAudioFloatView on each onStop.
     */
    private FloatingView floatingView;
    public ImageButton common_left;
    public ImageButton common_right;
    public FontTextView common_center;

    /**
     * True only between bindRxBus and the next unBindRxBus.
     */
    private boolean initRxBus;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Fills this activity's ARouter-injected fields before subclasses continue their own
        // onCreate.
        ARouter.getInstance().inject(this);
        // The service is loaded anew on each lifecycle call; no instance is cached in this class.
        VocServiceLoader.load(IBaseLifecycleService.class).onCreate(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mContext = null;
        // Does nothing if bindRxBus was never called.
        unBindRxBus();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onResume() {
        super.onResume();
        VocServiceLoader.load(IBaseLifecycleService.class).onResume(this);

        // onStop removes the view, so on every resume it is rebuilt while
        // BaseApplication.isShowAudioFloatView is true.
        initAudioFloatView();
    }

    /**
     * Click handler attached by initAudioFloatView; onAudioFloatViewClick below is the one
     * attached by showAudioFloatView.
     */
    private void onFloatViewClick(View v) {
        floatingView.showAudioContent();
        Tools.setEnableDelay(v);//防止重复点击
    }

    private void onAudioFloatViewClick(View v) {
        floatingView.showAudioContent();
        Tools.setEnableDelay(v);//防止重复点击
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onPause() {
        super.onPause();
        VocServiceLoader.load(IBaseLifecycleService.class).onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dropping the view here pairs with initAudioFloatView in onResume, so the activity in
        // front is the one that shows it.
        removeAudioFloatView();
    }

    /**
     * Null until one of the initTips overloads has run.
     */
    public DefaultTipsHelper getTips() {
        return tips;
    }

    /**
     * 空白页和点击重试
     */
    public void initTips(@NonNull View v, DefaultTipsHelper.RefreshListener l) {
        // Each initTips call replaces any earlier helper.
        tips = new DefaultTipsHelper(this, v, l);
    }

    /**
     * 空白页和点击重试,空白页点击登录
     */
    public void initTips(@NonNull View v, DefaultTipsHelper.RefreshListener l, DefaultTipsHelper.NoDataListener noDataListener) {
        tips = new DefaultTipsHelper(this, v, l,noDataListener);
    }

    /**
     * 空白页和点击重试,空白页点击登录,无网点击登录
     */
    public void initTips(@NonNull View v, DefaultTipsHelper.RefreshListener l, DefaultTipsHelper.NoDataListener noDataListener, DefaultTipsHelper.ToLoginListener toLoginListener) {
        tips = new DefaultTipsHelper(this, v, l,noDataListener,toLoginListener);
    }


    /**
     * Reports false when no helper has been set up.
     */
    public boolean isLoading() {
        if (tips != null) {
            return tips.isLoading();
        }
        return false;
    }

    public void hideLoading() {
        if (tips != null) {
            tips.hideLoading();
        }
    }

    /**
     * Like the other pass-through methods below, this is skipped entirely when tips is null.
     */
    public void showLoading(boolean show) {
        if (tips != null) {
            tips.showLoading(show);
        }
    }


    public void setPaddingBottom(int paddingBottom) {
        if (tips != null) {
            tips.setPaddingBottom(paddingBottom);
        }
    }

    public void setNoNetWorkMarginTop(int marginTop) {
        if (tips != null) {
            tips.setNoNetWorkMarginTop(marginTop);
        }
    }
    public void showNoLogin() {
        if (tips != null) {
            tips.showNoLogin();
        }
    }

    public void hideNoLogin() {
        if (tips != null) {
            tips.hideNoLogin();
        }
    }

    public void hideEmpty() {
        if (tips != null) {
            tips.hideEmpty();
        }
    }

    public void showEmpty(int descRes) {
        if (tips != null) {
            tips.showEmpty(descRes);
        }
    }

    public void showEmpty() {
        if (tips != null) {
            tips.showEmpty();
        }
    }

    public void showError(boolean hasShow) {
        if (tips != null) {
            tips.showError(hasShow);
        }
    }

    public void showError(boolean hasShow, String descRes) {
        if (tips != null) {
            tips.showError(hasShow, descRes);
        }
    }

    public void hideError() {
        if (tips != null) {
            tips.hideError();
        }
    }

    /***
     * 初始化标题
     */
    public void initCommonTitleBar(String title, View.OnClickListener clickListener) {
        // The title bar views must exist in the current content view; if one is missing,
        // findViewById returns null and the setText or setOnClickListener call that follows
        // throws.
        common_left = findViewById(R.id.common_left);
        common_right = findViewById(R.id.common_right);
        common_center = findViewById(R.id.common_center);
        common_center.setText(title);
        // One listener serves both buttons, so the caller tells them apart by view id.
        common_left.setOnClickListener(clickListener);
        common_right.setOnClickListener(clickListener);
    }


    /***
     * 初始化标题
     */
    public void initCommonTitleBar(String title, @DrawableRes int leftIcon, int leftVisbility, @DrawableRes int rightIcon, int rightVisbility, View.OnClickListener clickListener) {
        common_left = findViewById(R.id.common_left);
        common_right = findViewById(R.id.common_right);
        common_center = findViewById(R.id.common_center);

        common_center.setText(title);

        // An icon of 0 keeps the drawable from the layout, but visibility is always applied and
        // expects a View visibility constant.
        if (leftIcon != 0)
            common_left.setImageResource(leftIcon);
        common_left.setVisibility(leftVisbility);

        if (rightIcon != 0)
            common_right.setImageResource(rightIcon);
        common_right.setVisibility(rightVisbility);

        common_left.setOnClickListener(clickListener);
        common_right.setOnClickListener(clickListener);
    }

    public void bindRxBus() {
        // The flag is set so that onDestroy knows to unregister.
        initRxBus = true;
        RxBus.getDefault().register(this);
    }

    public void unBindRxBus() {
        if (initRxBus) {
            // Cleared before unregistering, so repeated calls unregister only once.
            initRxBus = false;
            RxBus.getDefault().unRegister(this);
        }
    }

    public void showToast(@NonNull String str) {
        // Null or empty strings show no toast.
        if (!TextUtils.isEmpty(str)) {
            MyToast.show(this, str);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // 高16位为发起请求的 Fragment 索引加1
        int index = requestCode >> 16;
        // For example, requestCode 0x20005 gives index 2; after the decrement it selects fragment
        // 1, which receives code 5. An index of 0 means the activity itself made the request, and
        // only super handles it.
        if (index != 0) {
            index--;
            // An index past the end of the list is logged and the result is dropped.
            if (fragmentManager.getFragments() == null || index < 0
                    || index >= fragmentManager.getFragments().size()) {
                Logcat.I("Activity result fragment index out of range: 0x"
                        + Integer.toHexString(requestCode));
            } else {
                Fragment frag = fragmentManager.getFragments().get(index);
                if (frag == null) {
                    Logcat.I("Activity result no fragment exists for index: 0x"
                            + Integer.toHexString(requestCode));
                } else {
                    handleResult(frag, requestCode, resultCode, data);
                }
            }
            return;
        }
    }

    private void handleResult(Fragment frag, int requestCode, int resultCode, Intent data) {
        /*
         * Traverse down the fragment hierarchy to child fragment if there is any to keep the result callback survive.
         * This needs to be recursive b/c grand children will miss onActivityResult otherwise.
         */
        frag.onActivityResult(requestCode & 0xffff, resultCode, data);
        // Each child receives the same lower 16 bits, depth-first, with a parent handled before
        // its children.
        List<Fragment> frags = frag.getChildFragmentManager().getFragments();
        if (frags == null) {
            return;
        }
        for (Object child : frags) {
            if (child != null) {
                handleResult((Fragment) child, requestCode, resultCode, data);
            }
        }
    }

    /**
     * fragment里面pop栈
     */
    @Override
    public void onBackPressed() {
        // BackHandlerHelper gets the first chance to consume the press; the default back behaviour
        // runs only when nothing handles it.
        if (!BackHandlerHelper.handleBackPress(this)) {
            super.onBackPressed();
        }
    }

    /**
     * 控制音频
     */
    public void showAudioFloatView(boolean isShow) {
        // The flag is global, so later resumes of any activity of this class add the view through
        // initAudioFloatView. The view is created or refreshed whatever value isShow has.
        BaseApplication.isShowAudioFloatView = isShow;
        if (floatingView == null) {
            floatingView = new FloatingView(this);
            // Only this path asks the new view to show its content; the one made in
            // initAudioFloatView shows just the float.
            floatingView.setShowContent(true);
            floatingView.showFloat();
            floatingView.setOnClickListener(v -> onAudioFloatViewClick(v));
        } else {
            // An existing view is refreshed in place rather than recreated.
            floatingView.updatePlayState();
            floatingView.showAudioContent();
        }
    }

    /**
     * 添加音频控制按钮
     */
    private void initAudioFloatView() {
        if (floatingView == null && BaseApplication.isShowAudioFloatView) {
            floatingView = new FloatingView(this);
            floatingView.showFloat();
            floatingView.setOnClickListener(v -> onFloatViewClick(v));
        }
    }

    public void removeAudioFloatView() {
        if (floatingView != null) {
            floatingView.dismissFloatView();
            floatingView = null;
        }
    }

    public void showCustomDialog(String msg) {
        // Cancelable by default; use the two-argument overload to block cancelling.
        CommonDialog.Companion.showLoading(mContext, msg,true);
    }

    public void showCustomDialog(String msg, boolean canCancel) {
        CommonDialog.Companion.showLoading(mContext, msg,canCancel);
    }

    /**
     * The string resource id is resolved here before the dialog is shown.
     */
    public void showCustomDialog(int msg) {
        CommonDialog.Companion.showLoading(mContext, getString(msg),true);
    }

    public void dismissCustomDialog() {
        CommonDialog.Companion.dismissLoading();
    }

    /**
     * Same as dismissCustomDialog.
     */
    public void dismissLoading() {
        dismissCustomDialog();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Routes layout ids through the View overload, so handling in that overload also covers
        // them. Because the parent is null, the layout_ attributes on the XML root are not
        // applied.
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
    }


}
