/*
 * Drives the subsidy screens under Robolectric against the test server inherited from AppTestBase,
 * and reads each screen as the newline-joined texts of its visible TextViews. Helpers find views
 * by exact text, tap entries in the latest dialog or rows in the screen's recyclerView, and build
 * or check intents from alternating key/value strings. Tests assert on what a screen shows and on
 * the intent each tap starts. Several tests stop the server partway through to reach the failure
 * views, and one test restarts it on the same port.
 */
package com.telbedor.hmt.subsidy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.telbedor.hmt.AppTestBase;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.consult.ConsultSubActivity;
import com.telbedor.hmt.activity.other.WebActivity;
import com.telbedor.hmt.activity.person.LoginActivity;
import com.telbedor.hmt.activity.subsidy.BenefitListActivity;
import com.telbedor.hmt.activity.subsidy.FarmerSubsidyActivity;
import com.telbedor.hmt.activity.subsidy.PersonBenefitActivity;
import com.telbedor.hmt.activity.subsidy.PersonSubsidyActivity;
import com.telbedor.hmt.activity.subsidy.PlanDetailActivity;
import com.telbedor.hmt.activity.subsidy.SubsidyDetailActivity;
import com.telbedor.hmt.adapter.PersonSubsidyAdapter;
import com.telbedor.hmt.adapter.RegulationAdapter;
import com.telbedor.hmt.bean.resp.RegulationItemResp;
import com.telbedor.hmt.events.LoginEvent;
import com.telbedor.hmt.fragments.main.MainOpenFragment;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.Server;

/** Issue 7: subsidy projects, details, plans, approvals, rosters and personal subsidies. */
@Config(qualifiers = "w360dp-h1600dp")
public class SubsidyTest extends AppTestBase {

    /**
     * Area id passed to and expected back from the subsidy screens; the detail started from the
     * 红旗村 row carries a different id.
     */
    private static final String DONGFENG = "620101100001";

    /** The screen's texts without the refresh header's passing "刷新完成". */
    private static String shown(Activity a) {
        // The replace removes every occurrence, but only where the text is followed by a newline.
        return text(a).replace("刷新完成\n", "");
    }

    private void click(Activity a, int id) {
        // idle() follows each tap so the caller's next assertion runs after the tap's effects.
        a.findViewById(id).performClick();
        idle();
    }

