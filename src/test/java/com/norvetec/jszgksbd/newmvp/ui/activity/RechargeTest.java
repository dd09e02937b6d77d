/*
 * Exercises the recharge screen: the price-list page, the pay-method popup with its result dialog,
 * and the activation-code page. Every test reaches the screen through openRecharge, which waits
 * until the first pager page shows a plan. pay then clicks buy, picks a method, presses pay and
 * waits for a new dialog. The PaidAlipay switch decides the payment outcome. The @After hook
 * resets it to unpaid, so one test's paid answer never carries into the next. Backend effects are
 * read through the login reply's isVip and the stored orders list.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PaidAlipay;
import com.google.gson.JsonObject;
import com.blankj.utilcode.util.EncryptUtils;
import com.norvetec.jszgksbd.AppTestBase;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.ui.view.SpaceEditText;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/** The price list, paying (unpaid, and a test-only paid answer), activation codes. */
public class RechargeTest extends AppTestBase {

    /**
     * JUnit runs this after every test, failed ones included, so the static switch always returns
     * to unpaid.
     */
    @After
    public void unpaid() {
        PaidAlipay.set(false);
    }

    /** From the main screen's 充值购买 grid item to the loaded price list. */
    private RechargeActivity openRecharge() {
        NewMainActivity main = startLoggedIn();
        View root = main.getWindow().getDecorView();
        waitFor("grid", () -> findText(root, "充值购买") != null);
        click(clickable(findText(root, "充值购买")));
        RechargeActivity recharge = next(RechargeActivity.class);
        waitFor("prices", () -> findText(page(recharge, 0), "题库基础版") != null);
        return recharge;
    }

    private static View page(RechargeActivity recharge, int i) {
        // Pager children are the pages: index 0 is the online price list and index 1 the
        // activation-code page, as the tests use them.
        return ((ViewPager) recharge.findViewById(R.id.recharge_pager_vp)).getChildAt(i);
    }

    private static String dialogText(int id) {
        return ((TextView) latestDialog().findViewById(id)).getText().toString();
    }

    /** Buys the first plan with the given pay method and waits for the result dialog. */
    private void pay(RechargeActivity recharge, int method) {
        ListView prices = page(recharge, 0).findViewById(R.id.rechargeOnline_price_lv);
        // The dialog showing before the click is kept so that the wait ends only when a different
        // dialog appears, not on one that was already open.
        Dialog before = latestDialog();
        click(prices.getChildAt(0).findViewById(R.id.rechargeOnline_buy_tv));
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        click(popup.findViewById(method));
        click(popup.findViewById(R.id.popupRechargeType_pay_btn));
        waitFor("pay result", () -> latestDialog() != before && latestDialog().isShowing());
    }

    private void assertNoVip() throws Exception {
        // Logs in again through the backend API with the MD5 hex of the password, which is the
        // form the login call takes, and reads isVip from the reply.
        assertFalse(api("requestLogin", "userID", PHONE, "userPass", EncryptUtils.encryptMD5ToString(PASSWORD))
                .getAsJsonObject("data").get("isVip").getAsBoolean());
    }

    @Test
    public void priceListShowsTheBackendsPlans() {
        View online = page(openRecharge(), 0);
        assertNotNull(findText(online, "VIP全科版"));
        assertNotNull(findText(online, "¥68.00"));
        // The plan's detail page shows the image its ExtJson names.
        click(((ListView) online.findViewById(R.id.rechargeOnline_price_lv)).getChildAt(0).findViewById(R.id.rechargeOnline_detail_tv));
        RechargeDetailActivity detail = next(RechargeDetailActivity.class);
        // The first plan's ExtJson names price-2.png, and the detail page loads it relative to the
        // backend's base URL.
        assertEquals(backend.baseUrl() + "file/img/price-2.png",
                shadowOf((WebView) detail.findViewById(R.id.rechargeDetail_web_wv)).getLastLoadedUrl());
    }

