/*
 * Composes and publishes a circle post made of text plus either up to nine images or one video.
 * The gallery and video buttons keep the picker in one mode at a time. publishPost compresses the
 * images or copies the video, uploads each file through the presenter, and the returned URLs
 * gather in uploadedUrls. onUploadSuccess counts those URLs to decide when to upload the video
 * cover and when to call sendPost, which joins the URLs and submits the post. publishPost resets
 * mediaType and uploadedUrls, and the upload callbacks then read them.
 */
package cn.com.jalvonia.toutiao.ui.circle;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.widget.picture.PictureSelectorGvReportMateral;

import com.google.gson.JsonElement;
import com.yang.base.base.BaseActivity;

import bus.EventBusUtil;
import toast.ToastUtil;
import camera.CameraUtil;
import event.CirclePostEvent;
import contract.PostCirclePresenter;
import contract.PostCircleView;
import util.StringUtils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import annotation.LayoutId;

import compress.ImageCompressor;
import compress.CompressListener;

@LayoutId(R.layout.act_post_circle)
public class PostCircleActivity extends BaseActivity<PostCirclePresenter> implements PostCircleView {

    @BindView(R.id.content)
    public EditText mContent;
    @BindView(R.id.act_release_graphic_img_gv)
    public PictureSelectorGvReportMateral mImgGv;

    //判断文件类型(1图片，2视频)
    public int mediaType;
    /**
     * Holds the server URLs in the order the uploads succeed. It is recreated on every publishPost
     * and read by onUploadSuccess and sendPost.
     */
    public List<String> uploadedUrls;
    public Uri videoUri = null;
    // 视频的封面，视频传完后再传
    public File videoCover;


    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public PostCirclePresenter createPresenter() {
        return new PostCirclePresenter(this);
    }

