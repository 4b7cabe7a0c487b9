/*
 * Search screen for witness content: a search box above a tab strip and a ViewPager whose two
 * pages come from WitnessSearchTabLayoutAdapter. The activity is the search box's callback, so a
 * submitted key is posted on RxBus as a WitnessSearchEvent, a back action closes the screen, and
 * setMaskHidden shows or hides the mask over the results. onCreate focuses the text field and asks
 * for the soft keyboard, then hides the mask after a short delay.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.search;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.xhnmedia.R;
import cn.com.elrotor.mobile.xhnmedia.databinding.ActivityWitnessSearchBinding;
import cn.com.elrotor.mobile.xhnmedia.witness.search.searchview.ISearchViewCallBack;

import com.alibaba.android.arouter.launcher.ARouter;

public class WitnessSearchActivity extends BaseSlideBackActivity implements ISearchViewCallBack {

    ActivityWitnessSearchBinding binding;

    public static void requestSearchFocus(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // ALWAYS_VISIBLE asks the window to show the keyboard whenever it gains input focus, so
        // the screen opens ready for typing.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void setMaskHidden(boolean hideMask) {
        // true hides the mask, and false shows it and closes the keyboard.
        binding.mask.setVisibility(hideMask ? View.GONE : View.VISIBLE);
        if (!hideMask) {
            // Hiding the keyboard needs a focused view's window token; with no focused view only
            // the mask changes.
            if (getCurrentFocus() != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(
                        getCurrentFocus().getWindowToken(),
                        0
                );
            }
        }

    }

    @Override
    public void onSearch(String key) {
        // The activity does not search itself; the key is broadcast on the default bus.
        RxBus.getDefault().post(new WitnessSearchEvent(key));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_witness_search);

        binding.tabLayout.setCustomTabView(R.layout.custom_tab_layout, R.id.custom_tab_title);

        binding.tabLayout.setChangeTitleStyleEnable(true);

        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.search_main_layout));

        // ARouter绑定
        ARouter.getInstance().inject(this);

        // The text field lives inside the search view's layout, so it is looked up by id there.
        requestSearchFocus(this, binding.searchView.findViewById(R.id.et_search));

        // 设置搜索框回调监听
        binding.searchView.setOnClickBack(this);

        // 初始化 结果页
        WitnessSearchTabLayoutAdapter tabLayoutAdapter = new WitnessSearchTabLayoutAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(tabLayoutAdapter);
        binding.tabLayout.setViewPager(binding.viewPager);

        // The mask stays visible until this runs 100 ms after being posted.
        binding.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 延迟隐藏遮罩
                binding.mask.setVisibility(View.GONE);
            }
        }, 100);
    }

    @Override
    public void onBack() {
        finish();
    }
}
