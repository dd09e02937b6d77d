/*
 * Drives the answer screen the way a user reaches it. openSection expands a chapter row in the
 * main screen's home list and taps a section, and reopen taps the section again later; both leave
 * the fields home and pager set for the page helper and the position checks. Each test starts
 * logged in and opens 第一章 / 第一节. It then checks an effect on the screen together with what api
 * reports: answer counts, the last practised chapter, favourites, notes and stored feedback.
 * reopen depends on home having been set by an earlier openSection call.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.norvetec.jszgksbd.AppTestBase;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.util.PreferenceUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import org.junit.Test;

/** Answering a section's questions, opened from the question-bank tab. */
public class AnswerActivityTest extends AppTestBase {

    /**
     * Set by openSection and reused by reopen, so a section can be found again in the same list
     * after its answer screen has finished.
     */
    private RecyclerView home;
    /**
     * The current answer screen's pager, replaced on each reopen and read by page and by the
     * tests' position checks.
     */
    private ViewPager pager;

    /** Expands the chapter and opens the section of the question bank, as a user taps them. */
    private AnswerActivity openSection(NewMainActivity main, String chapter, String section) {
        home = main.findViewById(R.id.up_home_lists);
        // The chapter rows arrive after the home list loads, so the text is waited for before the
        // tap, which goes to the clickable view found for that text.
        waitFor("chapters", () -> findText(home, chapter) != null);
        tap(clickable(findText(home, chapter)));
        return reopen(section);
    }

    private AnswerActivity reopen(String section) {
        // Expects the chapter to be expanded already so that the section row is in home; returns
        // only once the pager has an adapter, the sign that the questions have loaded.
        waitFor(section, () -> findText(home, section) != null);
        tap(clickable(findText(home, section)));
        AnswerActivity answer = next(AnswerActivity.class);
        pager = answer.findViewById(R.id.answer_viewPager);
        waitFor("questions", () -> pager.getAdapter() != null);
        return answer;
    }

