/*
 * Binds the topic screen's title bar, header image, tab strip, pager and app bar to its activity,
 * and routes clicks on the title bar's right image and back button through debouncing listeners to
 * the activity's single onClick. unbind clears the six activity fields, detaches both listeners
 * and may be called only once.
 */
package cn.com.jalvonia.toutiao.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import cn.com.jalvonia.toutiao.R;

import com.google.android.material.appbar.AppBarLayout;
import com.yang.base.widget.tablayout.SlidingTabLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewsTopicActivity_ViewBinding implements Unbinder {

  public NewsTopicActivity target;

  /**
   * These keep the two clickable views so unbind can remove their listeners; the back button
   * exists only here, the right image also in an activity field.
   */
  public View titleBarRightImgView;
  public View titleBarBackView;

  public NewsTopicActivity_ViewBinding(final NewsTopicActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitle'", TextView.class);
    // Found once and used both for the typed activity field and for the click listener.
    View view = Utils.findRequiredView(source, R.id.title_bar_right_img, "field 'title_bar_right_img' and method 'onClick'");
    target.title_bar_right_img = Utils.castView(view, R.id.title_bar_right_img, "field 'title_bar_right_img'", ImageView.class);
    titleBarRightImgView = view;
    // The debouncing listener ignores a repeat click that comes before the first is handled, so
    // the share dialog is not opened twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both listeners call the same onClick, which tells back and share apart by view id.
        target.onClick(clickedView);
      }
    });
    target.mTopicImg = Utils.findRequiredViewAsType(source, R.id.topic_img, "field 'mTopicImg'", ImageView.class);
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.mSlidingTabLayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    // Looked up without a cast because only the click is needed, not a field.
    View view1 = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onClick'");
    titleBarBackView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after target has been set to null.
    NewsTopicActivity _target = target;
    // Calling unbind again throws, since target is nulled on the first call.
    if (_target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target = null;

    _target.mTitle = null;
    _target.title_bar_right_img = null;
    _target.mTopicImg = null;
    _target.mSlidingTabLayout = null;
    _target.mViewPager = null;
    _target.appBarLayout = null;

    // Removing the listeners drops their captured reference to the activity.
    titleBarRightImgView.setOnClickListener(null);
    titleBarRightImgView = null;
    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;
  }
}
