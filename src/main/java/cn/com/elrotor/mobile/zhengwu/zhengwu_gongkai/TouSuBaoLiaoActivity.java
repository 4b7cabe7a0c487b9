/*
 * Shows one tab per wenzheng category. The adapter reads the shared types list, which showTypes
 * refills in place before notifying the adapter and re-attaching the tab strip. fetchTypes shows
 * the list WZTypeModel.fetchTypes returns at once, then whatever the server sends on success; the
 * retry tip calls fetchTypes again. typeModel is destroyed with the activity.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_gongkai;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.common.views.smarttablayout.MySmartTabLayout;
import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.bean.wenzheng.WZTypePackage;
import cn.com.elrotor.mobile.zhengwu.db.table.WZType;
import cn.com.elrotor.mobile.zhengwu.zhengwu_gongkai.adapter.TouSuBaoLiaoTabLayoutAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import model.WZTypeModel;

/**
 * 投诉爆料：每个问政分类一个标签页。先显示库里存的分类，再用服务端的分类替换（服务端没有分类时保留原来的）
 */
@Route(path = "/zhengwu/tousubaoliao")
public class TouSuBaoLiaoActivity extends BaseSlideBackActivity {
    /**
     * Shared with the adapter, so it is only ever changed in place, never replaced.
     */
    private final ArrayList<WZType> types = new ArrayList<>();
    private final WZTypeModel typeModel = new WZTypeModel();
    private TouSuBaoLiaoTabLayoutAdapter adapter;
    private ViewPager viewPager;
    private MySmartTabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tousu_baoliao);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.main_layout));
        String title = getIntent().getStringExtra("title");
        initCommonTitleBar(TextUtils.isEmpty(title) ? "投诉爆料" : title, v -> finish());
        viewPager = findViewById(R.id.mViewPager);
        tabLayout = findViewById(R.id.mTabLayout);
        tabLayout.setCustomTabView(R.layout.common_tab_layout, R.id.custom_tab_title);
        // The adapter starts on the empty list; tabs appear once showTypes fills it.
        adapter = new TouSuBaoLiaoTabLayoutAdapter(getSupportFragmentManager(), this, types);
        viewPager.setAdapter(adapter);
        initTips(viewPager, () -> fetchTypes());
        fetchTypes();
    }

    private void fetchTypes() {
        // The returned list is shown right away, before any callback; if it is empty or null,
        // showTypes leaves the screen as it is.
        showTypes(typeModel.fetchTypes(this, new BaseCallbackInterface<WZTypePackage>() {
            @Override
            public void onSuccess(WZTypePackage data) {
                showTypes(data.data.wzTypes);
            }

            @Override
            public void onFailure(WZTypePackage cacheAndError) {
                // A failed fetch shows the error page only when no categories are on screen;
                // otherwise the older tabs stay.
                if (types.isEmpty()) {
                    showError(true, cacheAndError.message);
                }
            }

            @Override
            public void onFinish() {
            }
        }));
    }

    private void showTypes(List<WZType> newTypes) {
        // A null or empty list is ignored, so an empty answer never clears tabs already shown.
        if (newTypes != null && !newTypes.isEmpty()) {
            hideError();
            types.clear();
            types.addAll(newTypes);
            adapter.notifyDataSetChanged();
            // Re-attaching lets the tab strip rebuild its tabs for the new pages.
            tabLayout.setViewPager(viewPager);
        }
    }

    @Override
    protected void onDestroy() {
        typeModel.destroy();
        super.onDestroy();
    }
}
