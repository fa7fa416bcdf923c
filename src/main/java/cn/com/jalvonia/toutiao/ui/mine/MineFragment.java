/*
 * Shows either a login prompt or the signed-in user's header, plus a grid of service shortcuts and
 * a settings list, and routes taps to other screens. initView builds both lists and their
 * adapters. loadData then either asks the MinePresenter for user info or shows the logged-out
 * state. onUserInfoLoaded, the MineView callback, renders a loaded user and saves it to
 * UserSession. Event-bus handlers refresh the header either from that session copy (login,
 * sign-in) or by calling loadData again (message read, points changed). Grid and list taps are
 * dispatched by position, so the order in which initView adds items is the contract with the click
 * switches.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.app.MyApp;
import cn.com.jalvonia.toutiao.bean.MenuBean;
import cn.com.jalvonia.toutiao.bean.UserInfoBean;
import cn.com.jalvonia.toutiao.ui.integral.IntegralMallActivity;
import cn.com.jalvonia.toutiao.ui.integral.MyIntegralActivity;
import cn.com.jalvonia.toutiao.ui.integral.SignInActivity;
import cn.com.jalvonia.toutiao.ui.main.WebNewsDetailActivity;

import com.xys.libzxing.zxing.activity.CaptureActivity;

import session.UserSession;

import log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import presenter.MinePresenter;
import presenter.MineView;

import util.DensityUtils;
import util.ScreenUtils;
import utils.SharedPrefs;

import adapter.CommonAdapter;

import viewholder.ViewHolder;

import decoration.RecyclerDividers;

import annotation.LayoutId;
import annotation.Presenter;

import dialog.PermissionDialog;

import cache.CacheUtils;

import base.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import decoration.GridSpacingItemDecoration;

import image.ImageLoader;

import event.MessageStatusEvent;
import event.SignEvent;
import event.UpdateIntegralEvent;
import event.LoginSuccessEvent;

/**
 * The "mine" tab: login or user header, a four-column service grid with a message badge, and a
 * settings list. serviceMenus and settingMenus exist only after initView, so the show* methods
 * and event handlers must not run before it.
 */
@Presenter
@LayoutId(R.layout.frg_mine)
public class MineFragment extends BaseFragment<MinePresenter> implements MineView {

  @BindView(R.id.iv_header_bg)
  public ImageView mIvHeaderBg;
  /**
   * mIvLogin and mUserInfoWrapper are shown alternately: showLoggedOut shows the first and hides
   * the second, and showUserInfo does the reverse.
   */
  @BindView(R.id.iv_login)
  public TextView mIvLogin;
  @BindView(R.id.user_info_wrapper)
  public RelativeLayout mUserInfoWrapper;
  /**
   * Opens the barcode capture screen, whose answer comes back through onActivityResult.
   */
  @BindView(R.id.iv_scan)
  public ImageView mScan;
  @BindView(R.id.iv_avatar)
  public ImageView mAvatar;
  @BindView(R.id.tv_name)
  public TextView mName;
  @BindView(R.id.tv_integral)
  public TextView mIntegral;
  @BindView(R.id.sign_in)
  public TextView mSignIn;
  @BindView(R.id.recycler)
  public RecyclerView mRecycler;
  @BindView(R.id.menu_recycler)
  public RecyclerView mMenuRecycler;

  /**
   * Order matters: index 0 carries the message badge, and the grid click switch maps positions 0
   * to 7 to screens in this same order.
   */
  public List<MenuBean> serviceMenus;
  public CommonAdapter<MenuBean> serviceAdapter;

  /**
   * Index 5 is the clear-cache row; its info text is the cache size and is rewritten after
   * clearing.
   */
  public List<MenuBean> settingMenus;
  public CommonAdapter<MenuBean> settingAdapter;
  /**
   * Last measured cache size as text; if the first measurement throws it stays null, and the
   * clear-cache row then shows no size.
   */
  public String cacheSize;

  @Override
  public MinePresenter createPresenter() {
    // Each call returns a new presenter that holds this fragment as its view.
    return new MinePresenter(this);
  }

  public final void showLoggedOut() {
    mIvLogin.setVisibility(View.VISIBLE);
    mUserInfoWrapper.setVisibility(View.GONE);
    // Resetting the badge count keeps an earlier unread count from showing while logged out.
    serviceMenus.get(0).setNum(0);
    serviceAdapter.notifyDataSetChanged();
  }

