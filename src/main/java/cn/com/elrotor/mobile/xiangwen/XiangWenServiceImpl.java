/*
 * Opens the news-inquiry module's screens for other modules through the XiangWenService interface
 * and hands out its channel home fragment. Each open method builds an explicit Intent, adds extras
 * such as id, type and title, and starts the activity. Most methods start it from the application
 * context, so they add FLAG_ACTIVITY_NEW_TASK. openDetail starts it from the given view's context
 * instead. No state is kept between calls.
 */
package cn.com.elrotor.mobile.xiangwen;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.autoservice.xiangwen.XiangWenService;
import cn.com.elrotor.mobile.xiangwen.complaint.XiangWenComplaintTypeActivity;
import cn.com.elrotor.mobile.xiangwen.complaint.city.XiangWenCityTypeActivity;
import cn.com.elrotor.mobile.xiangwen.complaint.list.XiangWenComplaintListActivity;
import cn.com.elrotor.mobile.xiangwen.detail.WenZhengDetailActivity;
import cn.com.elrotor.mobile.xiangwen.detail.XiangWenDetailActivity;
import cn.com.elrotor.mobile.xiangwen.interact.XiangWenInteractActivity;
import cn.com.elrotor.mobile.xiangwen.message.XiangWenMyMessageActivity;
import cn.com.elrotor.mobile.xiangwen.mycomplaint.MyComplaintActivity;
import cn.com.elrotor.mobile.xiangwen.myfollowedcomplaint.MyFollowedComplaintActivity;
import cn.com.elrotor.mobile.xiangwen.xiangwenchannel.XiangWenChannelHomeFragment;

import com.google.auto.service.AutoService;

/**
 * AutoService generates the META-INF/services entry, so ServiceLoader-based lookup of
 * XiangWenService can return this class.
 */
@AutoService(XiangWenService.class)
public class XiangWenServiceImpl implements XiangWenService {
    @Override
    public boolean openMessageTag(String messageTagId, String needLogin) {
        // Stays false unless messageTagId is "1" to "4"; other ids start nothing. A null id throws
        // NullPointerException at the first equals.
        boolean result = false;
        if (messageTagId.equals("1")) {
            // 跳到 消息-> 官方回复
            Intent intent = new Intent(BaseApplication.INSTANCE, XiangWenInteractActivity.class);
            intent.putExtra("title", "官方回复");
            // Tag "1" sends TYPE_OFFICIAL_REPLY (0) and tag "3" sends TYPE_INTERACT (1); both open
            // XiangWenInteractActivity with different lists.
            intent.putExtra("type", BR.TYPE_OFFICIAL_REPLY);
            intent.putExtra("messageTagId", messageTagId);
            // Starting an activity from a non-activity context without this flag makes Android
            // throw instead of opening the screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.INSTANCE.startActivity(intent);
            result = true;
        } else if (messageTagId.equals("2")) {
            // 我的诉求
            Intent intent = new Intent(BaseApplication.INSTANCE, MyComplaintActivity.class);
            intent.putExtra("messageTagId", messageTagId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.INSTANCE.startActivity(intent);
            result = true;
        } else if (messageTagId.equals("3")) {
            // 跳到 消息->互动消息
            Intent intent = new Intent(BaseApplication.INSTANCE, XiangWenInteractActivity.class);
            intent.putExtra("title", "互动消息");
            intent.putExtra("messageTagId", messageTagId);
            intent.putExtra("type", BR.TYPE_INTERACT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.INSTANCE.startActivity(intent);
            result = true;
        } else if (messageTagId.equals("4")) {
            Intent intent = new Intent(BaseApplication.INSTANCE, MyFollowedComplaintActivity.class);
            intent.putExtra("messageTagId", messageTagId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.INSTANCE.startActivity(intent);
            result = true;
        }
        return result;
    }

    @Override
    public void openMyMessages(String needLogin) {
        Intent intent = new Intent(BaseApplication.INSTANCE, XiangWenMyMessageActivity.class);
        // Passed on as the raw string; the called screen interprets it.
        intent.putExtra("needLogin", needLogin);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.INSTANCE.startActivity(intent);
    }

    @Override
    public void openWenZhengDetail(String id) {
        Intent intent = new Intent(BaseApplication.INSTANCE, WenZhengDetailActivity.class);
        intent.putExtra("id", id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.INSTANCE.startActivity(intent);
    }

    @Override
    public void openComplaintType() {
        Intent intent = new Intent(BaseApplication.INSTANCE, XiangWenComplaintTypeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.INSTANCE.startActivity(intent);
    }

    @Override
    public void openDetail(View view, String id, String type, String url, String title) {
        // The view's context is used, so no NEW_TASK flag is added; when that context is an
        // activity, the detail screen joins its task.
        Intent intent = new Intent(view.getContext(), XiangWenDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // Always true on this path, marking the detail as opened from the complaint flow.
        intent.putExtra("is_complaint", true);
        view.getContext().startActivity(intent);
    }

    @Override
    public Fragment getFragment() {
        // A new fragment instance is created on each call.
        return new XiangWenChannelHomeFragment();
    }

    @Override
    public void openComplaintList(String eventType, String eventTitle) {
        Intent intent = new Intent(BaseApplication.INSTANCE, XiangWenComplaintListActivity.class);
        try {
            // For example, "1" opens the city-type screen and returns early, ignoring eventTitle.
            // "5" puts type 5 on the list screen. A null or non-numeric value throws
            // NumberFormatException, which is caught below. The list then opens with no type
            // extra.
            int type = Integer.parseInt(eventType);
            if (type == 1) {
                BaseApplication.INSTANCE.startActivity(new Intent(BaseApplication.INSTANCE, XiangWenCityTypeActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            } else {
                // Parses eventType again; the result equals type.
                intent.putExtra("type", Integer.parseInt(eventType));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Only a non-null, non-empty title is sent, so an empty one leaves the list screen's
        // default title.
        if (!TextUtils.isEmpty(eventTitle)) {
            intent.putExtra("title", eventTitle);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.INSTANCE.startActivity(intent);
    }

}
