package com.norvetec.jszgksbd.network.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvetec.jszgksbd.AppTestBase;
import com.norvetec.jszgksbd.newmvp.ui.activity.NewMainActivity;
import com.norvetec.jszgksbd.util.UserInfoManager;

import org.junit.Test;

/**
 * The request pipeline's failure path and the stored login (the success path, e.g. MainModel's red
 * dots reaching the my tab's badge, is in MyFragmentTest).
 */
public class CorePlumbingTest extends AppTestBase {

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
