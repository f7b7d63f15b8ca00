/*
 * Robolectric tests walk the older screens through the test server. They cover ID-number login,
 * SMS-code password reset, password change, personal info editing, the paged notice list with its
 * attachment download, and the news banner, list and detail. Each test starts an activity, types
 * into fields, and clicks through a helper that idles afterwards. It then checks toasts, the next
 * started intent, the server's stored rows, and the private "huinong" preferences these screens
 * write. Pull-to-refresh lists are driven by synthetic touch drags followed by advancing the main
 * looper past the screens' delayed handlers.
 */
package com.telbedor.hmt.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.telbedor.hmt.AppTestBase;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.ChangePassWordActivity;
import com.telbedor.hmt.activity.FindPassWordActivity;
import com.telbedor.hmt.activity.LoginActivity;
import com.telbedor.hmt.activity.MainActivity;
import com.telbedor.hmt.activity.NewsInfoDetailActivity;
import com.telbedor.hmt.activity.NewsInformationActivity;
import com.telbedor.hmt.activity.NotificationActivity;
import com.telbedor.hmt.activity.NotificationDetailActivity;
import com.telbedor.hmt.activity.PersonalInfoActivity;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 8: the older login, passwords, personal info, notices and news screens against the older backend. */
public class OldScreens1Test extends AppTestBase {

    /**
     * The older screens keep their login state in this private preferences file. Tests read it
     * with an empty-string default, so a missing key compares as "".
     */
    private SharedPreferences prefs() {
        return context().getSharedPreferences("huinong", Context.MODE_PRIVATE);
    }

    /**
     * Sets the text directly, with no key events. Validation that runs on click still sees the new
     * value.
     */
    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    private void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * Reads one field as text from the server row whose farmerInfoId matches, so a test sees what
     * a save actually wrote.
     */
    private String farmer(String id, String field) {
        return server.find("farmers", "farmerInfoId", id).get(field).getAsString();
    }

    /**
     * The code the server recorded for that mobile when the send button was clicked, so this is
     * read only after a successful send.
     */
    private String smsCode(String mobile) {
        return server.smsCodes.get(mobile);
    }

