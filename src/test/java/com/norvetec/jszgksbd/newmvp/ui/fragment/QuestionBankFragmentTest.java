/*
 * Tests for the question-bank tab: the home grid and banners, switching the subject group,
 * share-locked and buy-locked sections, the free-bank claim and the chapter score page. home logs
 * in, caches the tab's RecyclerView in list and waits for the first group's chapter; tapText and
 * switchGroup use that cache, so home must run first. Lock state is checked on the backend through
 * status, which gives 403 for a locked section and 200 for an open one in these tests.
 */
package com.norvetec.jszgksbd.newmvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norvetec.jszgksbd.AppTestBase;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.entity.Chapter_Classa_List_Bean;
import com.norvetec.jszgksbd.newmvp.ui.activity.AnswerActivity;
import com.norvetec.jszgksbd.newmvp.ui.activity.AnswerResultActivity;
import com.norvetec.jszgksbd.newmvp.ui.activity.NewMainActivity;
import com.norvetec.jszgksbd.newmvp.ui.activity.RechargeDetailActivity;
import com.norvetec.jszgksbd.newmvp.ui.activity.WgzxAnswerListActivity;
import com.youth.banner.Banner;

import org.junit.Test;

/** The question-bank tab, its locked chapters, the fox claim, banners and the chapter score. */
public class QuestionBankFragmentTest extends AppTestBase {

    /**
     * Set by home; tapText and switchGroup read it.
     */
    private RecyclerView list;

    private NewMainActivity home() {
        NewMainActivity main = startLoggedIn();
        list = main.findViewById(R.id.up_home_lists);
        waitFor("chapters", () -> findText(list, "第一章 职业理念") != null);
        return main;
    }

    /** Taps a label of the home list (a chapter expands, a section opens) once it shows. */
    private void tapText(String text) {
        // Chapters expand and the list reloads asynchronously, so each label is waited for before
        // the tap.
        waitFor(text, () -> findText(list, text) != null);
        tap(clickable(findText(list, text)));
    }

