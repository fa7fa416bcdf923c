/*
 * Extends the share panel for one news item. Its fields come from the news bean, a poster button
 * is inflated into the row that holds the report button, and refresh taps are forwarded through
 * the parent's listener. createPoster draws a fixed 600×800 bitmap with the wrapped title at the
 * top. When the news has a link, it also draws a QR code of that link centred near the bottom.
 * Tapping the poster button closes the dialog and passes a newly drawn bitmap to the poster
 * listener.
 */
package dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.NewsDetailBean1;

/**
 * 新闻详情的更多菜单：分享面板（含刷新、举报），外加生成新闻海报（标题与链接二维码）
 */
public class MoreMenuDialog extends ShareDialog {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnPosterListener {
        void onPoster(Bitmap poster);
    }

    public static final int POSTER_WIDTH = 600;
    public static final int POSTER_HEIGHT = 800;
    /**
     * The side of the square QR code, in bitmap pixels.
     */
    private static final int QR_SIZE = 240;

    private final NewsDetailBean1 news;
    private OnPosterListener onPosterListener;

    public MoreMenuDialog(Activity activity, NewsDetailBean1 news) {
        super(activity);
        this.news = news;
        setNewsDetail(news);
        // The poster item is added to whatever layout holds share_report, after that row's
        // existing items.
        ViewGroup row = (ViewGroup) findViewById(R.id.share_report).getParent();
        View poster = getLayoutInflater().inflate(R.layout.item_share_poster, row, false);
        poster.setOnClickListener(v -> {
            dismiss();
            if (onPosterListener != null) {
                onPosterListener.onPoster(createPoster());
            }
        });
        row.addView(poster);
    }

    public void setOnRefreshListener(final OnRefreshListener listener) {
        // Replaces any ShareDialogListener set earlier. Only onRefresh is forwarded; onDismiss
        // keeps its empty default.
        setShareDialogListener(new ShareDialogListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }

    public void setOnPosterListener(OnPosterListener listener) {
        this.onPosterListener = listener;
    }

    /**
     * 白底海报：上方新闻标题，下方新闻链接的二维码
     */
    public Bitmap createPoster() {
        Bitmap poster = Bitmap.createBitmap(POSTER_WIDTH, POSTER_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(poster);
        canvas.drawColor(Color.WHITE);
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(36);
        // The title is 36 px text, wrapped at 520 px (600 minus 40 on each side) with 1.2 line
        // spacing. A null title draws nothing.
        StaticLayout title = new StaticLayout(news.getTitle() == null ? "" : news.getTitle(), paint, POSTER_WIDTH - 80,
                Layout.Alignment.ALIGN_NORMAL, 1.2f, 0f, false);
        canvas.save();
        // The origin moves to (40, 60) for the title only. restore undoes it, so the QR code is
        // placed in absolute pixels.
        canvas.translate(40, 60);
        title.draw(canvas);
        canvas.restore();
        if (news.getLink() != null && !news.getLink().isEmpty()) {
            try {
                BitMatrix matrix = new QRCodeWriter().encode(news.getLink(), BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
                // left = (600 − 240) / 2 = 180 and top = 800 − 240 − 60 = 500, so the code fills x
                // 180 to 419 and y 500 to 739.
                int left = (POSTER_WIDTH - QR_SIZE) / 2;
                int top = POSTER_HEIGHT - QR_SIZE - 60;
                for (int y = 0; y < QR_SIZE; y++) {
                    for (int x = 0; x < QR_SIZE; x++) {
                        // Only dark modules are set, because the white background already covers
                        // the light ones.
                        if (matrix.get(x, y)) {
                            poster.setPixel(left + x, top + y, Color.BLACK);
                        }
                    }
                }
            } catch (WriterException e) {
                // If encoding fails, the poster is returned with only the title.
                e.printStackTrace();
            }
        }
        return poster;
    }
}
