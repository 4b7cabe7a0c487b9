/*
 * Shows and hides tip views over a root view — loading, load failed, empty and not logged in —
 * through TipsUtils keyed by TipsType, and connects their clicks to the listeners passed to the
 * constructor. Two flags coordinate the states: isLoading stops showLoading from running again
 * until hideLoading clears it, and isShowNoLogin, set by showNoLogin and cleared by hideNoLogin,
 * makes showError and the no-argument showEmpty do nothing. The app_type string resource chooses
 * between two loading layouts, and showLoading and hideLoading apply the same test. The padding
 * and margin setters must be called before a tip is shown, because their values are read only
 * while a tip is being shown.
 */
package cn.com.elrotor.mobile.base.tips;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.tips.skelton.SkeltonView;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.MyToast;

import com.airbnb.lottie.LottieAnimationView;

public class DefaultTipsHelper implements TipsHelper {

    /**
     * 上下文环境。
     */
    protected final Context context;
    /**
     * 视图容器。
     */
    protected final View rootView;

    /**
     * 发生错误时，重试接口监听器。
     */
    protected RefreshListener refreshListener;
    /**
     * 没有数据时，主动刷新回调。
     */
    protected NoDataListener noDataListener;
    /**
     * 去登录回调
     */
    protected ToLoginListener toLoginListener;
    /**
     * 无网络情况 上边距
     * 单位-px
     */
    private int noNetWorkMarginTop = 0;

    /**
     * 允许底部添加空间
     */
    private int paddingBottom = 0;
    /**
     * 允许顶部添加空间
     */
    private int paddingTop = 0;

    /**
     * 是否用于新闻列表
     */
    private boolean isForNewsList = false;

    /**
     * 当前是否显示LOADING 提示
     */
    private boolean isLoading = false;

    /**
     * 当前是否显示 无登录异常提示
     */
    private boolean isShowNoLogin = false;

    /**
     * 主动设置 新闻列表类型
     *
     * @param isForNewsList true 是
     */
    @Override
    public void setForNewsList(boolean isForNewsList) {
        this.isForNewsList = isForNewsList;
    }

    /**
     * Called from the error icon and, when no NoDataListener is set, from the empty view. In both
     * cases showLoading(true) runs first.
     */
    public interface RefreshListener {
        /**
         * 点击刷新时回调。
         */
        void callRefresh();
    }

    /**
     * When set, this takes priority over RefreshListener for clicks on the empty view: no loading
     * tip is shown and no refresh is called.
     */
    public interface NoDataListener {
        void noDataOnClick();
    }

    /**
     * Called by the login button of the no-login tip. If it is null the button does nothing.
     */
    public interface ToLoginListener {
        void toLogin();
    }

    public DefaultTipsHelper(Context context, View rootView, RefreshListener refreshListener) {
        // The shorter constructors pass null for the listeners they do not take.
        this(context, rootView, refreshListener, null, null);
    }

    public DefaultTipsHelper(Context context, View rootView, RefreshListener refreshListener, NoDataListener noDataListener) {
        this(context, rootView, refreshListener, noDataListener, null);
    }

    public DefaultTipsHelper(Context context, View rootView, RefreshListener refreshListener, NoDataListener noDataListener, ToLoginListener toLoginListener) {
        this.context = context;
        this.rootView = rootView;
        this.refreshListener = refreshListener;
        this.noDataListener = noDataListener;
        this.toLoginListener = toLoginListener;
    }

    @Override
    public void setNoNetWorkMarginTop(int noNetWorkMarginTop) {
        // Used only in showError, as the top margin in px of the no-network hint, and only when
        // the device is offline.
        this.noNetWorkMarginTop = noNetWorkMarginTop;
    }

    @Override
    public void setPaddingBottom(int paddingBottom) {
        // paddingTop and paddingBottom are read by addBottomPadding when a tip is shown. Changing
        // them later does not affect a tip already on screen.
        this.paddingBottom = paddingBottom;
    }

    @Override
    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * 显示空白数据占位视图。
     */
    @Override
    public void showEmpty() {
        // While the no-login tip is shown this call is ignored. The showEmpty overloads with
        // arguments do not check this flag.
        if (!isShowNoLogin) {
            showEmpty(0);
        }
    }

