package cn.com.elrotor.mobile.base.tips;

import cn.com.elrotor.mobile.base.R;

/**
 * The kinds of tips, each with its layout.
 */
public enum TipsType {
    LOADING(R.layout.tips_loading),
    DEFULT_LOADING(R.layout.tips_default_loading),
    LOADING_FAILED(R.layout.tips_loading_failed),
    EMPTY(R.layout.tips_empty),
    NO_LOGIN(R.layout.tips_no_login);

    final int layoutRes;

    TipsType(int layoutRes) {
        this.layoutRes = layoutRes;
    }
}
