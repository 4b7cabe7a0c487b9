/*
 * Converts a Complaint bean into a list-row view model: a HuatiViewModel when the type is huati in
 * any letter case, otherwise a ComplaintViewModel. The complaint branch copies the text fields,
 * reply text and tag, up to three images and the avatar, derives hasReply from the reply text and
 * builds a styled replyTag. It also strips a fixed suffix from the bean's reply content in place,
 * so the caller's object changes too.
 */
package cn.com.elrotor.mobile.xiangwen.utils;

import android.text.Spannable;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.views.RoundedBackgroundSpan;
import cn.com.elrotor.mobile.xiangwen.common.complaintview.ComplaintViewModel;
import cn.com.elrotor.mobile.xiangwen.common.huatiview.HuatiViewModel;
import cn.com.elrotor.mobile.xiangwen.complaint.bean.Complaint;

import java.util.Collections;
import java.util.List;

/**
 * 公共小部件的转换
 */
public final class CommonViewModelConvertUtils {
    /**
     * 将模型{@link cn.com.elrotor.mobile.xiangwen.complaint.bean.Complaint}转换为公共的
     * 视图{@link ComplaintViewModel}或{@link HuatiViewModel}
     */
    public static BaseViewModel convert(Complaint complaint, boolean ... isFromMyMessage) {
        if (complaint != null && complaint.type != null &&
                complaint.type.equalsIgnoreCase("huati")) {
            HuatiViewModel huatiViewModel = new HuatiViewModel();
            // The discussion label is the count followed by 讨论, so a count of 12 gives "12讨论".
            huatiViewModel.discussText = complaint.discussCount + "讨论";
            huatiViewModel.title = complaint.title;
            return huatiViewModel;
        }

        if (complaint != null && complaint.reply != null && complaint.reply.content!= null
        && complaint.reply.content.contains(" 回复了该提问")){
            // 去掉回复内容中的“ 回复了该提问”
            complaint.reply.content = complaint.reply.content.replace(" 回复了该提问","");
        }

        ComplaintViewModel complaintViewModel = new ComplaintViewModel();
        complaintViewModel.title = complaint.title;
        complaintViewModel.category = complaint.category;
        complaintViewModel.type = complaint.type;

        complaintViewModel.content = complaint.content;
        complaintViewModel.status = complaint.status;
        complaintViewModel.time = complaint.time;
        // Tag name and colours are copied only when the reply carries a tag; without a reply, all
        // reply fields keep their defaults.
        if (complaint.reply != null) {
            complaintViewModel.replyContent = complaint.reply.content;
            Complaint.Tag replyTag = complaint.reply.tag;
            if (replyTag != null) {
                complaintViewModel.tagName = replyTag.name;
                complaintViewModel.tagTextColor = replyTag.textColor;
                complaintViewModel.tagBackgroundColor = replyTag.backgroundColor;
            }
        }
        if (complaint.images != null) {
            if (complaint.images.size() > 0) {
                complaintViewModel.image1 = complaint.images.get(0);
            }
            if (complaint.images.size() > 1) {
                complaintViewModel.image2 = complaint.images.get(1);
            }
            if (complaint.images.size() > 2) {
                complaintViewModel.image3 = complaint.images.get(2);
            }
        }
        // An empty or null avatar leaves the view model's own avatar value untouched.
        if (!TextUtils.isEmpty(complaint.avatar)) {
            complaintViewModel.avatar = complaint.avatar;
        }
        // This is computed after the suffix was removed, so a reply whose content was only "
        // 回复了该提问" ends up empty and counts as no reply.
        complaintViewModel.hasReply = !TextUtils.isEmpty(complaintViewModel.replyContent);
        // 设置tag和内容
        if (complaint.reply != null && complaint.reply.tag != null){
            // The rounded background span covers exactly the tag name: a tag named ABC gives a
            // span from 0 to 3.
            complaintViewModel.replyTag.append(complaint.reply.tag.name);
            complaintViewModel.replyTag.setSpan(new RoundedBackgroundSpan(complaint.reply.tag.textColor, Collections.singletonList(complaint.reply.tag.backgroundColor)),
                    0, complaint.reply.tag.name.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Any reply adds a trailing space, so a tagged reply yields "ABC " and an untagged one a
        // lone space.
        if (complaint.reply != null)
            complaintViewModel.replyTag.append(" ");
        complaintViewModel.id = complaint.id;
        complaintViewModel.url = complaint.url;

        // Only the first optional flag is read; calling without it leaves isFromMyMessage at its
        // default.
        if (isFromMyMessage != null && isFromMyMessage.length > 0) {
            complaintViewModel.isFromMyMessage = isFromMyMessage[0];
        }

        return complaintViewModel;
    }
}
