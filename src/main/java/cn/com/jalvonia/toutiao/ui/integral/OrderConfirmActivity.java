/*
 * Confirms the exchange of one goods item for points. launch passes the item as a serializable
 * "goods" extra, and initView shows it with the user's stored score and works out the points left
 * after the exchange. Tapping confirm checks the balance and the bound mobile, then asks the
 * presenter for an SMS code. showSmsCodeDialog collects the code and submitOrder sends it with the
 * goods id. On success onOrderSuccess saves the new score, posts events and opens the result
 * screen, while onMobileUpdate refreshes the shown number.
 */
package cn.com.jalvonia.toutiao.ui.integral;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.GoodsBean;
import cn.com.jalvonia.toutiao.bean.UserInfoBean;
import cn.com.jalvonia.toutiao.ui.home.ChannelManageActivity;
import cn.com.jalvonia.toutiao.ui.mine.ChangeMobileActivity;

import com.google.gson.JsonElement;
import com.yang.base.base.BaseActivity;

import dialog.ComplaintDialog;

import bus.EventBusUtil;

import presenter.OrderConfirmPresenter;
import presenter.OrderConfirmView;

import session.UserSession;

import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;

import util.DensityUtils;
import util.ScreenUtils;

import toast.ToastUtil;

import annotation.LayoutId;
import annotation.Presenter;

import dialog.PermissionDialog;

import org.greenrobot.eventbus.ThreadMode;

import image.ImageLoader;

import event.MobileUpdateEvent;
import event.UpdateIntegralEvent;
import event.SignEvent;
import event.OrderConfirmEvent;

@Presenter
@LayoutId(R.layout.act_order_confirm)
public class OrderConfirmActivity extends BaseActivity<OrderConfirmPresenter> implements OrderConfirmView {

    @BindView(R.id.pic)
    public ImageView mPic;
    @BindView(R.id.name)
    public TextView mName;
    @BindView(R.id.duration)
    public TextView mDuration;
    @BindView(R.id.total_integral)
    public TextView mTotalIntegral;
    @BindView(R.id.receive_method)
    public TextView mReceiveMethod;
    @BindView(R.id.mobile)
    public TextView mMobile;
    @BindView(R.id.current_integral)
    public TextView mCurrentIntegral;
    @BindView(R.id.consume_integral)
    public TextView mConsumeIntegral;
    @BindView(R.id.integral_hint)
    public TextView mIntegralHint;
    @BindView(R.id.confirm)
    public TextView mConfirm;

    public GoodsBean goods;
    /**
     * Stored score minus the goods' score, fixed in initView; a negative value blocks confirming,
     * and on success this value is saved as the new score.
     */
    public int remainingIntegral;
    /**
     * Snapshot of the stored user info taken in initView; showSmsCodeDialog reads getSecretMobile
     * from it.
     */
    public UserInfoBean userInfo;
    /**
     * Created the first time it is needed and reused for resends.
     */
    public SmsCodeDialog smsCodeDialog;
    public ComplaintDialog complaintDialog;

    public static void launch(Context context, GoodsBean goods) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("goods", goods);
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public OrderConfirmPresenter createPresenter() {
        return new OrderConfirmPresenter(this);
    }

