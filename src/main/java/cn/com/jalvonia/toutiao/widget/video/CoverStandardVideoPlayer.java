/*
 * A details player that sizes itself to a 16:9 or 9:16 box taken from its measured width.
 */
package cn.com.jalvonia.toutiao.widget.video;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 常规视频
 */
public class CoverStandardVideoPlayer extends DetailsStandardVideoPlayer {
    public CoverStandardVideoPlayer(Context context) {
        super(context);
    }

    public CoverStandardVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Width 1080 with height 800 gives 1080*9/16 = 607, while height 2000 gives 1080*16/9 =
        // 1920; integer division drops any fraction.
        super.onMeasure(widthMeasureSpec, width > MeasureSpec.getSize(heightMeasureSpec) ?
                MeasureSpec.makeMeasureSpec(width * 9 / 16, widthMode) :
                MeasureSpec.makeMeasureSpec(width * 16 / 9, widthMode));
    }
}
