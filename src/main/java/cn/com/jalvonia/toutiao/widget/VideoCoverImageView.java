/*
 * Sizes an image view from whatever width it is offered, setting its height to 9/16 of that width.
 */
package cn.com.jalvonia.toutiao.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 16x9
 */
public class VideoCoverImageView extends AppCompatImageView {

    public VideoCoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // For example, a width of 1080 gives 9720 / 16 = 607 after truncation.
        int height = width * 9 / 16;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // The height spec borrows the width's mode, so an exact width also yields an exact height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, widthMode));
    }
}
