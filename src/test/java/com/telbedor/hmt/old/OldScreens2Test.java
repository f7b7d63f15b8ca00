/*
 * Robolectric tests run the older subsidy, roster, filing, price, contacts, complaint and
 * government-link screens against the test server, with farmer 1 stored as logged in before each
 * test. Helpers find a pull-to-refresh layout's list, pull it up from its last row to load the
 * next page, click adapter rows by position, and assert the class of the next started activity.
 * That last helper returns the intent so the test can start the screen from it. Most tests follow
 * a chain of screens the way a user taps through them. Along the way they check row counts per
 * page, masked ID and bank numbers, the extras passed to detail screens, and downloaded file
 * sizes. The last tests stop and restart the server to check that screens end their loading
 * states, keep what they show, and fetch pages they missed.
 */
package com.telbedor.hmt.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.telbedor.hmt.AppTestBase;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.BeiAnXinXiActivity;
import com.telbedor.hmt.activity.ComplaintActivity;
import com.telbedor.hmt.activity.ConstantsDtailActivity;
import com.telbedor.hmt.activity.ContactsActivity;
import com.telbedor.hmt.activity.EmbodimentActivity;
import com.telbedor.hmt.activity.EmbodimentDtailActivity;
import com.telbedor.hmt.activity.GeRenBuTieActivity;
import com.telbedor.hmt.activity.GeRenBuTieListActivity;
import com.telbedor.hmt.activity.GovernmentAffairsListActivity;
import com.telbedor.hmt.activity.NongMingBuTieActivity;
import com.telbedor.hmt.activity.PersonalActivity;
import com.telbedor.hmt.activity.PersonalSeaListActivity;
import com.telbedor.hmt.activity.PersonlListActivity;
import com.telbedor.hmt.activity.PlanActivity;
import com.telbedor.hmt.activity.PlanDtailActivity;
import com.telbedor.hmt.activity.PriceDetailsActivity;
import com.telbedor.hmt.activity.PriceDetailsInfoActivity;
import com.telbedor.hmt.activity.RosterGerenListActivity;
import com.telbedor.hmt.activity.RosterListActivity;
import com.telbedor.hmt.activity.RosterListDetailActivity;
import com.telbedor.hmt.activity.RuleActivity;
import com.telbedor.hmt.activity.RuleDtailActivity;
import com.telbedor.hmt.activity.SubsidyInfoDtailActivity;
import com.telbedor.hmt.activity.UsingHelpActivity;
import com.telbedor.hmt.activity.adapter.ContactsAdapter;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.Server;

/** Issue 9: the older subsidy, roster, filing, price, contacts, complaint and link screens against the older backend. */
public class OldScreens2Test extends AppTestBase {

    /** Farmer 1 (东风村) as the old login leaves him. */
    @Before
    public void loggedInFarmer() {
        // Writes farmer 1's id into the same "huinong" file the old login fills, so every screen
        // in these tests reads him as the current user.
        context().getSharedPreferences("huinong", Context.MODE_PRIVATE).edit().putString("farmerInfoId", "1").commit();
    }

    /** Runs the posted work due within ms (the pull handlers wait 0.5 to 3 s). */
    private void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * The view with ptrId must be a PullToRefreshLayout whose pullable view is a ListView; any
     * other type fails the cast.
     */
    private static ListView list(Activity a, int ptrId) {
        return (ListView) ((PullToRefreshLayout) a.findViewById(ptrId)).getPullableView();
    }

