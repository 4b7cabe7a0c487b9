/*
 * Supplies banner pages for a ViewPager from a list of XY_home_head entries, each page an inflated
 * view showing the entry's title, summary and picture. The adapter holds the list by reference, so
 * a caller that changes the list and then notifies the pager gets the new count and content.
 * Tapping a page opens XiangYingShowActivity, the DetailNavigator detail screen or both, depending
 * on the entry's news flag.
 */
package cn.com.elrotor.mobile.wxhn.news.xiangying;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.util.ScreenUtil;
import cn.com.elrotor.mobile.wxhn.navigation.DetailNavigator;
import cn.com.elrotor.mobile.wxhn.news.db.xiangying.XY_home_head;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.List;

public class HorizontalPagerAdapter extends PagerAdapter {
    private Context context;
    private List<XY_home_head> items;
    private RequestManager requestManager;
    private LayoutInflater inflater;

    /**
     * The context must be an Activity when any item has news flag 1, because the click handler
     * casts it; Glide is bound to the same context for image loads.
     */
    public HorizontalPagerAdapter(Context context, List<XY_home_head> items) {
        this.items = items;
        this.context = context;
        this.requestManager = Glide.with(context);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every notifyDataSetChanged recreate all pages, so edited items are
        // bound again.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View layout = inflater.inflate(R.layout.fragment_xiangying_header_item, container, false); 
        TextView  title = (TextView) layout.findViewById(R.id.fragment_xiangying_banner_title);
        TextView  desc = (TextView) layout.findViewById(R.id.fragment_xiangying_banner_content);
        ImageView pic = (ImageView) layout.findViewById(R.id.head_main_img);
        title.setText(items.get(position).getTitle());
        desc.setText(items.get(position).getAbsContent());
        // loadImage gets the same default resource in both of its fallback slots.
        ScreenUtil.loadImage(requestManager, items.get(position).getPicUrl(), pic, R.mipmap.default_pic_bigimg, R.mipmap.default_pic_bigimg);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            	XY_home_head xy = items.get(position);
        		// Flag 0 opens the show screen with the whole entry; flag 1 needs a non-empty DID;
        		// any other flag does nothing.
        		if(xy.getIsNews() == 0){
        			Intent intent = new Intent(context, XiangYingShowActivity.class);
					intent.putExtra("head_map", xy);
					context.startActivity(intent);
        		}else if(xy.getIsNews() == 1 && !TextUtils.isEmpty(xy.getDID())){
        			// A channel that is neither empty nor "0" also launches the show screen, and
        			// openDetail runs in either case, so such entries start two screens.
        			if(!TextUtils.isEmpty(xy.getChannel()) && !(xy.getChannel().equals("0"))){
        				Intent intent = new Intent(context, XiangYingShowActivity.class);
						intent.putExtra("head_map", xy);
						context.startActivity(intent);
        			}
        			DetailNavigator.openDetail((Activity)context, xy);
        		}
   
            }
        });
        container.addView(layout);
        return layout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its own view, as returned by instantiateItem.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
