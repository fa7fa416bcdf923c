package cn.com.jalvonia.toutiao.ui.circle;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.widget.picture.PictureSelectorGvReportMateral;

import q2.b_2;
import q2.c_2;

/**
 * Binds two fields and four click targets, all to PostCircleActivity.onClick. unbind undoes each
 * one.
 */
public class PostCircleActivity_ViewBinding implements Unbinder {
    public PostCircleActivity target;

    public View viewVideo;
    public View viewGallery;
    public View viewTitleBarBack;
    public View viewTitleBarRightTv;

    public PostCircleActivity_ViewBinding(PostCircleActivity target, View source) {
        this.target = target;

        View view;
        target.mContent = c_2.c(source, R.id.content, "field 'mContent'", EditText.class);
        target.mImgGv = c_2.c(source, R.id.act_release_graphic_img_gv, "field 'mImgGv'", PictureSelectorGvReportMateral.class);
        // All four views share onClick, which dispatches on the view id. A new clickable id needs
        // both a binding here and a case there.
        view = c_2.b(source, R.id.video, "method 'onClick'");
        viewVideo = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = c_2.b(source, R.id.gallery, "method 'onClick'");
        viewGallery = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = c_2.b(source, R.id.title_bar_back, "method 'onClick'");
        viewTitleBarBack = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = c_2.b(source, R.id.title_bar_right_tv, "method 'onClick'");
        viewTitleBarRightTv = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        PostCircleActivity target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContent = null;
        target.mImgGv = null;

        // Clearing the listeners drops the references the anonymous classes hold to the activity,
        // so the views no longer keep it alive.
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
