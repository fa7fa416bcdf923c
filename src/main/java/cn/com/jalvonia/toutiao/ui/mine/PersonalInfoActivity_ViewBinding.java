/*
 * Connects PersonalInfoActivity to its inflated layout with Butter Knife. The constructor looks up
 * each view by id in source and stores it in the activity's fields. It routes taps on ten views to
 * the activity's single onClick(View), which tells them apart by view id. A lookup fails if a
 * required id is missing from the layout or has the wrong view type, so the layout and the field
 * types must agree. The view fields keep a handle on every clickable view so that unbind() can
 * detach the listeners later, and unbind() may run only once per binding.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.com.jalvonia.toutiao.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind() sets it to null, which is how a second unbind() call is
   * detected.
   */
  public PersonalInfoActivity target;

  /**
   * The clickable views are held only so unbind() can remove their listeners; the last three have
   * no matching field in the activity and are kept just for that.
   */
  public View viewRealName;

  public View viewNickName;

  public View viewGender;

  public View viewBirthday;

  public View viewPhoneNumber;

  public View viewArea;

  public View viewWorkUnit;

  public View viewAvatarWrapper;

  public View viewLogOut;

  public View viewLogOff;

  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // The avatar image is bound as a field only; taps on the avatar area are handled through
    // avatar_wrapper further down.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    // One lookup serves both the field and the listener, so the description names both uses for
    // the error message if the id is absent.
    view = Utils.findRequiredView(source, R.id.real_name, "field 'mRealName' and method 'onClick'");
    target.mRealName = Utils.castView(view, R.id.real_name, "field 'mRealName'", TextView.class);
    viewRealName = view;
    // Every listener forwards to the same target.onClick; the debouncing base class drops a repeat
    // tap that arrives before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View clickedView) {

        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.nick_name, "field 'mNickName' and method 'onClick'");
    target.mNickName = Utils.castView(view, R.id.nick_name, "field 'mNickName'", TextView.class);
    viewNickName = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View clickedView) {

        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.gender, "field 'mGender' and method 'onClick'");
    target.mGender = Utils.castView(view, R.id.gender, "field 'mGender'", TextView.class);
    viewGender = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View clickedView) {

        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthday, "field 'mBirthday' and method 'onClick'");
    target.mBirthday = Utils.castView(view, R.id.birthday, "field 'mBirthday'", TextView.class);
    viewBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View clickedView) {

        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_number, "field 'mPhoneNumber' and method 'onClick'");
    target.mPhoneNumber = Utils.castView(view, R.id.phone_number, "field 'mPhoneNumber'", TextView.class);
    viewPhoneNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View clickedView) {

        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.area, "field 'mArea' and method 'onClick'");
    target.mArea = Utils.castView(view, R.id.area, "field 'mArea'", TextView.class);
    viewArea = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View clickedView) {

        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_unit, "field 'mWorkUnit' and method 'onClick'");
    target.mWorkUnit = Utils.castView(view, R.id.work_unit, "field 'mWorkUnit'", TextView.class);
    viewWorkUnit = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View clickedView) {

        target.onClick(clickedView);
      }
    });
    // The avatar wrapper, log out and log off views are only click targets, so they are fetched
    // with findRequiredView and never cast or stored on the activity.
    view = Utils.findRequiredView(source, R.id.avatar_wrapper, "method 'onClick'");
    viewAvatarWrapper = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View clickedView) {

        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.log_out, "method 'onClick'");
    viewLogOut = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View clickedView) {

        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.log_off, "method 'onClick'");
    viewLogOff = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View clickedView) {

        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // Clearing target first makes a second call fail fast here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be released while the activity object
    // lives on.
    target.mAvatar = null;
    target.mRealName = null;
    target.mNickName = null;
    target.mGender = null;
    target.mBirthday = null;
    target.mPhoneNumber = null;
    target.mArea = null;
    target.mWorkUnit = null;

    // Each anonymous listener captures target, so removing it breaks the reference from the view
    // back to the activity.
    viewRealName.setOnClickListener(null);
    viewRealName = null;
    viewNickName.setOnClickListener(null);
    viewNickName = null;
    viewGender.setOnClickListener(null);
    viewGender = null;
    viewBirthday.setOnClickListener(null);
    viewBirthday = null;
    viewPhoneNumber.setOnClickListener(null);
    viewPhoneNumber = null;
    viewArea.setOnClickListener(null);
    viewArea = null;
    viewWorkUnit.setOnClickListener(null);
    viewWorkUnit = null;
    viewAvatarWrapper.setOnClickListener(null);
    viewAvatarWrapper = null;
    viewLogOut.setOnClickListener(null);
    viewLogOut = null;
    viewLogOff.setOnClickListener(null);
    viewLogOff = null;
  }
}
