/*
 * Uses ButterKnife to bind the thirteen header, toolbar and pager views of ReporterMainActivity
 * from its inflated layout. It also wires the follow, subscribe and back views to the activity's
 * onClick. The constructor fails fast if any required view is missing. unbind clears every bound
 * field, detaches the three click listeners and may run only once.
 */
package cn.com.jalvonia.toutiao.ui.media;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.widget.ToolbarLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.yang.base.widget.CircleImageView;
import com.yang.base.widget.tablayout.SlidingTabLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReporterMainActivity_ViewBinding implements Unbinder {
    public ReporterMainActivity target;

    /**
     * Clicked views are kept in fields so that unbind can detach their listeners later.
     */
    public View followView;

    public View subscribeView;

    public View backView;

    public ReporterMainActivity_ViewBinding(ReporterMainActivity target, View source) {
        this.target = target;

        target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", CircleImageView.class);
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", CircleImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mReporterName = Utils.findRequiredViewAsType(source, R.id.reporter_name, "field 'mReporterName'", TextView.class);
        target.mHint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'mHint'", TextView.class);
        // The follow view is both a bound field and a click source, so it is looked up once and
        // then cast.
        View view = Utils.findRequiredView(source, R.id.follow, "field 'mFollow' and method 'onClick'");
        target.mFollow = Utils.castView(view, R.id.follow, "field 'mFollow'", TextView.class);
        followView = view;
        // ButterKnife's debouncing listener ignores a second tap that comes right after the first,
        // then forwards the click to onClick.
        followView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.reporter_subscribe, "field 'mReporterSubscribe' and method 'onClick'");
        target.mReporterSubscribe = Utils.castView(view, R.id.reporter_subscribe, "field 'mReporterSubscribe'", TextView.class);
        subscribeView = view;
        subscribeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.frg_mine_head_bg = Utils.findRequiredViewAsType(source, R.id.frg_mine_head_bg, "field 'frg_mine_head_bg'", ImageView.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.act_personal_homepage_appbar, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.act_personal_homepage_toolbar_layout, "field 'mToolbarLayout'", ToolbarLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.act_personal_homepage_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.act_personal_homepage_vp, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.act_personal_homepage_tab, "field 'mTabLayout'", SlidingTabLayout.class);
        // The back button has no field; it is looked up only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.reporter_title_bar_back, "method 'onClick'");
        backView = view;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ReporterMainActivity target = this.target;
        // A second unbind throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLogo = null;
        target.mAvatar = null;
        target.mTitle = null;
        target.mReporterName = null;
        target.mHint = null;
        target.mFollow = null;
        target.mReporterSubscribe = null;
        target.frg_mine_head_bg = null;
        target.mAppBarLayout = null;
        target.mToolbarLayout = null;
        target.mToolbar = null;
        target.mViewPager = null;
        target.mTabLayout = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // click lambdas' captured target.
        followView.setOnClickListener(null);
        followView = null;

        subscribeView.setOnClickListener(null);
        subscribeView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
