/*
 * Attaches debouncing click listeners to the close and refresh views, and both route to the
 * activity's onClick. No view fields are set on the activity, so unbind only detaches the
 * listeners and drops the target.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import android.view.View;

import butterknife.Unbinder;

import cn.com.jalvonia.toutiao.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HarmonyOSTipActivity_ViewBinding implements Unbinder {
    public HarmonyOSTipActivity target;

    public View closeView;
    public View refreshView;

    public HarmonyOSTipActivity_ViewBinding(final HarmonyOSTipActivity target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.refresh, "method 'onClick'");
        refreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Throws on a second unbind, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        closeView.setOnClickListener(null);
        closeView = null;
        refreshView.setOnClickListener(null);
        refreshView = null;
    }
}
