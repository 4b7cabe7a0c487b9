/*
 * Base fragment holding the state that list-and-banner screens share: a context captured in
 * onCreate, paging counters, loading and refreshing flags, and references to a list, a
 * pull-to-refresh list and a banner header. initHeadView inflates the header and fills the header
 * fields. Nothing here attaches the header, so callers add the returned view themselves.
 */
package cn.com.elrotor.mobile.wxhn.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.com.elrotor.mobile.commonutil.util.ScreenUtil;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class BaseFragment extends Fragment {

    public Context context;
    public ImageView emptyBannerView;
    public ListView listView = null;
    public int currentIndex = -1;
    public int currentPage = 0;  //分页参数：当前页,默认为0
    public int pageSize = 10;  //分页参数：页大小，默认为10

    public boolean isLoading = false; // 当前是否正在加载
    public boolean isRefreshing = false;// 当前是否正在下拉刷新

    public TextView locationText;//定位地点
    public View contentView;
    public View headView = null;
    public RelativeLayout headContentLayout;
    public PullToRefreshListView pullListView;
    public BGABanner adBanner;
    public LinearLayout adLocationLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Captured here, so context is null until onCreate runs.
        context = getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    public View initHeadView() {
        // Inflated with no parent, so the XML layout params of the root are dropped; each call
        // builds a new header and overwrites every header field.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.news_head_layout, null);
        // Sizes the header content to the full screen width and to the banner height that
        // ScreenUtil computes.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth(getActivity()), ScreenUtil.getBannerHeight(getActivity()));
        headContentLayout = headView.findViewById(R.id.head_content_layout);
        headContentLayout.setLayoutParams(layoutParams);
        adBanner = headView.findViewById(R.id.ad_auto_viewpager);
        adLocationLayout = headView.findViewById(R.id.ad_location_layout);
        locationText = headView.findViewById(R.id.ad_location_city);

        emptyBannerView = headView.findViewById(R.id.banner_null);
        return headView;
    }
}
