/*
 * Results of PostCirclePresenter; the upload and publish data stay as raw JSON.
 */
package contract;

import com.google.gson.JsonElement;

/**
 * 发布圈子动态页面
 */
public interface PostCircleView {

    void onFailure(String error);

    void onUploadSuccess(JsonElement data);

    void onPublishSuccess(JsonElement data);
}
