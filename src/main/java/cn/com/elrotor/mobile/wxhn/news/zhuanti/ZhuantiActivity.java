/*
 * Shows one topic page: a header with a full-screen picture, title, optional description and a
 * three-column grid of tags, above an expandable list whose groups are those tags and whose
 * children are the items filed under each. initViews reads the id and picture extras, builds the
 * views and calls loadData, which asks ZhuantiApi for the topic; an object returned at once is
 * bound directly, and later results arrive as messages to DataLoadHandler, which stores the topic
 * and calls bindData. bindData copies the shared zhuanti field into the header and both adapters
 * and refreshes the favorite icon, doing nothing off the main thread or before a topic exists.
 * Favorite add and delete report back through their own handlers, which update isFavorite and
 * broadcast a list-refresh intent on success.
 */
package cn.com.elrotor.mobile.wxhn.news.zhuanti;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.prefs.AppPrefs;
import cn.com.elrotor.mobile.commonutil.util.ScreenUtil;
import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.commonutil.widget.ToastUtil;
import cn.com.elrotor.mobile.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.tips.TipsHelper;
import cn.com.elrotor.mobile.wxhn.base.BaseSwipeBackActivity;
import cn.com.elrotor.mobile.wxhn.config.AppConfig;
import cn.com.elrotor.mobile.wxhn.favorite.api.FavoriteActionApi;
import cn.com.elrotor.mobile.wxhn.favorite.api.FavoriteApi;
import cn.com.elrotor.mobile.wxhn.navigation.DetailNavigator;
import cn.com.elrotor.mobile.wxhn.news.api.zhuanti.ZhuantiApi;
import cn.com.elrotor.mobile.wxhn.news.db.zhuanti.Zhuanti;
import cn.com.elrotor.mobile.wxhn.news.db.zhuanti.Zhuanti_data;
import cn.com.elrotor.mobile.wxhn.news.db.zhuanti.Zhuanti_tag;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.bumptech.glide.util.Util;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.social.share.helper.ShareHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.List;

