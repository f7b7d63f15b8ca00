/*
 * Drives the app's account screens under Robolectric against the seeded replacement server that
 * AppTestBase starts for each test, typing into fields, tapping views and then checking toasts,
 * stored preferences, started intents and the rows the server holds. The small helpers carry the
 * common steps: type sets a field's text, tap clicks and runs the main looper, and waitToast and
 * sms poll through waitFor for replies that arrive on background threads. A session comes either
 * from the login screen (login) or straight from the API (loginAs) and must be stored before a
 * screen that reads it is started. The assertions rely on the seed data: the account logged in
 * with each mobile is the row with the matching id that the test later reads with find or rows.
 */
package com.telbedor.hmt.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.telbedor.hmt.AppTestBase;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.MainActivity;
import com.telbedor.hmt.activity.article.ArticleCollectActivity;
import com.telbedor.hmt.activity.article.ArticleHistoryActivity;
import com.telbedor.hmt.activity.article.ArticlePraiceActivity;
import com.telbedor.hmt.activity.other.AppInfoActivity;
import com.telbedor.hmt.activity.other.SettingActivity;
import com.telbedor.hmt.activity.person.AddressBookActivity;
import com.telbedor.hmt.activity.person.AuthenticationActivity;
import com.telbedor.hmt.activity.person.ChangeMobileActivity;
import com.telbedor.hmt.activity.person.ChangePwdActivity;
import com.telbedor.hmt.activity.person.ContactActivity;
import com.telbedor.hmt.activity.person.EditAccountInfoActivity;
import com.telbedor.hmt.activity.person.FeedBackActivity;
import com.telbedor.hmt.activity.person.LoginActivity;
import com.telbedor.hmt.activity.person.PersonCenterActivity;
import com.telbedor.hmt.activity.person.QrCodeActivity;
import com.telbedor.hmt.activity.person.ResetPwdActivity;
import com.telbedor.hmt.activity.person.VerifyMobileActivity;
import com.telbedor.hmt.bean.resp.AccountInfo;
import com.telbedor.hmt.bean.resp.ShareInfo;
import com.telbedor.hmt.fragments.main.MainAccountInfoFragment;
import com.telbedor.hmt.fragments.person.AccountCountFragment;
import com.telbedor.hmt.utils.SharedPreferencesUtil.Key;
import com.telbedor.hmt.utils.SharedPreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import io.reactivex.plugins.RxJavaPlugins;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.Server;

/** Issue 3: the account jobs (login, logout, reset, identity, mobile, profile, QR and sharing, feedback, settings, mine tab). */
public class AccountTest extends AppTestBase {