    /** Scrolls to the end and pulls up (load more); waits for the handler and the finish line to pass. */
    private void loadMore(Activity a, int ptrId) {
        // The drag moves 120 px up per step, ending 600 px above the middle, which the layout
        // reads as load-more only because the list was first put at its end.
        PullToRefreshLayout p = a.findViewById(ptrId);
        ListView rows = list(a, ptrId);
        // Selecting the last row and letting it settle for 100 ms is what puts the list at its end
        // before the drag.
        rows.setSelection(rows.getCount() - 1);
        later(100);
        long t = SystemClock.uptimeMillis();
        float y = p.getHeight() / 2f;
        p.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 5; i++) {
            p.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y - 120 * i, 0));
        }
        p.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, y - 600, 0));
        later(2100);
    }

    /**
     * Passes a null view and an id equal to the position, which is enough for item listeners that
     * read the position.
     */
    private static void rowClick(AdapterView<?> v, int pos) {
        v.performItemClick(null, pos, pos);
    }

    /**
     * Fails unless an activity was started and its component is exactly the given class; returns
     * the intent so the test can start that screen with its extras.
     */
    private Intent started(Activity a, Class<?> type) {
        Intent i = nextStarted(a);
        assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void farmerSubsidyCategoriesProjectsSearchAndPaging() {
        // Three top categories lead, through the first one, to two sub-categories, and the first
        // of those leads to a project list of 5 rows that grows to 6 after one load-more.
        PersonalActivity p = start(PersonalActivity.class, null);
        GridView big = p.findViewById(R.id.mygrideview);
        waitFor("categories", () -> big.getCount() == 3);
        rowClick(big, 0);
        NongMingBuTieActivity n = start(NongMingBuTieActivity.class, started(p, NongMingBuTieActivity.class));
        GridView small = n.findViewById(R.id.sGrideView);
        waitFor("sub-categories", () -> small.getCount() == 2);
        assertTrue(text(n).contains("种植业补贴") && text(n).contains("玉米大豆生产者补贴"));
        rowClick(small, 0);
        PersonalSeaListActivity s = start(PersonalSeaListActivity.class, started(n, PersonalSeaListActivity.class));
        ListView projects = list(s, R.id.refresh_view_sea);
        waitFor("page 1", () -> projects.getCount() == 5);
        loadMore(s, R.id.refresh_view_sea);
        waitFor("page 2 added", () -> projects.getCount() == 6);
        // A further second must clear the loading footer text, which shows the load-more finish
        // was reported after the rows arrived.
        later(1000);
        assertFalse(text(s).contains("正在加载"));
        ((TextView) s.findViewById(R.id.searchview_text_openinfo)).setText("2022");
        click(s, R.id.iv_search_openinfo);
        waitFor("search", () -> projects.getCount() == 1);
        // getView builds the row outside the list and clicks that view, so it is the row's own
        // click listener that starts the detail, not the list's item listener. Searching for 2022
        // leaves one project, and its detail receives the flowsId and flag asserted.
        projects.getAdapter().getView(0, null, projects).performClick();
        Intent detail = started(s, SubsidyInfoDtailActivity.class);
        assertEquals("F3003", detail.getStringExtra("flowsId"));
        assertEquals("nongming", detail.getStringExtra("flag"));
    }

    @Test
    public void projectDetailLinksAttachmentAndVillageRoster() {
        // Opened with the extras a project row supplies. The department row is disabled, while the
        // scheme, plan and rule rows each open their detail with a single id.
        SubsidyInfoDtailActivity d = start(SubsidyInfoDtailActivity.class, new Intent().putExtra("classifyId", "101")
                .putExtra("flowsId", "F3001").putExtra("flag", "nongming"));
        waitFor("detail", () -> text(d).contains("耕地地力保护补贴实施方案.doc"));
        assertTrue(text(d).contains("按确权面积每亩补贴104元"));
        assertFalse(d.findViewById(R.id.bumen_li).isEnabled());
        click(d, R.id.fangan_li);
        assertEquals("E5001", started(d, EmbodimentDtailActivity.class).getStringExtra("planId"));
        click(d, R.id.jihua_li);
        assertEquals("S6001", started(d, PlanDtailActivity.class).getStringExtra("scheduleId"));
        click(d, R.id.xize_li);
        assertEquals("R7001", started(d, RuleDtailActivity.class).getStringExtra("detailsId"));

        // Clicking the first attachment row downloads into the annex folder. The popup's open
        // button shows when it is done, and the file then holds 337 bytes.
        File file = new File("/sdcard/huimingannex/耕地地力保护补贴实施方案.doc");
        rowClick((AdapterView<?>) d.findViewById(R.id.accessory), 0);
        View open = shadowOf(d.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.openFile);
        waitFor("download", () -> open.getVisibility() == View.VISIBLE);
        assertEquals(337, file.length());

        // The village roster pages 5 then 6 rows. It names farmer 1's county, town and village,
        // masks ID and bank numbers, and leaves out the other farmer asserted absent.
        click(d, R.id.cunji_li);
        RosterListActivity r = start(RosterListActivity.class, started(d, RosterListActivity.class));
        ListView roster = list(r, R.id.refresh_view_roster);
        waitFor("roster page 1", () -> roster.getCount() == 5);
        String shown = text(r);
        assertTrue(shown, shown.contains("您正在查看青山县青山镇东风村的花名册信息") && shown.contains("620101***********0036")
                && shown.contains("6230************8765") && !shown.contains("李秀英"));
        loadMore(r, R.id.refresh_view_roster);
        waitFor("roster page 2", () -> roster.getCount() == 6);
        later(1000);
        assertFalse(text(r).contains("正在加载"));
    }

    @Test
    public void personalSubsidiesDetailAndRosters() {
        GeRenBuTieActivity g = start(GeRenBuTieActivity.class, null);
        GridView classes = g.findViewById(R.id.geren_gride);
        waitFor("classes", () -> classes.getCount() == 1);
        rowClick(classes, 0);
        GeRenBuTieListActivity l = start(GeRenBuTieListActivity.class, started(g, GeRenBuTieListActivity.class));
        ListView projects = l.findViewById(R.id.geren_list);
        waitFor("projects", () -> projects.getCount() == 1);
        projects.getAdapter().getView(0, null, projects).performClick();
        SubsidyInfoDtailActivity d = start(SubsidyInfoDtailActivity.class, started(l, SubsidyInfoDtailActivity.class));
        waitFor("detail", () -> text(d).contains("2024年农村低保") && text(d).contains("（个人受益情况）"));
        // The roster link can only point at the farmer's own row after the detail has loaded it,
        // so each poll clicks again until an intent with id 8 appears. The one-element array
        // carries that intent out of the lambda.
        Intent[] own = new Intent[1];
        waitFor("own roster row", () -> {
            d.findViewById(R.id.cunji_li).performClick();
            own[0] = nextStarted(d);
            return own[0] != null && "8".equals(own[0].getStringExtra("id"));
        });
        RosterListDetailActivity one = start(RosterListDetailActivity.class, own[0]);
        waitFor("person", () -> text(one).contains("620101********0036"));
        assertTrue(text(one).contains("张建民") && text(one).contains("3600"));
        // With peasantNo blanked on that server row, a fresh detail shows the placeholder under
        // the ID label instead of a masked number.
        server.find("oldRosters", "id", "8").addProperty("peasantNo", "");
        RosterListDetailActivity blank = start(RosterListDetailActivity.class, own[0]);
        waitFor("person without ID number", () -> text(blank).contains("身份证号:\n暂无信息"));

        // Opened directly with a projectName and peasantNo, the personal roster lists one row. Its
        // heading is built from projectName, and the ID shown is masked.
        RosterGerenListActivity rg = start(RosterGerenListActivity.class, new Intent().putExtra("classifyId", "501")
                .putExtra("projectId", "P4001").putExtra("projectName", "2024年农村低保").putExtra("peasantNo", "620101198507220047"));
        ListView rows = rg.findViewById(R.id.gerenfrom_list);
        waitFor("person rows", () -> rows.getCount() == 1);
        String shown = text(rg);
        assertTrue(shown, shown.contains("2024年农村低保受益人员花名册") && shown.contains("李秀英") && shown.contains("620101***********0047"));
    }

    /**
     * Shared check for the three filing lists. Page one has 5 rows and a load-more makes 6. The
     * sixth row's intent carries lastId under key, and the detail started from it shows content.
     */
    private void listPagesAndOpens(Class<? extends Activity> type, Class<? extends Activity> detail, String key, String lastId, String content) {
        Activity a = start(type, null);
        ListView rows = list(a, R.id.refresh_view);
        // Advancing 2.1 s lets any handler the list posted on start run before the page-one count
        // is awaited.
        later(2100);
        waitFor(type.getSimpleName() + " page 1", () -> rows.getCount() == 5);
        loadMore(a, R.id.refresh_view);
        waitFor(type.getSimpleName() + " page 2", () -> rows.getCount() == 6);
        rowClick(rows, 5);
        Intent i = started(a, detail);
        assertEquals(lastId, i.getStringExtra(key));
        Activity d = start(detail, i);
        waitFor(detail.getSimpleName(), () -> text(d).contains(content));
    }

    @Test
    public void filingHubListsPageAndOpenTheirDetails() {
        // Each hub button starts its list. Each list is then checked separately by starting it
        // directly.
        BeiAnXinXiActivity hub = start(BeiAnXinXiActivity.class, null);
        click(hub, R.id.scheme_btn);
        started(hub, EmbodimentActivity.class);
        click(hub, R.id.plan_btn);
        started(hub, PlanActivity.class);
        click(hub, R.id.rule_btn);
        started(hub, RuleActivity.class);
        listPagesAndOpens(EmbodimentActivity.class, EmbodimentDtailActivity.class, "planId", "E5006", "每亩105元");
        listPagesAndOpens(PlanActivity.class, PlanDtailActivity.class, "scheduleId", "S6006", "2019年春耕前完成化肥、良种供应");
        listPagesAndOpens(RuleActivity.class, RuleDtailActivity.class, "detailsId", "R7006", "2019年4月底前受理");
    }

    @Test
    public void pricesPageAndARowOfPageTwoOpensItsDetail() {
        // Paged like the filing lists; the sixth row opens the price detail for PR8006, which
        // shows its quoted price line.
        PriceDetailsActivity a = start(PriceDetailsActivity.class, null);
        ListView rows = list(a, R.id.price_refresh_view);
        waitFor("prices page 1", () -> rows.getCount() == 5);
        loadMore(a, R.id.price_refresh_view);
        waitFor("prices page 2", () -> rows.getCount() == 6);
        rowClick(rows, 5);
        Intent i = started(a, PriceDetailsInfoActivity.class);
        assertEquals("PR8006", i.getStringExtra("priceinfosId"));
        PriceDetailsInfoActivity d = start(PriceDetailsInfoActivity.class, i);
        waitFor("price detail", () -> text(d).contains("大白菜批发价0.60元/斤"));
    }

    @Test
    @Config(qualifiers = "w320dp-h360dp")
    public void contactsSortedFilteredIndexedAndDialed() {
        // The small w320dp-h360dp screen keeps the book from showing all eight groups at once, so
        // jumping to a letter changes the first visible position.
        ContactsActivity a = start(ContactsActivity.class, null);
        ExpandableListView book = (ExpandableListView) ((PullToRefreshLayout) a.findViewById(R.id.refresh_view)).getPullableView();
        ContactsAdapter adapter = (ContactsAdapter) book.getExpandableListAdapter();
        // Eight households, whose names the joined string shows in alphabetical order of their
        // pinyin.
        waitFor("village book", () -> adapter.getGroupCount() == 8);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            names.append(adapter.getGroup(i).getHouseHolderName()).append(' ');
        }
        assertEquals("安红梅 陈志刚 刘桂兰 孙有福 王大山 张建民 赵春花 邹国庆 ", names.toString());

        TextView filter = a.findViewById(R.id.filter_edit);
        // Filtering runs at once on setText. A pinyin spelling matches one household, a single
        // Chinese character matches by the name itself, and clearing the field restores all eight.
        filter.setText("zhao");
        assertEquals(1, adapter.getGroupCount());
        assertEquals("赵春花", adapter.getGroup(0).getHouseHolderName());
        filter.setText("桂");
        assertEquals("刘桂兰", adapter.getGroup(0).getHouseHolderName());
        filter.setText("");
        assertEquals(8, adapter.getGroupCount());

        View bar = a.findViewById(R.id.sidrbar);
        // y = height × 18.5 / 27 is the middle of the 19th of 27 equal slots, the S slot when the
        // bar starts at A. Touching it shows S in the overlay and scrolls so that the first
        // household under S is at position 3.
        float y = bar.getHeight() * 18.5f / 27;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        later(100);
        assertEquals("S", ((TextView) a.findViewById(R.id.dialog)).getText().toString());
        assertEquals(3, book.getFirstVisiblePosition());
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));

        // Group 5 is the sixth household. Its popup shows the name, and its call and message
        // buttons start dial and smsto intents on that phone number.
        book.performItemClick(null, 5, 5);
        PopupWindow popup = shadowOf(a.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("张建民", ((TextView) popup.getContentView().findViewById(R.id.userName)).getText().toString());
        popup.getContentView().findViewById(R.id.callPhone).performClick();
        Intent dial = nextStarted(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:13800000001"), dial.getData());
        popup.getContentView().findViewById(R.id.sendMesg).performClick();
        assertEquals(Uri.parse("smsto:13800000001"), nextStarted(a).getData());
    }

    @Test
    public void complaintChatRefusesShortAndShowsTheSentOneAfterRefresh() {
        // Two history messages load first.
        ComplaintActivity a = start(ComplaintActivity.class, new Intent().putExtra("farmerInfoId", "1").putExtra("userName", "张建民"));
        ListView chat = a.findViewById(R.id.listview);
        waitFor("history", () -> chat.getCount() == 2);
        assertTrue(text(a).contains("已核实，补贴将于11月10日前发放到位。"));
        TextView input = a.findViewById(R.id.et_sendmessage);
        input.setText("补贴还没到账");
        // A complaint of fewer than the required 20 characters is refused by a local toast and not
        // added.
        click(a, R.id.btn_send);
        assertEquals("投诉内容必须大于20个字", ShadowToast.getTextOfLatestToast());
        assertEquals(2, chat.getCount());
        String complaint = "村东头的灌溉水渠去年冬天塌了一段，今年春灌前希望能安排维修。";
        input.setText(complaint);
        // A long enough complaint is added to the chat at once, then stored by the server as the
        // third row.
        click(a, R.id.btn_send);
        assertEquals(3, chat.getCount());
        waitFor("stored", () -> server.rows("oldComplaints").size() == 3);
        // After a reply is set on that stored row, a refresh (3.1 s covers its delay) shows the
        // reply without duplicating the complaint.
        server.rows("oldComplaints").get(2).addProperty("reply", "已安排镇水利站三月维修。");
        a.onRefresh();
        later(3100);
        waitFor("reply shown", () -> text(a).contains("已安排镇水利站三月维修。"));
        assertTrue(text(a).contains(complaint));
        assertEquals(3, chat.getCount());

        // Without replyTime the refreshed adapter holds 2 items. The list count must then equal
        // the adapter count, which shows the list was told about the change.
        server.rows("oldComplaints").get(2).remove("replyTime");
        a.onRefresh();
        later(3100);
        waitFor("answer lacking a field read", () -> chat.getAdapter().getCount() == 2);
        later(100);
        assertEquals(chat.getAdapter().getCount(), chat.getCount());

        // With an empty farmer id, sending is refused with the login toast, nothing is added, and
        // the typed text stays in the field.
        ComplaintActivity out = start(ComplaintActivity.class, new Intent().putExtra("farmerInfoId", "").putExtra("userName", ""));
        ListView none = out.findViewById(R.id.listview);
        ((TextView) out.findViewById(R.id.et_sendmessage)).setText(complaint);
        click(out, R.id.btn_send);
        waitFor("refused", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("not shown as sent", () -> none.getCount() == 0);
        assertEquals(complaint, ((TextView) out.findViewById(R.id.et_sendmessage)).getText().toString());
    }

    @Test
    public void detailsEndLoadingOnNetworkErrorsAndKeepWhatTheyShow() {
        // Without its details field, the rule screen still shows the title and the empty-data
        // placeholder.
        server.find("oldRules", "detailsId", "R7001").remove("details");
        RuleDtailActivity rule = start(RuleDtailActivity.class, new Intent().putExtra("detailsId", "R7001"));
        waitFor("rule without details", () -> text(rule).contains("2024年补贴资金申请受理细则") && text(rule).contains("暂无数据"));

        Intent project = new Intent().putExtra("classifyId", "101").putExtra("flowsId", "F3001").putExtra("flag", "nongming");
        SubsidyInfoDtailActivity d = start(SubsidyInfoDtailActivity.class, project);
        AdapterView<?> files = d.findViewById(R.id.accessory);
        waitFor("detail", () -> text(d).contains("耕地地力保护补贴实施方案.doc"));
        // With the server stopped, a pull refresh ends with the network toast, and the single
        // attachment row and loaded text stay.
        server.stop();
        d.onRefresh((PullToRefreshLayout) d.findViewById(R.id.pull_sub_detail));
        later(300);
        waitFor("refresh fails", () -> "网络错误，请检查你的网络设置".equals(ShadowToast.getTextOfLatestToast()));
        later(100);
        assertEquals(1, files.getAdapter().getCount());
        assertTrue(text(d).contains("耕地地力保护补贴实施方案.doc"));

        // Screens started while the server is down must still hide their loading frame.
        SubsidyInfoDtailActivity off = start(SubsidyInfoDtailActivity.class, project);
        waitFor("detail loading ends", () -> off.findViewById(R.id.fl_isloading).getVisibility() == View.GONE);
        RuleDtailActivity offRule = start(RuleDtailActivity.class, new Intent().putExtra("detailsId", "R7001"));
        waitFor("rule loading ends", () -> offRule.findViewById(R.id.fl_isloading).getVisibility() == View.GONE);
    }

    @Test
    public void loadMoreAfterANetworkErrorGetsThePageItMissed() throws Exception {
        // Both lists load page one and then fail a load-more while the server is down, giving
        // exactly two new toasts.
        PersonalSeaListActivity s = start(PersonalSeaListActivity.class, new Intent().putExtra("classifyId", "101"));
        ListView projects = list(s, R.id.refresh_view_sea);
        waitFor("projects page 1", () -> projects.getCount() == 5);
        RosterListActivity r = start(RosterListActivity.class, new Intent().putExtra("projectId", "P3001").putExtra("classifyId", "101"));
        ListView roster = list(r, R.id.refresh_view_roster);
        waitFor("roster page 1", () -> roster.getCount() == 5);
        server.stop();
        int toasts = ShadowToast.shownToastCount();
        loadMore(s, R.id.refresh_view_sea);
        loadMore(r, R.id.refresh_view_roster);
        waitFor("both fail", () -> ShadowToast.shownToastCount() == toasts + 2);
        // A new server on a port the system picks, set up by useAsProxy, answers the next
        // load-more with page two. This shows the failed page is requested again rather than
        // skipped.
        server = Server.start(0);
        server.useAsProxy();
        loadMore(s, R.id.refresh_view_sea);
        waitFor("projects page 2", () -> projects.getCount() == 6);
        loadMore(r, R.id.refresh_view_roster);
        waitFor("roster page 2", () -> roster.getCount() == 6);
    }

    @Test
    public void governmentLinksHelpAndPlainScreens() {
        GovernmentAffairsListActivity g = start(GovernmentAffairsListActivity.class, null);
        // rows and sites are parallel arrays: clicking each row must start a view intent whose
        // host is the matching site.
        int[] rows = {R.id.gy, R.id.yz, R.id.xj, R.id.nd, R.id.py, R.id.jy};
        String[] sites = {"xxgk.nxgy.gov.cn", "www.yzh.gov.cn", "www.nxxj.gov.cn", "www.nxld.gov.cn", "www.pengyang.gov.cn", "www.nxjy.gov.cn"};
        for (int i = 0; i < rows.length; i++) {
            click(g, rows[i]);
            Intent view = nextStarted(g);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(sites[i], view.getData().getHost());
        }
        UsingHelpActivity h = start(UsingHelpActivity.class, null);
        assertTrue(text(h).contains("使用帮助") && text(h).contains("六、农户通讯录") && text(h).contains("18位身份证号码和密码登录"));
        // Started with no extras, the constants detail must not finish. The personal list shows
        // its title with no rows.
        assertFalse(start(ConstantsDtailActivity.class, null).isFinishing());
        PersonlListActivity p = start(PersonlListActivity.class, null);
        assertEquals(0, list(p, R.id.refresh_view_pl).getCount());
        assertTrue(text(p).contains("个人补贴"));
    }
}
