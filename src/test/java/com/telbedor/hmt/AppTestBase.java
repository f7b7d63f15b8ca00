package com.telbedor.hmt;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telbedor.hmt.bean.req.LoginReq;
import com.telbedor.hmt.net.Http;
import com.telbedor.hmt.utils.SharedPreferencesUtil;

import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.Server;

/** Each test gets a fresh replacement server (seed data) with the JVM's http proxy pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected Server server;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = Server.start(0);
        server.useAsProxy();
        // Statics that outlive a test on the JVM: Http keeps one client whose header interceptor holds
        // the first test's application, FileProvider keeps the first test's folders.
        Field api = Http.class.getDeclaredField("apiService");
        api.setAccessible(true);
        api.set(null, null);
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
    }

    /**
     * Ends what would outlive the test on the JVM and post to the next test's main looper: the
     * app's Rx timers (60 s code countdowns), the started activities' timers, background work.
     */
    @After
    public void stopServer() throws InterruptedException {
        server.stop();
        Schedulers.shutdown();
        for (ActivityController<?> c : started) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished or destroyed
            }
        }
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            idle();
        }
        Schedulers.start();
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs in through the app's API and stores what LoginActivity stores. */
    protected void loginAs(String mobile, String password) {
        Context c = context();
        String token = Http.create(c).getRequest().accountLogin(new LoginReq(mobile, password, null, "")).blockingFirst().getData();
        SharedPreferencesUtil.saveData(c, SharedPreferencesUtil.Key.TOKEN, token);
        SharedPreferencesUtil.saveData(c, SharedPreferencesUtil.Key.ACCOUNT, mobile);
        Object info = Http.create(c).getRequest().getAccountInfo().blockingFirst().getData();
        SharedPreferencesUtil.saveData(c, SharedPreferencesUtil.Key.ACCOUNT_INFO, new Gson().toJson(info));
        SharedPreferencesUtil.saveData(c, SharedPreferencesUtil.Key.PRE_USERNAME, mobile);
    }

    /** Builds, creates, starts and resumes the activity, then runs what it posted. */
    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        idle();
        return c.get();
    }

    /** Runs the main looper's due tasks. */
    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background work included), up to 10 s. */
    protected void waitFor(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of all shown TextViews (buttons and edit fields included), one per line. */
    protected static String text(Activity a) {
        StringBuilder b = new StringBuilder();
        collect(a.getWindow().getDecorView(), b);
        return b.toString();
    }

    static void collect(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            b.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), b);
            }
        }
    }

    /** The next activity the given one started (null when none). */
    protected static Intent nextStarted(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }
}
