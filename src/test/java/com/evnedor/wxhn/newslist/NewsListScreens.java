/*
 * Helpers that drive the news tab and read it back as a user would see it. openNewsTab agrees the
 * policy, then builds MainActivityV2, shows it and drains the main looper. waitFor polls a
 * condition while laying the decor view out at 720x1280 on every round, so lists create their
 * rows. shownList picks the one visible news RecyclerView; shownIds, shownTitles and shownChannel
 * read from it. collect walks the view tree, and started drains Robolectric's queue of started
 * activities.
 */
package com.evnedor.wxhn.newslist;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.utils.ViewPagerUtil;
import cn.com.elrotor.mobile.wxhn.MainActivityV2;

import com.evnedor.wxhn.newslist.basenewslist.BaseNewsListRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import testutil.Wait;

/**
 * The news tab as the user sees it: the main screen after the guide, its visible news list and
 * the titles in it.
 */
public final class NewsListScreens {
    /**
     * Only static helpers, so no instances.
     */
    private NewsListScreens() {
    }

    /** The main screen on the news tab, as the splash opens it once the policy is agreed. */
    public static ActivityController<MainActivityV2> openNewsTab() {
        // The policy has to be agreed first so the app's start-up work has begun before the main
        // screen opens.
        agreePolicy();
        return openMainScreen();
    }

    /** The app's start behind the policy: the basic data (channel tags, welcome data) begin to load. */
    static void agreePolicy() {
        // Marks that guide as done, so the main screen opens past it.
        SharedPreferencesTools.cancelGuide(BaseApplication.INSTANCE, "showhelp_8_0");
        BaseApplication.INSTANCE.handleApplicationInitWithPrivacyAgreed();
    }

    static ActivityController<MainActivityV2> openMainScreen() {
        // setup() runs create, start and resume, and visible() attaches the window. Idling the
        // main looper then runs what those steps posted.
        ActivityController<MainActivityV2> controller = Robolectric.buildActivity(MainActivityV2.class).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Waits, laying the screen out meanwhile, until the condition holds. */
    public static void waitFor(MainActivityV2 main, BooleanSupplier condition) {
        // Each round measures and lays out the whole window before testing the condition, so
        // RecyclerViews bind their rows and conditions on shown views can become true.
        Wait.until(() -> {
            View root = main.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
            return condition.getAsBoolean();
        });
    }

    /** The news list on screen, or null. */
    public static RecyclerView shownList(MainActivityV2 main) {
        // Several channel pages can hold a list with the same id, so the first one that
        // ViewPagerUtil reports as visible counts, in tree order. If none does, the result is
        // null.
        List<RecyclerView> lists = new ArrayList<>();
        collect(main.getWindow().getDecorView(), RecyclerView.class, lists);
        for (RecyclerView list : lists) {
            if (list.getId() == R.id.recyclerView && ViewPagerUtil.isViewVisible(list)) {
                return list;
            }
        }
        return null;
    }

    /** The news titles the visible list shows, top down. */
    static List<String> shownTitles(MainActivityV2 main) {
        // Reads the title views of bound rows only, in view-tree order, so rows not laid out are
        // missing. If no list is shown the result is empty.
        List<String> titles = new ArrayList<>();
        RecyclerView list = shownList(main);
        if (list != null) {
            List<TextView> views = new ArrayList<>();
            collect(list, TextView.class, views);
            for (TextView view : views) {
                if (view.getId() == R.id.news_title) {
                    titles.add(view.getText().toString());
                }
            }
        }
        return titles;
    }

    /** The ids of the news in the visible list, top down. */
    public static List<String> shownIds(MainActivityV2 main) {
        // Reads the adapter's data rather than the views, so rows off screen count too. A row
        // without a router adds a null. The cast expects the shown list to use
        // BaseNewsListRecyclerViewAdapter.
        List<String> ids = new ArrayList<>();
        RecyclerView list = shownList(main);
        if (list != null) {
            BaseNewsListRecyclerViewAdapter adapter = (BaseNewsListRecyclerViewAdapter) list.getAdapter();
            for (int i = 0; i < adapter.getDataCount(); i++) {
                BaseRouter router = adapter.getItemViewModel(i).router;
                ids.add(router == null ? null : router.newsId);
            }
        }
        return ids;
    }

    /** The channel page that holds the visible list. */
    static Fragment shownChannel(MainActivityV2 main) {
        // findFragment gives the fragment that owns the list's view, and its parent is the channel
        // page.
        return FragmentManager.findFragment(shownList(main)).getParentFragment();
    }

    /**
     * Depth-first, with a parent added before its children, so the results come in the order the
     * views appear in the tree.
     */
    public static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** The activity the app started last with that class, or null. */
    public static Intent started(Class<?> activity) {
        // Each getNextStartedActivity call removes one intent from the queue. The loop drains it
        // completely and keeps the last match, so later calls no longer see these intents.
        Intent found = null;
        for (Intent i = shadowOf(BaseApplication.INSTANCE).getNextStartedActivity(); i != null;
                i = shadowOf(BaseApplication.INSTANCE).getNextStartedActivity()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(activity.getName())) {
                found = i;
            }
        }
        return found;
    }
}
