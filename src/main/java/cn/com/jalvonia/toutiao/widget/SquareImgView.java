/*
 * Image view whose height is measured under the same spec as its width, so an exact width yields a
 * square view.
 */
package cn.com.jalvonia.toutiao.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 创建一个1:1 也就是正方形 的imgview
 */
public class SquareImgView extends AppCompatImageView {


    public SquareImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,widthMeasureSpec);
    }
}
