/*
 * Robolectric tests drive the splash screen and the main activity's three tab fragments against
 * the test server. They check which activity starts next, which fragment is shown or hidden, what
 * the screens render, and what the main screen stores and requests when it starts. Small helpers
 * read a preference, find a tab fragment by class, click a view and then run pending main-looper
 * work, and flatten a dialog's text views into one newline-separated string. countChecks wraps the
 * server's update-check route so a test can count how often the app calls it.
 */
package com.telbedor.hmt.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbedor.hmt.AppTestBase;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.MainActivity;
import com.telbedor.hmt.activity.other.SplashActivity;
import com.telbedor.hmt.activity.person.LoginActivity;
import com.telbedor.hmt.fragments.main.MainAccountInfoFragment;
import com.telbedor.hmt.fragments.main.MainCommunityFragment;
import com.telbedor.hmt.fragments.main.MainHomeFragment;
import com.telbedor.hmt.utils.SharedPreferencesUtil;
import com.telbedor.hmt.utils.SharedPreferencesUtil.Key;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.Server;

/** Issue 2: Splash, MainActivity's tabs, and what MainActivity does on start. */
public class MainTest extends AppTestBase {

    /**
     * The start test expects MainActivity to store exactly this address under Key.SPLASH; the
     * splash test stores it itself so that SplashActivity loads a non-bundled image.
     */
    private static final String SPLASH_URL = "http://files.hmt.example/seed/splash_720x1280.png";

    private String pref(String key) {
        return SharedPreferencesUtil.getStringData(context(), key);
    }

