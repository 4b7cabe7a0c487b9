/*
 * Shows subscription channels as a two-level picker: picking a row in the parent list decides
 * which group's child channels fill the second list. Data comes from DingyueLoader on create,
 * after each successful toggle and after certain activity results. refreshView builds the adapters
 * once and afterwards only swaps their data. A successful change sets changed, so finish
 * broadcasts a local notice before closing.
 */
package cn.com.elrotor.mobile.wxhn.news.dingyue.more;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ViewFlipper;

import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.commonutil.widget.ToastUtil;
import cn.com.elrotor.mobile.tips.TipsHelper;
import cn.com.elrotor.mobile.tips.TipsView;
import cn.com.elrotor.mobile.wxhn.base.BaseSwipeBackActivity;
import cn.com.elrotor.mobile.wxhn.news.api.DingyueLoader;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.wxhn.news.db.dingyue.Dingyue_parent;
import cn.com.elrotor.mobile.wxhn.search.SearchActivity;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import java.util.ArrayList;
import java.util.List;

public class DingyueMoreActivity extends BaseSwipeBackActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	private LinearLayout listLayout;
	private ListView parentList;
	private ListView childList;
	
	private ViewFlipper childFlipper;
	private TipsView tipsView;
	
	private ParentListAdapter parentAdapter;
	private ChildGridAdapter childAdapter;
	
	private LayoutInflater inflater;
	private LocalBroadcastManager broadcastManager;
	
	private List<Dingyue_parent> dingyueList = new ArrayList<Dingyue_parent>();
	
	/**
	 * Set only after a toggle succeeds or a matching activity result arrives; finish reads it to
	 * decide whether to broadcast.
	 */
	private boolean changed = false;
	
	private ImageView leftButton;
	private ImageButton rightButton;
	private FontTextView titleView;
	
	/**
	 * Index into dingyueList of the chosen parent. It starts at the first group and must stay
	 * within the list when data is reloaded.
	 */
	private int selectedIndex = 0;
	
	/**
	 * Sets a child item's button from its current state and, only when isChecked is true, also
	 * flips the subscription; getNoLogin 1 shows as subscribed, 0 as not subscribed.
	 */
	private ChildActionListener childActionListener = new ChildActionListener() {
		
		@Override
		public void onChildAction(ChildGridAdapter.ChildViewHolder holder, final Dingyue_list dingyue_list, final boolean isChecked) {
			
			int oldState = dingyue_list.getNoLogin();
			
			// Flag 0 channels can be toggled; flag 1 channels always show as subscribed and answer
			// a toggle with a message instead.
			switch (dingyue_list.getFlag()) {
			case 0://可以切换
				
				holder.actionButton.setVisibility(View.VISIBLE);
				holder.actionButton.setEnabled(true);
	
				// The label reflects the state before any toggle; after a success, loadData
				// rebinds the list with the new state.
				if (oldState == 0) {
					holder.actionButton.setText("订阅");
					holder.actionButton.setBackgroundResource(R.drawable.dingyue_more_child_button_bg_yes);
				} else if (oldState == 1) {
					holder.actionButton.setText("已订阅");
					holder.actionButton.setBackgroundResource(R.drawable.dingyue_more_child_button_bg_no);
				}
				
				int num = oldState;
				if (isChecked) {//执行操作
					// The state is flipped before the update call so the loader receives the new
					// value, e.g. 1 becomes 0 to unsubscribe.
					dingyue_list.setNoLogin(num == 1 ? 0 : 1);
					num = DingyueLoader.updateSubscription(DingyueMoreActivity.this, dingyue_list);
					// A result of 1 counts as success and reloads. Results 0 and -1 restore
					// oldState so the item keeps its previous value, and -1 shows the message that
					// at least five channels must stay.
					switch (num) {
					case 1:
						
						if (dingyue_list.getNoLogin() == 0) {
							//取消订阅
							ToastUtil.showIcon(mContext, R.mipmap.icon_unsubscription);
						} else {
							//订阅
							ToastUtil.showIcon(mContext, R.mipmap.icon_subscription);
						}
						
						changed = true;
						loadData();
						break;
					case 0:
						dingyue_list.setNoLogin(oldState);
						ToastUtil.show(mContext, "操作失败");
						break;
					case -1:
						dingyue_list.setNoLogin(oldState);
						ToastUtil.show(mContext, "至少保留五个订阅频道");
					default:
						break;
					}
					
				}
				
				break;
			case 1://默认频道，不可取消
				
				holder.actionButton.setText("已订阅");
				holder.actionButton.setBackgroundResource(R.drawable.dingyue_more_child_button_bg_no);
				if (isChecked) {
					ToastUtil.show(mContext, "该频道为默认频道,不能取消订阅");
				}
				break;
			default:
				break;
			}
			
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dingyue_more);
		inflater = LayoutInflater.from(this);
		broadcastManager = LocalBroadcastManager.getInstance(this);
		// initViews runs before loadData because refreshView needs listLayout, both lists and
		// tipsView already in place.
		initViews();
		loadData();
	}

	private void initViews() {
		
		String title = getIntent().getStringExtra("title");
		if (!TextUtils.isEmpty(title)) {
			// initCommonTopBar assigns leftButton and rightButton, so it must run before the
			// listeners below are set.
			initCommonTopBar(title);
		} else {
			initCommonTopBar("新湖南云·内容共享");
		}
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		
		listLayout = (LinearLayout) findViewById(R.id.activity_dingyue_list_layout);
		parentList = (ListView) findViewById(R.id.dingyue_parent_list);
		childFlipper = (ViewFlipper) findViewById(R.id.vf_child_list);
		childList = (ListView) findViewById(R.id.dingyue_child_list);
		childList.setItemsCanFocus(true);
		
		tipsView = new TipsHelper(this, listLayout, new TipsHelper.RetryListener() {				
			@Override
			public void onRetry() {
				loadData();
			}
		});
	}
	
	public void initCommonTopBar(String title) {
		leftButton = (ImageView) findViewById(R.id.common_left);
		rightButton = (ImageButton) findViewById(R.id.common_right);
		rightButton.setVisibility(View.INVISIBLE);
		
		titleView = (FontTextView) findViewById(R.id.common_center);
		titleView.setText(title);
	}
	
	private void loadData() {
			List<Dingyue_parent> list = DingyueLoader.getDingyueList(this);
			// An empty result leaves the current data and views as they were, so the empty tip is
			// never shown from this path.
			if (list.size() > 0) {
				dingyueList = list;
				refreshView();
			}
	}
	
	private void refreshView() {
		if (dingyueList != null && dingyueList.size() > 0) {
			listLayout.setVisibility(View.VISIBLE);
			tipsView.hide();
			
			// Adapters exist only after the first successful load. Later loads reuse them and swap
			// in the new lists, keeping the selected parent.
			if (parentAdapter != null) {
				parentAdapter.setData(dingyueList);
				childAdapter.setData(dingyueList.get(selectedIndex).getChildList());
			} else {
				//设置父列表
				parentAdapter = new ParentListAdapter(this, dingyueList);
				parentAdapter.setSelectedIndex(selectedIndex);
				parentList.setAdapter(parentAdapter);
				parentList.setOnItemClickListener(this);
				
				//设置子列表
				childAdapter = new ChildGridAdapter(this, dingyueList.get(selectedIndex).getChildList(), childActionListener, childFlipper);
				childList.setAdapter(childAdapter);
				childList.setOnItemClickListener(this);
			}
		} else {
			listLayout.setVisibility(View.GONE);
			tipsView.showEmpty();
		}
		
	}
	
	@Override
	public void finish() {
		// The broadcast goes out only when changed is set, and it is sent before the activity
		// closes.
		if (changed) {
				//通知订阅界面更新
				
				Intent intent = new Intent("cn.com.elrotor.mobile.wxhn.dingyue.changed");
				broadcastManager.sendBroadcast(intent);
		}
		super.finish();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.common_left:
				finish();
				break;
			case R.id.common_right:
				startActivity(new Intent(DingyueMoreActivity.this, SearchActivity.class));
				break;
			default:
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (parent.getId()) {
		case R.id.dingyue_parent_list:
			selectedIndex = position;
			Dingyue_parent dingyue_parent = dingyueList.get(selectedIndex);
			//更新选中父频道
			if (parentAdapter != null) {
				parentAdapter.setSelectedIndex(selectedIndex);
				parentAdapter.notifyDataSetChanged();
			}
			//更新子频道
			if (childAdapter != null) {
				childAdapter.setData(dingyueList.get(selectedIndex).getChildList());
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Either request code returning RESULT_OK counts as a change, so the data is reloaded and
		// finish will broadcast.
		if (requestCode == 10030 && resultCode == RESULT_OK || requestCode == 10040 && resultCode == RESULT_OK) {
			changed = true;
				loadData();
		}
	}
}
