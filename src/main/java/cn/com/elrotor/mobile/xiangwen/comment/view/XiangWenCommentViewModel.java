/*
 * Plain data for one comment row, read by XiangWenCommentView.setData into its three text views.
 */
package cn.com.elrotor.mobile.xiangwen.comment.view;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.utils.NotProguard;

/**
 * 一条评论，字段与服务端 JSON 同名
 */
@NotProguard
public class XiangWenCommentViewModel extends BaseViewModel {
    public String nickname;
    public String content;
    public String time;
}
