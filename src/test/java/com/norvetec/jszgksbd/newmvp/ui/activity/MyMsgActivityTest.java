/*
 * Tests the messages screen opened from row 1 of the my tab's list. It covers system announcements
 * with unread dots, teacher replies to question feedback that are accepted or rejected, and
 * unreplied feedback that is continued or whose question is reopened. Each test checks the screen
 * and then the backend through api: read flags on announcements, IsAccept and IsReplyRead on
 * replies, stored feedback text, and the red-dot flags read by hit. showReplied switches the
 * feedback tab to its replied page before and after the screen is reopened.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norvetec.jszgksbd.AppTestBase;
import com.norvetec.jszgksbd.R;

import org.junit.Test;

/** Messages, opened from the my tab's 我的消息 row. */
public class MyMsgActivityTest extends AppTestBase {

    private MyMsgActivity open(NewMainActivity main) {
        // Row 1 of the my tab's list; callers select tab 3 first so this list exists.
        tap((ListView) main.findViewById(R.id.upMy_listView), 1);
        return next(MyMsgActivity.class);
    }

    @Test
    public void systemMessagesAreMarkedReadAndTheirDotsGo() throws Exception {
        NewMainActivity main = startLoggedIn();
        selectTab(main, 3);
        MyMsgActivity msg = open(main);
        RecyclerView list = msg.findViewById(R.id.system_lv);
        // Both announcements start unread, and message tab 1 shows a dot.
        waitFor("announcements", () -> list.getChildCount() == 2);
        assertEquals(View.VISIBLE, msg.getTab().getMsgView(1).getVisibility());
        for (int i = 0; i < 2; i++) {
            View row = list.getChildAt(i);
            assertEquals(View.VISIBLE, row.findViewById(R.id.red_dot).getVisibility());
            // The dot goes right after the tap, with no wait, so marking read is immediate on
            // screen.
            tap(row.findViewById(R.id.re_item));
            assertEquals(View.GONE, row.findViewById(R.id.red_dot).getVisibility());
        }
        waitFor("tab dot gone", () -> msg.getTab().getMsgView(1).getVisibility() != View.VISIBLE);
        // Every announcement with showtype 1 must now be read on the backend; others are not
        // checked.
        for (JsonElement e : api("getSystem_messages", "channelID", "1", "vip", 1).getAsJsonArray("data")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("showtype").getAsInt() == 1) assertEquals(1, a.get("isRead").getAsInt());
        }
        // SysMessageHit reaching 0 means the system-message red dot is cleared on the backend.
        waitFor("hit cleared", () -> hit("SysMessageHit") == 0);
    }

    @Test
    public void teacherReplyIsAcceptedAndShowsAccepted() throws Exception {
        NewMainActivity main = startLoggedIn();
        selectTab(main, 3);
        MyMsgActivity msg = open(main);
        ListView replied = showReplied(msg);
        tap(replied.getChildAt(0));
        ExamFeedbackReplyDetailActivity detail = next(ExamFeedbackReplyDetailActivity.class);
        // Opening the reply detail marks it read, taking TestFeedBackHit to 0.
        waitFor("reply read", () -> hit("TestFeedBackHit") == 0);
        click(findText(detail.findViewById(R.id.news_rlv), "采纳"));
        waitFor("accept sent", () -> "采纳成功".equals(latestToast()));
        // idle lets the thread list redraw after the toast before 已采纳 is looked for.
        idle();
        assertNotNull(findText(detail.findViewById(R.id.news_rlv), "已采纳"));
        // The first reply of the first feedback row must have both IsAccept and IsReplyRead set to
        // 1.
        JsonObject reply = api("getTest_ReplyBean").getAsJsonObject("data").getAsJsonArray("rows").get(0)
                .getAsJsonObject().getAsJsonArray("ReplyList").get(0).getAsJsonObject();
        assertEquals(1, reply.get("IsAccept").getAsInt());
        assertEquals(1, reply.get("IsReplyRead").getAsInt());

        // Opened again, the replied list labels it accepted.
        detail.onBackPressed();
        // After going back and reopening the screen, the replied list itself shows the accepted
        // label.
        assertNotNull(findText(showReplied(open(main)), "采纳"));
    }

    @Test
    public void aReplyIsRejectedWithAReasonAfterTheFormWasClosedOnce() throws Exception {
        NewMainActivity main = startLoggedIn();
        selectTab(main, 3);
        tap(showReplied(open(main)).getChildAt(0));
        RecyclerView thread = next(ExamFeedbackReplyDetailActivity.class).findViewById(R.id.news_rlv);
        click(findText(thread, "不采纳"));
        Dialog closed = latestDialog();
        // The first form is closed by its icon, so the second 不采纳 must build a new dialog that is
        // showing.
        click(closed.findViewById(R.id.dialogAnswerInputNote_close_iv));
        click(findText(thread, "不采纳"));
        Dialog form = latestDialog();
        assertNotSame(closed, form);
        assertTrue(form.isShowing());
        ((EditText) form.findViewById(R.id.dialogAnswerInputNote_note_et)).setText("没有讲清楚");
        click(form.findViewById(R.id.dialogAnswerInputNote_submit_btn));
        waitFor("rejection sent", () -> "不采纳成功".equals(latestToast()));
        JsonObject reply = api("getTest_ReplyBean").getAsJsonObject("data").getAsJsonArray("rows").get(0)
                .getAsJsonObject().getAsJsonArray("ReplyList").get(0).getAsJsonObject();
        // IsAccept 0 records the rejection.
        assertEquals(0, reply.get("IsAccept").getAsInt());
    }

    @Test
    public void unrepliedFeedbackIsContinuedAndItsQuestionReopened() throws Exception {
        NewMainActivity main = startLoggedIn();
        // My earlier feedback on a question, not yet answered by a teacher.
        api("errorTestFeedbackAddNew", "allTestID", 1001, "feedbacks", "答案有误;选项B也说得通",
                "feedbackContent", "选项B也说得通", "errorType", new int[]{3});
        selectTab(main, 3);
        MyMsgActivity msg = open(main);
        ListView unreplied = msg.findViewById(R.id.Test_noreply_listview);
        waitFor("unreplied row", () -> unreplied.getChildCount() == 1);
        assertNotNull(findTextContaining(unreplied, "素质教育的核心是"));
        // The tap goes to the card view inside the row, which is what opens the detail.
        tap(unreplied.getChildAt(0).findViewById(R.id.test_noreply_cardView));
        ExamFeedbackUnReplyDetailActivity detail = next(ExamFeedbackUnReplyDetailActivity.class);
        RecyclerView thread = detail.findViewById(R.id.news_rlv);
        assertNotNull(findText(thread, "答案有误;选项B也说得通"));

        // 继续反馈 opens the form filled with the last feedback; the new text joins the thread.
        click(detail.findViewById(R.id.go_on_fk));
        AnswerFeedBackActivity more = next(AnswerFeedBackActivity.class);
        EditText input = more.findViewById(R.id.answerFeedback_input_et);
        // The form opens filled with the last feedback content.
        assertEquals("选项B也说得通", input.getText().toString());
        input.setText("B项才是重点");
        click(more.findViewById(R.id.answerFeedback_determine_btn));
        waitFor("feedback sent", more::isFinishing);
        // The result is passed to the detail by hand, then the thread shows the type text joined
        // with the new content.
        shadowOf(detail).receiveResult(more.getIntent(), Activity.RESULT_OK, shadowOf(more).getResultIntent());
        idle();
        assertNotNull(findText(thread, "答案有误;B项才是重点"));
        JsonObject stored = api("getTest_ReplyBean").getAsJsonObject("data").getAsJsonArray("rows").get(0).getAsJsonObject();
        // The stored Feedbacks now holds the new content in place of the old, still on question
        // 1001.
        assertEquals("答案有误;B项才是重点", stored.get("Feedbacks").getAsString());
        assertEquals(1001, stored.get("AllTestID").getAsInt());

        // 查看试题 opens the question again.
        click(detail.findViewById(R.id.re_check_test));
        ViewPager pager = next(AnswerActivity.class).findViewById(R.id.answer_viewPager);
        waitFor("the question", () -> pager.getAdapter() != null && findTextContaining(pager, "素质教育的核心是") != null);
    }

    /** Switches the 试题反馈 tab to its replied page once the rows have arrived. */
    private ListView showReplied(MyMsgActivity msg) {
        View tab = findText(msg.findViewById(R.id.examFeedback_tab), "已回复");
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        click(tab);
        ListView replied = msg.findViewById(R.id.examFeedback_reply_lv);
        // Exactly one replied row is expected.
        waitFor("replied rows", () -> replied.getChildCount() == 1);
        return replied;
    }

    private int hit(String flag) {
        try {
            // Reads one flag from the first element of getRed_dotBean's data; failures become an
            // AssertionError, so a waitFor condition fails the test rather than returning a value.
            return api("getRed_dotBean", "channelID", "1").getAsJsonArray("data").get(0).getAsJsonObject().get(flag).getAsInt();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
