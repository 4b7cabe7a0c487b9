/*
 * Lazily created singleton holding two LiveData values, the top theme and the theme text colour,
 * and binding views to them. All setters go through set, so they can be called from any thread.
 * bindThemeTextColor and bindRecyclerTheme only observe with the owner's lifecycle. bindTabLayout
 * builds a TabLayoutBinding that also listens to the adapter and the pager, so colours come back
 * after tabs are rebuilt or restyled. Each binding is undone on the owner's ON_DESTROY, or when
 * the same tab view is bound again.
 */
package cn.com.elrotor.mobile.common.basicdata.theme;

import android.content.res.ColorStateList;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.NewsBottom;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.NewsTopBg;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 服务器下发的主题（应用配置的 news_top_bg，欢迎页数据的 newsTopBg/newsBottom）。
 * 绑定的界面通过 LiveData 跟随主题变化，生命周期结束时自动解绑。
 */
public final class ThemeManager {
    private static volatile ThemeManager instance;
    /**
     * 新闻顶部主题：栏目文字颜色等
     */
    private final MutableLiveData<NewsTopBg> newsTopBg = new MutableLiveData<>();
    /**
     * 主题文字颜色：默认 appThemeText，底部主题下发选中颜色时替换
     */
    private final MutableLiveData<Integer> themeTextColor;
    /**
     * Weak keys let the entry of a tab view that is gone be dropped, and the map lets a rebind
     * find and undo the old binding.
     */
    private final Map<View, TabLayoutBinding> tabLayoutBindings = new WeakHashMap<>();

    private ThemeManager() {
        // Starting from appThemeText keeps the value non-null, which the unboxing in
        // applyTabTextColor relies on.
        themeTextColor = new MutableLiveData<>(ContextCompat.getColor(BaseApplication.INSTANCE, R.color.appThemeText));
    }

    public static ThemeManager getInstance() {
        if (instance == null) {
            synchronized (ThemeManager.class) {
                if (instance == null) {
                    instance = new ThemeManager();
                }
            }
        }
        return instance;
    }

    /**
     * 应用配置下发的新闻顶部主题
     */
    public void setNewsTopBg(NewsTopBg topBg) {
        set(newsTopBg, topBg);
    }

    /**
     * 欢迎页数据下发的新闻顶部主题
     */
    public void applyTopBg(NewsTopBg topBg) {
        set(newsTopBg, topBg);
    }

    /**
     * 欢迎页数据下发的底部主题；没有选中颜色时保留当前主题色
     */
    public void applyBottom(NewsBottom bottom) {
        // Example: "#FF0000" becomes the theme colour, while an empty or missing value keeps the
        // current one.
        if (bottom != null && !TextUtils.isEmpty(bottom.colorTextSelected)) {
            set(themeTextColor, Color.parseColor(bottom.colorTextSelected));
        }
    }

    /**
     * 签到状态变化时调用；主题不随签到变化
     */
    public void refreshTodaySign() {
    }

