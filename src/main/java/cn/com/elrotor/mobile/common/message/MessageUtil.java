/*
 * Opens the screen for a message-centre entry chosen by its type string. Type "3" is handed to
 * `XiangWenService`. Types "1", "2" and "5" go to fixed ARouter paths, and any other type,
 * including "4" and null, opens the submission page with the type passed as `messageTypeId`. The
 * result is true once navigation starts, or, on the `XiangWenService` path with `checkLogin` set,
 * whatever `openMessageTag` returns.
 */
package cn.com.elrotor.mobile.common.message;

import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.autoservice.xiangwen.XiangWenService;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public class MessageUtil {

    // 赞
    public static final String TYPE_MY_SUPPORT = "1";
    // 评论
    public static final String TYPE_MY_COMMENT = "2";
    // 祥闻
    public static final String TYPE_XIANGWEN = "3";
    // 投稿
    public static final String TYPE_TOUGAO = "4";
    // 系统消息
    public static final String TYPE_SYS_MESSAGE = "5";


    public static final String ACTION_SUPPORT = "1";
    public static final String ACTION_COMMENT = "2";
    public static final String ACTION_XIANGWEN = "3";
    public static final String ACTION_TOUGAO = "4";


    /**
     * Loaded once when the class initialises and shared by every call.
     */
    private static XiangWenService xiangWenService = VocServiceLoader.load(XiangWenService.class);

    /**
     * `tagTypeId` is read only on the `checkLogin` path for type "3". `title` is read only by the
     * fallback route.
     */
    public static boolean openMessage(String type, String tagTypeId, String title, String needLogin, boolean checkLogin){
        // `equalsIgnoreCase(null)` is false, so a null type skips every branch and reaches the
        // fallback route with a null `messageTypeId`.
        if(TYPE_XIANGWEN.equalsIgnoreCase(type)){
            if(checkLogin){
                return xiangWenService.openMessageTag(tagTypeId,needLogin);
            }
            else {
                xiangWenService.openMyMessages(needLogin);
                return true;
            }
        }else {

            Postcard postcard = null;
            if(TYPE_MY_SUPPORT.equalsIgnoreCase(type)){
                postcard = ARouter.getInstance().build("/xhnmessage/my_support")
                        .withTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);

            }else if(TYPE_MY_COMMENT.equalsIgnoreCase(type)){
                postcard = ARouter.getInstance().build("/xhnmessage/my_comment")
                        .withTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);

            }else if(TYPE_SYS_MESSAGE.equalsIgnoreCase(type)){
                postcard = ARouter.getInstance().build("/xhnmessage/sys_message")
                        .withTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
            }else {
                // type is passed as messageTypeId.
                postcard = ARouter.getInstance().build("/xhnmessage/tougao")
                        .withString("title", title)
                        .withString("messageTypeId", type)
                        .withTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
            }
            if(postcard != null){
                // Every route gets `needLogin` as a string extra, and the slide transition is set
                // before `navigation()` starts it.
                postcard.withString("needLogin", needLogin).navigation();

                return true;
            }
        }
        // Reached only when no postcard was built.
        return false;
    }
}
