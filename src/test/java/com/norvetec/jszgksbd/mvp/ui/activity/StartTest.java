/*
 * Drives the app's start flow under Robolectric with AppTestBase's helpers. Each test starts
 * WelcomeActivity, deals with the policy dialog, then follows each started activity with next()
 * and waits on toasts, dialogs or list contents. The helpers chain together: panel agrees to the
 * policy, logIn goes from the panel to LoginActivity and submits credentials, and chooseType picks
 * the first exam type. Results are checked in the views, in stored preferences, and by querying
 * the backend through api().
 */
package com.norvetec.jszgksbd.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.EncryptUtils;
import com.google.gson.JsonObject;
import com.norvetec.jszgksbd.AppTestBase;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.ui.activity.NewMainActivity;
import com.norvetec.jszgksbd.newmvp.ui.activity.PrivacyAndPactActivity;
import com.norvetec.jszgksbd.newmvp.ui.view.ConvertDialogFragment;
import com.norvetec.jszgksbd.newmvp.util.PreferenceUtil;
import com.norvetec.jszgksbd.util.DataHelper;
import com.norvetec.jszgksbd.util.UserInfoManager;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** Start, consent, the welcome panel, log in, register, guest, exam type, main tabs. */
public class StartTest extends AppTestBase {

    /** First start: after the splash the policy dialog; agreeing stores it and shows the panel. */
    private WelcomeActivity panel() {
        WelcomeActivity welcome = start();
        // The dialog only shows after the splash, so it has to be waited for rather than read
        // right after start.
        waitFor("policy dialog", () -> latestDialog() != null && latestDialog().isShowing());
        // Agreeing keeps the same welcome instance, which then shows its log-in and register
        // panel.
        click(latestDialog().findViewById(R.id.btn_agree));
        return welcome;
    }

