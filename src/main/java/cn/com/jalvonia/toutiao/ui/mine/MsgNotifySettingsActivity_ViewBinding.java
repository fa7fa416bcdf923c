/*
 * Binds two text views of the message-notification settings screen into the activity's fields and
 * clears them again in unbind, with no click handling wired. A second unbind throws because target
 * is already null.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.jalvonia.toutiao.R;

public class MsgNotifySettingsActivity_ViewBinding implements Unbinder {
  public MsgNotifySettingsActivity target;

  public MsgNotifySettingsActivity_ViewBinding(final MsgNotifySettingsActivity target,
      View source) {
    this.target = target;

    // Both lookups fail at once if the layout lacks the id or the view is not a TextView.
    target.mMsgNotifyStatus = Utils.findRequiredViewAsType(source, R.id.msg_notify_status, "field 'mMsgNotifyStatus'", TextView.class);
    target.mMsgNotifyOpen = Utils.findRequiredViewAsType(source, R.id.msg_notify_open, "field 'mMsgNotifyOpen'", TextView.class);
  }

  @Override
  public void unbind() {
    MsgNotifySettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMsgNotifyStatus = null;
    target.mMsgNotifyOpen = null;
  }
}
