/*
 * Drives the settings screen and the feedback form reached from it. openSettings selects the my
 * tab and clicks its row 6. tapRow clicks a settings row by position and then idles the main
 * looper, so posted work is done before any assertion. Three rows are checked: 1 clears the cache,
 * 6 logs out and 3 opens feedback. The assertions read app storage directly: DataHelper keys, the
 * user_info preferences, the cache directory and the backend's stored feedback list.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.norvetec.jszgksbd.AppTestBase;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.mvp.ui.activity.WelcomeActivity;
import com.norvetec.jszgksbd.util.DataHelper;
import com.norvetec.jszgksbd.util.UserInfoManager;

import java.io.File;
import java.util.List;

import org.junit.Test;

/** Settings and app feedback, opened from the my tab's 设置 row. */
public class SettingActivityTest extends AppTestBase {

    private SettingActivity openSettings(NewMainActivity main) {
        selectTab(main, 3);
        ((ListView) main.findViewById(R.id.upMy_listView)).performItemClick(null, 6, 6);
        return next(SettingActivity.class);
    }

    private void tapRow(SettingActivity settings, int row) {
        ((ListView) settings.findViewById(R.id.setting_listView)).performItemClick(null, row, row);
        // Lets posted work, such as the cache size refresh or starting the next activity, run
        // before the caller asserts.
        idle();
    }

    @Test
    public void clearCacheEmptiesWhatTheAppCaches() {
        NewMainActivity main = startLoggedIn();
        selectTab(main, 3);
        // The my tab keeps the avatar of the stored head id as a file in the cache.
        waitFor("avatar cached", () -> DataHelper.getInstance(app).getString("HEAD") != null);
        // The stored HEAD value is used as a file path, so the avatar file can be checked before
        // and after clearing.
        File head = new File(DataHelper.getInstance(app).getString("HEAD"));
        assertTrue(head.exists());
        SettingActivity settings = openSettings(main);
        tapRow(settings, 1);
        assertFalse(head.exists());
        File[] left = app.getCacheDir().listFiles();
        // listFiles returns null when the directory is gone, so a null and an empty array both
        // count as cleared.
        assertTrue(left == null || left.length == 0);
        assertTrue(latestToast().startsWith("已清除"));
        idle();
        // After clearing, the size row reads the cache again and shows 0K.
        assertNotNull(findText(settings.findViewById(R.id.setting_listView), "0K"));
    }

    @Test
    public void logOutOpensWelcomeAndForgetsTheLogin() {
        NewMainActivity main = startLoggedIn();
        SettingActivity settings = openSettings(main);
        tapRow(settings, 6);
        WelcomeActivity welcome = next(WelcomeActivity.class);
        assertEquals(0, welcome.getIntent().getIntExtra("INTENT_WELCOME", -1));
        // Both main and settings finish on logout, so pressing back on the welcome screen cannot
        // return to a logged-in screen.
        assertTrue(main.isFinishing() && settings.isFinishing());
        assertFalse(UserInfoManager.getInstance(app).isLoggedIn());
        assertFalse(app.getSharedPreferences("user_info", 0).contains("USER_INFO"));
        assertNull(DataHelper.getInstance(app).getString("USER_ID"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void appFeedbackNeedsTextAndIsStored() throws Exception {
        SettingActivity settings = openSettings(startLoggedIn());
        tapRow(settings, 3);
        FeedbackActivity feedback = next(FeedbackActivity.class);
        EditText content = feedback.findViewById(R.id.feedBack_content_et);
        // Text made only of spaces counts as empty: the form shows a toast and nothing reaches the
        // backend.
        content.setText("   ");
        click(feedback.findViewById(R.id.feedBack_commit_btn));
        assertEquals("请输入您要反馈的信息~", latestToast());
        // The list is fetched once and checked again after the second commit, so the later size
        // check relies on it being the backend's live list.
        List<JsonObject> stored = (List<JsonObject>) stored("appFeedback");
        assertTrue(stored.isEmpty());

        content.setText("希望多出一些真题");
        click(feedback.findViewById(R.id.feedBack_commit_btn));
        waitFor("feedback sent", feedback::isFinishing);
        assertEquals(1, stored.size());
        assertEquals("希望多出一些真题", stored.get(0).get("Content").getAsString());
        assertEquals(latestToast(), "反馈成功，感谢您的宝贵意见");
    }
}
