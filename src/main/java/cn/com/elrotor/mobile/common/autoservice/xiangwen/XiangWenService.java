package cn.com.elrotor.mobile.common.autoservice.xiangwen;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Service interface; callers call initService with the app secret before the other methods.
 */
public interface XiangWenService {
    void initService(String appSecret);

    void setUserId(String userId);

    /**
     * Returns whether the given url and title can be handled by this service.
     */
    boolean checkSupported(String url, String title);

    void logout();

    void showShareView(View view,
                       String title,
                       String link,
                       String shareTitle,
                       String shareContent);

    Fragment getFragment();

    void sendEvent(String key, String value);
}