    /**
     * 文字使用主题色
     */
    public void bindThemeTextColor(LifecycleOwner owner, View view) {
        // A view that is not a TextView is observed but never coloured.
        themeTextColor.observe(owner, color -> {
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(color);
            }
        });
    }

    /**
     * 栏目标签使用新闻顶部主题的文字颜色（未选中/选中）。标签随适配器数据重建、随翻页改变样式后，
     * 颜色重新设置一次。同一个标签栏再次绑定时替换上一次的绑定。
     */
    public void bindTabLayout(LifecycleOwner owner, View tabLayout, PagerAdapter adapter, ViewPager viewPager) {
        // Undoing the old binding first keeps its adapter, pager and LiveData hooks from
        // recolouring this tab view too.
        TabLayoutBinding old = tabLayoutBindings.remove(tabLayout);
        if (old != null) {
            old.unbind();
        }
        TabLayoutBinding binding = new TabLayoutBinding(tabLayout, adapter, viewPager);
        tabLayoutBindings.put(tabLayout, binding);
        // LiveData hands an observer the current value once the owner is started, so tabs get
        // colours without waiting for a change.
        newsTopBg.observe(owner, binding);
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            // The identity check skips a binding that a newer bind has already replaced. That
            // newer binding cleans up on its own. LiveData removes its observer by itself, but the
            // adapter and pager hooks need unbind.
            if (event == Lifecycle.Event.ON_DESTROY && tabLayoutBindings.get(tabLayout) == binding) {
                tabLayoutBindings.remove(tabLayout);
                binding.unbind();
            }
        });
    }

    /**
     * 栏目条（RecyclerView）的标签使用新闻顶部主题的文字颜色
     */
    public void bindRecyclerTheme(LifecycleOwner owner, RecyclerView recyclerView) {
        // LiveData drops this observer when the owner is destroyed, and nothing is stored in
        // tabLayoutBindings.
        newsTopBg.observe(owner, topBg -> applyTabTextColor(recyclerView, topBg));
    }

    private void applyTabTextColor(View view, NewsTopBg topBg) {
        // Without a normal colour, the tabs keep their current colours, even when a selected
        // colour is given.
        if (topBg == null || TextUtils.isEmpty(topBg.colorColumnTextNormal)) {
            return;
        }
        int normal = Color.parseColor(topBg.colorColumnTextNormal);
        // Example: normal "#999999" with no selected colour gives selected tabs the current theme
        // text colour, which is appThemeText by default.
        int selected = TextUtils.isEmpty(topBg.colorColumnTextSelected) ? themeTextColor.getValue() : Color.parseColor(topBg.colorColumnTextSelected);
        // State rows match in order. state_selected comes first and the empty row matches
        // everything else, so selected tabs get selected and all others get normal.
        setTextColor(view, new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{selected, normal}));
    }

    /**
     * Recurses through groups, so every TextView under the tab strip, however deep, gets the list.
     */
    private static void setTextColor(View view, ColorStateList colors) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(colors);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setTextColor(group.getChildAt(i), colors);
            }
        }
    }

    private static <T> void set(MutableLiveData<T> data, T value) {
        // setValue is allowed only on the main thread. postValue delivers there later, and several
        // posts before delivery keep only the last value.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            data.setValue(value);
        } else {
            data.postValue(value);
        }
    }

    /**
     * An inner class so it can reach newsTopBg and applyTabTextColor. It is both the LiveData
     * observer and the adapter's DataSetObserver.
     */
    private final class TabLayoutBinding extends DataSetObserver implements Observer<NewsTopBg> {
        private final View tabLayout;
        private final PagerAdapter adapter;
        private final ViewPager viewPager;
        private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                reapply();
            }
        };

        TabLayoutBinding(View tabLayout, PagerAdapter adapter, ViewPager viewPager) {
            this.tabLayout = tabLayout;
            this.adapter = adapter;
            this.viewPager = viewPager;
            // Both hooks are added here, and unbind removes them together with the LiveData
            // observer.
            adapter.registerDataSetObserver(this);
            viewPager.addOnPageChangeListener(pageListener);
        }

        void unbind() {
            newsTopBg.removeObserver(this);
            adapter.unregisterDataSetObserver(this);
            viewPager.removeOnPageChangeListener(pageListener);
        }

        @Override
        public void onChanged(NewsTopBg topBg) {
            applyTabTextColor(tabLayout, topBg);
        }

        @Override
        public void onChanged() {
            // This is DataSetObserver's onChanged, run on notifyDataSetChanged, as opposed to the
            // LiveData onChanged above.
            reapply();
        }

        /**
         * 标签栏先处理数据或翻页，之后再设置颜色
         */
        private void reapply() {
            // The theme is read when the posted task runs, so a value set in between is the one
            // applied. Nothing changes while that value is null or has no normal colour.
            tabLayout.post(() -> applyTabTextColor(tabLayout, newsTopBg.getValue()));
        }
    }
}
