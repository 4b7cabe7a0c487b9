/*
 * Outer vertical scroll container whose single child holds a header view and a content container
 * with a ViewPager. In onNestedPreScroll it takes positive dy from nested children while its
 * scroll is below the header height, so the header scrolls away first. When its own fling reaches
 * the bottom, settleFling works out the rest of the fling. It takes the distance FlingHelper
 * predicts for the recorded velocity (determinedScrollY) and subtracts the distance already
 * scrolled (middleScrollY). It turns what is left back into a velocity and flings the RecyclerView
 * or WebView on the ViewPager's current page. fling sets hasConfirmedBaseScrollY so the scroll
 * listener restarts the distance count with each new fling.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.xhnmedia.witness.home.WitnessChannelAdapter;
import cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage.WitnessPersonalChannelAdapter;
import cn.com.elrotor.mobile.xhnmedia.witness.views.fab.ObservableScrollView;
import cn.com.elrotor.mobile.xhnmedia.witness.views.fab.ScrollViewScrollDetector;

/**
 * 负责嵌套滑动的外层,处理与内层RecyclerView和WebView的滚动冲突
 * 1.onNestedPreScroll中头部未完全滑出时由外层先消费向上的滑动
 * 2.外层滑到底部时把剩余的惯性交给内层
 */
public class NestedScrollLayout extends ObservableScrollView{
    private ScrollViewScrollDetector scrollDetector;
    private ViewGroup contentContainer;
    private View headerView;
    private boolean personalPageState = false;
    private FlingHelper flingHelper;
    // 外层已滑动的距离累加
    int middleScrollY = 0;
    // 外层开始惯性滑动的标志,下一次滚动回调时清零累加的距离
    boolean hasConfirmedBaseScrollY = false;
    // 外层惯性滑动的初速度
    int determinedScrollY = 0;

    public NestedScrollLayout(Context context) {
        this(context,null);
        initScrollListener();
    }

