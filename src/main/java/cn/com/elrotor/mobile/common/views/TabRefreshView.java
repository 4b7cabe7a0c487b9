/*
 * Swaps the bottom bar's news button for a refresh button and back, and picks the refresh icon and
 * label by whether there is unseen news. Three flags hold the state, and applyState is the one
 * place that turns them into visibility, icon and text, so every public method changes flags and
 * then calls it. Callers decide when to call showRefresh and showNormal; update only records the
 * list's state and never switches the button by itself.
 */
package cn.com.elrotor.mobile.common.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.rxbusevent.MainActivityBottomItemNewsButtonRefreshEvent;
import cn.com.elrotor.mobile.common.rxbusevent.MainActivityBottomItemNewsButtonUpdateEvent;

/**
 * 底部新闻按钮的刷新样式：新闻列表离开顶部（或有新的热门新闻）时，新闻按钮的位置换成刷新按钮
 * （refreshContainer），点击通知新闻列表回到顶部并刷新；列表回到顶部或切到其他标签时恢复新闻按钮。
 */
public class TabRefreshView {
    private final Context context;
    private View itemView;
    private final View refreshContainer;
    private final ImageView refreshIcon;
    private final TextView refreshLabel;
    private boolean refreshState = false;
    /**
     * 新闻列表已离开顶部
     */
    private boolean showNews = false;
    /**
     * 有未看的热门新闻
     */
    private boolean showDot = false;

    public TabRefreshView(Context context, View itemView, View refreshContainer, ImageView refreshIcon, TextView refreshLabel) {
        this.context = context;
        this.itemView = itemView;
        this.refreshContainer = refreshContainer;
        this.refreshIcon = refreshIcon;
        this.refreshLabel = refreshLabel;
        // A click only posts an event on the bus; moving the list to the top and refreshing happen
        // in whatever subscribes to it.
        refreshContainer.setOnClickListener(v ->
                RxBus.getDefault().post(new MainActivityBottomItemNewsButtonRefreshEvent()));
        applyState();
    }

    /**
     * 显示刷新样式；checkState 为 true（切回新闻标签）时只在新闻列表离开顶部时显示
     */
    public void showRefresh(boolean checkState) {
        // Example: after showNormal(true) on leaving the tab, showNews is still true, so
        // showRefresh(true) on coming back shows the refresh button again.
        if (checkState && !showNews) {
            return;
        }
        refreshState = true;
        applyState();
    }

    /**
     * 恢复新闻按钮；leaveNews 为 true（切到其他标签）时保留新闻列表的状态，切回时再显示刷新样式
     */
    public void showNormal(boolean leaveNews) {
        if (!leaveNews) {
            showNews = false;
        }
        refreshState = false;
        applyState();
    }

    public boolean isRefreshState() {
        return refreshState;
    }

    /**
     * 记下新闻列表的状态；showNewsOnly 的事件只清掉新热门新闻的提示
     */
    public void update(MainActivityBottomItemNewsButtonUpdateEvent event) {
        if (event.showNewsOnly) {
            showDot = false;
        } else {
            showNews = event.showNews;
            showDot = event.showDot;
        }
        applyState();
    }

    /**
     * 底部标签重建后换成新的新闻按钮
     */
    public void bindItem(View item) {
        // The old button is made visible before it is dropped, so it is not left hidden if it is
        // still on screen.
        if (itemView != null) {
            itemView.setVisibility(View.VISIBLE);
        }
        itemView = item;
        applyState();
    }

    private void applyState() {
        // INVISIBLE rather than GONE keeps both views' space in the layout.
        refreshContainer.setVisibility(refreshState ? View.VISIBLE : View.INVISIBLE);
        if (itemView != null) {
            itemView.setVisibility(refreshState ? View.INVISIBLE : View.VISIBLE);
        }
        refreshIcon.setImageResource(showDot ? R.drawable.tab_refresh_new_icon : R.drawable.tab_refresh_icon);
        refreshLabel.setText(context.getString(showDot ? R.string.tab_refresh_new : R.string.tab_refresh));
    }
}
