/*
 * Image view that composes a 750x1334 share poster from a news item. setData loads the item's
 * picture and QR code through Glide and blurs a shrunk copy of the picture as the background. It
 * then paints a header image, a white card, the picture, the wrapped title, the QR code and a
 * year, month, day and weekday block at fixed pixel positions. The finished bitmap goes to the
 * view on the UI thread; init and onDraw add nothing of their own.
 */
package cn.com.jalvonia.toutiao.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.NewsDetailBean1;

import com.bumptech.glide.Glide;

import java.util.Calendar;
import java.util.concurrent.Future;

public class PosterView extends AppCompatImageView {

    public Context context;
    public NewsDetailBean1 data;

    public PosterView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public PosterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public final void init() {

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Blocks on both Glide futures until the picture and QR code load, so it is called off the main
     * thread; the finished poster is posted to the view. Any exception, including a failed load, is
     * only logged, and the previous image stays.
     */
    public void setData(NewsDetailBean1 data) {
        this.data = data;
        try {
            // Both loads are submitted before either get is called, so they can run at the same
            // time.
            Future<Bitmap> picFuture = Glide.with(context)
                    .asBitmap()
                    .load(data.getPic())
                    .submit();

            Future<Bitmap> codeFuture = Glide.with(context)
                    .asBitmap()
                    .load(data.getQrcode())
                    .submit();
            Bitmap pic = picFuture.get();
            Bitmap qrCode = codeFuture.get();


            // Every coordinate below is in this fixed pixel space, not in the view's own size.
            Bitmap resultBitmap = Bitmap.createBitmap(750, 1334, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(resultBitmap);
            Paint paint = new Paint();

            // Blurring a 30% copy is cheaper, and stretching it back widens the blur: a 1000x600
            // picture becomes 300x180.
            Bitmap blurPic = Bitmap.createScaledBitmap(pic, Math.round(pic.getWidth() * 0.3f),
                    Math.round(pic.getHeight() * 0.3f), false);
            Bitmap dstBlur = Bitmap.createBitmap(blurPic);

            RenderScript rs = RenderScript.create(getContext());
            ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            // 25 is the largest radius ScriptIntrinsicBlur accepts.
            blurScript.setRadius(25);


            // The output allocation wraps dstBlur; forEach writes the blurred pixels into it, and
            // the second copyTo brings them back into the bitmap.
            Allocation outAlloc = Allocation.createFromBitmap(rs, dstBlur);
            outAlloc.copyTo(dstBlur);
            blurScript.setInput(Allocation.createFromBitmap(rs, blurPic));
            blurScript.forEach(outAlloc);

            outAlloc.copyTo(dstBlur);
            rs.destroy();

            canvas.drawBitmap(dstBlur, null, new Rect(0, 0, 750, 1334), paint);

            Bitmap posterTop = BitmapFactory.decodeResource(context.getResources(), R.mipmap.poster_top);
            // A 260x100 box roughly centred on the 750 width.
            Rect posterTopRect = new Rect(246, 64, 506, 164);
            Paint paint1 = new Paint();
            paint1.setAntiAlias(true);
            canvas.drawBitmap(posterTop, null, posterTopRect, paint1);


            Paint paint2 = new Paint();
            paint2.setColor(context.getColor(R.color.poster_white_bg));
            paint2.setStyle(Paint.Style.FILL);
            canvas.drawRect(new Rect(48, 196, 702, 1270), paint2);


            // The picture is squeezed to 590x590 whatever its aspect and ends at y 818, so the
            // title at 850 starts 32px below it.
            Bitmap bitmapNews = Bitmap.createScaledBitmap(pic, 590, 590, false);
            canvas.drawBitmap(bitmapNews, 80, 228, null);


            TextPaint textPaint = new TextPaint();
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(40);
            Typeface likeBlack = Typeface.createFromAsset(context.getAssets(), "fonts/SourceHanSerifCN-Medium.otf");
            textPaint.setTypeface(likeBlack);
            // Wraps the title to the 590px picture width; the 0.9 spacing multiplier tightens its
            // lines.
            StaticLayout staticLayout = new StaticLayout(data.getTitle(), textPaint, 590,
                    Layout.Alignment.ALIGN_NORMAL, 0.9f, 0.0f, false);
            // StaticLayout draws at the origin, so the canvas is translated and restored around
            // each layout.
            canvas.save();
            canvas.translate(80, 850);
            staticLayout.draw(canvas);
            canvas.restore();


            Rect codeRect = new Rect(80, 1094, 224, 1238);
            Paint paint3 = new Paint();
            paint3.setAntiAlias(true);
            canvas.drawBitmap(qrCode, null, codeRect, paint3);


            Calendar calendar = Calendar.getInstance();
            // Appending three zeros turns a seconds timestamp string into milliseconds; a
            // non-numeric value throws and lands in the catch below.
            calendar.setTimeInMillis(Long.parseLong(data.getDateline() + "000"));
            // Calendar.MONTH counts from 0, so 1 is added.
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // DAY_OF_WEEK runs from 1 for Sunday to 7, so week - 1 indexes weekList, which starts
            // at Sunday.
            int week = calendar.get(Calendar.DAY_OF_WEEK);
            String[] weekList = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};


            TextPaint textPaint2 = new TextPaint();
            textPaint2.setColor(Color.BLACK);
            textPaint2.setTextSize(24);
            textPaint2.setTypeface(likeBlack);
            StaticLayout staticLayout2 = new StaticLayout(calendar.get(Calendar.YEAR) + "",
                    textPaint2, 60, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            canvas.save();
            canvas.translate(530, 1112);
            staticLayout2.draw(canvas);
            canvas.restore();

            textPaint2.setTextSize(40);
            // Single digits are zero-padded: month 3 prints as "03/".
            StaticLayout staticLayout3 = new StaticLayout((month < 10 ? "0" + month : month) + "/",
                    textPaint2, 62, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            canvas.save();
            canvas.translate(530, 1132);
            staticLayout3.draw(canvas);
            canvas.restore();

            textPaint2.setTextSize(64);
            StaticLayout staticLayout4 = new StaticLayout((day < 10 ? "0" + day : day) + "",
                    textPaint2, 74, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            canvas.save();
            canvas.translate(594, 1108);
            staticLayout4.draw(canvas);
            canvas.restore();

            Paint paint4 = new Paint();
            paint4.setColor(context.getColor(R.color.poster_date_hint_bg_color));
            paint4.setStyle(Paint.Style.FILL);
            // Filled bar behind the white weekday label drawn next.
            canvas.drawRect(new Rect(530, 1190, 670, 1218), paint4);

            textPaint2.setColor(Color.WHITE);
            textPaint2.setTextSize(20);
            StaticLayout staticLayout5 = new StaticLayout((weekList[week - 1]),
                    textPaint2, 74, Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.2f, false);
            canvas.save();
            canvas.translate(540, 1188);
            staticLayout5.draw(canvas);
            canvas.restore();
            // post hands the bitmap to the UI thread, since this method runs off it.
            post(() -> setImageBitmap(resultBitmap));
        } catch (Exception e) {
            Log.e("xxx", "on draw error=====" + e);
        }
    }

}
