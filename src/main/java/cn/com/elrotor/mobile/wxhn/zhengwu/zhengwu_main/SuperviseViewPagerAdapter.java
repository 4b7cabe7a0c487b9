/*
 * Pager adapter for the auto-scrolling banner of ZhengwuMainLbo items. It loads each item's
 * picture into its ImageView with Glide, and when an image is tapped it opens that item through
 * DetailNavigator.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.zhengwu_main;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.com.elrotor.mobile.commonutil.widget.viewpager.AutoScrollBaseAdapter;
import cn.com.elrotor.mobile.wxhn.navigation.DetailNavigator;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.ZhengwuMainLbo;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;

import java.util.List;

public class SuperviseViewPagerAdapter extends AutoScrollBaseAdapter<ZhengwuMainLbo>{
    private Context context;
    public SuperviseViewPagerAdapter(Context context, List<ZhengwuMainLbo> lists){
        super(context, lists);
        this.context = context;
    }

    @Override
    protected void displayImage(int position, View view, ImageView imageView, ZhengwuMainLbo item){
        // Images load only on the main thread and an ImageView exists; otherwise the view is left
        // as is.
        if (null != imageView && Util.isOnMainThread()){
            // The same default image is used as the placeholder while loading and when loading
            // fails. dontAnimate turns off Glide's transition.
            Glide.with(context).load(item.getPic()).centerCrop().dontAnimate()
                    .placeholder(R.mipmap.default_pic_bigimg)
                    .error(R.mipmap.default_pic_bigimg).into(imageView);
        }
    }

    @Override
    protected void onImageClick(List<ZhengwuMainLbo> list, int index, ImageView imageView){
        // Does nothing without a context or when the list is empty; otherwise index picks the
        // tapped item from list.
        if (null != context && null != list && list.size() > 0){
            ZhengwuMainLbo item = list.get(index);
            DetailNavigator.open(context, item);
        }
    }
}
