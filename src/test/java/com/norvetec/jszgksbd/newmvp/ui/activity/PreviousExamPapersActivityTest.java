/*
 * Walks from the home grid's 历年真题 entry through two levels of PreviousExamPapersActivity, years
 * and then papers, and checks the intents that tapping a paper starts. An unlocked paper starts
 * AnswerActivity with the source label and a paper id. A purchase-locked paper shows a dialog
 * whose button starts RechargeActivity.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.norvetec.jszgksbd.AppTestBase;
import com.norvetec.jszgksbd.R;

import org.junit.Test;

/** Past papers by year from the question-bank grid's 历年真题; a paper opens or leads to purchase. */
public class PreviousExamPapersActivityTest extends AppTestBase {

    @Test
    public void yearListOpensAPaperAndALockedOneLeadsToPurchase() {
        View home = startLoggedIn().getWindow().getDecorView();
        waitFor("grid", () -> findText(home, "历年真题") != null);
        tap(clickable(findText(home, "历年真题")));
        View years = next(PreviousExamPapersActivity.class).findViewById(R.id.listview);
        waitFor("years", () -> findText(years, "综合素质历年真题") != null);
        tap(clickable(findText(years, "综合素质历年真题")));
        // The same activity class serves each level, so next() is called again to get the new
        // instance that holds the paper list.
        View papers = next(PreviousExamPapersActivity.class).findViewById(R.id.listview);
        waitFor("papers", () -> findText(papers, "2023年下半年综合素质真题") != null);

        tap(clickable(findText(papers, "2023年下半年综合素质真题")));
        // getNextStartedActivity removes the intent it returns, so the later call at the recharge
        // step sees only the intent started after it.
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals("历年真题", answer.getStringExtra("FROM"));
        assertEquals(311, answer.getIntExtra("cptID", 0));

        // The buy-locked paper stays locked: its prompt leads to the recharge screen.
        assertNotNull(findText(papers, "购买解锁"));
        tap(clickable(findText(papers, "2023年上半年综合素质真题")));
        click(latestDialog().findViewById(R.id.btn));
        Intent recharge = shadowOf(app).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals(0, recharge.getIntExtra("TYPE", -1));
    }
}
