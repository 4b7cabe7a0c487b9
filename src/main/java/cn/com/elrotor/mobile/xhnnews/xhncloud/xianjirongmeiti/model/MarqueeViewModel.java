/*
 * Wraps one live-TV list entry as a marquee item and builds its two-line text: the title, then the
 * start time followed by "开始".
 */
package cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.model;

import android.text.TextUtils;

import cn.com.elrotor.mobile.common.utils.DateUtil;
import cn.com.elrotor.mobile.common.views.marqueeview.IMarqueeItem;
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchTvListBean;

public class MarqueeViewModel implements IMarqueeItem {

    private WatchTvListBean watchTvBean;

    public MarqueeViewModel(WatchTvListBean rowsBean) {
        this.watchTvBean = rowsBean;
    }

    /**
     * When livestarts is non-empty, it is parsed with Long.parseLong, so it must hold only digits;
     * a value like "12:30" throws NumberFormatException. The number goes to
     * DateUtil.formatDayWithTime.
     */
    @Override
    public CharSequence getMarqueeText() {
        if (!TextUtils.isEmpty(watchTvBean.getLivestarts())){
            return watchTvBean.getTitle() + "\n" + DateUtil.formatDayWithTime(Long.parseLong(watchTvBean.getLivestarts())) + " 开始";
        }
        // When livestarts is empty or null, livestartime is shown exactly as received, with no
        // parsing or formatting.
        return watchTvBean.getTitle() + "\n" + watchTvBean.getLivestartime() + " 开始";
    }


}
