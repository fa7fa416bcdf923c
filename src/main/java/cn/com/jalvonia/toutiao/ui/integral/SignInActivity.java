/*
 * Runs the daily sign-in screen: a weekday header row, a grid of sign-in days styled by each day's
 * isSign code, and a task list with action buttons. initView builds all three lists on empty
 * backing lists. initData then asks the presenter for the calendar, and showSignCalendar fills
 * signDates and taskList and refreshes their adapters. Tapping sign-in calls the presenter only
 * when the session user isn't already signed; showSignSucceed shows a dialog, adds the earned
 * score to the stored session user, restyles today's cell and posts a SignEvent. Page tracking is
 * entered at the end of initView and left in onDestroy.
 */
package cn.com.jalvonia.toutiao.ui.integral;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.app.MyApp;
import cn.com.jalvonia.toutiao.bean.SignCalendarBean;
import cn.com.jalvonia.toutiao.bean.SignDateBean;
import cn.com.jalvonia.toutiao.bean.SignSucceedBean;
import cn.com.jalvonia.toutiao.bean.TaskBean;
import cn.com.jalvonia.toutiao.bean.UserInfoBean;
import cn.com.jalvonia.toutiao.ui.main.MainActivity;

import com.yang.base.base.BaseActivity;

import bus.EventBusUtil;
import presenter.SignInPresenter;
import presenter.SignInView;
import dialog.SignSucceedDialog;
import session.UserSession;
import org.greenrobot.eventbus.Subscribe;
import util.DensityUtils;
import util.ScreenUtils;
import adapter.CommonAdapter;
import viewholder.ViewHolder;
import decoration.RecyclerDividers;
import toast.ToastUtil;
import annotation.LayoutId;
import annotation.Presenter;
import decoration.GridSpacingItemDecoration;
import event.SignEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Function:签到
 */
@Presenter
@LayoutId(R.layout.act_sign_in)
public class SignInActivity extends BaseActivity<SignInPresenter> implements SignInView {

    @BindView(R.id.integral)
    public TextView mIntegral;
    @BindView(R.id.day)
    public TextView mDay;
    @BindView(R.id.sign_in)
    public TextView mSignIn;
    @BindView(R.id.day_of_week)
    public RecyclerView mDayOfWeekRecycler;
    @BindView(R.id.sign_calendar)
    public RecyclerView mSignCalendar;
    @BindView(R.id.task_recycler)
    public RecyclerView mTaskRecycler;

    /**
     * 任务列表
     */
    public List<TaskBean> taskList;

    /**
     * Created on the first successful sign-in and reused afterwards, so later successes only
     * refresh its data and show it again.
     */
    public SignSucceedDialog signSucceedDialog;
    public CommonAdapter<TaskBean> taskAdapter;

    /**
     * 签到日历
     */
    public CommonAdapter signDateAdapter;
    /**
     * 签到历史
     */
    public List<SignDateBean> signDates;


    /**
     * Wires the title bar, the sign button state and the three RecyclerViews. The view callbacks
     * below append to signDates and taskList, so those lists and their adapters must exist before
     * data arrives.
     */
    @Override
    public void initView() {
        initTitleBar(getString(R.string.sign_in));
        titleBarRightTv.setText(R.string.sign_in_rule);
        titleBarRightTv.setVisibility(View.VISIBLE);
        // Only the signed state changes the button here; an unsigned user keeps the layout's own
        // background and text.
        if (UserSession.getUserInfo().isSigned()) {
            mSignIn.setBackgroundResource(R.drawable.shape_btn_signed_bg);
            mSignIn.setText(R.string.sign_in_signed);
        }

        // The number of weekday names sets both the header item count and the calendar column
        // count, so the grid lines up under the header.
        List<String> weekDateList = Arrays.asList(getResources().getStringArray(R.array.day_of_week_strings));
        int size = weekDateList.size();
        // The width left after the cells and margins is split into 6 gaps, and integer division
        // drops any remainder. Example: on a 1080px screen at density 3 with 7 names, (1080 -
        // 120*7 - 48*4) / 6 = 48 / 6 = 8px.
        int headerSpacing = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(40.0F) * size - DensityUtils.dp2px(16.0F) * 4) / 6;
        //周一至周日
        CommonAdapter dayOfWeekAdapter = new CommonAdapter<String>(context, weekDateList, R.layout.item_day_of_week) {
            @Override
            public void convert(ViewHolder holder, String item, int position) {
                holder.setText(R.id.item_name, item);
            }
        };
        mDayOfWeekRecycler.setAdapter(dayOfWeekAdapter);
        mDayOfWeekRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // headerSpacing equals spacing below, so the weekday header uses the same gap value as the
        // calendar grid columns.
        mDayOfWeekRecycler.addItemDecoration(new GridSpacingItemDecoration(size, headerSpacing, 0, false));

