/*
 * Recolors every bottom-bar item's title text from the tab_text_color entry of the app config. A
 * missing, empty or unparseable color leaves the bar unchanged.
 */
package cn.com.elrotor.mobile.wxhn.main.utils;

import android.graphics.Color;
import android.text.TextUtils;

import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance;
import cn.com.elrotor.mobile.common.beans.AppConfigBean;
import cn.com.elrotor.mobile.wxhn.widget.bottombar.BottomBarLayout;

/**
 * 按后台配置的主题设置首页底部标签
 */
public class AppThemeUtil {

    /**
     * 底部标签文字颜色取后台配置的 tab_text_color（未配置时不变）
     */
    public static void applyTheme(BottomBarLayout bottomBar) {
        AppConfigBean.AppConfigData appConfigData = AppConfigInstance.getInstance().getAppConfigData();
        // With no config or no color entry, nothing changes.
        if (appConfigData == null || appConfigData.getTab_text_color() == null) {
            return;
        }
        AppConfigBean.TabTextColorBean tabTextColor = appConfigData.getTab_text_color();
        // Both the normal and the selected color are needed; if only one is set, neither is
        // applied.
        if (TextUtils.isEmpty(tabTextColor.getNormal()) || TextUtils.isEmpty(tabTextColor.getSelected())) {
            return;
        }
        int normalColor;
        int selectedColor;
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException on anything else. A bad value in either color skips the whole
        // update.
        try {
            normalColor = Color.parseColor(tabTextColor.getNormal());
            selectedColor = Color.parseColor(tabTextColor.getSelected());
        } catch (IllegalArgumentException e) {
            return;
        }
        // This covers only the items already added to the bar, so call it after the bar's items
        // exist.
        for (int i = 0; i < bottomBar.getItemCount(); i++) {
            bottomBar.getItem(i).setTitleColors(normalColor, selectedColor);
        }
    }
}
