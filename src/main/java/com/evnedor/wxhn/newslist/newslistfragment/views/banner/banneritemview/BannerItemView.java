/*
 * Shows one page of the banner pager. A data-bound layout shows the News_ad, and its VocVideoView
 * shows the picture and holds the goNext callback given at construction. A tap navigates to the
 * ad's router. startPlay and stopPlay only pass through to that VocVideoView, which decides when
 * the pager turns.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.banner.banneritemview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import cn.com.elrotor.mobile.common.db.tables.News_ad;
import cn.com.elrotor.mobile.common.router.IntentUtil;

import com.evnedor.wxhn.newslist.databinding.ItemNewsBannerLayoutForViewpager2Binding;
import com.evnedor.wxhn.newslist.newslistfragment.views.banner.banneritemview.vocvideoview.VocVideoView;

/**
 * 轮播图的一页：画面和标题，点击打开
 */
public class BannerItemView extends FrameLayout {
    private final ItemNewsBannerLayoutForViewpager2Binding binding;
    private final VocVideoView.GoNextInterface goNextInterface;

    public BannerItemView(Context context, VocVideoView.GoNextInterface goNextInterface) {
        super(context);
        this.goNextInterface = goNextInterface;
        binding = ItemNewsBannerLayoutForViewpager2Binding.inflateItemWithParent(LayoutInflater.from(context), this, true);
    }

    public VocVideoView getVocVideoView() {
        return binding.videoView;
    }

    public void setData(News_ad ad) {
        binding.setNewsAd(ad);
        // Applies the binding now instead of on the next frame, so the page is filled before the
        // picture is handed on.
        binding.executePendingBindings();
        binding.videoView.setData(ad, goNextInterface);
        setOnClickListener(v -> IntentUtil.navigate(getContext(), ad.getRouter()));
    }

    public void startPlay() {
        binding.videoView.startPlay();
    }

    public void stopPlay() {
        binding.videoView.stopPlay();
    }
}
