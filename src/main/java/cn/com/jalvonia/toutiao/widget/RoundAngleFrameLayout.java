/*
 * Frame layout that clips its children to rounded corners, each with its own radius. dispatchDraw
 * draws the children into an offscreen layer. Each corner helper then fills the area between the
 * square corner and a quarter arc with an erasing paint, and restoring the layer composites the
 * rounded result. A corner whose radius is zero or less stays square.
 */
package cn.com.jalvonia.toutiao.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ncwb.hongguan.R;

/**
 * 支持自定义圆角的布局，设置外部切圆角
 */
public class RoundAngleFrameLayout extends FrameLayout {
    /**
     * Radii in pixels from dimension attributes; without XML attributes all stay 0 and nothing is
     * rounded.
     */
    public float topLeftRadius;
    public float topRightRadius;
    public float bottomLeftRadius;
    public float bottomRightRadius;


    /**
     * DST_OUT removes existing pixels wherever it paints, so only the paint's alpha matters, not
     * its white colour.
     */
    public Paint cornerPaint;
    public Paint layerPaint;

    public RoundAngleFrameLayout(Context context) {
        this(context, null);
    }

    public RoundAngleFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundAngleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs,
                    R.styleable.RoundAngleFrameLayout);
            // roundRadius is shared; each corner's own attribute overrides it and falls back to it.
            float radius = ta.getDimension(R.styleable.RoundAngleFrameLayout_roundRadius, 0);
            topLeftRadius = ta.getDimension(R.styleable.RoundAngleFrameLayout_roundTopLeft, radius);
            topRightRadius = ta.getDimension(R.styleable.RoundAngleFrameLayout_roundTopRight, radius);
            bottomLeftRadius = ta.getDimension(R.styleable.RoundAngleFrameLayout_roundBottomLeft, radius);
            bottomRightRadius = ta.getDimension(R.styleable.RoundAngleFrameLayout_roundBottomRight, radius);
            ta.recycle();
        }
        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setAntiAlias(true);
        cornerPaint.setStyle(Paint.Style.FILL);
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        layerPaint = new Paint();
        layerPaint.setXfermode(null);

    }

    @Override
    public void dispatchDraw(final Canvas canvas) {
        // The layer confines the erase to the children's pixels; without it the erase would hit
        // whatever the canvas already held beneath the layout.
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), layerPaint,
                Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);

        // Corners are cut after the children draw, so they trim everything the children painted.
        drawTopLeftCorner(canvas);
        drawTopRightCorner(canvas);
        drawBottomLeftCorner(canvas);
        drawBottomRightCorner(canvas);

        canvas.restore();
    }

    public final void drawTopLeftCorner(Canvas canvas) {
        if (topLeftRadius > 0) {
            Path path = new Path();
            // With radius 20 the path runs from (0,20) to (0,0) to (20,0), then the arc on the
            // 40x40 oval sweeps from its top point back to (0,20), enclosing just the part outside
            // the curve.
            path.moveTo(0, topLeftRadius);
            path.lineTo(0, 0);
            path.lineTo(topLeftRadius, 0);
            path.arcTo(new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2), -90, -90);
            path.close();
            canvas.drawPath(path, cornerPaint);
        }
    }

    public final void drawTopRightCorner(Canvas canvas) {
        if (topRightRadius > 0) {
            int width = getWidth();
            Path path = new Path();
            path.moveTo(width - topRightRadius, 0);
            path.lineTo(width, 0);
            path.lineTo(width, topRightRadius);
            // The arc starts at the oval's right point (width, r), where the line ended, and
            // sweeps -90 degrees to its top point (width - r, 0).
            path.arcTo(new RectF(width - topRightRadius * 2, 0, width, topRightRadius * 2), 0, -90);
            path.close();
            canvas.drawPath(path, cornerPaint);
        }
    }

    public final void drawBottomLeftCorner(Canvas canvas) {
        if (bottomLeftRadius > 0) {
            int height = getHeight();
            Path path = new Path();
            path.moveTo(0, height - bottomLeftRadius);
            path.lineTo(0, height);
            path.lineTo(bottomLeftRadius, height);
            // Starts at the oval's bottom point (r, height) and sweeps to its left point (0,
            // height - r).
            path.arcTo(new RectF(0, height - bottomLeftRadius * 2, bottomLeftRadius * 2, height), 90, 90);
            path.close();
            canvas.drawPath(path, cornerPaint);
        }
    }

    public final void drawBottomRightCorner(Canvas canvas) {
        if (bottomRightRadius > 0) {
            int height = getHeight();
            int width = getWidth();
            Path path = new Path();
            path.moveTo(width - bottomRightRadius, height);
            path.lineTo(width, height);
            path.lineTo(width, height - bottomRightRadius);
            // Starts at the oval's right point (width, height - r) and sweeps to its bottom point
            // (width - r, height).
            path.arcTo(new RectF(width - bottomRightRadius * 2, height - bottomRightRadius * 2, width, height), 0, 90);
            path.close();
            canvas.drawPath(path, cornerPaint);
        }
    }
}
