/*
 * Wires GoodsDetailsActivity to its layout. The sliding tab strip and the view pager are found,
 * cast and stored in the activity. The exchange, back and complaint views get click listeners that
 * forward to the shared onClick. Those three views have no activity field and are kept only here,
 * so unbind can detach their listeners after clearing the two widget fields; unbind throws
 * IllegalStateException if called again.
 */
package cn.com.jalvonia.toutiao.ui.integral;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.jalvonia.toutiao.R;

import com.yang.base.widget.tablayout.SlidingTabLayout;

public class GoodsDetailsActivity_ViewBinding implements Unbinder {

    public GoodsDetailsActivity target;

    public View viewExchange;
    public View viewTitleBarBack;
    public View viewTitleBarRight;

    public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
        this.target = target;

        View view;
        //----------------------- mSlidingTabLayout -----------------------

        target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab, "field 'mSlidingTabLayout'", SlidingTabLayout.class);

        //----------------------- mViewPager -----------------------

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);

        //----------------------- exchange -----------------------

        viewExchange = view = Utils.findRequiredView(source, R.id.exchange, "method 'onClick'");
        // DebouncingOnClickListener drops taps that follow the first before it has been handled,
        // so a fast double tap does not open the exchange screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three listeners call the same method, which picks the action from the view
                // id.
                target.onClick(v);
            }
        });

        //----------------------- title_bar_back -----------------------

        viewTitleBarBack = view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        //----------------------- title_bar_right_tv -----------------------

        viewTitleBarRight = view = Utils.findRequiredView(source, R.id.title_bar_right_tv, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        GoodsDetailsActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Nulled before anything else, so a second call fails on the check above.
        this.target = null;

        // Clearing the widget fields and the listeners removes the references between the activity
        // and its views that this binding created.
        target.mSlidingTabLayout = null;
        target.mViewPager = null;
        viewExchange.setOnClickListener(null);
        viewExchange = null;
        viewTitleBarBack.setOnClickListener(null);
        viewTitleBarBack = null;
        viewTitleBarRight.setOnClickListener(null);
        viewTitleBarRight = null;
    }
}
