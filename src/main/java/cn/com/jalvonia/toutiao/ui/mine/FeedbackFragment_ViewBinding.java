/*
 * Wires FeedbackFragment's form views and click handlers from the root view. Fields are looked up
 * by id with type checks. The video, gallery and publish views each get a debouncing click
 * listener that routes to the fragment's single onClick. The three clickable views are kept here
 * so unbind can detach their listeners after clearing the fragment's fields.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.widget.picture.PictureSelectorGvReportMateral;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FeedbackFragment_ViewBinding implements Unbinder {
    public FeedbackFragment target;

    public View videoView;
    public View galleryView;
    public View publishView;

    public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
        this.target = target;

        target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", Spinner.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", EditText.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
        target.mMobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mMobile'", EditText.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", EditText.class);
        target.mImgGv = Utils.findRequiredViewAsType(source, R.id.act_release_graphic_img_gv, "field 'mImgGv'", PictureSelectorGvReportMateral.class);
        // The video and gallery views are both fields and click targets, so each is found once and
        // then cast; publish is only a click target and has no field.
        View view = Utils.findRequiredView(source, R.id.video, "field 'mImgVideo' and method 'onClick'");
        target.mImgVideo = Utils.castView(view, R.id.video, "field 'mImgVideo'", ImageView.class);
        videoView = view;
        // The debouncing listener drops rapid repeat taps before calling onClick, which switches
        // on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gallery, "field 'mImgGallery' and method 'onClick'");
        target.mImgGallery = Utils.castView(view, R.id.gallery, "field 'mImgGallery'", ImageView.class);
        galleryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.publish, "method 'onClick'");
        publishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        FeedbackFragment target = this.target;
        // Calling unbind twice throws, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mType = null;
        target.mTitle = null;
        target.mName = null;
        target.mMobile = null;
        target.mContent = null;
        target.mImgGv = null;
        target.mImgVideo = null;
        target.mImgGallery = null;

        // Clearing the listeners drops the anonymous listeners' references back to the fragment.
        videoView.setOnClickListener(null);
        videoView = null;
        galleryView.setOnClickListener(null);
        galleryView = null;
        publishView.setOnClickListener(null);
        publishView = null;
    }
}
