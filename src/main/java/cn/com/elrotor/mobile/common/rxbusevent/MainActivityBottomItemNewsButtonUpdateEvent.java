/*
 * Event for the bottom news button, where the two constructors fill disjoint fields: the
 * two-argument form leaves showNewsOnly false, and the one-argument form leaves showDot and
 * showNews false.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 展示新闻按钮的事件
 */
public class MainActivityBottomItemNewsButtonUpdateEvent {
    public boolean showDot;
    public boolean showNews;
    public boolean showNewsOnly;

    public MainActivityBottomItemNewsButtonUpdateEvent(boolean show, boolean dot) {
        showDot = dot;
        showNews = show;
    }

    public MainActivityBottomItemNewsButtonUpdateEvent(boolean show) {
        showNewsOnly = show;
    }
}