    /**
     * Reads one integer field from the data object of a backend call made with cptID 111. For
     * example, count("getAchievement", "testCount") gives the answered total that the score screen
     * later shows as 3/6. Checked exceptions are wrapped so the helper can sit inside a waitFor
     * condition.
     */
    private int count(String method, String field) {
        try {
            return api(method, "cptID", 111).getAsJsonObject("data").get(field).getAsInt();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the Chapter of the last-practised record, or 0 when data is missing or not an
     * object, so a wait on lastChapter() == 111 keeps polling instead of throwing.
     */
    private int lastChapter() {
        try {
            JsonElement data = api("getUpLastBean").get("data");
            return data != null && data.isJsonObject() ? data.getAsJsonObject().getAsJsonObject("TestJson").get("Chapter").getAsInt() : 0;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The page of the question whose title contains the text. */
    private View page(String title) {
        // Searches only the pages the pager has attached as children, so the target question must
        // be at or next to the current item; callers set the current item first.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (findTextContaining(pager.getChildAt(i), title) != null) return pager.getChildAt(i);
        }
        throw new AssertionError("no page " + title);
    }

    @Test
    public void anAnswerIsRecordedWithTheLastPositionAndCountedOnTheScoreScreen() throws Exception {
        AnswerActivity answer = openSection(startLoggedIn(), "第一章 职业理念", "第一节 教育观");
        // It resumes at the last answered question (1002 of the seeded two).
        assertEquals(1, pager.getCurrentItem());
        // Item 3 is the 素质教育 question found by page below, and position 1 of its option list is
        // clicked.
        pager.setCurrentItem(3);
        idle();
        ((ListView) page("素质教育就是不要考试").findViewById(R.id.itemAnswer_multipleChoice_lv)).performItemClick(null, 1, 1);
        // Two answers are seeded, so a count of 3 shows the new answer reached the backend.
        waitFor("answer stored", () -> count("getAchievement", "testCount") == 3);
        // The last-position record now points at 111, the same id the count helper queries with.
        waitFor("last position", () -> lastChapter() == 111);
        click(answer.findViewById(R.id.answer_result_tv));
        AnswerResultActivity result = next(AnswerResultActivity.class);
        // 3/6 is the two seeded answers plus the new one, over the section's six questions (the
        // answer-sheet test confirms six cells).
        waitFor("score", () -> text(result, R.id.answerResult_answered_tv).equals("已答: 3/6题"));
        // The next start of the app marks the chapter practised last.
        View list = startLoggedIn().findViewById(R.id.up_home_lists);
        waitFor("chapters", () -> findText(list, "第一章 职业理念") != null);
        View row = clickable(findText(list, "第一章 职业理念"));
        // The up_group_shangci marker on the chapter row is what marks it as practised last.
        assertEquals(View.VISIBLE, row.findViewById(R.id.up_group_shangci).getVisibility());
    }

    @Test
    public void theAnswerSheetJumpsAndViewAnswersShowsThem() {
        AnswerActivity answer = openSection(startLoggedIn(), "第一章 职业理念", "第一节 教育观");
        click(answer.findViewById(R.id.answer_sheet_tv));
        // The answer sheet is a popup window rather than an activity, so its grid is taken from
        // the application shadow's latest popup.
        GridView grid = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.popupAnswer_gridView);
        assertEquals(6, grid.getCount());
        // Cell 3 jumps the pager to index 3, the 素质教育 question, whose correct answer shows as B
        // once browse mode is on.
        grid.performItemClick(null, 3, 3);
        idle();
        assertEquals(3, pager.getCurrentItem());
        click(answer.findViewById(R.id.answer_browse_tv));
        assertEquals("▎答案:B", text(page("素质教育就是不要考试"), R.id.itemAnswer_correctAnswer_tv));
    }

    @Test
    public void aFillInTypedAsItsShownAnswerIsRight() {
        AnswerActivity answer = openSection(startLoggedIn(), "第一章 职业理念", "第一节 教育观");
        // Index 5 is the fill-in; moving there first creates its page and makes it count as looked
        // at.
        pager.setCurrentItem(5);
        idle();
        click(answer.findViewById(R.id.answer_sheet_tv));
        GridView sheet = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.popupAnswer_gridView);
        // The cell's colour is read from a fresh adapter view for position 5, not from the grid's
        // children.
        TextView shown = sheet.getAdapter().getView(5, null, sheet).findViewById(R.id.itemAnswerGrid_page_tv);
        // Only looked at, the fill-in is unanswered (grey), not wrong.
        assertEquals(app.getColor(R.color.gray_155), shown.getCurrentTextColor());
        // Dismissed before typing so that the next sheet is a new popup, built after the answer,
        // whose cell colour reflects the typed text.
        shadowOf(app).getLatestPopupWindow().dismiss();
        ((EditText) page("[填空题]").findViewById(R.id.itemAnswer_writeAnswer_et)).setText("创新精神");
        click(answer.findViewById(R.id.answer_sheet_tv));
        GridView grid = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.popupAnswer_gridView);
        TextView cell = grid.getAdapter().getView(5, null, grid).findViewById(R.id.itemAnswerGrid_page_tv);
        assertEquals(app.getColor(R.color.green_5_210_160), cell.getCurrentTextColor());
    }

    @Test
    public void anAnswerTheServerMissedIsSentAgain() {
        openSection(startLoggedIn(), "第一章 职业理念", "第一节 教育观");
        pager.setCurrentItem(3);
        idle();
        // With the server unreachable, the click's save fails and shows the save-failed toast.
        serverReachable(false);
        ((ListView) page("素质教育就是不要考试").findViewById(R.id.itemAnswer_multipleChoice_lv)).performItemClick(null, 1, 1);
        waitFor("save failed", () -> "答题记录保存失败".equals(latestToast()));
        serverReachable(true);
        // Moving to another question once the server is back is the step after which the missed
        // answer arrives, shown by the count reaching 3.
        pager.setCurrentItem(4);
        waitFor("answer stored", () -> count("getAchievement", "testCount") == 3);
    }

    @Test
    public void aFavouriteSurvivesReopening() {
        AnswerActivity answer = openSection(startLoggedIn(), "第一章 职业理念", "第一节 教育观");
        TextView fav = answer.findViewById(R.id.answer_fav_tv);
        // Starts unfavourited; after the tap the backend count is 2, the seeded favourite plus
        // this one.
        assertEquals("收藏", fav.getText().toString());
        click(fav);
        waitFor("favourite", () -> fav.getText().toString().equals("已收藏"));
        assertEquals(2, count("getUserFav", "count"));
        // Finishing and reopening from the still-expanded list shows the label is read back rather
        // than held in the finished activity.
        answer.finish();
        assertEquals("已收藏", text(reopen("第一节 教育观"), R.id.answer_fav_tv));
    }

