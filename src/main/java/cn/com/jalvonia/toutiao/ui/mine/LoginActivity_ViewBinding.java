/*
 * Binds the login screen's views into a LoginActivity and wires its clickable views to the
 * activity's onViewClicked, then undoes both in unbind. The constructor looks up each id in the
 * source view and writes the typed result into the activity's field. For clickable views it also
 * keeps the raw view here, so unbind can later detach its listener. Every click handler forwards
 * the clicked view to the same onViewClicked, which has to tell the buttons apart by id. unbind
 * may run only once per binding, because a second call throws.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.jalvonia.toutiao.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which relies on its null value to detect a repeated
   * call.
   */
  public LoginActivity target;

  /**
   * These view fields are kept only so unbind can remove their click listeners; the activity's own
   * fields are nulled separately.
   */
  public View ivClearView;

  public View tvGetCodeView;

  public View tvLoginView;

  public View wechatLoginView;

  public View loginProblemView;

  /**
   * The close view is bound for clicks only: the activity has no field for it, so this reference
   * is the only one unbind can use to detach its listener.
   */
  public View closeView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once when the layout lacks the id or the view has another
    // type, so a layout change shows up at binding time rather than as a later null.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    // The description string only feeds the error message when the lookup fails; it names both the
    // field and the method this view serves.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onViewClicked'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    ivClearView = view;
    // The debouncing listener drops a second click that lands before the first has been handled,
    // so a double tap here or on the other bound views does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mRlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'mRlCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onViewClicked'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mCBAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'mCBAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_wechat_login, "field 'mTvWechatLogin' and method 'onViewClicked'");
    target.mTvWechatLogin = Utils.castView(view, R.id.tv_wechat_login, "field 'mTvWechatLogin'", ImageView.class);
    wechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_problem, "field 'mLoginProblem' and method 'onViewClicked'");
    target.mLoginProblem = Utils.castView(view, R.id.login_problem, "field 'mLoginProblem'", TextView.class);
    loginProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Looked up without a cast, because only the listener needs this view.
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Reading target first and clearing it before any other work means a second unbind fails here
    // instead of touching already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mIvClear = null;
    target.mEtCode = null;
    target.mTvGetCode = null;
    target.mRlCode = null;
    target.mTvLogin = null;
    target.mCBAgreement = null;
    target.mTvWechatLogin = null;
    target.mTvAgreement = null;
    target.mLoginProblem = null;

    // Listeners are removed before the references are dropped; the anonymous listeners capture the
    // activity, so leaving them on the views would keep it reachable from the view tree.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    wechatLoginView.setOnClickListener(null);
    wechatLoginView = null;
    loginProblemView.setOnClickListener(null);
    loginProblemView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