    /**
     * Polls because toasts that follow a network call appear later. Validation toasts raised
     * before any request are checked at once instead.
     */
    private void waitToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Runs the posted work due within ms (the screens delay their pull handlers by 2 s). */
    private void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void oldLoginRefusesBadIdSavesFarmerAndOpensMain() {
        // An empty ID and a 14-digit ID are both refused locally before any request.
        LoginActivity a = start(LoginActivity.class, new Intent().putExtra("isPush", "isPush"));
        click(a, R.id.tv_login);
        assertEquals("身份证号码不能为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.loginphone, "62010119800315");
        click(a, R.id.tv_login);
        assertEquals("身份证号码不正确", ShadowToast.getTextOfLatestToast());
        // An 18-digit ID with the wrong password reaches the server and is refused there.
        type(a, R.id.loginphone, "620101198003150036");
        type(a, R.id.loginpwd, "wrong1");
        click(a, R.id.tv_login);
        waitToast("密码错误!");
        type(a, R.id.loginpwd, "abc12345");
        click(a, R.id.tv_login);
        // A good login finishes the screen, saves the farmer's id, name and phone, starts
        // MainActivity, and then adds exactly one login record on the server.
        waitFor("login", a::isFinishing);
        assertEquals("1", prefs().getString("farmerInfoId", ""));
        assertEquals("张建民", prefs().getString("userName", ""));
        assertEquals("13800000001", prefs().getString("number", ""));
        assertEquals(MainActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        waitFor("login record", () -> server.table("appLogins").size() == 1);
    }

    @Test
    public void oldLoginWithInitialPasswordOpensChangePassword() {
        // With this farmer's initial password the screen asks for a change and opens
        // ChangePassWordActivity with the phone number. No farmer id is saved.
        LoginActivity a = start(LoginActivity.class, null);
        type(a, R.id.loginphone, "620101198507220047");
        type(a, R.id.loginpwd, "123456");
        click(a, R.id.tv_login);
        waitToast("请修改初始密码！");
        Intent next = nextStarted(a);
        assertEquals(ChangePassWordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000002", next.getStringExtra("number"));
        assertEquals("", prefs().getString("farmerInfoId", ""));
    }

    @Test
    public void findPasswordWithSmsCode() throws Exception {
        FindPassWordActivity a = start(FindPassWordActivity.class, null);
        // A number starting with 12 fails the format check before anything is sent. A wrong code
        // is refused by the server, and the recorded code then resets the stored password.
        type(a, R.id.find_password_input_phone_number, "12800000001");
        click(a, R.id.verification_btn);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(a, R.id.find_password_input_phone_number, "13800000001");
        click(a, R.id.verification_btn);
        waitToast("验证码已发送至13800000001手机上！");
        type(a, R.id.find_password_verification, "0");
        type(a, R.id.set_password_find, "newpass1");
        click(a, R.id.find_password_confirm);
        waitToast("验证码错误");
        type(a, R.id.find_password_verification, smsCode("13800000001"));
        click(a, R.id.find_password_confirm);
        waitFor("password reset", a::isFinishing);
        assertEquals("newpass1", farmer("1", "password"));
    }

    @Test
    public void changePasswordOfLoggedInFarmer() throws Exception {
        // The phone number arrives as an extra and is prefilled, so no number is typed before
        // sending the code.
        ChangePassWordActivity a = start(ChangePassWordActivity.class, new Intent().putExtra("number", "13800000002"));
        assertEquals("13800000002", ((TextView) a.findViewById(R.id.find_password_input_phone_number)).getText().toString());
        click(a, R.id.verification_btn);
        waitToast("验证码已发送至13800000002手机上！");
        type(a, R.id.find_password_verification, smsCode("13800000002"));
        // A wrong old password is refused even with a valid code; only the correct one changes the
        // server row.
        type(a, R.id.input_old_psw, "654321");
        type(a, R.id.new_psw, "newpass2");
        click(a, R.id.find_password_confirm);
        waitToast("原密码错误");
        type(a, R.id.input_old_psw, "123456");
        click(a, R.id.find_password_confirm);
        waitFor("password changed", a::isFinishing);
        assertEquals("newpass2", farmer("2", "password"));
    }

    @Test
    public void personalInfoLoadsAndSavesPhone() {
        // The info panel appears once loading ends. It shows the name, the ID number masked in the
        // middle, and the bank card in full.
        PersonalInfoActivity a = start(PersonalInfoActivity.class, new Intent().putExtra("farmerInfoId", "1"));
        waitFor("info", () -> a.findViewById(R.id.ll_personalInfo).isShown());
        String shown = text(a);
        assertTrue(shown, shown.contains("张建民") && shown.contains("620101*********0036") && shown.contains("6230520100098765"));
        // A 10-digit mobile is refused by a local toast. A valid one is saved only after the
        // confirmation dialog's positive button, and the save updates both the server row and the
        // "number" preference.
        type(a, R.id.mobile, "1380000000");
        click(a, R.id.save_info);
        assertEquals("手机号码有误，请重新输入！", ShadowToast.getTextOfLatestToast());
        type(a, R.id.mobile, "13900000001");
        click(a, R.id.save_info);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("saved", a::isFinishing);
        assertEquals("13900000001", farmer("1", "phone"));
        assertEquals("13900000001", prefs().getString("number", ""));

        // a farmer whose record has no ID number
        server.find("farmers", "farmerInfoId", "2").addProperty("idNumber", "");
        // A blank idNumber must not stop the panel from appearing with the name.
        PersonalInfoActivity b = start(PersonalInfoActivity.class, new Intent().putExtra("farmerInfoId", "2"));
        waitFor("info without ID number", () -> b.findViewById(R.id.ll_personalInfo).isShown());
        assertTrue(text(b).contains("李秀英"));
    }

    /** Drags the pull-to-refresh layout by dy pixels (positive pulls down). */
    private void drag(PullToRefreshLayout p, float dy) {
        // Sends a down event, five moves in equal steps of dy/5 ten milliseconds apart, and an up
        // 60 ms after the down, all at x = 100 from the layout's vertical middle. For example, dy
        // = -600 moves the pointer up 120 px per step.
        long t = SystemClock.uptimeMillis();
        float y = p.getHeight() / 2f;
        p.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 5; i++) {
            p.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y + dy * i / 5, 0));
        }
        p.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, y + dy, 0));
        // 2100 ms covers the 2 s delay the screens put on their pull handlers.
        later(2100);
    }

    @Test
    public void notificationsPageRefreshAndOpen() {
        // Page one holds 10 notices, and the total of 12 is stored as noti_n.
        NotificationActivity a = start(NotificationActivity.class, new Intent().putExtra("farmerInfoId", "1"));
        PullToRefreshLayout ptrl = a.findViewById(R.id.refresh_view);
        ListView list = (ListView) ptrl.getPullableView();
        waitFor("page 1", () -> list.getCount() == 10);
        assertEquals(12, prefs().getInt("noti_n", 0));
        // Putting the list at its last row, then letting it settle for 100 ms, makes the upward
        // drag a load-more that adds the remaining 2.
        list.setSelection(9);
        later(100);
        drag(ptrl, -600);
        waitFor("page 2", () -> list.getCount() == 12);
        list.setSelection(0);
        later(100);
        // Back at the top, a downward drag reloads and leaves one page of 10.
        drag(ptrl, 600);
        waitFor("refreshed", () -> list.getCount() == 10);
        assertTrue(text(a).contains("2024年耕地地力保护补贴发放通知"));
        // Clicking the first row opens the detail with that notice's id as an extra.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = nextStarted(a);
        assertEquals(NotificationDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", next.getStringExtra("noticeId"));
    }

    @Test
    public void notificationAttachmentDownloadsAndOpens() {
        String name = "耕地地力保护补贴发放明细.pdf";
        // The download target in the annex folder; after the download it must hold exactly 594
        // bytes.
        File file = new File("/sdcard/huimingannex/" + name);
        NotificationDetailActivity a = start(NotificationDetailActivity.class, new Intent().putExtra("noticeId", "1001"));
        waitFor("detail", () -> text(a).contains(name));
        assertTrue(text(a).contains("2024年耕地地力保护补贴发放通知"));
        // The attachment link opens a popup whose open button becomes visible only when the
        // download has finished.
        click(a, R.id.fujian);
        PopupWindow popup = shadowOf((Application) context()).getLatestPopupWindow();
        View open = popup.getContentView().findViewById(R.id.openFile);
        waitFor("download", () -> open.getVisibility() == View.VISIBLE);
        assertEquals(594, file.length());
        // A viewer is registered for a default-category view intent on the file with the PDF type,
        // so opening the file resolves to an activity. The started intent must carry the same file
        // URI and type.
        Intent view = new Intent(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_DEFAULT).setDataAndType(Uri.fromFile(file), "application/pdf");
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "pdf.viewer";
        viewer.activityInfo.name = "pdf.viewer.Main";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(view, viewer);
        open.performClick();
        Intent started = nextStarted(a);
        assertEquals(Uri.fromFile(file), started.getData());
        assertEquals("application/pdf", started.getType());
    }

    @Test
    public void newsBannerListAndDetail() {
        // Built through a controller so the test can destroy it before starting the detail.
        ActivityController<NewsInformationActivity> c = Robolectric.buildActivity(NewsInformationActivity.class).setup();
        NewsInformationActivity a = c.get();
        ViewPager banner = a.findViewById(R.id.view_pager);
        PullToRefreshLayout ptrl = a.findViewById(R.id.refresh_view);
        ListView list = (ListView) ptrl.getPullableView();
        waitFor("banner", () -> banner.getAdapter() != null);
        // The list starts with 11 rows and gains 2 after the pull-up from its last row.
        waitFor("news page 1", () -> list.getCount() == 11);
        list.setSelection(10);
        later(100);
        drag(ptrl, -600);
        waitFor("news page 2", () -> list.getCount() == 13);
        list.setSelection(0);
        later(100);
        // The banner title depends on which page the pager shows after the delays, so any of the
        // three seeded titles is accepted.
        String top = ((TextView) a.findViewById(R.id.title)).getText().toString();
        assertTrue(top, Arrays.asList("全省秋粮收购进度过半", "新型职业农民培训班开班", "高标准农田建设提速").contains(top));
        assertTrue(text(a).contains("新型职业农民培训班开班"));
        // Item position 1 with id 1 opens the news with id 2001. That same intent then starts the
        // detail, which shows its source and title.
        list.performItemClick(null, 1, 1);
        Intent next = nextStarted(a);
        assertEquals(NewsInfoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2001", next.getStringExtra("newsId"));
        c.destroy();

        NewsInfoDetailActivity d = start(NewsInfoDetailActivity.class, next);
        waitFor("news detail", () -> text(d).contains("青山县农业农村局"));
        assertTrue(text(d).contains("全省秋粮收购进度过半"));
    }
}
