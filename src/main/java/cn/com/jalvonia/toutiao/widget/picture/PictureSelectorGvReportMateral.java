/*
 * Shows a grid of picked media paths, lets the user add more through a camera, album or video
 * dialog, and lets them preview or delete entries. The constructor fills in grid defaults, then
 * initView wires an ImageAdapter over the shared selectedImages list. Item clicks either open a
 * chooser or preview an entry. A chooser pick sets maxSelectNum and the selectImg mode before
 * launching CameraUtil. The host must forward its onActivityResult here so that returned paths are
 * appended and the adapter refreshed, and getLocalImg later turns stored local entries into file
 * paths.
 */
package cn.com.jalvonia.toutiao.widget.picture;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.luck.picture.lib.entity.LocalMedia;
import com.yang.base.widget.photopicker.ShowLargerDownloadActivity;

import java.util.ArrayList;
import java.util.List;

import camera.CameraUtil;
import dialog.SelectDialog;
import util.DensityUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import toast.ToastUtil;

public class PictureSelectorGvReportMateral extends GridView {
    /**
     * Taken from the view's tag in the constructor when that tag is a String and passed on to the
     * ImageAdapter; otherwise it stays null.
     */
    public String tag;

    //相机或相册
    public SelectDialog imageTypeDialog;
    /**
     * Indexes here match the switch cases in showImageTypeDialog: 0 opens the camera and 1 opens
     * the album.
     */
    public String[] imageTypeItems = {"拍照", "相册"};
    //相机相册或视频
    public SelectDialog mediaTypeDialog;
    /**
     * Index 2, the third item, is the only choice that switches to video mode and drops
     * maxSelectNum to 1.
     */
    public String[] mediaTypeItems = {"拍照", "相册", "视频"};
    //每行列数
    public int spanCount = 2;
    //选择的图片或视频路径
    public ArrayList<String> selectedImages;
    //最大数
    public int maxSelectNum = 9;
    //最小数
    public int minSelectNum = 1;
    //开启页数
    public int currentPage = 1;
    //是否开启camera
    public boolean allowCamera = false;
    //是否开启剪切
    public boolean allowCrop = false;
    //是否开启视频
    public boolean preferVideo = false;
    //图片Adapter
    public ImageAdapter imageAdapter;
    //是否允许选择图片
    public boolean selectImg = false;

    //Activity
    public Activity activity;

    public boolean getIsSlectImg() {
        return selectImg;
    }

    public PictureSelectorGvReportMateral(Context context) {
        this(context, null);
    }

    public PictureSelectorGvReportMateral(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With AUTO_FIT four columns are used.
        if (GridView.AUTO_FIT == super.getNumColumns()) {
            super.setNumColumns(4);
        }
        //设置行与列之间的间距
        int horizontalSpacing = super.getHorizontalSpacing();
        int verticalSpacing = super.getVerticalSpacing();
        // Spacing set in XML is kept; only a zero value is replaced, by 8dp converted to pixels.
        int defaultPadding = DensityUtils.dp2px(8.0f);
        if (horizontalSpacing == 0) {
            super.setHorizontalSpacing(defaultPadding);
        }
        if (verticalSpacing == 0) {
            super.setVerticalSpacing(defaultPadding);
        }
        // A transparent selector means no pressed highlight is drawn over the cells.
        super.setSelector(android.R.color.transparent);
        //设置Tag
        Object tagObject = super.getTag();
        if (tagObject != null && tagObject instanceof String) {
            this.tag = tagObject.toString();
        }
        //初始化
        initView(context);
    }

