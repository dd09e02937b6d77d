/*
 * Covers the update-log screen, opened from row 2 of the my tab, and the exam guide, opened from
 * the home grid. Each test checks both what is shown and the read flags the backend keeps
 * afterwards. read looks up a version's IsRead in the getUpLogBean reply. The first test opens a
 * question update in AnswerActivity, then switches to the guide tab and follows a guide update.
 * The second test walks guide groups and items to an HTML detail page, then checks HitView on the
 * backend.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.norvetec.jszgksbd.AppTestBase;
import com.norvetec.jszgksbd.R;

import org.junit.Test;

/** The update log from the my tab and the exam guide from the question-bank grid. */
public class UpdateLogActivityTest extends AppTestBase {

    /** isRead of an update-log version as the backend keeps it. */
    private int read(int version) throws Exception {
        // Scans the whole data array on each call and returns the first entry whose VersionID
        // matches.
        for (JsonElement e : api("getUpLogBean").getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("VersionID").getAsInt() == version) return e.getAsJsonObject().get("IsRead").getAsInt();
        }
        // Throwing keeps a missing version apart from one that reads 0.
        throw new AssertionError("no version " + version);
    }

    @Test
    public void updatedQuestionsArePractisedAndGuideUpdatesOpen() throws Exception {
        NewMainActivity main = startLoggedIn();
        selectTab(main, 3);
        tap((ListView) main.findViewById(R.id.upMy_listView), 2);
        UpdateLogActivity log = next(UpdateLogActivity.class);
        ListView tests = log.findViewById(R.id.test_listview1);
        waitFor("question updates", () -> tests.getChildCount() == 2);
        assertNotNull(findText(tests, "2024-06-01 更新试题5题"));
        // Tab 0 shows its message dot while its updates are still unopened.
        assertEquals(View.VISIBLE, log.getTabLayout().getMsgView(0).getVisibility());
        tap(tests.getChildAt(0).findViewById(R.id.re));
        ViewPager pager = next(AnswerActivity.class).findViewById(R.id.answer_viewPager);
        // The adapter is checked first because the pager can have none before the questions load.
        waitFor("updated questions", () -> pager.getAdapter() != null && findTextContaining(pager, "小学生思维发展的基本特点") != null);
        // Opening row 0 marked version 2 read and left version 1 unread, so the newest version is
        // listed first.
        assertEquals(1, read(2));
        assertEquals(0, read(1));

        click(clickable(findText(log.getTabLayout(), "指南更新")));
        ListView guides = log.findViewById(R.id.kslog_lv);
        waitFor("guide updates", () -> guides.getChildCount() == 3);
        assertNotNull(findTextContaining(guides, "考试科目"));
        // Position 1 of the guide-update list opens ExamGuideActivity at a group containing 面试流程.
        guides.performItemClick(null, 1, 1);
        ExamGuideActivity guide = next(ExamGuideActivity.class);
        assertNotNull(findText(guide.findViewById(R.id.listview), "面试流程"));
    }

    @Test
    public void guideGroupsLeadToTheirHtmlDetails() throws Exception {
        View home = startLoggedIn().getWindow().getDecorView();
        waitFor("grid", () -> findText(home, "考试指南") != null);
        tap(clickable(findText(home, "考试指南")));
        ListView groups = next(ExamGuideActivity.class).findViewById(R.id.listview);
        waitFor("guide groups", () -> groups.getChildCount() == 3);
        // The first group shows its update mark before any of its items has been opened.
        assertEquals(View.VISIBLE, groups.getChildAt(0).findViewById(R.id.fla_tv_updata).getVisibility());
        groups.performItemClick(null, 0, 0);
        ListView items = next(ExamGuideActivity.class).findViewById(R.id.listview);
        assertNotNull(findText(items, "户籍要求"));
        items.performItemClick(null, 0, 0);
        WebView web = next(ExamGuideDetailsActivity.class).findViewById(R.id.webview);
        // Details arrive through loadDataWithBaseURL as an HTML string, not as a URL, so the test
        // waits on that call and searches its data.
        waitFor("details", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("应具备大学专科及以上学历"));
        // Read on the backend: the opened item loses its update mark, its sibling keeps it.
        JsonArray kids = api("getExamGuideInfo").getAsJsonObject("data").getAsJsonArray("Childs").get(0)
                .getAsJsonObject().getAsJsonArray("Childs");
        // Child 0 is the item opened above; child 1 was never opened, so its mark stays at 1.
        assertEquals(0, kids.get(0).getAsJsonObject().get("HitView").getAsInt());
        assertEquals(1, kids.get(1).getAsJsonObject().get("HitView").getAsInt());
    }
}
