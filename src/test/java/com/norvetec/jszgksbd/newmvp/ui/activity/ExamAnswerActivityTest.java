/*
 * Tests the mock-exam hub ExamMoNiActivity, reached from the main grid's 模拟考试. openHub waits for
 * its two preset rules, openExam picks up the exam screen that a rule or config started and sets
 * pager, and page(i) finds a question page by its "i+1/" title prefix. Tests answer questions,
 * hand in through the confirm dialog and compare the score screen with the data_list extra passed
 * to it. They also compare the backend's mistake, favourite and config records gathered by ids and
 * api. The config tests drive the settings popup tab by tab with fill and check what userConfig
 * saves and reuses.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norvetec.jszgksbd.AppTestBase;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.bean.AnswerTestItemsBean;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** Mock exams and mock papers from the question-bank grid's 模拟考试, taken, handed in and reviewed. */
public class ExamAnswerActivityTest extends AppTestBase {

    /**
     * Set by openExam; page and the position checks read it, so openExam must run before either.
     */
    private ViewPager pager;

    private ExamMoNiActivity openHub(NewMainActivity main) {
        View root = main.getWindow().getDecorView();
        waitFor("grid", () -> findText(root, "模拟考试") != null);
        tap(clickable(findText(root, "模拟考试")));
        ExamMoNiActivity hub = next(ExamMoNiActivity.class);
        ListView rules = hub.findViewById(R.id.examSetting_rule_lv);
        // Exactly two preset rules are listed; the tests pick index 0 or 1.
        waitFor("rules", () -> rules.getCount() == 2);
        return hub;
    }

    private ExamAnswerActivity openExam() {
        // Only picks up the activity started by the previous action; it does not start an exam
        // itself.
        ExamAnswerActivity exam = next(ExamAnswerActivity.class);
        pager = exam.findViewById(R.id.examAnswer_viewPager);
        waitFor("questions", () -> pager.getAdapter() != null);
        return exam;
    }

    /** The page of question i (its title starts "i+1/"). */
    private View page(int i) {
        // Only attached children are searched, so callers set the current item to i first.
        for (int c = 0; c < pager.getChildCount(); c++) {
            if (text(pager.getChildAt(c), R.id.itemAnswer_title_tv).startsWith((i + 1) + "/")) return pager.getChildAt(c);
        }
        throw new AssertionError("no page " + i);
    }

    private Set<Integer> ids(String method) throws Exception {
        // Collects AllTestID across every StyleItems group, giving an order-free set; for
        // getMyMisTakeData that is the account's mistake set.
        Set<Integer> ids = new HashSet<>();
        for (JsonElement group : api(method).getAsJsonObject("data").getAsJsonObject("test").getAsJsonArray("StyleItems")) {
            for (JsonElement item : group.getAsJsonObject().getAsJsonArray("TestItems")) {
                ids.add(item.getAsJsonObject().get("AllTestID").getAsInt());
            }
        }
        return ids;
    }

