package cn.com.elrotor.mobile.common.autoservice.xiangwen;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Service interface to the screens of the XiangWen module.
 */
public interface XiangWenService {
    void openMyMessages(String needLogin);

    void openWenZhengDetail(String articleId);

    /**
     * Returns whether a screen was opened for the given message tag id.
     */
    boolean openMessageTag(String messageTagId, String needLogin);

    void openComplaintType();

    void openDetail(View view,
                    String id,
                    String type,
                    String url,
                    String title);

    Fragment getFragment();

    void openComplaintList(String type, String title);
}