    @Test
    public void aNoteIsSavedAndCleared() {
        AnswerActivity answer = openSection(startLoggedIn(), "第一章 职业理念", "第一节 教育观");
        click(answer.findViewById(R.id.answer_note_tv));
        // The note editor is a dialog. Saving raises the note count to 2, a seeded note plus this
        // one, and a long press on the close icon brings it back to 1.
        Dialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.dialogAnswerInputNote_note_et)).setText("以人为本");
        click(dialog.findViewById(R.id.dialogAnswerInputNote_submit_btn));
        waitFor("note saved", () -> count("getUserNoteTest", "count") == 2);
        assertEquals("已记笔记", text(answer, R.id.answer_note_tv));
        click(answer.findViewById(R.id.answer_note_tv));
        // The dialog from the first tap is used again here, so the second tap on the note button
        // must show that same dialog.
        dialog.findViewById(R.id.dialogAnswerInputNote_close_iv).performLongClick();
        waitFor("note cleared", () -> count("getUserNoteTest", "count") == 1);
        assertEquals("笔记", text(answer, R.id.answer_note_tv));
    }

    @Test
    public void theTipIsShownOnceAndTheTextSizeIsKept() {
        AnswerActivity answer = openSection(startLoggedIn(), "第一章 职业理念", "第一节 教育观");
        // On first opening the tips popup is showing. Tapping its image stores 0 under
        // KEY_ANSWER_TIPS; the 1 passed to getInt is returned only if nothing is stored.
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.windowAnswer_tips_img));
        assertEquals(0, PreferenceUtil.getInstance().getInt(PreferenceUtil.KEY_ANSWER_TIPS, 1));
        click(answer.findViewById(R.id.answer_setting_tv));
        ((SeekBar) latestDialog().findViewById(R.id.dialogAnswerSetting_seekBar)).setProgress(4);
        idle();
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 23, app.getResources().getDisplayMetrics());
        assertEquals(size, ((TextView) page("“一切为了学生”").findViewById(R.id.itemAnswer_title_tv)).getTextSize(), 0.01);
        answer.finish();
        // The latest popup is remembered before reopening; assertSame afterwards proves no new
        // tips popup appeared the second time.
        PopupWindow tip = shadowOf(app).getLatestPopupWindow();
        reopen("第一节 教育观");
        assertEquals(size, ((TextView) page("“一切为了学生”").findViewById(R.id.itemAnswer_title_tv)).getTextSize(), 0.01);
        assertSame(tip, shadowOf(app).getLatestPopupWindow());
    }

    @Test
    public void feedbackNeedsATypeAndIsThenStored() throws Exception {
        openSection(startLoggedIn(), "第一章 职业理念", "第一节 教育观");
        click(page("“一切为了学生”").findViewById(R.id.itemAnswer_answerFeedback_tv));
        AnswerFeedBackActivity feedback = next(AnswerFeedBackActivity.class);
        // Counting stored feedbacks first makes the final check independent of how many the seed
        // holds.
        int before = ((List<?>) stored("feedbacks")).size();
        ((EditText) feedback.findViewById(R.id.answerFeedback_input_et)).setText("选项B也说得通");
        click(feedback.findViewById(R.id.answerFeedback_determine_btn));
        // Text without a type is refused with a toast asking for a feedback type; tag child 2 then
        // supplies one.
        assertEquals("请选择反馈类型", latestToast());
        click(((TagFlowLayout) feedback.findViewById(R.id.answerFeedback_flowLayout)).getChildAt(2));
        // A report that can't reach the server may be sent again.
        serverReachable(false);
        click(feedback.findViewById(R.id.answerFeedback_determine_btn));
        // While the server is down the send fails and the button becomes clickable again, which
        // allows the retry.
        waitFor("button back", () -> feedback.findViewById(R.id.answerFeedback_determine_btn).isClickable());
        serverReachable(true);
        click(feedback.findViewById(R.id.answerFeedback_determine_btn));
        waitFor("feedback sent", feedback::isFinishing);
        assertEquals("反馈成功", latestToast());
        List<?> all = (List<?>) stored("feedbacks");
        // The successful send appends exactly one entry, at index before.
        assertEquals(before + 1, all.size());
        assertNotNull(all.get(before));
    }
}