    /** The config popup (修改配置), once shown. */
    private View popup() {
        // The wait needs the popup's content to hold the tab host, not just any popup window to
        // exist.
        waitFor("settings", () -> shadowOf(app).getLatestPopupWindow() != null
                && shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.examSetting_tabHost) != null);
        return shadowOf(app).getLatestPopupWindow().getContentView();
    }

    @Test
    public void presetRuleExamIsHandedInScoredAndReviewed() throws Exception {
        ExamMoNiActivity hub = openHub(startLoggedIn());
        // Read before the exam so the wrong answers found below can be added to it and compared
        // with the backend afterwards.
        Set<Integer> wrong = ids("getMyMisTakeData");
        ((ListView) hub.findViewById(R.id.examSetting_rule_lv)).performItemClick(null, 0, 0);
        ExamAnswerActivity exam = openExam();
        // Rule 1 draws 3 single choices, 2 true/false and 1 short answer.
        int n = pager.getAdapter().getCount();
        assertEquals(6, n);
        // The second question (the seeded account's favourite 1001 can only come first).
        pager.setCurrentItem(1);
        // The favourite goes on index 1, which is later checked through items.get(1) in
        // getUserFav.
        tap(exam.findViewById(R.id.examAnswer_fav_tv));
        waitFor("favourite", () -> "收藏成功".equals(latestToast()));
        // Option A on every choice question; a single choice moves on to the next question.
        for (int i = 0; i < n; i++) {
            pager.setCurrentItem(i);
            idle();
            ListView options = page(i).findViewById(R.id.itemAnswer_multipleChoice_lv);
            if (options.getVisibility() == View.VISIBLE) {
                options.performItemClick(null, 0, 0);
                idle();
                assertEquals(Math.min(i + 1, n - 1), pager.getCurrentItem());
            }
        }
        // Advancing the main looper five seconds lets the exam clock run, so the time at hand-in
        // is at least 00:00:05.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        click(exam.findViewById(R.id.examAnswer_handIn_tv));
        // Hand-in asks for confirmation, given through the dialog's define button.
        click(latestDialog().findViewById(R.id.alertDialog_define_tv));
        ExamResultActivity result = next(ExamResultActivity.class);

        // The clock stopped at hand-in and its time reached the score screen.
        String time = exam.examTime_tv.getText().toString();
        // A string comparison works here because HH:MM:SS has a fixed width.
        assertTrue(time, time.compareTo("00:00:05") >= 0);
        // Three more seconds pass after hand-in; unchanged text shows the clock stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(time, exam.examTime_tv.getText().toString());
        // The items handed to the score screen carry each user answer and isRight state; the
        // expected count and score are recomputed from them.
        ArrayList<AnswerTestItemsBean> items = result.getIntent().getParcelableArrayListExtra("data_list");
        int right = 0, answered = 0;
        float score = 0;
        for (AnswerTestItemsBean item : items) {
            // The short answer was only looked at: it stays unanswered, out of the count and the mistakes.
            if (item.getIsRight() == -1) continue;
            answered++;
            if (item.getAnswer().equals(item.getUserAnswer())) {
                right++;
                score += item.getScore();
            } else {
                wrong.add(item.getAllTestID());
            }
        }
        // Six questions less the skipped short answer gives 5 answered.
        assertEquals(n - 1, answered);
        // With 2 of 5 right the label reads 答对:2/5题; the score sum is cast to int before being
        // formatted.
        assertEquals("答对:" + right + "/" + answered + "题", text(result.getWindow().getDecorView(), R.id.examResult_rightNum_tv));
        assertEquals("共得分: " + (int) score + " 分    用时: " + time, text(result.getWindow().getDecorView(), R.id.examResult_scoreAndTime_tv));
        // Wrong answers join the account's earlier mistakes on the backend.
        assertEquals(wrong, ids("getMyMisTakeData"));
        // The favourite set on index 1 during the exam is on the backend.
        assertTrue(ids("getUserFav").contains(items.get(1).getAllTestID()));

        // Tapping question 2 on the score grid goes back to it, with its answer shown.
        ((GridView) result.findViewById(R.id.examResult_grid)).performItemClick(null, 1, 1);
        assertTrue(result.isFinishing());
        // Robolectric does not deliver activity results by itself, so the score screen's result
        // intent is passed to the exam by hand.
        shadowOf(exam).receiveResult(result.getIntent(), Activity.RESULT_OK, shadowOf(result).getResultIntent());
        idle();
        assertEquals(1, pager.getCurrentItem());
        // Back in review, question 2 shows its answer panel and hand-in is hidden.
        assertEquals(View.VISIBLE, page(1).findViewById(R.id.itemAnswer_multipleChoiceAnswer_cl).getVisibility());
        assertEquals(View.GONE, exam.findViewById(R.id.examAnswer_handIn_tv).getVisibility());
    }

    @Test
    public void aFillInTypedAsItsShownAnswerScores() {
        ExamMoNiActivity hub = openHub(startLoggedIn());
        // Rule 2 draws the fill-in 教育的三个基本要素是教育者、受教育者和____, answered [教育影响].
        ((ListView) hub.findViewById(R.id.examSetting_rule_lv)).performItemClick(null, 1, 1);
        ExamAnswerActivity exam = openExam();
        // Each question is made current so its page is attached when its title is read; only the
        // fill-in gets text and the others stay blank.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i);
            idle();
            if (text(page(i), R.id.itemAnswer_title_tv).contains("三个基本要素")) {
                ((EditText) page(i).findViewById(R.id.itemAnswer_writeAnswer_et)).setText("教育影响");
            }
        }
        click(exam.findViewById(R.id.examAnswer_handIn_tv));
        click(latestDialog().findViewById(R.id.alertDialog_define_tv));
        View result = next(ExamResultActivity.class).getWindow().getDecorView();
        // Only the fill-in is right, so its 3 points are the whole score.
        assertTrue(text(result, R.id.examResult_rightNum_tv).startsWith("答对:1/"));
        assertTrue(text(result, R.id.examResult_scoreAndTime_tv).startsWith("共得分: 3 分"));
    }

    @Test
    public void mockPaperOpensForAnswering() {
        ExamMoNiActivity hub = openHub(startLoggedIn());
        ((ViewPager) hub.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The test takes fragment 1 of the hub's manager as the mock-paper page just selected.
        View groups = hub.getSupportFragmentManager().getFragments().get(1).getView();
        waitFor("mock papers", () -> findText(groups, "综合素质模拟卷") != null);
        ((ListView) groups.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        View papers = next(ExamToMoNiActivity.class).findViewById(R.id.listview);
        waitFor("papers", () -> findText(papers, "综合素质模拟卷（一）") != null);
        tap(clickable(findText(papers, "综合素质模拟卷（一）")));
        // The paper's AnswerActivity is not built; its intent is checked for the class and cptID
        // 411 instead.
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals(411, answer.getIntExtra("cptID", 0));
    }

    @Test
    public void customisedConfigIsSavedAndStartsTheNextExam() throws Exception {
        NewMainActivity main = startLoggedIn();
        ExamMoNiActivity hub = openHub(main);
        // Next walks the popup's tabs in order: subjects, counts (tabList2), scores (tabList3). On
        // the last tab it reads 开始考试 and starts the exam.
        click(hub.findViewById(R.id.examSetting_setting_tv));
        View next = popup().findViewById(R.id.examSetting_next_btn);
        // 题量: 2 questions of the first type and 1 of each other; 题型分值: 5 points for the first.
        click(next);
        // fill returns 2 plus 1 for each further type row, the question count the exam must have.
        int count = fill(R.id.examSetting_tabList2, "2", "1");
        click(next);
        // Only the first score row is set, to 5; null leaves the other rows as they were, and the
        // returned sum is unused.
        fill(R.id.examSetting_tabList3, "5", null);
        assertEquals("开始考试", ((TextView) next).getText().toString());
        click(next);
        openExam();
        assertEquals(count, pager.getAdapter().getCount());
        // Starting the exam from the popup finishes the hub.
        assertTrue(hub.isFinishing());
        // ConfigJson is a string, so it is parsed again; the first style in ConfigItems index 1
        // must carry the typed 2 questions and 5 points.
        JsonObject config = new com.google.gson.Gson().fromJson(api("userConfig").getAsJsonObject("data")
                .getAsJsonArray("arrConfigs").get(0).getAsJsonObject().get("ConfigJson").getAsString(), JsonObject.class);
        JsonObject first = config.getAsJsonArray("ConfigItems").get(1).getAsJsonObject().getAsJsonArray("Styles").get(0).getAsJsonObject();
        assertEquals(2, first.get("TestNum").getAsInt());
        assertEquals(5, first.get("Score").getAsInt());

        // Next time the saved config comes back and 开始考试 starts an exam with the same counts.
        hub = openHub(main);
        // The first fragment's private configJson is read by reflection, because nothing on screen
        // shows when the saved config has loaded.
        Fragment ram = hub.getSupportFragmentManager().getFragments().get(0);
        Field saved = ram.getClass().getDeclaredField("configJson");
        saved.setAccessible(true);
        waitFor("saved config", () -> {
            try {
                return saved.get(ram) != null;
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        });
        // Starting straight from the hub uses the loaded config, so the exam has the same count as
        // before.
        click(hub.findViewById(R.id.examSetting_start_btn));
        openExam();
        assertEquals(count, pager.getAdapter().getCount());
    }

    /** Types the first value into the list's first row and other (if given) into the rest; the sum. */
    private int fill(int listId, String first, String other) {
        ListView list = popup().findViewById(listId);
        // Every row must be attached, since values are typed into the row views reached through
        // getChildAt.
        waitFor("rows", () -> list.getCount() > 0 && list.getChildCount() == list.getCount());
        int sum = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Row 0 takes first and the rest take other; first "2" and other "1" over three rows
            // types 2, 1, 1 and returns 4.
            String value = i == 0 ? first : other;
            if (value != null) {
                ((TextView) list.getChildAt(i).findViewById(R.id.examSetting_number_et)).setText(value);
                sum += Integer.parseInt(value);
            }
        }
        return sum;
    }

    @Test
    public void leavingTheScopeTabWithNoSubjectIsRefused() throws Exception {
        ExamMoNiActivity hub = openHub(startLoggedIn());
        click(hub.findViewById(R.id.examSetting_start_btn));
        // Here the start button leads to the config popup, whose first tab lists the subjects.
        ListView subjects = popup().findViewById(R.id.examSetting_tabList1);
        waitFor("subjects", () -> subjects.getCount() > 0 && subjects.getChildCount() == subjects.getCount());
        // Every subject row is clicked once, and the toast that follows shows none is left
        // selected, so each started out selected.
        for (int i = 0; i < subjects.getCount(); i++) {
            subjects.performItemClick(subjects.getChildAt(i), i, i);
        }
        click(popup().findViewById(R.id.examSetting_next_btn));
        assertEquals("请至少选择一个科目", latestToast());
        // The tab host stays on tab 0 and no config is saved.
        assertEquals(0, ((TabHost) popup().findViewById(R.id.examSetting_tabHost)).getCurrentTab());
        assertEquals(0, api("userConfig").getAsJsonObject("data").getAsJsonArray("arrConfigs").size());
    }
}
