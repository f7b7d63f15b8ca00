package com.telbedor.hmt;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telbedor.hmt.bean.req.LoginReq;
import com.telbedor.hmt.net.Http;
import com.telbedor.hmt.utils.SharedPreferencesUtil;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Server;

/** Each test gets a fresh replacement server (seed data) with the JVM's http proxy pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected Server server;

    @Before
    public void startServer() throws Exception {
        server = Server.start(0);
        server.useAsProxy();
        // Http keeps one client whose header interceptor holds the first test's application.
        Field api = Http.class.getDeclaredField("apiService");
        api.setAccessible(true);
        api.set(null, null);
    }

    @After
    public void stopServer() {
        server.stop();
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
        T a = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return a;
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
        if (!v.isShown()) {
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
