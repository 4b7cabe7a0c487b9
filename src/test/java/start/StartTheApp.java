/*
 * Walks the app's first start from the launcher, one screen at a time. It shows the splash or a
 * refusal dialog, calls the splash's private agreement step, agrees the policy and grants all
 * permissions in DexterActivity, then opens MainActivityV2 from the intent the splash started.
 * From there it pages through the guide to the channel list and opens the personal centre.
 * fillTheServer fills the store first. At each step show prints the texts on screen and saves a
 * PNG, and collectTexts picks those texts by on-screen position.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.wxhn.MainActivityV2;
import cn.com.elrotor.mobile.wxhn.splash.SplashActivity;
import cn.com.elrotor.mobile.wxhn.widget.bottombar.BottomBarLayout;

import com.google.gson.JsonParser;
import com.karumi.dexter.DexterActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import server.Store;
import testutil.AppTest;
import testutil.Wait;

/**
 * The app's start, run by hand (README): the launcher in Robolectric against the server stand-in;
 * prints what each screen shows and saves a picture of it under target/screens.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTheApp extends AppTest {

    private void fillTheServer() {
        // A config value the splash reads; its unit is left as the app defines it.
        store.appConfig.addProperty("welcome_show_time", 3);
        // the 视频 tab's short-video entry: the personal centre shows its works row
        store.appConfig.add("tabs", JsonParser.parseString("[{\"id\":2,\"name\":\"视频\",\"is_show\":true,"
                + "\"short_video\":[{\"type\":\"1\",\"title\":\"个人作品集\",\"url\":\"\"}]}]"));
        store.channels.add(new Store.Channel(1, "要闻", true));
        store.channels.add(new Store.Channel(2, "本地", true));
        store.channels.add(new Store.Channel(3, "政务", true));
        store.channels.add(new Store.Channel(4, "专题", false));
        long now = System.currentTimeMillis() / 1000;
        // 1 + i % 3 spreads the news over channels 1 to 3: n1 goes to 2, n2 to 3, n3 to 1, and so
        // on. Each is 600 seconds older than the one before.
        for (int i = 1; i <= 12; i++) {
            store.news.add(new Store.News("n" + i, 1 + i % 3, "新闻标题 " + i, now - i * 600));
        }
        // the first channel's list also holds a banner and the 24-hour hot news card
        Store.News banner = new Store.News("b", 1, "轮播", now);
        banner.isAtlas = 27;
        banner.children.add(new Store.News("b1", 1, "轮播新闻一", now));
        banner.children.add(new Store.News("b2", 1, "轮播新闻二", now));
        store.news.add(banner);
        Store.News card = new Store.News("c", 1, "24小时热闻", now - 1800);
        card.isAtlas = 28;
        card.children.add(new Store.News("c1", 1, "热闻一", now));
        card.children.add(new Store.News("c2", 1, "热闻二", now));
        store.news.add(card);
    }

    @Test
    public void start() throws Exception {
        fillTheServer();
        // Aligns Robolectric's clock with real time, so times taken from System.currentTimeMillis
        // agree with the app's clock.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get();
        // If launch raised an alert dialog, that dialog is pictured instead of the splash.
        AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
        show("1-launcher", refusal != null ? refusal.getWindow().getDecorView() : splash.getWindow().getDecorView());

        // behind the integrity check: the step the splash takes once the check has passed
        Method checkAgreement = SplashActivity.class.getDeclaredMethod("checkAgreement");
        // checkAgreement is private, so it has to be made accessible before it can be invoked.
        checkAgreement.setAccessible(true);
        checkAgreement.invoke(splash);
        show("2-privacy-policy", splash.getWindow().getDecorView());

        splash.findViewById(com.evnedor.wxhn.activity.R.id.tv_pp_agree).performClick();
        // The agree click starts DexterActivity, which is built from the splash's next started
        // intent and asks for permissions once the looper has idled.
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, shadowOf(splash).getNextStartedActivity())
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        shadowOf(BaseApplication.INSTANCE).grantPermissions(request.requestedPermissions);
        // An all-zero array means every permission was granted, since PERMISSION_GRANTED is 0, and
        // this matches the grant made on the shadow just before.
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        shadowOf(Looper.getMainLooper()).idle();

        // The splash may start several activities; draining its queue keeps the last
        // MainActivityV2 intent.
        Intent mainIntent = null;
        for (Intent i = shadowOf(splash).getNextStartedActivity(); i != null; i = shadowOf(splash).getNextStartedActivity()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(MainActivityV2.class.getName())) {
                mainIntent = i;
            }
        }
        MainActivityV2 main = Robolectric.buildActivity(MainActivityV2.class, mainIntent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        show("3-first-run-guide", main.getWindow().getDecorView());

        ViewPager guide = main.findViewById(com.evnedor.wxhn.activity.R.id.guide_content_vp);
        // Jumps to the last guide page without animation, because the start view is clicked there.
        guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(com.evnedor.wxhn.activity.R.id.guide_start_view).performClick();
        // Waits until the channel pager exists and has at least one page.
        Wait.until(() -> {
            ViewPager channels = main.findViewById(cn.com.elrotor.mobile.xhnnews.R.id.mViewPager);
            return channels != null && channels.getAdapter() != null && channels.getAdapter().getCount() > 0;
        });
        shadowOf(Looper.getMainLooper()).idle();
        show("4-main-screen", main.getWindow().getDecorView());
        // the 我的 tab: the personal centre
        ((BottomBarLayout) main.findViewById(com.evnedor.wxhn.activity.R.id.bottom_bar)).getItem(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        show("5-personal-centre", main.getWindow().getDecorView());
        System.out.println("consent stored: "
                + SharedPreferencesTools.getCommonDataBoolean(SplashActivity.PRIVACY_POLICY_PREF_KEY, false));
        System.out.println("server requests: " + server.requests());
    }

    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(BaseApplication.INSTANCE, SplashActivity.class.getName());
    }

    /**
     * A full screen is measured EXACTLY at 720x1280. A dialog window whose height is not
     * MATCH_PARENT gets AT_MOST, so it only takes the height it needs. Height is kept at least 1
     * because a bitmap cannot have zero height.
     */
    private static void show(String name, View root) throws Exception {
        int w = 720;
        int h = 1280;
        // a screen fills the display; a dialog takes the height it needs
        boolean dialog = root.getRootView() != null && root.getLayoutParams() instanceof android.view.WindowManager.LayoutParams
                && ((android.view.WindowManager.LayoutParams) root.getLayoutParams()).height != ViewGroup.LayoutParams.MATCH_PARENT;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, dialog ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, Math.max(root.getMeasuredHeight(), 1));
        List<String> texts = new ArrayList<>();
        collectTexts(root, root, texts);
        System.out.println("=== " + name);
        System.out.println("shows: " + texts);
        Bitmap bitmap = Bitmap.createBitmap(w, Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        // Relative to the working directory. The parent directories are created if missing, and an
        // earlier picture with the same name is overwritten.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + file.getAbsolutePath());
    }

    /** The texts of the views that lie on the screen, in layout order. */
    private static void collectTexts(View root, View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            Rect bounds = new Rect(0, 0, view.getWidth(), view.getHeight());
            if (view != root) {
                ((ViewGroup) root).offsetDescendantRectToMyCoords(view, bounds);
            }
            if (bounds.intersect(0, 0, root.getWidth(), root.getHeight())) {
                String text = ((TextView) view).getText().toString();
                texts.add(text.length() > 40 ? text.substring(0, 40) + "…" : text);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(root, ((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
