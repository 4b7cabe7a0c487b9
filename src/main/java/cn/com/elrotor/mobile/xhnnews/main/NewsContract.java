/*
 * Contract between the news home page and its presenter; the view only has to show or hide the
 * activity hotspot.
 */
package cn.com.elrotor.mobile.xhnnews.main;

import cn.com.elrotor.mobile.base.presenter.BaseViewInterface;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.Huodong;

/**
 * 新闻首页（频道页）的 MVP 约定
 */
public interface NewsContract {

    interface View extends BaseViewInterface {
        /**
         * 显示活动热点；huodong 为 null 时隐藏
         */
        void showHotpot(Huodong huodong);
    }
}
