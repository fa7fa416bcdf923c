/*
 * Shows the signed-in user's profile and lets each field be changed, or the account logged out or
 * closed. It starts from the user info stored in UserSession. Real name and company are edited in
 * UpdateInfoActivity and come back through onActivityResult, gender and birthday are picked in
 * dialogs here, and avatar, nickname and area can only be synced from WeChat. Each change goes to
 * the presenter. onUpdateSuccess copies the edited value into userInfo according to editType and
 * saves it to the session, while a WeChat sync reloads the whole profile. editType and the pending
 * value fields must be set before the request, because the success callback reads them.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.UserInfoBean;

import com.yang.base.base.BaseActivity;

import bus.EventBusUtil;

import session.UserSession;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import presenter.PersonalInfoPresenter;
import presenter.PersonalInfoView;

import annotation.LayoutId;

import dialog.SelectDialog;
import dialog.PermissionDialog;

import image.ImageLoader;

import event.LoginSuccessEvent;

/**
 * 功能：个人信息
 */
@LayoutId(R.layout.act_personal_info)
public class PersonalInfoActivity extends BaseActivity<PersonalInfoPresenter> implements PersonalInfoView {
    @BindView(R.id.avatar)
    public ImageView mAvatar;
    @BindView(R.id.real_name)
    public TextView mRealName;
    @BindView(R.id.nick_name)
    public TextView mNickName;
    @BindView(R.id.gender)
    public TextView mGender;
    @BindView(R.id.birthday)
    public TextView mBirthday;
    @BindView(R.id.phone_number)
    public TextView mPhoneNumber;
    @BindView(R.id.area)
    public TextView mArea;
    @BindView(R.id.work_unit)
    public TextView mWorkUnit;

    /**
     * 编辑类型：1-头像 2-昵称 3-地区 4-真实姓名 5-性别 6-生日 7-单位
     */
    public int editType = 0;
    /**
     * Profile shown on screen and written back to UserSession after successful changes. While it
     * is null, nothing is shown and update results are not stored.
     */
    public UserInfoBean userInfo;
    public DatePickerDialog birthdayPicker;
    public PermissionDialog logOffDialog;
    public SelectDialog avatarDialog;
    public SelectDialog nickNameDialog;
    public SelectDialog genderDialog;
    public SelectDialog areaDialog;
    /**
     * Pending values of the last edit, set just before the request and read by onUpdateSuccess.
     * sex is "1" or "2", and birthday is epoch seconds as text.
     */
    public String realName;
    public String sex = null;
    public String birthday;
    public String company;

    /**
     * Which text field UpdateInfoActivity is editing, "realname" or "company"; onActivityResult
     * uses it to decide where the returned text goes.
     */
    public String pendingField;

    @Override
    public void onSyncSuccess() {
        // After a sync the profile is fetched again rather than patched, since avatar, nickname
        // and area may all change. The reply arrives in onUserInfoLoaded.
        showMessageToast("同步微信成功");
        getPresenter().refreshUserInfo();
    }

