/*
 * Connects a PostCircleActivity to its layout. The constructor puts the text field and the picker
 * grid into the activity's fields. It then attaches one debouncing listener to each of the video,
 * gallery, back and publish views, and all four forward to the activity's onClick, which tells
 * them apart by id. Each clicked view is kept in its own field so unbind can detach its listener.
 * unbind clears the activity's fields and those references, and it throws if called a second time.
 */
package cn.com.jalvonia.toutiao.ui.circle;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.widget.picture.PictureSelectorGvReportMateral;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PostCircleActivity_ViewBinding implements Unbinder {
    public PostCircleActivity target;

    public View viewVideo;
    public View viewGallery;
    public View viewTitleBarBack;
    public View viewTitleBarRightTv;

    public PostCircleActivity_ViewBinding(PostCircleActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups fail with an error naming the field when the layout lacks the id or the
        // view has another type.
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", EditText.class);
        target.mImgGv = Utils.findRequiredViewAsType(source, R.id.act_release_graphic_img_gv, "field 'mImgGv'", PictureSelectorGvReportMateral.class);
        view = Utils.findRequiredView(source, R.id.video, "method 'onClick'");
        viewVideo = view;
        // All four views use the same forwarding listener. Debouncing ignores a click that follows
        // another one before the main thread has moved on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.gallery, "method 'onClick'");
        viewGallery = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onClick'");
        viewTitleBarBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_bar_right_tv, "method 'onClick'");
        viewTitleBarRightTv = view;
        // On the publish button this keeps a quick double tap from running publishPost twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        PostCircleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a repeated unbind fails the null check above.
        this.target = null;

        target.mContent = null;
        target.mImgGv = null;

        // Removing the listeners stops clicks from reaching the activity after the binding is
        // cleared.
        viewVideo.setOnClickListener(null);
        viewVideo = null;
        viewGallery.setOnClickListener(null);
        viewGallery = null;
        viewTitleBarBack.setOnClickListener(null);
        viewTitleBarBack = null;
        viewTitleBarRightTv.setOnClickListener(null);
        viewTitleBarRightTv = null;
    }
}
