// Stand-in for SmartTabLayout (com.ogaclejapan.smarttablayout, not served): the pages of a pager, with the context their fragments are made in.
package com.ogaclejapan.smarttablayout.utils.v4;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * A page list that keeps the context; Creator fills one list, and create() returns that same list,
 * not a copy.
 */
public class FragmentPagerItems extends ArrayList<FragmentPagerItem> {

    private final Context context;

    public FragmentPagerItems(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public static Creator with(Context context) {
        return new Creator(context);
    }

    public static class Creator {

        private final FragmentPagerItems items;

        public Creator(Context context) {
            items = new FragmentPagerItems(context);
        }

        public Creator add(CharSequence title, Class<? extends Fragment> clazz) {
            items.add(FragmentPagerItem.of(title, clazz));
            return this;
        }

        public Creator add(CharSequence title, Class<? extends Fragment> clazz, Bundle args) {
            items.add(FragmentPagerItem.of(title, clazz, args));
            return this;
        }

        public FragmentPagerItems create() {
            return items;
        }
    }
}
