/*
 * Supplies the pages of a leader's detail pager: an introduction page built from the leader
 * serialized to JSON, and a news list for that leader obtained through the router service. The
 * global sIsXinhunan flag decides which page comes first. That flag and the leader's class_status
 * decide whether the news page exists at all, so getCount and getItem must stay in step.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng.adapter;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.route.RouteServiceManager;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.common.db.tables.XZ_leader;
import cn.com.elrotor.mobile.common.router.newslist.INewsListFragmentService;
import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;
import cn.com.elrotor.mobile.common.router.newslist.NewsListType;
import cn.com.elrotor.mobile.xhnnews.xiangzheng.LLJSFragment;

public class LeaderDetailAdapter extends FragmentStatePagerAdapter {
    private XZ_leader leader;

    public LeaderDetailAdapter(FragmentManager fm, XZ_leader leader) {
        super(fm);
        this.leader = leader;
    }

    @Override
    public int getCount() {
        // Returns 1 only when class_status is not "1" and the build is not Xinhunan; then only
        // position 0, the introduction, is ever requested. With sIsXinhunan set the count is 2
        // whatever the status. class_status must be non-null, since toString is called on it.
        if (!TextUtils.equals(leader.getClass_status().toString(), "1") && !BaseApplication.sIsXinhunan) {
            //如果不为open,那么只显示1个标签
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            //非新湖南，显示领导介绍
            if (!BaseApplication.sIsXinhunan) {
                LLJSFragment frag = new LLJSFragment();
                Bundle b_frag = new Bundle();
                // The leader travels as a JSON string in the arguments Bundle, which the framework
                // restores when the state adapter recreates the fragment.
                b_frag.putString("leader_info", GsonUtils.toJson(leader));
                frag.setArguments(b_frag);
                return frag;
            } else {
                //其他，显示新闻
                NewsListParams params = new NewsListParams();
                params.title = leader.getTitle();
                params.classId = String.valueOf(leader.getId());
                params.type = NewsListType.XiangZheng.getValue();
                return RouteServiceManager.provide(INewsListFragmentService.class, "/newslist/news_list_fragment_service").createFragment(params);
            }

        } else {
            if (BaseApplication.sIsXinhunan) {
                LLJSFragment frag = new LLJSFragment();
                Bundle b_frag = new Bundle();
                b_frag.putString("leader_info", GsonUtils.toJson(leader));
                frag.setArguments(b_frag);
                return frag;
            } else {
                NewsListParams params = new NewsListParams();
                params.title = leader.getTitle();
                params.classId = String.valueOf(leader.getId());
                params.type = NewsListType.XiangxiangLeaderNews.getValue();
                return RouteServiceManager.provide(INewsListFragmentService.class, "/newslist/news_list_fragment_service").createFragment(params);
            }

        }
    }
}
