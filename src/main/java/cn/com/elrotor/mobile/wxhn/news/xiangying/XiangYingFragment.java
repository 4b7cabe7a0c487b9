/*
 * Shows a pull-to-refresh news list whose first added header is a cycling banner with a row of dot
 * indicators. A refresh calls XiangYingDataLoader, and its results come back through
 * FragmentMessageHandler on the thread that created it, the UI thread here. The handler fills
 * headItems and listItems, redraws the list and banner, ends the refresh and restarts auto-scroll.
 * The banner advances every 5000 ms through autoScrollTask on the shared handler; touching the
 * banner, pausing, reloading or destroying the fragment removes the pending task. headItems is
 * shared with the banner adapter and is changed in place, while listItems is replaced and handed
 * to the list adapter.
 */
package cn.com.elrotor.mobile.wxhn.news.xiangying;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.com.elrotor.mobile.commonutil.widget.ToastUtil;
import cn.com.elrotor.mobile.tips.TipsHelper;
import cn.com.elrotor.mobile.tips.TipsView;
import cn.com.elrotor.mobile.wxhn.base.BaseFragment;
import cn.com.elrotor.mobile.wxhn.browser.WebPageActivity;
import cn.com.elrotor.mobile.wxhn.news.data.xiangying.XiangYingDataLoader;
import cn.com.elrotor.mobile.common.db.tables.XY_home;
import cn.com.elrotor.mobile.wxhn.news.db.xiangying.XY_home_head;
import cn.com.elrotor.mobile.wxhn.news.db.xiangying.XY_home_item;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class XiangYingFragment extends  BaseFragment
		implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener {

	/**
	 * Set in onPause and checked in onResume, so auto-scroll restarts on resume only after a
	 * pause; the first start comes from the load result.
	 */
	private boolean paused;
	private HorizontalPagerAdapter bannerAdapter;

	private RelativeLayout bannerLayout;
	private HorizontalInfiniteCycleViewPager bannerPager;
	private LinearLayout indicatorLayout;

	/**
	 * The same list instance the banner adapter holds, so it is only cleared and refilled, never
	 * reassigned.
	 */
	private List<XY_home_head> headItems = new ArrayList<>();
	/**
	 * applyHomeData replaces this with the loader's list, which refreshViews then passes to
	 * listAdapter.
	 */
	private List<XY_home_item> listItems = new ArrayList<>();
	private XiangYingListAdapter listAdapter;

	private TipsView tipsHelper;
	private XY_home homeData;

	private View headerView;// 头布局

	// 定时轮播图片，需要在主线程里面修改 UI
	Handler handler = new Handler();

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is built once and kept; later calls reuse it together with its loaded data.
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.fragment_xiangying, container, false);
            headerView = View.inflate(getActivity(), R.layout.fragment_xiangying_header, null);
            bannerLayout = (RelativeLayout) headerView.findViewById(R.id.rl_xy_lbo);
            indicatorLayout = (LinearLayout) headerView.findViewById(R.id.indicator_ll);
            bannerPager = (HorizontalInfiniteCycleViewPager) headerView.findViewById(R.id.hicvp);
            pullListView = (PullToRefreshListView) contentView.findViewById(R.id.fragment_xiangying_list);
			// Only pull-down refresh is enabled; there is no loading more from the bottom.
			pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			((ListView)pullListView.getRefreshableView()).setOverscrollFooter(null);
			pullListView.setOnRefreshListener(this);
            pullListView.setOnItemClickListener(this);

            // Must run before setAdapter below, because it adds the banner header and older
            // ListView versions reject addHeaderView once an adapter is set.
            setupBanner();

			listAdapter = new XiangYingListAdapter(getActivity(),listItems);
			pullListView.setAdapter(listAdapter);

            tipsHelper = new TipsHelper(getContext(), pullListView, new TipsHelper.RetryListener() {
                @Override
                public void onRetry() {
                    pullListView.setRefreshing(true);
                }
            });
            // Starts the first refresh at once, which reaches onRefresh and then loadData.
            pullListView.setRefreshing();
        }
        // A kept view may still be attached to the previous container; detaching it avoids the
        // error Android raises when a child that already has a parent is added.
        ViewGroup viewGroup = (ViewGroup) contentView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(contentView);
        }
        return contentView;
    }

	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
	}


    private void setupBanner() {

		listView = (ListView) pullListView.getRefreshableView();//这句话必须的

		bannerAdapter = new HorizontalPagerAdapter(getActivity(), headItems);
		
		bannerPager.setMinPageScaleOffset(-getResources().getDimensionPixelOffset(R.dimen.x58));
		// Keeps three pages on each side of the current one alive, so neighbouring banner pages
		// stay built.
		bannerPager.setOffscreenPageLimit(3);
		bannerPager.setAdapter(bannerAdapter);

		bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                
            }

            @Override
            public void onPageSelected(int position) {
              //修改小圆点
            	
            	if (headItems.size() > 0 && bannerPager != null) {
					// getRealItem gives the index into headItems rather than the pager's cycling
					// position, so it matches the order of the dots built by buildIndicators.
					int currPosition = bannerPager.getRealItem();
					for (int i = 0; i < headItems.size(); i++) {
						if (i == currPosition) {// 当前小圆点处于被选中状态
							ImageView img = (ImageView) indicatorLayout.getChildAt(i);
							img.setBackgroundColor(Color.parseColor("#FF6570"));
							// The selected dot is 55x6 pixels and the others 42x4, each with
							// 8-pixel side margins; for example, with 4 heads and real item 2,
							// only the third child gets the wide colored dot.
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(55,6);
							params.setMargins(8 , 0, 8, 0);
							img.setLayoutParams(params);
						} else {//正常状态
							ImageView img = (ImageView) indicatorLayout.getChildAt(i);
							img.setBackgroundColor(Color.parseColor("#CECECE"));
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(42,4);
							params.setMargins(8, 0, 8, 0);
							img.setLayoutParams(params);
						}
					}
				}
            } 

            @Override
            public void onPageScrollStateChanged(int state) {
                
            }
        });
		
		bannerPager.setOnTouchListener(new View.OnTouchListener(){  
			   
	          @Override
	          public boolean onTouch(View view, MotionEvent event) {  
	             // Holding or dragging the banner cancels pending auto-scroll; lifting or
	             // cancelling schedules the next step 5000 ms later.
	             switch (event.getAction()){  
	                 case MotionEvent.ACTION_DOWN:
	                	 handler.removeCallbacks(autoScrollTask);
	                	 break;  
	                 case MotionEvent.ACTION_MOVE:
	                	 handler.removeCallbacks(autoScrollTask);
	                	 break;  
	                 case MotionEvent.ACTION_CANCEL:
	                 case MotionEvent.ACTION_UP:
	                	 handler.postDelayed(autoScrollTask, 5000);
	                	 break;  
	                 }
	             // Returning false leaves the gesture to the pager, so manual swiping still works.
	             return false;  
	          }
	       });
		listView.addHeaderView(headerView);//这句话顺序放在这里
    }

    private void buildIndicators() {
		//清空原来视图
		indicatorLayout.removeAllViews();
    	for (int i = 0; i < headItems.size(); i++) {
			ImageView img = null;
			if(i == 0){
				img = new ImageView(getActivity());//小圆点颜色
				img.setBackgroundColor(Color.parseColor("#FF6570"));//默认选中第一个，所以和其他几个不同
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(50,6);
				params.setMargins(5, 0, 5, 0);//设置左、上、右、下的间距
				img.setLayoutParams(params);
			}else{
				img = new ImageView(getActivity());
				img.setBackgroundColor(Color.parseColor("#CECECE"));
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(45,4);
				params.setMargins(5, 0, 5, 0);//设置左、上、右、下的间距
				img.setLayoutParams(params);
			}
			indicatorLayout.addView(img);
		}
    }


	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (getActivity() != null) {
        	//列表前有两个头布局，所以 position 要减 2
        	int index = position - 2;
        	if (index < 0 || index >= listItems.size()) {
        		return;
        	}
            XY_home_item xyItemBean = listItems.get(index);
               //0--正常新闻，1--跳转到外部链接
        	if (xyItemBean.getType() == 0) {
				Intent intent = new Intent(getActivity(), XiangYingShowActivity.class);
				intent.putExtra("map", xyItemBean);
				startActivity(intent);
			}  else if (xyItemBean.getType() == 1) {
				if (!TextUtils.isEmpty(xyItemBean.getUrl())) {
					Intent intent = new Intent(getActivity(), WebPageActivity.class);
					intent.putExtra("url", xyItemBean.getUrl());
					startActivity(intent);
				}
			}
            
        }
    }



	@Override
    public void onRefresh(PullToRefreshBase base) {
        // Stamps the pull header with the current date and time in abbreviated form before
        // loading.
        CharSequence label = DateUtils.formatDateTime(getActivity().getApplicationContext(),System.currentTimeMillis(),DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        base.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        loadData();
    }
	
	private void loadData() {
		handler.removeCallbacks(autoScrollTask);//停止自动轮播
		// An empty list means nothing is shown yet, so whatever load returns is applied and drawn
		// at once, and the message sent later through the Messenger updates the views again; when
		// content is already shown, only that message updates them.
		if (listItems == null || listItems.size() <= 0) {
			//第一次进入
			homeData =  XiangYingDataLoader.load(getActivity(), new Messenger(new FragmentMessageHandler(this)));
			applyHomeData();
			refreshViews();
		} else {
			//下拉刷新
			XiangYingDataLoader.load(getActivity(), new Messenger(new FragmentMessageHandler(this)));
		}		
	}

	/**
	 * 从homeData取出头部和列表数据
	 */
	private void applyHomeData() {
		// 判断homeData数据是否为空
		if (homeData != null) {
			// Refilled in place because bannerAdapter reads this same list; a null homeData leaves
			// both lists untouched.
			headItems.clear();
			headItems.addAll(XiangYingDataLoader.getHeads(homeData));
			listItems = XiangYingDataLoader.getItems(homeData);
		}
	}

	/**
	 * 刷新各种控件
	 */
	private void refreshViews() {
		// With no list items nothing is redrawn, so an empty result leaves the banner as it was.
		if (listItems != null && listItems.size() > 0) {
			listAdapter.setData(listItems);
			if (headItems != null && headItems.size() > 0) {
				bannerLayout.setVisibility(View.VISIBLE);
				buildIndicators();
				// Setting the adapter again and notifying it makes the pager rebuild pages from
				// the refilled headItems; HorizontalPagerAdapter's POSITION_NONE makes every page
				// be recreated.
				bannerPager.setAdapter(bannerAdapter);
				bannerPager.notifyDataSetChanged();
			} else {
				bannerLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 自动滚动的任务
	 */
	private Runnable autoScrollTask = new Runnable() {
		@Override
		public void run() {
			if (bannerPager != null) {
				// Only banners with three or more heads advance on their own; each run moves one
				// page past the real item and posts itself again, so it repeats until it is
				// removed.
				if (headItems.size() > 0 && headItems.size() >= 3) {
					int currPosition = bannerPager.getRealItem();
					bannerPager.setCurrentItem(currPosition + 1);
					// 周而复始继续走
					handler.postDelayed(autoScrollTask, 5000);
				}
			}
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(autoScrollTask);
		handler = null;
	}

	
	@Override
	public void onPause() {
		super.onPause();
		paused = true;
		handler.removeCallbacks(autoScrollTask);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only a resume that follows onPause restarts auto-scroll, and only when there are heads
		// to show.
		if (bannerPager != null && headItems.size() != 0 && paused) {
			// 开启定时轮播
			handler.postDelayed(autoScrollTask, 5000);
			paused = false;
		}
	}

	
	/**
	 * Static, holding the fragment weakly, so a pending load result does not keep a destroyed
	 * fragment in memory; messages are ignored once the fragment or its activity is gone.
	 */
	private static class FragmentMessageHandler extends Handler {
		// WeakReference弱引用，在GC回收的时候，只要发现弱引用就会回收。
		WeakReference<XiangYingFragment> fragmentRef;

		FragmentMessageHandler(XiangYingFragment fragment) {
			fragmentRef = new WeakReference<>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (fragmentRef.get() != null && fragmentRef.get().getActivity() != null) {
				// arg1 carries the result code: -99, -1 and 3 carry a message string in obj to
				// show as a toast, and 1 carries the loaded data.
				switch (msg.arg1) {
				case -99:
				case -1:
				case 3:
					// 弹出toast消息提示
					ToastUtil.show(fragmentRef.get().getActivity(), (String)msg.obj);
					break;
				case 1: {
					// 更新页面头部和列表信息
					List list = (List) msg.getData().getParcelableArrayList("list").get(0);
					if (list != null && list.size() > 0) {
						fragmentRef.get().homeData = (XY_home) list.get(0);
						fragmentRef.get().applyHomeData();
					}
					fragmentRef.get().refreshViews();
					break;
				}
				default:
					break;
				}
				// 恢复pull
				fragmentRef.get().pullListView.onRefreshComplete();
				// Every result, success or not, schedules auto-scroll again 5000 ms later.
				fragmentRef.get().handler.postDelayed(fragmentRef.get().autoScrollTask, 5000);
				
				// The tips view gets the result code and message either way; true is passed only
				// when the list is still empty.
				if (fragmentRef.get().listItems.size() == 0) {
					// 如果列表没有内容,显示错误提示
					fragmentRef.get().tipsHelper.showResult(true, msg.arg1, (String) msg.obj);
				} else {
					fragmentRef.get().tipsHelper.showResult(false, msg.arg1, (String) msg.obj);
				}
			}
		}
	}
}