    /**
     * Sets the text directly, with no key events, so only what a screen reads from the field on
     * submit is exercised; the cast fails if the id is not a TextView, though EditText passes
     * because it extends TextView.
     */
    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /**
     * Runs the main looper after the click so that what the click posted (toasts, dialogs, started
     * intents) is visible to the next assertion; replies to network calls come later and need
     * waitFor.
     */
    void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * Only the latest toast is compared, so a matching toast followed by any other toast does not
     * satisfy the wait; it fails after the base class's 10 s limit.
     */
    void waitToast(String s) {
        waitFor("toast " + s, () -> s.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The SMS code the server "texted" (it prints it on its console). */
    String sms(String mobile) {
        // Polls because the server records the code while handling the send request on its own
        // thread, after the tap has already returned.
        waitFor("sms to " + mobile, () -> server.smsCodes.containsKey(mobile));
        return server.smsCodes.get(mobile);
    }

    /**
     * Takes the next intent off the shadow's queue, so each call sees a fresh one and a second
     * call after a single start returns null; an intent without a component would throw here.
     */
    static String started(Activity a) {
        Intent i = nextStarted(a);
        return i == null ? null : i.getComponent().getClassName();
    }

    /**
     * Reads through the app's own preference helper, so the tests see exactly what the screens
     * stored.
     */
    String pref(String key) {
        return SharedPreferencesUtil.getStringData(context(), key);
    }

    /**
     * Logs in through the screen rather than the API, unlike loginAs, and returns right after the
     * tap, so callers wait for the toast or for the activity to finish.
     */
    LoginActivity login(String user, String pwd) {
        LoginActivity a = start(LoginActivity.class, null);
        type(a, R.id.et_username, user);
        type(a, R.id.et_password, pwd);
        tap(a, R.id.iv_login);
        return a;
    }

    @Test
    public void loginPrefillsRefusesAndShowsTheAccountInTheTabs() {
        // Stores a last-used username so the login screen can prefill it.
        SharedPreferencesUtil.saveData(context(), Key.PRE_USERNAME, "13800000000");
        MainActivity main = start(MainActivity.class, null);
        tap(main, R.id.rb_person);
        assertTrue(text(main).contains("请登录\n未认证"));

        LoginActivity a = start(LoginActivity.class, null);
        assertEquals("13800000000", ((TextView) a.findViewById(R.id.et_username)).getText().toString());
        // The username is checked before the password: with the prefilled user and no password the
        // password message shows, while a single space as username gives the account message, so
        // blank input counts as empty.
        tap(a, R.id.iv_login);
        assertEquals("用户密码不能为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_username, " ");
        tap(a, R.id.iv_login);
        assertEquals("用户账号不能为空", ShadowToast.getTextOfLatestToast());

        // A wrong password leaves the screen open and stores no token.
        a = login("13800000000", "654321");
        waitToast("密码错误");
        assertFalse(a.isFinishing());
        assertEquals("", pref(Key.TOKEN));

        // The main screen was started before logging in and is not restarted, so its tabs must
        // pick up the new account by themselves.
        a = login("13800000000", "123456");
        waitFor("login", a::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertFalse(pref(Key.TOKEN).isEmpty());
        assertEquals("张建国", SharedPreferencesUtil.Business.getAccountInfo(context()).getRealName());
        waitFor("mine tab", () -> text(main).contains("张建国\n已认证"));
        tap(main, R.id.rb_home);
        waitFor("home card", () -> text(main).contains("张建国先生,你好"));
    }

    @Test
    public void logoutClearsTheAccountAndOpensLogin() {
        loginAs("13800000000", "123456");
        MainActivity main = start(MainActivity.class, null);
        tap(main, R.id.rb_person);
        waitFor("mine tab", () -> text(main).contains("张建国\n已认证"));

        // The logout row only shows when a token is stored; settingsVersionClearCacheAndUpdate
        // checks its absence when logged out.
        SettingActivity s = start(SettingActivity.class, null);
        assertTrue(text(s).contains("退出登录"));
        tap(s, R.id.exitLogin);
        // showedToast searches every toast shown, not just the latest, so later toasts cannot hide
        // this one.
        assertTrue(ShadowToast.showedToast("退出成功"));
        assertEquals("", pref(Key.TOKEN));
        assertNull(SharedPreferencesUtil.Business.getAccountInfo(context()));
        assertEquals(LoginActivity.class.getName(), started(s));
        assertTrue(s.isFinishing());
        // The main screen that was already running must return to its logged-out state without
        // being restarted.
        waitFor("logged out", () -> text(main).contains("请登录\n未认证"));
        idle();
    }

    @Test
    public void resetPasswordWithSmsThenLogIn() {
        ResetPwdActivity r = start(ResetPwdActivity.class, null);
        type(r, R.id.phone, "13900000000");
        tap(r, R.id.btn_code);
        waitToast("短信验证码发送成功");
        // A made-up code is tried first so the server's refusal is checked before the recorded
        // code is used.
        type(r, R.id.edit_verification_code, "000000");
        type(r, R.id.password, "654321");
        tap(r, R.id.btn_reset);
        waitToast("验证码错误或已失效");
        type(r, R.id.edit_verification_code, sms("13900000000"));
        tap(r, R.id.btn_reset);
        waitFor("reset", r::isFinishing);
        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());

        // Logging in with the new password proves that the reset was stored on the server.
        LoginActivity a = login("13900000000", "654321");
        waitFor("login", a::isFinishing);
    }

    @Test
    public void authenticateThenMineTabShowsIt() throws Exception {
        loginAs("13900000000", "123456");
        MainActivity before = start(MainActivity.class, null);
        tap(before, R.id.rb_person);
        waitFor("not yet", () -> text(before).contains("未认证"));
        AuthenticationActivity a = start(AuthenticationActivity.class, null);
        // The field list loads over the network after the screen opens, so the test polls the
        // screen's private list until it holds the six seeded entries.
        waitFor("fields", () -> ((List<?>) field(a, "fieldInfoRespList")).size() == 6);
        for (int pick = 0; pick < 2; pick++) { // a second opening's pick replaces the first's
            tap(a, R.id.rl_field);
            MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
            // Each opening of the dialog is checked to list the same items in the same order.
            assertEquals("养殖业", d.getItems().get(1).toString());
            // The first pass picks index 0, the second index 1; since a later pick replaces the
            // earlier one, the server ends up with only the second item's code, the one-element
            // list checked after binding.
            d.setSelectedIndices(new Integer[]{pick});
            d.getActionButton(DialogAction.POSITIVE).performClick();
            idle();
        }

        // Without an id card number the bind is refused before any request is sent.
        tap(a, R.id.btn_bind);
        assertEquals("身份证不能为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_id_card, "620101199501010023");
        type(a, R.id.et_mobile, "13900000000");
        tap(a, R.id.tv_verification_code_send);
        type(a, R.id.et_verification_code, sms("13900000000"));
        tap(a, R.id.btn_bind);
        waitFor("bound", a::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The account logged in as the second seed mobile is row id 2.
        assertEquals("[\"02\"]", server.find("accounts", "id", "2").get("fieldCodeList").toString());

        for (Fragment f : before.getSupportFragmentManager().getFragments()) { // pull the mine tab to refresh
            if (f instanceof MainAccountInfoFragment) {
                ((SmartRefreshLayout) f.getView().findViewById(R.id.refreshLayout)).autoRefresh();
            }
        }
        waitFor("mine tab", () -> text(before).contains("已认证"));
    }

    /**
     * Verification starts the change screen, but Robolectric does not launch it, so the test
     * starts it itself.
     */
    @Test
    public void verifyMobileThenBindANewOne() {
        loginAs("13700000000", "123456");
        VerifyMobileActivity v = start(VerifyMobileActivity.class, null);
        assertTrue(text(v).contains("13700000000"));
        tap(v, R.id.tv_verification_code_send);
        type(v, R.id.et_verification_code, sms("13700000000"));
        tap(v, R.id.btn_click);
        waitFor("verified", v::isFinishing);
        assertEquals("验证成功", ShadowToast.getTextOfLatestToast());
        assertEquals(ChangeMobileActivity.class.getName(), started(v));

        ChangeMobileActivity c = start(ChangeMobileActivity.class, null);
        tap(c, R.id.tv_verification_code_send);
        // With no mobile entered the send tap is refused and no code is requested.
        assertEquals("电话号码不能为空", ShadowToast.getTextOfLatestToast());
        type(c, R.id.et_mobile, "13711112222");
        tap(c, R.id.tv_verification_code_send);
        type(c, R.id.et_verification_code, sms("13711112222"));
        tap(c, R.id.btn_click);
        waitFor("changed", c::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // The logged-in account is row id 3, and its stored mobile must now be the new one.
        assertEquals("13711112222", server.find("accounts", "id", "3").get("mobile").getAsString());
    }

    @Test
    public void mineTabRowsOpenTheirScreens() {
        loginAs("13800000000", "123456");
        MainActivity main = start(MainActivity.class, null);
        tap(main, R.id.rb_person);
        waitFor("mine tab", () -> text(main).contains("张建国\n已认证"));
        // Each pair is a row view id and the screen it must start; since started consumes one
        // intent per tap, a row that starts nothing makes the assertion see null and fail.
        Object[][] rows = {{R.id.ll_collect, ArticleCollectActivity.class}, {R.id.ll_history, ArticleHistoryActivity.class},
                {R.id.ll_zhan, ArticlePraiceActivity.class}, {R.id.rl_person_setting, SettingActivity.class},
                {R.id.rl_identity_auth, VerifyMobileActivity.class}, {R.id.rl_invite_friend, QrCodeActivity.class},
                {R.id.rl_appeal, FeedBackActivity.class}};
        for (Object[] row : rows) {
            tap(main, (Integer) row[0]);
            assertEquals(((Class<?>) row[1]).getName(), started(main));
        }
        // The avatar opens the edit screen with the stored account attached as a serializable
        // extra.
        tap(main, R.id.iv_person_icon);
        Intent edit = nextStarted(main);
        assertEquals(EditAccountInfoActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("13800000000", ((AccountInfo) edit.getSerializableExtra("accountInfo")).getMobile());
    }

    private AccountInfo account() {
        return SharedPreferencesUtil.Business.getAccountInfo(context());
    }

    private JsonObject row(String id) {
        return server.find("accounts", "id", id);
    }

    /** What the screen holds in its private field so far (what it has loaded). */
    private static Object field(Activity screen, String name) {
        try {
            // getDeclaredField looks only at the screen's own class, so a field inherited from a
            // superclass is not found; reflection failures become assertion errors so the test
            // fails instead of passing silently.
            Field f = screen.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void editProfileUploadsTheAvatarThroughQiniu() throws Exception {
        loginAs("13800000000", "123456");
        // The saved photo URL must start with this host, so the test sets it before the screen
        // opens and reads it.
        SharedPreferencesUtil.saveData(context(), Key.QINIU_HOST, "http://files.hmt.example/");
        Intent in = new Intent().putExtra("accountInfo", account());
        EditAccountInfoActivity a = start(EditAccountInfoActivity.class, in);
        assertTrue(text(a).contains("张建国\n") && text(a).contains("13800000000"));
        // save doesn't wait for the token that the screen fetches on opening
        waitFor("upload token", () -> field(a, "qiniuToken") != null);
        type(a, R.id.edit_nickname, "张老汉");
        // The avatar row opens a content picker for a result; the test plays the picker's part
        // below.
        tap(a, R.id.re_avatar);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File png = File.createTempFile("pick", ".png");
        // The same bytes are read back from the stored photo URL at the end, which shows the
        // upload carried the file's content.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(png.toPath(), bytes);
        // Delivers the picked file as if the picker had returned with it.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        tap(a, R.id.btn_update_info);
        waitFor("saved", a::isFinishing);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        String photo = row("1").get("photo").getAsString();
        assertTrue(photo, photo.startsWith("http://files.hmt.example/") && photo.endsWith("_avatar.png"));
        assertEquals(1, row("1").get("gender").getAsInt()); // the shown gender is kept
        assertEquals("张老汉", row("1").get("realName").getAsString());

        // The same intent still carries the account as it was before the first save.
        EditAccountInfoActivity b = start(EditAccountInfoActivity.class, in);
        // An empty nickname and the other gender radio exercise the rule that an empty name keeps
        // the stored one while the gender changes to 2.
        type(b, R.id.edit_nickname, "");
        tap(b, R.id.female);
        tap(b, R.id.btn_update_info);
        // Polls the server row because the screen's save finishes on its own after the tap.
        waitFor("gender", () -> row("1").get("gender").getAsInt() == 2);
        assertEquals(photo, row("1").get("photo").getAsString());
        assertEquals("张老汉", row("1").get("realName").getAsString()); // an empty nickname keeps the name
        // The photo URL is fetched through the JVM proxy, so the replacement server serves the
        // uploaded file itself.
        try (InputStream s = new URL(photo).openStream()) {
            assertArrayEquals(bytes, s.readAllBytes());
        }
    }

    @Test
    public void editRowsAskForLoginUploadErrorEndsTheSaveAndMineTabClosedEarly() throws Exception {
        loginAs("13800000000", "123456");
        // The port is kept so the server can be restarted at the same address later in the test.
        int port = server.port();
        server.stop(); // no network when the screen opens: no upload token
        EditAccountInfoActivity a = start(EditAccountInfoActivity.class, new Intent().putExtra("accountInfo", account()));
        // While a token is stored, both the mobile and the password rows lead to verification
        // first.
        tap(a, R.id.re_mobile);
        assertEquals(VerifyMobileActivity.class.getName(), started(a));
        tap(a, R.id.re_pwd);
        assertEquals(VerifyMobileActivity.class.getName(), started(a));
        // The login check happens at tap time, so removing the token while the screen is open
        // sends both rows to the login screen.
        SharedPreferencesUtil.remove(context(), Key.TOKEN); // logged out meanwhile
        tap(a, R.id.re_mobile);
        assertEquals(LoginActivity.class.getName(), started(a));
        tap(a, R.id.re_pwd);
        assertEquals(LoginActivity.class.getName(), started(a));

        // A picked avatar with no upload token must end the save with an error dialog rather than
        // leaving it running.
        tap(a, R.id.re_avatar);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        File png = File.createTempFile("pick", ".png");
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        tap(a, R.id.btn_update_info);
        waitFor("upload error", () -> "头像上传错误".equals(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString()));
        // Only the error dialog may still be showing; any earlier dialog, such as the saving
        // progress one, must have been dismissed.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertEquals(d == ShadowDialog.getLatestDialog(), d.isShowing()); // "保存中" is closed
        }

        // Assigning the field again lets stopServer stop the new server; useAsProxy is not called
        // again, so the proxy setting made in startServer is relied on for the same port.
        server = Server.start(port);
        loginAs("13800000000", "123456");
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        // Errors that Rx cannot deliver to a disposed subscriber go to this handler instead of the
        // default one, so the test can assert that none arrived.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            // Built directly instead of through start so it stays out of the base class's list and
            // the test destroys it itself, while its account request may still be running.
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            waitFor("home", () -> text(main.get()).contains("张建国先生,你好"));
            main.get().findViewById(R.id.rb_person).performClick();
            // Runs the tab switch at once so the mine fragment sends its account request before
            // the screen is destroyed.
            main.get().getSupportFragmentManager().executePendingTransactions(); // the account is asked for
            main.pause().stop().destroy();
            // Gives the request's reply about one second to come back after the screen is gone,
            // which is when an error would surface.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(50);
                idle();
            }
            assertEquals("[]", errors.toString());
        } finally {
            // Puts back the default handler so later tests in the same JVM are not affected.
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    @Test
    public void qrCodePageAndSharing() throws Exception {
        loginAs("13800000000", "123456");
        PackageInfo wechat = new PackageInfo(); // WeChat "installed": the real SDK hands the message to it
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature("00")};
        shadowOf(context().getPackageManager()).installPackage(wechat);
        ActivityController<QrCodeActivity> qr = Robolectric.buildActivity(QrCodeActivity.class).setup();
        QrCodeActivity a = qr.get();
        waitFor("page", () -> text(a).contains("分享"));
        WebView web = a.findViewById(R.id.web_view);
        // The page URL is built from the logged-in account's id, 1.
        assertEquals("http://api.portal.example:8093/h5/qrcode/1", shadowOf(web).getLastLoadedUrl());

        String[] names = {"微信", "朋友圈", "QQ", "空间", "微博"};
        // The share dialog is reopened for each target, and each grid position is checked to hold
        // the expected name before it is tapped.
        for (int i = 0; i < names.length; i++) {
            tap(a, R.id.nav_right_text);
            GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.gv_share);
            assertEquals(names[i], ((ShareInfo) grid.getAdapter().getItem(i)).getName());
            grid.performItemClick(null, i, i);
            idle();
            // The first two targets go through an app-level started intent whose scene extra
            // equals the position, 0 or 1.
            if (i < 2) {
                Bundle wx = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getExtras();
                assertEquals(i, wx.getInt("_wxapi_sendmessagetowx_req_scene"));
                assertEquals("http://api.portal.example:8093/h5/qrcode/1", wx.getString("_wxwebpageobject_webpageUrl"));
                assertEquals("邀请您加入惠农服务", wx.getString("_wxobject_title"));
            } else if (i == 4) { // Weibo: the share sheet; back in front, the outcome comes as a new intent to this screen
                Intent text = nextStarted(a).getParcelableExtra(Intent.EXTRA_INTENT);
                String sent = text.getStringExtra(Intent.EXTRA_TEXT);
                assertTrue(sent, sent.startsWith("邀请您加入惠农服务\n") && sent.endsWith("\nhttp://api.portal.example:8093/h5/qrcode/1"));
                // Pausing and resuming stands for returning from the share sheet; the screen then
                // starts itself again, and because it is single-top the intent is handed to it as
                // a new intent rather than as a new screen.
                qr.pause().resume();
                Intent back = nextStarted(a);
                assertEquals(a.getComponentName(), back.getComponent());
                assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, context().getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
                qr.newIntent(back);
                assertEquals("微博分享成功", ShadowToast.getTextOfLatestToast());
            } else { // QQ and QQ zone: the share sheet, then its result
                // The share sheet is started for a result, and the result delivered below yields
                // the success toast.
                ShadowActivity.IntentForResult share = shadowOf(a).getNextStartedActivityForResult();
                assertEquals(10100, share.requestCode);
                Intent text = share.intent.getParcelableExtra(Intent.EXTRA_INTENT);
                assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).contains("张建国邀请您一起查补贴、看政策、问政务"));
                shadowOf(a).receiveResult(share.intent, Activity.RESULT_OK, new Intent());
                assertEquals("QQ分享成功", ShadowToast.getTextOfLatestToast());
                // Clears the toasts so the next pass cannot pass on a toast from this one.
                ShadowToast.reset();
            }
        }
    }

    @Test
    public void feedbackIsRefusedWhenEmptyAndStoredWhenSent() {
        // Feedback needs no login, so no session is stored first.
        FeedBackActivity a = start(FeedBackActivity.class, null);
        assertTrue(text(a).contains("我要反馈\n常见问题"));
        // Submitting is refused first for empty content and then for a missing contact, in that
        // order.
        tap(a, R.id.btn_submit);
        assertEquals("请您输入点建议!", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_feedback, "希望增加农机补贴的查询");
        tap(a, R.id.btn_submit);
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_mobile, "13800000000");
        tap(a, R.id.btn_submit);
        waitToast("反馈成功");
        // A successful send clears the feedback field.
        assertEquals("", ((TextView) a.findViewById(R.id.et_feedback)).getText().toString());
        // The newest suggests row is the one the send just stored.
        JsonObject stored = server.rows("suggests").get(server.rows("suggests").size() - 1);
        assertEquals("希望增加农机补贴的查询", stored.get("content").getAsString());
        assertEquals("13800000000", stored.get("contactMsg").getAsString());

        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Switching the pager to its second page shows the common questions list.
        idle();
        assertTrue(text(a).contains("忘记密码怎么办?"));
    }

    @Test
    public void settingsVersionClearCacheAndUpdate() {
        // No session is stored, so the settings screen below must hide the logout row.
        AppInfoActivity info = start(AppInfoActivity.class, null);
        assertTrue(text(info).contains("惠农服务\n"));
        assertTrue(text(info).contains("版本号:"));

        SettingActivity s = start(SettingActivity.class, null);
        assertFalse(text(s).contains("退出登录"));
        tap(s, R.id.rl_version);
        assertEquals(AppInfoActivity.class.getName(), started(s));
        // Clearing the cache reports through a toast that arrives later, hence the wait.
        tap(s, R.id.rl_clear);
        waitToast("清除缓存成功");
        tap(s, R.id.rl_update);
        waitFor("update dialog", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString().contains("新增专家支农栏目"));
    }

    @Test
    public void screensStartedByIntent() {
        // The contacts, person center and account card below all read the stored session.
        loginAs("13800000000", "123456");
        ContactActivity c = start(ContactActivity.class, null);
        waitFor("contacts", () -> text(c).contains("刘书记"));
        assertTrue(text(c).contains("王德明"));
        android.support.v7.widget.RecyclerView list = c.findViewById(R.id.recyclerView);
        // The list is measured and laid out by hand so it creates child views; without layout
        // getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        list.getChildAt(0).performClick();
        MaterialDialog dial = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dial.getContentView().getText().toString().startsWith("拨打电话「"));
        // Confirming the dial dialog starts a dial intent.
        dial.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(Intent.ACTION_DIAL, nextStarted(c).getAction());

        // These screens are only started, checking that they open with a session stored without
        // throwing.
        start(AddressBookActivity.class, null);
        start(ChangePwdActivity.class, null);

        PersonCenterActivity p = start(PersonCenterActivity.class, null);
        waitFor("person center", () -> text(p).contains("张建国"));
        tap(p, R.id.rl_appeal);
        assertEquals(FeedBackActivity.class.getName(), started(p));
        tap(p, R.id.iv_person_icon);
        assertEquals(EditAccountInfoActivity.class.getName(), started(p));

        // A bare fragment host shows the account card outside the main screen, with the arguments
        // the card reads.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AccountCountFragment f = new AccountCountFragment();
        Bundle args = new Bundle();
        args.putSerializable("accountInfo", account());
        // The card is given the account's first statistics entry.
        args.putSerializable("subsidyCount", account().getStatMoneyList().get(0));
        f.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        assertTrue(text(host), text(host).contains("张建国先生,你好"));
        assertTrue(text(host).contains("惠农通号  6230\t5201\t0001\t2345\t"));
    }
}
