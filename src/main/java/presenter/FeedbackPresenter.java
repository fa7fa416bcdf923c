/*
 * Loads feedback categories and submits feedback as a multipart form. The screen builds one body
 * with buildBody, then hands it to sendFeedback, which posts it through the inherited upload
 * rather than request. Submit failures go to showWarning, and type-loading failures go to
 * showError.
 */
package presenter;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.List;
import java.util.Map;

import cn.com.jalvonia.toutiao.bean.FeedbackType;
import mvp.BasePresenter;
import network.Api;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 意见反馈：读取反馈类型，以 multipart 表单提交文字和图片
 */
public class FeedbackPresenter extends BasePresenter<FeedbackView> {

    public FeedbackPresenter(FeedbackView view) {
        super(view);
    }

    public void loadFeedbackTypes() {
        request(Api.FEEDBACK_TYPES, null, new TypeToken<List<FeedbackType>>() {
        }.getType(), (List<FeedbackType> data) -> view.onTypesLoaded(data), msg -> view.showError(msg));
    }

    /**
     * 文字字段加上图片（files 里的每个文件，以及单独压缩的 compressed），都作为 "pics[]"
     */
    public MultipartBody buildBody(Map<String, String> params, List<File> files, File compressed) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null values are skipped, and params itself must not be null. Example: {content=x,
            // phone=null} yields one text part, content.
            if (entry.getValue() != null) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        // Files follow the text parts in list order, and compressed comes last. For example, files
        // a.jpg and b.jpg plus compressed c.jpg give three pics[] parts in the order a, b, c.
        if (files != null) {
            for (File file : files) {
                addFile(builder, file);
            }
        }
        if (compressed != null) {
            addFile(builder, compressed);
        }
        return builder.build();
    }

    private static void addFile(MultipartBody.Builder builder, File file) {
        builder.addFormDataPart("pics[]", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
    }

    public void sendFeedback(MultipartBody body) {
        upload(Api.FEEDBACK_SEND, body, JsonElement.class, (JsonElement data) -> view.onSubmitSuccess(data), msg -> view.showWarning(msg));
    }
}
