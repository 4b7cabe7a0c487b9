/*
 * Supplies the two pages of the leader detail pager: page 0 is a news list and the other page is
 * an LLJSFragment. Each page is given the leader under "dingyue_indicator", with "show_search" set
 * to false.
 */
package cn.com.elrotor.mobile.wxhn.news.xiangzheng;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cn.com.elrotor.mobile.wxhn.news.db.xiangzheng.XZ_leader;
import cn.com.elrotor.mobile.wxhn.news.list.NewsListFragment;

public class LeaderDetailAdapter extends FragmentStatePagerAdapter {
  private XZ_leader leader;

  public LeaderDetailAdapter(FragmentManager fm, XZ_leader leader) {
    super(fm);
    this.leader = leader;
  }

  @Override
  public Fragment getItem(int pos) {
    Fragment fragment;
    // Any position other than 0 gets the second page; with getCount at 2, that is only position 1.
    if (pos == 0) {
      fragment = new NewsListFragment();
      Bundle bundle = new Bundle();
      bundle.putSerializable("dingyue_indicator", leader);
      bundle.putBoolean("show_search", false);
      fragment.setArguments(bundle);
    } else {
      fragment = new LLJSFragment();
      Bundle bundle = new Bundle();
      bundle.putSerializable("dingyue_indicator", leader);
      bundle.putBoolean("show_search", false);
      fragment.setArguments(bundle);
    }
    return fragment;
  }

  @Override
  public int getCount() {
    // Fixed at two pages, one for each of the two tabs in LeaderDetailActivity.
    return 2;
  }
}