    @Override
    public void initView() {
        initTitleBar(getString(R.string.personal_info));
        // The cached session profile is shown at once, without a network request.
        userInfo = UserSession.getUserInfo();
        showUserInfo();
        // The picker opens on today's date, not on the stored birthday.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        birthdayPicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The picker's month is zero-based, so 1 is added: monthOfYear 2 and dayOfMonth 5
                // give year-3-5.
                String date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                mBirthday.setText(date);
                // The label shows the picked text right away, but the request carries the seconds
                // value. On success the label is set again from userInfo's birthday.
                birthday = toTimestamp(date);
                updateBirthday();
            }
        }, year, month, day);
    }

    /**
     * Parses a year-month-day string in the default time zone and returns its epoch time in whole
     * seconds as text, by dividing the milliseconds by 1000. Unparseable input returns an empty
     * string.
     */
    public static String toTimestamp(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date formatDate = simpleDateFormat.parse(date);
            return String.valueOf(formatDate.getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void initData() {

    }

    @Override
    public void onError(String error) {
        showMessageToast(error);
    }

    @Override
    public void onUpdateSuccess() {
        showMessageToast("修改成功");
        // Only editTypes 4 to 7 are patched here; avatar, nickname and area (1 to 3) change
        // through WeChat sync and its reload. The edited value is copied from its pending field,
        // and the whole profile is saved back to the session.
        if (userInfo != null) {
            if (editType == 4) {
                userInfo.setRealname(realName);
                mRealName.setText(realName);
            } else if (editType == 5) {
                userInfo.setSex(sex);
                mGender.setText(userInfo.getSexStr());
            } else if (editType == 6) {
                userInfo.setBirthday(birthday);
                mBirthday.setText(userInfo.getBirthday());
            } else if (editType == 7) {
                userInfo.setCompany(company);
                mWorkUnit.setText(company);
            }
            UserSession.saveUserInfo(userInfo);
        }
    }

    @Override
    public void onUserInfoLoaded(UserInfoBean userInfo) {
        // Replaces the profile object entirely, then saves it and redraws every field.
        this.userInfo = userInfo;
        applyUserInfo();
    }

    @Override
    public void onLogOffSuccess() {
        logOut();
    }

    @Override
    public PersonalInfoPresenter createPresenter() {
        return new PersonalInfoPresenter(this);
    }

    public final void requestLogOff() {
        getPresenter().logOff();
    }

    /**
     * Clears the stored session, closes this screen and posts a LoginSuccessEvent so subscribers
     * can react to the change of user. It also runs after a successful account deletion.
     */
    public final void logOut() {
        UserSession.clear();
        finish();
        EventBusUtil.post(new LoginSuccessEvent());
    }

    public final void applyUserInfo() {
        UserSession.saveUserInfo(userInfo);
        showUserInfo();
    }

    public final void showGenderDialog() {
        // Select dialogs are built once and reused, and each listener sets the pending value and
        // sends the request in one step.
        if (genderDialog == null) {
            String[] genders = {"男", "女"};
            genderDialog = new SelectDialog(context, genders);
            genderDialog.setOnItemSelectedListener(new SelectDialog.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    // Index 0 maps to "1" and index 1 to "2"; any other index leaves sex null and
                    // still sends the request.
                    sex = null;
                    switch (index) {
                        case 0:
                            sex = "1";
                            break;
                        case 1:
                            sex = "2";
                            break;
                    }
                    updateSex();
                }
            });
        }
        genderDialog.show();
    }

    public final void showLogOffDialog() {
        // Unlike the select dialogs, this confirmation is built anew on every click. Only Confirm
        // sends the log-off request, and success leads to logOut.
        logOffDialog = new PermissionDialog(context, "确定要注销账户么？注销后所有数据将被清除");
        logOffDialog.setListener(new PermissionDialog.PermissionDialogListener() {
            @Override
            public void onConfirm() {
                requestLogOff();
            }

            @Override
            public void onCancel() {

            }
        });
        logOffDialog.show();
    }

    public final void showUserInfo() {
        if (userInfo != null) {
            ImageLoader.load(context, userInfo.getHeadimgurl(), mAvatar, R.mipmap.default_avatar);
            mRealName.setText(userInfo.getRealname());
            mNickName.setText(userInfo.getNickname());
            mGender.setText(userInfo.getSexStr());
            mBirthday.setText(userInfo.getBirthday());
            mPhoneNumber.setText(userInfo.getSecretMobile());
            // Area shows province and city joined with a hyphen, exactly as the getters return
            // them.
            mArea.setText(userInfo.getProvince() + "-" + userInfo.getCity());
            // Company is written only when non-empty, so an empty value leaves whatever the label
            // already shows.
            if (!TextUtils.isEmpty(userInfo.getCompany())) {
                mWorkUnit.setText(userInfo.getCompany());
            }
        }
    }

    public final void showAreaDialog() {
        if (areaDialog == null) {
            // Each sync dialog holds a single option, so any selection triggers the same WeChat
            // sync.
            String[] selections = new String[]{getString(R.string.personal_info_sync_wechat, getString(R.string.personal_info_area))};
            areaDialog = new SelectDialog(context, selections);
            areaDialog.setOnItemSelectedListener(new SelectDialog.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    requestWechatSync();
                }
            });
        }
        areaDialog.show();
    }

    public final void showAvatarDialog() {
        if (avatarDialog == null) {
            String[] selections = new String[]{getString(R.string.personal_info_sync_wechat, getString(R.string.personal_info_avatar))};
            avatarDialog = new SelectDialog(context, selections);
            avatarDialog.setOnItemSelectedListener(new SelectDialog.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    requestWechatSync();
                }
            });
        }
        avatarDialog.show();
    }

    public final void requestWechatSync() {
        getPresenter().syncWechat();
    }

    public final void showNickNameDialog() {
        if (nickNameDialog == null) {
            String[] selections = new String[]{getString(R.string.personal_info_sync_wechat, getString(R.string.personal_info_nick_name))};
            nickNameDialog = new SelectDialog(context, selections);
            nickNameDialog.setOnItemSelectedListener(new SelectDialog.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    requestWechatSync();
                }
            });
        }
        nickNameDialog.show();
    }

    public final void updateBirthday() {
        Map<String, String> params = new HashMap<>();
        params.put("birthday", birthday);
        getPresenter().updateUserInfo(params);
    }

    public final void updateSex() {
        Map<String, String> params = new HashMap<>();
        params.put("sex", sex);
        getPresenter().updateUserInfo(params);
    }

    public final void editField(String text, String field) {
        pendingField = field;
        // Request code 11 ties the result to onActivityResult, and the current label text is
        // passed so the editor opens with it.
        openActivityForResult(UpdateInfoActivity.class, UpdateInfoActivity.createArguments(text, field), 11);
    }

    public final void updateRealName() {
        Map<String, String> params = new HashMap<>();
        params.put("realname", realName);
        getPresenter().updateUserInfo(params);
    }

    public final void updateCompany() {
        Map<String, String> params = new HashMap<>();
        params.put("company", company);
        getPresenter().updateUserInfo(params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 11 is handled, and the edited text is read from the
        // "RESULT_TEXT" extra of the returned intent.
        if (RESULT_OK == resultCode) {
            if (11 == requestCode) {
                String result = data.getStringExtra("RESULT_TEXT");
                if (pendingField != null) {
                    // The pending field decides which value is stored and which request is sent;
                    // an unknown field name does nothing.
                    switch (pendingField) {
                        case "realname":
                            realName = result;
                            updateRealName();
                            break;
                        case "company":
                            company = result;
                            updateCompany();
                            break;
                    }
                }
            }
        }
    }

    @OnClick({R.id.avatar_wrapper, R.id.real_name, R.id.nick_name, R.id.gender, R.id.birthday, R.id.area, R.id.work_unit, R.id.phone_number, R.id.log_off, R.id.log_out})
    public void onClick(View source) {
        // Each editing branch sets editType before opening its editor, because onUpdateSuccess
        // later reads it to know which value to apply. Log off, log out and phone number leave it
        // unchanged.
        switch (source.getId()) {
            case R.id.avatar_wrapper:
                editType = 1;
                showAvatarDialog();
                break;
            case R.id.real_name:
                editType = 4;
                editField(mRealName.getText().toString().trim(), "realname");
                break;
            case R.id.work_unit:
                editType = 7;
                editField(mWorkUnit.getText().toString().trim(), "company");
                break;
            case R.id.nick_name:
                editType = 2;
                showNickNameDialog();
                break;
            case R.id.area:
                editType = 3;
                showAreaDialog();
                break;
            case R.id.gender:
                editType = 5;
                showGenderDialog();
                break;
            case R.id.birthday:
                editType = 6;
                // The check keeps show from being called on a picker that is already on screen.
                if (!birthdayPicker.isShowing()) {
                    birthdayPicker.show();
                }
                break;
            case R.id.log_off:
                showLogOffDialog();
                break;
            case R.id.log_out:
                logOut();
                break;
            case R.id.phone_number:
                // The phone number is changed in its own screen, not through this activity's
                // update flow.
                openActivity(ChangeMobileActivity.class);
                break;
        }
    }


}
