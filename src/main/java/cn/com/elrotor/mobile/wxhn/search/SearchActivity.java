/*
 * A search screen that queries one of three sources, chosen by the integer "type" intent extra: 0
 * news, 1 xiangwen, 2 wenzheng. Starting a search saves the keyword to a per-type preferences file
 * and then starts the pull-to-refresh list, whose callbacks call requestData with a page index.
 * The matching search API replies through a Messenger to SearchHandler, which replaces or appends
 * results depending on the refreshing and loadingMore flags, then ends the list's refresh state.
 * The results list object is shared by reference with SearchResultAdapter, so clearing it also
 * empties what the adapter shows. The ViewFlipper shows child 2 for results, child 1 for history,
 * and child 0 for error tips or when there is no history.
 */
package cn.com.elrotor.mobile.wxhn.search;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.com.elrotor.mobile.commonutil.util.TimeUtils;
import cn.com.elrotor.mobile.commonutil.util.ScreenUtil;
import cn.com.elrotor.mobile.commonutil.widget.ToastUtil;
import cn.com.elrotor.mobile.tips.TipsView;
import cn.com.elrotor.mobile.tips.TipsHelper;
import cn.com.elrotor.mobile.network.config.NetworkConfig;
import cn.com.elrotor.mobile.wxhn.base.BaseSwipeBackActivity;
import cn.com.elrotor.mobile.wxhn.browser.ZhengwuWebActivity;
import cn.com.elrotor.mobile.wxhn.news.api.NewsSearchApi;
import cn.com.elrotor.mobile.wxhn.news.api.xiangwen.XiangwenSearchApi;
import cn.com.elrotor.mobile.wxhn.news.db.News_list;
import cn.com.elrotor.mobile.wxhn.news.db.xiangwen.XW_list;
import cn.com.elrotor.mobile.wxhn.router.NewsRouter;
import cn.com.elrotor.mobile.wxhn.zhengwu.api.request.WenzhengSearchApi;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.Wenzheng_item;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchActivity extends BaseSwipeBackActivity implements
		OnClickListener {

	private ViewFlipper viewFlipper;

	private TextView okButton;
	private ImageView clearButton;
	private ImageButton backButton;
	private AutoCompleteTextView searchText;

	/**
	 * Built after the history views and bound to the ViewFlipper; its retry callback repeats the
	 * last search from page 0.
	 */
	private TipsView tipsHelper;
	
	/**
	 * Same list instance the adapter reads; SearchHandler mutates it and then hands it back
	 * through setData.
	 */
	private List results = new ArrayList();
	private SearchResultAdapter resultAdapter;
	private PullToRefreshListView resultList;
	
	/**
	 * Last searched text; requestData sends it, and a recycled adapter keeps its own copy for
	 * highlighting.
	 */
	private String keyword = "";
	/**
	 * Zero-based page index sent to the APIs; pull-up increments it before the request, and
	 * failure replies roll it back.
	 */
	private int page = 0;
	/**
	 * Exactly one of loadingMore and refreshing is expected to be set while a request is in
	 * flight; the handler uses them to choose between appending and replacing results.
	 */
	private boolean loadingMore = false;
	private boolean refreshing = false;
	
	/**
	 * Name of the news preferences file, and also the key under which all three files store their
	 * comma-joined history string.
	 */
	public static final String SEARCH_HISTORY = "search_history";
	public static final String SEARCH_HISTORY_XW = "xiangwen_search_history";
	public static final String SEARCH_HISTORY_ZW = "zhengwu_search_history";
	private ListView historyList;
	private View historyHeader;
	private ImageView cleanHistoryButton;
	private HistoryAdapter historyAdapter;
	private List<String> history = new ArrayList<String>();

	private SharedPreferences historyPrefs;

	private int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_search);
		// Extra values outside 0..2 match no case, so historyPrefs stays unassigned.
		type = getIntent().getIntExtra("type", 0);
		switch (type) {
			case 0:
				historyPrefs = getSharedPreferences(SEARCH_HISTORY, MODE_PRIVATE);
				break;
			case 1:
				historyPrefs = getSharedPreferences(SEARCH_HISTORY_XW, MODE_PRIVATE);
				break;
			case 2:
				historyPrefs = getSharedPreferences(SEARCH_HISTORY_ZW, MODE_PRIVATE);
				break;
			default:
				break;
		}
		initViews();
	}
	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.search_back);
		okButton = (TextView) findViewById(R.id.search_ok);
		searchText = (AutoCompleteTextView) findViewById(R.id.search_text);
		resultList = (PullToRefreshListView) findViewById(R.id.search_list);
		clearButton = (ImageView)findViewById(R.id.search_del);

		searchText.addTextChangedListener(textWatcher);
		searchText.setOnKeyListener(keyListener);
		clearButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		// Sizes the leading search icon to the x15 dimension in both axes, because
		// setCompoundDrawables uses the drawable's bounds as given.
		Drawable drawable = getResources().getDrawable(R.drawable.icon_search_new);
		drawable.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.x15),
				getResources().getDimensionPixelOffset(R.dimen.x15));
		searchText.setCompoundDrawables(drawable, null, null, null);
		this.viewFlipper = (ViewFlipper) findViewById(R.id.search_vf);
		resultList.setMode(PullToRefreshBase.Mode.BOTH);
		((ListView) resultList.getRefreshableView()).setOverscrollFooter(null);
		resultList.setOnRefreshListener(refreshListener);
		resultList.setOnItemClickListener(resultClickListener);
		// Starts with an empty keyword; doSearch updates it through setKeyword before each search.
		resultAdapter = new SearchResultAdapter(this, results, this.keyword);
		resultList.setAdapter(resultAdapter);
		searchText.requestFocus();
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// Runs 500 ms after setup; hideSoftInputFromWindow returns true only when it
				// actually hid a keyboard, in which case the keyboard is shown again explicitly;
				// otherwise it is toggled open.
				InputMethodManager inputManager = (InputMethodManager) searchText.getContext().
						getSystemService(Context.INPUT_METHOD_SERVICE);
				//延迟弹出软键盘
				if (inputManager.hideSoftInputFromWindow(searchText.getWindowToken(), 0))
					inputManager.showSoftInput(searchText,0);
				else
					inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

			}
		},500);

		// 历史搜索记录
		historyList = (ListView) findViewById(R.id.search_history_list);
		// The header holds the clear-history button and takes list position 0, which is why
		// historyClickListener subtracts 1.
		historyHeader = LayoutInflater.from(this).inflate(
				R.layout.clean_search_history, null);
		cleanHistoryButton = (ImageView) historyHeader
				.findViewById(R.id.clean_history_btn);
		cleanHistoryButton.setOnClickListener(this);
		// Adapter and activity start out sharing this one list; afterTextChanged later replaces
		// both references together.
		this.history = loadHistory();
		historyAdapter = new HistoryAdapter(this, history);
		historyList.addHeaderView(historyHeader);
		historyList.setAdapter(historyAdapter);
		historyList.setOnItemClickListener(historyClickListener);
		updateHistoryView();

		// 错误提示
		tipsHelper = new TipsHelper(this, viewFlipper,
				new TipsHelper.RetryListener() {

					@Override
					public void onRetry() {
						// Marking it a refresh makes requestData reset page to 0 and show the
						// loading tip.
						refreshing = true;
						requestData();
					}
				});
		//设置输入框hint字内容
		switch (type){
			// Only the wenzheng search gets a custom hint; the other types keep the layout's hint.
			case 2://搜索问政
				searchText.setHint("搜索政务问政、投诉举报内容");
				break;
			default:
				break;
		}

	}
	/**
	 * 搜索
	 */
	private void doSearch() {
		ScreenUtil.hideSoftInput(this);
		// The keyword is always re-read from the field, so a history click that already set
		// keyword still passes through here.
		this.keyword = searchText.getText().toString();
		this.results.clear();
		this.resultAdapter.notifyDataSetChanged();
		// Results are cleared before this check, so an empty query also wipes any earlier results.
		if ("".equals(keyword)) {
			ToastUtil.show(this, "请输入关键词");
		} else {
			saveHistory(keyword);
			this.historyList.setVisibility(View.GONE);
			if (this.resultAdapter != null) {
				this.resultAdapter.setKeyword(keyword);
			}
			this.refreshing = true;
			// requestData is not called directly; starting the list's refresh triggers its
			// pull-down callback, which sets refreshing and issues the request for page 0.
			resultList.setRefreshing(true);
		}
	}

	/**
	 * 更新历史界面
	 */
	private void updateHistoryView() {
		// Shows child 1 (history) only when there is at least one saved keyword; otherwise child
		// 0.
		if (history.size() > 0) {
			viewFlipper.setDisplayedChild(1);
		} else {
			viewFlipper.setDisplayedChild(0);
		}
	}

	/**
	 * 清除历史
	 */
	private void clearHistory() {
		SharedPreferences.Editor edit = this.historyPrefs.edit();
		edit.clear();
		edit.commit();
		// Clears the list in place, so the adapter, which holds the same instance, sees it empty
		// too.
		this.history.clear();
		updateHistoryView();
	}

	/**
	 * 读取历史记录
	 */
	private List<String> loadHistory() {
		List<String> list = new ArrayList<String>();
		// Stored entries end with a trailing comma; split drops trailing empty strings, so "a,b,"
		// loads as [a, b] and an absent value gives an empty list.
		String search_list = this.historyPrefs.getString(SEARCH_HISTORY, "");
		if (!"".equals(search_list)) {
			String[] split = search_list.split(",");
			for (String string : split) {
				list.add(string);
			}
		}
		return list;
	}
	
	/**
	 * 添加历史搜索记录
	 */
	private void saveHistory(String key) {

		if (!"".equals(key)) {
			
			// Saved history stays in most-recent-first order, has no duplicates and holds at most
			// five entries.
			String str = this.historyPrefs.getString(SEARCH_HISTORY, "");
			
			// With nothing stored, split returns a single empty string, so the first save stores
			// "key,," which loads back as just [key].
			String[] split = str.split(",");
			List<String> list = new ArrayList<String>(
					Arrays.asList(split));

			// Only the first equal entry is removed before the key goes to the front; for example
			// "a,b,c,d,e," with key c becomes "c,a,b,d,e,".
			if (list.size() > 0) {

				for (int i = 0; i < list.size(); i++) {
					if (key.equals(list.get(i))) {
						list.remove(i);//移除重复关键词
						break;
					}
				}
				list.add(0, key);
			}
			
			List<String> newList = new ArrayList<String>();
			
			// Keeps the first five after insertion; for example [f,a,b,c,d,e] is cut to
			// [f,a,b,c,d], dropping the oldest.
			if (list.size() > 5) {//保存5条搜索记录
				for (int i = 0; i < 5; i++) {
					newList.add(list.get(i));
				}
				list = newList;
			}
			
			if ( list.size() > 0 ) {
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < list.size(); i++) {
					sb.append(list.get(i) + ",");
				}
				this.historyPrefs.edit()
						.putString(SEARCH_HISTORY, sb.toString()).commit();
			}else {
				// Used only when the split list is empty, writing the key as the sole entry.
				this.historyPrefs.edit()
				.putString(SEARCH_HISTORY, key + ",").commit();
			}
		}
	}

	private OnKeyListener keyListener = new OnKeyListener() {

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Any Enter key event starts a search; returning false leaves the event to the field's
			// default handling.
			switch (keyCode) {
			case KeyEvent.KEYCODE_ENTER:
				doSearch();
				break;
			}
			return false;
		}
	};

	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable arg0) {
			// Any edit dismisses a previous error or empty-result tip.
			tipsHelper.hideError();
			tipsHelper.hideEmpty();
			if (arg0.length() > 0) {
				clearButton.setVisibility(View.VISIBLE);
				okButton.setBackgroundResource(R.drawable.search_tv_bg_red);
				okButton.setTextColor(Color.parseColor("#ffffff"));
			} else {
				okButton.setBackgroundResource(R.drawable.search_tv_bg_normal);
				okButton.setTextColor(Color.parseColor("#666666"));
				clearButton.setVisibility(View.GONE);
				// Clearing the field returns the screen to the history view, reloading from
				// preferences so searches made since startup appear.
				results.clear();//清除搜索内容
				history = loadHistory();
				if (history != null && history.size() > 0) {
					viewFlipper.setDisplayedChild(1);
					if (historyAdapter != null) {
						historyAdapter.setHistory(history);
					}
				} else {
					viewFlipper.setDisplayedChild(0);
				}
			}

		}
	};

	/**
	 * 请求数据
	 */
	private void requestData() {
		// Only a refresh resets to page 0 and shows the loading tip; a pull-up keeps the already
		// incremented page.
		if (this.refreshing) {
			this.page = 0;
			this.tipsHelper.showLoading(true);
		}
		switch (this.type) {
		case 0: // 新闻搜索
			NewsSearchApi.search(this, keyword, page, new Messenger(
					new SearchHandler(this)));
			break;
		case 1: // 乡闻搜索
			XiangwenSearchApi.search(this, keyword, page, new Messenger(
					new SearchHandler(this)));
			break;
		case 2: // 问政搜索
			// This API takes the page as a string, unlike the other two.
			WenzhengSearchApi.search(this,keyword, page+"", new Messenger(new SearchHandler(this)));
			break;

		default:
			break;
		}
	}

	private PullToRefreshBase.OnRefreshListener2 refreshListener = new PullToRefreshBase.OnRefreshListener2() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase refreshView) {
			// Labels the pull-down header with the current date and time as the last update.
			String label = DateUtils.formatDateTime(SearchActivity.this,
					System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
							| DateUtils.FORMAT_ABBREV_ALL);
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			refreshing = true;
			requestData();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase refreshView) {
			// Advances the page before requesting; SearchHandler undoes this on failure, on empty
			// results or on "no more", so the next pull-up retries the same page.
			page++;
			loadingMore = true;
			requestData();
		}
	};

	private OnItemClickListener resultClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Guards against clicks when results were cleared while rows were still on screen.
			if (results.size() > 0) {
				switch (type) {
				case 0: // 新闻
					// position counts the list's header views, so the item is fetched through the
					// wrapping adapter, which offsets for them.
					NewsRouter.openNewsDetail(SearchActivity.this,
							parent.getAdapter().getItem(position));
					break;
				case 1: // 乡闻
					// id comes from getItemId of the inner adapter, which returns the unshifted
					// index, so it can index results directly.
					XW_list xwlist = (XW_list) results.get((int) id);
					String did = String.valueOf(xwlist.getDID());
					String isNews = String.valueOf(xwlist.getIsNews());
					NewsRouter.openXiangwenDetail(SearchActivity.this,
							did,isNews,false);
					break;
				case 2: // 问政
					Wenzheng_item item = (Wenzheng_item) results.get((int) id);
					Intent zhengwuintent = new Intent(mContext, ZhengwuWebActivity.class);
					// Fills the "[wid]" placeholder of the configured detail URL with the item's
					// wid.
					String zhengwuUrl = NetworkConfig.WENZHENG_DETAIL_URL.replace("[wid]",
							item.getWid());
					zhengwuintent.putExtra("url", zhengwuUrl);
					zhengwuintent.putExtra("wid", item.getWid());
					zhengwuintent.putExtra("title", item.getTitle());
					zhengwuintent.putExtra("id", item.getId());
					zhengwuintent.putExtra("img", item.getPics());
					mContext.startActivity(zhengwuintent);
					break;
				default:
					break;
				}
			}

		}
	};

	/**
	 * Static, and holds the activity only weakly, so a pending reply does not keep a finished
	 * activity in memory.
	 */
	static class SearchHandler extends Handler {

		WeakReference<SearchActivity> activityRef;

		public SearchHandler(SearchActivity activity) {
			this.activityRef = new WeakReference<SearchActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Drops the reply if the activity has already been collected.
			SearchActivity activity = activityRef.get();
			if (activity == null) {
				return;
			}
			// Read as the error text; it is used only in the failure branch.
			String errMsg = (String) msg.obj;
			activity.tipsHelper.hideLoading();
			// arg1 is the result code: 1 data, -1 or -99 failure, 3 nothing found, 2 no further
			// pages.
			switch (msg.arg1) {
			case 1:// 获取数据成功
				activity.viewFlipper.setDisplayedChild(2);
				if (activity.refreshing) {// 下拉刷新
					// The bundle's "list" holds a single parcelable entry, which is itself the
					// page's list of items.
					List list = (List) msg.getData().getParcelableArrayList("list").get(0);
					activity.results.clear();
					activity.results.addAll(list);
					activity.page = 0;
				} else if (activity.loadingMore) {// 上拉加载
					List list = (List) msg.getData().getParcelableArrayList("list").get(0);
					activity.results.addAll(list);
				}
				activity.resultAdapter.setData(activity.results);
                activity.resultList.onRefreshComplete();
				break;
			case -99:
			case -1:// 获取数据失败
				// Only a pull-up rolls the page back; a failed refresh is already at page 0.
				if (activity.loadingMore) {
					activity.page--;
				}
				ToastUtil.show(activity, errMsg);
				activity.results.clear();
				activity.viewFlipper.setDisplayedChild(0);
				activity.tipsHelper.showError(true, errMsg);
				break;
			case 3:// 暂无数据
				if (activity.loadingMore) {
					activity.page--;
				}
				activity.results.clear();
				activity.resultAdapter.setData(activity.results);
				activity.tipsHelper.showEmpty(R.mipmap.bg_no_found);
				break;
			case 2:// 没有更多了

				// Decremented without checking the flags; for example, a pull-up from page 2 asks
				// for 3, and this returns it to 2.
				activity.page--;
				ToastUtil.show(activity, "没有更多了！");
				break;
			}
			// Resets both flags and ends the refresh animation whenever a request was marked,
			// whatever the result code.
			if (activity.loadingMore || activity.refreshing) {
				activity.loadingMore = false;
				activity.refreshing = false;
                activity.resultList.onRefreshComplete();
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_back:
			this.finish();
			break;
		case R.id.search_del:
			// Emptying the field fires afterTextChanged, which clears the results and restores the
			// history view.
			searchText.setText("");
			break;
		case R.id.search_ok://点击搜索按钮
			doSearch();
			break;
		case R.id.clean_history_btn:
			clearHistory();
			break;
		}
	}

	/**
	 * 适配器
	 */
	private class SearchResultAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private Context context;
		/**
		 * Used only to highlight matches; it starts empty and is updated by doSearch.
		 */
		private String keyword = "";
		private List data = new ArrayList();

		private SearchResultAdapter(Context context, List data, String keyword) {
			this.context = context;
			this.data = data;
			this.keyword = keyword;
			inflater = LayoutInflater.from(this.context);
		}

		/**
		 * Called with the activity's own results list, so this mainly triggers a redraw.
		 */
		public void setData(List data) {
			this.data = data;
			notifyDataSetChanged();
		}

		public void setKeyword(String keyword) {
			this.keyword = keyword;
		}

		@Override
		public int getCount() {
			return data.size() > 0 ? data.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the item id, which resultClickListener relies on to index
			// results.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ResultViewHolder holder = null;
			if (convertView == null) {
				holder = new ResultViewHolder();
				convertView = inflater.inflate(R.layout.search_list_item, null);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.search_list_title);
				holder.classView = (TextView) convertView
						.findViewById(R.id.search_list_class_cn);
				holder.dateView = (TextView) convertView
						.findViewById(R.id.search_list_date);
				convertView.setTag(holder);
			} else {
				holder = (ResultViewHolder) convertView.getTag();
			}

			// The cast and the fields shown depend on the activity's type; for wenzheng the
			// category column shows the item's type id.
			switch (type) {
			case 0: { // 新闻
				News_list newslist = (News_list) data.get(position);
				if (newslist != null) {
					String title = newslist.Title;
					String classcn = newslist.ClassName;
					highlightText(holder.titleView, title);
					holder.classView.setText(classcn);
					String date = TimeUtils
							.formatTime(newslist.CREATEDATE);
					holder.dateView.setText(date);
				}
				break;
			}
			case 1: { // 乡闻
				XW_list xwlist = (XW_list) data.get(position);
				if (xwlist != null) {
					String title = xwlist.getTitle();
					String classcn = xwlist.getCat_name();
					highlightText(holder.titleView, title);
					holder.classView.setText(classcn);
					String date = xwlist.getFormat_time();
					holder.dateView.setText(date);
				}
				break;
			}
			case 2: { // 问政
				Wenzheng_item item = (Wenzheng_item) data.get(position);
				if (item != null) {
					String title = item.getTitle();
					String classcn = item.getType_id();
					highlightText(holder.titleView, title);
					holder.classView.setText(classcn);
					String date = item.getUpdate_time();
					holder.dateView.setText(date);
				}
				break;
			}

			default:
				break;
			}

			return convertView;
		}

		private void highlightText(TextView titleView, String title) {

			// An empty title leaves the view's current text unchanged.
			if (!"".equals(title)) {
				// Only the first occurrence is highlighted; for example, title "city news" with
				// keyword "news" gives start 5 and end 9, so "city " is grey, "news" is red and
				// the grey tail is empty.
				int indexOf = title.indexOf(keyword, 0);
				if (indexOf >= 0) {

					int indexOfEnd = indexOf + keyword.length();
					titleView.setText(Html.fromHtml("<font color=\"#5a5a5a\">"
							+ title.substring(0, indexOf)
							+ "</font><font color=\"#e70012\">"
							+ title.substring(indexOf, indexOfEnd)
							+ "</font><font color=\"#5a5a5a\">"
							+ title.substring(indexOfEnd, title.length())
							+ "</font>"));
				} else {
					// With no match, the plain title is shown in the normal text color.
					titleView.setText(title);
					titleView.setTextColor(context.getResources().getColor(
							R.color.text_normal));
				}
			}
		}

		private class ResultViewHolder {
			private TextView titleView;
			private TextView classView;
			private TextView dateView;
		}
	}

	private OnItemClickListener historyClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Shifts past the clear-history header; a click on the header gives -1 and is ignored.
			int pos = position - 1;
			if (pos >= 0 && history.size() > 0) {
				keyword = history.get(pos);
				searchText.setText(keyword);
				// Moves the cursor to the end before doSearch reads the field.
				searchText.setSelection(keyword.length());
				doSearch();
			}
		}
	};

	/**
	 * 历史适配器
	 */
	private class HistoryAdapter extends BaseAdapter {

		private Context context;
		private LayoutInflater inflater;
		/**
		 * Holds the same list instance as the activity's history field until setHistory replaces
		 * it.
		 */
		private List<String> history = new ArrayList<String>();

		private HistoryAdapter(Context cxt, List<String> history) {
			this.context = cxt;
			this.history = history;
			this.inflater = LayoutInflater.from(this.context);
		}

		public void setHistory(List<String> history) {
			this.history = history;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return history.size() > 0 ? history.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return history.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HistoryViewHolder holder = null;
			if (convertView == null) {
				holder = new HistoryViewHolder();
				convertView = inflater
						.inflate(R.layout.search_history_item, null);
				holder.textView = (TextView) convertView
						.findViewById(R.id.search_history_name);
				convertView.setTag(holder);
			} else {
				holder = (HistoryViewHolder) convertView.getTag();
			}

			// Each row shows one saved keyword, in stored order, most recent first.
			holder.textView.setText(history.get(position));

			return convertView;
		}

		private class HistoryViewHolder {
			private TextView textView;
		}
	}
}
