/*
 * Shared helpers for the comment tests. open follows an ARouter postcard and builds the screen it
 * started. waitFor polls while laying the window out at 720 by 1280, so lists create their rows.
 * shown and click find texts in those laid-out views. commentBox and publish drive the box kept
 * under the commentDialog tag, and comment seeds the store. Callers chain them as open, then
 * waitFor on shown, then click or publish; click and publish idle the main looper so posted work
 * has run before the next check.
 */
package cn.com.elrotor.mobile.xhnnews.comment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.views.CommentDialog;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment.ServiceTabTest;

import com.alibaba.android.arouter.facade.Postcard;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import testutil.Wait;

/**
 * The comment screens as their callers open them, laid out on a phone's screen.
 */
public final class CommentScreens {
    private CommentScreens() {
    }

    /** The screen the route opens. */
    public static <T extends Activity> T open(Postcard route, Class<T> screen) {
        // Clearing first makes the next started activity the one this route started.
        shadowOf(BaseApplication.INSTANCE).clearNextStartedActivities();
        route.navigation();
        Intent intent = shadowOf(BaseApplication.INSTANCE).getNextStartedActivity();
        // Fails if the route resolved to another screen.
        assertTrue(screen.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    /** Waits, laying the screen out meanwhile, until the condition holds. */
    public static void waitFor(Activity activity, BooleanSupplier condition) {
        // Layout runs on every poll, since rows that arrive later are only created when the views
        // are laid out again.
        Wait.until(() -> {
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
            return condition.getAsBoolean();
        });
    }

    /** The texts on the screen, without the blanks that indent a reply. */
    public static List<String> shown(Activity activity) {
        List<String> shown = new ArrayList<>();
        for (String text : ServiceTabTest.texts(activity.getWindow().getDecorView())) {
            // strip removes leading and trailing whitespace, so an indented reply compares equal
            // to its bare text.
            shown.add(text.strip());
        }
        return shown;
    }

    /**
     * The app asked for the login page: its screen was started or, while the account screens are
     * not in the build, ARouter reported that it has no such route.
     */
    public static void assertLoginAsked() {
        // Reads and consumes the next started activity, so callers clear the started list before
        // the action that should ask for login.
        Intent started = shadowOf(BaseApplication.INSTANCE).getNextStartedActivity();
        // Either branch passes: a started class name ending in .LoginActivity, or exactly the
        // toast ARouter shows for the unmatched /user/login path.
        assertTrue(started != null && started.getComponent().getClassName().endsWith(".LoginActivity")
                || ShadowToast.showedToast("There's no route matched!\n Path = [/user/login]\n Group = [user]"));
    }

    /** Clicks the shown text, or the view around it that takes the click. */
    public static void click(Activity activity, String text) {
        // The first visible match in depth-first order is taken, so with duplicate texts the one
        // earliest in the view tree wins.
        View view = find(activity.getWindow().getDecorView(), text);
        assertTrue(text, view != null);
        // Climbs to the nearest ancestor with a click listener. If none has one, the topmost view
        // reached is clicked.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        // Hidden views are skipped, and the text is compared after strip, the same way shown trims
        // it.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString().strip())) {
            return view;
        }
        // The loop condition also stops at views that are not groups, which have no children to
        // search.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The comment box the screen opened. */
    public static Dialog commentBox(Activity activity) {
        // Idles first, so a box that a click just opened has been added.
        shadowOf(Looper.getMainLooper()).idle();
        // The box is looked up in the platform FragmentManager. A missing box or one that is not
        // showing fails the assertion.
        CommentDialog box = (CommentDialog) activity.getFragmentManager().findFragmentByTag("commentDialog");
        assertTrue(box != null && box.getDialog().isShowing());
        return box.getDialog();
    }

    /** Writes the text into the screen's comment box and publishes it. */
    public static void publish(Activity activity, String text) {
        Dialog box = commentBox(activity);
        ((EditText) box.findViewById(R.id.edit_content)).setText(text);
        box.findViewById(R.id.btn_ok).performClick();
        // Idles so the work posted by publishing runs before the caller checks the screen or the
        // store.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A comment by the user on the news, posted at the given second. */
    public static Store.Comment comment(Store store, String id, String newsId, String uid, String content, long time) {
        // Returned so callers can set replyTo, deviceId or likes. Tests read comments back by
        // index in the order they were added.
        Store.Comment comment = new Store.Comment(id, newsId, uid, content, time);
        store.comments.add(comment);
        return comment;
    }
}
