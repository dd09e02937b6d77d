/*
 * Tests for the my tab: the profile header, menu-row hints and the bottom-bar badge, the guest
 * login prompts, sharing, invitations and rewards, and the avatar upload. myTab selects the tab
 * and caches its menu list; dot and tap(menu, …) rely on that cache, so every test that reads rows
 * calls myTab first. The hint checks mark hints read through setRed_Dot, then pause and resume the
 * activity so the tab asks the backend again. The avatar test feeds scripted results into the
 * album and crop intents and recognises which image is shown by its bitmap width.
 */
package com.norvetec.jszgksbd.newmvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norvetec.jszgksbd.AppTestBase;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.mvp.ui.activity.TypeJobActivity;
import com.norvetec.jszgksbd.mvp.ui.activity.WelcomeActivity;
import com.norvetec.jszgksbd.newmvp.bean.ShareSellBean;
import com.norvetec.jszgksbd.newmvp.presenter.MyPresenter;
import com.norvetec.jszgksbd.newmvp.ui.activity.MyRewardActivity;
import com.norvetec.jszgksbd.newmvp.ui.activity.NewMainActivity;
import com.norvetec.jszgksbd.newmvp.ui.activity.ShareSellActivity;
import com.norvetec.jszgksbd.newmvp.ui.activity.WithdrawalInstructionsActivity;
import com.norvetec.jszgksbd.newmvp.util.PictureUtil;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The my tab: its home, changing the avatar, sharing and the QQ group, invitations and rewards. */
public class MyFragmentTest extends AppTestBase {
    /**
     * Side of the cropped test avatar, chosen to differ from the 96-pixel built-in avatar, so a
     * width check tells which image is displayed.
     */
    private static final int SIDE = 37;

    /**
     * Set only by myTab; dot and the row taps read it.
     */
    private ListView menu;

    private NewMainActivity myTab(NewMainActivity main) {
        // Tab index 3 is the my tab.
        selectTab(main, 3);
        menu = main.findViewById(R.id.upMy_listView);
        return main;
    }

    private boolean dot(int position) {
        // Reads the row's child view directly, so it only works for rows currently laid out as
        // children of the list.
        return menu.getChildAt(position).findViewById(R.id.itemUpMy_item_redDot_iv).getVisibility() == View.VISIBLE;
    }

