/*
 * Robolectric tests that drive the consultation, complaint and expert-question screens against the
 * local server fixture and check what the user sees and what the server stores. Static helpers
 * walk view and fragment trees to find shown views, list fragments and row counts, and instance
 * helpers simulate drags, clicks, typing, content picks and home-grid taps. Tests start screens,
 * wait for server-loaded rows, and assert on rendered text, started intents, toasts, stored rows
 * and media player states. The inherited server field is shared state: several tests stop it and
 * restart it on the same port, then must log in and reseed rows again, because a restarted server
 * holds only its seed.
 */
package com.telbedor.hmt.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telbedor.hmt.AppTestBase;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.MainActivity;
import com.telbedor.hmt.activity.consult.ComplainActivity;
import com.telbedor.hmt.activity.consult.ConsultActivity;
import com.telbedor.hmt.activity.consult.ConsultDetailActivity;
import com.telbedor.hmt.activity.consult.ConsultSubActivity;
import com.telbedor.hmt.activity.consult.FarmHelpActivity;
import com.telbedor.hmt.activity.person.LoginActivity;
import com.telbedor.hmt.adapter.ModuleAdapter;
import com.telbedor.hmt.events.LoginEvent;
import com.telbedor.hmt.fragments.consult.ComplainListFragment;
import com.telbedor.hmt.fragments.consult.ConsultListFragment;
import com.telbedor.hmt.fragments.main.MainConsultFragment;
import com.telbedor.hmt.utils.SharedPreferencesUtil;
import com.telbedor.hmt.utils.SharedPreferencesUtil.Key;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import server.Server;

/** Issue 6: consultations, complaints and expert questions. */
@Config(qualifiers = "w360dp-h1600dp")
public class ConsultTest extends AppTestBase {

