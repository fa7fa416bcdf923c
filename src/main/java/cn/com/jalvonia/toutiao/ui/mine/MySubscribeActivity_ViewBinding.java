/*
 * Binds MySubscribeActivity's tab layout and ViewPager by id and connects the nch_more view to the
 * activity's onClick through a debouncing listener. unbind clears both fields, detaches the click
 * listener and drops moreView, and may run only once.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.jalvonia.toutiao.R;

import com.yang.base.widget.tablayout.SlidingTabLayout;

public class MySubscribeActivity_ViewBinding implements Unbinder {
    public MySubscribeActivity target;

    /**
     * Kept so unbind can remove the listener that the constructor set.
     */
    public View moreView;

    public MySubscribeActivity_ViewBinding(final MySubscribeActivity target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.act_personal_homepage_tab,
                "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.act_personal_homepage_vp,
                "field 'mViewPager'", ViewPager.class);

        moreView = Utils.findRequiredView(source, R.id.nch_more, "method 'onClick'");
        // DebouncingOnClickListener lets rapid repeated taps through only once instead of calling
        // onClick for each.
        moreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        MySubscribeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;

        // Removing the listener drops the anonymous class, which holds a reference to target.
        moreView.setOnClickListener(null);
        moreView = null;
    }
}
