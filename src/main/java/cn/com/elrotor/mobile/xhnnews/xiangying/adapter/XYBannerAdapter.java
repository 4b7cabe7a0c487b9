/*
 * Pager adapter for the carousel on this section's home page. Each page shows an XY_home_head's
 * title and picture and, on tap, navigates to the router the item builds. The list is held as
 * given, not copied.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.com.elrotor.mobile.common.router.IntentUtil;
import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XY_home_head;

import java.util.List;

/**
 * 乡音首页的轮播图，点击打开其内容
 */
public class XYBannerAdapter extends PagerAdapter {
    private final Context context;
    private final List<XY_home_head> items;

    public XYBannerAdapter(Context context, List<XY_home_head> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        XY_home_head item = items.get(position);
        // Inflated without attaching, so the page can be added to the container explicitly below.
        View page = LayoutInflater.from(context).inflate(R.layout.item_xiangying_banner, container, false);
        ((TextView) page.findViewById(R.id.xiangying_banner_title)).setText(item.getTitle());
        CommonTools.loadImage(context, item.getPicUrl(), (ImageView) page.findViewById(R.id.xiangying_banner_pic));
        // The router is built on each tap from the item captured for this page.
        page.setOnClickListener(v -> IntentUtil.navigate(context, item.getRouter()));
        container.addView(page);
        // The page itself is the key object; isViewFromObject compares it by identity, and
        // destroyItem removes it.
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
