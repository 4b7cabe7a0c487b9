/*
 * Hosts two child fragments in one container and switches between them with a radio group. One
 * child is a LeaderFragment; the other is an XiangzhengListFragment fed with a subscription list
 * from DingyueLoader. The children are found by the tags "TAG1" and "TAG2" and created the first
 * time they are shown. After that they are hidden or shown rather than replaced, so each keeps its
 * state while the other is visible.
 */
package cn.com.elrotor.mobile.wxhn.news.xiangzheng;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.com.elrotor.mobile.wxhn.base.BaseFragment;
import cn.com.elrotor.mobile.wxhn.news.api.DingyueLoader;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.xhncloud.xinningyuan.R;

public class XiangzhengFragment extends BaseFragment {
  private Fragment leaderFragment, newsFragment;

  private RadioGroup tabGroup;
  private RadioButton leaderTab, newsTab;
  private Dingyue_list dingyueList;

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Inflated and set up once; the cached view is detached from its old parent so it can be
    // returned again.
    if (contentView == null) {
      contentView = inflater.inflate(R.layout.fragment_xiangzheng, container, false);
      initViews();
    }
    ViewGroup parent = (ViewGroup) contentView.getParent();
    if (parent != null) {
      parent.removeView(contentView);
    }
    return contentView;
  }

  private void initViews() {
    tabGroup = (RadioGroup) contentView.findViewById(R.id.rg_xiangzheng);
    leaderTab = (RadioButton) contentView.findViewById(R.id.rb_leader);
    newsTab = (RadioButton) contentView.findViewById(R.id.rb_news);
    tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Only the two tab ids switch children; any other id is ignored.
        switch (checkedId) {
          case R.id.rb_leader:
            showTab(0);
            break;
          case R.id.rb_news:
            showTab(1);
          default:
            break;
        }
      }
    });
    // The leader tab is shown first. The subscription list loaded next is read only when the news
    // child is first created.
    showTab(0);
    dingyueList = DingyueLoader.getDingyueList(getActivity(), Integer.parseInt("2637"));
  }

  /**
   * Index 0 shows the leader child and 1 shows the news child, hiding the other one; any other
   * index commits an empty transaction. Lookups by tag in the child manager let the method reuse
   * children the system restored instead of adding duplicates.
   */
  public void showTab(int index) {
    FragmentManager manager = getChildFragmentManager();
    FragmentTransaction transaction = manager.beginTransaction();
    switch (index) {
      case 0:
        newsFragment = manager.findFragmentByTag("TAG2");
        if (newsFragment != null) {
          transaction.hide(newsFragment);
        }
        leaderFragment = manager.findFragmentByTag("TAG1");
        if (leaderFragment == null) {
          leaderFragment = LeaderFragment.newInstance();
          transaction.add(R.id.xiangzheng_child_fragment, leaderFragment, "TAG1");
        }
        transaction.show(leaderFragment);
        break;
      case 1:
        leaderFragment = manager.findFragmentByTag("TAG1");
        if (leaderFragment != null) {
          transaction.hide(leaderFragment);
        }
        newsFragment = manager.findFragmentByTag("TAG2");
        if (newsFragment == null) {
          newsFragment = new XiangzhengListFragment();
          Bundle bundle = new Bundle();
          // dingyueList is read only here, when the child is first created, so a list loaded later
          // does not reach an existing child.
          bundle.putSerializable("dingyue_indicator", dingyueList);
          bundle.putBoolean("show_search", false);
          newsFragment.setArguments(bundle);
          transaction.add(R.id.xiangzheng_child_fragment, newsFragment, "TAG2");
        }
        transaction.show(newsFragment);
      default:
        break;
    }
    // Commits even after the state has been saved, where a plain commit would throw; in that case
    // the change can be lost when the state is restored.
    transaction.commitAllowingStateLoss();
  }
}
