/*
 * Lets a fragment take part in back handling: BackHandlerHelper calls onBackPressed on visible
 * instances, and the default passes the press down to this fragment's own child fragments.
 */
package cn.com.elrotor.mobile.base.fragment.fragmentbackhandler;

import androidx.fragment.app.Fragment;

/**
 * A fragment that gets the back press before its activity; by default it hands it on to its own
 * child fragments.
 */
public class BackHandledFragment extends Fragment {
    /**
     * @return true when the back press was consumed here
     */
    public boolean onBackPressed() {
        return BackHandlerHelper.handleBackPress(this);
    }
}
