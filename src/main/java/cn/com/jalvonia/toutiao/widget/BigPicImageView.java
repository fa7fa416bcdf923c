/*
 * Image view that ignores its measure specs and always takes a fixed 16:9 size, based on the
 * screen width minus 16dp of margin on each side.
 */
package cn.com.jalvonia.toutiao.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import util.DensityUtils;
import util.ScreenUtils;

/**
 * 16 * 9 的图片view
 */
public class BigPicImageView extends AppCompatImageView {


    public BigPicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int width = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(16.0F) * 2;
    /**
     * Integer division truncates before scaling: a 984px width gives 984 / 16 = 61, so the height
     * is 549 rather than 553.5.
     */
    public int height = (width / 16) * 9;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.setMeasuredDimension(width, height);
    }
}