    @Test
    public void alipayAnswersUnpaidAndNothingUnlocks() throws Exception {
        RechargeActivity recharge = openRecharge();
        pay(recharge, R.id.popupRechargeType_aliPay_tv);
        assertEquals("支付失败", dialogText(R.id.alertDialog_msg_tv));
        // An unpaid answer leaves the recharge screen open, unlike the paid branch, which finishes
        // it.
        assertFalse(recharge.isFinishing());
        assertNoVip();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void oneChildOfABundleIsOrderedAtItsPriceUntilItsOwnEnd() throws Exception {
        ListView prices = page(openRecharge(), 0).findViewById(R.id.rechargeOnline_price_lv);
        // Row 1 is a bundle: its buy button opens a list of child plans instead of going straight
        // to the pay popup.
        click(prices.getChildAt(1).findViewById(R.id.rechargeOnline_buy_tv));
        View children = shadowOf(app).getLatestPopupWindow().getContentView();
        tap((ListView) children.findViewById(R.id.popupRechargeList_listView), 1);
        // The popup shows the chosen child's price as ¥109.0, while the order further down records
        // it as 109.00.
        assertEquals("¥109.0", text(children, R.id.popupRechargeList_price_tv));
        click(children.findViewById(R.id.popupRechargeList_buy_tv));
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        // The day count is computed in long because 365 × 86,400,000 ms = 31,536,000,000, which is
        // past int's limit of about 2.1 billion.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 365 * 86400000L)),
                text(popup, R.id.popupRechargeType_deadline_tv));
        Dialog before = latestDialog();
        click(popup.findViewById(R.id.popupRechargeType_aliPay_tv));
        click(popup.findViewById(R.id.popupRechargeType_pay_btn));
        waitFor("pay result", () -> latestDialog() != before && latestDialog().isShowing());
        List<JsonObject> orders = (List<JsonObject>) stored("orders");
        // Orders are appended, so the last element is the order this test just placed.
        assertEquals("109.00", orders.get(orders.size() - 1).get("price").getAsString());
    }

    @Test
    public void weChatThatCannotPayIsReportedAsFailed() throws Exception {
        pay(openRecharge(), R.id.popupRechargeType_weChat_tv);
        assertEquals("充值失败", dialogText(R.id.alertDialog_title_tv));
        assertNoVip();
    }

    @Test
    public void paidAnswerFollowsTheSuccessBranch() {
        PaidAlipay.set(true);
        RechargeActivity recharge = openRecharge();
        pay(recharge, R.id.popupRechargeType_aliPay_tv);
        assertEquals("充值成功", dialogText(R.id.alertDialog_title_tv));
        // Confirming the success dialog finishes the screen with RESULT_OK, which tells the caller
        // to refresh.
        click(latestDialog().findViewById(R.id.alertDialog_define_tv));
        assertTrue(recharge.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(recharge).getResultCode());
    }

    /** The code tab: the button is on only at 24 characters; a well-formed code is refused. */
    @Test
    public void activationCode() {
        RechargeActivity recharge = openRecharge();
        click(clickable(findText(recharge.getWindow().getDecorView(), "激活码激活")));
        View code = page(recharge, 1);
        SpaceEditText input = code.findViewById(R.id.rechargeCode_code_et);
        View button = code.findViewById(R.id.recharge_bottom_fl);
        // 23 characters, shown in groups of four separated by spaces; one more character, appended
        // next, reaches the 24 that enable the button.
        input.setText("ABCD1234EFGH5678IJKL901");
        assertEquals("ABCD 1234 EFGH 5678 IJKL 901", input.getText().toString());
        assertFalse(button.isEnabled());
        input.append("2");
        assertTrue(button.isEnabled());

        Dialog before = latestDialog();
        click(button);
        // The code is well formed but unknown to the backend, so the reply is a refusal dialog
        // instead of an activation.
        waitFor("refusal", () -> latestDialog() != before && latestDialog().isShowing());
        assertEquals("激活失败", dialogText(R.id.alertDialog_title_tv));
        assertEquals("激活码无效或已被使用", dialogText(R.id.alertDialog_msg_tv));
    }
}