    private void switchGroup(String name) {
        // The header row opens a popup whose list holds the subject groups.
        tap(list.findViewById(R.id.up_home_Relatve));
        ListView groups = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.pop_listview);
        waitFor("groups", () -> findText(groups, name) != null);
        tap(clickable(findText(groups, name)));
    }

    private int status(int cptId) throws Exception {
        return api("getChapterTestExAddPyNight", "cptID", cptId).get("status").getAsInt();
    }

    @Test
    public void homeShowsBannersTheGridAndChapterStatistics() {
        home();
        // The grid must show all five entries.
        for (String item : new String[]{"模拟考试", "历年真题", "温故知新", "考试指南", "充值购买"}) {
            assertNotNull(item, findText(list, item));
        }
        Banner banner = list.findViewById(R.id.up_home_banner);
        // The banner's inner ViewPager holds two pages.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        assertNotNull(findText(list, "综合素质"));
        // Seeded: 1001 right and 1002 wrong of the chapter's 10 questions.
        View row = clickable(findText(list, "第一章 职业理念"));
        // 1 right of the 2 answered gives 50%, and 2 answered out of 10 questions gives 2/10.
        assertNotNull(findText(row, "正确率50%      2/10"));
    }

    @Test
    public void theHeaderPopupSwitchesTheSubjectGroup() {
        home();
        switchGroup("教育教学知识与能力");
        waitFor("group 2", () -> findText(list, "第一章 教育基础知识") != null);
        // Switching groups replaces the chapters rather than adding to them.
        assertNull(findText(list, "第一章 职业理念"));
    }

    @Test
    public void aShareLockedSectionOpensAfterTheShare() throws Exception {
        home();
        // Section 122 starts out locked.
        assertEquals(403, status(122));
        tapText("第二章 教师职业道德");
        tapText("第二节 教师职业行为");
        // The lock dialog's button opens the share panel, and its first entry shares.
        click(latestDialog().findViewById(R.id.btn));
        AlertDialog panel = (AlertDialog) latestDialog();
        panel.getListView().performItemClick(null, 0, 0);
        idle();
        assertNotNull(findText(latestDialog().getWindow().getDecorView(), "已解锁第二节 教师职业行为"));
        // The lambda cannot throw checked exceptions, so the backend call's exception is wrapped.
        waitFor("unlocked", () -> {
            try {
                return status(122) == 200;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // The list reloads; the section has no lock left and opens.
        waitFor("lock gone", () -> findText(list, "分享解锁") == null);
        tapText("第二节 教师职业行为");
        // Once unlocked, the section opens the answer screen for chapter 122.
        assertEquals(122, next(AnswerActivity.class).getIntent().getIntExtra("cptID", 0));
    }

    @Test
    public void aBuyLockedSectionStaysLockedAndLeadsToRecharge() throws Exception {
        home();
        // Section 212, in the second group, is locked behind a purchase.
        switchGroup("教育教学知识与能力");
        tapText("第一章 教育基础知识");
        tapText("第二节 教育的发展");
        assertEquals("去购买", ((TextView) latestDialog().findViewById(R.id.btn)).getText().toString());
        // The plans that include the question bank (price list, hasBaseTest 1).
        assertEquals("题库基础版\nVIP全科版\n", ((TextView) latestDialog().findViewById(R.id.tv_content)).getText().toString());
        click(latestDialog().findViewById(R.id.btn));
        // Chosen purchase sends the recharge screen TYPE 1 and the section bean with ID 212.
        Intent recharge = shadowOf(app).getNextStartedActivity();
        assertEquals("com.norvetec.jszgksbd.newmvp.ui.activity.RechargeActivity", recharge.getComponent().getClassName());
        assertEquals(1, recharge.getIntExtra("TYPE", 0));
        assertEquals(212, ((Chapter_Classa_List_Bean.ChildsBeanXX) recharge.getSerializableExtra("DATA")).getID());
        // Leaving for the recharge screen does not unlock anything: the backend still says 403 and
        // the row still shows its buy lock.
        assertEquals(403, status(212));
        assertNotNull(findText(list, "购买解锁"));
    }

    @Test
    public void theFoxClaimsTheFreeQuestionBankOnce() throws Exception {
        NewMainActivity main = home();
        View fox = main.findViewById(R.id.upHome_animFox_img);
        // The fox only shows after the backend offers the free event.
        waitFor("fox", () -> fox.getVisibility() == View.VISIBLE);
        click(fox);
        click(latestDialog().findViewById(R.id.alertDialog_define_tv));
        // After the claim is confirmed, the next dialog states an end-of-use date.
        waitFor("claimed", () -> findTextContaining(latestDialog().getWindow().getDecorView(), "截止使用日期为") != null);
        click(latestDialog().findViewById(R.id.alertDialog_define_tv));
        assertEquals(View.GONE, fox.getVisibility());
        // Closing the dialog hides the fox, and the backend's event list is empty, so the claim is
        // offered only once.
        assertEquals(0, api("apiEevents").getAsJsonArray("data").size());
    }

    @Test
    public void aBannerOpensItsPage() {
        home();
        Banner banner = list.findViewById(R.id.up_home_banner);
        // The inner pager's first child is a banner page.
        click(((ViewPager) banner.getChildAt(0)).getChildAt(0));
        RechargeDetailActivity detail = next(RechargeDetailActivity.class);
        assertEquals("笔试冲刺专题", detail.getIntent().getStringExtra("TITLE"));
        // The image URL is built on the backend's base URL.
        assertEquals(backend.baseUrl() + "file/img/banner-301-detail.png", detail.getIntent().getStringExtra("imageUrl"));
    }

    @Test
    public void theChapterScoreListsMistakesAndRedoClearsIt() throws Exception {
        home();
        tapText("第一章 职业理念");
        // Expanding the chapter reveals its score link.
        waitFor("score link", () -> findText(list, "成绩") != null);
        tap(findText(list, "成绩"));
        AnswerResultActivity result = next(AnswerResultActivity.class);
        View page = result.getWindow().getDecorView();
        // Both the heading and the answered count must show before the score page is read.
        waitFor("score", () -> findText(page, "本章答题成绩") != null && findTextContaining(page, "已答: 2/6") != null);
        assertNotNull(findTextContaining(page, "答对: 1/2"));
        ListView stats = result.findViewById(R.id.answerResult_nsListView);
        // The first stats row opens the chapter's mistakes list for chapter 111.
        stats.performItemClick(null, 0, 0);
        Intent wrong = shadowOf(app).getNextStartedActivity();
        assertEquals(WgzxAnswerListActivity.class.getName(), wrong.getComponent().getClassName());
        assertEquals("本章错题", wrong.getStringExtra("FROM"));
        assertEquals(111, wrong.getIntExtra("cptID", 0));
        // Confirming the redo resets the chapter and closes the score page; the answered count on
        // the backend drops to 0.
        click(result.findViewById(R.id.answerResult_renew_tv));
        click(latestDialog().findViewById(R.id.alertDialog_define_tv));
        waitFor("reset", result::isFinishing);
        assertEquals(0, api("getAchievement", "cptID", 111).getAsJsonObject("data").get("testCount").getAsInt());
        // 错题记录 stays, as the dialog says.
        assertEquals(1, api("getErrorTest", "cptID", 111, "curPage", 0).getAsJsonObject("data").get("count").getAsInt());
    }
}
