/*
 * Lists leaders in a pull-to-refresh expandable list split into two groups by class id, and opens
 * LeaderDetailActivity for a tapped leader. loadData asks LeaderRepository for leaders and passes
 * a Messenger wrapping LeaderHandler. The handler later receives the result, regroups it through
 * groupByClass and pushes the groups into LeaderGroupAdapter. The groups are expanded after each
 * load request, and group taps are swallowed so they stay open. The flat list and the grouped
 * array are read by loadData, the handler and onChildClick, so they are regrouped together
 * whenever the list changes.
 */
package cn.com.elrotor.mobile.wxhn.news.xiangzheng;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import cn.com.elrotor.mobile.commonutil.widget.ToastUtil;
import cn.com.elrotor.mobile.tips.TipsHelper;
import cn.com.elrotor.mobile.tips.TipsView;
import cn.com.elrotor.mobile.wxhn.base.BaseFragment;
import cn.com.elrotor.mobile.wxhn.news.api.xiangzheng.LeaderRepository;
import cn.com.elrotor.mobile.wxhn.news.db.xiangzheng.XZ_leader;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LeaderFragment extends BaseFragment implements ExpandableListView.OnChildClickListener, PullToRefreshBase.OnRefreshListener {
  private PullToRefreshExpandableListView refreshList;
  private LeaderGroupAdapter groupAdapter;
  private TipsView tipsHelper;
  /**
   * Holds two lists: index 0 has leaders whose class id matches groupClassId, and index 1 has all
   * the others.
   */
  private List<XZ_leader>[] groupedLeaders;
  private List<XZ_leader> leaders = new ArrayList<>();
  //  第一组的分类id
  private String groupClassId = "3345";
  private String otherClassId = "3346";

  public LeaderFragment() {
    // Groups the empty list up front, so the adapter built in initViews starts with two empty
    // groups rather than null.
    groupedLeaders = groupByClass(leaders);
  }

  static LeaderFragment newInstance() {
    return new LeaderFragment();
  }

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // The view is inflated and wired once and kept across calls. Detaching it from any old parent
    // lets it be returned again, because a view can have only one parent.
    if (contentView == null) {
      contentView = inflater.inflate(R.layout.fragment_leader, container, false);
      initViews();
    }
    ViewGroup parent = (ViewGroup) contentView.getParent();
    if (parent != null) {
      parent.removeView(contentView);
    }
    return contentView;
  }


  private void initViews() {
    refreshList = (PullToRefreshExpandableListView) contentView.findViewById(R.id.pull_refresh_list);
    refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    refreshList.setOnRefreshListener(this);
    ((ExpandableListView) refreshList.getRefreshableView()).setOnChildClickListener(this);
    groupAdapter = new LeaderGroupAdapter(getActivity(), groupedLeaders);
    ((ExpandableListView) refreshList.getRefreshableView()).setAdapter(groupAdapter);
    ((ExpandableListView) refreshList.getRefreshableView()).setGroupIndicator(null);
    ((ExpandableListView) refreshList.getRefreshableView()).setOnGroupClickListener(
        new ExpandableListView.OnGroupClickListener() {
          @Override
          public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            // Returning true consumes group clicks, so tapping a group never collapses it.
            return true;
          }
        });
    tipsHelper = new TipsHelper(getContext(), refreshList, new TipsHelper.RetryListener() {
      @Override
      public void onRetry() {
        refreshList.setRefreshing(true);
      }
    });
    // Shows the refresh indicator before the first load; onRefreshComplete in LeaderHandler hides
    // it.
    refreshList.setRefreshing(true);
    loadData();
  }


  @Override
  public void onRefresh(PullToRefreshBase refreshView) {
    // Stamps the pull header with the current date and time before reloading.
    String label = DateUtils.formatDateTime(getActivity().getApplicationContext(), System.currentTimeMillis(),
        DateUtils.FORMAT_SHOW_TIME
            | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
    refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
    loadData();
  }

  private void loadData() {
    // With nothing loaded yet, the list returned by getLeaders is shown at once and regrouped.
    // Otherwise the return value is dropped, and the shown list changes only when LeaderHandler
    // gets a result.
    if (leaders == null || leaders.size() <= 0) {
      leaders.clear();
      leaders.addAll(LeaderRepository.getLeaders(getActivity(), new Messenger(new LeaderHandler(this))));
      groupedLeaders = groupByClass(leaders);
      if (leaders != null && leaders.size() > 0) {
        groupAdapter.setData(groupedLeaders);
      }
    } else {
      LeaderRepository.getLeaders(getActivity(), new Messenger(new LeaderHandler(this)));
    }
    expandAllGroups();
  }

  /**
   * Static and holding the fragment through a weak reference, so a queued reply does not keep a
   * destroyed fragment alive. Replies that arrive after the fragment or its activity is gone are
   * dropped.
   */
  private static class LeaderHandler extends Handler {
    WeakReference<LeaderFragment> fragmentRef;

    LeaderHandler(LeaderFragment fragment) {
      fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (fragmentRef.get() == null || fragmentRef.get().getActivity() == null) {
        return;
      }
      // When arg1 is 1, the leader list is element 0 of the "list" parcelable array. For -99, -1
      // and 3, obj carries a string that is shown as a toast. Any other code only ends the refresh
      // below.
      switch (msg.arg1) {
        case -99:
        case -1:
        case 3:
          ToastUtil.show(fragmentRef.get().getActivity(), (String) msg.obj);
          break;
        case 1:
          fragmentRef.get().leaders = (List) msg.getData().getParcelableArrayList("list").get(0);
          fragmentRef.get().groupedLeaders = fragmentRef.get().groupByClass(fragmentRef.get().leaders);
          if (fragmentRef.get().groupAdapter != null) {
            fragmentRef.get().groupAdapter.setData(fragmentRef.get().groupedLeaders);
          }
          break;
      }
      // Every handled reply ends the refresh. It then passes true to showTips when no leaders are
      // held and false otherwise, along with the reply code and text.
      fragmentRef.get().refreshList.onRefreshComplete();
      if (fragmentRef.get().leaders.size() == 0) {
        fragmentRef.get().tipsHelper.showTips(true, msg.arg1, (String) msg.obj);
      } else {
        fragmentRef.get().tipsHelper.showTips(false, msg.arg1, (String) msg.obj);
      }
    }
  }

  @Override
  public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int
      childPosition, long id) {
    if (leaders != null && leaders.size() > 0) {
      // Both positions index into groupedLeaders, so it must match what the adapter shows. Leaders
      // with an empty did open nothing.
      XZ_leader leader = groupedLeaders[groupPosition].get(childPosition);
      if (!TextUtils.isEmpty(leader.getDid())) {
        Intent intent = new Intent(context, LeaderDetailActivity.class);
        intent.putExtra("map", leader);
        context.startActivity(intent);
      }
    }
    return false;
  }

  private void expandAllGroups() {
    if (groupedLeaders != null && groupedLeaders.length > 0) {
      for (int i = 0; i < groupedLeaders.length; i++) {
        ((ExpandableListView) refreshList.getRefreshableView()).expandGroup(i);
      }
    }
  }

  /**
   * Splits leaders into those matching groupClassId and everything else, keeping input order; a
   * null class id goes to the second group. Null or empty input gives two empty lists. For
   * example, ids 3345, 3346, 3345 put the first and third leader in group 0 and the second in
   * group 1.
   */
  public List<XZ_leader>[] groupByClass(List<XZ_leader> leaders) {
    List<XZ_leader>[] result = new List[2];
    List<XZ_leader> inClass = new ArrayList<>();
    List<XZ_leader> others = new ArrayList<>();
    if (leaders != null && leaders.size() > 0) {
      for (int index = 0; index < leaders.size(); index++) {
        if (groupClassId.equals(leaders.get(index).getClassID())) {
          inClass.add(leaders.get(index));
        } else {
          others.add(leaders.get(index));
        }
      }
    }
    result[0] = inClass;
    result[1] = others;
    return result;
  }
}
