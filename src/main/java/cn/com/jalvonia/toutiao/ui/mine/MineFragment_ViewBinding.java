/*
 * Binds MineFragment's header, scan button and two lists into the fragment's fields and sends
 * clicks on five of them to the fragment's onClick, which tells them apart by id. The constructor
 * writes each looked-up view into the fragment. For clickable views it also keeps the view here,
 * so unbind can remove its listener. unbind clears the fragment's fields and these references, and
 * it must be called at most once because a second call throws.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.jalvonia.toutiao.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null value marks the binding as already released.
   */
  public MineFragment target;

  /**
   * Kept so unbind can detach listeners; the header background, avatar, name and both lists take
   * no clicks and have no entry here.
   */
  public View ivLoginView;

  public View userInfoWrapperView;

  public View scanView;

  public View integralView;

  public View signInView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Fails at once if the layout lacks the id or holds another view type, so a layout edit breaks
    // binding rather than later code.
    target.mIvHeaderBg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'mIvHeaderBg'", ImageView.class);
    // mIvLogin is bound as a TextView despite its name; the view with this id has to be a TextView
    // for castView to pass.
    view = Utils.findRequiredView(source, R.id.iv_login, "field 'mIvLogin' and method 'onClick'");
    target.mIvLogin = Utils.castView(view, R.id.iv_login, "field 'mIvLogin'", TextView.class);
    ivLoginView = view;
    // The debounced listener drops a second tap that arrives before the first is handled, so a
    // double tap does not make any of these buttons start its screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_wrapper, "field 'mUserInfoWrapper' and method 'onClick'");
    target.mUserInfoWrapper = Utils.castView(view, R.id.user_info_wrapper, "field 'mUserInfoWrapper'", RelativeLayout.class);
    userInfoWrapperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'mScan' and method 'onClick'");
    target.mScan = Utils.castView(view, R.id.iv_scan, "field 'mScan'", ImageView.class);
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_integral, "field 'mIntegral' and method 'onClick'");
    target.mIntegral = Utils.castView(view, R.id.tv_integral, "field 'mIntegral'", TextView.class);
    integralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in, "field 'mSignIn' and method 'onClick'");
    target.mSignIn = Utils.castView(view, R.id.sign_in, "field 'mSignIn'", TextView.class);
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The two lists are only bound here; their adapters and layout managers are set in the
    // fragment's initView.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mMenuRecycler = Utils.findRequiredViewAsType(source, R.id.menu_recycler, "field 'mMenuRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Checked before any field is touched, so a repeated unbind fails here rather than on a null
    // view reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderBg = null;
    target.mIvLogin = null;
    target.mUserInfoWrapper = null;
    target.mScan = null;
    target.mAvatar = null;
    target.mName = null;
    target.mIntegral = null;
    target.mSignIn = null;
    target.mRecycler = null;
    target.mMenuRecycler = null;

    // The anonymous listeners capture the fragment, so detaching them stops the view tree from
    // keeping it reachable.
    ivLoginView.setOnClickListener(null);
    ivLoginView = null;
    userInfoWrapperView.setOnClickListener(null);
    userInfoWrapperView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    integralView.setOnClickListener(null);
    integralView = null;
    signInView.setOnClickListener(null);
    signInView = null;
  }
}
