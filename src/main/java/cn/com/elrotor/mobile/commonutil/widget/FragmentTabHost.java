/*
 * Extends the support tab host only to keep the FragmentManager passed to setup, so getFragment
 * can find a tab's fragment by the tag it was added under.
 */
package cn.com.elrotor.mobile.commonutil.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;

/**
 * The support library's tab host, which also hands out the fragment of a tab.
 */
public class FragmentTabHost extends android.support.v4.app.FragmentTabHost {
    private FragmentManager fragmentManager;

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup(context, manager, containerId);
        // Kept after super.setup has run, so getFragment returns null until setup is called.
        fragmentManager = manager;
    }

    /**
     * The fragment of the tab with this tag, once the tab was shown.
     */
    public Fragment getFragment(String tag) {
        // A tab that was never shown has no fragment under its tag, so the result is then null.
        return fragmentManager == null ? null : fragmentManager.findFragmentByTag(tag);
    }
}
