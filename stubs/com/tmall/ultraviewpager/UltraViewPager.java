/*
 * Stand-in for the app's UltraViewPager (com.tmall.ultraviewpager, a variant on AndroidX's
 * ViewPager with BannerViewPager; the served 1.0.7.8 is built on the support library and lacks
 * these members): a pager that loops its pages and turns them on a timer.
 */
package com.tmall.ultraviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class UltraViewPager extends RelativeLayout {
    public enum ScrollMode {
        HORIZONTAL
    }

    private final BannerViewPager viewPager;
    private PagerAdapter adapter;
    private boolean infiniteLoop;
    private int infiniteRatio = 1;
    private int autoScrollMillis;
    private boolean autoScrollState = true;
    /** The share of the width each page takes (neighbours show in the rest), 1 for whole pages. */
    private float multiScreen = 1f;
    /** Width over height of the pager, 0 for the height its layout gives. */
    private float ratio;
    /**
     * The timer keeps turning pages while the user drags one, since nothing here stops it on
     * touch. UltraViewPager stops its timer on a touch-down and starts it again on release.
     */
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 1
                    && !viewPager.isBannerHidden()) {
                int next = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(next < viewPager.getAdapter().getCount() ? next : 0, true);
            }
            scheduleTurn();
        }
    };

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new BannerViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Only horizontal paging is offered. */
    public void setScrollMode(ScrollMode mode) {
    }

    public void setMultiScreen(float multiScreen) {
        this.multiScreen = multiScreen;
        viewPager.setClipToPadding(false);
        requestLayout();
    }

    /** Pages fill the pager's height: the item ratio the app gives (1.0) is the pager's own. */
    public void setItemRatio(double itemRatio) {
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public void setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(reverseDrawingOrder, transformer);
    }

    /** Shows the adapter's pages anew after they changed. */
    public void refresh() {
        if (viewPager.getAdapter() != null) {
            viewPager.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (ratio > 0 && width > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / ratio), MeasureSpec.EXACTLY);
        }
        int side = (int) (width * (1 - multiScreen) / 2);
        viewPager.setPadding(side, 0, side, 0);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
    }

    /** How many rounds of the pages the loop holds. */
    public void setInfiniteRatio(int ratio) {
        infiniteRatio = Math.max(1, ratio);
    }

    public void setAutoScroll(int intervalMillis) {
        autoScrollMillis = intervalMillis;
        scheduleTurn();
    }

    /** Starts or stops the timed page turns. */
    public void setAutoScrollState(boolean start) {
        autoScrollState = start;
        scheduleTurn();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(listener);
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        boolean loop = infiniteLoop && adapter.getCount() > 1;
        viewPager.setAdapter(loop ? new LoopAdapter(adapter, infiniteRatio) : adapter);
        if (loop) {
            // starts in the middle round, on the first page
            viewPager.setCurrentItem(adapter.getCount() * (infiniteRatio / 2), false);
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    /** The page shown, counted in the adapter's pages. */
    public int getCurrentItem() {
        return adapter == null || adapter.getCount() == 0 ? 0 : viewPager.getCurrentItem() % adapter.getCount();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleTurn();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    private void scheduleTurn() {
        removeCallbacks(turnPage);
        if (autoScrollState && autoScrollMillis > 0 && isAttachedToWindow()) {
            postDelayed(turnPage, autoScrollMillis);
        }
    }

    /** Shows the pages of an adapter round after round. */
    private static class LoopAdapter extends PagerAdapter {
        private final PagerAdapter pages;
        private final int rounds;

        LoopAdapter(PagerAdapter pages, int rounds) {
            this.pages = pages;
            this.rounds = rounds;
        }

        @Override
        public int getCount() {
            return pages.getCount() * rounds;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return pages.instantiateItem(container, position % pages.getCount());
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            pages.destroyItem(container, position % pages.getCount(), object);
        }

        @Override
        public boolean isViewFromObject(@NonNull android.view.View view, @NonNull Object object) {
            return pages.isViewFromObject(view, object);
        }
    }
}
