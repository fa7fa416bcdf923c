/*
 * Connects CircleMainActivity to its layout: each header, app-bar, toolbar, pager and tab view is
 * looked up by id and stored in the activity's matching field. The follow, subscribe and back
 * views get debounced click listeners that call the activity's onClick. The required lookups fail
 * at construction if the layout lacks any of these ids or a view has the wrong type. unbind
 * reverses this by nulling every field and removing the three listeners, and it throws on a second
 * call because activity is cleared first.
 */
package cn.com.jalvonia.toutiao.ui.circle;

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

public class CircleMainActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value means the bindings have already
     * been released.
     */
    public CircleMainActivity activity;

    /**
     * The three clickable views are kept so that unbind can remove their listeners after the
     * activity's fields are cleared.
     */
    public View followView;
    public View authorSubscribeView;
    public View backView;

    public CircleMainActivity_ViewBinding(final CircleMainActivity activity, View view) {
        this.activity = activity;
        activity.mLogo = Utils.findRequiredViewAsType(view, R.id.logo, "field 'mLogo'", CircleImageView.class);
        activity.mAvatar = Utils.findRequiredViewAsType(view, R.id.avatar, "field 'mAvatar'", CircleImageView.class);
        activity.mName = Utils.findRequiredViewAsType(view, R.id.name, "field 'mName'", TextView.class);
        activity.mAuthorName = Utils.findRequiredViewAsType(view, R.id.reporter_name, "field 'mAuthorName'", TextView.class);
        activity.mFollower = Utils.findRequiredViewAsType(view, R.id.follower, "field 'mFollower'", TextView.class);
        activity.mFollowee = Utils.findRequiredViewAsType(view, R.id.followee, "field 'mFollowee'", TextView.class);
        activity.mCollect = Utils.findRequiredViewAsType(view, R.id.collect, "field 'mCollect'", TextView.class);
        activity.mRead = Utils.findRequiredViewAsType(view, R.id.read, "field 'mRead'", TextView.class);
        // follow is both a field and a click target, so the view is found once and then cast to
        // TextView for the field.
        View follow = Utils.findRequiredView(view, R.id.follow, "field 'mFollow' and method 'onClick'");
        activity.mFollow = Utils.castView(follow, R.id.follow, "field 'mFollow'", TextView.class);
        followView = follow;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap sends a
        // single follow request.
        follow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        activity.mEdit = Utils.findRequiredViewAsType(view, R.id.edit, "field 'mEdit'", TextView.class);
        activity.mAuthorEdit = Utils.findRequiredViewAsType(view, R.id.author_edit, "field 'mAuthorEdit'", TextView.class);
        View authorSubscribe = Utils.findRequiredView(view,
                R.id.author_subscribe, "field 'mAuthorSubscribe' and method 'onClick'");
        activity.mAuthorSubscribe = Utils.castView(authorSubscribe,
                R.id.author_subscribe, "field 'mAuthorSubscribe'", TextView.class);
        authorSubscribeView = authorSubscribe;
        authorSubscribe.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        activity.frg_mine_head_bg = Utils.findRequiredViewAsType(view, R.id.frg_mine_head_bg, "field 'frg_mine_head_bg'", ImageView.class);
        activity.mAppBarLayout = Utils.findRequiredViewAsType(view, R.id.act_personal_homepage_appbar, "field 'mAppBarLayout'", AppBarLayout.class);
        activity.mToolbarLayout = Utils.findRequiredViewAsType(view, R.id.act_personal_homepage_toolbar_layout, "field 'mToolbarLayout'", ToolbarLayout.class);
        activity.mToolbar = Utils.findRequiredViewAsType(view, R.id.act_personal_homepage_toolbar, "field 'mToolbar'", Toolbar.class);
        activity.mViewPager = Utils.findRequiredViewAsType(view, R.id.act_personal_homepage_vp, "field 'mViewPager'", ViewPager.class);
        activity.mTabLayout = Utils.findRequiredViewAsType(view, R.id.act_personal_homepage_tab, "field 'mTabLayout'", SlidingTabLayout.class);
        // The back view has no field and is bound only for its click.
        View back = Utils.findRequiredView(view, R.id.author_title_bar_back, "method 'onClick'");
        backView = back;
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CircleMainActivity target = activity;
        // The check runs before anything is cleared, so a second unbind fails without touching the
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;
        target.mLogo = null;
        target.mAvatar = null;
        target.mName = null;
        target.mAuthorName = null;
        target.mFollower = null;
        target.mFollowee = null;
        target.mCollect = null;
        target.mRead = null;
        target.mFollow = null;
        target.mEdit = null;
        target.mAuthorEdit = null;
        target.mAuthorSubscribe = null;
        target.frg_mine_head_bg = null;
        target.mAppBarLayout = null;
        target.mToolbarLayout = null;
        target.mToolbar = null;
        target.mViewPager = null;
        target.mTabLayout = null;

        // Removing the listeners drops the views' references to the activity held by the click
        // callbacks.
        followView.setOnClickListener(null);
        followView = null;
        authorSubscribeView.setOnClickListener(null);
        authorSubscribeView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
