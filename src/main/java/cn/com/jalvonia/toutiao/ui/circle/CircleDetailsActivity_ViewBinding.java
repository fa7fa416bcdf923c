/*
 * Fills the activity's five view fields from the inflated layout using ButterKnife's required
 * lookups, which fail when an id is missing or its view has a different type. unbind later sets
 * those fields back to null.
 */
package cn.com.jalvonia.toutiao.ui.circle;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.com.jalvonia.toutiao.R;

import butterknife.internal.Utils;

public class CircleDetailsActivity_ViewBinding implements Unbinder {
    private CircleDetailsActivity target;

    public CircleDetailsActivity_ViewBinding(CircleDetailsActivity target, View source) {
        this.target = target;

        target.mDetailsRecycler = Utils.findRequiredViewAsType(source, R.id.details_recycler, "field 'mDetailsRecycler'", RecyclerView.class);
        target.mPullEmptyLayout = Utils.findRequiredViewAsType(source, R.id.mPullEmptyLayout, "field 'mPullEmptyLayout'", RelativeLayout.class);
        target.mAllCommentsHint = Utils.findRequiredViewAsType(source, R.id.all_comments_hint, "field 'mAllCommentsHint'", LinearLayout.class);
        target.mCommentRecycler = Utils.findRequiredViewAsType(source, R.id.comment_recycler, "field 'mCommentRecycler'", RecyclerView.class);
        target.mComment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'mComment'", TextView.class);
    }

    /**
     * The target is cleared before the fields, so a second unbind call reaches the null check and
     * throws instead of running again.
     */
    @Override
    public void unbind() {
        CircleDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mDetailsRecycler = null;
        target.mPullEmptyLayout = null;
        target.mAllCommentsHint = null;
        target.mCommentRecycler = null;
        target.mComment = null;
    }

}
