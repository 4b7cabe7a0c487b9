/*
 * Stand-in for the app's UltraViewPager (com.tmall.ultraviewpager, see UltraViewPager): the pager
 * inside it, which stops turning its pages while the banner is hidden.
 */
package com.tmall.ultraviewpager;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

public class BannerViewPager extends ViewPager {
    private boolean bannerHidden;

    public BannerViewPager(Context context) {
        super(context);
    }

    public void setBannerHide(boolean hide) {
        bannerHidden = hide;
    }

    boolean isBannerHidden() {
        return bannerHidden;
    }
}
