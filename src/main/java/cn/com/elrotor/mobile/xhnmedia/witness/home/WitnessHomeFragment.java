/*
 * Runs the witness home screen: a banner, channel tabs over a ViewPager, an order toggle, search,
 * a personal centre and a submit button. init builds the UI and asks the presenter to load. The
 * presenter then calls back through IWitnessHomeView to fill the channels, show or hide the
 * banner, and report errors. Banner auto-scroll follows pause, resume and visibility hints. The
 * avatar reloads when a login event arrives. The view comes from data binding rather than a layout
 * id.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.common.utils.CircleTransform;
import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.common.utils.DexterExt;
import cn.com.elrotor.mobile.common.utils.ViewPagerUtil;
import cn.com.elrotor.mobile.xhnmedia.R;
import cn.com.elrotor.mobile.xhnmedia.databinding.FragmentWitnessHomeBinding;
import cn.com.elrotor.mobile.xhnmedia.witness.search.WitnessSearchActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class WitnessHomeFragment extends BaseMvpFragment<WitnessHomePresenter> implements WitnessHomePresenter.IWitnessHomeView, View.OnClickListener {
    private WitnessChannelAdapter channelAdapter;
    FragmentWitnessHomeBinding binding;
    @Override
    protected WitnessHomePresenter createPresenter() {
        return new WitnessHomePresenter();
    }

    /**
     * Walks up the parent chain. It returns true only when this fragment and every ancestor are
     * visible, resumed and showing an on-screen view; the first failing check returns false. For a
     * fragment nested in one parent, both must pass before getParentFragment returns null and ends
     * the loop with true.
     */
    private boolean isTrulyVisible() {
        Fragment fragment = this;
        while (fragment.isVisible() && fragment.isResumed() && ViewPagerUtil.isViewVisible(fragment.getView())) {
            if ((fragment = fragment.getParentFragment()) == null) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected int setContentView() {
        // No layout id here; this fragment inflates through getDataBindingView and returns true
        // from isUserDataBinding.
        return 0;
    }

    @Override
    public View getDataBindingView(ViewGroup container) {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // binding is set only here. onPause and setUserVisibleHint check it for null because
        // visibility hints can arrive before the view exists.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_witness_home, container, false);
        return binding.getRoot();
    }

    @Override
    public boolean isUserDataBinding() {
        return true;
    }

    @Override
    public void setupChannels() {
        // With no tags the current adapter stays. Otherwise every call builds a new adapter over
        // the presenter's list and returns to the first tab, so a refresh rebuilds all pages.
        if (presenter.getTags().size() > 0) {
            channelAdapter = new WitnessChannelAdapter(getChildFragmentManager(), presenter.getTags());
            binding.viewPager.setAdapter(channelAdapter);
            binding.tabLayout.setViewPager(binding.viewPager);
            binding.viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void showBanner(BaseViewModel page) {
        binding.banner.setData(page);
        binding.banner.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBanner() {
        binding.banner.setVisibility(View.GONE);
    }

    /**
     * The empty adapter makes channelAdapter non-null, so showLoadError can call getCount before any
     * channels load.
     */
    @Override
    public void init() {
        channelAdapter = new WitnessChannelAdapter(getChildFragmentManager(), new ArrayList<>());
        binding.tabLayout.setTabOptions(true, true);
        // sIsXinhunan builds use their own tab item layout and do not spread tabs evenly; other
        // builds spread them across the width.
        if(BaseApplication.sIsXinhunan){
            binding.tabLayout.setCustomTabView(R.layout.item_witness_tab_layout_xhn, R.id.custom_tab_title);
        }else{
            binding.tabLayout.setCustomTabView(R.layout.item_witness_tab_layout, R.id.custom_tab_title);
        }
        binding.tabLayout.setDistributeEvenly(!BaseApplication.sIsXinhunan);
        // The button and the content layout are linked both ways: the button follows the layout's
        // scrolling, and the layout reports to the button's scroll detector.
        binding.submitButton.attachToScrollView(binding.contentLayout);
        binding.submitButton.setOnClickListener(v -> {
            // 跳转拍摄界面前请求权限
            requestPermissionsThenSubmit(v);
        });
        binding.contentLayout.setScrollDetector(binding.submitButton.getScrollDetector());
        initTips(binding.contentLayout, () -> {
            // 刷新数据
            refreshData();
        });
        binding.orderId.setOnClickListener(this);
        binding.personalCenter.setOnClickListener(this);
        binding.searchBar.setOnClickListener(this);

        loadAvatar();

        // Loading starts only after the views and listeners above are in place, because the
        // presenter's callbacks write straight into binding.
        presenter.loadData();


        bindRxBus();
    }

    @Override
    public void showLoadError(String message) {
        // Shows the full error view only when nothing is on screen: no channels, and either
        // sIsXinhunan is off (no banner is loaded) or the banner has no data. For example, with
        // sIsXinhunan set, zero channels and one banner item, no error is shown.
        if (channelAdapter.getCount() <= 0 &&
                (!BaseApplication.sIsXinhunan  || binding.banner.getData().size() <= 0)) {
            getTips().showError(true);
        }
    }

    @Override
    public void setOrderTitle(int id) {
        binding.orderText.setText(id);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.order_id) {
            // The presenter flips the sort order, updates the title through setOrderTitle and
            // posts a refresh event for the lists.
            presenter.toggleOrder();
            //防止用户快速点击
            CommonTools.disableViewFor(v, 2000);
        } else if(v.getId() == R.id.personal_center){
            Log.d("Witness:", "Personal avatar clicked.");
            // Opens the personal works page with its personal layout shown, under the title 个人作品集.
            ARouter.getInstance()
                    .build("/witness/personal_home_page")
                    .withString("title","个人作品集")
                    .withBoolean("isShowPersonalLayout", true)
                    .navigation();
        } else if (v.getId() ==R.id.search_bar) {
            startActivity(new Intent(getActivity(), WitnessSearchActivity.class));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the presenter's bus registration is dropped here; the fragment's own is not touched
        // in this method.
        presenter.unregisterRxBus();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both checks guard against a pause that comes before the binding is inflated.
        if (null != binding && null != binding.banner) {
            binding.banner.setAutoScrollStatus(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Videos resume on every resume, but the banner scrolls only when this fragment and all
        // its parents are actually on screen.
        presenter.resumeVideos();
        if(isTrulyVisible()) {
            binding.banner.setAutoScrollStatus(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (null != binding && null != binding.banner) {
            // The hint alone turns the banner on or off, without the parent checks of
            // isTrulyVisible.
            binding.banner.setAutoScrollStatus(isVisibleToUser);
        }
    }

    @SuppressLint("CheckResult")
    private void loadAvatar(){
        // Only sIsXinhunan builds show and fill the avatar; otherwise personalCenter keeps its
        // layout state.
        if(BaseApplication.sIsXinhunan) {
            binding.personalCenter.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions();
            int default_image = R.mipmap.video_profile;
            options.placeholder(default_image);
            options.error(default_image);
            options.transform(new CircleTransform(getContext()));
            // A logged-in user gets the stored photo url, with the placeholder shown while loading
            // and on error. Others get the placeholder image itself, cropped to a circle.
            if (SharedPreferencesTools.isLogin()) {
                String url = SharedPreferencesTools.getUserInfo("photo");
                Glide.with(this)
                        .load(url)
                        .apply(options)
                        .into(binding.personalCenter);
            } else {
                Glide.with(this)
                        .load(default_image)
                        .apply(options)
                        .into(binding.personalCenter);
            }
        }
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        presenter.refresh();
    }

    /**
     * 请求存储、录音、拍摄权限
     */
    private void requestPermissionsThenSubmit(View v) {
        // Navigation to the submit screen happens only in onGranted; a denial does nothing here.
        DexterExt.requestPermissions(mContext, DexterExt.toCollection("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.RECORD_AUDIO",
                "android.permission.CAMERA"), new DexterExt.CheckPermissionCallback() {
            @Override
            public void onGranted() {
                ARouter.getInstance()
                        .build("/video/witness/submit")
                        .navigation();
            }
        });
    }

    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        // Reloads so the avatar switches from the placeholder to the user's photo after login.
        loadAvatar();
    }

}
