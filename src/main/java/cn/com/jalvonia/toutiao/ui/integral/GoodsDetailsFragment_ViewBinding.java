/*
 * Finds the web view in the fragment's layout by id, casts it to X5WebView and stores it in
 * mWebView; unbind nulls that field and throws IllegalStateException on a second call.
 */
package cn.com.jalvonia.toutiao.ui.integral;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.widget.X5WebView;

public class GoodsDetailsFragment_ViewBinding implements Unbinder {

    public GoodsDetailsFragment target;


    public GoodsDetailsFragment_ViewBinding(GoodsDetailsFragment target, View source) {
        this.target = target;

        //----------------------- web_view -----------------------

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", X5WebView.class);
    }

    @Override
    public void unbind() {
        GoodsDetailsFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Clearing the target first is what makes a repeated unbind detectable.
        this.target = null;

        target.mWebView = null;
    }
}
