/*
 * Robolectric tests of the points flows against the ServerRule's tables. Signing in adds 10 points
 * once per day; the mall goes from the goods list through details, order confirmation and an SMS
 * code dialog, deducting the price and one unit of stock, then on to the result screen and the
 * order list. User 2, with too few points and no mobile number, is stopped before any SMS is sent.
 */
package cn.com.jalvonia.toutiao.ui.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import bus.EventBusUtil;
import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.UserInfoBean;
import cn.com.jalvonia.toutiao.ui.mine.ChangeMobileActivity;
import event.MobileUpdateEvent;
import session.UserSession;
import testing.Screens;
import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class PointsMallTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Reads the score as persisted on the server, not as shown on screen.
     */
    private String score(String uid) {
        return server.server().find("users", "id", uid).get("score").getAsString();
    }

    @Test
    public void signInShowsTheWeekSignsOnceAndAddsThePoints() throws InterruptedException {
        Screens.login(server, "1");
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        Screens.settle();
        assertEquals("120", signIn.mIntegral.getText().toString());
        assertEquals(7, signIn.signDates.size());
        assertEquals(7, signIn.taskList.size());
        // The loop has no bound: it relies on one of the seven dates being today and throws
        // IndexOutOfBoundsException if none is.
        int today = 0;
        while (!signIn.signDates.get(today).isToday()) today++;
        assertEquals(5, signIn.signDates.get(today).getIsSign());

        // One sign-in adds 10 points, 120 + 10 = 130, shown in the reward dialog, the label and
        // the server record.
        Screens.click(signIn.mSignIn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("+10 积分", ((TextView) dialog.findViewById(R.id.dialog_sign_score)).getText().toString());
        assertEquals("130", signIn.mIntegral.getText().toString());
        assertEquals("已签到", signIn.mSignIn.getText().toString());
        assertEquals(6, signIn.signDates.get(today).getIsSign());
        assertEquals("130", score("1"));

        // A second tap the same day only toasts, and the server score stays 130.
        Screens.click(signIn.mSignIn);
        assertEquals("今日已签到", ShadowToast.getTextOfLatestToast());
        assertEquals("130", score("1"));
    }

    @Test
    public void theMallExchangesGoodsThroughOrderConfirmForPoints() throws InterruptedException {
        Screens.login(server, "1");
        IntegralMallActivity mall = Robolectric.buildActivity(IntegralMallActivity.class).setup().get();
        Screens.settle();
        assertEquals(6, mall.goodsList.size());
        assertEquals("定制雨伞", Screens.firstText(Screens.row(mall.mPullRefreshView, 0).findViewById(R.id.item_name)));
        Screens.click(Screens.row(mall.mPullRefreshView, 0));
        // The details screen comes from the mall's row click; its preview fragment shows the goods
        // name and stock 10.
        GoodsDetailsActivity details = Screens.open(mall);
        GoodsPreviewFragment preview = details.previewFragment;
        assertEquals("定制雨伞", preview.mName.getText().toString());
        assertEquals("库存：10", preview.mStock.getText().toString());

        Screens.click(details.findViewById(R.id.exchange));
        OrderConfirmActivity confirm = Screens.open(details);
        assertEquals("当前积分：120", confirm.mCurrentIntegral.getText().toString());
        assertEquals("消耗积分：80", confirm.mConsumeIntegral.getText().toString());
        // Confirming sends an SMS; the newest outbox entry holds the phone number at index 0 and
        // the code at index 1, which is typed into the code dialog to finish the exchange.
        Screens.click(confirm.mConfirm);
        String[] sms = server.server().smsOutbox.get(server.server().smsOutbox.size() - 1);
        assertEquals("13800000001", sms[0]);
        Dialog code = ShadowDialog.getLatestDialog();
        ((EditText) code.findViewById(R.id.dialog_sms_code)).setText(sms[1]);
        Screens.click(code.findViewById(R.id.dialog_sms_confirm));

        // The 80-point price leaves 120 - 80 = 40 on both server and session, stock drops from 10
        // to 9, the details screen closes and the result screen is started.
        assertTrue(details.isFinishing());
        assertEquals(ExchangeResultActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        assertEquals("40", score("1"));
        assertEquals("40", UserSession.getUserInfo().getScore());
        assertEquals("9", server.server().find("goods", "id", "1").get("number").getAsString());

        // The result screen is built on its own, and its order button leads to the order list
        // whose first row is the new 定制雨伞 order.
        ExchangeResultActivity result = Robolectric.buildActivity(ExchangeResultActivity.class).setup().get();
        Screens.click(result.findViewById(R.id.order));
        MyOrderActivity orders = Screens.open(result);
        assertEquals("定制雨伞", Screens.firstText(Screens.row(orders.mPullRefreshView, 0).findViewById(R.id.item_name)));
    }

    @Test
    public void notEnoughPointsOrNoMobileStopTheOrder() throws InterruptedException {
        Screens.login(server, "2");
        UserInfoBean user = UserSession.getUserInfo();
        user.setMobile(null);
        UserSession.saveUserInfo(user);
        // createArguments builds the extras for goods 1 so the details screen opens directly.
        Intent intent = new Intent().putExtras(GoodsDetailsActivity.createArguments("1"));
        GoodsDetailsActivity details = Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup().get();
        Screens.settle();
        Screens.click(details.findViewById(R.id.exchange));
        OrderConfirmActivity confirm = Screens.open(details);
        assertEquals(View.VISIBLE, confirm.mIntegralHint.getVisibility());   // 30 of 80
        Screens.click(confirm.mConfirm);
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        // With 30 points against 80 the order stops at the toast, and the empty outbox shows no
        // code was requested.
        assertTrue(server.server().smsOutbox.isEmpty());

        // Tapping the mobile field starts ChangeMobileActivity; the test then saves a number in
        // the session and posts MobileUpdateEvent, which updates the field while confirmation
        // stays open.
        Screens.click(confirm.mMobile);
        assertEquals(ChangeMobileActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        user.setMobile("13900000009");
        UserSession.saveUserInfo(user);
        EventBusUtil.post(new MobileUpdateEvent());
        assertEquals("13900000009", confirm.mMobile.getText().toString());
        assertFalse(confirm.isFinishing());
    }
}