    /**
     * With no local media this sends a text-only post as type 1. Images are compressed and then
     * uploaded one file at a time. The video branch prepares an output path for compressVideo.
     */
    public final void publishPost() {
        // In image mode this holds the image paths; in video mode its first entry is the video
        // path. getIsSlectImg tells which mode applies.
        List<String> selectedImages = mImgGv.getLocalImg();
        uploadedUrls = new ArrayList<>();
        if (StringUtils.isNotEmpty(selectedImages)) {
            List<File> files = new ArrayList<>();
            if (mImgGv.getIsSlectImg()) {
                mediaType = 1;   //图片
                new ImageCompressor.Builder(context)
                        .setPaths(selectedImages)
                        .setCompressListener(new CompressListener() {
                            @Override
                            public void onStart() {
                                showLoadingDialog();
                            }

                            @Override
                            public void onSuccess(List<String> compressed) {
                                dismissLoadingDialog();
                                // Each non-blank compressed path starts its own upload at once, so
                                // several requests can run together. The post is sent only when
                                // the number of returned URLs equals the picker's image count.
                                for (int i = 0; i < compressed.size(); i++) {
                                    String p = compressed.get(i);
                                    if (StringUtils.isNotBlank(p)) {
                                        File file = new File(p);
                                        files.add(file);
                                        uploadFile(PostCircleActivity.this, file);
                                    }
                                }
                                // Reached when every compressed path was blank, so nothing was
                                // uploaded.
                                if (!StringUtils.isNotEmpty(files)) {
                                    showToast("文件丢失,请重新上传~");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                dismissLoadingDialog();
                                showMessageToast("压缩失败");
                            }
                        })
                        .compress();

            } else {
                mediaType = 2;  //视频
                File moviesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
                final String filePrefix = "videos";
                final String fileExtn = ".mp4";
                // Output goes in a fixed subfolder of the public Movies directory. mkdirs returns
                // false when the folder already exists, and isDirectory covers that case;
                // otherwise the method returns without uploading.
                File dir = new File(moviesDir, "/Silicompressor" + "/" + filePrefix);
                if (dir.mkdirs() || dir.isDirectory()) {
                    try {
                        // The millisecond timestamp gives each run its own name, for example
                        // 1234.mp4, and compressVideo derives the cover name 1234.jpg from it.
                        String outputFilePath = dir.getPath() + '/' + System.currentTimeMillis() + fileExtn;
                        compressVideo(selectedImages.get(0), outputFilePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // A text-only post is sent as type 1 with no url parameter, because uploadedUrls is
            // empty.
            mediaType = 1;
            sendPost();
        }
    }


    /**
     * 视频不转码：原样复制到输出路径，第一帧存为封面 jpg。先传视频，视频地址回来后再传封面，url 即 "视频,封面"
     */
    public final void compressVideo(String originalPath, String outPutPath) {
        showLoadingDialog();
        // Copying and frame extraction run off the UI thread. The result comes back through
        // runOnUiThread because the dialog and the toast must be used on the UI thread.
        new Thread(() -> {
            File video = new File(outPutPath);
            // The cover sits next to the copy with .jpg in place of .mp4, so 1234.mp4 gives
            // 1234.jpg.
            File cover = new File(outPutPath.replace(".mp4", ".jpg"));
            // The && skips the cover when the copy fails, so ready is true only if both files were
            // written.
            boolean ready = copyVideo(originalPath, video) && saveCover(originalPath, cover);
            runOnUiThread(() -> {
                dismissLoadingDialog();
                if (ready) {
                    // videoCover must be set before the video upload so onUploadSuccess can send
                    // it once the first URL arrives.
                    videoCover = cover;
                    uploadImage(video);
                } else {
                    showToast("视频读取失败");
                }
            });
        }).start();
    }

    /**
     * Overwrites any file already at the target. An I/O error becomes false instead of
     * propagating.
     */
    private static boolean copyVideo(String from, File to) {
        try {
            Files.copy(Paths.get(from), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Writes the frame that the retriever returns when no time is given, as a JPEG at quality 80.
     * A null frame, a failed compress, an I/O error or a runtime error from an unreadable source
     * all give false. The retriever is released on every path.
     */
    private static boolean saveCover(String video, File cover) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try (OutputStream out = new FileOutputStream(cover)) {
            retriever.setDataSource(video);
            Bitmap frame = retriever.getFrameAtTime();
            return frame != null && frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException | RuntimeException e) {
            return false;
        } finally {
            try {
                retriever.release();
            } catch (IOException ignored) {
            }
        }
    }

    public final void sendPost() {
        String content = mContent.getText().toString();
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", mediaType);
        // Empty text is left out instead of being sent as an empty string.
        if (!TextUtils.isEmpty(content))
            params.put("content", content);
        StringBuffer sb = new StringBuffer();
        // The url parameter is left out when nothing was uploaded. The trailing comma is cut: [a,
        // b] builds "a,b," and is sent as "a,b". For a video the order is video then cover,
        // because the cover upload starts only after the video URL arrives.
        if (uploadedUrls != null && uploadedUrls.size() != 0) {
            for (String imgUrl : uploadedUrls) {
                sb.append(imgUrl).append(",");
            }
            String imgUrls = sb.substring(0, sb.length() - 1);
            params.put("url", imgUrls);
        }
        getPresenter().publishCircle(params);

    }


    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.title_bar_right_tv:
                publishPost();
                break;
            case R.id.gallery:
                // Gallery in image mode opens the album for the remaining slots, so 3 chosen
                // allows 6 more. In video mode it switches to images only while nothing is chosen,
                // so images and a video never mix.
                int selectedCount = mImgGv.getImgCount();
                if (mImgGv.getIsSlectImg()) {
                    if (selectedCount < 9) {
                        mImgGv.setSelectImg(true);
                        CameraUtil.openAlbum(this, 9 - selectedCount);
                    } else {
                        ToastUtil.show("最多上传9张照片哦");
                    }
                } else {
                    if (selectedCount < 1) {
                        mImgGv.setSelectImg(true);
                        CameraUtil.openAlbum(this, 9 - selectedCount);
                    } else {
                        ToastUtil.show("照片和视频不能同时上传哦");
                    }
                }
                break;
            case R.id.video:
                // In image mode a video is allowed only while no image is chosen, and switching
                // sets the picker to video mode with a limit of one. In video mode, recording is
                // refused once exactly one video is present.
                int chosenCount = mImgGv.getImgCount();
                if (mImgGv.getIsSlectImg()) {
                    if (chosenCount < 1) {
                        //显示没有选择图片
                        mImgGv.setSelectImg(false);
                        mImgGv.setMaxSelectNum(1);
                        CameraUtil.recordVideo(this);
                    } else {
                        ToastUtil.show("照片和视频不能同时上传哦");
                    }
                } else {
                    if (chosenCount != 1) {
                        mImgGv.setSelectImg(false);
                        mImgGv.setMaxSelectNum(1);
                        CameraUtil.recordVideo(this);
                    } else {
                        ToastUtil.show("已达最大数量");
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker handles album and recording results itself. The grid is shown after any
        // result, including a cancel.
        mImgGv.onActivityResult(requestCode, resultCode, data);
        mImgGv.setVisibility(View.VISIBLE);
    }


    @Override
    public void onFailure(String error) {
        showToast(error);
    }

    @Override
    public void onUploadSuccess(JsonElement data) {
        // Each upload returns its URL as a JSON string.
        String url = data.getAsString();
        synchronized (uploadedUrls) {
            uploadedUrls.add(url);
        }
        // For a video, the first URL is the video's, so the cover upload starts only now. The
        // second URL completes the pair and triggers sendPost.
        if (mediaType == 2 && uploadedUrls.size() == 1)
            uploadImage(videoCover);
        // Images post once every chosen image has returned a URL, so 3 images post on the third
        // success.
        if ((mediaType == 1 && uploadedUrls.size() == mImgGv.getImgCount()) || (mediaType == 2 && uploadedUrls.size() == 2))
            sendPost();
    }

    @Override
    public void onPublishSuccess(JsonElement data) {
        // Subscribers to CirclePostEvent are notified before this screen closes.
        EventBusUtil.post(new CirclePostEvent());
        ToastUtil.showSuccess("发布成功");
        finish();
    }


    public static void uploadFile(PostCircleActivity activity, File file) {
        activity.uploadImage(file);
    }

    public final void uploadImage(File file) {
        // The presenter wraps the file as a multipart body and uploads it. onUploadSuccess handles
        // the returned URL.
        getPresenter().upload(getPresenter().createMultipartBody(file));
    }

}