    @Override
    public void initView() {
        final Bundle bundle = getIntent().getExtras();
        // Returns early when checkNotNullOrFinish reports missing extras; otherwise goods is read
        // back from the "goods" key that launch wrote.
        if (checkNotNullOrFinish(bundle)) return;
        goods = (GoodsBean) bundle.getSerializable("goods");
        String pic = goods.getPic();
        // Only the first entry of a comma-separated pic is shown, e.g. "a.jpg,b.jpg" loads
        // "a.jpg".
        if (pic != null && pic.contains(",")) {
            pic = pic.substring(0, pic.indexOf(","));
        }
        ImageLoader.loadImage(context, pic,mPic);
        mName.setText(goods.getTitle());
        mDuration.setText(getString(R.string.order_confirm_duration,goods.getTime_limit()));
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("小计：");
        // start marks where the score begins, so the colour and bold spans cover the score and
        // unit but not the label; with score "300" the text is 小计：300积分 and the spans run from 3
        // to 8.
        int start = builder.length();
        builder.append(goods.getScore());
        builder.append("积分");
        int color = ContextCompat.getColor(context, R.color.goods_preview_rule_contact_txt_color);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTotalIntegral.setText(builder);
        mReceiveMethod.setText(goods.getAddress());
        userInfo = UserSession.getUserInfo();
        mMobile.setText(userInfo.getMobile());
        mCurrentIntegral.setText(getString(R.string.order_confirm_current_integral, userInfo.getScore()));
        //消耗积分
        remainingIntegral = Integer.parseInt(userInfo.getScore()) - Integer.parseInt(goods.getScore());
        mConsumeIntegral.setText(getString(R.string.order_confirm_consume_integral, goods.getScore()));
        //积分不足提示
        if (remainingIntegral < 0) {
            mIntegralHint.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initData() {
    }

    @OnClick({
            R.id.confirm,      //确认领取
            R.id.mobile,       //领取手机号码
            R.id.title_bar_back,//返回
            R.id.title_bar_right_tv,//投诉
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                // The balance is checked again on tap, so a short balance stops here with a toast.
                if (remainingIntegral < 0) {
                    ToastUtil.show(R.string.order_confirm_integral_not_enough);
                    return;
                }
                String mobile = mMobile.getText().toString(); //领取手机号码;
                // An empty number, or text containing 号, counts as no bound mobile; the dialog's
                // confirm button opens ChangeMobileActivity and its cancel button does nothing.
                if (TextUtils.isEmpty(mobile) || mobile.contains("号")) {
                    PermissionDialog dialog = new PermissionDialog(context, "您还没有绑定手机号，请先绑定手机号再确认订单");
                    dialog.setIconRes(0);
                    dialog.setTitle("提示");
                    dialog.setButtons("取消","去绑定");
                    dialog.setListener(new PermissionDialog.PermissionDialogListener() {
                        @Override
                        public void onConfirm() {
                            openActivity(ChangeMobileActivity.class);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    dialog.show();
                } else {
                    requestSmsCode();
                }
                break;
            case R.id.mobile:
                String mobileText = mMobile.getText().toString(); //领取手机号码;
                // Tapping the number opens the change screen only when the same test finds it
                // unbound; a bound number does nothing.
                if (TextUtils.isEmpty(mobileText) || mobileText.contains("号")) {
                    openActivity(ChangeMobileActivity.class);
                }
                break;
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.title_bar_right_tv:
                showComplaintDialog(UserSession.getUserInfo().getComplaint_call());
                break;
        }
    }

    public void showComplaintDialog(String call) {
        // One dialog is built lazily and reused, and after show() its window gets a transparent
        // background and the screen width less 16dp on each side.
        if(complaintDialog == null) {
            complaintDialog = new ComplaintDialog(context);
        }
        complaintDialog.setComplaintCall(call);
        complaintDialog.show();
        Window complaintDialogWindow = complaintDialog.getWindow();
        if(complaintDialogWindow != null){
            complaintDialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int width = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(16F)*2;
            complaintDialogWindow.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onRequestError(String message) {
        ToastUtil.show(message);
    }

    @Override
    public void onOrderSuccess(JsonElement data) {
        //更新UserInfo的积分
        UserInfoBean userInfoBean = UserSession.getUserInfo();
        // The score saved is the remainingIntegral computed in initView, not a value taken from
        // the response data.
        userInfoBean.setScore(String.valueOf(remainingIntegral));
        UserSession.saveUserInfo(userInfoBean);
        // Other screens are told to refresh their points and sign-in state, and the goods page to
        // close, before this screen closes.
        EventBusUtil.post(new SignEvent());
        EventBusUtil.post(new UpdateIntegralEvent());
        EventBusUtil.post(new OrderConfirmEvent());
        openActivity(ExchangeResultActivity.class);
        finish();
    }

    @Override
    public void showSmsCodeDialog(JsonElement data) {
        if (smsCodeDialog == null) {
            smsCodeDialog = new SmsCodeDialog(context);
        }
        // init runs only when the dialog is not already visible, so a resend (onResend, then
        // requestSmsCode, then this method again) keeps the open dialog and its listener and just
        // calls show().
        if (!smsCodeDialog.isShowing()) {
            smsCodeDialog.init(userInfo.getSecretMobile(), new SmsCodeDialog.SmsCodeListener() {
                @Override
                public void onResend() {
                    requestSmsCode();
                }

                @Override
                public void onCodeEntered(String code) {
                    submitOrder(code);
                }
            });
        }
        // Touches outside the dialog don't cancel it while the code is being entered.
        smsCodeDialog.setCanceledOnTouchOutside(false);
        smsCodeDialog.show();
    }

    public final void requestSmsCode() {
        HashMap<String, String> map = new HashMap<>();
        // The number sent is the one currently displayed, so it follows any onMobileUpdate
        // refresh.
        map.put("mobile", mMobile.getText().toString());
        map.put("type", "2");
        getPresenter().sendSmsCode(map);
    }

    public final void submitOrder(String code) {
        // With no goods loaded nothing is sent; otherwise the code goes under smsseccode together
        // with the goods id.
        if (goods != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("smsseccode", code);
            getPresenter().submitOrder(goods.getId(), map);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileUpdate(MobileUpdateEvent event) {
        // Runs on the main thread and reads the number back from the saved user info rather than
        // from the event.
        UserInfoBean userInfoBean = UserSession.getUserInfo();
        mMobile.setText(userInfoBean.getMobile());
    }
}
