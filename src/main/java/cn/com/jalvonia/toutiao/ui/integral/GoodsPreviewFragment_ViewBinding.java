/*
 * Finds the banner and the five text views of the goods preview layout by id, casts each to its
 * declared type and stores it in the fragment, which bindGoods later fills. None of these views
 * gets a listener here; the fragment sets the rule text's click handler itself. unbind nulls all
 * six fields and throws IllegalStateException if it runs twice.
 */
package cn.com.jalvonia.toutiao.ui.integral;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.jalvonia.toutiao.R;

import com.stx.xhb.xbanner.XBanner;

public class GoodsPreviewFragment_ViewBinding implements Unbinder {

    public GoodsPreviewFragment target;


    public GoodsPreviewFragment_ViewBinding(GoodsPreviewFragment target, View source) {
        this.target = target;

        //----------------------- xbanner -----------------------

        target.mPicBanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'mPicBanner'", XBanner.class);

        //----------------------- integral -----------------------

        target.mIntegral = Utils.findRequiredViewAsType(source, R.id.integral, "field 'mIntegral'", TextView.class);

        //----------------------- stock -----------------------

        target.mStock = Utils.findRequiredViewAsType(source, R.id.stock, "field 'mStock'", TextView.class);

        //----------------------- name -----------------------

        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);

        //----------------------- duration -----------------------

        target.mDuration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'mDuration'", TextView.class);

        //----------------------- exchange_details -----------------------

        target.mExchangeDetails = Utils.findRequiredViewAsType(source, R.id.exchange_details, "field 'mExchangeDetails'", TextView.class);
    }

    @Override
    public void unbind() {
        GoodsPreviewFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // The target is cleared before the fields, so a repeated call is caught by the check above
        // rather than running again.
        this.target = null;

        target.mPicBanner = null;
        target.mIntegral = null;
        target.mStock = null;
        target.mName = null;
        target.mDuration = null;
        target.mExchangeDetails = null;
    }
}
