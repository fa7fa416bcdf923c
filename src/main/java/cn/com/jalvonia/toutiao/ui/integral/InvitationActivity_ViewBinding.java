/*
 * Binds an InvitationActivity to its layout. The constructor fills the avatar, name and
 * invite-code fields, and sends the save-image and copy-code clicks through debouncing listeners
 * to onClick. unbind clears all of it, once.
 */
package cn.com.jalvonia.toutiao.ui.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.jalvonia.toutiao.R;

public class InvitationActivity_ViewBinding implements Unbinder {
  public InvitationActivity target;

  public View saveImageView;

  public View copyInviteCodeView;

  public InvitationActivity_ViewBinding(final InvitationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class; the string
    // names the field in that error.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mInviteCode = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'mInviteCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_image, "method 'onClick'");
    saveImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_invite_code, "method 'onClick'");
    copyInviteCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    InvitationActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mName = null;
    target.mInviteCode = null;

    // Removing the listeners drops their captured reference to the activity along with the stored
    // views.
    saveImageView.setOnClickListener(null);
    saveImageView = null;
    copyInviteCodeView.setOnClickListener(null);
    copyInviteCodeView = null;
  }
}
