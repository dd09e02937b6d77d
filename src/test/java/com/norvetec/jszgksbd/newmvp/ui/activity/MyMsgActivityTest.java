package com.norvetec.jszgksbd.newmvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norvetec.jszgksbd.AppTestBase;
import com.norvetec.jszgksbd.R;

import org.junit.Test;

/** Messages (jobs 50 and 52), opened from the my tab's 我的消息 row. */
public class MyMsgActivityTest extends AppTestBase {

    private MyMsgActivity open(NewMainActivity main) throws InterruptedException {
        Thread.sleep(500); // the menu drops taps closer than 500 ms
        ((ListView) main.findViewById(R.id.upMy_listView)).performItemClick(null, 1, 1);
        return next(MyMsgActivity.class);
    }

    @Test
    public void systemMessagesAreMarkedReadAndTheirDotsGo() throws Exception {
        NewMainActivity main = startLoggedIn();
        selectTab(main, 3);
        MyMsgActivity msg = open(main);
        RecyclerView list = msg.findViewById(R.id.system_lv);
        waitFor("announcements", () -> list.getChildCount() == 2);
        assertEquals(View.VISIBLE, msg.getTab().getMsgView(1).getVisibility());
        for (int i = 0; i < 2; i++) {
            View row = list.getChildAt(i);
            assertEquals(View.VISIBLE, row.findViewById(R.id.red_dot).getVisibility());
            Thread.sleep(500); // rows drop taps closer than 500 ms
            click(row.findViewById(R.id.re_item));
            assertEquals(View.GONE, row.findViewById(R.id.red_dot).getVisibility());
        }
        waitFor("tab dot gone", () -> msg.getTab().getMsgView(1).getVisibility() != View.VISIBLE);
        for (JsonElement e : api("getSystem_messages", "channelID", "1", "vip", 1).getAsJsonArray("data")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("showtype").getAsInt() == 1) assertEquals(1, a.get("isRead").getAsInt());
        }
        waitFor("hit cleared", () -> hit("SysMessageHit") == 0);
    }

    @Test
    public void teacherReplyIsAcceptedAndShowsAccepted() throws Exception {
        NewMainActivity main = startLoggedIn();
        selectTab(main, 3);
        MyMsgActivity msg = open(main);
        ListView replied = showReplied(msg);
        Thread.sleep(500); // rows drop taps closer than 500 ms
        click(replied.getChildAt(0));
        ExamFeedbackReplyDetailActivity detail = next(ExamFeedbackReplyDetailActivity.class);
        waitFor("reply read", () -> hit("TestFeedBackHit") == 0);
        click(findText(detail.findViewById(R.id.news_rlv), "采纳"));
        waitFor("accept sent", () -> "采纳成功".equals(latestToast()));
        idle();
        assertNotNull(findText(detail.findViewById(R.id.news_rlv), "已采纳"));
        JsonObject reply = api("getTest_ReplyBean").getAsJsonObject("data").getAsJsonArray("rows").get(0)
                .getAsJsonObject().getAsJsonArray("ReplyList").get(0).getAsJsonObject();
        assertEquals(1, reply.get("IsAccept").getAsInt());
        assertEquals(1, reply.get("IsReplyRead").getAsInt());

        // Opened again, the replied list labels it accepted.
        detail.onBackPressed();
        assertNotNull(findText(showReplied(open(main)), "采纳"));
    }

    /** Switches the 试题反馈 tab to its replied page once the rows have arrived. */
    private ListView showReplied(MyMsgActivity msg) {
        View tab = findText(msg.findViewById(R.id.examFeedback_tab), "已回复");
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        click(tab);
        ListView replied = msg.findViewById(R.id.examFeedback_reply_lv);
        waitFor("replied rows", () -> replied.getChildCount() == 1);
        return replied;
    }

    private int hit(String flag) {
        try {
            return api("getRed_dotBean", "channelID", "1").getAsJsonArray("data").get(0).getAsJsonObject().get(flag).getAsInt();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
