/*
 * Robolectric tests for the community tab of the main screen, run on a tall 360x1600 dp screen so
 * many rows get laid out. Field `a` holds the main activity and must be set before any helper is
 * used. The helpers find the community fragment's view, its list and the bound rows, then click
 * items by text in the latest dialog or popup. Most tests call open() to log in and load page 1.
 * They then act through the list, the menu and the popup, wait for a toast or for list text, and
 * check the server tables.
 */
package com.telbedor.hmt.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telbedor.hmt.AppTestBase;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.MainActivity;
import com.telbedor.hmt.activity.other.ImagePagerActivity;
import com.telbedor.hmt.activity.person.LoginActivity;
import com.telbedor.hmt.activity.person.PublishCommunityActivity;
import com.telbedor.hmt.events.LoginEvent;
import com.telbedor.hmt.fragments.main.MainCommunityFragment;
import com.telbedor.hmt.views.CommentListView;
import com.telbedor.hmt.views.MultiImageView;

import java.io.File;
import java.nio.file.Files;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Server;

/** Issue 5: the community tab (posts, publishing, likes, comments, deleting, images). */
@Config(qualifiers = "w360dp-h1600dp")
public class CommunityTest extends AppTestBase {

    /**
     * Set by open() or by the test itself, and read by every helper that looks for the tab.
     */
    private MainActivity a;

