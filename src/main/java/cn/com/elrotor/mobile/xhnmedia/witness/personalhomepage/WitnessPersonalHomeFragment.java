/*
 * Builds a personal home screen with an avatar and nickname header above a tab strip and a
 * ViewPager, whose pages WitnessPersonalChannelAdapter creates from a list of tab keys.
 * onCreateView inflates the binding, reads uid, isFromPersonalCenter and jumpTab from the
 * arguments, and then calls init; the arguments must be read first because uid decides which
 * layout init builds. An empty uid shows two tabs keyed "1" and "0" and fills the header from the
 * stored login profile. A non-empty uid shows a single tab keyed by that uid and hides the strip.
 * RxBus handlers later repaint the header, switch the single tab to another uid, and update the
 * total counter.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.fragment.BaseFragment;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.common.rxbusevent.WitnessPersonalEvent;
import cn.com.elrotor.mobile.common.rxbusevent.WitnessPersonalTotalEvent;
import cn.com.elrotor.mobile.common.utils.CircleTransform;
import cn.com.elrotor.mobile.xhnmedia.R;
import cn.com.elrotor.mobile.xhnmedia.databinding.FragmentWitnessPersonalHomeBinding;
import cn.com.elrotor.mobile.xhnmedia.witness.search.WitnessSearchActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class WitnessPersonalHomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The uid whose works are shown; an empty value selects the two-tab layout in init, and
     * loadUserTabs compares against it so it does not rebuild for the same uid.
     */
    private String uid = "";

    /**
     * Tab keys handed to the adapter; this same list instance is cleared and refilled by
     * loadUserTabs.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();

    FragmentWitnessPersonalHomeBinding binding;
    private WitnessPersonalChannelAdapter channelAdapter;

    private String nickname = "";
    private String avatarUrl = "";
    private int jumpTab = -1; // 进入page后跳转到的tab位置，默认不跳转
    private boolean isFromPersonalCenter = false;

    /**
     * 更新用户信息或头像后，回调
     */
    private void updateHeader(String avatar,String name){
        // The new values are stored before anything is drawn, so onPersonalEvent compares later
        // events against what was last applied.
        avatarUrl = avatar;
        nickname = name;
        if(this.binding.avatarImage !=null) {
            // Uses the video_profile image both as placeholder and on error, and crops the avatar
            // round with CircleTransform.
            BaseRequestOptions<RequestOptions> options = new RequestOptions();
            options.placeholder(R.mipmap.video_profile);
            options.error(R.mipmap.video_profile);
            options.transform(new CircleTransform(getContext()));
            Glide.with(this).load(avatarUrl).apply(options).into(this.binding.avatarImage);
        }
        // A null or empty name leaves the old nickname text on screen, although the nickname field
        // has already been overwritten.
        if(nickname!=null && !TextUtils.isEmpty(nickname)) {
            this.binding.nicknameText.setText(nickname);
        }
    }


    /**
     * 更新用户作品集的tab
     */
    private void loadUserTabs(String uid) {

        if(this.isFromPersonalCenter)return;//如果是个人中心进入

        // The stored login uid is compared with the requested one; when they match, the existing
        // tabs are kept.
        String currentLoginUid =SharedPreferencesTools.getUserInfo("uid");
        // 查看自己的作品
        if (!TextUtils.isEmpty(currentLoginUid) && currentLoginUid.equals(uid)) {
            return;
        }

        // A repeated event for the uid already shown returns here, e.g. showing "42" and receiving
        // "42" again, so the adapter is not recreated.
        if(this.uid.equals(uid))return;

        // Replaces the current tabs with one tab keyed by the new uid; because there is only one
        // page, the strip and the divider are hidden.
        this.uid = uid;
        tabTitles.clear();
        tabTitles.add(uid);

        channelAdapter = new WitnessPersonalChannelAdapter(getChildFragmentManager(), tabTitles);
        binding.tabLayout.setCustomTabView(R.layout.item_witness_tab_layout, R.id.custom_tab_title);
        binding.tabLayout.setChangeTitleStyleEnable(true);
        binding.viewPager.setAdapter(channelAdapter);
        binding.tabLayout.setViewPager(binding.viewPager);
        binding.tabLayout.setVisibility(View.GONE);
        binding.tabDivider.setVisibility(View.GONE);
        binding.viewPager.setCurrentItem(0);
    }


    /**
     * When logged in, the header comes from the stored "photo" and "nickname" values; otherwise it
     * shows the default image and the application name followed by "用户".
     */
    private void loadUserInfo(){
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        options.placeholder(R.mipmap.video_profile);
        options.error(R.mipmap.video_profile);
        options.transform(new CircleTransform(getContext()));
        if(SharedPreferencesTools.isLogin()){
            String profileURL = SharedPreferencesTools.getUserInfo("photo");
            Glide.with(this).load(profileURL).apply(options).into(binding.avatarImage);
            String username = SharedPreferencesTools.getUserInfo("nickname");
            binding.nicknameText.setText(username);
        }else{
            Glide.with(this).load(R.mipmap.video_profile).apply(options).into(binding.avatarImage);
            binding.nicknameText.setText(BaseApplication.INSTANCE.getString(R.string.application_name)+"用户");
        }
    }


    private void readArguments() {
        // Absent keys fall back to an empty uid, false and -1; a uid stored as null also yields ""
        // through the default.
        this.uid = getArguments().getString("uid", "");
        this.isFromPersonalCenter = getArguments().getBoolean("isFromPersonalCenter", false);
        this.jumpTab = getArguments().getInt("jumpTab", -1);
    }

    //***************************** RxBus *****************************
    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        // Repaints the header from login state no matter which uid is currently displayed.
        this.loadUserInfo();
    }

    @Subscribe
    public void onPersonalEvent( WitnessPersonalEvent personalEvent){
        if(personalEvent!=null) {
            // The tabs are switched first; loadUserTabs may return early, and the header check
            // below still runs.
            loadUserTabs(personalEvent.getUid());
            // A null nickname or photo in the event differs from a non-null stored value and forces
            // a header refresh.
            if(!TextUtils.equals(nickname, personalEvent.getUserName()) || !TextUtils.equals(avatarUrl, personalEvent.getUserHead())){
                updateHeader(personalEvent.getUserHead(),personalEvent.getUserName());
            }
        }
    }

    public void init() {
        binding.headerView.setPersonalPageState(true);

        // An empty uid means the logged-in user's own page, with two tabs keyed "1" and "0" and
        // the header loaded from preferences.
        if(TextUtils.isEmpty(uid)) {
            tabTitles.add("1");
            tabTitles.add("0");
            channelAdapter = new WitnessPersonalChannelAdapter(getChildFragmentManager(), tabTitles);
            binding.tabLayout.setCustomTabView(R.layout.item_witness_tab_layout, R.id.custom_tab_title);
            binding.tabLayout.setChangeTitleStyleEnable(true);
            binding.viewPager.setAdapter(channelAdapter);
            binding.tabLayout.setViewPager(binding.viewPager);
            binding.viewPager.setCurrentItem(0);

            this.loadUserInfo();
        }else{
            // With a uid, the status-bar helper is also applied to the root view, in addition to
            // statusBarView in onCreateView, and only the pager is set up.
            ImmersedStatusbarUtils.initAfterSetContentViewForFragment(getActivity(), binding.getRoot());
            tabTitles.add(uid);
            channelAdapter = new WitnessPersonalChannelAdapter(getChildFragmentManager(), tabTitles);
            binding.tabLayout.setVisibility(View.GONE);
            binding.viewPager.setAdapter(channelAdapter);
            binding.viewPager.setCurrentItem(0);
        }
        if (BaseApplication.sIsXinhunan) {
            binding.xinhunanHiddenView.setVisibility(View.GONE);
        }
        // jumpTab is applied only when it is above 0 and is a valid page index; e.g. jumpTab 1
        // with tabs "1","0" selects the second page, while with a single uid tab it stays on page
        // 0.
        if(this.jumpTab>0 && channelAdapter.getCount()>this.jumpTab){
            binding.viewPager.setCurrentItem(this.jumpTab);
        }


        ((ImageView) binding.getRoot().findViewById(R.id.top_left_btn)).setImageResource(R.mipmap.icon_back_white);
        // The back button finishes the activity and the search bar opens WitnessSearchActivity,
        // both through onClick.
        binding.getRoot().findViewById(R.id.top_left_btn).setOnClickListener(this);
        binding.getRoot().findViewById(R.id.search_bar).setOnClickListener(this);

        // Subscribes last, after the binding and adapter that the @Subscribe handlers touch have
        // been set up.
        this.bindRxBus();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.top_left_btn) {
            getActivity().finish();
        } else if(v.getId()==R.id.personal_center){
            Log.d("Witness:","Personal avatar clicked.");
            Intent intent = new Intent(getActivity(), WitnessPersonalHomePageActivity.class);
            intent.putExtra("title", "个人作品集");
            intent.putExtra("isShowPersonalLayout", true);
            intent.putExtra("uid",SharedPreferencesTools.getUserInfo("uid"));
            startActivity(intent);
        }else if (v.getId()==R.id.search_bar) {
            startActivity(new Intent(getActivity(), WitnessSearchActivity.class));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the system inflater from the fragment's context, not the inflater passed
        // in.
        LayoutInflater inflaterFromMain = (LayoutInflater) this.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflaterFromMain,R.layout.fragment_witness_personal_home, container, false);

        //针对沉浸式状态栏
        ImmersedStatusbarUtils.initAfterSetContentViewForFragment(getActivity(), binding.statusBarView);

        readArguments();

        init();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe
    public void onPersonalTotalEvent( WitnessPersonalTotalEvent event){
        // The text is replaced only when it differs from the event's total, and the total layout
        // is visible only for VIP users.
        if(!binding.totalText.getText().equals(event.getUserTotal())) {
            binding.totalText.setText(event.getUserTotal());
        }
        binding.totalLayout.setVisibility(event.isVip()?View.VISIBLE:View.GONE);
    }
}
