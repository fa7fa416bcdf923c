/*
 * Wires the invitation screen's views: it fills the code field and the submit field by id and
 * routes clicks on submit, close and skip to the activity's single onClick. The three clicked
 * views are kept in fields so unbind can detach their listeners and drop the references. Unbind
 * runs once; a second call throws IllegalStateException.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.com.jalvonia.toutiao.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewUserActivity_ViewBinding implements Unbinder {

    public NewUserActivity target;

    public View submitView;
    public View closeView;
    public View skipView;

    public NewUserActivity_ViewBinding(final NewUserActivity target, View source) {
        this.target = target;

        target.mInvitationCode = Utils.findRequiredViewAsType(source, R.id.invitation_code, "field 'mInvitationCode'", EditText.class);

        // Submit is looked up once and used both as the mSubmit field and as a click source. The
        // description string names both uses for the error raised if the id is missing.
        View submit = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onClick'");
        target.mSubmit = Utils.castView(submit, R.id.submit, "field 'mSubmit'", TextView.class);
        submitView = submit;
        // Every click passes through DebouncingOnClickListener before reaching onClick.
        submit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        // Close and skip are click-only, so no field is filled and only a listener is set.
        View close = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
        closeView = close;
        close.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });


        View skip = Utils.findRequiredView(source, R.id.skip, "method 'onClick'");
        skipView = skip;
        skip.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        NewUserActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mInvitationCode = null;
        target.mSubmit = null;

        // Listeners are cleared before the references are dropped, so the views no longer call
        // into the released activity.
        submitView.setOnClickListener(null);
        submitView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        skipView.setOnClickListener(null);
        skipView = null;
    }
}
