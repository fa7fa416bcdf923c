/*
 * Connects CommentDetailsActivity to its layout. The constructor looks up each of the eight views
 * by id, casts it and stores it in the activity's fields, then routes clicks on the avatar, delete
 * and write views through DebouncingOnClickListener to the activity's onClick. The three clickable
 * views are also kept in headView, deleteView and writeView, so unbind can remove their listeners
 * after it nulls the activity's fields.
 */
package cn.com.jalvonia.toutiao.ui.main;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.com.jalvonia.toutiao.R;

import com.yang.base.widget.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CommentDetailsActivity_ViewBinding implements Unbinder {
    public CommentDetailsActivity target;
    public View headView;
    public View deleteView;
    public View writeView;

    public CommentDetailsActivity_ViewBinding(final CommentDetailsActivity target, View source) {
        this.target = target;

        View view;
        // For clickable views, lookup and cast are split: the View is found once so the same
        // object can be stored in headView and given the listener, and castView checks that it is
        // a CircleImageView before assigning it; the description string names the field and method
        // in the error raised if either step fails.
        view = Utils.findRequiredView(source, R.id.act_comment_detail_head, "field 'act_comment_detail_head' and method 'onClick'");
        target.act_comment_detail_head = Utils.castView(view, R.id.act_comment_detail_head, "field 'act_comment_detail_head'", CircleImageView.class);
        headView = view;
        // Each tap forwards the clicked view itself, so the activity's switch on getId picks the
        // action, while DebouncingOnClickListener filters rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Views that only need a field and no click use findRequiredViewAsType, which finds and
        // casts in a single call.
        target.act_comment_detail_nickname = Utils.findRequiredViewAsType(source, R.id.act_comment_detail_nickname, "field 'act_comment_detail_nickname'", TextView.class);
        target.act_comment_detail_content = Utils.findRequiredViewAsType(source, R.id.act_comment_detail_content, "field 'act_comment_detail_content'", TextView.class);
        target.act_comment_detail_time = Utils.findRequiredViewAsType(source, R.id.act_comment_detail_time, "field 'act_comment_detail_time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.act_comment_detail_delete, "field 'act_comment_detail_delete' and method 'onClick'");
        target.act_comment_detail_delete = Utils.castView(view, R.id.act_comment_detail_delete, "field 'act_comment_detail_delete'", TextView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.act_comment_detail_num = Utils.findRequiredViewAsType(source, R.id.act_comment_detail_num, "field 'act_comment_detail_num'", TextView.class);
        target.act_comment_detail_rv = Utils.findRequiredViewAsType(source, R.id.act_comment_detail_rv, "field 'act_comment_detail_rv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.act_comment_detail_write, "field 'act_comment_detail_write' and method 'onClick'");
        target.act_comment_detail_write = Utils.castView(view, R.id.act_comment_detail_write, "field 'act_comment_detail_write'", TextView.class);
        writeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        CommentDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before anything else, so a second unbind finds it null and throws
        // instead of clearing twice.
        this.target = null;

        target.act_comment_detail_head = null;
        target.act_comment_detail_nickname = null;
        target.act_comment_detail_content = null;
        target.act_comment_detail_time = null;
        target.act_comment_detail_delete = null;
        target.act_comment_detail_num = null;
        target.act_comment_detail_rv = null;
        target.act_comment_detail_write = null;

        // The listeners are removed through the kept view references, because the activity's own
        // fields have already been set to null above.
        headView.setOnClickListener(null);
        headView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        writeView.setOnClickListener(null);
        writeView = null;
    }
}
