/*
 * Collects a feedback form (type, title, contact name, phone, text) with optional attachments and
 * sends it as a multipart body through FeedbackPresenter. initData wires the type spinner to a
 * shared list and asks the presenter for types; onTypesLoaded fills that list, and a selection
 * writes the chosen id into type. The camera and gallery buttons use the picture grid's mode and
 * item count to decide whether a picker may open, and picker results return to the grid through
 * onActivityResult. submitFeedback validates the fields, compresses images when there are any,
 * then builds and sends the body; onSubmitSuccess closes the host activity.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import camera.CameraUtil;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.FeedbackType;
import cn.com.jalvonia.toutiao.widget.picture.PictureSelectorGvReportMateral;

import com.google.gson.JsonElement;

import compress.CompressListener;
import compress.ImageCompressor;

import image.ImageFileCompressor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import presenter.FeedbackPresenter;
import presenter.FeedbackView;

import annotation.LayoutId;

import okhttp3.MultipartBody;

import base.BaseFragment;

import toast.ToastUtil;

import util.StringUtils;

@LayoutId(R.layout.frg_feedback)
public class FeedbackFragment extends BaseFragment<FeedbackPresenter> implements FeedbackView {

    @BindView(R.id.type)
    public Spinner mType;
    @BindView(R.id.title)
    public EditText mTitle;
    @BindView(R.id.name)
    public EditText mName;
    @BindView(R.id.mobile)
    public EditText mMobile;
    @BindView(R.id.content)
    public EditText mContent;
    @BindView(R.id.act_release_graphic_img_gv)
    public PictureSelectorGvReportMateral mImgGv;
    @BindView(R.id.video)
    public ImageView mImgVideo;
    @BindView(R.id.gallery)
    public ImageView mImgGallery;
    /**
     * Backing list shared with typeAdapter; onTypesLoaded appends to it in place, so the adapter
     * sees the new items after notifyDataSetChanged.
     */
    public List<FeedbackType> feedbackTypes;
    public FeedbackTypeAdapter typeAdapter;
    /**
     * Id of the selected type, sent as the "type" param; it stays null until a spinner selection
     * fires.
     */
    public String type;

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        feedbackTypes = new ArrayList<>();
        typeAdapter = new FeedbackTypeAdapter(context, feedbackTypes);
        mType.setAdapter(typeAdapter);
        mType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads from the adapter's list, so position always refers to an entry of
                // feedbackTypes.
                type = typeAdapter.getItem(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The spinner stays empty until onTypesLoaded adds types.
        getPresenter().loadFeedbackTypes();
    }

    @Override
    public void onFragmentPause() {
    }

    @Override
    public FeedbackPresenter createPresenter() {
        return new FeedbackPresenter(this);
    }


    @Override
    public void onSubmitSuccess(JsonElement body) {
        ToastUtil.showSuccess("发布成功");
        getActivity().finish();
    }

    @Override
    public void showWarning(String message) {
        ToastUtil.showWarning(message);
    }

    @Override
    public void showError(String message) {
        ToastUtil.showError(message);
    }

    @Override
    public void onTypesLoaded(List<FeedbackType> types) {
        // A null list is ignored and leaves the spinner unchanged.
        if (types != null) {
            feedbackTypes.addAll(types);
            typeAdapter.notifyDataSetChanged();

            // Selects the first type so the spinner shows an entry that the listener can record.
            mType.setSelection(0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands picker results to the grid; submitFeedback later reads the chosen paths back
        // through getLocalImg.
        mImgGv.onActivityResult(requestCode, resultCode, data);

        // The grid is made visible after any result, because resultCode is not checked here.
        mImgGv.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.video,R.id.gallery,R.id.publish})
    public void onClick(View view){
        switch (view.getId()){
            // Refused when the grid is in image mode and already holds an image, and also when it
            // holds exactly one item in camera mode. Otherwise the grid switches to non-image mode
            // with a limit of 1 before the camera opens; for example, image mode with 0 items
            // still reaches the camera.
            case R.id.video:
                int imgCount1 = mImgGv.getImgCount();
                if (mImgGv.getIsSlectImg()&& imgCount1 >=1){
                    ToastUtil.showWarning("照片和视频不能同时上传哦");
                    
                } else {
                    if (imgCount1 == 1){
                        ToastUtil.showWarning("已达最大数量");
                    }else {
                        mImgGv.setSelectImg(false);
                        mImgGv.setMaxSelectNum(1);
                        CameraUtil.openCamera(getActivity());
                    }
                   
                }
                break;
            // In non-image mode any existing item blocks the album, since photos and camera items
            // cannot be mixed. In image mode up to 9 images are allowed, and the album is asked
            // for the remainder: 3 held gives 9 - 3 = 6.
            case R.id.gallery:
                int imgCount = mImgGv.getImgCount();

                if (!mImgGv.getIsSlectImg()){
                    if (imgCount >= 1){
                        ToastUtil.showWarning("照片和视频不能同时上传哦");
                    }else {
                        mImgGv.setSelectImg(true);
                        CameraUtil.openAlbum(getActivity(),9- imgCount);
                    }
                }else{
                    
                    if (imgCount < 9) {
                        mImgGv.setSelectImg(true);
                        CameraUtil.openAlbum(getActivity(),9- imgCount);
                    }else {
                        ToastUtil.showWarning("最多上传9张照片哦");
                    }
                }
                break;
            case R.id.publish:
                submitFeedback();
                break;
        }
    }

    /**
     * Fields are checked in the order title, name, phone, content; the first empty one shows its
     * own warning and stops the submit. The values are captured as finals for the callbacks below.
     */
    public final void submitFeedback() {
        final String title = mTitle.getText().toString();
        final String name = mName.getText().toString();
        final String mobile = mMobile.getText().toString();
        final String content = mContent.getText().toString();

        if (TextUtils.isEmpty(title)) {
            ToastUtil.showWarning("请输入留言标题");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showWarning("请输入联系人");
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showWarning("请输入联系电话");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showWarning("请输入意见");
            return;
        }

        // There are three branches. In image mode every path is compressed. In non-image mode the
        // raw files are sent plus one compressed copy of the first path. With no paths the form is
        // sent alone.
        List<String> localImg = mImgGv.getLocalImg();
        if (StringUtils.isNotEmpty(localImg)) {
            final List<File> files = new ArrayList<>();
            //  自定义压缩
            if (mImgGv.getIsSlectImg()) {
                // The compressor reports start, success with output paths, or error; the loading
                // dialog spans from start to success or error.
                new ImageCompressor.Builder(context)
                        .setPaths(localImg)
                        .setCompressListener(new CompressListener() {
                            @Override
                            public void onStart() {
                                showLoadingDialog();
                            }

                            @Override
                            public void onSuccess(List<String> path) {
                                dismissLoadingDialog();
                                // Empty output paths are skipped; if none remain, the user is told
                                // the files are lost and nothing is sent.
                                for (int i = 0; i < path.size(); i++) {
                                    if (StringUtils.isNotEmpty(path.get(i))){
                                        files.add(new File(path.get(i)));
                                    }
                                }
                                Log.e("localImg:",localImg.toString());
                                if (StringUtils.isNotEmpty(files)) {
                                    Map<String, String> params = new HashMap<>();
                                    // Every branch sends the same five form keys; here buildBody
                                    // gets the compressed list and no separate file.
                                    params.put("type", type);
                                    params.put("title", title);
                                    params.put("realname", name);
                                    params.put("mobile", mobile);
                                    params.put("content", content);

                                    MultipartBody body = getPresenter().buildBody(params, files, null);
                                    getPresenter().sendFeedback(body);
                                } else {
                                    showToast("文件丢失,请重新上传~");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                dismissLoadingDialog();
                                showToast("压缩失败");
                            }
                        }).compress();
            }else {
                // Raw paths go into files uncompressed.
                for (int i = 0; i < localImg.size();i++){
                    final String path = localImg.get(i);
                    if (StringUtils.isNotEmpty(path)){
                        files.add(new File(path));
                    }
                }
                //压缩第一个文件
                ImageFileCompressor.compress(context, localImg.get(0), new ImageFileCompressor.Callback() {
                    @Override
                    public void onSuccess(File file) {
                        
                        Log.e("localImg:",localImg.toString());
                        Log.e("pic:", file.getName());
                        if (StringUtils.isNotEmpty(files)) {
                            Map<String, String> params = new HashMap<>();
                            params.put("type", type);
                            params.put("title", title);
                            params.put("realname", name);
                            params.put("mobile", mobile);
                            params.put("content", content);

                            MultipartBody body = getPresenter().buildBody(params, files, file);
                            getPresenter().sendFeedback(body);
                        } else {
                            showToast("文件丢失,请重新上传~");
                        }
                    }
                });
            }
           
        } else {
            // Without attachments, buildBody gets null for both file arguments.
            Map<String, String> params = new HashMap<>();
            params.put("type", type);
            params.put("title", title);
            params.put("realname", name);
            params.put("mobile", mobile);
            params.put("content", content);

            MultipartBody body = getPresenter().buildBody(params, null, null);
            getPresenter().sendFeedback(body);
        }

    }
    

    /**
     * Spinner adapter over the fragment's feedbackTypes list; item ids are simply positions.
     */
    public class FeedbackTypeAdapter extends BaseAdapter {
        public Context context;
        public List<FeedbackType> types;

        public FeedbackTypeAdapter(Context context, List<FeedbackType> types) {
            this.context = context;
            this.types = types;
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            if (types != null) {
                return types.size();
            }
            return 0;
        }

        @Override
        public FeedbackType getItem(int i) {
            return types.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View v = view;
            // Reuses the convert view when one is given; otherwise it inflates a row without a
            // parent.
            if (v == null) {
                v = LayoutInflater.from(context).inflate(R.layout.item_spinner_type, null);
            }
            TextView name = v.findViewById(R.id.name);
            name.setText(types.get(i).getName());
            return v;
        }
    }
}