public class ZhuantiActivity extends BaseSwipeBackActivity implements
		View.OnClickListener, AbsListView.OnScrollListener,
		ExpandableListView.OnChildClickListener, PullToRefreshBase.OnRefreshListener {
	/**
	 * Overlay for loading, error and no-data states, placed over detailLayout; its retry action
	 * calls loadData again.
	 */
	private TipsHelper tipsHelper;

	private RelativeLayout detailLayout;
	private TextView titleView;
	private ImageView backButton;
	private ImageView shareButton;
	private ImageView favoriteButton;
	private FontTextView adTitle;
	private ImageView adImage;
	private ImageButton backToTopButton;
	private View headView;
	private RecyclerView headRecyclerView;

	private PullToRefreshExpandableListView refreshList;
	private GridView gridView;

	/**
	 * URL last handed to Glide; starting as "" means the first topic with a non-empty picture URL
	 * always triggers a load, and later refreshes with the same URL do not reload the image.
	 */
	private String loadedPicUrl = "";
	private String title;
	private String picUrl;
	private String zhuantiId;
	/**
	 * Set either from the return value of ZhuantiApi.loadZhuanti or from DataLoadHandler; null
	 * means nothing has been shown yet, which DataLoadHandler uses to decide whether an error tip
	 * may stay visible.
	 */
	private Zhuanti zhuanti;
	private int screenWidth = 0;
	private int screenHeight = 0;
	private ZhuantiHeadAdapter headAdapter;
	private ZhuantiExpandableAdapter expandAdapter;
	/**
	 * Null until bindData runs, so every handler that indexes into it checks for null and empty
	 * first.
	 */
	private List<Zhuanti_tag> tagList = null;
	private TextView descView;

	private LocalBroadcastManager localBroadcastManager;

	private boolean isFavorite = false;
	/**
	 * Both picture extras are stored only to be passed on when the topic is added to favorites.
	 */
	private int isBigPic = 0;
	private String bigPic = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhuanti);
		initViews();

	}

	/**
	 * Order matters here: the screen size must be read before createHeaderView sizes the header
	 * image from it, and tipsHelper must exist before loadData can show loading or error tips.
	 */
	private void initViews() {
		zhuantiId = getIntent().getStringExtra("id");
		picUrl = getIntent().getStringExtra("pic");
		isBigPic = getIntent().getIntExtra("IsBigPic", 0);
		bigPic = getIntent().getStringExtra("BigPic");
		if (bigPic == null) {
			bigPic = "";
		}
		detailLayout = (RelativeLayout) this
				.findViewById(R.id.rl_detail);
		backButton = (ImageView) this.findViewById(R.id.common_left);
		backButton.setOnClickListener(this);
		favoriteButton = (ImageView) this.findViewById(R.id.btn_shoucang);
		favoriteButton.setOnClickListener(this);
		shareButton = (ImageView) this.findViewById(R.id.common_right);
		shareButton.setOnClickListener(this);
		// Share and favorite stay hidden until bindData, so toggleFavorite, which reads
		// zhuanti.title and zhuanti.url, is only reachable once a topic is loaded.
		shareButton.setVisibility(View.GONE);
		favoriteButton.setVisibility(View.GONE);
		screenWidth = ScreenUtil.getScreenWidth(this);
		screenHeight = ScreenUtil.getScreenHeight(this);

		backToTopButton = (ImageButton) findViewById(R.id.btn_back_to_top);
		backToTopButton.setOnClickListener(this);
		backToTopButton.setVisibility(View.GONE);
		refreshList = (PullToRefreshExpandableListView) this
				.findViewById(R.id.activity_zhuanti_list);
		refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		refreshList.setOnRefreshListener(this);
		((ExpandableListView) refreshList.getRefreshableView())
				.setOnChildClickListener(this);

		ListView tempListView = refreshList.getRefreshableView();
		tempListView.addHeaderView(createHeaderView());
		registerForContextMenu(tempListView);

		// Both adapters start with a null tagList and receive real data later through setData in
		// bindData.
		expandAdapter = new ZhuantiExpandableAdapter(this, tagList);

		((ExpandableListView) refreshList.getRefreshableView())
				.setAdapter(expandAdapter);
		((ExpandableListView) refreshList.getRefreshableView())
				.setGroupIndicator(null);
		((ExpandableListView) refreshList.getRefreshableView())
				.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
					// Consuming every group click stops taps from collapsing a group, so the
					// groups opened by expandAllGroups stay open.
					@Override
					public boolean onGroupClick(ExpandableListView parent,
												View v, int groupPosition, long id) {
						return true;
					}
				});
		((ExpandableListView) refreshList.getRefreshableView())
				.setOnScrollListener(this);

		tipsHelper = new DefaultTipsHelper(this, detailLayout,
				new DefaultTipsHelper.RetryListener() {
					@Override
					public void onRetry() {
						loadData();
					}
				});

		loadData();

	}

	/**
	 * Built once and added as a list header; the picture is stretched to the full screen width and
	 * height measured in initViews.
	 */
	private View createHeaderView() {
		headView = LayoutInflater.from(this).inflate(
				R.layout.zhuanti_head_layout, null);
		adImage = (ImageView) headView.findViewById(R.id.zhuanti_ad_img);
		adTitle = (FontTextView) headView.findViewById(R.id.zhuanti_ad_title);
		ViewGroup.LayoutParams lp = adImage.getLayoutParams();
		lp.width = screenWidth;
		lp.height = screenHeight;
		adImage.setLayoutParams(lp);

		descView = (TextView) headView.findViewById(R.id.tv_desc);

		headRecyclerView = (RecyclerView) headView
				.findViewById(R.id.zhuanti_head_recyclerView);

		headAdapter = new ZhuantiHeadAdapter(
				R.layout.zhuanti_head_gridview_item, tagList);
		headRecyclerView.setHasFixedSize(true);
		headRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3,
				StaggeredGridLayoutManager.VERTICAL));
		headRecyclerView.setAdapter(headAdapter);

		// Tapping a tag in the header jumps to its group in the list
		headRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
			@Override
			public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
				// The tapped grid position is used directly as the group index, which relies on
				// the grid and the list being fed the same tagList.
				if (!(tagList != null && tagList.size() > 0)) {
					return;
				}
				// setSelectedGroup jumps the list below the header, so the back-to-top button is
				// shown without waiting for a scroll callback.
				backToTopButton.setVisibility(View.VISIBLE);
				((ExpandableListView) refreshList.getRefreshableView())
						.setSelectedGroup(position);
			}
		});

		return headView;
	}

	private void setDescription(String description) {
		if (!TextUtils.isEmpty(description)) {
			descView.setText(description);
			descView.setVisibility(View.VISIBLE);
		} else {
			descView.setVisibility(View.GONE);
		}
	}

	/**
	 * Called after each bind, so a refresh with more tags also opens the new groups.
	 */
	private void expandAllGroups() {
		if (!(zhuanti != null && tagList != null && tagList.size() > 0)) {
			return;
		}
		for (int i = 0; i < tagList.size(); i++) {
			((ExpandableListView) refreshList.getRefreshableView())
					.expandGroup(i);
		}
	}

	/**
	 * A missing id shows a non-retryable-looking error and loads nothing; otherwise the id must
	 * parse as an int for the API call.
	 */
	private void loadData() {
		if (TextUtils.isEmpty(zhuantiId)) {
			tipsHelper.showError(true, "数据有误！");
			return;
		}
		tipsHelper.showLoading(true);
		// A topic is already on screen, so the return value is ignored and the fresh copy arrives
		// only through DataLoadHandler.
		if (zhuanti != null) {
			ZhuantiApi.loadZhuanti(this, Integer.parseInt(zhuantiId), new Messenger(
					new DataLoadHandler(this)));
		} else {
			// On the first load, whatever the API returns right away is bound immediately; if it
			// returns null, bindData exits and the loading tip stays until the handler delivers
			// data.
			zhuanti = ZhuantiApi.loadZhuanti(this,
					Integer.parseInt(zhuantiId), new Messenger(
							new DataLoadHandler(this)));
			bindData();
		}
	}

	private void bindData() {
		// bindData returns early when nothing is loaded yet, or when not on the main thread.
		if (zhuanti == null || !Util.isOnMainThread()) {
			return;
		}
		tipsHelper.hideTips();
		if (AppConfig.shareEnabled) {
			shareButton.setVisibility(View.VISIBLE);
		} else {
			shareButton.setVisibility(View.GONE);
		}
		favoriteButton.setVisibility(View.VISIBLE);

		// Reloads the picture only when the URL changed, so a pull-to-refresh with the same topic
		// does not flicker the header image.
		if (!zhuanti.picurl.equals(loadedPicUrl)) {
			loadedPicUrl = zhuanti.picurl;
			Glide.with(this).load(loadedPicUrl)
					.placeholder(R.mipmap.default_pic_bigimg)
					.error(R.mipmap.default_pic_bigimg).into(adImage);
		}

		title = zhuanti.title;

		// The same list object is handed to both adapters, keeping grid positions and group
		// indices aligned.
		tagList = zhuanti.tagList;
		if (title != null) {
			adTitle.setText(title);
		}
		setDescription(zhuanti.descriptions);

		if (headAdapter != null) {
			headAdapter.setData(tagList);
		}
		if (expandAdapter != null) {
			expandAdapter.setData(tagList);
		}

		expandAllGroups();

		// Favorite state is re-queried on every bind, so the icon follows changes made elsewhere
		// while the page was open.
		checkFavoriteState();
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		// The label shows the time this refresh started, with date and time abbreviated.
		String label = DateUtils.formatDateTime(this,
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		// Update the LastUpdatedLabel
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

		loadData();
	}

	/**
	 * Callback method to be invoked when a child in this expandable list has
	 * been clicked.
	 *
	 * @param parent        The ExpandableListView where the click happened
	 * @param v             The view within the expandable list/ListView that was clicked
	 * @param groupPosition The group position that contains the child that was clicked
	 * @param childPosition The child position within the group
	 * @param id            The row id of the child that was clicked
	 * @return True if the click was handled
	 */
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// Returning false when there is no data lets the list apply its default child-click
		// handling.
		if (!(tagList != null && tagList.size() > 0)) {
			return false;
		}

		int position = (int) id;
		// The child is looked up through the shared tagList, not the adapter, so it matches only
		// while both hold the same data.
		Zhuanti_data news = tagList
				.get(groupPosition).list.get(childPosition);

		DetailNavigator.openDetail(this, news);

		return false;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The button appears once any row past the first is at the top and hides again when the
		// list is back at the first row.
		if (firstVisibleItem > 0) {
			backToTopButton.setVisibility(View.VISIBLE);
		} else {
			backToTopButton.setVisibility(View.GONE);
		}
	}

	private void scrollToPosition(int position) {
		if (Build.VERSION.SDK_INT >= 8) {
			((ExpandableListView) refreshList.getRefreshableView())
					.smoothScrollToPosition(position);
		} else {
			((ExpandableListView) refreshList.getRefreshableView())
					.setSelection(position);
		}
	}

	/**
	 * Holds the activity weakly so a result posted after the page closes is dropped instead of
	 * keeping the activity alive.
	 */
	private static class DataLoadHandler extends Handler {
		WeakReference<ZhuantiActivity> activityRef;

		DataLoadHandler(ZhuantiActivity baseActivity) {
			activityRef = new WeakReference<ZhuantiActivity>(baseActivity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (activityRef.get() == null) {
				return;
			}
			// Result codes: 1 carries the topic, -1 and 3 mean no data, -99 carries an error text
			// in msg.obj; other codes only end the refresh.
			switch (msg.arg1) {
			case 1:
				// The bundle's "list" holds a list whose first element is itself a list; its first
				// element is the Zhuanti.
				List modelsList = (List) msg.getData()
						.getParcelableArrayList("list").get(0);
				activityRef.get().zhuanti = (Zhuanti) modelsList.get(0);

				activityRef.get().bindData();
				break;
			case -1:
			case 3:

				activityRef.get().tipsHelper.showNoData();
				break;
			// An error is shown only when nothing has been loaded, so a failed refresh keeps the
			// current page visible.
			case -99:
				if (activityRef.get().zhuanti == null) {
					activityRef.get().tipsHelper.showError(true,
							(String) msg.obj);
				}
				break;
			default:
				break;
			}

			// This runs for every result code. It ends the pull-refresh animation and then hides
			// tips, except a no-data or error tip set just above while nothing is shown yet.
			activityRef.get().refreshList.onRefreshComplete();
			if (activityRef.get().zhuanti != null
					|| (msg.arg1 != -1 && msg.arg1 != 3 && msg.arg1 != -99)) {
				activityRef.get().tipsHelper.hideTips();
			}

		}

	}

	/**
	 * Only a query result of exactly 1 counts as favorited; any other value shows the empty icon.
	 */
	private void checkFavoriteState() {
		if (FavoriteApi.queryFavoriteState(this,
				zhuantiId, "", "1",
				"") == 1) {
			isFavorite = true;
			favoriteButton.setImageResource(R.mipmap.btn_shoucang_ok);
		} else {
			isFavorite = false;
			favoriteButton.setImageResource(R.mipmap.btn_shoucang_no);
		}
	}

	/**
	 * Chooses delete or add from isFavorite; the icon and flag change only when the handler
	 * receives success, not when the request is sent.
	 */
	private void toggleFavorite(String token) {
		if (isFavorite) {
			FavoriteActionApi
					.deleteFavorite(this, token, zhuantiId, "", "1",
							new Messenger(new UnfavoriteHandler(this)));
		} else {
			// The picture flag is 0 when the intent gave no picture URL and 1 otherwise.
			FavoriteApi.addFavorite(this, token,
					zhuantiId, zhuantiId, "", "1", "", 0,
					2, TextUtils.isEmpty(picUrl) ? 0 : 1, picUrl, "", "", zhuanti.title,
					zhuanti.url, "", "", "",
					isBigPic, bigPic, new Messenger(new FavoriteHandler(
							this)));
		}
	}

	/**
	 * On success marks the topic favorited and asks favorite lists to refresh; on -99 or -1 only
	 * the message in msg.obj is shown.
	 */
	private static class FavoriteHandler extends Handler {
		WeakReference<ZhuantiActivity> activityRef;

		FavoriteHandler(ZhuantiActivity baseActivity) {
			activityRef = new WeakReference<ZhuantiActivity>(baseActivity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (activityRef.get() == null) {
				return;
			}
			switch (msg.arg1) {
			case 1:
				activityRef.get().isFavorite = true;
				activityRef.get().favoriteButton
						.setImageResource(R.mipmap.btn_shoucang_ok);
				ToastUtil.show(activityRef.get(), (String) msg.obj);
				activityRef.get().sendFavoriteRefresh();
				break;
			case -99:
			case -1:

				ToastUtil.show(activityRef.get(), (String) msg.obj);

				break;
			default:
				break;
			}
		}
	}

	/**
	 * Mirrors FavoriteHandler for removal: on success clears the flag, restores the empty icon and
	 * broadcasts the refresh.
	 */
	private static class UnfavoriteHandler extends Handler {
		WeakReference<ZhuantiActivity> activityRef;

		UnfavoriteHandler(ZhuantiActivity baseActivity) {
			activityRef = new WeakReference<ZhuantiActivity>(baseActivity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (activityRef.get() == null) {
				return;
			}
			switch (msg.arg1) {
			case 1:
				activityRef.get().isFavorite = false;
				activityRef.get().favoriteButton
						.setImageResource(R.mipmap.btn_shoucang_no);

				ToastUtil.show(activityRef.get(), (String) msg.obj);
				activityRef.get().sendFavoriteRefresh();
				break;
			case -99:
			case -1:

				ToastUtil.show(activityRef.get(), (String) msg.obj);

				break;
			default:
				break;
			}

		}
	}

	/**
	 * The broadcast manager is fetched lazily on first use and reused after that.
	 */
	private void sendFavoriteRefresh() {
		if (localBroadcastManager == null) {
			localBroadcastManager = LocalBroadcastManager.getInstance(this);

		}
		localBroadcastManager.sendBroadcast(new Intent(
				"cn.com.elrotor.mobile.wxhn.refresh.shoucang.list"));
	}

	/**
	 * Page tracking is paired: onPageStart here, onPageEnd with the same name in onPause.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("专题-列表");
		MobclickAgent.onResume(this);

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("专题-列表");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_left:
			finish();
			break;
		case R.id.btn_shoucang:
			if (TextUtils.isEmpty(zhuantiId)) {
				ToastUtil.show(this, "无内容收藏");
				return;
			}
			// The stored OAuth token is passed as is, even when it is empty.
			toggleFavorite(AppPrefs.getString(this,
					"oauth_token"));
			break;
		case R.id.common_right:
			if (zhuanti != null) {
				ShareHelper.share(this, zhuanti.title,
						zhuanti.descriptions, zhuanti.url, zhuanti.picurl);
			}
			// The share event is logged on every tap, even when no topic is loaded and nothing is
			// shared.
			MobclickAgent.onEvent(this, "ZHUAN_TI_SHARE");
			break;
		case R.id.btn_back_to_top:

			scrollToPosition(0);

			break;
		default:
			break;
		}

	}

}
