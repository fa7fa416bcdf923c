/*
 * Wires ExchangeResultActivity to its layout. The points text view is found, cast and stored in
 * mIntegral, and the points, order and mall views get click listeners that forward to onClick. The
 * three clickable views are kept here so unbind can detach their listeners. unbind nulls the
 * activity's field and throws if run a second time.
 */
package cn.com.jalvonia.toutiao.ui.integral;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.jalvonia.toutiao.R;

public class ExchangeResultActivity_ViewBinding implements Unbinder {

    public ExchangeResultActivity target;

    public View viewIntegral;
    public View viewOrder;
    public View viewMall;

    public ExchangeResultActivity_ViewBinding(final ExchangeResultActivity target, View source) {
        this.target = target;

        View view;
        //----------------------- integral -----------------------

        viewIntegral = view = Utils.findRequiredView(source, R.id.integral, "field 'mIntegral' and method 'onClick'");
        // The same view serves as the mIntegral field and as a click target, so a single lookup
        // covers both.
        target.mIntegral = Utils.castView(view, R.id.integral, "field 'mIntegral'", TextView.class);
        // DebouncingOnClickListener passes only the first of rapid repeated taps, so one double
        // tap does not start the target screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        //----------------------- order -----------------------

        view = Utils.findRequiredView(source, R.id.order, "method 'onClick'");
        // The order and mall views have no activity field; these binding fields are their only
        // stored references.
        viewOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        //----------------------- mall -----------------------

        view = Utils.findRequiredView(source, R.id.mall, "method 'onClick'");
        viewMall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ExchangeResultActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Cleared first, so a repeated unbind hits the exception above.
        this.target = null;

        target.mIntegral = null;
        // Dropping the listeners stops the views from calling back into a finished activity.
        viewIntegral.setOnClickListener(null);
        viewIntegral = null;
        viewOrder.setOnClickListener(null);
        viewOrder = null;
        viewMall.setOnClickListener(null);
        viewMall = null;
    }
}
