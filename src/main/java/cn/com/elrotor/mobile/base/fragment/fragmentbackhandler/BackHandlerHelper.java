/*
 * Walks a fragment manager's fragments from last added to first and asks each visible
 * BackHandledFragment in turn. Because that fragment's default recurses into its child manager,
 * the press reaches the deepest visible handler first. If none consumes it, one back stack entry
 * is popped.
 */
package cn.com.elrotor.mobile.base.fragment.fragmentbackhandler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Offers a back press to the visible fragments, the top one first, then pops the back stack.
 */
public class BackHandlerHelper {

    public static boolean handleBackPress(FragmentActivity activity) {
        return handleBackPress(activity.getSupportFragmentManager());
    }

    public static boolean handleBackPress(Fragment fragment) {
        return handleBackPress(fragment.getChildFragmentManager());
    }

    private static boolean handleBackPress(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        // Iterates backward so the most recently added fragment gets the first chance, and the
        // first true stops the search.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment child = fragments.get(i);
            if (child instanceof BackHandledFragment && child.isVisible()
                    && ((BackHandledFragment) child).onBackPressed()) {
                return true;
            }
        }
        // Reached only when no child consumed the press; with an empty back stack it returns false
        // and leaves the press unconsumed.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
            return true;
        }
        return false;
    }
}
