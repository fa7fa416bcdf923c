/*
 * Binds the three TextViews and the image RecyclerView of MyMessageDetailsActivity from the source
 * view by id, and clears them again in unbind. Each lookup passes the field name, which the
 * library puts into its error when a view is missing or has the wrong type.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.jalvonia.toutiao.R;

public class MyMessageDetailsActivity_ViewBinding implements Unbinder {
    public MyMessageDetailsActivity target;

    public MyMessageDetailsActivity_ViewBinding(MyMessageDetailsActivity target, View source) {
        this.target = target;

        target.mTitleTv = Utils.findRequiredViewAsType(source,
                R.id.act_my_message_detail_title_tv, "field 'mTitleTv'", TextView.class);
        target.mTimeTv = Utils.findRequiredViewAsType(source,
                R.id.act_my_message_detail_time_tv, "field 'mTimeTv'", TextView.class);
        target.mContentTv = Utils.findRequiredViewAsType(source,
                R.id.act_my_message_detail_content_tv, "field 'mContentTv'", TextView.class);
        target.mImgRecyclerView = Utils.findRequiredViewAsType(source, R.id.act_my_message_detail_img_rv,
                "field 'mImgRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyMessageDetailsActivity target = this.target;
        // unbind may run once only; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields so this binding no longer holds the activity.
        this.target = null;

        target.mTitleTv = null;
        target.mTimeTv = null;
        target.mContentTv = null;
        target.mImgRecyclerView = null;
    }
}
