/*
 * Opens the review hub from the question-bank grid of a logged-in main screen, then opens its
 * cards one by one and checks text that the screens load from the backend's seeded records. The
 * hub stays open between cards, and next() launches each screen it starts. In the chapter test,
 * the answers screen's result is handed back to the chapter list by hand, then the list and the
 * mistake count are checked again.
 */
package com.norvetec.jszgksbd.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norvetec.jszgksbd.AppTestBase;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.ui.activity.NewMainActivity;

import org.junit.Test;

/** The review hub's older screens, each from its card, showing what its presenter loads. */
public class WenGuZhiXinActivityTest extends AppTestBase {

    @Test
    public void mistakeAndNotePagesShowTheUsersQuestions() {
        WenGuZhiXinActivity hub = openHub(startLoggedIn());
        click(card(hub, "错题回顾"));
        My_mistake_Activity mistakes = next(My_mistake_Activity.class);
        // The page fills in after its presenter's reply, so the test waits for the question text.
        waitFor("the mistake's page", () -> findTextContaining(decor(mistakes), "“一切为了学生”") != null);
        assertNotNull(findTextContaining(decor(mistakes), "你的答案：C（错误）"));
        // The title carries the mistake count, here one.
        assertNotNull(findText(decor(mistakes), "我的错题 （1)"));

        click(card(hub, "笔记回顾"));
        Comprehensive_exercise notes = next(Comprehensive_exercise.class);
        waitFor("the note's page", () -> findTextContaining(decor(notes), "笔记：多选题注意四个选项都要选。") != null);
        assertNotNull(findText(decor(notes), "我的笔记"));
    }

    @Test
    public void chapterReviewShowsAnswersAndRedoingAChapterClearsItsRow() throws Exception {
        WenGuZhiXinActivity hub = openHub(startLoggedIn());
        click(card(hub, "章节回顾"));
        Chaper_Exercise_level_Four chapters = next(Chaper_Exercise_level_Four.class);
        RecyclerView rows = chapters.findViewById(R.id.card_list);
        waitFor("the sections", () -> rows.getChildCount() > 0);
        assertNotNull(findText(rows.getChildAt(0), "第一节 教育观"));
        // The seeded section has 2 answered questions, 1 of them right.
        assertNotNull(findText(rows.getChildAt(0), "答对 1 / 已答 2"));

        click(rows.getChildAt(0));
        Look_Answer_Activity look = next(Look_Answer_Activity.class);
        RecyclerView sheet = look.findViewById(R.id.lookAnswer_sheet_rv);
        waitFor("the answers and sheet", () -> sheet.getAdapter() != null && findTextContaining(decor(look), "“一切为了学生”") != null);
        // The answer sheet has one cell for each of the section's 6 questions.
        assertEquals(6, sheet.getAdapter().getItemCount());

        click(look.findViewById(R.id.lookAnswer_reset_tv));
        // The confirm button's text ends with a space, so the exact match needs it.
        click(findText(latestDialog().getWindow().getDecorView(), "确定 "));
        waitFor("the chapter redone", look::isFinishing);
        // The result carries the redone row's position, 0.
        assertEquals(0, shadowOf(look).getResultIntent().getIntExtra("position", -1));
        // The backend no longer holds answer records for chapter 111.
        assertEquals(0, api("getNum", "cptID", 111).getAsJsonArray("data").size());
        // Hands the answers screen's result, with code 300, back to the chapter list, which is
        // what makes the list reload its row.
        shadowOf(chapters).receiveResult(shadowOf(chapters).getNextStartedActivityForResult().intent, 300, shadowOf(look).getResultIntent());
        waitFor("the row reloaded", () -> findText(rows.getChildAt(0), "答对 0 / 已答 0") != null);
        // The chapter's mistake went with it.
        click(card(hub, "错题回顾"));
        My_mistake_Activity mistakes = next(My_mistake_Activity.class);
        // Redoing the chapter also cleared its only mistake, so the count drops to 0.
        waitFor("no mistakes", () -> findText(decor(mistakes), "我的错题 （0)") != null);
    }

    private WenGuZhiXinActivity openHub(NewMainActivity main) {
        waitFor("the question-bank grid", () -> findText(decor(main), "温故知新") != null);
        // Uses tap() so the click waits out the app's double-tap guard.
        tap(clickable(findText(decor(main), "温故知新")));
        return next(WenGuZhiXinActivity.class);
    }

    private View card(WenGuZhiXinActivity hub, String name) {
        waitFor(name, () -> findText(decor(hub), name) != null);
        // The label itself has no click listener; clickable() climbs to the card that has one.
        return clickable(findText(decor(hub), name));
    }

    private static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }
}
