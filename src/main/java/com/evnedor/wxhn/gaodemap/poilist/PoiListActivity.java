/*
 * Routed screen that shows a POI list under a title bar that displays searchKeyword. onCreate sets
 * the back action and title, then asks for coarse location permission; only when it is granted
 * does loadPoiFragment put a fragment into content_fl. An empty searchId selects
 * GaodelPoiListFragment, which searches by keyword; otherwise a life-service view event is
 * reported and LocalPoiListFragment is given the id.
 */
package com.evnedor.wxhn.gaodemap.poilist;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.route.RouteServiceManager;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.common.router.newslist.INewsListFragmentService;
import cn.com.elrotor.mobile.common.utils.DexterExt;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.evnedor.wxhn.gaodemap.R;
import com.evnedor.wxhn.gaodemap.databinding.ActivityPoiListBinding;
import com.evnedor.wxhn.gaodemap.poilist.gaode.GaodelPoiListFragment;
import com.evnedor.wxhn.gaodemap.poilist.local.LocalPoiListFragment;

@Route(path="/gaodemap/gaode_poi_list")
public class PoiListActivity extends BaseSlideBackActivity {
    /**
     * Kept so onCreate can reach the title bar views after inflation.
     */
    ActivityPoiListBinding binding;
    @Autowired
    String searchKeyword;
    @Autowired
    String searchId;

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Nothing is shown if the news-list service lookup returns null, because the fragment is only
     * built inside this check.
     */
    private void loadPoiFragment() {
        INewsListFragmentService service = RouteServiceManager.provide(INewsListFragmentService.class, "/newslist/news_list_fragment_service");
        if (service != null) {
            Fragment fragment;
            // TextUtils.isEmpty treats null and "" alike, so a missing searchId extra also picks
            // the keyword fragment.
            if (TextUtils.isEmpty(searchId)) {
                fragment = new GaodelPoiListFragment();
                Bundle bundle = new Bundle();
                // The fragment reads this key in onAttach, so the arguments must be set before the
                // fragment is attached.
                bundle.putString(GaodelPoiListFragment.SEARCH_KEYWORD_KEY, searchKeyword);
                fragment.setArguments(bundle);
            } else {
                // The keyword doubles as both title and store_name in the reported event.
                cn.com.elrotor.mobile.wxhn.statistical.Monitor.getManager()
                        .reportEventWithParams("life_service_view", cn.com.elrotor.mobile.wxhn.statistical.Monitor.buildParams(
                                new Pair<>("title", searchKeyword),
                                new Pair<>("store_id", searchId),
                                new Pair<>("store_name", searchKeyword)));
                fragment = new LocalPoiListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("search_id", searchId);
                fragment.setArguments(bundle);
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // replace, not add, keeps at most one list fragment in content_fl if this runs again.
            transaction.replace(R.id.content_fl, fragment);
            transaction.commit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_poi_list);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, binding.getRoot());
        //顶部导航条
        binding.titleBar.findViewById(R.id.common_left).setOnClickListener(v -> onBackClick(v));
        ((FontTextView) binding.titleBar.findViewById(R.id.common_center)).setText(searchKeyword);

        // The fragment is loaded only from onGranted; if permission is refused, the content area
        // stays empty.
        DexterExt.requestPermissionWithSettings(this, Manifest.permission.ACCESS_COARSE_LOCATION, new DexterExt.CheckPermissionCallback() {
            @Override
            public void onGranted() {
                loadPoiFragment();
            }
        }, true);
    }
}
