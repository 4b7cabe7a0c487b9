/*
 * Hosts a screen whose header view is built at runtime and inserted at the top of the inflated
 * layout. The screen has two entry points: a personal-center label and a floating button.
 * onViewCreated sets up the header, then the click listeners, then the RxBus subscription, and
 * these need the inflated view or the fragment arguments. Navigation goes through ARouter paths;
 * the button first requests storage, audio and camera permissions and opens the submit route only
 * once they are granted. A BenShiPinOpenActEvent posted on the bus opens the same personal page as
 * the label, with an extra jumpTab value of 1.
 */
package cn.com.elrotor.mobile.xhnmedia.benshipin

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.fragment.BaseFragment
import cn.com.elrotor.mobile.base.route.RouteServiceManager
import cn.com.elrotor.mobile.base.rxbus.Subscribe
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.common.actionbar.FragmentHeaderView
import cn.com.elrotor.mobile.common.actionbar.FragmentHeaderViewModel
import cn.com.elrotor.mobile.common.router.loginutil.LoginService
import cn.com.elrotor.mobile.common.rxbusevent.BenShiPinOpenActEvent
import cn.com.elrotor.mobile.common.utils.DexterExt
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.witness.views.fab.FloatingActionButton
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

/**
 *
 *
 * 本视频
 */
@Route(path = "/xhnmedia/" + "/mediafragment")
class BenShiPinFragment : BaseFragment() {

    /**
     * 页面头部自定义
     */
    var headerView: FragmentHeaderView? = null
    private val loginService: LoginService? = RouteServiceManager.provide(LoginService::class.java, "/user_service/login_util")

    private fun setupHeaderView() {
        val fragmentHeaderViewModel = FragmentHeaderViewModel()
        fragmentHeaderViewModel.showTabLayout = false
        fragmentHeaderViewModel.tabLayoutType = FragmentHeaderViewModel.TabLayoutType.None
        fragmentHeaderViewModel.actionBarParams.itemsArrayResId = R.array.action_bar_config_for_other_tabs_xhn
        // Needs fragment arguments: a fragment created without them throws here, and a missing
        // title leaves the title null.
        fragmentHeaderViewModel.actionBarParams.title = arguments!!.getString("title")
        // When the resource flag says only the home page shows a top-bar background, this header
        // hides it.
        fragmentHeaderViewModel.actionBarParams.showBackground = !BaseApplication.INSTANCE.resources.getBoolean(R.bool.is_only_homepage_show_topbar_bg)
        if (resources.getBoolean(R.bool.is_show_other_topbar_bg)) {
            fragmentHeaderViewModel.actionBarParams.backgroundResId = R.drawable.other_topbar_bg
        }
        headerView = FragmentHeaderView(context, fragmentHeaderViewModel)
        val rootView: LinearLayout = requireView().findViewById(R.id.root_view)
        // Index 0 places the header above the layout's existing children.
        rootView.addView(headerView, 0)
        // Runs after addView, so the top_bar lookup under rootView also covers the newly inserted
        // header.
        ImmersedStatusbarUtils.initAfterSetContentViewForFragment(activity,
                rootView.findViewById(R.id.top_bar))
    }

    private fun initTopBar() {
        setupHeaderView()
    }

    private fun bindClickListeners() {
        requireView().findViewById<TextView>(R.id.personal_center).setOnClickListener {
            ARouter.getInstance()
                    .build("/witness/personal_home_page")
                    .withString("title", "个人作品集")
                    .withBoolean("isShowPersonalLayout", true)
                    .navigation();
        }

        requireView().findViewById<FloatingActionButton>(R.id.fab).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Navigation to the submit route happens only from onGranted; no other callback is
                // overridden here.
                DexterExt.requestPermissions(mContext,
                        DexterExt.toCollection(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.CAMERA),
                        object : DexterExt.CheckPermissionCallback() {
                            override fun onGranted() {
                                ARouter.getInstance()
                                        .build("/video/witness/submit")
                                        .withBoolean("isBenShiPin", true)
                                        .navigation()
                            }
                        })
            }

        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_ben_media, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unbinds the RxBus subscription that was registered in onViewCreated.
        unBindRxBus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Header setup uses requireView(), so it must run here, after the layout is inflated.
        initTopBar()
        bindClickListeners()
        bindRxBus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Goes to the same destination with the same extras as the personal-center click, plus jumpTab
     * set to 1.
     */
    @Subscribe
    public fun onOpenActEvent(event: BenShiPinOpenActEvent) {
        //     跳转用户个人作品集
        ARouter.getInstance()
                .build("/witness/personal_home_page")
                .withString("title", "个人作品集")
                .withBoolean("isShowPersonalLayout", true)
                .withInt("jumpTab", 1)
                .navigation();
    }
}