    /**
     * Scans the attached fragments for the community fragment and returns its view, or null when
     * it is not attached.
     */
    private View tab() {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainCommunityFragment) {
                return f.getView();
            }
        }
        return null;
    }

    private RecyclerView list() {
        return tab().findViewById(R.id.recyclerView);
    }

    private int count() {
        return list().getAdapter() == null ? 0 : list().getAdapter().getItemCount();
    }

    private View row(int position) {
        idle();
        // findViewHolderForAdapterPosition only sees bound rows, so idling first lets a pending
        // layout bind them. The tall screen keeps the tested positions on screen.
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * One line per comment view, each ending in a newline, e.g. "张建国: 西红柿真不错\n".
     */
    private String comments(int position) {
        CommentListView v = row(position).findViewById(R.id.commentList);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < v.getChildCount(); i++) {
            b.append(((TextView) v.getChildAt(i)).getText()).append('\n');
        }
        return b.toString();
    }

    /** Logged in as 张建国 (account 1), on the community tab with page 1 loaded. */
    private void open() {
        loginAs("13800000000", "123456");
        a = start(MainActivity.class, null);
        a.findViewById(R.id.rb_news).performClick();
        waitFor("page 1", () -> count() == 10);
    }

    /** How many login screens were opened since the last call. */
    private int logins() {
        int n = 0;
        // Drains every queued started intent, so the next call counts only screens opened after
        // this one. Intents with no component count as 0.
        for (Intent i = nextStarted(a); i != null; i = nextStarted(a)) {
            n += LoginActivity.class.getName().equals(i.getComponent() == null ? null : i.getComponent().getClassName()) ? 1 : 0;
        }
        return n;
    }

    private void waitToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Clicks the first TextView whose text matches. If its click returns false, the search goes on
     * to later siblings.
     */
    private static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v.performClick();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (clickText(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The publish button opens a dialog whose items are chosen by their text.
     */
    private void menu(String item) {
        tab().findViewById(R.id.tv_publish).performClick();
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item));
        idle();
    }

    private void popup(int position, String item) {
        row(position).findViewById(R.id.iv_comment).performClick();
        // The like and comment choices appear in a popup window on the application, not in a
        // dialog.
        assertTrue(clickText(shadowOf((Application) context()).getLatestPopupWindow().getContentView(), item));
        idle();
    }

    private void confirm(String question) {
        // Checks the question before confirming, so the wrong dialog cannot be accepted. It does
        // not idle, so callers wait for the result.
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(question, d.getContentView().getText().toString());
        d.getActionButton(DialogAction.POSITIVE).performClick();
    }

    private void publish(Intent intent, String content) {
        PublishCommunityActivity p = start(PublishCommunityActivity.class, intent);
        p.findViewById(R.id.nav_right_text).performClick();
        // Publishing first without content must be refused with a toast.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) p.findViewById(R.id.et_content)).setText(content);
        p.findViewById(R.id.nav_right_text).performClick();
        waitFor("published", p::isFinishing);
        assertEquals("发布成功!", ShadowToast.getTextOfLatestToast());
        // RESULT_OK is what lets the tab know a post was made.
        assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());
    }

    private String topContent() {
        return ((TextView) row(0).findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void browseOpensLoginOnceThenLoadsRefreshesAndPagesOnce() throws Exception {
        Set<String> images = ConcurrentHashMap.newKeySet();
        // Records each image the app requests under /seed/ and answers 404, so the requests are
        // seen without any decoding.
        server.route("GET", "/seed/*", req -> {
            images.add(req.tail);
            req.send(404, "text/plain", new byte[0]);
        });
        // Resets Glide's singleton so this test's avatar requests are sent again.
        Glide.tearDown();
        a = start(MainActivity.class, null);
        // Drains the intents from startup.
        logins();
        a.findViewById(R.id.rb_news).performClick();
        idle();
        // Opening the tab while logged out opens the login screen exactly once.
        assertEquals(1, logins());
        loginAs("13800000000", "123456");
        // The login event makes the tab load its first page.
        EventBus.getDefault().post(new LoginEvent(true));
        waitFor("page 1", () -> count() == 10);
        waitFor("posters' avatars", () -> images.contains("avatar_wdm_200x200.png") && images.contains("avatar_zgf_200x200.png"));
        menu("发布文字内容");
        assertEquals(PublishCommunityActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        SmartRefreshLayout layout = tab().findViewById(R.id.refreshLayout);
        RecyclerView.Adapter first = list().getAdapter();
        layout.autoRefresh();
        // A refresh replaces the adapter, so identity shows it finished.
        waitFor("refreshed", () -> list().getAdapter() != first);
        assertEquals(10, count());
        int port = server.port();
        server.stop();
        list().scrollBy(0, 100000);
        waitFor("page 2 failed", () -> text(a).contains("加载失败"));
        server = Server.start(port);
        loginAs("13800000000", "123456");
        // Scrolling back a little and down again triggers a new load-more after the failure. The
        // second page brings the list to 12.
        list().scrollBy(0, -100);
        list().scrollBy(0, 100000);
        waitFor("page 2", () -> text(a).contains("加载完成"));
        assertEquals(12, count());
        list().scrollBy(0, 100000);
        waitFor("page 3", () -> text(a).contains("没有更多数据了"));
        assertEquals(12, count());
        // Refreshing and paging leave a single item decoration, with none added twice.
        assertEquals(1, list().getItemDecorationCount());
    }

    @Test
    public void publishTextPostAppearsAtTopAfterRefresh() {
        open();
        menu("发布文字内容");
        Intent intent = nextStarted(a);
        assertEquals(PublishCommunityActivity.class.getName(), intent.getComponent().getClassName());
        publish(intent, "今年的麦子长得好");
        // Index 12 is the row after the 12 seeded posts, i.e. the new post.
        assertEquals("今年的麦子长得好", server.rows("communities").get(12).get("content").getAsString());
        ((SmartRefreshLayout) tab().findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor("new post on top", () -> topContent().equals("今年的麦子长得好"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start draws: decoding the pick needs java.io opened to Robolectric
    public void publishImagePostUploadsAndShowsIt() throws Exception {
        open();
        menu("发布图文内容");
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        File png = new File(a.getCacheDir(), "field.png");
        // A small file with a PNG header serves as the picked image.
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        idle();
        ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(PublishCommunityActivity.class.getName(), next.intent.getComponent().getClassName());
        // Type 2 marks an image post for the publish screen.
        assertEquals(2, next.intent.getIntExtra("type", 0));
        publish(next.intent, "新盖的大棚");
        JsonObject photo = server.rows("communities").get(12).getAsJsonArray("photoInfoList").get(0).getAsJsonObject();
        assertTrue(photo.get("url").getAsString().startsWith("http://files.hmt.example/"));
        // Returning RESULT_OK to the tab refreshes it, which puts the new post on top.
        shadowOf(a).receiveResult(next.intent, Activity.RESULT_OK, null);
        waitFor("image post on top", () -> topContent().equals("新盖的大棚"));
        MultiImageView images = row(0).findViewById(R.id.multiImagView);
        assertEquals(View.VISIBLE, images.getVisibility());
        assertEquals(1, images.getChildCount());
    }

    @Test
    public void likeAndUnlike() {
        open();
        popup(1, "赞");
        waitToast("点赞成功!");
        TextView praise = row(1).findViewById(R.id.praiseListView);
        assertEquals("赞: 张建国", praise.getText().toString());
        // Post 302 at position 1 gets exactly one like row. Cancelling removes it and hides the
        // like area.
        assertEquals(1, server.rows("communityLikes").stream().filter(l -> l.get("communityId").getAsString().equals("302")).count());
        popup(1, "取消");
        waitToast("取消点赞成功!");
        assertEquals(View.GONE, row(1).findViewById(R.id.digCommentBody).getVisibility());
        assertEquals(0, server.rows("communityLikes").stream().filter(l -> l.get("communityId").getAsString().equals("302")).count());
    }

    @Test
    public void commentAndReply() {
        open();
        popup(1, "评论");
        View bar = tab().findViewById(R.id.editTextBodyLl);
        assertEquals(View.VISIBLE, bar.getVisibility());
        tab().findViewById(R.id.sendIv).performClick();
        assertEquals("评论内容不能为空...", ShadowToast.getTextOfLatestToast());
        ((EditText) tab().findViewById(R.id.circleEt)).setText("西红柿真不错");
        tab().findViewById(R.id.sendIv).performClick();
        waitToast("评论成功!");
        // A new comment is shown as "name: text", and the input bar hides after sending.
        assertEquals("张建国: 西红柿真不错\n", comments(1));
        assertEquals(View.GONE, bar.getVisibility());

        ((CommentListView) row(0).findViewById(R.id.commentList)).getChildAt(1).performClick();
        ((EditText) tab().findViewById(R.id.circleEt)).setText("好的");
        tab().findViewById(R.id.sendIv).performClick();
        // Tapping row 0's second comment starts a reply to its author, shown as "A 回复 B: text".
        waitFor("reply", () -> comments(0).endsWith("张建国 回复 王德明: 好的\n"));

        popup(1, "评论"); // the list is touched before the answer arrives
        ((EditText) tab().findViewById(R.id.circleEt)).setText("再来一条");
        tab().findViewById(R.id.sendIv).performClick();
        // A down and two moves of 200 px each; this touch alone must hide the bar.
        for (int y = 600; y >= 200; y -= 200) { // a drag on the list
            list().dispatchTouchEvent(MotionEvent.obtain(0, 0, y == 600 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        assertEquals(View.GONE, bar.getVisibility());
        waitFor("second comment", () -> comments(1).endsWith("张建国: 再来一条\n"));
    }

    @Test
    public void deleteOwnCommentAndOwnPostOnce() {
        open();
        ((CommentListView) row(0).findViewById(R.id.commentList)).getChildAt(0).performClick();
        confirm("是否删除本条评论?");
        // Deleting own comment 401 leaves only the reply under post 0, and the server row is gone.
        waitFor("comment gone", () -> comments(0).equals("王德明 回复 张建国: 下次一起去。\n"));
        assertNull(server.find("communityComments", "id", "401"));

        // The delete button shows only on own posts; row 2 is post 303.
        assertEquals(View.VISIBLE, row(2).findViewById(R.id.tv_del).getVisibility());
        row(2).findViewById(R.id.tv_del).performClick();
        confirm("是否删除本条说说?");
        waitToast("删除成功!");
        assertEquals(9, count());
        // After deletion the following post moves up into position 2.
        assertEquals("新修的机耕路，下地干活方便多了。", ((TextView) row(2).findViewById(R.id.tv_content)).getText().toString());
        assertNull(server.find("communities", "id", "303"));
    }

    @Test
    public void tapImageOpensPagerAtIt() {
        open();
        MultiImageView images = row(1).findViewById(R.id.multiImagView);
        ((ViewGroup) images.getChildAt(0)).getChildAt(1).performClick();
        Intent intent = nextStarted(a);
        ImagePagerActivity p = start(ImagePagerActivity.class, intent);
        ViewPager pager = p.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        // The pager opens at that image, index 1 of 2, with one guide dot per image.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, ((LinearLayout) p.findViewById(R.id.guideGroup)).getChildCount());
    }
}
