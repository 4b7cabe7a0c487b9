/*
 * Holds the display data for one complaint row: its text fields, up to three image addresses, the
 * reply state and a colored tag.
 */
package cn.com.elrotor.mobile.xiangwen.common.complaintview;

import android.text.SpannableStringBuilder;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * 诉求列表项
 */
public class ComplaintViewModel extends BaseViewModel {
    public String id;
    public String type;
    public String url;
    public String title;
    public String category;
    public String content;
    /**
     * "0" 审核中
     */
    public String status;
    public String time;
    public String avatar;
    public String image1;
    public String image2;
    public String image3;
    public boolean hasReply;
    public String replyContent;
    public String tagName;
    public String tagTextColor;
    public String tagBackgroundColor;
    /**
     * 回复单位的角标，后接一个空格
     */
    public SpannableStringBuilder replyTag = new SpannableStringBuilder();
    public boolean isFromMyMessage;
}
