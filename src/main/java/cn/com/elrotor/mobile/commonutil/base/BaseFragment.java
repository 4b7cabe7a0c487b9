/*
 * Gives subclasses a rootView field to keep the view they build; it adds nothing else to Fragment.
 */
package cn.com.elrotor.mobile.commonutil.base;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Base of the older version's module fragments: the view they build once and reuse.
 */
public class BaseFragment extends Fragment {
    protected View rootView;
}
