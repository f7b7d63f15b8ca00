/*
 * Robolectric tests that drive the article screens against the in-process test server they inherit
 * from AppTestBase, together with `start`, `idle`, `waitFor`, `text`, `nextStarted` and `loginAs`.
 * The helpers seed server tables with templated JSON rows, find views by their exact text, send
 * slow touch drags, and take the server offline by stopping it and restarting it on the same port.
 * Each test follows the same path. It seeds data, starts an activity, waits until the network
 * results have been drawn, then checks the screen text, the started intents or the server rows.
 */
package com.telbedor.hmt.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telbedor.hmt.AppTestBase;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.MainActivity;
import com.telbedor.hmt.activity.article.*;
import com.telbedor.hmt.activity.other.SearchActivity;
import com.telbedor.hmt.activity.other.WebActivity;
import com.telbedor.hmt.bean.resp.ArticleComment;
import com.telbedor.hmt.fragments.main.MainNewsFragment;
import com.telbedor.hmt.fragments.news.NewsFragment;
import com.telbedor.hmt.utils.SharedPreferencesUtil;

import java.time.Duration;
import java.util.function.Supplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Server;

/** Issue 4: article lists, details, comments, collections, likes, history, search and web page. */
public class ArticleTest extends AppTestBase {

    /**
     * Seeded titles and comment text that the tests look up by exact match, so they must equal the
     * server's data character for character.
     */
    private static final String GDLB = "2024年耕地地力保护补贴政策解读", ASK = "请问补贴标准各村一样吗？", DBGS = "东风村2024年低保对象评审结果公示";

