// Stand-in for SmartTabLayout (com.ogaclejapan.smarttablayout, not served): one page: its title and the fragment class that fills it.
// The class may also be a support-library fragment of the older-version screens, whose own adapters
// build their pages and read only the titles.
package com.ogaclejapan.smarttablayout.utils.v4;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class FragmentPagerItem {

    private final CharSequence title;
    private final String className;
    private final Bundle args;

    protected FragmentPagerItem(CharSequence title, String className, Bundle args) {
        this.title = title;
        this.className = className;
        this.args = args;
    }

    public static FragmentPagerItem of(CharSequence title, Class<?> clazz) {
        return of(title, clazz, new Bundle());
    }

    public static FragmentPagerItem of(CharSequence title, Class<?> clazz, Bundle args) {
        return new FragmentPagerItem(title, clazz.getName(), args);
    }

    public CharSequence getTitle() {
        return title;
    }

    /** A new fragment of the item's class, given the item's arguments. */
    public Fragment instantiate(Context context, int position) {
        // The position argument is ignored in this stub, while the library's item also stores the
        // position in the arguments before it instantiates the fragment.
        return Fragment.instantiate(context, className, args);
    }
}
