/*
 * Plain settings object. The caller fills in the public fields and passes the object to the
 * FragmentHeaderView constructor, which reads them only during construction.
 */
package cn.com.elrotor.mobile.common.actionbar;

/**
 * 配置 FragmentHeaderView：顶部导航条显示哪些内容
 */
public class FragmentHeaderViewModel {

    /**
     * 栏目条的类型
     */
    public enum TabLayoutType {
        None,
        /**
         * 与 ViewPager 联动的频道标签条，右侧带订阅按钮
         */
        FragmentTabHost,
        RecyclerView
    }

    /**
     * 首页的导航条（其他标签页为 false）
     */
    public boolean isHomePage = false;
    /**
     * The back button also needs an Activity context that is not the root of its task.
     */
    public boolean showBackButton = false;
    public boolean showDivider = false;
    public boolean showSearch = false;
    /**
     * Matters only with FragmentTabHost; the RecyclerView type shows its row regardless.
     */
    public boolean showTabLayout = false;
    /**
     * 网页首页的导航条：是否有分享、设置按钮，是否用大图背景
     */
    public boolean showShare = false;
    public boolean showSetting = false;
    public boolean showLargerBg = false;
    /**
     * None shows no tab row, even when showTabLayout is true.
     */
    public TabLayoutType tabLayoutType = TabLayoutType.None;
    public ActionBarParams actionBarParams = new ActionBarParams();

    /**
     * 导航条本身的配置
     */
    public static class ActionBarParams {
        /**
         * 导航条上依次摆放的布局（array 中每项是一个 layout）
         */
        public int itemsArrayResId = 0;
        /**
         * 是否显示导航条背景
         */
        public boolean showBackground = false;
        /**
         * 导航条标题，显示在 id 为 news_head_name 的导航条内容上
         */
        public String title;
        /**
         * 导航条背景图，为 0 时用默认背景色
         */
        public int backgroundResId = 0;
    }
}