        signDates = new ArrayList<>();
        // Same formula as headerSpacing; it is used as both the column and the row spacing of the
        // calendar.
        int spacing = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(40.0F) * size - DensityUtils.dp2px(16.0F) * 4) / 6;
        // Binds one day cell. The day and its score are always set, then the isSign code picks the
        // background, status icon, score visibility and date colour. Codes 1 to 8 are handled; any
        // other value matches no case and sets none of those four.
        signDateAdapter = new CommonAdapter<SignDateBean>(context, signDates, R.layout.item_sign) {
            @Override
            public void convert(ViewHolder holder, SignDateBean item, int position) {
                holder
                        .setText(R.id.item_date, item.getDay())//日期
                        .setText(R.id.item_integral, String.valueOf(item.getScore()));//积分

                //标记签到状态
                switch (item.getIsSign()) {
                    // Codes 1 and 3 share the gray background. Codes 2, 4 and 6 share the signed
                    // icon, hidden score and white date, and differ only in background.
                    case 1:
                        holder.setBackgroundRes(R.id.item_wrapper, R.drawable.shape_sign_gray_bg);
                        holder.setImageResource(R.id.item_status, R.mipmap.icon_sign_status_not_signed_gray);
                        holder.setVisible(R.id.item_integral, false);
                        holder.setTextColorRes(R.id.item_date, R.color.date_666);
                        break;

                    case 2:
                        holder.setBackgroundRes(R.id.item_wrapper, R.drawable.shape_sign_dark_gray_bg);
                        holder.setImageResource(R.id.item_status, R.mipmap.icon_sign_status_signed);
                        holder.setVisible(R.id.item_integral, false);
                        holder.setTextColorRes(R.id.item_date, R.color.white);
                        break;

                    case 3:
                        holder.setBackgroundRes(R.id.item_wrapper, R.drawable.shape_sign_gray_bg);
                        holder.setImageResource(R.id.item_status, R.mipmap.icon_sign_status_score_gray);
                        holder.setVisible(R.id.item_integral, true);
                        holder.setTextColorRes(R.id.item_date, R.color.date_999);
                        break;

                    case 4:
                        holder.setBackgroundRes(R.id.item_wrapper, R.drawable.shape_sign_status_orange_bg);
                        holder.setImageResource(R.id.item_status, R.mipmap.icon_sign_status_signed);
                        holder.setVisible(R.id.item_integral, false);
                        holder.setTextColorRes(R.id.item_date, R.color.white);
                        break;

                    // This is the only code that also sets a background on the date text itself.
                    case 5:
                        holder.setBackgroundRes(R.id.item_wrapper, R.drawable.shape_sign_status_yellow_bg);
                        holder.setImageResource(R.id.item_status, R.mipmap.icon_sign_status_score);
                        holder.setVisible(R.id.item_integral, true);
                        holder.setTextColorRes(R.id.item_date, R.color.white);
                        holder.setBackgroundRes(R.id.item_date, R.drawable.shape_today_hint);
                        break;

                    // showSignSucceed writes this code into today's cell after a successful
                    // sign-in, so this is the style shown right after signing.
                    case 6:
                        holder.setBackgroundRes(R.id.item_wrapper, R.drawable.shape_sign_status_today_bg);
                        holder.setImageResource(R.id.item_status, R.mipmap.icon_sign_status_signed);
                        holder.setVisible(R.id.item_integral, false);
                        holder.setTextColorRes(R.id.item_date, R.color.white);
                        break;

                    case 7:
                        holder.setBackgroundRes(R.id.item_wrapper, R.drawable.shape_sign_status_yellow_bg);
                        holder.setImageResource(R.id.item_status, R.mipmap.icon_sign_status_not_signed);
                        holder.setVisible(R.id.item_integral, false);
                        holder.setTextColorRes(R.id.item_date, R.color.date_666);
                        break;

                    case 8:
                        holder.setBackgroundRes(R.id.item_wrapper, R.drawable.shape_sign_status_yellow_bg);
                        holder.setImageResource(R.id.item_status, R.mipmap.icon_sign_status_score_light);
                        holder.setVisible(R.id.item_integral, true);
                        holder.setTextColorRes(R.id.item_date, R.color.date_999);
                        break;
                }
            }
        };
        mSignCalendar.setAdapter(signDateAdapter);
        // There is one column per weekday name, so the grid has as many columns as the header has
        // items.
        mSignCalendar.setLayoutManager(new GridLayoutManager(context, size, RecyclerView.VERTICAL, false));
        mSignCalendar.addItemDecoration(new GridSpacingItemDecoration(size, spacing, spacing, false));

        taskList = new ArrayList<>();
        // Binds one task row: the icon, name, total score and description, then the state button
        // styled by isFinished.
        taskAdapter = new CommonAdapter<TaskBean>(context, taskList, R.layout.item_task) {
            @Override
            public void convert(ViewHolder holder, TaskBean item, final int position) {
                holder.loadImage(context, item.getIcon(), R.id.item_icon);//图标
                holder
                        .setText(R.id.item_name, item.getName())//名称
                        .setText(R.id.item_score, getString(R.string.item_task_total_integral, String.valueOf(item.getIntegral()))) //积分
                        .setText(R.id.item_desc, item.getDesc());//描述

                TextView taskState = holder.getView(R.id.item_state);
                if (item.isFinished()) {
                    taskState.setText(R.string.item_task_finished);
                    taskState.setTextColor(getResources().getColor(R.color.text_color_tab_layout_normal));
                    taskState.setBackgroundResource(R.drawable.shape_rect_f7f7f7_corner_12);
                } else {
                    taskState.setSelected(false);
                    // The label is chosen by a keyword in the task name, and the click listener
                    // below uses the same keyword test. Names containing "邀请" get the invite
                    // label; all others get the finish label.
                    if (item.getName().contains("邀请")) {
                        taskState.setText(R.string.item_task_to_invite);
                    } else {
                        taskState.setText(R.string.item_task_to_finish);
                    }
                    taskState.setTextColor(getResources().getColor(R.color.theme_color));
                    taskState.setBackgroundResource(R.drawable.shape_rect_stroke_469de3_corner_12);
                }
                // The listener is set on every bind, whatever isFinished is, so finished rows also
                // route taps by name.
                taskState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Looks up the task by the position captured when the row was bound. A
                        // name containing neither keyword does nothing on tap.
                        String taskName = SignInActivity.this.taskList.get(position).getName();
                        if (taskName.contains("邀请")) {
                            //跳转到邀请好友界面
                            openActivity(InvitationActivity.class);
                        } else if (taskName.contains("文章")) {
                            Intent intent = new Intent(SignInActivity.this, MainActivity.class);
                            // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in this task
                            // is brought forward and the activities above it are finished. It
                            // receives the intent in onNewIntent instead of being recreated.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    }
                });
            }
        };
        mTaskRecycler.setAdapter(taskAdapter);
        mTaskRecycler.setLayoutManager(new LinearLayoutManager(context));
        mTaskRecycler.addItemDecoration(RecyclerDividers.createDivider(R.color.list_divider_color));
        // Paired with trackPageLeave in onDestroy.
        trackPageEnter();
    }

    @Override
    public void initData() {
        // Only the calendar is requested here; taskList is filled from the same response in
        // showSignCalendar.
        getPresenter().loadSignCalendar();
    }

    @OnClick({R.id.integral, R.id.sign_in, R.id.integral_hint, R.id.integral_mall, R.id.title_bar_right_tv})
    public void onClick(View v) {
        // integral and integral_hint fall through to the same case, so both open
        // MyIntegralActivity.
        switch (v.getId()) {
            case R.id.integral:
            case R.id.integral_hint:
                //跳转到我的积分
                openActivity(MyIntegralActivity.class);
                break;

            case R.id.sign_in:
                // Checks the stored session user; showSignSucceed updates and saves that user
                // after a success.
                if (!UserSession.getUserInfo().isSigned()) {
                    requestSignIn();
                } else {
                    ToastUtil.show(R.string.sign_signed_hint);
                }
                break;

            case R.id.title_bar_right_tv:
                //跳转至签到规则
                openActivity(SignRuleActivity.class);
                break;

            case R.id.integral_mall:
                //跳转至积分商城
                Intent intent = new Intent(this, IntegralMallActivity.class);
                // Uses the same flags as the MainActivity jump: an existing IntegralMallActivity
                // in the task is reused and the activities above it are finished.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                break;
        }
    }

    /**
     * Called from onClick only when the user isn't signed; it just delegates to the presenter.
     */
    public final void requestSignIn() {
        getPresenter().signIn();
    }

    @Override
    public SignInPresenter createPresenter() {
        // The presenter receives this activity as its SignInView.
        return new SignInPresenter(this);
    }

    @Override
    public void showSignSucceed(SignSucceedBean bean) {
        if (signSucceedDialog == null) {
            signSucceedDialog = new SignSucceedDialog(context);
        }
        signSucceedDialog.setData(bean.getScore(), bean.getContinuous_day());
        // Touches outside the dialog don't dismiss it.
        signSucceedDialog.setCanceledOnTouchOutside(false);
        signSucceedDialog.show();
        // The window is sized after show(), so the width is applied to the created window. Example
        // at density 3 on 1080px: 1080 - 2*108 = 864px.
        Window window = signSucceedDialog.getWindow();
        if (window != null) {
            // A transparent window background leaves only the dialog layout's own drawing visible
            // around its content.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ScreenUtils.getScreenWidth() - DensityUtils.dp2px(36.0F) * 2, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // The signed flag and the new total are written back with saveUserInfo, so later reads of
        // the session see them.
        UserInfoBean userInfo = UserSession.getUserInfo();
        userInfo.setIssign(1);
        // Both scores are decimal strings, and the sum is stored back as a string. Example: a
        // stored "120" plus an earned "10" gives 130, saved as "130". A non-numeric string makes
        // parseInt throw NumberFormatException before saveUserInfo runs.
        int currentScore = Integer.parseInt(userInfo.getScore()) + Integer.parseInt(bean.getScore());
        userInfo.setScore(String.valueOf(currentScore));
        UserSession.saveUserInfo(userInfo);

        // Only the first entry flagged as today is set to code 6. If no entry is today, the cells
        // keep their codes but are still redrawn below.
        for (SignDateBean signDateBean : signDates) {
            if (signDateBean.isToday()) {
                signDateBean.setIsSign(6);
                break;
            }
        }
        // Redraws all calendar cells from the local list; the calendar is not requested again.
        signDateAdapter.notifyDataSetChanged();

        // Shows the locally computed total, not a total from the response.
        mIntegral.setText(String.valueOf(currentScore));
        mDay.setText(getString(R.string.sign_in_continuous_day, bean.getContinuous_day()));

        //发送签到通知
        EventBusUtil.post(new SignEvent());
        //改变签到按钮状态
        mSignIn.setBackgroundResource(R.drawable.shape_btn_signed_bg);
    }

    @Override
    public void showSignCalendar(SignCalendarBean data) {
        mIntegral.setText(String.valueOf(data.getSign_score()));
        mDay.setText(getString(R.string.sign_in_continuous_day, data.getContinuous_day()));
        // addAll appends, so a second response adds its days and tasks after those already shown
        // instead of replacing them.
        signDates.addAll(data.getList());
        signDateAdapter.notifyDataSetChanged();

        taskList.addAll(data.getTask());
        taskAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String data) {
        // The message string is shown as is in a toast.
        ToastUtil.show(data);
    }

    /**
     * 埋点
     */
    public final void trackPageEnter() {
        // Logs the screen's simple class name at error level, then tells the MyApp instance the
        // page was entered.
        Log.e("xxx", SignInActivity.class.getSimpleName() + "=inPageToSHWAnalytics====");
        MyApp.getInstance().onPageEnter();
    }

    public final void trackPageLeave() {
        Log.e("xxx", SignInActivity.class.getSimpleName() + "=leavePageTOSHWAnalytics====");
        MyApp.getInstance().onPageLeave();
    }

    @Override
    public void onDestroy() {
        // The leave is reported before the base class's onDestroy runs.
        trackPageLeave();
        super.onDestroy();
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so these view updates run on the UI
     * thread whichever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSign(SignEvent event) {
        // Ignored when no user is logged in. Otherwise it shows the stored score string and the
        // signed label.
        if (UserSession.isLogin()) {
            UserInfoBean userInfoBean = UserSession.getUserInfo();
            mIntegral.setText(userInfoBean.getScore());
            mSignIn.setText(R.string.sign_in_signed);
        }
    }
}
