package com.telbedor.hmt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.Server;

/**
 * The start (not a test of the suite): starts the replacement server, points the app at it through
 * the JVM proxy setting and runs the app under Robolectric from its LAUNCHER activity, or from
 * -Dstart.activity (".activity.other.WebActivity") with -Dstart.extras ("url=http://..,type:int=2";
 * a key ending in ":int" gives an int extra, the others are strings).
 * It follows the activities the app starts (allowing the permissions it asks for), prints each
 * screen's texts and saves a PNG of it under
 * -Dstart.out (default target/start). -Dstart.click="rb_news,rb_person" taps those views in turn on
 * the first screen that has them, printing and saving after each tap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

    private final File out = new File(System.getProperty("start.out", "target/start"));
    private int shot;
    private final List<Activity> opened = new ArrayList<>();
    private final Set<ShadowActivity.PermissionsRequest> answered = new HashSet<>();

    @Test
    public void run() throws Exception {
        Server server = Server.start(Integer.getInteger("start.port", 0));
        server.useAsProxy();
        Context c = RuntimeEnvironment.getApplication();
        out.mkdirs();
        Intent intent;
        String name = System.getProperty("start.activity", "");
        if (name.isEmpty()) {
            intent = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
        } else {
            intent = new Intent().setComponent(new ComponentName(c, name.startsWith(".") ? c.getPackageName() + name : name));
        }
        for (String kv : System.getProperty("start.extras", "").split(",")) {
            String key = kv.contains("=") ? kv.substring(0, kv.indexOf('=')) : "";
            String value = kv.substring(kv.indexOf('=') + 1);
            if (key.endsWith(":int")) {
                intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
            } else if (!key.isEmpty()) {
                intent.putExtra(key, value);
            }
        }
        String[] clicks = System.getProperty("start.click", "").split(",");
        for (int screens = 0; intent != null && screens < 10; screens++) {
            if (intent.getComponent() == null) {
                System.out.println("== started " + intent + " " + intent.getExtras());
                break;
            }
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity a = Robolectric.buildActivity(type, intent).setup().get();
            opened.add(a);
            run(1500);
            show(a);
            for (String id : clicks) {
                int res = a.getResources().getIdentifier(id.trim(), "id", a.getPackageName());
                View v = res == 0 ? null : a.findViewById(res);
                if (v != null) {
                    v.performClick();
                    run(1500);
                    System.out.println("== tapped " + id.trim());
                    show(a);
                }
            }
            intent = null;
            for (int waited = 0; intent == null && waited < 5000; waited += 100) {
                run(100);
                intent = shadowOf(a).getNextStartedActivity();
                if (intent != null && REQUEST_PERMISSIONS.equals(intent.getAction())) {
                    opened.forEach(this::allow);
                    intent = null;
                }
            }
        }
        server.stop();
    }

    /**
     * The system's permission dialog, answered as a user who allows what the app asks: the started
     * activities are the app's, not one screen's, so each screen's pending request is answered on it.
     */
    private void allow(Activity a) {
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        if (r == null || !answered.add(r)) {
            return;
        }
        shadowOf(a.getApplication()).grantPermissions(r.requestedPermissions);
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[r.requestedPermissions.length]);
        System.out.println("== allowed " + String.join(", ", r.requestedPermissions));
    }

    /** Lets the app run for that long: its timers on the main looper and its background work. */
    private static void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private void show(Activity a) throws Exception {
        save(a.getWindow().getDecorView(), a.getClass().getSimpleName());
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            save(d.getWindow().getDecorView(), a.getClass().getSimpleName() + "-dialog");
        }
    }

    private void save(View v, String name) throws Exception {
        StringBuilder b = new StringBuilder();
        AppTestBase.collect(v, b);
        System.out.println("== screen " + name + "\n" + b);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(v.getWidth(), 1), Math.max(v.getHeight(), 1), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        File f = new File(out, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream o = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("== saved " + f);
    }
}