    /** Whether the bottom bar shows its badge (on the my tab). */
    private static boolean badge(View root) {
        // Either badge id is accepted, so the check holds whichever mode the bar uses; the first
        // badge found decides the result.
        if (root.getId() == R.id.fixed_bottom_navigation_badge || root.getId() == R.id.shifting_bottom_navigation_badge) {
            return root.getVisibility() == View.VISIBLE;
        }
        // The instanceof test in the loop condition ends the search at leaf views, which have no
        // children.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (badge(((ViewGroup) root).getChildAt(i))) return true;
        }
        return false;
    }

    @Test
    public void homeShowsTheProfileAndHintsWhereSomethingIsUnread() throws Exception {
        NewMainActivity main = myTab(startLoggedIn());
        View bar = main.findViewById(R.id.bottomNavigationBar);
        assertEquals("小学备考生", text(main, R.id.upMy_name_tv));
        assertEquals("学习天数 2 天", text(main, R.id.upMy_days_tv)); // the seeded day and today
        // The tab's menu has seven rows.
        assertEquals(7, menu.getChildCount());
        // Unread announcements and a teacher's reply: 我的消息 is hinted before the unread update log.
        // The tab's badge and the rows' dots come with two replies, so both are waited for.
        waitFor("message hint", () -> dot(1) && badge(bar));
        // While messages are hinted, the update-log row must show no dot.
        assertTrue(!dot(2));
        // Both calls mark hints read on the backend; the resume makes the tab fetch them again,
        // after which the message dot gives way to the update-log dot.
        api("setRed_Dot", "HitType", 4);
        api("setRed_Dot", "HitType", 0);
        pauseAndResume(main);
        waitFor("update-log hint", () -> dot(2) && !dot(1));
        // Marking the remaining hints read must clear both dots and the badge.
        api("setRed_Dot", "HitType", 2);
        api("setRed_Dot", "HitType", 7);
        pauseAndResume(main);
        waitFor("no hints", () -> !badge(bar) && !dot(1) && !dot(2));
    }

    @Test
    public void aGuestIsOfferedTheLogin() throws Exception {
        // A guest agrees to the policy, chooses to look around without logging in, and picks the
        // first exam type.
        WelcomeActivity welcome = start();
        waitFor("policy dialog", () -> latestDialog() != null && latestDialog().isShowing());
        click(latestDialog().findViewById(R.id.btn_agree));
        click(welcome.findViewById(R.id.welcome_strollAround_tv));
        ListView types = next(TypeJobActivity.class).findViewById(R.id.common_listView);
        waitFor("exam types", () -> types.getAdapter().getCount() > 0);
        // A null view is enough because the click is identified by its position.
        types.performItemClick(null, 0, 0);
        NewMainActivity main = myTab(next(NewMainActivity.class));
        // A guest has no name in the header.
        assertEquals(View.GONE, main.findViewById(R.id.upMy_name_tv).getVisibility());
        click(main.findViewById(R.id.upMy_headLogin_tv));
        // The header's login link reopens the welcome screen with INTENT_WELCOME set to 1.
        assertEquals(1, next(WelcomeActivity.class).getIntent().getIntExtra("INTENT_WELCOME", -1));
        // A row that needs an account asks first.
        tap(menu, 0);
        assertEquals(main.getString(R.string.visitor_login_reminder), ((TextView) latestDialog().findViewById(R.id.alertDialog_title_tv)).getText().toString());
        click(latestDialog().findViewById(R.id.alertDialog_define_tv));
        WelcomeActivity login = next(WelcomeActivity.class);
        assertEquals(View.VISIBLE, login.findViewById(R.id.welcome_logReg_fl).getVisibility());
    }

    @Test
    public void theAppIsSharedAndTheQqGroupOpens() throws Exception {
        myTab(startLoggedIn());
        // Row 4 opens the share panel.
        tap(menu, 4);
        AlertDialog panel = (AlertDialog) latestDialog();
        assertEquals(2, panel.getListView().getCount()); // WeChat friends and Moments
        // Position 1 is the panel's second entry.
        panel.getListView().performItemClick(null, 1, 1);
        idle();
        assertEquals("微信朋友圈分享成功", latestToast());

        // Row 5 launches a VIEW intent carrying the group's deep link.
        tap(menu, 5);
        Intent qq = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, qq.getAction());
        assertTrue(qq.getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?"));
        // With activity checking on, Robolectric throws when no activity can resolve the intent,
        // so the second tap reaches the app's fallback toast.
        shadowOf(app).checkActivities(true); // no QQ installed
        tap(menu, 5);
        assertEquals("未安装手机QQ或当前版本不支持", latestToast());
    }

    @Test
    public void theShareBannerOpensTheInvitationPage() throws Exception {
        NewMainActivity main = myTab(startLoggedIn());
        View banner = main.findViewById(R.id.upMy_share_img);
        // The banner becomes visible only after the backend replies.
        waitFor("share banner", () -> banner.getVisibility() == View.VISIBLE);
        click(banner);
        ShareSellBean bean = next(ShareSellActivity.class).getIntent().getParcelableExtra("bean");
        // The invitation page's link must end with the user's own invitation code.
        assertTrue(bean.getEventLink().endsWith("?code=" + api("invitationCode").get("data").getAsString()));
    }

    @Test
    public void inviteSharesTheEventLinkAndRewardsCountTheInvitee() throws Exception {
        NewMainActivity main = myTab(startLoggedIn());
        String code = api("invitationCode").get("data").getAsString();
        // Registering a new user with this code makes the rewards page count one registration and
        // no purchases.
        api("register", "userName", "13955556666", "userPass", "E10ADC3949BA59ABBE56E057F20F883E", "inviteCode", code);
        click(main.findViewById(R.id.upMy_shareReward_img));
        MyRewardActivity reward = next(MyRewardActivity.class);
        waitFor("my rewards", () -> "1".equals(text(reward, R.id.myReward_registerNum_tv)));
        assertEquals("0", text(reward, R.id.myReward_buyNum_tv));

        click(reward.findViewById(R.id.myReward_share_tv));
        ShareSellActivity sell = next(ShareSellActivity.class);
        ShareSellBean bean = sell.getIntent().getParcelableExtra("bean");
        assertTrue(bean.getEventLink().endsWith("share-26-page.png?code=" + code));
        TextView share = sell.findViewById(R.id.shareSell_share_tv);
        assertEquals("立即邀请", share.getText().toString());
        // The first entry of the share panel is chosen, and a dialog reports success once the
        // share completes.
        tap(share);
        ((AlertDialog) latestDialog()).getListView().performItemClick(null, 0, 0);
        idle();
        assertEquals("分享成功", ((TextView) latestDialog().findViewById(R.id.alertDialog_title_tv)).getText().toString());
        // The share page leads back to a rewards screen.
        click(sell.findViewById(R.id.shareSell_reward_tv));
        next(MyRewardActivity.class);

        // The rewards activity opened earlier is still in use, and its tips link opens the
        // withdrawal instructions.
        click(reward.findViewById(R.id.myReward_tips_tv));
        next(WithdrawalInstructionsActivity.class);
    }

    @Test
    public void uploadedAvatarIsStoredAndShownOnNextStart() throws Exception {
        // External storage is marked mounted so the picked and cropped files can be written and
        // read.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        NewMainActivity main = startLoggedIn();
        selectTab(main, 3);
        click(main.findViewById(R.id.upMy_head_iv));
        // The popup's album choice starts the pick intent.
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.album_head));
        // The album returns a picture; the crop screen writes crop.jpg into the head directory.
        File picked = jpeg(new File(Environment.getExternalStorageDirectory(), "DCIM/picked.jpg"), 80);
        Intent album = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        shadowOf(main).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(main).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop output must exist in the head directory before the crop result arrives, since
        // the app reads that file at that point.
        jpeg(new File(new PictureUtil(null).getHeadDir(), "crop.jpg"), SIDE);
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitFor("uploaded avatar shown", () -> width(main.findViewById(R.id.upMy_head_iv)) == SIDE);
        JsonObject info = api("getPersonalInfo").getAsJsonObject("data").getAsJsonObject("PersonalInfo");
        // After the upload the profile has UserHeadID -1 and carries an AvatarUrl.
        assertEquals(-1, info.get("UserHeadID").getAsInt());
        assertTrue(info.has("AvatarUrl"));

        NewMainActivity again = startLoggedIn();
        selectTab(again, 3);
        // The avatar shown after a fresh start shows that the upload was stored and not just kept
        // in memory.
        waitFor("avatar on the next start", () -> width(again.findViewById(R.id.upMy_head_iv)) == SIDE);

        // A profile reply without UserHeadID shows the first built-in avatar.
        MyPresenter presenter = ReflectionHelpers.getField(again.getSupportFragmentManager().findFragmentByTag("MyFragment"), "presenter");
        presenter.onSuccess(2, "{\"code\":200,\"data\":{\"PersonalInfo\":{\"UserID\":1}}}");
        // With no UserHeadID in the reply, the header falls back to a 96-pixel built-in image.
        assertEquals(96, width(again.findViewById(R.id.upMy_head_iv)));
    }

    /**
     * Writes a black square JPEG of the given side, creating missing parent directories, and
     * returns the file.
     */
    private static File jpeg(File file, int side) throws Exception {
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    private static int width(ImageView view) {
        Drawable d = view.getDrawable();
        // Returns -1 for any drawable that is not a bitmap, including none, so waits on a width
        // keep polling.
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getWidth() : -1;
    }
}
