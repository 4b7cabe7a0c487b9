/*
 * Supplies News_ad items to the auto-scrolling pager base class, which calls back here to draw
 * each page's image and to handle taps on it. One Glide RequestManager is built from the
 * constructor's context and reused for every image load. The same context is used to open the
 * tapped ad through DetailNavigator.
 */
package cn.com.elrotor.mobile.wxhn.news.common;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.com.elrotor.mobile.commonutil.util.ScreenUtil;
import cn.com.elrotor.mobile.commonutil.widget.viewpager.AutoScrollBaseAdapter;
import cn.com.elrotor.mobile.wxhn.navigation.DetailNavigator;
import cn.com.elrotor.mobile.wxhn.news.db.News_ad;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.util.Util;

import java.util.List;

public class ViewPagerAdapter extends AutoScrollBaseAdapter<News_ad> {

    private Context context;
    private RequestManager requestManager;

    public ViewPagerAdapter(Context context, List<News_ad> mData) {
        super(context, mData);
        this.context = context;
        requestManager = Glide.with(context);
    }

    @Override
    protected void displayImage(int position, View view, ImageView imageView,
                          News_ad ad) {

        if (imageView != null) {
            // Images load only on the main thread; otherwise the view keeps whatever it
            // already shows and nothing is requested.
            if (Util.isOnMainThread()) {
                ScreenUtil.loadImage(requestManager, ad.ImgUrl, imageView, R.mipmap.default_pic_bigimg, R.mipmap.default_pic_bigimg);
            }
        }// 其他情况不作理会

    }

    @Override
    protected void onImageClick(List<News_ad> data, int position,
                          ImageView topView) {

        // Position indexes data directly, so it must lie in 0..size-1. A null context, or a null
        // or empty list, makes the tap do nothing.
        if (context != null && data != null && data.size() > 0) {
            News_ad news_ad = data.get(position);
            DetailNavigator.openAd(context, news_ad);
        }
    }


}