    /**
     * Builds a pre-order list of the view and every descendant, parent before children. For a view
     * that is not a ViewGroup the loop never runs, so the result is just that view.
     */
    private static List<View> all(View v) {
        List<View> out = new ArrayList<>(List.of(v));
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(all(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /**
     * Joins the text of every shown TextView in tree order, each followed by a newline, so buttons
     * (also TextViews) count too. A cell showing only one label L yields exactly "L\n", which is
     * what home() compares against.
     */
    private static String texts(View v) {
        return all(v).stream().filter(x -> x.isShown() && x instanceof TextView).map(x -> ((TextView) x).getText() + "\n").collect(Collectors.joining());
    }

    /** The shown view with this id (lists nested in a screen have their own hidden buttons with it). */
    private static View shown(Activity a, int id) {
        // Throws NoSuchElementException when no shown view carries the id, which fails the calling
        // test at once.
        return all(a.getWindow().getDecorView()).stream().filter(x -> x.getId() == id && x.isShown()).findFirst().get();
    }

    /**
     * Recurses into each fragment's child manager, pre-order, so list fragments nested inside tab
     * fragments are found as well.
     */
    private static List<Fragment> fragments(FragmentManager fm) {
        List<Fragment> out = new ArrayList<>();
        fm.getFragments().forEach(f -> {
            out.add(f);
            out.addAll(fragments(f.getChildFragmentManager()));
        });
        return out;
    }

    /**
     * A fragment with null arguments matches whatever listType and myself are asked for; otherwise
     * both the "type" int and the "myself" flag must match, since && binds tighter than ||. The
     * first match in traversal order wins, and get() throws if nothing matches.
     */
    private static <T extends Fragment> T find(FragmentActivity a, Class<T> type, int listType, boolean myself) {
        return type.cast(fragments(a.getSupportFragmentManager()).stream().filter(f -> type.isInstance(f) && (f.getArguments() == null
                || f.getArguments().getInt("type") == listType && f.getArguments().getBoolean("myself") == myself)).findFirst().get());
    }

    private static RecyclerView rv(Fragment f) {
        // Assumes the fragment's view exists; a fragment with no view yet would throw here.
        return f.getView().findViewById(R.id.recyclerView);
    }

    private static int rows(Fragment f) {
        // Counts 0 while no adapter is set, so wait conditions can be checked before the first
        // load arrives.
        return rv(f).getAdapter() == null ? 0 : rv(f).getAdapter().getItemCount();
    }

    /** A finger drag up by 400 px over the view. */
    private static void dragUp(View v) {
        // Each of the four events uses the same down time and event time and stays at x = 100; y
        // moves from 900 down to 500, and the final up repeats the last move's position. Events go
        // straight to the view, not through the activity.
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 900}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_MOVE, 500}, {MotionEvent.ACTION_UP, 500}}) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
    }

    private void click(Activity a, int id) {
        // Idling after the click lets posted work and started requests' callbacks run before the
        // caller asserts; type() below does not idle.
        a.findViewById(id).performClick();
        idle();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private File file(String name) throws Exception {
        // Writes a seven-byte file that starts with the PNG signature bytes; only the header is
        // there, enough for a picker result.
        File f = new File(context().getCacheDir(), name);
        Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        return f;
    }

    private void pick(Activity a, int id, String mime, File... files) {
        pick(a, id, mime, Arrays.stream(files).map(Uri::fromFile).toArray(Uri[]::new));
    }

    private void pick(Activity a, int id, String mime, Uri... uris) {
        // Clicks the button, then asserts the started-for-result intent by concatenating action
        // and type, so a wrong action or mime fails one comparison. The ClipData starts from
        // uris[0], so at least one Uri is needed; an empty array throws
        // ArrayIndexOutOfBoundsException. The rest are added as extra items and returned as a
        // RESULT_OK result on that same intent.
        a.findViewById(id).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT + mime, picker.intent.getAction() + picker.intent.getType());
        ClipData clip = ClipData.newRawUri("", uris[0]);
        for (int i = 1; i < uris.length; i++) {
            clip.addItem(new ClipData.Item(uris[i]));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, data);
        idle();
    }

    /** Starts MainActivity (which stores the file host), taps the home grid's module and returns what it started. */
    private Intent home(String label) {
        // Waits for the stored file host preference before tapping, so the started screen runs
        // with it set.
        MainActivity m = start(MainActivity.class, null);
        waitFor("file host", () -> !TextUtils.isEmpty(SharedPreferencesUtil.getStringData(context(), Key.QINIU_HOST)));
        RecyclerView grid = (RecyclerView) all(m.getWindow().getDecorView()).stream()
                .filter(x -> x instanceof RecyclerView && ((RecyclerView) x).getAdapter() instanceof ModuleAdapter).findFirst().get();
        // Clicks the module icon of every cell whose shown text is exactly the label.
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so
        // every cell must fit on the screen.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View cell = grid.findViewHolderForAdapterPosition(i).itemView;
            if (texts(cell).equals(label + "\n")) {
                cell.findViewById(R.id.iv_module).performClick();
            }
        }
        // Drains every started intent and keeps the last one; null comes back when the tap started
        // nothing.
        Intent last = null;
        for (Intent i = nextStarted(m); i != null; i = nextStarted(m)) {
            last = i;
        }
        return last;
    }

    private FragmentActivity host(Fragment f) {
        // setup() takes the bare host through create, start and resume; commitNow adds the
        // fragment synchronously so its view exists before the idle runs its loads.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        idle();
        return host;
    }

    /** A gallery picture of the given size (a content:// address: the picker copies it into its cache). */
    private Uri gallery(String name, int size) throws Exception {
        // Arrays.copyOf pads with zero bytes or truncates to the size: 7 keeps the seven header
        // bytes, 0 gives an empty file, 10 would add three zeros.
        File f = new File(context().getExternalFilesDir("Download"), name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), Arrays.copyOf(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3}, size));
        // The authority passed here must match a provider the app declares, or FileProvider
        // throws.
        return FileProvider.getUriForFile(context(), "com.telbedor.hmt.fileprovider", f);
    }

    /** Adds n copies of the row with this id (a restarted server has only its seed). */
    private void copies(String table, String id, int n) {
        // Each copy is a deep copy, so the seed row stays unchanged; ids are "9" plus the index,
        // e.g. n = 3 gives 90, 91, 92 and n = 21 ends at 920. Calling it twice on one server would
        // repeat those ids.
        for (int i = 0; i < n; i++) {
            JsonObject c = server.find(table, "id", id).deepCopy();
            c.addProperty("id", "9" + i);
            server.table(table).add(c);
        }
    }

    private JsonObject lastConsult() {
        // Reads the last row in table order, taken as the latest submission; an empty table
        // throws.
        List<JsonObject> rows = server.rows("consults");
        return rows.get(rows.size() - 1);
    }

    @Test
    public void tabsLoggedOutThenLoggedInPageAndOpenTheDetail() {
        // Logged out, the consult tab lists only public rows (three seeded) and the complaint tab
        // offers a login that starts LoginActivity.
        ConsultActivity a = start(ConsultActivity.class, home("咨询投诉"));
        ConsultListFragment consults = find(a, ConsultListFragment.class, 1, false);
        ConsultListFragment complaints = find(a, ConsultListFragment.class, 3, false);
        waitFor("public list", () -> rows(consults) == 3);
        String shown = texts(consults.getView());
        assertTrue(shown, shown.contains("玉米叶片发黄是什么原因？") && shown.contains("完结"));
        assertFalse(shown.contains("家里老人的养老保险如何办理？"));
        waitFor("login offered", () -> texts(complaints.getView()).contains("登录之后才能查看!\n去登录"));
        assertEquals(LoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());

        // Logged in there: 咨询 becomes 我的 / 同村, and each pages from the server.
        for (int i = 0; i < 11; i++) {
            JsonObject c = server.find("consults", "id", "203").deepCopy();
            c.addProperty("id", "9" + i);
            c.addProperty("addDate", 1000L + i);
            server.table("consults").add(c);
        }
        loginAs("13800000000", "123456");
        // The login event makes the open screen rebuild its tabs for a logged-in user.
        EventBus.getDefault().post(new LoginEvent(true));
        idle();
        assertTrue(text(a).contains("我的\n同村"));
        ConsultListFragment mine = find(a, ConsultListFragment.class, 1, true);
        ConsultListFragment village = find(a, ConsultListFragment.class, 1, false);
        waitFor("page 1", () -> rows(mine) == 10 && rows(village) == 2);
        // All rows fit the screen: the user drags the list up.
        dragUp(mine.getView().findViewById(R.id.smartRefreshLayout));
        waitFor("page 2", () -> rows(mine) == 13);
        // Row 0 carries netId 203, the seed row rather than a copy, since copies have ids starting
        // with 9.
        rv(mine).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = nextStarted(a);
        assertEquals(ConsultDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("203", detail.getStringExtra("netId"));
    }

    @Test
    public void submitConsultationWithMediaAndCode() throws Exception {
        loginAs("13800000000", "123456");
        ConsultActivity tabs = start(ConsultActivity.class, home("咨询投诉"));
        // shown() is used because the nested lists also hold a button with this id.
        shown(tabs, R.id.btn_politics_submit).performClick();
        ConsultSubActivity a = start(ConsultSubActivity.class, nextStarted(tabs));
        AppCompatSpinner spinner = a.findViewById(R.id.spinner_title);
        // The spinner's fields come from the server, so the test waits for all six entries.
        waitFor("fields", () -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == 6);
        assertTrue(text(a).contains("咨询\n"));
        // Submitting while empty gives the empty-content toast, and the mobile field is prefilled
        // with the logged-in number; clearing it gives the phone toast instead.
        click(a, R.id.btn_politics_submit);
        assertEquals("咨询信息不能为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_title, "苹果树挂果少");
        type(a, R.id.et_content, "今年苹果树开花多但挂果少，怎么办？");
        assertEquals("13800000000", ((EditText) a.findViewById(R.id.et_mobile)).getText().toString());
        type(a, R.id.et_mobile, "");
        click(a, R.id.btn_politics_submit);
        assertEquals("请填写手机号码", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_mobile, "13800000000");
        // Index 2 is stored as field code "03", and the two radio choices store open = 2 and real
        // = 2, as the assertion below checks.
        spinner.setSelection(2);
        click(a, R.id.rb_no_open);
        click(a, R.id.rb_anonymous);

        // Two picked images give three grid cells. After removing position 0, tapping the image at
        // position 1 starts another image pick.
        pick(a, R.id.ib_submit_image, "image/*", file("a.png"), file("b.png"));
        RecyclerView grid = a.findViewById(R.id.recyclerView);
        assertEquals(3, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_remove).performClick();
        assertEquals(2, grid.getAdapter().getItemCount());
        idle();
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_image).performClick();
        assertEquals("image/*", shadowOf(a).getNextStartedActivityForResult().intent.getType());
        pick(a, R.id.ib_submit_audio, "audio/*", file("voice.mp3"));
        pick(a, R.id.ib_submit_video, "video/*", file("field.mp4"));
        assertTrue(text(a), text(a).contains("voice.mp3") && text(a).contains("field.mp4"));

        // The send-code label switches to a countdown; the code is read from the server's
        // sent-code map.
        click(a, R.id.tv_send_code);
        waitFor("code sent", () -> text(a).contains("重新获取("));
        type(a, R.id.et_code, server.smsCodes.get("13800000000"));
        click(a, R.id.btn_politics_submit);
        waitFor("sent", a::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JsonObject c = lastConsult();
        // Joining the fields into one string makes a failure show every value at once.
        assertEquals("苹果树挂果少 03 2 2 1", String.join(" ", c.get("title").getAsString(), c.get("filedCode").getAsString(),
                c.get("open").toString(), c.get("real").toString(), "" + c.getAsJsonArray("imgUrlList").size()));
        String urls = c.get("imgUrlList") + " " + c.get("voiceUrl") + " " + c.get("videoUrl");
        // The stored image name ends in "_politics.png" after upload, while voice and video URLs
        // keep their file names.
        assertTrue(urls, urls.matches("\\[\"http://files\\.hmt\\.example/\\w+_politics\\.png\"] \"http://files.+voice\\.mp3\" \"http://files.+field\\.mp4\""));

        ConsultListFragment mine = find(tabs, ConsultListFragment.class, 1, true);
        ((SmartRefreshLayout) mine.getView().findViewById(R.id.smartRefreshLayout)).autoRefresh();
        waitFor("in 我的", () -> texts(mine.getView()).contains("苹果树挂果少"));
    }

    @Test
    public void complaintAndExpertQuestionAreSubmittedTheSameWay() {
        loginAs("13800000000", "123456");
        ConsultActivity a = start(ConsultActivity.class, null);
        ConsultListFragment complaints = find(a, ConsultListFragment.class, 3, false);
        waitFor("complaints", () -> texts(complaints.getView()).contains("村道路灯长期不亮"));
        // The complaint tab's own submit button opens the form titled 投诉, without the field
        // choice; content alone is enough and the stored type is 3.
        complaints.getView().findViewById(R.id.btn_politics_submit).performClick();
        ConsultSubActivity sub = start(ConsultSubActivity.class, nextStarted(a));
        assertTrue(text(sub).contains("投诉\n温馨提示") && !text(sub).contains("咨询领域"));
        type(sub, R.id.et_content, "村口垃圾长期无人清运");
        click(sub, R.id.btn_politics_submit);
        waitFor("complaint sent", sub::isFinishing);
        assertEquals(3, lastConsult().get("type").getAsInt());

        // The expert module opens FarmHelpActivity with 我的 and 最新 tabs; its form has no
        // public/private choice and stores type 4.
        FarmHelpActivity help = start(FarmHelpActivity.class, home("专家支农"));
        assertTrue(text(help).contains("我的\n最新"));
        ConsultListFragment latest = find(help, ConsultListFragment.class, 4, false);
        waitFor("latest", () -> texts(latest.getView()).contains("大棚西红柿裂果怎么办？"));
        click(help, R.id.btn_submit);
        sub = start(ConsultSubActivity.class, nextStarted(help));
        assertTrue(text(sub).contains("农业咨询") && !text(sub).contains("是否公开"));
        type(sub, R.id.et_title, "小麦倒伏");
        type(sub, R.id.et_content, "雨后小麦大面积倒伏，还能补救吗？");
        click(sub, R.id.btn_politics_submit);
        waitFor("question sent", sub::isFinishing);
        assertEquals(4, lastConsult().get("type").getAsInt());
        // A freshly started FarmHelpActivity loads the 我的 list with the new question.
        ConsultListFragment mine = find(start(FarmHelpActivity.class, null), ConsultListFragment.class, 4, true);
        waitFor("in 我的", () -> texts(mine.getView()).contains("小麦倒伏"));
    }

    @Test
    public void detailShowsAnswersImagesAndTakesComments() {
        loginAs("13800000000", "123456");
        // Ten copies of comment 701 keep the same id but get addDate 1000 to 1009; with the seed
        // that is 11 comments, so page 1 shows 10 and page 2 adds 1.
        for (int i = 0; i < 10; i++) {
            JsonObject c = server.find("consultComments", "id", "701").deepCopy();
            c.addProperty("addDate", 1000L + i);
            server.table("consultComments").add(c);
        }
        ConsultDetailActivity a = start(ConsultDetailActivity.class, new Intent().putExtra("netId", "201"));
        waitFor("detail", () -> text(a).contains("同问，我家玉米也有这个情况。"));
        RecyclerView comments = a.findViewById(R.id.rv_comment);
        assertEquals(10, comments.getAdapter().getItemCount());
        dragUp(a.findViewById(R.id.xrefreshLayout));
        waitFor("page 2", () -> comments.getAdapter().getItemCount() == 11);
        String shown = text(a);
        // (?s) lets .* cross lines, so the regex checks the order of author, type, title,
        // attachment toggle and department reply; an answered item shows no in-progress label.
        assertTrue(shown, shown.matches("(?s).*王德明\n咨询.*玉米叶片发黄是什么原因？.*查看多媒体附件\n部门回复\n青山县农技推广中心.*") && !shown.contains("正在处理中"));
        click(a, R.id.tv_open_media);
        assertTrue(text(a).contains("收起多媒体附件"));
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.recyclerView_image)).getAdapter().getItemCount());

        // An empty comment gives a toast; a sent comment is inserted at row 0, raising the count
        // from 11 to 12.
        click(a, R.id.btn_submit_comment);
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.edit_comment, "追了尿素，好多了");
        click(a, R.id.btn_submit_comment);
        waitFor("comment on top", () -> comments.getAdapter().getItemCount() == 12);
        idle();
        assertTrue(texts(comments.getChildAt(0)).contains("追了尿素，好多了"));

        // A commenter without a photo: the top row, reused from one that showed a photo, shows the default avatar.
        waitFor("photos", () -> all(comments).stream().noneMatch(v -> v.getId() == R.id.img_comment_icon
                && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == R.drawable.default_avatar));
        loginAs("13900000000", "123456");
        type(a, R.id.edit_comment, "我家也是");
        click(a, R.id.btn_submit_comment);
        waitFor("second comment on top", () -> comments.getAdapter().getItemCount() == 13);
        idle();
        // The second user's comment lands in row 0, a reused row, and must show the default avatar
        // instead of the stale photo.
        assertTrue(texts(comments.getChildAt(0)).contains("用户0000"));
        ImageView icon = comments.getChildAt(0).findViewById(R.id.img_comment_icon);
        assertEquals(R.drawable.default_avatar, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void detailPlaysVoiceAndOpensVideoAndShowsInProgress() {
        String voice = "http://files.hmt.example/up/voice.mp3";
        // Seed row 202 gets voice and video URLs; the registered media info gives a 30 s clip with
        // no preparation delay, and the create listener collects each player made.
        JsonObject c = server.find("consults", "id", "202");
        c.addProperty("voiceUrl", voice);
        c.addProperty("videoUrl", "http://files.hmt.example/up/field.mp4");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context(), Uri.parse(voice)), new ShadowMediaPlayer.MediaInfo(30000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((p, shadow) -> players.add(p));
        // An ActivityController is kept so the test can later drive pause, stop and destroy
        // itself.
        ActivityController<ConsultDetailActivity> screen = Robolectric.buildActivity(ConsultDetailActivity.class, new Intent().putExtra("netId", "202")).setup();
        ConsultDetailActivity a = screen.get();
        waitFor("detail", () -> text(a).contains("正在处理中"));
        click(a, R.id.tv_open_media);
        // The first tap starts playback: the animation shows and the play label goes away; the
        // second tap stops it and the label comes back.
        click(a, R.id.rl_in_progress);
        idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.img_audio_ani).getVisibility());
        assertFalse(text(a).contains("播放录音"));
        click(a, R.id.rl_in_progress);
        assertTrue(text(a).contains("播放录音"));
        click(a, R.id.img_video_play);
        Intent view = nextStarted(a);
        assertEquals(Intent.ACTION_VIEW + " http://files.hmt.example/up/field.mp4", view.getAction() + " " + view.getDataString());
        // Leaving the screen frees the player.
        screen.pause().stop().destroy();
        // END is the state a MediaPlayer reaches after release(), so destroying the screen must
        // release it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
    }

    @Test
    public void voiceTapDuringPreparingThenResumeThenBrokenStream() {
        String voice = "http://files.hmt.example/up/voice.mp3";
        server.find("consults", "id", "202").addProperty("voiceUrl", voice);
        // Preparing takes 1 s; the stream breaks 10 s into the clip.
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(30000, 1000);
        info.scheduleErrorAtOffset(10000, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context(), Uri.parse(voice)), info);
        List<MediaPlayer> players = new ArrayList<>();
        // A call the real player refuses in its state fails the test.
        ShadowMediaPlayer.setCreateListener((p, shadow) -> {
            players.add(p);
            // ASSERT makes any call the real player would refuse in its current state fail the
            // test.
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        });
        ConsultDetailActivity a = start(ConsultDetailActivity.class, new Intent().putExtra("netId", "202"));
        waitFor("detail", () -> text(a).contains("正在处理中"));
        click(a, R.id.tv_open_media);
        ProgressBar bar = a.findViewById(R.id.audio_progressbar);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Two taps while the player is still preparing: the second stops it and the play label
        // returns.
        click(a, R.id.rl_in_progress);
        click(a, R.id.rl_in_progress);
        assertTrue(text(a).contains("播放录音"));
        click(a, R.id.rl_in_progress);
        // Three seconds after a fresh tap, preparing (1 s) is done and the bar has moved; the next
        // tap stops playback and resets it to 0.
        looper.idleFor(Duration.ofSeconds(3));
        assertTrue(bar.getProgress() > 0);
        click(a, R.id.rl_in_progress);
        assertEquals(0, bar.getProgress());
        click(a, R.id.rl_in_progress);
        // After 2 s the bar moves again; 10 more seconds reach the 10 s error, so playback ends
        // and the label returns.
        looper.idleFor(Duration.ofSeconds(2));
        assertTrue(bar.getProgress() > 0);
        looper.idleFor(Duration.ofSeconds(10));
        assertTrue(text(a).contains("播放录音"));
        // Tapping after the error must start playback again: 2 s later the newest player is
        // STARTED.
        click(a, R.id.rl_in_progress);
        looper.idleFor(Duration.ofSeconds(2));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(players.size() - 1)).getState());
    }

    @Test
    public void detailRefusedOrPageFailedThenTheUserGoesOn() throws Exception {
        // Not open to others: the detail is refused, then the user pulls up and sends a comment.
        loginAs("13700000000", "123456");
        // This user may not see the unopened item 203: a pull keeps it refused, and a comment is
        // not sent, so the text stays in the field.
        ConsultDetailActivity refused = start(ConsultDetailActivity.class, new Intent().putExtra("netId", "203"));
        dragUp(refused.findViewById(R.id.xrefreshLayout));
        waitFor("refused again", () -> !text(refused).contains("正在加载"));
        type(refused, R.id.edit_comment, "请公开");
        click(refused, R.id.btn_submit_comment);
        assertEquals("请公开", ((EditText) refused.findViewById(R.id.edit_comment)).getText().toString());

        // Page 2 fails on a network error; the next pull asks for page 2 again.
        copies("consultComments", "701", 10);
        ConsultDetailActivity a = start(ConsultDetailActivity.class, new Intent().putExtra("netId", "201"));
        RecyclerView comments = a.findViewById(R.id.rv_comment);
        waitFor("page 1", () -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 10);
        int port = server.port();
        server.stop();
        dragUp(a.findViewById(R.id.xrefreshLayout));
        waitFor("page 2 failed", () -> !text(a).contains("正在加载"));
        // The restarted server has only its seed, so the copies are added again; reaching 11 rows
        // shows page 2 was asked for again, not page 3.
        server = Server.start(port);
        copies("consultComments", "701", 10);
        dragUp(a.findViewById(R.id.xrefreshLayout));
        waitFor("page 2", () -> comments.getAdapter().getItemCount() == 11);
    }

    @Test
    public void complainActivityAndTheHostedScreens() {
        loginAs("13800000000", "123456");
        ComplainActivity a = start(ComplainActivity.class, null);
        // Submitting empty content gives a toast; the stored content is trimmed of the surrounding
        // spaces.
        click(a, R.id.nav_right_text);
        assertEquals("请输入投诉内容", ShadowToast.getTextOfLatestToast());
        type(a, R.id.tv_content, "  水渠堵塞  ");
        click(a, R.id.nav_right_text);
        waitFor("sent", a::isFinishing);
        assertEquals("投诉成功", ShadowToast.getTextOfLatestToast());
        assertEquals("水渠堵塞", lastConsult().get("content").getAsString());

        ComplainListFragment list = new ComplainListFragment();
        // Hosted alone, the complaint list loads two rows and its submit button starts
        // ComplainActivity.
        FragmentActivity host = host(list);
        waitFor("complaints", () -> rows(list) == 2 && texts(list.getView()).contains("村道路灯长期不亮"));
        list.getView().findViewById(R.id.btn_politics_submit).performClick();
        assertEquals(ComplainActivity.class.getName(), nextStarted(host).getComponent().getClassName());

        FragmentActivity host2 = host(new MainConsultFragment());
        assertTrue(text(host2).contains("咨询\n投诉"));
        ConsultListFragment consults = find(host2, ConsultListFragment.class, 1, false);
        // The hosted consult fragment shows 咨询 and 投诉 tabs; for this logged-in user its type-1
        // list holds two rows.
        waitFor("consults", () -> rows(consults) == 2);
    }

    @Test
    public void complaintListAfterARefusedFirstLoadAndAFailedPage() throws Exception {
        ComplainListFragment list = new ComplainListFragment();
        FragmentActivity host = host(list);
        // Logged out, the first load asks for login by starting another screen.
        waitFor("login asked", () -> nextStarted(host) != null);
        loginAs("13800000000", "123456");
        // Twenty-one copies (ids 90 to 920) make at least three pages, so page 2 is full: 10 rows
        // after the first pull, 20 after the second.
        copies("consults", "204", 21);
        View refresh = list.getView().findViewById(R.id.xRefreshLayout);
        dragUp(refresh);
        waitFor("page 1", () -> rows(list) == 10);
        int port = server.port();
        server.stop();
        dragUp(refresh);
        waitFor("page 2 failed", () -> !texts(list.getView()).contains("正在加载"));
        server = Server.start(port);
        // After the restart the session and copies are gone, so the user logs in again and the
        // rows are reseeded before the retry.
        loginAs("13800000000", "123456");
        copies("consults", "204", 21);
        dragUp(refresh);
        waitFor("page 2", () -> rows(list) == 20);
    }

    @Test
    public void consultListShowsAFailedLoadAndPagesOnAfterAFailedPage() throws Exception {
        int port = server.port();
        server.stop();
        // With the server down the first load shows the failure text and a retry button.
        ConsultActivity a = start(ConsultActivity.class, null);
        ConsultListFragment consults = find(a, ConsultListFragment.class, 1, false);
        waitFor("error", () -> texts(consults.getView()).contains("加载失败\n重试"));
        server = Server.start(port);
        copies("consults", "201", 21);
        // The retry button is found by its label among all Buttons, since no id is used here.
        all(consults.getView()).stream().filter(v -> v instanceof Button && "重试".equals(((Button) v).getText().toString())).findFirst().get().performClick();
        waitFor("page 1", () -> rows(consults) == 10);
        server.stop();
        View refresh = consults.getView().findViewById(R.id.smartRefreshLayout);
        dragUp(refresh);
        waitFor("page 2 failed", () -> texts(consults.getView()).contains("加载失败"));
        server = Server.start(port);
        copies("consults", "201", 21);
        dragUp(refresh);
        // Reaching 20 rows after the failed page shows the list asked for page 2 again.
        waitFor("page 2", () -> rows(consults) == 20);
    }

    @Test
    public void failedImageUploadKeepsTheOtherPicksForAnotherTry() throws Exception {
        loginAs("13800000000", "123456");
        // Started directly with type 3 and a title extra, bypassing the tabs.
        ConsultSubActivity a = start(ConsultSubActivity.class, new Intent().putExtra("type", 3).putExtra("title", "投诉"));
        // One seven-byte picture and one empty picture; the upload fails, the sending dialog
        // closes and the form stays open with its picks.
        pick(a, R.id.ib_submit_image, "image/*", gallery("road.png", 7), gallery("empty.png", 0));
        click(a, R.id.btn_politics_submit);
        Dialog sending = ShadowDialog.getLatestDialog();
        waitFor("upload failed", () -> !sending.isShowing());
        assertFalse(a.isFinishing());
        RecyclerView grid = a.findViewById(R.id.recyclerView);
        // Removing the cell at position 1 and resubmitting uploads the remaining picture, and one
        // image URL is stored.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_remove).performClick();
        click(a, R.id.btn_politics_submit);
        waitFor("sent", a::isFinishing);
        assertEquals(1, lastConsult().getAsJsonArray("imgUrlList").size());
    }
}
