/*
 * Builds a ViewPager banner from a list of News_ad items, with an optional title line beneath it.
 * The constructor inflates the layout and listens for page changes. setAds only swaps the list;
 * pages appear only once update installs a new PagerAdapter and shows the first title. Each page
 * is an ImageView filled by Glide, and a tap opens the ad's link through the
 * /social_sdk_library/web route, using the ad name as the title.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.common.db.tables.News_ad;
import cn.com.elrotor.mobile.zhengwu.R;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 服务页顶部的轮播图：每页一张广告图，点击在网页中打开广告地址；showTitle 时图下显示当前广告名
 */
public class ServicesBannerView {
    private final Context context;
    private final View view;
    private final ViewPager pager;
    private final TextView title;
    private final boolean showTitle;
    /**
     * The adapter and showTitleOf read this field on every call. After setAds, call update so the
     * page count and the pages are rebuilt for the new list.
     */
    private List<News_ad> ads;

    public ServicesBannerView(Context context, List<News_ad> ads, boolean showTitle) {
        this.context = context;
        this.ads = ads;
        this.showTitle = showTitle;
        // Inflated without a parent; the caller adds the result of getView to its own layout.
        view = LayoutInflater.from(context).inflate(R.layout.zhengwu_services_banner, null);
        pager = view.findViewById(R.id.services_banner_pager);
        title = view.findViewById(R.id.services_banner_title);
        // When showTitle is false the title stays hidden for good, and showTitleOf never writes to
        // it.
        title.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitleOf(position);
            }
        });
    }

    public View getView() {
        return view;
    }

    public void setAds(List<News_ad> ads) {
        this.ads = ads;
    }

    /**
     * 按当前的广告重建轮播页
     */
    public void update() {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return ads.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is the ImageView itself, so pages are matched by
                // identity.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                final News_ad ad = ads.get(position);
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The default picture shows while the image loads and also when loading fails.
                Glide.with(context).load(ad.ImgUrl).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).into(imageView);
                // Each page captures its own ad, so a tap opens that ad's LinkUrl and passes its
                // ADName as the page title.
                imageView.setOnClickListener(v -> ARouter.getInstance().build("/social_sdk_library/web")
                        .withString("url", ad.LinkUrl).withString("title", ad.ADName).navigation());
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the same ImageView that instantiateItem added and returned.
                container.removeView((View) object);
            }
        });
        // The listener handles later page changes; the first page's title is set directly here.
        showTitleOf(0);
    }

    private void showTitleOf(int position) {
        // The bounds check covers an empty list: with no ads, showTitleOf(0) leaves the title text
        // unchanged.
        if (showTitle && position < ads.size()) {
            title.setText(ads.get(position).ADName);
        }
    }
}
