/*
 * Holds the display fields of one complaint brief row as public strings that are set and read
 * directly, with no logic of its own.
 */
package cn.com.elrotor.mobile.xiangwen.complaintbrief.itemview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * 投诉简报的一条
 */
public class ComplaintBriefRecyclerViewItemViewModel extends BaseViewModel {
    public String id;
    public String type;
    public String url;
    public String title;
    public String time;
    public String source;
    public String imageUrl;
}
