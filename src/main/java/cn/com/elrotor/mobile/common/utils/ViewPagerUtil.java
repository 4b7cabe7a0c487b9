/*
 * Finds the page view a ViewPager is currently showing, and decides whether a view is visible by
 * walking up its parents. Whenever the walk meets a ViewPager parent it calls getCurrentPageView,
 * so a view inside an off-screen page counts as hidden.
 */
package cn.com.elrotor.mobile.common.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.activity.swipeback.SwipeBackLayout;

import java.lang.reflect.Field;

public class ViewPagerUtil {

    /**
     * 获取ViewPager前台可见对应的itemView
     */
    @Nullable
    public static View getCurrentPageView(@NonNull ViewPager vp) {
        PagerAdapter adapter = vp.getAdapter();
        if (adapter == null || adapter.getCount() == 0 || vp.getChildCount() == 0) {
            return null;
        }
        View result = null;
        int currentItem = vp.getCurrentItem();
        // Pages are matched by their stored position, not by child index; decor children are not
        // pages and are skipped.
        for (int i = 0; i < vp.getChildCount(); i++) {
            View child = vp.getChildAt(i);
            ViewPager.LayoutParams lp = (ViewPager.LayoutParams) child.getLayoutParams();
            if (lp.isDecor)
                continue;
            try {
                // A page's position is read by reflection from the private LayoutParams field
                // named "position" and matched against the current item. If the field is absent or
                // cannot be read, the loop stops and null is returned.
                Field field = ViewPager.LayoutParams.class.getDeclaredField("position");
                field.setAccessible(true);
                if (field.getInt(lp) == currentItem) {
                    result = child;
                    break;
                }
            } catch (NoSuchFieldException e) {
                break;
            } catch (IllegalAccessException e) {
                break;
            }
        }
        return result;
    }

    /**
     * 判断不同页面上的view是否可见
     */
    public static boolean isViewVisible(View view) {
        // The walk returns true only on reaching a SwipeBackLayout; reaching a view whose parent
        // is null or not a View, such as the top of the hierarchy, returns false.
        if (view instanceof SwipeBackLayout)//侧滑返回View
            return true;
        // Example: a TextView in page 2 of a ViewPager showing page 1 gets false at the ViewPager
        // step, even if every view on the chain is VISIBLE.
        if (view == null || view.getVisibility() == View.INVISIBLE || view.getVisibility() == View.GONE || !(view instanceof View) || view.getParent() == null || !(view.getParent() instanceof View)) {
            return false;
        } else if (view.getParent() instanceof ViewPager && getCurrentPageView((ViewPager) view.getParent()) != view)
            return false;
        return isViewVisible((View) view.getParent());
    }
}