    /**
     * 显示加载失败的界面提示。
     *
     * @param show          true 显示加载失败界面，false 不显示。
     * @param errorMessage  错误信息。
     * @param errorDrawable 错误图标，0表示使用默认图标
     */
    @Override
    public void showError(boolean show, String errorMessage, int errorDrawable) {
        if (isShowNoLogin) {
            return;
        }
        // The loading tip is hidden even when show is false, so a false call only clears
        // loading.
        hideLoading();
        if (show) {
            View loadingFailed = TipsUtils.showTips(rootView, TipsType.LOADING_FAILED);
            // Each call looks up the failed view again and replaces the icon's click handler.
            View img = loadingFailed.findViewById(R.id.icon);
            addBottomPadding(img);

            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (refreshListener != null) {
                        showLoading(true);
                        refreshListener.callRefresh();
                    }
                }
            });
            // Only a positive resource id replaces the icon. 0 keeps the layout's default image.
            if (errorDrawable > 0) {
                ((ImageView) loadingFailed.findViewById(R.id.icon)).setImageResource(errorDrawable);
            }

            // A null or empty message shows no toast, so the overloads that pass null never show
            // one.
            if (!TextUtils.isEmpty(errorMessage)) {
                // 提示错误消息。
                MyToast.show(BaseApplication.INSTANCE, errorMessage);
            }
            View ivTopNoNetwork = loadingFailed.findViewById(R.id.iv_top_no_network);
            // Network state is checked each time the error is shown. Offline, the margin is set on
            // the hint's existing layout params and the hint opens NoNetworkActivity when clicked.
            boolean isNetworkConnected = Tools.isNetworkConnected(context);
            if (isNetworkConnected) {
                ivTopNoNetwork.setVisibility(View.GONE);
            } else {
                //设置无网络提示的上边距
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivTopNoNetwork.getLayoutParams();
                layoutParams.setMargins(0, noNetWorkMarginTop, 0, 0);
                //显示无网络提示
                ivTopNoNetwork.setVisibility(View.VISIBLE);
                ivTopNoNetwork.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, NoNetworkActivity.class));
                    }
                });
            }
        }
    }

    @Override
    public void showError(boolean show, String errorMessage) {
        showError(show, errorMessage, 0);
    }

    @Override
    public void showError(boolean show) {
        showError(show, null, 0);
    }

    @Override
    public void showError(int errorDrawable) {
        // Always shows the error, with no message and a custom icon.
        showError(true, null, errorDrawable);
    }

    @Override
    public void hideError() {
        TipsUtils.hideTips(rootView, TipsType.LOADING_FAILED);
    }

    /**
     * 显示加载过程中的界面提示。
     *
     * @param show true 显示加载提示界面，false 不显示。
     */
    @Override
    public void showLoading(boolean show) {

        // This check also skips hiding the other tips, so a second call has no effect at all until
        // hideLoading resets the flag.
        if (isLoading) {//已经在显示提示不再重复设置
            return;
        }
        // The flag is set even when show is false, so later calls return early until
        // hideLoading() runs.
        isLoading = true;
        // The other tips are hidden so only the loading state is visible. hideNoLogin also clears
        // isShowNoLogin, so starting a load lets showError and showEmpty work again.
        hideEmpty();
        hideError();
        hideNoLogin();
        if (show) {
            View loadingView;
            // "0" selects the LOADING layout with a Lottie animation or a skeleton. Any other
            // value selects DEFULT_LOADING with a frame animation.
            if (context.getResources().getString(R.string.app_type).equals("0")) {
                loadingView = TipsUtils.showTips(rootView, TipsType.LOADING);
                addBottomPadding(loadingView.findViewById(R.id.xhn_loading));
                //非新闻列表使用动画，新闻列表使用骨架屏
                if (!isForNewsList) {
                    // Lists not for news play the Lottie animation and hide the skeleton
                    // container. News lists do the opposite.
                    LottieAnimationView animationView = (LottieAnimationView) loadingView.findViewById(R.id.xhn_loading);
                    animationView.playAnimation();
                    loadingView.findViewById(R.id.xhn_loading).setVisibility(View.VISIBLE);
                    loadingView.findViewById(R.id.xhn_skeleton).setVisibility(View.GONE);
                } else {
                    loadingView.findViewById(R.id.xhn_loading).setVisibility(View.GONE);
                    loadingView.findViewById(R.id.xhn_skeleton).setVisibility(View.VISIBLE);
                    // A new SkeltonView is added to the skeleton container each time the loading
                    // tip is shown for a news list.
                    SkeltonView skeltonView = new SkeltonView(rootView.getContext());
                    ((LinearLayout) loadingView.findViewById(R.id.xhn_skeleton)).addView(skeltonView);
                }

            } else {
                loadingView = TipsUtils.showTips(rootView, TipsType.DEFULT_LOADING);
                addBottomPadding(loadingView.findViewById(R.id.loading_view));
                ((AnimationDrawable) ((ImageView) loadingView.findViewById(R.id.loading_view)).getDrawable()).start();
            }
        }
    }

    private void addBottomPadding(View view) {
        if (null != view) {
            // Padding is applied only when top or bottom is non-zero, with both sides set to the
            // x80 dimension. For example, top 0 and bottom 120 give (x80, 0, x80, 120). With both
            // at 0 the view keeps its own padding.
            if (paddingBottom != 0 || paddingTop != 0) {//设置了边距
                int sidePadding = view.getResources().getDimensionPixelOffset(R.dimen.x80);
                view.setPadding(sidePadding, paddingTop, sidePadding, paddingBottom);
            }
        }
    }

    @Override
    public void hideLoading() {
        // isLoading is cleared whether or not a loading tip was on screen.
        if (context.getResources().getString(R.string.app_type).equals("0")) {
            TipsUtils.hideTips(rootView, TipsType.LOADING);
        } else {
            TipsUtils.hideTips(rootView, TipsType.DEFULT_LOADING);
        }
        isLoading = false;
    }

    @Override
    public void hideEmpty() {
        TipsUtils.hideTips(rootView, TipsType.EMPTY);
    }

    @Override
    public void showEmpty(int iconDrawable) {
        showEmpty(iconDrawable, false, null);

    }

    @Override
    public void showEmpty(int iconDrawable, boolean showButton, String buttonText) {
        // Only the loading tip is hidden. A load-failed or no-login tip stays.
        hideLoading();
        View empty = TipsUtils.showTips(rootView, TipsType.EMPTY);
        ImageView icon = empty.findViewById(R.id.icon);
        Button button = empty.findViewById(R.id.button);
        addBottomPadding(icon);
        if (iconDrawable > 0) {
            icon.setImageResource(iconDrawable);

        }
        // With a button the icon wraps its content and the button takes the click. Without one the
        // icon fills the parent and becomes the click target.
        if (showButton) {
            //显示按钮时icon 高度为wrap_content
            icon.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // 控件设置为可见
            button.setVisibility(View.VISIBLE);
            // 设置按钮展示文案
            button.setText(buttonText);
            // 设置按钮点击事件
            button.setOnClickListener((view) -> {
                onEmptyButtonClick(view);
            });
        } else {
            // 控件占满屏幕
            icon.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            button.setVisibility(View.GONE);
            icon.setOnClickListener((view) -> {
                onEmptyIconClick(view);
            });
        }
    }

    /**
     * 空数据页面按钮点击
     */
    private void onEmptyButtonClick(View view) {
        // Same choice as onEmptyIconClick: NoDataListener first, otherwise a refresh with the
        // loading tip.
        if (noDataListener != null) {
            noDataListener.noDataOnClick();
        } else {
            if (refreshListener != null) {
                showLoading(true);
                refreshListener.callRefresh();
            }
        }
    }

    private void onEmptyIconClick(View view) {
        if (noDataListener != null) {
            noDataListener.noDataOnClick();
        } else {
            if (refreshListener != null) {
                showLoading(true);
                refreshListener.callRefresh();
            }
        }

    }

    @Override
    public void showNoLogin() {
        // The flag is set first. Until hideNoLogin runs, either directly or from showLoading,
        // showError and the no-argument showEmpty are ignored. The error tip is not hidden here.
        isShowNoLogin = true;
        hideLoading();
        hideEmpty();
        View noLoginView = TipsUtils.showTips(rootView, TipsType.NO_LOGIN);
        addBottomPadding(noLoginView.findViewById(R.id.icon));
        View login = noLoginView.findViewById(R.id.login_button);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != toLoginListener) {
                    toLoginListener.toLogin();
                }
            }
        });

    }

    @Override
    public void hideNoLogin() {
        isShowNoLogin = false;
        TipsUtils.hideTips(rootView, TipsType.NO_LOGIN);
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }
}
