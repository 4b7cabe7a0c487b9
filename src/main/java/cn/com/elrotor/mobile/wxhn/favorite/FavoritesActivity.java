/*
 * Shows the signed-in user's favorites in a pull-to-refresh list. Pulling down reloads the first
 * page, and pulling up appends the next page. Both paths send a FavoriteListApi request whose
 * reply reaches a FavoritesHandler through a Messenger. That handler either replaces or appends to
 * the shared favorites list, depending on isRefreshing and isLoadingMore. It adjusts pageIndex on
 * failure or when no more data exists, clears both flags and redraws the list. Each row's action
 * button sends a FavoriteActionApi request, and messageHandler drops that row on success. A local
 * broadcast only sets needRefresh, and the actual reload waits for onResume.
 */
package cn.com.elrotor.mobile.wxhn.favorite;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.content.LocalBroadcastManager;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import cn.com.elrotor.mobile.commonutil.prefs.AppPrefs;
import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.commonutil.widget.ToastUtil;
import cn.com.elrotor.mobile.tips.TipsHelper;
import cn.com.elrotor.mobile.tips.TipsView;
import cn.com.elrotor.mobile.wxhn.base.BaseSwipeBackActivity;
import cn.com.elrotor.mobile.wxhn.navigation.DetailNavigator;
import cn.com.elrotor.mobile.wxhn.favorite.api.FavoriteActionApi;
import cn.com.elrotor.mobile.wxhn.favorite.api.FavoriteListApi;
import cn.com.elrotor.mobile.wxhn.favorite.db.Favorite;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FavoritesActivity extends BaseSwipeBackActivity implements
		View.OnClickListener {

	public ImageButton btn_left, btn_right;
	public FontTextView tvCenter;
	// ======自定义变量
	private PullToRefreshListView listView;
	private FavoritesAdapter adapter;
	private List<Favorite> favorites = new ArrayList<Favorite>();
	/**
	 * Filled from AppPrefs in setupViews, with index 0 taken as the user id and index 1 as the
	 * token. The requests below read the token from prefs again on each call rather than using
	 * these copies.
	 */
	private String[] userInfo = new String[2];
	private String userId, oauthToken;
	private boolean isLoadingMore = false, isRefreshing = false;
	/**
	 * pageIndex is zero-based. A pull-down always asks for page 0, and a pull-up increments first,
	 * so the first load-more requests page 1.
	 */
	private int pageSize = 10, pageIndex = 0;
	private int noMorePageIndex = -1;
	/**
	 * Position of the row whose action request is pending, or -1 before any action. messageHandler
	 * removes this row when the reply reports success.
	 */
	private int selectedIndex = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favorites_activity);

		setupViews();
	}

	private void setupViews() {
		// init title bar
		initCommonTopBarWithResValue("收藏", R.color.black, R.mipmap.icon_back,
				0);
		btn_left.setOnClickListener(this);
		// =====init list
		listView = (PullToRefreshListView) findViewById(R.id.favorites_list);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		((ListView) listView.getRefreshableView()).setOverscrollFooter(null);// 去掉底部的过度滚动图
		listView.setOnRefreshListener(refreshListener);
		listView.setOnItemClickListener(itemClickListener);
		adapter = new FavoritesAdapter(FavoritesActivity.this, favorites,
				favoriteActionListener);
		listView.setAdapter(adapter);

		// =====data
		userInfo = AppPrefs.getUserInfo(FavoritesActivity.this);
		userId = userInfo[0];
		oauthToken = userInfo[1];

		// The retry callback simply restarts the pull-down, so a retry follows exactly the same
		// path as a manual refresh.
		tipsView = new TipsHelper(FavoritesActivity.this, listView,
				new TipsHelper.RetryListener() {

					@Override
					public void onRetry() {
						listView.setRefreshing(true);
					}
				});

		// isRefreshing is set before the spinner starts so that the first reply replaces the list.
		// setRefreshing(true) then starts the request through onPullDownToRefresh.
		isRefreshing = true;
		listView.setRefreshing(true);
		// register baodcast
		registerRefreshReceiver();
	}

	private FavoritesAdapter.FavoriteActionListener favoriteActionListener = new FavoritesAdapter.FavoriteActionListener() {

		@Override
		public void onActionClick(View view, int position) {
			// Negative positions are ignored. A valid position is remembered in selectedIndex so
			// the reply handler knows which row to drop.
			if (position > -1) {
				// 按钮单击事件触发
				Favorite targetFavorite = favorites.get(position);
				String itemId = targetFavorite.newsID;
				String classId = targetFavorite.classId;
				selectedIndex = position;
				// The item's id, class id and zt value are sent as strings. The result comes back
				// to messageHandler through the Messenger.
				FavoriteActionApi.request(FavoritesActivity.this,
						AppPrefs.getString(FavoritesActivity.this, "oauth_token"),
						String.valueOf(itemId), classId,
						String.valueOf(targetFavorite.zt), new Messenger(
								messageHandler));
			}
		}
	};

	private Handler messageHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// arg1 carries the result code. -99 and -1 both show a generic failure toast, 1 means
			// success and shows the server's text from obj, and any other code is ignored.
			switch (msg.arg1) {
			case -99:
			case -1:
				ToastUtil.show(FavoritesActivity.this, "操作失败！");
				break;
			case 1:
				ToastUtil.show(FavoritesActivity.this, (String) msg.obj);
				// The bounds are checked again because a refresh may have replaced the list
				// between the click and the reply. For example, a selectedIndex of 4 with only 3
				// items left skips the removal.
				if (favorites != null && favorites.size() > 0
						&& selectedIndex > -1
						&& selectedIndex < favorites.size()) {
					favorites.remove(selectedIndex);
					adapter.notifyDataSetChanged();
					if (favorites.size() == 0) {
						tipsView.showTips(R.mipmap.bg_no_collection);
					}
				}
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Holds the activity weakly, so a reply that arrives after the activity is gone does nothing.
	 * A new instance is created for each list request.
	 */
	private static class FavoritesHandler extends Handler {

		WeakReference<FavoritesActivity> activityRef;

		FavoritesHandler(FavoritesActivity activity) {
			this.activityRef = new WeakReference<FavoritesActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (activityRef.get() != null) {
				switch (msg.arg1) {
				case 1:
					// onsuccess
					if (activityRef.get().isRefreshing) {
						// The bundle's "list" entry is a parcelable list whose first element is
						// the List of Favorite items itself. A successful refresh replaces
						// everything and resets pageIndex to 0, while a load-more appends.
						List list = (List) msg.getData()
								.getParcelableArrayList("list").get(0);
						activityRef.get().favorites.clear();
						activityRef.get().favorites.addAll(list);
						activityRef.get().pageIndex = 0;
					} else {
						List list = (List) msg.getData()
								.getParcelableArrayList("list").get(0);
						activityRef.get().favorites.addAll(list);
					}
					break;
				// Codes -1 and 3 show the empty-collection tip. A failed load-more steps pageIndex
				// back so the next pull-up asks for the same page again. A failed refresh empties
				// the list.
				case -1:
				case 3:
					activityRef.get().tipsView
							.showTips(R.mipmap.bg_no_collection);
					if (activityRef.get().isLoadingMore) {
						activityRef.get().pageIndex--;
					} else {
						if (activityRef.get().isRefreshing) {
							activityRef.get().favorites.clear();
							activityRef.get().pageIndex = 0;
						}
					}
					ToastUtil
							.show(activityRef.get(), (String) msg.obj);
					break;
				case -99:
					if (activityRef.get().isLoadingMore) {
						// The step back happens only if the requested page added nothing. With
						// pageSize 10 and pageIndex 2, a list of 20 or fewer items means page 2
						// never arrived, so pageIndex returns to 1.
						if (activityRef.get().favorites.size() <= activityRef
								.get().pageSize * activityRef.get().pageIndex) {
							activityRef.get().pageIndex--;
						}
					}
					ToastUtil
							.show(activityRef.get(), (String) msg.obj);
					break;
				case 2:
					// 没有更多数据
					activityRef.get().pageIndex--;
					activityRef.get().noMorePageIndex = activityRef.get().pageIndex;
					ToastUtil.show(activityRef.get(), "没有更多了！");
					break;
				}
				// Both flags are cleared after every reply, so the next response is classified by
				// whatever pull comes next. refreshList then redraws the rows and stops the
				// spinner.
				if (activityRef.get().isLoadingMore
						|| activityRef.get().isRefreshing) {
					activityRef.get().isLoadingMore = false;
					activityRef.get().isRefreshing = false;
				}
				activityRef.get().refreshList();
			}
		}
	}

	public void initCommonTopBar(String title) {
		btn_left = (ImageButton) findViewById(R.id.common_left);
		btn_right = (ImageButton) findViewById(R.id.common_right);
		tvCenter = (FontTextView) findViewById(R.id.common_center);

		tvCenter.setText(title);
	}

	/**
	 * A zero for res_left or res_right keeps the image set in the layout. res_color must be a
	 * color resource id.
	 */
	public void initCommonTopBarWithResValue(String title, int res_color,
			int res_left, int res_right) {
		btn_left = (ImageButton) findViewById(R.id.common_left);
		if (res_left != 0)
			btn_left.setImageResource(res_left);
		btn_right = (ImageButton) findViewById(R.id.common_right);
		if (res_right != 0)
			btn_right.setImageResource(res_right);
		tvCenter = (FontTextView) findViewById(R.id.common_center);
		tvCenter.setText(title);
		tvCenter.setTextColor(getResources().getColor(res_color));
	}

	/**
	 * Always requests page 0, so only the pull-down path uses it. Load-more builds its own request
	 * with the current pageIndex.
	 */
	private void requestFavorites() {
		FavoriteListApi.request(FavoritesActivity.this,
				AppPrefs.getString(FavoritesActivity.this, "oauth_token"),
				pageSize, 0, new Messenger(new FavoritesHandler(
						FavoritesActivity.this)));
	}

	/**
	 * Runs after every list reply, including failures, so the pull indicator does not keep
	 * spinning.
	 */
	private void refreshList() {
		adapter.notifyDataSetChanged();
		listView.onRefreshComplete();
	}

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if (favorites != null && favorites.size() > 0) {
				// 行单击事件触发
				Favorite target = favorites.get((int) id);

				DetailNavigator.open(FavoritesActivity.this, target);
			}

		}
	};
	private PullToRefreshBase.OnRefreshListener2 refreshListener = new PullToRefreshBase.OnRefreshListener2() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase refreshView) {
			// Builds a label from the moment this pull started, using an abbreviated date and time
			// in the device locale.
			String label = DateUtils.formatDateTime(FavoritesActivity.this,
					System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME
							| DateUtils.FORMAT_SHOW_DATE
							| DateUtils.FORMAT_ABBREV_ALL);

			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

			isRefreshing = true;
			// 下拉刷新逻辑
			requestFavorites();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase refreshView) {
			// 上拉加载更多逻辑
			pageIndex++;
			// pageIndex has already been advanced, so this request asks for the next page. The
			// handler undoes the step if that page fails or comes back empty.
			isLoadingMore = true;
			FavoriteListApi.request(FavoritesActivity.this,
					AppPrefs.getString(FavoritesActivity.this, "oauth_token"),
					pageSize, pageIndex, new Messenger(new FavoritesHandler(
							FavoritesActivity.this)));
		}
	};
	private TipsView tipsView;
	private LocalBroadcastManager localBroadcastManager;
	/**
	 * Set by the broadcast receiver and consumed in onResume. A change made on another screen then
	 * reloads this list once, when it returns to the foreground.
	 */
	private boolean needRefresh = false;
	private BroadcastReceiver refreshReceiver;

	private void registerRefreshReceiver() {
		// BroadcastReceiver 监听 后刷新页面
		localBroadcastManager = LocalBroadcastManager.getInstance(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("cn.com.elrotor.mobile.wxhn.refresh.shoucang.list");
		refreshReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				// Only marks the list as stale. Reloading while the activity is in the background
				// would update views that are not visible.
				if (intent.getAction().equals(
						"cn.com.elrotor.mobile.wxhn.refresh.shoucang.list")) {
					// 标记需要刷新
					needRefresh = true;
				}
			}
		};
		localBroadcastManager.registerReceiver(refreshReceiver,
				intentFilter);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The flag is cleared first so that later resumes do not reload again. setRefreshing then
		// runs the normal pull-down path, which sets isRefreshing.
		if (needRefresh) {
			needRefresh = false;
			listView.setRefreshing(true);
		}
		// Umeng page tracking is opened here and closed in onPause, so each visible period is
		// counted once.
		MobclickAgent.onPageStart("收藏夹");
		MobclickAgent.onResume(FavoritesActivity.this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("收藏夹");
		MobclickAgent.onPause(FavoritesActivity.this);
	}

	@Override
	protected void onDestroy() {
		// Unregistering stops the local broadcast manager from holding this activity after it is
		// destroyed. The null check covers a receiver that was never created.
		if (refreshReceiver != null) {
			localBroadcastManager.unregisterReceiver(refreshReceiver);
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_left:
			finish();
			break;
		default:
			break;
		}
	}

}