  public final void showUserInfo(UserInfoBean userInfoBean) {
    mIvLogin.setVisibility(View.GONE);
    ImageLoader.load(context, userInfoBean.getHeadimgurl(), mAvatar, R.mipmap.default_avatar);
    mName.setText(userInfoBean.getNickname());
    mIntegral.setText(getString(R.string.mine_integration, userInfoBean.getScore()));
    mUserInfoWrapper.setVisibility(View.VISIBLE);

    // Signed-in users see the streak length with the signed icon; the others see the plain sign-in
    // prompt with its own icon.
    if (userInfoBean.isSigned()) {
      mSignIn.setText(getString(R.string.mine_signed_in, userInfoBean.getContinuous_day()));
      mSignIn.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_mine_signed_in, 0, 0, 0);
    } else {
      mSignIn.setText(R.string.mine_sign_in);
      mSignIn.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_mine_sign_in, 0, 0, 0);
    }

    // Drives the message badge; the index must stay in step with the order items are added in
    // initView.
    serviceMenus.get(0).setNum(userInfoBean.getMsg());
    serviceAdapter.notifyDataSetChanged();
  }

  @Override
  public void onPageEnter() {
    // The stored article id is read only so it can be logged; nothing else here uses it.
    String temp_article_id = (String) SharedPrefs.get("temp_article_id", "");
    Log.e("xxx", MineFragment.class.getSimpleName() + "=inPageToSHWAnalytics" + "====" + temp_article_id);
    MyApp.getInstance().onPageEnter();
  }

  @Override
  public void onPageLeave() {
    MyApp.getInstance().onPageLeave();
    Log.e("xxx", MineFragment.class.getSimpleName() + "=leavePageTOSHWAnalytics" + "====" + pageId);

  }

  @Override
  public void initView() {
    // Four columns: screen width minus 16dp side padding and 8dp gaps
    int itemWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(16) * 2 - DensityUtils.dp2px(8) * 5) / 4;
    // Insertion order is the position order used by both the badge index and the click switch
    // below.
    serviceMenus = new ArrayList<>();
    serviceMenus.add(new MenuBean(R.mipmap.mine_icon_message, getString(R.string.mine_message)));
    serviceMenus.add(new MenuBean(R.mipmap.mine_icon_collection, getString(R.string.mine_collection)));
    serviceMenus.add(new MenuBean(R.mipmap.mine_icon_comment, getString(R.string.mine_comment)));
    serviceMenus.add(new MenuBean(R.mipmap.mine_icon_history, getString(R.string.mine_history)));
    serviceMenus.add(new MenuBean(R.mipmap.mine_icon_subscription, getString(R.string.mine_subscription)));
    serviceMenus.add(new MenuBean(R.mipmap.mine_icon_integral_mall, getString(R.string.mine_integral_mall)));
    serviceMenus.add(new MenuBean(R.mipmap.mine_icon_feedback, getString(R.string.mine_feedback)));
    serviceMenus.add(new MenuBean(R.mipmap.mine_icon_help, getString(R.string.mine_help)));
    serviceAdapter = new CommonAdapter<MenuBean>(context, serviceMenus, R.layout.item_service) {
      @Override
      public void convert(ViewHolder holder, MenuBean item, int position) {
        LinearLayout itemWrapper = holder.getView(R.id.item_wrapper);
        // itemWidth is captured from initView; if dp2px(16) is 48 and dp2px(8) is 24 on a
        // 1080-pixel-wide screen, it is (1080 - 96 - 120) / 4 = 216 pixels, and each cell's
        // wrapper is forced to that width.
        itemWrapper.setLayoutParams(new FrameLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        holder.setText(R.id.item_name, item.getTitle())
              .setImageResource(R.id.item_pic, item.getResId());
        TextView itemNum = holder.getView(R.id.item_num);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) itemNum.getLayoutParams();
        // Puts the badge's left edge just past the cell centre: with itemWidth 216 and dp2px(4) of
        // 12, the margin is 108 + 12 = 120 pixels.
        layoutParams.leftMargin = itemWidth / 2 + DensityUtils.dp2px(4);
        itemNum.setLayoutParams(layoutParams);
        // Counts of zero or below hide the badge; visible counts above 99 are capped in the text,
        // so 150 shows as "99+".
        holder.setVisible(R.id.item_num, item.getNum() > 0);
        holder.setText(R.id.item_num, item.getNum() <= 99 ? String.valueOf(item.getNum()) : "99+");
      }
    };
    mRecycler.setAdapter(serviceAdapter);
    // Four columns, matching the divisor used for itemWidth.
    mRecycler.setLayoutManager(new GridLayoutManager(context, 4));
    mRecycler.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtils.dp2px(8), DensityUtils.dp2px(8), false));
    serviceAdapter.setOnItemClickListener(new CommonAdapter.ItemClickListener() {
      @Override
      public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // While logged out, every grid cell leads to the login screen; only a logged-in user
        // reaches the per-position screens.
        if (!UserSession.isLogin()) {
          openActivity(LoginActivity.class);
        } else {
          // Positions follow the add order in serviceMenus; inserting an item there shifts every
          // case after it.
          switch (position) {
            case 0:
              openActivity(MyMessageActivity.class);
              break;
            case 1:
              openActivity(CollectNewsActivity.class);
              break;
            case 2:
              openActivity(MyCommentActivity.class);
              break;
            case 3:
              openActivity(BrowsingHistoryActivity.class);
              break;
            case 4:
              openActivity(MySubscribeActivity.class);
              break;
            case 5:
              openActivity(IntegralMallActivity.class);
              break;
            case 6:
              openActivity(FeedbackActivity.class);
              break;
            case 7:
              openActivity(HelpActivity.class);
              break;
          }
        }
      }
    });

    // A failing measurement is only logged, so the list still builds; cacheSize keeps its earlier
    // value.
    try {
      cacheSize = CacheUtils.getCacheSize(context);
    } catch (Exception e) {
      LogUtil.e("缓存统计报错");
    }
    settingMenus = new ArrayList<>();
    settingMenus.add(new MenuBean(R.mipmap.mine_icon_about_us, getString(R.string.mine_about_us)));
    settingMenus.add(new MenuBean(R.mipmap.mine_icon_user_agreement, getString(R.string.mine_user_agreement)));
    settingMenus.add(new MenuBean(R.mipmap.mine_icon_privacy_policy, getString(R.string.mine_privacy_policy)));
    settingMenus.add(new MenuBean(R.mipmap.mine_icon_check_for_update, getString(R.string.mine_check_for_update)));
    settingMenus.add(new MenuBean(R.mipmap.mine_icon_msg_notification, getString(R.string.mine_msg_notification)));
    settingMenus.add(new MenuBean(R.mipmap.mine_icon_clear_cache, getString(R.string.mine_clear_cache), cacheSize));
    settingAdapter = new CommonAdapter<MenuBean>(context, settingMenus, R.layout.item_menu) {
      @Override
      public void convert(ViewHolder holder, MenuBean item, int position) {
        holder.setText(R.id.item_name, item.getTitle())
              .setImageResource(R.id.item_icon, item.getResId());
        TextView info = holder.getView(R.id.item_info);
        // Null or empty info hides the trailing text, so only a row given info, such as
        // clear-cache, shows extra text.
        if (!TextUtils.isEmpty(item.getInfo())) {
          info.setText(item.getInfo());
          info.setVisibility(View.VISIBLE);
        } else {
          info.setVisibility(View.GONE);
        }
      }
    };
    mMenuRecycler.setAdapter(settingAdapter);
    mMenuRecycler.setLayoutManager(new LinearLayoutManager(context));
    mMenuRecycler.addItemDecoration(RecyclerDividers.createDivider(1, R.color.list_divider_color));
    settingAdapter.setOnItemClickListener(new CommonAdapter.ItemClickListener() {
      @Override
      public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // No login check here; any user can open the settings rows.
        switch (position) {
          case 0:
            openActivity(AboutUsActivity.class);
            break;
          case 1:
            // The agreement and privacy pages open in the web detail screen with only a URL; the
            // other arguments are null.
            WebNewsDetailActivity.start(context, null, "https://www.portal.example/app/service.html", null, null);
            break;
          case 2:
            WebNewsDetailActivity.start(context, null, "https://www.portal.example/app/privacy.html", null, null);
            break;
          case 3:
            openActivity(VersionUpdateActivity.class);
            break;
          case 4:
            openActivity(MsgNotifySettingsActivity.class);
            break;
          case 5:
            // Clearing needs confirmation through this dialog; cancelling does nothing.
            PermissionDialog dialog = new PermissionDialog(context, "确定要删除所有缓存？离线内容及图片均会被清除");
            dialog.setListener(new PermissionDialog.PermissionDialogListener() {
              @Override
              public void onConfirm() {
                // Both internal and external caches are cleared before the re-measure, so the row
                // reflects what remains after both.
                CacheUtils.clearInternalCache(context);
                CacheUtils.clearExternalCache(context);
                try {
                  // If re-measuring throws, the row keeps the old size and no success toast
                  // appears, even though clearing has already run.
                  cacheSize = CacheUtils.getCacheSize(context);
                  // Index 5 has to match the position of the clear-cache row added above.
                  settingMenus.get(5).setInfo(cacheSize);
                  settingAdapter.notifyDataSetChanged();
                  showToast("已清除缓存");
                } catch (Exception e) {
                  e.printStackTrace();
                }
              }

              @Override
              public void onCancel() {

              }
            });
            dialog.show();
            break;
        }
      }
    });
  }

  @Override
  public void onUserInfoLoaded(UserInfoBean userInfo) {
    // Renders first, then stores the user in UserSession, so later login and sign-in events that
    // read the session see this copy.
    showUserInfo(userInfo);
    UserSession.saveUserInfo(userInfo);
  }

  @Override
  public void onLoadFailed(String message) {
    // Hides the loading view before showing the message, so a failed load does not leave it on
    // screen.
    setLoadingVisibility(View.GONE);
    showToast(message);
  }

  @Override
  public void loadData() {
    // When logged in, the refresh goes through the presenter from createPresenter; when logged
    // out, the header is reset at once with no request.
    if (UserSession.isLogin()) {
      getPresenter().loadUserInfo();
    } else {
      showLoggedOut();
    }
  }

  @Override
  public void onRetry() {
    reload();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Log.e("xxx", "request====" + requestCode + "; resultCode=====" + resultCode + ";data");
    // The request code is not checked: any result with RESULT_OK and an intent is read for its
    // "result" string and passed to the app's link handler, and getStringExtra yields null when
    // that extra is absent.
    if (resultCode == Activity.RESULT_OK && data != null) {
      String result = data.getStringExtra("result");
      MyApp.getInstance().handleLink(context, null, result, null, null, null, null);
    }
  }

  @OnClick({R.id.iv_login, R.id.iv_scan, R.id.user_info_wrapper, R.id.sign_in, R.id.tv_integral})
  public void onClick(View v) {
    // All five ids listed in @OnClick land here and are told apart by view id.
    switch (v.getId()) {
      case R.id.iv_login:
        openActivity(LoginActivity.class);
        break;
      case R.id.iv_scan:
        // 0x101 is the request code passed to the capture screen; its answer arrives in
        // onActivityResult.
        openActivityForResult(CaptureActivity.class, 0x101);
        break;
      case R.id.user_info_wrapper:
        openActivity(PersonalInfoActivity.class);
        break;
      case R.id.sign_in:
        openActivity(SignInActivity.class);
        break;
      case R.id.tv_integral:
        openActivity(MyIntegralActivity.class);
        break;
    }
  }

  /**
   * Delivered on the main thread, so the handler can touch views directly; it redraws from the
   * session copy without a network request.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLogin(LoginSuccessEvent event) {
    if (UserSession.isLogin()) {
      showUserInfo(UserSession.getUserInfo());
    } else {
      showLoggedOut();
    }
  }

  /**
   * Unlike onLogin, this re-runs loadData so the unread count is fetched fresh.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onReadMsg(MessageStatusEvent event) {
    loadData();
  }

  /**
   * A change in points also re-runs loadData, so the header is refetched rather than read from the
   * session copy.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUpdateIntegral(UpdateIntegralEvent event) {
    loadData();
  }

  /**
   * Same branch as onLogin: it redraws from the session copy, which must already hold the new
   * signed state for the button to change.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSign(SignEvent event) {
    if (UserSession.isLogin()) {
      showUserInfo(UserSession.getUserInfo());
    } else {
      showLoggedOut();
    }
  }
}
