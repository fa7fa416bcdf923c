/*
 * Shows a thumbnail that always measures to a fixed 109dp width and a height of 9/16 of that
 * width, whatever size its parent offers.
 */
package cn.com.jalvonia.toutiao.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import util.DensityUtils;

/**
 * 缩略图
 * <p>
 * h:w=9:16
 */
public class ThumbImageView extends AppCompatImageView {

    public int width = DensityUtils.dp2px(109.0F);
    /**
     * The division happens before the multiplication, so the result truncates early: a width of
     * 330 px gives 330 / 16 = 20, then 20 * 9 = 180 rather than 185.
     */
    public int height = width / 16 * 9;

    public ThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(width, height);
    }
}
