/*
 * Shows a list of XW_main entries with a ViewFlipper that moves between a reload child (0), the
 * list (1) and a failure child (2). loadData asks XiangWenLoader for entries, using the returned
 * list at once and handing it a Messenger whose WeakFragmentHandler later replaces items and
 * pushes them into the adapter. Row taps and the row write action record selectedPosition and open
 * XiangWenDetailActivity for a result from the outermost parent fragment. onActivityResult writes
 * the returned zan count back into the entry at selectedPosition. items, selectedPosition and
 * adapter are shared between the click paths, the result path and the handler.
 */
package cn.com.elrotor.mobile.wxhn.news.xiangwen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.com.elrotor.mobile.commonutil.base.BaseFragment;
import cn.com.elrotor.mobile.commonutil.util.ItemActionListener;
import cn.com.elrotor.mobile.commonutil.widget.ListViewForScrollView;
import cn.com.elrotor.mobile.commonutil.widget.ToastUtil;
import cn.com.elrotor.mobile.wxhn.news.data.loader.AreaResolver;
import cn.com.elrotor.mobile.wxhn.news.data.model.XiangWenLoader;
import cn.com.elrotor.mobile.wxhn.news.db.xiangwen.XW_main;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class XiangWenFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener,AdapterView.OnItemClickListener {
	/**
	 * Both detail launches use this request code, and onActivityResult acts only when it comes
	 * back with RESULT_OK.
	 */
	public static final int REQUEST_CODE = 10085;

	private ViewFlipper loadFlipper;
	    private View footerView = null;

	private XiangWenAdapter adapter;
	private List<XW_main> items = new ArrayList<>();
	private LayoutInflater inflater;
	private TextView moreText;
	private LinearLayout publishLayout;
	private LinearLayout myLayout;
	private  SwipeRefreshLayout swipeRefreshLayout;
	private ImageView reloadButton;

	/**
	 * -1 means no row is selected. The value is set just before a detail screen opens, and the
	 * handler remaps it after each successful load.
	 */
	private int selectedPosition = -1;

	private ListViewForScrollView hotListView;
	private ListViewForScrollView xiangwenListView;
	private ScrollView scrollView;


	/**
	 * 列表item动作监听
	 */
	private ItemActionListener itemActionListener = new ItemActionListener() {
		@Override
		public void onItemAction(View itemView, int position) {
			// Only the write control is handled here. It opens the detail screen with isOpenPl
			// true, while a plain row tap sends false; the id and isNews values travel as strings.
			switch (itemView.getId()) {
				case R.id.xiangwen_list_item_write:
					selectedPosition = position;
					XW_main xw_main = items.get(position);
					String id = String.valueOf(xw_main.getDID());
					String isNews = String.valueOf(xw_main.getIsNews());
					Intent intent = new Intent(getActivity(), XiangWenDetailActivity.class);
					intent.putExtra("id", id);
					intent.putExtra("isNews", isNews);
					intent.putExtra("isOpenPl",true);
					getRootParentFragment().startActivityForResult(intent, REQUEST_CODE);
					break;
			}

		}
	};


	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater,
								 ViewGroup container, Bundle savedInstanceState) {

		// rootView is kept between calls, so views and listeners are wired only once and later
		// calls reuse the same tree.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_xiangwen_main,container,false);

			this.inflater = LayoutInflater.from(getActivity());
			loadFlipper = (ViewFlipper) rootView.findViewById(R.id.vf_load);
			reloadButton = (ImageView) rootView.findViewById(R.id.tv_reload);
			reloadButton.setOnClickListener(this);

			scrollView = (ScrollView) rootView.findViewById(R.id.fragment_xiangwen_sv);
			scrollView.smoothScrollTo(0, 0);


			 // The footer is inflated without a parent and attached to the hot list. Its text
			 // opens HotListActivity through onClick.
			 footerView = this.inflater.inflate(R.layout.xw_list_more,null);
			moreText = (TextView) footerView.findViewById(R.id.xw_list_more_tv);

			hotListView = (ListViewForScrollView) rootView.findViewById(R.id.fragment_xw_hot_listview);
			hotListView.addFooterView(footerView);

			xiangwenListView = (ListViewForScrollView) rootView.findViewById(R.id.fragment_xw_xiangwen_listview);

			publishLayout = (LinearLayout) rootView.findViewById(R.id.fragment_xiangwen_publish_ll);
			myLayout = (LinearLayout) rootView.findViewById(R.id.fragment_xiangwen_my_ll);

			swipeRefreshLayout = (SwipeRefreshLayout)rootView.findViewById(R.id.found_swipe_refresh_layout);
			swipeRefreshLayout.setColorSchemeResources(R.color.color1,
					R.color.color2, R.color.color3,
					R.color.color4);

			swipeRefreshLayout.setOnRefreshListener(this);
			// The end offset is 24dp converted to pixels for the screen; at density 2.0 that is 48
			// px.
			swipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue
					.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));

			moreText.setOnClickListener(this);
			publishLayout.setOnClickListener(this);
			myLayout.setOnClickListener(this);

			AreaResolver.load(getActivity(), (Messenger) null);

		}
		// A reused rootView may still be attached to the container of an earlier call. It has to
		// be detached first, because Android refuses to add a view that already has a parent.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		// Runs on every onCreateView, including reuse, so each call builds a new adapter and a new
		// reply handler.
		loadData();

		return rootView;
	}

	private void loadData(){

		// The list returned here is shown at once, and any later reply through the Messenger
		// replaces it in the handler. If the returned list is null or empty, the flipper stays on
		// its current child until that reply arrives.
		items = XiangWenLoader.load(getActivity(), new Messenger(new WeakFragmentHandler(this)));

		adapter = new XiangWenAdapter(getActivity(), items, itemActionListener);
		xiangwenListView.setAdapter(adapter);
		xiangwenListView.setOnItemClickListener(this);
		if (items != null && items.size() > 0){
			loadFlipper.setDisplayedChild(1);
		}
	}
	@Override
	public void onClick(View v) {
		// Stays null for the reload button and unknown ids, so nothing is launched for them.
		Intent intent = null;
		switch (v.getId()) {
			case R.id.tv_reload:
				// Switches the flipper to its first child before reloading; the handler moves it
				// on when the reply arrives.
				loadFlipper.setDisplayedChild(0);
				loadData();
				break;
			case R.id.fragment_xiangwen_publish_ll:
				intent = new Intent(getActivity(), TypeSelectActivity.class);
				break;
			case R.id.fragment_xiangwen_my_ll:
				intent = new Intent(getActivity(), XiangWenMyActivity.class);
				break;
			case R.id.xw_list_more_tv:
				intent = new Intent(getActivity(), HotListActivity.class);
				break;
			default:
				break;
		}
		if (intent != null) {
			getActivity().startActivity(intent);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		XW_main xw_main;
		String itemId;
		String isNews;
		// Only the xiangwen list is handled, and the tapped position is used directly as an index
		// into items.
		switch (parent.getId()) {
			case R.id.fragment_xw_xiangwen_listview:
				selectedPosition = position;
				if (items != null && items.size() > 0){
					xw_main = items.get(position);
					itemId = String.valueOf(xw_main.getDID());
					isNews = String.valueOf(xw_main.getIsNews());
					Intent intent = new Intent(getActivity(), XiangWenDetailActivity.class);
					intent.putExtra("id", itemId);
					intent.putExtra("isNews", isNews);
					intent.putExtra("isOpenPl",false);
					getRootParentFragment().startActivityForResult(intent, REQUEST_CODE);
				}
		}
	}

	/**
	 * Walks getParentFragment() up to the outermost fragment; assumes this fragment has at least
	 * one parent, since the loop reads getParentFragment() on the first result.
	 */
	public  Fragment getRootParentFragment() {
		// 向上查找顶层fragment
		Fragment f = this.getParentFragment();
		while (f.getParentFragment() != null) {
			f = f.getParentFragment();
		}
		return f;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE
				&& resultCode == Activity.RESULT_OK) {
			// -1 is the fallback when no intent comes back or it lacks "zanCount".
			int zanCount = -1;
			if (data != null) {
				zanCount = data.getIntExtra("zanCount", -1);
			}
			// Relies on selectedPosition having been set by a tap or write action before the
			// detail screen opened; a position of -1 updates nothing. A missing result
			// intent stores -1 as the zan count.
			if (items != null && selectedPosition >= 0 && selectedPosition < items.size()) {
				items.get(selectedPosition).setZan(zanCount);
				if (adapter != null) {

					// The list view is passed along with the position and count so the adapter can
					// update that row.
					adapter.updateZan(selectedPosition, zanCount, xiangwenListView);
				}
			}
		}
	}

	/**
	 * Returns the DID, as a string, of the selected entry, or null when nothing valid is selected.
	 * The handler uses it to carry the selection across a reload.
	 */
	private String selectedDid() {
		if (items == null || selectedPosition < 0 || selectedPosition >= items.size()) {
			return null;
		}
		return String.valueOf(items.get(selectedPosition).getDID());
	}

	/**
	 * Linear search that compares DIDs in their string form and returns the first match. A null
	 * did, null items or no match gives -1; for DIDs [5, 7, 9], "7" gives 1.
	 */
	private int indexOfDid(String did) {
		for (int i = 0; did != null && items != null && i < items.size(); i++) {
			if (did.equals(String.valueOf(items.get(i).getDID()))) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void onRefresh() {
		// The returned list is ignored here; pull-to-refresh relies only on the handler reply,
		// which also stops the spinner.
		XiangWenLoader.load(getActivity(), new Messenger(new WeakFragmentHandler(this)));
	}

	/**
	 * Holds the fragment only weakly, so a load reply that comes back after the fragment is gone
	 * is dropped rather than keeping it alive; every branch first checks that both the fragment
	 * and getActivity() are still present.
	 */
	private static class WeakFragmentHandler extends Handler {
		WeakReference<XiangWenFragment> fragmentRef;

		WeakFragmentHandler(XiangWenFragment fragment) {
			fragmentRef = new WeakReference<>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (fragmentRef.get() == null || fragmentRef.get().getActivity() == null) {
				return;
			}
			// msg.arg1 selects the branch. Any value other than the four listed skips both
			// branches and only clears the refresh indicator.
			switch (msg.arg1) {
				// 加载失败
				case -99:
				case -1:
				case 3:
					// The failure child is shown only when there is nothing to display. An
					// existing list stays visible and the toast carries msg.obj as its text.
					if (fragmentRef.get().items == null || fragmentRef.get().items.size() <= 0){
						fragmentRef.get().loadFlipper.setDisplayedChild(2);
					}
					ToastUtil.show(fragmentRef.get().getActivity(), (String) msg.obj);
					break;
				// 加载成功
				case 1:
					// The list travels as the first element of a parcelable array list under
					// "list"; it replaces items wholesale, so selectedPosition is moved to the same
					// entry in the new list, or to -1 if that entry is gone.
					String selectedDid = fragmentRef.get().selectedDid();
					fragmentRef.get().items = (List) msg.getData().getParcelableArrayList("list").get(0);
					fragmentRef.get().selectedPosition = fragmentRef.get().indexOfDid(selectedDid);
					if (fragmentRef.get().adapter != null) {
						fragmentRef.get().adapter.setItems(fragmentRef.get().items);
					}
					if (fragmentRef.get().items != null && fragmentRef.get().items.size() > 0){
						fragmentRef.get().loadFlipper.setDisplayedChild(1);
					}
					break;
			}
			// Reached for every reply that passes the guard at the top, so the refresh indicator
			// is cleared after failure, success or an unrecognised code.
			fragmentRef.get().swipeRefreshLayout.setRefreshing(false);
		}
	}
}
