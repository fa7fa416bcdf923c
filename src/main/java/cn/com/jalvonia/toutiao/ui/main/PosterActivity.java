/*
 * Shows a poster made of an image, a title and a code image, all taken from the intent extras, and
 * saves it to the device when the background is tapped. The tap draws the whole poster wrapper
 * into a bitmap, writes it as a file named by the current time in the app's picture directory, and
 * asks the media scanner to index it. The screen has no presenter and loads nothing in initData.
 */
package cn.com.jalvonia.toutiao.ui.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.jalvonia.toutiao.R;

import com.yang.base.base.BaseActivity;

import storage.StorageDirs;

import toast.ToastUtil;

import annotation.LayoutId;

import image.ImageLoader;

import mvp.BasePresenter;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@LayoutId(R.layout.act_poster)
public class PosterActivity extends BaseActivity {
    @BindView(R.id.poster_wrapper)
    public FrameLayout mPosterWrapper;
    @BindView(R.id.poster_bg)
    public ImageView mPosterBg;
    @BindView(R.id.poster_img)
    public ImageView mPosterImg;
    @BindView(R.id.poster_title)
    public TextView mPosterTitle;
    @BindView(R.id.qr_code)
    public ImageView mQrCode;

    public String imageUrl;
    public String title;
    public String codeUrl;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * The view must already be laid out; a zero width or height makes createBitmap throw. At four
     * bytes per pixel, a 1080 by 1920 view needs about 8.3 MB.
     */
    public final Bitmap drawViewToBitmap(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        // Drawing the parent renders all its children, so the saved image holds the background,
        // picture, title and code together.
        view.draw(canvas);
        return returnedBitmap;
    }

    public final void saveBitmap(Bitmap bitmap) {
        // Naming by current time in milliseconds gives each save its own file unless two saves
        // land in the same millisecond.
        File mFile = new File(StorageDirs.getPictureDir(this), System.currentTimeMillis() + ".png");
        try {
            mFile.createNewFile();
            FileOutputStream fos = new FileOutputStream(mFile);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            // Compressed at quality 80 through the buffered stream, which is flushed and closed
            // before the underlying file stream.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
            bos.close();
            fos.flush();
            fos.close();
            Uri localUri = Uri.fromFile(mFile);
            // The scanner broadcast makes the new file visible to gallery apps.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri));
            ToastUtil.show("已保存");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        Intent intent = super.getIntent();
        Bundle args = intent.getExtras();
        // Returns early when the check reports the extras as missing, so no view is filled in.
        if (checkNotNullOrFinish(args)) return;

        imageUrl = args.getString("IMG_URL");
        codeUrl = args.getString("CODE_URL");
        title = args.getString("TITLE");

        // The same image URL feeds both the background and the main picture.
        ImageLoader.displayBackground(context, imageUrl, mPosterBg);
        ImageLoader.loadImage(context, imageUrl, mPosterImg);
        mPosterTitle.setText(title);
        // Tapping the background captures the wrapper, so it must be visible and laid out by then.
        mPosterBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap viewBitmap = drawViewToBitmap(mPosterWrapper);
                saveBitmap(viewBitmap);
            }
        });
        ImageLoader.loadImage(context, codeUrl, mQrCode);
    }

    @Override
    public void initData() {

    }
}
