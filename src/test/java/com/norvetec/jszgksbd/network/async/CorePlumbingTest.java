package com.norvetec.jszgksbd.network.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.norvetec.jszgksbd.AppTestBase;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.ui.activity.NewMainActivity;
import com.norvetec.jszgksbd.util.UserInfoManager;

import org.junit.Test;

/** The request pipeline (model → task manager → backend → presenter → view) and the stored login. */
public class CorePlumbingTest extends AppTestBase {

    /** The tab's badge view (the library's BadgeTextView is package-private). */
    private static View badgeOf(View view) {
        if (view.getClass().getSimpleName().equals("BadgeTextView")) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = badgeOf(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** MainModel's red dots (the seeded account has an unread teacher reply) reach the my tab's badge. */
    @Test
    public void redDotsFromTheBackendShowTheMyTabBadge() {
        NewMainActivity main = startLoggedIn();
        ViewGroup tabs = main.findViewById(R.id.bottomNavigationBar).findViewById(R.id.bottom_navigation_bar_item_container);
        View badge = badgeOf(tabs.getChildAt(3));
        waitFor("badge", () -> badge.getVisibility() == View.VISIBLE);
    }

    /** With the backend gone a BaseHttpModel request fails with -200 and the network-error toast. */
    @Test
    public void serverDownShowsTheNetworkErrorToast() {
        NewMainActivity main = startLoggedIn();
        backend.stop();
        pauseAndResume(main); // onResume requests the red dots again
        waitFor("toast", () -> "网络错误，请稍后重试".equals(latestToast()));
    }

    /** The login is kept across runs: a new UserInfoManager reads the same user back. */
    @Test
    public void storedLoginSurvivesANewInstance() {
        startLoggedIn();
        String guid = UserInfoManager.getInstance(app).getUserLoginInfo().getGuid();
        UserInfoManager.getInstance(app).release();
        UserInfoManager again = UserInfoManager.getInstance(app);
        assertEquals(guid, again.getUserLoginInfo().getGuid());
        assertEquals("XXJSZG", again.getUserLoginInfo().getAppEName());
        assertTrue(again.isLoggedIn());
        assertFalse(again.getUserLoginInfo().isVip());
    }
}
