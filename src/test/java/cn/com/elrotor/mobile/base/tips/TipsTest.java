/*
 * Checks DefaultTipsHelper. It moves a content view into a FrameLayout placed where the view was
 * in its parent, and overlays loading, error, login and empty tips on that frame. The single test
 * walks through the states: error replaces loading, tapping the error icon calls the refresh
 * callback and shows loading again, and login tips hold back the empty tips until they are hidden.
 */
package cn.com.elrotor.mobile.base.tips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.com.elrotor.mobile.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TipsTest {

    @Test
    public void tipsCoverTheContentAndRetryCallsRefresh() {
        LinearLayout page = new LinearLayout(RuntimeEnvironment.getApplication());
        View content = new View(page.getContext());
        page.addView(content);
        // A one-element array, so the lambda can count the refreshes.
        int[] refreshes = {0};
        DefaultTipsHelper tips = new DefaultTipsHelper(page.getContext(), content, () -> refreshes[0]++);

        tips.showLoading(true);
        assertTrue(tips.isLoading());
        // Once tips show, the content's parent is the inserted FrameLayout at index 0 of the page.
        FrameLayout container = (FrameLayout) content.getParent();
        assertSame("the content keeps its place in the page", container, page.getChildAt(0));
        assertNotNull(container.findViewById(R.id.loading_view));

        tips.showError(true);
        assertFalse(tips.isLoading());
        assertNull(container.findViewById(R.id.loading_view));
        // The error tips' icon acts as retry: it runs the refresh callback once and switches back
        // to loading.
        container.findViewById(R.id.icon).performClick();
        assertEquals(1, refreshes[0]);
        assertTrue("retrying shows the loading tips", tips.isLoading());

        tips.hideLoading();
        tips.showNoLogin();
        // Requested while the login tips show, so it must add nothing.
        tips.showEmpty();
        assertNotNull(container.findViewById(R.id.login_button));
        assertNull("no empty tips while the login tips show", container.findViewWithTag(TipsType.EMPTY));
        tips.hideNoLogin();
        // After the login tips are hidden, the same request adds the empty tips, found by their
        // TipsType tag.
        tips.showEmpty();
        assertNotNull(container.findViewWithTag(TipsType.EMPTY));
    }
}
