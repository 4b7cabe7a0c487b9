/*
 * infoId is observable, so bound views update when it is set later; typeId and url are plain
 * fields.
 */
package cn.com.elrotor.mobile.xhnmessage.home.itemview;

import androidx.databinding.ObservableField;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * 一类消息：类型、打开时带的 id 和链接
 */
public class MessageTypeViewModel extends BaseViewModel {
    public String typeId;
    public ObservableField<String> infoId = new ObservableField<>();
    public String url;
}
