/*
 * Passes the fragment manager and the page list straight to FragmentPagerItemAdapter, which builds
 * each page's fragment from its FragmentPagerItems entry; this class adds no behaviour of its own.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.manage.tab;

import androidx.fragment.app.FragmentManager;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * The manage screen's pages (published, unpublished), one WitnessManageFragment each.
 */
public class WitnessManageTabAdapter extends FragmentPagerItemAdapter {
    public WitnessManageTabAdapter(FragmentManager fm, FragmentPagerItems pages) {
        super(fm, pages);
    }
}