    /**
     * Returns the first attached fragment of the given type, or null if there is none. Tab
     * assertions call isVisible or isHidden on the result, which works because switching tabs
     * hides fragments rather than removing them.
     */
    private static Fragment tab(MainActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    /**
     * Idling after the click lets the fragment transaction or activity start that the click posted
     * run before the caller asserts.
     */
    private void click(MainActivity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * Gives a dialog's texts in view order, one per line, so a test can search them with contains.
     */
    private static String text(Dialog d) {
        StringBuilder b = new StringBuilder();
        collect(d.getWindow().getDecorView(), b);
        return b.toString();
    }

    /**
     * Depth-first walk that appends each TextView's text and a newline in child order, so adjacent
     * labels can be matched as one string such as the three home headings joined by newlines.
     * Views that are neither a TextView nor a ViewGroup add nothing.
     */
    private static void collect(View v, StringBuilder b) {
        if (v instanceof TextView) {
            b.append(((TextView) v).getText()).append('\n');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), b);
            }
        }
    }

    /** Counts the update checks the server answers. */
    @SuppressWarnings("unchecked")
    private AtomicInteger countChecks() throws Exception {
        // The existing check-version handler is read from the server's private routes map by
        // reflection. The same route is then re-registered with a wrapper that calls that handler
        // and only afterwards increments the counter, so tests wait on the count instead of
        // reading it right after the request.
        Field f = Server.class.getDeclaredField("routes");
        f.setAccessible(true);
        Server.Handler h = ((Map<String, Server.Handler>) f.get(server)).get("POST /api/apkVersion/checkVersion");
        AtomicInteger checks = new AtomicInteger();
        server.route("POST", "/api/apkVersion/checkVersion", req -> {
            h.handle(req);
            checks.incrementAndGet();
        });
        return checks;
    }

    @Test
    public void splashShowsBundledOrStoredImageThenMainAfter3s() {
        // With nothing stored, the bundled splash drawable is shown.
        SplashActivity a = start(SplashActivity.class, null);
        ImageView img = a.findViewById(R.id.img_splash);
        assertEquals(R.drawable.splash, shadowOf(img.getDrawable()).getCreatedFromResId());
        // No start at 2.9 s but a start of MainActivity, with the splash finishing, by 3.1 s of
        // main-looper time: this brackets a 3 s delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(nextStarted(a));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertTrue(a.isFinishing());

        // Once an address is stored, a fresh SplashActivity loads it asynchronously, so the test
        // waits for a drawable and only checks that it is not the bundled resource.
        SharedPreferencesUtil.saveData(context(), Key.SPLASH, SPLASH_URL);
        ImageView stored = start(SplashActivity.class, null).findViewById(R.id.img_splash);
        waitFor("stored splash", () -> stored.getDrawable() != null);
        assertNotEquals(R.drawable.splash, shadowOf(stored.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tabsSwitchLoggedOut() {
        // Logged out, the home tab shows the login prompt under the three headings. Choosing the
        // community tab shows that fragment, hides home, and also starts LoginActivity.
        MainActivity a = start(MainActivity.class, null);
        waitFor("home", () -> text(a).contains("请先登录"));
        assertTrue(text(a).contains("公示公告\n惠农政策\n智能推送"));
        click(a, R.id.rb_news);
        assertTrue(tab(a, MainCommunityFragment.class).isVisible());
        assertTrue(tab(a, MainHomeFragment.class).isHidden());
        assertEquals(LoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        // Each switch shows the chosen fragment and hides the one shown before.
        click(a, R.id.rb_person);
        assertTrue(tab(a, MainAccountInfoFragment.class).isVisible());
        assertTrue(tab(a, MainCommunityFragment.class).isHidden());
        click(a, R.id.rb_home);
        assertTrue(tab(a, MainHomeFragment.class).isVisible());
        assertTrue(tab(a, MainAccountInfoFragment.class).isHidden());
    }

    @Test
    public void tabsShowTheAccountLoggedIn() {
        // Logged in, every tab loads server data: the greeting card, the posts, and the account
        // name.
        loginAs("13800000000", "123456");
        MainActivity a = start(MainActivity.class, null);
        waitFor("account card", () -> text(a).contains("张建国先生,你好"));
        assertTrue(text(a).contains("年度"));
        click(a, R.id.rb_news);
        waitFor("posts", () -> text(a).contains("今天村里组织了春耕技术培训"));
        click(a, R.id.rb_person);
        waitFor("mine", () -> text(a).contains("张建国"));
        // Drains every recorded start; none may target LoginActivity.
        for (Intent i = nextStarted(a); i != null; i = nextStarted(a)) {
            assertFalse(String.valueOf(i.getComponent()).contains("LoginActivity"));
        }
    }

    @Test
    public void startStoresHostAndSplashAndChecksForUpdateOnceADay() throws Exception {
        // Installed before the activity starts so that the first check is counted.
        AtomicInteger checks = countChecks();
        MainActivity a = start(MainActivity.class, null);
        // On start MainActivity stores the files host and the splash address. The update dialog
        // then names version 1.1.0, and the route has been hit exactly once.
        waitFor("stored", () -> "http://files.hmt.example/".equals(pref(Key.QINIU_HOST)) && SPLASH_URL.equals(pref(Key.SPLASH)));
        waitFor("update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(text(d).contains("发现新版本 1.1.0"));
        d.dismiss();
        assertEquals(1, checks.get());

        // The same day: no second check.
        SharedPreferencesUtil.remove(context(), Key.QINIU_HOST);
        // Waiting for the removed host to be stored again proves this start ran its start-up
        // requests. The unchanged count therefore means the check was skipped, not still pending.
        start(MainActivity.class, null);
        waitFor("stored again", () -> !TextUtils.isEmpty(pref(Key.QINIU_HOST)));
        assertEquals(1, checks.get());

        // A day later, with the server at the app's own version: checked, no dialog.
        int mine = context().getPackageManager().getPackageInfo(context().getPackageName(), 0).versionCode;
        // After the second version row is dropped and the first is set to the installed
        // versionCode, the server offers nothing newer.
        server.table("appVersions").remove(1);
        server.table("appVersions").get(0).getAsJsonObject().addProperty("versionCode", mine);
        // Backdating checkUpdateTime by 25 × 3600 × 1000 = 90,000,000 ms puts the last check more
        // than a day ago, so this start checks again.
        SharedPreferencesUtil.saveData(context(), "checkUpdateTime", System.currentTimeMillis() - 25 * 3600 * 1000L);
        start(MainActivity.class, null);
        waitFor("second check", () -> checks.get() == 2);
        idle();
        // The latest dialog is still the one dismissed earlier, so the second check opened none.
        assertEquals(d, ShadowDialog.getLatestDialog());
    }

    @Test
    public void backOnSplashOpensNothingAndRecreatedMainKeepsOneOfEachTab() {
        // Pressing back and then destroying the splash must cancel its delayed start: nothing has
        // started after 3.1 s.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertNull(nextStarted(splash.get()));

        // Idling after setup lets the first tab fragments attach before the account tab is chosen.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        click(c.get(), R.id.rb_person);
        // Recreate restores the fragments from saved state. The counts prove the activity adds no
        // second home or account fragment on top of the restored ones, and the selected account
        // tab stays shown.
        c.recreate();
        idle();
        MainActivity a = c.get();
        assertEquals(1, a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MainHomeFragment).count());
        assertEquals(1, a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MainAccountInfoFragment).count());
        assertTrue(tab(a, MainAccountInfoFragment.class).isVisible());
        assertTrue(tab(a, MainHomeFragment.class).isHidden());
        click(a, R.id.rb_home);
        assertTrue(tab(a, MainHomeFragment.class).isVisible());
        assertTrue(tab(a, MainAccountInfoFragment.class).isHidden());
        c.pause().stop().destroy();
    }
}
