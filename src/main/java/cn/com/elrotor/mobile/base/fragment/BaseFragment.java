/*
 * Base fragment holding helpers its subclasses share: the attached Context, optional RxBus
 * registration that is undone when the view is destroyed, a loading dialog through CommonDialog,
 * and a DefaultTipsHelper for loading, empty, error and not-logged-in states. The base
 * onCreateView returns contentView as it stands, so a subclass sets it before that returns, and
 * findViewById and findViewWithTag search only inside it. Every tips method does nothing until one
 * of the initTips overloads has created the helper.
 */
package cn.com.elrotor.mobile.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.base.fragment.fragmentbackhandler.BackHandledFragment;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.base.widget.commondialog.CommonDialog;

public class BaseFragment extends BackHandledFragment {
    /**
     * Non-null only between onAttach and onDetach.
     */
    public Context mContext;
    /**
     * Tracks registration so unBindRxBus unregisters only when bindRxBus ran and only once.
     */
    private boolean initRxBus;
    public View contentView;
    private DefaultTipsHelper tips;
    /**
     * Paging state left public for subclasses; totalPages starts at -1 and pageId at 0, and this
     * class never reads them.
     */
    public int totalPages = -1;
    public int pageId = 0;
    public boolean isShangla = false;
    public boolean isXiala = false;

    public BaseFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns null when no subclass assigned contentView, leaving the fragment without a view.
        return contentView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    /**
     * Null or empty messages are skipped; uses getContext rather than mContext.
     */
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            MyToast.show(getContext(), msg);
        }
    }

    public void bindRxBus() {
        initRxBus = true;
        RxBus.getDefault().register(this);
    }

    /**
     * Harmless to call when never bound, so onDestroyView can always call it.
     */
    public void unBindRxBus() {
        if (initRxBus) {
            initRxBus = false;
            RxBus.getDefault().unRegister(this);
        }
    }

    /**
     * Passes mContext, so call only while attached.
     */
    public void showCustomDialog(String loadingText, boolean canCancel) {
        CommonDialog.Companion.showLoading(mContext, loadingText, canCancel);
    }

    /**
     * Takes a string resource id and always makes the dialog cancelable.
     */
    public void showCustomDialog(int loadingText) {
        CommonDialog.Companion.showLoading(mContext, loadingText, true);
    }

    public void dismissCustomDialog() {
        CommonDialog.Companion.dismissLoading();
    }

    public void dismissLoading() {
        dismissCustomDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters with the view, so events stop reaching a fragment whose views are gone.
        unBindRxBus();
    }


    public View findViewById(int id) {
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    public View findViewWithTag(Object tag) {
        if (contentView == null) {
            return null;
        }
        return contentView.findViewWithTag(tag);
    }


    /**
     * Replaces any previous helper; call after onAttach, since it passes mContext.
     */
    public void initTips(View view, DefaultTipsHelper.RefreshListener listener) {
        tips = new DefaultTipsHelper(mContext, view, listener);
    }

    public void initTips(View view, DefaultTipsHelper.RefreshListener listener, DefaultTipsHelper.NoDataListener noDataListener) {
        tips = new DefaultTipsHelper(mContext, view, listener, noDataListener);
    }

    public void initTips(View view, DefaultTipsHelper.RefreshListener listener, DefaultTipsHelper.NoDataListener noDataListener, DefaultTipsHelper.ToLoginListener toLoginListener) {
        tips = new DefaultTipsHelper(mContext, view, listener, noDataListener, toLoginListener);
    }

    /**
     * The flag is forwarded to setForNewsList on the new helper.
     */
    public void initTips(View view, DefaultTipsHelper.RefreshListener listener, Boolean isInServiceFragment) {
        tips = new DefaultTipsHelper(mContext, view, listener);
        tips.setForNewsList(isInServiceFragment);
    }

    /**
     * 显示网络加载动画
     */
    public void showLoading(boolean fullscreen) {
        if (tips != null) {
            tips.showLoading(fullscreen);
        }
    }

    /**
     * 隐藏网络加载动画
     */
    public void hideLoading() {
        // Hides only when the helper reports it is loading.
        if (tips != null && tips.isLoading()) {
            tips.hideLoading();
        }
    }

    /**
     * 判断是否正在加载中
     */
    public boolean isLoading() {
        // False when no helper exists.
        boolean isLoading = false;
        if (tips != null) {
            isLoading = tips.isLoading();

        }

        return isLoading;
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

    public void showEmpty() {
        if (tips != null) {
            tips.showEmpty();
        }
    }

    /**
     * @desc 向外提供修改noData布局中的文字
     */
    public void showEmpty(int text) {
        if (tips != null) {
            tips.showEmpty(text);
        }
    }

    /**
     * Null until an initTips overload runs.
     */
    protected DefaultTipsHelper getTips() {
        return tips;
    }

    public void hideEmpty() {
        if (tips != null) {
            tips.hideEmpty();
        }
    }

    public void showError(boolean showButton) {
        if (tips != null) {
            tips.showError(showButton);
        }
    }

    public void hideError() {
        if (tips != null) {
            tips.hideError();
        }
    }

    public void showError(boolean showButton, String errorMessage) {
        if (tips != null) {
            tips.showError(showButton, errorMessage);
        }
    }

    public void setPaddingBottom(int paddingBottom) {
        if (tips != null) {
            tips.setPaddingBottom(paddingBottom);
        }
    }

    public void setNoNetWorkMarginTop(int dp) {
        if (tips != null) {
            tips.setNoNetWorkMarginTop(dp);
        }
    }
}