    private LoginActivity logIn(String phone, String password) {
        click(panel().findViewById(R.id.welcome_login_btn));
        // next() reads only the next started activity, so it fails if the login button started
        // anything else first.
        LoginActivity login = next(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_phone_et)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password_et)).setText(password);
        // Does not wait for the reply; each caller waits for its own toast or next screen.
        click(login.findViewById(R.id.login_login_btn));
        return login;
    }

    /** Taps the first exam type of the chooser and returns the main screen it opens. */
    private NewMainActivity chooseType() {
        TypeJobActivity type = next(TypeJobActivity.class);
        ListView list = type.findViewById(R.id.common_listView);
        // The list is filled from the backend's reply, so it is empty at first.
        waitFor("exam types", () -> list.getAdapter().getCount() > 0);
        assertEquals("小学教师资格证考试", list.getAdapter().getItem(0));
        // Clicks the row directly, without waiting for the tap guard.
        list.performItemClick(null, 0, 0);
        return next(NewMainActivity.class);
    }

    @Test
    public void firstRunShowsPolicyAndAgreeingShowsPanel() {
        WelcomeActivity welcome = start();
        waitFor("policy dialog", () -> latestDialog() != null && latestDialog().isShowing());
        TextView text = latestDialog().findViewById(R.id.tv_content);
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        // The second clickable span of the policy text opens the privacy page, as the title check
        // below confirms.
        links[1].onClick(text);
        PrivacyAndPactActivity page = next(PrivacyAndPactActivity.class);
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.commonTitle_title_tv)).getText().toString());

        // The dialog is still the latest one after the page opened, so agreeing still works from
        // it.
        click(latestDialog().findViewById(R.id.btn_agree));
        // Agreeing stores the flag as 1; the decline test checks that it stays at the default 0.
        assertEquals(1, PreferenceUtil.getInstance().getInt("POLICY_PACT", 0));
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.welcome_logReg_fl).getVisibility());
        // Once the panel shows, the splash image is hidden.
        assertEquals(View.GONE, welcome.findViewById(R.id.welcome_showAd_iv).getVisibility());
    }

    @Test
    public void decliningThePolicyClosesTheApp() {
        WelcomeActivity welcome = start();
        waitFor("policy dialog", () -> latestDialog() != null && latestDialog().isShowing());
        click(latestDialog().findViewById(R.id.tv_no_agree));
        assertTrue(welcome.isFinishing());
        assertEquals(0, PreferenceUtil.getInstance().getInt("POLICY_PACT", 0));
    }

    @Test
    public void registeredUserLogsInAndTheNextStartLogsInByItself() throws Exception {
        logIn(PHONE, PASSWORD);
        NewMainActivity main = next(NewMainActivity.class);
        // The title shows the exam type of the seeded account.
        assertEquals("小学教师资格", ((TextView) main.findViewById(R.id.title_tv_content)).getText().toString());
        // Status 200 shows that the guid the app now holds is accepted by the backend.
        assertEquals(200, api("getPersonalInfo").get("status").getAsInt());
        // The password is stored as an MD5 hash, the same form startLoggedIn writes.
        assertEquals(EncryptUtils.encryptMD5ToString(PASSWORD), DataHelper.getInstance(app).getString("USER_PSD"));

        // A second start skips the panel: the stored login takes the welcome screen straight to
        // the main screen.
        start();
        next(NewMainActivity.class);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        logIn(PHONE, "654321");
        // The backend's refusal text is shown as the toast unchanged.
        waitFor("refusal", () -> "密码错误".equals(latestToast()));
    }

    @Test
    public void unregisteredPhoneIsReported() {
        logIn("13911112222", PASSWORD);
        waitFor("not registered", () -> "该账号未注册".equals(latestToast()));
    }

    @Test
    public void aLogInThatCannotReachTheServerCanBeTriedAgain() {
        // Points the app at port 1, where nothing answers, so the request fails.
        serverReachable(false);
        LoginActivity login = logIn(PHONE, PASSWORD);
        waitFor("failure", () -> "登录失败".equals(latestToast()));
        // The button is enabled again after the failure, so the login can be retried.
        assertTrue(login.findViewById(R.id.login_login_btn).isEnabled());
    }

    @Test
    public void registeringLogsTheNewAccountInAndAsksForTheExamType() throws Exception {
        click(panel().findViewById(R.id.welcome_register_btn));
        QuickLoginActivity register = next(QuickLoginActivity.class);
        ((EditText) register.findViewById(R.id.quickLogin_phone_et)).setText("13922223333");
        ((EditText) register.findViewById(R.id.quickLogin_password_et)).setText("abc123");
        // The seeded account's invitation code, which it never asked for in this backend.
        ((EditText) register.findViewById(R.id.quickLogin_invite_et)).setText("YK3N6F");
        // A successful registration goes on to the exam-type chooser rather than the main screen.
        click(register.findViewById(R.id.quickLogin_register_btn));
        chooseType();
        // api() adds the app's current guid, which now belongs to the new account; passing "guid"
        // afterwards replaces it in the map, so this asks about the seeded inviter.
        String inviter = api("requestLogin", "userID", PHONE, "userPass", EncryptUtils.encryptMD5ToString(PASSWORD))
                .getAsJsonObject("data").get("guid").getAsString();
        // A count of 1 means the registration with the invitation code was credited to the
        // inviter.
        assertEquals(1, api("userBonus", "guid", inviter).getAsJsonObject("data").get("regCount").getAsInt());
        // The new account can log in with its password sent as an MD5 hash.
        assertEquals(200, api("requestLogin", "userID", "13922223333",
                "userPass", EncryptUtils.encryptMD5ToString("abc123")).get("status").getAsInt());
        // Choosing the first exam type stores its short name in the login info.
        assertEquals("XXJSZG", UserInfoManager.getInstance(app).getUserLoginInfo().getAppEName());
    }

    @Test
    public void guestLoginReachesTheExamTypeChoice() {
        click(panel().findViewById(R.id.welcome_strollAround_tv));
        chooseType();
        // A guest still gets a guid, so later requests carry one.
        assertNotNull(UserInfoManager.getInstance(app).getUserLoginInfo().getGuid());
    }

    @Test
    public void titleTapOpensTheExamTypeChoice() {
        NewMainActivity main = startLoggedIn();
        // The title doubles as the way back to the exam-type chooser.
        click(main.findViewById(R.id.title_tv_content));
        chooseType();
    }

    /** The unread notice is marked read when closed; then the popup, silenced for good. */
    @Test
    public void noticeIsMarkedReadAndThePopupCanBeSilenced() throws Exception {
        startLoggedIn();
        // The unread notice opens by itself after the main screen loads.
        waitFor("notice", () -> latestDialog() != null && latestDialog().isShowing());
        Dialog notice = latestDialog();
        assertEquals("2024年下半年笔试报名提醒", ((TextView) notice.findViewById(R.id.dial_tv_title)).getText().toString());
        click(notice.findViewById(R.id.dial_btn_know));
        // Waits for a dialog other than the notice, which shows only after the notice is
        // dismissed.
        waitFor("popup", () -> latestDialog() != notice && latestDialog().isShowing());
        Dialog popup = latestDialog();
        // Clicked before closing, so that closing silences the popup for good.
        click(popup.findViewById(R.id.activite_dialog_hiht));
        click(popup.findViewById(R.id.activite_example_close));
        // The backend is updated by an asynchronous request, so the banner list is polled until
        // its popup entry is gone.
        waitFor("popup silenced", () -> {
            try {
                return api("getActivityBanner").getAsJsonObject("data").getAsJsonArray("popup").size() == 0;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        JsonObject notice1 = api("getSystem_messages", "channelID", "1").getAsJsonArray("data").get(0).getAsJsonObject();
        // Closing the notice marked the first message of channel 1 as read.
        assertEquals(1, notice1.get("isRead").getAsInt());
    }

    @Test
    public void thePopupStillClosesAfterThePhoneIsTurned() {
        startLoggedIn();
        waitFor("notice", () -> latestDialog() != null && latestDialog().isShowing());
        Dialog notice = latestDialog();
        click(notice.findViewById(R.id.dial_btn_know));
        waitFor("popup", () -> latestDialog() != notice && latestDialog().isShowing());
        ActivityController<?> controller = controllers.stream().filter(c -> c.get() instanceof NewMainActivity).findFirst().get();
        // recreate() rebuilds the activity as a rotation does; the fragment manager has to be
        // taken from the new instance.
        FragmentManager fragments = ((NewMainActivity) controller.recreate().get()).getSupportFragmentManager();
        // The popup is a DialogFragment, so it comes back in the recreated activity and shows
        // again.
        waitFor("popup again", () -> popup(fragments) != null && popup(fragments).getDialog().isShowing());
        click(popup(fragments).getDialog().findViewById(R.id.activite_example_close));
        idle();
        // Closing it removes the fragment itself, not only its dialog.
        assertNull(popup(fragments));
    }

    /**
     * The first ConvertDialogFragment in the manager, or null when none is attached.
     */
    private static ConvertDialogFragment popup(FragmentManager fragments) {
        return (ConvertDialogFragment) fragments.getFragments().stream()
                .filter(f -> f instanceof ConvertDialogFragment).findFirst().orElse(null);
    }

    @Test
    public void tabsSwitch() {
        NewMainActivity main = startLoggedIn();
        ViewGroup tabs = main.findViewById(R.id.bottomNavigationBar).findViewById(R.id.bottom_navigation_bar_item_container);
        // Tags in tab order, so index j matches tab position j.
        String[] tags = {"QuestionBankFragment", "WrittenExamFragment", "InterviewFragment", "MyFragment"};
        // Goes 3, 1, 2 and back to 0, so each tab is selected after a different one and the first
        // tab is returned to last.
        for (int i : new int[]{3, 1, 2, 0}) {
            click(tabs.getChildAt(i));
            for (int j = 0; j < tags.length; j++) {
                androidx.fragment.app.Fragment f = main.getSupportFragmentManager().findFragmentByTag(tags[j]);
                // The selected tab's fragment must exist and be visible; every other one is either
                // not added yet or hidden.
                assertTrue(tags[j], j == i ? f != null && f.isVisible() : f == null || f.isHidden());
            }
        }
    }
}
