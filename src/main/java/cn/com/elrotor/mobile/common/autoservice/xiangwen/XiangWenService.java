package cn.com.elrotor.mobile.common.autoservice.xiangwen;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Service interface to the screens of the XiangWen module.
 */
public interface XiangWenService {
    void initService(String needLogin);

    void setUserId(String articleId);

    /**
     * Returns whether a screen was opened for the given message tag id.
     */
    boolean checkSupported(String messageTagId, String needLogin);

    void logout();

    void showShareView(View view,
                       String id,
                       String type,
                       String url,
                       String title);

    Fragment getFragment();

    void sendEvent(String type, String title);
}
