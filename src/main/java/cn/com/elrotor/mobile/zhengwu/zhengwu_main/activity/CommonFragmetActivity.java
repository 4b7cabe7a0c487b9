/*
 * Hosts either a single fragment or a two-tab pager, chosen from the launching intent's "title"
 * and "titles" extras. With no titles, an exact title match picks XZZWZFragment or
 * ServiceFragment; any other title, including the default used when none is given, picks
 * TouSuFragment. With titles present, a TouSuFragment tab and a second tab whose class is resolved
 * through ARouter are shown instead. Share results are forwarded to UMShareAPI.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.common.views.smarttablayout.MySmartTabLayout;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;
import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment.ServiceFragment;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment.TouSuFragment;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment.XZZWZFragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;

@Route(path = "/zhengwu/mycomplaint")
public class CommonFragmetActivity extends BaseSlideBackActivity implements View.OnClickListener {

    public ImageView leftIcon;
    public ImageButton rightButton;
    public FontTextView titleView;
    private XZZWZFragment xzzwzFragment;
    private UMShareAPI shareApi;
    private String title;
    private ServiceFragment serviceFragment;
    private TouSuFragment touSuFragment;
    private ViewFlipper viewFlipper;
    private ArrayList<String> titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_fragment_activity);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this,
                true, false, findViewById(R.id.main_layout));
        // Must run before the branch below: it fills title and titles from the intent and sets the
        // default title.
        initViews();
        shareApi = UMShareAPI.get(this);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // A missing or empty titles list selects the single-fragment layout; otherwise the pager
        // is built.
        if (titles == null || titles.isEmpty()) {
            if (title.equals("政务")) {
                xzzwzFragment = new XZZWZFragment();
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                // Hides the fragment's own top bar; the activity toolbar already shows the title.
                bundle.putBoolean("isShowTopBar", false);
                xzzwzFragment.setArguments(bundle);
                transaction.replace(R.id.content_view, xzzwzFragment);
            } else if (title.equals("服务")) {
                serviceFragment = new ServiceFragment();
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putBoolean("isShowTopBar", false);
                serviceFragment.setArguments(bundle);
                transaction.replace(R.id.content_view, serviceFragment);
            } else {
                touSuFragment = new TouSuFragment();
                // Each optional string extra is copied only when non-empty, so the fragment sees
                // empty values as absent keys.
                boolean isNeedUid = getIntent().getBooleanExtra("isNeedUid", false);
                String orgId = getIntent().getStringExtra("org_id");
                String orgIds = getIntent().getStringExtra("org_ids");
                String typeIds = getIntent().getStringExtra("type_ids");
                String classIds = getIntent().getStringExtra("classids");
                Bundle bundle = new Bundle();
                bundle.putBoolean("isNeedUid", isNeedUid);
                if (!TextUtils.isEmpty(orgId)) {
                    bundle.putString("org_id", orgId);
                }
                if (!TextUtils.isEmpty(orgIds)) {
                    bundle.putString("org_ids", orgIds);
                }
                if (!TextUtils.isEmpty(typeIds)) {
                    bundle.putString("type_ids", typeIds);
                }
                if (!TextUtils.isEmpty(classIds)) {
                    bundle.putString("classids", classIds);
                }
                touSuFragment.setArguments(bundle);
                transaction.replace(R.id.content_view, touSuFragment);
            }
            // One commit covers whichever fragment was chosen; the complaints event is reported
            // for all three single-fragment cases.
            transaction.commit();
            Monitor.getManager().reportEvent("personal_my_complaints");
        } else {
            initViewPager();
        }
    }

    /**
     * titles may be null when the extra is absent.
     */
    private void initIntentData() {
        title = getIntent().getStringExtra("title");
        titles = getIntent().getStringArrayListExtra("titles");
    }


    /**
     * Needs at least two titles: index 0 labels the TouSuFragment tab, index 1 the routed
     * fragment's tab.
     */
    private void initViewPager(){
        boolean isNeedUid = getIntent().getBooleanExtra("isNeedUid", false);
        String orgId = getIntent().getStringExtra("org_id");
        String orgIds = getIntent().getStringExtra("org_ids");
        String typeIds = getIntent().getStringExtra("type_ids");
        String classIds = getIntent().getStringExtra("classids");
        // Same filtering as in onCreate: empty extras are left out of the bundle.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isNeedUid", isNeedUid);
        if (!TextUtils.isEmpty(orgId)) {
            bundle.putString("org_id", orgId);
        }
        if (!TextUtils.isEmpty(orgIds)) {
            bundle.putString("org_ids", orgIds);
        }
        if (!TextUtils.isEmpty(typeIds)) {
            bundle.putString("type_ids", typeIds);
        }
        if (!TextUtils.isEmpty(classIds)) {
            bundle.putString("classids", classIds);
        }

        // This instance is used only for its class; the pager adapter creates its own instance
        // with no arguments.
        Fragment fragment = (Fragment) ARouter.getInstance().build("/wenzheng/my_comment_fragment").navigation();

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add(titles.get(0), TouSuFragment.class, bundle)
                .add(titles.get(1), fragment.getClass())
                .create());
        viewFlipper = findViewById(R.id.mViewFlipper);
        if (viewFlipper != null) {
            if (titles != null && !titles.isEmpty()) {
                // Shows the flipper's second child; the step is skipped when the layout has no
                // flipper.
                viewFlipper.setDisplayedChild(1);
            }
        }
        ViewPager viewPager = (ViewPager) findViewById(R.id.mViewPager);
        viewPager.setAdapter(adapter);
        MySmartTabLayout viewPagerTab = (MySmartTabLayout) findViewById(R.id.mTabLayout);
        // Set before setViewPager, which builds the tabs with this custom view.
        viewPagerTab.setCustomTabView(R.layout.common_tab_layout, R.id.custom_tab_title);
        viewPagerTab.setViewPager(viewPager);

    }


    private void initViews() {
        initIntentData();

        // Both title branches set the toolbar the same way; a missing or empty title falls back to
        // "我的报料".
        if (title != null && !TextUtils.isEmpty(title)) {
            if (title.equals("政务")) {
                initToolbar(title);
            } else {
                initToolbar(title);
            }
        } else {
            // Stored in title as well, so onCreate's branch sends this case to TouSuFragment.
            title = "我的报料";
            initToolbar("我的报料");
        }

        // leftIcon is assigned by initToolbar, so the listener can only be attached after it runs.
        leftIcon.setOnClickListener(this);
    }

    public void initToolbar(String title) {
        leftIcon = (ImageView) findViewById(R.id.common_left);
        rightButton = (ImageButton) findViewById(R.id.common_right);
        titleView = (FontTextView) findViewById(R.id.common_center);
        titleView.setText(title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets UMShareAPI receive results from share screens started here or by hosted fragments.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onClick(View v) {
        // Only the left toolbar icon is handled; it acts as the back button.
        if (v.getId() == R.id.common_left) {
            onBackPressed();
        }
    }
}
