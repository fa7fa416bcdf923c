/*
 * A details player whose height is derived from its width, choosing a landscape or portrait shape
 * from the incoming height.
 */
package cn.com.jalvonia.toutiao.widget.video;

import android.content.Context;
import android.util.AttributeSet;

public class CircleStandardVideoPlayer extends DetailsStandardVideoPlayer {

    public CircleStandardVideoPlayer(Context context) {
        super(context);
    }

    public CircleStandardVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //按宽度以3:4或4:3计算高度
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Width 400 with height 300 gives 400*3/4 = 300, while height 600 gives 400*4/3 = 533; the
        // width's mode is reused for the height.
        super.onMeasure(widthMeasureSpec, width > MeasureSpec.getSize(heightMeasureSpec) ?
                MeasureSpec.makeMeasureSpec(width * 3 / 4, widthMode) :
                MeasureSpec.makeMeasureSpec(width * 4 / 3, widthMode));
    }
}