    /**
     * 初始化
     */
    public final void initView(Context context) {
        // The cast requires the context to be an Activity; any other Context type throws
        // ClassCastException here, so the view cannot be built from a non-Activity context.
        this.activity = (Activity) context;
        // The same list object is handed to the adapter, and every later change to it is followed
        // by notifyDataSetChanged.
        selectedImages = new ArrayList<>();
        imageAdapter = new ImageAdapter(context, selectedImages, tag, new ImageAdapter.OnDeleteListener() {
            @Override
            public void onDelete(String imgPath, int index) {
                // Removal is by index, so the index the adapter reports must be a position within
                // selectedImages.
                selectedImages.remove(index);
                imageAdapter.notifyDataSetChanged();
                // Once the adapter count falls to 1 or less, selectImg goes back to false, so the
                // next add tap shows the three-choice media dialog instead of the image-only one.
                if (imageAdapter.getCount() <= 1) {
                    //可以继续选视频，更改标记
                    selectImg = false;
                }
            }
        });
        super.setAdapter(imageAdapter);

        //跳转到相册详情
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on the position equal to the list size, one past the last stored path, is
                // an add request; taps on lower positions open the stored entry.
                if (position == selectedImages.size()) {
                    //如果超过最大数，则给出提示
                    if (hasReachedMax()) {
                        ToastUtil.show("已达最大数量");
                        return;
                    }

                    //如果最后一个按照点击事件，则触发选择
                    //1.如果允许选择图片，直接选择图片
                    if (selectImg) {
                        //显示图片选择类型
                        showImageTypeDialog();
                    } else {
                        //2.如果不允许选择图片，则可选择图片或视频
                        showMediaTypeDialog();
                    }
                } else {
                    // With selectImg false the tapped path is previewed as a video.
                    if (selectImg) {
                        //跳到大图查看界面
                        ShowLargerDownloadActivity.start(getContext(), selectedImages, position);
                    } else {
                        //预览视频
                        CameraUtil.previewVideo(activity, selectedImages.get(position));
                    }
                }

            }
        });
    }

    /**
     * 如果已经达到最大数.返回true
     */
    public final boolean hasReachedMax() {
        // With maxSelectNum 9 and 9 stored paths this returns true, and the add tap only shows a
        // toast; after a video choice maxSelectNum is 1, so a single stored entry already counts
        // as full.
        return selectedImages.size() >= maxSelectNum;
    }

    /**
     * 显示选择视屏类型对话框
     */
    public final void showMediaTypeDialog() {
        // Each dialog is built once and reused; its listener reads this view's fields at selection
        // time, so it always sees their current values.
        if (mediaTypeDialog == null) {
            mediaTypeDialog = new SelectDialog(activity, mediaTypeItems);
            mediaTypeDialog.setOnItemSelectedListener(new SelectDialog.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int position) {
                    // Every choice rewrites maxSelectNum, so a value given through setMaxSelectNum
                    // lasts only until the user picks a source.
                    switch (position) {
                        case 0:
                            maxSelectNum = 9;
                            //标识为允许选择图片
                            selectImg = true;
                            //选择图片
                            CameraUtil.openCamera(activity);
                            break;
                        case 1:
                            // realNum is how many more items the album may return. With 3 stored
                            // paths it is 9 - 3 = 6; when the list already holds 9 or more, the
                            // condition fails and the full 9 is passed.
                            maxSelectNum = 9;
                            //真实需要选择的数量
                            int realNum = (maxSelectNum) > (selectedImages.size()) ? (maxSelectNum - selectedImages.size())
                                    : maxSelectNum;
                            //标识为允许选择图片
                            selectImg = true;
                            //从相册选择
                            CameraUtil.openAlbum(activity, realNum);
                            break;
                        case 2:
                            // Video mode caps the grid at one entry and clears selectImg, so a
                            // later tap on that entry previews it as a video.
                            maxSelectNum = 1;
                            //标识为不允许允许图片
                            selectImg = false;
                            //录制视频
                            CameraUtil.recordVideo(activity);
                            break;
                    }
                }
            });
        }
        mediaTypeDialog.show();
    }

    /**
     * 显示选择图片类型对话框
     */
    public final void showImageTypeDialog() {
        // Built lazily like the media dialog, but with only the camera and album choices; both
        // keep image mode on and reset the cap to 9.
        if (imageTypeDialog == null) {
            imageTypeDialog = new SelectDialog(activity, imageTypeItems);
            imageTypeDialog.setOnItemSelectedListener(new SelectDialog.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int position) {
                    switch (position) {
                        case 0:
                            maxSelectNum = 9;
                            //标识为允许选择图片
                            selectImg = true;
                            //选择图片
                            CameraUtil.openCamera(activity);
                            break;
                        case 1:
                            // Same rule as the media dialog: 9 minus the stored count, or 9 when
                            // that count is already 9 or more.
                            maxSelectNum = 9;
                            //真实需要选择的数量
                            int realNum = (maxSelectNum) > (selectedImages.size()) ? (maxSelectNum - selectedImages.size())
                                    : maxSelectNum;
                            //标识为允许选择图片
                            selectImg = true;
                            //从相册选择
                            CameraUtil.openAlbum(activity, realNum);
                            break;
                    }
                }
            });
        }
        imageTypeDialog.show();
    }

    /**
     * 高度完全展开，显示全部条目
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is shifted right by 2 because a MeasureSpec keeps its mode in the top two bits.
        // The very large AT_MOST limit makes the grid report the height of all its rows rather
        // than a clipped height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    /**
     * 设置最大可以选择数量
     */
    public void setMaxSelectNum(int num) {
        this.maxSelectNum = num;
    }

    /**
     * 设置是否可以选择图片
     */
    public void setSelectImg(boolean selected) {
        this.selectImg = selected;
    }

    /**
     * 接收选择完的图片结果
     *
     * @param data        需要在在调用该控件的Activity和Fragment中都添加一个针对该的处理
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only album-picker results with RESULT_OK are taken; any other request code or a cancel
        // leaves the list unchanged and skips the refresh.
        if (PictureConfig.CHOOSE_REQUEST == requestCode && Activity.RESULT_OK == resultCode) {
            List<LocalMedia> selectedList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia localMedia : selectedList) {
                // The cap is checked before each item. With a cap of 9 and 7 stored paths, the
                // first two new paths that pass the filter are added and then the loop stops.
                if (hasReachedMax()) {
                    break;
                }
                // A compressed path is preferred over a cropped one, and either is preferred over
                // the original path.
                String mediaPath;
                if (localMedia.isCompressed()) {
                    mediaPath = localMedia.getCompressPath();
                } else if (localMedia.isCut()) {
                    mediaPath = localMedia.getCutPath();
                } else {
                    mediaPath = localMedia.getPath();
                }
                //如果没有被记录过，则添加，且不是gif
                if (mediaPath != null && !selectedImages.contains(mediaPath) && !mediaPath.toLowerCase().endsWith(".gif")) {
                    // Reached only for paths that are non-null, not yet stored and not ending in
                    // .gif in any letter case; skipped paths do not use up the cap.
                    selectedImages.add(mediaPath);
                }
            }
            imageAdapter.notifyDataSetChanged();
        }
    }

    public int getImgCount(){
        return selectedImages.size();
    }

    /**
     * Entries starting with "http" are left out, and every other entry is parsed as a Uri and
     * resolved through getPathFromUri. The result keeps list order and can be shorter than
     * selectedImages.
     */
    public List<String> getLocalImg(){
        List<String> list = new ArrayList<>();
        if(selectedImages != null){
            for(String path : selectedImages){
                if(!path.startsWith("http")){
                    list.add(getPathFromUri(getContext(),Uri.parse(path)));
                }
            }
        }

        return list;
    }

    /**
     * Content URIs are looked up in the media store's DATA column and file URIs return their path
     * part. Anything else, such as a plain "/sdcard/a.jpg" with no scheme, comes back as the URI's
     * string form, which here is the same text.
     */
    public String getPathFromUri(Context context, Uri uri) {
        if(ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())){
            String[] proj = {MediaStore.Images.Media.DATA};
            // try-with-resources closes the cursor. A failed query, a null cursor or a missing
            // column lands in the catch, and a cursor with no rows skips the return; in both cases
            // control falls through to the string form at the end.
            try (Cursor cursor = context.getContentResolver().query(uri,proj,null,null,null)) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if(cursor.moveToFirst()){
                    return cursor.getString(column_index);
                }
            } catch (Exception e){
            }
        } else if(ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())){
            return uri.getPath();
        }
        return String.valueOf(uri);
    }
}
