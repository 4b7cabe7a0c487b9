/*
 * Builds the home screen's bottom tabs and their fragments, and switches between them. The
 * constructor reads the tab list once. setup then adds one bar item and one fragment per tab,
 * reusing restored fragments tagged tab_i. switchTab hides the old fragment and shows or adds the
 * new one. The fragments list is indexed like tabs and the bar items, so a position means the same
 * tab everywhere, and currentIndex records the last switch.
 */
package cn.com.elrotor.mobile.wxhn.main.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance;
import cn.com.elrotor.mobile.common.beans.AppConfigBean;
import cn.com.elrotor.mobile.wxhn.widget.bottombar.BottomBarItem;
import cn.com.elrotor.mobile.wxhn.widget.bottombar.BottomBarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页底部标签：标签页面由 R.array.tab_package_list（类名）给出，标题、地址、图标取自同序的
 * tab_title_list、tab_url_list、tab_icon_normal_list、tab_icon_selected_list。
 * H5 模式（R.bool.isH5Model）下由后台配置的标签决定显示哪些、名称和图标：后台第 i 个标签对应本地第 i 个页面。
 * 各标签页面在第一次切到时加入容器，之后切换只显示/隐藏。
 */
public class BottomBarManager {
    private final Context context;
    private final BottomBarLayout bottomBar;
    private final FragmentManager fragmentManager;
    private final Tab[] tabs;
    /**
     * setup fills this list in tab order. It is empty before setup and after destroy, and then
     * switchTab throws on get.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Only switchTab changes this value; it stays 0 until the first switch.
     */
    private int currentIndex = 0;

    public BottomBarManager(Context context, BottomBarLayout bottomBar, FragmentManager fragmentManager) {
        this.context = context;
        this.bottomBar = bottomBar;
        this.fragmentManager = fragmentManager;
        this.tabs = loadTabs();
    }

    /**
     * In H5 mode with a non-empty server tab list, server entry i is paired with the local arrays
     * at index i, and hidden entries are dropped, so positions shift. For example, server tabs
     * [shown, hidden, shown] give local tabs 0 and 2 at positions 0 and 1. The loop stops at the
     * shorter of the server list and classNames. Otherwise every local entry is used with its
     * local title.
     */
    private Tab[] loadTabs() {
        Resources res = context.getResources();
        String[] classNames = res.getStringArray(R.array.tab_package_list);
        String[] titles = res.getStringArray(R.array.tab_title_list);
        String[] urls = res.getStringArray(R.array.tab_url_list);
        // The title, url and icon arrays are read with classNames' indexes, so each needs at least
        // as many entries, or the read throws an index exception.
        List<Integer> normalIcons = Tools.getMipmapArrayToRes(context, R.array.tab_icon_normal_list);
        List<Integer> selectedIcons = Tools.getMipmapArrayToRes(context, R.array.tab_icon_selected_list);
        List<Tab> list = new ArrayList<>();
        if (res.getBoolean(R.bool.isH5Model)) {
            AppConfigBean.AppConfigData appConfigData = AppConfigInstance.getInstance().getAppConfigData();
            if (appConfigData != null && appConfigData.getTabs() != null && appConfigData.getTabs().size() > 0) {
                //后台配置了标签时按后台配置显示
                for (int i = 0; i < appConfigData.getTabs().size() && i < classNames.length; i++) {
                    AppConfigBean.TabsBean tabsBean = appConfigData.getTabs().get(i);
                    if (tabsBean.is_show()) {
                        // The title and remote icon URLs come from the server entry; the class
                        // name, url and local icons come from the local arrays.
                        list.add(new Tab(classNames[i], tabsBean.getName(), urls[i], normalIcons.get(i), selectedIcons.get(i),
                                tabsBean.getIcon_normal(), tabsBean.getIcon_selected()));
                    }
                }
                // This returns even when every server tab is hidden, which gives zero tabs.
                return list.toArray(new Tab[0]);
            }
        }
        for (int i = 0; i < classNames.length; i++) {
            // Local tabs carry no icon URLs, so both are null.
            list.add(new Tab(classNames[i], titles[i], urls[i], normalIcons.get(i), selectedIcons.get(i), null, null));
        }
        return list.toArray(new Tab[0]);
    }