    private static View find(View v, String text) {
        // contentEquals compares character content, so a styled or spanned text still matches a
        // plain String.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        // This is a depth-first, pre-order search that returns the first match. Unlike texts, it
        // also matches hidden views. It gives null when nothing matches, so callers that
        // dereference the result throw on a missing text.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    private static String texts(View v) {
        // isShown is false if the view or any ancestor is not visible, so children of a hidden
        // group add nothing even though they are still visited. For example, a group holding a
        // visible "A" and a GONE "B" gives "A\n".
        String s = v.isShown() && v instanceof TextView ? ((TextView) v).getText() + "\n" : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s += texts(((ViewGroup) v).getChildAt(i));
        }
        return s;
    }

    private static String dialogText() {
        // ShadowDialog.getLatestDialog is null when no dialog has been shown, and then this
        // throws.
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Taps the entry with this text in the latest popup or dialog. */
    private void pick(String text) {
        // Only the most recently shown dialog is searched, and a text that is not there throws
        // NullPointerException.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
        idle();
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    private static int rows(Activity a) {
        // Gives 0 before an adapter is attached, so waitFor conditions can poll before the data
        // has come.
        return list(a).getAdapter() == null ? 0 : list(a).getAdapter().getItemCount();
    }

    private void tapRow(Activity a, int position) {
        // findViewHolderForAdapterPosition is null for a row that is not laid out, which throws
        // here.
        list(a).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static Intent intent(String... extras) {
        Intent i = new Intent();
        // Arguments are read as key, value pairs. An odd count throws at extras[k + 1]. For
        // example, intent("flowsId", "2024001", "year", "2024") gives two String extras. Int
        // extras such as type are added by the callers with putExtra.
        for (int k = 0; k < extras.length; k += 2) {
            i.putExtra(extras[k], extras[k + 1]);
        }
        return i;
    }

    private static void assertStarted(Activity a, Class<?> type, String... extras) {
        Intent i = nextStarted(a);
        assertEquals(type.getName(), i.getComponent().getClassName());
        for (int k = 0; k < extras.length; k += 2) {
            // String.valueOf lets an int extra compare as text: type 2 matches "2", and a missing
            // key gives "null". Extras that are not listed are not checked.
            assertEquals(extras[k + 1], String.valueOf(i.getExtras().get(extras[k])));
        }
    }

    private static int colour(Activity a, int id) {
        // This assumes a GradientDrawable background and returns its colour list's default colour;
        // any other background throws ClassCastException.
        return ((GradientDrawable) a.findViewById(id).getBackground()).getColor().getDefaultColor();
    }

    /** Ten more 2024 projects paid in 东风村: the list then has two pages. */
    private void tenMoreProjects() {
        for (int i = 0; i < 10; i++) {
            // deepCopy keeps the original project and roster rows untouched. The copies get
            // flowsId "290" to "299", so each copy is a distinct project that is linked to its
            // copied roster row.
            JsonObject p = server.find("projects", "flowsId", "2024002").deepCopy();
            p.addProperty("flowsId", "29" + i);
            server.table("projects").add(p);
            JsonObject r = server.rows("rosters").get(3).deepCopy();
            r.addProperty("flowsId", "29" + i);
            server.table("rosters").add(r);
        }
    }

    @Test
    public void farmerSubsidyPagesByVillageAndYear() throws Exception {
        tenMoreProjects();
        loginAs("13800000000", "123456");
        FarmerSubsidyActivity a = start(FarmerSubsidyActivity.class, null);
        waitFor("this year: none", () -> shown(a).contains("您所选择的没有补贴政策!"));
        // The year is read from Calendar so that the default-year assertion holds in any year.
        assertTrue(shown(a).startsWith("农民补贴\n青山县\n ▼\n青山镇\n ▼\n东风村\n ▼\n" + Calendar.getInstance().get(Calendar.YEAR)));
        click(a, R.id.ll_year);
        pick("2024");
        waitFor("page 1", () -> rows(a) == 10);
        // Page 2 fails while the network is down; the next pull up asks for page 2 again.
        int port = server.port();
        // With the server down, scrolling to the end asks for page 2, and that request fails.
        server.stop();
        list(a).scrollBy(0, 100000);
        waitFor("page 2 failed", () -> shown(a).contains("加载失败"));
        // The server is restarted on the same port so the app's requests reach it again, and the
        // extra projects are added to the new server.
        server = Server.start(port);
        tenMoreProjects();
        // Scrolling back a little and then to the end again triggers a second load-more request
        // for the page that failed.
        list(a).scrollBy(0, -100);
        list(a).scrollBy(0, 100000);
        waitFor("page 2", () -> shown(a).contains("加载完成") || shown(a).contains("没有更多"));
        // 13 is the 10 rows of page 1 plus 3 rows from page 2.
        assertEquals(13, rows(a));

        click(a, R.id.ll_county);
        // The region picker cascades: county, then town, then village, each picked from the newest
        // dialog.
        pick("青山县");
        pick("青山镇");
        pick("红旗村");
        waitFor("红旗村 2024", () -> rows(a) == 1);
        assertTrue(shown(a), shown(a).contains("2024年耕地地力保护补贴\n补贴类型：\n种植补贴\n实发金额\n：\n1600.00元\n主管部门：\n青山县农业农村局"));
        tapRow(a, 0);
        // The 红旗村 row's detail carries that village's own areaId rather than DONGFENG.
        assertStarted(a, SubsidyDetailActivity.class, "flowsId", "2024001", "areaId", "620101100002", "year", "2024", "type", "2");

        // The first request fails: the loading view gives way to the error view.
        server.stop();
        // The server is stopped before this activity starts, so even its first request fails.
        FarmerSubsidyActivity b = start(FarmerSubsidyActivity.class, null);
        waitFor("error view", () -> shown(b).contains("加载失败\n重试"));
    }

    @Test
    public void farmerSubsidyWithoutVillageAsksForOne() {
        FarmerSubsidyActivity a = start(FarmerSubsidyActivity.class, null);
        waitFor("prompt", () -> shown(a).contains("请先选择所要查询的村\n点击选择"));
        // The lambda keeps tapping until a dialog appears, so the test does not depend on when the
        // area list arrives.
        waitFor("areas", () -> {
            find(a.getWindow().getDecorView(), "点击选择").performClick();
            return ShadowDialog.getLatestDialog() != null;
        });
        assertEquals("青山县\n白水县\n", dialogText());
    }

    @Test
    public void projectDetailCallsDownloadsLinksAndConsults() {
        SubsidyDetailActivity a = start(SubsidyDetailActivity.class,
                intent("flowsId", "2024001", "areaId", DONGFENG, "year", "2024").putExtra("type", 2));
        // The two rows are the two rosters under 资金流向.
        waitFor("detail", () -> rows(a) == 2);
        String shown = shown(a);
        assertTrue(shown, shown.contains("补贴详情\n2024年耕地地力保护补贴\n主管部门：\n青山县农业农村局\n联系电话：\n09315550101\n政策依据\n"
                + "青山县2024年耕地地力保护补贴实施方案.pdf\nhttp://api.portal.example:8093/h5/policy/2024001\n申报条件\n1. 拥有耕地承包权的种地农民；"));
        assertTrue(shown, shown.contains("资金流向\n2024年耕地地力保护补贴发放名册\n查看 >\n2024年耕地地力保护补贴补发名册\n查看 >\n我要咨询"));

        click(a, R.id.tv_mobile);
        assertTrue(dialogText().contains("拨打电话「09315550101」"));
        pick("拨打");
        Intent dial = nextStarted(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:09315550101", dial.getDataString());

        click(a, R.id.tv_policy_link);
        assertStarted(a, WebActivity.class, "url", "http://api.portal.example:8093/h5/policy/2024001");
        click(a, R.id.btn_politics_submit);
        assertStarted(a, ConsultSubActivity.class);
        // Row 1 is the second roster. It opens the roster list with the same project, type and
        // area.
        tapRow(a, 1);
        assertStarted(a, BenefitListActivity.class, "flowsId", "2024001", "type", "2", "areaId", DONGFENG);

        click(a, R.id.tv_policy_basis);
        pick("下载");
        // A one-element array lets the lambda store the intent, because a lambda cannot assign a
        // local variable. Polling continues until the download has finished and a VIEW intent
        // appears.
        Intent[] view = new Intent[1];
        waitFor("download opened", () -> (view[0] = nextStarted(a)) != null);
        assertEquals(Intent.ACTION_VIEW, view[0].getAction());
        assertEquals("application/pdf", view[0].getType());
        assertTrue(view[0].getDataString().endsWith("/gdlb-2024.pdf"));
    }

    @Test
    public void ownProjectDetailOpensMyBenefit() {
        loginAs("13800000000", "123456");
        // No areaId is passed, yet the started intent carries DONGFENG, which comes from the
        // logged-in user's data.
        SubsidyDetailActivity a = start(SubsidyDetailActivity.class,
                intent("flowsId", "2024002", "year", "2024").putExtra("type", 1));
        waitFor("detail", () -> rows(a) == 1);
        tapRow(a, 0);
        Intent i = nextStarted(a);
        assertEquals(PersonBenefitActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(DONGFENG, i.getStringExtra("areaId"));

        // The intent that was just captured is replayed, so the benefit screen gets exactly the
        // extras the detail screen produced.
        PersonBenefitActivity b = start(PersonBenefitActivity.class, i);
        waitFor("rows", () -> rows(b) == 7);
        // The ID number is expected to be shown masked.
        assertTrue(shown(b), shown(b).contains("个人收益\n姓名 : \n张建国\n身份证号 : \n620101********0012\n"));
        assertTrue(shown(b), shown(b).contains("补贴金额 : \n3000.00元\n发放日期 : \n2024-06-10"));
    }

    @Test
    public void planTilesAndApprovals() {
        BenefitListActivity a = start(BenefitListActivity.class, intent("flowsId", "2024002", "type", "1", "areaId", DONGFENG));
        waitFor("roster", () -> rows(a) == 2);
        // This tap opens the plan and approval tiles. Tiles 4 and 5 are expected grey and tile 6
        // purple. A grey tile shows no dialog, while tile 6 shows its approval.
        click(a, R.id.iv_plan_status);
        assertTrue(shown(a), shown(a).contains("实施方案\n发放计划\n实施细则\n部门审定\n乡镇复审\n村级初审"));
        assertEquals(Color.parseColor("#B8B8B8"), colour(a, R.id.tv_plan_4));
        assertEquals(Color.parseColor("#B8B8B8"), colour(a, R.id.tv_plan_5));
        assertEquals(Color.parseColor("#8F87FF"), colour(a, R.id.tv_plan_6));
        click(a, R.id.tv_plan_5);
        // Robolectric resets dialog state between tests, so null here means this tap showed no
        // dialog.
        assertNull(ShadowDialog.getLatestDialog());
        click(a, R.id.tv_plan_6);
        waitFor("approval", () -> dialogText().contains("村级初审\n审批结果：\n通过\n审批意见：\n经村委会核实，购机属实。"));
        pick("关闭");

        click(a, R.id.tv_plan_1);
        Intent plan = nextStarted(a);
        assertEquals("方案详情", plan.getStringExtra("title"));
        PlanDetailActivity p = start(PlanDetailActivity.class, plan);
        waitFor("plan", () -> shown(p).contains("青山县2024年农机购置补贴实施方案"));
        assertTrue(shown(p), shown(p).contains("方案详情\n青山县2024年农机购置补贴实施方案\n实施区域：\n青山县\n主管部门：\n青山县农机服务中心\n"
                + "受益乡镇：\n全县\n方案内容\n对购置补贴目录内机具的农户按定额给予补贴。"));

        // Network down: a failed approval request closes its loading popup, and before the roster
        // has come the approval tiles do nothing.
        server.stop();
        click(a, R.id.tv_plan_6);
        waitFor("loading closed", () -> !ShadowDialog.getLatestDialog().isShowing());
        // The new activity's roster never arrives. Its tile taps show nothing, so the latest
        // dialog is still the closed loading popup from a.
        BenefitListActivity b = start(BenefitListActivity.class, intent("flowsId", "2024002", "type", "1", "areaId", DONGFENG));
        click(b, R.id.iv_plan_status);
        click(b, R.id.tv_plan_4);
        click(b, R.id.tv_plan_6);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void regulationRowsResetWhenReused() {
        // Gson's fromJson(String) parses leniently, which accepts the unquoted keys and single
        // quotes here.
        List<RegulationItemResp> steps = new Gson().fromJson("[{name:'申报',status:2,addDate:'1718000000000'},"
                + "{name:'审核',status:1,addDate:'1718000000000'}]", new TypeToken<List<RegulationItemResp>>() {}.getType());
        RegulationAdapter adapter = new RegulationAdapter(0, steps);
        // One holder is bound to row 0, then row 1, then row 0 again. This checks that a reused
        // row resets its colour and lines instead of keeping the previous binding.
        BaseViewHolder row = adapter.createViewHolder(new FrameLayout(context()), 0);
        adapter.bindViewHolder(row, 0);
        assertEquals(Color.parseColor("#FF9600"), ((TextView) row.getView(R.id.tv_regulation_content)).getCurrentTextColor());
        adapter.bindViewHolder(row, 1);
        assertEquals(Color.parseColor("#333333"), ((TextView) row.getView(R.id.tv_regulation_content)).getCurrentTextColor());
        // Row 1 is the last step, and both of its connector lines are expected hidden.
        assertEquals(View.INVISIBLE, row.getView(R.id.v_regulation_status_line).getVisibility());
        assertEquals(View.INVISIBLE, row.getView(R.id.v_regulation_vertical_line).getVisibility());
        adapter.bindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.getView(R.id.v_regulation_vertical_line).getVisibility());
    }

    @Test
    public void rosterFromProjectAndFromArticle() {
        BenefitListActivity a = start(BenefitListActivity.class, intent("flowsId", "2024001", "type", "2", "areaId", DONGFENG));
        waitFor("roster", () -> rows(a) == 2);
        assertTrue(shown(a), shown(a).contains("花名册\n我要投诉\n农户总数：\n2\n村联系电话：\n13800001111\n张建国\n150.00元\n孙玉梅\n200.00元"));
        // The right-hand nav text opens a consultation of type 3 titled 投诉.
        click(a, R.id.nav_right_text);
        assertStarted(a, ConsultSubActivity.class, "type", "3", "title", "投诉");

        // A roster opened from an article id alone is expected to hide the plan-status button.
        BenefitListActivity b = start(BenefitListActivity.class, intent("articleId", "108"));
        waitFor("article roster", () -> rows(b) > 0);
        assertTrue(shown(b), shown(b).contains("农户总数：\n" + rows(b) + "\n村联系电话：\n13800001111\n张建国\n1250.00元\n"));
        assertFalse(b.findViewById(R.id.iv_plan_status).isShown());
    }

    @Test
    public void personSubsidyAfterLoginShowsYearsAndCards() {
        PersonSubsidyActivity a = start(PersonSubsidyActivity.class, null);
        // Without a login, the screen first starts LoginActivity.
        assertStarted(a, LoginActivity.class);
        loginAs("13800000000", "123456");
        // The LoginEvent lets the already-open activity, which is subscribed to the default
        // EventBus, reload for the logged-in user.
        EventBus.getDefault().post(new LoginEvent(true));
        idle();
        assertTrue(shown(a), shown(a).contains("个人补贴\n张建国\n4\n补贴项目(个)\n5580.00\n补贴总额(元)\n2024\n2023\n"));
        ViewPager cards = a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.viewPager);
        waitFor("cards", () -> cards.getAdapter() != null && cards.getAdapter().getCount() == 3);
        assertTrue(shown(a), shown(a).contains("2024年耕地地力保护补贴\n补贴类型：\n种植补贴\n实发金额\n：\n1400.00元"));
        ((View) ((PersonSubsidyAdapter) cards.getAdapter()).getCardViewAt(0).getParent()).performClick();
        assertStarted(a, SubsidyDetailActivity.class, "flowsId", "2024001", "type", "1", "year", "2024", "areaId", DONGFENG);
        // The default EventBus is a process-wide singleton, so the activity is unregistered to
        // keep later tests' events from reaching it.
        EventBus.getDefault().unregister(a);
    }

    @Test
    public void openNoticesTabListsNotices() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment f = new MainOpenFragment();
        // commitNow attaches the fragment at once, so getView is non-null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        RecyclerView rv = f.getView().findViewById(R.id.recyclerView);
        waitFor("notices", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        assertTrue(shown(host), shown(host).startsWith("政务公开\n"));
        assertNotNull(rv.findViewHolderForAdapterPosition(0));
    }
}
