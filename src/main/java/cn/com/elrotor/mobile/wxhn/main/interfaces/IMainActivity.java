package cn.com.elrotor.mobile.wxhn.main.interfaces;

/**
 * 主页面（MainActivityV2）提供给其页面的接口
 */
public interface IMainActivity {

    /**
     * 刷新主界面的页面列表
     */
    void refreshMainPages();

    /**
     * 引导页结束，进入主页面
     */
    void finishGuide();
}
