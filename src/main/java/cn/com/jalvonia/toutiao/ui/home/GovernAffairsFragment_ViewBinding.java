/*
 * Created with the fragment and its root view, this binding finds the logo first because it is
 * both a field and a click source. It then binds the task label, tab strip and pager, and finally
 * attaches click listeners to the four views that have no field. unbind reverses all of it and can
 * run only once.
 */
package cn.com.jalvonia.toutiao.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import cn.com.jalvonia.toutiao.R;

import com.airbnb.lottie.LottieAnimationView;
import com.yang.base.widget.tablayout.SlidingTabLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the fragment's views and routes clicks on logo, search, read_news, television and columns
 * to onClick through DebouncingOnClickListener. Each clickable view is kept so unbind() can remove
 * its listener.
 */
public class GovernAffairsFragment_ViewBinding implements Unbinder {
  private GovernAffairsFragment target;

  private View logoView;

  private View searchView;

  private View readNewsView;

  private View televisionView;

  private View columnsView;

  public GovernAffairsFragment_ViewBinding(final GovernAffairsFragment target, View source) {
    this.target = target;

    View view;
    // The logo is found once and used both as the field, after castView checks its type, and as
    // the view that gets the click listener.
    view = Utils.findRequiredView(source, R.id.logo, "field 'mLogoLottie' and method 'onClick'");
    target.mLogoLottie = Utils.castView(view, R.id.logo, "field 'mLogoLottie'", LottieAnimationView.class);
    logoView = view;
    // The debouncing listener ignores a click that arrives too soon after the previous one and
    // then forwards the view to onClick, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mTask = Utils.findRequiredViewAsType(source, R.id.task, "field 'mTask'", TextView.class);
    target.mSlingTabColumn = Utils.findRequiredViewAsType(source, R.id.sling_tab_column, "field 'mSlingTabColumn'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    // Search has no field in the fragment, so the view is kept here only so that unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.read_news, "method 'onClick'");
    readNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.television, "method 'onClick'");
    televisionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.columns, "method 'onClick'");
    columnsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    GovernAffairsFragment target = this.target;
    // Nulling the stored fragment first makes any second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogoLottie = null;
    target.mTask = null;
    target.mSlingTabColumn = null;
    target.mViewPager = null;

    // Each listener holds the fragment through the captured target, so detaching them drops that
    // reference from the views.
    logoView.setOnClickListener(null);
    logoView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    readNewsView.setOnClickListener(null);
    readNewsView = null;
    televisionView.setOnClickListener(null);
    televisionView = null;
    columnsView.setOnClickListener(null);
    columnsView = null;
  }
}
