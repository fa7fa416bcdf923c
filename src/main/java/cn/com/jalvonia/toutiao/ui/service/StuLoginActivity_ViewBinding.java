/*
 * Routes clicks on the login view to StuLoginActivity.onClick through a debouncing listener, which
 * drops rapid repeat taps, and removes that link on unbind. The constructor fails if no view with
 * id login exists.
 */
package cn.com.jalvonia.toutiao.ui.service;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.jalvonia.toutiao.R;

public class StuLoginActivity_ViewBinding implements Unbinder {

    public StuLoginActivity target;
    public View loginView;

    public StuLoginActivity_ViewBinding(StuLoginActivity target, View source) {
        this.target = target;

        // login
        loginView = Utils.findRequiredView(source, R.id.login, "method 'onClick'");
        loginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind throw. The listener is then removed so the
        // view no longer calls into the activity.
        target = null;

        loginView.setOnClickListener(null);
        loginView = null;
    }
}