    /**
     * Idling after the click runs the work the click posted, so the next assertion sees its
     * effect.
     */
    private void tap(View v) {
        v.performClick();
        idle();
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given text,
     * or null. The `f == null` test in the loop stops the scan at the first match, so later
     * children are never visited.
     */
    private static View find(View v, String text) {
        View f = v instanceof TextView && ((TextView) v).getText().toString().equals(text) ? v : null;
        for (int i = 0; f == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            f = find(((ViewGroup) v).getChildAt(i), text);
        }
        return f;
    }

    /** The list row showing that text (null when none). */
    private static View row(Activity a, String text) {
        // Climbing until the parent is the RecyclerView yields the whole item view. Callers can
        // then call findViewById on it to reach sibling views in the same row, such as a delete or
        // like button.
        View v = find(a.getWindow().getDecorView(), text);
        while (v != null && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * The type extra chooses the screen's tab set. Type 3 shows the job tabs and type 0 shows the
     * policy tabs, as the assertions in the first test show.
     */
    private NewsActivity news(String title, int type) {
        return start(NewsActivity.class, new Intent().putExtra("title", title).putExtra("type", type));
    }

    private static String str(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns -1 while the list or its adapter does not exist yet, so a wait for a real count such
     * as 10 cannot pass before the adapter is set.
     */
    private static int count(Activity a, int list) {
        RecyclerView rv = a.findViewById(list);
        return rv == null || rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** Lets the screen draw its next frames. */
    private void frames() {
        // Advances the main looper's clock by 100 ms, which runs delayed tasks such as scroll and
        // refresh animations.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** A slow finger drag of dy pixels over the view (held still before lifting, so no fling). */
    private void drag(View v, int dy) {
        // All events share one down time t, so the views treat them as a single gesture.
        long t = SystemClock.uptimeMillis();
        int y = v.getHeight() / 2;
        // Seven events: DOWN at i=0, MOVE for i=1..5, UP at i=6. Their times are 0, 10, 20, 30,
        // 40, then 1250 and 1500 ms.
        for (int i = 0; i <= 6; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // The finger reaches the full offset at i=4 and then stays put. For dy=-150 the y
            // offsets are 0, -37, -75, -112, -150, -150, -150, so more than a second passes with
            // no movement and the lift has no velocity.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + (i < 5 ? i * 10 : i * 250), action, 100, y + dy * Math.min(i, 4) / 4, 0));
        }
        frames();
    }

    private void confirm() {
        // Presses the positive button of the most recent dialog, which must be a MaterialDialog.
        tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
    }

    /** Adds n rows (# in the JSON is the row number) to a server table, made ageDays ago, each 1 ms newer. */
    private void add(String table, int n, int ageDays, String json) {
        for (int i = 0; i < n; i++) {
            // Gson's parseString is lenient, so the unquoted keys and single-quoted strings in the
            // templates are accepted. Each '#' becomes the row index, so '9#' gives ids 90 through
            // 911 for n=12.
            JsonObject o = JsonParser.parseString(json.replace("#", "" + i)).getAsJsonObject();
            // The age is counted back from now, and adding i makes row i exactly i ms newer. A
            // 30-day age keeps the rows out of the one-week ranking but inside the all-time one.
            o.addProperty("addDate", System.currentTimeMillis() - ageDays * 86400000L + i);
            server.table(table).add(o);
        }
    }

    /** n articles titled title0.. (of the type and topic), a month old. */
    private void addArticles(int n, String title, String type, String topic) {
        // The source 测试局 is what the all-time ranking later counts as 发布数:12.
        add("articles", n, 30, "{id:'9#',channel:1,style:0,title:'" + title + "#',source:'测试局',types:['" + type + "'],topics:['" + topic + "']}");
    }

    /** Runs the action with the server stopped (a network error), then starts a new one (seed data) on its port. */
    private <T> T offline(Supplier<T> action) throws Exception {
        // The port is kept so the restarted server answers at the address the app already uses.
        int port = server.port();
        server.stop();
        // The action runs while nothing is listening, so its requests fail.
        T t = action.get();
        // Ten real 30 ms sleeps, each followed by idling, give the failed calls time to come back
        // and their callbacks time to run on the main thread.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            idle();
        }
        server = Server.start(port);
        return t;
    }

    /** A next page that failed offline is loaded by the pull up that follows (seed puts the rows on the restarted server). */
    private void missedPage(Activity a, int layout, Runnable seed, int rows) throws Exception {
        // The first pull up fails. seed then adds rows to the fresh server, and the second pull up
        // must fetch the page that was missed, giving `rows` items in all.
        offline(() -> {
            more(a, layout);
            return a;
        });
        seed.run();
        more(a, layout);
        waitFor(rows + " rows", () -> count(a, R.id.recyclerView) == rows);
    }

    /** Loads more at the end of the list (by a pull up when it is empty) and waits till the loading has ended. */
    private void more(Activity a, int layout) {
        ((RecyclerView) a.findViewById(R.id.recyclerView)).scrollBy(0, 100000);
        // A negative dy drags upward, which is the pull-up gesture.
        drag(a.findViewById(layout), -150);
        // Waits until the loading footer text is gone. If loading never started, this passes at
        // once.
        waitFor("loaded", () -> !text(a).contains("正在加载"));
    }

    /** Account 1's praise or collect marks on that article (type 1) or comment (type 2). */
    private long marks(String table, int type, String typeId) {
        // Counts rows for account "1" only, so marks made by other accounts in the seed data are
        // ignored.
        return server.rows(table).stream().filter(m -> m.get("type").getAsInt() == type
                && typeId.equals(m.get("typeId").getAsString()) && "1".equals(m.get("accountId").getAsString())).count();
    }

    @Test
    public void newsActivityTabsPageFromTheServerWithBanner() {
        // Pages hold 10 rows. After the first page, scrolling to the end loads 3 more, so the
        // server has 13 job articles in all.
        addArticles(12, "招聘", "zpxx", "-");
        NewsActivity a = news("劳务输出", 3);
        waitFor("first page", () -> count(a, R.id.recyclerView) == 10);
        // The title is followed by the tab labels in order, so startsWith checks the tab set for
        // type 3.
        assertTrue(text(a).startsWith("劳务输出\n招聘信息\n技能培训\n"));
        ((RecyclerView) a.findViewById(R.id.recyclerView)).scrollBy(0, 100000);
        waitFor("second page", () -> count(a, R.id.recyclerView) == 13);

        NewsActivity b = news("政策解读", 0);
        waitFor("banner", () -> text(b).contains("青山镇高标准农田建设掠影"));
        assertTrue(text(b).startsWith("政策解读\n政策图解\n政策解读\n发布排行\n"));
        // The banner is a list row, and tapping its image must open the picture-article screen for
        // article 107.
        tap(row(b, "青山镇高标准农田建设掠影").findViewById(R.id.image));
        Intent i = nextStarted(b);
        assertEquals(ArticleImgActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("107", i.getStringExtra("articleId"));
    }

    @Test
    public void homeNewsTabsAndNoticesOfTheAccountsArea() {
        loginAs("13800000000", "123456");
        MainActivity a = start(MainActivity.class, null);
        waitFor("notices", () -> text(a).contains(DBGS));
        waitFor("policy and push", () -> text(a).contains("春耕惠农政策专题\n" + GDLB) && text(a).contains("玉米病虫害绿色防控技术要点"));
        // The notice tab has one list per area of the account: village, town, county.
        String t = text(a);
        // Before the first notice, the text runs through the three main tabs and then one list per
        // area.
        assertTrue(t.contains("公示公告\n惠农政策\n智能推送\n东风村\n青山镇\n青山县\n" + DBGS));
        // 河口村 belongs to no area of this account, so its notices must not appear.
        assertTrue(t.contains("青山镇2024年农村危房改造对象公示") && t.contains("青山县关于开展农村人居环境整治的通知") && !t.contains("河口村"));
    }

    @Test
    public void policyTypesOpenTopicListsAndTheRankingByPeriod() {
        NewsActivity a = news("政策解读", 0);
        waitFor("types", () -> text(a).contains("种植补贴"));
        tap(row(a, "种植补贴"));
        // start() with the intent the tap produced opens the screen the app asked for.
        PolicyActivity p = start(PolicyActivity.class, nextStarted(a));
        waitFor("sections", () -> text(p).startsWith("种植补贴\n政策文件\n更多\n" + GDLB));
        tap(find(p.getWindow().getDecorView(), "更多"));
        // The topic rows are added before the topic screen starts, so its first request already
        // sees them.
        addArticles(12, "文件", "-", "ps1");
        ArticleTopicActivity topic = start(ArticleTopicActivity.class, nextStarted(p));
        // The first page shows 10 rows. The second brings the total to 14, so 4 rows arrive after
        // page one.
        waitFor("topic list", () -> count(topic, R.id.recyclerView) == 10);
        assertTrue(text(topic).startsWith("政策文件\n" + GDLB));
        ((RecyclerView) topic.findViewById(R.id.recyclerView)).scrollBy(0, 100000);
        // The second page follows the first (page was not reset from BaseActivity's 0).
        waitFor("second page", () -> count(topic, R.id.recyclerView) == 14);

        Spinner spinner = a.findViewById(R.id.spinner);
        // Four periods, with 近一周 selected by default. Index 3 selects 全部, the all-time ranking.
        assertEquals(4, spinner.getCount());
        assertEquals("近一周", spinner.getSelectedItem());
        // With the one-week period selected, this source is not listed.
        assertFalse(text(a).contains("青山县人社局"));
        spinner.setSelection(3);
        waitFor("all time", () -> text(a).contains("\n全部\n测试局\n发布数:12\n青山县人社局\n发布数:3\n"));
    }

    @Test
    public void articleDetailPraiseCollectShareAndHistory() {
        loginAs("13800000000", "123456");
        NewsActivity n = news("政策解读", 0);
        waitFor("list", () -> row(n, GDLB) != null);
        tap(row(n, GDLB));
        ArticleActivity a = start(ArticleActivity.class, nextStarted(n));
        waitFor("detail", () -> text(a).startsWith("文章详情\n" + GDLB + "\n青山县农业农村局\n"));
        // The summary is followed by the praise count of 1 before this account likes the article.
        assertTrue(text(a).contains("缩进每亩100元，直接打卡到户\n1\n"));
        WebView web = a.findViewById(R.id.web_view);
        // The body is shown as a server H5 page for the article id.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/h5/article/101"));
        tap(a.findViewById(R.id.img_zhan));
        // The count goes from 1 to 2, and exactly one praise row for account 1 must then exist on
        // the server.
        waitFor("praised", () -> "2".equals(str(a, R.id.tv_zhan)));
        assertEquals(1, marks("praises", 1, "101"));
        tap(a.findViewById(R.id.img_collect));
        waitFor("collected", () -> marks("collects", 1, "101") == 1);
        tap(a.findViewById(R.id.btn_share));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Opening the detail saves the article id in the history preference. The history screen
        // reads it back and lists the article first.
        waitFor("history", () -> SharedPreferencesUtil.getStringData(context(), SharedPreferencesUtil.Key.ARTICLE_HISTORY).contains("101"));
        ArticleHistoryActivity h = start(ArticleHistoryActivity.class, null);
        assertTrue(text(h).startsWith("历史\n清空\n" + GDLB + "\n"));
    }

    @Test
    public void detailTapsBeforeTheDetailHasLoadedDoNothing() {
        loginAs("13800000000", "123456");
        // The server is stopped before the screens start, so none of the three detail screens ever
        // gets its data.
        server.stop();
        ArticleActivity a = start(ArticleActivity.class, new Intent().putExtra("articleId", "101"));
        tap(a.findViewById(R.id.img_collect));
        tap(a.findViewById(R.id.btn_share));
        tap(a.findViewById(R.id.img_zhan));
        OpenArticleActivity o = start(OpenArticleActivity.class, new Intent().putExtra("articleId", "114"));
        tap(o.findViewById(R.id.tv_zhan));
        ArticleImgActivity i = start(ArticleImgActivity.class, new Intent().putExtra("articleId", "107"));
        tap(i.findViewById(R.id.img_zhan));
        // None of the taps may open another screen; in particular, share must not proceed without
        // a loaded detail.
        assertEquals(null, nextStarted(a));
    }

    @Test
    public void pictureArticleShowsItsImagesCollectsAndLikesWhenLoggedIn() {
        loginAs("13800000000", "123456");
        ArticleImgActivity a = start(ArticleImgActivity.class, new Intent().putExtra("articleId", "107"));
        // The caption shows the image index over the count, e.g. 1/3, followed by that image's
        // text.
        waitFor("caption", () -> "1/3平整后的高标准农田".equals(str(a, R.id.tv_article_msg)));
        tap(a.findViewById(R.id.img_collect));
        waitFor("collected", () -> marks("collects", 1, "107") == 1);
        // Reads the praise count before liking. The like must raise it by exactly one and the
        // second tap must remove the server row.
        long praises = a.articleDetail.getTotalPraiseNum();
        tap(a.findViewById(R.id.img_zhan));
        waitFor("liked", () -> a.articleDetail.isPraise() && marks("praises", 1, "107") == 1);
        assertEquals(praises + 1, a.articleDetail.getTotalPraiseNum());
        tap(a.findViewById(R.id.img_zhan));
        waitFor("like cancelled", () -> !a.articleDetail.isPraise() && marks("praises", 1, "107") == 0);
        assertEquals(null, nextStarted(a));
    }

    @Test
    public void noticeDetailDownloadsItsFile() {
        OpenArticleActivity a = start(OpenArticleActivity.class, new Intent().putExtra("articleId", "114"));
        waitFor("detail", () -> text(a).contains("东风村低保对象名单.pdf"));
        assertTrue(text(a).startsWith("详情\n" + DBGS + "\n东风村村民委员会\n"));
        // No field of the notice may be shown as the literal text "null".
        assertFalse(text(a).contains("null"));
        tap(find(a.getWindow().getDecorView(), "东风村低保对象名单.pdf"));
        // Downloading the attachment asks for confirmation first. After the download, a view
        // intent with the PDF MIME type opens it.
        confirm();
        waitFor("opened", () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent view = nextStarted(a);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
    }

    @Test
    public void commentsListAddDeleteLikeAndReplies() {
        loginAs("13800000000", "123456");
        // Twelve comments dated today on article 101, in addition to the seeded ones.
        add("articleComments", 12, 0, "{commentId:'c#',articleId:'101',accountId:'3',content:'评论'}");
        ArticleActivity a = start(ArticleActivity.class, new Intent().putExtra("articleId", "101"));
        WebView web = a.findViewById(R.id.web_view);
        waitFor("page", () -> shadowOf(web).getLastLoadedUrl() != null);
        // The WebView never finishes a page under Robolectric, so onPageFinished is called by
        // hand. The comments load only after it.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        waitFor("comments", () -> count(a, R.id.rv_comment) == 10);
        // A drag scrolls the article; more comments load at its end.
        NestedScrollView article = a.findViewById(R.id.nestedScrollView);
        drag(a.findViewById(R.id.xrefreshLayout), -150);
        // The first drag only scrolls the article, and the count stays at 10 until the article is
        // at its end.
        assertTrue(article.getScrollY() > 0);
        assertEquals(10, count(a, R.id.rv_comment));
        article.scrollTo(0, 100000);
        drag(a.findViewById(R.id.xrefreshLayout), -150);
        waitFor("more comments", () -> count(a, R.id.rv_comment) == 14);

        tap(a.findViewById(R.id.tv_comment));
        tap(a.findViewById(R.id.btn_submit_comment));
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.edit_comment)).setText("好政策");
        tap(a.findViewById(R.id.btn_submit_comment));
        // Posting raises both the list size and the comment count label to 15.
        waitFor("commented", () -> count(a, R.id.rv_comment) == 15 && "15".equals(str(a, R.id.tv_comment_num)));
        article.scrollTo(0, 100000);
        waitFor("own comment", () -> row(a, "好政策") != null);
        tap(row(a, "好政策").findViewById(R.id.tv_del));
        waitFor("deleted", () -> count(a, R.id.rv_comment) == 14);

        article.scrollTo(0, 0);
        waitFor("row", () -> row(a, ASK) != null);
        tap(row(a, ASK).findViewById(R.id.tv_zhan));
        // Type 2 marks a comment; 502 is the seeded comment with the ASK text.
        waitFor("liked", () -> marks("praises", 2, "502") == 1);
        tap(row(a, ASK));
        ReplyActivity r = start(ReplyActivity.class, nextStarted(a));
        waitFor("replies", () -> text(r).contains(ASK + "\n全部回复\n王德明\n") && text(r).contains("全县统一标准，每亩100元。"));
        ((TextView) r.findViewById(R.id.edit_comment)).setText("谢谢");
        tap(r.findViewById(R.id.btn_submit_comment));
        waitFor("replied", () -> text(r).contains("张建国\n刚刚\n谢谢"));
        // Exactly one reply was seeded and one posted.
        assertEquals(2, server.rows("articleReplies").size());
    }

    @Test
    public void commentActivityFromPicturesPagesAndLikes() {
        loginAs("13800000000", "123456");
        add("articleComments", 12, 0, "{commentId:'c#',articleId:'107',accountId:'3',content:'评论'}");
        ArticleImgActivity a = start(ArticleImgActivity.class, new Intent().putExtra("articleId", "107"));
        // The comment button shows the article's comment count, here the 12 added rows.
        waitFor("count", () -> "12".equals(str(a, R.id.btn_comment)));
        tap(a.findViewById(R.id.btn_comment));
        CommentActivity c = start(CommentActivity.class, nextStarted(a));
        waitFor("comments", () -> count(c, R.id.rv_comment) == 10);
        ((RecyclerView) c.findViewById(R.id.rv_comment)).scrollBy(0, 100000);
        waitFor("all comments", () -> count(c, R.id.rv_comment) == 12);
        frames();
        RecyclerView list = c.findViewById(R.id.rv_comment);
        // frames() lets the list lay out the rows loaded by the second page before the last
        // visible row's like button is tapped.
        tap(list.getChildAt(list.getChildCount() - 1).findViewById(R.id.tv_zhan));
        // Liking adds one row, bringing the praises table to 4.
        waitFor("liked", () -> server.rows("praises").size() == 4);
        assertEquals(null, nextStarted(c));
    }

    @Test
    public void collectionsAndLikesEditModeCancelsTheChosenOnes() {
        loginAs("13800000000", "123456");
        addArticles(12, "收藏", "-", "-");
        // Each collect points at the article with the same id, so the rows are 收藏0 through 收藏11.
        add("collects", 12, 0, "{typeId:'9#',accountId:'1',type:1}");
        ArticleCollectActivity a = start(ArticleCollectActivity.class, null);
        waitFor("list", () -> count(a, R.id.recyclerView) == 10);
        tap(a.findViewById(R.id.nav_right_text));
        // In edit mode, tapping a row selects it instead of opening the article.
        tap(row(a, "收藏9"));
        // Leaving the edit mode drops the choice; a refresh keeps the mode, with nothing chosen.
        tap(a.findViewById(R.id.nav_right_text));
        tap(a.findViewById(R.id.nav_right_text));
        tap(row(a, "收藏10"));
        assertTrue(text(a).contains("已选择:\n1\n"));
        RecyclerView.Adapter<?> shown = ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter();
        // A downward drag refreshes the list. The refresh replaces the adapter, which the next
        // wait detects.
        drag(a.findViewById(R.id.xRefreshLayout), 150);
        waitFor("refreshed", () -> ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter() != shown);
        frames();
        tap(row(a, "收藏11"));
        // Tapping a row in edit mode must not open the detail.
        assertEquals(null, nextStarted(a));
        ((RecyclerView) a.findViewById(R.id.recyclerView)).scrollBy(0, 100000);
        waitFor("more", () -> count(a, R.id.recyclerView) == 13);
        // Loading more keeps the edit mode.
        assertTrue(text(a).startsWith("个人收藏\n取消\n") && text(a).contains("全选\n已选择:\n1\n删除"));
        tap(a.findViewById(R.id.btn_delete));
        confirm();
        waitFor("cancelled", () -> count(a, R.id.recyclerView) == 12);
        assertEquals(0, marks("collects", 1, "911"));
        // Only the chosen article, 911, loses its collect. The neighbours 910 and 99 keep theirs.
        assertEquals(2, marks("collects", 1, "910") + marks("collects", 1, "99"));

        ArticlePraiceActivity p = start(ArticlePraiceActivity.class, null);
        waitFor("likes", () -> text(p).contains("种粮农民一次性补贴发放工作启动"));
        tap(p.findViewById(R.id.nav_right_text));
        // Select-all is made and then dropped by leaving and re-entering edit mode, so only the
        // row tapped next is deleted.
        tap(p.findViewById(R.id.select_all));
        tap(p.findViewById(R.id.nav_right_text));
        tap(p.findViewById(R.id.nav_right_text));
        tap(row(p, "种粮农民一次性补贴发放工作启动"));
        assertTrue(text(p).contains("已选择:\n1\n"));
        tap(p.findViewById(R.id.btn_delete));
        confirm();
        // The likes list of account 1 holds only this article, so cancelling it empties the list.
        waitFor("cancelled", () -> count(p, R.id.recyclerView) == 0);
        assertEquals(0, marks("praises", 1, "105"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listsLoadTheMissedPageAfterANetworkError() throws Exception {
        Runnable comments = () -> add("articleComments", 12, 0, "{commentId:'c#',articleId:'101',accountId:'3',content:'评论'}");
        comments.run();
        ArticleActivity a = start(ArticleActivity.class, new Intent().putExtra("articleId", "101"));
        WebView web = a.findViewById(R.id.web_view);
        waitFor("page", () -> shadowOf(web).getLastLoadedUrl() != null);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        waitFor("comments", () -> count(a, R.id.rv_comment) == 10);
        NestedScrollView article = a.findViewById(R.id.nestedScrollView);
        offline(() -> {
            article.scrollTo(0, 100000);
            drag(a.findViewById(R.id.xrefreshLayout), -150);
            return a;
        });
        // A failed load shows a toast that starts with 网络. String.valueOf keeps a null toast from
        // throwing.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("网络"));
        // The fresh server holds only seed data, so the comments are added again before the next
        // pull up.
        comments.run();
        article.scrollTo(0, 100000);
        drag(a.findViewById(R.id.xrefreshLayout), -150);
        waitFor("more comments", () -> count(a, R.id.rv_comment) == 14);

        // A first page that failed is loaded by the pull up that follows; a failed next page by the next one.
        Runnable collects = () -> {
            loginAs("13800000000", "123456");
            addArticles(12, "收藏", "-", "-");
            add("collects", 12, 0, "{typeId:'9#',accountId:'1',type:1}");
        };
        loginAs("13800000000", "123456");
        // The collect list starts while the server is down, so its first page fails. The pull up
        // after seeding loads page one.
        ArticleCollectActivity c = offline(() -> start(ArticleCollectActivity.class, null));
        collects.run();
        more(c, R.id.xRefreshLayout);
        waitFor("first page", () -> count(c, R.id.recyclerView) == 10);
        missedPage(c, R.id.xRefreshLayout, collects, 13);

        ArticlePraiceActivity p = offline(() -> start(ArticlePraiceActivity.class, null));
        // Login happens after the restart, for the same reason as in the collects seeding.
        loginAs("13800000000", "123456");
        more(p, R.id.xRefreshLayout);
        waitFor("likes", () -> count(p, R.id.recyclerView) == 1);

        ArticleTopicActivity t = offline(() -> start(ArticleTopicActivity.class, new Intent().putExtra("articleId", "ps1").putExtra("name", "政策文件")));
        more(t, R.id.xRefreshLayout);
        waitFor("topic", () -> count(t, R.id.recyclerView) == 2);

        // Channel 7 rows are notices. With the seeded ones they reach 16 after the missed page.
        Runnable notices = () -> add("articles", 12, 30, "{id:'8#',channel:7,style:0,title:'公示#',source:'村委会'}");
        notices.run();
        OpenArticleListActivity l = start(OpenArticleListActivity.class, null);
        waitFor("notices", () -> count(l, R.id.recyclerView) == 10);
        missedPage(l, R.id.xRefreshLayout, notices, 16);

        Runnable replies = () -> add("articleReplies", 12, 0, "{id:'7#',commentId:'502',articleId:'101',accountId:'3',content:'回复',replyType:1,targetUserId:'4'}");
        replies.run();
        // ReplyActivity takes the comment as an extra, which is built here from JSON rather than
        // from a list tap.
        ArticleComment comment = new Gson().fromJson("{commentId:'502',articleId:'101',ownerUserId:'4',content:'" + ASK + "'}", ArticleComment.class);
        ReplyActivity r = start(ReplyActivity.class, new Intent().putExtra("comment", comment));
        waitFor("replies", () -> count(r, R.id.recyclerView) == 10);
        missedPage(r, R.id.xRefreshLayout, replies, 13);

        Runnable jobs = () -> addArticles(12, "招聘", "zpxx", "-");
        // The news fragment is hosted in a bare FragmentActivity. Its typeName argument picks the
        // job articles.
        FragmentActivity h = start(FragmentActivity.class, null);
        NewsFragment news = new NewsFragment();
        Bundle args = new Bundle();
        args.putString("typeName", "zpxx");
        news.setArguments(args);
        offline(() -> {
            h.getSupportFragmentManager().beginTransaction().add(android.R.id.content, news).commitNow();
            return h;
        });
        jobs.run();
        more(h, R.id.refreshLayout);
        waitFor("first jobs", () -> count(h, R.id.recyclerView) == 10);
        missedPage(h, R.id.refreshLayout, jobs, 13);
    }

    @Test
    public void searchPagesRefusesEmptyAndShowsTheEmptyView() {
        addArticles(12, "补贴测试", "-", "-");
        SearchActivity s = start(SearchActivity.class, null);
        tap(s.findViewById(R.id.tv_search));
        assertEquals("请输入要搜索的内容", ShadowToast.getTextOfLatestToast());
        ((TextView) s.findViewById(R.id.et_search)).setText("补贴");
        tap(s.findViewById(R.id.tv_search));
        waitFor("results", () -> count(s, R.id.recyclerView) == 10 && text(s).contains(GDLB));
        // A real 500 ms sleep lets the refresh that the search starts run its second search, so
        // the scroll pages from a settled first page.
        SystemClock.sleep(500); // the refresh it starts searches once more
        idle();
        ((RecyclerView) s.findViewById(R.id.recyclerView)).scrollBy(0, 100000);
        // 补贴 matches 16 articles in all, counting the added ones and the seeded ones.
        waitFor("second page", () -> count(s, R.id.recyclerView) == 16);
        ((TextView) s.findViewById(R.id.et_search)).setText("没有的词");
        tap(s.findViewById(R.id.tv_search));
        waitFor("empty", () -> text(s).contains("暂无数据"));
    }

    @Test
    public void webActivityOpensTheUrl() {
        String url = "http://pages.hmt.example/h5/article/101";
        WebActivity w = start(WebActivity.class, new Intent().putExtra("url", url));
        ViewGroup parent = w.findViewById(R.id.ll_web_parent);
        // The WebView is the first child of the parent layout and loads the url extra unchanged.
        assertEquals(url, shadowOf((WebView) parent.getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void screensStartedByIntent() {
        OpenActivity o = start(OpenActivity.class, null);
        waitFor("tabs", () -> text(o).startsWith("政务公开\n通知公告\n政务动态\n"));
        OpenArticleListActivity l = start(OpenArticleListActivity.class, null);
        waitFor("notices", () -> text(l).startsWith("公示公告\n" + DBGS + "\n"));
        tap(row(l, DBGS));
        assertEquals(OpenArticleActivity.class.getName(), nextStarted(l).getComponent().getClassName());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fragment is added to a bare host, and its view pager must be visible.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MainNewsFragment()).commitNow();
        assertTrue(host.findViewById(R.id.viewpager).isShown());
    }
}