    public NestedScrollLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
        initScrollListener();
    }

    public NestedScrollLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
        initScrollListener();
    }

    public NestedScrollLayout(Context context, AttributeSet attrs, int defStyleAttr,
        int defStyleRes) {
        super(context, attrs, defStyleAttr);
        initScrollListener();
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        // Expects the only child to be a ViewGroup with the header at index 0 and the content
        // container at index 1; any other layout breaks these casts.
        headerView = ((ViewGroup) getChildAt(0)).getChildAt(0);
        contentContainer = (ViewGroup) ((ViewGroup) getChildAt(0)).getChildAt(1);

    }

    /**
     * contentContainer的高度与自身测量高度不一致时,将其设为测量高度减去headerView的高度
     * (sIsXinhunan时不减),令头部滑出后内容区正好占满
     * @param canvas
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // Checked after every draw; setLayoutParams requests a new layout, so the changed height
        // takes effect on the following pass.
        if (contentContainer != null && (contentContainer.getHeight()!= getMeasuredHeight())) {
            ViewGroup.LayoutParams layoutParams = contentContainer.getLayoutParams();
            int height;
            if (BaseApplication.sIsXinhunan) {
                height = getMeasuredHeight();
            }else{
                height = getMeasuredHeight() - headerView.getMeasuredHeight();
            }
            layoutParams.height = height;
            contentContainer.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Zero when the child exactly fills this view; then there is nothing to scroll and the
        // parent consumes nothing.
        final int childScrollOverRange = getChildAt(0).getMeasuredHeight() - getMeasuredHeight();
        final int scrollableRange = (headerView).getMeasuredHeight();
        boolean consumedByParent = false;
        if (childScrollOverRange != 0)
            // 头部未完全滑出时,由外层先消费向上的滑动
            consumedByParent = (dy > 0 && getScrollY() < scrollableRange);
        else
            consumedByParent = false;
        // All of dy is reported consumed even if it carries scrollY past the header height: with
        // header 200, scrollY 190 and dy 30, consumed[1] is 30.
        if (consumedByParent) {
            scrollBy(0, dy);
            consumed[1] = dy;
        }
        // 通知滚动方向
        if (scrollDetector != null){
            // A dy of 0 falls into the else branch and is reported as onScrollDown.
            if (dy > 0){
                scrollDetector.onScrollUp();
            } else {
                scrollDetector.onScrollDown();
            }
        }
    }

    public void setPersonalPageState(boolean isPersonalPage) {
        personalPageState = isPersonalPage;
    }

    public void setScrollDetector(ScrollViewScrollDetector scrollDetector) {
        this.scrollDetector = scrollDetector;
    }

    @Override
    public void fling(int initialVelocity) {
        super.fling(initialVelocity);
        // Only positive velocities are recorded for the hand-off; zero or negative clears
        // determinedScrollY, so settleFling then passes nothing on.
        if (initialVelocity <= 0){
            determinedScrollY = 0;
        } else {
            // Makes the scroll listener clear middleScrollY on its next callback, so the distance
            // counted starts with this fling.
            hasConfirmedBaseScrollY = true;
            determinedScrollY = initialVelocity;
        }
    }

    private void initScrollListener() {
        flingHelper = new FlingHelper(getContext());
        setOnScrollChangedListener(new OnScrollChangedListener() {
            @Override
            public void onScrollChanged(NestedScrollView nestedScrollView, int l, int t, int oldl, int oldt) {
                // 新一轮惯性滑动开始时清零累加的距离
                if (hasConfirmedBaseScrollY){
                    middleScrollY = 0;
                    hasConfirmedBaseScrollY = false;
                }
                // 外层滑到底部时把剩余的惯性交给内层
                if ((t)==(getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight())){
                    settleFling();
                }
                // Added after settleFling has run and cleared the count, so the step that reached
                // the bottom is not in the distance settleFling subtracted.
                middleScrollY += (t - oldt);
            }
        });
    }

    private void settleFling() {
        if (determinedScrollY != 0) {
            // Example: if FlingHelper predicts 1500 for the recorded velocity and 600 has been
            // scrolled, base is 900 and getVelocity(900) goes to the inner view; if the prediction
            // does not exceed middleScrollY, nothing is flung.
            Double total = flingHelper.getFlingDistance(determinedScrollY);
            if (total > middleScrollY) {
                final double base = total - Double.valueOf(middleScrollY);
                int vel = flingHelper.getVelocity(base);
                flingChild(vel);
            }
        }
        // Both are cleared whether or not a fling was passed on, so reaching the bottom again
        // without a new fling does nothing.
        middleScrollY = 0;
        determinedScrollY = 0;
    }

    // 把剩余的速度交给当前页面中的可滚动控件
    private void flingChild(int vel) {
        // With no ViewPager, or no RecyclerView or WebView on its current page, vel is not used.
        final ViewGroup v = findCurrentPageView(contentContainer);
        final ViewGroup child = v == null ? null : findScrollableView(v);
        if (child instanceof RecyclerView) {
            ((RecyclerView)child).fling(0, vel);
        }else if (child instanceof WebView) {
            ((WebView)child).flingScroll(0, vel);
        }
    }

    /**
     * Depth-first search in child order that returns the first match. A RecyclerView matches
     * directly only when its class is exactly RecyclerView; subclasses are searched into as
     * ViewGroups. Any WebView or WebView subclass matches.
     */
    private ViewGroup findScrollableView(ViewGroup container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof RecyclerView && child.getClass() == RecyclerView.class) {
                return (RecyclerView)container.getChildAt(i);
            } else if (child instanceof WebView) {
                return (WebView) child;
            } else {
                if (container.getChildAt(i) instanceof ViewGroup) {

                    ViewGroup viewGroup = findScrollableView((ViewGroup) container.getChildAt(i));
                    if (viewGroup instanceof RecyclerView || viewGroup instanceof  WebView) {
                        return viewGroup;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Uses the first direct child that is a ViewPager; personalPageState picks which adapter type
     * to cast to, and the view of the page at the current item is returned as a ViewGroup. Without
     * a ViewPager child the result is null.
     */
    private ViewGroup findCurrentPageView(ViewGroup contentContainer) {
        for (int i = 0; i < contentContainer.getChildCount(); i++) {
            if (contentContainer.getChildAt(i) instanceof ViewPager){
                ViewPager viewPager = (ViewPager) contentContainer.getChildAt(i);
                if (getPersonalPageState()) {
                    return (ViewGroup) ((WitnessPersonalChannelAdapter)viewPager.getAdapter()).getPage(viewPager.getCurrentItem()).getView();
                } else {
                    return (ViewGroup) ((WitnessChannelAdapter) viewPager.getAdapter()).getPage(viewPager.getCurrentItem()).getView();
                }
            }
        }
        return null;
    }

    private boolean getPersonalPageState() {
        return personalPageState;
    }
}