    public Tab[] getTabs() {
        return tabs;
    }

    /**
     * 建立底部标签和各标签的页面，选中第一个标签
     */
    public void setup() {
        // One transaction covers the whole loop and is committed once after it.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            Tab tab = tabs[i];
            BottomBarItem item = new BottomBarItem(context, tab.title, tab.normalIcon, tab.selectedIcon);
            item.setIconUrls(tab.normalIconUrl, tab.selectedIconUrl);
            bottomBar.addItem(item);

            // A fragment restored by the FragmentManager, for example after the activity is
            // recreated, keeps its tab_i tag. It is reused only if its class still matches this
            // tab; otherwise it is removed and a new one is made.
            Fragment fragment = fragmentManager.findFragmentByTag("tab_" + i);
            if (fragment != null && fragment.getClass().getName().equals(tab.className)) {
                // Reused fragments are hidden and keep their existing arguments.
                transaction.hide(fragment);
            } else {
                if (fragment != null) {
                    transaction.remove(fragment);
                }
                // New fragments are created by class name through the fragment factory and get
                // only title and url. They are not added here but on their first switchTab.
                fragment = fragmentManager.getFragmentFactory().instantiate(context.getClassLoader(), tab.className);
                Bundle bundle = new Bundle();
                bundle.putString("title", tab.title);
                bundle.putString("url", tab.url);
                fragment.setArguments(bundle);
            }
            fragments.add(fragment);
        }
        // The commit runs synchronously, so the hides and removes are done before item 0 is
        // selected.
        transaction.commitNowAllowingStateLoss();
        bottomBar.setCurrentItem(0);
    }

    /**
     * 隐藏旧标签的页面，显示新标签的页面（第一次显示时加入容器）
     */
    public void switchTab(int oldPosition, int newPosition) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // An out-of-range old position, such as -1, only skips the hide.
        if (oldPosition >= 0 && oldPosition < fragments.size()) {
            transaction.hide(fragments.get(oldPosition));
        }
        // newPosition is not checked; it must be within fragments, or get throws.
        Fragment fragment = fragments.get(newPosition);
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            // On the first show, the fragment is added to tab_content with tag tab_newPosition,
            // the tag that setup looks for on a later restore.
            transaction.add(com.evnedor.wxhn.activity.R.id.tab_content, fragment, "tab_" + newPosition);
        }
        // Committing now and allowing state loss applies the switch at once, even after state was
        // saved; in that case the change may not be kept in the saved state.
        transaction.commitNowAllowingStateLoss();
        currentIndex = newPosition;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    /**
     * Drops the bar listener and the fragment references; the fragments themselves stay in the
     * FragmentManager. switchTab can't be used after this.
     */
    public void destroy() {
        bottomBar.setOnItemSelectedListener(null);
        fragments.clear();
    }

    /**
     * 一个底部标签：页面类名、标题、页面地址（H5 页面用）和图标
     */
    public static class Tab {
        /**
         * The fields are fixed at construction; normalIconUrl and selectedIconUrl are null for
         * local tabs.
         */
        public final String className;
        public final String title;
        public final String url;
        public final int normalIcon;
        public final int selectedIcon;
        public final String normalIconUrl;
        public final String selectedIconUrl;

        Tab(String className, String title, String url, int normalIcon, int selectedIcon,
            String normalIconUrl, String selectedIconUrl) {
            this.className = className;
            this.title = title;
            this.url = url;
            this.normalIcon = normalIcon;
            this.selectedIcon = selectedIcon;
            this.normalIconUrl = normalIconUrl;
            this.selectedIconUrl = selectedIconUrl;
        }
    }
}
