/*
 * Presenter for posting a circle entry. Callers build a form body for each file, upload each one
 * and gather the returned data, then publish the text together with those addresses. Upload
 * results go to onUploadSuccess and publish results go to onPublishSuccess. A failure of either
 * goes to onFailure.
 */
package contract;

import com.google.gson.JsonElement;

import java.io.File;
import java.util.HashMap;

import mvp.BasePresenter;
import network.Api;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 发布圈子动态：逐个上传图片或视频（返回地址），再发布文字与地址
 */
public class PostCirclePresenter extends BasePresenter<PostCircleView> {

    public PostCirclePresenter(PostCircleView view) {
        super(view);
    }

    /**
     * 一个文件的表单，字段名 file
     */
    public MultipartBody createMultipartBody(File file) {
        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
    }

    public void upload(MultipartBody body) {
        upload(Api.CIRCLE_UPLOAD, body, JsonElement.class, (JsonElement data) -> view.onUploadSuccess(data), msg -> view.onFailure(msg));
    }

    public void publishCircle(HashMap<String, Object> params) {
        request(Api.CIRCLE_PUBLISH, params, JsonElement.class, (JsonElement data) -> view.onPublishSuccess(data), msg -> view.onFailure(msg));
    }
}
